// Stand-in for the Alibaba trade SDK's AlibcTradeResult (the SDK is not served by any registry).
// The stand-in reports a shown page as a result with no type and no paid orders.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
    public AlibcResultType resultType;
    public AlibcPayResult payResult = new AlibcPayResult();
}
