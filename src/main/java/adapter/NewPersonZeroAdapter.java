/*
 * Each bind runs in a fixed order: it places the cell by its column, sizes the square image, then
 * fills image, title, final price, tag and struck-through original price.
 * AppNetworkManager.screenWidth must already hold the screen width in pixels, or every size
 * computed here collapses.
 */
package adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import manage.AppNetworkManager;
import network.ImageLoader;

import java.util.List;

import javaBean.DataEntity;

/**
 * Three-column cell binding. Margins depend on the column, the image is a square derived from
 * screenWidth, and each text is hidden when its value is empty.
 */
public class NewPersonZeroAdapter extends BaseQuickAdapter<DataEntity, BaseViewHolder> {

    public NewPersonZeroAdapter(int layoutResId, List<DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DataEntity item) {
        RelativeLayout rl_item = (RelativeLayout) helper.getView(R.id.rl_item);
        ImageView img_content = (ImageView) helper.getView(R.id.img_content);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
            TextView tv_comm_tag = (TextView) helper.getView(R.id.tv_comm_tag);
        TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        TextView tv_original_price = (TextView) helper.getView(R.id.tv_original_price);
        CommonUtils.log('i',"position--"+helper.getAdapterPosition());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_item.getLayoutParams();
        // The column is the adapter position mod 3. Positions 0, 3, 6 get only a 20 left margin,
        // positions 1, 4, 7 get 20 on both sides, and positions 2, 5, 8 get only a 20 right
        // margin. That makes both outer edges and both inner gaps 20 pixels, and every cell gets a
        // 30 top margin.
        if(helper.getAdapterPosition() % 3 == 0)
            params.setMargins(20,30, 0, 0);
        else if(helper.getAdapterPosition() % 3 == 1)
            params.setMargins(20,30, 20, 0);
        else if(helper.getAdapterPosition() % 3 == 2)
            params.setMargins(0,30, 20, 0);
        rl_item.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) img_content.getLayoutParams();
        // Square side is (screenWidth - 60) / 3; e.g. 1080 gives 340.
        params1.width = (AppNetworkManager.screenWidth-60)/3;
        params1.height = (AppNetworkManager.screenWidth-60)/3;
        img_content.setLayoutParams(params1);
        // Every field sets visibility in both branches because holders are recycled, and a stale
        // VISIBLE would show the previous row's content. GONE also removes the empty view's space.
        if(!CommonUtils.isEmpty(item.getImg())){
            img_content.setVisibility(View.VISIBLE);
            ImageLoader.loadCornerImage(mContext, item.getImg(), img_content);
        }else {
            img_content.setVisibility(View.GONE);
        }
        if(!CommonUtils.isEmpty(item.getTitle())){
            tv_title.setVisibility(View.VISIBLE);
            // The title is passed through CommonUtils2.decodeUrl before display, as the final
            // price is below.
            tv_title.setText(CommonUtils2.decodeUrl(item.getTitle()));
        }else {
            tv_title.setVisibility(View.GONE);
        }
        if(!CommonUtils.isEmpty(item.getFinal_price())){
            tv_price.setVisibility(View.VISIBLE);
            tv_price.setText("\u00a5"+ CommonUtils2.decodeUrl(item.getFinal_price()));
        }else {
            tv_price.setVisibility(View.GONE);
        }
        if(!CommonUtils.isEmpty(item.getPrice_str())){
            tv_comm_tag.setVisibility(View.VISIBLE);
            // The tag text price_str is shown as stored, without decoding.
            tv_comm_tag.setText(item.getPrice_str());
        }else {
            tv_comm_tag.setVisibility(View.GONE);
        }
        if(!CommonUtils.isEmpty(item.getPrice())){
            tv_original_price.setVisibility(View.VISIBLE);
            // The original price is shown undecoded and struck through. setFlags replaces the
            // paint's whole flag set with STRIKE_THRU_TEXT_FLAG alone.
            tv_original_price.setText("\u00a5"+ item.getPrice());
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            tv_original_price.setVisibility(View.GONE);
        }
    }


}
