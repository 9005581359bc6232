/*
 * Sets up a screen titled "相似推荐" with a vertical RecyclerView backed by a CommonAdapter created
 * with null data. It also stores the "value" extra in extraValue.
 */
package entryView;

import adapter.CommonAdapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.xg.jx9k9.R;

import entryView.base.BaseActivity;

public class RecommondActivity extends BaseActivity {

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;//产品列表

    private CommonAdapter adapter;

    private String extraValue;

    private LinearLayoutManager layoutManager;


    @Override
    protected void initViews() {
        text_title.setText("相似推荐");
        extraValue = getIntent().getStringExtra("value");
        // Vertical layout manager; the adapter is created with null data and attached right after.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new CommonAdapter(null, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommond;
    }

}
