package entryView;

import android.view.View;
import android.widget.TextView;

import com.xg.jx9k9.R;

import common.CommonUtils;
import entryView.base.BaseActivity;

/**
 * 关于我们: the app's name and version, opened from the settings page.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本 " + CommonUtils.versionName);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
