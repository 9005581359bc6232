/*
 * Base for list fragments with pull-to-refresh. onCreateView inflates through the parent class,
 * finds the refresh frame, registers this fragment as its handler and then calls the initView hook
 * for subclasses. Subclasses keep refresh and paging state in the protected fields.
 * checkCanDoRefresh refuses a new pull while isRefreshing is set.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import api.model.HomeMenuBean;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.PtrContentChecker;

import widget.XgRecyclerView;

public abstract class RefreshBaseFragment extends BaseFragment implements PtrHandler {

    //设置是否正在刷新，默认为false
    //用于在刷新的时候，禁止再次触发刷新
    protected boolean isRefreshing;
    protected boolean isLoadingMore;
    protected PtrClassicFrameLayout refreshLayout = null;
    protected XgRecyclerView recyclerView;
    protected int menuIndex;
    //记录页码
    protected int pageNum = 1;
    protected int startPage = 1;
    protected HomeMenuBean menuBean;
    private boolean loaded;
    private View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Makes the frame ignore horizontal drags, so a sideways swipe inside it does not start a
        // refresh.
        refreshLayout =(PtrClassicFrameLayout) rootView.findViewById(R.id.refresh_list_view_frame);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(this);
        initView(rootView);
        return rootView;
    }

    /**
     * Both parameters are ignored; any call marks the fragment as loaded.
     */
    protected void setLoaded(boolean hasLoaded, boolean isRawData) {
        loaded = true;
    }

    /**
     * 自动刷新
     */
    protected void autoRefresh() {
        // Looks the layout up again from rootView, which is only set once onCreateView has run.
        if(refreshLayout == null) {
            refreshLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.refresh_list_view_frame);
            refreshLayout.disableWhenHorizontalMove(true);
            refreshLayout.setPtrHandler(this);
            CommonUtils.log('i',"setMenuidSelects--当前位置2");
        }
        // The 300 ms delay posts the refresh on the frame's queue. The finishing check skips it if
        // the activity is closing by the time it runs.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()){
                    if (refreshLayout != null) {
                        refreshLayout.autoRefresh();
                    }
                }
                CommonUtils.log('i',"setMenuidSelects--当前位置3");
            }}
            , 300);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout,
                                         View content, View header) {
        // Refresh is allowed only when PtrContentChecker permits it and no refresh is already in
        // progress.
        return PtrContentChecker.checkCanDoRefresh(ptrFrameLayout,
                content, header) && !isRefreshing;
    }
    public void scrollToTop(){
        // Does nothing until a subclass assigns recyclerView.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);//回到第一个
        }
    }
    protected void initView(View view) {

    }
}
