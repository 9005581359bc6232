package entryView;

import android.widget.TextView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;
import webview.MyWebView;

/**
 * 同步订单: shows the order-sync page (the url extra KEY_WEBURL) in the app's web view.
 */
public class UpdateOrderActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_order;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.title)).setText("同步订单");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("KEY_WEBURL");
        if (url != null) {
            ((MyWebView) findViewById(R.id.web_view)).loadUrl(url);
        }
    }
}
