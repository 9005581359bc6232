/*
 * Container that switches among content, loading, empty, error and no-data states by showing one
 * child and hiding the rest. Each state's layout id comes from a styled attribute, with a default
 * layout. The empty and error views are inflated on first show and added at index 0.
 * onFinishInflate must run before any show call, because it creates the inflater and shows the
 * content. A retry listener must be set before a state view is first inflated, since it is
 * attached only then.
 */
package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.xg.jx9k9.R;

public class MultipleStatusView extends RelativeLayout {

  /**
   * One params object shared by every added state view, so each fills the container.
   */
  private final ViewGroup.LayoutParams matchParentParams = new ViewGroup.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  private View emptyView;
  private View errorView;
  private View loadingView;
  private View noDataView;
  private View contentView;
  private int emptyLayoutId;
  private int errorLayoutId;
  private int loadingLayoutId;
  private int noDataLayoutId;
  private int contentLayoutId;
  private LayoutInflater inflater;
  /**
   * Current state code, one of the values listed above showEmpty.
   */
  private int viewStatus;
  private OnClickListener retryClickListener;
  private boolean emptyClickable = false;
  private View emptyRetryView;
  private View errorRetryView;

  public MultipleStatusView(Context context) {
    this(context, null);
  }

  public MultipleStatusView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView, defStyleAttr, 0);
    emptyLayoutId = typedArray.getResourceId(R.styleable.MultipleStatusView_msv_empty_view, R.layout.empty_view);
    errorLayoutId = typedArray.getResourceId(R.styleable.MultipleStatusView_msv_error_view, R.layout.error_view);
    loadingLayoutId = typedArray.getResourceId(R.styleable.MultipleStatusView_msv_loading_view, R.layout.loading_view);
    // No-data falls back to the same empty_view layout as the empty state.
    noDataLayoutId = typedArray.getResourceId(R.styleable.MultipleStatusView_msv_no_network_view, R.layout.empty_view);
    // -1 means no content layout attribute is set. showContent then uses an existing child with id
    // content_view.
    contentLayoutId = typedArray.getResourceId(R.styleable.MultipleStatusView_msv_content_view, -1);
    typedArray.recycle();
  }



  /**
   * 设置空布局是否可点击
   */
  public void setEmptyClickV(boolean emptyClickable) {
    this.emptyClickable = emptyClickable;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    inflater = LayoutInflater.from(getContext());
    // Showing content here makes the XML content visible at start and sets the status to 0.
    showContent();
  }

  /**
   * 获取页面显示状态
   */
  public int getViewStatus() {
    return viewStatus;
  }

  /**
   * 设置重试点击事件
   *
   * @param retryClickListener
   */
  public void setOnRetryClickListener(OnClickListener retryClickListener) {
    this.retryClickListener = retryClickListener;
  }

  // 状态值：0 内容，1 加载中，2 空，3 错误，4 无数据
  public final void showEmpty() {
    viewStatus = 2;
    if (emptyView == null) {
      // Inflated without a parent, then added at index 0 so it is drawn before the other children.
      emptyView = inflater.inflate(emptyLayoutId, null);
      emptyRetryView = emptyView.findViewById(R.id.empty_retry_view);
      // The listener is bound only here, on first inflation. Setting it later does not reach a
      // retry view that already exists.
      if (retryClickListener != null && emptyRetryView != null) {
        emptyRetryView.setOnClickListener(retryClickListener);
      }
      addView(emptyView, 0, matchParentParams);
    }
    updateVisibility(viewStatus);
  }

  public final void showError() {
    viewStatus = 3;
    if (errorView == null) {
      errorView = inflater.inflate(errorLayoutId, null);
      // The error layout looks up the same empty_retry_view id as the empty layout.
      errorRetryView = errorView.findViewById(R.id.empty_retry_view);
      if (retryClickListener != null && errorRetryView != null) {
        errorRetryView.setOnClickListener(retryClickListener);
      }
      addView(errorView, 0, matchParentParams);
    }
    updateVisibility(viewStatus);
  }


  public final void showContent() {
    viewStatus = 0;
    if (contentView == null) {
        // With a content layout attribute, that layout is inflated once. Otherwise the child with
        // id content_view is used; if there is none, contentView stays null and the lookup repeats
        // on each call.
        if(contentLayoutId != -1) {
            contentView = inflater.inflate(contentLayoutId,null);
            addView(contentView,0,matchParentParams);
        }else{
            contentView = findViewById(R.id.content_view);
        }

    }
    updateVisibility(viewStatus);
  }

  /**
   * Each state view that exists is VISIBLE only when its code matches, and GONE otherwise; views
   * never created are skipped. For example, status 2 shows emptyView and hides the content.
   */
  private void updateVisibility(int viewStatus) {
    if (loadingView != null) {
      loadingView.setVisibility(viewStatus == 1 ? View.VISIBLE : View.GONE);
    }
    if (emptyView != null) {
      emptyView.setVisibility(viewStatus == 2 ? View.VISIBLE : View.GONE);
    }
    if (errorView != null) {
      errorView.setVisibility(viewStatus == 3 ? View.VISIBLE : View.GONE);
    }
    if (noDataView != null) {
      noDataView.setVisibility(viewStatus == 4 ? View.VISIBLE : View.GONE);
    }
    if (contentView != null) {
      contentView.setVisibility(viewStatus == 0 ? View.VISIBLE : View.GONE);
    }
  }


}
