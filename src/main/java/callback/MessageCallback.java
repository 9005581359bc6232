package callback;

/**
 * The coins summary that YaBiDetailFragment reads, one field a method: the coins, their tip, the
 * invalid-coins message, the task amount, whether coins can be converted to cash and its text.
 */
public interface MessageCallback {

    void onGold(String gold);

    void onGoldToCashStatus(int status);

    void onGoldTip(String goldTip);

    void onInvalidGoldMessage(String message);

    void onTaskAmount(String taskAmount);

    void onGoldToCashDesc(String desc);
}
