/*
 * Bean of detail-page data with a private field and a getter and setter per value, reusing nested
 * shop, video, evaluate and request-count types from GoodsDetailInfoBean.ResultBean. Prices and
 * is_coupon are strings; only is_url and collect are ints. No getter creates a value, so fields
 * never set come back null.
 */
package javaBean;

import java.util.ArrayList;

public class H5DetailBean {

	private GoodsDetailInfoBean.ResultBean.ShopBean shop;
	private GoodsDetailInfoBean.ResultBean.VideoBean videos;
	private String is_coupon;
	private String final_price;
	private String url;
	private GoodsDetailInfoBean.ResultBean.EvaluateBean evaluate;
	private int collect;
	private String buy_num;
	private String original_price;
	private ArrayList<String> header_imgs;
	private String price;
	/**
	 * Starts at 0; the setter stores any int with no range check.
	 */
	private int is_url = 0;
	private String title;
	private String to_buy_button;
	private String final_price_s;
	private GoodsDetailInfoBean.ResultBean.RequestCountInfo askAll;
	private String seller_type;

	/**
	 * Backed by to_buy_button_top, declared below its accessors and kept apart from to_buy_button.
	 */
	public String getTo_buy_button_top() {
		return to_buy_button_top;
	}

	public void setTo_buy_button_top(String to_buy_button_top) {
		this.to_buy_button_top = to_buy_button_top;
	}

	private String to_buy_button_top;

	public String getSeller_type() {
		return seller_type;
	}

	public void setSeller_type(String seller_type) {
		this.seller_type = seller_type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * final_price_s and final_price are separate strings; neither setter derives one from the
	 * other.
	 */
	public String getFinal_price_s() {
		return final_price_s;
	}

	public void setFinal_price_s(String final_price_s) {
		this.final_price_s = final_price_s;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(String original_price) {
		this.original_price = original_price;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getFinal_price() {
		return final_price;
	}

	public void setFinal_price(String final_price) {
		this.final_price = final_price;
	}

	public int getIs_url() {
		return is_url;
	}

	public void setIs_url(int is_url) {
		this.is_url = is_url;
	}

	public String getIs_coupon() {
		return is_coupon;
	}

	public void setIs_coupon(String is_coupon) {
		this.is_coupon = is_coupon;
	}

	public int getCollect() {
		return collect;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	public String getTo_buy_button() {
		return to_buy_button;
	}

	public void setTo_buy_button(String to_buy_button) {
		this.to_buy_button = to_buy_button;
	}

	public String getBuy_num() {
		return buy_num;
	}

	public void setBuy_num(String buy_num) {
		this.buy_num = buy_num;
	}

	public GoodsDetailInfoBean.ResultBean.VideoBean getVideos() {
		return videos;
	}

	public void setVideos(GoodsDetailInfoBean.ResultBean.VideoBean videos) {
		this.videos = videos;
	}

	/**
	 * Returns the stored list itself, or null if the setter was never called, so changes made
	 * through it change this bean.
	 */
	public ArrayList<String> getHeader_imgs() {
		return header_imgs;
	}

	/**
	 * Keeps the caller's list rather than a copy, so later edits by the caller show through here.
	 */
	public void setHeader_imgs(ArrayList<String> header_imgs) {
		this.header_imgs = header_imgs;
	}

	public GoodsDetailInfoBean.ResultBean.ShopBean getShop() {
		return shop;
	}

	public void setShop(GoodsDetailInfoBean.ResultBean.ShopBean shop) {
		this.shop = shop;
	}

	public GoodsDetailInfoBean.ResultBean.RequestCountInfo getAskAll() {
		return askAll;
	}

	public void setAskAll(GoodsDetailInfoBean.ResultBean.RequestCountInfo askAll) {
		this.askAll = askAll;
	}

	public GoodsDetailInfoBean.ResultBean.EvaluateBean getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(GoodsDetailInfoBean.ResultBean.EvaluateBean evaluate) {
		this.evaluate = evaluate;
	}

}
