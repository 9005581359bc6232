/*
 * Finds the row view with id rl_go_detail_vh and routes its clicks to
 * GoodsDetailGoDetailVH.onClick through ButterKnife's debouncing listener. It keeps the holder and
 * view so that unbind can drop both references.
 */
package ui.detail.vh;

import android.view.View;

import butterknife.Unbinder;

import com.xg.jx9k9.R;

/**
 * 跳转商品详情
 */
public class GoodsDetailGoDetailVH_ViewBinding implements Unbinder {
    private GoodsDetailGoDetailVH target;
    private View goDetailView;

    public GoodsDetailGoDetailVH_ViewBinding(final GoodsDetailGoDetailVH target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source layout; the quoted text
        // only labels the binding in that error.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.rl_go_detail_vh, "method 'onClick'");
        this.goDetailView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        this.target = null;
        this.goDetailView = null;
    }

}
