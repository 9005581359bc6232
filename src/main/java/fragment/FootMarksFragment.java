/*
 * Lists the locally stored FootMarkBean records in the reverse of the order findAll returns, each
 * flagged by markFirstItems as starting a day or not, with an empty view when none exist. A long
 * press asks for confirmation, then deletes the item from the database and the list and regroups
 * the rest. Adapter selection changes tell the host CollectionActivity whether every item is
 * selected, and the go-home button broadcasts the "selete_tags" action and finishes the activity.
 */
package fragment;

import adapter.FootMarkAdapter;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.CommonUtils2;
import common.JsonUtils;

import entryView.CollectionActivity;

import java.util.Collections;
import java.util.List;

import javaBean.DataEntity;
import javaBean.FootMarkBean;

import org.litepal.crud.DataSupport;

import widget.XgLinearLayoutManager;
import widget.XgRecyclerView;

public class FootMarksFragment extends fragment.base.BaseFragment implements FootMarkAdapter.LongClickListener, FootMarkAdapter.SelectListener,
        View.OnClickListener {
        private static FootMarksFragment instance;
        XgRecyclerView recyclerView;
        XgLinearLayoutManager layoutManager;
        List<FootMarkBean> footMarks;
        FootMarkAdapter adapter;
        RelativeLayout emptyView;

        @Override
        @OnClick(R.id.tv_go_home)
        public void onClick(View view) {
                // Bound to tv_go_home by FootMarksFragment_ViewBinding through a debouncing
                // listener.
                if (view.getId() == R.id.tv_go_home) {
                        Intent intent = new Intent();
                        intent.setAction("selete_tags");
                        getActivity().sendBroadcast(intent);
                        getActivity().finish();
                }
        }

        @Override
        public int getLayoutId() {
                return R.layout.activity_foot_mark;
        }

        @Override
        public void initViews(View view) {
                // 找到控件
                emptyView = (RelativeLayout) view.findViewById(R.id.rl_empty);
                recyclerView = (XgRecyclerView) view.findViewById(R.id.listView_goods);
                layoutManager = new XgLinearLayoutManager(getActivity());
                layoutManager.setOrientation(XgLinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                // 获取足迹数据
                footMarks = DataSupport.findAll(FootMarkBean.class);
                if (footMarks != null) {
                        Collections.reverse(footMarks);
                        markFirstItems(footMarks, true);
                }

                // 判断是否显示空页面
                if (footMarks != null && footMarks.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                }
                CommonUtils.log('i', "jimmy------init---FootMartFragment");
                adapter = new FootMarkAdapter(getActivity(), footMarks);
                // 点击事件长按事件
                adapter.setLongClickListener(this);
                adapter.setSelectListener(this);
                recyclerView.setAdapter(adapter);
        }

        @Override
        public void onDetach() {
                super.onDetach();
                if (activity != null) {
                        activity = null;
                }
                if (instance != null) {
                        instance = null;
                }
        }

        @Override
        public void onDestroy() {
                super.onDestroy();
                dismissDialog();
                // Release the resources
                adapter = null;
        }

        @Override
        public void onItemLongClick(final int position) {
                showDialogWithLayout(R.layout.dialog_delete);
                ((TextView) dialog.findViewById(R.id.tv_title)).setText("确定删除此记录？");
                dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // 从数据库中删除数据
                                DataSupport.deleteAll(FootMarkBean.class, "goodsId = ? ", footMarks.get(position).getSource_id());
                                footMarks.remove(position);
                                if (footMarks != null && footMarks.size() > 0) {
                                        // Regrouping is needed because neighbours change: with two
                                        // same-day items flagged 1 and 2, deleting the first would
                                        // leave the survivor flagged 2 without this call.
                                        markFirstItems(footMarks, true);
                                }

                                // 判断是否显示空页面
                                if (footMarks != null && footMarks.size() <= 0) {
                                        emptyView.setVisibility(View.VISIBLE);
                                }

                                adapter.notifyDataSetChanged();
                                dialog.dismiss();
                        }
                });
                dialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dialog.dismiss();
                        }
                });
        }

        /**
         * 显示日期分类信息--true类上显示不显示的
         */
        public static void markFirstItems(List<FootMarkBean> datas, boolean isGoneDateClass) {
                // Flag 1 marks an item saved on a different day from the item before it, flag 2
                // one saved on the same day. The first item gets 1 only when isGoneDateClass is
                // true and otherwise keeps its flag. Save times today 10:00, today 09:00 and
                // yesterday give 1, 2, 1. An empty list is left untouched.
                if (datas.size() > 0) {
                        if (isGoneDateClass) {
                                datas.get(0).setIsFirst(1);
                        }
                        for (int i = 1; i < datas.size(); i++) {
                                if (CommonUtils2.isSameDay(datas.get(i).getSaveTime(), datas.get(i - 1).getSaveTime())) {
                                        datas.get(i).setIsFirst(2);
                                } else {
                                        datas.get(i).setIsFirst(1);
                                }
                        }
                }
        }

        @Override
        public void onSelectionChanged(int allSelectedPos, List<FootMarkBean> datas) {
                // The first unselected item sets all-selected to false, writes its re-serialized
                // DataEntity back into saveValue and stops the scan; if every item is selected it
                // sets true. A null or empty list makes no call.
                CollectionActivity activity = (CollectionActivity) getActivity();
                if (datas != null && datas.size() > 0) {
                        for (int i = 0; i < datas.size(); i++) {
                                DataEntity data = JsonUtils.parseObject(datas.get(i).getSaveValue(), DataEntity.class);
                                if (!data.isSelect()) {
                                        activity.setAllSelected(false);
                                        datas.get(i).setSaveValue(JsonUtils.toJsonWithoutEmpty(data));
                                        return;
                                }
                        }
                        activity.setAllSelected(true);
                }
        }
}
