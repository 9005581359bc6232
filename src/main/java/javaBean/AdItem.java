/*
 * Ad entry with its title, link target and image size; free resets the text fields and releases
 * the inherited bitmap through freeBitmap.
 */
package javaBean;

import com.vendor.image.IconBase;

/**
 * 广告信息
 */
public class AdItem extends IconBase {
    static final public int LTYPE_WEB = 0;// 纯web ui
    static final public int LTYPE_LIST = 1;// 商品列表ui
    static final public int LTYPE_H5 = 2;// web ui,但网址只需要更据id拼接；包括专辑分类界面

    public int id;
    public String title;
    public String catTitle;
    public String linkUrl;
    public int width;//图片宽度
    public int height;//图片高度
    /**
     * Reads as LTYPE_LIST until a caller sets it.
     */
    public int linkType = LTYPE_LIST;
    public int banner_type;

    public SearchAdStruct mSearchStruct;

    /**
     * Only id, title, linkUrl and catTitle are reset; width, height, linkType, banner_type and
     * mSearchStruct keep their values.
     */
    public void free() {
        id = 0;
        title = null;
        linkUrl = null;
        catTitle = null;
        freeBitmap();
    }
}
