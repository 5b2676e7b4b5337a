package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ClientActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** The client list: the user's own clients page by page, then a filter, a search and a sort on top. */
@RunWith(RobolectricTestRunner.class)
public class ClientListTest extends LoggedInTest {

    private ActivityController<ClientActivity> list;

    @Before
    public void open() throws Exception {
        // As the home grid's 客户信息 icon opens it.
        list = Robolectric.buildActivity(ClientActivity.class).setup();
    }

    private int count(RecyclerView rows) {
        return rows.getAdapter().getItemCount();
    }

    @Test
    public void myClientsComePageByPageThenFilteredSearchedAndSorted() {
        ClientActivity screen = list.get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        AppFlow.waitFor("the filters", () -> !screen.filterGroups.isEmpty());
        // The first resume and the filters' reply both load the first page: scroll once both have come
        // (the second shows its progress until it comes) and the list has stayed so for a second.
        android.view.View progress = org.robolectric.util.ReflectionHelpers.getField(screen.findViewById(R.id.loading_fv), "progressView");
        long[] loadedSince = {0};
        AppFlow.waitFor("the first page", () -> {
            boolean loaded = count(rows) == 10 && progress.getVisibility() == android.view.View.GONE;
            loadedSince[0] = !loaded ? 0 : loadedSince[0] == 0 ? System.currentTimeMillis() : loadedSince[0];
            return loaded && System.currentTimeMillis() - loadedSince[0] >= 1000;
        });
        RecordFlow.scrollTo(rows, "常州正泰机械有限公司");
        assertEquals("my 11 clients, not the other reps' 13", 11, count(rows));

        AppFlow.quiet("the filter's groups");
        screen.findViewById(R.id.fb_ll_one).performClick();
        CaseFlow.tapText(CaseFlow.popupWith("客户类型"), "客户类型");
        CaseFlow.tapText(CaseFlow.popupWith("渠道客户"), "渠道客户");
        CaseFlow.popup().findViewById(R.id.pop_sure).performClick();
        AppFlow.waitFor("the channel clients", () -> count(rows) == 4);

        screen.findViewById(R.id.fb_ll_two).performClick();
        // By its fragment, not as the latest dialog: the home page's permission note may show last.
        OrderFlow.search(screen, "杭州");
        AppFlow.waitFor("the Hangzhou ones", () -> count(rows) == 2);

        screen.findViewById(R.id.fb_ll_third).performClick();
        CaseFlow.tapText(CaseFlow.popupWith("创建时间"), "创建时间");
        // Rows sorted by creation show their creation time; the newest comes first.
        AppFlow.waitFor("newest created first", () -> rows.getChildCount() > 0
                && String.join(" ", AppFlow.texts(rows.getChildAt(0))).contains("杭州蓝海数据服务有限公司 ")
                && String.join(" ", AppFlow.texts(rows.getChildAt(0))).contains("创建时间 ： 2024-12-12"));
        assertEquals(2, count(rows));
    }

    @Test
    public void aListReloadedOnReturnStillLoadsItsLastPage() {
        // Twelve new clients of mine make 23: the eleven older ones end on the third page.
        for (int i = 1; i <= 12; i++) {
            ClientFlow.reply(com.welnolor.bms.net.ObjectRequest.getInstance().saveNewForm7("新建客户" + i, "1", "1", "2", "1", "2", "1", "",
                    new java.util.HashMap<>()));
        }
        ClientActivity screen = list.get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        AppFlow.waitFor("the filters", () -> !screen.filterGroups.isEmpty());
        AppFlow.quiet("the first page");
        AppFlow.waitFor("two pages", () -> {
            if (count(rows) == 20) {
                return true;
            }
            rows.scrollToPosition(count(rows) - 1);
            return false;
        });
        // The user opens another screen and comes back: the two pages reload as one.
        list.pause().resume();
        AppFlow.quiet("the reload");
        RecordFlow.scrollTo(rows, "常州正泰机械有限公司");
        assertEquals(23, count(rows));
    }

    @Test
    public void turningThePhoneWithTheSearchOpenBringsTheListBack() {
        AppFlow.waitFor("the filters", () -> !list.get().filterGroups.isEmpty());
        list.get().findViewById(R.id.fb_ll_two).performClick();
        AppFlow.pass(java.time.Duration.ofMillis(50));
        list.recreate();
        CaseFlow.waitForRow(list.get().findViewById(R.id.recyclerView), "上海星辰科技有限公司");
    }

    @Test
    public void aRowsDistanceRoutesFromMyPositionToTheClient() {
        com.welnolor.bms.utils.SharedPreferencesUtil.putString("Longitude", "121.4737");
        com.welnolor.bms.utils.SharedPreferencesUtil.putString("Latitude", "31.2304");
        com.welnolor.bms.utils.SharedPreferencesUtil.putString("Address", "人民广场");
        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        org.robolectric.Shadows.shadowOf(AppFlow.app().getPackageManager()).installPackage(amap);
        RecyclerView rows = list.get().findViewById(R.id.recyclerView);
        CaseFlow.waitForRow(rows, "上海星辰科技有限公司").findViewById(R.id.item_client_distance).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.navselect_rela_gaode).performClick();
        String route = String.valueOf(AppFlow.nextStarted().getData());
        assertEquals(route, true, route.contains("slat=31.2304&slon=121.4737") && route.contains("dlat=31.2035&dlon=121.5901"));
    }
}
