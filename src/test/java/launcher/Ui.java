package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.xg.jx9k9.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import common.ConfigPrefs;
import ui.main.MainActivity;
import ui.splash.SplashActivity;
import widget.AdDialog;

/**
 * What the screen tests share: waiting on the main looper, the texts a person sees, a bottom tab by its title, the
 * main screen opened from the splash on one of its tabs.
 */
public final class Ui {
    private Ui() {
    }

    /** Runs the main looper, its clock moving on as the wall clock does, until the condition gives a value, for 20 s at most. */
    public static <T> T await(Supplier<T> condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            T value = condition.get();
            if (value != null) return value;
            Thread.sleep(50);
        }
        throw new AssertionError("not reached within 20 s");
    }

    /** The non-empty texts of the visible TextViews under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Swipes each visible list under the view up by half its height, as a person scrolling down; null, to go on waiting. */
    public static <T> T scrollDown(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof RecyclerView && view.canScrollVertically(1)) view.scrollBy(0, view.getHeight() / 2);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollDown(((ViewGroup) view).getChildAt(i));
        }
        return null;
    }

    /** The index of the CommonTabLayout tab whose title is the given text. */
    public static int tabWithTitle(ViewGroup tabs, String title) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup column = (ViewGroup) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
            for (int j = 0; j < column.getChildCount(); j++) {
                View child = column.getChildAt(j);
                if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) return i;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /**
     * On the login, bind and change-number screens: types the number, asks for a code, types the code the stand-in
     * issued and taps the confirm button; returns once the screen has closed.
     */
    public static void submitPhoneAndCode(android.app.Activity screen, String mobile) throws InterruptedException {
        // the screen's first frame, which attaches its views, comes before a person taps them
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        ((android.widget.EditText) screen.findViewById(R.id.edittext_input_message)).setText(mobile);
        String earlier = backend.Backend.smsCode(mobile);
        screen.findViewById(R.id.textview_message).performClick();
        String code = await(() -> java.util.Objects.equals(backend.Backend.smsCode(mobile), earlier) ? null : backend.Backend.smsCode(mobile));
        ((android.widget.EditText) screen.findViewById(R.id.edittext_input_code_message)).setText(code);
        screen.findViewById(R.id.tv_fast_login).performClick();
        await(() -> screen.isFinishing() ? Boolean.TRUE : null);
    }

    /** Logs in by phone as a person would: the login screen, the stand-in's SMS code, the fast-login button. */
    public static void logInByPhone(String mobile) throws Exception {
        backend.Backend.start();
        framesAsTimePasses();
        // the network manager initialises once per process: point it at this test's application
        manage.AppNetworkManager.appContext = RuntimeEnvironment.getApplication();
        submitPhoneAndCode(Robolectric.buildActivity(entryView.NormalLoginActivity.class).setup().get(), mobile);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the login started is not followed here
        }
    }

    /**
     * Under Robolectric the device id that the network manager keeps outlives earlier tests' installs, which a process
     * would not: this test's install makes its own, and with it its own anonymous account.
     */
    public static void dropDeviceIdOfEarlierTests() {
        if (manage.AppNetworkManager.appConfig != null) {
            manage.AppNetworkManager.appConfig.uid = null;
        }
    }

    /** A later run from the splash, with the stand-in up: the main screen it opens, on the bottom tab of that title. */
    public static MainActivity mainOnTab(String title) throws Exception {
        backend.Backend.start();
        framesAsTimePasses();
        Application app = RuntimeEnvironment.getApplication();
        // the network manager initialises once per process: point it at this test's application
        manage.AppNetworkManager.appContext = app;
        ConfigPrefs.setBoolean(app, "has_show_introduce_activity", true);
        Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        Intent toMain = await(() -> shadowOf(app).getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ShadowLooper.idleMainLooper();
        mainTab(main, title);
        return main;
    }

    /** A finger held on the view past the long-press time, then lifted. */
    public static void pressAndHold(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    private static Application framesApp;

    /**
     * From the opening of a screen holding the list screens' endlessly looping loader, the display runs as a device's:
     * a frame each 15 ms as the clock moves. Robolectric's own draws the next frame at once and moves its clock, so
     * with that loader on screen the main looper would never go idle.
     */
    public static void framesAsTimePasses() {
        Application app = RuntimeEnvironment.getApplication();
        if (app == framesApp) return;
        framesApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPostCreated(android.app.Activity activity, android.os.Bundle state) {
                if (activity.findViewById(R.id.img_loading) instanceof widget.AvantiIndietroLoaderJava) {
                    org.robolectric.shadows.ShadowChoreographer.setPaused(true);
                }
            }
            @Override public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) { }
            @Override public void onActivityStarted(android.app.Activity activity) { }
            @Override public void onActivityResumed(android.app.Activity activity) { }
            @Override public void onActivityPaused(android.app.Activity activity) { }
            @Override public void onActivityStopped(android.app.Activity activity) { }
            @Override public void onActivitySaveInstanceState(android.app.Activity activity, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(android.app.Activity activity) { }
        });
    }

    private static Application servicesApp;
    private static final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.HashMap<>();
    private static int startId;

    /**
     * Runs each service the app has started since the last call, as the Android host would: one instance of a
     * service class, created at its first start, each start delivered to its onStartCommand.
     */
    public static void runStartedServices() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        if (app != servicesApp) {
            services.clear();
            servicesApp = app;
        }
        for (Intent started = shadowOf(app).getNextStartedService(); started != null; started = shadowOf(app).getNextStartedService()) {
            if (started.getComponent() == null) continue;
            String name = started.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            if (service == null) {
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started);
                services.put(name, service);
                service.create();
            }
            service.withIntent(started).startCommand(0, ++startId);
        }
    }

    /**
     * A later run from the splash for a new account of its own (none of its ads used yet): the main screen, its
     * new user's welcome closed, after which the screen asks for its pop-up ad when it shows again.
     */
    public static ActivityController<MainActivity> mainForNewUser() throws Exception {
        logInByPhone(String.format("139%08d", System.nanoTime() % 100000000));
        Application app = RuntimeEnvironment.getApplication();
        ConfigPrefs.setBoolean(app, "has_show_introduce_activity", true);
        Robolectric.buildActivity(SplashActivity.class, new Intent()).setup();
        Intent toMain = await(() -> shadowOf(app).getNextStartedActivity());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        closeNewUserWelcome();
        return main;
    }

    /** Waits for the new user's welcome (新人奖励) and closes it. */
    public static void closeNewUserWelcome() throws InterruptedException {
        Dialog welcome = await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rl_button_closed) != null ? ShadowDialog.getLatestDialog() : null);
        welcome.findViewById(R.id.rl_button_closed).performClick();
    }

    /** On the main screen's rebate tab, opens 设置 and taps its 退出登录 (立即登录 while signed out). */
    public static void tapLogoutInSettings(MainActivity main) {
        main.findViewById(R.id.rl_set_push).performClick();
        Robolectric.buildActivity(entryView.SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get()
                .findViewById(R.id.textview_alibaba_logout).performClick();
    }

    /** Shows the main screen again, waits for its pop-up ad and taps the ad's picture. */
    public static void tapPopUpAd(ActivityController<MainActivity> main) throws InterruptedException {
        main.pause().resume();
        Dialog ad = await(() -> ShadowDialog.getLatestDialog() instanceof AdDialog && ShadowDialog.getLatestDialog().isShowing()
                ? ShadowDialog.getLatestDialog() : null);
        ((ViewGroup) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
    }

    /** The next screen of that class started (what else was started on the way is passed over). */
    public static Intent started(Class<?> screen) throws InterruptedException {
        return await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && screen.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    /** Taps the main screen's bottom tab of that title. */
    public static void mainTab(MainActivity main, String title) {
        CommonTabLayout tabs = main.findViewById(R.id.nav_tab_layout);
        ((ViewGroup) tabs).getChildAt(tabWithTitle(tabs, title)).performClick();
        ShadowLooper.idleMainLooper();
    }
}
