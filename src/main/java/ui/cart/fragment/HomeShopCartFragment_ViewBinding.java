/*
 * Connects the fragment's three notice views to their layout ids and sends notice-bar taps to the
 * fragment's onClick through a debouncing listener. unbind nulls those fields and removes the
 * listener, and throws if called a second time.
 */
package ui.cart.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class HomeShopCartFragment_ViewBinding implements Unbinder {
  private HomeShopCartFragment target;

  /**
   * Kept so unbind can remove the click listener even after the target's field has been nulled.
   */
  private View noticeView;

  public HomeShopCartFragment_ViewBinding(final HomeShopCartFragment target, View source) {
    this.target = target;

    View view;
    target.tv_tao_tips = Utils.findRequiredViewAsType(source, R.id.tv_tao_tips, "field 'tv_tao_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'rl_notice' and method 'onClick'");
    target.rl_notice = Utils.castView(view, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.img_notice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'img_notice'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeShopCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tao_tips = null;
    target.rl_notice = null;
    target.img_notice = null;

    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
