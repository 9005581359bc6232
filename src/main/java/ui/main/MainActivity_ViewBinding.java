/*
 * Looks up four required views in the source view by resource id, casts each to its widget type
 * and stores it in a MainActivity field. unbind later nulls those fields and may run only once per
 * binding.
 */
package ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.xg.jx9k9.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error message.
    target.mNavTabLayout = Utils.findRequiredViewAsType(source, R.id.nav_tab_layout, "field 'mNavTabLayout'", CommonTabLayout.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.img_shop_cart_guid = Utils.findRequiredViewAsType(source, R.id.img_shop_cart_guid, "field 'img_shop_cart_guid'", ImageView.class);
    target.rl_main_activity_root = Utils.findRequiredViewAsType(source, R.id.rl_main_activity_root, "field 'rl_main_activity_root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here because the line below has already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavTabLayout = null;
    target.mProgress = null;
    target.img_shop_cart_guid = null;
    target.rl_main_activity_root = null;
  }
}
