/*
 * Base for the app's fragments: it inflates getLayoutId once, binds the views, runs initViews and
 * then initData, and reuses that root view when the view is created again. After the system
 * recreates the fragment, its saved hidden state is applied again. On resume and pause it reports
 * a page start and end to TCAgent under one shared name. It also holds a single dialog, a Handler
 * that passes messages to onMessage only while a live activity is attached, and a helper that
 * connects the fragments and titles lists to a ViewPager and a SlidingTabLayout.
 */
package fragment.base;

import adapter.FragmentsAdapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.model.TabSelectListener;
import com.tendcloud.tenddata.TCAgent;
import com.xg.jx9k9.R;

import java.util.ArrayList;
import java.util.List;

import ui.cart.fragment.HomeShopCartFragment;
import ui.home.HomeFragment;

public abstract class BaseFragment extends Fragment {
    /**
     * Changed only by setContentVisible, which does nothing while it is null.
     */
    public View contentView;
    /**
     * Kept after onDestroyView, so onCreateView returns the same view with its state instead of
     * inflating a new one.
     */
    private View rootView;
    private LayoutInflater inflater;

    public abstract int getLayoutId();
    public boolean visible = true;
    /**
     * Set in onAttach and cleared in onDetach; the handler checks it and drops messages while it
     * is null.
     */
    protected AppCompatActivity activity;
    public abstract void initViews(View view);

    public void onPageReady(){

    }

    protected void initData() {

    }

    protected void restoreState() {

    }

    protected List<Fragment> fragments = new ArrayList<>();

    protected List<String> titles = new ArrayList<>();

    //viewpager的adapter
    protected FragmentsAdapter pagerAdapter;

    protected TextView textView;

    protected String title;

    protected SlidingTabLayout tabLayout;

    protected ViewPager viewPager;

    protected Dialog dialog = null;

    private String pageName = "baseFragment";

    /**
     * Dismisses and drops any existing dialog first, so only one dialog is held at a time; the
     * flag picks the dim or no-dim theme.
     */
    protected void createDialog(boolean dimEnabled) {
        dismissDialog();
        int theme = dimEnabled ? R.style.dialog_bg_dim_enabled : R.style.dialog_bg_dim_disabled;
        dialog = new Dialog(getActivity(), theme);
        dialog.setCanceledOnTouchOutside(false);
    }

    protected void showDialogWithLayout(int layoutResID) {
        // Always uses the dimmed theme.
        createDialog(true);
        dialog.setContentView(layoutResID);
        dialog.show();
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is cleared even when the dialog was not showing, so a later show needs a
        // new createDialog.
        dialog = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is an AppCompatActivity.
        activity = (AppCompatActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being restored; the flag written in
        // onSaveInstanceState is applied again so that a hidden fragment stays hidden.
        if (savedInstanceState != null) {
            //从内存重启恢复时
            boolean isSupportHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN");
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        // Runs for both new and restored fragments, after any hide or show has been committed.
        restoreState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root view may still belong to the old container; adding it to a second parent
        // would throw, so it is detached first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(getLayoutId(), container, false);
            this.inflater = inflater;
            // Bound before initViews so that subclasses can use their @BindView fields there.
            ButterKnife.bind(this,rootView);
            initViews(rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the two listed subclasses get their own page names; every other fragment reports as
        // "baseFragment".
        if(this instanceof HomeFragment){
            pageName = "首页";
        }else if(this instanceof HomeShopCartFragment){
            pageName = "首页购物车页面";
        }
        // onPause reports the same pageName, so each page start has a matching end.
        TCAgent.onPageStart(getActivity().getApplicationContext(), pageName);
    }
    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getActivity().getApplicationContext(), pageName);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAdapter();
        if (handler != null) {
            // A null token removes every pending callback and message before the handler is
            // dropped.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void onMessage(Message message) {

    }

    /**
     * Messages that arrive after onDetach, or while the activity is finishing, are dropped and
     * never reach onMessage.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            onMessage(msg);
        }
    };

    /**
     * The subclass must assign viewPager and tabLayout and fill fragments and titles before
     * calling this. The offscreen limit equals the page count, so all pages stay loaded, and the
     * first tab is selected.
     */
    public void setupTabs(ViewPager.OnPageChangeListener onPageChangeListener, TabSelectListener onTabSelectListener) {
        pagerAdapter = new FragmentsAdapter(getChildFragmentManager(),fragments,titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(onPageChangeListener);
        tabLayout.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setOnTabSelectListener(onTabSelectListener);
        tabLayout.setCurrentTab(0);
        tabLayout.notifyDataSetChanged();
    }

    public void releaseAdapter() {
        if (pagerAdapter != null) {
            // After clearing, the reference is dropped, so repeated calls such as the one in
            // onDestroy do nothing.
            pagerAdapter.clearFragments();
            pagerAdapter = null;
        }
    }

    public void setContentVisible(boolean isVisible) {
        if (contentView != null) {
            contentView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }
}
