/*
 * Wires the order-list activity's views into its fields and sends clicks on seven of them to the
 * activity's onClick. The constructor looks up each view under source by id and assigns it to the
 * target. It fails if any view is absent. The seven clickable views are also kept in this object's
 * own fields, so unbind can detach their listeners. unbind should follow the constructor exactly
 * once: it clears the target's fields and those listeners, and a second call throws.
 */
package ui.order;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import webview.MyWebView;

public class MyOrderListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null here afterwards marks the binding as cleared, which is how a
   * repeated unbind is detected.
   */
  private MyOrderListActivity target;

  /**
   * Clickable views are kept here instead of being read back from the target. rl_notice,
   * text_right and tv_login have no target field, and unbind nulls the target's fields before it
   * detaches listeners.
   */
  private View viewRlTab1;
  private View viewRlTab2;
  private View viewRlTab3;
  private View viewRlTab4;
  private View viewRlNotice;
  private View viewTextRight;
  private View viewTvLogin;

  public MyOrderListActivity_ViewBinding(final MyOrderListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not under source, and the quoted description names
    // the field in the message. The typed variant also checks the view's class.
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", MyWebView.class);
    target.rl_no_tb_login = Utils.findRequiredViewAsType(source, R.id.rl_no_tb_login, "field 'rl_no_tb_login'", RelativeLayout.class);
    target.tv_order_tip_s1 = Utils.findRequiredViewAsType(source, R.id.tv_order_tip_s1, "field 'tv_order_tip_s1'", TextView.class);
    target.tv_order_tip_s2 = Utils.findRequiredViewAsType(source, R.id.tv_order_tip_s2, "field 'tv_order_tip_s2'", TextView.class);
    target.rv_order_type = Utils.findRequiredViewAsType(source, R.id.rv_order_type, "field 'rv_order_type'", RecyclerView.class);
    // rl_tab_1 is stored on the target for its own use and also kept locally so its click listener
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.rl_tab_1, "field 'rl_tab_1' and method 'onClick'");
    target.rl_tab_1 = view;
    viewRlTab1 = view;
    // Every click listener here forwards to the single target.onClick, so the activity must tell
    // the views apart by the view it receives. The debouncing base class drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_tab_arrow = Utils.findRequiredViewAsType(source, R.id.iv_tab_arrow, "field 'iv_tab_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab_2, "field 'rl_tab_2' and method 'onClick'");
    target.rl_tab_2 = view;
    viewRlTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_3, "field 'rl_tab_3' and method 'onClick'");
    target.rl_tab_3 = view;
    viewRlTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tab_4, "field 'rl_tab_4' and method 'onClick'");
    target.rl_tab_4 = view;
    viewRlTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_tab_1_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_1_title, "field 'tv_tab_1_title'", TextView.class);
    target.tv_tab_2_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_2_title, "field 'tv_tab_2_title'", TextView.class);
    target.tv_tab_3_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_3_title, "field 'tv_tab_3_title'", TextView.class);
    target.tv_tab_4_title = Utils.findRequiredViewAsType(source, R.id.tv_tab_4_title, "field 'tv_tab_4_title'", TextView.class);
    target.v_tab_1 = Utils.findRequiredView(source, R.id.v_tab_1, "field 'v_tab_1'");
    target.v_tab_2 = Utils.findRequiredView(source, R.id.v_tab_2, "field 'v_tab_2'");
    target.v_tab_3 = Utils.findRequiredView(source, R.id.v_tab_3, "field 'v_tab_3'");
    target.v_tab_4 = Utils.findRequiredView(source, R.id.v_tab_4, "field 'v_tab_4'");
    target.vp_page = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vp_page'", ViewPager.class);
    // rl_notice, text_right and tv_login are looked up only for click handling, and the target
    // gets no field for them.
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClick'");
    viewRlNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_right, "method 'onClick'");
    viewTextRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing twice.
    MyOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_view = null;
    target.rl_no_tb_login = null;
    target.tv_order_tip_s1 = null;
    target.tv_order_tip_s2 = null;
    target.rv_order_type = null;
    target.rl_tab_1 = null;
    target.iv_tab_arrow = null;
    target.rl_tab_2 = null;
    target.rl_tab_3 = null;
    target.rl_tab_4 = null;
    target.tv_tab_1_title = null;
    target.tv_tab_2_title = null;
    target.tv_tab_3_title = null;
    target.tv_tab_4_title = null;
    target.v_tab_1 = null;
    target.v_tab_2 = null;
    target.v_tab_3 = null;
    target.v_tab_4 = null;
    target.vp_page = null;

    // The anonymous listeners capture the target activity, so removing them stops these views from
    // holding the activity through this binding.
    viewRlTab1.setOnClickListener(null);
    viewRlTab1 = null;
    viewRlTab2.setOnClickListener(null);
    viewRlTab2 = null;
    viewRlTab3.setOnClickListener(null);
    viewRlTab3 = null;
    viewRlTab4.setOnClickListener(null);
    viewRlTab4 = null;
    viewRlNotice.setOnClickListener(null);
    viewRlNotice = null;
    viewTextRight.setOnClickListener(null);
    viewTextRight = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
