/*
 * Declares the callbacks through which loaded results are delivered. Each load method receives a
 * holder, typed to a result bean where one applies, plus any list, city, category or message
 * argument the load depends on. Resp_NetError signals that a request failed at the network level.
 */
package network;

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

/**
 * 接口回调
 */
public interface ApiCallback {
    void loadAdAlert(TypedHolder<AdAlertInfo> holder);

    void loadAdList(BaseHolder holder);

    /**
     * Same holder as loadAdList, with one extra untyped argument passed alongside it.
     */
    void loadAdListWithArg(BaseHolder holder, Object obj);

    void loadAppInfo(TypedHolder<AppInfo> holder);

    /**
     * listId and cityId narrow the brand load; loadGoodsByBrand takes the same pair.
     */
    void loadBrand(TypedHolder<BrandInfo> holder, int listId, int cityId);

    void loadCategoryGoods(TypedHolder<GoodsInfo> typedHolder, int data);

    void loadFeedbackLabels(TypedHolder<FeedbackLableInfo> typedHolder);

    void loadGoods(TypedHolder<GoodsInfo> typedHolder);

    void loadGoodsByBrand(TypedHolder<GoodsInfo> typedHolder, int listId, int cityId);

    void loadGoodsPage(TypedHolder<GoodsInfo> holder, int category);

    void loadList(BaseHolder holder);

    void loadMenuConfig(TypedHolder<MenuCfgInfo> typedHolder);

    void loadMessageDetail(TypedHolder<MsqDetail> holder, int arg);

    void loadMessages(TypedHolder<MessageCenterInfo> typedHolder);

    void loadPopups(BaseHolder holder);

    void loadPushDetail(TypedHolder<PushDetail> holder);

    void checkUpdate(TypedHolder<CheckVer> typedHolder);

    /**
     * 网络错误
     */
    void Resp_NetError();

}
