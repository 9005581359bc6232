package widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog type of BaseActivity's coin prompts (mConisDialog, mCoinAlert). The coin prompt itself
 * is shown by DialogCoinsActivity (ItemJumper.openCoinsDialog).
 */
public class CoinDialog extends Dialog {

    public CoinDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
