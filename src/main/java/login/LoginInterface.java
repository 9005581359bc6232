package login;

/**
 * Marks the pages and bridges that take part in the login hand-over.
 */
public interface LoginInterface {
}
