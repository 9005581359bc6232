/*
 * Shows feedback messages in a pull-to-refresh list. It fetches them from the shop API, stores
 * them locally with LitePal, and keeps the host's message tip in line with whether any item is
 * unread. A pull or requestRefresh calls fetchFeedbackList with the highest stored msgId; its
 * callback saves new rows, raises that msgId, reloads the list from the database and runs
 * updateReadStatus. notifyInfoChanged posts handler message 1, which notifies the host, stamps the
 * refresh time when a refresh was pending, and may start one automatic refresh on first load. The
 * host must implement DataLoadListener, and activity must be a MessageFragmentActivity, because
 * both are cast unchecked.
 */
package fragment;

import app.AppDatabase;
import app.SettingsStore;

import adapter.FeedbackListAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import api2.ShopApi;

import callback.JsonCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.JsonUtils;

import entryView.MessageFragmentActivity;

import java.util.List;

import javaBean.FeedBackInfo;
import javaBean.MessageCenterInfo;

import manage.AppNetworkManager;
import manage.NineApplication;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

import widget.ExpandableTextView;
import widget.XgRecyclerView;

/**
 * Suppresses the lint warning for inflating a layout with a null parent, which onCreateView does.
 */
@SuppressLint("InflateParams")
public class FeedbackFragment extends BaseMsgFragment implements BaseQuickAdapter.OnItemClickListener {

        /**
         * onAttach casts the host activity to this interface, so attaching to an activity that
         * does not implement it throws ClassCastException; onMessage calls it each time message 1
         * is handled.
         */
        public interface DataLoadListener {
                void onDataLoaded();
        }

        private final int defaultPage = 1;
        private final int minPage = 0;
        private final int pageSize = 3;
        /**
         * Null until onAttach runs, so message 1 must not be handled before the fragment is
         * attached.
         */
        private DataLoadListener listener = null;
        private LayoutInflater appInflater = null;
        private FeedbackListAdapter adapter = null;
        private AppDatabase cacheHelper = null;
        private boolean loading = false;
        /**
         * Set by requestRefresh and cleared when message 1 is handled; while it is set,
         * notifyInfoChanged and message 1 record the current time as the last refresh time.
         */
        private boolean pendingRefresh = false;
        /**
         * True only until the first message 1, so the automatic refresh check in onMessage runs at
         * most once per fragment instance.
         */
        private boolean firstLoad = true;
        /**
         * Milliseconds of the last completed refresh, read from dataStore.feedbackRefreshTime in
         * onActivityCreated and written back there before SettingsStore.save persists it.
         */
        private long lastUpdateTime = 0;
        private MessageCenterInfo messageCenterInfo = null;
        private PtrFrameLayout refreshLayout = null;
        private XgRecyclerView recyclerView = null;
        private LinearLayoutManager layoutManager = null;

        public FeedbackFragment() {
        }

        @Override
        protected void onMessage(Message msg) {
                super.onMessage(msg);

                // Runs for every message code, so any message ends a pull-to-refresh animation
                // that is still showing.
                if (refreshLayout != null) refreshLayout.refreshComplete();
                switch (msg.what) {
                        case 1: {
                                if (refreshLayout != null) refreshLayout.refreshComplete();
                                //自定义方法完成后回调此方法 通知数据加载完成
                                listener.onDataLoaded();

                                //加载数据不为空,显示Tip和信件图标
                                CommonUtils.setMessageTipVisible(getActivity(), true);

                                // A refresh started by requestRefresh counts as finished here: the
                                // flag is cleared and the time is saved to dataStore and
                                // persisted, which is where onActivityCreated of a later instance
                                // reads it back.
                                if (pendingRefresh) {
                                        pendingRefresh = false;
                                        lastUpdateTime = System.currentTimeMillis();
                                        dataStore.feedbackRefreshTime = lastUpdateTime;
                                        SettingsStore.save(getActivity());
                                }
                                AppDatabase help = AppDatabase.getInstance(getActivity());
                                help.getFeedbackMessages();

                                boolean canAutoRefresh = false;
                                // Only the first message 1 passes the stored time to
                                // CommonUtils.isRefreshDue; later messages leave canAutoRefresh
                                // false.
                                if (firstLoad) {
                                        firstLoad = false;
                                        canAutoRefresh = CommonUtils.isRefreshDue(lastUpdateTime);
                                }
                                if (canAutoRefresh)
                                        requestRefresh();
                        }
                        break;
                        case 0:
                                CommonUtils.showToast(getActivity(), getString(R.string.net_error) + "-101");
                                break;
                }
        }

