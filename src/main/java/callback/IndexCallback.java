/*
 * Reports the selected category index through a single callback.
 */
package callback;

public interface IndexCallback {
    void onIndexSelected(int categoryIndex);
}
