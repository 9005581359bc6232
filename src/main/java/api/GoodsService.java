package api;

import api.model.GoodsDetailBean;
import api.model.GoodsDetailRecommendResult;
import api.model.Response;
import api.model.ResponseEmpty;
import api.model.SimplePriceTrendBean;
import api.model.VipConvertItemBean;
import api.model.VipUrlBean;

import io.reactivex.q;

import javaBean.ShareContentEntity;

import retrofit2.b.o;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

/**
 * Each method posts its arguments as a form-encoded body. The Field strings are the keys on the
 * wire, so renaming a Java parameter changes nothing, but changing a Field string changes the
 * request.
 */
public interface GoodsService {
    @FormUrlEncoded
    @o(a = "/collect/delete")
    q<ResponseEmpty> deleteCollect(@Field("d_type") int type, @Field("g_id_list") String param);

    /**
     * The single String is sent as is under item_id_list. Any list formatting is left to the
     * caller.
     */
    @FormUrlEncoded
    @o(a = "/cart/add")
    q<ResponseEmpty> addToCart(@Field("item_id_list") String data);

    @FormUrlEncoded
    @o(a = "/share/row")
    q<Response<ShareContentEntity>> fetchShareRow(@Field("source_id") String sourceId, @Field("data") String data);

    @FormUrlEncoded
    @o(a = "/goods/follow")
    q<ResponseEmpty> followPrice(@Field("price") String price, @Field("item_id") String itemId, @Field("notify") int notify);

    /**
     * thirdId is an int and is sent as its decimal text.
     */
    @FormUrlEncoded
    @o(a = "/js/getHistoryTrend")
    q<Response<SimplePriceTrendBean>> fetchPriceHistory(@Field("detail") String detail, @Field("item_id") String itemId, @Field("third_id") int thirdId, @Field("follow_price") String followPrice);

    @FormUrlEncoded
    @o(a = "/recommend/rows")
    q<Response<GoodsDetailRecommendResult>> fetchRecommendRows(@Field("source_id") String sourceId);

    @FormUrlEncoded
    @o(a = "/tbApi/detail")
    q<Response<GoodsDetailBean>> fetchTbDetail(@Field("source_id") String sourceId, @Field("param") String param);

    @FormUrlEncoded
    @o(a = "/collect/add")
    q<ResponseEmpty> addCollect(@Field("source_id") String sourceId);

    @FormUrlEncoded
    @o(a = "/vip/generateUrl")
    q<Response<VipUrlBean>> generateVipUrlRequest(@Field("param") String param);

    @FormUrlEncoded
    @o(a = "/vip/getItemById")
    q<Response<VipConvertItemBean>> fetchVipItemById(@Field("url") String param);

    /**
     * The reply is read as a String rather than a Response wrapper.
     */
    @FormUrlEncoded
    @o(a = "/cart/receive")
    q<String> receiveCartRequest(@Field("item_id") String param);
}
