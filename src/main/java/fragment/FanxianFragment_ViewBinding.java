/*
 * Sets the FanxianFragment's rl_empty field to the required view with that id. unbind only drops
 * the fragment reference and leaves rl_empty set. A second unbind call throws
 * IllegalStateException.
 */
package fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class FanxianFragment_ViewBinding implements Unbinder {
    private FanxianFragment target;

    public FanxianFragment_ViewBinding(FanxianFragment target, View source) {
        this.target = target;

        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
