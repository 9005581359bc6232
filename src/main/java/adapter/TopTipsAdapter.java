/*
 * Binds the top tip labels. Each label shows its tip text, or is hidden when the text is empty.
 * Its background and text color follow the item's click flag.
 */
package adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import javaBean.ItemInfo;

/**
 * 顶部提示标签适配器
 * <p>
 */
public class TopTipsAdapter extends BaseQuickAdapter<ItemInfo.TipBean, BaseViewHolder> {

    public TopTipsAdapter(int layoutResId, List<ItemInfo.TipBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemInfo.TipBean item) {
        // Row binding goes through convertItem so that a subclass can replace it.
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, ItemInfo.TipBean item) {

        TextView tvTips = helper.getView(R.id.tv_tips);
        if (!common.CommonUtils.isEmpty(item.getTip())) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(item.getTip());
        } else {
            tvTips.setVisibility(View.GONE);
        }

        // Clicked tips get the dialog background with white text; others get the tip background
        // with grey text. Both styles are set every time, because holders are recycled.
        if (item.isClick()) {
            tvTips.setBackgroundResource(R.drawable.shape_dialog_bg);
            tvTips.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvTips.setBackgroundResource(R.drawable.shape_top_tip_bg);
            tvTips.setTextColor(Color.parseColor("#666666"));
        }
    }
}
