/*
 * Shows a mall's detail page. It fills the header, the loading overlay and the foldable tip
 * sections from the FanliMallBean.Item passed in the intent, then asks HomeApi to convert the
 * item's URL and loads the result in a WebView. MallWebViewClient steers navigation: it re-issues
 * payment URLs with a Referer, intercepts m.vip.com product pages to fetch item data through
 * GoodsApi, and hands app schemes to the system. Two overlays share the page events. The
 * full-screen loading layer hides 2 s after a finished page, and the small spinner starts on page
 * starts and stops after a delay, tracked by loadingStopped.
 */
package ui.fanli.page;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.GoodsApi;
import api.HomeApi;
import api.callback.SimpleResultCallback;
import api.model.FanliConvertUrlBean;
import api.model.FanliMallBean;
import api.model.Response;
import api.model.VipConvertItemBean;
import api.util.ResponseChecker;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import com.githang.statusbar.StatusBarCompat;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;

import entryView.DialogActivity;
import entryView.base.BaseActivity;

import app.log.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import manage.AppNetworkManager;

import ui.util.AppNavigator;
import ui.util.WebViewUtils;

public class FanliMallDetailActivity extends BaseActivity {
  /**
   * Starts true so the first startLoading call shows and runs the spinner; startLoading sets it
   * false and stopLoading sets it back to true.
   */
  private boolean loadingStopped = true;
  private FanliMallBean.Item item;
  /**
   * The redirect_url query parameter of the last payment URL seen; isRedirectUrl lets the WebView
   * load exactly this URL.
   */
  private String redirectUrl;

