package entryView;

import android.widget.TextView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

/**
 * 提现完成: shown after a withdrawal request is accepted; its button returns to the page before.
 */
public class WithDrawOkActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_draw_ok;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("提现");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_with_draw_done).setOnClickListener(v -> finish());
    }
}
