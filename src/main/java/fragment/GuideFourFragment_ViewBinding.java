/*
 * Connects a GuideFourFragment to its layout using Butter Knife. The constructor fills the four
 * required logo fields and forwards debounced clicks on tv_tiyan to the fragment's onClick. unbind
 * clears those fields and the click listener, and throws if it is called a second time.
 */
package fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GuideFourFragment_ViewBinding implements Unbinder {
    private GuideFourFragment target;
    private View viewTiyan;

    public GuideFourFragment_ViewBinding(final GuideFourFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type.
        target.rl_tao_logo = Utils.findRequiredViewAsType(source, R.id.rl_tao_logo, "field 'rl_tao_logo'", RelativeLayout.class);
        target.rl_mao_logo = Utils.findRequiredViewAsType(source, R.id.rl_mao_logo, "field 'rl_mao_logo'", RelativeLayout.class);
        target.rl_jd_logo = Utils.findRequiredViewAsType(source, R.id.rl_jd_logo, "field 'rl_jd_logo'", RelativeLayout.class);
        target.rl_pdd_logo = Utils.findRequiredViewAsType(source, R.id.rl_pdd_logo, "field 'rl_pdd_logo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_tiyan, "method 'onClick'");
        this.viewTiyan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GuideFourFragment target = this.target;
        // The target is read into a local before the field is cleared, so the fragment's fields
        // can still be nulled afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_tao_logo = null;
        target.rl_mao_logo = null;
        target.rl_jd_logo = null;
        target.rl_pdd_logo = null;

        // Detaches the click listener so the view no longer forwards clicks to the fragment.
        viewTiyan.setOnClickListener(null);
        viewTiyan = null;
    }
}
