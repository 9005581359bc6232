package callback;

/**
 * onText delivers the response body; onError pairs an error message with its numeric code.
 */
public interface TextCallback {

    void onText(String response);

    void onError(String errorMsg, int errorCode);
}