  @BindView(R.id.rl_loading_1)
  RelativeLayout rl_loading_1;
  @BindView(R.id.tv_tip)
  TextView tv_tip;
  @BindView(R.id.tv_tip2)
  TextView tv_tip2;
  @BindView(R.id.tv_tip3)
  TextView tv_tip3;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.web_view)
  WebView web_view;
  @BindView(R.id.tv_loading_tip2)
  TextView tv_loading_tip2;
  @BindView(R.id.iv_loading_2)
  ImageView iv_loading_2;
  @BindView(R.id.tv_loading_tip1)
  TextView tv_loading_tip1;
  @BindView(R.id.iv_mall_logo)
  ImageView iv_mall_logo;
  @BindView(R.id.rl_loading_anim2)
  RelativeLayout rl_loading_anim2;
  @BindView(R.id.rl_btn_back)
  View rl_btn_back;
  @BindView(R.id.rl_btn_refresh)
  View rl_btn_refresh;
  @BindView(R.id.rl_btn_close)
  View rl_btn_close;
  @BindView(R.id.iv_btn_fold)
  ImageView iv_btn_fold;
  @BindView(R.id.sv_bottom_tip)
  View sv_bottom_tip;
  @BindView(R.id.rl_tip_info_1)
  View rl_tip_info_1;
  @BindView(R.id.rl_tip_info_2)
  View rl_tip_info_2;
  @BindView(R.id.iv_btn_tip_info_1)
  ImageView iv_btn_tip_info_1;
  @BindView(R.id.iv_btn_tip_info_2)
  ImageView iv_btn_tip_info_2;
  @BindView(R.id.tv_tip_info_1)
  TextView tv_tip_info_1;
  @BindView(R.id.tv_tip_info_2)
  TextView tv_tip_info_2;
  @BindView(R.id.tv_title2)
  TextView tv_title2;
  @BindView(R.id.tv_title3)
  TextView tv_title3;
  @BindView(R.id.rl_wrap_tip_info_1)
  View rl_wrap_tip_info_1;
  @BindView(R.id.rl_wrap_tip_info_2)
  View rl_wrap_tip_info_2;
  private AnimationDrawable loadingDrawable;

  /**
   * Set once the full-screen loading layer has been hidden; after that scheduleDelayedFinish posts
   * nothing more.
   */
  private boolean pageFinished;

  @Override
  public int getLayoutId() {
    return R.layout.activity_fanli_mall_detail;
  }

  @Override
  protected void initViews() {
    // A missing extra ends the activity at once, before any view or WebView setup.
    item = (FanliMallBean.Item) getIntent().getSerializableExtra("MALL_MODEL");
    if (item == null) {
      CommonUtils.showToast(this, "获取数据失败，请重试。");
      finish();
      return;
    }
    StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.fanli_status_bar));
    Logger.log(item.toString());
    tv_title.setText(item.getTitle());
    tv_tip.setText(item.getTip());
    tv_tip2.setText(item.getTip2());
    tv_tip3.setText(item.getTip3());
    Glide.with(this)
        .load(item.getLogo())
        .centerCrop()
        .into(iv_mall_logo);

    // Colours the first percentage in the tip. For "up to 12.5% back" the lazy pattern still runs
    // from the first digit to the "%", so "12.5%" is coloured. A tip without a percentage is shown
    // uncoloured.
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(item.getTip());
    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.fanli_mall_tip_percent));
    Pattern pattern = Pattern.compile("[\\d.]+?%");
    Matcher matcher = pattern.matcher(item.getTip());
    if (matcher.find()) {
      spannableStringBuilder.setSpan(foregroundColorSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    tv_loading_tip1.setText(spannableStringBuilder);
    tv_loading_tip2.setText(String.format("正在为您跳转%s", item.getTitle()));
    // Spins the loading layer around its own centre, one turn per 850 ms, until onLoadingFinished
    // clears the animation.
    Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    rotateAnimation.setDuration(850);
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    rotateAnimation.setFillAfter(true);
    rotateAnimation.setStartOffset(10);
    rl_loading_anim2.setAnimation(rotateAnimation);
    // Expects the layout to give this ImageView an AnimationDrawable, which startLoading and
    // stopLoading then drive.
    loadingDrawable = (AnimationDrawable) iv_loading_2.getDrawable();

    // The first info section is hidden when the list is missing or empty or its first entry is null.
    if (item.getInfos() == null || item.getInfos().isEmpty() || (item.getInfos().get(0) == null)) {
      rl_wrap_tip_info_1.setVisibility(View.GONE);
    } else {
      tv_title2.setText(item.getInfos().get(0).getTitle());
      tv_tip_info_1.setText(item.getInfos().get(0).getContent());
    }
    // The second section needs at least two entries, so a one-entry list hides it while keeping
    // the first.
    if (item.getInfos() == null || (item.getInfos().size() <= 1) || (item.getInfos().get(1) == null)) {
      rl_wrap_tip_info_2.setVisibility(View.GONE);
    } else {
      tv_title3.setText(item.getInfos().get(1).getTitle());
      tv_tip_info_2.setText(item.getInfos().get(1).getContent());
    }
    WebViewUtils.configureWebView(this, web_view);
    web_view.setWebViewClient(new MallWebViewClient());
    web_view.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        Logger.log("geo onGeolocationPermissionsShowPrompt...");
        // Each of the three outcomes answers the callback, and dismissing the dialog counts as
        // refusal. The last argument false means the choice is not retained.
        new AlertDialog.Builder(FanliMallDetailActivity.this)
            .setMessage(String.format("%s 请求获取您的位置信息，是否允许？", origin))
            .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
            .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
            .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
            .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
      }
    });
    // The WebView gets its first page only from this converted URL. A network error, or a response
    // ResponseChecker rejects, shows a toast and closes the activity.
    HomeApi.getInstance()
            .generateFanliUrl(item.getCampaignId(), item.getUrl(),
                    new SimpleResultCallback<Response<FanliConvertUrlBean>>() {
                      @Override
                      public void onError(Throwable e) {
                        CommonUtils.showToast(FanliMallDetailActivity.this,
                                "获取数据失败，请重试。");
                        finish();
                      }

                      @Override
                      public void onNext(
                              Response<FanliConvertUrlBean> fanliConvertUrlBeanResponse) {
                        if (ResponseChecker.isSuccess(fanliConvertUrlBeanResponse)) {
                          web_view.loadUrl(fanliConvertUrlBeanResponse.getResult().getUrl());
                        } else {
                          CommonUtils.showToast(FanliMallDetailActivity.this,
                                  "获取数据失败，请重试。");
                          finish();
                        }
                      }
                    });
  }

  /**
   * Hides the full-screen loading layer 2000 ms after a finished page. Several finishes within
   * that window each post their own hide, which only repeats the same work.
   */
  private void scheduleDelayedFinish() {
    if (pageFinished) {
      return;
    }
    new Handler().postDelayed(() -> onLoadingFinished(), 2000);
  }

  /**
   * Clearing the animation stops the endless rotation set up in initViews before the layer goes
   * away.
   */
  private void onLoadingFinished() {
    pageFinished = true;
    rl_loading_anim2.setAnimation(null);
    rl_loading_1.setVisibility(View.GONE);
  }

  /**
   * Does nothing while the spinner already runs, so repeated page starts don't restart the frame
   * animation.
   */
  private void startLoading() {
    if (loadingStopped) {
      loadingStopped = false;
      iv_loading_2.setVisibility(View.VISIBLE);
      loadingDrawable.start();
    }
  }

  /**
   * Posts a stop after 4500 ms for a page or request start, or after 1500 ms once a page finishes
   * or a request returns. Posted stops are never removed, so whichever delay elapses first ends
   * the spinner. Nothing is posted when the spinner is already stopped.
   */
  private void scheduleStopLoading(boolean forStart) {
    if (loadingStopped) {
      return;
    }
    Handler handler = new Handler();
    int t = 1500;
    if (forStart) {
      t = 4500;
    }
    handler.postDelayed(() -> stopLoading(), t);
  }

  private void stopLoading() {
    loadingStopped = true;
    loadingDrawable.stop();
    iv_loading_2.setVisibility(View.GONE);
  }

  @OnClick({R.id.rl_btn_back, R.id.rl_btn_close, R.id.rl_btn_refresh,
          R.id.iv_btn_tip_info_1, R.id.iv_btn_tip_info_2, R.id.rl_bottom_bar})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_btn_back:
        if (web_view.canGoBack()) {
          web_view.goBack();
        } else {
          onBackPressed();
        }
        break;
      case R.id.rl_btn_close:
        onBackPressed();
        break;
      case R.id.rl_btn_refresh:
        web_view.reload();
        break;
      case R.id.rl_bottom_bar:
        if (sv_bottom_tip.getVisibility() == View.GONE) {
          sv_bottom_tip.setVisibility(View.VISIBLE);
          iv_btn_fold.setImageResource(R.drawable.ic_mall_tip_unfold);
        } else {
          iv_btn_fold.setImageResource(R.drawable.ic_mall_tip_fold);
          sv_bottom_tip.setVisibility(View.GONE);
        }
        break;
      case R.id.iv_btn_tip_info_1:
        if (rl_tip_info_1.getVisibility() == View.GONE) {
          rl_tip_info_1.setVisibility(View.VISIBLE);
          iv_btn_tip_info_1.setImageResource(R.drawable.ic_mall_info_fold);
        } else {
          rl_tip_info_1.setVisibility(View.GONE);
          iv_btn_tip_info_1.setImageResource(R.drawable.ic_mall_info_unfold);
        }
        break;
      case R.id.iv_btn_tip_info_2:
        if (rl_tip_info_2.getVisibility() == View.GONE) {
          rl_tip_info_2.setVisibility(View.VISIBLE);
          iv_btn_tip_info_2.setImageResource(R.drawable.ic_mall_info_fold);
        } else {
          rl_tip_info_2.setVisibility(View.GONE);
          iv_btn_tip_info_2.setImageResource(R.drawable.ic_mall_info_unfold);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Decides for each navigation whether the WebView loads a URL itself (false) or the client
   * handles or drops it (true). It also reports page start and finish to the loading overlays.
   */
  private class MallWebViewClient extends WebViewClient {
    /**
     * Last http(s) URL passed through, used as the Referer fallback when a payment URL lacks
     * redirect_url.
     */
    String lastUrl = null;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Logger.log("load url:%s", url);
      // Empty URLs are swallowed rather than loaded.
      if (TextUtils.isEmpty(url)) {
        return true;
      }
      if (url.equals(WebViewUtils.aboutBlankUrl)) {
        return false;
      }
      // The payment URL is reloaded here with a Referer header, preferring its own redirect_url
      // over lastUrl. Returning true keeps the WebView from loading it a second time without the
      // header. If parsing throws, the URL falls through to the checks below.
      if (WebViewUtils.isTenpayUrl(url)) {
        try {
          Uri uri = Uri.parse(url);
          redirectUrl = uri.getQueryParameter("redirect_url");

          Map<String, String> extraHeaders = new HashMap<>();
          if (!TextUtils.isEmpty(redirectUrl)) {
            extraHeaders.put("Referer", redirectUrl);
          } else if (!TextUtils.isEmpty(lastUrl)) {
            extraHeaders.put("Referer", lastUrl);
          }
          view.loadUrl(url, extraHeaders);

          return true;
        } catch (Exception err) {
          err.printStackTrace();
        }
      }

      // Lets the WebView load the stored redirect target as is, whatever its scheme.
      if (isRedirectUrl(url)) {
        return false;
      }
      if (url.startsWith("http")) {
        lastUrl = url;
        // 唯品会商品详情页
        Pattern vipPattern = Pattern.compile(".+product-\\d+-\\d+\\.html.*");
        if (url.contains("https://m.vip.com/product") && vipPattern.matcher(url).matches()) {
          startLoading();
          scheduleStopLoading(true);
          Logger.log("vip detail page:%s", url);
          GoodsApi.getInstance()
              .fetchVipItem(url, new SimpleResultCallback<Response<VipConvertItemBean>>() {
                @Override
                public void onError(Throwable e) {
                  scheduleStopLoading(false);
                  web_view.loadUrl(url);
                }

                @Override
                public void onNext(Response<VipConvertItemBean> response) {
                  scheduleStopLoading(false);
                  if (ResponseChecker.isSuccess(response)) {
                    // Without a to-buy tip, or once the "vip_dialog" preference is true, the item
                    // opens straight away. Otherwise DialogActivity (type 1) receives the item and
                    // its URLs.
                    boolean isVip = ConfigPrefs.getBoolean(AppNetworkManager.appContext, "vip_dialog", false);
                    if (CommonUtils.isEmpty(response.getResult().getItem().getToBuyTip()) || isVip) {
                      //直接跳转
                      AppNavigator.openVip(FanliMallDetailActivity.this, response.getResult().getUrls());
                    } else {
                      //弹窗提示
                      Intent intent = new Intent(FanliMallDetailActivity.this, DialogActivity.class);
                      intent.putExtra("type", 1);
                      intent.putExtra("itemInfo", response.getResult().getItem());
                      intent.putExtra("urls", response.getResult().getUrls());
                      startActivity(intent);
                    }
                  } else {
                    web_view.loadUrl(url);
                  }
                }
              });
          return true;
        }
        // Every other URL starting with http loads normally in the WebView.
        return false;
      } else if (url.startsWith("weixin://")
              || url.startsWith("wechat://")) {
        // Handed to the system; if no app handles the scheme, startActivity throws and a toast
        // replaces the navigation.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
          FanliMallDetailActivity.this.startActivity(intent);
        } catch (Exception err) {
          CommonUtils.showToast(mActivity,
                  "没有安装微信，请安装微信后再试。");
        }
        return true;
      } else if (url.startsWith("alipays://")
              || url.startsWith("alipay://")) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
          FanliMallDetailActivity.this.startActivity(intent);
        } catch (Exception err) {
          CommonUtils.showToast(mActivity,
                  "没有安装支付宝，请安装支付宝后再试。");
        }
        return true;
      }
      // Any other scheme is dropped, and the WebView never loads it.
      return true;
    }

    @Override
    public void onPageStarted(WebView view, String s, Bitmap bitmap) {
      super.onPageStarted(view, s, bitmap);
      // Each page start shows the spinner and schedules its stop 4500 ms later as a fallback.
      startLoading();
      scheduleStopLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // Close and refresh appear with the first finished page and stay visible afterwards.
      if (rl_btn_close.getVisibility() == View.GONE) {
        rl_btn_close.setVisibility(View.VISIBLE);
        rl_btn_refresh.setVisibility(View.VISIBLE);
      }
      scheduleDelayedFinish();
      scheduleStopLoading(false);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // Cancelling the handler aborts the load of any page with a certificate error; no prompt is
      // shown.
      if (handler != null) {
        handler.cancel();
      }
    }

  }

  /**
   * Case-insensitive match against redirectUrl. Returns false for an empty url, or while no
   * redirect_url has been stored, since equalsIgnoreCase returns false for null.
   */
  public boolean isRedirectUrl(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    return url.equalsIgnoreCase(redirectUrl);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    // Only delegates to the base class; no request code is handled here.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}
