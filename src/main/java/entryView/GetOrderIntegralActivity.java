/*
 * Screen that only supplies its layout; its view setup and click handler do nothing.
 */
package entryView;

import android.view.View;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

public class GetOrderIntegralActivity  extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.get_order_integral_activity;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onClick(View v) {
    }
}
