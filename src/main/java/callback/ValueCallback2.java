package callback;

/**
 * Scroll events of a sticky list: scrollY and dy, a toggle, whether it is idle, and a position.
 */
public interface ValueCallback2 {

    void onScrollY(int scrollY, int dy);

    void onToggle(boolean isSelected);

    void onIdleChanged(boolean idle);

    void onIndexChanged(int position);
}
