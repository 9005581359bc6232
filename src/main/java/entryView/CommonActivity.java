/*
 * Base activity that sets up shared state and routes network answers for its subclasses. The
 * constructor registers the screen and builds a main-thread Handler, and onCreate caches the
 * screen size and fetches the shared request queue. The static AppNetworkManager.retryEnabled flag
 * links the lifecycle methods: onPause sets it, and the next onResume uses it to decide whether to
 * start XgService. startNoticeService then pushes SettingsStore.settings.chkUpdateTime forward.
 * Both network requests post their answer to the Handler, which onDestroy nulls, so late callbacks
 * are dropped. The PinTuanCallback and ApiCallback methods are empty defaults for subclasses to
 * override.
 */
package entryView;

import app.AppSettings;
import app.SettingsStore;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.cynorio.analy.core.AnalyticsUtil;
import com.xg.jx9k9.R;

import common.CommonUtils;

import f.BaseHolder;
import f.TypedHolder;

import javaBean.AdAlertInfo;
import javaBean.AppInfo;
import javaBean.BrandInfo;
import javaBean.CheckVer;
import javaBean.FeedbackLableInfo;
import javaBean.GoodsInfo;
import javaBean.MenuCfgInfo;
import javaBean.MessageCenterInfo;
import javaBean.MsqDetail;
import javaBean.PushDetail;

import manage.ActivityStackManager;
import manage.AppNetworkManager;
import manage.NineApplication;

import network.ApiCallback;
import network.ApiUrls;
import network.NetBody;
import network.PinTuanCallback;
import network.RequestHandler;

import org.json.JSONObject;

import service.XgService;

/**
 * Base for screens. It tracks itself in the activity stack and throttles the background notice
 * check. On each resume it asks for a group-buy popup, a share page or an alert check. Network
 * answers reach subclasses through onHandleMessage with the raw response string in obj: what 58 is
 * the group-buy popup and what 59 is the share page.
 */
