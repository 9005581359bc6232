package api;

import api.callback.ApiManager;
import api.callback.ErrorReportObserver;
import api.callback.SimpleResultCallback;
import api.model.GoodsDetailBean;
import api.model.GoodsDetailRecommendResult;
import api.model.Response;
import api.model.ResponseEmpty;
import api.model.SimplePriceTrendBean;
import api.model.VipConvertItemBean;
import api.model.VipUrlBean;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import javaBean.ShareContentEntity;

/**
 * 商品相关接口
 */
public class GoodsApi {
    /**
     * One shared instance. It is volatile so a thread that reads it outside the lock sees a fully
     * built object.
     */
    private static volatile GoodsApi instance;
    private GoodsService service;

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check stops two threads that both saw null from each building one.
     */
    public static GoodsApi getInstance() {
        if (instance == null) {
            synchronized (GoodsApi.class) {
                if (instance == null) {
                    instance = new GoodsApi();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so the service proxy is made only once, through getInstance.
     */
    private GoodsApi() {
        service = ApiManager.getInstance().createService(GoodsService.class);
    }

    /**
     * 商品分享数据获取接口
     *
     * @param param    来源ID
     * @param data     分享数据
     * @param callback 结果回调
     */
    public void fetchShareData(String param, String data, SimpleResultCallback<Response<ShareContentEntity>> callback) {
        // Every method here builds a small JSON object naming the call and its arguments. Its
        // string form goes to subscribe as the tag beside the request. Tag keys need not match
        // the form fields: sourceId here is source_id on the wire.
        JsonObject api = new JsonObject();
        api.addProperty("api", "getDetailShareData");
        api.addProperty("sourceId", param);
        api.addProperty("data", data);
        String apiTag = api.toString();
        Observable<Response<ShareContentEntity>> request = service.fetchShareRow(param, data);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 添加到心愿单
     *
     * @param goodsId  数据
     * @param callback 结果回调
     */
    public void postUserCollect(String goodsId, SimpleResultCallback<ResponseEmpty> callback) {
        // goodsId is sent as item_id_list to /cart/add, while the tag lists it under data.
        JsonObject api = new JsonObject();
        api.addProperty("api", "postUserCollectData");
        api.addProperty("data", goodsId);
        String apiTag = api.toString();
        Observable<ResponseEmpty> request = service.addToCart(goodsId);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 淘宝详情的获取接口
     *
     * @param sourceId 参数1
     * @param needMore 参数2
     * @param callback 结果回调
     */
    public void fetchGoodsDetail(String sourceId, String needMore, SimpleResultCallback<Response<GoodsDetailBean>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "getGoodsDetail");
        api.addProperty("sourceId", sourceId);
        api.addProperty("param", needMore);
        String apiTag = api.toString();
        Observable<Response<GoodsDetailBean>> request = service.fetchTbDetail(sourceId, needMore);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 获取推荐商品
     *
     * @param param    参数
     * @param callback 结果回调
     */
    public void fetchGoodsRecommend(String param, SimpleResultCallback<Response<GoodsDetailRecommendResult>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "getGoodsDetailRecommend");
        api.addProperty("sourceId", param);
        String apiTag = api.toString();
        Observable<Response<GoodsDetailRecommendResult>> request = service.fetchRecommendRows(param);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 添加商品收藏
     *
     * @param param    商品ID
     * @param callback 结果回调
     */
    public void addCollectGoods(String param, SimpleResultCallback<ResponseEmpty> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "postCollectGoods");
        api.addProperty("sourceId", param);
        String apiTag = api.toString();
        Observable<ResponseEmpty> request = service.addCollect(param);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 取消商品收藏
     *
     * @param type     数据
     * @param param    参数
     * @param callback 结果回调
     */
    public void cancelCollectGoods(int type, String param, SimpleResultCallback<ResponseEmpty> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "postCancelCollectGoods");
        // type is added as a number, so the tag reads "type":1 rather than "type":"1".
        api.addProperty("type", type);
        api.addProperty("ids", param);
        String apiTag = api.toString();
        Observable<ResponseEmpty> request = service.deleteCollect(type, param);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 获取历史价格
     *
     * @param detail       参数1
     * @param itemId       参数2
     * @param thirdId      参数3
     * @param followPrice  参数4
     * @param callback 结果回调
     */
    public void fetchPriceTrend(String detail, String itemId, int thirdId, String followPrice, SimpleResultCallback<Response<SimplePriceTrendBean>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "getPriceTrend");
        api.addProperty("detail", detail);
        api.addProperty("item_id", itemId);
        // thirdId is an int and appears unquoted in the tag.
        api.addProperty("third_id", thirdId);
        api.addProperty("follow_price", followPrice);
        String apiTag = api.toString();
        Observable<Response<SimplePriceTrendBean>> request = service.fetchPriceHistory(detail, itemId, thirdId, followPrice);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 关注价格
     *
     * @param price  参数1
     * @param itemId 参数2
     * @param notify 参数3
     * @param callback     结果回调
     */
    public void followGoods(String price, String itemId, int notify, SimpleResultCallback<ResponseEmpty> callback) {
        // The tag holds price and item_id only. notify goes out with the request but is not in the
        // tag.
        JsonObject api = new JsonObject();
        api.addProperty("api", "/goods/follow");
        api.addProperty("price", price);
        api.addProperty("item_id", itemId);
        String apiTag = api.toString();
        Observable<ResponseEmpty> request = service.followPrice(price, itemId, notify);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 生成vip链接
     *
     * @param value    参数
     * @param callback 结果回调
     */
    public void generateVipUrl(String value, SimpleResultCallback<Response<VipUrlBean>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "/vip/generateUrl");
        api.addProperty("param", value);
        String apiTag = api.toString();
        Observable<Response<VipUrlBean>> request = service.generateVipUrlRequest(value);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 根据链接获取vip商品
     *
     * @param url 链接
     * @param callback  结果回调
     */
    public void fetchVipItem(String url, SimpleResultCallback<Response<VipConvertItemBean>> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "/vip/getItemById");
        api.addProperty("url", url);
        String apiTag = api.toString();
        Observable<Response<VipConvertItemBean>> request = service.fetchVipItemById(url);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }

    /**
     * 购物车领取接口
     * @param itemId 商品ID
     * @param callback  结果回调
     */
    public void receiveCartItem(String itemId, SimpleResultCallback<String> callback) {
        JsonObject api = new JsonObject();
        api.addProperty("api", "/cart/receive");
        api.addProperty("item_id", itemId);
        String apiTag = api.toString();
        // The callback is typed on a plain String, not on a Response wrapper like the other calls.
        Observable<String> request = service.receiveCartRequest(itemId);
        ErrorReportObserver.subscribe(request, callback, apiTag);
    }


}
