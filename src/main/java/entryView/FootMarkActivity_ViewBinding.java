/*
 * Butter Knife binding that assigns FootMarkActivity's header layout and title fields from the
 * source view. findRequiredViewAsType throws if either view is missing or has the wrong type.
 */
package entryView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.xg.jx9k9.R;

public class FootMarkActivity_ViewBinding implements Unbinder {
    private FootMarkActivity target;

    public FootMarkActivity_ViewBinding(FootMarkActivity target, View source) {
        this.target = target;

        target.layout_head_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_head_title, "field 'layout_head_title'", RelativeLayout.class);
        target.text_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // unbind only drops the target reference and throws on a second call; the activity's
        // fields keep their views.
        target = null;
    }
}
