package ui.home;

import adapter.FragmentsAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.HomeApi;
import api.callback.SimpleResultCallback;
import api.model.HomeMenuBean;
import api.model.HomeMenuChildBean;
import api.model.Response;

import app.ConfigCache;

import butterknife.BindView;
import butterknife.OnClick;

import callback.AppBarStateChangeListener;
import callback.SimpleLoginCallback;

import com.ali.auth.third.core.context.KernelContext;
import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.model.TabSelectListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.DateUtil;
import common.ItemJumper;
import common.ConfigPrefs;
import common.StatisticsUtil;
import common.TradeHelper;

import entryView.AppStoreConfig;
import entryView.HomeViedeoActivity;
import entryView.IntroduceActivity;
import entryView.MyIntegralActivity;
import entryView.NormalLoginActivity;
import entryView.SearchActivity;
import entryView.base.BaseActivity;

import fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javaBean.ConfigInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

import network.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.GoodsDetailEvent;
import ui.common.fragment.CommonFragment;
import ui.common.fragment.CommonHomeFragment;
import ui.util.AppNavigator;
import ui.util.UserSession;
import ui.widget.MyRefreshHeader;

import util.log.Logger;

import webview.MyWebView;

import widget.CircleImageView;
import widget.CountNumberView;
import widget.NoScrollViewPager;
import widget.PercentProgressBar;
import widget.TipPopup;
import widget.popup.NavMenuPopup;

public class HomeFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, AppStoreConfig {
  @BindView(R.id.icon_navigation)
  ImageView icon_navigation;
  @BindView(R.id.layout_group_entry)
  View layout_group_entry;
  @BindView(R.id.edit_search)
  EditText mEtSearch;
  @BindView(R.id.homepage_toolbar)
  Toolbar mToolbar;
  @BindView(R.id.progressbar)
  PercentProgressBar mProgressTextBar;
  @BindView(R.id.circle_iv_top)
  CircleImageView mIvTop;
  @BindView(R.id.refreshLayout)
  RefreshLayout refreshLayout;
  @BindView(R.id.empty_view)
  View empty_view;
  @BindView(R.id.tv_re_laoad)
  View tv_re_laoad;
  @BindView(R.id.img_video_guide)
  ImageView img_video_guide;
  @BindView(R.id.rl_video)
  RelativeLayout rl_video;
  @BindView(R.id.rl_head)
  RelativeLayout rl_head;
  @BindView(R.id.rl_search)
  RelativeLayout rl_search;
  @BindView(R.id.rl_video_head)
  RelativeLayout rl_video_head;
  @BindView(R.id.rl_video_door)
  RelativeLayout rl_video_door;
  @BindView(R.id.loading_anim)
  ImageView loading_anim;
  @BindView(R.id.page_loading_view)
  View page_loading_view;
  @BindView(R.id.views)
  View views;
  @BindView(R.id.tv_red_bag_num)
  CountNumberView tv_red_bag_num;
  @BindView(R.id.tv_quan_num)
  CountNumberView tv_quan_num;
  @BindView(R.id.img_home_sign)
  ImageView img_home_sign;
  @BindView(R.id.rl_bottom_tips)
  RelativeLayout rl_bottom_tips;
  @BindView(R.id.rl_bottom_login)
  RelativeLayout rl_bottom_login;
  @BindView(R.id.rl_memu)
  RelativeLayout rl_memu;
  @BindView(R.id.rl_home_head)
  RelativeLayout rl_home_head;
  @BindView(R.id.iv_switch_view)
  ImageView mIvSwitchView;
  @BindView(R.id.collapsing_toolbar)
  CollapsingToolbarLayout collapsing_toolbar;
  @BindView(R.id.app_bar_layout)
  AppBarLayout mAppBarLayout;
  @BindView(R.id.img_red_bag)
  ImageView img_red_bag;
  @BindView(R.id.img_logo)
  ImageView img_logo;
  @BindView(R.id.tv_login_tips)
  TextView tv_login_tips;
  @BindView(R.id.web_view_updata_code)
  MyWebView web_view_updata_code;
  String pageType = "";
  int defaultIndex = -1;
  private Handler handler3 = new Handler();
  private List<HomeMenuBean> menuList = new ArrayList<>();
  private List<String> logoUrls = new ArrayList<>();
  private List<String> logoFlags = new ArrayList<>();
  private List<String> menuNames = new ArrayList<>();
  private String userMobile; //用户手机号码
  private boolean hasNetwork = false;
  private HomeReceiver homeReceiver; //首页广播
  protected NoScrollViewPager viewPager ;
  int syncCartCount = 0;
  int syncOrderCount = 0;
  protected PtrFrameLayout ptrLayout = null;
  private final int loginCodeWhat = 1987;
  private final long refreshDelay = 2000;
  private List<HomeMenuBean> menuBeans;
  private List<HomeMenuBean> popupMenuBeans = new ArrayList<>();
  private boolean hasMapEntries;
  private String navValue;
  private AnimationDrawable loadingAnimation;
  private boolean adapterReady;
  private WebViewClient webViewClient;
  private WebChromeClient webChromeClient;
  private TipPopup tipPopup;
  int verticalOffset;
  boolean firstLoad = true;

  @Override
  protected void onMessage(Message msg) {
    super.onMessage(msg);
    if (msg.what == 20) {
      if (tipPopup != null) {
        tipPopup.dismiss();
      }
    } else if (msg.what == loginCodeWhat) {
      String extras = msg.getData().getString("code");
      CommonUtils.handleLoginCode(getActivity(), extras);
      int mode = ConfigPrefs.getInt(getActivity(), "mode", -1);
      String content = ConfigPrefs.getString(getActivity(), "content", null);
      String title = ConfigPrefs.getString(getActivity(), "title", null);
      String sellerId = ConfigPrefs.getString(getActivity(), "sellerId ", null);
      if (mode != -1 && getActivity() != null && !getActivity().isFinishing()) {
        CommonUtils.openByMode(getActivity(), mode, content, title, sellerId);
      }
    }
  }

