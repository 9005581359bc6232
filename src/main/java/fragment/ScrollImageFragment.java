/*
 * Shows image URLs in a ViewPager whose height equals the screen width and reports the page
 * number, counting from 1, to an optional listener when a page is selected. newInstance stores the
 * list in the arguments under "list", and initViews reads it back from there before building the
 * adapter.
 */
package fragment;

import adapter.MyPagerAdapter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.xg.jx9k9.R;

import java.util.ArrayList;
import java.util.List;

import manage.AppNetworkManager;

public class ScrollImageFragment extends BaseFragment {

    private List<String> imageUrls;
    private ViewPager viewPager;
    private MyPagerAdapter adapter;


    /**
     * Callback for page selection; current counts pages from 1.
     */
    public interface PageListener {
        void onPageChanged(int current);
    }

    private PageListener pageListener;

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public static ScrollImageFragment newInstance(ArrayList<String> list) {
        ScrollImageFragment fragment = new ScrollImageFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("list", list);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initViews(View rootView)
    {
        Bundle args = getArguments();
        // Without arguments, imageUrls stays null and that null is what the adapter receives.
        if (args != null)
            imageUrls = args.getStringArrayList("list");
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpagers);
        // The cast needs the ViewPager's parent to be a LinearLayout. The height is set in pixels
        // from AppNetworkManager.screenWidth.
        LinearLayout.LayoutParams Params=(LinearLayout.LayoutParams)viewPager.getLayoutParams();
        Params.height = AppNetworkManager.screenWidth;
        viewPager.setLayoutParams(Params);
        adapter = new MyPagerAdapter(imageUrls,getActivity());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void readArguments() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scroll;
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

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int i) {

            // ViewPager positions start at 0, so index 0 is reported as page 1 and index 4 as page
            // 5.
            int currentpage = i + 1;
            // With no listener set, page changes are not reported at all.
            if (pageListener != null) {
                pageListener.onPageChanged(currentpage);
            }

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }


    };
}
