// Stand-in for the Alibaba trade SDK's AlibcMyCartsPage (the SDK is not served by any registry):
// the H5 cart page, at the address the app's own cart tab uses.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyCartsPage extends AlibcBasePage {
    @Override
    public String getUrl() {
        return "https://h5.m.taobao.com/mlapp/cart.html";
    }
}
