/*
 * Public-field holder pairing an AdItem and a GoodsDetail with display strings and shop fields;
 * every string starts null and source starts at 0.
 */
package javaBean;

public class TuanPopInfo {
	public AdItem adItem;
	public String tuanImg = null;
	public String tuanTitle = null;
	public String tuanCount = null;
	public String tuanPrice = null;
	public String tuanUrl = null;
	public String errTips = null;
	public String tuanType = null;
	public String tuanUnit = null;
	public int source;
	
	public GoodsDetail detail;
	public String shopId = null;
	public String shopTitle = null;
	
}