public class CommonActivity extends AppCompatActivity
    implements PinTuanCallback, ApiCallback {
  public static String ACTION_CLOSE_NOTICE_VIEW = "action_close_notice_view";

  protected final String guideShownKey = "is_show_guide";
  /**
   * Built in the constructor and set to null in onDestroy, which is why every network callback
   * below checks it for null before posting.
   */
  protected Handler handler;
  protected Dialog dialog = null;
  protected ProgressDialog progressDialog = null;
  protected RequestQueue requestQueue;
  protected Dialog pendingDialog = null;
  /** 可拖动刷新的容器 */
  protected PtrClassicFrameLayout refreshLayout = null;

  protected ViewGroup contentView = null;
  private int defaultRequestCode = 56;
  /** 默认的按钮点击事件 */
  private View.OnClickListener defaultClickListener =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          CommonUtils.handleDefaultClick(CommonActivity.this, 0);
        }
      };

  public CommonActivity() {
    super();
    // Registering in the constructor puts the activity on the stack before onCreate; onDestroy
    // removes it.
    ActivityStackManager.getInstance().pushActivity(this);

    /** 普通公用的Handler */
    handler =
        new Handler() {
          @Override
          public void handleMessage(Message msg) {
            // Messages arriving while the activity finishes are dropped, so subclasses never
            // handle a response for a closing screen.
            if (isFinishing()) {
              return;
            }
            onHandleMessage(msg);
          }
        };
  }

  /**
   * Hook for subclasses; the default ignores every message, including what 58 and 59.
   */
  protected void onHandleMessage(Message msg) {}

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    CommonUtils.log('i', "XG--->CommonActivity,onCreate");
    // Clearing the flag here means a freshly created screen does not trigger the notice check on
    // its first onResume; only a resume after some onPause does.
    AppNetworkManager.retryEnabled = false;
    int screenWidth = AppNetworkManager.screenWidth;
    // Looked up once per process. result[0] is the screen width and result[1] its height.
    if (screenWidth <= 0) {
      int[] result = CommonUtils.getScreenSize(this);
      screenWidth = result[0];
      AppNetworkManager.screenWidth = screenWidth;
      AppNetworkManager.screenHeight = result[1];
    }
    // Runs on every onCreate of every subclass, not once per process like the size lookup above.
    AppNetworkManager.startInit(getApplicationContext());

    requestQueue = NineApplication.getInstance().getRequestQueue();
  }

  /** 发送检查提醒的广播 */
  private void sendCheckAlertBroadcast() {
    Intent intent = new Intent();
    intent.setAction("action.check.alert");
    this.sendBroadcast(intent);
  }

  protected void requestSharePage(String data) {
    RequestQueue queue = NineApplication.getInstance().getRequestQueue();
    // The saved share data becomes the JSON body of the POST.
    JSONObject commonParams = CommonUtils.toJsonObject(data);
    StringBuffer buffer = new StringBuffer("http://app.example/v2/index.php?/");
    buffer.append("share/detail");
    buffer.append(ApiUrls.getQuery());
    queue.add(
        new JsonObjectRequest(
            Request.Method.POST,
            buffer.toString(),
            commonParams,
            new Response.Listener<JSONObject>() {
              @Override
              public void onResponse(JSONObject response) {
                // The response may come back after onDestroy has nulled the handler or while the
                // screen is closing; either way it is discarded.
                if (handler == null || isFinishing()) {
                  return;
                }

                // An empty body posts nothing, so subclasses never get what 59 with an empty obj.
                if (CommonUtils.isEmpty(response.toString())) {
                  return;
                }
                Message msg = new Message();
                msg.obj = response.toString();
                msg.what = 59;
                handler.sendMessage(msg);
              }
            },
            new Response.ErrorListener() {
              // Network errors are ignored, so a failed share request leaves the screen unchanged.
              @Override
              public void onErrorResponse(VolleyError response) {}
            }));
  }

  protected void requestTuanPopInfo(String poplabel) {
    String params = CommonUtils.buildTuanParams(poplabel);
    CommonUtils.log('i', "Xg--->CommonActivity.Req_TuanPopInfo.commonParams=" + params);

    // The NetBody carries command 31, the query string built from poplabel and this activity as
    // the PinTuanCallback.
    NetBody body =
        new NetBody(
            31, "http://api.mall.example/regiment/spellCode?", params, this);
    AppNetworkManager.sendProtocol(
        body,
        new RequestHandler() {

          @Override
          public boolean offer(int command, String resultStr, PinTuanCallback p) {
            // The return value reports only whether a result string arrived, whether or not a
            // message was posted.
            if (handler == null || isFinishing()) {
              return resultStr != null;
            }

            if (CommonUtils.isEmpty(resultStr)) {
              return resultStr != null;
            }
            Message msg = new Message();
            msg.obj = resultStr;
            msg.what = 58;
            handler.sendMessage(msg);
            return resultStr != null;
          }

          @Override
          public void process(int command, String resultStr, PinTuanCallback p) {}
        });
  }

  @Override
  protected void onResume() {
    super.onResume();
    // True only when some activity paused since the last create or resume. For example, activity A
    // pauses, B opens, and B's onCreate clears the flag; when B closes, its onPause sets the flag
    // again, so A's onResume runs the check.
    if (AppNetworkManager.retryEnabled) {
      if (SettingsStore.settings != null) {
        // 控制间隔10分钟进行检查
        long curTime = System.currentTimeMillis();
        // chkUpdateTime holds the earliest time of the next check; startNoticeService moves it ten
        // minutes ahead, so repeated resumes inside that window skip the service.
        if (curTime > SettingsStore.settings.chkUpdateTime) {
          CommonUtils.log('i', "XG--->XgService,onStartCommand,Common resume");
          startNoticeService(true, false);
        }
      }
    }
    AppNetworkManager.retryEnabled = false; // 所有Activity都会调用该函数

    // Loaded lazily because isFirstRun is read from it further down; without this, a missing
    // config would fail on that read.
    if (AppNetworkManager.appConfig == null) {
      AppNetworkManager.appConfig = SettingsStore.load(this);
    }

    // 检查是否该促单
    String poplabel = CommonUtils.getPopLabel(this);
    // 检查最后一次有没有分享信息
    String shareInfo = CommonUtils.getShareInfo(this);
    // At most one action per resume, in this priority: the group-buy popup, then the saved share
    // page, then the alert broadcast. The broadcast is sent only after the first run.
    if (!CommonUtils.isEmpty(poplabel)) {
      requestTuanPopInfo(poplabel);
    } else if (!CommonUtils.isEmpty(shareInfo)) {
      requestSharePage(shareInfo);
    } else if (!AppNetworkManager.appConfig.isFirstRun) {
      sendCheckAlertBroadcast();
    }

    AnalyticsUtil.onPageResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    AppNetworkManager.retryEnabled = true;
    AnalyticsUtil.onPagePause(this);

    // 切换页面的时候
    if (noticeView != null && noticeView.getVisibility() == View.VISIBLE && titleView != null) {
      // Saves the title of a visible notice so it outlives the screen switch.
      NineApplication.saveNoticeTitle(titleView.getText().toString());
    }
  }

  protected TextView titleView;
  protected View noticeView;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ActivityStackManager.getInstance().removeActivity(this);
    if (handler != null) {
      // Passing null removes every pending callback and message, and nulling the handler makes
      // late network callbacks return early.
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }
  }

  protected void enterAnimation() {
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  protected void exitAnimation() {
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  public void startActivity(Intent intent) {
    super.startActivity(intent);
    // overridePendingTransition must follow the start call, so every start made through this class
    // slides the new screen in from the right.
    enterAnimation();
  }

  @Override
  public void startActivityForResult(Intent intent, int requestCode) {
    super.startActivityForResult(intent, requestCode);
    enterAnimation();
  }

  @Override
  public void onBackPressed() {
    // Same save as in onPause, done here as well in case the screen is leaving through back.
    if (noticeView != null && noticeView.getVisibility() == View.VISIBLE && titleView != null) {
      NineApplication.saveNoticeTitle(titleView.getText().toString());
    }

    CommonUtils.log('e', "onBackPressed -- " + NineApplication.getNoticeTitle());

    if (titleView != null) {
      CommonUtils.log('e', "onBackPressed --" + titleView.getText().toString());
    }

    super.onBackPressed();
    finish();
    exitAnimation();
  }

  public void onBackAction(View view) {
    onBackPressed();
  }

  /**
   * The token this removes only callbacks and messages whose obj is this activity; the response
   * messages posted above carry strings and stay queued.
   */
  protected void removeHandlerMessages() {
    if (handler != null) {
      handler.removeCallbacksAndMessages(this);
    }
  }

  @Override
  public void finish() {
    super.finish();
    exitAnimation();
    removeHandlerMessages();
  }

  protected void dismissDialog() {
    // The dialog is dismissed only while the window is still alive, but the reference is cleared
    // in both cases.
    if (!isFinishing()) {
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
    }
    dialog = null;
  }

  protected void createDialog(boolean bgDim) {
    // 这个函数里面会先把不需要的dialog去掉
    dismissDialog();
    // bgDim chooses between the dimmed and undimmed dialog styles. The earlier dismissDialog call
    // means at most one dialog is held in the field.
    int style = bgDim ? R.style.dialog_bg_dim_enabled : R.style.dialog_bg_dim_disabled;
    dialog = new Dialog(this, style);
    dialog.setCanceledOnTouchOutside(false);
  }

  /**
   * 启动通知服务,检查新版本、反馈标签和菜单配置
   *
   * @param checkNewVer 是否需要检查新版本
   * @param userCheckNewVer 新版本检查是否用户主动触发
   */
  protected void startNoticeService(boolean checkNewVer, boolean userCheckNewVer) {
    // Without loaded settings neither the throttle time nor the service is touched.
    if (SettingsStore.settings == null) {
      return;
    }

    long curTime = System.currentTimeMillis();
    AppSettings settings = SettingsStore.settings;

    CommonUtils.log(
        'i',
        "XG--->CommonActivity--->noticaService--->curTime="
            + curTime
            + ",save chkUpdateTime="
            + settings.chkUpdateTime);

    // 控制检查频率
    if (curTime > settings.chkUpdateTime) {
      settings.chkUpdateTime = curTime + 600000;
      SettingsStore.save(this);
    }
    Intent intent = new Intent();
    // Feedback labels and menu config are always requested. The new-version check follows the
    // arguments, and the first-run flag is added only when it is set.
    intent.putExtra("KEY_CHECK_NEWVER", checkNewVer);
    intent.putExtra("KEY_USER_CHECK_NEWVER", userCheckNewVer);
    intent.putExtra("KEY_CHECK_FEEDBACK_LABLE", true);
    intent.putExtra("KEY_REQ_MENU_CFG", true);
    if (settings.isFirstRun) {
      intent.putExtra("KEY_FIRST_RUN", true);
    }
    intent.setClass(this, XgService.class);
    this.startService(intent);
  }

  @Override
  public void Resp_GetPinTuanList(String response) {}

  @Override
  public void Resp_GetPinTuanDetail(String response) {}

  @Override
  public void Resp_GroupLoginDone(String response) {}

  @Override
  public void Resp_GetTuanPopInfo(String response) {
    if (handler == null || isFinishing()) {
      return;
    }

    if (CommonUtils.isEmpty(response)) {
      return;
    }
    Message msg = new Message();
    msg.obj = response;
    msg.what = 58;
    handler.sendMessage(msg);
  }

  @Override
  public void Resp_NetError() {}

  /**
   * This and the loaders below are empty ApiCallback defaults; a subclass overrides only the ones
   * its requests use.
   */
  @Override
  public void checkUpdate(TypedHolder<CheckVer> holder) {}

  @Override
  public void loadMessageDetail(TypedHolder<MsqDetail> holder, int msgVersion) {}

  @Override
  public void loadBrand(TypedHolder<BrandInfo> holder, int listId, int cityId) {}

  @Override
  public void loadAdList(BaseHolder holder) {}

  @Override
  public void loadAdListWithArg(BaseHolder holder, Object arg) {}

  @Override
  public void loadGoods(TypedHolder<GoodsInfo> holder) {}

  @Override
  public void loadGoodsPage(TypedHolder<GoodsInfo> holder, int page) {}

  @Override
  public void loadGoodsByBrand(TypedHolder<GoodsInfo> holder, int listId, int cityId) {}

  @Override
  public void loadList(BaseHolder holder) {}

  @Override
  public void loadAppInfo(TypedHolder<AppInfo> holder) {}

  @Override
  public void loadCategoryGoods(TypedHolder<GoodsInfo> holder, int categoryId) {}

  @Override
  public void loadPopups(BaseHolder holder) {}

  @Override
  public void loadAdAlert(TypedHolder<AdAlertInfo> holder) {}

  @Override
  public void loadMessages(TypedHolder<MessageCenterInfo> typedHolder) {}

  @Override
  public void loadMenuConfig(TypedHolder<MenuCfgInfo> typedHolder) {}

  @Override
  public void loadFeedbackLabels(TypedHolder<FeedbackLableInfo> typedHolder) {}

  @Override
  public void loadPushDetail(TypedHolder<PushDetail> holder) {}
}
