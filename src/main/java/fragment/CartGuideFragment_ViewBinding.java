/*
 * Binds CartGuideFragment's web view and title fields to views found by id in the given root, and
 * nulls them again on unbind. A second unbind throws because the target is cleared on the first.
 */
package fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class CartGuideFragment_ViewBinding implements Unbinder {
    private CartGuideFragment target;

    public CartGuideFragment_ViewBinding(CartGuideFragment target, View source) {
        this.target = target;
        // Throws if the view is missing or of another type.
        target.web_view_updata_code = Utils.findRequiredViewAsType(source, R.id.web_view_updata_code, "field 'web_view_updata_code'", WebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        CartGuideFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web_view_updata_code = null;
        target.tv_title = null;
    }
}
