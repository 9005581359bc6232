/*
 * Connects a BaseListActivity to its inflated layout. The constructor looks up each required view
 * by id, casts it, and stores it in the activity's fields. It also routes clicks on the top button
 * and the back button through debounced listeners to the activity's onClick. unbind undoes all of
 * this and can run only once.
 */
package entryView.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.xg.jx9k9.R;

import widget.CircleImageView;
import widget.PercentProgressBar;
import widget.StickyView;

public class BaseListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BaseListActivity target;

  /**
   * Kept so that unbind can remove the click listeners it installed.
   */
  private View circleTopView;
  private View backView;

  public BaseListActivity_ViewBinding(final BaseListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so a layout without one of these views fails at bind time.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mIvSwitchView = Utils.findRequiredViewAsType(source, R.id.iv_switch_view, "field 'mIvSwitchView'", ImageView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.imagebutton_share, "field 'mBtnShare'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTvTitle'", TextView.class);
    target.mProgressTextBar = Utils.findRequiredViewAsType(source, R.id.progress_text_bar, "field 'mProgressTextBar'", PercentProgressBar.class);
    target.mStickyView = Utils.findRequiredViewAsType(source, R.id.sticky_view, "field 'mStickyView'", StickyView.class);
    // One lookup serves both the mIvTop field and the click listener.
    View circleTopView = Utils.findRequiredView(source, R.id.circle_iv_top, "field 'mIvTop' and method 'onClick'");
    target.mIvTop = Utils.castView(circleTopView, R.id.circle_iv_top, "field 'mIvTop'", CircleImageView.class);
    this.circleTopView = circleTopView;
    // The debouncing listener collapses rapid repeated taps, so onClick does not fire twice for
    // one double tap.
    circleTopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.rl_switch = Utils.findRequiredViewAsType(source, R.id.rl_switch, "field 'rl_switch'", RelativeLayout.class);
    // The back view gets a listener but no field on the activity.
    View backView = Utils.findRequiredView(source, R.id.imageview_back, "method 'onClick'");
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseListActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mPtrFrame = null;
    target.mIvSwitchView = null;
    target.mBtnShare = null;
    target.mTvTitle = null;
    target.mProgressTextBar = null;
    target.mStickyView = null;
    target.mIvTop = null;
    target.mProgress = null;
    target.rl_switch = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    circleTopView.setOnClickListener(null);
    circleTopView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
