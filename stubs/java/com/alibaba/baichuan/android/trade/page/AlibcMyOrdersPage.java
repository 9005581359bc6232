// Stand-in for the Alibaba trade SDK's AlibcMyOrdersPage (the SDK is not served by any registry):
// the H5 list of the user's Taobao orders, at the tab for the order status it is given (0: all).
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    private final int status;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        this.status = allOrder ? 0 : status;
    }

    @Override
    public String getUrl() {
        return "https://h5.m.taobao.com/mlapp/olist.html?status=" + status;
    }
}
