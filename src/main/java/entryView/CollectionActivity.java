/*
 * Shows a CollectionFragment and a FootMartFragment as pages of a ViewPager driven by a
 * SlidingTabLayout, with one shared edit bar for both. The fragments and titles lists are filled
 * in the same order. Every handler finds the active fragment by indexing fragments with the
 * current tab, then calls that type's select or delete method. The opening tab comes from the
 * from_other extra (1 picks the second page, anything else the first), read from the launching
 * intent, a new intent, a broadcast or a permission grant. deleteMode and allSelected carry the
 * edit bar's state between clicks.
 */
package entryView;

import adapter.FragmentsAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.model.TabSelectListener;
import com.xg.jx9k9.R;

import common.CommonUtils;

import entryView.base.BaseActivity;

import fragment.CollectionFragment;
import fragment.FootMartFragment;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CollectionActivity extends BaseActivity implements View.OnClickListener,
        EasyPermissions.PermissionCallbacks {
    /**
     * Created and registered in initViews and unregistered in onDestroy.
     */
    TabSwitchReceiver receiver;
    /**
     * Parallel to titles: index i of each describes the same page, and fragments is indexed by the
     * current tab everywhere.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected FragmentsAdapter adapter;
    protected List<String> titles = new ArrayList<>();
    /**
     * Last from_other value read from the intent: 1 selects tab 1, and any other value selects tab
     * 0.
     */
    private int fromOther;
    /**
     * True while the current fragment shows selection controls; it is set only after that fragment
     * reports it has items.
     */
    private boolean deleteMode;
    /**
     * Mirrors the select-all icon. rl_select_all toggles it and setAllSelected syncs it; when it
     * is true, rl_delete asks to clear everything instead of deleting only the checked items.
     */
    private boolean allSelected = false;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.page_tabs)
    SlidingTabLayout mPageTabs;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.img_all_select)
    ImageView img_all_select;
    @BindView(R.id.rl_select_all)
    RelativeLayout rl_select_all;
    @BindView(R.id.text_right)
    TextView text_right;
    // Leaves delete mode whenever another page is shown
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Switching pages leaves delete mode: the edit bar hides, the trash icon returns, and the
        // fragment at the current tab is told to drop its selection controls.
        @Override
        public void onPageSelected(int position) {
            CollectionActivity.this.img_delete.setVisibility(View.VISIBLE);
            CollectionActivity.this.ll_bottom.setVisibility(View.GONE);
            CollectionActivity.this.text_right.setVisibility(View.GONE);
            CollectionActivity.this.deleteMode = false;
            Fragment fragment = CollectionActivity.this.fragments.get(CollectionActivity.this.mPageTabs.getCurrentTab());
            if ((fragment instanceof FootMartFragment)) {
                ((FootMartFragment) fragment).setSelectMode(CollectionActivity.this.deleteMode);
            } else if ((fragment instanceof CollectionFragment)) {
                ((CollectionFragment) fragment).setSelectionMode(CollectionActivity.this.deleteMode);
            }

        }
    };
    /**
     * Every tab can be selected, and the other callbacks do nothing, so tab changes act only
     * through the ViewPager listener above.
     */
    private TabSelectListener tabSelectListener = new TabSelectListener() {
        @Override
        public void onTabChanged(int oldPosition, int newPosition) {
        }

        @Override
        public boolean isTabSelectable(int position) {
            return true;
        }

        @Override
        public void onTabSelected(int position) {
        }

        @Override
        public void onDataChanged() {
        }
    };

    /**
     * Order matters: the lists must be filled before setupPager builds the adapter over them, and
     * the tab is chosen only after the pager exists. Example: from_other=1 opens index 1, the
     * FootMartFragment page; a missing extra defaults to 0 and the CollectionFragment page.
     */
    @Override
    protected void initViews() {
        CommonUtils.log('i', "xg--per>initViews---");
        this.receiver = new TabSwitchReceiver();
        IntentFilter intentFilter = new IntentFilter("action.select.collection.tab");
        intentFilter.addAction("action.select.collection.tab");
        registerReceiver(this.receiver, intentFilter);
        // The edit bar stays hidden until delete mode is entered.
        this.ll_bottom.setVisibility(View.GONE);
        fragments.add(CollectionFragment.lazyLoad());
        fragments.add(FootMartFragment.lazyLoad());
        titles.add("我的收藏");
        titles.add("我的足迹");
        setupPager(pageChangeListener, tabSelectListener);
        this.fromOther = getIntent().getIntExtra("from_other", 0);
        if ((this.mPageTabs != null) && (this.mViewPager != null)) {
            if (this.fromOther == 1) {
                CommonUtils.log('i', "guangbo----11");
                this.mPageTabs.setCurrentTab(1);
            } else {
                this.mPageTabs.setCurrentTab(0);
            }
        }
    }


    @Override
    protected void onResume()
    {
        CommonUtils.log('i', "xg--per>onResume---11");
        super.onResume();
    }

    /**
     * Builds the adapter over the shared fragments and titles lists, so both pages must already be
     * in them when this runs.
     */
    public void setupPager(ViewPager.OnPageChangeListener listener, TabSelectListener selectListener) {
        this.adapter = new FragmentsAdapter(getSupportFragmentManager(), fragments, titles);
        this.mViewPager.setAdapter(adapter);
        this.mViewPager.addOnPageChangeListener(listener);
        this.mPageTabs.setViewPager(mViewPager);
        // The offscreen limit equals the page count (2 here), so the ViewPager keeps both
        // fragments alive and switching pages does not rebuild them.
        this.mViewPager.setOffscreenPageLimit(adapter.getCount());
        this.mPageTabs.setOnTabSelectListener(selectListener);
        // Resets to tab 0; callers that want another tab set it afterwards.
        this.mPageTabs.setCurrentTab(0);
        this.mPageTabs.notifyDataSetChanged();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel takes the same steps as text_right: it returns to the browse state and turns
            // off selection in the current fragment.
            case R.id.rl_cancle: {
                this.img_delete.setVisibility(View.VISIBLE);
                this.ll_bottom.setVisibility(View.GONE);
                this.text_right.setVisibility(View.GONE);
                this.deleteMode = false;
                Fragment fragment = this.fragments.get(this.mPageTabs.getCurrentTab());
                if ((fragment instanceof FootMartFragment)) {
                    ((FootMartFragment) fragment).setSelectMode(this.deleteMode);
                    break;
                } else if ((fragment instanceof CollectionFragment)) {
                    ((CollectionFragment) fragment).setSelectionMode(this.deleteMode);
                }
                break;
            }
            // Enters delete mode only when the current fragment has items. An empty list returns
            // before any view changes, so the trash icon stays visible. Each entry resets the
            // select-all icon to unselected.
            case R.id.img_delete: {
                Fragment fragment = this.fragments.get(this.mPageTabs.getCurrentTab());
                if ((fragment instanceof FootMartFragment)) {
                    if (!((FootMartFragment) fragment).isNotEmpty()) {
                        return;
                    }
                    this.deleteMode = true;
                    ((FootMartFragment) fragment).setSelectMode(this.deleteMode);
                } else if ((fragment instanceof CollectionFragment)) {
                    if (!((CollectionFragment) fragment).hasItems()) {
                        return;
                    }
                    this.deleteMode = true;
                    ((CollectionFragment) fragment).setSelectionMode(this.deleteMode);
                }
                this.img_delete.setVisibility(View.GONE);
                this.text_right.setVisibility(View.VISIBLE);
                this.ll_bottom.setVisibility(View.VISIBLE);
                this.img_all_select.setImageDrawable(getDrawable(R.drawable.img_unselect));
                break;
            }
            // With select-all on, the fragment's clear-all dialog is shown and the edit bar hides
            // at once. Otherwise only the checked items are deleted and the bar stays.
            case R.id.rl_delete: {
                Fragment fragment = this.fragments.get(this.mPageTabs.getCurrentTab());
                if ((fragment instanceof FootMartFragment)) {
                    FootMartFragment footMartFragment = (FootMartFragment) fragment;
                    if (this.allSelected) {
                        footMartFragment.showClearAllDialog();
                        this.text_right.setVisibility(View.GONE);
                        this.img_delete.setVisibility(View.VISIBLE);
                        this.ll_bottom.setVisibility(View.GONE);
                    } else {
                        footMartFragment.deleteSelected();
                    }
                } else if ((fragment instanceof CollectionFragment)) {
                    CollectionFragment collectionFragment = (CollectionFragment) fragment;
                    if (this.allSelected) {
                        collectionFragment.showClearDialog();
                        this.text_right.setVisibility(View.GONE);
                        this.img_delete.setVisibility(View.VISIBLE);
                        this.ll_bottom.setVisibility(View.GONE);
                    } else {
                        collectionFragment.deleteSelected();
                    }
                }
                break;
            }
            // Same exit from delete mode as rl_cancle.
            case R.id.text_right: {
                this.img_delete.setVisibility(View.VISIBLE);
                this.ll_bottom.setVisibility(View.GONE);
                this.text_right.setVisibility(View.GONE);
                this.deleteMode = false;
                Fragment fragment = this.fragments.get(this.mPageTabs.getCurrentTab());
                if ((fragment instanceof FootMartFragment)) {
                    ((FootMartFragment) fragment).setSelectMode(this.deleteMode);
                } else if ((fragment instanceof CollectionFragment)) {
                    ((CollectionFragment) fragment).setSelectionMode(this.deleteMode);
                }
                break;
            }
            // Flips allSelected, swaps the icon to match and passes the new value to the current
            // fragment's selectAll. Example: false becomes true, img_select is shown and
            // selectAll(true) is called.
            case R.id.rl_select_all: {
                Fragment fragment = this.fragments.get(this.mPageTabs.getCurrentTab());
                if (this.allSelected) {
                    this.img_all_select.setImageDrawable(getDrawable(R.drawable.img_unselect));
                    this.allSelected = false;
                    if ((fragment instanceof FootMartFragment)) {
                        ((FootMartFragment) fragment).selectAll(this.allSelected);
                    } else if ((fragment instanceof CollectionFragment)) {
                        ((CollectionFragment) fragment).selectAll(this.allSelected);
                    }

                } else {
                    this.img_all_select.setImageDrawable(getDrawable(R.drawable.img_select));
                    this.allSelected = true;
                    if ((fragment instanceof FootMartFragment)) {
                        ((FootMartFragment) fragment).selectAll(this.allSelected);
                    } else if ((fragment instanceof CollectionFragment)) {
                        ((CollectionFragment) fragment).selectAll(this.allSelected);
                    }

                }
                break;
            }
        }
    }

    /**
     * Updates only the icon and the flag, without calling any fragment, and only while
     * rl_select_all is visible; otherwise the call has no effect.
     */
    public void setAllSelected(boolean selected) {
        if (this.rl_select_all.getVisibility() == View.VISIBLE) {
            if (selected) {
                this.img_all_select.setImageDrawable(getDrawable(R.drawable.img_select));
                this.allSelected = true;
            } else {
                this.img_all_select.setImageDrawable(getDrawable(R.drawable.img_unselect));
                this.allSelected = false;
            }
        }
    }

    /**
     * setIntent replaces the stored intent, so getIntent, which onPermissionsGranted also reads,
     * sees the new from_other.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        CommonUtils.log('i', "onNewIntent");
        setIntent(intent);
        IntentFilter intentFilter = new IntentFilter("action.select.collection.tab");
        intentFilter.addAction("action.select.collection.tab");
        registerReceiver(this.receiver, intentFilter);
        this.fromOther = getIntent().getIntExtra("from_other", 0);
        if ((this.mPageTabs != null) && (this.mViewPager != null)) {
            if (this.fromOther == 1) {
                CommonUtils.log('i', "guangbo----11");
                this.mPageTabs.setCurrentTab(1);
            } else {
                this.mPageTabs.setCurrentTab(0);
            }
        }
    }

    /**
     * Removes the page listener, empties the lists the adapter was built on and unregisters the
     * receiver before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        CommonUtils.log('i', "xg--per>onDestroy---");
        if (this.mViewPager != null) {
            this.mViewPager.removeOnPageChangeListener(this.pageChangeListener);
        }
        if (this.fragments != null) {
            this.fragments.clear();
        }
        if (this.titles != null) {
            this.titles.clear();
        }
        if (this.receiver != null) {
            unregisterReceiver(this.receiver);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions reads the result and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        CommonUtils.log('i', "xg--per>onRequestPermissionsResult");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Builds the pager over the shared lists if initViews has not already done so, then picks
        // the tab from the current intent's from_other.
        if (this.fragments.isEmpty()) {
            fragments.add(CollectionFragment.lazyLoad());
            fragments.add(FootMartFragment.lazyLoad());
            titles.add("我的收藏");
            titles.add("我的足迹");
            setupPager(pageChangeListener, this.tabSelectListener);
        }
        if ((this.mPageTabs != null) && (this.mViewPager != null)) {
            if (getIntent().getIntExtra("from_other", 0) == 1) {
                this.mPageTabs.setCurrentTab(1);
            } else {
                this.mPageTabs.setCurrentTab(0);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collection;
    }

    // Switches to the tab requested by a broadcast
    class TabSwitchReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Acts only on the one action its filter names.
            if (action.equals("action.select.collection.tab")) {
                CommonUtils.log('i', "guangbo----");
                if ((CollectionActivity.this.mPageTabs != null) && (CollectionActivity.this.mViewPager != null)) {
                    // Reads from_other from the broadcast intent, not the activity's own intent,
                    // so the sender picks the tab by the same rule: 1 selects the second page,
                    // anything else the first.
                    if (intent.getIntExtra("from_other", 0) == 1) {
                        CollectionActivity.this.mPageTabs.setCurrentTab(1);
                    } else {
                        CollectionActivity.this.mPageTabs.setCurrentTab(0);
                    }
                }
            }
        }
    }



  /**
   * Only shows a toast from a string resource; the pager and tab state are left as they are.
   */
  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms)
  {
    CommonUtils.showToast(this, this.getString(R.string.get_contacts_denied_tip));
  }

}
