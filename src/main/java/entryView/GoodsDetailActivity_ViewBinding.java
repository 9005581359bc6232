/*
 * Binds GoodsDetailActivity's views by id into its fields and routes clicks on five views to its
 * onClick through debouncing listeners. Each listener calls target.onClick with the clicked view,
 * so the activity's switch on view id decides the action. The views are kept in fields, so the
 * binding holds references to them, and unbind only clears the target.
 */
package entryView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    private View layoutCloseView;
    private View imageCursorView;
    private View integralTipsView;
    private View backView;
    private View shareView;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;
        // findRequiredView throws with the given description when the id is absent from source, so
        // a layout without these ids fails at bind time rather than later.
        View view = Utils.findRequiredView(source, R.id.layout_detail_close, "field 'layout_close' and method 'onClick'");
        target.layout_close = Utils.castView(view, R.id.layout_detail_close, "field 'layout_close'", LinearLayout.class);
        this.layoutCloseView = view;
        // DebouncingOnClickListener drops clicks that follow an earlier one too quickly, so a
        // double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_cursor, "field 'mImageViewCursor' and method 'onClick'");
        target.mImageViewCursor = Utils.castView(view, R.id.imageview_cursor, "field 'mImageViewCursor'", ImageView.class);
        this.imageCursorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_integral_tips, "field 'tv_integral_tips' and method 'onClick'");
        target.tv_integral_tips = Utils.castView(view, R.id.tv_integral_tips, "field 'tv_integral_tips'", TextView.class);
        this.integralTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textview_title = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textview_title'", TextView.class);
        // The back and share icons are bound for clicks only; no field of the activity receives
        // them.
        view = Utils.findRequiredView(source, R.id.imageview_back, "method 'onClick'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageview_goods_share, "method 'onClick'");
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target is already null, and the click listeners set in
        // the constructor are not removed here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
