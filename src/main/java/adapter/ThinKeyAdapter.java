/*
 * Binds each suggestion row of a keyword list, putting the item's suggest text into tv_content.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import javaBean.ThinkKeyBean;

/**
 * 联想词列表适配器
 * <p>
 */
public class ThinKeyAdapter extends BaseQuickAdapter<ThinkKeyBean.ThinkeyInfo.DataBean, BaseViewHolder> {

    public ThinKeyAdapter(int layoutResId, List<ThinkKeyBean.ThinkeyInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThinkKeyBean.ThinkeyInfo.DataBean item) {
        // Row binding goes through convertItem so that a subclass can replace it.
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, ThinkKeyBean.ThinkeyInfo.DataBean item) {
       helper.setText(R.id.tv_content,item.getSuggest());
    }

}
