/*
 * Header data for a category page: banner images, type codes and an optional nested link result.
 */
package javaBean;

/**
 * 分类页的头部
 */

public class CategoryHeaderBean {
    public String id;
    public String name;
    public String fid;
    public int type; //分类和品牌类型（1：代表分类，2：代表品牌）
    public String comment;
    public String cat_img; //一级分类跳转二级分类的banner
    public String lable; // （标签文字）
    public String detail_image;  //一级分类的banner
    public String head_img; //二级分类的banner
    public String type_detail;   //虚拟化横幅类型：1没有标识2右上角：超级补贴；3左下角：超级补贴
    public ResultBean result;

    /**
     * Returns the stored result as is, which is null if it was never set; unlike the other getters
     * here, it does not create the object.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be built without a header instance.
     */
    public static class ResultBean {
        public int linkType; //跳转类型 0 使用内置浏览器， 1 跳转特卖的  2 h5的活动
        public String linkUrl;
        public String id;
        public String name;
        public String tag;
        public String title;
        public String cover_img;
        public String location;
        public String seller_id;
        public String odd_cover_img;//type_detail 为3的时候才会有
        public String pid;
    }
}
