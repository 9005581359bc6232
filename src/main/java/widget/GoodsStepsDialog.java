package widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog type of BaseActivity's mDialog_Goods_Steps (the "how to buy" steps prompt).
 */
public class GoodsStepsDialog extends Dialog {

    public GoodsStepsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
