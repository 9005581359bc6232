/*
 * Attaches a LoginCenterActivity to its layout by storing the checkbox image in img_check and
 * routing clicks on six views through debounced listeners to the activity's onClick, which tells
 * them apart by id. Each clicked view is kept in a field here only so unbind can detach its
 * listener. unbind may run once and throws if called again.
 */
package entryView;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class LoginCenterActivity_ViewBinding implements Unbinder {
  private LoginCenterActivity target;

  /**
   * Clickable views held so unbind can remove their listeners; the activity has no fields for
   * them.
   */
  private View dismissView;
  private View loginTaoView;
  private View loginPhoneView;
  private View agreementView;
  private View yinsiView;
  private View checkTextView;

  public LoginCenterActivity_ViewBinding(final LoginCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the field name in the message if the layout lacks img_check or that view is not
    // an ImageView.
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'",
        ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_dissmiss, "method 'onClick'");
    dismissView = view;
    // Debounced, so a second tap that arrives before the first has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_login_tao, "method 'onClick'");
    loginTaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_phone, "method 'onClick'");
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onClick'");
    yinsiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_text, "method 'onClick'");
    checkTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    LoginCenterActivity target = this.target;
    // Clearing target first marks the binding as released, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_check = null;

    // Removing each listener drops the reference chain from the view back to the activity through
    // the captured target.
    dismissView.setOnClickListener(null);
    dismissView = null;
    loginTaoView.setOnClickListener(null);
    loginTaoView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    yinsiView.setOnClickListener(null);
    yinsiView = null;
    checkTextView.setOnClickListener(null);
    checkTextView = null;
  }
}
