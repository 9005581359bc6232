/*
 * Binds ChangeMobileActivity to its layout. The constructor fills the two inputs and two text
 * views from the root view and points clicks on the send-code view, the confirm view and
 * rl_dissmiss at the activity's onClick, which switches on the view id. unbind clears those fields
 * and listeners, and throws if it is run twice.
 */
package entryView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class ChangeMobileActivity_ViewBinding implements Unbinder {
  private ChangeMobileActivity target;

  private View textviewMessageView;

  private View tvFastLoginView;

  /**
   * Bound for its click only; the activity has no field for this view, so unbind just detaches the
   * listener.
   */
  private View dismissView;

  public ChangeMobileActivity_ViewBinding(final ChangeMobileActivity target, View source) {
    this.target = target;

    View view;
    // The layout id edittext_input_message fills the field edittext_input_phone_message. The id
    // and field names differ, so the layout must keep that id.
    target.edittext_input_phone_message = Utils.findRequiredViewAsType(source, R.id.edittext_input_message, "field 'edittext_input_phone_message'", EditText.class);
    target.edittext_input_code_message = Utils.findRequiredViewAsType(source, R.id.edittext_input_code_message, "field 'edittext_input_code_message'", EditText.class);
    view = Utils.findRequiredView(source, R.id.textview_message, "field 'textview_message' and method 'onClick'");
    target.textview_message = Utils.castView(view, R.id.textview_message, "field 'textview_message'", TextView.class);
    textviewMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_login, "field 'tv_fast_login' and method 'onClick'");
    target.tv_fast_login = Utils.castView(view, R.id.tv_fast_login, "field 'tv_fast_login'", TextView.class);
    tvFastLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // A click on rl_dissmiss takes the finish() branch of onClick and closes the screen.
    view = Utils.findRequiredView(source, R.id.rl_dissmiss, "method 'onClick'");
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a repeat call fails on the check above instead of
    // clearing twice.
    this.target = null;

    target.edittext_input_phone_message = null;
    target.edittext_input_code_message = null;
    target.textview_message = null;
    target.tv_fast_login = null;

    textviewMessageView.setOnClickListener(null);
    textviewMessageView = null;
    tvFastLoginView.setOnClickListener(null);
    tvFastLoginView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
