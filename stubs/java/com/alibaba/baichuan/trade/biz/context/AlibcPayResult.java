// Stand-in for the Alibaba trade SDK's pay result (the SDK is not served by any registry): the
// ids of the orders paid during a trade.
package com.alibaba.baichuan.trade.biz.context;

import java.util.ArrayList;
import java.util.List;

public class AlibcPayResult {
    public List<String> paySuccessOrders = new ArrayList<String>();
}
