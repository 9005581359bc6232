/*
 * Connects a BindMobileActivity to its layout. The constructor looks up each required view under
 * source, stores five of them in the activity's fields, and sends clicks on three views to the
 * activity's onClick. The three clicked views are also kept here, so unbind can detach their
 * listeners after it clears the activity fields.
 */
package entryView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View viewRlDissmiss;

  private View viewTextviewMessage;

  private View viewTvFastLogin;

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // The phone field is looked up by R.id.edittext_input_message, not by an id matching the field
    // name. A missing view or a wrong type makes the lookup throw, and the error names the quoted
    // field.
    target.edittext_input_phone_message = Utils.findRequiredViewAsType(source, R.id.edittext_input_message, "field 'edittext_input_phone_message'", EditText.class);
    target.edittext_input_code_message = Utils.findRequiredViewAsType(source, R.id.edittext_input_code_message, "field 'edittext_input_code_message'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_message, "field 'textview_message' and method 'onClick'");
    target.textview_message = Utils.castView(view, R.id.textview_message, "field 'textview_message'", TextView.class);
    viewTextviewMessage = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_login, "field 'tv_fast_login' and method 'onClick'");
    target.tv_fast_login = Utils.castView(view, R.id.tv_fast_login, "field 'tv_fast_login'", TextView.class);
    viewTvFastLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    // rl_dissmiss has no field in the activity; only its click is bound, so it is held only in
    // viewRlDissmiss.
    view = Utils.findRequiredView(source, R.id.rl_dissmiss, "method 'onClick'");
    viewRlDissmiss = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind finds target null and throws, instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edittext_input_phone_message = null;
    target.edittext_input_code_message = null;
    target.textview_message = null;
    target.tv_fast_login = null;
    target.tv_tips = null;

    viewTextviewMessage.setOnClickListener(null);
    viewTextviewMessage = null;
    viewTvFastLogin.setOnClickListener(null);
    viewTvFastLogin = null;
    viewRlDissmiss.setOnClickListener(null);
    viewRlDissmiss = null;
  }
}
