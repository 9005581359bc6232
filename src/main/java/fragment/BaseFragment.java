/*
 * Base for fragments that load lazily and reuse one inflated view. onCreate calls readArguments.
 * The first onCreateView inflates getLayoutId, binds ButterKnife and calls initViews, and later
 * calls return the same rootView detached from its old parent. lazyLoad gates onLazyLoad until
 * both onActivityCreated and the first visibility hint have occurred, and later visibility goes to
 * onRevisit. uiHandler forwards messages to onMessage while the activity is alive. onResume and
 * onPause report page start and end to TCAgent under a name picked by subclass type, and small
 * helpers create and dismiss a dialog.
 */
package fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tendcloud.tenddata.TCAgent;
import com.xg.jx9k9.R;

import common.CommonUtils;

import entryView.AppStoreConfig;

public abstract class BaseFragment extends Fragment implements AppStoreConfig {

    /**
     * Called from onCreate, before any view exists.
     */
    public abstract void readArguments();

    /**
     * Called only on the first onCreateView, after ButterKnife binding, so bound fields are
     * already set.
     */
    public abstract void initViews(View rootView);

    public abstract int getLayoutId();

    /**
     * Called on each visibility after the first.
     */
    protected abstract void onRevisit();

    protected abstract void onLastPage();

    /**
     * Called by lazyLoad on its second and later calls.
     */
    protected abstract void onLazyLoad();

    /**
     * The no-argument Handler binds to the creating thread's Looper; messages are dropped before
     * attach or once the activity is finishing.
     */
    protected Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (activity != null && !activity.isFinishing())
                BaseFragment.this.onMessage(msg);
        }
    };

    private LayoutInflater inflater = null;
    protected Dialog dialog = null;
    protected AppCompatActivity activity;
    private View rootView;
    private boolean firstVisit = true;
    /**
     * Set by the first lazyLoad call, so only later calls reach onLazyLoad.
     */
    private boolean lazyLoaded = false;
    /**
     * Reported to TCAgent; it stays "baseFragment" for subclasses not matched in onResume.
     */
    private String pageName = "baseFragment";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
        CommonUtils.log('i', "第一次加载---onActivityCreated");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    public void onVisible() {
        // The first visible hint counts as one of lazyLoad's two calls. If it arrives before
        // onActivityCreated, that later call triggers onLazyLoad instead.
        if (firstVisit) {
            firstVisit = false;
            onFirstVisible();
            lazyLoad();
            CommonUtils.log('i', "第一次加载---onVisible");
        } else
            onRevisit();
    }

    protected void onFirstVisible() {
        // nothing to do
    }

    public void onInvisible() {
        // nothing to do
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    private synchronized void lazyLoad() {
        if (lazyLoaded)
            onLazyLoad();
        else
            lazyLoaded = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so the kept rootView is detached before it is returned
        // for reattachment.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            this.inflater = inflater;
            ButterKnife.bind(this, rootView);
            initViews(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            // A null token removes all pending callbacks and messages.
            uiHandler.removeCallbacksAndMessages(null);
            // Subclasses must not post to uiHandler after onDestroy, since it is null from then
            // on.
            uiHandler = null;
        }
    }

    protected void onMessage(Message msg) {
        // nothing to do
    }

    @Override
    public void onResume() {
        super.onResume();
        // The name is picked on every resume; onPause ends the same name.
        if (this instanceof CategoryFragment) {
            pageName = "首页分类页面";
        } else if (this instanceof HomeCollectionFragment) {
            pageName = "首页收藏页面";
        } else if (this instanceof PersonFragment || this instanceof PersonCenterFragment) {
            pageName = "个人中心页面";
        } else if (this instanceof TaobaoShopFragment) {
            pageName = "淘宝购物车页面";
        }
        TCAgent.onPageStart(getActivity().getApplicationContext(), pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity().getApplicationContext(), pageName);
    }

    /**
     * Clears the field even when the dialog is not showing.
     */
    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = null;
    }

    /**
     * Replaces any current dialog. windowBg picks the dim-enabled or dim-disabled style; the
     * dialog is not shown here.
     */
    protected void showDialog(boolean windowBg) {
        dismissDialog();
        int theme = windowBg ? (R.style.dialog_bg_dim_enabled) : (R.style.dialog_bg_dim_disabled);
        dialog = new Dialog(getActivity(), theme);
        dialog.setCanceledOnTouchOutside(false);
    }

    protected void showDialogLayout(int layout) {
        showDialog(true);
        dialog.setContentView(layout);
        dialog.show();
    }
}
