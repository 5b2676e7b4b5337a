/*
 * Covers contacts end to end. A contact is created from a client's new-contact form, found through
 * the contact search, opened on its page and edited. A form with a name but no client is not
 * saved, and a supplier's contact page shows its supplier. search() builds the search activity and
 * only types a name, so results have to follow from the typing alone. The picked row's JSON result
 * provides the id that opens the contact page directly.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.model.ContactInfo;
import com.welnolor.bms.ui.activity.ContactsCreatActivity;
import com.welnolor.bms.ui.activity.ContactsEditActivity;
import com.welnolor.bms.ui.activity.ContactsInfoActivity;
import com.welnolor.bms.ui.activity.SearchContactActivity;
import com.welnolor.bms.ui.activity.SupplierContactInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** Contacts: created for a client, found by the contact search, shown and edited on the contact page; a supplier's contact's page. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest extends LoggedInTest {


    /** The contact search as the client form's source row opens it, with the name typed. */
    private SearchContactActivity search(String name) {
        // Built and set up before the keyword is typed, so the search runs on the text change.
        SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText(name);
        return search;
    }

    @Test
    public void aContactCreatedForAClientIsFoundShownAndEdited() {
        // The clientId and name extras tie the new contact to client "1".
        Intent forClient = new Intent(AppFlow.app(), ContactsCreatActivity.class)
                .putExtra("clientId", "1").putExtra("name", "上海星辰科技有限公司");
        ContactsCreatActivity form = Robolectric.buildActivity(ContactsCreatActivity.class, forClient).setup().get();
        // The status row's label 在职状态 shows before the choices come; its value 在职 comes with them.
        AppFlow.waitFor("the form's choices", () -> AppFlow.texts(form.findViewById(R.id.client_info_user_status)).contains("在职"));
        RecordFlow.type(form.findViewById(R.id.client_info_name), "赵磊");
        ClientFlow.pick(form, R.id.client_info_contact_ateitude, "支持");
        RecordFlow.type(form.findViewById(R.id.client_info_job_position), "采购经理");
        RecordFlow.type(form.findViewById(R.id.client_info_mobile), "13911112222");
        // The save is awaited by the form finishing, and then by its toast.
        form.findViewById(R.id.creat_client_save).performClick();
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("新建联系人成功", ShadowToast.getTextOfLatestToast());

        SearchContactActivity search = search("赵磊");
        View found = CaseFlow.waitForRow(search.findViewById(R.id.recyclerView), "赵磊");
        // The found row also names the contact's client in brackets.
        assertTrue(AppFlow.texts(found).contains("(客户：上海星辰科技有限公司)"));
        found.performClick();
        // Tapping a row finishes the search with a ContactInfo as JSON in the "result" extra. Only
        // its id is used.
        String id = new Gson().fromJson(shadowOf(search).getResultIntent().getStringExtra("result"), ContactInfo.class).getId();

        Intent row = new Intent(AppFlow.app(), ContactsInfoActivity.class)
                .putExtra("contactsId", id).putExtra("can_update", true).putExtra("can_delete", true);
        ActivityController<ContactsInfoActivity> page = Robolectric.buildActivity(ContactsInfoActivity.class, row).setup();
        AppFlow.waitFor("the contact", () -> AppFlow.screenText(page.get()).contains("采购经理"));
        String shown = AppFlow.screenText(page.get());
        assertTrue(shown, shown.contains("支持") && shown.contains("13911112222") && shown.contains("在职"));

        CaseFlow.tapText(page.get().findViewById(R.id.contasts_info_operation), "编辑");
        ContactsEditActivity edit = RecordFlow.follow(ContactsEditActivity.class).get();
        AppFlow.waitFor("the contact's fields", () -> AppFlow.screenText(edit).contains("采购经理"));
        RecordFlow.type(edit.findViewById(R.id.client_edit_job_position), "采购总监");
        edit.findViewById(R.id.client_edit_save).performClick();
        AppFlow.waitFor("the save", edit::isFinishing);
        // Cycling the page mirrors a return from the edit screen, and the new position is awaited
        // after the cycle.
        page.pause().stop().start().resume();
        AppFlow.waitFor("the new position", () -> AppFlow.screenText(page.get()).contains("采购总监"));
    }

    @Test
    public void aContactNeedsANameAndAClient() {
        ContactsCreatActivity form = Robolectric.buildActivity(ContactsCreatActivity.class).setup().get();
        // Without a client extra, the form shows its client search row.
        assertEquals(View.VISIBLE, form.findViewById(R.id.creat_client_search).getVisibility());
        View save = form.findViewById(R.id.creat_client_save);
        save.performClick();
        // Saving with no name leaves the button enabled and the form open.
        assertTrue(save.isEnabled());

        RecordFlow.type(form.findViewById(R.id.client_info_name), "钱多多");
        save.performClick();
        // With a name but no client, the button is disabled while the save is pending. The wait
        // ends when it is enabled again, and the form must still be open.
        AppFlow.waitFor("the server's answer", save::isEnabled);
        assertFalse(form.isFinishing());
        search("钱多多");
        // The refused contact was not stored: a search for its name ends in the no-data toast.
        AppFlow.waitFor("nothing found", () -> "没有数据！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSupplierContactsPageShowsItsSupplier() {
        // Opens supplier contact "4" directly by its id extra.
        SupplierContactInfoActivity page = RequestFlow.start(SupplierContactInfoActivity.class, "id", "4").get();
        AppFlow.waitFor("the contact", () -> AppFlow.screenText(page).contains("刘晓"));
        assertTrue(AppFlow.texts(page.findViewById(R.id.tti_supplier)).contains("华东电子器件有限公司"));
    }
}
