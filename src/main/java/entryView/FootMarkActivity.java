/*
 * Hosts a FootMartFragment in fl_container of the reused category layout and shows that layout's
 * header with this screen's own title. The fragment supplies all the content.
 */
package entryView;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

import fragment.FootMartFragment;

public class FootMarkActivity extends BaseActivity {

    @BindView(R.id.layout_head_title)
    RelativeLayout layout_head_title;
    @BindView(R.id.text_title)
    TextView text_title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    protected void initViews() {
        // The header is made visible here. Both fields must already be bound by
        // FootMarkActivity_ViewBinding when initViews runs.
        layout_head_title.setVisibility(View.VISIBLE);
        text_title.setText("我的足迹");

        FootMartFragment footMartFragment=new FootMartFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,footMartFragment).commit();

    }
}
