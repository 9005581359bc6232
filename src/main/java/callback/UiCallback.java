package callback;

/**
 * Generic screen events; onRangeChanged2 receives an index and an end, onItemChecked a position
 * and its checked state.
 */
public interface UiCallback {
    void onLastPageCreated();

    void onRangeChanged2(int index, int end);

    void onItemChecked(int position, boolean isChecked);

    void onMessage(String message);

    void onRefreshed(boolean success);

    void onEmpty();

    void onTabSelected2(int position);

    void onLoadMore();

    void onRefresh();

    void onRetry2();

    void onDismiss();

    void onFinish();
}
