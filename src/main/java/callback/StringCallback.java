/*
 * Passes a single string result back to the caller.
 */
package callback;

public interface StringCallback {
    void onResult(String result);
}
