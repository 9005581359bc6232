// Stand-in for the Alibaba trade SDK's OpenType (the SDK is not served by any registry).
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
