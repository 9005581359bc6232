// Stand-in for SmartRefreshLayout 1.x's RefreshHeader: the view that SmartRefreshLayout shows
// above its content while pulling and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
