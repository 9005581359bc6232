/*
 * Declares the goods-related HTTP calls as a Retrofit interface: each method is a form-encoded
 * POST whose @Field names become the body keys, and it returns an RxJava Observable of the parsed
 * reply. The paths start with a slash, so Retrofit resolves them against the root of the base
 * URL's host.
 */
package api;

import api.model.GoodsDetailBean;
import api.model.GoodsDetailRecommendResult;
import api.model.Response;
import api.model.ResponseEmpty;
import api.model.SimplePriceTrendBean;
import api.model.VipConvertItemBean;
import api.model.VipUrlBean;

import io.reactivex.Observable;

import javaBean.ShareContentEntity;

import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

public interface GoodsService {
    /**
     * Java names differ from form keys: type is sent as d_type and param as g_id_list.
     */
    @FormUrlEncoded
    @POST(value = "/collect/delete")
    Observable<ResponseEmpty> deleteCollect(@Field("d_type") int type, @Field("g_id_list") String param);

    /**
     * The single string goes out under the key item_id_list.
     */
    @FormUrlEncoded
    @POST(value = "/cart/add")
    Observable<ResponseEmpty> addToCart(@Field("item_id_list") String data);

    @FormUrlEncoded
    @POST(value = "/share/row")
    Observable<Response<ShareContentEntity>> fetchShareRow(@Field("source_id") String sourceId, @Field("data") String data);

    @FormUrlEncoded
    @POST(value = "/goods/follow")
    Observable<ResponseEmpty> followPrice(@Field("price") String price, @Field("item_id") String itemId, @Field("notify") int notify);

    /**
     * thirdId is an int and goes into the form as its decimal text.
     */
    @FormUrlEncoded
    @POST(value = "/js/getHistoryTrend")
    Observable<Response<SimplePriceTrendBean>> fetchPriceHistory(@Field("detail") String detail, @Field("item_id") String itemId, @Field("third_id") int thirdId, @Field("follow_price") String followPrice);

    @FormUrlEncoded
    @POST(value = "/recommend/rows")
    Observable<Response<GoodsDetailRecommendResult>> fetchRecommendRows(@Field("source_id") String sourceId);

    @FormUrlEncoded
    @POST(value = "/tbApi/detail")
    Observable<Response<GoodsDetailBean>> fetchTbDetail(@Field("source_id") String sourceId, @Field("param") String param);

    @FormUrlEncoded
    @POST(value = "/collect/add")
    Observable<ResponseEmpty> addCollect(@Field("source_id") String sourceId);

    @FormUrlEncoded
    @POST(value = "/vip/generateUrl")
    Observable<Response<VipUrlBean>> generateVipUrlRequest(@Field("param") String param);

    @FormUrlEncoded
    @POST(value = "/vip/getItemById")
    Observable<Response<VipConvertItemBean>> fetchVipItemById(@Field("url") String param);

    /**
     * Unlike the other methods, the reply is typed as a plain String rather than a Response
     * wrapper.
     */
    @FormUrlEncoded
    @POST(value = "/cart/receive")
    Observable<String> receiveCartRequest(@Field("item_id") String param);
}
