/*
 * Lays out products in a two-column grid, giving each cell column-dependent margins, a fixed width
 * and a square content area, all from AppNetworkManager.screenWidth. After sizing, bindItem loads
 * the image through ImageUrlLoader and fills title, struck-through original price and buy count.
 * Each text is hidden when empty.
 */
package adapter;

import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import com.xg.image.ImageUrlLoader;
import common.CommonUtils;
import common.CommonUtils2;
import manage.AppNetworkManager;

import java.util.List;

import javaBean.DataEntity;

public class NewWelfareAdapter extends BaseQuickAdapter<DataEntity, BaseViewHolder> {

    public NewWelfareAdapter(int layoutResId, List<DataEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DataEntity item) {
        RelativeLayout rl_item = (RelativeLayout) helper.getView(R.id.rl_item);
        RelativeLayout rl_content = (RelativeLayout) helper.getView(R.id.rl_content);
        ImageView img_content = (ImageView) helper.getView(R.id.img_content);

        CommonUtils.log('i',"position--"+helper.getAdapterPosition());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_item.getLayoutParams();
        // Even positions (left column) get 20 left and 20 top. Odd positions get 20 left, top and
        // right. Across a row the left edge, the inner gap and the right edge are therefore each
        // 20 pixels.
        if(helper.getAdapterPosition() % 2 == 0)
            params.setMargins(20,20, 0, 0);
        else if(helper.getAdapterPosition() % 2 == 1)
            params.setMargins(20,20, 20, 0);
        // Width is (screenWidth - 20*2*3) / 2, i.e. (screenWidth - 120) / 2; e.g. 1080 gives 480.
        // The same value is used for the content square below.
        params.width=(AppNetworkManager.screenWidth-20*2*3)/2;
        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        rl_item.setLayoutParams(params);
        CommonUtils.log('i'," params.width=layoutParams1=="+params.width);
        // One LayoutParams object is given to both the content box and the image, so the two views
        // share one instance and one size. Changing it for one changes it for the other.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) rl_content.getLayoutParams();
        params1.width = (AppNetworkManager.screenWidth-20*2*3)/2;
        params1.height = (AppNetworkManager.screenWidth-20*2*3)/2;
        rl_content.setLayoutParams(params1);
        img_content.setLayoutParams(params1);
        // The image URL falls back to the nested result's image when the item's own is empty, and
        // to "" when there is no result. For example, img "" with result.img "a.jpg" loads
        // "a.jpg".
        String img_url= CommonUtils.isEmpty(item.getImg())?(item.getResult()==null?"":item.getResult().getImg()):item.getImg();

        // The 5 is passed straight through to ImageUrlLoader.loadMediumImage.
        ImageUrlLoader.loadMediumImage(mContext,img_url,img_content,5);
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        if(!CommonUtils.isEmpty(item.getTitle())){
            tv_title.setText(CommonUtils2.decodeUrl(item.getTitle()));
            tv_title.setVisibility(View.VISIBLE);
        }else {
            tv_title.setVisibility(View.GONE);
        }
        TextView tv_original_price = (TextView) helper.getView(R.id.tv_original_price);
        if(!CommonUtils.isEmpty(item.getOriginal_price())){
            tv_original_price.setText( "\u00a5"+item.getOriginal_price());
            tv_original_price.setVisibility(View.VISIBLE);
            // Strike-through is combined with anti-aliasing, and together they replace any other
            // paint flags.
            tv_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        }else {
            tv_original_price.setVisibility(View.GONE);
        }
        TextView tv_text_buy_num = (TextView) helper.getView(R.id.tv_text_buy_num);
        if(!CommonUtils.isEmpty(item.getBuy_num2())){
            // The buy count is decoded like the title. Both branches set visibility so recycled
            // holders do not keep old text.
            tv_text_buy_num.setText(CommonUtils2.decodeUrl(item.getBuy_num2()));
            tv_text_buy_num.setVisibility(View.VISIBLE);
        }else {
            tv_text_buy_num.setVisibility(View.GONE);
        }
    }
}
