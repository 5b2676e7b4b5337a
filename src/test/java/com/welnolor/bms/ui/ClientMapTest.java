/*
 * Drives the client map against a stub server: log in, open the map from statistics, switch the
 * rep filter to another rep, tap the marker near the map's centre, then tap the client card that
 * appears to reach the client page. Each test starts from a fresh install and a server started
 * with 0, and tearDown closes the app and then stops that server.
 */
package com.welnolor.bms.ui;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.AmapClientActivity;
import com.welnolor.bms.ui.activity.ClientInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The client map: a sales rep's clients as markers; a marker's card opens the client. */
@RunWith(RobolectricTestRunner.class)
public class ClientMapTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppFlow.freshInstall();
        // Kept in a field so that tearDown can stop it; logIn is handed the same server.
        server = StubServer.start(0);
    }

    @After
    public void tearDown() {
        AppFlow.closeApp();
        server.stop();
    }

    /**
     * Builds a tap as a DOWN and an UP at one point, with the UP stamped 50 ms after the DOWN.
     * Both events go straight to the map view's dispatchTouchEvent, not through the window.
     */
    private static void tap(MapView map, float x, float y) {
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void anotherRepsClientIsOpenedFromItsMarker() {
        AmapClientActivity screen = AppFlow.statistics(AppFlow.logIn(server), R.id.statistics_client_map, AmapClientActivity.class);
        TextView rep = screen.findViewById(R.id.ll_name);
        // The label first has to show the logged-in rep, so that the later wait on the same label
        // can only pass once the filter has really switched it.
        AppFlow.waitFor("my clients", () -> "张伟".contentEquals(rep.getText()));

        AppFlow.quiet("the filter's groups");
        screen.findViewById(R.id.fb_ll_one).performClick();
        // Each popup is found by a text it shows: first the role group, then the rep inside that
        // group, then the confirm button.
        CaseFlow.tapText(CaseFlow.popupWith("客户经理"), "客户经理");
        CaseFlow.tapText(CaseFlow.popupWith("李娜"), "李娜");
        CaseFlow.popup().findViewById(R.id.pop_sure).performClick();
        AppFlow.waitFor("李娜's clients", () -> "李娜".contentEquals(rep.getText()));

        MapView map = screen.findViewById(R.id.mapview);
        // Gives the map a short pass after the switch before its centre is tapped.
        AppFlow.pass(java.time.Duration.ofMillis(100));
        // Her one located client is the marker in the middle of the map.
        tap(map, map.getWidth() / 2f, map.getHeight() / 2f - 6);
        AppFlow.waitFor("the client's card", () -> AppFlow.screenText(screen).contains("苏州恒立精密制造有限公司"));
        // The card's name is tapped inside the map view, and that tap must start the client page.
        CaseFlow.tapText(map, "苏州恒立精密制造有限公司");
        AppFlow.waitFor("the client page", () -> AppFlow.started(ClientInfoActivity.class));
    }
}
