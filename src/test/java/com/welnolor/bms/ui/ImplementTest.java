/*
 * Robolectric tests of the implementation screens, each run logged in against a fresh stub server
 * through LoggedInTest. Before every test, open starts the implementation list and waits for its
 * seeded row. The helpers openPage and products then lead from a list row to the details screen
 * and its products tab. Forms are filled through the OrderFlow, RecordFlow, CaseFlow and AppFlow
 * helpers. When a child screen finishes, the covered screen is brought back with returnTo or
 * RecordFlow.back, so it reloads before anything on it is checked.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ImplementActivity;
import com.welnolor.bms.ui.activity.ImplementCreatActivity;
import com.welnolor.bms.ui.activity.ImplementEditActivity;
import com.welnolor.bms.ui.activity.ImplementInfoActivity;
import com.welnolor.bms.ui.activity.ImplementLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ImplementProductCreatActivity;
import com.welnolor.bms.ui.activity.ImplementProductEditActivity;
import com.welnolor.bms.ui.activity.ProductInfoActivity;
import com.welnolor.bms.ui.activity.SelectImplementActivity;

import java.time.LocalDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/**
 * Implementations: create, the list and the page with its details and products tabs, edit,
 * comments, picking one; the products: add through the catalogue pickers, the product's page,
 * edit and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ImplementTest extends LoggedInTest {

    /**
     * Controller of the list screen started before each test; rows and openPage read through it,
     * and tests come back to it with RecordFlow.back.
     */
    private ActivityController<ImplementActivity> list;

    /**
     * JUnit runs the superclass setUp first, so the login and server exist before the list is
     * started here.
     */
    @Before
    public void open() throws Exception {
        // No menu code of this version opens the implementation list; it is started as a module screen.
        list = OrderFlow.start(ImplementActivity.class);
        // Waiting for the seeded row means each test begins with the list's first server reply
        // already shown, so a late reply cannot replace rows the test reads.
        CaseFlow.waitForRow(rows(), "核心交换机上架调试");
    }

    /**
     * Looked up on every call, so it reads whatever the list shows after a return rather than a
     * stale reference.
     */
    private ViewGroup rows() {
        return list.get().findViewById(R.id.recyclerView);
    }

    /**
     * Waits for the row, taps its item layout, follows the details screen it starts, and returns
     * only once that screen shows the same text, so callers get a loaded page.
     */
    private ActivityController<ImplementInfoActivity> openPage(String text) {
        CaseFlow.waitForRow(rows(), text).findViewById(R.id.implement_item_rl).performClick();
        ActivityController<ImplementInfoActivity> page = RecordFlow.follow(ImplementInfoActivity.class);
        AppFlow.waitFor("the details", () -> AppFlow.screenText(page.get()).contains(text));
        return page;
    }

    /**
     * Taps the right-hand tab header and gives the pager 100 ms to switch before returning its
     * page at index 1. Every call taps again, so it also works on a page just brought back with
     * returnTo.
     */
    private static ViewGroup products(ImplementInfoActivity page) {
        page.findViewById(R.id.message_right_rl).performClick();
        AppFlow.pass(java.time.Duration.ofMillis(100));
        return CaseFlow.page(page, R.id.pager, 1);
    }

    /**
     * Fills the create form field by field, saves, and expects the form to finish with the saved
     * toast. It then checks the new row on the list and on its details page.
     */
    @Test
    public void anImplementationIsListedAndShownOnItsPage() {
        list.get().findViewById(R.id.implement_new).performClick();
        ImplementCreatActivity form = RecordFlow.follow(ImplementCreatActivity.class).get();
        OrderFlow.client(form, R.id.implement_search, "上海", "上海星辰科技有限公司");
        OrderFlow.pickLoaded(form, R.id.implement_contacts, "陈刚");
        OrderFlow.pickLoaded(form, R.id.implement_type, "故障维修");
        OrderFlow.pickLoaded(form, R.id.implement_method, "现场");
        OrderFlow.tick(form, R.id.implement_project_type, "服务器");
        RecordFlow.tap(form, R.id.implement_start_at);
        // Start at 9:00 and end at 12:00 on the same day give the three hours the list row must
        // show as "3小时".
        RecordFlow.pickTime(LocalDate.now().atTime(9, 0));
        RecordFlow.tap(form, R.id.implement_end_at);
        RecordFlow.pickTime(LocalDate.now().atTime(12, 0));
        RecordFlow.type(form.findViewById(R.id.implement_description), "更换故障硬盘");
        form.findViewById(R.id.implement_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Returning to the list lets it show the new row, which is found by its description
        // because that text is unique to this test.
        RecordFlow.back(list);
        String row = String.join(" ", AppFlow.texts(CaseFlow.waitForRow(rows(), "更换故障硬盘")));
        assertTrue(row, row.contains("陈刚") && row.contains("故障维修") && row.contains("3小时"));
        String page = AppFlow.screenText(openPage("更换故障硬盘").get());
        assertTrue(page, page.contains("上海星辰科技有限公司") && page.contains("现场") && page.contains("服务器"));
    }

    /**
     * Covers the product lifecycle on a seeded implementation: a refused empty save, catalogue
     * pickers that depend on earlier choices, creation, editing the serial number and deletion.
     */
    @Test
    public void aProductIsAddedFromTheCatalogueEditedAndDeleted() {
        ActivityController<ImplementInfoActivity> page = openPage("核心交换机上架调试");
        // Waiting for the seeded product proves the tab has loaded before the add button is
        // tapped.
        CaseFlow.waitForRow(products(page.get()), "S6700-48-EI");
        page.get().findViewById(R.id.implement_new).performClick();
        ImplementProductCreatActivity add = RecordFlow.follow(ImplementProductCreatActivity.class).get();
        // An empty product form is refused with a toast and stays open, which the later picks then
        // complete.
        add.findViewById(R.id.product_save).performClick();
        assertEquals("请至少填写一项", ShadowToast.getTextOfLatestToast());
        OrderFlow.pickLoaded(add, R.id.product_type, "交换机");
        OrderFlow.pickLoaded(add, R.id.product_component, "光模块");
        OrderFlow.pickLoaded(add, R.id.product_brand, "新华三");
        // The 500 ms pause lets the series list for the chosen brand load. Tapping the series row
        // then gives the no-results toast, so with this brand no series can be picked and the
        // brand is changed.
        AppFlow.pass(java.time.Duration.ofMillis(500));
        RecordFlow.tap(add, R.id.product_serie);
        assertEquals("未查询到结果,请重新选择", ShadowToast.getTextOfLatestToast());
        OrderFlow.pickLoaded(add, R.id.product_brand, "华为");
        OrderFlow.pickLoaded(add, R.id.product_serie, "eSFP");
        OrderFlow.pickLoaded(add, R.id.product_name, "eSFP-GE-SX-MM850");
        RecordFlow.type(add.findViewById(R.id.product_sn), "SFP-0001");
        add.findViewById(R.id.product_save).performClick();
        AppFlow.waitFor("the save", add::isFinishing);

        // The covered details page is resumed and its products tab reopened, so the new row comes
        // from a fresh load.
        View row = CaseFlow.waitForRow(products(OrderFlow.returnTo(page)), "eSFP-GE-SX-MM850");
        row.findViewById(R.id.product_background).performClick();
        ActivityController<ProductInfoActivity> product = RecordFlow.follow(ProductInfoActivity.class);
        AppFlow.waitFor("the product", () -> AppFlow.screenText(product.get()).contains("SFP-0001"));
        assertTrue(AppFlow.screenText(product.get()), AppFlow.screenText(product.get()).contains("eSFP-GE-SX-MM850"));
        CaseFlow.tapText(product.get().findViewById(R.id.product_operation), "编辑");
        ImplementProductEditActivity edit = RecordFlow.follow(ImplementProductEditActivity.class).get();
        AppFlow.waitFor("the form", () -> AppFlow.screenText(edit).contains("SFP-0001"));
        RecordFlow.type(edit.findViewById(R.id.product_sn), "SFP-0002");
        edit.findViewById(R.id.product_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // Bringing the covered product page back makes it reload, which is how the new serial
        // number reaches it.
        ProductInfoActivity shown = OrderFlow.returnTo(product);
        AppFlow.waitFor("the change", () -> AppFlow.screenText(shown).contains("SFP-0002"));
        CaseFlow.tapText(shown.findViewById(R.id.product_operation), "删除");
        // Deleting asks for confirmation first; only after the prompt is confirmed does the
        // product page finish.
        RecordFlow.confirmPrompt();
        AppFlow.waitFor("the delete", shown::isFinishing);
        ViewGroup left = products(OrderFlow.returnTo(page));
        // Both conditions must hold together: the new product is gone while the seeded one
        // remains, so the delete removed only its own row.
        AppFlow.waitFor("the product gone", () -> RecordFlow.row(left, "eSFP-GE-SX-MM850") == null && RecordFlow.row(left, "S6700-48-EI") != null);
    }

    /**
     * Changing only the product type and saving must drop the parts chosen under the old type. The
     * row, found by the new type, must no longer show the old brand or model.
     */
    @Test
    public void aProductGivenAnotherTypeKeepsNoneOfTheOldTypesParts() {
        ActivityController<ImplementInfoActivity> page = openPage("核心交换机上架调试");
        CaseFlow.waitForRow(products(page.get()), "S6700-48-EI").findViewById(R.id.product_background).performClick();
        ActivityController<ProductInfoActivity> product = RecordFlow.follow(ProductInfoActivity.class);
        AppFlow.waitFor("the product", () -> AppFlow.screenText(product.get()).contains("华为"));
        CaseFlow.tapText(product.get().findViewById(R.id.product_operation), "编辑");
        ImplementProductEditActivity edit = RecordFlow.follow(ImplementProductEditActivity.class).get();
        AppFlow.waitFor("the form", () -> AppFlow.screenText(edit).contains("S6700-48-EI"));
        OrderFlow.pickLoaded(edit, R.id.product_type, "服务器");
        edit.findViewById(R.id.product_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // The product page is finished rather than resumed, so the details page is the screen the
        // test returns to.
        product.get().finish();
        String row = String.join(" ", AppFlow.texts(CaseFlow.waitForRow(products(OrderFlow.returnTo(page)), "服务器")));
        // The switch's component, brand, series and model no longer belong to the product.
        assertFalse(row, row.contains("华为") || row.contains("S6700"));
    }

    /**
     * Edits the seeded description, comments on the renamed implementation from its list row, and
     * picks it on the selection screen that returns a result.
     */
    @Test
    public void anEditedImplementationShowsItsChangesTakesCommentsAndIsPicked() {
        ActivityController<ImplementInfoActivity> page = openPage("核心交换机上架调试");
        CaseFlow.tapText(page.get().findViewById(R.id.implement_operation), "编辑");
        ImplementEditActivity edit = RecordFlow.follow(ImplementEditActivity.class).get();
        AppFlow.waitFor("the form", () -> AppFlow.screenText(edit).contains("核心交换机上架调试"));
        RecordFlow.type(edit.findViewById(R.id.implement_description), "核心交换机上架调试及割接");
        edit.findViewById(R.id.implement_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        ImplementInfoActivity shown = OrderFlow.returnTo(page);
        AppFlow.waitFor("the change", () -> AppFlow.screenText(shown).contains("核心交换机上架调试及割接"));

        // Back on the list, the row is found by its new description, which shows the list reloaded
        // after the edit.
        RecordFlow.back(list);
        CaseFlow.waitForRow(rows(), "核心交换机上架调试及割接").findViewById(R.id.item_leave_message).performClick();
        ImplementLeaveMessageActivity record = RecordFlow.follow(ImplementLeaveMessageActivity.class).get();
        AppFlow.waitFor("the record", () -> AppFlow.screenText(record).contains("核心交换机上架调试及割接"));
        // The record page must show the comment itself, so the check waits for its reload and not
        // only for the send.
        RequestFlow.comment(record, "割接窗口定在周六凌晨");
        AppFlow.waitFor("the comment", () -> AppFlow.screenText(record).contains("割接窗口定在周六凌晨"));

        // The reimbursement form asks for an implementation of its client.
        SelectImplementActivity pick = OrderFlow.start(SelectImplementActivity.class, "client_id", "1").get();
        // The selection screen gets client_id 1 as its extra; tapping the row selects it and
        // tv_save finishes with a result.
        CaseFlow.waitForRow(pick.findViewById(R.id.recyclerView), "核心交换机上架调试及割接").findViewById(R.id.implement_item_rl).performClick();
        pick.findViewById(R.id.tv_save).performClick();
        // The result intent's "json" extra carries the picked implementation, so its edited
        // description must appear in it.
        assertTrue(shadowOf(pick).getResultIntent().getStringExtra("json").contains("核心交换机上架调试及割接"));
    }
}
