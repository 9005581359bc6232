/*
 * Connects MyIntegralActivity's annotated fields to views found in a source view, and forwards
 * clicks on the five annotated views to the activity's onClick. Each click listener is a
 * debouncing wrapper, and unbind can run only once.
 */
package entryView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xg.jx9k9.R;

public class MyIntegralActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null to mark the bindings as cleared.
     */
    private MyIntegralActivity target;

    /**
     * References to the clickable views, one per view that forwards clicks to the activity.
     */
    private View textRightView;
    private View signView;
    private View orderIntegralView;
    private View shopView;
    private View shareView;

    /**
     * Every lookup is a required one, so a layout missing any listed id fails at construction. The
     * string argument names the field or method that needed that view.
     */
    public MyIntegralActivity_ViewBinding(MyIntegralActivity target, View source) {
        this.target = target;

        View view;
        // text_right both fills a field and gets a click listener, so it is found first and then
        // cast.
        view = Utils.findRequiredView(source, R.id.text_right, "field 'text_right' and method 'onClick'");
        target.text_right = Utils.castView(view, R.id.text_right, "field 'text_right'", TextView.class);
        textRightView = view;
        // Each forwarding listener is a debouncing one, so a quick repeat tap can be dropped
        // before it reaches onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tv_sign' and method 'onClick'");
        target.tv_sign = Utils.castView(view, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.tv_my_jifen_num = Utils.findRequiredViewAsType(source, R.id.tv_my_jifen_num, "field 'tv_my_jifen_num'", TextView.class);
        target.tv_my_sign_num = Utils.findRequiredViewAsType(source, R.id.tv_my_sign_num, "field 'tv_my_sign_num'", TextView.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.tv_month_en = Utils.findRequiredViewAsType(source, R.id.tv_month_en, "field 'tv_month_en'", TextView.class);
        target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.tv_re_laoad = Utils.findRequiredViewAsType(source, R.id.tv_re_laoad, "field 'tv_re_laoad'", TextView.class);
        target.tv_shop_tips = Utils.findRequiredViewAsType(source, R.id.tv_shop_tips, "field 'tv_shop_tips'", TextView.class);
        target.tv_share_tips = Utils.findRequiredViewAsType(source, R.id.tv_share_tips, "field 'tv_share_tips'", TextView.class);
        target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
        target.llRedBag = Utils.findRequiredViewAsType(source, R.id.ll_bribe, "field 'llRedBag'", RelativeLayout.class);
        // These three views only forward clicks and are not assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.rl_order_integral, "method 'onClick'");
        orderIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onClick'");
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
