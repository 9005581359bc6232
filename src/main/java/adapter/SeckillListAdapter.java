/*
 * Binds one flash-sale goods row per DataEntity: a square image, a title, a price with an optional
 * coupon, and then one of two layouts picked by the result's status. Status "1" shows a remind
 * button plus a tip. Any other status, including a null result, shows stock left with a progress
 * bar and either a grab prompt or a sold-out overlay. A reminder toggle is saved in ConfigPrefs
 * under the goods pid. updateRemindState reads it back on every bind, and the callback in
 * toggleRemind writes it. The label block at the end picks at most one common tag and runs for
 * both layouts.
 */
package adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import callback.JsonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.ConfigPrefs;

import api2.ShopApi;

import javaBean.DataEntity;
import javaBean.LabelEntity;

import manage.AppNetworkManager;

import network.ImageLoader;

import org.json.JSONObject;

/**
 * Rows use the item_list_seckill layout. sourceId comes from the only constructor and is sent with
 * each remind toggle.
 */
public class SeckillListAdapter extends BaseQuickAdapter<DataEntity, BaseViewHolder> {

    int sourceId = -1;

    public SeckillListAdapter(int sourceId) {
        super(R.layout.item_list_seckill);
        this.sourceId = sourceId;
    }

    @Override
    protected void convert(BaseViewHolder holder, DataEntity dataEntity) {
        convertItem(holder, dataEntity);
    }

    protected void convertItem(BaseViewHolder holder, final DataEntity entity) {
        renderItem(holder, entity);
    }

    /**
     * Set by the owner of the adapter and read only by getLoadMoreViewCount.
     */
    public boolean showEmptyView;

    private void renderItem(BaseViewHolder holder, final DataEntity entity) {

        // The square image side is 36% of AppNetworkManager.screenWidth, truncated: 1080 gives 388.
        int width = (int) (AppNetworkManager.screenWidth * 0.36);
        ImageView imgView = (ImageView) holder.getView(R.id.iv_pic);
        TextView salesVolTxt = ((TextView) holder.getView(R.id.tv_sales_volume));// 销量
        final TextView goodsTitleTxt = ((TextView) holder.getView(R.id.tv_title));// 标题
        TextView originalPriceTxt = ((TextView) holder.getView(R.id.tv_original_price));
        TextView homeNewLabelTxt = ((TextView) holder.getView(R.id.tv_home_new));
        TextView commLabelTxt = ((TextView) holder.getView(R.id.tv_comm_tag));
        View getCouponRoot = holder.getView(R.id.get_coupon_root);// 优惠券布局
        TextView getCouponTxt = (TextView) holder.getView(R.id.tv_coupon_info_txt);// 优惠券内容
        TextView priceTxt = ((TextView) holder.getView(R.id.text_price));// 优惠价格
        TextView nameTxt = (TextView) holder.getView(R.id.tv_shop_name);// 店铺名称
        TextView levelTxt = (TextView) holder.getView(R.id.tv_shop_num);// 店铺等级
        TextView priceTagTxt = (TextView) holder.getView(R.id.tv_price_tag);
        ImageView imgViewRub = (ImageView)holder.getView(R.id.iv_over_pic);

        final TextView timeAlarmTxt = (TextView) holder.getView(R.id.tv_time_alarm);
        TextView leftNumTxt = (TextView) holder.getView(R.id.tv_left_num);

        final DataEntity.ResultEntity data = entity.getResult();

        LabelEntity labelEntity = entity.getLabel();

        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) imgView
                .getLayoutParams();// 动态设置展示图片大小
        para.width = width;
        para.height = width;
        // The image URL comes from the entity's own img first, then the result's img, and is ""
        // when the result is null.
        String picUrl = "";
        {
            if (!CommonUtils.isEmpty(entity.getImg())) {
                picUrl = entity.getImg();
            } else {
                if (entity.getResult() == null)
                    picUrl = "";
                else
                    picUrl = entity.getResult().getImg();
            }
            originalPriceTxt.setText("¥" + entity.getOriginal_price());
            originalPriceTxt.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

            TextView descTxt = ((TextView) holder
                    .getView(R.id.tv_goods_sources));// 商品来源

            // 商品标题
            if (!CommonUtils.isEmpty(entity.getTitle())) {
                goodsTitleTxt.setVisibility(View.VISIBLE);
                goodsTitleTxt.setText(CommonUtils2.decodeUrl(entity.getTitle()));
            } else {
                goodsTitleTxt.setVisibility(View.GONE);
            }

            // 显示当前秒杀商品的秒杀价格
            if (!CommonUtils.isEmpty(entity.getPrice())) {
                priceTxt.setVisibility(View.VISIBLE);
                priceTxt.setText(CommonUtils2.decodeUrl(entity.getPrice()));
            } else if(data != null && !CommonUtils.isEmpty(data.getPrice())) {
                priceTxt.setVisibility(View.VISIBLE);
                priceTxt.setText(CommonUtils2.decodeUrl(data.getPrice()));
            }else {
                priceTxt.setVisibility(View.GONE);
                priceTxt.setText("");
            }

            final ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progress);
            final TextView surplusNumText = holder.getView(R.id.tv_surplus_num);
            final RelativeLayout seckillLayout = (RelativeLayout) holder.getView(R.id.rl_seckill);

