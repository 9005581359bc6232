/*
 * Wires the order screen: views found by id in the source view fill FanLiActivity fields, and
 * clicks on three views go through debouncing listeners to the activity's one onClick handler. The
 * three clickable views are also kept in this binding's own fields so that unbind can detach their
 * listeners after nulling the activity's fields. unbind may be called only once.
 */
package ui.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import webview.MyWebView;

public class FanLiActivity_ViewBinding implements Unbinder {
  private FanLiActivity target;

  /**
   * The three view fields exist only so unbind can remove their listeners; the activity keeps no
   * field for the notice or login views.
   */
  private View textRightView;

  private View noticeView;

  private View loginView;

  public FanLiActivity_ViewBinding(FanLiActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener, so the cast is done
    // separately.
    view = Utils.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onClick'");
    target.text_right = Utils.castView(view, R.id.text_right, "field 'text_right'", TextView.class);
    textRightView = view;
    // The debouncing wrapper filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same onClick, so it must tell the sources apart by the id
        // of v.
        target.onClick(v);
      }
    });
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", MyWebView.class);
    target.radion_group = Utils.findRequiredViewAsType(source, R.id.radion_group, "field 'radion_group'", RadioGroup.class);
    // The field names differ from the ids: rb_one fills rb_taobao, rb_two fills rb_jd, and
    // rb_three fills rb_pindd.
    target.rb_taobao = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'rb_taobao'", RadioButton.class);
    target.rb_jd = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'rb_jd'", RadioButton.class);
    target.rb_pindd = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'rb_pindd'", RadioButton.class);
    target.rl_no_tb_login = Utils.findRequiredViewAsType(source, R.id.rl_no_tb_login, "field 'rl_no_tb_login'", RelativeLayout.class);
    target.tv_order_tip_s1 = Utils.findRequiredViewAsType(source, R.id.tv_order_tip_s1, "field 'tv_order_tip_s1'", TextView.class);
    target.tv_order_tip_s2 = Utils.findRequiredViewAsType(source, R.id.tv_order_tip_s2, "field 'tv_order_tip_s2'", TextView.class);
    // rl_notice is looked up only to attach a click listener; no field receives it.
    view = Utils.findRequiredView(source, R.id.rl_notice, "method 'onClick'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FanLiActivity target = this.target;
    // Clearing target before the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_right = null;
    target.web_view = null;
    target.radion_group = null;
    target.rb_taobao = null;
    target.rb_jd = null;
    target.rb_pindd = null;
    target.rl_no_tb_login = null;
    target.tv_order_tip_s1 = null;
    target.tv_order_tip_s2 = null;

    // The anonymous listeners capture target, so removing them stops these views from still
    // reaching the activity.
    textRightView.setOnClickListener(null);
    textRightView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
