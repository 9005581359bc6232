// Stand-in for chanven CommonPullToRefresh's PtrUIHandler: a view (such as the classic header)
// that PtrFrameLayout tells about each stage of a pull and refresh.
package com.chanven.lib.cptr;

public interface PtrUIHandler {
    /** The header is back at rest. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has started. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /** The pull moved: offset in px of headerHeight, which is the distance that starts a refresh. */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, int offset, int headerHeight);
}
