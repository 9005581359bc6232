/*
 * Assigns each view field of GoodsDetailCommentVH by looking up its id in the source view.
 * ButterKnife's Utils fails if a required view is missing or has the wrong type. Clicks on the two
 * section containers are forwarded to the holder's onClick. unbind clears the fields and listeners
 * and can run once per binding.
 */
package ui.detail.vh;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import widget.CircleImageView;

public class GoodsDetailCommentVH_ViewBinding implements Unbinder {
  private GoodsDetailCommentVH target;

  /**
   * The two clickable containers are kept here so unbind can detach their listeners after the
   * holder's fields are nulled.
   */
  private View rlCommentView;

  private View rlAskAllView;

  public GoodsDetailCommentVH_ViewBinding(final GoodsDetailCommentVH target, View source) {
    this.target = target;

    // The chained assignment stores the same view in the holder and in this binding, then wraps
    // the forwarded click in ButterKnife's debouncing listener.
    rlCommentView = target.rl_comment = Utils.findRequiredView(source, R.id.rl_comment, "field 'rl_comment' and method 'onClick'");
    rlCommentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.img_comment_head = Utils.findRequiredViewAsType(source, R.id.img_comment_head, "field 'img_comment_head'", CircleImageView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    // Same pattern as rl_comment: one view serves as both a field and a click source, and the
    // holder's onClick tells the two apart by id.
    rlAskAllView = target.rl_ask_all = Utils.findRequiredView(source, R.id.rl_ask_all, "field 'rl_ask_all' and method 'onClick'");
    rlAskAllView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_ask_num = Utils.findRequiredViewAsType(source, R.id.tv_ask_num, "field 'tv_ask_num'", TextView.class);
    target.ll_ask_list = Utils.findRequiredViewAsType(source, R.id.ll_ask_list, "field 'll_ask_list'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailCommentVH target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_comment = null;
    target.tv_comment_num = null;
    target.img_comment_head = null;
    target.tv_nick_name = null;
    target.tv_comment = null;
    target.rl_ask_all = null;
    target.tv_ask_num = null;
    target.ll_ask_list = null;

    // Listeners are removed so the containers no longer hold references back to the holder through
    // the anonymous classes.
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    rlAskAllView.setOnClickListener(null);
    rlAskAllView = null;
  }
}
