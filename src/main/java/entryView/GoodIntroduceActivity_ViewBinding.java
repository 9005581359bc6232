/*
 * Connects a GoodIntroduceActivity to the views of its inflated layout. The constructor finds each
 * view under the given root by resource id, checks its type, and stores it in the matching field
 * of the activity. For clickable views it also installs a debouncing listener that forwards every
 * tap to the activity's single onClick(View). The private View fields keep the clickable views so
 * that unbind() can detach those listeners later. The constructor must run after the layout exists
 * and before the activity reads any bound field; unbind() reverses the work once, nulling every
 * activity field and listener, and throws if called again.
 */
package entryView;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.wang.avi.AVLoadingIndicatorView;
import com.xg.jx9k9.R;

import webview.MyWebView;

import widget.CircleImageView;
import widget.MyViewPager;
import widget.XgDetailBanner;

/**
 * As an Unbinder, this object is the handle for undoing the binding. It carries the activity
 * reference and the clickable views that unbind() needs; the activity's own fields hold everything
 * else.
 */
public class GoodIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared at the start of unbind(),
   * which treats a null here as proof that unbinding already happened.
   */
  private GoodIntroduceActivity target;

  /**
   * Each private View field from here down holds one view that received a click listener, kept
   * only so unbind() can remove that listener. Views that merely fill an activity field need no
   * reference here, because unbind() reaches them through the activity field itself.
   */
  private View imageShareView;

  private View taolijinView;

  private View commentView;

  private View markView;

  private View shopView;

  private View shopBottomView;

  private View videoView;

  private View originalPriceView;

  private View allowanceView;

  private View imgView;

  private View redBagBuyView;

  private View footTopView;

  private View reLoadView;

  private View howFanliView;

  private View couponNewView;

  private View fanliIntroduceView;

  private View yabiIntroduceView;

  private View allowanceNewView;

  private View bottomShareTipsView;

  private View tipsView;

  private View requestView;

  /**
   * Holds a view that gets a click listener but fills no activity field, so this reference is the
   * only handle unbind() has on it.
   */
  private View goShopView;

  /**
   * Also a click-only view with no activity field; like goShopView, its listener can be removed
   * only through this reference.
   */
  private View imageBackView;

  /**
   * Every lookup searches the view tree under source, and target must declare each field named
   * here with a compatible type. Binding runs top to bottom. If a required view is missing or has
   * the wrong class, the constructor throws partway: fields bound before that point stay set on
   * target, later ones stay untouched, and no Unbinder is returned to undo them.
   */
  public GoodIntroduceActivity_ViewBinding(final GoodIntroduceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and throws IllegalStateException if no view has it,
    // then checks the class and throws again if the cast fails. The quoted field description is
    // used only to build those messages.
    target.web_view_comment = Utils.findRequiredViewAsType(source, R.id.web_view_comment, "field 'web_view_comment'", WebView.class);
    // The id here (web_view) differs from the field name. The message quotes the field, so a
    // failure points at the Java name rather than the layout id.
    target.mMyWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mMyWebView'", WebView.class);
    target.tv_des_score = Utils.findRequiredViewAsType(source, R.id.tv_des_score, "field 'tv_des_score'", TextView.class);
    target.tv_des_level = Utils.findRequiredViewAsType(source, R.id.tv_des_level, "field 'tv_des_level'", TextView.class);
    target.tv_des_score_num = Utils.findRequiredViewAsType(source, R.id.tv_des_score_num, "field 'tv_des_score_num'", TextView.class);
    target.tv_service_score = Utils.findRequiredViewAsType(source, R.id.tv_service_score, "field 'tv_service_score'", TextView.class);
    target.tv_service_score_num = Utils.findRequiredViewAsType(source, R.id.tv_service_score_num, "field 'tv_service_score_num'", TextView.class);
    target.tv_service_level = Utils.findRequiredViewAsType(source, R.id.tv_service_level, "field 'tv_service_level'", TextView.class);
    target.tv_wuliu_score = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_score, "field 'tv_wuliu_score'", TextView.class);
    target.tv_wuliu_score_num = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_score_num, "field 'tv_wuliu_score_num'", TextView.class);
    target.tv_wuliu_level = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_level, "field 'tv_wuliu_level'", TextView.class);
    target.tv_shop_name = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
    target.tv_coupons_price = Utils.findRequiredViewAsType(source, R.id.tv_coupons_price, "field 'tv_coupons_price'", TextView.class);
    target.tv_red_bag_price = Utils.findRequiredViewAsType(source, R.id.tv_red_bag_price, "field 'tv_red_bag_price'", TextView.class);
    target.tv_renminbis = Utils.findRequiredViewAsType(source, R.id.tv_renminbis, "field 'tv_renminbis'", TextView.class);
    target.tv_my_shop = Utils.findRequiredViewAsType(source, R.id.tv_my_shop, "field 'tv_my_shop'", TextView.class);
    target.tv_make_allowance = Utils.findRequiredViewAsType(source, R.id.tv_make_allowance, "field 'tv_make_allowance'", TextView.class);
    target.img_shop_bottom = Utils.findRequiredViewAsType(source, R.id.img_shop_bottom, "field 'img_shop_bottom'", ImageView.class);
    // Another mismatch between id and field: tv_quan_price fills coupons_price, and on the next
    // line tv_quan_time fills tv_coupons_time. Renaming the layout id therefore means editing the
    // id here, not the field name.
    target.coupons_price = Utils.findRequiredViewAsType(source, R.id.tv_quan_price, "field 'coupons_price'", TextView.class);
    target.tv_coupons_time = Utils.findRequiredViewAsType(source, R.id.tv_quan_time, "field 'tv_coupons_time'", TextView.class);
    target.tv_coupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tv_coupons'", TextView.class);
    target.tv_original_prices = Utils.findRequiredViewAsType(source, R.id.tv_original_prices, "field 'tv_original_prices'", TextView.class);
    target.tv_sales_num = Utils.findRequiredViewAsType(source, R.id.tv_sales_num, "field 'tv_sales_num'", TextView.class);
    target.tv_tao_price = Utils.findRequiredViewAsType(source, R.id.tv_tao_price, "field 'tv_tao_price'", TextView.class);
    target.tv_taolijin_time = Utils.findRequiredViewAsType(source, R.id.tv_taolijin_time, "field 'tv_taolijin_time'", TextView.class);
    // Despite its tv_ prefix, tv_source is cast to ImageView. The layout's view with this id must
    // be an ImageView or a subclass, or the type check throws.
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", ImageView.class);
    target.img_shop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'img_shop'", ImageView.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", XgDetailBanner.class);
    // This id comes from the org.litepal R class rather than the app's R. The lookup succeeds only
    // if the view in the layout carries that same integer id.
    target.scrollView = Utils.findRequiredViewAsType(source, org.litepal.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.layout_title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layout_title'", RelativeLayout.class);
    target.img_mark = Utils.findRequiredViewAsType(source, R.id.img_mark, "field 'img_mark'", ImageView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
    // This local is reused for each view that is both stored and wired for clicks. It holds the
    // uncast View so the listener can be set on it after the typed cast.
    View view;
    // findRequiredView returns a plain View with no type check. The message names both the field
    // and onClick because this one id serves both purposes.
    view = Utils.findRequiredView(source, R.id.imagebutton_share, "field 'imagebutton_share' and method 'onClick'");
    // castView performs the type check separately, so a view of the wrong class fails here with
    // the field's name in the message.
    target.imagebutton_share = Utils.castView(view, R.id.imagebutton_share, "field 'imagebutton_share'", ImageView.class);
    // Stored so that unbind() can later detach the listener installed just below.
    imageShareView = view;
    // DebouncingOnClickListener shares one enabled flag across all of its instances and re-enables
    // it by posting to the main thread. A second tap on any wired view before that post runs is
    // dropped rather than delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every wired view forwards to the same target.onClick, so the activity has to tell the
        // views apart by v's id. The anonymous class captures target, so this listener keeps the
        // activity reachable from the view until unbind() clears it.
        target.onClick(v);
      }
    });
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.tv_price_source = Utils.findRequiredViewAsType(source, R.id.tv_price_source, "field 'tv_price_source'", TextView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_taolijin, "field 'rl_taolijin' and method 'onClick'");
    target.rl_taolijin = Utils.castView(view, R.id.rl_taolijin, "field 'rl_taolijin'", RelativeLayout.class);
    taolijinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same forwarding as the share button. The click reaches onClick with this view as the
        // argument, so its id is what separates it from the other wired views.
        target.onClick(v);
      }
    });
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rl_comment' and method 'onClick'");
    target.rl_comment = Utils.castView(view, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_center_des = Utils.findRequiredViewAsType(source, R.id.rl_center_des, "field 'rl_center_des'", RelativeLayout.class);
    // The ids avi and apply_tabs fill av_loading and mPageTabs. These are two more places where
    // the layout id and the field name differ.
    target.av_loading = Utils.findRequiredViewAsType(source, R.id.avi, "field 'av_loading'", AVLoadingIndicatorView.class);
    target.mPageTabs = Utils.findRequiredViewAsType(source, R.id.apply_tabs, "field 'mPageTabs'", SlidingTabLayout.class);
    // Checked against the MyViewPager class rather than a plain pager, so the layout must use that
    // exact type or a subclass for this id.
    target.recommond_viewpager = Utils.findRequiredViewAsType(source, R.id.recommond_viewpager, "field 'recommond_viewpager'", MyViewPager.class);
    target.rl_recommond = Utils.findRequiredViewAsType(source, R.id.rl_recommond, "field 'rl_recommond'", RelativeLayout.class);
    target.rl_video_content = Utils.findRequiredViewAsType(source, R.id.rl_video_content, "field 'rl_video_content'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_mark, "field 'rl_mark' and method 'onClick'");
    target.rl_mark = Utils.castView(view, R.id.rl_mark, "field 'rl_mark'", RelativeLayout.class);
    markView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rl_shop' and method 'onClick'");
    target.rl_shop = Utils.castView(view, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredView without a class argument suits view_divider2, whose field is a plain View.
    // Any view type with this id is accepted, and only a missing view throws.
    target.view_divider2 = Utils.findRequiredView(source, R.id.view_divider2, "field 'view_divider2'");
    view = Utils.findRequiredView(source, R.id.rl_shop_bottom, "field 'rl_shop_bottom' and method 'onClick'");
    target.rl_shop_bottom = Utils.castView(view, R.id.rl_shop_bottom, "field 'rl_shop_bottom'", RelativeLayout.class);
    shopBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_red_bag_price_top = Utils.findRequiredViewAsType(source, R.id.rl_red_bag_price_top, "field 'rl_red_bag_price_top'", RelativeLayout.class);
    // The id tv_my_save fills the field tv_save. The mismatch matters only when renaming one side.
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_my_save, "field 'tv_save'", TextView.class);
    target.tv_mark_num = Utils.findRequiredViewAsType(source, R.id.tv_mark_num, "field 'tv_mark_num'", TextView.class);
    target.rl_botton_viedo_or_img = Utils.findRequiredViewAsType(source, R.id.rl_botton_viedo_or_img, "field 'rl_botton_viedo_or_img'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_video, "field 'rl_video' and method 'onClick'");
    target.rl_video = Utils.castView(view, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The private reference is called originalPriceView while the id and field use
    // rl_orgianl_price. Only the R.id value affects the lookup.
    view = Utils.findRequiredView(source, R.id.rl_orgianl_price, "field 'rl_orgianl_price' and method 'onClick'");
    target.rl_orgianl_price = Utils.castView(view, R.id.rl_orgianl_price, "field 'rl_orgianl_price'", RelativeLayout.class);
    originalPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_allowance, "field 'rl_allowance' and method 'onClick'");
    target.rl_allowance = Utils.castView(view, R.id.rl_allowance, "field 'rl_allowance'", RelativeLayout.class);
    allowanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_img, "field 'rl_img' and method 'onClick'");
    target.rl_img = Utils.castView(view, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_red_bag_buy, "field 'rl_red_bag_buy' and method 'onClick'");
    target.rl_red_bag_buy = Utils.castView(view, R.id.rl_red_bag_buy, "field 'rl_red_bag_buy'", RelativeLayout.class);
    redBagBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_video = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'img_video'", ImageView.class);
    // An ImageView wired for clicks follows the same pattern as the layouts: uncast lookup, typed
    // cast, stored reference, then the listener.
    view = Utils.findRequiredView(source, R.id.img_foot_top, "field 'img_foot_top' and method 'onClick'");
    target.img_foot_top = Utils.castView(view, R.id.img_foot_top, "field 'img_foot_top'", ImageView.class);
    footTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_img = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tv_img'", TextView.class);
    target.tv_red_bag_buy = Utils.findRequiredViewAsType(source, R.id.tv_red_bag_buy, "field 'tv_red_bag_buy'", TextView.class);
    target.tv_original_price_buy = Utils.findRequiredViewAsType(source, R.id.tv_original_price_buy, "field 'tv_original_price_buy'", TextView.class);
    target.img_guid1 = Utils.findRequiredViewAsType(source, R.id.img_guid1, "field 'img_guid1'", ImageView.class);
    target.img_guid2 = Utils.findRequiredViewAsType(source, R.id.img_guid2, "field 'img_guid2'", ImageView.class);
    target.img_guid3 = Utils.findRequiredViewAsType(source, R.id.img_guid3, "field 'img_guid3'", ImageView.class);
    target.rl_guid_bg = Utils.findRequiredViewAsType(source, R.id.rl_guid_bg, "field 'rl_guid_bg'", RelativeLayout.class);
    target.rl_error = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'rl_error'", RelativeLayout.class);
    // The view under rl_error that takes a click. Like every other wired view, its tap arrives at
    // target.onClick with this view as the argument.
    view = Utils.findRequiredView(source, R.id.tv_re_laoad, "field 'tv_re_laoad' and method 'onClick'");
    target.tv_re_laoad = Utils.castView(view, R.id.tv_re_laoad, "field 'tv_re_laoad'", TextView.class);
    reLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id ll_bottom fills the field ll_bottoms.
    target.ll_bottoms = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottoms'", LinearLayout.class);
    // This view is cast to MyWebView, while web_view above is only checked as WebView. Only this
    // id must hold the MyWebView subclass.
    target.web_view_updata_code = Utils.findRequiredViewAsType(source, R.id.web_view_updata_code, "field 'web_view_updata_code'", MyWebView.class);
    target.rl_tag_fanli = Utils.findRequiredViewAsType(source, R.id.rl_tag_fanli, "field 'rl_tag_fanli'", RelativeLayout.class);
    target.rl_top_tips = Utils.findRequiredViewAsType(source, R.id.rl_top_tips, "field 'rl_top_tips'", RelativeLayout.class);
    target.tv_fanli = Utils.findRequiredViewAsType(source, R.id.tv_fanli, "field 'tv_fanli'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_how_fanli, "field 'tv_how_fanli' and method 'onClick'");
    target.tv_how_fanli = Utils.castView(view, R.id.tv_how_fanli, "field 'tv_how_fanli'", TextView.class);
    howFanliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_web_comment = Utils.findRequiredViewAsType(source, R.id.rl_web_comment, "field 'rl_web_comment'", RelativeLayout.class);
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    // Checked against CircleImageView, so a plain ImageView under this id would fail the cast
    // check.
    target.img_comment_head = Utils.findRequiredViewAsType(source, R.id.img_comment_head, "field 'img_comment_head'", CircleImageView.class);
    target.tv_sheng_title = Utils.findRequiredViewAsType(source, R.id.tv_sheng_title, "field 'tv_sheng_title'", TextView.class);
    target.tv_sheng_tips = Utils.findRequiredViewAsType(source, R.id.tv_sheng_tips, "field 'tv_sheng_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_coupon_new, "field 'rl_coupon_new' and method 'onClick'");
    target.rl_coupon_new = Utils.castView(view, R.id.rl_coupon_new, "field 'rl_coupon_new'", RelativeLayout.class);
    couponNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_quan_name = Utils.findRequiredViewAsType(source, R.id.tv_quan_name, "field 'tv_quan_name'", TextView.class);
    target.tv_coupon_title = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tv_coupon_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_coupon_price_new = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_new, "field 'tv_coupon_price_new'", TextView.class);
    target.rl_fanli_new = Utils.findRequiredViewAsType(source, R.id.rl_fanli_new, "field 'rl_fanli_new'", RelativeLayout.class);
    target.tv_fanli_name = Utils.findRequiredViewAsType(source, R.id.tv_fanli_name, "field 'tv_fanli_name'", TextView.class);
    target.tv_fanli_title = Utils.findRequiredViewAsType(source, R.id.tv_fanli_title, "field 'tv_fanli_title'", TextView.class);
    target.tv_fanli_num = Utils.findRequiredViewAsType(source, R.id.tv_fanli_num, "field 'tv_fanli_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fanli_introduce, "field 'tv_fanli_introduce' and method 'onClick'");
    target.tv_fanli_introduce = Utils.castView(view, R.id.tv_fanli_introduce, "field 'tv_fanli_introduce'", TextView.class);
    fanliIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_yabi = Utils.findRequiredViewAsType(source, R.id.rl_yabi, "field 'rl_yabi'", RelativeLayout.class);
    target.tv_yabi_name = Utils.findRequiredViewAsType(source, R.id.tv_yabi_name, "field 'tv_yabi_name'", TextView.class);
    target.tv_yabi_title = Utils.findRequiredViewAsType(source, R.id.tv_yabi_title, "field 'tv_yabi_title'", TextView.class);
    target.tv_yabi_num = Utils.findRequiredViewAsType(source, R.id.tv_yabi_num, "field 'tv_yabi_num'", TextView.class);
    target.tv_yabi_tip = Utils.findRequiredViewAsType(source, R.id.tv_yabi_tip, "field 'tv_yabi_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yabi_introduce, "field 'tv_yabi_introduce' and method 'onClick'");
    target.tv_yabi_introduce = Utils.castView(view, R.id.tv_yabi_introduce, "field 'tv_yabi_introduce'", TextView.class);
    yabiIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_allowance_name = Utils.findRequiredViewAsType(source, R.id.tv_allowance_name, "field 'tv_allowance_name'", TextView.class);
    target.tv_allowance = Utils.findRequiredViewAsType(source, R.id.tv_allowance, "field 'tv_allowance'", TextView.class);
    target.tv_allowance_deadline = Utils.findRequiredViewAsType(source, R.id.tv_allowance_deadline, "field 'tv_allowance_deadline'", TextView.class);
    target.tv_allowance_top_tips = Utils.findRequiredViewAsType(source, R.id.tv_allowance_top_tips, "field 'tv_allowance_top_tips'", TextView.class);
    target.tv_allowance_price_new = Utils.findRequiredViewAsType(source, R.id.tv_allowance_price_new, "field 'tv_allowance_price_new'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_allowance_new, "field 'rl_allowance_new' and method 'onClick'");
    target.rl_allowance_new = Utils.castView(view, R.id.rl_allowance_new, "field 'rl_allowance_new'", RelativeLayout.class);
    allowanceNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_center_info = Utils.findRequiredViewAsType(source, R.id.rl_center_info, "field 'rl_center_info'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_share_tips, "field 'rl_bottom_share_tips' and method 'onClick'");
    target.rl_bottom_share_tips = Utils.castView(view, R.id.rl_bottom_share_tips, "field 'rl_bottom_share_tips'", RelativeLayout.class);
    bottomShareTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_share_bottom_tips = Utils.findRequiredViewAsType(source, R.id.tv_share_bottom_tips, "field 'tv_share_bottom_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tips, "field 'rl_tips' and method 'onClick'");
    target.rl_tips = Utils.castView(view, R.id.rl_tips, "field 'rl_tips'", RelativeLayout.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_str1 = Utils.findRequiredViewAsType(source, R.id.tv_str1, "field 'tv_str1'", TextView.class);
    target.tv_str2 = Utils.findRequiredViewAsType(source, R.id.tv_str2, "field 'tv_str2'", TextView.class);
    target.tv_str3 = Utils.findRequiredViewAsType(source, R.id.tv_str3, "field 'tv_str3'", TextView.class);
    target.tv_coupon_remain_time = Utils.findRequiredViewAsType(source, R.id.tv_coupon_remain_time, "field 'tv_coupon_remain_time'", TextView.class);
    target.tv_coupon_remain_time2 = Utils.findRequiredViewAsType(source, R.id.tv_coupon_remain_time2, "field 'tv_coupon_remain_time2'", TextView.class);
    // Despite its rl_ prefix, rl_count_time is checked against LinearLayout. The layout must use a
    // LinearLayout or a subclass for this id.
    target.rl_count_time = Utils.findRequiredViewAsType(source, R.id.rl_count_time, "field 'rl_count_time'", LinearLayout.class);
    // Each of these views is a separate required lookup. Removing any single one from the layout
    // makes the whole binding throw at this point.
    target.tv_tian0 = Utils.findRequiredViewAsType(source, R.id.tv_tian0, "field 'tv_tian0'", TextView.class);
    target.tv_tian1 = Utils.findRequiredViewAsType(source, R.id.tv_tian1, "field 'tv_tian1'", TextView.class);
    target.tv_shi0 = Utils.findRequiredViewAsType(source, R.id.tv_shi0, "field 'tv_shi0'", TextView.class);
    target.tv_shi1 = Utils.findRequiredViewAsType(source, R.id.tv_shi1, "field 'tv_shi1'", TextView.class);
    target.tv_fen0 = Utils.findRequiredViewAsType(source, R.id.tv_fen0, "field 'tv_fen0'", TextView.class);
    target.tv_fen1 = Utils.findRequiredViewAsType(source, R.id.tv_fen1, "field 'tv_fen1'", TextView.class);
    target.tv_maio0 = Utils.findRequiredViewAsType(source, R.id.tv_maio0, "field 'tv_maio0'", TextView.class);
    target.tv_maio1 = Utils.findRequiredViewAsType(source, R.id.tv_maio1, "field 'tv_maio1'", TextView.class);
    // The id tv_haomaio1, without the inner underscore, fills the field tv_hao_maio1.
    target.tv_hao_maio1 = Utils.findRequiredViewAsType(source, R.id.tv_haomaio1, "field 'tv_hao_maio1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_request, "field 'rl_request' and method 'onClick'");
    target.rl_request = Utils.castView(view, R.id.rl_request, "field 'rl_request'", RelativeLayout.class);
    requestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_request_list = Utils.findRequiredViewAsType(source, R.id.ll_request_list, "field 'll_request_list'", LinearLayout.class);
    target.tv_request_num = Utils.findRequiredViewAsType(source, R.id.tv_request_num, "field 'tv_request_num'", TextView.class);
    // Bound for clicks only: no activity field receives this view, so the description names just
    // the method, and goShopView is its sole reference.
    view = Utils.findRequiredView(source, R.id.tv_go_shop, "method 'onClick'");
    goShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imageview_back is a different id from img_back above. img_back only fills a field and gets
    // no listener, while this one only gets a listener.
    view = Utils.findRequiredView(source, R.id.imageview_back, "method 'onClick'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Meant to run once per binding. Afterwards every bound activity field is null, so activity code
   * that reaches those fields after unbinding will find null.
   */
  @Override
  public void unbind() {
    GoodIntroduceActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched. If a later step throws, a repeated call is still
    // refused.
    this.target = null;

    // Nulls each field the constructor assigned, using the local copy of target. The two
    // click-only views have no activity field, so they appear only in the listener section below.
    target.web_view_comment = null;
    target.mMyWebView = null;
    target.tv_des_score = null;
    target.tv_des_level = null;
    target.tv_des_score_num = null;
    target.tv_service_score = null;
    target.tv_service_score_num = null;
    target.tv_service_level = null;
    target.tv_wuliu_score = null;
    target.tv_wuliu_score_num = null;
    target.tv_wuliu_level = null;
    target.tv_shop_name = null;
    target.tv_title = null;
    target.text_title = null;
    target.tv_coupons_price = null;
    target.tv_red_bag_price = null;
    target.tv_renminbis = null;
    target.tv_my_shop = null;
    target.tv_make_allowance = null;
    target.img_shop_bottom = null;
    target.coupons_price = null;
    target.tv_coupons_time = null;
    target.tv_coupons = null;
    target.tv_original_prices = null;
    target.tv_sales_num = null;
    target.tv_tao_price = null;
    target.tv_taolijin_time = null;
    target.tv_source = null;
    target.img_shop = null;
    target.mBannerView = null;
    target.scrollView = null;
    target.layout_title = null;
    target.img_mark = null;
    target.img_back = null;
    target.imagebutton_share = null;
    target.img_logo = null;
    target.tv_price_source = null;
    target.rl_coupon = null;
    target.rl_taolijin = null;
    target.rl_loading = null;
    target.rl_comment = null;
    target.rl_center_des = null;
    target.av_loading = null;
    target.mPageTabs = null;
    target.recommond_viewpager = null;
    target.rl_recommond = null;
    target.rl_video_content = null;
    target.rl_mark = null;
    target.rl_shop = null;
    target.view_divider2 = null;
    target.rl_shop_bottom = null;
    target.rl_red_bag_price_top = null;
    target.tv_save = null;
    target.tv_mark_num = null;
    target.rl_botton_viedo_or_img = null;
    target.rl_video = null;
    target.rl_orgianl_price = null;
    target.rl_allowance = null;
    target.rl_img = null;
    target.rl_red_bag_buy = null;
    target.img_video = null;
    target.img_foot_top = null;
    target.tv_video = null;
    target.tv_img = null;
    target.tv_red_bag_buy = null;
    target.tv_original_price_buy = null;
    target.img_guid1 = null;
    target.img_guid2 = null;
    target.img_guid3 = null;
    target.rl_guid_bg = null;
    target.rl_error = null;
    target.tv_re_laoad = null;
    target.ll_bottoms = null;
    target.web_view_updata_code = null;
    target.rl_tag_fanli = null;
    target.rl_top_tips = null;
    target.tv_fanli = null;
    target.tv_how_fanli = null;
    target.rl_web_comment = null;
    target.tv_comment = null;
    target.tv_comment_num = null;
    target.tv_nick_name = null;
    target.img_comment_head = null;
    target.tv_sheng_title = null;
    target.tv_sheng_tips = null;
    target.rl_coupon_new = null;
    target.tv_quan_name = null;
    target.tv_coupon_title = null;
    target.tv_time = null;
    target.tv_coupon_price_new = null;
    target.rl_fanli_new = null;
    target.tv_fanli_name = null;
    target.tv_fanli_title = null;
    target.tv_fanli_num = null;
    target.tv_fanli_introduce = null;
    target.rl_yabi = null;
    target.tv_yabi_name = null;
    target.tv_yabi_title = null;
    target.tv_yabi_num = null;
    target.tv_yabi_tip = null;
    target.tv_yabi_introduce = null;
    target.tv_allowance_name = null;
    target.tv_allowance = null;
    target.tv_allowance_deadline = null;
    target.tv_allowance_top_tips = null;
    target.tv_allowance_price_new = null;
    target.rl_allowance_new = null;
    target.rl_center_info = null;
    target.rl_bottom_share_tips = null;
    target.tv_share_bottom_tips = null;
    target.rl_tips = null;
    target.tv_str1 = null;
    target.tv_str2 = null;
    target.tv_str3 = null;
    target.tv_coupon_remain_time = null;
    target.tv_coupon_remain_time2 = null;
    target.rl_count_time = null;
    target.tv_tian0 = null;
    target.tv_tian1 = null;
    target.tv_shi0 = null;
    target.tv_shi1 = null;
    target.tv_fen0 = null;
    target.tv_fen1 = null;
    target.tv_maio0 = null;
    target.tv_maio1 = null;
    target.tv_hao_maio1 = null;
    target.rl_request = null;
    target.ll_request_list = null;
    target.tv_request_num = null;

    // Removing each listener drops the target reference captured by its anonymous class, and
    // nulling the field drops this object's hold on the view. The fields are dereferenced without
    // a null check, which relies on the constructor having finished.
    imageShareView.setOnClickListener(null);
    imageShareView = null;
    taolijinView.setOnClickListener(null);
    taolijinView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    markView.setOnClickListener(null);
    markView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    shopBottomView.setOnClickListener(null);
    shopBottomView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    originalPriceView.setOnClickListener(null);
    originalPriceView = null;
    allowanceView.setOnClickListener(null);
    allowanceView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    redBagBuyView.setOnClickListener(null);
    redBagBuyView = null;
    footTopView.setOnClickListener(null);
    footTopView = null;
    reLoadView.setOnClickListener(null);
    reLoadView = null;
    howFanliView.setOnClickListener(null);
    howFanliView = null;
    couponNewView.setOnClickListener(null);
    couponNewView = null;
    fanliIntroduceView.setOnClickListener(null);
    fanliIntroduceView = null;
    yabiIntroduceView.setOnClickListener(null);
    yabiIntroduceView = null;
    allowanceNewView.setOnClickListener(null);
    allowanceNewView = null;
    bottomShareTipsView.setOnClickListener(null);
    bottomShareTipsView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
    requestView.setOnClickListener(null);
    requestView = null;
    // The click-only views are cleared here too, since these fields are the only way to reach
    // their listeners.
    goShopView.setOnClickListener(null);
    goShopView = null;
    // The last listener removed. After this, neither this object nor any view it wired keeps a
    // reference to the activity through the binding.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
