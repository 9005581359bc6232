/*
 * Holds one block of remote configuration that Gson builds from JSON: each instance field is
 * filled from the JSON key equal to its name, or from the key given in @SerializedName, and the
 * nested static classes receive the sub-objects and arrays under their keys. Data moves one way,
 * from JSON through Gson's reflective field binding into this object graph, and the rest of the
 * app reads it through the getters. Gson writes fields directly and does not call the setters, so
 * the setters matter only to code that changes values after parsing. JSON keys with no matching
 * field are ignored, and fields with no matching key keep their Java default or initializer. The
 * outer class and its nested types implement Serializable so the whole graph can also be written
 * and restored with Java object serialization.
 */
package javaBean;

import api.model.HeaderAdBean;
import api.model.OrderTypeBean;
import api.model.ResourceJs;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The class declares no constructor, so it has an implicit public no-arg constructor. Gson uses
 * that constructor, which means the field initializers below run before JSON values are bound.
 * Java deserialization through ObjectInputStream does not run this class's constructor or
 * initializers, so a restored instance holds exactly the values that were in the stream. Every
 * non-transient field reached during Java serialization must itself be serializable, or writing
 * fails with NotSerializableException. That rule covers the api.model types held here as well as
 * the nested classes.
 */
public class ConfigInfo implements Serializable {

	/**
	 * Fixing the stream version lets data written by an earlier build of this class be read after
	 * fields are added or removed; changing the number makes such old streams fail with
	 * InvalidClassException. Gson skips static fields by default, so this value is never read from
	 * or written to JSON. The nested classes declare no such number, so theirs is computed from
	 * their structure, and any change to their fields alters it.
	 */
	private static final long serialVersionUID = -6975661700004467247L;
	private String video_guide_tag;
	private int nav_s;
	private String goods_detail_s1;
	/**
	 * The initializer 1 is kept when the JSON has no is_show_search key. For example, parsing {}
	 * gives getIs_show_search() == 1, while {"is_show_search":0} gives 0. An int field also
	 * accepts a quoted number, so "0" binds as 0, but a non-numeric string such as "no" makes the
	 * whole Gson parse fail.
	 */
	private int is_show_search = 1;
	private String sign_img;
	private String corner;
	/**
	 * These three HeaderAdBean fields read the keys search_ad1, cart_ad1 and fav_ad1, so the Java
	 * names can be renamed without touching the JSON contract. A missing key leaves the field
	 * null.
	 */
	@SerializedName("search_ad1")
	private HeaderAdBean searchAd1;
	@SerializedName("cart_ad1")
	private HeaderAdBean cartAd1;
	@SerializedName("fav_ad1")
	private HeaderAdBean favAd1;
	/**
	 * Object-typed fields such as this one are null when their key is absent or holds JSON null,
	 * so readers must check before calling into the nested entity.
	 */
	private RegiemntServiceEntity regiemnt_service;
	private BottomNavBean bottom_nav;
	private OrderTip order_tip;
	/**
	 * The h_xy object binds to PrivateInfo. The separate h_xy_v key binds to agreementVersion
	 * further down, so the two are parsed independently and either can be present without the
	 * other.
	 */
	private PrivateInfo h_xy;
	private String menu_img_config;
	private ShareEntity share;
	private RedBag red_bag;
	/**
	 * p2 and p3 are plain ints: an absent key yields 0, which callers cannot tell apart from an
	 * explicit 0.
	 */
	private int p2;
	private int p3;
	/**
	 * A String field accepts a JSON string, a number or a boolean. Gson keeps the literal text, so
	 * 10 binds as "10" and true binds as "true".
	 */
	private String c2;
	private int load_tb_s1;
	private int load_tb_s2;
	private String tb_sync_order_h5;
	private String jd_sync_order_h5;
	private String pdd_sync_order_h5;
	private String g_title;
	private int sync_order;
	private int sync_cart;
	private String pdd_j_u;
	private String jd_j_u;
	private String tb_collect_tip_url;
	private String tb_shop_tip_url;
	private String rebate_url;
	private String rebate_order_tip;
	private String goldIntroduct;
	private String allowance_invite;
	private String guafen_url;
	private String taskWithdrawalUrl;
	private String zq_task_img1;
	private String zq_task_img2;
	@SerializedName("invite_friend_url")
	private String inviteFriendUrl;
	private String sqzn_url;
	private String login_tb_tip;
	@SerializedName("ip_geo_url")
	private String ipGeoUrl;
	private String installed_app;
	private String login_img;
	@SerializedName("is_ip_geo")
	private int isIpGeo;
	/**
	 * Both sign port flags default to 1 when their keys are missing, unlike most int fields here,
	 * which default to 0.
	 */
	private int center_sign_point_port = 1;
	private int center_sign_shop_port = 1;
	private String qr_url;
	private String withdraw_url;
	private String withdraw_tip;
	private String tb_cart_tip;
	@SerializedName("invite_number")
	private String inviteNumber;
	/**
	 * Boxed Integer, so an absent or null is_auto_login key leaves null rather than 0. Code that
	 * unboxes the getter result without a null check throws NullPointerException.
	 */
	@SerializedName("is_auto_login")
	private Integer isAutoLogin;
	/**
	 * Boxed like isAutoLogin: null means the server sent no login_timeout. A value outside the int
	 * range makes the whole parse fail rather than wrap around.
	 */
	@SerializedName("login_timeout")
	private Integer loginTimeout;
	@SerializedName("lufu_tip")
	private String lufuTip;
	@SerializedName("lufu_id")
	private String lufuId;
	/**
	 * The JSON key is config_push_type, not personalPushState, so searches by key must use the
	 * annotation text.
	 */
	@SerializedName("config_push_type")
	private int personalPushState;
	/**
	 * Bound from the key rec_btn; the Java name does not match the key.
	 */
	@SerializedName("rec_btn")
	private String strPersonalPushTex;
	/**
	 * Bound from recall_btn, while the related tvQuitAgreementContent below reads
	 * tv_quit_agreement_content.
	 */
	@SerializedName("recall_btn")
	private String tvQuitAgreement;
	@SerializedName("tv_quit_agreement_content")
	private String tvQuitAgreementContent;
	/**
	 * Read from the key h_xy_v. It is a String, so a numeric version in the JSON such as 3 arrives
	 * as "3", and comparing versions needs explicit parsing.
	 */
	@SerializedName("h_xy_v")
	private String agreementVersion;
	@SerializedName("hide_feedback")
	private int hideFeedback;

