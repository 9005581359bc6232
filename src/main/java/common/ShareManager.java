/*
 * Shows a bottom share sheet with four channel cells and sends the chosen content either to the
 * com.tencent.mm app through WXEntryActivity or to QQ and Qzone through the Tencent SDK. There are
 * two flows. showShareDialog fetches share content for a goods or regimen id in the background and
 * remembers the tapped cell in shareChannel, so the share can fire once the fetch returns.
 * showShare takes content the caller already has and shares on the tap itself. The singleton's
 * instance fields, the shared dialog field, the static QQ objects and one static listener are
 * reused by every sheet. After a share, a GoodId record may be saved from stored preferences.
 */
package common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.callback.SimpleResultCallback;
import api.model.GoodsDetailShareBean;
import api.model.Response;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.share.QQShare;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.xg.jx9k9.R;
import com.xg.jx9k9.wxapi.WXEntryActivity;

import entryView.ShareActivity;
import entryView.ShareItemConfig;

import util.log.Logger;

import java.util.ArrayList;

import javaBean.ConfigInfo;
import javaBean.GoodId;
import javaBean.GoodsDetailInfoBean;
import javaBean.H5ShareContent;
import javaBean.ShareContentEntity;

import manage.AppNetworkManager;
import manage.NineApplication;

/**
 * Implements ShareItemConfig for SHARE_ICON_AND_TEXT, the icon and label list that both flows pass
 * to the grid adapter. The switch statements act on cell positions 0 to 3.
 */
public class ShareManager implements ShareItemConfig {
    /**
     * Single instance returned by getInstance. Its fields carry one sheet's state, so opening a
     * new sheet through showShareDialog wipes the previous sheet's state.
     */
    private static ShareManager instance;
    private String goodsId;
    private String regimenId;
    /**
     * Written by fetchShareData and read by onShareItemClick. loading is true while a request is
     * in flight, and loadFailed is true after onError until the next fetch starts.
     */
    private boolean loading = false;
    private boolean loadFailed = false;

    /**
     * Content from the last successful fetch. When it is null, shareToChannel falls back to
     * shareEntity.
     */
    private ShareContentEntity shareContent;
    private ProgressDialog progressDialog;

    /**
     * Created once by getUiListener and handed to every QQ share call, so all QQ share results
     * reach this one listener.
     */
    private static callback.ShareListener uiListener;
    /**
     * Static and only ever OR-ed into. Once a type-6 share sets the Qzone auto-open flag, every
     * later shareToQqWithType call in the process sends that flag too.
     */
    private static int shareFlags;

    /**
     * -9999 means no cell has been tapped. Fetch callbacks act only when the value is 0 or more,
     * and resetState puts it back to -9999.
     */
    private int shareChannel = -9999;

    /**
     * Config defaults loaded from ConfigCache by showShareDialog while the field is null. They
     * supply title, text, icon and url when no content was fetched, and the icon when fetched
     * content has none.
     */
    private ConfigInfo.ShareEntity shareEntity;

    /**
     * Built by initQqAuth on its first call and kept for the life of the process. qqShare is built
     * from its token, so initQqAuth has to run before qqShare is created.
     */
    public static QQAuth qqAuth;
    /**
     * Created lazily from qqAuth's token in shareToQqFromSheet and shareToQq. Later calls reuse
     * it, even from another activity.
     */
    private static QQShare qqShare;
    private static Tencent tencent;
    /**
     * Holder filled from helper.AuthStore on the first initQqAuth call.
     */
    private static helper.AuthStore.AuthInfo qqTokenInfo;

    //for share dialog
    private com.orhanobut.dialogplus.DialogPlus shareDialog;

    private ShareManager() {

    }

