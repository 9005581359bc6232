package scratch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.xg.jx9k9.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Explore16 {
    Activity cur;
    int shot = 0;

    @Test
    public void explore() throws Exception {
        backend.Backend.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        common.ConfigPrefs.setBoolean(app, "has_show_introduce_activity", true);
        Robolectric.buildActivity(ui.splash.SplashActivity.class, new Intent()).setup();
        Intent toMain = null;
        for (int i = 0; i < 100 && toMain == null; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); toMain = shadowOf(app).getNextStartedActivity(); }
        if (!"0".equals(System.getProperty("login", "1"))) {
            String mobile = "13911112222";
            entryView.NormalLoginActivity login = Robolectric.buildActivity(entryView.NormalLoginActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            ((EditText) login.findViewById(R.id.edittext_input_message)).setText(mobile);
            login.findViewById(R.id.textview_message).performClick();
            String code = null;
            for (int i = 0; i < 100 && code == null; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); code = backend.Backend.smsCode(mobile); }
            ((EditText) login.findViewById(R.id.edittext_input_code_message)).setText(code);
            login.findViewById(R.id.tv_fast_login).performClick();
            settle();
            System.out.println("LOGGED IN finishing=" + login.isFinishing());
            while (shadowOf(app).getNextStartedActivity() != null) { }
        }
        for (String step : System.getProperty("steps", "").split(";")) {
            if (step.isEmpty()) continue;
            System.out.println("STEP " + step);
            String[] kv = step.split(":", 2);
            try {
            switch (kv[0]) {
                case "open": {
                    Intent in = new Intent().setClassName(app, kv[1].split("\\?")[0]);
                    if (kv[1].contains("?")) for (String e : kv[1].split("\\?")[1].split("&")) { String[] p = e.split("="); in.putExtra(p[0], p[1]); }
                    show(in); break; }
                case "main": show(toMain); break;
                case "click": {
                    int id = app.getResources().getIdentifier(kv[1], "id", app.getPackageName());
                    View v = cur.getWindow().getDecorView().findViewById(id);
                    System.out.println("click " + kv[1] + " -> " + v);
                    v.performClick(); settle(); dump(); break; }
                case "tab": {
                    ViewGroup tabs = cur.findViewById(R.id.nav_tab_layout);
                    tabs.getChildAt(launcher.Ui.tabWithTitle(tabs, kv[1])).performClick(); settle(); dump(); break; }
                case "follow": {
                    Intent next = shadowOf(app).getNextStartedActivity();
                    if (next == null) next = shadowOf(cur).getNextStartedActivity();
                    System.out.println("next " + next);
                    if (next != null) show(next);
                    break; }
                case "text": {
                    int id = app.getResources().getIdentifier(kv[1].split("=")[0], "id", app.getPackageName());
                    ((TextView) cur.getWindow().getDecorView().findViewById(id)).setText(kv[1].split("=", 2)[1]); break; }
                case "wait": settle(); dump(); break;
                case "login": launcher.Ui.logInByPhone("13911112222"); break;
                case "relayout": { View d = cur.getWindow().getDecorView(); d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.EXACTLY)); d.layout(0, 0, d.getWidth(), d.getHeight()); dump(); break; }
                case "tree": tree(cur.getWindow().getDecorView().findViewById(app.getResources().getIdentifier(kv[1], "id", app.getPackageName())), "", 0); break;
                case "rvclick": { java.util.List<android.support.v7.widget.RecyclerView> l = new java.util.ArrayList<>(); find(cur.getWindow().getDecorView(), l); for (android.support.v7.widget.RecyclerView r : l) { if (r.isShown() && r.getChildCount() > Integer.parseInt(kv[1])) { r.getChildAt(Integer.parseInt(kv[1])).performClick(); break; } } settle(); dump(); break; }
                case "rv": rv(cur.getWindow().getDecorView(), ""); break;
                case "back": cur.onBackPressed(); settle(); break;
                case "code": {
                    String[] ids = kv[1].split(">");
                    String mob = ((TextView) cur.findViewById(app.getResources().getIdentifier(ids[0], "id", app.getPackageName()))).getText().toString();
                    ((TextView) cur.findViewById(app.getResources().getIdentifier(ids[1], "id", app.getPackageName()))).setText(backend.Backend.smsCode(mob));
                    break; }
                case "toast": System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); break;
            }
            } catch (Throwable t) { t.printStackTrace(System.out); }
        }
    }

    void find(View v, java.util.List<android.support.v7.widget.RecyclerView> l) {
        if (v instanceof android.support.v7.widget.RecyclerView) l.add((android.support.v7.widget.RecyclerView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), l);
    }

    void tree(View v, String ind, int d) {
        System.out.println("T" + ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " h=" + v.getHeight() + " vis=" + v.getVisibility());
        if (d < 6 && v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tree(((ViewGroup) v).getChildAt(i), ind + "  ", d + 1);
    }

    void rv(View v, String ind) {
        if (v instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) v;
            if (r.getAdapter() != null) { StringBuilder b = new StringBuilder(); for (int i = 0; i < r.getAdapter().getItemCount(); i++) b.append(r.getAdapter().getItemViewType(i)).append(','); System.out.println("types " + b); }
            for (int i = 0; i < r.getChildCount(); i++) { View c = r.getChildAt(i); System.out.println("  child " + c + " h=" + c.getHeight()); if (c instanceof ViewGroup) for (int j = 0; j < ((ViewGroup) c).getChildCount(); j++) { View cc = ((ViewGroup) c).getChildAt(j); System.out.println("    " + cc + " h=" + cc.getHeight()); if (cc instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) cc).getChildCount(); k++) System.out.println("      " + ((ViewGroup) cc).getChildAt(k) + " h=" + ((ViewGroup) cc).getChildAt(k).getHeight()); } }
            System.out.println("RV " + v + " vis=" + v.getVisibility() + " h=" + v.getHeight() + " items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " children=" + r.getChildCount());
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) rv(((ViewGroup) v).getChildAt(i), ind);
    }

    void show(Intent in) throws Exception {
        Class<? extends Activity> cls = Class.forName(in.getComponent().getClassName()).asSubclass(Activity.class);
        cur = Robolectric.buildActivity(cls, in).setup().get();
        settle();
        dump();
    }

    void dump() throws Exception {
        View decor = cur.getWindow().getDecorView();
        System.out.println("== " + cur.getClass().getSimpleName() + " texts: " + launcher.Ui.texts(decor));
        File dir = new File(System.getProperty("buildDir", "target"), "screenshots");
        dir.mkdirs();
        File png = new File(dir, "x" + (shot++) + "-" + cur.getClass().getSimpleName() + ".png");
        if (decor.getWidth() > 0) {
            Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            b.eraseColor(Color.WHITE);
            decor.draw(new Canvas(b));
            try (FileOutputStream o = new FileOutputStream(png)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
            System.out.println("shot " + png);
        }
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(40); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); }
        ShadowLooper.idleMainLooper();
    }
}
