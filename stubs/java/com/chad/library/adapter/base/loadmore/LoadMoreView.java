// Stand-in for BaseRecyclerViewAdapterHelper 2.9's LoadMoreView: the footer row that shows
// "loading", "failed, tap to retry" or "no more" for BaseQuickAdapter's load-more. A subclass may
// name its own layout and view ids; by default the three states are built in code.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    private int loadMoreStatus = STATUS_DEFAULT;
    private boolean loadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.loadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndGone() {
        return loadMoreEndGone;
    }

    /** Shows the view of the current status and hides the others. */
    public void convert(BaseViewHolder holder) {
        setShown(holder, getLoadingViewId(), loadMoreStatus == STATUS_LOADING);
        setShown(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        setShown(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END && !loadMoreEndGone);
    }

    private static void setShown(BaseViewHolder holder, int id, boolean shown) {
        View view = holder.getView(id);
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /** 0 means: use the view built by createView. */
    protected int getLayoutId() {
        return 0;
    }

    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    protected int getLoadEndViewId() {
        return END_ID;
    }

    /** Builds the row: the layout of getLayoutId() when given, else three views made in code. */
    public View createView(Context context, ViewGroup parent) {
        if (getLayoutId() != 0) {
            return android.view.LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        }
        FrameLayout root = new FrameLayout(context);
        int height = (int) (40 * context.getResources().getDisplayMetrics().density);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(LOADING_ID);
        loading.setGravity(Gravity.CENTER);
        ProgressBar bar = new ProgressBar(context);
        int barSize = height / 2;
        loading.addView(bar, new LinearLayout.LayoutParams(barSize, barSize));
        TextView loadingText = new TextView(context);
        loadingText.setText("正在加载中...");
        loading.addView(loadingText);
        root.addView(loading, new FrameLayout.LayoutParams(-1, -1));

        root.addView(centeredText(context, FAIL_ID, "加载失败，请点我重试"), new FrameLayout.LayoutParams(-1, -1));
        root.addView(centeredText(context, END_ID, "没有更多数据"), new FrameLayout.LayoutParams(-1, -1));
        return root;
    }

    private static TextView centeredText(Context context, int id, String text) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setVisibility(View.GONE);
        return view;
    }
}
