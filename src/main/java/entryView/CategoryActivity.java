/*
 * Hosts a single CategoryFragments, which initViews places into R.id.fl_container of
 * activity_category with a replace transaction.
 */
package entryView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

import fragment.CategoryFragments;

public class CategoryActivity extends BaseActivity{
    @Override
    protected void initViews() {
        CategoryFragments categoryFragments = new CategoryFragments();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, categoryFragments).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

}
