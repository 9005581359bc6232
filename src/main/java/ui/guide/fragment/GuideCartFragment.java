/*
 * A fragment that only inflates fragment_guide_cart; all of its lifecycle, argument and loading
 * hooks are empty, so it shows a static layout.
 */
package ui.guide.fragment;

import android.view.View;

import com.xg.jx9k9.R;

import fragment.BaseFragment;

public class GuideCartFragment extends BaseFragment {


    /**
     * Returns a fresh instance on each call, with no arguments attached.
     */
    public static GuideCartFragment lazyLoad() {

        return new GuideCartFragment();
    }


    @Override
    protected void onLazyLoad() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void onLastPage() {

    }

    @Override
    public void readArguments() {

    }

    @Override
    public void initViews(View rootView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide_cart;
    }



    @Override
    public void onRevisit() {

    }
}
