/*
 * Target of a push: a category id that defaults to 0 and goods and brand id strings that default
 * to null. They are accessed only through the prefixed getter and setter pairs, which store values
 * unchanged.
 */
package javaBean;

public class PushInfo{
	
	private int categoryId=0;//商品类型
	private String goodsId=null;//商品ID
	private String brandId=null;

	//getter and setter methods----------------------------------------------------------------------
	public int getPushCategoryId(){
		return this.categoryId;
	}
	public void setPushCategoryId(int value){
		this.categoryId=value;
	}
	
	public String getPushGoodsId(){
		return this.goodsId;
	}
	public void setPushGoodsId(String value){
		this.goodsId=value;
	}
	
	public String getPushBrandId(){
		return this.brandId;
	}
	public void setPushBrandId(String value){
		this.brandId=value;
	}


}
