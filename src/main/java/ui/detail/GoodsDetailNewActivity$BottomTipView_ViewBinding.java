package ui.detail;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

/**
 * Binder for BottomTipView. Its constructor fills both fields, so the tip layout must contain both
 * ids.
 */
public class GoodsDetailNewActivity$BottomTipView_ViewBinding implements Unbinder {
  private GoodsDetailNewActivity.BottomTipView target;

  public GoodsDetailNewActivity$BottomTipView_ViewBinding(GoodsDetailNewActivity.BottomTipView target, View source) {
    this.target = target;
    target.rl_bottom_share_tips = Utils.findRequiredViewAsType(source, R.id.rl_bottom_share_tips, "field 'rl_bottom_share_tips'", RelativeLayout.class);
    target.tv_share_bottom_tips = Utils.findRequiredViewAsType(source, R.id.tv_share_bottom_tips, "field 'tv_share_bottom_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
