package callback;

/**
 * Generic screen events; onScrolledTo receives the last visible position and an end, onItemsLoaded
 * an item count and whether the first item carries a tip.
 */
public interface UiCallback {
    void onLastPageCreated();

    void onScrolledTo(int lastVisiblePosition, int end);

    void onItemsLoaded(int count, boolean firstItemHasTip);

    void onMessage(String message);

    void onRefreshed(boolean success);

    void onContentShown();

    void onScrollDirectionChanged(int direction);

    void onScrollIdle();

    void onScrollMoving();

    void onReachedEnd();

    void onDismiss();

    void onFinish();
}
