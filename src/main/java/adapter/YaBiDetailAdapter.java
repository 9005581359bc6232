/*
 * Binds each coin history row: the title, the time and the amount text, each hidden when empty. An
 * arrow shows only on entries of type "1", and only when the adapter was built for coin type 2.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import java.util.List;

import javaBean.YaBiDetailInfo;

/**
 * 丫币明细适配器
 * <p>
 */
public class YaBiDetailAdapter extends BaseQuickAdapter<YaBiDetailInfo.ResultBeanX.DataBean.ResultBean, BaseViewHolder> {

    /**
     * Set by the constructor, which the shown code uses in place of this default. It decides
     * whether type-"1" entries show the arrow.
     */
    private int coinType = 1;

    public YaBiDetailAdapter(int layoutResId, List<YaBiDetailInfo.ResultBeanX.DataBean.ResultBean> data,int coinType) {
        super(layoutResId, data);
        this.coinType=coinType;
        common.CommonUtils.log('i',"丫币类型--"+this.coinType);
    }

    @Override
    protected void convert(BaseViewHolder helper, YaBiDetailInfo.ResultBeanX.DataBean.ResultBean item) {
        // Row binding goes through convertItem so that a subclass can replace it.
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, YaBiDetailInfo.ResultBeanX.DataBean.ResultBean item) {

        TextView tv_content = helper.getView(R.id.tv_content);
        if (!common.CommonUtils.isEmpty(item.getTitle())) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(item.getTitle());

        } else {
            tv_content.setVisibility(View.GONE);
        }

        TextView tvTime = helper.getView(R.id.tv_time);
        if (!common.CommonUtils.isEmpty(item.getCreated_at())) {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.getCreated_at());

        } else {
            tvTime.setVisibility(View.GONE);
        }

        TextView tvMoney = helper.getView(R.id.tv_money);
        if (!common.CommonUtils.isEmpty(item.getGold_str())) {
            tvMoney.setVisibility(View.VISIBLE);
            tvMoney.setText(item.getGold_str());

        } else {
            tvMoney.setVisibility(View.GONE);
        }

        ImageView img_arrow_black = helper.getView(R.id.img_arrow_black);
        String type = item.getType();
        // getType must not be null, since equals is called on it. Entries of other types, or any
        // entry when coinType is not 2, keep the arrow's space but hide it.
        if (type.equals("1")&&coinType==2){
            img_arrow_black.setVisibility(View.VISIBLE);
        }else {
           img_arrow_black.setVisibility(View.INVISIBLE);
        }

    }

}