	/**
	 * The four cart dialog texts read tv_cart_dialog_* keys and are independent Strings; any
	 * subset may be null after parsing.
	 */
	@SerializedName("tv_cart_dialog_empty")
	private String tvCartDialogEmpty;
	@SerializedName("tv_cart_dialog_tip1")
	private String tvCartDialogTip1;
	@SerializedName("tv_cart_dialog_tip2")
	private String tvCartDialogTip2;
	@SerializedName("tv_cart_dialog_btn")
	private String tvCartDialogBtn;

	/**
	 * The explicit 0 equals the int default, so a missing cart_mode and an explicit 0 look the
	 * same.
	 */
	@SerializedName("cart_mode")
	private int cartMode = 0;
	@SerializedName("tv_cart_bottom_1")
	private String tvCartBottom1;
	@SerializedName("tv_cart_bottom_2")
	private String tvCartBottom2;
	@SerializedName("tv_cart_item_btn_0")
	private String tvCartItemBtn0;
	@SerializedName("tv_cart_item_btn_1")
	private String tvCartItemBtn1;
	@SerializedName("tv_cart_item_btn_2")
	private String tvCartItemBtn2;
	/**
	 * Built by Gson from the native_resource_js object; null when that key is missing.
	 */
	@SerializedName("native_resource_js")
	private ResourceJs nativeResourceJs;
	/**
	 * The three paging values default to 0 when their keys are absent; nothing here clamps or
	 * validates them.
	 */
	@SerializedName("tb_order_max_page")
	private int tbOrderMaxPage;
	@SerializedName("tb_fav_max_page")
	private int tbFavMaxPage;
	@SerializedName("tb_fav_page_size")
	private int tbFavPageSize;
	@SerializedName("tb_cart_pid")
	private String tbCartPid;
	@SerializedName("oauth_url")
	private String oauthUrl;
	private String bc_pid;
	private int bc_mode;
	/**
	 * Protected rather than private, so subclasses and classes in the javaBean package can reach
	 * it directly. Gson binds it the same way as the private fields.
	 */
	protected int navigat_status;
	private String app_logo;
	/**
	 * Gson fills a List-typed field with a new ArrayList built from the JSON array; an absent key
	 * leaves null, while [] gives an empty list.
	 */
	private List<String> report_tip;
	private PraiseInfo praise;
	private List<SearchTabInfo> s_menu;
	private SubwayEntity subway;
	/**
	 * Declared as ArrayList, so Gson instantiates that class directly. The element type comes from
	 * the generic signature, and each element is built as an OrderTypeBean.
	 */
	@SerializedName("order_list")
	private ArrayList<OrderTypeBean> orderList;
	/**
	 * Key h5_sync_order maps to SyscOrder, whose days, s1 and s2 fields come from that nested
	 * object.
	 */
	private SyscOrder h5_sync_order;
	private String is_pdd_app_url;
	private String pdd_order;
	private String is_regiment_2;
	private String search_tag;
	private String dg_pid;
	/**
	 * Plain int, default 0; quoted digits such as "2" also bind, and a fractional or non-numeric
	 * value fails the parse.
	 */
	private int sub_type;
	private String is_td;
	private String is_td_order;
	private int is_upload;
	private String tb_cart_tip_2;
	private int videos_play;
	private String videos_url;
	private String wiki_order_url;
	private String cancel_taobao_advert;
	private int is_exposure;
	private String cue;
	private String is_regiment;
	private NavSwitchEntity nav_switch;
	private String licai_h5;
	private LocalPushEntity local_push;
	private int is_verify;
	private int is_display;
	private int is_img_code;
	private int xy;
	private int tb_order_page;
	private String tb_login_tip;
	private String tb_collect_tip;
	private String tb_shop_tip;
	private String tb_cart_tip_url;
	/**
	 * The v2 tip object binds from tb_cart_tip_v2 and is unrelated to the String fields
	 * tb_cart_tip and tb_cart_tip_2; each key is read on its own.
	 */
	private TbCartTips tb_cart_tip_v2;
	private int third_login_v;
	private int tb_collect_page;
	private int sqgl_float;
	private TaoLiJinConfig tlj_config;
	private String is_webp;
	private int sync_taobao_shop_goods;
	/**
	 * Two more fields whose initializer 1 survives a missing key: taobao_collect here and
	 * detail_footprint two lines down.
	 */
	private int taobao_collect = 1;
	private int cart;
	private int detail_footprint = 1;
	private int is_youmeng;
	/**
	 * Explicit 0, identical to the int default.
	 */
	private int log = 0;
	/**
	 * No annotation, so the JSON key is the camelCase isCallTaobaoClient, unlike the snake_case
	 * keys around it; the same holds for isCallTaobaoClient2.
	 */
	private int isCallTaobaoClient;
	private int isCallTaobaoClient2;

	public String getStrPersonalPushTex() {
		return strPersonalPushTex;
	}

	public void setStrPersonalPushTex(String strPersonalPushTex) {
		this.strPersonalPushTex = strPersonalPushTex;
	}

	public String getTvQuitAgreement() {
		return tvQuitAgreement;
	}

	public void setTvQuitAgreement(String tvQuitAgreement) {
		this.tvQuitAgreement = tvQuitAgreement;
	}

	public String getTvQuitAgreementContent() {
		return tvQuitAgreementContent;
	}

	public void setTvQuitAgreementContent(String tvQuitAgreementContent) {
		this.tvQuitAgreementContent = tvQuitAgreementContent;
	}

	public String getAgreementVersion() {
		return agreementVersion;
	}

	/**
	 * The setter name differs from the getAgreementVersion getter, so bean-style tools that pair
	 * accessors by property name do not see them as one property. Gson is unaffected because it
	 * binds the field, not the accessors.
	 */
	public void setAgreenmentVersion(String version) {
		this.agreementVersion = version;
	}

	public int getPersonalPushState() {
		return personalPushState;
	}

	public void setPersonalPushState(int personalPushState) {
		this.personalPushState = personalPushState;
	}

	public int getHideFeedback() {
		return hideFeedback;
	}

	public void setHideFeedback(int hideFeedback) {
		this.hideFeedback = hideFeedback;
	}

	public String getTvCartDialogEmpty() {
		return tvCartDialogEmpty;
	}

	public void setTvCartDialogEmpty(String tvCartDialogEmpty) {
		this.tvCartDialogEmpty = tvCartDialogEmpty;
	}

	public String getTvCartDialogTip1() {
		return tvCartDialogTip1;
	}

