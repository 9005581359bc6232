package presenter;

/**
 * A loader a presenter holds; detach drops its hold on the page when the page goes away.
 */
public abstract class BaseModel {

    public abstract void detach();
}
