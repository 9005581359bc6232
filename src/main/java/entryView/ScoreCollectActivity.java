/*
 * Lets the user type or paste an order number and submit it through ShopApi.submitPointsOrder to
 * earn points, beneath a page loaded in a WebView. initDatas sets up the web view and attaches a
 * TextWatcher that switches the commit button's background depending on whether the field has
 * text. A successful submit shows a toast and saves the stored user_mobile again. onDestroy tears
 * down the web view and clears the field.
 */
package entryView;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import callback.JsonCallback;

import com.xg.jx9k9.R;

import common.CommonUtils;
import common.ConfigPrefs;

import entryView.base.BaseActivity;

import manage.AppNetworkManager;
import manage.NineApplication;

import api2.ShopApi;

import org.json.JSONObject;

public class ScoreCollectActivity extends BaseActivity {
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_no)
    EditText edScore;
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Written by the watcher on each edit; submitScore checks the field itself, so the button
     * style and the submit check are separate.
     */
    private boolean isInputNotEmpty = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_score_collect;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        super.initDatas();
        initWebView();
        // The button starts with the normal background, and afterTextChanged switches it as text
        // is entered or removed.
        edScore.addTextChangedListener(textWatcher);
        //初始颜色
        tvCommit.setBackgroundResource(R.drawable.shape_fast_login_normal);
    }

    private void initWebView() {
        // With JavaScript enabled, a wide viewport and overview mode, the page fits the view width
        // and can be zoomed.
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.loadUrl("http://h5.shop.example/order");
    }

    private void releaseWebView() {
        // The cache is cleared before the null check, so it runs even when the view is already
        // gone. The view is then stopped, emptied and destroyed, and the field is set to null so a
        // second call leaves it alone.
        CommonUtils.clearWebCache();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.freeMemory();
            mWebView.clearView();
            mWebView.destroyDrawingCache();
            mWebView.setFocusable(true);
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @OnClick({R.id.icon_back, R.id.tv_commit, R.id.tv_copy})
    public void onBackClick(View view) {
        switch (view.getId()) {
            case R.id.icon_back:
                finish();
                break;
            case R.id.tv_commit:
                submitScore();
                break;
            case R.id.tv_copy:
                // The paste replaces the field only when the clipboard holds text; an empty or
                // missing clip leaves the field unchanged.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (TextUtils.isEmpty(clip.getText())) return;
                edScore.setText(clip.getText().toString());
                break;
        }
    }


    /**
     * 提交订单号兑换积分
     */
    private void submitScore() {
        // An empty field shows a toast and sends nothing, whatever the button style.
        if (TextUtils.isEmpty(edScore.getText())) {
            CommonUtils.showToast(NineApplication.getContext(), "订单号不能为空");
            return;
        }
        // Each callback hides the loading view. A non-success status just hides it without a
        // message, while the error path shows the server's message as a toast.
        showLoading(false);
        ShopApi.submitPointsOrder(edScore.getText().toString(), new JsonCallback() {
            @Override
            public void onJsonResult(JSONObject response) {
                hideLoading();
                String status = response.optString("status");
                if (status == null) return;
                if (status.equals("success")) {
                    CommonUtils.showToast(ScoreCollectActivity.this, "积分兑换成功");
                    updateUserMobile();
                }
            }

            @Override
            public void onCodeResult(String result, int code) {
                hideLoading();
                CommonUtils.showToast(ScoreCollectActivity.this, result);
            }
        });
    }

    private void updateUserMobile() {
        //保存账号
        String uname = ConfigPrefs.getString(AppNetworkManager.appContext, "user_mobile", null);
        CommonUtils.saveMobile(uname, AppNetworkManager.appContext);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // For example, deleting the last character sets the flag to false and restores the
            // normal background.
            isInputNotEmpty = s.length() > 0;
            setCommitStyle(tvCommit,isInputNotEmpty);
        }
    };
    /**
     * 设置输入是否为空的样式
     */
    public void setCommitStyle(TextView textView,boolean isEnableSubmit) {
        // 如果不为空,则改变登录按钮的样式
        textView.setBackgroundResource(isEnableSubmit ? R.drawable.shape_fast_login_certain:R.drawable.shape_fast_login_normal);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }
}
