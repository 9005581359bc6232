// Stand-in for the Alibaba trade SDK's AlibcShopPage (the SDK is not served by any registry):
// the H5 page of one shop.
package com.alibaba.baichuan.android.trade.page;

import android.net.Uri;

public class AlibcShopPage extends AlibcBasePage {
    private final String shopId;

    public AlibcShopPage(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public String getUrl() {
        return "https://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + Uri.encode(shopId);
    }
}
