// Stand-in for TalkingData's ad-tracking API (TalkingData is not served by any registry). Nothing
// is sent or kept: no job reads these events.
package com.tendcloud.appcpa;

public class TalkingDataAppCpa {

    public static void onViewItem(String itemId, String category, String name, int unitPrice) {
    }

    public static void onOrderPaySucc(String accountId, String orderId, int amount, String currencyType,
            String payType) {
    }
}