    /**
     * Creates the instance on the first call. Every later caller gets the same object and shares
     * its state.
     */
    public static ShareManager getInstance(){
        if(instance == null){
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Only reports a share event for statistics; it does not share anything. With null content the
     * ids stay empty and from stays 1. For example, shareH5Content("0", null) sends type "0",
     * empty goods and regimen ids, and from "1".
     */
    public static void shareH5Content(String type, H5ShareContent content){
        int from = 1;
        String goodId = "";
        String regimenId = "";
        String source = "";
        String sourceId = "";

        if(content != null){
            goodId = content.getGoodsId();
            regimenId = content.getRegimenId();
            from = content.getShareFrom();
            source = content.getSouce();
            sourceId = content.getSourceId();
        }

        // Only source "4" with a non-empty sourceId takes the separate "p10001" report. Every
        // other case, including null content, goes to ShopApi.statShare.
        if(!CommonUtils.isEmpty(source) && !CommonUtils.isEmpty(sourceId)
                && source.equals("4")) {
            ItemJumper.reportStat("p10001", sourceId);
        }else {
            api2.ShopApi.statShare(CommonUtils.buildShareParams(type, goodId, regimenId, String.valueOf(from)));
        }
    }

    /**
     * Clears everything tied to one sheet, so a late fetch callback finds shareChannel negative
     * and does not share. shareEntity is kept.
     */
    private void resetState(){
        shareContent = null;
        loading = false;
        loadFailed = false;
        shareChannel = -9999;
        goodsId = null;
        regimenId = null;
    }

    /**
     * Copies the twelve title/url pairs into a ShareInfo. Every getStr1() to getStr12() of shareBean
     * must be non-null; the first null one throws before the sheet is shown.
     */
    public void showShareDialogFromBean(Activity activity, String goodsId, String regimenId,
                                        GoodsDetailShareBean shareBean) {
        GoodsDetailInfoBean.ResultBean.ShareInfo share = new GoodsDetailInfoBean.ResultBean.ShareInfo();

        GoodsDetailInfoBean.ResultBean.ShareConfig str1 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str1.setTitle(shareBean.getStr1().getTitle());
        str1.setUrl(shareBean.getStr1().getUrl());
        share.setStr1(str1);

        GoodsDetailInfoBean.ResultBean.ShareConfig str2 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str2.setTitle(shareBean.getStr2().getTitle());
        str2.setUrl(shareBean.getStr2().getUrl());
        share.setStr2(str2);

        GoodsDetailInfoBean.ResultBean.ShareConfig str3 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str3.setTitle(shareBean.getStr3().getTitle());
        str3.setUrl(shareBean.getStr3().getUrl());
        share.setStr3(str3);

        GoodsDetailInfoBean.ResultBean.ShareConfig str4 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str4.setTitle(shareBean.getStr4().getTitle());
        str4.setUrl(shareBean.getStr4().getUrl());
        share.setStr4(str4);

        GoodsDetailInfoBean.ResultBean.ShareConfig str5 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str5.setTitle(shareBean.getStr5().getTitle());
        str5.setUrl(shareBean.getStr5().getUrl());
        share.setStr5(str5);

        GoodsDetailInfoBean.ResultBean.ShareConfig str6 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str6.setTitle(shareBean.getStr6().getTitle());
        str6.setUrl(shareBean.getStr6().getUrl());
        share.setStr6(str6);

        GoodsDetailInfoBean.ResultBean.ShareConfig str7 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str7.setTitle(shareBean.getStr7().getTitle());
        str7.setUrl(shareBean.getStr7().getUrl());
        share.setStr7(str7);

        GoodsDetailInfoBean.ResultBean.ShareConfig str8 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str8.setTitle(shareBean.getStr8().getTitle());
        str8.setUrl(shareBean.getStr8().getUrl());
        share.setStr8(str8);

        GoodsDetailInfoBean.ResultBean.ShareConfig str9 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str9.setTitle(shareBean.getStr9().getTitle());
        str9.setUrl(shareBean.getStr9().getUrl());
        share.setStr9(str9);

        GoodsDetailInfoBean.ResultBean.ShareConfig str10 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str10.setTitle(shareBean.getStr10().getTitle());
        str10.setUrl(shareBean.getStr10().getUrl());
        share.setStr10(str10);

        GoodsDetailInfoBean.ResultBean.ShareConfig str11 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str11.setTitle(shareBean.getStr11().getTitle());
        str11.setUrl(shareBean.getStr11().getUrl());
        share.setStr11(str11);

        GoodsDetailInfoBean.ResultBean.ShareConfig str12 = new GoodsDetailInfoBean.ResultBean.ShareConfig();
        str12.setTitle(shareBean.getStr12().getTitle());
        str12.setUrl(shareBean.getStr12().getUrl());
        share.setStr12(str12);

        // showShareDialog reads the title of all twelve entries and the url of str2, so every
        // entry has to be set here.
        showShareDialog(activity, goodsId, regimenId, share);
    }

    /**
     * Opens the invite-style sheet for a goods or regimen id. It resets state, starts the content
     * fetch, builds the sheet and fills the header from share. Taps go through onShareItemClick,
     * which waits for or retries the fetch.
     */
    public void showShareDialog(Activity activity, String goodsId, String regimenId,
                                GoodsDetailInfoBean.ResultBean.ShareInfo share) {
        // Must run before the ids are stored, because resetState nulls goodsId and regimenId.
        resetState();
        this.goodsId = goodsId;
        this.regimenId = regimenId;
        NineApplication.setShareRunning(false);
        if(shareEntity == null)
            shareEntity = app.ConfigCache.getShare();
        // The fetch starts before the sheet is built and uses the ids just stored. It captures the
        // activity so its callback can share if the user has already tapped a cell.
        fetchShareData(activity);

        //about share dialog
        com.orhanobut.dialogplus.OnItemClickListener listener = (dialog, item, view, position) -> {
            onShareItemClick(activity, dialog, item, view, position);
        };
        com.orhanobut.dialogplus.GridHolder holder = new com.orhanobut.dialogplus.GridHolder(4);
        com.orhanobut.dialogplus.DialogPlusBuilder builder = com.orhanobut.dialogplus.DialogPlus.newDialog(activity)
                .setContentHolder(holder)
                .setFooter(R.layout.share_footer)
                .setInAnimation(R.anim.sheet_show)
                .setOutAnimation(R.anim.sheet_hide)
                .setAdapter(new ShareActivity.PlatformAdapter(activity, SHARE_ICON_AND_TEXT))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setExpanded(false)
                .setOnItemClickListener(listener)
                .setOnClickListener((dialog, view) -> {
                    onFooterClick(dialog, view);
                });
        // The invite header is always used here. Its views are looked up and filled below.
        builder.setHeader(R.layout.share_invite_header);
        shareDialog = builder.create();
        shareDialog.show();
        // The cancel button lives in the footer layout, so its listener is attached through
        // getFooterView once the dialog exists. The handler resets state before dismissing.
        shareDialog.getFooterView().findViewById(R.id.btn_share_cancel)
                .setOnClickListener((view)->{
                    onCancelClicked(view);
                });

        //code for top
        RelativeLayout rl_root = (RelativeLayout)shareDialog.getHeaderView().findViewById(R.id.rl_root);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_root.getLayoutParams();
        lp.width = AppNetworkManager.screenWidth;
        // Header height follows screen width at a fixed ratio. For example, a 1080-pixel-wide
        // screen gives (int)(0.78667*1080) = (int)849.6 = 849 pixels.
        lp.height = (int)(0.78667*AppNetworkManager.screenWidth);
        rl_root.setLayoutParams(lp);

        TextView tv_invite_title = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_invite_title);

        TextView tv_invite_rule = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_invite_rule);

        TextView tv_step1 = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_step1);

