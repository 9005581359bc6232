package webview;

import android.os.Bundle;

import com.xg.jx9k9.R;

import common.CommonUtils;

/**
 * The app's own H5 pages (group buys, shop pages, orders, addresses, the cart and favourites
 * pages): a CommonWebView that keeps its title bar when a KEY_WEB_TITLE is given and shows a
 * KEY_WEB_TIP as a short toast when the page opens.
 */
public class GroupWebView extends CommonWebView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing() || mLayoutHead == null) {
            return;
        }
        if (!CommonUtils.isEmpty(getIntent().getStringExtra("KEY_WEB_TITLE"))) {
            setSubViewVisible();
        }
        findViewById(R.id.imageview_back).setOnClickListener(this);
        String tip = getIntent().getStringExtra("KEY_WEB_TIP");
        if (!CommonUtils.isEmpty(tip)) {
            CommonUtils.showToast(this, tip);
        }
    }
}
