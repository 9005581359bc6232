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

import io.reactivex.q;

import java.util.List;

import javaBean.ActivityInfo;
import javaBean.AdInfo;
import javaBean.NewWelfareDataBean;

import retrofit2.b.o;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;

/**
 * 首页默认页接口域
 */
public interface HomeService {
    /**
     * Each method posts its arguments as a form-encoded body. The Field strings are the keys the
     * server reads, so they must stay as they are even where the Java names differ.
     */
    @FormUrlEncoded
    @o(a = "/home/index")
    q<Response<List<JsonObject>>> fetchHome(@Field("page") int page);

    /**
     * The first argument goes out as id. HomeApi passes the tab id there.
     */
    @FormUrlEncoded
    @o(a = "/goods/all")
    q<Response<GoodsListBean>> fetchGoodsAll(@Field("id") int id, @Field("page") int page, @Field("sort_key") String sort_key, @Field("sort_val") String sort_val);

    @FormUrlEncoded
    @o(a = "/ad/row")
    q<Response<AdInfo>> fetchAd(@Field("select") String select);

    /**
     * geo is sent under ip_geo, as is the geo argument of login.
     */
    @FormUrlEncoded
    @o(a = "/config/all")
    q<Response<Data>> fetchConfig(@Field("content") String content, @Field("ip_geo") String geo);

    @FormUrlEncoded
    @o(a = "/navigat/all")
    q<Response<List<HomeMenuBean>>> fetchNavigat(@Field("type") String type, @Field("identity") String identity, @Field("age") String age, @Field("hobby") String hobby);

    @FormUrlEncoded
    @o(a = "/dine/follow")
    q<Response<ResultMessage>> followDine(@Field("notify") int notify);

    /**
     * Returns the bean directly, without a Response wrapper.
     */
    @FormUrlEncoded
    @o(a = "/coupon/userinfo")
    q<NewWelfareDataBean> fetchCouponUserInfo(@Field("from") String from);

    @FormUrlEncoded
    @o(a = "/member/login")
    q<Response<NewUser>> login(@Field("code") String code, @Field("ip_geo") String geo);

    /**
     * All four fields are Strings, so numeric values must be turned into text by the caller.
     */
    @FormUrlEncoded
    @o(a = "/hsyActivity/all")
    q<Response<ActivityInfo>> fetchActivityAll(@Field("temp") String temp, @Field("gza_str") String gza_str, @Field("from") String from, @Field("result") String result);

    @FormUrlEncoded
    @o(a = "/config/check")
    q<Response<UpdateBean>> checkConfig(@Field("from") String param);

    @FormUrlEncoded
    @o(a = "/yiqifa/generateUrl")
    q<Response<FanliConvertUrlBean>> generateFanliUrlRequest(@Field("campaignId") String campaignId, @Field("url") String url);

    @FormUrlEncoded
    @o(a = "/member/token")
    q<ResponseEmpty> registerToken(@Field("device_token") String param);

    @FormUrlEncoded
    @o(a = "/share/detail")
    q<Response<JsonObject>> fetchShareDetail(@Field("code") String param);

    @FormUrlEncoded
    @o(a = "/ele/activity")
    q<Response<WaimaiActivityBean>> fetchEleActivity(@Field("from") String param);

    @FormUrlEncoded
    @o(a = "/member/checkInviteNumber")
    q<Response<SubsidyInfoBean>> checkInviteNumberRequest(@Field("invite_number") String param);

    @FormUrlEncoded
    @o(a = "/yiqifa/all")
    q<Response<FanliMallResult>> fetchFanliAll(@Field("from") String version);

    /**
     * The parameter named version is sent as keyword.
     */
    @FormUrlEncoded
    @o(a = "/yiqifa/search")
    q<Response<List<FanliMallBean.Item>>> searchFanli(@Field("keyword") String version);
}