	public void setTvCartDialogTip1(String tvCartDialogTip1) {
		this.tvCartDialogTip1 = tvCartDialogTip1;
	}

	public String getTvCartDialogTip2() {
		return tvCartDialogTip2;
	}

	public void setTvCartDialogTip2(String tvCartDialogTip2) {
		this.tvCartDialogTip2 = tvCartDialogTip2;
	}

	public String getTvCartDialogBtn() {
		return tvCartDialogBtn;
	}

	public void setTvCartDialogBtn(String tvCartDialogBtn) {
		this.tvCartDialogBtn = tvCartDialogBtn;
	}

	public int getCartMode() {
		return cartMode;
	}

	public void setCartMode(int cartMode) {
		this.cartMode = cartMode;
	}

	public String getTvCartBottom1() {
		return tvCartBottom1;
	}

	public void setTvCartBottom1(String tvCartBottom1) {
		this.tvCartBottom1 = tvCartBottom1;
	}

	public String getTvCartBottom2() {
		return tvCartBottom2;
	}

	public void setTvCartBottom2(String tvCartBottom2) {
		this.tvCartBottom2 = tvCartBottom2;
	}

	public String getTvCartItemBtn0() {
		return tvCartItemBtn0;
	}

	public void setTvCartItemBtn0(String tvCartItemBtn0) {
		this.tvCartItemBtn0 = tvCartItemBtn0;
	}

	public String getTvCartItemBtn1() {
		return tvCartItemBtn1;
	}

	public void setTvCartItemBtn1(String tvCartItemBtn1) {
		this.tvCartItemBtn1 = tvCartItemBtn1;
	}

	public String getTvCartItemBtn2() {
		return tvCartItemBtn2;
	}

	public void setTvCartItemBtn2(String tvCartItemBtn2) {
		this.tvCartItemBtn2 = tvCartItemBtn2;
	}

	public int getLog() {
		return log;
	}

	public void setLog(int log) {
		this.log = log;
	}

	public String getInviteFriendUrl() {
		return inviteFriendUrl;
	}

	public void setInviteFriendUrl(String inviteFriendUrl) {
		this.inviteFriendUrl = inviteFriendUrl;
	}

	public String getLufuTip() {
		return lufuTip;
	}

	public void setLufuTip(String lufuTip) {
		this.lufuTip = lufuTip;
	}

	public String getLufuId() {
		return lufuId;
	}

	public void setLufuId(String lufuId) {
		this.lufuId = lufuId;
	}

	public String getWiki_order_url() {
		return wiki_order_url;
	}

	public void setWiki_order_url(String wiki_order_url) {
		this.wiki_order_url = wiki_order_url;
	}

	/**
	 * Returns the boxed value unchanged, so the result is null whenever is_auto_login was absent.
	 */
	public Integer getIsAutoLogin() {
		return isAutoLogin;
	}

	public void setIsAutoLogin(Integer isAutoLogin) {
		this.isAutoLogin = isAutoLogin;
	}

	/**
	 * May return null, like getIsAutoLogin; unbox only after a null check.
	 */
	public Integer getLoginTimeout() {
		return loginTimeout;
	}

	public void setLoginTimeout(Integer loginTimeout) {
		this.loginTimeout = loginTimeout;
	}

	public String getInviteNumber() {
		return inviteNumber;
	}

