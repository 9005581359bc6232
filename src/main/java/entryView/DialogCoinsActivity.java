/*
 * Shows a full-screen dialog with a coin picture and up to three texts taken from the "title",
 * "str1" and "str2" extras. Each text replaces the layout's default only when non-empty. Tapping
 * the close button finishes the activity.
 */
package entryView;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.xg.jx9k9.R;

import common.CommonUtils;

import entryView.base.BaseActivity;

import network.ImageLoader;

public class DialogCoinsActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;     // title
    private TextView tipsView;      // text
    private TextView tv1View;        // text
    private ImageView goldImage;             // 金币
    private RelativeLayout closeLayout;        // 关闭按钮

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        tipsView = (TextView) findViewById(R.id.tips);
        tv1View = (TextView) findViewById(R.id.tv_1);
        goldImage = (ImageView) findViewById(R.id.img_glod);

        // The coin image comes from a local drawable, not from the intent.
        ImageLoader.loadResourceImage(this, R.drawable.coins, goldImage);

        closeLayout = (RelativeLayout) findViewById(R.id.rl_button_closed);
        // The lambda and onClick both lead to finish, so closing works through either listener.
        closeLayout.setOnClickListener(view -> closeDialog(view));
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String str1 = intent.getStringExtra("str1");
        String str2 = intent.getStringExtra("str2");

        if (!CommonUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // "str2" fills the tips view and "str1" the tv_1 view.
        if (!CommonUtils.isEmpty(str2)) {
            tipsView.setText(str2);
        }

        if (!CommonUtils.isEmpty(str1)) {
            tv1View.setText(str1);
        }

        // Stretches the window to fill the screen in both directions; the attributes are read and
        // set back unchanged.
        Window dialogWindow = getWindow();
        if (dialogWindow != null){
            dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
            dialogWindow.setAttributes(attributes);
        }
    }

    private void closeDialog(View view) {
        finish();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the close button is handled; clicks from other views do nothing.
            case R.id.rl_button_closed:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_coins;
    }
}
