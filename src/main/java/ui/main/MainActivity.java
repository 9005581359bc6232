package ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.fragment.FragmentChangeManager;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.model.TabEntity;
import com.xg.jx9k9.R;

import java.util.ArrayList;
import java.util.List;

import api.model.HomeMenuBean;
import butterknife.BindView;
import callback.HomeMenuCallback;
import callback.ValueCallback2;
import common.CommonUtils;
import common.ConfigPrefs;
import common.ItemJumper;
import common.JsonUtils;
import entryView.base.BaseActivity;
import fragment.CategoryFragment;
import fragment.HomeCollectionFragment;
import fragment.PersonCenterFragment;
import fragment.PersonFragment;
import fragment.TaskFragment;
import javaBean.AdInfo;
import javaBean.ConfigInfo;
import manage.NineApplication;
import ui.cart.fragment.HomeShopCartFragment;
import ui.fanli.page.FanliMallListFragment;
import service.XgService;
import ui.home.HomeFragment;

/**
 * The main screen: bottom tabs built from the server's bottom-nav config (stored by ConfigCache as
 * main_bottom_content), each tab showing its fragment. It is also the host the home pages report
 * to (HomeMenuCallback, and ValueCallback2 for their list's scroll position).
 */
public class MainActivity extends BaseActivity implements HomeMenuCallback, ValueCallback2 {
    /** Nav item types, as the server's bottom_nav items name them. */
    public static final int TAB_HOME = 1;
    public static final int TAB_CATEGORY = 2;
    public static final int TAB_CART = 3;
    public static final int TAB_COLLECTION = 4;
    public static final int TAB_TASK = 5;
    public static final int TAB_PERSON = 6;
    public static final int TAB_MALL = 7;
    /** The rebate tab: PersonFragment's rebate, withdraw, coin and allowance entries. */
    public static final int TAB_REBATE = 8;

