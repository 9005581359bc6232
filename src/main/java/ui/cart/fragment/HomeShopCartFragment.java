/*
 * Hosts a tabbed pager of web-backed pages: cart, favourites and, when the taobao_collect
 * preference is 1 (its default), a collected-shops page. initViews builds the parallel titles and
 * fragments lists, wires the pager and tab strip, shows a notice bar from stored preferences and
 * registers a broadcast receiver for login events. The public methods, the receiver and the page
 * listener all act on the fragment at the pager's current item, guarded by a non-empty list and a
 * non-null pager. The notice text, colours and tap target depend on the page index, and its taps
 * arrive through the generated view binding.
 */
package ui.cart.fragment;

import adapter.FragmentsAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;

import fragment.TaobaoShopFragment;
import fragment.base.BaseFragment;

import manage.AppNetworkManager;
import manage.NineApplication;

import ui.util.UserSession;

import util.log.Logger;

public class HomeShopCartFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Tab to open when the pager is built. setCurrentTab may store it before initViews runs, and
     * setupTabs then starts on it.
     */
    private int currentTab = 0;
    /**
     * Registered on the host activity in initViews and unregistered from it in onDestroyView.
     */
    private CartSyncReceiver receiver;
    //轮播提示语
    String noticeText;
    @BindView(R.id.tv_tao_tips)
    TextView tv_tao_tips;
    @BindView(R.id.rl_notice)
    RelativeLayout rl_notice;
    @BindView(R.id.img_notice)
    ImageView img_notice;

    public static HomeShopCartFragment newInstance() {
        return new HomeShopCartFragment();
    }

    /**
     * Starts the login flow only when the current page is a cart-sync page; other pages ignore the
     * call.
     */
    public void syncCart() {
        if (fragments != null && fragments.size() > 0 && viewPager != null) {
            int index = viewPager.getCurrentItem();

            Fragment fragment = fragments.get(index);
            if (fragment instanceof NewCartSyncFragment) {
                ((NewCartSyncFragment) fragment).startLogin();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_cart_sync_main;
    }

    @Override
    public void initViews(View view) {

        // Clearing first keeps titles and fragments index-aligned if the views are built again.
        // The adapter, the listeners and the receiver all index fragments by pager position.
        titles.clear();
        fragments.clear();

        viewPager = (ViewPager) view.findViewById(R.id.homepage_viewpager);
        tabLayout = (SlidingTabLayout) view.findViewById(R.id.homepage_tabs);
        // 拼接标签列表和标签下的fragment
        // 购物车
        titles.add("淘宝购物车");
        // Each child gets its page URL and a numeric kind: 1 here, 2 for favourites and 4 for
        // shops.
        fragments.add(NewCartSyncFragment.newInstance("https://h5.m.taobao.com/mlapp/cart.html",1));
        // 收藏夹
        titles.add("淘宝收藏夹");
        fragments.add(NewCartSyncFragment.newInstance("http://h5.m.taobao.com/fav/index.htm?#!goods/queryColGood-1",2));
        //收藏店铺
        if (ConfigPrefs.getInt(AppNetworkManager.appContext, "taobao_collect",1) == 1) {
            titles.add("淘宝收藏店铺");
            fragments.add(TaobaoShopFragment.newInstance("https://h5.m.taobao.com/fav/index.htm#!shop/queryColShop-1",4));
        }

        Logger.log("init--tab_current" + currentTab);

        // Runs after both lists are filled, because the adapter and the offscreen limit are built
        // from them.
        setupTabs(pageListener, tabListener, currentTab);

        String tmpNoticeText = ConfigPrefs.getString(getActivity(), "tb_cart_tip", null);

        // The notice bar shows only when the cart tip is non-empty and g_s1 equals 1 (default 1);
        // otherwise it is hidden.
        if (!CommonUtils.isEmpty(tmpNoticeText) && 1 == ConfigPrefs.getInt(getActivity(), "g_s1", 1)) {
            rl_notice.setVisibility(View.VISIBLE);
            tv_tao_tips.setText(tmpNoticeText);
            tv_tao_tips.setSelected(true);
            CommonUtils.animateView(rl_notice, 0.08f, false, 0, 0, 0, 0);
        } else {
            rl_notice.setVisibility(View.GONE);
        }

        // The filter takes two actions, but onReceive acts only on the login-success one.
        receiver = new CartSyncReceiver();
        IntentFilter filter = new IntentFilter("ouath_login");
        filter.addAction("tao_user_login_success");
        // Registered on the activity rather than the fragment, so onDestroyView must unregister it
        // from the same activity.
        activity.registerReceiver(receiver, filter);
    }

    /**
     * Sets the pager adapter before the tab strip, because the strip reads its tabs from the
     * pager. The offscreen limit equals the page count, so every page stays alive once created.
     * The strip then moves to showIndex.
     */
    public void setupTabs(ViewPager.OnPageChangeListener pageListener, com.flyco.tablayout.model.TabSelectListener tabListener, int showIndex) {

        // viewpager 适配
        pagerAdapter = new FragmentsAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageListener);
        // 滑动标签 适配
        tabLayout.setViewPager(viewPager);
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setOnTabSelectListener(tabListener);
        tabLayout.setCurrentTab(showIndex);
        tabLayout.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Detaches the page listener that setupTabs added.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where initViews never ran and nothing was registered.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    class CartSyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the login-success action does any work. The current page reloads, a shop page
            // through lazyLoad and a cart-sync page through loadWebData, and pages off screen are
            // left alone.
            if (intent.getAction().equals("tao_user_login_success")){
                Logger.log("TAO_USER_LOGIN_SUCCESS--");
                if (null == fragments || fragments.size() <= 0 || viewPager == null) {
                    return;
                }

                int index = viewPager.getCurrentItem();

                Fragment fragment = fragments.get(index);
                if (fragment instanceof TaobaoShopFragment) {
                    TaobaoShopFragment shopFragment = (TaobaoShopFragment) fragment;
                    Logger.log("TAO_USER_LOGIN_SUCCESS11");
                    shopFragment.lazyLoad();
                }else if (fragment instanceof NewCartSyncFragment) {
                    NewCartSyncFragment cartSyncFragment = (NewCartSyncFragment) fragment;
                    Logger.log("TAO_USER_LOGIN_SUCCESS22");
                    cartSyncFragment.loadWebData();
                }
            }
        }
    }

    /**
     * Only onPageSelected does work; the scroll callbacks are empty.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            if (fragments != null && fragments.size() > 0 && viewPager != null) {
                // The page is looked up through getCurrentItem(), and the notice below is chosen
                // from position.
                Fragment fragment = fragments.get(viewPager.getCurrentItem());
                // A shop page loads lazily when selected, and a page of the other sync fragment
                // type reloads its web data.
                if (fragment instanceof TaobaoShopFragment) {
                    TaobaoShopFragment shopFragment = (TaobaoShopFragment) fragment;
                    Logger.log("mOnPageChangeListener");
                    shopFragment.lazyLoad();
                } else if (fragment instanceof TaobaoCartSyncFragment) {
                    TaobaoCartSyncFragment cartSyncFragment = (TaobaoCartSyncFragment) fragment;
                    Logger.log("mOnPageChangeListener");
                    cartSyncFragment.loadWebData();
                }

                // g_s1 gates the notice on every page (default 1), and the notice is hidden
                // whenever it is not 1.
                if (1 == ConfigPrefs.getInt(getActivity(), "g_s1", 1)) {
                    // Pages 0 and 1 use orange text on cream with the icon, and page 2 uses white
                    // text on red with no icon, each reading its own tip key. Any other position
                    // keeps noticeText from the previous selection.
                    if (position == 0) {

                        img_notice.setVisibility(View.VISIBLE);
                        tv_tao_tips.setTextColor(Color.parseColor("#ff5000"));
                        rl_notice.setBackgroundColor(Color.parseColor("#fff9e3"));
                        noticeText = ConfigPrefs.getString(getActivity(), "tb_cart_tip", null);

                    } else if (position == 1) {
                        img_notice.setVisibility(View.VISIBLE);
                        tv_tao_tips.setTextColor(Color.parseColor("#ff5000"));
                        rl_notice.setBackgroundColor(Color.parseColor("#fff9e3"));
                        noticeText = ConfigPrefs.getString(getActivity(), "tb_collect_tip", null);

                    } else if (position == 2) {
                        noticeText = ConfigPrefs.getString(getActivity(), "tb_shop_tip", null);
                        img_notice.setVisibility(View.GONE);

                        tv_tao_tips.setTextColor(Color.parseColor("#ffffff"));
                        rl_notice.setBackgroundColor(Color.parseColor("#FFFA253C"));
                    }

                    // An empty tip hides the bar, so a page with no configured text shows no
                    // notice.
                    if (!CommonUtils.isEmpty(noticeText)) {
                        rl_notice.setVisibility(View.VISIBLE);
                        CommonUtils.animateView(rl_notice, 0.08f, false, 0, 0, 0, 0);
                        tv_tao_tips.setText(noticeText);
                        tv_tao_tips.setSelected(true);
                    } else {
                        rl_notice.setVisibility(View.GONE);
                    }
                } else {
                    rl_notice.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * 更新页面
     */
    public void refreshCurrentPage() {
        // Marks the app as refreshing and clears the pending-auth flag before reloading, so
        // onPageReady does not refresh again for the same auth change.
        if (fragments != null && fragments.size() > 0 && viewPager != null) {
            NineApplication.getInstance().setCartRefreshing(true);
            UserSession.getInstance().setPendingAuth(false);
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof TaobaoShopFragment) {
                TaobaoShopFragment shopFragment = (TaobaoShopFragment) fragment;
                Logger.log("refresh11");
                shopFragment.refreshIfLoggedIn();
            } else if (fragment instanceof NewCartSyncFragment) {
                NewCartSyncFragment cartSyncFragment = (NewCartSyncFragment) fragment;
                Logger.log("refresh22");
                cartSyncFragment.onAccountChanged();
            }
        }
    }

    /**
     * Tells a cart-sync page that it was selected again; other page types are ignored.
     */
    public void reloadCurrentCart() {
        if (fragments != null && fragments.size() > 0 && viewPager != null) {
            Fragment fragment = fragments.get(viewPager.getCurrentItem());
            if (fragment instanceof NewCartSyncFragment) {
                NewCartSyncFragment cartSyncFragment = (NewCartSyncFragment) fragment;
                cartSyncFragment.onTabSelected();
            }
        }
    }

    /**
     * These callbacks only log, and isTabSelectable returns true for every tab.
     */
    private com.flyco.tablayout.model.TabSelectListener tabListener = new com.flyco.tablayout.model.TabSelectListener() {
        @Override
        public void onTabSelected(int index) {
            Logger.log("shop cart tab reselect:\t%d", index);
        }

        @Override
        public void onTabChanged(int prevIndex, int index) {
            Logger.log("shop cart tab selected:\t%d-%d", prevIndex, index);
        }

        @Override
        public boolean isTabSelectable(int position) {
            return true;
        }

        @Override
        public void onDataChanged() {

        }
    };

    @Override
    public void onPageReady() {
        //授权状态有更新，需要刷新页面
        Logger.log("onFragmentUpdate...");
        // Refreshes only while an auth change is pending, and refreshCurrentPage then clears that
        // flag.
        if (UserSession.getInstance().isPendingAuth()) {
            Logger.log("onFragmentUpdate refresh...");
            refreshCurrentPage();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Tab页标记
     *
     * @param tabIndex
     */
    public void setCurrentTab(int tabIndex) {

        // Stored even before the views exist. The strip moves only once the pager and lists are
        // ready; otherwise initViews applies the stored index.
        currentTab = tabIndex;

        if (fragments != null && fragments.size() > 0 && viewPager != null
                && tabLayout != null) {
            tabLayout.setCurrentTab(tabIndex);
        }
    }

    @Override
    @OnClick(R.id.rl_notice)
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.rl_notice:
                // Ignores taps once the activity is gone or finishing, or before the pager exists.
                if (getActivity() == null || getActivity().isFinishing() || viewPager == null) {
                    return;
                }
                String url;
                // Each page index has its own URL key and page title, and an empty URL does
                // nothing. Index 2 exists only when the shop tab was added.
                if (viewPager.getCurrentItem() == 0) {
                    url = ConfigPrefs.getString(getActivity(), "tb_cart_tip_url", null);
                    if (!CommonUtils.isEmpty(url)) {
                        ItemJumper.openGroupWebView(getActivity(), url, "购物车", null);
                    }

                } else if (viewPager.getCurrentItem() == 1) {
                    url = ConfigPrefs.getString(getActivity(), "tb_collect_tip_url", null);
                    if (!CommonUtils.isEmpty(url)) {
                        ItemJumper.openGroupWebView(getActivity(), url, "收藏夹", null);
                    }

                } else if (viewPager.getCurrentItem() == 2) {
                    url = ConfigPrefs.getString(getActivity(), "tb_shop_tip_url", null);
                    if (!CommonUtils.isEmpty(url)) {
                        ItemJumper.openGroupWebView(getActivity(), url, "店铺", null);
                    }
                }
                break;
        }
    }
}
