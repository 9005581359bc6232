/*
 * Binds OrderDeatailsActivity's view fields and click handling to a view hierarchy with Butter
 * Knife. The constructor looks up each required view by id in source and assigns it to the
 * activity's package-visible fields. It also routes clicks from the logistics, delete-order and
 * copy views to the activity's single onClick(View). unbind() reverses this exactly once: it
 * clears the fields and detaches the three listeners.
 */
package entryView;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class OrderDeatailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OrderDeatailsActivity target;

  /**
   * The click-source views are held only so that unbind can detach their listeners later.
   */
  private View lookWuliuView;

  private View deleteOrderView;

  /**
   * Kept only for unbind, because tv_copy gets a click listener but no activity field.
   */
  private View copyView;

  public OrderDeatailsActivity_ViewBinding(OrderDeatailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if source has no view with that id, and a
    // view of another class fails the cast, so the layout must contain every id used below.
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.tv_order_title = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tv_order_title'", TextView.class);
    target.tv_des_score = Utils.findRequiredViewAsType(source, R.id.tv_des_score, "field 'tv_des_score'", TextView.class);
    target.tv_service_score = Utils.findRequiredViewAsType(source, R.id.tv_service_score, "field 'tv_service_score'", TextView.class);
    target.tv_wuliu_score = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_score, "", TextView.class);
    target.tv_order_state = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tv_order_state'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_yabi_price = Utils.findRequiredViewAsType(source, R.id.tv_yabi_price, "field 'tv_yabi_price'", TextView.class);
    target.tv_allowance_price = Utils.findRequiredViewAsType(source, R.id.tv_allowance_price, "field 'tv_allowance_price'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // for the field, so the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_look_wuliu, "field 'tv_look_wuliu' and method 'onClick'");
    target.tv_look_wuliu = Utils.castView(view, R.id.tv_look_wuliu, "", TextView.class);
    lookWuliuView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one is released,
    // so a fast double tap reaches onClick once; the activity tells the three views apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_order, "field 'tv_delete_order' and method 'onClick'");
    target.tv_delete_order = Utils.castView(view, R.id.tv_delete_order, "field 'tv_delete_order'", TextView.class);
    deleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_fanli = Utils.findRequiredViewAsType(source, R.id.tv_fanli, "field 'tv_fanli'", TextView.class);
    target.tv_yabi_tip = Utils.findRequiredViewAsType(source, R.id.tv_yabi_tip, "", TextView.class);
    target.tv_allowance_tip = Utils.findRequiredViewAsType(source, R.id.tv_allowance_tip, "field 'tv_allowance_tip'", TextView.class);
    target.tv_fanli_tip = Utils.findRequiredViewAsType(source, R.id.tv_fanli_tip, "field 'tv_fanli_tip'", TextView.class);
    target.tv_order_score = Utils.findRequiredViewAsType(source, R.id.tv_order_score, "field 'tv_order_score'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.rl_top_price = Utils.findRequiredViewAsType(source, R.id.rl_top_price, "field 'rl_top_price'", RelativeLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_order_detail = Utils.findRequiredViewAsType(source, R.id.rl_order_detail, "field 'rl_order_detail'", RelativeLayout.class);
    target.img_order = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'img_order'", ImageView.class);
    // Method-only binding: the view is looked up and given a listener, but nothing is stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDeatailsActivity target = this.target;
    // Copying target to a local and nulling the field first makes unbind one-shot, so a second
    // call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding, so any later
    // access to them in the activity sees null.
    target.text_title = null;
    target.tv_order_title = null;
    target.tv_des_score = null;
    target.tv_service_score = null;
    target.tv_wuliu_score = null;
    target.tv_order_state = null;
    target.tv_price = null;
    target.tv_yabi_price = null;
    target.tv_allowance_price = null;
    target.tv_state = null;
    target.tv_tips = null;
    target.tv_look_wuliu = null;
    target.tv_delete_order = null;
    target.tv_fanli = null;
    target.tv_yabi_tip = null;
    target.tv_allowance_tip = null;
    target.tv_fanli_tip = null;
    target.tv_order_score = null;
    target.rl_bottom = null;
    target.rl_top_price = null;
    target.rl_top = null;
    target.rl_order_detail = null;
    target.img_order = null;

    // Removing the listeners drops the views' references to the anonymous listeners that call back
    // into the activity; these fields are non-null here because the constructor assigned all
    // three.
    lookWuliuView.setOnClickListener(null);
    lookWuliuView = null;
    deleteOrderView.setOnClickListener(null);
    deleteOrderView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
