// Stand-in for the Alibaba trade SDK's AlibcTradeSDK (the SDK is not served by any registry).
// The stand-in holds nothing that needs releasing.
package com.alibaba.baichuan.android.trade;

public class AlibcTradeSDK {

    public static void destory() {
    }
}
