/*
 * Plain data for a shop page: share fields, the next shop, coupons and goods, with three public
 * static nested classes for those parts. All fields are public and left uninitialised, so
 * next_shop and the lists are null until filled in. goods is a flat list and listGoods a list of
 * lists of the same GoodsEntity type, and this class does not keep them in sync.
 */
package javaBean;

import java.util.List;

public class ShopInfo {
	public String days;
	public String shopId;	//分享店铺时，需要拿店铺id去获取店铺信息
	public String special;	//分享店铺时，需要显示该标题
	public String postage;	//分享店铺时，需要显示该包邮信息
    public String shopTip;	//分享店铺时，需要显示该标题下面的tip抬头
    public int status;
    public String img;		//店铺要分享的图片
    public GoodsDetail shareGoodsDetail;	//自定义店铺要分享的某一个商品详情

	public NextShopEntity next_shop;
	public List<CouponEntity> couponList;
	public List<GoodsEntity> goods;
	public List<List<GoodsEntity>> listGoods;

	/**
	 * Carries only the next shop's id and title text.
	 */
	public static class NextShopEntity {
		public String shop_id;
		public String special;
	}

	/**
	 * couponReducePrice and couponNum are ints, unlike the string prices in GoodsEntity.
	 */
	public static class CouponEntity {
		public String url; //优惠劵链接
		public String couponCondition;  //满减标签
		public int couponNum;  //优惠劵数量
		public int couponReducePrice; //优惠券满减价格
	}

	/**
	 * Prices, purchase count and ids are strings, while is_vip, is_photograph and goods_type are
	 * ints.
	 */
	public static class GoodsEntity {
		public String pid;
		public String source_id;
		public String shop_id;
		public String url;
		public String title;
		public String img;
		public int is_vip;
		public int is_photograph;
		public int goods_type;
		public String buy_num;
		public String price;
		public String original_price;
		public String fullCutTag;//满减券标签描述
		public String fullCutTag2;//满赠券标签描述
		public String couponPrice;//商品的满减券优惠价格

		@Override
		public String toString() {
			// Builds a debug string of every field. String fields are wrapped in single quotes,
			// and a null one prints as null.
			StringBuilder sb = new StringBuilder();
			sb.append("GoodsEntity{");
			sb.append("pid='").append(pid).append('\'');
			sb.append(", source_id='").append(source_id).append('\'');
			sb.append(", shop_id='").append(shop_id).append('\'');
			sb.append(", url='").append(url).append('\'');
			sb.append(", title='").append(title).append('\'');
			sb.append(", img='").append(img).append('\'');
			sb.append(", is_vip=").append(is_vip);
			sb.append(", is_photograph=").append(is_photograph);
			sb.append(", goods_type=").append(goods_type);
			sb.append(", buy_num='").append(buy_num).append('\'');
			sb.append(", price='").append(price).append('\'');
			sb.append(", original_price='").append(original_price).append('\'');
			sb.append(", fullCutTag='").append(fullCutTag).append('\'');
			sb.append(", fullCutTag2='").append(fullCutTag2).append('\'');
			sb.append(", couponPrice='").append(couponPrice).append('\'');
			sb.append('}');
			return sb.toString();
		}
	}
}
