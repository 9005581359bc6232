// Stand-in for the Alibaba trade SDK's AlibcDetailPage (the SDK is not served by any registry):
// the H5 detail page of one item.
package com.alibaba.baichuan.android.trade.page;

import android.net.Uri;

public class AlibcDetailPage extends AlibcBasePage {
    private final String itemId;

    public AlibcDetailPage(String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String getUrl() {
        return "https://h5.m.taobao.com/core/detail.htm?id=" + Uri.encode(itemId);
    }
}
