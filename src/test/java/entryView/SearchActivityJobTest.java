package entryView;

import static launcher.Ui.await;
import static launcher.Ui.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.jx9k9.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import launcher.Ui;
import service.XgService;
import ui.main.MainActivity;

/**
 * From the home tab's search bar, the search screen shows the hot words the main screen's started service
 * fetched, a pasted share text is offered as its goods, a typed keyword shows suggestions and its matching goods, a
 * sort tap reorders them, a second keyword shows its own suggestions and goods, and an empty keyword gets its toast.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityJobTest {

    @Test
    public void keywordsGiveTheirGoodsSortedWithSuggestions() throws Exception {
        MainActivity main = Ui.mainOnTab("首页");
        // the main screen started the service for the hot words: the host runs it
        Ui.runStartedServices();
        await(() -> XgService.getHotSearchList());
        // a share text of one of the stand-in's goods lies on the clipboard: the screen offers that goods
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("share", "蓝牙耳机降噪款 http://share.example/index.php?/appApi/redirect&id=1013"));
        main.findViewById(R.id.edit_search).performClick();
        Intent toSearch = await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next == null || SearchActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        Activity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        Dialog pasted = await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            TextView title = shown == null ? null : shown.findViewById(R.id.tv_titles);
            return title != null && "蓝牙耳机降噪款".contentEquals(title.getText()) ? shown : null;
        });
        pasted.dismiss();
        View decor = search.getWindow().getDecorView();
        assertTrue(texts(decor).contains("充电宝"));
        EditText input = search.findViewById(R.id.edit_input);
        View go = search.findViewById(R.id.tv_search);

        go.performClick();
        assertEquals(search.getString(R.string.search_empty_tips), ShadowToast.getTextOfLatestToast());

        input.setText("裙");
        // suggestions from the stand-in while typing
        await(() -> search.findViewById(R.id.rl_content_key).getVisibility() == View.VISIBLE
                && texts(search.findViewById(R.id.recyclerView_for_serach)).contains("法式收腰长裙") ? Boolean.TRUE : null);
        go.performClick();
        await(() -> texts(decor).contains("法式收腰长裙") ? Boolean.TRUE : null);
        List<String> dresses = texts(decor);
        assertTrue(dresses.indexOf("碎花雪纺连衣裙") >= 0 && dresses.indexOf("碎花雪纺连衣裙") < dresses.indexOf("法式收腰长裙"));
        assertFalse(dresses.contains("蓝牙耳机降噪款"));

        // 销量: the better-selling 法式收腰长裙 comes first
        search.findViewById(R.id.ll_sort_last_coupon).performClick();
        await(() -> {
            List<String> t = texts(decor);
            return t.contains("碎花雪纺连衣裙") && t.indexOf("法式收腰长裙") < t.indexOf("碎花雪纺连衣裙") ? Boolean.TRUE : null;
        });

        input.setText("耳机");
        await(() -> texts(search.findViewById(R.id.recyclerView_for_serach)).contains("头戴式游戏耳机")
                && texts(decor).contains("头戴式游戏耳机") ? Boolean.TRUE : null);
        go.performClick();
        await(() -> texts(decor).contains("头戴式游戏耳机") && !texts(decor).contains("法式收腰长裙") ? Boolean.TRUE : null);
        assertTrue(texts(decor).contains("蓝牙耳机降噪款"));
    }
}
