/*
 * Bridges the app and the WeChat OpenSDK for sharing, and for the results of login and sharing.
 * Callers use a static start method, which writes the content and a launch mode into static fields
 * and then starts this activity. onCreate registers the API object, runs the share the mode
 * selects and hands the intent to the SDK. Responses from WeChat arrive through onCreate or
 * onNewIntent into onResp, which broadcasts a login code or a share notice and finishes. The
 * static fields are the only channel from the start methods to the new instance, so each start
 * call must finish writing them before onCreate runs.
 */
package com.xg.jx9k9.wxapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ShareManager;

import entryView.ShareItemConfig;

import util.log.Logger;

import java.io.InputStream;
import java.net.URL;

import login.LoginInterface;

import manage.AppNetworkManager;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler, ShareItemConfig, LoginInterface {

    private static int launchId = -1;
    private static boolean launchPending = false;
    /**
     * Selects what onCreate shares: 1 nothing, 2 webpage or base64 image with thumbnail, 3 text, 4
     * base64 image, 5 bitmap; it is not reset after a share, so it keeps its last value.
     */
    private static int launchMode = 1;
    private boolean shareSent = false;
    private static boolean shareToTimeline = false;//是否是分享到朋友圈
    /**
     * Static so values written before this activity exists are read by the new instance;
     * releaseWxApi clears only the title, description and link.
     */
    private static String shareTitle, shareDescription, imageUrl, webpageUrl, shareContent, base64Image;
    private static Bitmap bitmap;
    /**
     * Shared static API handle, created in onCreate and nulled by releaseWxApi from onDestroy,
     * which is why the background share and handleWxIntent test it for null.
     */
    private static IWXAPI wxApi;

    /**
     * shareBitmap recycles the bitmap passed here once the thumbnail is built, so the caller must
     * not draw it afterwards.
     */
    public static void startWithBitmap(Context context, Bitmap bitmap) {
        WXEntryActivity.launchMode = 5;
        WXEntryActivity.bitmap = bitmap;
        launchPending = false;
        Intent intent = new Intent(context, WXEntryActivity.class);
        context.startActivity(intent);
    }

    /**
     * The string may carry a prefix up to a comma, such as a data URI header, which
     * shareBase64Image drops before decoding.
     */
    public static void startWithBase64Image(Context context, String base64Image) {
        WXEntryActivity.launchMode = 4;
        WXEntryActivity.base64Image = base64Image;
        launchPending = false;
        Intent intent = new Intent(context, WXEntryActivity.class);
        context.startActivity(intent);
    }

    public static void startWithText(Context context, String shareContent) {
        WXEntryActivity.launchMode = 3;
        WXEntryActivity.shareContent = shareContent;
        launchPending = false;
        Intent intent = new Intent(context, WXEntryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Resets shareToTimeline to false, so a timeline share must set it afterwards; a non-empty
     * shareContent is shared as a base64 image instead of the link.
     */
    public static void startShare(Context context, int launchId, String shareTitle, String shareDescription, String imageUrl, String webpageUrl, String shareContent) {
        WXEntryActivity.launchMode = 2;
        WXEntryActivity.shareToTimeline = false;
        WXEntryActivity.shareTitle = shareTitle;
        WXEntryActivity.shareDescription = shareDescription;
        WXEntryActivity.imageUrl = imageUrl;
        WXEntryActivity.webpageUrl = webpageUrl;
        WXEntryActivity.shareContent = shareContent;
        launchPending = false;
        WXEntryActivity.launchId = launchId;
        Intent intent = new Intent(context, WXEntryActivity.class);
        context.startActivity(intent);
    }

    public static void startShareToTimeline(Context context, int launchId, String shareTitle, String shareDescription, String imageUrl, String webpageUrl, String shareContent) {
        startShare(context, launchId, shareTitle, shareDescription, imageUrl, webpageUrl, shareContent);
        // Set after startShare because startShare clears it; startActivity only queues the launch,
        // so on the main thread the flag is already true when onCreate reads it.
        shareToTimeline = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        shareSent = false;
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        CommonUtils.log('i', "XG--->wx,WXEntryActivity,onCreate");

        System.out.println("XG--->WXEntryActivity,share,onCreate");
        Intent intent = getIntent();
        // Intents carrying the SDK's _mmessage_appPackage extra start no share and are only passed
        // to handleIntent below, which calls onResp.
        if (intent.getStringExtra("_mmessage_appPackage") != null) {

        } else {
            int wxSdkVersion = wxApi.getWXAppSupportAPI();
            // When the installed WeChat reports an API level below TIMELINE_SUPPORTED_SDK_INT, a
            // timeline share shows a toast and sends nothing.
            if (shareToTimeline && launchMode == 2 && wxSdkVersion < Build.TIMELINE_SUPPORTED_SDK_INT) {
                CommonUtils.showToast(this, getString(R.string.str_wx_not_support_circle));
            } else {
                switch (launchMode) {
                    case 1:
                        break;
                    case 2:
                        shareWebpage();
                        break;
                    case 3:
                        shareText();
                        break;
                    case 4:
                        shareBase64Image();
                        break;
                    case 5:
                        shareBitmap(bitmap);
                        break;
                }
            }

        }
        // Runs on every launch, so a response intent reaches onResp even on a fresh instance.
        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current on this reused instance before the response is
        // dispatched.
        setIntent(intent);
        handleWxIntent(getIntent());
    }

    @Override
    protected void onDestroy() {
        CommonUtils.log('i', "XG--->wx,WXEntryActivity,onDestroy,this=" + this);
        System.out.println("XG--->WXEntryActivity,share,onDestroy,this=" + this);
        super.onDestroy();
        // wxApi is static, so releasing it here also affects a share task still running in the
        // background.
        releaseWxApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void releaseWxApi() {
        if (wxApi != null) {
            wxApi.unregisterApp();
            wxApi = null;
        }

        shareTitle = null;
        shareDescription = null;
        webpageUrl = null;
    }

    //分享本地bitmap
    private void shareBitmap(Bitmap bitmap) {
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //中间cut大小在150
        int cutLength = 150;
        // Shrinks the square thumbnail one pixel per pass until its bytes fit in 64 KB (65536): if
        // 150x150 encodes to 70000 bytes, 149x149 is tried next, and so on.
        boolean compressResult = false;
        Bitmap thumbBitmap = null;
        do {
            thumbBitmap = Bitmap.createScaledBitmap(bitmap, cutLength,
                    cutLength, true);
            byte[] localBytes = CommonUtils.bitmapToBytes(thumbBitmap,
                    0, true);
            System.out.println("XG--->wx share,finalData length=" + localBytes.length);
            if (localBytes.length > 64 * 1024) {
                cutLength--;
            } else {
                msg.thumbData = localBytes;
                compressResult = true;
            }

        } while (!compressResult);

        // Both bitmaps are recycled after the thumbnail bytes are taken.
        bitmap.recycle();
        thumbBitmap.recycle();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = createTransaction("img");
        req.message = msg;
        // Always sent to a chat session; shareToTimeline is not consulted for bitmap and base64
        // shares.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        wxApi.sendReq(req);
        shareSent = true;
        // Finishes at once; any response is delivered later through onCreate or onNewIntent into
        // onResp.
        finish();
    }

    private void shareBase64Image() {
        String encoded = base64Image;
        // Drops everything through the first comma; with no comma indexOf gives -1, so
        // substring(0) keeps the whole string.
        encoded = encoded.substring(encoded.indexOf(",") + 1);
        byte[] decode = Base64.decode(encoded, Base64.DEFAULT);
        Bitmap decoded = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        // Data that doesn't decode to a bitmap finishes the activity without sharing.
        if (decoded == null) {
            finish();
            return;
        }
        shareBitmap(decoded);
    }

    private void shareText() {
        Logger.log("share text:%s", shareContent);
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareContent;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        // The same text serves as the object's text and the message description, sent to a chat
        // session.
        msg.description = shareContent;
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = createTransaction("text");
        request.message = msg;
        request.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(request);
        shareSent = true;
        finish();
    }

    //分享图文(远程图片)
    @SuppressLint("StaticFieldLeak")
    private void shareWebpage() {
        // Runs on an AsyncTask because the thumbnail may be downloaded from imageUrl;
        // doInBackground only delegates to shareInBackground.
        new AsyncTask<Void, Void, String>() {
            protected String shareInBackground(Void... params) {
                if (wxApi == null) {
                    CommonUtils.log('i', "XG--->wx,mIwxapi is null");
                    finish();
                    return null;
                }

                ShareManager.getInstance().showProgress();

                try {
                    //构造webpage obj
                    WXWebpageObject webpage = new WXWebpageObject();
                    WXMediaMessage msg;
                    Bitmap tempBitmap = null;
                    // Empty shareContent shares the webpage link with the remote image as
                    // thumbnail; otherwise shareContent is decoded as base64 and shared as an
                    // image, and the link is not used.
                    if (CommonUtils.isEmpty(shareContent)) {
                        webpage.webpageUrl = webpageUrl;
                        msg = new WXMediaMessage(webpage);
                        // If the stream decodes to null, createScaledBitmap below throws, the
                        // catch prints it and finally finishes without sending.
                        InputStream inputStream = new URL(imageUrl).openStream();
                        try {
                            tempBitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            inputStream.close();
                        }
                    } else {
                        //分享base64  code
                        byte[] decode = Base64.decode(shareContent, Base64.DEFAULT);
                        tempBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        WXImageObject imgObj = new WXImageObject(tempBitmap);
                        msg = new WXMediaMessage();
                        msg.mediaObject = imgObj;
                    }
                    //中间cut大小在150
                    int cutLength = 150;
                    boolean compressResult = false;
                    Bitmap thumbBitmap = null;
                    // Same 64 KB thumbnail loop as shareBitmap, one pixel smaller per pass.
                    do {
                        thumbBitmap = Bitmap.createScaledBitmap(tempBitmap, cutLength,
                                cutLength, true);
                        byte[] localBytes = CommonUtils.bitmapToBytes(thumbBitmap,
                                0, true);
                        System.out.println("XG--->wx share,finalData length=" + localBytes.length);
                        if (localBytes.length > 64 * 1024) {
                            cutLength--;
                        } else {
                            msg.thumbData = localBytes;
                            compressResult = true;
                        }

                    } while (!compressResult);

                    tempBitmap.recycle();
                    thumbBitmap.recycle();

                    msg.title = shareTitle;
                    msg.description = shareDescription;
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = createTransaction("img");
                    req.message = msg;
                    // The only share in this class whose scene follows shareToTimeline.
                    req.scene = shareToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);
                    shareSent = true;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Finishes on every path, including a failed download or decode.
                    finish();
                }
                return null;
            }

            @Override
            protected String doInBackground(Void... voids) {
                return shareInBackground(voids);
            }
        }.execute();
    }

    private String createTransaction(String type) {
        // Tags each request with its type followed by the current time in milliseconds; a null
        // type yields the milliseconds alone.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void handleWxIntent(Intent intent) {
        // Skips dispatch once releaseWxApi has nulled the shared handle.
        if (wxApi != null) {
            wxApi.handleIntent(intent, this);
        }
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        CommonUtils.log('i', "onResp:------>" + baseResp);

        // errCode picks the outcome and the response type picks the message; other error codes
        // skip the switch and reach only the mini-program check.
        int onResultType = baseResp.getType();
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //登录成功
                if (onResultType == ConstantsAPI.COMMAND_SENDAUTH) {
                    String code = ((SendAuth.Resp) baseResp).code;
                    CommonUtils.log('i', "code:------>received");
                    sendLoginBroadcast(code);
                    return;
                } else if (onResultType == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    //分享成功
                    CommonUtils.showToast(this, "微信分享成功");
                    //显示分享弹框
                    Intent shareIntent = new Intent("action_show_share_dialog");
                    // Unlike the login code, this broadcast has no package restriction.
                    AppNetworkManager.appContext.sendBroadcast(shareIntent);
                    finish();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                CommonUtils.showToast(this, "拒绝授权微信登录");
                finish();
                //无break，继续显示取消提示
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A denied login falls through to here, so it shows two toasts: the refusal, then
                // the cancel text; for types other than login and share the text stays empty.
                String content = "";
                if (onResultType == ConstantsAPI.COMMAND_SENDAUTH) {
                    content = "取消了微信登录";
                } else if (onResultType == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    content = "取消了微信分享";
                }
                CommonUtils.showToast(this, content);
                finish();
                break;
        }

        // Checked after the switch, so a mini-program response first passes through the error code
        // branches.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            finish();
            CommonUtils.log('i', "weixinxiaochengxu");
        }

    }

    /**
     * setPackage limits delivery to this app's own receivers; the "code" extra carries the
     * SendAuth authorization code.
     */
    public void sendLoginBroadcast(String code) {
        Intent intent = new Intent();
        intent.putExtra("code", code);
        intent.setAction("action.login.success");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }
}
