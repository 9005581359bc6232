/*
 * Binds NormalLoginActivity's views by id into its fields and wires the clicks. Four views
 * (textview_message, tv_fast_login, rl_dissmiss and img_dismiss) forward clicks to the activity's
 * onClick through DebouncingOnClickListener. unbind only clears the target reference.
 */
package entryView;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class NormalLoginActivity_ViewBinding implements Unbinder {
    private NormalLoginActivity target;

    /**
     * These hold the clickable views that receive the listeners set in the constructor.
     */
    private View textviewMessageView;
    private View tvFastLoginView;
    private View rlDissmissView;
    private View imgDismissView;

    public NormalLoginActivity_ViewBinding(final NormalLoginActivity target, View source) {
        this.target = target;

        target.edittext_input_phone_message = Utils.findRequiredViewAsType(source, R.id.edittext_input_message, "field 'edittext_input_phone_message'", EditText.class);
        target.edittext_input_code_message = Utils.findRequiredViewAsType(source, R.id.edittext_input_code_message, "field 'edittext_input_code_message'", EditText.class);
        // The view is looked up first and then cast, so a missing or wrongly typed view fails with
        // the quoted field and method description.
        View viewTextviewMessage = Utils.findRequiredView(source, R.id.textview_message, "field 'textview_message' and method 'onClick'");
        target.textview_message = Utils.castView(viewTextviewMessage, R.id.textview_message, "field 'textview_message'", TextView.class);
        textviewMessageView = viewTextviewMessage;
        textviewMessageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewTvFastLogin = Utils.findRequiredView(source, R.id.tv_fast_login, "field 'tv_fast_login' and method 'onClick'");
        target.tv_fast_login = Utils.castView(viewTvFastLogin, R.id.tv_fast_login, "field 'tv_fast_login'", TextView.class);
        tvFastLoginView = viewTvFastLogin;
        tvFastLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.img_login_tips = Utils.findRequiredViewAsType(source, R.id.img_login_tips, "field 'img_login_tips'", ImageView.class);
        // rl_dissmiss and img_dismiss are bound for clicks only and are not stored in any activity
        // field.
        View viewRlDissmiss = Utils.findRequiredView(source, R.id.rl_dissmiss, "method 'onClick'");
        rlDissmissView = viewRlDissmiss;
        rlDissmissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewImgDismiss = Utils.findRequiredView(source, R.id.img_dismiss, "method 'onClick'");
        imgDismissView = viewImgDismiss;
        imgDismissView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws. Clearing the target does not remove the click listeners already
        // set on the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
