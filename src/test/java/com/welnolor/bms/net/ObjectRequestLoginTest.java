package com.welnolor.bms.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.welnolor.bms.WelnoLorApplication;
import com.welnolor.bms.model.User;
import com.welnolor.bms.model.UserMenu;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import java.util.concurrent.locks.LockSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.observers.TestSubscriber;
import stubserver.StubServer;

/**
 * Login and the access token through the app's own request stack (ObjectRequest, WelnolorHttp,
 * WelnolorInterceptor signing) against the server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectRequestLoginTest {

    private static final String EMAIL = "zhangwei@example.com";
    private static final String PASSWORD = "welnolor2024";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // As the privacy dialog's "agree" does before anything goes to the server.
        SharedPreferencesUtil.putBoolean("isShowPolicy", false);
        WelnoLorApplication.getInstance().initSdks();
        // As LoginActivity.saveServerUrl stores the typed server address; no session yet.
        SharedPreferencesUtil.putString("IpConfig", "http://127.0.0.1:" + server.port());
        SharedPreferencesUtil.putString("access_token", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginWithAWrongPasswordIsRefusedWithTheServersMessage() {
        PackResponse<User> reply = await(ObjectRequest.getInstance().login(EMAIL, "wrong-password", ""));

        assertEquals("600", reply.getCode());
        assertEquals("账号或密码错误", reply.getMsg().get(0).getError());
    }

    @Test
    public void callsNeedTheAccessTokenThatLoginGave() {
        SharedPreferencesUtil.putString("access_token", "a-token-this-server-never-gave");
        PackResponse<UserMenu> refused = await(ObjectRequest.getInstance().getUserMenu());
        assertEquals("401", refused.getCode());
        assertEquals("登录已失效，请重新登录", refused.getMsg().get(0).getError());

        PackResponse<User> login = await(ObjectRequest.getInstance().login(EMAIL, PASSWORD, ""));
        assertEquals("200", login.getCode());
        assertFalse(TextUtils.isEmpty(login.getData().getAccess_token()));
        // As LoginActivity does with a "200" reply: the user center keeps the token for later calls.
        MyController.getUserCenter().notifyUserInfo(login.getData());

        assertEquals("200", await(ObjectRequest.getInstance().getUserMenu()).getCode());
    }

    /** Subscribes as the app does and runs the main looper (TransformUtils observes on it) until the reply. */
    private static <T> T await(Observable<T> request) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        request.subscribe(subscriber);
        long deadline = System.currentTimeMillis() + 10_000;
        while (subscriber.getOnNextEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty()
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000L);
        }
        subscriber.assertNoErrors();
        subscriber.assertValueCount(1);
        return subscriber.getOnNextEvents().get(0);
    }
}
