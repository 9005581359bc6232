/*
 * Shows a grid of four share targets and sends the app itself, an activity page or a goods item to
 * WeChat chat, WeChat timeline, Qzone or QQ. Intent extras read in onCreate pick the mode. Each
 * share method then takes its title, text, image and link from shareConfig templates, the activity
 * extras or the goods detail held by the application. QQ and Qzone results reach IUiListener
 * callbacks, either directly or through onActivityResult, and these post numbered messages to
 * handler. onHandleMessage then removes the waiting dialog, may show a toast and finishes, and
 * finish reports RESULT_OK only after a grid item was tapped.
 */
package entryView;

import app.SettingsStore;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.xg.jx9k9.R;
import com.xg.jx9k9.wxapi.WXEntryActivity;

import common.CommonUtils;
import common.ItemJumper;

import share.ApiInitializer;
import helper.AuthStore;
import share.ShareConfig;
import helper.ShareHelper;

import java.util.ArrayList;

import javaBean.GoodsDetail;
import javaBean.ViewFinder;

import manage.AppNetworkManager;
import manage.NineApplication;

import network.ApiParser;
import network.NetBody;
import network.PinTuanCallback;
import network.RequestHandler;

/**
* 分享小九块九的弹出窗口。
*/
public class ShareActivity extends CommonActivity 
	implements View.OnClickListener, AppStoreConfig, ShareItemConfig
{	
	/**分享平台的网格视图*/
    private GridView platformGrid;
    /**分享平台的适配器*/
    private PlatformAdapter platformAdapter;
	/**QQ授权管理类实例*/
	public static QQAuth qqAuth;	
	/**
	 * Used for app shares sent through tencent.shareToQQ and for request code 10103 in
	 * onActivityResult. Cancel posts 52, completion 60 and error 54. onHandleMessage turns these
	 * into a plain close, a success toast or a failure toast. The null check covers a handler that
	 * is not available.
	 */
	IUiListener qqShareListener = new IUiListener() 
	{
		public void onCancel() 
		{			
			if (handler != null) handler.sendEmptyMessage(52);
		}
		public void onComplete(Object response) 
		{
			if (handler != null) handler.sendEmptyMessage(60);
		}
		public void onError(UiError e1) 
		{	
			 if (handler != null) handler.sendEmptyMessage(54);
		}
	};
	
	/**
	 * Qzone counterpart of qqShareListener, also used for request code 10104. It differs only in
	 * posting 59 on completion, which onHandleMessage handles like 60 with a success toast.
	 */
	IUiListener qzoneShareListener = new IUiListener() 
	{
		public void onCancel() 
		{		
			if (handler != null) handler.sendEmptyMessage(52);
		}
		public void onComplete(Object response) 
		{
			if (handler != null) handler.sendEmptyMessage(59);
		}
		public void onError(UiError e1) 
		{	
			 if (handler != null) handler.sendEmptyMessage(54);
		}
	};
	/**QQ授权信息*/
	private static AuthStore.AuthInfo authInfo;	
	/**腾讯开发平台对象*/
	private Tencent tencent;
    /**分享的商品或者拼团的详细信息*/
	private GoodsDetail goodsDetail = null;
    /**分享控制辅助类*/
	private ShareHelper shareHelper = null;
    /**分享的配置信息*/
	private ShareConfig shareConfig = null;

	/**被分享者点击的是否是其中的一个分享项*/
	private boolean itemClicked = false;
    /**是否是分享应用*/
	private boolean shareApp = false;
    /**是否是售卖商品*/
	private boolean saleGoods = false;
    /**是否是分享活动*/
	private boolean shareAct = false;
    /**是否是分享商品*/
	private boolean shareGoods = false;
    /**分享的内容的标题*/
	private String shareTitle = null;
    /**分享的内容的详细内容*/
	private String shareContent = null;
    /**分享的内容的图片*/
	private String shareImage = null;
    /**分享时的分享地址*/
	private String shareUrl = null;
    /**手机qq的包名*/
	private String qqPackage = "com.tencent.mobileqq";
    /**手机qq需要需要进行的分享操作类*/
	private QQShare qqShare = null;
	/**QQ分享的cflag标识符*/
	private int shareFlags = 0;
	
	/**
	* 处理消息队列中的消息。<br/>
	*/
	@Override
	protected void onHandleMessage(Message msg)
	{
		// The parent handles the message first; the cases below only dismiss dialogs, toast and
		// close the window.
		super.onHandleMessage(msg);
		
		Bundle data;
		// Message codes and dialog ids share numbers but mean different things. Message 52, a
		// cancel, removes dialog 51, while dialog 52 is removed only by messages 57 and 58. Every
		// case except 58 ends in finish. 58 only dismisses the WeChat wait and leaves the window
		// open.
		switch(msg.what)
		{
		case 51:
			removeDialog(51);
			finish();
			break;

		case 54:
			removeDialog(51);				
			CommonUtils.showToast(this, getString(R.string.str_share_failed));
			finish();
			break;
			
		case 52:
			removeDialog(51);
			finish();
			break;
			
		case 60:
			removeDialog(51);
			CommonUtils.showToast(this, getString(R.string.str_share_success));
			finish();
			break;
			
		case 65:
			removeDialog(51);
			CommonUtils.showToast(this, getString(R.string.str_share_success));
			finish();
			break;

		case 66:
			removeDialog(51);
			CommonUtils.showToast(this, getString(R.string.str_share_success));
			finish();
			break;
		case 59:
			removeDialog(51);				
			CommonUtils.showToast(this, getString(R.string.str_share_success));
			finish();
			break;
			
		case 58:
			removeDialog(52);
			break;
			
		case 57:
			removeDialog(52);
			data = msg.getData();
			data.getBoolean("share_type");
			data.getInt("content_type");
			if(msg.arg1 == 1)	//分享成功
				CommonUtils.showToast(this, getString(R.string.str_share_success));
				
			finish();
			break;
		}		
	}
    /**
     * 为解决activity的onFinishing和onFishined之间的执行时间带来的影响，只有当该Activity没有finishing时才弹出
     * 此dialog
     * @param id Dialog Id
     */
    public void showDialogSafely(int id)
    {
        if(!isFinishing())
        {
            showDialog(id);
        }
    }

	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		
		// The share config comes from a static set elsewhere. Its fields are read directly for app
		// and goods shares, so it must be non-null in those modes.
		shareConfig = ApiInitializer.shareConfig;	//获取分享的配置文件	
        /*解析上一个Activity传递过来的数据*/
		Intent intent = getIntent();
		shareApp = intent.getBooleanExtra("KEY_SHARE_APP", false);	//分享应用
		shareGoods = intent.getBooleanExtra("KEY_SHARE_GOODS", false);
		saleGoods = intent.getBooleanExtra("KEY_SALE_GOODS", false);	//分享售卖的商品
		String showTitle = intent.getStringExtra("KEY_SHOW_TITLE");	//商品页面显示的标题内容
		String showNotice = intent.getStringExtra("KEY_SHOW_NOTICE");	//商品页面显示的推荐内容
		
		/*解析分享活动的数据*/
		shareAct = intent.getBooleanExtra("KEY_SHARE_ACT", false);
		// Activity shares take title, text, image and link straight from extras. The other modes
		// build them later from shareConfig and goodsDetail.
		if(shareAct)
		{
			shareTitle = intent.getStringExtra("KEY_SHARE_TITLE");
			shareContent = intent.getStringExtra("KEY_SHARE_CONTENT");
			shareImage = intent.getStringExtra("KEY_SHARE_IMG");
			shareUrl = intent.getStringExtra("KEY_SHARE_URL");
		}
		
		goodsDetail = ((NineApplication)getApplication()).getGoodsDetail();
		// With neither the app flag nor the activity flag set, goods shares need the detail stored
		// on the application. Without it the window closes before any view is set up, and finish
		// reports RESULT_CANCELED because nothing was tapped.
		if(!shareApp && !shareAct && goodsDetail == null)
		{
			finish();
			return;
		}

		// Taps on the background root reach onClick, which closes the window.
		RelativeLayout shareRoot = (RelativeLayout) findViewById(R.id.share_root);
		shareRoot.setOnClickListener(this);
		
		TextView btnCancel = (TextView) ViewFinder.findView(this, R.id.btn_share_cancel);
		TextView shareNotice1 = (TextView) ViewFinder.findView(this, R.id.text_share_notice1);
		TextView shareNotice2 = (TextView) ViewFinder.findView(this, R.id.text_share_notice2);			
		btnCancel.setOnClickListener(this);

		// shareApp wins when several flags are set, then activity or sale shares, then goods
		// shares. Only the app mode relabels the cancel button. Activity and sale shares render
		// KEY_SHOW_NOTICE as HTML; KEY_SHOW_TITLE is only logged.
		if(shareApp)
		{
			CommonUtils.log('i', "XG--->share app title=" + shareConfig.shareAppTitle);
			shareNotice1.setText(getString(R.string.str_share_app_content1));
			shareNotice1.setVisibility(View.VISIBLE);
			shareNotice2.setText(getString(R.string.str_share_goods_content2));
			shareNotice2.setVisibility(View.VISIBLE);
			btnCancel.setText(R.string.str_share_app_refuse);
		}
		else if(shareAct || saleGoods)
		{
			CommonUtils.log('i', "XG--->share goods title=" + Html.fromHtml(showTitle).toString());
			shareNotice1.setVisibility(View.VISIBLE);
			shareNotice1.setText(Html.fromHtml(showNotice));
		}
		else if(shareGoods)
		{
			shareNotice1.setText(getString(R.string.str_share_goods_content1));
			shareNotice1.setVisibility(View.VISIBLE);
			shareNotice2.setText(getString(R.string.str_share_goods_content2));
			shareNotice2.setVisibility(View.VISIBLE);
		}
		//显示分享平台
        platformGrid = (GridView) ViewFinder.findView(this, R.id.gridview_platform);
        // Grid positions are matched by order in onItemClick: 0 is WeChat session, 1 is timeline,
        // 2 is Qzone, 3 is QQ. The order of SHARE_ICON_AND_TEXT must follow that.
        platformAdapter = new PlatformAdapter(getApplicationContext(), SHARE_ICON_AND_TEXT);
        platformGrid.setAdapter(platformAdapter);
        platformGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// This is set before the install checks. Any later finish therefore reports
				// RESULT_OK once an item was tapped, including a tap that only showed an install
				// toast.
				itemClicked = true;
                final Activity act = ShareActivity.this;
				switch(position)
				{
				case 0:	//微信分享
					{
						// A version code below zero is taken to mean WeChat is absent. The toast
						// and early return leave the window open so another platform can be
						// picked.
						if(CommonUtils.getVersionCode(act, "com.tencent.mm") < 0)
						{
							CommonUtils.showToast(act, getString(R.string.str_share_install_wx_first));
							return;
						}
						// Dialog 52 is removed by the 57 or 58 cases of onHandleMessage. A session
						// share waits for them, while the timeline share finishes right away.
						showDialogSafely(52);
						shareToWeChatSession(act);
						reportShareStatistics("3");
						break;
					}
				case 1:	//微信朋友圈分享
					{
						if(CommonUtils.getVersionCode(act, "com.tencent.mm") < 0)
						{
							CommonUtils.showToast(act, getString(R.string.str_share_install_wx_first));
							return;
						}
						showDialogSafely(52);
						shareToWeChatTimeline(act);
						reportShareStatistics("2");
						finish();
						break;
					}
				case 2:	//QQ空间分享
					{
						// Qzone has no install check. Dialog 51 appears only when ShareHelper
						// allows it, and in both cases the window stays open until a listener
						// message closes it.
						prepareQzoneShare(act);
						if (ShareHelper.shouldShowWaiting(act)) showDialogSafely(51);
						reportShareStatistics("0");
						break;
					}
				case 3:	//手机QQ
				{
					// QQ is detected by package name rather than by version code as WeChat is.
					if (!CommonUtils.isAppInstalled(act, qqPackage)) 
					{
						CommonUtils.showToast(act, getString(R.string.str_share_install_qq_first));
						return;
					}
					shareAppToQQ(act);
					// Without the waiting dialog the window closes at once instead of waiting for
					// the QQ callback. The message posted later then finds it already finishing.
					if (ShareHelper.shouldShowWaiting(act)) showDialogSafely(51); else finish();
					// Qzone and QQ report the same platform code "0", so the server cannot tell
					// them apart.
					reportShareStatistics("0");
					break;	
				}
				default: break;
				}
			}
		});
	}
	
	/**
	* 上报分享统计。<br/>
	*/
	private void reportShareStatistics(String platform)
	{
		// Ids and the source are read from the intent that opened the window. KEY_SHARE_FROM
		// defaults to 1 here, while the share methods log it with a default of 0.
		Intent intent = getIntent();
		String goods_id = intent.getStringExtra("KEY_GOODS_ID");
		String regiment_id = intent.getStringExtra("KEY_REGIMENT_ID");
		int from = intent.getIntExtra("KEY_SHARE_FROM", 1);
		CommonUtils.log('i', "XG--->ReqShareStatistics,goods_id="+ goods_id + ",regiment_id=" +regiment_id);

		String source = intent.getStringExtra("KEY_SOURCE");
		String sourceId = intent.getStringExtra("KEY_SOURCE_ID");
		
		// The ItemJumper branch runs only when source equals "4" and sourceId is non-empty. For
		// example, source "4" with sourceId "12" calls reportStat("p10001", "12"), while a missing
		// source or source "2" sends the server request instead.
		if(CommonUtils.isEmpty(source) || CommonUtils.isEmpty(sourceId) || !source.equals("4"))
		{
			String url  = CommonUtils.buildShareStatParams(platform, goods_id, regiment_id, String.valueOf(from));
			NetBody nb = new NetBody(32, "http://api.mall.example/stat/statShare?", url, this);
			// The handler ignores the reply: offer returns false and process is empty. The outcome
			// of the report never affects the window.
			RequestHandler handler = new RequestHandler() 
			{
				@Override
				public boolean offer(int sno, final String jsonData, final PinTuanCallback pCallback) 
				{
					return false;
				}
				
				@Override
				public void process(int sno, final String jsonData, final PinTuanCallback pCallback) 
				{

				}
			};
			AppNetworkManager.sendProtocol(nb, handler);
		}
		else
		{
			ItemJumper.reportStat("p10001", sourceId);
		}
	}
	
    @Override
    protected void onResume() 
	{
        super.onResume();
        CommonUtils.log('i', "XG--->wx,ShareActivity,onResume");
    }
    
    /**
     * 分享的Activity关闭时.
     */
    @Override
    public void onBackPressed()
    {
    	finish();
    } 
    
    @Override
    public void finish()
    {
    	// Back, the cancel button, a background tap, the early exit in onCreate and every message
    	// case all close through here. The result code therefore shows only whether a platform was
    	// tapped, not whether the share succeeded.
    	setResult(itemClicked? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    	super.finish();
    }
    /**
	* 构造Share Url。<br/>
	*/
	private String buildShareUrl(int st, String from)
	{
		// Without global settings every caller gets an empty link, whatever the mode.
		if(SettingsStore.settings == null) return "";
		
		StringBuilder sb = new StringBuilder(100);		
		// App shares use a fixed redirect address ending in the package name. Every other mode
		// extends goodsDetail.webUrl, so goodsDetail must be non-null there, including in activity
		// mode if this were ever called for it.
		if(shareApp)
		{
			sb.append("http://share.example/index.php?/appApi/redirect");
			sb.append("?device=android&appid=");
			sb.append("YOUR_QQ_APP_ID");
			sb.append("&shareApp=1");
			sb.append("&pkg=");
			sb.append(CommonUtils.packageName);		
		}
		else
		{
			sb.append(goodsDetail.webUrl);
			// "?" is added only when webUrl has none, and "&jfrom=" always follows. For webUrl
			// "a/b", st 3 and from "0", the result is "a/b?&jfrom=0&device=android&appid=…&pid=…"
			// plus the common params, ending in "&stype=3".
			if(goodsDetail.webUrl.indexOf("?") == -1) sb.append("?");
			sb.append("&jfrom=" + from + "&device=android&appid=");
			sb.append("YOUR_QQ_APP_ID");
			sb.append("&pid=");
			sb.append(goodsDetail.pid);
			sb.append(ApiParser.buildCommonParams());
		}
		// Callers pass st 1 for WeChat chat, 2 for timeline and Qzone, and 3 for QQ, each with its
		// own jfrom value.
		sb.append("&stype=");  //分享方式
		sb.append(st);
		
		return sb.toString();
	}
	
	/**
	* 填充模板字符串。<br/>
	*/
	private String fillTemplate(String source, String dest)
	{		
		// Any empty template, title, price or content returns dest unchanged, so a partial goods
		// detail yields raw text rather than a half-filled template. Otherwise the placeholders
		// are replaced and the HTML is flattened to text. For example, "<title> only <price>" with
		// title "Cup" and price "9.9" gives "Cup only 9.9".
		if(goodsDetail == null || CommonUtils.isEmpty(source) 
				|| CommonUtils.isEmpty(goodsDetail.title) || CommonUtils.isEmpty(goodsDetail.price) 
				|| CommonUtils.isEmpty(goodsDetail.content)) return dest;
		
		return Html.fromHtml(source.replace("<title>", goodsDetail.title)
				.replace("<price>", goodsDetail.price)
				.replace("<editor>", goodsDetail.content)).toString();
	}

	/**
	* 点击手机QQ后执行的分享动作.<br/>
	*/
	private void shareAppToQQ(Activity act)
	{
		// Created once per activity with the shared handler, and released in onDestroy.
		if(shareHelper == null) shareHelper = new ShareHelper(this, handler);
		
		String title = null;
		String content = null;
		String targetUrl = null;
		String imgUrl = null;
		int reqType = 0;		
		if(shareApp)	//qq分享应用
		{
			title = shareConfig.qqAppTitle;	
			content = shareConfig.qqAppContent;
			imgUrl = shareConfig.appImageUrl;
			targetUrl = buildShareUrl(3, "0");
			reqType = 1;
		}
		else if(shareAct)	//分享活动
		{
			title = shareTitle;
			content = shareContent;
			imgUrl = shareImage;
			targetUrl = shareUrl;
			reqType = 0;
		}
		else	//分享商品和拼团
		{
			title = fillTemplate(shareConfig.qqTitleTemplate, goodsDetail.title);
			content = fillTemplate(shareConfig.qqContentTemplate, goodsDetail.content);
			imgUrl = goodsDetail.smallImgUrl;
			targetUrl = buildShareUrl(3, "0");
			reqType = 2;
			
			CommonUtils.log('i', "XG--->share url=" + targetUrl);
			Intent intent = getIntent();
			CommonUtils.log('i', "XG--->ShareActivity,shareFrom="+intent.getIntExtra("KEY_SHARE_FROM", 0));
		}				
		// reqType decides the completion message in doShareToQQ: 1 for an app share posts 66, and
		// 2 for a goods share posts 65.
		shareToQQ(reqType, title, content, targetUrl, imgUrl);
	}
	/**
	 * 初始化QQ验证管理类实例，并从本地恢复QQ的登录信息。<br/>
	 */
	public void initQQAuth(Context context)
	{
		// qqAuth and authInfo are static, so the instance is built once per process and reused by
		// later share windows. A saved token and open id are applied only when a stored access
		// token exists.
		if (qqAuth == null) 
		{
			qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", context);
			//从本地初始化QQ的登录信息
			if (authInfo == null) authInfo = new AuthStore.AuthInfo();
			AuthStore.load(context, authInfo);
			if (!CommonUtils.isEmpty(authInfo.accessToken)) 
			{
				qqAuth.setAccessToken(authInfo.accessToken, authInfo.expiresIn);
				qqAuth.setOpenId(context, authInfo.openId);
			}
		}
	}
	/**
	 * 分享到qq<br/>
	 */
	public void shareToQQ(final int type, final String title, String versionInfo
			, final String targetUrl, final String imgUrl) 
	{
		// The order matters here. qqAuth must exist before its token is handed to QQShare, and
		// tencent must exist before doShareToQQ posts its runnable.
		initQQAuth(this);
		initTencent(this);
		if(qqShare == null) qqShare = new QQShare(this, qqAuth.getQQToken());
		//传递要分享的内容到bundle中
		final Bundle bundle = new Bundle();
		bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);//点击分享内容后的目标跳转URL
		bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, versionInfo);
		bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imgUrl);
		bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);	
		// shareFlags carries any bit set earlier by shareToQzoneOrQQ in this activity, because the
		// field is never reset.
		bundle.putInt(QQShare.SHARE_TO_QQ_EXT_INT, shareFlags);
		doShareToQQ(type, bundle);
	}	

	/**
	* 在主线程中执行分享到QQ。<br/>
	* {@link #shareToQQ(int, String, String, String, String)}
	*/
	private void doShareToQQ(final int type, final Bundle bundle) 
	{
		 // The SDK main handler runs the share on the UI thread, whichever thread calls this.
		 ThreadManager.getMainHandler().post(new Runnable() 
		 {
            public void run() 
            {
                // A private listener is used instead of qqShareListener so that the completion
                // message can depend on type.
                tencent.shareToQQ(ShareActivity.this, bundle, new IUiListener() 
            	{
        			public void onCancel() 
        			{			
        				if (handler != null) handler.sendEmptyMessage(52);
        			}
        			public void onComplete(Object response) 
        			{
        				if (handler != null)
        				{ 
	    					 if(type == 1)
	    					 {
	    						 handler.sendEmptyMessage(66);
	    					 }
	    					 else if(type == 2)
	    					 {
	    						 handler.sendEmptyMessage(65);
	    					 }
        				}
        			}
        			@Override
        			public void onError(UiError arg0) 
        			{
        				if (handler != null) handler.sendEmptyMessage(54);
        			}
            	});
            }
        });
	}
	/**
	 * 准备QQ空间分享的内容<br/>
	 */
	private void prepareQzoneShare(Activity act)
	{
		if(shareHelper == null) shareHelper = new ShareHelper(this, handler);
		
		String title = null;
		String content = null;
		String imageUrl = null;
		String targetUrl = null;
		String appName = null;
		int platform = 0;

		// platform selects the branch in shareToQzoneOrQQ. App shares (6) go to tencent.shareToQQ
		// with qqShareListener, while activity and goods shares (1) go to tencent.shareToQzone
		// with qzoneShareListener.
		if(shareApp)
		{
			title = shareConfig.qqAppTitle;
			content = shareConfig.qqAppContent;
			appName = shareConfig.qzoneAppName;
			imageUrl = shareConfig.appImageUrl;
			targetUrl = buildShareUrl(2, "1");
			platform = 6;
		}
		else if(shareAct)
		{
			title = shareTitle;
			content = shareContent;
			imageUrl = shareImage;
			targetUrl = shareUrl;
			platform = 1;
		}
		else
		{
			title = fillTemplate(shareConfig.qqTitleTemplate, goodsDetail.title);
			content = fillTemplate(shareConfig.qqContentTemplate, goodsDetail.content);
			appName = fillTemplate(shareConfig.qzoneAppNameTemplate, "");
			imageUrl = goodsDetail.smallImgUrl;
			targetUrl = buildShareUrl(2, "1");
			Intent intent = getIntent();
			CommonUtils.log('i', "XG--->ShareActivity,shareFrom="+intent.getIntExtra("KEY_SHARE_FROM", 0));
			platform = 1;
		}		 
		//分享到QQ空间
		shareToQzoneOrQQ(platform, title, appName, content, targetUrl, imageUrl);
	}
	/**
	 * 初始化分享所需要的腾讯平台实例对象。<br/>
	 */
	private void initTencent(Context context)
	{
		// One instance per activity serves both the QQ and Qzone paths; onDestroy releases it.
		if(tencent == null) tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
	}
	
	/**
	 * 分享到QQ空间<br/>
	 */
	private void shareToQzoneOrQQ(final int type, final String title, String appName
			, final String content, final String targetUrl, final String imageUrl) 
	{	
		final Bundle bundle = new Bundle();
		// Only types 6 and 1 fill the bundle. Activity shares arrive with type 1, like goods
		// shares.
		if(type == 6)
		{
			bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, type);
			bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
			bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);  //图片地址
			bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);	 //消息内容
			bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "精品街九块九");  //应用名称
			bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);//点击分享内容后的目标跳转URL
			// Bit 1 is OR-ed in and kept for the rest of this activity, so later QQ shares in the
			// same window send it too.
			shareFlags |= 1;
			bundle.putInt(QQShare.SHARE_TO_QQ_EXT_INT, shareFlags);
		}
		else if(type == 1)
		{
			bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, type);
			// Bundle keeps one value per key. The single image string put first is replaced by the
			// one-item list put under the same key.
			bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
			ArrayList<String> list = new ArrayList<String>();
			list.add(imageUrl);
			bundle.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, list);
			bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title);
			bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, content);
			bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, "精品街九块九");  //应用名称
			bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);//点击分享内容后的目标跳转URL
			bundle.putInt(QQShare.SHARE_TO_QQ_EXT_INT, shareFlags);
		}
		
		initTencent(this);
		ThreadManager.getMainHandler().post(new Runnable()
		{
           public void run() 
           {
   				if(tencent != null) 
   				{
	    			// For a type other than 6 or 1, the posted runnable does nothing.
	    			if(type == 6)
					{
	    				tencent.shareToQQ(ShareActivity.this, bundle, qqShareListener);
					}
	    			else  if(type == 1)
	    			{
		    			tencent.shareToQzone(ShareActivity.this, bundle, qzoneShareListener);	
	    			}
   				}
           }
        });
	}
	/**
	* 发送到好友分享。<br/>
	*/
	private void shareToWeChatSession(Activity act)
	{
		// The platform value sent to WXEntryActivity is 1 for app shares, 0 for activity shares
		// and 2 for goods shares. The link uses stype 1 and jfrom "3".
		String title, desc, url, imgPath = null;
		int platform = 0;
		if(shareApp)
		{
			title = shareConfig.wxAppTitle;
			desc = shareConfig.wxAppContent;
			imgPath = shareConfig.appImageUrl;
			url = buildShareUrl(1, "3");
			platform = 1;
		}
		else if(shareAct)
		{
			title = shareTitle;
			desc = shareContent;
			imgPath = shareImage;
			url = shareUrl;
			platform = 0;
		}	
		else
		{
			title = fillTemplate(shareConfig.wxTitleTemplate, goodsDetail.title);
			desc = fillTemplate(shareConfig.wxContentTemplate, goodsDetail.content);
			imgPath = goodsDetail.smallImgUrl;
			url = buildShareUrl(1, "3");
			Intent intent = getIntent();
			CommonUtils.log('i', "XG--->ShareActivity,shareFrom="+intent.getIntExtra("KEY_SHARE_FROM", 0));
			platform = 2;
		}

		WXEntryActivity.startShare(act, platform, title, desc, imgPath, url, null);
	}

	/**
	* 发送到朋友圈分享。<br/>
	*/
	private void shareToWeChatTimeline(Activity act)
	{
		// This mirrors the chat path with the same platform values. It differs in the link, which
		// uses stype 2 and jfrom "2", and in calling the timeline entry.
		String title, desc, url, imgPath = null;
		int platform = 0;
		if(shareApp)
		{
			title = shareConfig.wxAppTitle;
			desc = shareConfig.wxAppContent;
			imgPath = shareConfig.appImageUrl;
			url = buildShareUrl(2, "2");
			platform = 1;
		}
		else if(shareAct)
		{
			title = shareTitle;
			desc = shareContent;
			imgPath = shareImage;
			url = shareUrl;
			platform = 0;
		}		
		else
		{
			title = fillTemplate(shareConfig.wxTitleTemplate, goodsDetail.title);
			desc = fillTemplate(shareConfig.wxContentTemplate, goodsDetail.content);
			imgPath = goodsDetail.smallImgUrl;
			url = buildShareUrl(2, "2");
			Intent intent = getIntent();
			CommonUtils.log('i', "XG--->ShareActivity,shareFrom="+intent.getIntExtra("KEY_SHARE_FROM", 0));
			platform = 2;
		}

		WXEntryActivity.startShareToTimeline(act, platform, title, desc, imgPath, url, null);
	}
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		// Both cases end in finish, so the result code follows itemClicked.
		case R.id.share_root:	//点击其它区域，关闭分享窗口
			finish();
			break;
		case R.id.btn_share_cancel:
			onBackPressed();
			break;
		}		
	}

	/**
	* 显示分享平台图标和名称的适配器。<br/>
	* {@link ShareActivity}
	*/
	public static class PlatformAdapter extends BaseAdapter
	{
		private Context context = null;
		/**
		 * Each row holds an image resource id at [0] and a string resource id at [1]. Row order
		 * sets the grid position.
		 */
		private int[][] icons = null;
		private LayoutInflater inflater = null;
		
		public PlatformAdapter(Context context, int[][] icons)
		{
			super();
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
			this.icons = icons;
		}

		@Override
		public int getCount() 
		{
			return icons == null ? 0 : icons.length;
		}

		@Override
		public Object getItem(int position) 
		{
			// No items or ids are exposed; the click listener works from position alone.
			return null;
		}

		@Override
		public long getItemId(int position) 
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A recycled view is reused. Inflating with a null parent ignores the layout_*
			// attributes of the item root.
			if(convertView == null)
				convertView = inflater.inflate(R.layout.item_share_gridview, null);
			
			((ImageView)convertView.findViewById(R.id.image_icon))
				.setImageResource(icons[position][0]);
			
			((TextView)convertView.findViewById(R.id.text_platform))
				.setText(icons[position][1]);
			
			return convertView;
		}		
	}
	
	@Override
    protected void onDestroy() 
	{
        super.onDestroy();
        CommonUtils.log('i', "XG--->wx,ShareActivity,onDestroy");
        // Instance references are dropped, but the static qqAuth and authInfo stay for later share
        // windows.
        goodsDetail = null;
        shareConfig = null;

        if(shareHelper != null) 
        {
        	shareHelper.release();
        	shareHelper = null;
        }
        
        platformGrid = null;
        platformAdapter = null;

    	if (tencent != null) 
    	{
    		//释放资源
    		tencent.releaseResource();
    	}
    }
    

	/**
	 * 将QQ分享的结果交给对应的监听器处理。
	 */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results for request codes 10104 and 10103 go to the Qzone and QQ listeners respectively.
		// This lets those SDK results reach onHandleMessage and close the window.
		if (requestCode == 10104) 
		{
			Tencent.onActivityResultData(requestCode, resultCode, data, qzoneShareListener);
		} 
		else if(requestCode == 10103)
		{
			Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
    protected Dialog onCreateDialog(int id) 
	{
		Dialog dialog = null;
		switch (id) 
		{
		// Both dialogs are shown here as well as returned. Because the message handler uses
		// removeDialog, a later showDialog builds a new one.
		case 51:
		{
			ProgressDialog pDialog = new ProgressDialog(this, R.style.progress_dialog);
			pDialog.setMessage(getText(R.string.str_share_waitting_qq));
			pDialog.show();
			dialog = pDialog;
			break;
		}
		case 52:	//分享微信和朋友圈
		{
			ProgressDialog pDialog = new ProgressDialog(this, R.style.progress_dialog);
			pDialog.setMessage(getText(R.string.str_share_waitting));
			pDialog.show();
			dialog = pDialog;
			break;
		}
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
	
}
