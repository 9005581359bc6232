/*
 * Hands back the resolved real URL through one callback.
 */
package callback;

public interface UrlCallback {
    void onUrlResolved(String realUrl);

}
