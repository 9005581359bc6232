package entryView;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import callback.StringCallback;

import com.xg.jx9k9.R;

import common.CommonUtils;

import entryView.base.BaseActivity;

import fragment.TaskMoneyDetailFragment;

/**
 * 任务现金: shows the task-cash balance above the cash records (TaskMoneyDetailFragment) and opens
 * TaskMoneyWithDrawActivity. The fragment loads the records through ShopApi.getCashList and hands
 * the balance back through StringCallback. A withdrawal that succeeds returns result 1001, which
 * reloads the page.
 */
public class TaskMoneyActivity extends BaseActivity implements View.OnClickListener, StringCallback {

    private static final int REQUEST_WITHDRAW = 1001;

    private TextView text_title;
    private TextView tv_task_money;
    private TaskMoneyDetailFragment detailFragment;
    private boolean loaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_task_money;
    }

    @Override
    protected void initViews() {
        text_title = (TextView) findViewById(R.id.text_title);
        tv_task_money = (TextView) findViewById(R.id.tv_task_money);
        text_title.setText("任务现金");
        findViewById(R.id.imageview_back).setOnClickListener(this);
        findViewById(R.id.tv_task_money_withdraw).setOnClickListener(this);

        detailFragment = TaskMoneyDetailFragment.newInstance(1);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_task_money_detail, detailFragment)
                .commit();
    }

    /**
     * The fragment's list exists only once it is started, so the first load waits for onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            reload();
        }
    }

    /**
     * Fetches the first page again; the balance comes back through onResult.
     */
    private void reload() {
        if (detailFragment != null && detailFragment.isAdded()) {
            detailFragment.onLazyLoad();
            detailFragment.loadData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_back:
                finish();
                break;
            case R.id.tv_task_money_withdraw:
                startActivityForResult(new Intent(this, TaskMoneyWithDrawActivity.class), REQUEST_WITHDRAW);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WITHDRAW && resultCode == 1001) {
            reload();
        }
    }

    /**
     * 用户总余额
     */
    @Override
    public void onResult(String amount) {
        if (tv_task_money != null && !CommonUtils.isEmpty(amount)) {
            tv_task_money.setText(amount);
        }
    }
}
