/*
 * Robolectric tests that drive the address book through the shared flow helpers against a
 * StubServer started with port 0 for each test. Each test logs in and opens AccountActivity
 * directly. It waits for the pager's first page fragment, then filters or searches and checks the
 * contact-count line and the rows of the page lists. setUp resets to a fresh install before the
 * server starts, and tearDown closes the app before stopping the server.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.AccountActivity;
import com.welnolor.bms.ui.activity.AccountInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The address book: the company's people by department, a person's page, the supplier contacts tab. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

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

    /** The list of the pager page at the position (FragmentStateAdapter tags its pages "f" + position). */
    private static RecyclerView page(AccountActivity book, int position) {
        // page is null until the pager has created that page, so callers wait for the tag first;
        // otherwise this throws.
        Fragment page = book.getSupportFragmentManager().findFragmentByTag("f" + position);
        return page.requireView().findViewById(R.id.country_lvcountry);
    }

    @Test
    public void peopleAreFilteredByDepartmentAndSupplierContactsListed() {
        AppFlow.logIn(server);
        // As the home grid's 通讯录 icon opens it.
        AccountActivity book = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Pager pages are created after layout, so the fragment may not exist right after setup.
        AppFlow.waitFor("the people", () -> book.getSupportFragmentManager().findFragmentByTag("f0") != null);
        RecordFlow.scrollTo(page(book, 0), "共6位联系人");

        AppFlow.quiet("the filter's groups");
        book.findViewById(R.id.fb_ll_one).performClick();
        // The filter popup has two levels: pick the group, then a value in it, then confirm with
        // pop_sure.
        CaseFlow.tapText(CaseFlow.popupWith("部门"), "部门");
        CaseFlow.tapText(CaseFlow.popupWith("技术部"), "技术部");
        CaseFlow.popup().findViewById(R.id.pop_sure).performClick();
        RecordFlow.scrollTo(page(book, 0), "共1位联系人");
        // The filtered-out person must have no row at all, not merely be off screen.
        assertNull(RecordFlow.row(page(book, 0), "李娜--销售部"));

        CaseFlow.tapText(page(book, 0), "王磊--技术部");
        // The row tap asks for AccountInfoActivity, which the test takes up as the person's page.
        AccountInfoActivity person = RecordFlow.follow(AccountInfoActivity.class).get();
        // Waiting on the mobile number makes sure the detail reply has arrived before the other
        // fields are checked.
        AppFlow.waitFor("the person", () -> AppFlow.screenText(person).contains("13800000003"));
        String shown = AppFlow.screenText(person);
        assertTrue(shown, shown.contains("浙江大学") && shown.contains("硕士") && shown.contains("wanglei@example.com"));

        // tv_supplier switches the pager to its second page, tagged f1.
        book.findViewById(R.id.tv_supplier).performClick();
        AppFlow.waitFor("the supplier contacts", () -> book.getSupportFragmentManager().findFragmentByTag("f1") != null);
        RecordFlow.scrollTo(page(book, 1), "刘晓");
        RecordFlow.scrollTo(page(book, 1), "黄蕾");
        RecordFlow.scrollTo(page(book, 1), "吴强");

        AppFlow.quiet("the supplier filter's groups");
        // The supplier page has its own function bar inside the fragment, so the button is looked
        // up in the fragment's view, not the activity's.
        book.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.fb_ll_one).performClick();
        CaseFlow.tapText(CaseFlow.popupWith("性别"), "性别");
        CaseFlow.tapText(CaseFlow.popupWith("女"), "女");
        CaseFlow.popup().findViewById(R.id.pop_sure).performClick();
        // The test waits for a row to disappear because the remaining rows were already shown
        // before filtering.
        AppFlow.waitFor("the men left out", () -> RecordFlow.row(page(book, 1), "吴强") == null);
        RecordFlow.scrollTo(page(book, 1), "刘晓");
        RecordFlow.scrollTo(page(book, 1), "黄蕾");
    }

    @Test
    public void aMobileNumberSearchedFindsItsPerson() {
        AppFlow.logIn(server);
        AccountActivity book = Robolectric.buildActivity(AccountActivity.class).setup().get();
        AppFlow.waitFor("the people", () -> book.getSupportFragmentManager().findFragmentByTag("f0") != null);
        RecordFlow.scrollTo(page(book, 0), "共6位联系人");

        // The second function-bar button is pressed before the number is typed into the search.
        book.findViewById(R.id.fb_ll_two).performClick();
        OrderFlow.search(book, "13800000002");
        RecordFlow.scrollTo(page(book, 0), "共1位联系人");
        assertTrue(RecordFlow.row(page(book, 0), "李娜--销售部") != null);
    }
}
