package javaBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * One goods entry as the server sends it in the goods lists (data[]), the recommendations, the
 * ads and the footprints; the keys are the server's snake_case names, read by Gson and fastjson.
 * type picks the row kind (1 goods, 2 group buy, 3 shop, 4 subject, 6 ad ...).
 */
@Data
public class DataEntity implements MultiItemEntity, Serializable {
    private int type;
    private int pid;
    private String title;
    private String img;
    private String img1;
    private String logo;
    /**
     * A subject's logo row: logo is its image, isLogo marks the row (set by the subject list).
     */
    private boolean isLogo;
    private String buy_num;
    private String buy_num2;
    private int is_tmall;
    private int product_type;
    private String owner;
    private String price;
    private String price_str;
    private String original_price;
    private String final_price;
    private String zk_final_price;
    private String source_id;
    private String label1;
    private String label2;
    private String points;
    private String is_invalid;
    private String tb_url;
    private String seller_id;
    private int sub_type;
    private String rec_h5;
    private String rec_title;
    private String bc_pid;
    private String bc_adzoneId;
    private String url;
    private String mobile_url;
    private String tlj_lab;
    private String rebate_amount_str;
    private int location;
    private String save_amount;
    private String shop_title;
    private String shop_name;
    private int is_url;
    private String item_id;
    private String to_buy_tip;
    private String to_buy_tip_2;
    private int taobao;
    private int login;
    private String content;
    private String title2;
    private String gza_str;
    private String param;
    private String pinTuan_tip;
    private String pinTuan_num;
    private String pinTuan_amount;
    private String begin_price;
    private String end_price;
    private String keyword;
    private String subhead;
    private String subway_pid;
    private int size;
    private int num;
    private String id;
    private int status;
    private String tip;
    private String notice;
    private String text;
    private List<QuanInfo> tip_list;
    private BottomBuyInfo to_buy_info;
    private BottomBuyInfo to_taobao_info;
    private LabelEntity label;
    private CouponEntity coupon;
    private ResultEntity result;
    private List<SonEntity> son;
    private boolean isFromDetail;
    private boolean select;

    public boolean isLogo() {
        return isLogo;
    }

    public void setLogo(boolean isLogo) {
        this.isLogo = isLogo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Data
    public static class ResultEntity implements Serializable {
        private String keyword;
        private String begin_price;
        private String end_price;
        private int is_tmall;
        private String title;
        private String subhead;
        private String img1;
        private String img;
        private int num;
        private String odd_title;
        private String odd_subtitle;
        private String odd_title_color;
        private String odd_subtitle_color;
        private String subway_pid;
        private int size;
        private int regiment_id;
        private int goods_id;
        private String price;
        private String original_price;
        private String url;
        private String imgUrl;
        private String shop_name;
        private String shop_color;
        private String tag;
        private String shop_tip;
        private String postage;
        private int preset_num;
        private String over_img;
        private String tip;
        private String status;
        private String id;
        private int linkType;
        private String linkUrl;
        private String seller_id;
        private String cover_img;
        private String name;
        private String odd_cover_img;
        private int taobao;
        private String content;
    }

    /**
     * The goods parameters a page may be handed in its "param" extra.
     */
    public static class ParamEntity implements Serializable {
    }

    @Data
    public static class BottomBuyInfo implements Serializable {
        private int type;
        private int status;
        private String str1;
        private String str2;
        private String button;
        private String price;
    }
}
