/*
 * Direction of the last scroll step, judged by first visible positions.
 */
package widget.pulltoload;

/**
 * RecyclerView滚动方向
 */

public enum ScrollDirection {
    UP,
    DOWN,
    SAME
}
