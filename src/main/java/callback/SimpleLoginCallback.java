/*
 * Signals a successful login without saying how the user logged in.
 */
package callback;

public interface SimpleLoginCallback {
    void loginSuccess();
}
