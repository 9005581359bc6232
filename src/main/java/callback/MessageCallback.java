package callback;

/**
 * Message sink with separate methods: plain, code-only, success, failure, warning and info.
 */
public interface MessageCallback {

    void onMessage(String message);

    void onCode(int errorCode);

    void onSuccess4(String message);

    void onFailure2(String error);

    void onWarning(String message);

    void onInfo(String message);
}
