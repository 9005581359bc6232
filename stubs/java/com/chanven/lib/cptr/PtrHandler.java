// Stand-in for chanven CommonPullToRefresh's PtrHandler: asked by PtrFrameLayout whether a pull
// may start, and told when a refresh begins.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {
    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
