/*
 * Connects a NewCartSyncFragment to the views of its inflated layout. The constructor finds each
 * view by id in source, stores it in one of the fragment's twenty view fields, and attaches five
 * click listeners that all forward to the fragment's single onClick(View). The five clicked views
 * are also kept in this object's own fields, so that unbind() can detach their listeners after it
 * has nulled the fragment's fields. unbind() reads the state the constructor set, and it can
 * succeed only once.
 */
package ui.cart.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import webview.MyWebView;

public class NewCartSyncFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(). A null value means the bindings were already
     * cleared, so a second unbind() call throws.
     */
    private NewCartSyncFragment target;

    /**
     * These are kept only so unbind() can remove their listeners. Three of them (tv_taobao_login,
     * tv_save_money, iv_webview_close_btn) have no field on the fragment, so these references are
     * the only handle on them.
     */
    private View headQuanNumView;
    private View taobaoLoginView;
    private View saveMoneyView;
    private View closeButtonView;
    private View cartBottom2View;

    /**
     * target is final because the anonymous listeners capture it. They keep that reference even
     * after unbind() nulls this.target, which is why unbind must also clear the listeners. Each
     * required lookup throws if the id is absent from source or the view has another type, and the
     * quoted text names the member in that error.
     */
    public NewCartSyncFragment_ViewBinding(final NewCartSyncFragment target, View source) {
        this.target = target;

        View view;
        target.rl_login = Utils.findRequiredViewAsType(source, R.id.rl_login, "field 'rl_login'", RelativeLayout.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
        target.ll_webview_wrap = Utils.findRequiredViewAsType(source, R.id.ll_webview_wrap, "field 'll_webview_wrap'", LinearLayout.class);
        target.web_view_gone = Utils.findRequiredViewAsType(source, R.id.web_view_gone, "field 'web_view_gone'", MyWebView.class);
        target.web_view_updata_code = Utils.findRequiredViewAsType(source, R.id.web_view_updata_code, "field 'web_view_updata_code'", MyWebView.class);
        target.img_loading_circle = Utils.findRequiredViewAsType(source, R.id.img_loading_circle, "field 'img_loading_circle'", ImageView.class);
        // Ids and field names differ in two places: rotate_header_web_view_frame fills mPtrFrame,
        // and rl_tao_loadings fills rl_tao_loading.
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.rotate_header_web_view_frame, "field 'mPtrFrame'", PtrFrameLayout.class);
        target.rl_quan_tips_top = Utils.findRequiredViewAsType(source, R.id.rl_quan_tips_top, "field 'rl_quan_tips_top'", RelativeLayout.class);
        target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
        target.rl_tao_loading = Utils.findRequiredViewAsType(source, R.id.rl_tao_loadings, "field 'rl_tao_loading'", RelativeLayout.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast. The same instance therefore gets the listener and is saved for unbind().
        view = Utils.findRequiredView(source, R.id.rl_head_quan_num, "field 'rl_head_quan_num' and method 'onClick'");
        target.rl_head_quan_num = Utils.castView(view, R.id.rl_head_quan_num, "field 'rl_head_quan_num'", RelativeLayout.class);
        headQuanNumView = view;
        // Every listener calls the same target.onClick, so the fragment must tell the views apart
        // by v's id. The debouncing base class filters rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_loading_quan = Utils.findRequiredViewAsType(source, R.id.rl_loading_quan, "field 'rl_loading_quan'", RelativeLayout.class);
        target.tv_coupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tv_coupons'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
        // Bound as a plain View without a cast, like rl_cart_bottom below, so any view type under
        // this id is accepted.
        target.page_loading_view = Utils.findRequiredView(source, R.id.page_loading_view, "field 'page_loading_view'");
        target.loading_anim = Utils.findRequiredViewAsType(source, R.id.loading_anim, "field 'loading_anim'", ImageView.class);
        target.tv_cart_bottom_1 = Utils.findRequiredViewAsType(source, R.id.tv_cart_bottom_1, "field 'tv_cart_bottom_1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cart_bottom_2, "field 'tv_cart_bottom_2' and method 'onClick'");
        target.tv_cart_bottom_2 = Utils.castView(view, R.id.tv_cart_bottom_2, "field 'tv_cart_bottom_2'", TextView.class);
        cartBottom2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_cart_bottom = Utils.findRequiredView(source, R.id.rl_cart_bottom, "field 'rl_cart_bottom'");
        // Listener-only binding: the view must exist, but it is not stored on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_taobao_login, "method 'onClick'");
        taobaoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save_money, "method 'onClick'");
        saveMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_webview_close_btn, "method 'onClick'");
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local and nulls it before any other work, so a repeated call fails
        // at the check instead of clearing twice.
        NewCartSyncFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's reference to every bound view. Fragment code that reads these
        // fields afterwards sees null.
        target.rl_login = null;
        target.tv_tips = null;
        target.ll_webview_wrap = null;
        target.web_view_gone = null;
        target.web_view_updata_code = null;
        target.img_loading_circle = null;
        target.mPtrFrame = null;
        target.rl_quan_tips_top = null;
        target.img_loading = null;
        target.rl_tao_loading = null;
        target.rl_head_quan_num = null;
        target.rl_loading_quan = null;
        target.tv_coupons = null;
        target.mRecyclerView = null;
        target.rl_no_data = null;
        target.page_loading_view = null;
        target.loading_anim = null;
        target.tv_cart_bottom_1 = null;
        target.tv_cart_bottom_2 = null;
        target.rl_cart_bottom = null;

        // Removing each listener ends the link from the view back to the captured fragment.
        headQuanNumView.setOnClickListener(null);
        headQuanNumView = null;
        cartBottom2View.setOnClickListener(null);
        cartBottom2View = null;
        taobaoLoginView.setOnClickListener(null);
        taobaoLoginView = null;
        saveMoneyView.setOnClickListener(null);
        saveMoneyView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
