package callback;

/**
 * Value change events: an index and end range, a toggle, a flag and a position.
 */
public interface ValueCallback2 {

    void onRangeChanged(int index, int end);

    void onToggle(boolean isSelected);

    void onFlagChanged(boolean success);

    void onIndexChanged(int position);
}
