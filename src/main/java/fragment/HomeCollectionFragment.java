/*
 * Hosts two child pages, collections and footprints, in a ViewPager driven by a sliding tab strip,
 * and runs a shared edit mode over them. The pages are built only once both storage permissions
 * are held, either at once in initViews or later through the EasyPermissions callbacks. onClick
 * and the page listener always act on the child at the current tab index, so the fragments list
 * must stay in tab order: index 0 is CollectionFragmentHome and index 1 is HomeFootMartFragment.
 * The host owns the edit toolbar state and pushes each change into the current child, and
 * updateSelectAllState lets a caller sync the select-all icon back.
 */
package fragment;

import adapter.HomeFragmentsAdapter;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class HomeCollectionFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Runs parallel to titles: position i in each list describes the same tab. Both lists are
     * filled in pairs and cleared in onDestroy.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();
    protected HomeFragmentsAdapter pagerAdapter;
    @BindView(R.id.homepage_tabs)
    SlidingTabLayout mPageTabs;
    @BindView(R.id.text_right)
    TextView text_right;
    @BindView(R.id.homepage_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.img_delete)
    ImageView img_delete;
    @BindView(R.id.rl_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.img_all_select)
    ImageView img_all_select;
    @BindView(R.id.rl_select_all)
    RelativeLayout rl_select_all;
    /**
     * Read from the hosting activity's intent extra from_other. A value of 1 opens the footprint
     * tab; anything else opens the collection tab, including a missing extra, which reads as 0.
     */
    private int sourceType;

    /**
     * Plain factory with no arguments, and readArguments does nothing, so nothing else configures
     * the instance.
     */
    public static HomeCollectionFragment lazyLoad() {
        HomeCollectionFragment homeCollectionFragment = new HomeCollectionFragment();
        return homeCollectionFragment;
    }


    @Override
    public void onLastPage() {

    }

    @Override
    public void readArguments() {

    }

    @Override
    public void initViews(View rootView) {
        // The edit bottom bar starts hidden, and only a successful img_delete click reveals it.
        ll_bottom.setVisibility(View.GONE);
        String[] permission = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        Log.i("i", "initView--检查存储权限 external storage");
        // Both read and write storage must be held. Otherwise no pages are created here, and the
        // pager stays empty until onPermissionsGranted builds them.
        if (EasyPermissions.hasPermissions(getActivity(), permission)) {
            CommonUtils.log('i', "xg--per>hasPermissions");
            // The order matters, because these list indices are the tab indices that onClick and
            // the page listener look up.
            fragments.add(CollectionFragmentHome.lazyLoad());
            fragments.add(HomeFootMartFragment.newInstance());
            titles.add("我的收藏");
            titles.add("我的足迹");
            setupViewPager(pageChangeListener, tabSelectListener);
            sourceType = getActivity().getIntent().getIntExtra("from_other", 0);
            if (null == mPageTabs || null == mViewPager) {
                return;
            } else {
                // Runs after setupViewPager has already selected tab 0, so a from_other value of 1
                // overrides that and lands on footprints.
                if (sourceType == 1) {
                    //从其他界面进入时显示我的足迹
                    mPageTabs.setCurrentTab(1);

                } else {
                    //默认显示我的收藏
                    mPageTabs.setCurrentTab(0);
                }
            }
        } else {
            //请求存储权限
            EasyPermissions.requestPermissions(this, getString(R.string.get_contacts_denied_tip), 1001, permission);
            // The request is answered later through onRequestPermissionsResult, which hands the
            // result to EasyPermissions. Request code 1001 is passed through to
            // onPermissionsGranted or onPermissionsDenied.
            CommonUtils.log('i', "xg--per>requestPermissions");
        }
    }

    /**
     * Builds the adapter over the current fragments and titles lists, so both must be filled
     * before this call. Using the child fragment manager makes this fragment the owner of the
     * pages.
     */
    public void setupViewPager(ViewPager.OnPageChangeListener pageChangeListener, TabSelectListener tabSelectListener) {
        pagerAdapter = new HomeFragmentsAdapter(getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mPageTabs.setViewPager(mViewPager);
        // With the limit equal to the page count (2 here), neither child is destroyed when the
        // other tab is shown, so each keeps its view and state across tab switches.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mPageTabs.setOnTabSelectListener(tabSelectListener);
        // Selects the first tab and refreshes the strip; callers may switch to another tab
        // afterwards.
        mPageTabs.setCurrentTab(0);
        mPageTabs.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_collection;
    }

    @Override
    protected void onRevisit() {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    @OnClick(value = {R.id.img_delete, R.id.text_right, R.id.rl_select_all, R.id.rl_delete, R.id.rl_cancle})
    public void onClick(View view) {
        // Each case looks up the child at the current tab index and talks to it only after an
        // instanceof check, so a page of any other type is silently ignored.
        switch (view.getId()) {
            case R.id.img_delete:
                // No pages exist before storage permission is granted, so there is nothing to
                // edit.
                if (fragments.isEmpty()) {
                    return;
                }
                Fragment fragment = fragments.get(mPageTabs.getCurrentTab());
                if (fragment instanceof HomeFootMartFragment) {
                    HomeFootMartFragment homeFootMartFragment = (HomeFootMartFragment) fragment;
                    // Edit mode is entered only when the current child has items. With an empty
                    // list the click returns early, and the toolbar stays as it is.
                    if (!homeFootMartFragment.shouldShowList()) {
                        return;
                    }
                    mSelectMode = true;
                    homeFootMartFragment.setSelectMode(mSelectMode);
                } else if (fragment instanceof CollectionFragmentHome) {
                    CollectionFragmentHome collectionFragmentHome = (CollectionFragmentHome) fragment;
                    if (!collectionFragmentHome.hasData()) {
                        return;
                    }
                    mSelectMode = true;
                    collectionFragmentHome.setEditMode(mSelectMode);
                }
                // Swaps the delete icon for the text_right control and shows the bottom bar.
                img_delete.setVisibility(View.GONE);
                text_right.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                //在点击删除按鈕的时候 首先将全选状态置为 未选中状态
                img_all_select.setImageDrawable(getActivity().getDrawable(R.drawable.img_unselect));
                isAllSelect = false;
                break;
            // text_right and rl_cancle do the same thing. Each leaves edit mode, restores the
            // delete icon, hides the bar and tells the current child to leave edit mode.
            // isAllSelect is left unchanged here; the next img_delete click resets it.
            case R.id.text_right:
                img_delete.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                text_right.setVisibility(View.GONE);
                mSelectMode = false;
                Fragment homePageFragment = fragments.get(mPageTabs.getCurrentTab());
                if (homePageFragment instanceof HomeFootMartFragment) {
                    HomeFootMartFragment footPrintFragment = (HomeFootMartFragment) homePageFragment;
                    footPrintFragment.setSelectMode(mSelectMode);
                } else if (homePageFragment instanceof CollectionFragmentHome) {
                    ((CollectionFragmentHome) homePageFragment).setEditMode(mSelectMode);
                }
                break;
            case R.id.rl_cancle:
                img_delete.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.GONE);
                text_right.setVisibility(View.GONE);
                mSelectMode = false;
                Fragment homePageFragment2 = fragments.get(mPageTabs.getCurrentTab());
                if (homePageFragment2 instanceof HomeFootMartFragment) {
                    HomeFootMartFragment footPrintFragment = (HomeFootMartFragment) homePageFragment2;
                    footPrintFragment.setSelectMode(mSelectMode);
                } else if (homePageFragment2 instanceof CollectionFragmentHome) {
                    ((CollectionFragmentHome) homePageFragment2).setEditMode(mSelectMode);
                }
                break;
            // Toggles isAllSelect, swaps the icon to match and passes the new value to the current
            // child. For example, true becomes false, img_unselect is shown and selectAll(false)
            // is passed on.
            case R.id.rl_select_all:
                Fragment fragment2 = fragments.get(mPageTabs.getCurrentTab());
                if (isAllSelect) {
                    img_all_select.setImageDrawable(getActivity().getDrawable(R.drawable.img_unselect));
                    isAllSelect = false;
                    if (fragment2 instanceof HomeFootMartFragment) {
                        HomeFootMartFragment footPrintFragment = (HomeFootMartFragment) fragment2;
                        footPrintFragment.selectAll(isAllSelect);
                    } else if (fragment2 instanceof CollectionFragmentHome) {
                        ((CollectionFragmentHome) fragment2).selectAll(isAllSelect);
                    }
                } else {
                    img_all_select.setImageDrawable(getActivity().getDrawable(R.drawable.img_select));
                    isAllSelect = true;
                    if (fragment2 instanceof HomeFootMartFragment) {
                        HomeFootMartFragment footPrintFragment = (HomeFootMartFragment) fragment2;
                        footPrintFragment.selectAll(isAllSelect);
                    } else if (fragment2 instanceof CollectionFragmentHome) {
                        ((CollectionFragmentHome) fragment2).selectAll(isAllSelect);
                    }
                }
                break;
            // With everything selected, the child's clear or delete dialog is shown and the edit
            // toolbar is dismissed at once. Otherwise only deleteSelected is called, and the
            // toolbar stays visible.
            case R.id.rl_delete:
                Fragment fragment3 = fragments.get(mPageTabs.getCurrentTab());
                if (fragment3 instanceof HomeFootMartFragment) {
                    HomeFootMartFragment footPrintFragment = (HomeFootMartFragment) fragment3;
                    if (isAllSelect) {
                        //如果是选中状态 那么删除所有 的足迹
                        footPrintFragment.showClearDialog();
                        text_right.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        img_delete.setVisibility(View.VISIBLE);
                    } else {
                        //调用删除选中足迹方法
                        footPrintFragment.deleteSelected();
                    }
                } else if (fragment3 instanceof CollectionFragmentHome) {
                    CollectionFragmentHome collectionFragmentHome = (CollectionFragmentHome) fragment3;
                    if (isAllSelect) {
                        //如果是选中状态 那么删除所有 的收藏
                        collectionFragmentHome.showDeleteDialog();
                        text_right.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        img_delete.setVisibility(View.VISIBLE);
                    } else {
                        //调用删除选中收藏方法
                        collectionFragmentHome.deleteSelected();
                    }
                }
                break;
        }
    }

    /**
     * Every callback here does nothing, and isTabSelectable returns true for every position.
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
     * Drops the page listener from the pager and empties both page lists, so this fragment no
     * longer holds its child pages.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (fragments != null) {
            fragments.clear();
        }
        if (titles != null) {
            titles.clear();
        }
    }

    /**
     * Keeps the toolbar consistent with the page on screen: any page change leaves edit mode and
     * hides the edit controls.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }


        @Override
        public void onPageSelected(int position) {
            //每次切換的時候，將控件的显示状态重置
            img_delete.setVisibility(View.VISIBLE);
            ll_bottom.setVisibility(View.GONE);
            text_right.setVisibility(View.GONE);
            mSelectMode = false;
            // The child is looked up by the tab strip's current index, not by the position
            // argument.
            Fragment homePageFragment = fragments.get(mPageTabs.getCurrentTab());
            if (homePageFragment instanceof HomeFootMartFragment) {
                HomeFootMartFragment footPrintFragment = (HomeFootMartFragment) homePageFragment;
                footPrintFragment.setSelectMode(mSelectMode);
            } else if (homePageFragment instanceof CollectionFragmentHome) {
                ((CollectionFragmentHome) homePageFragment).setEditMode(mSelectMode);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 是否是编辑模式
     */
    private boolean mSelectMode;


    /**
     * 当前是否全选
     */
    private boolean isAllSelect;

    /**
     * Syncs the select-all icon and isAllSelect to the value the caller passes; for example, false
     * shows img_unselect. It does nothing unless rl_select_all's own visibility flag is VISIBLE,
     * which getVisibility reports without regard to the parent views.
     */
    public void updateSelectAllState(boolean allSelect) {

        if (rl_select_all.getVisibility() == View.VISIBLE) {
            if (allSelect) {
                img_all_select.setImageDrawable(getActivity().getDrawable(R.drawable.img_select));
                isAllSelect = true;
            } else {
                img_all_select.setImageDrawable(getActivity().getDrawable(R.drawable.img_unselect));
                isAllSelect = false;
            }
        }
    }

    /**
     * Builds the same two pages as initViews once the storage request is granted, then picks the
     * start tab from from_other the same way. sourceType is not set on this path.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        fragments.add(CollectionFragmentHome.lazyLoad());
        fragments.add(HomeFootMartFragment.newInstance());
        titles.add("我的收藏");
        titles.add("我的足迹");
        setupViewPager(pageChangeListener, tabSelectListener);
        if (null == mPageTabs || null == mViewPager) {

        } else {
            if (getActivity().getIntent().getIntExtra("from_other", 0) == 1) {
                //从其他界面进入时显示我的足迹
                mPageTabs.setCurrentTab(1);
            } else {
                //默认显示我的收藏
                mPageTabs.setCurrentTab(0);
            }
        }

    }

    /**
     * Forwards the system's permission result to EasyPermissions, which then calls
     * onPermissionsGranted or onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        CommonUtils.log('i', "xg--per>onRequestPermissionsResult");
    }

    /**
     * On denial no pages are built; the user only sees the tip, and the pager stays empty.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        CommonUtils.showMessage(getActivity(), getString(R.string.get_contacts_denied_tip));
    }


}