        public void onLoadFailed() {
                loading = false;
                msgHandler.sendEmptyMessage(0);
        }

        /**
         * Posts code 3, which has no case in this class's switch, so here it only stops the
         * refresh animation besides reaching super.onMessage.
         */
        public void notifyLoadFinished() {
                loading = false;
                msgHandler.sendEmptyMessage(3);
        }

        public MessageCenterInfo getMessageCenterInfo() {
                return messageCenterInfo;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
                super.onActivityCreated(savedInstanceState);

                // Without the shared config no views or adapter are set up; the later null checks
                // on refreshLayout and adapter cover that case.
                dataStore = AppNetworkManager.appConfig;
                if (dataStore == null) return;
                lastUpdateTime = dataStore.feedbackRefreshTime;

                messageCenterInfo = ((NineApplication) AppNetworkManager.appContext).getMessageCenterInfo();
                initData();
                initViews();
                ensureViewReady();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                View content = inflater.inflate(R.layout.fragment_feedback_message, null);
                return content;
        }

        @Override
        public void onDestroy() {
                super.onDestroy();
                // With the adapter null, a fetch callback that arrives after destruction returns
                // early instead of filling a dead list.
                adapter = null;
        }

        private void initData() {
                appInflater = LayoutInflater.from(AppNetworkManager.appContext);
                cacheHelper = AppDatabase.getInstance(getActivity());
        }

