/*
 * Callbacks through which the pull-to-load view asks its owner to load or retry, and checks the
 * owner's loading state.
 */
package widget.pulltoload;

public interface PullCallback {

    void onLoadMore();

    void onRetry();

    boolean isLoading();

    boolean isNoMore();
}
