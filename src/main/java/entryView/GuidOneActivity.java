/*
 * Lets the user pick one of four identities and one of five age groups, and restores earlier
 * choices from ConfigPrefs. Selection state lives in isSelect, isSelectAge, identityIndex and
 * ageIndex. Every change calls sendSelectionState, which posts message 14 so that onHandleMessage
 * shows the age rows and the next button. The flowType extra decides whether the next step opens
 * GuidTwoActivity with the choices or saves them through CommonUtils.saveGuideInfo.
 */
package entryView;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import adapter.GuidAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wang.avi.AVLoadingIndicatorView;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;

import entryView.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javaBean.GuidBean;

import widget.XgGridLayoutManager;

public class GuidOneActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_identity)
    RecyclerView mRecyclerView;
    @BindView(R.id.av_loading)
    AVLoadingIndicatorView av_loading;
    @BindView(R.id.layout_head_title)
    RelativeLayout layout_head_title;
    @BindView(R.id.below)
    RelativeLayout below;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.ll_age1)
    LinearLayout ll_age1;
    @BindView(R.id.tv_age1)
    TextView tv_age1;
    @BindView(R.id.tv_age2)
    TextView tv_age2;
    @BindView(R.id.tv_age3)
    TextView tv_age3;
    @BindView(R.id.tv_age4)
    TextView tv_age4;
    @BindView(R.id.tv_age5)
    TextView tv_age5;
    List<GuidBean> guidBeans = new ArrayList<>();
    /**
     * images_src and des_str are parallel arrays and need the same length, because initViews
     * indexes des_str inside the images_src loop.
     */
    private int[] images_src = new int[]{R.drawable.img_women, R.drawable.img_student,
            R.drawable.img_shuai, R.drawable.img_hot_mother};
    private String[] des_str = new String[]{"职业女性", "在校学生", "帅哥", "辣妈"};
    /**
     * Five labels, one for each age TextView in order; ageIndex is a 1-based position into this
     * array.
     */
    private String[] ages = new String[]{"70后", "80后", "90后", "00后", "其他"};
    /**
     * Position of the last tapped identity item; -1 means none, so the first tap always takes the
     * clear-and-select path in onItemClick.
     */
    private int RESULT = -1;
    private boolean isSelect = false;
    private boolean isSelectAge = false;
    /**
     * identityIndex and ageIndex are 1-based and match the bean ids and the age order; 0 means
     * nothing is chosen.
     */
    int identityIndex , ageIndex;
    int flowType = 0;//为0时跳转到下一步引导页，否则直接保存
    String identityLabel="" ,ageLabel="";

    @Override
    protected void initViews() {
        CommonUtils.log('i',"initViews----");
        flowType = getIntent().getIntExtra("EDITOR_PROFILE", 0);
        // In flowType 0 the header is hidden and skip is shown; any other value shows the header
        // with its title and hides skip.
        if (flowType == 0) {
            layout_head_title.setVisibility(View.GONE);
            tv_skip.setVisibility(View.VISIBLE);
        } else {
            layout_head_title.setVisibility(View.VISIBLE);
            text_title.setText("我的身份");
            tv_skip.setVisibility(View.GONE);
        }
        for (int i = 0; i < images_src.length; i++) {
            GuidBean bean = new GuidBean();
            bean.setImg_id(images_src[i]);
            bean.setTitle(des_str[i]);
            // Bean ids run from "1" to "4" in array order, which is what the saved identity is
            // matched against.
            bean.setId(String.valueOf(i + 1));
            guidBeans.add(bean);
        }
        TextView[] ageViews = {tv_age1, tv_age2, tv_age3, tv_age4, tv_age5};
        for (int i = 0; i < ageViews.length; i++) {
            ageViews[i].setText(ages[i]);
        }
        // 恢复已保存的身份和年龄
        String identity = ConfigPrefs.getString(this, "identity", "");
        String age = ConfigPrefs.getString(this, "age", "");
        // Restores saved choices by matching the stored strings to ids: for example, identity "3"
        // selects the third bean and sets identityIndex 3 and RESULT 2, and age "2" selects
        // tv_age2 with ageIndex 2. Stored values that match no id leave the defaults.
        for (GuidBean bean : guidBeans) {
            if (bean.getId().equals(identity)) {
                bean.setSelect(true);
                isSelect = true;
                identityIndex = Integer.parseInt(identity);
                RESULT = identityIndex - 1;
            }
        }
        for (int i = 0; i < ageViews.length; i++) {
            if (String.valueOf(i + 1).equals(age)) {
                ageViews[i].setSelected(true);
                isSelectAge = true;
                ageIndex = i + 1;
            }
        }
        mRecyclerView.setLayoutManager(new XgGridLayoutManager(this, 2));
        GuidAdapter adapter = new GuidAdapter(R.layout.item_guid, guidBeans, 0);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Posts the restored state so the age rows and the next button reflect it once the handler
        // runs.
        sendSelectionState();
    }

    @Override
    protected void initDatas() {
        super.initDatas();

    }


    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Reads the bundle snapshot rather than the fields. The age rows are made visible once an
        // identity is selected but are never hidden again, and the next button appears with the
        // active background only when both choices are made.
        if (msg.what == 14){
            Bundle bundle = msg.getData();
            boolean isSelect = bundle.getBoolean("isSelect");
            boolean isSelectAge = bundle.getBoolean("isSelectAge");
            if (isSelect) {
                ll_age.setVisibility(View.VISIBLE);
                ll_age1.setVisibility(View.VISIBLE);
                below.setVisibility(View.VISIBLE);
            }
            if (isSelect == true&&isSelectAge == true) {
                tv_next.setVisibility(View.VISIBLE);
                tv_next.setBackground(getResources().getDrawable(R.drawable.text_next_bgs));
                tv_next.setTextColor(getResources().getColor(R.color.white));
            } else  {
                tv_next.setVisibility(View.GONE);
            }
        }
     }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // Each age case selects its own view, clears the other four and records its 1-based
            // index, so at most one age is selected at a time.
            case R.id.tv_age1:
                tv_age1.setSelected(true);
                ageIndex = 1;
                isSelectAge = true;
                tv_age2.setSelected(false);
                tv_age3.setSelected(false);
                tv_age4.setSelected(false);
                tv_age5.setSelected(false);
                sendSelectionState();
                break;
            case R.id.tv_age2:
                tv_age2.setSelected(true);
                ageIndex = 2;
                isSelectAge = true;
                tv_age1.setSelected(false);
                tv_age3.setSelected(false);
                tv_age4.setSelected(false);
                tv_age5.setSelected(false);
                sendSelectionState();

                break;
            case R.id.tv_age3:
                tv_age3.setSelected(true);
                ageIndex = 3;
                isSelectAge = true;
                tv_age2.setSelected(false);
                tv_age1.setSelected(false);
                tv_age4.setSelected(false);
                tv_age5.setSelected(false);
                sendSelectionState();
                break;
            case R.id.tv_age4:
                tv_age4.setSelected(true);
                ageIndex = 4;
                isSelectAge = true;
                tv_age2.setSelected(false);
                tv_age3.setSelected(false);
                tv_age1.setSelected(false);
                tv_age5.setSelected(false);
                sendSelectionState();
                break;
            case R.id.tv_age5:
                tv_age5.setSelected(true);
                ageIndex = 5;
                isSelectAge = true;
                tv_age2.setSelected(false);
                tv_age3.setSelected(false);
                tv_age4.setSelected(false);
                tv_age1.setSelected(false);
                sendSelectionState();
                break;
            case R.id.tv_next_step:
                // The toast appears only when neither choice is made. With flowType 0, both
                // indexes go to GuidTwoActivity as strings and this screen finishes; otherwise
                // they are saved directly.
                if(!isSelect &&!isSelectAge){
                    Toast.makeText(this,"尚未选择身份",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(flowType == 0){
                    startActivity(new Intent(GuidOneActivity.this,GuidTwoActivity.class).putExtra("identity",identityIndex+"").putExtra("age",ageIndex+""));
                    finish();
                }else {
                    CommonUtils.saveGuideInfo(identityIndex+"",ageIndex+"","",GuidOneActivity.this);
                }




                break;
            case R.id.tv_skip:

                break;
            default:
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_guid_one;
    }



    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the same item again toggles it and refreshes only that row, while tapping
        // another item clears all, selects it and refreshes the whole list. For example, tapping
        // position 1 twice first selects it (identityIndex 2, isSelect true), then deselects it,
        // so isSelect becomes false and the next button hides while identityIndex stays 2.
        if (RESULT == position) {
            guidBeans.get(position).setSelect(!guidBeans.get(position).isSelect());
            adapter.notifyItemChanged(position);
        } else {
            clearSelection();
            guidBeans.get(position).setSelect(true);
            adapter.notifyDataSetChanged();
        }
        RESULT = position;
        isSelect = guidBeans.get(position).isSelect();
        identityIndex = position+1;
        sendSelectionState();
    }

    private void clearSelection(){

            for (GuidBean data : guidBeans) {
                data.setSelect(false);
            }

    }

    public void sendSelectionState(){
        // A fresh Message carries both flags in a Bundle with what set to 14; nothing is sent when
        // msgHandler is null.
        if (msgHandler != null){
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSelect",isSelect);
            bundle.putBoolean("isSelectAge",isSelectAge);
            msg.setData(bundle);
            msg.what = 14;
            msgHandler.sendMessage(msg);
        }
    }
}