  public static HomeFragment newInstance(String type, int id) {
    HomeFragment fragment = new HomeFragment();
    Bundle args = new Bundle();
    args.putString("type", type);
    args.putInt("id", id);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onStart() {
    super.onStart();
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  //是否动画播放完毕
  private boolean animationDone = false;
  //是否请求完毕
  private boolean requestDone = false;
  //是否正在动画
  private boolean animating = false;
  //是否加载成功
  private boolean loadSuccess = false;

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(GoodsDetailEvent event) {
    Logger.debug("on message:\t%s", event.getKey());

    switch (event.getKey()) {
      case "HOME_FRAGMENT_INDEX_REQUEST_DONE":
        requestDone = true;
        hideLoadingAndCheckDialog();
        break;

      case "HOME_FRAGMENT_INDEX_ANIMATION_DONE":
        animationDone = true;
        hideLoadingAndCheckDialog();
        break;

      case "HOME_AD_ON_GO_CART_AND_LOGIN":
        Logger.debug("登录成功 -> 跳购物车 -> 登录");
        break;

      case "HOME_FRAGMENT_INDEX_LOAD_ERROR":
        requestDone = true;
        hideLoadingAndCheckDialog();
        break;

      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    syncSwitchView();
    userMobile = ConfigPrefs.getString(getActivity(), "user_mobile", null);
    int isShowSearch = ConfigPrefs.getInt(getActivity(), "is_show_search", 1);
    if (isShowSearch == 0) {
      RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

      logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      img_logo.setLayoutParams(logoParams);
      mEtSearch.setVisibility(View.GONE);
    }
    String searchFtag = ConfigPrefs.getString(getActivity(), "search_tag", "搜索关键词或粘贴商品链接");
    if (mEtSearch != null) {
      mEtSearch.setHint(searchFtag);
    }
    boolean isShowTeachVideo = ConfigPrefs.getBoolean(getActivity(), "show_pop_guide", false);
    if (!isShowTeachVideo) {
      img_video_guide.setVisibility(View.VISIBLE);
    } else {
      img_video_guide.setVisibility(View.GONE);
    }

    CommonUtils.log('i', "HomeFragmet--onresume");
    onPageReady();
    if (!hasNetwork && AppNavigator.isNetworkConnected(activity)) {
      hasNetwork = true;
      Logger.debug("refresh home page...");
      refreshLayout.autoRefresh();
      handler.postDelayed(() -> refreshData(), 1000);
    }
  }


  private void refreshData() {
    onRefresh(refreshLayout);
  }

  private void initRefreshLayout() {
    refreshLayout.setRefreshHeader(new MyRefreshHeader(getContext()));
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setEnableLoadMore(false);
  }


  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    refreshLayout.finishRefresh(2000);

    if (!loadSuccess) {
      loadHomeMenus();
      return;
    }
    String tljNum = ConfigPrefs.getString(getActivity(), "tlj_num", null);
    CommonUtils.log('i', "tlj_num==" + tljNum);
    if (!CommonUtils.isEmpty(tljNum)) {
      tv_red_bag_num.showNumber(Float.parseFloat(tljNum), "%1$01.0f");
    }
    String couponNum = ConfigPrefs.getString(getActivity(), "coupon_num", null);
    CommonUtils.log('i', "coupon_num==" + couponNum);
    if (!CommonUtils.isEmpty(couponNum)) {
      tv_quan_num.showNumber(Float.parseFloat(couponNum), "%1$01.0f");
    }
    if (fragments != null && viewPager != null && fragments.size() > 0) {
      Fragment currentFragment = fragments.get(viewPager.getCurrentItem());
      if (currentFragment instanceof CommonFragment) {
        ((CommonFragment) currentFragment).resetToFirstPage();
        ((CommonFragment) currentFragment).requestData(false, false, 5);
      } else if (currentFragment instanceof CommonHomeFragment) {
        ((CommonHomeFragment) currentFragment).refresh();
        ((CommonHomeFragment) currentFragment).loadHomeData(false, false, 5);
      }
    }
  }

  private void initWebViewClients() {
    if (web_view_updata_code == null) {
      return;
    }
    webViewClient = new WebViewClient() {
      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        CommonUtils.log('i', "标题--onReceivedSslError---" + error);
        if (handler != null) {
          handler.cancel();
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        CommonUtils.log('i', "shouldOverrideUrlLoading---" + url);
        return false;
      }

      @Override
      public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        web_view_updata_code.loadUrl("javascript:document.getElementById(\"J_Submit\").click();");
        CommonUtils.log('i', "url--onPageFinished-home--" + url);
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        CommonUtils.log('i', "url--onPageStarted---" + url);
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        CommonUtils.log('i', "标题--onReceivedError---" + failingUrl);
      }

      @Override
      public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        return super.shouldInterceptRequest(view, url);
      }
    };
    web_view_updata_code.setWebViewClient(webViewClient);

    webChromeClient = new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        CommonUtils.log('i', "标题--onReceivedTitles--222-" + title);
      }

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
      }
    };
    web_view_updata_code.setWebChromeClient(webChromeClient);
  }

  private void destroyWebView() {
    if (web_view_updata_code != null) {
      web_view_updata_code.setVisibility(View.GONE);
      web_view_updata_code.stopLoading();
      web_view_updata_code.getSettings().setJavaScriptEnabled(false);
      web_view_updata_code.freeMemory();
      web_view_updata_code.clearView();// 清空WebView
      web_view_updata_code.destroyDrawingCache();// 删除缓冲
      web_view_updata_code.setFocusable(true);
      web_view_updata_code.clearHistory();// 清空历史记录
      web_view_updata_code.removeAllViews();
      // 一定记得先将webview从父容器中remove出来, 然后再销毁
      ((ViewGroup) web_view_updata_code.getParent()).removeView(web_view_updata_code);
      web_view_updata_code.destroy();
      web_view_updata_code = null;
    }
  }

  private void configWebView() {
    if (web_view_updata_code != null) {
      web_view_updata_code.getSettings().setSavePassword(false);
      web_view_updata_code.getSettings().setSaveFormData(false);
      web_view_updata_code.getSettings().setSupportZoom(true);
      web_view_updata_code.getSettings().setBuiltInZoomControls(false);
      web_view_updata_code.getSettings().setDomStorageEnabled(true);
      // 开启 Application Caches 功能
      web_view_updata_code.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);// 缓存最多可以有8M
      String cacheDir = KernelContext.getApplicationContext().getCacheDir().getAbsolutePath();
      web_view_updata_code.getSettings().setAppCachePath(cacheDir);
      web_view_updata_code.getSettings().setAllowFileAccess(true);
      web_view_updata_code.getSettings().setAppCacheEnabled(true);
      web_view_updata_code.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
      web_view_updata_code.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 缓存模式
      web_view_updata_code.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      web_view_updata_code.getSettings().setJavaScriptEnabled(true);
      web_view_updata_code.getSettings().setBuiltInZoomControls(true);//可以缩放
      web_view_updata_code.getSettings().setUseWideViewPort(true);//自适应屏幕
      web_view_updata_code.getSettings().setLoadWithOverviewMode(true);
      applyWebSettings(web_view_updata_code);
    }
  }

  private void applyWebSettings(WebView webView) {
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
      webSettings.setDisplayZoomControls(false);
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && (webView.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true);
    }
  }

  public void hideLoadingView() {
    page_loading_view.setVisibility(View.GONE);
  }

  public void hideLoadingAndCheckDialog() {
    if (animating) {
      animating = false;
      loadingAnimation.stop();
    }
    page_loading_view.setVisibility(View.GONE);
    boolean isNew = ConfigPrefs.getBoolean(getContext(), "task_new_person", false);
    if (isNew == true && activity instanceof BaseActivity) {
      ((BaseActivity) activity).showNewPersonDialog();
    }
  }

  @Override
  public void initViews(View view) {
    hasNetwork = AppNavigator.isNetworkConnected(activity);
    tv_re_laoad.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadHomeMenus();
      }
    });

    syncCartCount = ConfigPrefs.getInt(getActivity(), "sync_cart", 0);
    syncOrderCount = ConfigPrefs.getInt(getActivity(), "sync_order", 0);
    hideLoadingView();
    boolean isShowTeachVideo = ConfigPrefs.getBoolean(getActivity(), "show_pop_guide", false);
    if (!isShowTeachVideo) {
      img_video_guide.setVisibility(View.VISIBLE);
    } else {
      img_video_guide.setVisibility(View.GONE);
    }
    String video_guide_tag = ConfigPrefs.getString(getActivity(), "video.guide.tag", null);
    if (!CommonUtils.isEmpty(video_guide_tag)) {
      ImageLoader.loadImage(getActivity(), video_guide_tag, img_video_guide);
    }

    initRefreshLayout();
    configWebView();
    initWebViewClients();
    ImageLoader.loadResourceImage(getActivity(), R.drawable.img_red_bag_gif, img_red_bag);
    showGroupPoint();
    ConfigPrefs.getBoolean(activity, "switch_view_state", false);

    ImageLoader.loadResourceImage(getActivity(), R.drawable.img_sqzn, mIvSwitchView);
    int sqglFloat = ConfigPrefs.getInt(getActivity(), "sqgl_float", 0);
    if (sqglFloat == 1) {
      mIvSwitchView.setVisibility(View.VISIBLE);
    } else {
      mIvSwitchView.setVisibility(View.GONE);
    }
    tabLayout = (SlidingTabLayout) view.findViewById(R.id.homepage_tabs);
    viewPager = (NoScrollViewPager) view.findViewById(R.id.homepage_viewpager);
    textView = (TextView)view.findViewById(R.id.tv_re_laoad);
    textView.setOnClickListener(this);
    mIvSwitchView.setOnClickListener(this);
    rl_video.setOnClickListener(this);
    rl_video_door.setOnClickListener(this);
    activity.setSupportActionBar(mToolbar);
    int isShowSearch = ConfigPrefs.getInt(getActivity(), "is_show_search", 1);
    if (isShowSearch == 0) {
      RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

      logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      img_logo.setLayoutParams(logoParams);
      mEtSearch.setVisibility(View.GONE);
    }

    homeReceiver = new HomeReceiver();
    IntentFilter filter = new IntentFilter("action.show.group.point");
    filter.addAction("action.chage.change.nav");
    filter.addAction("action.chage.home.nav");
    filter.addAction("update.baichun_login");
    filter.addAction("action.login.success");
    filter.addAction("ouath_login");
    getActivity().registerReceiver(homeReceiver, filter);

    activity.setSupportActionBar(mToolbar);
    ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
    }
    //设置首页视频框的高度
    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rl_video_head.getLayoutParams();
    params2.width = AppNetworkManager.screenWidth;
    double height_v = AppNetworkManager.screenWidth * 0.62963;
    params2.height = (int) height_v;
    rl_video_head.setLayoutParams(params2);
    double height_head = AppNetworkManager.screenWidth * 0.62963;
    int height_heads = (int) height_head;
    CommonUtils.log('i', "height_head==" + height_heads);
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_head.getLayoutParams();
    params.width = AppNetworkManager.screenWidth;
    double height_v2 = height_heads * 0.60801;
    params.height = (int) height_v2;
    rl_head.setLayoutParams(params);

    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) rl_search.getLayoutParams();
    params3.width = AppNetworkManager.screenWidth;
    double height_v3 = height_heads * 0.14949;
    params3.height = (int) height_v3;
    rl_search.setLayoutParams(params3);

    RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) rl_bottom_tips.getLayoutParams();
    params4.width = AppNetworkManager.screenWidth;
    double height_v4 = height_heads * 0.21186;
    params4.height = (int) height_v4;
    rl_bottom_tips.setLayoutParams(params4);

    collapsing_toolbar.setTitle(" ");
    mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
      }
    });
    mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
      @Override public void onScrolled(State state, float expandedPercentage, float offset) {
        verticalOffset = (int) offset;
        double height_v3 = AppNetworkManager.screenWidth * 0.62963;
        double height_head = height_v3 * 0.60801;
        int height_heads = (int) height_head - 10;
        CommonUtils.log('i', "verticalOffset==" + offset + "height_heads==" + height_heads);
        if (height_heads < -offset) {
          mToolbar.setVisibility(View.VISIBLE);
          rl_search.setVisibility(View.GONE);
          img_video_guide.setVisibility(View.GONE);
        } else {
          mToolbar.setVisibility(View.GONE);
          rl_search.setVisibility(View.VISIBLE);
          boolean isShowTeachVideo = ConfigPrefs.getBoolean(getActivity(), "show_pop_guide", false);
          if (!isShowTeachVideo) {
            img_video_guide.setVisibility(View.VISIBLE);
          }
        }
      }

      @Override public void onStateChanged(AppBarLayout appBarLayout, State state) {

      }
    });
    String tljNum = ConfigPrefs.getString(getActivity(), "tlj_num", null);
    CommonUtils.log('i', "tlj_num==" + tljNum);
    if (!CommonUtils.isEmpty(tljNum)) {
      tv_red_bag_num.showNumber(Float.parseFloat(tljNum), "%1$01.0f");
    }
    String couponNum = ConfigPrefs.getString(getActivity(), "coupon_num", null);
    CommonUtils.log('i', "coupon_num==" + couponNum);
    if (!CommonUtils.isEmpty(couponNum)) {
      tv_quan_num.showNumber(Float.parseFloat(couponNum), "%1$01.0f");
    }
  }

  @Override
  public void onPageReady(){
    if(fragments !=null&&fragments.size()>0&&viewPager!=null) {
      Fragment currentFragment = fragments.get(viewPager.getCurrentItem());
      if (currentFragment instanceof CommonFragment) {
        ((CommonFragment) currentFragment).onRevisit();
      } else if (currentFragment instanceof CommonHomeFragment) {
        ((CommonHomeFragment) currentFragment).onRevisit();
      }
    }
  }

  public void showGroupPoint() {
    if (layout_group_entry == null || layout_group_entry.getVisibility() == View.GONE) {
      return;
    }
    Map<String, String> entries = NineApplication.getNavPoints();
    if (entries == null || entries.size() < 1) {
      return;
    }
    Iterator<Map.Entry<String, String>> iterator = entries.entrySet().iterator();
    String groupPoint = ConfigPrefs.getString(activity, "group_point", null);

    while (iterator.hasNext()) {
      Map.Entry<String, String> entry = iterator.next();
      String k = entry.getKey();
      navValue = entry.getValue();
    }
    hasMapEntries = true;
  }
  @Override
  protected void initData() {
    super.initData();
    Bundle args = getArguments();
    pageType = "";
    if(args!=null){
      pageType = args.getString("type");
          if (pageType.equals("0") || pageType.equals("1")){
            loadHomeMenus();
          }
    }
    fragmentId = args.getInt("id");

  }

  int fragmentId;

  public void selectTab(int position) {
    if (tabLayout == null || popupMenu == null) {
      return;
    }
    tabLayout.setCurrentTab(position);
    if (popupMenu.isShowing()) {
      popupMenu.dismiss();
    }
  }

  public void setTab(int position) {
    if (tabLayout == null) {
      return;
    }
    tabLayout.setCurrentTab(position);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (viewPager != null) {
      viewPager.removeOnPageChangeListener(pageChangeListener);
    }
    destroyWebView();
  }

  @Override
  public void onDestroyView() {
    unregisterHomeReceiver();
    super.onDestroyView();
  }

  public void unregisterHomeReceiver() {
    if (homeReceiver != null) {
      getActivity().unregisterReceiver(homeReceiver);
      homeReceiver = null;
    }
  }

  public void loadHomeMenus() {
    CommonUtils.log('i', "当前页面的type===initData" + pageType);
    Bundle args = getArguments();
    String type = "";
    if( args != null){
      type = args.getString("type");
    }
    hideLoadingView();
    if (empty_view != null) {
      empty_view.setVisibility(View.GONE);
    }
    HomeApi.getInstance().fetchNavigate(type, new SimpleResultCallback<Response<List<HomeMenuBean>>>() {
      @Override public void onNext(Response<List<HomeMenuBean>> response) {
        if (response.getStatus().equals("success") && response.getResult().size() > 0) {
          showMenus(response.getResult());
          loadSuccess = true;
        } else {
          Logger.error("get nav config error1:%s", response.getStatus());
          showEmpty("empty");
          loadSuccess = false;
          EventBus.getDefault().post(new GoodsDetailEvent("HOME_FRAGMENT_INDEX_LOAD_ERROR", false));
        }
      }

      @Override public void onError(Throwable t) {
        Logger.error("get nav config error2:%s", t.toString());
        showEmpty("empty");
        loadSuccess = false;
        EventBus.getDefault().post(new GoodsDetailEvent("HOME_FRAGMENT_INDEX_LOAD_ERROR", false));
      }
    });
  }

  private void bindMenus(List<HomeMenuBean> menuDetails) {
    logoUrls.clear();
    menuNames.clear();
    logoFlags.clear();
    titles.clear();
    fragments.clear();
    menuList.clear();
    if (menuDetails == null || menuDetails.size() < 1) {
      return;
    }
    for (int i = 0; i < menuDetails.size(); i++) {
      HomeMenuBean homeMenuBean = menuDetails.get(i);
      if (homeMenuBean.getTemp() == 1) {
        hasCommonHome = true;
        Bundle args = getArguments();
        if (args != null) fragmentId = getArguments().getInt("id");
        CommonUtils.log('i', "CommonHomeFragment---" + fragmentId);
        int single = 0;
        if (!CommonUtils.isEmpty(homeMenuBean.getSingle() + "")) {
          single = homeMenuBean.getSingle();
        }
        fragments.add(CommonHomeFragment.newInstance(i + 1, menuDetails.size(), homeMenuBean, defaultIndex, pageType, fragmentId,
            single));
      } else {
        Bundle args = getArguments();
        if (args != null) fragmentId = getArguments().getInt("id");
        CommonUtils.log('i', "HomeFragment---" + fragmentId);
        int single = 0;
        if (!CommonUtils.isEmpty(homeMenuBean.getSingle() + "")) {
          single = homeMenuBean.getSingle();
        }
        fragments.add(
            CommonFragment.newInstance(i + 1, menuDetails.size(), homeMenuBean, defaultIndex, pageType, fragmentId, single));
      }
      titles.add(homeMenuBean.getName());
      menuList.add(homeMenuBean);
      if (!CommonUtils.isEmpty(homeMenuBean.getLogo())) {
        logoUrls.add(homeMenuBean.getLogo());
        logoFlags.add("1");
      } else {
        logoFlags.add("0");
        logoUrls.add(" ");
      }
      menuNames.add(homeMenuBean.getName());
    }
    if (logoUrls.size() > 0) {
      tabLayout.setTabImages(logoUrls, logoFlags, menuNames);
    }
    if (pageType.equals("0")) {
      NineApplication.tmallMenus.clear();
      NineApplication.setTmallMenus(menuList);
    } else {
      NineApplication.taobaoMenus.clear();
      NineApplication.setTaobaoMenus(menuList);
    }
  }

  public void showMenuSelection(int pageIndex, boolean isshow, int sortType, int fromType,
                                HomeMenuBean detail, int size) {
    CommonUtils.log('i', "setMenuidSelects--当前位置"+pageIndex +"---isHasChidId=="+isshow+"当前si==ze"+size);
    if (isshow) {

      CommonFragment fragment;

      if (fragments != null && fragments.size() > 0) {
        fragment = (CommonFragment) fragments.get(pageIndex);
        CommonUtils.log('i', "setMenuidSelects--当前位置mFragments不为空--"+fragments.size());
      } else {
        int single = 0;
        if (detail != null && !CommonUtils.isEmpty(detail.getSingle() + "")) {
          single = detail.getSingle();
        }
        fragment = CommonFragment.newInstance(pageIndex + 1, size, detail, fromType, pageType, fragmentId,
            single);
        CommonUtils.log('i', "setMenuidSelects--当前位置mFragments==为空了");
      }
      CommonUtils.log('i', "setMenuidSelects--当前位置1");
      fragment.menuDetail = detail;
      fragment.readArguments();
      fragment.requestData(false, false, 6);
      CommonUtils.log('i', "setMenuidSelects--当前位置4");
      fragment.setupSortViews();
      CommonUtils.log('i', "setMenuidSelects--当前位置7");
      fragment.selectSortOption(sortType, fromType);
      CommonUtils.log('i', "setMenuidSelects--当前位置10");
    }
    if (tabLayout == null || viewPager == null || fragments == null || fragments.size() <= 0) {
      return;
    }
    tabLayout.setCurrentTab(pageIndex);
  }

  @Override
  @OnClick
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.icon_navigation:
        StatisticsUtil.recordEvent(2);
        showPopupMenu();
        break;
      case R.id.edit_search:
        int type = 2;
        if (pageType.equals("0")) {
          type = 1;
        }
        ItemJumper.openSearch(activity, type);
        if (type == 1) {
          StatisticsUtil.recordEvent(24);
        } else {
          StatisticsUtil.recordEvent(25);
        }
        break;
      case R.id.img_home_sign:
        if (CommonUtils.isEmpty(userMobile)) {
          startLogin();
        } else {
          startActivity(new Intent(getActivity(), MyIntegralActivity.class));
          StatisticsUtil.recordEvent(21);
        }
        break;
      case R.id.iv_switch_view:
        startActivity(new Intent(getActivity(), IntroduceActivity.class));
        StatisticsUtil.recordEvent(29);
        break;
      case R.id.rl_video:
        startActivity(new Intent(getActivity(), HomeViedeoActivity.class));
        StatisticsUtil.recordEvent(30);
        break;
      case R.id.rl_video_door:
        StatisticsUtil.recordEvent(29);
        startActivity(new Intent(getActivity(), IntroduceActivity.class));
        ConfigPrefs.setBoolean(getActivity(), "show_pop_guide", true);
        break;
      case R.id.rl_video_dismiss:
        rl_video_door.setVisibility(View.VISIBLE);
        rl_video.setVisibility(View.GONE);
        ConfigPrefs.setBoolean(getActivity(), "is_show_video", true);
        showVideoGuide();

        break;
      case R.id.rl_bottom_login:
        TradeHelper.login(loginCallback);
        break;
      case R.id.layout_group_entry:
        startActivity(new Intent(getActivity(), SearchActivity.class));
        break;
      case R.id.edit_searchs:
        startActivity(new Intent(getActivity(), SearchActivity.class));
        break;
      case R.id.homepage_toolbar:
        startActivity(new Intent(getActivity(), SearchActivity.class));
        break;
      case R.id.circle_iv_top:
        if (fragments == null || viewPager == null) {
          return;
        }
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment instanceof CommonFragment) {
          CommonFragment commonFragment = (CommonFragment) fragment;
          if (commonFragment != null) {
            commonFragment.scrollToTop();
          }
        } else if (fragment instanceof CommonHomeFragment) {
          CommonHomeFragment commonFragment = (CommonHomeFragment) fragment;
          if (commonFragment != null) {
            commonFragment.scrollToTop();
          }
        }
        break;
      case R.id.tv_re_laoad:
        setContentVisible(false);

        loadHomeMenus();
        break;
      default:
        break;
    }
  }


  public void showPopupMenu() {
    popupMenuBeans.clear();
    if (menuBeans == null || menuBeans.size() <= 0) {
      return;
    }
    for (int i = 1; i < menuBeans.size(); i++) {
      popupMenuBeans.add(menuBeans.get(i));
    }
    popupMenu = new NavMenuPopup(activity, menuBeans, popupMenuBeans);
    popupMenu.setAnchorView(mToolbar);
    popupMenu.showBelow(mToolbar);
  }

  private NavMenuPopup popupMenu;

  private void syncSwitchViewState(Fragment fragment, boolean state) {
    if (fragment instanceof CommonFragment) {
      if (state == ((CommonFragment) fragment).isLoadMoreEnabled()) {
        return;
      }
      ((CommonFragment) fragment).toggleViewState();
      ConfigPrefs.setBoolean(activity, "switch_view_state", ((CommonFragment) fragment).isLoadMoreEnabled());
    }
  }

  public void updateProgress(int progress) {
    if (isProgressUnavailable())
      return;

    if (mProgressTextBar == null || progress > mProgressTextBar.getTotalCount()) {
      return;
    }
    if (progress < 10) {
      hideProgressAndTop();
      return;
    }

    mProgressTextBar.setCurrentCount(progress);
    updateSwitchVisibility();
  }
  private boolean hasCommonHome;
  public void updateSignDate(boolean isSign) {
    String signDate = ConfigPrefs.getString(getActivity(), "sign_date", null);
    String signImg = ConfigPrefs.getString(getActivity(), "sign_img", null);
    DateUtil.formatDate(System.currentTimeMillis());
  }

  public void showProgressAndTop() {
    if (isProgressUnavailable())
      return;

    if (mProgressTextBar == null || mIvTop == null) {
      return;
    }
    mProgressTextBar.setVisibility(View.INVISIBLE);
    mIvTop.setVisibility(View.VISIBLE);
    int sqglFloat = ConfigPrefs.getInt(getActivity(), "sqgl_float", 0);
    if (sqglFloat == 1) {
      mIvSwitchView.setVisibility(View.VISIBLE);
    } else {
      mIvSwitchView.setVisibility(View.GONE);
    }
    updateSwitchVisibility();
  }

  public void showProgressOnly() {
    if (isProgressUnavailable())
      return;

    if (mProgressTextBar == null || mIvTop == null) {
      return;
    }
    if (mProgressTextBar.getTotalCount() > 0) {
      mProgressTextBar.setVisibility(View.VISIBLE);
    }
    mIvTop.setVisibility(View.INVISIBLE);
    mIvSwitchView.setVisibility(View.INVISIBLE);
    updateSwitchVisibility();
  }

  public void setProgressTotal(int total) {
    if (isProgressUnavailable())
      return;

    CommonUtils.log('e', "HomeFragment -- total =" + total);
    if (total < 1) {
      mProgressTextBar.setVisibility(View.INVISIBLE);
    }
    mProgressTextBar.setTotalCount(total);
    updateSwitchVisibility();
  }

  public void hideProgressAndTop() {
    if (isProgressUnavailable())
      return;

    mProgressTextBar.setVisibility(View.INVISIBLE);
    mIvTop.setVisibility(View.INVISIBLE);
    mIvSwitchView.setVisibility(View.INVISIBLE);
    updateSwitchVisibility();
  }

  /**
   * @return true if the progress bar or the top button is not bound
   */
  private boolean isProgressUnavailable() {
    if (mProgressTextBar == null || mIvTop == null) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  protected void restoreState() {
    super.restoreState();
  }

  public void updateSwitchVisibility() {
    if (mIvTop.getVisibility() == View.VISIBLE || mProgressTextBar.getVisibility() == View.VISIBLE) {
      if (ConfigPrefs.getInt(getActivity(), "sqgl_float", 0) == 1) {
        mIvSwitchView.setVisibility(View.VISIBLE);
      } else {
        mIvSwitchView.setVisibility(View.GONE);
      }
    } else {
      mIvSwitchView.setVisibility(View.INVISIBLE);
    }
  }

  public void showMenus(List<HomeMenuBean> menus) {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    setContentVisible(false);
    bindMenus(menus);
    setupTabs(pageChangeListener, tabSelectListener);
    adapterReady = true;
    initDots();
    tabLayout.setCurrentTab(0);
    int nav_s = ConfigPrefs.getInt(getActivity(), "nav_s", 0);

    if (hasCommonHome && nav_s == 1) {
      viewPager.setScroll(false);
      rl_memu.setVisibility(View.GONE);
    } else {
      viewPager.setScroll(true);
    }
    if (menus != null && menus.size() > 0) {
      if (CommonUtils.isEmpty(NineApplication.menuId)) {
        CommonUtils.log('i', "检查---showSuccessView--NineApplication.menu_Id为空了");
        return;
      }

      if (!CommonUtils.isEmpty(NineApplication.menuChildId)) {
        CommonUtils.log('i', "检查---showSuccessView--menuChildId不为空==" + NineApplication.menuChildId +
            "---menu_Id==" + NineApplication.menuId);
        for (int j = 0; j < menus.size(); j++) {
          if (menus.get(j).getChild() == null || menus.get(j).getChild().size() <= 0) {
            continue;
          }
          for (int k = 0; k < menus.get(j).getChild().size(); k++) {
            HomeMenuChildBean homeMenuChildBean = menus.get(j).getChild().get(k);
            if (NineApplication.menuChildId.equals(homeMenuChildBean.getId() + "")) {
              Intent intent = new Intent("action.yyzd.info");
              getActivity().sendBroadcast(intent);
              CommonUtils.log('i', "检查---showSuccessView---menuChildId不为空且有相等的");
            }
          }
        }
      } else {
        CommonUtils.log('i', "检查---showSuccessViewmenuChildId为空----------NineApplication.menu_Id" +
            NineApplication.menuId);
        for (int m = 0; m < menus.size(); m++) {
          if (NineApplication.menuId.equals(menus.get(m).getId() + "")) {
            Intent intent2 = new Intent("action.yyzd.info");
            getActivity().sendBroadcast(intent2);
            CommonUtils.log('i', "commonFagmentmenuChildId为空");
          }
        }
      }
    }
  }

  public void restoreLastNav() {
    long time = ConfigPrefs.getLong(activity, "last_start_app_time", 0);
    ConfigInfo.NavSwitchEntity switchEntity = ConfigCache.getNavSwitch();
    if (switchEntity == null) {
      return;
    }
    if (System.currentTimeMillis() - time <= (switchEntity.getDays() * 24 * 60 * 60 * 1000)) {
      return;
    }
    for (int i = 0; i < fragments.size(); i++) {
      Fragment page = fragments.get(i);
      if (page instanceof CommonFragment) {
        HomeMenuBean menu = ((CommonFragment) page).lazyLoad();
        if (menu == null) {
          continue;
        }
        if (String.valueOf(menu.getId()).equals(switchEntity.getMenuID_v2())) {
          tabLayout.setCurrentTab(i);
          ((CommonFragment) page).selectChild(switchEntity.getChildId_v2());
          ConfigPrefs.setLong(activity, "last_start_app_time", System.currentTimeMillis());
          return;
        }
      }
    }

  }

  public void initDots() {
    Map<String, String> entries = NineApplication.getNavPoints();
    if (!adapterReady || entries == null || entries.size() < 1 || fragments == null
        || tabLayout == null || fragments.size() < 1) {
      return;
    }
    for (Map.Entry<String, String> entry : entries.entrySet()) {
      String k = entry.getKey();
      String v = entry.getValue();
      for (int i = 0; i < fragments.size(); i++) {
        String te = getNavId(i);
        String values = ConfigPrefs.getString(activity, k, null);
        CommonUtils.log('e', "init Dot -- key :" + k + "navId :" + te);
        if (k.equals(te) && !CommonUtils.isEmpty(v)) {
          if (!v.equals(values)) {
            tabLayout.showDot(i);
            CommonUtils.log('e', "init Dot -- showDot --" + te);
            break;
          }
          tabLayout.hideMsg(i);
          CommonUtils.log('e', "init Dot -- hideMsg --" + te);
        }
      }
    }
  }

  private String getNavId(int position) {
    if (fragments == null || position >= fragments.size()) {
      return "";
    }
    Fragment fragment = fragments.get(position);
    if (fragment instanceof CommonFragment) {
      CommonFragment mFrag = (CommonFragment) fragment;
      HomeMenuBean detail = mFrag.lazyLoad();
      if (detail != null && detail.getChild() != null && detail.getChild().size() > 0) {
        mFrag.updateChildMenus(detail.getChild());
      }
      return mFrag.getMenuId();
    } else if (fragment instanceof CommonHomeFragment){
      return ((CommonHomeFragment) fragment).getMenuId();
    }
    return "";
  }

  public void showEmpty(String message) {
    if (activity == null || activity.isFinishing()) {
      return;
    }

    hideLoadingAndCheckDialog();
    empty_view.setVisibility(View.VISIBLE);
  }

  @Override
  public void setupTabs(ViewPager.OnPageChangeListener listener, TabSelectListener tabSelectListener) {
    pagerAdapter = new FragmentsAdapter(getChildFragmentManager(), fragments, titles);
    viewPager.setAdapter(pagerAdapter);
    viewPager.addOnPageChangeListener(listener);
    tabLayout.setViewPager(viewPager);
    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    tabLayout.setOnTabSelectListener(tabSelectListener);
    tabLayout.setCurrentTab(0);
    tabLayout.notifyDataSetChanged();
  }

  private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
      if (fragments == null || mProgressTextBar == null || mIvTop == null) {
        return;
      }
      int progress;
      Fragment fragment = fragments.get(position);
      if (fragment instanceof CommonFragment) {
        CommonFragment mFragment = (CommonFragment) fragment;
        HomeMenuBean detail = mFragment.lazyLoad();
        if (detail != null) {
          StatisticsUtil.recordNavMenuClick(pageType.equals("0") ? 1 : 2, detail.getId(),
              detail.getChild() == null ? 0 : mFragment.getSelectedChildId());
        }
        progress = mFragment.getScrollY();// 获取fragment滑动的y
        setProgressTotal(mFragment.getTotalCount());
        mProgressTextBar.setCurrentCount(progress);

        mFragment.requestData(false, false, 4);
      } else  if (fragment instanceof CommonHomeFragment) {
        CommonHomeFragment mFragment = (CommonHomeFragment) fragment;
        HomeMenuBean detail = mFragment.getMenuBean();
        if (detail != null) {
          StatisticsUtil.recordNavMenuClick(pageType.equals("0") ? 1 : 2, detail.getId(),
              detail.getChild() == null ? 0 : mFragment.getSelectedChildId());
        }
        progress = mFragment.getScrollOffset();// 获取fragment滑动的y
        setProgressTotal(mFragment.getTotal());
        mProgressTextBar.setCurrentCount(progress);

        mFragment.loadHomeData(false, false, 4);
      } else {
        progress = 0;
      }
      mIvTop.setVisibility(progress > 6 ? View.VISIBLE : View.INVISIBLE);
      int sqglFloat = ConfigPrefs.getInt(getActivity(), "sqgl_float", 0);
      if (sqglFloat == 1) {
        mIvSwitchView.setVisibility(progress > 6 ? View.VISIBLE : View.INVISIBLE);
      } else {
        mIvSwitchView.setVisibility(View.GONE);
      }
      syncSwitchView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
  };

  protected void syncSwitchView() {
    boolean state = ConfigPrefs.getBoolean(activity, "switch_view_state", false);
    if (fragments != null && viewPager != null && fragments.size() > 0) {
      Fragment fragment = fragments.get(viewPager.getCurrentItem());
      if (fragment == null) {
        return;
      }
      syncSwitchViewState(fragment, state);

    }
  }

  public void autoSlide() {
    if (fragments != null) {
      for (Fragment fragment : fragments) {
        if (fragment instanceof CommonFragment && ((CommonFragment) fragment).resetSortIfNeeded()) {
          handler3.postDelayed(new Runnable() {
            @Override public void run() {
              NineApplication.getInstance().setAutoSlideDone(true);
              CommonUtils.log('i', "滑动了");
            }
          }, 3000);
          return;
        }

      }
    }

    if (viewPager == null) {
      return;
    }
    int item = viewPager.getCurrentItem() + 1;
    if (item > titles.size()) {
      return;
    }
    viewPager.setCurrentItem(item);
    handler3.postDelayed(new Runnable() {
      @Override public void run() {
        NineApplication.getInstance().setAutoSlideDone(true);
      }
    }, 2000);
  }

  public void updateDot(boolean isRefresh, HomeMenuBean menu, int childId) {
    Map<String, String> map = NineApplication.getNavPoints();
    CommonUtils.log('e', "setDot == childId =" + childId);
    if (map == null || map.size() < 1 || fragments == null || tabLayout == null) {
      return;
    }
    for (int i = 0; i < fragments.size(); i++) {
      Fragment fragment = fragments.get(i);
      if (fragment instanceof CommonFragment) {
        CommonFragment mFragment = (CommonFragment) fragment;
        String id = mFragment.getMenuId();
        if (!isRefresh && String.valueOf(menu.getId()).equals(id)) {
          tabLayout.hideMsg(i);
          String val = map.get(id);
          if (!CommonUtils.isEmpty(val)) {
            ConfigPrefs.setString(activity, String.valueOf(menu.getId()), val);
          }
        }
        if (menu.getChild() != null && menu.getChild().size() >= 2 && childId != 0) {
          for (int j = 0; j < menu.getChild().size(); j++) {
            if (childId == menu.getChild().get(j).getId()) {
              mFragment.setSelectedChild(childId);
            }
          }
        }
      }
    }
  }

  public void refreshSlideSize() {
    if (fragments == null || viewPager == null) {
      return;
    }
    if (fragments.size() <= viewPager.getCurrentItem()) {
      return;
    }
    Fragment fragment = fragments.get(viewPager.getCurrentItem());
    if (fragment instanceof CommonFragment) {
      CommonFragment mFragment = (CommonFragment) fragment;
      CommonUtils.log('e', "reShowSlideSize :" + mFragment.getTotalCount());
      setProgressTotal(mFragment.getTotalCount());
      syncSwitchViewState(mFragment, ConfigPrefs.getBoolean(activity, "switch_view_state", false));
    }
  }

  private void startLogin() {
    startActivity(new Intent(getActivity(), NormalLoginActivity.class).putExtra("jump", "yes"));
  }

  class HomeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals("action.chage.home.nav")) {
        initData();
        CommonUtils.log('i', "HomePageReceiver刷新了数据");
      } else if (intent.getAction().equals("ouath_login")) {
        if (!UserSession.getInstance().isAuthorized()) {
          TradeHelper.openAuthUrl(getActivity(), UserSession.getInstance().getSessionKey(), web_view_updata_code,
              webViewClient, webChromeClient, null, true);
        }
      } else if (intent.getAction().equals("action.login.success")) {
        CommonUtils.log('i', "taskFragment登录了");
        String code = intent.getStringExtra("code");
        new Thread(new Runnable() {
          @Override public void run() {

            Message message = new Message();
            message.what = loginCodeWhat;
            Bundle bundle = new Bundle();
            bundle.putString("code", code);
            message.setData(bundle);

            handler.sendMessageDelayed(message, refreshDelay);
          }
        }).start();

      }
    }
  }

  private AlibcLoginCallback loginCallback = new AlibcLoginCallback() {
    @Override
    public void onSuccess(int loginResult, String openId, String userNick) {
      Session session = TradeHelper.getSession();
      ConfigPrefs.setString(getActivity(), "tao_bao_openid", session.openId);
      CommonUtils.log('i', "XG--->TB login success,isLogin=" + session.openId);
      rl_bottom_login.setVisibility(View.GONE);
      CommonUtils.thirdLogin(getActivity(), session.openId, 1,
          session.nick, session.avatarUrl, new SimpleLoginCallback() {
            @Override public void loginSuccess() {
              CommonUtils.refreshLoginState();
              if (getActivity() != null) {
                CommonUtils.syncUserData(getActivity());
              }
            }
          });
    }

    @Override
    public void onFailure(int code, String msg) {
    }
  };

  public void showVideoGuide() {
    tipPopup = new TipPopup(getContext());
    tipPopup.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
    tipPopup.setOffset(0);
    tipPopup.show(rl_bottom_tips);
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_home_main;
  }

  private TabSelectListener tabSelectListener = new TabSelectListener() {
    @Override public void onTabChanged(int oldPosition, int newPosition) {

    }

    @Override public boolean isTabSelectable(int position) {
      return true;
    }

    @Override public void onTabSelected(int position) {

    }

    @Override public void onDataChanged() {

    }
  };
}
