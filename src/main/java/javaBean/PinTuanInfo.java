package javaBean;

import java.io.Serializable;

/**
 * Prices are doubles, while amount and the start and end times are strings. Nothing in this class
 * checks or converts them.
 */
public class PinTuanInfo implements Serializable{
	public int id;
	public String title;
	public String intro;
	public String list_img;
	public String content;
	public String img;//图片
	public String img_md5;
	public String url;//H5链接
	public String start_time;//开始时间
	public String end_time;//结束时间

	public String amount;
	public String tip;
	public int number;//成团数量
	public int store_nums;//库存
	public int sum_count;//总数量
	public int is_draw;//是否已挂接手工抽奖
	public double sell_price;//单买价
	public double regiment_price;//拼团价
	public int goods_id;//商品id
}
