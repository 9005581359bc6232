/*
 * Binds the identity screen's code field, title, send button, next button and phone label into
 * IdentityVerifyActivity's fields. It gives the send and next buttons debounced listeners that
 * forward to the activity's onClick. It also keeps those two views itself so unbind can detach
 * their listeners. unbind may run only once.
 */
package entryView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class IdentityVerifyActivity_ViewBinding implements Unbinder {
  private IdentityVerifyActivity target;

  /**
   * Kept so the listener can be removed in unbind after target.tv_send is set to null.
   */
  private View viewTvSend;

  private View viewTvNextStep;

  public IdentityVerifyActivity_ViewBinding(final IdentityVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", EditText.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    // If the id is missing, Butter Knife throws, and this description string names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send' and method 'onClick'");
    target.tv_send = Utils.castView(view, R.id.tv_send, "field 'tv_send'", TextView.class);
    viewTvSend = view;
    // Debounced so a quick double tap on send does not fire two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onClick'");
    target.tv_next_step = Utils.castView(view, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display only; no listener is attached, so unbind needs no separate reference.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    IdentityVerifyActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_code = null;
    target.text_title = null;
    target.tv_send = null;
    target.tv_next_step = null;
    target.tv_phone = null;

    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
  }
}
