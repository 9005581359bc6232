/*
 * Looks up the six ImageViews of FanliIntroduceActivity by id under the given root and assigns
 * them to its fields, throwing if any is missing or not an ImageView. unbind sets them back to
 * null.
 */
package entryView;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class FanliIntroduceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null to detect a second call.
     */
    private FanliIntroduceActivity target;

    public FanliIntroduceActivity_ViewBinding(FanliIntroduceActivity target, View view) {
        this.target = target;

        target.img_one = Utils.findRequiredViewAsType(view,R.id.img_one,"field 'img_one'",ImageView.class);
        target.img_two = Utils.findRequiredViewAsType(view,R.id.img_two,"field 'img_two'",ImageView.class);
        target.img_three = Utils.findRequiredViewAsType(view,R.id.img_three,"field 'img_three'",ImageView.class);
        target.img_four = Utils.findRequiredViewAsType(view,R.id.img_four,"field 'img_four'",ImageView.class);
        target.img_five = Utils.findRequiredViewAsType(view,R.id.img_five,"field 'img_five'",ImageView.class);
        target.img_six = Utils.findRequiredViewAsType(view,R.id.img_six,"field 'img_six'",ImageView.class);
    }

    @Override
    public void unbind() {
        FanliIntroduceActivity target = this.target;
        // Calling unbind twice throws here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_one = null;
        target.img_two = null;
        target.img_three = null;
        target.img_four = null;
        target.img_five = null;
        target.img_six = null;
    }
}