        /**
         * Builds the list: a linear layout, a pull-to-refresh header whose pull calls
         * fetchFeedbackList with the latest stored msgId, and a FeedbackListAdapter that reports
         * item clicks to this fragment.
         */
        private void initViews() {
                View root = getView();
                if (root == null) return;

                refreshLayout = (PtrFrameLayout) root.findViewById(R.id.refresh_list_view_frame);
                recyclerView = (XgRecyclerView) root.findViewById(R.id.listView_goods);
                layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setHasFixedSize(true);
                //下拉刷新样式
                CommonUtils.initRefreshHeader(getActivity(), refreshLayout);
                refreshLayout.disableWhenHorizontalMove(true);
                refreshLayout.setPtrHandler(new com.chanven.lib.cptr.PtrHandler() {
                        @Override
                        public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                                // Unlike requestRefresh, this leaves pendingRefresh unset, so a
                                // manual pull does not change the saved refresh time.
                                int latestMsgId = CommonUtils.getLatestFeedbackMsgId(getActivity());
                                fetchFeedbackList(latestMsgId);
                        }

                        @Override
                        public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view2) {
                                return com.chanven.lib.cptr.PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view2);
                        }
                });
                adapter = new FeedbackListAdapter();
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(this);
        }

        private void ensureViewReady() {
                View root = getView();
                if (root == null) return;
        }

        @Override
        public void onAttach(Activity activity) {
                super.onAttach(activity);
                listener = (DataLoadListener) activity;
        }

        private void requestFeedbackList() {
                int latestMsgId = CommonUtils.getLatestFeedbackMsgId(getActivity());
                fetchFeedbackList(latestMsgId);
        }

        private void fetchFeedbackList(int msgId) {

                ShopApi.getReportList(msgId, new JsonCallback() {
                        @Override
                        public void onJsonResult(JSONObject result) {
                                // Called before any early return, so the spinner stops even when
                                // the response lacks a "result" object or has an empty "data"
                                // string.
                                if (refreshLayout != null) refreshLayout.refreshComplete();
                                if (adapter == null) return;
                                JSONObject jobj = result.optJSONObject("result");
                                if (jobj == null) return;
                                String jsonstr = jobj.optString("data");
                                // An empty data string returns before any list or tip change, so
                                // the list keeps what it showed before.
                                if (CommonUtils.isEmpty(jsonstr)) return;
                                //加载数据不为空,显示Tip和信件图标
                                CommonUtils.setMessageTipVisible(activity, true);
                                List<FeedBackInfo> feedbacks = JsonUtils.parseList(jsonstr, FeedBackInfo.class);
                                if (feedbacks != null && feedbacks.size() > 0) {
                                        // Walks the parsed items from last to first. An item is
                                        // saved only when no stored row has its msgId, so
                                        // refetching a message adds no duplicate. The stored
                                        // latest msgId only rises: from 9, visiting 10, 12 and 11
                                        // sets it to 10, then 12, and leaves it at 12. After each
                                        // item the adapter is reloaded with every stored row,
                                        // highest msgId first.
                                        for (int i = feedbacks.size() - 1; i >= 0; i--) {
                                                //存本地
                                                FeedBackInfo feedback = feedbacks.get(i);
                                                FeedBackInfo storedFeedback = DataSupport.where(
                                                        "msgId =?", String.valueOf(feedback.getMsgId())).findFirst(FeedBackInfo.class);
                                                if (storedFeedback == null || storedFeedback.getMsgId() != feedback.getMsgId())
                                                        feedback.save();
                                                if (CommonUtils.getLatestFeedbackMsgId(activity) < feedback.getMsgId()) {
                                                        CommonUtils.setLatestFeedbackMsgId(activity, feedback.getMsgId());
                                                }
                                                List<FeedBackInfo> savedFeedbacks = DataSupport.order("msgId desc").find(FeedBackInfo.class);
                                                adapter.setNewData(savedFeedbacks);
                                        }

                                } else {
                                        // An empty or unparsable data list shows what is already
                                        // stored, ordered by msgId descending.
                                        feedbacks = DataSupport.order("msgId desc").find(FeedBackInfo.class);
                                        adapter.setNewData(feedbacks);
                                }

                                // In the fetched branch this list holds the server's items, not
                                // every stored row, so the tip is judged from them alone. An empty
                                // list hides the tip, tells the activity to recheck alerts and
                                // shows the empty layout.
                                if (feedbacks != null && feedbacks.size() >= 1) {
                                updateReadStatus(feedbacks);
                                } else {
                                        CommonUtils.setMessageTipVisible(activity, false);
                                        //告知activity刷新
                                ((MessageFragmentActivity) activity).sendCheckAlertBroadcast();
                                // setEmptyView with a layout id needs the adapter's RecyclerView,
                                // so the adapter is bound to it first if it is not yet bound.
                                if (adapter.hasNoRecyclerView()) {
                                        adapter.bindToRecyclerView(recyclerView);
                                }
                                adapter.setEmptyView(R.layout.layout_message_center_empty);
                        }
                }
                        @Override
                        public void onCodeResult(String code, int id) {
                                // On an error code the list falls back to every stored row;
                                // findAll applies no msgId ordering here, unlike the success path.
                                if (refreshLayout != null) refreshLayout.refreshComplete();
                                if (adapter == null) return;
                                List<FeedBackInfo> feedbacks = DataSupport.findAll(FeedBackInfo.class);
                                adapter.setNewData(feedbacks);
                                if (feedbacks != null && feedbacks.size() >= 1) {
                                        updateReadStatus(feedbacks);
                                } else {
                                        CommonUtils.setMessageTipVisible(activity, false);
                                        //告知activity刷新
                                ((MessageFragmentActivity) activity).sendCheckAlertBroadcast();
                                if (adapter.hasNoRecyclerView()) {
                                        adapter.bindToRecyclerView(recyclerView);
                                }
                                adapter.setEmptyView(R.layout.layout_message_center_empty);
                        }
                }
        });
        }

        /**
         * Leaves the tip visible if any item is unread and hidden otherwise, and an empty list
         * changes nothing. Each item checked sends one broadcast: for read, read, unread, read, it
         * hides, hides, then shows and stops, three broadcasts in all.
         */
        private void updateReadStatus(List<FeedBackInfo> feedBackInfoList) {
                for (FeedBackInfo feedbackMessage : feedBackInfoList) {
                        if (!feedbackMessage.isRead()) {
                                //加载数据不为空,显示Tip和信件图标
                                CommonUtils.setMessageTipVisible(activity, true);
                                //告知activity刷新
                                ((MessageFragmentActivity) activity).sendCheckAlertBroadcast();
                                break;
                        } else {
                                CommonUtils.setMessageTipVisible(activity, false);
                                //告知activity刷新
                                ((MessageFragmentActivity) activity).sendCheckAlertBroadcast();
                        }
                }
        }

        /**
         * Stamps the refresh time when a refresh is pending but leaves pendingRefresh set, so the
         * message 1 handler clears it and saves the time again.
         */
        public void notifyInfoChanged(final MessageCenterInfo info) {
                if (pendingRefresh) {
                        lastUpdateTime = System.currentTimeMillis();
                        dataStore.feedbackRefreshTime = lastUpdateTime;
                        SettingsStore.save(getActivity());
                }

                MessageCenterInfo currentInfo = getMessageCenterInfo();

                loading = false;
                Message msg = new Message();
                msg.what = 1;
                msg.obj = currentInfo;
                msgHandler.sendMessage(msg);
        }

        /**
         * Flags the fetch as a refresh so the next message 1 records its time, then fetches from
         * the latest stored msgId.
         */
        public void requestRefresh() {
                pendingRefresh = true;
                requestFeedbackList();
        }

        //************点击设置不同消息的图标隐藏************
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Collapses both texts of the clicked row. If its red dot is still visible, it
                // hides the dot and marks the item read in the adapter's list and in the stored
                // row with the same msgId, then recomputes the tip from the whole list. position
                // indexes the clicked adapter's data, and this parameter shadows the adapter
                // field.
                ExpandableTextView textView = (ExpandableTextView) view.findViewById(R.id.textview_feedback_message_content_answer);
                ExpandableTextView textView_ask = (ExpandableTextView) view.findViewById(R.id.textview_feedback_message_content_ask);
                ImageView imageView = (ImageView) view.findViewById(R.id.imageview_item_red);
                //关闭展开
                textView_ask.collapse();
                textView.collapse();
                //点击之后图标隐藏
                if (imageView.getVisibility() == View.VISIBLE) {
                        FeedBackInfo feedBackInfo = (FeedBackInfo) adapter.getData().get(position);
                        imageView.setVisibility(View.INVISIBLE);
                        feedBackInfo.setRead(true);

                        FeedBackInfo feedBackInfo_cache = DataSupport.where(
                                "msgId =?", String.valueOf(feedBackInfo.getMsgId())).findFirst(FeedBackInfo.class);
                        // With no stored row for this msgId, only the in-memory item is marked
                        // read.
                        if (feedBackInfo_cache != null) {
                                feedBackInfo_cache.setRead(true);
                                feedBackInfo_cache.save();
                                CommonUtils.log('e', "onItemClick --" + feedBackInfo_cache.toString());
                        }
                }
                updateReadStatus(adapter.getData());
        }

        /**
         * Needs initViews to have created the adapter. Empties the list, shows the empty layout,
         * hides the tip and tells the host activity to recheck alerts.
         */
        public void showEmptyState() {
                adapter.setNewData(null);
                if (adapter.hasNoRecyclerView()) {
                        adapter.bindToRecyclerView(recyclerView);
                }
                adapter.setEmptyView(R.layout.layout_message_center_empty);
                CommonUtils.setMessageTipVisible(activity, false);
                //告知activity刷新
                ((MessageFragmentActivity) activity).sendCheckAlertBroadcast();
        }
}
