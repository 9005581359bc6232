package ui.widget;

/**
 * A view holder that has work to do when its adapter recycles it.
 */
public interface ActionCallback {
    void call();
}
