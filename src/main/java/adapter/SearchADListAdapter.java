/*
 * Shows search advert items as either a one-column list or a two-column grid. All items share one
 * view type at a time: getDefItemViewType returns 7 for single and 8 for double according to the
 * doubleColumn flag. The flag starts from a saved preference and flips through toggleDoubleColumn,
 * which only changes the flag. The caller must then refresh the list and supply a matching layout
 * manager; type 8 rows need a GridLayoutManager because setItemMargins casts to its LayoutParams.
 */
package adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;
import manage.AppNetworkManager;
import manage.NineApplication;
import network.ImageLoader;

import java.util.List;

import javaBean.SearchADListInfo;

public class SearchADListAdapter extends BaseMultiItemQuickAdapter<SearchADListInfo.DataEntity, BaseViewHolder> {

    private boolean doubleColumn; // 是否双列布局
    public SearchADListAdapter(List<SearchADListInfo.DataEntity> data) {
        super(data);
        // The initial layout comes from the switch_view_state preference, defaulting to single
        // column. mContext is only set once the adapter is attached, so the app's context is read.
        doubleColumn= ConfigPrefs.getBoolean(NineApplication.getContext(),"switch_view_state",false);
        // These are the only two view types that getDefItemViewType returns.
        addItemType(7, R.layout.item_search_ad_single_goods);
        addItemType(8, R.layout.item_search_ad_double_goods);
    }

    @Override
    protected int getDefItemViewType(int position) {
        if (doubleColumn){
            return 8;
        }
        return 7;

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchADListInfo.DataEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, SearchADListInfo.DataEntity item) {
        // Single-column image side is screenWidth / 2.5, truncated to int; e.g. 1080 gives 432. The
        // text container gets the same height.
        int imageW= (int) (AppNetworkManager.screenWidth/2.5);
        // The switch is on the holder's own view type, not the current flag, so each holder is
        // bound with the branch for the layout it was inflated with.
        switch (helper.getItemViewType()){
            case 7:
                RelativeLayout right_container= helper.getView(R.id.right_container);
                ImageView iv_pic =  helper.getView(R.id.iv_search_ad_pic);
                TextView tv_description = helper.getView(R.id.tv_descript);
                TextView tv_title = helper.getView(R.id.tv_title);
                // A null item hides the picture and returns before any size or text is touched.
                if(item==null){
                    iv_pic.setVisibility(View.GONE);
                    return;
                }

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) iv_pic.getLayoutParams();
                params1.width = imageW;
                params1.height = imageW;
                RelativeLayout.LayoutParams params2= (RelativeLayout.LayoutParams) right_container.getLayoutParams();
                params2.height=imageW;

                ImageLoader.loadImageResized(mContext,item.getImg(),R.drawable.goods_default,R.drawable.goods_default,iv_pic);
                // The colour string is trimmed and parsed with Color.parseColor. A value it
                // rejects throws IllegalArgumentException, which is ignored, so the description
                // keeps its current background. A corner radius of 150 pixels fully rounds the
                // ends of any label up to 300 pixels tall.
                if (!CommonUtils.isEmpty(item.getOdd_subtitle_color()))
                {
                    try {
                        int bg_color=Color.parseColor(item.getOdd_subtitle_color().trim());
                        GradientDrawable drawable = new GradientDrawable();//创建drawable
                        drawable.setColor(bg_color);
                        drawable.setCornerRadius(150);
                        tv_description.setBackgroundDrawable(drawable);
                    } catch (IllegalArgumentException ignored) {
                    }
                }

                if (!CommonUtils.isEmpty(item.getOdd_subtitle())){
                    tv_description.setVisibility(View.VISIBLE);
                    tv_description.setText(CommonUtils2.decodeUrl(item.getOdd_subtitle()));
                }else {
                    tv_description.setVisibility(View.GONE);
                }

                // The title colour uses the same tolerant parse, so a bad value leaves the current
                // text colour in place.
                if (!CommonUtils.isEmpty(item.getOdd_title_color())){
                    try {
                        int cl_color=Color.parseColor(item.getOdd_title_color().trim());
                        tv_title.setTextColor(cl_color);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
                if (!CommonUtils.isEmpty(item.getOdd_title())){
                    tv_title.setVisibility(View.VISIBLE);
                    tv_title.setText(CommonUtils2.decodeUrl(item.getOdd_title()));
                }else {
                    tv_title.setVisibility(View.GONE);
                }
                break;
            case 8:
                ImageView imgCover =  helper.getView(R.id.iv_pic);
                // item_root must be a RelativeLayout whose layout params are
                // GridLayoutManager.LayoutParams, since setItemMargins casts to both.
                setItemMargins(helper,helper.getView(R.id.item_root));
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgCover.getLayoutParams();
                // Double-column image side is half of screenWidth; e.g. 1080 gives 540.
                int heightW= AppNetworkManager.screenWidth/2;
                params.width = heightW;
                params.height = heightW;
                ImageLoader.loadImageResized(mContext,item.getImg(),R.drawable.goods_default,R.drawable.goods_default,imgCover);
                // Double-column text is set without empty checks. The subhead goes to tv_title and
                // the item's title goes to tv_desctipt.
                helper.setText(R.id.tv_title,CommonUtils2.decodeUrl(item.getSubhead()))
                        .setText(R.id.tv_desctipt,CommonUtils2.decodeUrl(item.getTitle()));
                break;
        }



    }

    /**
     * Splits by layout position parity: even positions get a 3 dp right margin and odd positions a
     * 2 dp left margin, so neighbouring cells sit 5 dp apart. For example, position 4 gets (0, 5
     * dp, 3 dp, 0) and position 5 gets (2 dp, 5 dp, 0, 0).
     */
    private  void setItemMargins(BaseViewHolder helper,RelativeLayout rl_root){

        GridLayoutManager.LayoutParams marginsParams = (GridLayoutManager.LayoutParams) rl_root.getLayoutParams();

        if (helper.getLayoutPosition() % 2 == 0) {
            //左边
            if (helper.getLayoutPosition()==1){
                marginsParams.setMargins(0, 0,CommonUtils.dpToPx(mContext, 3), 0);
            }else {
                marginsParams.setMargins(0, CommonUtils.dpToPx(mContext, 5), CommonUtils.dpToPx(mContext, 3), 0);
            }

        } else {
            //右边
            if (helper.getLayoutPosition()==2){
                marginsParams.setMargins(CommonUtils.dpToPx(mContext, 2), 0, 0, 0);
            }else {
                marginsParams.setMargins(CommonUtils.dpToPx(mContext, 2),  CommonUtils.dpToPx(mContext, 5), 0, 0);
            }
        }
    }

    /**
     * Nothing is rebound here. Existing rows keep their layout until the adapter is notified, for
     * example with notifyDataSetChanged.
     */
    public void toggleDoubleColumn(){
        doubleColumn= !doubleColumn;
    }

    public boolean isDoubleColumn(){
        return doubleColumn;
    }

    public boolean hasNoRecyclerView() {
        return getRecyclerView() == null;
    }
}
