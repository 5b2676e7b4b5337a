/*
 * Robolectric tests of the app's start. They cover SplashActivity's privacy dialog,
 * LoginActivity's checks, links and back-press exit, IpSettingActivity's server address, and the
 * version check with suggested and forced updates. Each test begins from a fresh install and a new
 * StubServer, and ends by closing the app and stopping the server. The update tests publish a
 * release with server.release, then call versionServerIsTheStandIn() before SplashActivity starts,
 * so the version request reaches that server. awaitPrompt() then waits for the update dialog,
 * whose views are read through PopUpPromptsUtils' static fields.
 */
package com.welnolor.bms.ui;

import static com.welnolor.bms.ui.AppFlow.EMAIL;
import static com.welnolor.bms.ui.AppFlow.PASSWORD;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.net.ConsumSoService;
import com.welnolor.bms.net.util.DownloadManager;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.ui.activity.IpSettingActivity;
import com.welnolor.bms.ui.activity.LoginActivity;
import com.welnolor.bms.ui.activity.LoginKnowMoreActivity;
import com.welnolor.bms.ui.activity.MainActivity;
import com.welnolor.bms.ui.activity.SplashActivity;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import stubserver.StubServer;

/**
 * The start: first start with the privacy dialog, the login screen and its errors, a stored
 * session going straight to the main screen, and the version check's suggested and forced updates.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /** The apk of a release published on the version server. */
    private static final byte[] APK = {'P', 'K', 3, 4, 20, 0, 8, 0, 0, 0};
    /**
     * Started anew for each test and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppFlow.freshInstall();
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        AppFlow.closeApp();
        server.stop();
    }

    @Test
    public void firstStartAsksForConsentThenLogsInToTheMainScreen() {
        // setup() runs the splash through create, start and resume. On a fresh install its privacy
        // dialog is the latest dialog.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView agree = privacy.findViewById(R.id.tv_agree);
        assertFalse("agree waits for the tick", agree.isEnabled());

        // Tapping ll_agree marks iv_agree as selected, which lets the agree button act.
        privacy.findViewById(R.id.ll_agree).performClick();
        assertTrue(((ImageView) privacy.findViewById(R.id.iv_agree)).isSelected());
        agree.performClick();
        // The default passed is true, so this only passes if agreeing stored false under
        // isShowPolicy.
        assertFalse(SharedPreferencesUtil.getBoolean("isShowPolicy", true));

        // The version check's own server is out of reach here; with no session the login follows.
        LoginActivity login = AppFlow.follow(LoginActivity.class);
        // typeLogin fills email, password and server address, then submits.
        AppFlow.typeLogin(login, EMAIL, PASSWORD, AppFlow.serverAddress(server));

        MainActivity main = AppFlow.follow(MainActivity.class);
        // A successful login stores the address under IpConfig and a non-empty access token.
        assertEquals(AppFlow.serverAddress(server), SharedPreferencesUtil.getStringOrEmpty("IpConfig"));
        assertFalse(SharedPreferencesUtil.getStringOrEmpty("access_token").isEmpty());
        // The menu the server gives is what every permission check reads (its grid: MainScreenTest).
        AppFlow.waitFor("the user's menu", () -> ModuleUtil.hasMenuTitle("客户信息"));
        String screen = AppFlow.screenText(main);
        // The main screen shows its four bottom tabs.
        for (String tab : new String[]{"首页", "消息", "统计", "我的"}) {
            assertTrue(tab + " in " + screen, screen.contains(tab));
        }
    }

    @Test
    public void disagreeingWithThePrivacyPolicyEndsTheApp() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        // Robolectric's ShadowProcess records killing the app's own process id.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // Disagreeing stores no false under isShowPolicy, so the default true is read back.
        assertTrue(SharedPreferencesUtil.getBoolean("isShowPolicy", true));
    }

    @Test
    public void loginRefusesEmptyFieldsABadAddressAndAWrongPassword() {
        AppFlow.agreedBefore();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Each call leaves one field empty or bad, and the toast for that field is checked right
        // after.
        AppFlow.typeLogin(login, "", PASSWORD, AppFlow.serverAddress(server));
        assertEquals("请输入邮箱/手机号", ShadowToast.getTextOfLatestToast());
        AppFlow.typeLogin(login, EMAIL, "", AppFlow.serverAddress(server));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        AppFlow.typeLogin(login, EMAIL, PASSWORD, "");
        assertEquals("请输入服务器网址", ShadowToast.getTextOfLatestToast());
        // An address without a scheme is refused, while the form AppFlow.serverAddress gives is
        // accepted elsewhere.
        AppFlow.typeLogin(login, EMAIL, PASSWORD, "127.0.0.1:" + server.port());
        assertEquals("请输入合法的URL", ShadowToast.getTextOfLatestToast());

        AppFlow.typeLogin(login, EMAIL, "wrong-password", AppFlow.serverAddress(server));
        // Two seconds let the refused login's reply arrive before the checks that no main screen
        // started and no token was stored.
        AppFlow.pass(Duration.ofSeconds(2));
        AppFlow.waitFor("the refusal", () -> true);
        assertFalse(AppFlow.started(MainActivity.class));
        assertTrue(SharedPreferencesUtil.getStringOrEmpty("access_token").isEmpty());
    }

    @Test
    public void theLoginScreenOpensItsLinksAndTwoBackPressesExit() {
        AppFlow.agreedBefore();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_know_more).performClick();
        // The 50 ms lets the start of LoginKnowMoreActivity be recorded.
        AppFlow.pass(Duration.ofMillis(50));
        assertTrue(AppFlow.started(LoginKnowMoreActivity.class));
        TextView policy = login.findViewById(R.id.policy);
        StringBuilder pages = new StringBuilder();
        // Clicks every ClickableSpan in the policy text in span order, and records each started
        // intent's short class name and title extra. The expected string holds two such entries.
        for (ClickableSpan link : ((Spanned) policy.getText()).getSpans(0, policy.length(), ClickableSpan.class)) {
            link.onClick(policy);
            AppFlow.pass(Duration.ofMillis(50));
            Intent page = AppFlow.nextStarted();
            pages.append(page.getComponent().getShortClassName()).append(' ').append(page.getStringExtra("title")).append(';');
        }
        assertEquals(".ui.activity.WebViewActivity 用户协议;.ui.activity.WebViewActivity 隐私政策;", pages.toString());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the toast and leaves the screen open; the second one
        // finishes it.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(login.isFinishing());
    }

    @Test
    public void theServerAddressScreenTakesBackTheAddressInUse() {
        AppFlow.agreedBefore();
        String inUse = AppFlow.serverAddress(server);
        SharedPreferencesUtil.putString("IpConfig", inUse);
        // Builds the HTTP client from the stored address before the screen saves any other
        // address.
        WelnolorHttp.getInstance();
        // Another address is saved, then the one in use is typed back before any request is made.
        for (String address : new String[]{"http://localhost:" + server.port(), inUse}) {
            IpSettingActivity screen = Robolectric.buildActivity(IpSettingActivity.class).setup().get();
            ((com.welnolor.bms.ui.custom.ImageEdittextImage) screen.findViewById(R.id.iet_domain)).getEditText().setText(address);
            screen.findViewById(R.id.ip_setting_save).performClick();
            AppFlow.pass(Duration.ofMillis(50));
            // Saving finishes the screen each time.
            assertTrue(screen.isFinishing());
        }
        assertEquals(inUse, SharedPreferencesUtil.getStringOrEmpty("IpConfig"));
        // Asked again after both saves, the client's baseUrl is the address in use.
        WelnolorHttp.getInstance();
        assertEquals(inUse, WelnolorHttp.baseUrl);
    }

    @Test
    public void aStoredSessionGoesStraightToTheMainScreen() {
        // Logs in once, so a session token is stored; it is compared after the restart.
        AppFlow.logIn(server);
        String token = SharedPreferencesUtil.getStringOrEmpty("access_token");
        AppFlow.started(MainActivity.class);
        versionServerIsTheStandIn(); // which finds this version the newest

        // A new splash with the stored session goes to MainActivity, and no LoginActivity is
        // started.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = AppFlow.follow(MainActivity.class);
        assertEquals(token, SharedPreferencesUtil.getStringOrEmpty("access_token"));
        assertFalse(AppFlow.started(LoginActivity.class));
        AppFlow.waitFor("the user's menu", () -> ModuleUtil.hasMenuTitle("客户信息"));
        assertTrue(AppFlow.screenText(main).contains("我的"));
    }

    /**
     * The app remembers the server address of an earlier login, and its version server's host
     * (fixed in the app) resolves to the stand-in, as a hosts entry would make it: the version
     * check goes to the stand-in's check-version, every other call as before.
     */
    private void versionServerIsTheStandIn() {
        AppFlow.agreedBefore();
        SharedPreferencesUtil.putString("IpConfig", AppFlow.serverAddress(server));
        WelnolorHttp http = WelnolorHttp.getInstance();
        // Requests to the version host are redirected to the server's /v2/check-version; all other
        // requests proceed unchanged.
        OkHttpClient client = http.getClient().newBuilder().addInterceptor(chain -> "www.app-server.example".equals(chain.request().url().host())
                ? chain.proceed(chain.request().newBuilder().url(HttpUrl.get(AppFlow.serverAddress(server) + "/v2/check-version")).build())
                : chain.proceed(chain.request())).build();
        // Replaces the client's private service field by reflection. The new Retrofit service is
        // built on the intercepting client with base URL address + "/v2/", plus Gson and RxJava
        // adapters, so the app's calls pass through the interceptor. It must run after
        // getInstance() and before the splash starts.
        ReflectionHelpers.setField(http, "service", new Retrofit.Builder().client(client).baseUrl(AppFlow.serverAddress(server) + "/v2/")
                .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ConsumSoService.class));
    }

    /** Waits for a prompt other than the one showing before, and returns it. */
    private static Dialog awaitPrompt(Dialog before) {
        // Compares by identity with the dialog shown before. With null, any showing dialog counts.
        AppFlow.waitFor("the update prompt", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aSuggestedUpdateIsFetchedWhileTheStartGoesOnAndOfferedAtTheNextStart() throws Exception {
        // Publishes version 2.4.0, code 270, as a suggested (not forced) update with APK as its
        // file.
        server.release("2.4.0", 270, false, "新增任务看板", APK);
        versionServerIsTheStandIn();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The file name is built from code and name: 270 and 2.4.0 give apk/app_270_2.4.0.apk
        // under the external files dir.
        File apk = new File(splash.getExternalFilesDir(null), "apk/app_270_2.4.0.apk");
        // The start goes on to login while the file downloads.
        AppFlow.follow(LoginActivity.class);
        AppFlow.waitFor("the download", apk::exists);
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        assertNull("nothing asked while it downloads", ShadowDialog.getLatestDialog());

        // The next start finds it downloaded: install or later, and later goes on to login.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The second splash finds the file already downloaded and prompts at once.
        Dialog prompt = awaitPrompt(null);
        // Title and description views joined by a space.
        assertEquals("2.4.0 新增任务看板", PopUpPromptsUtils.titleView.getText() + " " + PopUpPromptsUtils.descriptionView.getText());
        // The install button starts a view intent for the apk's package-archive type.
        PopUpPromptsUtils.ensureView.performClick();
        Intent install = AppFlow.nextStarted();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        // Cancel closes the prompt, and the start then goes on to login.
        PopUpPromptsUtils.cancelView.performClick();
        assertFalse(prompt.isShowing());
        AppFlow.follow(LoginActivity.class);
    }

    @Test
    public void aForcedUpdateHoldsTheStartUntilItIsDownloadedAndInstalled() {
        // Publishes version 2.5.0, code 271, as forced.
        server.release("2.5.0", 271, true, "安全更新，请立即升级", APK);
        versionServerIsTheStandIn();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Dialog prompt = awaitPrompt(null);
        assertEquals("2.5.0 安全更新，请立即升级", PopUpPromptsUtils.titleView.getText() + " " + PopUpPromptsUtils.descriptionView.getText());
        // The cancel button is hidden and the dialog cannot be cancelled, so after two seconds no
        // login has started.
        assertEquals("no way past it", android.view.View.GONE, PopUpPromptsUtils.cancelView.getVisibility());
        assertFalse(org.robolectric.Shadows.shadowOf(prompt).isCancelable());
        AppFlow.pass(Duration.ofSeconds(2));
        assertFalse(AppFlow.started(LoginActivity.class));

        // The one button downloads (and stays off meanwhile); the finished download is installed at once.
        PopUpPromptsUtils.ensureView.performClick();
        // The button is disabled while the download runs.
        assertFalse(PopUpPromptsUtils.ensureView.isEnabled());
        Intent[] install = new Intent[1];
        // The one-element array lets the lambda keep the intent it found; the wait ends once a
        // started intent is recorded.
        AppFlow.waitFor("the installer", () -> (install[0] = AppFlow.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install[0].getAction() + " " + install[0].getType());
        // The progress text shows 100% by the time the installer starts.
        assertEquals("100%", PopUpPromptsUtils.progressTextView.getText().toString());
        assertTrue(prompt.isShowing());
        // The manager takes one download at a time: this one is over before the next test asks for its own.
        AppFlow.waitFor("the end of the download", () -> ReflectionHelpers.getField(DownloadManager.getInstance(), "runningCall") == null);
    }
}
