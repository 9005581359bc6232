// Stand-in for the Alibaba trade SDK's AlibcResultType (the SDK is not served by any registry).
// The stand-in trade never adds to a cart or pays, so a result carries no type (null).
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
}
