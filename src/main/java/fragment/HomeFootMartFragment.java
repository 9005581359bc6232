/*
 * Shows locally stored browsing-history records (FootMarkBean rows read through LitePal's
 * DataSupport) newest first in a vertical recycler list, with an empty-state layout when there are
 * none. readArguments loads and reverses the rows and builds the adapter, initViews attaches that
 * adapter to the list, and onResume reloads the rows from storage on every resume. Each record's
 * saveValue holds JSON for a DataEntity whose select flag drives multi-select, and setSelectMode,
 * selectAll, hasSelected and deleteSelected all parse and rewrite that JSON. Deleting by long
 * press, by selection or by clearing everything removes rows in storage and then refreshes the
 * list and the empty layout. newInstance hands out one static instance, which onDetach drops.
 */
package fragment;

import adapter.FootMarkAdapter;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.DateUtils;
import common.JsonUtils;

import java.util.Collections;
import java.util.List;

import javaBean.DataEntity;
import javaBean.FootMarkBean;

import org.litepal.crud.DataSupport;

import ui.main.MainActivity;

import widget.XgLinearLayoutManager;
import widget.XgRecyclerView;

/**
 * Serves as the adapter's long-click and selection listener and as the click handler for the
 * go-home view that ButterKnife binds.
 */
