package com.welnolor.bms.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.WelnoLorApplication;
import com.welnolor.bms.ui.activity.LoginActivity;
import com.welnolor.bms.ui.activity.MainActivity;
import com.welnolor.bms.model.UserMenu;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.simple.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * What the screen tests do as a user does: start screens the app asks for, type, tap, wait for the
 * server stand-in's replies (the app observes them on the main looper), read the screen.
 */
final class AppFlow {

    static final String EMAIL = "zhangwei@example.com";
    static final String PASSWORD = "welnolor2024";

    private AppFlow() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String serverAddress(StubServer server) {
        return "http://127.0.0.1:" + server.port();
    }

    /**
     * A new install: Robolectric gives each test a new Application with empty preferences, but the
     * app's static holders (the preferences opened at class load, the activity stack, the sticky
     * menu, the menu rights) outlive a test in the same sandbox, so they are pointed at the new
     * Application or emptied here.
     */
    static void freshInstall() throws ReflectiveOperationException {
        Field preferences = SharedPreferencesUtil.class.getDeclaredField("preferences");
        preferences.setAccessible(true);
        preferences.set(null, app().getSharedPreferences("rgbvrsdk_config", Context.MODE_PRIVATE));
        // The screens a test left open are closed, so their delayed work (the home page's
        // permission note 2 s on) shows nothing in the next test.
        Platform.getInstance().finishAll();
        Platform.getInstance().setCurrentActivity(null);
        EventBus.getDefault().removeStickyEvent(UserMenu.class, "UserMenu");
        // Screens and rows of earlier tests stay subscribed until collected; a push would reach them all.
        ((java.util.List<?>) ReflectionHelpers.getField(EventBus.getDefault(), "subscriptions")).clear();
        ModuleUtil.setUserMenu(null);
        // ButterKnife's click guard stays shut for good when a test ends before its re-enable post runs.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // FileProvider keeps the roots (the cache dir) of the first Application it served.
        ReflectionHelpers.setStaticField(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        // A phone on Wi-Fi (the start checks the network by its type name).
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < deadline) {
            // Runs what is due and moves the app's clock on, so its delayed posts come due too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            LockSupport.parkNanos(10_000_000L);
        }
        fail("timed out waiting for " + what + " (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
    }

    /**
     * Ends a test's run of the app while its Application stands. Pending java.util.Timer tasks run
     * first (the search dialog asks for the keyboard on a Timer thread 200 ms after each resume; a
     * Timer thread waits without a timeout only when it has no task). Then every window the test
     * left (screens, dialogs, popups) is closed, so none lays out again in the next test's set-up,
     * before its Application exists (the login screen measures its window on each layout).
     */
    static void closeApp() {
        long deadline = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < deadline && Thread.getAllStackTraces().keySet().stream().anyMatch(
                thread -> thread.getName().startsWith("Timer-") && thread.getState() != Thread.State.WAITING)) {
            LockSupport.parkNanos(20_000_000L);
        }
        // The home page's permission note waits 2 s on a plain thread, then posts itself to the main
        // looper. Its wait is cut short, so it posts now (the looper is emptied before the next
        // test) and not during the next test, where its dialog would come over that test's screens.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (java.util.Arrays.stream(thread.getStackTrace()).anyMatch(frame -> frame.getMethodName().equals("delayRequestPermission"))) {
                thread.interrupt();
                while (thread.isAlive() && System.currentTimeMillis() < deadline + 1000) {
                    LockSupport.parkNanos(1_000_000L);
                }
            }
        }
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    /** Lets delayed posts (the splash screen's 1 s wait, animations) run. */
    static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The next activity the app asked Android to start, or null. */
    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the class, and starts it as Android would. */
    static <T extends Activity> T follow(Class<T> type) {
        Intent[] found = new Intent[1];
        waitFor("start of " + type.getSimpleName(), () -> {
            for (Intent next = nextStarted(); next != null; next = nextStarted()) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        T activity = Robolectric.buildActivity(type, found[0]).setup().get();
        settle("the first replies of " + type.getSimpleName());
        return activity;
    }

    /**
     * Opens the main screen's statistics tab once the user's roles (which choose its rows) have
     * come, taps the row and follows the screen it starts.
     */
    static <T extends Activity> T statistics(MainActivity main, int row, Class<T> type) {
        quiet("the user's roles");
        main.findViewById(R.id.main_tab_statistics).performClick();
        waitFor("the statistics row", () -> main.findViewById(row) != null && main.findViewById(row).isShown());
        main.findViewById(row).findViewById(R.id.cl_rl_iti).performClick();
        return follow(type);
    }

    /**
     * Waits until the app has had no request in flight for 300 ms (a request starts on a background
     * thread a little after the tap that asks for it) and their replies have been handled.
     */
    static void quiet(String what) {
        long[] busy = {System.currentTimeMillis()};
        waitFor(what, () -> {
            if (com.welnolor.bms.net.util.WelnolorHttp.getInstance().getClient().dispatcher().runningCallsCount() > 0) {
                busy[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - busy[0] >= 300;
        });
    }

    /** Waits until no loading dialog shows: forms fill their rows from their replies, over what was typed before. */
    static void settle(String what) {
        waitFor(what, () -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .noneMatch(dialog -> dialog.isShowing() && dialog instanceof com.welnolor.bms.ui.view.MyProgressDialog));
    }

    /** Whether the app asked to start an activity of the class (drains the started list). */
    static boolean started(Class<?> type) {
        boolean seen = false;
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                seen = true;
            }
        }
        return seen;
    }

    /** The privacy policy was agreed before (the SDKs start as agree starts them). */
    static void agreedBefore() {
        SharedPreferencesUtil.putBoolean("isShowPolicy", false);
        WelnoLorApplication.getInstance().initSdks();
    }

    /** Types the account, password and server address on the login screen and taps 登录. */
    static void typeLogin(LoginActivity login, String email, String password, String server) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((EditText) login.findViewById(R.id.et_sso_server)).setText(server);
        login.findViewById(R.id.login_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on the login screen as a user would and returns the main screen it opens. */
    static MainActivity logIn(StubServer server) {
        agreedBefore();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typeLogin(login, EMAIL, PASSWORD, serverAddress(server));
        return follow(MainActivity.class);
    }

    /** Every TextView text under the view, in tree order (visible ones only). */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static String screenText(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    static <T extends View> T find(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull("view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }
}
