/*
 * Lists the locally stored FootMarkBean records in the reverse of findAll's order, grouped by day
 * through markFirstItems, from one shared instance handed out by lazyLoad. Each item's selection
 * lives inside the DataEntity JSON held in its saveValue, so setSelectMode, selectAll,
 * hasSelectedItems and deleteSelected parse and re-serialize that JSON per item. onResume reloads
 * the list from the database. Every delete, whether single, all or selected, changes the database
 * first, then the list, adapter and empty view.
 */
package fragment;

import adapter.FootMarkAdapter;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class FootMartFragment extends BaseFragment implements FootMarkAdapter.LongClickListener, FootMarkAdapter.SelectListener,
        View.OnClickListener {
        /**
         * Returned by lazyLoad and cleared in onDetach, so the next lazyLoad after a detach
         * creates a new fragment.
         */
        private static FootMartFragment instance;
        XgRecyclerView recyclerView;
        XgLinearLayoutManager layoutManager;
        List<FootMarkBean> footMarks;
        FootMarkAdapter adapter;
        RelativeLayout emptyView;


        @Override
        protected void onMessage(Message msg) {
                super.onMessage(msg);
                switch (msg.what) {
                        // Code 22 shows the empty view; showClearAllDialog posts a message with
                        // this code.
                        case 22:
                                emptyView.setVisibility(View.VISIBLE);
                                break;
                }
        }

        public static FootMartFragment lazyLoad() {
                if (instance == null) {
                        instance = new FootMartFragment();
                }
                return instance;
        }

        @Override
        protected void onLastPage() {
        }

        @Override
        protected void onLazyLoad() {
        }

        @Override
        public void onRevisit() {
        }

        @Override
        public void readArguments() {
                // 获取足迹数据
                footMarks = DataSupport.findAll(FootMarkBean.class);
                if (footMarks != null) {
                        Collections.reverse(footMarks);
                        markFirstItems(footMarks, true);
                }
                CommonUtils.log('i', "jimmy------init---FootMartFragment");
                adapter = new FootMarkAdapter(getActivity(), footMarks);
                // 点击事件长按事件
                adapter.setLongClickListener(this);
                adapter.setSelectListener(this);
        }

        @Override
        public void onResume() {
                super.onResume();
                CommonUtils.log('i', "onResume--2");
                if (recyclerView == null) {
                        CommonUtils.log('i', "onResume-mRecyclerview-2");
                }
                // Reloads on every resume. The empty view is only hidden here, never shown, so a
                // null or empty reload keeps its current visibility.
                footMarks = DataSupport.findAll(FootMarkBean.class);
                if (footMarks != null && footMarks.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        Collections.reverse(footMarks);
                        markFirstItems(footMarks, true);
                }
                if (adapter != null) {
                        adapter.footMarks.clear();
                        adapter.footMarks = footMarks;
                        adapter.notifyDataSetChanged();
                }
        }

        @Override
        public void initViews(View view) {
                CommonUtils.log('i', "jimmy------initView---FootMartFragment");
                // 找到控件
                emptyView = (RelativeLayout) view.findViewById(R.id.rl_empty);
                recyclerView = (XgRecyclerView) view.findViewById(R.id.listView_goods);
                layoutManager = new XgLinearLayoutManager(getActivity());
                layoutManager.setOrientation(XgLinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);

                // 判断是否显示空页面
                if (footMarks != null && footMarks.size() <= 0) {
                        emptyView.setVisibility(View.VISIBLE);
                }
        }

        @Override
        public void onItemLongClick(final int position) {
                showDialogLayout(R.layout.dialog_delete);
                ((TextView) dialog.findViewById(R.id.tv_title)).setText("确定删除此记录？");
                dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // 从数据库中删除数据
                                DataSupport.deleteAll(FootMarkBean.class, "source_id = ? ", footMarks.get(position).getSource_id());
                                footMarks.remove(position);
                                if (footMarks != null && footMarks.size() > 0) {
                                        markFirstItems(footMarks, true);
                                }

                                adapter.notifyDataSetChanged();
                                if (adapter != null) {
                                        if (adapter.footMarks.size() <= 0) {
                                                emptyView.setVisibility(View.VISIBLE);
                                        }
                                }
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

        /**
         * Switches the adapter's select mode and redraws, then clears every item's selection flag
         * by rewriting its saveValue JSON, so each change of mode starts with nothing selected.
         */
        public void setSelectMode(boolean selectMode) {
                if (adapter != null) {
                        adapter.selectMode = selectMode;
                        adapter.notifyDataSetChanged();
                }

				/* 设置全未选 */
                if (footMarks != null && footMarks.size() > 0) {
                        for (int i = 0; i < footMarks.size(); i++) {
                                DataEntity data = JsonUtils.parseObject(footMarks.get(i).getSaveValue(), DataEntity.class);
                                data.setSelect(false);
                                footMarks.get(i).setSaveValue(JsonUtils.toJsonWithoutEmpty(data));
                        }
                }
        }

        /**
         * Sets every item's select flag to isSelect through a parse and re-serialize of its
         * saveValue, then redraws; a null or empty list only redraws.
         */
        public void selectAll(boolean isSelect) {
                if (footMarks != null && footMarks.size() > 0) {
                        for (int i = 0; i < footMarks.size(); i++) {
                                DataEntity data = JsonUtils.parseObject(footMarks.get(i).getSaveValue(), DataEntity.class);
                                data.setSelect(isSelect);
                                footMarks.get(i).setSaveValue(JsonUtils.toJsonWithoutEmpty(data));
                        }
                }
                if (adapter != null) {
                        adapter.notifyDataSetChanged();
                }
        }

        public void showClearAllDialog() {
                showDialogLayout(R.layout.dialog_delete);
                dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// On confirm, removes FootMarkBean rows with these deleteAll
							// conditions, empties the list, leaves select mode, shows the empty
							// view and posts code 22 to uiHandler.
							String[] tag_ids = { "" };
							DataSupport.deleteAll(FootMarkBean.class, tag_ids);
							footMarks.clear();
							adapter.selectMode = false;
							adapter.notifyDataSetChanged();
							emptyView.setVisibility(View.VISIBLE);
							Message msg = new Message();
							msg.what = 22;
							uiHandler.sendMessage(msg);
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

        public boolean isNotEmpty() {
                // True for a null list or one with items, false only for a non-null empty list:
                // null gives true, an empty list false, one item true.
                if (footMarks == null || footMarks.size() > 0) {
                        return true;
                }
                return false;
        }

        public void deleteSelected() {
                // The confirmation opens only when at least one item is selected; otherwise a
                // toast asks the user to pick items.
                if (hasSelectedItems()) {
                        showDialogLayout(R.layout.dialog_delete);
                        dialog.findViewById(R.id.tv_know).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        // Deletes each selected item's rows while walking the
                                        // unchanged list, then reloads what remains from the
                                        // database instead of removing by index, so positions stay
                                        // valid during the loop.
                                        for (int i = 0; i < footMarks.size(); i++) {
                                                DataEntity goods = JsonUtils.parseObject(footMarks.get(i).getSaveValue(), DataEntity.class);
                                                if (goods.isSelect()) {
                                                        DataSupport.deleteAll(FootMarkBean.class, "source_id = ? ", footMarks.get(i).getSource_id());
                                                }
                                        }
                                        footMarks.clear();
                                        footMarks = DataSupport.findAll(FootMarkBean.class);
                                        Collections.reverse(footMarks);
                                        if (footMarks != null && footMarks.size() > 0) {
                                                markFirstItems(footMarks, true);
                                        }
                                        // Points the adapter at the reloaded list and shows the
                                        // empty view if nothing remains.
                                        adapter.footMarks = footMarks;
                                        adapter.notifyDataSetChanged();
                                        if (adapter != null) {
                                                if (adapter.footMarks.size() <= 0) {
                                                        emptyView.setVisibility(View.VISIBLE);
                                                }
                                        }
                                        dialog.dismiss();
                                }
                        });

                        dialog.findViewById(R.id.tv_un_know).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        dialog.dismiss();
                                }
                        });
                } else {
                        Toast.makeText(activity, "请选择您要删除的宝贝", Toast.LENGTH_SHORT).show();
                }
        }

        public boolean hasSelectedItems() {
                // Returns true at the first item whose parsed DataEntity is selected; a null or
                // empty list gives false.
                if (footMarks != null && footMarks.size() > 0) {
                        for (int i = 0; i < footMarks.size(); i++) {
                                DataEntity goods = JsonUtils.parseObject(footMarks.get(i).getSaveValue(), DataEntity.class);
                                if (goods.isSelect()) {
                                        return true;
                                }
                        }
                }
                return false;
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
        public void onSelectionChanged(int allSelectedPos, List<FootMarkBean> datas) {
                CollectionActivity activity = (CollectionActivity) getActivity();
                // Same check as in FootMarksFragment: the first unselected item reports false and
                // stops, and a fully selected list reports true.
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

        @Override
        @OnClick
        public void onClick(View view) {
                // Broadcasts the "selete_tags" action, then finishes the host activity.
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
}
