package javaBean;

/**
 * 分类一级页列表数据，特卖商品
 */

public class CategoryGoodsBean{
    /**
     * All fields are public and set directly; ids are kept as strings.
     */
    public String id;       //id
    public String activity_id;      //特卖id
    public String type_detail;     //半层半块，横幅，横幅x2
    public String type;
    public String lable;      //(标签文字)
    public String title; //（标题）
    public String gza_str;       //(商品文字“卖场文字”)
    public String img;   //（商品图片）
    public String url;
    public int linkType;
    public String linkUrl;
    public int goods_type; //商品的虚拟化类型：0="普通"；1=“团购”
    public String name;    //品牌名称
}
