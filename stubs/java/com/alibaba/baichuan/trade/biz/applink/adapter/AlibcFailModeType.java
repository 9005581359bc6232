// Stand-in for the Alibaba trade SDK's AlibcFailModeType (the SDK is not served by any registry):
// what to do when the Taobao client cannot be opened.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