            // A coupon counts only when it has a coupon URL. The tag then reads as an after-coupon
            // price, and the coupon box shows the amount taken off.
            if (entity.getCoupon() != null && !CommonUtils.isEmpty(entity.getCoupon().getCoupon_url())) {// 领券
                priceTagTxt.setText("券后¥");


                getCouponRoot.setVisibility(View.VISIBLE);

                getCouponTxt.setText("立减" + entity.getCoupon().getCoupon_price() + "元");
            } else {
                getCouponRoot.setVisibility(View.GONE);
                priceTagTxt.setText("¥");

            }

            // Only status "1" takes the upcoming branch. A null result or any other status falls
            // through to the stock branch.
            if (data != null && !CommonUtils.isEmpty(data.getStatus()) && data.getStatus().equals("1")) {// 即将抢购

                timeAlarmTxt.setVisibility(View.VISIBLE);
                timeAlarmTxt.setText("提醒我");
                leftNumTxt.setVisibility(View.GONE);
                timeAlarmTxt.setTextColor(mContext.getResources().getColor(R.color.white));

                timeAlarmTxt.setBackgroundResource(R.drawable.shape_bg_alarm);// 时间提醒样式

                holder.setVisible(R.id.rl_seckill, false);
                imgViewRub.setVisibility(View.GONE);

                salesVolTxt.setVisibility(View.VISIBLE);
                salesVolTxt.setText(CommonUtils2.decodeUrl(entity.getResult().getTip()));
                salesVolTxt.setBackgroundResource(R.drawable.shape_bg_time);

                {// 设置提醒图标事件

                    // This runs before the listener is attached so the view's tag already holds
                    // the current remind state when the first click reads it.
                    updateRemindState(entity, timeAlarmTxt);

                    timeAlarmTxt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tag can be an Integer, set by updateRemindState, or a String,
                            // set by the toggle callback. Appending "" turns both into "1" or "0".
                            // Tag "1" means no reminder is set, so the click sends action "0" to
                            // set one; any other tag sends "1".
                            String type = view.getTag() + "";
                            if (type.equals("1")) {
                                toggleRemind(timeAlarmTxt, "0", entity.getPid() + "");
                            } else {
                                toggleRemind(timeAlarmTxt, "1", entity.getPid() + "");
                            }
                        }
                    });
                }

                ImageLoader.loadImage(mContext, picUrl, R.drawable.goods_default, R.drawable.goods_default, imgView);
            } else {
                salesVolTxt.setVisibility(View.INVISIBLE);
                holder.setVisible(R.id.rl_seckill, true);
                leftNumTxt.setVisibility(View.VISIBLE);
                // Rows are recycled, so a view that last showed an upcoming item would otherwise
                // keep its remind click listener here.
                timeAlarmTxt.setOnClickListener(null);
                timeAlarmTxt.setClickable(false);



                seckillLayout.setBackgroundResource(R.drawable.shape_gray_stroke_seckill);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) seckillLayout.getLayoutParams();
                // The stock area width is 17% of screenWidth: 1080 gives 183.
                params.width = (int) (AppNetworkManager.screenWidth * 0.17);

                // The integer division is at least 1 exactly when num is at least preset_num
                // (preset_num positive). With preset 50, num 50 gives 1, which is sold out, and
                // num 49 gives 0, which is in stock. Checking for a null result or preset 0 first
                // keeps the division from running on a zero divisor.
                if (data == null || data.getPreset_num() == 0 || (data.getNum() / data.getPreset_num() >= 1 )){
                    progressBar.setProgress(0);
                    timeAlarmTxt.setTextColor(mContext.getResources().getColor(R.color.rub_empty));
                    leftNumTxt.setText("剩余0件");
                    timeAlarmTxt.setText("已抢光");
                    // This removes the icon that showRubIcon adds, which a recycled in-stock row
                    // may still carry.
                    timeAlarmTxt.setCompoundDrawables(null,null,null,null);
                    ImageLoader.loadImage(mContext, picUrl, R.drawable.goods_default, R.drawable.goods_default, imgView);
                    imgViewRub.setVisibility(View.VISIBLE);
                    imgViewRub.setImageResource(R.drawable.img_get_clear);
                    timeAlarmTxt.setBackgroundResource(R.drawable.shape_bg_time);
                }else {
                    imgViewRub.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    // The progress is the share still left. With preset 50 and num 20, (50−20)/50
                    // = 0.6, which gives 60, and the text below reads 30 items left. The float
                    // cast stops integer division from turning this to 0.
                    progressBar.setProgress((int) (((data.getPreset_num() - data.getNum()) / (float) data.getPreset_num()) * 100));
                    // This drops the gray stroke set just before the branch, so only the sold-out
                    // case keeps it.
                    seckillLayout.setBackgroundResource(0);
                    leftNumTxt.setText("剩余" + (data.getPreset_num() - data.getNum()) +"件");
                    timeAlarmTxt.setText("马上抢");
                    timeAlarmTxt.setTextColor(mContext.getResources().getColor(R.color.white));
                    showRubIcon(timeAlarmTxt);
                    timeAlarmTxt.setBackgroundResource(R.drawable.shape_bg_alarm);

                    ImageLoader.loadImage(mContext, picUrl, R.drawable.goods_default, R.drawable.goods_default, imgView);
                }

            }
        }

        // The tag is hidden whenever priceTxt ended empty, which is why the no-price path clears
        // the text as well as hiding it.
        holder.setVisible(R.id.tv_price_tag,!CommonUtils.isEmpty(priceTxt.getText().toString()));

        if (labelEntity == null) {
            commLabelTxt.setVisibility(View.GONE);
            homeNewLabelTxt.setVisibility(View.GONE);
        }else {
            // label_2 equal to 1 alone controls the new-item label, independent of the common tag
            // below.
            int flag = labelEntity.getLabel_2();
            homeNewLabelTxt.setVisibility(flag == 1? View.VISIBLE : View.GONE);

            // 判断是否设置包邮的标签
            if (data != null && !CommonUtils.isEmpty(data.getPostage())) {
                commLabelTxt.setVisibility(View.VISIBLE);
                commLabelTxt.setText(CommonUtils2.decodeUrl(data.getPostage()));
                commLabelTxt.setBackgroundResource(R.drawable.common_tag_bg);
                commLabelTxt.setTextColor(mContext.getResources().getColor(R.color.sus_bg_color));

            } else {
                // 判断是否展示VIP标签
                if (labelEntity.getLabel_3() == 1) {
                    commLabelTxt.setVisibility(View.VISIBLE);
                    commLabelTxt.setText(mContext.getString(R.string.text_vip_price));
                    commLabelTxt.setBackgroundResource(R.drawable.bg_vip_price);
                    commLabelTxt.setTextColor(Color.WHITE);
                } else {
                    // 判断是否展示卖一标签
                    if (labelEntity.getLabel_4() == 1) {
                        commLabelTxt.setVisibility(View.VISIBLE);
                        commLabelTxt.setText(mContext.getString(R.string.goods_buy_sale));
                        commLabelTxt.setBackgroundResource(R.drawable.shape_bg_red);
                        commLabelTxt.setTextColor(Color.WHITE);
                    } else {
                        // 判断是否展示包邮标签
                        if (labelEntity.getLabel_1() == 1) {
                            commLabelTxt.setVisibility(View.VISIBLE);
                            commLabelTxt.setText(mContext.getString(R.string.goods_baoyou));
                            commLabelTxt.setBackgroundResource(R.drawable.bg_textview);
                            commLabelTxt.setTextColor(mContext.getResources().getColor(R.color.item_goods_price_gray_color));
                        } else {
                            commLabelTxt.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }



    }

    /**
     * 更新提醒状态
     *
     * */
    private void updateRemindState(DataEntity entity,TextView alarmTxt) {
        // The pref key is the pid as a string. -1 means no toggle has been stored for this goods.
        int remindState = ConfigPrefs.getInt(mContext,entity.getPid()+"",-1);
        // With nothing stored, the text set by the caller stays, and tag 1 makes the next click
        // set a reminder.
        if (remindState  == -1) {
            alarmTxt.setTag(1);
            return;
        }
        if (remindState == 1) {
            alarmTxt.setText("提醒我");
            alarmTxt.setTextColor(mContext.getResources().getColor(R.color.white));
            alarmTxt.setBackgroundResource(R.drawable.shape_bg_alarm);
        } else  if ( remindState == 0){
            alarmTxt.setTextColor(mContext.getResources().getColor(R.color.gray3));
            alarmTxt.setBackgroundResource(R.drawable.shape_bg_time);
            alarmTxt.setText("取消提醒");
        }
        // The stored 1 or 0 becomes the tag, so a click after a bind sends the opposite action.
        alarmTxt.setTag(remindState);
    }

    /**
     * 设置提醒状态
     *
     * */
    private void toggleRemind(final TextView alarmTxt, final String action, final String pid) {
        ShopApi requstApi = null;
        requstApi.setSeckillRemind(sourceId+"",pid,action, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject response) {
                // Only status "success" changes anything. Action "0" switches to the cancel look
                // and stores 0; action "1" restores the remind look and stores 1. Each stored
                // value matches what updateRemindState reads back on the next bind.
                String status = response.optString("status");
                if (status == null)return;
                if (status.equals("success")) {
                    if (action.equals("0")){
                        Toast.makeText(mContext, "商品设置提醒成功!", Toast.LENGTH_LONG).show();
                        alarmTxt.setBackgroundResource(R.drawable.shape_bg_time);
                        alarmTxt.setText("取消提醒");
                        alarmTxt.setTextColor(mContext.getResources().getColor(R.color.gray3));
                        ConfigPrefs.setInt(mContext,pid,Integer.parseInt(action));
                    }
                    else if (action.equals("1")) {
                        alarmTxt.setText("提醒我");
                        alarmTxt.setTextColor(mContext.getResources().getColor(R.color.white));

                        alarmTxt.setBackgroundResource(R.drawable.shape_bg_alarm);
                        Toast.makeText(mContext, "商品提醒已经取消!", Toast.LENGTH_LONG).show();
                        ConfigPrefs.setInt(mContext,pid,Integer.parseInt(action));
                    }
                    // The action String becomes the tag. The click handler's string conversion
                    // treats it the same as the Integer tag set on bind.
                    alarmTxt.setTag(action);
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                // Failure codes only show the message and leave the button, tag and pref
                // unchanged.
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * RecyclerView是否为空
     *
     * @return true：为空；反之false;
     */
    public boolean hasNoRecyclerView() {
        // This is true until the adapter has been attached to a RecyclerView.
        return getRecyclerView() == null;
    }

    @Override
    public int getLoadMoreViewCount() {
        // An empty list with showEmptyView set reports one load-more view. Otherwise the base
        // adapter's count is used.
        if (mData.size() == 0 && this.showEmptyView) {
            return 1;
        } else {
            return super.getLoadMoreViewCount();
        }
    }

    /**
     * Puts the rub icon at the right of the text with 5px padding, using the drawable's minimum
     * size as its bounds.
     */
    private void showRubIcon(TextView include) {


        Drawable rub = mContext.getResources().getDrawable(R.drawable.icon_rub);
        rub.setBounds(0, 0, rub.getMinimumWidth(), rub.getMinimumHeight());//必须设置图片大小，否则不显示
        include.setCompoundDrawablePadding(5);
        include.setCompoundDrawables(null, null, rub, null);
    }
}