    @BindView(R.id.nav_tab_layout)
    CommonTabLayout mNavTabLayout;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.img_shop_cart_guid)
    ImageView img_shop_cart_guid;
    @BindView(R.id.rl_main_activity_root)
    RelativeLayout rl_main_activity_root;

    private final List<ConfigInfo.BottomNavBean.NavItemsBean> navItems = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentChangeManager changeManager;
    private HomeFragment homeFragment;
    private HomeCollectionFragment collectionFragment;
    private MainReceiver receiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        loadNavItems();
        ArrayList<TabEntity> tabs = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (ConfigInfo.BottomNavBean.NavItemsBean item : navItems) {
            fragments.add(createFragment(item));
            tabs.add(new TabEntity(item.getName(), item.getIcon_selected(), item.getIcon_unselected()));
            titles.add(item.getName());
        }
        changeManager = new FragmentChangeManager(getSupportFragmentManager(), R.id.fl_main_content, fragments, titles);
        mNavTabLayout.setTabData(tabs);
        mNavTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showTab(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        img_shop_cart_guid.setOnClickListener(v -> img_shop_cart_guid.setVisibility(View.GONE));

        receiver = new MainReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("selete_tags");
        filter.addAction("selete_shop_cart");
        filter.addAction("action.check.alert");
        filter.addAction("user_in_background");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        handleIntent(getIntent());
        // the search screen shows the hot words the service keeps (SearchActivity.loadHotSearch)
        startService(new Intent(this, XgService.class).putExtra("get_hot_seaarch", true));
    }

    /** The stored bottom-nav config, or the app's own tabs before the first config has arrived. */
    private void loadNavItems() {
        String content = ConfigPrefs.getString(this, "main_bottom_content", null);
        if (!CommonUtils.isEmpty(content)) {
            ConfigInfo.BottomNavBean bottomNav = JsonUtils.parseObject(content, ConfigInfo.BottomNavBean.class);
            if (bottomNav != null && bottomNav.getNav_items() != null) {
                for (ConfigInfo.BottomNavBean.NavItemsBean item : bottomNav.getNav_items()) {
                    if (item.getType() >= TAB_HOME && item.getType() <= TAB_REBATE) {
                        navItems.add(item);
                    }
                }
            }
        }
        if (navItems.isEmpty()) {
            String[] names = {"首页", "分类", "购物车", "收藏", "我的"};
            int[] types = {TAB_HOME, TAB_CATEGORY, TAB_CART, TAB_COLLECTION, TAB_PERSON};
            for (int i = 0; i < names.length; i++) {
                ConfigInfo.BottomNavBean.NavItemsBean item = new ConfigInfo.BottomNavBean.NavItemsBean();
                item.setName(names[i]);
                item.setType(types[i]);
                item.setId(20010 + i);
                navItems.add(item);
            }
        }
        NineApplication.setNavItems(navItems);
    }

    private Fragment createFragment(ConfigInfo.BottomNavBean.NavItemsBean item) {
        switch (item.getType()) {
            case TAB_HOME:
                homeFragment = HomeFragment.newInstance("1", item.getId());
                return homeFragment;
            case TAB_CATEGORY:
                return CategoryFragment.lazyLoad();
            case TAB_CART:
                return HomeShopCartFragment.newInstance();
            case TAB_COLLECTION:
                collectionFragment = HomeCollectionFragment.lazyLoad();
                return collectionFragment;
            case TAB_TASK:
                return TaskFragment.newInstance();
            case TAB_MALL:
                return new FanliMallListFragment();
            case TAB_REBATE:
                return new PersonFragment();
            default:
                return new PersonCenterFragment();
        }
    }

    private void showTab(int position) {
        changeManager.setCurrentTab(position);
        if (mNavTabLayout.getCurrentTab() != position) {
            mNavTabLayout.setCurrentTab(position);
        }
        boolean cart = navItems.get(position).getType() == TAB_CART;
        if (cart && !ConfigPrefs.getBoolean(this, "shop_cart_guid_shown", false)) {
            ConfigPrefs.setBoolean(this, "shop_cart_guid_shown", true);
            img_shop_cart_guid.setVisibility(View.VISIBLE);
        } else {
            img_shop_cart_guid.setVisibility(View.GONE);
        }
    }

    private int indexOfType(int type) {
        for (int i = 0; i < navItems.size(); i++) {
            if (navItems.get(i).getType() == type) return i;
        }
        return -1;
    }

    private int indexOfId(int id) {
        for (int i = 0; i < navItems.size(); i++) {
            if (navItems.get(i).getId() == id) return i;
        }
        return -1;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    /** go_to_tab names a nav item id, go_to_taskfragment the task tab, push_msg a pushed jump. */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        int tab = indexOfId(intent.getIntExtra("go_to_tab", -1));
        if (!TextUtils.isEmpty(intent.getStringExtra("go_to_taskfragment"))) {
            tab = indexOfType(TAB_TASK);
        }
        if (tab >= 0) {
            showTab(tab);
        }
        String pushMsg = intent.getStringExtra("push_msg");
        if (!TextUtils.isEmpty(pushMsg)) {
            AdInfo adInfo = JsonUtils.parseObject(pushMsg, AdInfo.class);
            if (adInfo != null) {
                ItemJumper.handleAd(this, adInfo, 0, "push");
            }
        }
    }

    /** The collection tab's children report whether every record is selected. */
    public void setHomeCollectionRefreshing(boolean allSelected) {
        if (collectionFragment != null) {
            collectionFragment.updateSelectAllState(allSelected);
        }
    }

    @Override
    public void onMenuLoaded(boolean refresh, HomeMenuBean menu, int childId) {
        if (homeFragment != null) {
            homeFragment.updateDot(refresh, menu, childId);
        }
    }

    @Override
    public void onPageLoaded(boolean hasItems) {
        if (homeFragment != null) {
            homeFragment.refreshSlideSize();
        }
    }

    @Override
    public void onTotalCount(int position) {
        if (homeFragment != null) {
            homeFragment.setProgressTotal(position);
        }
    }

    @Override
    public void onReachedEnd() {
        if (homeFragment != null) {
            homeFragment.loadHomeMenus();
        }
    }

    @Override
    public void onLastPageCreated() {
        CommonUtils.log('i', "MainActivity -- last home page reached");
    }

    @Override
    public void onTaobaoItemClick() {
        CommonUtils.log('i', "MainActivity -- Taobao client item shown");
    }

    /** A home list came to rest (true) or moves: the back-to-top button or the progress bar shows. */
    @Override
    public void onToggle(boolean isSelected) {
        if (homeFragment == null) return;
        if (isSelected) {
            homeFragment.showProgressAndTop();
        } else {
            homeFragment.showProgressOnly();
        }
    }

    @Override
    public void onIndexChanged(int position) {
        if (homeFragment != null) {
            homeFragment.updateProgress(position);
        }
    }

    @Override
    public void onScrollY(int scrollY, int dy) {
    }

    @Override
    public void onIdleChanged(boolean idle) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            // leaving the app: the service uploads the exposures stored meanwhile
            startService(new Intent(this, XgService.class).putExtra("KEY_ACT_FINISH", true));
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    class MainReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("selete_tags".equals(action)) {
                int home = indexOfType(TAB_HOME);
                if (home >= 0) showTab(home);
            } else if ("selete_shop_cart".equals(action)) {
                int cart = indexOfType(TAB_CART);
                if (cart >= 0) showTab(cart);
            } else if ("action.check.alert".equals(action) || "user_in_background".equals(action)) {
                checkAlert();
            }
        }
    }
}
