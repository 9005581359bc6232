/*
 * Mutable record of one goods or ad item whose public fields other code fills and reads directly,
 * with int constants naming values for stype and type. It extends RefCountedBitmap, and free and
 * freeIcon both end in the inherited freeBitmap.
 */
package javaBean;

import com.vendor.image.RefCountedBitmap;

public class GoodsDetail extends RefCountedBitmap {
    public static final int STYPE_NORMAL = 0;
    public static final int STYPE_SALE = 1;
    public static final int TYPE_HOT_SELL = 3;
    public static final int TYPE_TODAY = 1;
    public static final int TYPE_YESTERDAY = 2;
    public int adId;
    public String adImage;
    public String adTitle;
    public String adUrl;
    public String bigImgUrl;
    public String brand_content;
    public long brand_countDownTime;
    public String brand_discount;
    public String brand_imgUrl;
    public int brand_isShow;
    public String brand_logoUrl;
    public int brand_pid;
    public String brand_price;
    public String brand_titleName;
    public String buyCount;
    public String content;
    public long countDownTime;
    public int couponNum;
    public int couponPrice;
    public String couponUrl;
    public int couponUrlType;
    public String date;
    public String discount;
    public String fromSource;
    public String goodsSum;
    public String goodsTip;//产品标签text
    public int gtype;
    public String h5Url;
    public String id;
    public int isBaoyou;//是否是包邮
    public boolean is_brand;
    public int is_photograph;//是否是实拍
    public int is_vip;//是否是vip专享
    public String jsStr;
    public int linkType;
    public String linkUrl;
    public SearchAdStruct mSearchStruct;
    public String navigat_tip;
    public String notice;
    public int num;
    public String originalPrice;
    public String packet;//少量拆包
    /**
     * ExpInfo.add uses this as the id of a type 1 record.
     */
    public int pid;
    /**
     * ExpInfo.getExpId combines this with type and contRef into a type 0 key.
     */
    public int pos;
    public String price;
    public double rate;
    public int regiment;
    public int shopCouponNum;
    public int shopCouponPrice;
    public int shop_id;
    public String shop_img;
    public String shop_logo_name;//产品品牌
    public String shop_name_color;//店铺颜色
    public String shop_tip;//店铺标签
    public String smallImgUrl;
    public int status;
    public String title;
    public int type;
    public String webUrl;
    public boolean isTag = false;
    public boolean isLiked = false;
    public int cateId = 0;
    public int sources = 0;
    public int stype = 0;
    public MsqDetail msq = null;
    public String source_id = null;
    /**
     * Starts at -1 rather than 0, the value the other int fields start with.
     */
    public int shop_show_type = -1;
    public int isSeckill = 0;

    /**
     * Resets only type, the text and URL fields, source_id, isSeckill and packet; pid, pos, prices
     * and the rest keep their values, and freeIcon runs last.
     */
    public void free() {
        this.type = 0;
        this.title = null;
        this.content = null;
        this.bigImgUrl = null;
        this.smallImgUrl = null;
        this.webUrl = null;
        this.jsStr = null;
        this.source_id = null;
        this.isSeckill = 0;
        this.packet = null;
        freeIcon();
    }

    public void freeIcon() {
        freeBitmap();
    }

}
