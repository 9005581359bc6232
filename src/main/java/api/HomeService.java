/*
 * Lists the home-screen endpoints as a Retrofit interface. Each method sends a form-encoded POST
 * with its @Field keys and yields an RxJava Observable of the decoded reply, most of them wrapped
 * in Response. HomeApi calls these methods on a service it obtains from ApiManager.
 */
package api;

import api.model.Data;
import api.model.FanliConvertUrlBean;
import api.model.FanliMallBean;
import api.model.FanliMallResult;
import api.model.GoodsListBean;
import api.model.HomeMenuBean;
import api.model.NewUser;
import api.model.Response;
import api.model.ResponseEmpty;
import api.model.ResultMessage;
import api.model.SubsidyInfoBean;
import api.model.UpdateBean;
import api.model.WaimaiActivityBean;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

import javaBean.ActivityInfo;
import javaBean.AdInfo;
import javaBean.NewWelfareDataBean;

import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

/**
 * 首页默认页接口域
 */
public interface HomeService {
    @FormUrlEncoded
    @POST(value = "/home/index")
    Observable<Response<List<JsonObject>>> fetchHome(@Field("page") int page);

    /**
     * The first field is keyed id; HomeApi passes its tab id here.
     */
    @FormUrlEncoded
    @POST(value = "/goods/all")
    Observable<Response<GoodsListBean>> fetchGoodsAll(@Field("id") int id, @Field("page") int page, @Field("sort_key") String sort_key, @Field("sort_val") String sort_val);

    @FormUrlEncoded
    @POST(value = "/ad/row")
    Observable<Response<AdInfo>> fetchAd(@Field("select") String select);

    /**
     * geo travels as ip_geo, the same key that login uses.
     */
    @FormUrlEncoded
    @POST(value = "/config/all")
    Observable<Response<Data>> fetchConfig(@Field("content") String content, @Field("ip_geo") String geo);

    /**
     * The path is /navigat/all as written; HomeApi supplies the four values, three of them read
     * from stored prefs.
     */
    @FormUrlEncoded
    @POST(value = "/navigat/all")
    Observable<Response<List<HomeMenuBean>>> fetchNavigate(@Field("type") String type, @Field("identity") String identity, @Field("age") String age, @Field("hobby") String hobby);

    @FormUrlEncoded
    @POST(value = "/dine/follow")
    Observable<Response<ResultMessage>> followDine(@Field("notify") int notify);

    /**
     * The reply is decoded straight into NewWelfareDataBean with no Response wrapper; HomeApi
     * passes the fixed value "new-allowance" as from.
     */
    @FormUrlEncoded
    @POST(value = "/coupon/userinfo")
    Observable<NewWelfareDataBean> fetchCouponUserInfo(@Field("from") String from);

    @FormUrlEncoded
    @POST(value = "/member/login")
    Observable<Response<NewUser>> login(@Field("code") String code, @Field("ip_geo") String geo);

    /**
     * Every field here is a String, so HomeApi turns its int temp and from into text before
     * calling.
     */
    @FormUrlEncoded
    @POST(value = "/hsyActivity/all")
    Observable<Response<ActivityInfo>> fetchActivityAll(@Field("temp") String temp, @Field("gza_str") String gza_str, @Field("from") String from, @Field("result") String result);

    @FormUrlEncoded
    @POST(value = "/config/check")
    Observable<Response<UpdateBean>> checkConfig(@Field("from") String param);

    @FormUrlEncoded
    @POST(value = "/yiqifa/generateUrl")
    Observable<Response<FanliConvertUrlBean>> generateFanliUrlRequest(@Field("campaignId") String campaignId, @Field("url") String url);

    @FormUrlEncoded
    @POST(value = "/member/token")
    Observable<ResponseEmpty> registerToken(@Field("device_token") String param);

    /**
     * Only the code is sent; HomeApi's tag also records this path under url.
     */
    @FormUrlEncoded
    @POST(value = "/share/detail")
    Observable<Response<JsonObject>> fetchShareDetail(@Field("code") String param);

    @FormUrlEncoded
    @POST(value = "/ele/activity")
    Observable<Response<WaimaiActivityBean>> fetchEleActivity(@Field("from") String param);

    @FormUrlEncoded
    @POST(value = "/member/checkInviteNumber")
    Observable<Response<SubsidyInfoBean>> checkInviteNumberRequest(@Field("invite_number") String param);

    @FormUrlEncoded
    @POST(value = "/yiqifa/all")
    Observable<Response<FanliMallResult>> fetchFanliAll(@Field("from") String from);

    /**
     * Returns a list of FanliMallBean.Item directly inside Response, unlike /yiqifa/all, which
     * yields FanliMallResult.
     */
    @FormUrlEncoded
    @POST(value = "/yiqifa/search")
    Observable<Response<List<FanliMallBean.Item>>> searchFanli(@Field("keyword") String keyword);
}
