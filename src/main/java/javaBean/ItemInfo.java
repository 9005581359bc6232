package javaBean;

import api.model.GoodsListBean;

/**
 * The goods-list page (data[] of DataEntity, paging, show_type, tip_list) as the older
 * screens read it; the same reply as api.model.GoodsListBean, whose TipBean it shares.
 */
public class ItemInfo extends GoodsListBean {
    private static final long serialVersionUID = 1L;
}
