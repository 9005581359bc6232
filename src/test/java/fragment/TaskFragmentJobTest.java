package fragment;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import entryView.MyCoinsActivity;
import entryView.TaskMoneyActivity;
import launcher.Ui;
import ui.main.MainActivity;

/** Signed out, the task tab shows the config's two pictures; logged in after, it loads its tasks and opens the coins and task-cash pages. */
@RunWith(RobolectricTestRunner.class)
public class TaskFragmentJobTest {

    @Test
    public void taskTabLoadsTasksAfterLoginAndOpensCoinsAndTaskCash() throws Exception {
        MainActivity signedOut = Ui.mainOnTab("任务");
        ImageView one = signedOut.findViewById(R.id.img_one), two = signedOut.findViewById(R.id.img_two);
        await(() -> one.getDrawable() != null && two.getDrawable() != null ? Boolean.TRUE : null);

        MainActivity main = Ui.mainOnTab("首页");
        Ui.logInByPhone("13933334444");
        Ui.mainTab(main, "任务");
        View decor = main.getWindow().getDecorView();
        await(() -> texts(decor).contains("去分享") ? Boolean.TRUE : null);

        main.findViewById(R.id.rl_right).performClick();
        Intent coins = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCoinsActivity.class.getName(), coins.getComponent().getClassName());
        main.findViewById(R.id.rl_task_money).performClick();
        Intent cash = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskMoneyActivity.class.getName(), cash.getComponent().getClassName());
    }
}
