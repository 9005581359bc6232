package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -Prun, README): with the backend stand-in running, launches the manifest's
 * launcher activity (or, after the splash as an earlier run would have, -Dactivity=NAME with
 * -Dextras=key=value,...), follows the activities it
 * starts (-Dfollow=N, default 4), runs each service the app starts as the host would (launcher.Ui.runStartedServices),
 * prints the visible texts of each and writes a screenshot PNG to
 * target/screenshots. Where a screen holds a view named by -Dclick (names separated by commas; default tv_tiyan, the
 * guide's last button) it taps the first of them, as a person finishing the first-run guide would. Not a test: surefire
 * runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        backend.Backend.start();
        Ui.framesAsTimePasses();
        // the host's media player knows each video the app opens (Robolectric plays no media itself)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the person allows each permission the app asks for (Robolectric's host grants none by itself)
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent;
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            // as after an earlier run of the app: the splash has stored the server's config
            Robolectric.buildActivity(ui.splash.SplashActivity.class).setup();
            settle();
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        for (String kv : System.getProperty("extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        int follow = Integer.parseInt(System.getProperty("follow", "4"));
        Activity activity = show(intent, 0);
        for (int i = 1; i <= follow && activity != null; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(activity).getNextStartedActivity();
            if (next == null && click(activity)) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null || next.getComponent() == null) break;
            activity = show(next, i);
        }
        settle();
        for (String route : new String[] {"/search/hot", "/stat/create", "/appApi/userStatistics", "/wakeup/decode", "/wakeup/report"}) {
            System.out.println("Stand-in received " + route + ": " + backend.Backend.received(route));
        }
    }

    private Activity show(Intent intent, int index) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        Activity activity = controller.get();
        System.out.println("Launched " + cls.getName() + (activity.isFinishing() ? " (finished)" : ""));
        View decor = activity.getWindow().getDecorView();
        for (String text : visibleTexts(decor)) System.out.println("  text: " + text);
        File dir = new File(System.getProperty("buildDir", "target"), "screenshots");
        dir.mkdirs();
        File png = new File(dir, index + "-" + cls.getSimpleName() + ".png");
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            decor.draw(new Canvas(bitmap));
            // a picture's cross-fade starts at its first draw, as on a device: a second frame shows it
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            bitmap.eraseColor(Color.WHITE);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
        return activity;
    }

    private static boolean click(Activity activity) {
        for (String name : System.getProperty("click", "tv_tiyan").split(",")) {
            int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
            View view = id == 0 ? null : activity.getWindow().getDecorView().findViewById(id);
            if (view == null) continue;
            System.out.println("Tapped " + name);
            view.performClick();
            ShadowLooper.idleMainLooper();
            return true;
        }
        return false;
    }

    /** Lets the main looper run what the screen posted, with time for replies from the stand-in. */
    private static void settle() throws Exception {
        for (int i = 0; i < 30; i++) {
            Ui.runStartedServices();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        ShadowLooper.idleMainLooper();
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
