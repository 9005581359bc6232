package fragment;

import app.AppDatabase;
import app.SettingsStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.PreferenceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import entryView.MessageFragmentActivity;
import javaBean.MessageSystemDetail;

import manage.AppNetworkManager;

import network.ApiCallback;
import network.ApiParser;
import network.ImageLoader;
import network.JsonNetBody;

import widget.XgRecyclerView;

@SuppressLint("InflateParams")
public class SysMsgFragment extends BaseMsgFragment {
    /**
     * These are the what codes handled in onMessage. They must stay distinct.
     */
    private final int MSG_DATA_LOADED = 1;
    private final int MSG_ERROR = 0;
    private final int MSG_REFRESHED = 3;
    List<Map<String, Object>> settingList = new ArrayList<>();
    private PtrFrameLayout refreshLayout;
    private XgRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MessageAdapter adapter;
    private RelativeLayout emptyNoticeView;
    private boolean loaded;
    private LayoutInflater appInflater;
    private boolean isRequesting;
    private boolean forceReload;
    private List<MessageSystemDetail> messageList;
    private boolean expiryCheckPending;
    private long lastUpdateTime;
    private SysMsgFragment.DataLoadListener listener;

    public SysMsgFragment() {
        loaded = false;
        listener = null;
        refreshLayout = null;
        recyclerView = null;
        layoutManager = null;
        emptyNoticeView = null;
        adapter = null;
        appInflater = null;
        isRequesting = false;
        forceReload = false;
        messageList = new ArrayList<>();
        lastUpdateTime = 0L;
        // true so that only the first MSG_DATA_LOADED checks whether the stored data has expired.
        expiryCheckPending = true;
    }

    /**
     * Returns the current time in milliseconds as a string, truncated to whole seconds by the
     * format and parse round trip, because the pattern has no milliseconds. For example,
     * 12:00:00.750 becomes 12:00:00.000.
     */
    public static String getCurrentTime() throws ParseException {
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = formatter.parse(formatter.format(curDate));
        return "" + date.getTime();
    }

