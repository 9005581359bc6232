/*
 * Serializable ad entry shown in search results. All fields are public, and the prices, number and
 * keyword are kept as strings, while search_id is an int.
 */
package javaBean;

import java.io.Serializable;

/**
 * 搜索结果中广告的信息
 */
public class SearchAdStruct implements Serializable {

	/**
	 * 广告来源
	 */
	public int search_source;
	/**
	 * 图片尺寸
	 */
	public int search_img_size;
	public String search_keyword;
	public String search_pid;
	public int search_id;
	public String search_title;
	public String search_child_title;
	/**
	 * 价格开始值
	 */
	public String search_begin_price;
	/**
	 * 价格结束值
	 */
	public String search_end_price;
	public String search_number;
	/**
	 * 图片地址
	 */
	public String search_small_img;
	/**
	 * 大图地址
	 */
	public String search_big_img;

}
