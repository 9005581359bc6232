package callback;

/**
 * onText delivers itemName; onTextWithCode pairs an error message with its numeric code.
 */
public interface TextCallback {

    void onText(String itemName);

    void onTextWithCode(String errorMsg, int errorCode);
}