    /**
     * Every message first ends any running pull-to-refresh, then branches on its code. The error
     * toast carries the suffix -115.
     */
    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        switch (msg.what) {
            case MSG_ERROR:
                if (messageList == null || messageList.size() < 1) {
                    emptyNoticeView.setVisibility(View.VISIBLE);
                }
                CommonUtils.showToast(getActivity(), getString(R.string.net_error) + "-115");
                break;
            case MSG_DATA_LOADED:
                if (listener != null) {
                    listener.onDataReady();
                }
                // Only a forced network load stamps and persists the update time, so expiry is
                // measured from the last real fetch.
                if (forceReload) {
                    forceReload = false;
                    lastUpdateTime = System.currentTimeMillis();
                    dataStore.systemRefreshTime = lastUpdateTime;
                    SettingsStore.save(getActivity());
                }
                emptyNoticeView.setVisibility(View.GONE);
                showMessages(AppDatabase.getInstance(getActivity()).getSystemMessages());
                boolean isExpired = false;

                // Expiry is checked once per fragment instance. If the cached data is stale,
                // startLoading forces one network fetch.
                if (expiryCheckPending) {
                    isExpired = CommonUtils.isExpired(lastUpdateTime);
                    expiryCheckPending = false;
                }

                if (isExpired) {
                    startLoading();
                }
                break;
            case MSG_REFRESHED:
                if (forceReload) {
                    forceReload = false;
                    lastUpdateTime = System.currentTimeMillis();
                    dataStore.systemRefreshTime = lastUpdateTime;
                    SettingsStore.save(getActivity());
                }
                if (listener != null) {
                    listener.onDataReady();
                }
                showMessages(getCachedMessages());

                if (messageList == null || messageList.size() < 1) {
                    emptyNoticeView.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Clears isRequesting before posting, so a new request can start.
     */
    public void onLoadFailed() {
        isRequesting = false;
        msgHandler.sendEmptyMessage(MSG_ERROR);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        view = inflater.inflate(R.layout.fragment_system_message, null);
        return view;
    }

    /**
     * If AppNetworkManager.appConfig is null, no views, inflater or adapter are set up.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dataStore = AppNetworkManager.appConfig;
        if (dataStore == null) {
            return;
        }
        lastUpdateTime = dataStore.systemRefreshTime;
        initInflater();
        initRecyclerView();
        initEmptyView();
        adapter = new MessageAdapter(activity);
        recyclerView.setAdapter(adapter);
        CommonUtils.log('e', "settinginfolist" + settingList.size());
        requestMessages();
    }

    /** The rows the adapter binds, one per message: its title, text, time and whether it is unread. */
    private void showMessages(List<MessageSystemDetail> messages) {
        messageList = messages;
        settingList.clear();
        for (MessageSystemDetail msg : messages) {
            Map<String, Object> row = new HashMap<>();
            row.put("settingid", msg.msgTitle);
            row.put("isSelfMsg", false);
            row.put("isunread", !CommonUtils.isSystemMessageRead(activity, msg.msgId));
            row.put("textmsg", msg.msgContent);
            row.put("msgtime", msg.msgTime);
            settingList.add(row);
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        adapter = null;
        emptyNoticeView = null;
    }

    private void initInflater() {
        appInflater = LayoutInflater.from(AppNetworkManager.appContext);
    }

    /**
     * Needs the fragment's view to exist. The pull handler ends each refresh at once without
     * loading anything.
     */
    private void initRecyclerView() {
        View view = getView();
        if (view == null) {
            return;
        }
        refreshLayout = (PtrFrameLayout) view.findViewById(R.id.refresh_list_view_frame);
        recyclerView = (XgRecyclerView) view.findViewById(R.id.listView_goods);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        CommonUtils.setupRefreshLayout(getActivity(), refreshLayout);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void initEmptyView() {
        View view = getView();
        if (view == null) {
            return;
        }
        emptyNoticeView = (RelativeLayout) view.findViewById(R.id.list_system_message_center_empty_notice);
    }

    /**
     * The host activity must implement DataLoadListener, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (SysMsgFragment.DataLoadListener) activity;
    }

    private ArrayList<MessageSystemDetail> getCachedMessages() {
        return AppDatabase.getInstance(getActivity()).getSystemMessages();
    }

    /**
     * Ends the refresh 300 ms later, unless the activity is finishing by then.
     */
    private void stopRefreshDelayed() {
        if (refreshLayout != null) {
            refreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity().isFinishing()) {
                        return;
                    }

                    if (msgHandler != null) {
                        refreshLayout.autoRefresh();
                    }
                }
            }, 300);
        }
    }

    /**
     * The database cache is used unless forceReload is set. A forced load, or a missing or empty
     * cache, sends a network request of type 20 carrying the highest known notice and news ids. It
     * sets forceReload so the result stamps the update time. The activity must implement
     * ApiCallback. Otherwise the cached list is posted as MSG_DATA_LOADED.
     */
    private void requestMessages() {
        ArrayList<MessageSystemDetail> messagesCache = null;

        if (!forceReload) {
            messagesCache = getCachedMessages();
        }

        if (getActivity() == null) {
            return;
        }

        if (forceReload || messagesCache == null || messagesCache.size() <= 0) {
            stopRefreshDelayed();
            forceReload = true;
            isRequesting = true;
            int maxNoticeId = CommonUtils.getMaxNoticeId(getActivity());
            int maxNewId = CommonUtils.getMaxNewId(getActivity());
            CommonUtils.log('i', "XG--->SysMsgFragment,maxNewId=" + maxNewId + ",maxNoticeId=" + maxNoticeId);
            AppNetworkManager.sendMessage(new JsonNetBody(19, ApiParser.buildNoticeNewsRequest(maxNewId, maxNoticeId), (ApiCallback) getActivity()));
        } else {
            Message message = new Message();
            message.obj = messagesCache;
            message.what = MSG_DATA_LOADED;
            msgHandler.sendMessage(message);
        }
    }

    public void onRefreshComplete() {
        isRequesting = false;
        msgHandler.sendEmptyMessage(MSG_REFRESHED);
    }

