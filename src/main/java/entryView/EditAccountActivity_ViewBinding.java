/*
 * Connects EditAccountActivity to its inflated layout. The constructor looks up each view by id
 * under the given root, casts it to the field's type and stores it on the activity. It also gives
 * the six clickable views listeners that pass the view to target.onClick. The local view
 * references are kept only so unbind can remove those listeners. A view missing from the layout,
 * or of the wrong type, makes the lookup throw with the quoted field name in the message. unbind
 * clears the activity's fields and the listeners and may be called once.
 */
package entryView;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class EditAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null afterwards marks the bindings as
     * released.
     */
    private EditAccountActivity target;

    private View tvBindingView;
    private View rlClosePersonView;
    private View rlCloseAccountView;
    private View rlClosePersonNumView;
    private View rlCloseMobileNumView;
    private View textviewMessageView;

    /**
     * target is final because each anonymous listener calls target.onClick.
     */
    public EditAccountActivity_ViewBinding(final EditAccountActivity target, View view) {
        this.target = target;

        target.text_title = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'text_title'", TextView.class);
        // Views with a listener use findRequiredView and then castView, keeping the plain View for
        // unbind; the description names both the field and onClick for error messages.
        View viewTVBindingSource = Utils.findRequiredView(view, R.id.tv_binding, "field 'tv_binding' and method 'onClick'");
        target.tv_binding = Utils.castView(viewTVBindingSource, R.id.tv_binding, "field 'tv_binding'", TextView.class);
        tvBindingView = viewTVBindingSource;
        // DebouncingOnClickListener ignores repeat clicks that arrive before its posted re-enable
        // runs, so a quick double tap on tv_binding sends one request.
        tvBindingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four EditTexts get no click listener; the activity watches their text itself.
        target.edt_name = Utils.findRequiredViewAsType(view,R.id.edt_name,"field 'edt_name'",EditText.class);
        target.edt_account = Utils.findRequiredViewAsType(view,R.id.edt_account,"field 'edt_account'",EditText.class);
        target.edt_mobile_num = Utils.findRequiredViewAsType(view,R.id.edt_mobile_num,"field 'edt_mobile_num'",EditText.class);
        target.edt_mobile_code_num = Utils.findRequiredViewAsType(view,R.id.edt_mobile_code_num,"field 'edt_mobile_code_num'",EditText.class);
        View viewRLClosePersonSource = Utils.findRequiredView(view,R.id.rl_close_person,"field 'rl_close_person' and method 'onClick'");
        target.rl_close_person = Utils.castView(viewRLClosePersonSource,R.id.rl_close_person,"field 'rl_close_person'", RelativeLayout.class);
        rlClosePersonView = viewRLClosePersonSource;
        rlClosePersonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewRLCloseAccountSource = Utils.findRequiredView(view,R.id.rl_close_account,"field 'rl_close_account' and method 'onClick'");
        target.rl_close_account = Utils.castView(viewRLCloseAccountSource,R.id.rl_close_account,"field 'rl_close_account'",RelativeLayout.class);
        rlCloseAccountView = viewRLCloseAccountSource;
        rlCloseAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewRLClosePersonNumSource = Utils.findRequiredView(view,R.id.rl_close_person_num,"field 'rl_close_person_num' and method 'onClick'");
        target.rl_close_person_num = Utils.castView(viewRLClosePersonNumSource,R.id.rl_close_person_num,"field 'rl_close_person_num'",RelativeLayout.class);
        rlClosePersonNumView = viewRLClosePersonNumSource;
        rlClosePersonNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewRLCloseMobileNumSource = Utils.findRequiredView(view,R.id.rl_close_mobile_num,"field 'rl_close_mobile_num' and method 'onClick'");
        target.rl_close_mobile_num = Utils.castView(viewRLCloseMobileNumSource,R.id.rl_close_mobile_num,"field 'rl_close_mobile_num'",RelativeLayout.class);
        rlCloseMobileNumView = viewRLCloseMobileNumSource;
        rlCloseMobileNumView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewTextViewMessageSource = Utils.findRequiredView(view,R.id.textview_message,"field 'textview_message' and method 'onClick'");
        target.textview_message = Utils.castView(viewTextViewMessageSource,R.id.textview_message,"field 'textview_message'",TextView.class);
        textviewMessageView = viewTextViewMessageSource;
        textviewMessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditAccountActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its references to the views.
        target.text_title = null;
        target.tv_binding = null;
        target.edt_name = null;
        target.edt_account = null;
        target.edt_mobile_num = null;
        target.edt_mobile_code_num = null;
        target.rl_close_person = null;
        target.rl_close_account = null;
        target.rl_close_person_num = null;
        target.rl_close_mobile_num = null;
        target.textview_message = null;

        // Each listener holds target, so removing it from the view cuts the view-to-activity link
        // before the local reference is dropped.
        tvBindingView.setOnClickListener(null);
        tvBindingView = null;
        rlClosePersonView.setOnClickListener(null);
        rlClosePersonView = null;
        rlCloseAccountView.setOnClickListener(null);
        rlCloseAccountView = null;
        rlClosePersonNumView.setOnClickListener(null);
        rlClosePersonNumView = null;
        rlCloseMobileNumView.setOnClickListener(null);
        rlCloseMobileNumView = null;
        textviewMessageView.setOnClickListener(null);
        textviewMessageView = null;
    }
}
