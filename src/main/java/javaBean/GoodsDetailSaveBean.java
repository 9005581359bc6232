/*
 * LitePal record of a saved goods entry, with private fields exposed through getters and setters
 * for listing, price, coupon and group-buy data. Extending DataSupport lets each instance be
 * stored and queried as a table row, while isFirst is kept out of the table by its annotation.
 * Several fields are declared below the accessors that use them, which Java allows for instance
 * fields.
 */
package javaBean;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class GoodsDetailSaveBean extends DataSupport{
	private String source;//来源(如淘宝 京东之类)
	private String url;//购买链接
	private String title;//标题
	private String img;//图片
	private String price;//价格
	private int couponNum;
	private String buy_num;//购买了几次

	/**
	 * Carries no ignore annotation, so it is not excluded from the row the way isFirst is.
	 */
	private boolean isSelect; //删除用  是否被选中



	private String original_price;//原价


	private int is_photograph;//是否是实拍
	private int is_vip;//是否是vip
	private int is_new_product;//是否是新品
	private int goods_type;//标识是否限时特价
	private int is_baoyou;//是否是包邮
	private int showModel;//卡片模式


	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	/**
	 * Backed by mobile_url, declared further down together with points and the pinTuan fields.
	 */
	public String getMobile_url() {
		return mobile_url;
	}

	public void setMobile_url(String mobile_url) {
		this.mobile_url = mobile_url;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getPinTuan_num() {
		return pinTuan_num;
	}

	public void setPinTuan_num(String pinTuan_num) {
		this.pinTuan_num = pinTuan_num;
	}

	public String getPinTuan_amount() {
		return pinTuan_amount;
	}

	public void setPinTuan_amount(String pinTuan_amount) {
		this.pinTuan_amount = pinTuan_amount;
	}

	public String getPinTuan_tip() {
		return pinTuan_tip;
	}

	public void setPinTuan_tip(String pinTuan_tip) {
		this.pinTuan_tip = pinTuan_tip;
	}

	private long saveTime; //浏览时间



	/**
	 * goodsId is a String and pid an int; each has its own setter and nothing here keeps them in
	 * step.
	 */
	private String goodsId;//商品id
	private int pid;//商品id

	public int getIs_baoyou() {
		return is_baoyou;
	}

	public void setIs_baoyou(int is_baoyou) {
		this.is_baoyou = is_baoyou;
	}

	public int getIs_new_product() {
		return is_new_product;
	}

	public void setIs_new_product(int is_new_product) {
		this.is_new_product = is_new_product;
	}

	private String couponUrl;//优惠券链接


	/**
	 * Stored as a String here, while GoodsDetail keeps couponUrlType as an int, so copying between
	 * them needs a conversion.
	 */
	private String couponUrlType;
	private String tip;

	private String mobile_url;
	private String points;
	private String pinTuan_num;
	private String pinTuan_amount;
	private String pinTuan_tip;






	/**
	 * Backed by coupon_price, a String declared just below.
	 */
	public String getCoupon_price() {
		return coupon_price;
	}

	public void setCoupon_price(String coupon_price) {
		this.coupon_price = coupon_price;
	}

	private String coupon_price;


	public String getCouponUrl() {
		return couponUrl;
	}

	public void setCouponUrl(String couponUrl) {
		this.couponUrl = couponUrl;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getCouponUrlType() {
		return couponUrlType;
	}

	public void setCouponUrlType(String couponUrlType) {
		this.couponUrlType = couponUrlType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}









	public String getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(String original_price) {
		this.original_price = original_price;
	}

	public String getBuy_num() {
		return buy_num;
	}

	public void setBuy_num(String buy_num) {
		this.buy_num = buy_num;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Not read back from storage, so every object, new or loaded, starts at 2 until setIsFirst is
	 * called.
	 */
	@Column(ignore = true)
	private int isFirst = 2;//0代表第一个不需要显示时间的，1代表之前有一个不同类型的数据但是没有时间的，2代表无

	public int getIs_photograph() {
		return is_photograph;
	}

	public void setIs_photograph(int is_photograph) {
		this.is_photograph = is_photograph;
	}

	public int getIs_vip() {
		return is_vip;
	}

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	public int getGoods_type() {
		return goods_type;
	}

	public void setGoods_type(int goods_type) {
		this.goods_type = goods_type;
	}

	public int getIsFirst() {
		return isFirst;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	/**
	 * Changes only the in-memory value, since the field has no column.
	 */
	public void setIsFirst(int isFirst) {
		this.isFirst = isFirst;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public int getShowModel() {
		return showModel;
	}

	public void setShowModel(int showModel) {
		this.showModel = showModel;
	}

	public int getCouponNum() {
		return couponNum;
	}

	public void setCouponNum(int couponNum) {
		this.couponNum = couponNum;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	private String source_id;

	public String getSource_id() {
		return source_id;
	}

	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
