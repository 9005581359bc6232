/*
 * Lets the user pick favourite goods categories from a grid of twelve tiles and submits the chosen
 * ids. initViews builds one GuidBean per index of three parallel arrays, marks the beans whose ids
 * were saved under the "hobby" preference, then hands the list to the adapter. Each tile tap flips
 * that bean's flag and recomputes hasSelection; updateNextButton posts message 15, and
 * onHandleMessage shows or hides the next button from it. The next button joins the selected ids
 * and passes them to CommonUtils, calling updateHobby or saveGuideInfo depending on the
 * EDITOR_HOBBY extra.
 */
package entryView;

import adapter.GuidAdapter;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;

import entryView.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javaBean.GuidBean;

import widget.XgGridLayoutManager;

/**
 * 引导页面
 */
public class GuidTwoActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.gird_item)
    RecyclerView mRecyclerView;

    private GuidAdapter adapter;

    @BindView(R.id.tv_next_steps)
    TextView tv_next;

    List<GuidBean> guidBeans = new ArrayList<>();

    /**
     * imageIds, hobbyNames and hobbyIds are parallel: index i gives one tile's picture, label and
     * id, so they must stay in the same order. The build loop runs over imageIds, so the other two
     * arrays need at least as many entries.
     */
    private int[] imageIds = {
            R.drawable.img_001, R.drawable.img_002, R.drawable.img_003,
            R.drawable.img_004, R.drawable.img_005, R.drawable.img_006,
            R.drawable.img_007, R.drawable.img_008, R.drawable.img_009,
            R.drawable.img_010, R.drawable.img_011, R.drawable.img_012
    };

    private String[] hobbyNames = {
            "女装", "美妆", "百货",
            "母婴", "鞋包", "配饰",
            "内衣", "居家", "电器",
            "男装", "食品", "运动"
    };

    private String[] hobbyIds = {
            "3", "25", "38",
            "19", "9", "5",
            "4", "16", "13",
            "2", "22", "32"
    };

    private int lastSelected = -1;
    // 是否有选中的兴趣点
    private boolean hasSelection = false;
    // 兴趣
    private String hobbyText = "";
    // 选中的兴趣 id
    private StringBuilder selectedIds = new StringBuilder();

    private XgGridLayoutManager layoutManager;// 网格布局管理器
    int editorHobby = 0; // 判断是否是修改兴趣进来的
    @BindView(R.id.layout_head_title)
    RelativeLayout layout_head_title;
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.text_title)
    TextView text_title;
    private String identity ;
    private String age ;

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // EDITOR_HOBBY defaults to 0 when absent, which selects the first-run layout: no header
        // bar and skip shown. Any other value shows the header with its title and hides skip.
        editorHobby = intent.getIntExtra("EDITOR_HOBBY", 0);
        if (editorHobby == 0) {
            layout_head_title.setVisibility(View.GONE);
            tv_skip.setVisibility(View.VISIBLE);
        } else {
            layout_head_title.setVisibility(View.VISIBLE);
            text_title.setText("喜欢的商品");
            tv_skip.setVisibility(View.GONE);

        }

        for (int i = 0; i < imageIds.length; i++) {
            GuidBean bean = new GuidBean();
            bean.setImg_id(imageIds[i]);
            bean.setTitle(hobbyNames[i]);
            bean.setId(hobbyIds[i]);
            bean.setSelect(false);
            guidBeans.add(bean);
        }
        // Both extras are null if the caller did not supply them. onClick uses them only on the
        // first-run path.
        identity= intent.getStringExtra("identity");
        age= intent.getStringExtra("age");

        mRecyclerView.setHasFixedSize(true);
        layoutManager = new XgGridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        // 恢复已选中的项
        restoreSelection();

        // The adapter is created after restoreSelection, so the beans it receives already carry
        // their saved flags.
        adapter = new GuidAdapter(R.layout.item_guid, guidBeans, 0);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * 恢复已选中的项
     */
    private void restoreSelection() {
        // "-1" is the default that means nothing is stored. A stored "3,25," splits to ["3", "25"]
        // because split drops trailing empty strings, so the beans with ids 3 and 25 become
        // selected.
        String hobby = ConfigPrefs.getString(this, "hobby", "-1");
        if (!hobby.equals("-1")) {
            String[] hobbys = hobby.split(",");
            if (hobbys == null || hobbys.length == 0) return;
            int len = hobbys.length;

            for (GuidBean b : guidBeans) {
                for (int i = 0; i < len; i++) {
                    if (b.getId().equals(hobbys[i])) {
                        b.setSelect(true);
                        hasSelection = true;
                        // Posts one message per matched id, and every one of them carries the
                        // value true.
                        updateNextButton();
                    }
                }
            }
        }
    }

    @Override
    protected void onHandleMessage(Message message) {
        super.onHandleMessage(message);
        // 15 is the what value that updateNextButton posts, and obj carries the current
        // hasSelection as a Boolean.
        if (message.what == 15) {
            boolean has = (boolean) message.obj;
            if (has) {
                tv_next.setVisibility(View.VISIBLE);
                tv_next.setBackground(getResources().getDrawable(R.drawable.text_next_bg));
                tv_next.setTextColor(getResources().getColor(R.color.white));
            } else {
                tv_next.setVisibility(View.GONE);
            }
        }
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next_steps:
                boolean isSelected = hasSelection;
                if (!isSelected) {
                    Toast.makeText(GuidTwoActivity.this, "尚未选择感兴趣的点！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cleared first so that repeated clicks do not append the same ids again.
                selectedIds.setLength(0);
                for (int i = 0; i < guidBeans.size(); i++) {
                    if (guidBeans.get(i).isSelect()) {
                        selectedIds.append(guidBeans.get(i).getId() + ",");
                    }
                }
                // Editing mode takes identity and age from saved preferences, while the first-run
                // path uses the values passed in the intent.
                if(editorHobby != 0){
                    CommonUtils.updateHobby(ConfigPrefs.getString(this, "identity", ""),ConfigPrefs.getString(this, "age", ""),selectedIds.toString(),GuidTwoActivity.this);
                } else {
                    CommonUtils.saveGuideInfo(identity, age, selectedIds.toString(), GuidTwoActivity.this);
                }

                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        guidBeans.get(position).setSelect(!guidBeans.get(position).isSelect());
        adapter.notifyItemChanged(position);

        // Any selected bean sets hasSelection and returns early; only a scan that finds none
        // leaves the flag false. Example: beans 0 and 4 are selected and the user taps 0. Index 0
        // is now false, indexes 1 to 3 are false and index 4 is true, so the button stays. When
        // nothing is left selected, the loop ends and updateNextButton hides the button.
        for (int i = 0; i < guidBeans.size(); i++) {
            if (guidBeans.get(i).isSelect()) {
                hasSelection = true;
                updateNextButton();
                return;
            } else {
                hasSelection = false;
            }
        }
        Log.i("devlog", "isSelect===" + hasSelection);
        updateNextButton();
    }

    /**
     * 更新下一步 - 按钮
     */
    public void updateNextButton() {
        // If msgHandler is null, no update is posted and the button keeps its current state.
        if (null != msgHandler) {
            Message message = new Message();
            message.obj = hasSelection;
            message.what = 15;
            msgHandler.sendMessage(message);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guid_two;
    }
}
