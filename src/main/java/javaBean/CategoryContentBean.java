/*
 * Data for a category's first-level page: one header and a goods list, each created by its getter
 * on first use.
 */
package javaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类一级页数据
 */

public class CategoryContentBean {
    public CategoryHeaderBean headerBean;
    public List<CategoryGoodsBean> goodsList;

    public CategoryHeaderBean getHeaderBean() {
        if (headerBean == null) {
            headerBean = new CategoryHeaderBean();
        }

        return headerBean;
    }

    public List<CategoryGoodsBean> getGoodsList() {
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        return goodsList;
    }
}
