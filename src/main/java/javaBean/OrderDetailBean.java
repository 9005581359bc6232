/*
 * Serializable order record with int status and is_del fields. Ids, amounts, times, shop, title,
 * image and tracking URL are all strings, each exposed through a plain getter and setter. Amounts
 * and times are kept as text, so nothing here parses or validates them.
 */
package javaBean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {

	/**
	 * status is an int code, separate from the tb_status string below; the class does not relate
	 * the two.
	 */
	private int status;
	private String auctionId;
	private String taobaoTradeId;
	/**
	 * The amount is stored exactly as set; any formatting or arithmetic is up to the caller.
	 */
	private String totalAlipayFeeString;
	private String rebate_amount;
	private String createTime;
	private String adzone_id;
	/* 一、二级定向的数据 */
	private String fldz_str;
	private String fldz_str2;
	private String earningTime;
	private String shop_name;
	private String fldz_str_3;
	private String gold_str1;
	private String gold_str2;
	// 补贴
	private String subsidy_str1;
	private String subsidy_str2;
	/**
	 * is_del is a raw int flag; nothing in this class interprets its values.
	 */
	private int is_del;
	private String tb_status;

	private String auctionTitle;
	private String img;
	// 物流跟踪
	private String delivery_url;

	public String getSubsidy_str1() {
		return subsidy_str1;
	}

	public void setSubsidy_str1(String subsidy_str1) {
		this.subsidy_str1 = subsidy_str1;
	}

	public String getSubsidy_str2() {
		return subsidy_str2;
	}

	public void setSubsidy_str2(String subsidy_str2) {
		this.subsidy_str2 = subsidy_str2;
	}

	public String getShop_name() {
		return shop_name;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public String getFldz_str_3() {
		return fldz_str_3;
	}

	public void setFldz_str_3(String fldz_str_3) {
		this.fldz_str_3 = fldz_str_3;
	}

	public String getGold_str1() {
		return gold_str1;
	}

	public void setGold_str1(String gold_str1) {
		this.gold_str1 = gold_str1;
	}

	public String getGold_str2() {
		return gold_str2;
	}

	public void setGold_str2(String gold_str2) {
		this.gold_str2 = gold_str2;
	}

	public String getEarningTime() {
		return earningTime;
	}

	public void setEarningTime(String earningTime) {
		this.earningTime = earningTime;
	}

	public String getFldz_str2() {
		return fldz_str2;
	}

	public void setFldz_str2(String fldz_str2) {
		this.fldz_str2 = fldz_str2;
	}

	public String getFldz_str() {
		return fldz_str;
	}

	public void setFldz_str(String fldz_str) {
		this.fldz_str = fldz_str;
	}

	public int getIs_del() {
		return is_del;
	}

	public void setIs_del(int is_del) {
		this.is_del = is_del;
	}

	public String getAdzone_id() {
		return adzone_id;
	}

	public void setAdzone_id(String adzone_id) {
		this.adzone_id = adzone_id;
	}

	public String getAuctionId() {
		return auctionId;
	}

	public void setAuctionId(String auctionId) {
		this.auctionId = auctionId;
	}

	public String getDelivery_url() {
		return delivery_url;
	}

	public void setDelivery_url(String delivery_url) {
		this.delivery_url = delivery_url;
	}

	public String getAuctionTitle() {
		return auctionTitle;
	}

	public void setAuctionTitle(String auctionTitle) {
		this.auctionTitle = auctionTitle;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTaobaoTradeId() {
		return taobaoTradeId;
	}

	public void setTaobaoTradeId(String taobaoTradeId) {
		this.taobaoTradeId = taobaoTradeId;
	}

	public String getTotalAlipayFeeString() {
		return totalAlipayFeeString;
	}

	public void setTotalAlipayFeeString(String totalAlipayFeeString) {
		this.totalAlipayFeeString = totalAlipayFeeString;
	}

	public String getRebate_amount() {
		return rebate_amount;
	}

	public void setRebate_amount(String rebate_amount) {
		this.rebate_amount = rebate_amount;
	}

	/**
	 * Returns 0 when no status was set, because the field is a primitive int; unset string fields
	 * return null instead.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getTb_status() {
		return tb_status;
	}

	public void setTb_status(String tb_status) {
		this.tb_status = tb_status;
	}
}