    /**
     * Bypasses the cache and always goes to the network.
     */
    public void startLoading() {
        forceReload = true;
        requestMessages();
    }

    /**
     * time must be epoch milliseconds as text. The parse is outside the try, so a bad value
     * throws. Only month and day are compared: "08-24 20:48" yields the key "08-24 ". The result
     * is "20:48" when today is also 08-24, and the yy/MM/dd date otherwise.
     */
    private String formatTime(String time) {
        Long timestamp = Long.parseLong(time);
        String pattern = "MM-dd HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        String date = format.format(new Date(timestamp));
        String msgDay = date.substring(0, 6); // 08-24

        try {
            String now = getCurrentTime();
            Long nowMillis = Long.parseLong(now);
            String nowDate = format.format(new Date(nowMillis));
            String today = nowDate.substring(0, 6);
            if (msgDay.equals(today)) {
                date = new SimpleDateFormat("HH:mm").format(new Date(timestamp));
            } else {
                date = new SimpleDateFormat("yy/MM/dd").format(new Date(timestamp));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Row count and row contents are taken from settingList.
     */
    public class MessageAdapter extends RecyclerView.Adapter {
        private List<MessageSystemDetail> messages = null;
        private final LayoutInflater inflater;
        private Context context = null;

        public MessageAdapter(Context context) {
            this.context = context;

            if (messages == null) {
                messages = new ArrayList<>();
            }

            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_message_center_system, parent, false);
            MessageViewHolder viewHolder = new MessageViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessageViewHolder viewHolder = (MessageViewHolder) holder;
            // Each map needs the keys settingid, uicon, isSelfMsg, textmsg and msgtime, plus
            // isunread when isSelfMsg is false. A null Boolean there throws on unboxing. The title
            // falls back to settingid when no preference is stored.
            Map<String, Object> map = settingList.get(position);
            String settingid = (String) map.get("settingid");
            String uicon = (String) map.get("uicon");
            String title = PreferenceUtils.getString(context, settingid, null);
            viewHolder.titleView.setText(CommonUtils.isEmpty(title) ? settingid : title);

            boolean isSelfMsg = (Boolean) map.get("isSelfMsg");
            // Self messages never show the unread dot.
            if (isSelfMsg) {
                viewHolder.dotView.setVisibility(View.GONE);
            } else {
                boolean showPoint = (Boolean) map.get("isunread");
                CommonUtils.log('e', "SysMegFragment --  showPoint =" + showPoint);
                if (showPoint) {
                    viewHolder.dotView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.dotView.setVisibility(View.GONE);
                }
            }
            viewHolder.contentView.setText((String) map.get("textmsg"));
            String timestamp = "" + map.get("msgtime");

            String time = formatTime(timestamp); // 08-24 20:48

            viewHolder.timeView.setText(time);
            CommonUtils.log('i', "---uicon--" + uicon);
            if (uicon != null) {
                ImageLoader.loadImage(getActivity(), uicon, viewHolder.iconView);
            }

            CommonUtils.log('e', "getItemCount -- onBindViewHolder");
        }

        @Override
        public int getItemCount() {
            CommonUtils.log('e', "getItemCount --" + settingList.size());
            return settingList.size();
        }

        public class MessageViewHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView titleView;
            public TextView contentView;
            public ImageButton dotView;
            public TextView timeView;

            protected MessageViewHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.imageview_system_message_icon);
                titleView = itemView.findViewById(R.id.textview_system_message_title);
                contentView = itemView.findViewById(R.id.textview_system_message_content);
                dotView = itemView.findViewById(R.id.imagebutton_system_message_dot);
                timeView = itemView.findViewById(R.id.textview_system_message_time);
                // reading a message marks it read: its dot and, with no unread left, the tab's dot go
                itemView.setOnClickListener(v -> {
                    CommonUtils.setSystemMessageRead(context, messageList.get(getAdapterPosition()).msgId);
                    showMessages(messageList);
                    ((MessageFragmentActivity) getActivity()).sendCheckAlertBroadcast();
                });
            }
        }
    }

    /**
     * Called after cached or refreshed messages arrive, never on error.
     */
    public interface DataLoadListener {
        void onDataReady();
    }
}