public class HomeFootMartFragment extends BaseFragment implements FootMarkAdapter.LongClickListener, FootMarkAdapter.SelectListener, View.OnClickListener {
    /**
     * Held statically so newInstance returns the same fragment while it stays attached.
     */
    private static HomeFootMartFragment instance;
    XgRecyclerView recyclerView;
    RelativeLayout emptyLayout;
    XgLinearLayoutManager layoutManager;
    /**
     * Rows in display order, newest first; the field is replaced by a fresh list after each reload
     * from storage.
     */
    List<FootMarkBean> footMarks;
    FootMarkAdapter adapter;
    public static HomeFootMartFragment newInstance() {
        if (instance==null){
            instance=new HomeFootMartFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_foot_mark;
    }

    @Override
    public void onRevisit() {

    }

    @Override
    protected void onLastPage() {

    }

    @Override
    public void readArguments() {
        // findAll returns rows in storage order; reversing puts the most recently saved record
        // first, and the day-group flags are then computed on that reversed order.
        footMarks = DataSupport.findAll(FootMarkBean.class);
        if (footMarks!=null){
            Collections.reverse(footMarks);
            updateFirstFlags(footMarks,true);
        }


        CommonUtils.log('i',"jimmy------init---FootMartFragment");

        // initViews attaches this adapter to the recycler view, so it must exist before that call.
        adapter = new FootMarkAdapter(getActivity(), footMarks);
        adapter.setLongClickListener(this);
        adapter.setSelectListener(this);
    }

    @Override
    protected void onLazyLoad() {
    }

    @Override
    public void onResume(){
        super.onResume();
        CommonUtils.log('i',"onResume--2");

        if(recyclerView == null){
            CommonUtils.log('i',"onResume-mRecyclerview-2");
        }
        // Reloads on every resume so rows added or removed since the last load show up; this path
        // hides the empty layout when rows exist but never shows it.
        footMarks = DataSupport.findAll(FootMarkBean.class);
        if (footMarks!=null&&footMarks.size()>0){
            emptyLayout.setVisibility(View.GONE);
            Collections.reverse(footMarks);
            updateFirstFlags(footMarks,true);
        }

        if (adapter!=null){
            // The adapter's old list is emptied before its reference is switched to the freshly
            // loaded list, and then the whole list is redrawn.
            adapter.footMarks.clear();
            adapter.footMarks = footMarks;
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        // Message 22 is posted by showClearDialog after every row has been deleted.
        switch (msg.what){
            case 22:
                emptyLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
    @Override
    public void initViews(View contentView) {
        CommonUtils.log('i',"jimmy------initView---FootMartFragment");

        emptyLayout=(RelativeLayout)contentView.findViewById(R.id.rl_empty);
        recyclerView = (XgRecyclerView)contentView.findViewById(R.id.listView_goods);
        layoutManager = new XgLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The empty layout appears only for a loaded list with no rows; a null list leaves it
        // hidden.
        if (footMarks!=null&&footMarks.size()<=0){
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the confirm dialog; position indexes footMarks as it stands when the confirm button is
     * tapped.
     */
    @Override
    public void onItemLongClick(final int position) {
        showDialogLayout(R.layout.dialog_delete);
        TextView tv_title= (TextView) dialog.findViewById(R.id.tv_title);
        tv_title.setText("确定删除此记录？");
        dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This removes every stored row that shares this source_id, and the in-memory list
                // is then reloaded from storage so it matches what remains.
                DataSupport.deleteAll(FootMarkBean.class, "source_id = ? ",footMarks.get(position).getSource_id());
                footMarks = DataSupport.findAll(FootMarkBean.class);
                Collections.reverse(footMarks);
                if (footMarks!=null&&footMarks.size()>0){
                    updateFirstFlags(footMarks,true);
                }
                // The adapter is pointed at the reloaded list, and the empty layout is shown once
                // no rows remain.
                adapter.footMarks=footMarks;
                adapter.notifyDataSetChanged();
                if (adapter!=null&&adapter.footMarks.size()<=0){
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /** Flags each record with 1 when it starts a new group, 2 when it shares the previous record's day. */
    public static void updateFirstFlags(List<FootMarkBean> footlist, boolean isTrace) {
        // Each record is compared with the one just before it in list order. For example, save
        // times of day A, day A, day B give flags 1, 2, 1. The first record is set to 1 only when
        // isTrace is true; with false it keeps its current flag. An empty list is left untouched.
        if (footlist.size() > 0) {
            if (isTrace) {
                footlist.get(0).setIsFirst(1);
            }
            for (int i = 1; i < footlist.size(); i++) {
                long beforTime = footlist.get(i).getSaveTime();
                long afterTime = footlist.get(i - 1).getSaveTime();

                if (DateUtils.isSameDay(beforTime, afterTime)) {
                    footlist.get(i).setIsFirst(2);
                } else {
                    footlist.get(i).setIsFirst(1);
                }
            }
        }
    }

    /**
     * Switches the adapter between normal and selection display, then clears every record's select
     * flag. It parses each saveValue into a DataEntity, sets select to false and writes the JSON
     * back, so a new selection starts empty. These changes stay in memory; nothing is written to
     * storage here.
     */
    public void setSelectMode(boolean mode){
        if (adapter!=null){
            adapter.selectMode=mode;
            adapter.notifyDataSetChanged();
        }
        if (footMarks!=null&&footMarks.size()>0){
            for (int i = 0; i < footMarks.size(); i++) {
                DataEntity dataEntity=JsonUtils.parseObject(footMarks.get(i).getSaveValue(),DataEntity.class);
                dataEntity.setSelect(false);
                footMarks.get(i).setSaveValue(JsonUtils.toJsonWithoutEmpty(dataEntity));
            }
        }

    }
    /**
     * Sets every record's select flag to mode through the same JSON round trip, then redraws the
     * list so the check marks match.
     */
    public void selectAll(boolean mode){
        if (footMarks!=null&&footMarks.size()>0){
            for (int i = 0; i < footMarks.size(); i++) {
                DataEntity dataEntity=JsonUtils.parseObject(footMarks.get(i).getSaveValue(),DataEntity.class);
                dataEntity.setSelect(mode);
                footMarks.get(i).setSaveValue(JsonUtils.toJsonWithoutEmpty(dataEntity));
            }
        }
        adapter.notifyDataSetChanged();
    }
    /**
     * The confirm button calls deleteAll on FootMarkBean, empties the in-memory list, leaves
     * selection mode and shows the empty layout. It also posts message 22 to uiHandler, so
     * onMessage shows the same layout again.
     */
    public void showClearDialog(){
        showDialogLayout(R.layout.dialog_delete);
        dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

              DataSupport.deleteAll(FootMarkBean.class, "");
                footMarks.clear();
                // Selection mode is turned off so the emptied list is drawn in normal mode.
                adapter.selectMode=false;
                adapter.notifyDataSetChanged();
                emptyLayout.setVisibility(View.VISIBLE);
                Message msg=new Message();
                msg.what=22;
                uiHandler.sendMessage(msg);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Returns false only for a loaded list with no rows; a null list counts as showable.
     */
    public boolean shouldShowList(){
        if (footMarks!=null&&footMarks.size()<=0){
            return false;
        }
        return true;
    }
    /**
     * Opens the confirm dialog only when at least one record is selected; otherwise it shows a
     * short toast instead.
     */
    public void deleteSelected(){
        if (hasSelected()){
            showDialogLayout(R.layout.dialog_delete);
            dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Like the long-press path, each selected record deletes every stored row with
                    // its source_id. The list is then reloaded and regrouped rather than edited in
                    // place.
                    for (int i = 0; i < footMarks.size(); i++) {
                        DataEntity dataEntity= JsonUtils.parseObject(footMarks.get(i).getSaveValue(),DataEntity.class);
                        if (dataEntity.isSelect()){
                            DataSupport.deleteAll(FootMarkBean.class, "source_id = ? ",footMarks.get(i).getSource_id());
                        }
                    }
                    footMarks.clear();
                    footMarks = DataSupport.findAll(FootMarkBean.class);
                    Collections.reverse(footMarks);
                    if (footMarks!=null&&footMarks.size()>0){
                        updateFirstFlags(footMarks,true);
                    }
                    adapter.footMarks=footMarks;
                    adapter.notifyDataSetChanged();
                    if (adapter!=null&&adapter.footMarks.size()<=0){
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }else {
            Toast.makeText(activity, "请选择您要删除的宝贝", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Stops at the first record whose parsed DataEntity is selected; a null or empty list gives
     * false.
     */
    public boolean hasSelected(){
        boolean hasSelect=false;
        if (footMarks!=null&&footMarks.size()>0){
            for (int i = 0; i < footMarks.size(); i++) {
                DataEntity dataEntity= JsonUtils.parseObject(footMarks.get(i).getSaveValue(),DataEntity.class);
                if (dataEntity.isSelect()){
                    hasSelect=true;
                    break;
                }
            }
        }
        return hasSelect;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Dropping the static reference lets newInstance build a new fragment later.
        if(activity != null)
            activity = null;
        if(instance != null)
            instance = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog that is still open, then drops the adapter; onResume and setSelectMode
        // check the adapter for null before using it.
        dismissDialog();

        adapter = null;
    }

    /**
     * Tells MainActivity through setHomeCollectionRefreshing whether every record in the given
     * list is selected. It passes false at the first unselected record and true only if all of
     * them are selected. A null or empty list makes no call, and the host activity must be a
     * MainActivity for the cast to succeed.
     */
    @Override
    public void onSelectionChanged(int pos,List<FootMarkBean> footMarks) {
        MainActivity activity= (MainActivity) getActivity();
        if (footMarks!=null&&footMarks.size()>0){
            for (int i = 0; i < footMarks.size(); i++) {
                DataEntity dataEntity=JsonUtils.parseObject(footMarks.get(i).getSaveValue(),DataEntity.class);
                if (!dataEntity.isSelect()){
                    activity.setHomeCollectionRefreshing(false);
                    footMarks.get(i).setSaveValue(JsonUtils.toJsonWithoutEmpty(dataEntity));
                    return;
                }
            }
            activity.setHomeCollectionRefreshing(true);
        }
    }

    /**
     * For the go-home view, broadcasts the selete_tags action and then finishes the host activity.
     */
    @OnClick
    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.tv_go_home:
                Intent intent=new Intent();
                intent.setAction("selete_tags");
                getActivity().sendBroadcast(intent);
                getActivity().finish();
                break;
        }
    }
}