	public void setInviteNumber(String inviteNumber) {
		this.inviteNumber = inviteNumber;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing items through the result
	 * changes this config.
	 */
	public ArrayList<OrderTypeBean> getOrderList() {
		return orderList;
	}

	public void setOrderList(ArrayList<OrderTypeBean> orderList) {
		this.orderList = orderList;
	}

	public HeaderAdBean getSearchAd1() {
		return searchAd1;
	}

	public void setSearchAd1(HeaderAdBean searchAd1) {
		this.searchAd1 = searchAd1;
	}

	public HeaderAdBean getCartAd1() {
		return cartAd1;
	}

	public void setCartAd1(HeaderAdBean cartAd1) {
		this.cartAd1 = cartAd1;
	}

	public HeaderAdBean getFavAd1() {
		return favAd1;
	}

	public void setFavAd1(HeaderAdBean favAd1) {
		this.favAd1 = favAd1;
	}

	public int getIsIpGeo() {
		return isIpGeo;
	}

	public void setIsIpGeo(int isIpGeo) {
		this.isIpGeo = isIpGeo;
	}

	public String getIpGeoUrl() {
		return ipGeoUrl;
	}

	public void setIpGeoUrl(String ipGeoUrl) {
		this.ipGeoUrl = ipGeoUrl;
	}

	public OrderTip getOrder_tip() {
		return order_tip;
	}

	public void setOrder_tip(OrderTip order_tip) {
		this.order_tip = order_tip;
	}

	public int getSync_taobao_shop_goods() {
		return sync_taobao_shop_goods;
	}

	public void setSync_taobao_shop_goods(int sync_taobao_shop_goods) {
		this.sync_taobao_shop_goods = sync_taobao_shop_goods;
	}

	public int getTaobao_collect() {
		return taobao_collect;
	}

	public void setTaobao_collect(int taobao_collect) {
		this.taobao_collect = taobao_collect;
	}

	public String getGoods_detail_s1() {
		return goods_detail_s1;
	}

	public void setGoods_detail_s1(String goods_detail_s1) {
		this.goods_detail_s1 = goods_detail_s1;
	}

	public int getCart() {
		return cart;
	}

	public void setCart(int cart) {
		this.cart = cart;
	}

	public SyscOrder getH5_sync_order() {
		return h5_sync_order;
	}

	public void setH5_sync_order(SyscOrder h5_sync_order) {
		this.h5_sync_order = h5_sync_order;
	}

	public int getP2() {
		return p2;
	}

	public void setP2(int p2) {
		this.p2 = p2;
	}

	public int getP3() {
		return p3;
	}

	public void setP3(int p3) {
		this.p3 = p3;
	}

	public String getIs_webp() {
		return is_webp;
	}

	public void setIs_webp(String is_webp) {
		this.is_webp = is_webp;
	}

	public String getAllowance_invite() {
		return allowance_invite;
	}

	public void setAllowance_invite(String allowance_invite) {
		this.allowance_invite = allowance_invite;
	}

	public String getLogin_tb_tip() {
		return login_tb_tip;
	}

	public void setLogin_tb_tip(String login_tb_tip) {
		this.login_tb_tip = login_tb_tip;
	}

	public String getInstalled_app() {
		return installed_app;
	}

	public void setInstalled_app(String installed_app) {
		this.installed_app = installed_app;
	}

	public String getC2() {
		return c2;
	}

	public void setC2(String c2) {
		this.c2 = c2;
	}

	public String getTb_sync_order_h5() {
		return tb_sync_order_h5;
	}

	public void setTb_sync_order_h5(String tb_sync_order_h5) {
		this.tb_sync_order_h5 = tb_sync_order_h5;
	}

	public String getJd_sync_order_h5() {
		return jd_sync_order_h5;
	}

	public void setJd_sync_order_h5(String jd_sync_order_h5) {
		this.jd_sync_order_h5 = jd_sync_order_h5;
	}

	public String getPdd_sync_order_h5() {
		return pdd_sync_order_h5;
	}

	public void setPdd_sync_order_h5(String pdd_sync_order_h5) {
		this.pdd_sync_order_h5 = pdd_sync_order_h5;
	}

	public int getSync_order() {
		return sync_order;
	}

	public void setSync_order(int sync_order) {
		this.sync_order = sync_order;
	}

	public int getSync_cart() {
		return sync_cart;
	}

	public void setSync_cart(int sync_cart) {
		this.sync_cart = sync_cart;
	}

	public String getPdd_j_u() {
		return pdd_j_u;
	}

	public void setPdd_j_u(String pdd_j_u) {
		this.pdd_j_u = pdd_j_u;
	}

	public String getJd_j_u() {
		return jd_j_u;
	}

	public void setJd_j_u(String jd_j_u) {
		this.jd_j_u = jd_j_u;
	}

	public PrivateInfo getH_xy() {
		return h_xy;
	}

	public void setH_xy(PrivateInfo h_xy) {
		this.h_xy = h_xy;
	}

	/**
	 * Returns the live list Gson built, or null when s_menu was absent. Edits through the result
	 * are visible to every holder of this config.
	 */
	public List<SearchTabInfo> getS_menu() {
		return s_menu;
	}

	public void setS_menu(List<SearchTabInfo> s_menu) {
		this.s_menu = s_menu;
	}

	public String getGuafen_url() {
		return guafen_url;
	}

	public void setGuafen_url(String guafen_url) {
		this.guafen_url = guafen_url;
	}

	public int getNav_s() {
		return nav_s;
	}

	public void setNav_s(int nav_s) {
		this.nav_s = nav_s;
	}

	public String getVideo_guide_tag() {
		return video_guide_tag;
	}

	public void setVideo_guide_tag(String video_guide_tag) {
		this.video_guide_tag = video_guide_tag;
	}

	public String getG_title() {
		return g_title;
	}

	public void setG_title(String g_title) {
		this.g_title = g_title;
	}

	public String getTb_cart_tip_url() {
		return tb_cart_tip_url;
	}

	public void setTb_cart_tip_url(String tb_cart_tip_url) {
		this.tb_cart_tip_url = tb_cart_tip_url;
	}

	public String getTb_collect_tip_url() {
		return tb_collect_tip_url;
	}

	public void setTb_collect_tip_url(String tb_collect_tip_url) {
		this.tb_collect_tip_url = tb_collect_tip_url;
	}

	public String getTb_shop_tip_url() {
		return tb_shop_tip_url;
	}

	public void setTb_shop_tip_url(String tb_shop_tip_url) {
		this.tb_shop_tip_url = tb_shop_tip_url;
	}

	public String getTaskWithdrawalUrl() {
		return taskWithdrawalUrl;
	}

	public void setTaskWithdrawalUrl(String taskWithdrawalUrl) {
		this.taskWithdrawalUrl = taskWithdrawalUrl;
	}

	public String getGoldIntroduct() {
		return goldIntroduct;
	}

	public void setGoldIntroduct(String goldIntroduct) {
		this.goldIntroduct = goldIntroduct;
	}

	public String getZq_task_img1() {
		return zq_task_img1;
	}

	public void setZq_task_img1(String zq_task_img1) {
		this.zq_task_img1 = zq_task_img1;
	}

	public String getZq_task_img2() {
		return zq_task_img2;
	}

	public void setZq_task_img2(String zq_task_img2) {
		this.zq_task_img2 = zq_task_img2;
	}

	/**
	 * The friend field is declared below its accessors; declaration order has no effect on
	 * binding, and its JSON key is friend.
	 */
	public HeaderAdBean getFriend() {
		return friend;
	}

	public void setFriend(HeaderAdBean friend) {
		this.friend = friend;
	}

	private HeaderAdBean friend;

	public int getThird_login_v() {
		return third_login_v;
	}

	public void setThird_login_v(int third_login_v) {
		this.third_login_v = third_login_v;
	}

	public int getLoad_tb_s1() {
		return load_tb_s1;
	}

	public void setLoad_tb_s1(int load_tb_s1) {
		this.load_tb_s1 = load_tb_s1;
	}

	public int getLoad_tb_s2() {
		return load_tb_s2;
	}

	public void setLoad_tb_s2(int load_tb_s2) {
		this.load_tb_s2 = load_tb_s2;
	}

	public TbCartTips getTb_cart_tip_v2() {
		return tb_cart_tip_v2;
	}

	public void setTb_cart_tip_v2(TbCartTips tb_cart_tip_v2) {
		this.tb_cart_tip_v2 = tb_cart_tip_v2;
	}

	/**
	 * g_s1 and g_s2 are declared together in one statement further down, and each is still bound
	 * from its own key.
	 */
	public int getG_s1() {
		return g_s1;
	}

	public void setG_s1(int g_s1) {
		this.g_s1 = g_s1;
	}

	public int getG_s2() {
		return g_s2;
	}

	public void setG_s2(int g_s2) {
		this.g_s2 = g_s2;
	}

	private int g_s1, g_s2;

	public String getQr_url() {
		return qr_url;
	}

	public void setQr_url(String qr_url) {
		this.qr_url = qr_url;
	}

	public String getWithdraw_tip() {
		return withdraw_tip;
	}

	public void setWithdraw_tip(String withdraw_tip) {
		this.withdraw_tip = withdraw_tip;
	}

	public String getTb_cart_tip_2() {
		return tb_cart_tip_2;
	}

	public void setTb_cart_tip_2(String tb_cart_tip_2) {
		this.tb_cart_tip_2 = tb_cart_tip_2;
	}

	public int getVideos_play() {
		return videos_play;
	}

	public void setVideos_play(int videos_play) {
		this.videos_play = videos_play;
	}

	public String getWithdraw_url() {
		return withdraw_url;
	}

	public void setWithdraw_url(String withdraw_url) {
		this.withdraw_url = withdraw_url;
	}

	public String getTb_collect_tip() {
		return tb_collect_tip;
	}

	public void setTb_collect_tip(String tb_collect_tip) {
		this.tb_collect_tip = tb_collect_tip;
	}

	public String getTb_shop_tip() {
		return tb_shop_tip;
	}

	public void setTb_shop_tip(String tb_shop_tip) {
		this.tb_shop_tip = tb_shop_tip;
	}

	public String getRebate_url() {
		return rebate_url;
	}

	public void setRebate_url(String rebate_url) {
		this.rebate_url = rebate_url;
	}

	public String getRebate_order_tip() {
		return rebate_order_tip;
	}

	public void setRebate_order_tip(String rebate_order_tip) {
		this.rebate_order_tip = rebate_order_tip;
	}

	public int getTb_order_page() {
		return tb_order_page;
	}

	public void setTb_order_page(int tb_order_page) {
		this.tb_order_page = tb_order_page;
	}

	public String getTb_login_tip() {
		return tb_login_tip;
	}

	public void setTb_login_tip(String tb_login_tip) {
		this.tb_login_tip = tb_login_tip;
	}

	public String getTb_cart_tip() {
		return tb_cart_tip;
	}

	public void setTb_cart_tip(String tb_cart_tip) {
		this.tb_cart_tip = tb_cart_tip;
	}

	public int getTb_collect_page() {
		return tb_collect_page;
	}

	public void setTb_collect_page(int tb_collect_page) {
		this.tb_collect_page = tb_collect_page;
	}

	public int getSqgl_float() {
		return sqgl_float;
	}

	public void setSqgl_float(int sqgl_float) {
		this.sqgl_float = sqgl_float;
	}

	public String getVideos_url() {
		return videos_url;
	}

	public void setVideos_url(String videos_url) {
		this.videos_url = videos_url;
	}

	public TaoLiJinConfig getTlj_config() {
		return tlj_config;
	}

	public String getSqzn_url() {
		return sqzn_url;
	}

	public void setSqzn_url(String sqzn_url) {
		this.sqzn_url = sqzn_url;
	}

	public void setTlj_config(TaoLiJinConfig tlj_config) {
		this.tlj_config = tlj_config;
	}

	public String getMenu_img_config() {
		return menu_img_config;
	}

	public void setMenu_img_config(String menu_img_config) {
		this.menu_img_config = menu_img_config;
	}

	public int getDetail_footprint() {
		return detail_footprint;
	}

	public void setDetail_footprint(int detail_footprint) {
		this.detail_footprint = detail_footprint;
	}

	public String getIs_pdd_app_url() {
		return is_pdd_app_url;
	}

	public void setIs_pdd_app_url(String is_pdd_app_url) {
		this.is_pdd_app_url = is_pdd_app_url;
	}

	public String getPdd_order() {
		return pdd_order;
	}

	public void setPdd_order(String pdd_order) {
		this.pdd_order = pdd_order;
	}

	public String getIs_regiment_2() {
		return is_regiment_2;
	}

	public void setIs_regiment_2(String is_regiment_2) {
		this.is_regiment_2 = is_regiment_2;
	}

	public String getSearch_tag() {
		return search_tag;
	}

	public void setSearch_tag(String search_tag) {
		this.search_tag = search_tag;
	}

	public String getDg_pid() {
		return dg_pid;
	}

	public void setDg_pid(String dg_pid) {
		this.dg_pid = dg_pid;
	}

	public int getSub_type() {
		return sub_type;
	}

	public void setSub_type(int sub_type) {
		this.sub_type = sub_type;
	}

	public String getIs_td() {
		return is_td;
	}

	public void setIs_td(String is_td) {
		this.is_td = is_td;
	}

	public String getIs_td_order() {
		return is_td_order;
	}

	public void setIs_td_order(String is_td_order) {
		this.is_td_order = is_td_order;
	}

	public int getIs_upload() {
		return is_upload;
	}

	public void setIs_upload(int is_upload) {
		this.is_upload = is_upload;
	}

	public BottomNavBean getBottom_nav() {
		return bottom_nav;
	}

	public void setBottom_nav(BottomNavBean bottom_nav) {
		this.bottom_nav = bottom_nav;
	}

	public int getCenter_sign_point_port() {
		return center_sign_point_port;
	}

	public void setCenter_sign_point_port(int center_sign_point_port) {
		this.center_sign_point_port = center_sign_point_port;
	}

	public int getCenter_sign_shop_port() {
		return center_sign_shop_port;
	}

	public void setCenter_sign_shop_port(int center_sign_shop_port) {
		this.center_sign_shop_port = center_sign_shop_port;
	}

	public String getLogin_img() {
		return login_img;
	}

	public void setLogin_img(String login_img) {
		this.login_img = login_img;
	}

	public int getIs_show_search() {
		return is_show_search;
	}

	public void setIs_show_search(int is_show_search) {
		this.is_show_search = is_show_search;
	}

	public String getSign_img() {
		return sign_img;
	}

	public void setSign_img(String sign_img) {
		this.sign_img = sign_img;
	}

	public String getCorner() {
		return corner;
	}

	public void setCorner(String corner) {
		this.corner = corner;
	}

	public int getIs_display() {
		return is_display;
	}

	public void setIs_display(int is_display) {
		this.is_display = is_display;
	}

	public int getIs_img_code() {
		return is_img_code;
	}

	public void setIs_img_code(int is_img_code) {
		this.is_img_code = is_img_code;
	}

	public String getLicai_h5() {
		return licai_h5;
	}

	public void setLicai_h5(String licai_h5) {
		this.licai_h5 = licai_h5;
	}

	public int getIs_verify() {
		return is_verify;
	}

	public void setIs_verify(int is_verify) {
		this.is_verify = is_verify;
	}

	public int getBc_mode() {
		return bc_mode;
	}

	public void setBc_mode(int bc_mode) {
		this.bc_mode = bc_mode;
	}

	public int getNavigat_status() {
		return navigat_status;
	}

	public void setNavigat_status(int navigat_status) {
		this.navigat_status = navigat_status;
	}

	public String getApp_logo() {
		return app_logo;
	}

	public void setApp_logo(String app_logo) {
		this.app_logo = app_logo;
	}

	/**
	 * Hands out the same list instance that was parsed, or null if report_tip was missing.
	 */
	public List<String> getReport_tip() {
		return report_tip;
	}

	public void setReport_tip(List<String> report_tip) {
		this.report_tip = report_tip;
	}

	public PraiseInfo getPraise() {
		return praise;
	}

	public void setPraise(PraiseInfo praise) {
		this.praise = praise;
	}

	public SubwayEntity getSubway() {
		return subway;
	}

	public void setSubway(SubwayEntity subway) {
		this.subway = subway;
	}

	public String getBc_pid() {
		return bc_pid;
	}

	public void setBc_pid(String bc_pid) {
		this.bc_pid = bc_pid;
	}

	public LocalPushEntity getLocal_push() {
		return local_push;
	}

	public void setLocal_push(LocalPushEntity local_push) {
		this.local_push = local_push;
	}

	public int getIsCallTaobaoClient() {
		return isCallTaobaoClient;
	}

	public void setIsCallTaobaoClient(int isCallTaobaoClient) {
		this.isCallTaobaoClient = isCallTaobaoClient;
	}

	public int getIsCallTaobaoClient2() {
		return isCallTaobaoClient2;
	}

	public void setIsCallTaobaoClient2(int isCallTaobaoClient2) {
		this.isCallTaobaoClient2 = isCallTaobaoClient2;
	}

	public RedBag getRed_bag() {
		return red_bag;
	}

	public void setRed_bag(RedBag red_bag) {
		this.red_bag = red_bag;
	}

	public int getIs_youmeng() {
		return is_youmeng;
	}

	public void setIs_youmeng(int is_youmeng) {
		this.is_youmeng = is_youmeng;
	}

	public ShareEntity getShare() {
		return share;
	}

	public void setShare(ShareEntity share) {
		this.share = share;
	}

	public String getCancel_taobao_advert() {
		return cancel_taobao_advert;
	}

	public void setCancel_taobao_advert(String cancel_taobao_advert) {
		this.cancel_taobao_advert = cancel_taobao_advert;
	}

	public int getIs_exposure() {
		return is_exposure;
	}

	public void setIs_exposure(int is_exposure) {
		this.is_exposure = is_exposure;
	}

	public String getCue() {
		return cue;
	}

	public void setCue(String cue) {
		this.cue = cue;
	}

	public String getIs_regiment() {
		return is_regiment;
	}

	public void setIs_regiment(String is_regiment) {
		this.is_regiment = is_regiment;
	}

	public NavSwitchEntity getNav_switch() {
		return nav_switch;
	}

	public void setNav_switch(NavSwitchEntity nav_switch) {
		this.nav_switch = nav_switch;
	}

	/**
	 * The modifier and the return type are split across lines, which is still a single public
	 * method declaration.
	 */
	public

	RegiemntServiceEntity getRegiemnt_service() {
		return regiemnt_service;
	}

	public void setRegiemnt_service(RegiemntServiceEntity regiemnt_service) {
		this.regiemnt_service = regiemnt_service;
	}

	public int getXy() {
		return xy;
	}

	public void setXy(int xy) {
		this.xy = xy;
	}

	public ResourceJs getNativeResourceJs() {
		return nativeResourceJs;
	}

	public void setNativeResourceJs(ResourceJs nativeResourceJs) {
		this.nativeResourceJs = nativeResourceJs;
	}

	public int getTbOrderMaxPage() {
		return tbOrderMaxPage;
	}

	public void setTbOrderMaxPage(int tbOrderMaxPage) {
		this.tbOrderMaxPage = tbOrderMaxPage;
	}

	public int getTbFavMaxPage() {
		return tbFavMaxPage;
	}

	public void setTbFavMaxPage(int tbFavMaxPage) {
		this.tbFavMaxPage = tbFavMaxPage;
	}

	public int getTbFavPageSize() {
		return tbFavPageSize;
	}

	public void setTbFavPageSize(int tbFavPageSize) {
		this.tbFavPageSize = tbFavPageSize;
	}

	public String getTbCartPid() {
		return tbCartPid;
	}

	public void setTbCartPid(String tbCartPid) {
		this.tbCartPid = tbCartPid;
	}

	public String getOauthUrl() {
		return oauthUrl;
	}

	public void setOauthUrl(String oauthUrl) {
		this.oauthUrl = oauthUrl;
	}

	/**
	 * Being a static nested class, it needs no enclosing ConfigInfo instance, so Gson and Java
	 * serialization can construct it alone with its implicit no-arg constructor. An inner,
	 * non-static class would carry a hidden outer reference.
	 */
	public static class BottomNavBean implements Serializable {

		/**
		 * Three parts parsed independently from the bottom_nav object: background, font colours
		 * and the item list; any of them can be null.
		 */
		private BgEntity bg;
		private FontEntity font;
		/**
		 * Gson builds each array element as a NavItemsBean; an empty array gives an empty list,
		 * and a missing key gives null.
		 */
		private List<NavItemsBean> nav_items;

		public BgEntity getBg() {
			return bg;
		}

		public void setBg(BgEntity bg) {
			this.bg = bg;
		}

		public FontEntity getFont() {
			return font;
		}

		public void setFont(FontEntity font) {
			this.font = font;
		}

		public List<NavItemsBean> getNav_items() {
			return nav_items;
		}

		public void setNav_items(List<NavItemsBean> nav_items) {
			this.nav_items = nav_items;
		}

		public static class BgEntity implements Serializable {

			/**
			 * Both values are kept as raw Strings; no colour or URL parsing happens here.
			 */
			private String color_value;
			private String img;

			public String getColor_value() {
				return color_value;
			}

			public void setColor_value(String color_value) {
				this.color_value = color_value;
			}

			public String getImg() {
				return img;
			}

			public void setImg(String img) {
				this.img = img;
			}
		}

		public static class FontEntity implements Serializable {
			/**
			 * color_value and unselect_color_value are separate keys, so a JSON object that sends
			 * only one leaves the other null.
			 */
			private String color_value;
			private String unselect_color_value;

			public String getUnselect_color_value() {
				return unselect_color_value;
			}

			public void setUnselect_color_value(String unselect_color_value) {
				this.unselect_color_value = unselect_color_value;
			}

			public String getColor_value() {
				return color_value;
			}

			public void setColor_value(String color_value) {
				this.color_value = color_value;
			}
		}

		public static class NavItemsBean implements Serializable {

			/**
			 * The int fields of an item, such as single, id, type and screen, read 0 when absent,
			 * so an id of 0 may mean either a real id or a missing one.
			 */
			private String gza_str;
			private int single;
			private String icon_unselected;
			private String icon_selected;
			private String name;
			private int id;
			private int type;
			private String result;
			private int screen;

			public String getGza_str() {
				return gza_str;
			}

			public void setGza_str(String gza_str) {
				this.gza_str = gza_str;
			}

			public int getSingle() {
				return single;
			}

			public void setSingle(int single) {
				this.single = single;
			}

			public int getScreen() {
				return screen;
			}

			public void setScreen(int screen) {
				this.screen = screen;
			}

			public String getIcon_unselected() {
				return icon_unselected;
			}

			public void setIcon_unselected(String icon_unselected) {
				this.icon_unselected = icon_unselected;
			}

			public String getIcon_selected() {
				return icon_selected;
			}

			public void setIcon_selected(String icon_selected) {
				this.icon_selected = icon_selected;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public int getType() {
				return type;
			}

			public void setType(int type) {
				this.type = type;
			}

			public String getResult() {
				return result;
			}

			public void setResult(String result) {
				this.result = result;
			}
		}
	}

	public static class OrderTip implements Serializable {
		/**
		 * s1 and s2 are plain keys of the order_tip object; each is null if missing.
		 */
		private String s1;
		private String s2;

		public String getS1() {
			return s1;
		}

		public void setS1(String s1) {
			this.s1 = s1;
		}

		public String getS2() {
			return s2;
		}

		public void setS2(String s2) {
			this.s2 = s2;
		}
	}

	/**
	 * Shared shape for PrivateInfo's t5 and t6, each holding a content String and a url String.
	 */
	public static class XieYi implements Serializable {
		private String content;
		private String url;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	public static class PrivateInfo implements Serializable {
		/**
		 * Keys t1 through t7 plus t1_1 are read literally. t5 and t6 are nested objects built as
		 * XieYi, while the rest are Strings.
		 */
		private String t1;
		private String t1_1;
		private String t2;
		private String t3;
		private String t4;
		private XieYi t5;
		private XieYi t6;
		private String t7;

		public String getT1_1() {
			return t1_1;
		}

		public void setT1_1(String t1_1) {
			this.t1_1 = t1_1;
		}

		public String getT7() {
			return t7;
		}

		public void setT7(String t7) {
			this.t7 = t7;
		}

		public String getT1() {
			return t1;
		}

		public void setT1(String t1) {
			this.t1 = t1;
		}

		public String getT2() {
			return t2;
		}

		public void setT2(String t2) {
			this.t2 = t2;
		}

		public String getT3() {
			return t3;
		}

		public void setT3(String t3) {
			this.t3 = t3;
		}

		public String getT4() {
			return t4;
		}

		public void setT4(String t4) {
			this.t4 = t4;
		}

		public XieYi getT5() {
			return t5;
		}

		public void setT5(XieYi t5) {
			this.t5 = t5;
		}

		public XieYi getT6() {
			return t6;
		}

		public void setT6(XieYi t6) {
			this.t6 = t6;
		}
	}

	public static class SubwayEntity implements Serializable {
		/**
		 * Price bounds are Strings, so a JSON number such as 9.9 arrives as "9.9". Callers must
		 * parse before comparing, since String order differs from numeric order, for example "10"
		 * sorts before "9".
		 */
		private String begin_price;
		private String end_price;
		/**
		 * is_tmall, num and size are ints with default 0, while pid stays a String.
		 */
		private int is_tmall;
		private int num;
		private int size;
		private String pid;

		public String getBegin_price() {
			return begin_price;
		}

		public void setBegin_price(String begin_price) {
			this.begin_price = begin_price;
		}

		public String getEnd_price() {
			return end_price;
		}

		public void setEnd_price(String end_price) {
			this.end_price = end_price;
		}

		public int getIs_tmall() {
			return is_tmall;
		}

		public void setIs_tmall(int is_tmall) {
			this.is_tmall = is_tmall;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public int getSize() {
			return size;
		}

		public void setSize(int size) {
			this.size = size;
		}

		public String getPid() {
			return pid;
		}

		public void setPid(String pid) {
			this.pid = pid;
		}
	}

	public static class PraiseInfo implements Serializable {
		/**
		 * num is a String, so numeric JSON arrives as its text and no arithmetic can be done
		 * without parsing.
		 */
		private String num;
		private String tip;
		private String url;

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getTip() {
			return tip;
		}

		public void setTip(String tip) {
			this.tip = tip;
		}

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	public static class SortInfo implements Serializable {
		/**
		 * Element type of SearchTabInfo.sortName; name and sort_key are both kept as text.
		 */
		private String name;
		private String sort_key;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getSort_key() {
			return sort_key;
		}

		public void setSort_key(String sort_key) {
			this.sort_key = sort_key;
		}
	}

	/**
	 * Element of s_menu. Its list field below uses the camelCase key sortName, while name,
	 * product_type and selected are snake_case or single words.
	 */
	public static class SearchTabInfo implements Serializable {
		private String name;
		private int product_type;
		private int selected;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getProduct_type() {
			return product_type;
		}

		public void setProduct_type(int product_type) {
			this.product_type = product_type;
		}

		public List<SortInfo> getSortName() {
			return sortName;
		}

		public void setSortName(List<SortInfo> sortName) {
			this.sortName = sortName;
		}

		public int getSelected() {
			return selected;
		}

		public void setSelected(int selected) {
			this.selected = selected;
		}

		/**
		 * Declared after the accessors. Gson reads the key sortName exactly; a sort_name key would
		 * be ignored and the field left null.
		 */
		private List<SortInfo> sortName;
	}

	public static class SyscOrder implements Serializable {
		/**
		 * days defaults to 0 when absent; s1 and s2 are independent texts.
		 */
		private int days;
		private String s1;
		private String s2;

		public int getDays() {
			return days;
		}

		public void setDays(int days) {
			this.days = days;
		}

		public String getS1() {
			return s1;
		}

		public void setS1(String s1) {
			this.s1 = s1;
		}

		public String getS2() {
			return s2;
		}

		public void setS2(String s2) {
			this.s2 = s2;
		}
	}

	public static class TaoLiJinConfig implements Serializable {

		/**
		 * is_share is an int, while the three *_num values are Strings, so numeric JSON for them
		 * is kept as text.
		 */
		private int is_share;
		private String sy_num;
		private String tlj_num;
		private String coupon_num;

		public int getIs_share() {
			return is_share;
		}

		public void setIs_share(int is_share) {
			this.is_share = is_share;
		}

		public String getSy_num() {
			return sy_num;
		}

		public void setSy_num(String sy_num) {
			this.sy_num = sy_num;
		}

		public String getTlj_num() {
			return tlj_num;
		}

		public void setTlj_num(String tlj_num) {
			this.tlj_num = tlj_num;
		}

		public String getCoupon_num() {
			return coupon_num;
		}

		public void setCoupon_num(String coupon_num) {
			this.coupon_num = coupon_num;
		}

	}

	public static class ShareEntity implements Serializable {
		/**
		 * share_points is a String while logout_sum and is_share are ints, so the same JSON number
		 * binds differently depending on the key. iconUrl is the one camelCase key here.
		 */
		private String share_points;
		private int logout_sum;
		private int is_share;
		private String qq_title;
		private String qq_content;
		private String qq_comment;
		private String wx_title;
		private String wx_content;
		private String app_content;
		private String app_title;
		private String share_url;
		private String iconUrl;

		public String getShare_points() {
			return share_points;
		}

		public void setShare_points(String share_points) {
			this.share_points = share_points;
		}

		public int getLogout_sum() {
			return logout_sum;
		}

		public void setLogout_sum(int logout_sum) {
			this.logout_sum = logout_sum;
		}

		public int getIs_share() {
			return is_share;
		}

		public void setIs_share(int is_share) {
			this.is_share = is_share;
		}

		public String getQq_title() {
			return qq_title;
		}

		public void setQq_title(String qq_title) {
			this.qq_title = qq_title;
		}

		public String getQq_content() {
			return qq_content;
		}

		public void setQq_content(String qq_content) {
			this.qq_content = qq_content;
		}

		public String getQq_comment() {
			return qq_comment;
		}

		public void setQq_comment(String qq_comment) {
			this.qq_comment = qq_comment;
		}

		public String getWx_title() {
			return wx_title;
		}

		public void setWx_title(String wx_title) {
			this.wx_title = wx_title;
		}

		public String getWx_content() {
			return wx_content;
		}

		public void setWx_content(String wx_content) {
			this.wx_content = wx_content;
		}

		public String getApp_title() {
			return app_title;
		}

		public void setApp_title(String app_title) {
			this.app_title = app_title;
		}

		public String getApp_content() {
			return app_content;
		}

		public void setApp_content(String app_content) {
			this.app_content = app_content;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public String getIconUrl() {
			return iconUrl;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}
	}

	public static class RegiemntServiceEntity implements Serializable {

		/**
		 * Apart from clientGoods_type, the keys are camelCase and case-sensitive: kefuId,
		 * pageTitle, pageURLString and settingid must match exactly, so pageUrlString would not
		 * bind.
		 */
		private int clientGoods_type;
		private String kefuId;
		private String pageTitle;
		private String pageURLString;
		private String settingid;

		public int getClientGoods_type() {
			return clientGoods_type;
		}

		public void setClientGoods_type(int clientGoods_type) {
			this.clientGoods_type = clientGoods_type;
		}

		public String getKefuId() {
			return kefuId;
		}

		public void setKefuId(String kefuId) {
			this.kefuId = kefuId;
		}

		public String getPageTitle() {
			return pageTitle;
		}

		public void setPageTitle(String pageTitle) {
			this.pageTitle = pageTitle;
		}

		public String getPageURLString() {
			return pageURLString;
		}

		public void setPageURLString(String pageURLString) {
			this.pageURLString = pageURLString;
		}

		public String getSettingid() {
			return settingid;
		}

		public void setSettingid(String settingid) {
			this.settingid = settingid;
		}
	}

	public static class NavSwitchEntity implements Serializable {

		/**
		 * The accessors for cID are getcID and setcID, and Gson binds the key cID exactly.
		 * menuID_v2 is a String, while childId_v2 is an int.
		 */
		private int days;
		private int cID;
		private String menuID_v2;
		private int childId_v2;

		public int getDays() {
			return days;
		}

		public void setDays(int days) {
			this.days = days;
		}

		public int getcID() {
			return cID;
		}

		public void setcID(int cID) {
			this.cID = cID;
		}

		public String getMenuID_v2() {
			return menuID_v2;
		}

		public void setMenuID_v2(String menuID_v2) {
			this.menuID_v2 = menuID_v2;
		}

		public int getChildId_v2() {
			return childId_v2;
		}

		public void setChildId_v2(int childId_v2) {
			this.childId_v2 = childId_v2;
		}

	}
	public static class LocalPushEntity implements Serializable {

		/**
		 * start_time and end_time are ints parsed as given; nothing here checks that start is
		 * before end or limits their range.
		 */
		private int start_time;
		private int end_time;
		/**
		 * is_sound, is_clear and is_vibrate default to 0 when absent, as does days.
		 */
		private int is_sound;
		private int days;
		private int is_clear;
		private int is_vibrate;
		private String title;
		private String content;

		public int getStart_time() {
			return start_time;
		}

		public void setStart_time(int start_time) {
			this.start_time = start_time;
		}

		public int getEnd_time() {
			return end_time;
		}

		public void setEnd_time(int end_time) {
			this.end_time = end_time;
		}

		public int getIs_sound() {
			return is_sound;
		}

		public void setIs_sound(int is_sound) {
			this.is_sound = is_sound;
		}

		public int getDays() {
			return days;
		}

		public void setDays(int days) {
			this.days = days;
		}

		public int getIs_clear() {
			return is_clear;
		}

		public void setIs_clear(int is_clear) {
			this.is_clear = is_clear;
		}

		public int getIs_vibrate() {
			return is_vibrate;
		}

		public void setIs_vibrate(int is_vibrate) {
			this.is_vibrate = is_vibrate;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

	public static class RedBag implements Serializable {
		/**
		 * These fields have package access, so classes in javaBean can read them without the
		 * getters. Gson binds them like private fields, from the keys url and logo.
		 */
		String url;
		String logo;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}
	}

	// Field names are the JSON keys read by Gson
	public static class TbCartTips implements Serializable {
		/**
		 * Each of a, b and c is null when its key is missing; no fallback text is supplied here.
		 */
		private String a;
		private String b;
		private String c;

		public String getA() {
			return a;
		}

		public void setA(String a) {
			this.a = a;
		}

		public String getB() {
			return b;
		}

		public void setB(String b) {
			this.b = b;
		}

		public String getC() {
			return c;
		}

		public void setC(String c) {
			this.c = c;
		}
	}
}
