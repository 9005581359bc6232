/*
 * Shop screen that supplies its layout id to BaseActivity and sets up no views.
 */
package entryView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

public class ShopActivity extends BaseActivity {


    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }

}
