/*
 * Shows a long scrolling screen with three sections, rl_tao, rl_jd and rl_pdd, switched by a radio
 * group. initViews sizes the tall images to the screen width, starts a chain of Glide loads,
 * records the tops of ll_click and rl_switch after the first layout pass, and wires the scroll and
 * tab listeners. The scroll listener reads isTaoTab, clickTop and switchTop, which the tab
 * listener and the two layout listeners write. onClick switches between the ll_quan and
 * ll_shop_cart panels, keeps the top and bottom button bars in matching states, and can open
 * HomeViedeoActivity.
 */
package entryView;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;

import manage.AppNetworkManager;
import network.ImageLoader;

import entryView.base.BaseActivity;

public class IntroduceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_1)
    ImageView img_1;
    @BindView(R.id.img_2)
    ImageView img_2;
    @BindView(R.id.tv_bottom_quan)
    TextView tv_bottom_quan;
    @BindView(R.id.tv_bottom_cart)
    TextView tv_bottom_cart;
    @BindView(R.id.rl_top_quan)
    RelativeLayout rl_top_quan;
    @BindView(R.id.rl_top_cart)
    RelativeLayout rl_top_cart;
    @BindView(R.id.rl_bottom_quan)
    RelativeLayout rl_bottom_quan;
    @BindView(R.id.rl_bottom_cart)
    RelativeLayout rl_bottom_cart;
    @BindView(R.id.img_top_1)
    ImageView img_top_1;
    @BindView(R.id.img_top_2)
    ImageView img_top_2;
    @BindView(R.id.tv_top_quan)
    TextView tv_top_quan;
    @BindView(R.id.tv_top_cart)
    TextView tv_top_cart;
    @BindView(R.id.img_three)
    ImageView img_three;
    @BindView(R.id.img_four)
    ImageView img_four;
    @BindView(R.id.img_five)
    ImageView img_five;
    @BindView(R.id.img_six)
    ImageView img_six;
    @BindView(R.id.ll_quan)
    LinearLayout ll_quan;
    @BindView(R.id.ll_shop_cart)
    LinearLayout ll_shop_cart;
    @BindView(R.id.img_one)
    ImageView img_one;
    @BindView(R.id.img_two)
    ImageView img_two;
    @BindView(R.id.radion_group)
    RadioGroup radion_group;
    @BindView(R.id.rl_switch)
    RelativeLayout rl_switch;
    @BindView(R.id.rl_tao)
    LinearLayout rl_tao;
    @BindView(R.id.img_cart_one)
    ImageView img_cart_one;
    @BindView(R.id.img_top)
    ImageView img_top;
    @BindView(R.id.rl_switch_top)
    RelativeLayout rl_switch_top;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.img_cart_two)
    ImageView img_cart_two;
    @BindView(R.id.img_cart_three)
    ImageView img_cart_three;
    @BindView(R.id.rl_jd)
    LinearLayout rl_jd;
    @BindView(R.id.img_jd_one)
    ImageView img_jd_one;
    @BindView(R.id.img_jd_two)
    ImageView img_jd_two;
    @BindView(R.id.rl_pdd)
    LinearLayout rl_pdd;
    @BindView(R.id.img_pdd_one)
    ImageView img_pdd_one;
    @BindView(R.id.img_pdd_two)
    ImageView img_pdd_two;
    @BindView(R.id.ll_click)
    LinearLayout ll_click;
    /**
     * Gates the scroll listener: only while this is true does scrolling show or hide
     * rl_switch_top. The radio group sets it true for rb_one and false for rb_two and rb_three.
     */
    private boolean isTaoTab = true;
    /**
     * Top of ll_click in pixels relative to its parent. It is captured once by a layout listener
     * and stays 0 until that first layout pass runs.
     */
    int clickTop;
    /**
     * Top of rl_switch in pixels relative to its parent. Like clickTop, it is captured once and is
     * 0 until the first layout pass.
     */
    int switchTop;

    @Override
    protected void initViews() {
        // The video screen opens automatically at most once, and only when videos_play is 2. The
        // default of 1 means a missing preference never triggers it.
        int videosPlay = ConfigPrefs.getInt(this, "videos_play", 1);
        boolean hasPlay = ConfigPrefs.getBoolean(this, "has_play", false);
        if (!hasPlay && videosPlay == 2) {
            // has_play is stored before startActivity, so a later initViews sees true and skips
            // the automatic launch. The img_video button in onClick ignores this flag.
            ConfigPrefs.setBoolean(this, "has_play", true);
            startActivity(new Intent(IntroduceActivity.this, HomeViedeoActivity.class));
        }

        // Each image is screenWidth wide, and its height is that width times a fixed ratio,
        // truncated by the int cast. For example, a screenWidth of 750 gives img_one (int)(1.19467
        // * 750) = 896. The cast to LinearLayout.LayoutParams throws unless the parent is a
        // LinearLayout.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) img_one.getLayoutParams();
        params1.width = AppNetworkManager.screenWidth;
        params1.height = (int) ((1.19467) * AppNetworkManager.screenWidth);
        img_one.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) img_two.getLayoutParams();
        params2.width = AppNetworkManager.screenWidth;
        params2.height = (int) ((1.19867) * AppNetworkManager.screenWidth);
        img_two.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) img_three.getLayoutParams();
        params3.width = AppNetworkManager.screenWidth;
        params3.height = (int) ((1.29867) * AppNetworkManager.screenWidth);
        img_three.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) img_four.getLayoutParams();
        params4.width = AppNetworkManager.screenWidth;
        params4.height = (int) ((1.33867) * AppNetworkManager.screenWidth);
        img_four.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) img_five.getLayoutParams();
        params5.width = AppNetworkManager.screenWidth;
        params5.height = (int) ((1.09867) * AppNetworkManager.screenWidth);
        img_five.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) img_six.getLayoutParams();
        params6.width = AppNetworkManager.screenWidth;
        params6.height = (int) ((1.16533) * AppNetworkManager.screenWidth);
        img_six.setLayoutParams(params6);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) img_cart_one.getLayoutParams();
        params7.width = AppNetworkManager.screenWidth;
        params7.height = (int) ((1.16667) * AppNetworkManager.screenWidth);
        img_cart_one.setLayoutParams(params7);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) img_cart_two.getLayoutParams();
        params8.width = AppNetworkManager.screenWidth;
        params8.height = (int) ((0.9360) * AppNetworkManager.screenWidth);
        img_cart_two.setLayoutParams(params8);

        LinearLayout.LayoutParams params9 = (LinearLayout.LayoutParams) img_cart_three.getLayoutParams();
        params9.width = AppNetworkManager.screenWidth;
        params9.height = (int) ((0.76933) * AppNetworkManager.screenWidth);
        img_cart_three.setLayoutParams(params9);

        //京东的图片
        LinearLayout.LayoutParams params10 = (LinearLayout.LayoutParams) img_jd_one.getLayoutParams();
        params10.width = AppNetworkManager.screenWidth;
        params10.height = (int) ((1.38533) * AppNetworkManager.screenWidth);
        img_jd_one.setLayoutParams(params10);

        LinearLayout.LayoutParams params11 = (LinearLayout.LayoutParams) img_jd_two.getLayoutParams();
        params11.width = AppNetworkManager.screenWidth;
        params11.height = (int) ((1.258667) * AppNetworkManager.screenWidth);
        img_jd_two.setLayoutParams(params11);

        //拼多多的图片
        LinearLayout.LayoutParams params12 = (LinearLayout.LayoutParams) img_pdd_one.getLayoutParams();
        // The rl_pdd images reuse the same two ratios as the rl_jd images, so for the same screen
        // width both sections get identical heights.
        params12.width = AppNetworkManager.screenWidth;
        params12.height = (int) ((1.38533) * AppNetworkManager.screenWidth);
        img_pdd_one.setLayoutParams(params12);

        LinearLayout.LayoutParams params13 = (LinearLayout.LayoutParams) img_pdd_two.getLayoutParams();
        params13.width = AppNetworkManager.screenWidth;
        params13.height = (int) ((1.258667) * AppNetworkManager.screenWidth);
        img_pdd_two.setLayoutParams(params13);

        // Starts the sequential load chain at step 2. Once img_two is ready, img_three loads, then
        // img_four, img_five and img_six, which ends the chain with step -1. Each load starts only
        // after the previous one succeeds.
        loadImage(R.drawable.img_method_use2, 2, img_two);

        // getTop is only meaningful after layout, so the value is read inside a global layout
        // callback. The listener removes itself on its first call, so clickTop keeps that first
        // value even if ll_click later becomes GONE.
        ll_click.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                clickTop = ll_click.getTop();
                CommonUtils.log('i', "rl_click.getHeight()--" + ll_click.getHeight() + "--rl_click.getTop--" + ll_click.getTop());
                ll_click.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Same one-shot capture as for ll_click. Removing the listener keeps switchTop fixed at
        // the first layout's value.
        rl_switch.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                switchTop = rl_switch.getTop();
                CommonUtils.log('i', "rl_switch.getHeight()--" + rl_switch.getHeight() + "--rl_switch.getTop--" + rl_switch.getTop());
                rl_switch.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The threshold is the sum of the two recorded tops. For example, clickTop 300 and
        // switchTop 1200 give marge 1500: a scrollY of 1500 shows rl_switch_top, while 1499 hides
        // it. If a scroll arrives before both tops are recorded, marge may be 0 and any scrollY
        // shows the bar. ll_click is set GONE whichever branch runs.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            CommonUtils.log('i', "scrollView滑动的距离--" + scrollY);
            int marge = clickTop + switchTop;
            if (isTaoTab) {
                if (scrollY >= marge) {
                    rl_switch_top.setVisibility(View.VISIBLE);
                    ll_click.setVisibility(View.GONE);
                } else {
                    rl_switch_top.setVisibility(View.GONE);
                    ll_click.setVisibility(View.GONE);
                }
            }
        });

        // Each case shows one section, hides the other two and resets the scroll to the top.
        // isTaoTab is assigned before scrollTo, so a scroll callback from the reset sees the new
        // tab state. rb_two and rb_three hide rl_switch_top directly, because the scroll listener
        // stops updating it once isTaoTab is false.
        radion_group.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_one:
                    CommonUtils.log('i', "点击了---rb_one");
                    rl_tao.setVisibility(View.VISIBLE);
                    rl_jd.setVisibility(View.GONE);
                    rl_pdd.setVisibility(View.GONE);
                    isTaoTab = true;
                    scrollView.scrollTo(0, 0);
                    break;
                case R.id.rb_two:
                    CommonUtils.log('i', "点击了---rb_two");
                    rl_tao.setVisibility(View.GONE);
                    rl_switch_top.setVisibility(View.GONE);
                    rl_jd.setVisibility(View.VISIBLE);
                    rl_pdd.setVisibility(View.GONE);
                    isTaoTab = false;
                    scrollView.scrollTo(0, 0);
                    // Passing step 6 makes loadImage fetch img_jd_two after img_jd_one is ready.
                    // The loads run again each time rb_two is checked.
                    loadImage(R.drawable.img_jd_1, 6, img_jd_one);
                    break;
                case R.id.rb_three:
                    CommonUtils.log('i', "点击了---rb_three");
                    rl_tao.setVisibility(View.GONE);
                    rl_switch_top.setVisibility(View.GONE);
                    rl_jd.setVisibility(View.GONE);
                    rl_pdd.setVisibility(View.VISIBLE);
                    isTaoTab = false;
                    scrollView.scrollTo(0, 0);
                    // The rl_pdd images are loaded directly through ImageLoader, one after the
                    // other, rather than through the loadImage chain.
                    ImageLoader.loadResourceImage(this, R.drawable.img_pdd_1, img_pdd_one);
                    ImageLoader.loadResourceImage(this, R.drawable.img_pdd_2, img_pdd_two);
                    break;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce;
    }


    /**
     * Loads an image; once it is ready, the next image of the chain given by step is loaded.
     */
    public void loadImage(int url, final int step, ImageView imageView) {
        // Both callbacks return false, so Glide still applies its normal handling to the target:
        // it shows the image on success or the error state on failure. A failed load never reaches
        // onResourceReady, so the chain stops at that image.
        RequestListener simpleTarget = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // Maps the finished step to the next image and its step. Step -1, and any value
                // without a branch, ends the chain. Outside the chain, a view loads only once,
                // because each branch names a different target.
                if (step == 2) {
                    loadImage(R.drawable.img_method_use3, 3, img_three);
                } else if (step == 3) {
                    loadImage(R.drawable.img_method_use4, 4, img_four);
                } else if (step == 4) {
                    loadImage(R.drawable.img_method_use5, 5, img_five);
                } else if (step == 5) {
                    loadImage(R.drawable.img_method_use6, -1, img_six);
                } else if (step == 6) {
                    loadImage(R.drawable.img_jd_2, -1, img_jd_two);
                } else if (step == 8) {
                    loadImage(R.drawable.img_pdd_2, -1, img_pdd_two);
                }
                return false;
            }
        };
        // url holds a drawable resource id in every shown call. DiskCacheStrategy.RESOURCE keeps
        // only the decoded, transformed result in the disk cache. Going through Glide means each
        // load is asynchronous, and its listener fires later on the main thread.
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).listener(simpleTarget).into(imageView);
    }

    /**
     * ButterKnife routes clicks on these five ids to this method. The class also implements
     * View.OnClickListener, so the same method can serve a listener set by hand.
     */
    @OnClick({R.id.rl_top_quan, R.id.rl_top_cart, R.id.rl_bottom_quan, R.id.rl_bottom_cart, R.id.img_video})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The bottom bar first scrolls to a fixed y of 816 pixels, which is not scaled by
            // screenWidth, then selects ll_shop_cart. Both bars get the same look: img_1, the red
            // text colour and the shape_guide_ones and shape_guide_twos backgrounds, so they never
            // show different selections.
            case R.id.rl_bottom_cart:
                scrollView.scrollTo(0, 816);
                img_1.setImageResource(R.drawable.img_1);
                img_2.setImageResource(R.drawable.img_2_white);
                tv_bottom_quan.setTextColor(Color.parseColor("#fa263d"));
                tv_bottom_cart.setTextColor(Color.parseColor("#ffffff"));
                rl_top_quan.setBackgroundResource(R.drawable.shape_guide_ones);
                rl_top_cart.setBackgroundResource(R.drawable.shape_guide_twos);
                rl_bottom_quan.setBackgroundResource(R.drawable.shape_guide_ones);
                rl_bottom_cart.setBackgroundResource(R.drawable.shape_guide_twos);
                img_top_1.setImageResource(R.drawable.img_1);
                img_top_2.setImageResource(R.drawable.img_2_white);
                tv_top_quan.setTextColor(Color.parseColor("#fa263d"));
                tv_top_cart.setTextColor(Color.parseColor("#ffffff"));
                ll_quan.setVisibility(View.GONE);
                ll_shop_cart.setVisibility(View.VISIBLE);
                break;
            // Mirror of the cart case: the same fixed scroll, then ll_quan is selected and the
            // white and red colours and icons swap sides on both bars.
            case R.id.rl_bottom_quan:
                scrollView.scrollTo(0, 816);
                img_1.setImageResource(R.drawable.img_1_white);
                img_2.setImageResource(R.drawable.img_2);
                tv_bottom_quan.setTextColor(Color.parseColor("#ffffff"));
                tv_bottom_cart.setTextColor(Color.parseColor("#fa263d"));
                rl_top_quan.setBackgroundResource(R.drawable.shape_guide_one);
                rl_top_cart.setBackgroundResource(R.drawable.shape_guide_two);
                rl_bottom_quan.setBackgroundResource(R.drawable.shape_guide_one);
                rl_bottom_cart.setBackgroundResource(R.drawable.shape_guide_two);
                img_top_1.setImageResource(R.drawable.img_1_white);
                img_top_2.setImageResource(R.drawable.img_2);
                tv_top_quan.setTextColor(Color.parseColor("#ffffff"));
                tv_top_cart.setTextColor(Color.parseColor("#fa263d"));
                ll_quan.setVisibility(View.VISIBLE);
                ll_shop_cart.setVisibility(View.GONE);
                break;
            // Same visual state as the rl_bottom_cart case, but the scroll position is left
            // unchanged. Any change to the selected or unselected styling must be made in all four
            // cases to keep the bars consistent.
            case R.id.rl_top_cart:
                img_1.setImageResource(R.drawable.img_1);
                img_2.setImageResource(R.drawable.img_2_white);
                tv_bottom_quan.setTextColor(Color.parseColor("#fa263d"));
                tv_bottom_cart.setTextColor(Color.parseColor("#ffffff"));
                rl_top_quan.setBackgroundResource(R.drawable.shape_guide_ones);
                rl_top_cart.setBackgroundResource(R.drawable.shape_guide_twos);
                rl_bottom_quan.setBackgroundResource(R.drawable.shape_guide_ones);
                rl_bottom_cart.setBackgroundResource(R.drawable.shape_guide_twos);
                img_top_1.setImageResource(R.drawable.img_1);
                img_top_2.setImageResource(R.drawable.img_2_white);
                tv_top_quan.setTextColor(Color.parseColor("#fa263d"));
                tv_top_cart.setTextColor(Color.parseColor("#ffffff"));
                ll_quan.setVisibility(View.GONE);
                ll_shop_cart.setVisibility(View.VISIBLE);
                break;
            // Same visual state as the rl_bottom_quan case, without the scroll to 816.
            case R.id.rl_top_quan:
                img_1.setImageResource(R.drawable.img_1_white);
                img_2.setImageResource(R.drawable.img_2);
                tv_bottom_quan.setTextColor(Color.parseColor("#ffffff"));
                tv_bottom_cart.setTextColor(Color.parseColor("#fa263d"));
                rl_top_quan.setBackgroundResource(R.drawable.shape_guide_one);
                rl_top_cart.setBackgroundResource(R.drawable.shape_guide_two);
                rl_bottom_quan.setBackgroundResource(R.drawable.shape_guide_one);
                rl_bottom_cart.setBackgroundResource(R.drawable.shape_guide_two);
                img_top_1.setImageResource(R.drawable.img_1_white);
                img_top_2.setImageResource(R.drawable.img_2);
                tv_top_quan.setTextColor(Color.parseColor("#ffffff"));
                tv_top_cart.setTextColor(Color.parseColor("#fa263d"));
                ll_quan.setVisibility(View.VISIBLE);
                ll_shop_cart.setVisibility(View.GONE);
                break;
            // Opens the video screen on every tap, whatever the stored videos_play and has_play
            // values are.
            case R.id.img_video:
                startActivity(new Intent(IntroduceActivity.this, HomeViedeoActivity.class));
                break;
        }
    }

}
