/*
 * Shows how many points an order of the item earns, beside a fixed action image. The screen closes
 * itself four seconds after initViews or as soon as it is stopped, whichever comes first.
 */
package entryView;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.xg.jx9k9.R;

import common.CommonUtils;

import entryView.base.BaseActivity;

import network.ImageLoader;

public class CenterDeatilActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView text_title;

    private String point;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_integral;
    }

    @Override
    protected void initViews() {
        text_title.setText("商品详情");
        point = getIntent().getStringExtra("point");

        TextView tv_points = (TextView) findViewById(R.id.tv_points);
        //加载活动图片
        ImageLoader.loadResourceImage(this, R.drawable.img_action, (ImageView) findViewById(R.id.img_action));
        // A missing, empty or "0" point extra shows the text without a number; any other string is
        // inserted into the fixed text as is.
        if (CommonUtils.isEmpty(point) || point.equals("0")) {
            tv_points.setText("该商品下单即可领积分");
        } else {
            tv_points.setText("该商品下单即可领" + point + "积分");
        }
        //延时结束页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 4 * 1000);//four second
    }

    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
