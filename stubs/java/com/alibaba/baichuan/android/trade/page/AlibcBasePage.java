// Stand-in for the Alibaba trade SDK's page base class (the SDK is not served by any registry):
// a page knows the H5 address it is shown at.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    public abstract String getUrl();
}
