package entryView.base;

import app.AppSettings;
import app.SettingsStore;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import api.GoodsApi;
import api.HomeApi;
import api.util.ResponseChecker;
import api.callback.SimpleResultCallback;
import api.model.Response;
import api.model.VipUrlBean;

import api2.ShopApi;

import butterknife.ButterKnife;

import callback.JsonCallback;
import callback.SimpleLoginCallback;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.tencent.tauth.Tencent;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.message.PushAgent;
import com.cynorio.analy.stat.AnalyticsHelper;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JdOpener;
import common.JsonUtils;
import common.ShareManager;
import common.StatisticsUtil;
import common.StatusBarUtils;
import common.TradeHelper;

import entryView.AboutUsActivity;
import entryView.AdSearchActivity;
import entryView.AppStoreConfig;
import entryView.CategryDetailActivity;
import entryView.CollectionActivity;
import entryView.DialogActivity;
import entryView.EditAccountActivity;
import entryView.FeedBackActivity;
import entryView.FootMarkActivity;
import entryView.GoodsDetailActivity;
import entryView.HomeViedeoActivity;
import entryView.IntroduceActivity;
import entryView.LoginCenterActivity;
import entryView.LookWuLiuActivity;
import entryView.MyWithDrawActivity;
import entryView.NewTemplateActivity;
import entryView.NormalLoginActivity;
import entryView.OrderDeatailsActivity;
import entryView.ProfitActivity;
import entryView.SaveMoneyCollectionActivity;
import entryView.SearchActivity;
import entryView.SeckillActivity;
import entryView.SettingActivity;
import entryView.ShoppingCartActivity;
import entryView.TaoGoodsActivity;
import entryView.UpdateOrderActivity;
import entryView.WithDrawOkActivity;

import util.log.Logger;

import java.util.List;
import java.util.Timer;

import javaBean.AdInfo;
import javaBean.AdItem;
import javaBean.DataEntity;
import javaBean.GoodsDetail;
import javaBean.NewWelfareDataBean;
import javaBean.ShareCodeGoodsInfo;
import javaBean.SourceTypeBean;
import javaBean.TuanPopInfo;

import service.XgService;
import manage.ActivityStackManager;
import manage.AppNetworkManager;
import manage.NineApplication;

import network.ImageLoader;
import network.NetBody;
import network.PinTuanCallback;
import network.RequestHandler;

import org.json.JSONException;
import org.json.JSONObject;

import ui.detail.GoodsDetailNewActivity;
import ui.main.MainActivity;
import ui.order.FanLiActivity;
import ui.util.AppNavigator;
import ui.util.ClipboardUtils;
import ui.util.ClipboardWriter;
import ui.util.GsonUtils;

import webview.GroupWebView;
import webview.WebViewActivity;

import widget.AdDialog;
import widget.CoinDialog;
import widget.FlowLayoutItem;
import widget.GoodsStepsDialog;

public abstract class BaseActivity extends AppCompatActivity implements AppStoreConfig,PinTuanCallback{
	/** The app's own signature permission: below API 33 a receiver that asks it hears only this app's broadcasts. */
	private static final String BROADCAST_PERMISSION = "com.xg.jx9k9.permission.BROADCAST";
	
