package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ClientActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** The client list: the user's own clients page by page, then a filter, a search and a sort on top. */
@RunWith(RobolectricTestRunner.class)
public class ClientListTest {

    private StubServer server;
    private ActivityController<ClientActivity> list;

    @Before
    public void setUp() throws Exception {
        AppFlow.freshInstall();
        server = StubServer.start(0);
        AppFlow.logIn(server);
        // As the home grid's 客户信息 icon opens it.
        list = Robolectric.buildActivity(ClientActivity.class).setup();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int count(RecyclerView rows) {
        return rows.getAdapter().getItemCount();
    }

    @Test
    public void myClientsComePageByPageThenFilteredSearchedAndSorted() {
        ClientActivity screen = list.get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        AppFlow.waitFor("the filters", () -> !screen.filterGroups.isEmpty());
        AppFlow.waitFor("the first page", () -> count(rows) == 10);
        AppFlow.waitFor("the second page", () -> RecordFlow.row(rows, "常州正泰机械有限公司") != null);
        assertEquals(11, count(rows));
        assertNull("another rep's client", RecordFlow.row(rows, "苏州恒立精密制造有限公司"));

        screen.findViewById(R.id.fb_ll_one).performClick();
        CaseFlow.tapText(CaseFlow.popupWith("客户类型"), "客户类型");
        CaseFlow.tapText(CaseFlow.popupWith("渠道客户"), "渠道客户");
        CaseFlow.popup().findViewById(R.id.pop_sure).performClick();
        AppFlow.waitFor("the channel clients", () -> count(rows) == 4);

        screen.findViewById(R.id.fb_ll_two).performClick();
        AppFlow.pass(java.time.Duration.ofMillis(50));
        EditText keyword = ShadowDialog.getLatestDialog().findViewById(R.id.search_et_input);
        keyword.setText("杭州");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppFlow.waitFor("the Hangzhou ones", () -> count(rows) == 2);

        screen.findViewById(R.id.fb_ll_third).performClick();
        CaseFlow.tapText(CaseFlow.popupWith("创建时间"), "创建时间");
        AppFlow.waitFor("newest first", () -> rows.getChildCount() == 2
                && String.join(" ", AppFlow.texts(rows.getChildAt(0))).contains("杭州蓝海数据服务有限公司"));
        String first = String.join(" ", AppFlow.texts(rows.getChildAt(0)));
        assertTrue(first, first.contains("创建时间") && first.contains("2024-12-12"));
    }
}
