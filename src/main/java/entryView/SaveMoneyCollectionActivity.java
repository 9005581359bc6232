/*
 * Shows the user's collection list, fetched through ShopApi.getCartRows, in a pull-to-refresh list
 * with a checkbox. The checkbox switches between a reordered list that puts items with a save
 * amount first and the list in server order. initViews shows the loading overlay through message
 * 19, sets up the adapter and starts the first load, and each pull-to-refresh reloads the same
 * way. The JSON callback hides the overlay, ends the refresh and passes a parsed
 * CollectionListBean to showCollectionList, which fills positiveItems and allItems and shows one
 * of them according to the "save_cart" preference. onClick flips that preference and swaps the
 * adapter data, while onResume shows a notice bar from the "tb_cart_tip_2" preference that opens a
 * how-to-buy dialog when tapped.
 */
package entryView;

import adapter.TaoBaoCollectionAdapter;

import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;

import entryView.list.BaseListCartActivity;

import java.util.ArrayList;
import java.util.List;

import javaBean.CollectionListBean;
import javaBean.DataEntity;

import org.json.JSONException;
import org.json.JSONObject;

import api2.ShopApi;

import webview.MyWebView;

import widget.EndLoadMoreView;

import manage.AppNetworkManager;

public class SaveMoneyCollectionActivity extends BaseListCartActivity {
    @BindView(R.id.web_view)
    MyWebView mWebView;
    @BindView(R.id.rl_head_quan_num)
    RelativeLayout rl_head_quan_num;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.rl_tao_loading)
    RelativeLayout rl_tao_loading;
    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;
    @BindView(R.id.tv_tao_tips)
    TextView tv_tao_tips;
    /**
     * Shared by initViews, showCollectionList and onClick; its data is always one of the two lists
     * below.
     */
    private TaoBaoCollectionAdapter collectionAdapter;
    /**
     * Holds every fetched item reordered: items with a non-empty save amount other than "0" come
     * first, then the rest, each group in server order. It is shown while "save_cart" is true.
     */
    private List<DataEntity> positiveItems = new ArrayList<>();
    /**
     * Holds the fetched items in server order and is shown while "save_cart" is false; both lists
     * are cleared and refilled on each successful load.
     */
    private List<DataEntity> allItems = new ArrayList<>();
    private int pageNum = 1;
    private boolean isChecked = true;
    /**
     * Keeps the last non-empty bc_pid seen in onItemClick and is not reset, so a later item
     * without one is opened with the earlier value.
     */
    String bcPid = null;
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 18:
                if (mWebView != null) {
                    CommonUtils.log('i',"javascript---");
                    mWebView.scrollToBottom();
                }
                break;
            case 19:
                rl_tao_loading.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("收藏夹省钱");
        // The overlay appears once the handler runs, and both callbacks in loadCollection hide it
        // again whether the load succeeds or fails.
        msgHandler.sendEmptyMessage(19);
        // Created with no data; showCollectionList supplies a list through setNewData.
        collectionAdapter = new TaoBaoCollectionAdapter(R.layout.item_goods_view, null);
        collectionAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(collectionAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        EndLoadMoreView footView = new EndLoadMoreView();
        footView.setLoadEndText(getString(R.string.str_load_end_text));
        collectionAdapter.setLoadMoreView(footView);
        // Uses the same request as onRefreshBegin, so the first load and pull-to-refresh share one
        // path.
        loadCollection(2);
        CommonUtils.setHeightByRatio(rl_head_quan_num, 0.09333f, false, 0, 0, 0, 0);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so a tip stored while the screen was away is shown on return; a
        // null or empty value hides the notice bar.
        String notice = ConfigPrefs.getString(this, "tb_cart_tip_2", null);
        if (!CommonUtils.isEmpty(notice)) {
            rl_notice.setVisibility(View.VISIBLE);
            CommonUtils.setHeightByRatio(rl_notice, 0.08f, false, 0, 0, 0, 0);
            tv_tao_tips.setText(notice);
            tv_tao_tips.setSelected(true);
        } else rl_notice.setVisibility(View.GONE);
    }
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        loadCollection(2);
    }
    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (msgHandler != null) msgHandler.removeCallbacksAndMessages(this);
        if (img_loading != null) img_loading.clearAnimation();
    }

    /**
     * 获取收藏夹列表数据
     */
    public void loadCollection(int taokey) {
        // Both callbacks hide the overlay and end the pull-to-refresh, so neither an error nor a
        // non-success status leaves the spinner running. Only status "success" with a parseable
        // body reaches showCollectionList, and otherwise the lists keep their previous contents.
        ShopApi.getCartRows(taokey, new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject jsonObject) throws JSONException {
                rl_tao_loading.setVisibility(View.GONE);
                if (mPtrFrame != null) mPtrFrame.refreshComplete();
                String status = jsonObject.optString("status");
                if (status.equals("success")) {
                    CommonUtils.log('i', "getTaoCartListData--" + jsonObject.toString());
                    // The JSON is turned back into a string for parseObject; a null bean is
                    // ignored.
                    CollectionListBean collectionBean = JsonUtils.parseObject(jsonObject.toString(), CollectionListBean.class);

                    if (collectionBean != null) {
                        showCollectionList(collectionBean);
                    }
                }
            }

            @Override
            public void onCodeResult(String msg, int code) {
                rl_tao_loading.setVisibility(View.GONE);
                if (mPtrFrame != null) mPtrFrame.refreshComplete();
            }
        });
    }

    /**
     * 加载收藏夹列表
     */
    public void showCollectionList(CollectionListBean entity) {
        // A null outer result changes nothing: the lists and views keep their previous state.
        CollectionListBean.ResultBeanXX resultBean = entity.getResult();
        if (resultBean != null) {
            //清除list数据
            positiveItems.clear();
            allItems.clear();
            // A null or empty result shows the no-data view and hides the header, then notifies
            // the adapter of the cleared lists and stops.
            if (resultBean.getResult() == null || resultBean.getResult().size() <= 0) {
                rl_no_data.setVisibility(View.VISIBLE);
                rl_head_quan_num.setVisibility(View.GONE);
                collectionAdapter.notifyDataSetChanged();
                return;
            }
            // Two passes build the reordered list. For example, save amounts "5", "", "0", "3"
            // give positiveItems in the order "5", "3", "", "0". The test is a string comparison,
            // so a value like "0.00" counts as a save amount.
            for (int x=0;x<resultBean.getResult().size();x++) {
                if (!CommonUtils.isEmpty(resultBean.getResult().get(x).getSave_amount())&&!resultBean.getResult().get(x).getSave_amount().equals("0"))
                positiveItems.add(resultBean.getResult().get(x));
            }
            for (int x=0;x<resultBean.getResult().size();x++) {
                if (CommonUtils.isEmpty(resultBean.getResult().get(x).getSave_amount())||resultBean.getResult().get(x).getSave_amount().equals("0"))
                    positiveItems.add(resultBean.getResult().get(x));
            }

            rl_no_data.setVisibility(View.GONE);
            rl_head_quan_num.setVisibility(View.VISIBLE);
            // The checkbox image and the list shown follow the stored "save_cart" value, which is
            // true when unset.
            boolean saveCart = ConfigPrefs.getBoolean(this, "save_cart", true);
            if (saveCart) {
                img_check.setBackgroundResource(R.drawable.checkbox2);
            } else {
                img_check.setBackgroundResource(R.drawable.checkbox1);
            }
            // An empty tip keeps the header's previous text.
            if (!CommonUtils.isEmpty(resultBean.getTip())) tv_tips.setText(resultBean.getTip());
            // allItems takes the server order after both passes, so the two lists hold the same
            // items in different orders.
            allItems.addAll(resultBean.getResult());
            if (!saveCart) {
                collectionAdapter.setNewData(allItems);
            } else {
                collectionAdapter.setNewData(positiveItems);
            }
        }
    }
    @Override
    @OnClick
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.rl_check://选中时，返利额的item排在前面
                // Reads the stored value and applies the opposite one; each branch changes the
                // list, the checkbox image and the preference together.
                boolean saveCart = ConfigPrefs.getBoolean(this, "save_cart", true);
                if (!saveCart) {
                    collectionAdapter.setNewData(positiveItems);
                    // When positiveItems is empty, the adapter is still emptied and the no-data
                    // view is shown, but the checkbox and the preference stay false, so the next
                    // tap tries again.
                    if (positiveItems.size() <= 0) {
                        rl_no_data.setVisibility(View.VISIBLE);
                        return;
                    }
                    img_check.setBackgroundResource(R.drawable.checkbox2);
                    ConfigPrefs.setBoolean(this, "save_cart", true);
                } else {
                    collectionAdapter.setNewData(allItems);
                    img_check.setBackgroundResource(R.drawable.checkbox1);
                    ConfigPrefs.setBoolean(this, "save_cart", false);
                }
                isChecked=!isChecked;
                CommonUtils.log('i', "isChecked--" + isChecked+"--mAdapter.getData()--"+collectionAdapter.getData().size());
                break;
            case R.id.rl_notice:
                showTipDialog();
        }
    }

    /**
     * 怎么购买提示弹窗
     */
    private void showTipDialog() {
        // The content is set and the dialog shown before its views are looked up. Both texts come
        // from preferences with built-in defaults.
        onInitDialog(true);
        currentDialog.setCanceledOnTouchOutside(true);
        currentDialog.setContentView(R.layout.dialog_tips);
        currentDialog.show();
        String title = ConfigPrefs.getString(this, "tip_title", "您可通过省钱购买直接下单。想一次买多个商品需4步.");
        ((TextView) (currentDialog.findViewById(R.id.tv_title))).setText(title);
        // The stored content marks line breaks with "*$*"; for example "1 a*$*2 b" is shown as two
        // lines.
        String content = ConfigPrefs.getString(this, "tip_content", "1 点击“省钱购买”；*$*2 点击“领券+返利购买” ；*$*3 领券(如果有)；*$*4 对所有要买商品重复上述3步操作后在淘宝购物车选中下单即可！");
        ((TextView) (currentDialog.findViewById(R.id.tv_content))).setText(content.replace("*$*", "\n"));
        RelativeLayout rl_body = (RelativeLayout) currentDialog.findViewById(R.id.rl_body);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_body.getLayoutParams();
        // The dialog body is two thirds of AppNetworkManager.screenWidth wide.
        layoutParams.width = (int) (AppNetworkManager.screenWidth * 0.666667d);
        // For example, a screenWidth of 1080 gives 720.0004, which the cast truncates to 720.
        rl_body.setLayoutParams(layoutParams);
        // The close button dismisses the dialog; tapping outside also dismisses it because of
        // setCanceledOnTouchOutside.
        final RelativeLayout rl_close = (RelativeLayout) currentDialog.findViewById(R.id.rl_close);
        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentDialog.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // The item is taken from the adapter's current data, so the position matches whichever
        // list is shown.
        DataEntity entity = (DataEntity) adapter.getData().get(position);
        if (!CommonUtils.isEmpty(entity.getBc_pid())) bcPid=entity.getBc_pid();
        ItemJumper.openEntryItem(this, entity, null, bcPid);
    }
}
