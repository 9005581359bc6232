/*
 * Turns each AppBarLayout offset into one of three states and calls onStateChanged only when that
 * state differs from the stored one. It then calls onScrolled whenever the offset ratio differs
 * from the last one reported. Both the state and the ratio persist across calls, so subclasses
 * only implement the two callbacks.
 */
package callback;

import android.support.design.widget.AppBarLayout;

/**
 * 顶部状态导航栏变化监听器
 * 使用{@link android.support.design.widget.AppBarLayout.OnOffsetChangedListener}
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * 顶部状态
     */
    public enum State {
        EXPANDED,//展开状态
        COLLAPSED,//收起状态
        IDLE//中间状态
    }

    /**
     * Starts as IDLE, so a first offset of 0 or of the full range calls onStateChanged, but a
     * first mid-range offset does not.
     */
    private State state = State.IDLE;//默认是中间状态
    private float lastOffsetRatio = 0f;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {

        //判断是属于哪种状态 展开/收起/中间状态(可以把此逻辑抽出去，写入具体的需求中)
        if (i == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }

        // Offset -150 with a scroll range of 300 gives 0.5; a range of 0 gives NaN or infinity.
        float offsetRatio = Math.abs((float) i / appBarLayout.getTotalScrollRange());
        // Because lastOffsetRatio starts at 0, a first offset of 0 does not call onScrolled.
        if (offsetRatio != lastOffsetRatio) {
            lastOffsetRatio = offsetRatio;
            onScrolled(state, offsetRatio, (float) i);
        }
    }

    /**
     * 抽象方法，状态改变时回调【展开/收起/中间状态】
     *
     * @param appBarLayout
     * @param state
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    /**
     * 滚动改变时，回调当前状态，offsetRatio，以及offsetValue
     *
     * @param state
     * @param offsetRatio
     * @param offsetValue
     */
    public abstract void onScrolled(State state, float offsetRatio, float offsetValue);
}