	protected TextView         mNoticeTV;
	protected View             mNoticeView;
	public static String ACTION_FLAG_UPLOAD_POLLING_MESSAGE = "com.xg.shopmall.pollingservice.update.message";
	public static CoinDialog mConisDialog;
	public static CoinDialog mCoinAlert;
	protected   boolean     isCheck = true;//是否print adb
	protected boolean isAnim = true;
	protected float xDown, yDown, xMove, yMove;
	public Activity mActivity;
	protected Handler msgHandler;
	protected String settingid;
	private ActionReceiver mReceiver;
	private AdDialog mAlertDialog;
	private AnimatorSet mAnimatorSet;
	private WebChromeClient chromeClients;
	private WebViewClient webViewClients;
	protected ViewGroup mContentView = null;
	protected Dialog currentDialog = null;
	protected ProgressDialog dialog = null;
	protected Dialog mLoadingDialog;
	protected Dialog groupDialog = null;
	protected boolean isActive = true;
	private Dialog mGoodsDialog = null;
	public static GoodsStepsDialog mDialog_Goods_Steps;
	private Timer mTimer = null;
	private long dismiss = 4000;
	protected VelocityTracker mVelocityTracker;
	String activityName = "baseActivity";
	private PushAgent mPushAgent;
	private boolean isShowNewPerson = false;
	private View.OnClickListener mOnNoticeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getLayoutId() > 0) {
			setContentView(getLayoutId());
		}
		ButterKnife.bind(this);
		mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		setAlias();
		StatusBarUtils.setStatusBarColor(BaseActivity.this, getResources().getColor(R.color.statusBar_color));
		ActivityStackManager.getInstance().pushActivity(this);
		// Xg--->--初始化Activity--
		mActivity = this;
        initDatas();
		msgHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (isFinishing()) {
					return;
				}
				onHandleMessage(msg);
			}
		};
		if(this instanceof WebViewActivity){
			Logger.log("webview not check...");
		}else{
			checkUseIsEmpty();
		}
		initViews();
		IntentFilter filter=new IntentFilter();
		filter.addAction("action_show_share_dialog");
		filter.addAction("save.money.steps.dialog");
		filter.addAction("you.like.dialog");
		mReceiver=new ActionReceiver();
		registerAppReceiver(mReceiver, filter);

		if(this instanceof MainActivity){
			StatisticsUtil.recordActive(this);
			CommonUtils.log('i',"create--base");
			if(!ConfigPrefs.getBoolean(this,"task_new_person",false)){
				checkClipboard();
			}
		}
	}
    public abstract int getLayoutId();

	/** Registers a receiver of this app's own actions that hears no other app. */
	protected void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter, BROADCAST_PERMISSION, null);
		}
	}

    private void setAlias() {
        String ykId = ConfigPrefs.getString(BaseActivity.this, "yk_id", null);
        if (!CommonUtils.isEmpty(ykId)) {
            mPushAgent.setAlias(ykId, "XGHSY", (b, s) -> Logger.log("setAlias:%s", s));
        }
    }

    public void showNewPersonDialog() {
        if (isShowNewPerson) {
            return;
        }
        isShowNewPerson = true;
        onInitDialog(true);
        if (currentDialog != null) {
            currentDialog.setCanceledOnTouchOutside(true);
            currentDialog.setContentView(R.layout.dialog_new_person);
            currentDialog.show();
            ConfigPrefs.setBoolean(this, "dialog_save_money_introduce", true);
            RelativeLayout rlNewPersonBg = (RelativeLayout) currentDialog.findViewById(R.id.rl_new_person_bg);
            RelativeLayout rlButtonClosed = (RelativeLayout) currentDialog.findViewById(R.id.rl_button_closed);
            TextView imgButton = (TextView) currentDialog.findViewById(R.id.img_button);
            TextView tvMoney = (TextView) currentDialog.findViewById(R.id.tv_money);
            TextView tvTitle = (TextView) currentDialog.findViewById(R.id.tv_title);
            TextView tvStr1 = (TextView) currentDialog.findViewById(R.id.tv_str1);
            TextView tvStr2 = (TextView) currentDialog.findViewById(R.id.tv_str2);
			String title = ConfigPrefs.getString(this, "task_new_person_title",null);
			if(!CommonUtils.isEmpty(title)){
				tvTitle.setText(title);
			}
			String str1 = ConfigPrefs.getString(this, "task_new_person_str1",null);
			if(!CommonUtils.isEmpty(str1)){
				tvStr1.setText(str1);
			}
			String str2 = ConfigPrefs.getString(this, "task_new_person_str2",null);
			if(!CommonUtils.isEmpty(str2)){
				tvStr2.setText(str2);
			}
			String amount = ConfigPrefs.getString(this, "task_new_person_amount",null);
			if(!CommonUtils.isEmpty(amount)){
				tvMoney.setText(amount);
			}else{
				tvMoney.setVisibility(View.GONE);
			}
            ObjectAnimator animXUp = ObjectAnimator.ofFloat(imgButton, "scaleX", 1.0f, 1.05f, 1.08f, 1.05f, 1.0f);
            animXUp.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator animYUp = ObjectAnimator.ofFloat(imgButton, "scaleY", 1.0f, 1.05f, 1.08f, 1.05f, 1.0f);
            animYUp.setRepeatCount(ValueAnimator.INFINITE);
            mAnimatorSet = new AnimatorSet();
            mAnimatorSet.playTogether(animXUp, animYUp);
            mAnimatorSet.setDuration(1000);
            mAnimatorSet.start();
			BaseActivity activity = this;
            imgButton.setOnClickListener(v -> {
				StatisticsUtil.recordEvent(154);
				activity.isShowNewPerson = false;
				if (!TradeHelper.isLoggedIn()) {
					TradeHelper.login(InternalLoginCallback);
				}
				currentDialog.dismiss();
				ConfigPrefs.setBoolean(this, "task_new_person", false);
				checkAlert();
			});
			rlButtonClosed.setOnClickListener(v -> {
				StatisticsUtil.recordEvent(155);
				activity.isShowNewPerson = false;
				currentDialog.dismiss();
				if (mAnimatorSet != null) {
					mAnimatorSet.cancel();
				}
				ConfigPrefs.setBoolean(this, "task_new_person", false);
				if (ConfigPrefs.getBoolean(activity, "dialog_save_money_introduce", false)) {
					showSaveMoneyStepsDialog();
				} else {
					checkAlert();
				}
			});
			currentDialog.setOnCancelListener(dialogInterface -> {
				activity.isShowNewPerson = false;
				if (ConfigPrefs.getBoolean(activity, "dialog_save_money_introduce", false)) {
					showSaveMoneyStepsDialog();
				} else {
					checkAlert();
				}
			});
		}
	}

	private void checkUseIsEmpty() {
		if(CommonUtils.isEmpty(ConfigPrefs.getString(this,"yk_id",null))){
			createUser();
		}
		if(CommonUtils.isEmpty(ConfigPrefs.getString(this,"user_id",null))){
			if(TradeHelper.isLoggedIn()){
				Session session = TradeHelper.getSession();
				//登录成功之后授权获取用户的头像和昵称
				CommonUtils.loginWithOpenId(this, session.openId, 1,session.nick, session.avatarUrl, new SimpleLoginCallback() {
					@Override
					public void loginSuccess() {
						CommonUtils.refreshLoginState(BaseActivity.this);
					}
				});
			}
		}
	}

	private void createUser() {
		ShopApi.login(CommonUtils.buildCreateUserParams(this), new JsonCallback() {

			@Override
			public void onJsonResult(JSONObject json) {
				JSONObject result = json.optJSONObject("result");
				if (result != null) {
					String yk_id = result.optString("yk_id");
					ConfigPrefs.setString(BaseActivity.this, "yk_id", yk_id);
					String ck = result.optString("ck");
					ConfigPrefs.setString(BaseActivity.this, "ck", ck);
					String inviteType = result.optString("invite_type");
					ConfigPrefs.setString(BaseActivity.this, "invite_type", inviteType);
					JSONObject zq = result.optJSONObject("zq");
					if (zq != null && !CommonUtils.isEmpty(zq.optString("gold"))) {
						ConfigPrefs.setBoolean(BaseActivity.this, "task_new_person", true);
						ConfigPrefs.setString(BaseActivity.this, "task_new_person_amount", zq.optString("amount"));
						ConfigPrefs.setString(BaseActivity.this, "task_new_person_gold", zq.optString("gold"));
						ConfigPrefs.setString(BaseActivity.this, "task_new_person_title", zq.optString("title"));
						ConfigPrefs.setString(BaseActivity.this, "task_new_person_str1", zq.optString("str1"));
						ConfigPrefs.setString(BaseActivity.this, "task_new_person_str2", zq.optString("str2"));
					}
				}
			}
			@Override
			public void onCodeResult(String msg, int code) {
				CommonUtils.showToast(AppNetworkManager.appContext, msg);
			}
		});
	}

	@Override
	public void Resp_GetPinTuanList(String result) {

	}

	@Override
	public void Resp_GetPinTuanDetail(String result) {

	}

	@Override
	public void Resp_NetError() {

	}

	@Override
	public void Resp_GetTuanPopInfo(String result) {
		if (msgHandler != null && !isFinishing()&&!CommonUtils.isEmpty(result)) {
			Message msg = new Message();
			msg.obj = result;
			msg.what = 65;
			msgHandler.sendMessage(msg);
		}
	}

	@Override
	public void Resp_GroupLoginDone(String result) {

	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonUtils.log('i',"是否未读-onResume--");
        if (ConfigPrefs.getInt(this, "11taskFragment", -1) == 1 && CommonUtils.isPushEnabled(this)) {
            CommonUtils.reportEvent(this, "11", "");
        }
        if (AppNetworkManager.retryEnabled) {
            if (SettingsStore.settings != null) {
                if (System.currentTimeMillis() > SettingsStore.settings.chkUpdateTime) {
                    noticeService(true, true);
                }
            }
        }
        AppNetworkManager.retryEnabled = false;
        if (AppNetworkManager.appConfig == null) {
            AppNetworkManager.appConfig = SettingsStore.load(this);
        }
        AnalyticsHelper.onPageResume(this);
        CommonUtils.log('i',"活跃用户点击事件--onResume-"+isActive);
		if(!isActive){
			up_proxy();
			CommonUtils.log('i',"活跃用户点击事件--base-");
			isActive = true;
			StatisticsUtil.recordActive(this);
			CommonUtils.log('i',"create--onResume");
			if(this instanceof MainActivity){
				CommonUtils.log('i',"活跃用户点击事件--base-main");
				sendBroadcast(new Intent("user_in_background"));
				sendBroadcast(new Intent("user_in_background_fragment"));
			}
		}
		checkClipboard();

		if (this instanceof MainActivity){
			activityName = "主页面";
		} else if (this instanceof AboutUsActivity){
			activityName = "关于我们页面";
		}else if (this instanceof FeedBackActivity){
			activityName = "问题反馈页面";
		}else if (this instanceof WebViewActivity){
			activityName = "H5页面";
		}else if (this instanceof GroupWebView){
			activityName = "自己H5页面";
		}else if (this instanceof SettingActivity){
			activityName = "设置页面";
		}else if (this instanceof SearchActivity){
			activityName = "搜索页面";
		}else if (this instanceof GoodsDetailActivity){
			activityName = "打开淘宝天猫商品详情页";
		}else if (this instanceof SeckillActivity){
			activityName = "秒杀页面";
		}else if (this instanceof CategryDetailActivity){
			activityName = "分类详情页面";
		}else if (this instanceof ShoppingCartActivity){
			activityName = "老版购物车页面";
		}else if (this instanceof AdSearchActivity){
			activityName = "直通车商品列表页面";
		}else if (this instanceof FootMarkActivity){
			activityName = "足迹页面";
		}else if (this instanceof NormalLoginActivity){
			activityName = "手机号登陆页面";
		}else if (this instanceof CollectionActivity){
			activityName = "收藏页面";
		}else if (this instanceof HomeViedeoActivity){
			activityName = "视频介绍页面";
		}else if (this instanceof IntroduceActivity){
			activityName = "使用指南页面";
		}else if (this instanceof SaveMoneyCollectionActivity){
			activityName = "省钱收藏夹页面";
		}else if (this instanceof TaoGoodsActivity){
			activityName = "淘宝搜券页面";
		}else if (this instanceof FanLiActivity){
			activityName = "我的返利红包页面";
		}else if (this instanceof ProfitActivity){
			activityName = "提现的页面";
		}else if (this instanceof EditAccountActivity){
			activityName = "绑定支付宝账号";
		}else if (this instanceof OrderDeatailsActivity){
			activityName = "订单详情页面";
		}else if (this instanceof MyWithDrawActivity){
			activityName = "我的提现页面";
		}else if (this instanceof WithDrawOkActivity){
			activityName = "提现完成页面";
		}else if (this instanceof UpdateOrderActivity){
			activityName = "同步订单页面";
		}else if (this instanceof LookWuLiuActivity){
			activityName = "查看物流页面";
		}else if (this instanceof NewTemplateActivity){
			activityName = "新模板页面";
		}
		TCAgent.onPageStart(this, activityName);

	}

	private void checkClipboard() {
		ClipboardUtils.readClipboardAsync(this, content -> {
			int status = 1;
			Logger.log("clipboard data:%s", content);
			if (!TextUtils.isEmpty(content)) {
				String lastContent = ConfigPrefs.getString(BaseActivity.this, "clip_content", null);
				if (TextUtils.isEmpty(lastContent) || !lastContent.equals(content)) {
					reqShareCodeDetail(content, 1);
					status = 0;
				}
			}
			if (status == 1) {
				//--TODO 没有剪切板数据，弹出其他dialog
				//--TODO 防止多次弹窗，避免重复请求接口
				if (currentDialog != null && currentDialog.isShowing()) {
					return;
				}
				if (this instanceof MainActivity) {
					checkAlert();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 10104) {
			Tencent.onActivityResultData(requestCode, resultCode, data, ShareManager.getInstance().getUiListener());
		} else if (requestCode == 10103) {
			Tencent.onActivityResultData(requestCode, resultCode, data, ShareManager.getInstance().getUiListener());
		}
	}

	/**
	 * --TODO 更新代理
	 */
	public void up_proxy() {
		if(CommonUtils.needProxyUpdate(AppNetworkManager.appContext)){
			ShopApi.getMemberPy(new JsonCallback() {
				@Override
				public void onJsonResult(JSONObject response) throws JSONException {
					if(response != null){
						if(response.optString("status").equals("success")){
							JSONObject resultObj = response.optJSONObject("result");
							String result = resultObj.optString("lg");
							String msg = resultObj.optString("msg");
							if(!CommonUtils.isEmpty(msg)){
								Toast.makeText(BaseActivity.this,msg,Toast.LENGTH_SHORT).show();
							}
							if(result.equals("1")){
								ActivityStackManager.getInstance().finishUntil((Class) null);
							}
						}
					}
				}

				@Override
				public void onCodeResult(String msg, int code) {

				}
			});
		}
	}

	public void reqShareCodeDetail(final String text, final int type) {
		Logger.log("search clipboard text:%s", text);
		HomeApi.getInstance().checkInputCode(text, new SimpleResultCallback<Response<JsonObject>>() {
			@Override
			public void onNext(Response<JsonObject> response) {
				ClipboardWriter.copyText(text + " ");
				ConfigPrefs.setString(BaseActivity.this, "clip_content", text + " ");
				if (!ResponseChecker.isSuccess(response)) {
					checkAlert();
					return;
				}
				JsonObject data = response.getResult();
				if (data != null && !data.isJsonNull()) {
					if (GsonUtils.getInt(data.get("is_clear_txt")) == 1) {
						ClipboardWriter.clearClipboard();
					}
					int source = GsonUtils.getInt(data.get("source"));
					switch (source) {
						case 5:
							ShareCodeGoodsInfo goodsInfo = AppNetworkManager.getInstance().getGsonReader().fromJson(data, ShareCodeGoodsInfo.class);
							if (goodsInfo != null && goodsInfo.getResult() != null && !TextUtils.isEmpty(goodsInfo.getResult().getTitle())) {
								clipboardContent(goodsInfo, text, source);
							}
							break;
						case 6:
							JsonObject m = data.getAsJsonObject("result");
							if (m != null && !m.isJsonNull()) {
								String amount = GsonUtils.getString(m.get("amount"));
								if (!TextUtils.isEmpty(amount)) {
									String title = GsonUtils.getString(m.get("title"));
									String str1 = GsonUtils.getString(m.get("str1"));
									String str2 = GsonUtils.getString(m.get("str2"));
									ItemJumper.openCoinsDialog(BaseActivity.this, title, str1, str2);
								}
							}
							break;
						case 7:
							SourceTypeBean sourceTypeBean = JsonUtils.parseObject(data.toString(), SourceTypeBean.class);
							if (sourceTypeBean != null) {
								List<NewWelfareDataBean.QuanInfo> quanInfoList = sourceTypeBean.getResult();
								if (quanInfoList != null && quanInfoList.size() > 0) {
									ItemJumper.openAllowanceDialog(BaseActivity.this, quanInfoList, sourceTypeBean.getHpwd(), 3, null);
								}
							}
							break;
					}
				}
			}

			@Override
			public void onError(Throwable e) {
				checkAlert();
			}
		});
	}

	public void showLoading(boolean cancelable) {
		if (mLoadingDialog == null) {
			mLoadingDialog = new ProgressDialog(this);
			mLoadingDialog.setCancelable(true);
			mLoadingDialog.setCanceledOnTouchOutside(false);
			((ProgressDialog) mLoadingDialog).setTitle("正在加载...");
		}
		if (!mLoadingDialog.isShowing() && !isFinishing()) {
			mLoadingDialog.setCancelable(cancelable);
			mLoadingDialog.show();
		}
	}

	public void hideLoading() {
		if (mLoadingDialog != null && mLoadingDialog.isShowing() && !isFinishing()) {
			mLoadingDialog.dismiss();
		}
	}

	public void checkAlert() {
		if (!isShowNewPerson && !ConfigPrefs.getBoolean(this, "task_new_person", false)) {
			if (groupDialog != null && groupDialog.isShowing()) {
				return;
			}
			ShopApi.getAdRow("0", new JsonCallback() {

				@Override
				public void onJsonResult(JSONObject response) {
					CommonUtils.saveAlertTime(BaseActivity.this, System.currentTimeMillis());
					String adinfo = response.optString("result");
					if (CommonUtils.isEmpty(adinfo)) {
						checkPushDialog();
						return;
					}
					final AdInfo info = JsonUtils.parseObject(adinfo, AdInfo.class);
					if (info == null || CommonUtils.isEmpty(info.getImg())) {
						checkPushDialog();
						return;
					}
					ConfigPrefs.setString(BaseActivity.this, "ad_result", adinfo);
					Logger.log("ad info 弹框广告:%s", info.getMid());
					if (CommonUtils.isAdShown(BaseActivity.this, info.getMid())) {
						checkPushDialog();
						return;
					}
					ImageLoader.loadImageTarget(BaseActivity.this, info.getImg(), new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
						@Override
						public void onResourceReady(Drawable resource, Transition transition) {
							if (mAlertDialog == null) {
								mAlertDialog = new AdDialog(BaseActivity.this, R.style.dialog_bg_dim_enabled, resource, info);
							}
							if (mAlertDialog.isShowing()) {
								return;
							}
							mAlertDialog.setAdInfo(info);
							mAlertDialog.show();
							CommonUtils.markAdShown(BaseActivity.this, info.getMid());
						}

						@Override
						public void onLoadFailed(Drawable errorDrawable) {
							super.onLoadFailed(errorDrawable);
							checkPushDialog();
						}
					});
				}

				@Override
				public void onCodeResult(String msg, int code) {
					checkPushDialog();
				}
			});
			//--TODO 弹窗领取优惠券
			ShopApi.getCouponRows(2, new JsonCallback() {
				@Override
				public void onJsonResult(JSONObject response) throws JSONException {
					if (response != null) {
						if (response.optString("status").equals("success")) {
							String result = response.optString("result");
							if (CommonUtils.isEmpty(result)) {
								return;
							} else {
								SourceTypeBean sourceTypeBean = JsonUtils.parseObject(result, SourceTypeBean.class);
								if (sourceTypeBean != null) {
									List<NewWelfareDataBean.QuanInfo> quanInfoList = sourceTypeBean.getResult();
									if (quanInfoList != null && quanInfoList.size() > 0) {
										ItemJumper.openAllowanceDialog(BaseActivity.this, quanInfoList, sourceTypeBean.getHpwd(), 2, AppNetworkManager.getInstance().getInviteNumber2());
									}
								}
							}
						}
					}
				}

				@Override
				public void onCodeResult(String msg, int code) {

				}
			});
		}
	}

	private AlibcLoginCallback InternalLoginCallback = new AlibcLoginCallback() {
		@Override
		public void onSuccess(int loginResult, String openId, String userNick) {
			Session session = TradeHelper.getSession();
			ConfigPrefs.setString(BaseActivity.this, "tao_bao_openid",session.openId);
			CommonUtils.log('i',"第三方登录--" + session.openId+"---"+session.avatarUrl+"---"+session.nick);
			CommonUtils.loginWithOpenId(BaseActivity.this, session.openId, 1, session.nick, session.avatarUrl, new SimpleLoginCallback(){

				@Override
				public void loginSuccess() {
					CommonUtils.syncLoginState();
					CommonUtils.refreshLoginState(BaseActivity.this);
				}
			});
			sendBroadcast(new Intent("update.baichun_login"));
		}

		@Override
		public void onFailure(int code, String msg) {

		}
	};

	public void checkPushDialog() {
		if (currentDialog != null && currentDialog.isShowing()) {
			return;
		}
		if (groupDialog != null && groupDialog.isShowing()) {
			return;
		}
		boolean firstEnter = ConfigPrefs.getBoolean(this, "first_push_enter", false);
		boolean hasKnow = ConfigPrefs.getBoolean(this, "hasKnow", false);
		if (firstEnter && !CommonUtils.isPushEnabled(this) && !hasKnow) {
			initPushDialog();
		}
		ConfigPrefs.setBoolean(this, "first_push_enter", true);
	}

	private void initPushDialog() {
		if (isFinishing()) {
			return;
		}
		onShowLoadingDialog(R.layout.comm_alert_item);
		if (currentDialog != null) {
			currentDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonUtils.enablePush(BaseActivity.this);
					ConfigPrefs.setBoolean(BaseActivity.this, "hasKnow", true);
					currentDialog.dismiss();
				}
			});
			currentDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ConfigPrefs.setBoolean(BaseActivity.this, "hasKnow", true);
					currentDialog.dismiss();
				}
			});
			currentDialog.show();
		}
	}

	private void startAlert() {
		Intent intent = new Intent();
		intent.setAction("action.check.alert");
		intent.putExtra("FROM_GROUP_ERROR", true);
		sendBroadcast(intent);
	}

	protected void Req_TuanPopInfo(String params) {
		String commonParams = CommonUtils.buildCommonParams(params);
		CommonUtils.log('i',"Xg--->CommonActivity.Req_TuanPopInfo.commonParams=" + commonParams);

		NetBody nb = new NetBody(31, "http://api.shop.example/regiment/spellCode?", commonParams, BaseActivity.this);
		 AppNetworkManager.sendProtocol(nb, new RequestHandler() {

			@Override
			public boolean offer(int type, String response, PinTuanCallback ctrl) {
				if (msgHandler != null && !isFinishing()&&!CommonUtils.isEmpty(response)) {
					Message msg = new Message();
					msg.obj = response;
					msg.what = 65;
					msgHandler.sendMessage(msg);
				}
				return (response != null) ? true : false;
			}

			@Override
			public void process(int type, String response, PinTuanCallback ctrl) {
			}
		});
	}


	@Override
	protected void onStop() {
		super.onStop();
		if (CommonUtils.isAppBackground(this)) {
			StatisticsUtil.checkUploadStatInfo();
			CommonUtils.log('i',"活跃用户点击事件--base-onStop————"+isActive);
			isActive = false;
		}

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		CommonUtils.log('i',"是否未读-onRestart--");
	}


	@Override
	protected void onPause() {
		super.onPause();
		AppNetworkManager.retryEnabled = true;
		AnalyticsHelper.onPagePause(this);
		if (mNoticeView != null && mNoticeView.getVisibility() == View.VISIBLE && mNoticeTV != null)
			NineApplication.saveNotice(mNoticeTV.getText().toString());
		TCAgent.onPageEnd(this, activityName);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStackManager.getInstance().removeActivity(this);
		if (msgHandler != null) {
			msgHandler.removeCallbacksAndMessages(null);
		}
		msgHandler = null;
		if (mAnimatorSet != null) {
			mAnimatorSet.cancel();
		}
		if(mReceiver!=null){
			unregisterReceiver(mReceiver);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (mNoticeView != null && mNoticeView.getVisibility() == View.VISIBLE && mNoticeTV != null)
			NineApplication.saveNotice(mNoticeTV.getText().toString());
		CommonUtils.log('e', "onBackPressed -- " + NineApplication.getDebugInfo());

		this.finish();
		if (isAnim)
			setOutAnim();
	}

	protected void onHandleMessage(Message msg) {
		switch (msg.what) {
			case 59: {// 弹窗相关
				CommonUtils.log('i',"XG--->CommonActivity,pop,111");
				String result = (String) msg.obj;
				TuanPopInfo popInfo = Decode_ShopPopInfo(result);
				if (popInfo == null) {
					startAlert();
				}
				break;
			}
			case 60: {
				String content = (String) msg.obj;
				if (mNoticeView != null)
					mNoticeView.setVisibility(View.VISIBLE);
				if (mNoticeTV != null)
					mNoticeTV.setText(content + "回复了您的消息，请点击查看>>");
				break;
			}
			case 61:
				if (mNoticeView != null) {
					mNoticeView.setVisibility(View.GONE);
				}
				break;
			case 65:
				String result = (String) msg.obj;
				CommonUtils.log('i',"XG--->onHandleMessage,result=" + result);
				TuanPopInfo popInfo = Decode_TuanPopInfo(result);
				if (popInfo != null) {
					popupShareGroup(popInfo);
				} else {
					startAlert();
				}
				break;
			default:
				break;
		}
	}

	private TuanPopInfo Decode_ShopPopInfo(String result) {
		if (CommonUtils.isEmpty(result))
			return null;
		TuanPopInfo popInfo = null;
		try {
			JSONObject jsonContent = new JSONObject(result);
			String status =  jsonContent.optString("status");
			if(!CommonUtils.isEmpty(status) && status.equals("success")){
				popInfo = new TuanPopInfo();
				JSONObject jobj = jsonContent.optJSONObject("result");
				if(jobj != null){
					popInfo.source = jobj.optInt("source");
					JSONObject obj = jobj.optJSONObject("result");
					if(obj != null){
						popInfo.tuanTitle = obj.optString("title");
						popInfo.tuanPrice = obj.optString("price");
						popInfo.tuanImg = obj.optString("img");
						popInfo.tuanUrl = obj.optString("url");
						popInfo.tuanCount = obj.optString("number");
						popInfo.tuanType = obj.optString("type");
						popInfo.tuanUnit = obj.optString("unit");
						if(popInfo.source == 1){
							popInfo.detail = new GoodsDetail();
							popInfo.detail.price = obj.optString("price");
							popInfo.detail.source_id = obj.optString("source_id");
							JSONObject jss = obj.optJSONObject("result");
							popInfo.detail.couponUrl = jss.optString("coupon_url");
							popInfo.detail.couponNum = jss.optInt("num");
							popInfo.detail.couponPrice = jss.optInt("coupon_price");
						}else if(popInfo.source == 2){
							popInfo.shopId = obj.optString("shop_id");
							popInfo.shopTitle = obj.optString("title");
						}else if(popInfo.source == 3){
							popInfo.adItem = new AdItem();
							JSONObject jsonAd = obj.optJSONObject("result");
							if (jsonAd != null){
								popInfo.adItem.id = jsonAd.optInt("id");
								popInfo.adItem.title = CommonUtils.decodeTitle(jsonAd.optString("title"));
								popInfo.adItem.iconUrl = jsonAd.optString("imgUrl");
								popInfo.adItem.linkType = jsonAd.optInt("linkType");
								popInfo.adItem.linkUrl = jsonAd.optString("linkUrl");
								popInfo.adItem.width = jsonAd.optInt("w");
								popInfo.adItem.height = jsonAd.optInt("h");
							}
						}
					}
				}
			}else if(!CommonUtils.isEmpty(status) && status.equals("warning")){
				popInfo = new TuanPopInfo();
				String tips = jsonContent.optString("message");
				popInfo.errTips = tips;
			}else{
				popInfo = null;
			}
		} catch (Exception e) {
		}
		return popInfo;
	}

	private void popupShareGroup(final TuanPopInfo info) {
		try {
			final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			if(clipboard != null){
				onCloseDialog();
				closeGroupDialog();
				groupDialog = new Dialog(BaseActivity.this, R.style.dialog_bg_dim_enabled);
				groupDialog.setCanceledOnTouchOutside(false);
				groupDialog.setContentView(R.layout.dlg_goods_group);
				TextView btnLeft = (TextView) groupDialog.findViewById(R.id.textview_btn_left);
				TextView btnRight = (TextView) groupDialog.findViewById(R.id.textview_btn_right);
				TextView tvContent = (TextView) groupDialog.findViewById(R.id.textview_group_content);
				TextView tvGroupCnt = (TextView) groupDialog.findViewById(R.id.textview_group_count);
				TextView tvPrice = (TextView) groupDialog.findViewById(R.id.textview_group_price);
				TextView tvUnit = (TextView) groupDialog.findViewById(R.id.textview_group_unit);
				if (CommonUtils.getNetworkType(BaseActivity.this) == 0) {
					btnLeft.setText(getString(R.string.str_cancel));
					btnRight.setText(getString(R.string.str_reload));

					TextView tvNetwork = (TextView) groupDialog.findViewById(R.id.textview_network_disable);

					RelativeLayout rlContent = (RelativeLayout) groupDialog.findViewById(R.id.layout_group_content);
					rlContent.setVisibility(View.GONE);
					tvNetwork.setVisibility(View.VISIBLE);

					View.OnClickListener clickLis = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							switch (v.getId()) {
								case R.id.textview_btn_left: {
									closeGroupDialog();
									break;
								}
								case R.id.textview_btn_right: {
									closeGroupDialog();
									String commonParams = CommonUtils.getGroupParams(BaseActivity.this);
									if (!CommonUtils.isEmpty(commonParams)) {
										Req_TuanPopInfo(commonParams);
									}
									break;
								}
								default:
									break;
							}
						}
					};
					btnLeft.setOnClickListener(clickLis);
					btnRight.setOnClickListener(clickLis);
					groupDialog.show();

				} else {
					//--TODO tips 结构 状态码 != success
					if (!CommonUtils.isEmpty(info.errTips)) {
						groupDialog.setContentView(R.layout.dlg_group_off_tip);
						TextView tvTips = (TextView) groupDialog.findViewById(R.id.textview_off_tip);
						Button btn = (Button) groupDialog.findViewById(R.id.button_off_confirm);
						tvTips.setText(info.errTips);
						btn.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								closeGroupDialog();
							}
						});
						groupDialog.show();
						clipboard.setText(null);

					} else {
						final ImageView imgView = (ImageView) groupDialog.findViewById(R.id.imageview_group);
						if (!CommonUtils.isEmpty(info.tuanImg)) {
							com.nostra13.universalimageloader.core.listener.ImageLoadingListener imageLoadingListener = new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri, View view) {
								}

								@Override
								public void onLoadingCancelled(String imageUri, View view) {
									if (!isFinishing()) {
										if (groupDialog != null) {
											groupDialog.show();
											clipboard.setText(null);
										}
									}
								}

								@Override
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									if (!isFinishing()) {
										if (groupDialog != null) {
											groupDialog.show();
											clipboard.setText(null);
										}
									}
								}

								@Override
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
									imgView.setImageBitmap(loadedImage);
									if (!isFinishing()) {
										if (groupDialog != null) {
											groupDialog.show();
											clipboard.setText(null);
											groupDialog.onWindowFocusChanged(true);
										}
									}
								}
							};
							com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
							com.nostra13.universalimageloader.core.imageaware.ImageViewAware imageAware = new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imgView, false);
							imageLoader.displayImage(info.tuanImg, imageAware, imageLoadingListener);
						} else {
							if (!isFinishing()) {
								if (groupDialog != null) {
									groupDialog.show();
									clipboard.setText(null);
								}
							}
						}
						CommonUtils.log('i',"XG--->pop tuan type=" + info.tuanType);
						if (!CommonUtils.isEmpty(info.tuanType)) {
							if (info.tuanType.equals("0")) {
								btnRight.setText(getString(R.string.str_built_group));
							} else if (info.tuanType.equals("1")) {
								btnRight.setText(getString(R.string.str_join_group));
							}
						}

						if (!CommonUtils.isEmpty(info.tuanTitle)) {
							tvContent.setText(CommonUtils2.decodeUrl(info.tuanTitle));
						}
						if (!CommonUtils.isEmpty(info.tuanCount)) {
							tvGroupCnt.setText(info.tuanCount + "人团");
						}
						if (!CommonUtils.isEmpty(info.tuanPrice)) {
							tvPrice.setText(info.tuanPrice);
						}
						if (!CommonUtils.isEmpty(info.tuanUnit)) {
							tvUnit.setText(info.tuanUnit);
						}


						View.OnClickListener clickLis = new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								int id = v.getId();
								closeGroupDialog();
								switch (id) {
									case R.id.textview_btn_right: {
										Intent i = new Intent(BaseActivity.this, GroupWebView.class);
										i.putExtra("KEY_WEBURL", info.tuanUrl);
										startActivity(i);
										break;
									}
									default:
										break;
								}
							}
						};
						btnLeft.setOnClickListener(clickLis);
						btnRight.setOnClickListener(clickLis);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void closeGroupDialog() {
		if (groupDialog != null && !isFinishing()) {
			if (groupDialog.isShowing()) {
				groupDialog.dismiss();
				groupDialog = null;
			}
		}
	}

	private void clipboardContent(final ShareCodeGoodsInfo info,final String text, final int type) {
		if(isFinishing()){
			return;
		}
		onCloseDialog();
		onShowLoadingDialog(R.layout.dialog_clip_content);

		ImageView img_goods = (ImageView)currentDialog.findViewById(R.id.img_goods) ;
		ImageView img_souce = (ImageView)currentDialog.findViewById(R.id.img_souce) ;
		TextView tv_title = (TextView)currentDialog.findViewById(R.id.tv_titles) ;
		TextView tv_coupon_price = (TextView)currentDialog.findViewById(R.id.tv_coupon_price) ;
		TextView tv_final_price = (TextView)currentDialog.findViewById(R.id.tv_final_price) ;
		TextView tv_shop_name = (TextView)currentDialog.findViewById(R.id.tv_shop_name) ;
		RelativeLayout rl_close = (RelativeLayout)currentDialog.findViewById(R.id.rl_close) ;
		RelativeLayout rl_shop = (RelativeLayout)currentDialog.findViewById(R.id.rl_shop) ;
		RelativeLayout rl_content = (RelativeLayout)currentDialog.findViewById(R.id.rl_content) ;
		RelativeLayout rl_content_two = (RelativeLayout)currentDialog.findViewById(R.id.rl_content_two) ;
		TextView tv_content = (TextView)currentDialog.findViewById(R.id.tv_content) ;
		TextView tv_buy = (TextView)currentDialog.findViewById(R.id.tv_buy) ;
		TextView tv_look_detail = (TextView)currentDialog.findViewById(R.id.tv_look_detail) ;
		RelativeLayout rl_look_detail = (RelativeLayout) currentDialog.findViewById(R.id.rl_look_detail);
		FlowLayoutItem flowlayout = (FlowLayoutItem)currentDialog.findViewById(R.id.flowlayout);
		String mMobile =  ConfigPrefs.getString(BaseActivity.this,"user_mobile",null);
		if(!TextUtils.isEmpty(info.getBtn1_txt())){
			tv_look_detail.setText(info.getBtn1_txt());
		} else {
			tv_look_detail.setText("查看详情");
		}
		if(!TextUtils.isEmpty(info.getBtn2_txt())){
			tv_buy.setText(info.getBtn2_txt());
		} else {
			tv_buy.setText("搜索隐藏优惠券+返利");
		}
		final DataEntity result = info.getResult();
		if(!CommonUtils.isEmpty(result.getImg())){
			rl_content.setVisibility(View.VISIBLE);
			rl_content_two.setVisibility(View.GONE);
			rl_content.setOnClickListener(v -> {
				ClipboardWriter.clearClipboard();
				ItemJumper.openEntryItem(BaseActivity.this,info.getResult(),null,null);
				onCloseDialog();
			});
			if(result.getTip_list()!=null && result.getTip_list().size()>0){
				flowlayout.addTags(this,result.getTip_list());
			}
			if(!CommonUtils.isEmpty(result.getTitle())){
				tv_title.setText(CommonUtils2.decodeUrl(result.getTitle()));
			}
			if (result.getIs_tmall() == 1){
				img_souce.setImageResource(R.drawable.img_source_mao);
				if(!CommonUtils.isEmpty(result.getPrice())){
					tv_coupon_price.setText("天猫价 ¥" + result.getPrice());
				}
			}else {
				img_souce.setImageResource(R.drawable.img_source_tao);
				if(!CommonUtils.isEmpty(result.getPrice())){
					tv_coupon_price.setText("淘宝价 ¥" + result.getPrice());
				}
			}

			if (result.getProduct_type() == 2){
				img_souce.setImageResource(R.drawable.ico_jd);
				if(!CommonUtils.isEmpty(result.getPrice())){
					tv_coupon_price.setText("京东价 ¥" + result.getPrice());
				}
			}
			if (result.getProduct_type() == 3){
				img_souce.setImageResource(R.drawable.ico_pdd);
				if(!CommonUtils.isEmpty(result.getPrice())){
					tv_coupon_price.setText("拼多多 ¥" + result.getPrice());
				}
			}
			if (result.getProduct_type() == 5){
				img_souce.setImageResource(R.drawable.ico_vip);
				if(!CommonUtils.isEmpty(result.getPrice())){
					tv_coupon_price.setText("唯品会 ¥" + result.getPrice());
				}
			}
			if(!CommonUtils.isEmpty(result.getFinal_price())){
				tv_final_price.setText(result.getFinal_price());
			}
			if(!CommonUtils.isEmpty(result.getShop_title())){
				tv_shop_name.setText(result.getShop_title());
			}else{
				rl_shop.setVisibility(View.INVISIBLE);
			}
			if(!CommonUtils.isEmpty(result.getImg())){
				ImageLoader.loadImage(this, result.getImg(), img_goods);
			}
		}else{
			rl_look_detail.setVisibility(View.GONE);
			rl_content.setVisibility(View.GONE);
			rl_content_two.setVisibility(View.VISIBLE);
			tv_content.setText(result.getTitle());
		}
		rl_look_detail.setOnClickListener(v -> {
			ClipboardWriter.clearClipboard();
			if (result.getProduct_type()==1){
				Intent mIntent =new Intent(BaseActivity.this,GoodsDetailNewActivity.class);
				mIntent.putExtra("source_id",result.getSource_id());
				mIntent.putExtra("goodsBean",info.getResult());
				mIntent.putExtra("pid",result.getBc_pid());
				mIntent.putExtra("type", 1);
				mIntent.putExtra("param", result.getParam());
				BaseActivity.this.startActivity(mIntent);
			}else if (result.getProduct_type() == 2){
				if(CommonUtils.isEmpty(mMobile) && !TradeHelper.isLoggedIn()){
					startActivity(new Intent(BaseActivity.this, LoginCenterActivity.class).putExtra("itemInfo", info.getResult()));
				} else {
					boolean hasJdDialog = ConfigPrefs.getBoolean(BaseActivity.this, "jd_dialog", false);
					if (!CommonUtils.isEmpty(result.getTo_buy_tip()) && !hasJdDialog) {
						startActivity(new Intent(BaseActivity.this, DialogActivity.class).putExtra("itemInfo", info.getResult()));
					} else {
						if (!CommonUtils.isEmpty(result.getParam())) {
							JdOpener.openProductUrl(BaseActivity.this, result.getParam());
						}
					}
				}
			} else if (result.getProduct_type()==3){
				if(CommonUtils.isEmpty(mMobile) && !TradeHelper.isLoggedIn()){
					startActivity(new Intent(BaseActivity.this, LoginCenterActivity.class).putExtra("itemInfo", info.getResult()));
				} else {
					boolean hasPddDialog = ConfigPrefs.getBoolean(AppNetworkManager.appContext, "pdd_dialog", false);
					if (!CommonUtils.isEmpty(result.getTo_buy_tip()) && !hasPddDialog) {
						startActivity(new Intent(BaseActivity.this, DialogActivity.class).putExtra("itemInfo", info.getResult()));
					} else {
						if (!CommonUtils.isEmpty(result.getParam())) {
							CommonUtils.resolvePddUrl(BaseActivity.this, result.getParam(), url -> {
								CommonUtils.log('i',"pdd--商品URL1" + url);
								String jUrl = ConfigPrefs.getString(AppNetworkManager.appContext, "pdd_j_u", null);
								if ("1".equals(jUrl) && CommonUtils2.isAppInstalled(BaseActivity.this, "com.xunmeng.pinduoduo")) {
									startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
								} else {
									ItemJumper.openGroupWebViewTyped(BaseActivity.this, url, "商品详情", 1, null);
								}
							});
						}
					}
				}
			} else if(result.getProduct_type()==5){
				if(CommonUtils.isEmpty(mMobile) && !TradeHelper.isLoggedIn()){
					startActivity(new Intent(BaseActivity.this, LoginCenterActivity.class).putExtra("itemInfo", info.getResult()));
				} else {
					boolean hasVipDialog = ConfigPrefs.getBoolean(AppNetworkManager.appContext, "vip_dialog", false);
					if (!CommonUtils.isEmpty(result.getTo_buy_tip()) && !hasVipDialog) {
						startActivity(new Intent(BaseActivity.this, DialogActivity.class).putExtra("itemInfo", info.getResult()));
					} else {
						if (!CommonUtils.isEmpty(result.getParam())) {
							GoodsApi.getInstance().generateVipUrl(result.getParam(), new SimpleResultCallback<Response<VipUrlBean>>() {
								@Override
								public void onNext(Response<VipUrlBean> response) {
									if (ResponseChecker.isSuccess(response)) {
										AppNavigator.openVip(BaseActivity.this, response.getResult());
									} else {
										AppNavigator.showTip(BaseActivity.this, response.getMessage());
									}
								}

								@Override
								public void onError(Throwable e) {
									AppNavigator.showTip(BaseActivity.this, "获取链接失败，请稍后重试！");
								}
							});
						}
					}
				}
			}

			currentDialog.dismiss();
			if(type == 1){
				CommonUtils.reportEvent(BaseActivity.this,"7"," ");
			}
		});
		tv_buy.setOnClickListener(v -> {
			ClipboardWriter.clearClipboard();
			Intent mIntent =new  Intent(BaseActivity.this, SearchActivity.class).putExtra("clipboadrContent", text).putExtra("productType",info.getSearch_type());
			BaseActivity.this.startActivity(mIntent);
			onCloseDialog();
			if(type == 1){
				CommonUtils.reportEvent(BaseActivity.this,"7"," ");
			}
		});
		rl_close.setOnClickListener(v -> onCloseDialog());
	}

	private TuanPopInfo Decode_TuanPopInfo(String result) {
		if (CommonUtils.isEmpty(result))
			return null;
		TuanPopInfo popInfo = null;
		try {
			JSONObject jsonContent = new JSONObject(result);
			String status =  jsonContent.optString("status");
			if(!CommonUtils.isEmpty(status) && status.equals("success")){
				JSONObject jobj = jsonContent.optJSONObject("result");
				if(jobj != null){
					popInfo = new TuanPopInfo();
					popInfo.tuanTitle = jobj.optString("title");
					popInfo.tuanPrice = jobj.optString("price");
					popInfo.tuanImg = jobj.optString("img");
					popInfo.tuanUrl = jobj.optString("url");
					popInfo.tuanCount = jobj.optString("number");
					popInfo.tuanType = jobj.optString("type");
					popInfo.tuanUnit = jobj.optString("unit");
				}
			}else if(!CommonUtils.isEmpty(status) && status.equals("warning")){
				popInfo = new TuanPopInfo();
				String tips = jsonContent.optString("message");
				popInfo.errTips = tips;
			}
		} catch (Exception e) {
		}
		return popInfo;
	}

	protected abstract void initViews();

	public void onBackAction(View view) {
		onBackPressed();
	}

	public void onFinishAction(View view) {
		finish();
	}

	protected void createVelocityTracker(MotionEvent ev) {
		if (mVelocityTracker == null)
			mVelocityTracker = VelocityTracker.obtain();
		mVelocityTracker.addMovement(ev);
	}

	protected void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}

	protected int getScrollVelocity() {
		int iRetVal = 0;

		mVelocityTracker.computeCurrentVelocity(1000); // counted by 1s
		iRetVal = (int) mVelocityTracker.getXVelocity();

		return Math.abs(iRetVal);
	}

	protected void setInAnim() {
	}

	protected void setOutAnim() {
	}

	protected void initDatas() {
		AppNetworkManager.retryEnabled = false;
		if(AppNetworkManager.screenWidth<=0){
			int[] screenSize =CommonUtils.getScreenSize(this);
			AppNetworkManager.screenWidth = screenSize[0];
			AppNetworkManager.screenHeight = screenSize[1];
		}
		AppNetworkManager.startInit(getApplicationContext());
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		if (isAnim)
			setInAnim();
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		super.startActivityForResult(intent, requestCode, options);
		if (isAnim)
			setInAnim();
	}

	/**
	 * 关闭dialog
	 */
	private void onCloseGoodsDialog() {
		if (!isFinishing() && mGoodsDialog != null) {
			if (mGoodsDialog.isShowing()) {
				mGoodsDialog.dismiss();
			}
		}
		mGoodsDialog = null;
	}

	protected void onCloseDialog() {
		if (!isFinishing() && currentDialog != null) {
			if (currentDialog.isShowing()) {
				currentDialog.dismiss();
			}
		}
		currentDialog = null;
	}


	protected void onInitDialog(boolean isBackCancel) {
		onCloseDialog();
		int style = isBackCancel ? R.style.dialog_bg_dim_enabled : R.style.dialog_bg_dim_disabled;
		currentDialog = new Dialog(this, style);
		currentDialog.setCanceledOnTouchOutside(false);
	}

	protected void onShowLoadingDialog(int id) {
		if (isFinishing()) {
			return;
		}
		onInitDialog(true);
		currentDialog.setContentView(id);
		currentDialog.show();
	}

	protected void noticeService(boolean checkForUpdate, boolean isForeground) {
		if (SettingsStore.settings == null)
			return;
		long curTime = System.currentTimeMillis();
		AppSettings settings = SettingsStore.settings;
		CommonUtils.log('i',"XG--->CommonActivity--->noticaService--->curTime=" + curTime + ",save chkUpdateTime=" + settings.chkUpdateTime);
		if (curTime > settings.chkUpdateTime) {
			settings.chkUpdateTime = curTime + 600000L;
			SettingsStore.save(BaseActivity.this);
		}

		Intent it = new Intent();
		it.putExtra("KEY_CHECK_NEWVER", checkForUpdate);
		it.putExtra("KEY_USER_CHECK_NEWVER", isForeground);
		it.putExtra("KEY_CHECK_FEEDBACK_LABLE", true);
		it.putExtra("KEY_REQ_MENU_CFG", true);

		if (settings.isFirstRun) {
			it.putExtra("KEY_FIRST_RUN", true);
		}
		it.setClass(this, XgService.class);
		startService(it);
	}

	class ActionReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("action_show_share_dialog")){
				CommonUtils.reportEvent(BaseActivity.this, "10", "");
			}else if(intent.getAction().equals("save.money.steps.dialog")){
				if(CommonUtils.saveMoneyStepsDialog!=null && CommonUtils.saveMoneyStepsDialog.isShowing()){
					CommonUtils.saveMoneyStepsDialog.dismiss();
				}
				if(mAlertDialog!=null && mAlertDialog.isShowing()){
					mAlertDialog.dismiss();
				}
				if(currentDialog!=null && currentDialog.isShowing()){
					currentDialog.dismiss();
				}
				if(groupDialog!=null && groupDialog.isShowing()){
					groupDialog.dismiss();
				}
				CommonUtils.log('i',"上传成功-showSaveMoneyStepsDialog-");
				showSaveMoneyStepsDialog();
			} else if (intent.getAction().equals("you.like.dialog")) {
				String titleStr = intent.getStringExtra("title_str");
				if (!CommonUtils.isEmpty(titleStr)) {
					reqShareCodeDetail(titleStr, 0);
				}
			}
		}
	}

	protected void showSaveMoneyStepsDialog() {

	}

}
