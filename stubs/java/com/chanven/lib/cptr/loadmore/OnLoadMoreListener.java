// Stand-in for chanven CommonPullToRefresh's OnLoadMoreListener: called by PtrFrameLayout when
// its list reaches the bottom with load-more enabled.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
