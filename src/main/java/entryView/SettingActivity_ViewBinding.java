/*
 * Binds SettingActivity's views by resource id when constructed. Clicks on the phone row, personal
 * checkbox, invite row, yinsi row and permissions row go through debouncing listeners to one
 * onClick(View), which must branch on the view id. A missing id or wrong view type fails at
 * construction; unbind only drops the activity reference and throws on a second call.
 */
package entryView;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

import webview.MyWebView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewLayoutPhone;

  private View viewPersonalCheckbox;

  private View viewLayoutInvite;

  private View viewLayoutYinsi;

  private View viewLayoutPermissions;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvUsedCache = Utils.findRequiredViewAsType(source, R.id.tv_used_cache, "field 'tvUsedCache'", TextView.class);
    // The web view is cast to MyWebView, so the layout element must be that class or a subclass.
    target.web_view_updata_code = Utils.findRequiredViewAsType(source, R.id.web_view_updata_code, "field 'web_view_updata_code'", MyWebView.class);
    view = Utils.findRequiredView(source, R.id.layout_phone, "field 'layout_phone' and method 'onClick'");
    target.layout_phone = Utils.castView(view, R.id.layout_phone, "field 'layout_phone'", RelativeLayout.class);
    viewLayoutPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    // A CheckBox toggles its checked state before click listeners run, so onClick sees the new
    // value of cb_personal_checkbox.
    view = Utils.findRequiredView(source, R.id.cb_personal_checkbox, "field 'cb_personal_checkbox' and method 'onClick'");
    target.cb_personal_checkbox = Utils.castView(view, R.id.cb_personal_checkbox, "field 'cb_personal_checkbox'", CheckBox.class);
    viewPersonalCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_personal_push = Utils.findRequiredViewAsType(source, R.id.tv_personal_push, "field 'tv_personal_push'", TextView.class);
    target.text_phone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'text_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_invite, "field 'layout_invite' and method 'onClick'");
    // layout_invite is stored as a plain View with no cast, unlike layout_phone.
    target.layout_invite = view;
    viewLayoutInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The yinsi and permissions rows get only a click handler and no activity field; the views are
    // kept just in viewLayoutYinsi and viewLayoutPermissions.
    view = Utils.findRequiredView(source, R.id.layout_yinsi, "method 'onClick'");
    viewLayoutYinsi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_permissions, "method 'onClick'");
    viewLayoutPermissions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is the only state cleared; the listeners stay on the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
