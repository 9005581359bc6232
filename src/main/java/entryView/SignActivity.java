/*
 * Screen that only inflates the act_sign layout; initViews sets nothing up.
 */
package entryView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

public class SignActivity extends BaseActivity {
    @Override
    protected void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_sign;
    }
}
