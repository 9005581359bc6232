/*
 * Wires the views of a ChageBindMobileActivity from a root view. The constructor looks up a title,
 * two clickable text views and two inputs by id, stores them in the activity's fields, and routes
 * clicks on the two text views to the activity's onClick. unbind undoes this once by nulling the
 * fields and detaching the listeners; a second call throws.
 */
package entryView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class ChageBindMobileActivity_ViewBinding implements Unbinder {
  private ChageBindMobileActivity target;

  /**
   * Held apart from the activity's field so unbind can still detach the listener after that field
   * has been nulled.
   */
  private View tvFastLoginView;

  private View textviewMessageView;

  public ChageBindMobileActivity_ViewBinding(final ChageBindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    // findRequiredView throws when the id is missing from source, so every bound id must exist in
    // the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_fast_login, "field 'tv_fast_login' and method 'onClick'");
    target.tv_fast_login = Utils.castView(view, R.id.tv_fast_login, "field 'tv_fast_login'", TextView.class);
    tvFastLoginView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished dispatching; both clickable views share the activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textview_message, "field 'textview_message' and method 'onClick'");
    target.textview_message = Utils.castView(view, R.id.textview_message, "field 'textview_message'", TextView.class);
    textviewMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edittext_input_phone = Utils.findRequiredViewAsType(source, R.id.edittext_input_phone, "field 'edittext_input_phone'", EditText.class);
    target.edittext_input_code_message = Utils.findRequiredViewAsType(source, R.id.edittext_input_code_message, "field 'edittext_input_code_message'", EditText.class);
  }

  @Override
  public void unbind() {
    ChageBindMobileActivity target = this.target;
    // Clearing target first makes a second unbind fail at this check rather than touch views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_title = null;
    target.tv_fast_login = null;
    target.textview_message = null;
    target.edittext_input_phone = null;
    target.edittext_input_code_message = null;

    tvFastLoginView.setOnClickListener(null);
    tvFastLoginView = null;
    textviewMessageView.setOnClickListener(null);
    textviewMessageView = null;
  }
}
