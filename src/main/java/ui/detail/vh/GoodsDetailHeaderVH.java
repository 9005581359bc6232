/*
 * Fills the goods detail header in one of two modes. If bindData gets a video bean with a
 * non-empty URL, a ViewPager shows a VideoFragment on page 0 and a ScrollImageFragment holding
 * every banner image on page 1, and a video/image tab bar follows the selected page; otherwise an
 * auto-scrolling XgDetailBanner shows the images. The ScrollImageFragment reports its inner image
 * index through onPageChanged, which rewrites the "n/total" counter from imageCount. pauseVideo
 * and playVideo let the host pause or resume the video and do nothing in banner mode.
 */
package ui.detail.vh;

import adapter.GoodsDetailViewPagerAdapter;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.model.GoodsDetailVideoBean;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xg.jx9k9.R;

import fragment.ScrollImageFragment;

import java.util.ArrayList;
import java.util.List;

import manage.AppNetworkManager;

import ui.detail.GoodsDetailNewActivity;
import ui.detail.fragment.VideoFragment;

import util.log.Logger;

import widget.XgDetailBanner;

public class GoodsDetailHeaderVH extends RecyclerView.ViewHolder implements ScrollImageFragment.PageListener{

    @BindView(R.id.rl_goods_detail_header)
    RelativeLayout rl_goods_detail_header;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.banner)
    XgDetailBanner banner;
    @BindView(R.id.rl_bottom_video_and_img)
    View rl_bottom_video_and_img;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.img_video)
    ImageView img_video;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.rl_img)
    RelativeLayout rl_img;
    @BindView(R.id.tv_img)
    TextView tv_img;
    /**
     * ViewPager pages in order: the video at index 0 and the image scroller at index 1; filled
     * only in video mode.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private VideoFragment videoFragment;
    private ScrollImageFragment scrollFragment;
    /**
     * Number of banner images, the total shown in the "n/total" image counter; set only in video
     * mode.
     */
    private int imageCount;
    private GoodsDetailViewPagerAdapter pagerAdapter;
    /**
     * Set by bindData; the page callbacks read colour resources through it, so they rely on
     * bindData having run first.
     */
    private GoodsDetailNewActivity activity;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onPageSelected(int i) {
            if (fragments==null)
                return;
            // Page 0 is the video: highlight the video tab and reset the image tab to its plain
            // label.
            if (i == 0) {
                rl_video.setBackgroundResource(R.drawable.shape_video_select);
                tv_video.setTextColor(activity.getResources().getColor(R.color.white));
                img_video.setBackgroundResource(R.drawable.img_video_select);

                rl_img.setBackgroundResource(R.drawable.shape_video_unselect);
                tv_img.setText("图片");
                tv_img.setTextColor(activity.getResources().getColor(R.color.black_des));
            } else {
                rl_video.setBackgroundResource(R.drawable.shape_video_unselect);
                tv_video.setTextColor(activity.getResources().getColor(R.color.black_des));
                img_video.setBackgroundResource(R.drawable.img_video_unselect);

                rl_img.setBackgroundResource(R.drawable.shape_video_select);
                // There are two pages, so this branch sees i = 1 and shows, for five images, "1/5"
                // until onPageChanged reports the inner image.
                tv_img.setText(i+"/"+imageCount);
                tv_img.setTextColor(activity.getResources().getColor(R.color.white));
            }

            //滑动vp的时候，要注意控制暂停和播放
            Fragment fragment = fragments.get(i);
            // In video mode, the only mode that registers this listener, index 0 always holds the
            // VideoFragment, so the cast below holds.
            if(fragment instanceof VideoFragment) {
                Logger.log("mOnPageChangeListener --VideoFragment%s",i);
                ((VideoFragment)fragment).resume();
            }else if(fragment instanceof ScrollImageFragment) {
                Logger.log("mOnPageChangeListener--ScrollImageFragment%s",i);
                ((VideoFragment)fragments.get(0)).pause();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    public GoodsDetailHeaderVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The height comes from AppNetworkManager.screenWidth.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AppNetworkManager.screenWidth);
        // The header is as tall as the screen is wide, which makes it square when the list spans
        // the full screen width.
        rl_goods_detail_header.setLayoutParams(layoutParams);
    }

    /**
     * A non-null bean with a non-empty URL selects video mode; anything else selects banner mode.
     * banners is dereferenced by the log line before any null check, so callers must pass a
     * non-null list.
     */
    public void bindData(GoodsDetailNewActivity activity, GoodsDetailVideoBean videoBean, ArrayList<String> banners) {
        this.activity=activity;
        Logger.log("show banner images:%s",banners.toString());
        if(videoBean!=null && !TextUtils.isEmpty(videoBean.getUrl())) {
            Logger.log("show video goods detail...");
            banner.setVisibility(View.GONE);
            viewpager.setVisibility(View.VISIBLE);
            viewpager.addOnPageChangeListener(pageChangeListener);
            // With five images the limit is 6, above the two pages held, so neither fragment is
            // torn down off screen and the video keeps its state while swiping.
            viewpager.setOffscreenPageLimit(banners.size()+1);

            videoFragment= VideoFragment.newInstance(videoBean.getUrl(), videoBean.getImg());
            fragments.add(videoFragment);
            scrollFragment = ScrollImageFragment.newInstance(banners);
            // The scroller reports its inner image position back to onPageChanged.
            scrollFragment.setPageListener(this);
            fragments.add(scrollFragment);
            imageCount = banners.size();

            // The pages are hosted by the activity's support fragment manager.
            pagerAdapter = new GoodsDetailViewPagerAdapter(activity.getSupportFragmentManager(), fragments);
            viewpager.setAdapter(pagerAdapter);

            rl_bottom_video_and_img.setVisibility(View.VISIBLE);
            // Start with the video tab highlighted, matching page 0, which the ViewPager shows
            // first.
            tv_video.setTextColor(activity.getResources().getColor(R.color.white));
            img_video.setBackgroundResource(R.drawable.img_video_select);
        }else {
            banner.setVisibility(View.VISIBLE);
            viewpager.setVisibility(View.GONE);
            rl_bottom_video_and_img.setVisibility(View.GONE);

            // An empty list leaves the banner visible but never set up.
            if (banners != null&&banners.size()>0) {
                // A single image gets neither auto scroll nor an indicator.
                if(banners.size()<=1){
                    banner.setAutoScrollEnable(false);
                    banner.setIndicatorShow(false);
                } else {
                    banner.setAutoScrollEnable(true);
                    banner.setIndicatorShow(true);
                }
                // Setup runs 300 ms later on the UI thread through the banner's view, with the
                // same list.
                banner.postDelayed(() -> setupBanner(banners), 300);
            }
        }
    }

    /**
     * Feeds the list to the banner, uses a scale animation for the selected page and starts
     * scrolling.
     */
    private void setupBanner(ArrayList banners) {
        banner.setSource(banners).setSelectAnimClass(com.flyco.banner.anim.scale.ScaleAnimator.class).startScroll();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onPageChanged(int position) {
        Logger.log("position change: %d", position);
        tv_img.setText(position+"/"+imageCount);
        tv_img.setTextColor(activity.getResources().getColor(R.color.white));
    }

    /**
     * videoFragment stays null in banner mode, so this and playVideo do nothing there.
     */
    public void pauseVideo() {
        if(videoFragment!=null)
            videoFragment.pause();
    }

    public void playVideo() {
        if(videoFragment!=null)
            videoFragment.resume();
    }

}
