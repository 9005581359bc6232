/*
 * Handles Tencent share results. Success is only logged and leaves the application's sharing flag
 * as it is, while errors and cancellation both clear that flag. Errors also show a share-failed
 * toast and log the error's detail, code and message.
 */
package callback;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.xg.jx9k9.R;

import common.CommonUtils;
import manage.NineApplication;

public class ShareListener implements IUiListener {
    @Override
    public void onComplete(Object o) {
        Log.i("sam", "分享成功了");

    }

    @Override
    public void onError(UiError uiError) {
        CommonUtils.showToast(NineApplication.getInstance(), NineApplication.getInstance().getString(R.string.str_share_failed));
        NineApplication.setSharing(false);
        Log.i("samuiError", uiError.errorDetail + "---" + uiError.errorCode + "---" + uiError.errorMessage);
    }

    @Override
    public void onCancel() {
        NineApplication.setSharing(false);
    }
}