        TextView tv_step1_1 = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_step1_1);
        TextView tv_friend_count = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_friend_count);

        TextView tv_step1_2 = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_step1_2);
        TextView tv_self_count = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_self_count);

        TextView tv_step2 = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_step2);

        TextView tv_step2_1 = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_step2_1);

        TextView tv_self_count2 = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_self_count2);

        TextView tv_tips1 = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_tips1);

        TextView tv_tips2 = (TextView)shareDialog.getHeaderView().findViewById(R.id.tv_tips2);

        // With share null the header keeps its layout text. Otherwise an empty title leaves that
        // view's layout text in place, and a non-empty one replaces it.
        if(share != null){
            if(!CommonUtils.isEmpty(share.getStr1().getTitle())) tv_invite_title.setText(share.getStr1().getTitle());
            if(!CommonUtils.isEmpty(share.getStr2().getTitle())) tv_invite_rule.setText(share.getStr2().getTitle());
            // The rules text becomes clickable only when str2 carries a url. Tapping it opens that
            // url in a web view.
            if(!CommonUtils.isEmpty(share.getStr2().getUrl())) tv_invite_rule.setOnClickListener((view)->{
                openActivityRules(activity, share, view);
            });
            if(!CommonUtils.isEmpty(share.getStr3().getTitle())) tv_step1.setText(share.getStr3().getTitle());
            if(!CommonUtils.isEmpty(share.getStr4().getTitle())) tv_step1_1.setText(share.getStr4().getTitle());
            // Count values are padded with one space on each side, e.g. "3" becomes " 3 ".
            if(!CommonUtils.isEmpty(share.getStr5().getTitle())) tv_friend_count.setText(" " + share.getStr5().getTitle() + " ");
            if(!CommonUtils.isEmpty(share.getStr6().getTitle())) tv_step1_2.setText(share.getStr6().getTitle());
            if(!CommonUtils.isEmpty(share.getStr7().getTitle())) tv_self_count.setText(" " + share.getStr7().getTitle() + " ");
            if(!CommonUtils.isEmpty(share.getStr8().getTitle())) tv_step2.setText(share.getStr8().getTitle());
            if(!CommonUtils.isEmpty(share.getStr9().getTitle())) tv_step2_1.setText(share.getStr9().getTitle());
            if(!CommonUtils.isEmpty(share.getStr10().getTitle())) tv_self_count2.setText(" " + share.getStr10().getTitle() + " ");
            if(!CommonUtils.isEmpty(share.getStr11().getTitle())) tv_tips1.setText(share.getStr11().getTitle());
            // The marker *$* splits the tip into lines, e.g. "Tip A*$*Tip B" shows on two lines.
            if(!CommonUtils.isEmpty(share.getStr12().getTitle())) tv_tips2.setText(share.getStr12().getTitle().replace("*$*","\n"));
        }
    }

    /**
     * Stores the tapped position first so a pending fetch can act on it. If the last fetch failed,
     * a new fetch starts and its success shares to this position. If a fetch is still running, a
     * toast appears and that fetch's success does the sharing. Otherwise the share happens now.
     */
    private void onShareItemClick(Activity activity, com.orhanobut.dialogplus.DialogPlus dialog, Object item,
                                  View view, int position){
        shareChannel = position;
        if(loadFailed){
            fetchShareData(activity);
            return;
        }

        if(loading){
            CommonUtils.showToast(activity, "数据加载中...");
            return;
        }

        shareToChannel(activity);
    }

    /**
     * Reacts only when the clicked view is the footer itself. Resetting before the dismiss stops a
     * late fetch from sharing.
     */
    private void onFooterClick(com.orhanobut.dialogplus.DialogPlus dialog, View view){
        if(view.getId() == R.id.footer){
            resetState();
            dialog.dismiss();
        }
    }

    /**
     * Same reset-then-dismiss as the footer click, for the cancel button.
     */
    private void onCancelClicked(View view){
        resetState();
        shareDialog.dismiss();
    }

    /**
     * Opens str2's url as the rules page. The view argument is not read.
     */
    private static void openActivityRules(Activity activity, GoodsDetailInfoBean.ResultBean.ShareInfo share,
                                          View view){
        ItemJumper.openGroupWebView(activity, share.getStr2().getUrl(), "活动规则", null);
    }

    /**
     * Clears loadFailed and sets loading before the request, so taps made meanwhile wait for it.
     * On status "success" the content is stored, and shareToChannel runs if a cell was already
     * tapped. Any other status leaves shareContent null and loading false. The tapped cell is then
     * not acted on until the next tap, which shares from shareEntity.
     */
    public void fetchShareData(Activity activity){
        loadFailed = false;
        loading = true;
        api.GoodsApi.getInstance().fetchShareData(goodsId, regimenId,
                new SimpleResultCallback<Response<ShareContentEntity>>() {
                    @Override
                    public void onNext(Response<ShareContentEntity> response) {
                        loading = false;
                        Logger.info("goods detail share data get ok...");
                        if(response.getStatus().equals("success")) {
                            shareContent = response.getResult();
                            if(shareChannel >= 0) shareToChannel(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadFailed = true;
                        loading = false;
                        Logger.error(e);
                        if(shareChannel >= 0)
                        CommonUtils.showToast(activity, "获取分享数据失败");
                    }
                });
    }

    /**
     * Builds title, text, image and url from fetched content or from shareEntity, then sends them
     * to the channel in shareChannel. Afterwards it saves a GoodId if a good_id preference exists,
     * resets state and dismisses the sheet.
     */
    public void shareToChannel(Activity activity) {
        String title;
        String content;
        String img;
        String url;
        String obj_id = null;

        // Only fetched content supplies obj_id. On the shareEntity path it stays null.
        if (shareContent != null) {//shareContent 中获取数据
            title = TextFormatter.format(shareContent.getTitle());
            content = TextFormatter.format(shareContent.getDesc());
            img = shareContent.getImg();
            url = shareContent.getUrl();
            obj_id = shareContent.getContent();
        } else {//shareEntity 中获取数据
            title = shareEntity.getQq_title();
            content = shareEntity.getQq_content();
            img = shareEntity.getIconUrl();
            url = shareEntity.getShare_url();
        }

        url = CommonUtils.buildTargetUrl(url);
        // An empty image from either source falls back to shareEntity's icon when that icon is
        // non-empty. Otherwise img stays empty.
        if (CommonUtils.isEmpty(img)) {
            if (shareEntity != null && !CommonUtils.isEmpty(shareEntity.getIconUrl())) {
                img = shareEntity.getIconUrl();
            }
        }

        // Positions 0 and 1 go to WXEntryActivity with scene 2 (share and timeline). Position 2
        // goes through shareToQqWithType with type 1, and position 3 goes to QQ friends. Any other
        // value shares nothing but still runs the save and reset below.
        switch (shareChannel){
            case 0:
                int wxPkgVer = CommonUtils.getPackageVersion(activity, "com.tencent.mm");
                // A negative package version means com.tencent.mm is not installed. This return
                // also skips the GoodId save, resetState and the dismiss, so the sheet stays open.
                if (wxPkgVer < 0) {
                    CommonUtils.showToast(activity, activity.getString(R.string.str_share_install_wx_first));
                    return;
                }

                CommonUtils.showToast(activity, activity.getString(R.string.str_share_waitting));
                WXEntryActivity.startShare(activity, 2, title, content, img,
                        url, obj_id);
                break;

            case 1:
                int wxPkgVer2 = CommonUtils.getPackageVersion(activity, "com.tencent.mm");
                if (wxPkgVer2 < 0) {
                    CommonUtils.showToast(activity, activity.getString(R.string.str_share_install_wx_first));
                    return;
                }

                CommonUtils.showToast(activity, activity.getString(R.string.str_share_waitting));

                WXEntryActivity.startShareToTimeline(activity, 2, title, content, img,
                        url,  obj_id);
                // Only the timeline case calls showProgress, which shows progressDialog only when
                // it is non-null.
                showProgress();
                break;
            case 2://qq zone
                CommonUtils.showToast(activity, activity.getString(R.string.str_share_waitting_qq));
                // The QQ methods return early with a toast when QQ is missing, but this method
                // still goes on to the save, reset and dismiss.
                shareToQqWithType(activity, title, content, img, url, 1, obj_id);
                break;
            case 3://qq friends
                CommonUtils.showToast(activity, activity.getString(R.string.str_share_waitting_qq));
                shareToQqFromSheet(null, activity, title, content, img, url, obj_id);
                // Reports the share with null content, so statistics receive type "0", empty ids
                // and from "1".
                shareH5Content("0", null);
                break;
        }

        // good_id and good_time come from preferences, not from this sheet. share_time defaults to
        // 0 when missing.
        String source_id = PreferenceUtils.getString(activity, "good_id", null);
        Long share_time = PreferenceUtils.getLong(activity, "good_time", 0);
        if (!CommonUtils.isEmpty(source_id)) {
            GoodId good = new GoodId();
            good.setSource_id(source_id);
            good.setShare_time(share_time);
            good.save();
        }

        // Resetting before the dismiss means any fetch still in flight finds shareChannel
        // negative.
        resetState();
        shareDialog.dismiss();
    }


    /**
     * Shows a sheet for content the caller already has. The listener captures shareContent and
     * h5Content, and nothing is fetched. It writes no instance state except shareDialog, and its
     * dismiss paths never call resetState.
     */
    public void showShare(Activity activity, boolean isTimeline,
                                ShareContentEntity shareContent,
                                H5ShareContent h5Content, boolean isInvite,
                                GoodsDetailInfoBean.ResultBean.ShareInfo share
                                ){
        NineApplication.setShareRunning(isTimeline);
        // Scene 1 for timeline, 2 otherwise, passed to both com.tencent.mm cases. For example,
        // isTimeline false gives 2 to both.
        int wxScene = (isTimeline ? 1 : 2);
        // Read once when the sheet opens. The listener uses this copy, not the shareEntity field.
        ConfigInfo.ShareEntity share2 = app.ConfigCache.getShare();

        //about share dialog
        com.orhanobut.dialogplus.OnItemClickListener listener = new com.orhanobut.dialogplus.OnItemClickListener(){
            @Override
            public void onItemClick(com.orhanobut.dialogplus.DialogPlus dialog, Object item, View view,
                                    int position) {
                String title;
                String content;
                String img;
                String url;
                String obj_id = null;
                if (shareContent != null) {
                    title = TextFormatter.format(shareContent.getTitle());
                    content = TextFormatter.format(shareContent.getDesc());
                    img = shareContent.getImg();
                    url = shareContent.getUrl();
                    obj_id = shareContent.getContent();
                } else {
                    title = share2.getQq_title();
                    content = share2.getQq_content();
                    img = share2.getIconUrl();
                    url = share2.getShare_url();
                }
                url = CommonUtils.buildTargetUrl(url);
                if (CommonUtils.isEmpty(img)) {
                    if (share2 != null && !CommonUtils.isEmpty(share2.getIconUrl())) {
                        img = share2.getIconUrl();
                    }
                }
                // Same positions as shareToChannel, except position 2. It passes type 6 (QQ with
                // the Qzone auto-open flag) when isTimeline, and the default type (shareToQzone)
                // otherwise.
                switch (position) {
                    case 0:
                        int wxPkgVer = CommonUtils.getPackageVersion(activity, "com.tencent.mm");
                        if (wxPkgVer < 0) {
                            CommonUtils.showToast(activity, activity.getString(R.string.str_share_install_wx_first));
                            return;
                        }

                        CommonUtils.showToast(activity, activity.getString(R.string.str_share_waitting));
                        WXEntryActivity.startShare(activity, wxScene, title, content, img,
                                url, obj_id);
                        break;
                    case 1:
                        int wxPkgVer2 = CommonUtils.getPackageVersion(activity, "com.tencent.mm");
                        if (wxPkgVer2 < 0) {
                            CommonUtils.showToast(activity, activity.getString(R.string.str_share_install_wx_first));
                            return;
                        }
                        CommonUtils.showToast(activity, activity.getString(R.string.str_share_waitting));

                        WXEntryActivity.startShareToTimeline(activity, wxScene, title, content,
                                img, url, obj_id);
                        showProgress();
                        break;
                    case 2:
                        CommonUtils.showToast(activity, activity.getString(R.string.str_share_waitting_qq));
                        int req_type = (isTimeline ? 6 : QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
                        shareToQqWithType(activity, title, content, img, url, req_type, obj_id);
                        break;
                    case 3://qq friends
                        CommonUtils.showToast(activity, activity.getString(R.string.str_share_waitting_qq));
                        shareToQqFromSheet(dialog, activity, title, content, img, url, obj_id);
                        shareH5Content("0", h5Content);
                        break;
                }

                String source_id = PreferenceUtils.getString(activity, "good_id", null);
                Long share_time = PreferenceUtils.getLong(activity, "good_time", 0);
                // A GoodId is saved only for non-timeline sheets, where wxScene is 2.
                if (!CommonUtils.isEmpty(source_id) && wxScene == 2) {
                    GoodId good = new GoodId();
                    good.setSource_id(source_id);
                    good.setShare_time(share_time);
                    good.save();
                }

                // Reached for every position except a missing com.tencent.mm app, whose return
                // leaves the sheet open.
                dialog.dismiss();
            }
        };

        com.orhanobut.dialogplus.GridHolder holder = new com.orhanobut.dialogplus.GridHolder(4);
        com.orhanobut.dialogplus.DialogPlusBuilder builder = com.orhanobut.dialogplus.DialogPlus.newDialog(activity)
                .setContentHolder(holder).setFooter(R.layout.share_footer)
                .setInAnimation(R.anim.sheet_show)
                .setOutAnimation(R.anim.sheet_hide)
                .setAdapter(new ShareActivity.PlatformAdapter(activity, SHARE_ICON_AND_TEXT))
                .setGravity(Gravity.BOTTOM).setCancelable(true).setExpanded(false).setOnItemClickListener(listener)
                .setOnClickListener((dialog, view) -> {
                    onFooterDismiss(dialog, view);
                });
        // Invite sheets get the invite header, which is filled below. Other sheets get the plain
        // share header, which is not filled.
        if(!isInvite)
            builder.setHeader(R.layout.share_header);
        else
            builder.setHeader(R.layout.share_invite_header);
        shareDialog = builder.create();
        shareDialog.show();
        shareDialog.getFooterView().findViewById(R.id.btn_share_cancel)
                .setOnClickListener((view)->{
                    onCancelClick(view);
                });

        // Same sizing and filling as showShareDialog. These view ids exist only in the invite
        // layout, so this block runs only when isInvite is true.
        if(isInvite) {
            //code for top
            RelativeLayout rl_root = (RelativeLayout) shareDialog.getHeaderView().findViewById(R.id.rl_root);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_root.getLayoutParams();
            lp.width = AppNetworkManager.screenWidth;
            lp.height = (int)(0.78667*AppNetworkManager.screenWidth);
            rl_root.setLayoutParams(lp);

            TextView tv_invite_title = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_invite_title);

            TextView tv_invite_rule = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_invite_rule);

            TextView tv_step1 = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_step1);

            TextView tv_step1_1 = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_step1_1);
            TextView tv_friend_count = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_friend_count);

            TextView tv_step1_2 = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_step1_2);
            TextView tv_self_count = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_self_count);

            TextView tv_step2 = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_step2);

            TextView tv_step2_1 = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_step2_1);

            TextView tv_self_count2 = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_self_count2);

            TextView tv_tips1 = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_tips1);

            TextView tv_tips2 = (TextView) shareDialog.getHeaderView().findViewById(R.id.tv_tips2);

            if (share != null) {
                if (!CommonUtils.isEmpty(share.getStr1().getTitle()))
                    tv_invite_title.setText(share.getStr1().getTitle());
                if (!CommonUtils.isEmpty(share.getStr2().getTitle()))
                    tv_invite_rule.setText(share.getStr2().getTitle());
                if (!CommonUtils.isEmpty(share.getStr2().getUrl())) {
                    tv_invite_rule.setOnClickListener((view) -> {
                        openActivityRulesFromSheet(activity, share, view);
                    });
                }
                if (!CommonUtils.isEmpty(share.getStr3().getTitle()))
                    tv_step1.setText(share.getStr3().getTitle());
                if (!CommonUtils.isEmpty(share.getStr4().getTitle()))
                    tv_step1_1.setText(share.getStr4().getTitle());
                if (!CommonUtils.isEmpty(share.getStr5().getTitle()))
                    tv_friend_count.setText(" " + share.getStr5().getTitle() + " ");
                if (!CommonUtils.isEmpty(share.getStr6().getTitle()))
                    tv_step1_2.setText(share.getStr6().getTitle());
                if (!CommonUtils.isEmpty(share.getStr7().getTitle()))
                    tv_self_count.setText(" " + share.getStr7().getTitle() + " ");
                if (!CommonUtils.isEmpty(share.getStr8().getTitle()))
                    tv_step2.setText(share.getStr8().getTitle());
                if (!CommonUtils.isEmpty(share.getStr9().getTitle()))
                    tv_step2_1.setText(share.getStr9().getTitle());
                if (!CommonUtils.isEmpty(share.getStr10().getTitle()))
                    tv_self_count2.setText(" " + share.getStr10().getTitle() + " ");
                if (!CommonUtils.isEmpty(share.getStr11().getTitle()))
                    tv_tips1.setText(share.getStr11().getTitle());
                if (!CommonUtils.isEmpty(share.getStr12().getTitle()))
                    tv_tips2.setText(share.getStr12().getTitle().replace("*$*", "\n"));
            }
        }
    }

    /**
     * Dismisses on a footer click without resetting state.
     */
    private static void onFooterDismiss(com.orhanobut.dialogplus.DialogPlus dialog, View view){
        if(view.getId() == R.id.footer){
            dialog.dismiss();
        }
    }

    /**
     * Dismisses whichever sheet the shareDialog field last pointed to.
     */
    private void onCancelClick(View view){
        shareDialog.dismiss();
    }

    private static void openActivityRulesFromSheet(Activity activity,
                                          GoodsDetailInfoBean.ResultBean.ShareInfo share,
                                          View view){
        ItemJumper.openGroupWebView(activity, share.getStr2().getUrl(), "活动规则", null);
    }

    /**
     * Shares a default-type QQ message built from the given fields. When a dialog is passed and
     * ShareHelper.isQqReady returns false, the sheet is dismissed before the share is posted.
     */
    private void shareToQqFromSheet(com.orhanobut.dialogplus.DialogPlus dialog, Activity activity,
                                    String title, String summary, String imageUrl, String targetUrl,
                                    String source_id) {
        boolean isInstalled = CommonUtils.isPackageInstalled(activity, "com.tencent.mobileqq");
        if (!isInstalled) {
            CommonUtils.showToast(activity, activity.getString(R.string.str_share_install_qq_first));
            return;
        }

        final Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0);

        if (!helper.ShareHelper.isQqReady(activity) && dialog != null) {
            dialog.dismiss();
        }

        // initQqAuth has to run before qqShare is built from qqAuth's token. initTencent supplies
        // the instance that the posted shareToQQ call uses.
        initQqAuth(activity);
        initTencent(activity);
        if (qqShare == null) {
            qqShare = new QQShare(activity, qqAuth.getQQToken());
        }

        // Posted to the SDK's main-thread handler, so the share runs after this method has
        // returned.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(activity, params, getUiListener());
            }
        });
    }

    /**
     * Same steps as shareToQqFromSheet but with no sheet to dismiss. It is static, so callers need
     * no instance.
     */
    public static void shareToQq(Activity activity, String title, String summary, String imageUrl,
                                 String targetUrl, final String murmur_id) {
        boolean isInstalled = CommonUtils.isPackageInstalled(activity, "com.tencent.mobileqq");
        if (!isInstalled) {
            CommonUtils.showToast(activity, activity.getString(R.string.str_share_install_qq_first));
            return;
        }

        final Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 0);

        initQqAuth(activity);
        initTencent(activity);
        if (qqShare == null) {
            qqShare = new QQShare(activity, qqAuth.getQQToken());
        }

        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQQ(activity, params, getUiListener());
            }
        });
    }

    /**
     * Type 6 is shared to QQ with the qzone flag set, type 1 is shared to qzone.
     */
    public static void shareToQqWithType(Activity activity, String title, String summary,
                                         String imageUrl, String targetUrl, final int reqType,
                                         final String murmur_id) {
        boolean isInstalled = CommonUtils.isPackageInstalled(activity, "com.tencent.mobileqq");
        if (!isInstalled) {
            CommonUtils.showToast(activity, activity.getString(R.string.str_share_install_qq_first));
            return;
        }

        final Bundle params = new Bundle();
        // Type 6 fills a QQ share bundle and adds the Qzone auto-open flag to shareFlags before
        // putting it in.
        if (reqType == 6) {
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, reqType);
            shareFlags |= QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN;
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, shareFlags);
        } else if (reqType == QQShare.SHARE_TO_QQ_TYPE_DEFAULT) {
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, reqType);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
            ArrayList<String> urlList = new ArrayList<String>();
            urlList.add(imageUrl);
            params.putStringArrayList(QQShare.SHARE_TO_QQ_IMAGE_URL, urlList);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用");
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, shareFlags);
        }

        // Only the Tencent instance is prepared here; qqAuth is left untouched.
        initTencent(activity);
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                // The null check runs inside the posted task, after initTencent has already set
                // the field.
                if (tencent != null) {
                    if (reqType == 6) {
                        tencent.shareToQQ(activity, params, getUiListener());
                    } else if (reqType == QQShare.SHARE_TO_QQ_TYPE_DEFAULT) {
                        tencent.shareToQzone(activity, params, getUiListener());
                    }
                }
            }
        });
    }

    /**
     * Does work only while qqAuth is null, so stored tokens are never reloaded afterwards. A
     * stored non-empty access token is applied to the new auth object together with its expiry and
     * openId.
     */
    public static void initQqAuth(Context context) {
        if (qqAuth == null) {
            qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", context);
            if (qqTokenInfo == null) {
                qqTokenInfo = new helper.AuthStore.AuthInfo();
            }
            helper.AuthStore.load(context, qqTokenInfo);
            if (!CommonUtils.isEmpty(qqTokenInfo.accessToken)) {
                qqAuth.setAccessToken(qqTokenInfo.accessToken, qqTokenInfo.expiresIn);
                qqAuth.setOpenId(context, qqTokenInfo.openId);
            }
        }
    }

    /**
     * Created once from the application context, so it does not hold on to the first caller's
     * context.
     */
    public static void initTencent(Context context) {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", NineApplication.getAppContext());
        }
    }

    public void showProgress() {
        if (progressDialog != null) progressDialog.show();
    }

    /**
     * Creates the single static listener on first use and returns that same object to every
     * caller.
     */
    public static IUiListener getUiListener() {
        if (uiListener == null) {
            uiListener = new callback.ShareListener();
        }
        return uiListener;
    }

}
