package ui.fanli.page;

import static launcher.Ui.await;
import static launcher.Ui.mainOnTab;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.jx9k9.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.main.MainActivity;

/** The mall tab lists the malls beside their categories, the search finds malls, a mall opens its page, the search keeps its history until it is cleared. */
@RunWith(RobolectricTestRunner.class)
public class FanliMallJobTest {

    @Test
    public void mallTabListsSearchesAndOpensAMall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = mainOnTab("商城");

        RecyclerView left = await(() -> main.findViewById(R.id.rv_left));
        RecyclerView right = main.findViewById(R.id.rv_right);
        await(() -> texts(right).contains("美食商城") ? Boolean.TRUE : null);
        assertTrue(texts(left).containsAll(Arrays.asList("综合", "数码家电", "美食生鲜")));
        assertTrue(texts(right).containsAll(Arrays.asList("综合", "优选商城", "最高返8%", "数码商城")));
        assertTrue("the panes stand side by side", left.getRight() <= right.getLeft());

        main.findViewById(R.id.rl_search_bar).performClick();
        Intent toSearch = shadowOf(app).getNextStartedActivity();
        Activity search = Robolectric.buildActivity(FanliMallSearchActivity.class, toSearch).setup().get();
        RecyclerView results = search.findViewById(R.id.rv_list);
        EditText input = search.findViewById(R.id.et_search_txt);
        input.setText("美食");
        await(() -> texts(results).contains("美食商城") ? Boolean.TRUE : null);
        results.getChildAt(0).performClick();
        // a mall with no info entries opens with its info section hidden
        Activity bare = Robolectric.buildActivity(FanliMallDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, bare.findViewById(R.id.rl_wrap_tip_info_1).getVisibility());
        input.setText("数码");
        List<String> found = await(() -> texts(results).contains("数码商城") ? texts(results) : null);
        assertFalse(found.contains("美食商城"));

        results.getChildAt(0).performClick();
        Intent toDetail = shadowOf(app).getNextStartedActivity();
        assertEquals(FanliMallDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(FanliMallDetailActivity.class, toDetail).setup().get();
        WebView web = detail.findViewById(R.id.web_view);
        String url = await(() -> shadowOf(web).getLastLoadedUrl());
        assertTrue(url, url.contains("campaign=102"));
        assertTrue(texts(detail.getWindow().getDecorView()).contains("正在为您跳转数码商城"));

        // the history, latest first: a tap on a row moves it to the top, and × removes the row it sits on
        input.setText("");
        RecyclerView history = search.findViewById(R.id.rv_history_list);
        await(() -> texts(history).containsAll(Arrays.asList("数码商城", "美食商城")) ? Boolean.TRUE : null);
        history.getChildAt(1).performClick();
        View food = await(() -> texts(history.getChildAt(0)).contains("美食商城") ? history.getChildAt(0) : null);
        food.findViewById(R.id.rl_delete).performClick();
        await(() -> texts(history).contains("美食商城") ? null : Boolean.TRUE);
        assertTrue(texts(history).contains("数码商城"));

        // 清除搜索历史 leaves no history to show after a search; new history shows with its footer again
        View clear = await(() -> {
            for (int i = 0; i < history.getChildCount(); i++) {
                // the list's footer holder holds the footer
                View footer = ((ViewGroup) history.getChildAt(i)).getChildAt(0);
                if (footer instanceof TextView && "清除搜索历史".contentEquals(((TextView) footer).getText())) return footer;
            }
            return null;
        });
        clear.performClick();
        input.setText("美食");
        await(() -> texts(results).contains("美食商城") ? Boolean.TRUE : null);
        input.setText("");
        await(() -> texts(history).isEmpty() ? Boolean.TRUE : null);
        input.setText("美食");
        await(() -> texts(results).contains("美食商城") ? Boolean.TRUE : null);
        results.getChildAt(0).performClick();
        input.setText("");
        await(() -> texts(history).containsAll(Arrays.asList("美食商城", "清除搜索历史")) ? Boolean.TRUE : null);
    }
}
