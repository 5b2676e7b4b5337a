/*
 * Drives the new-client form as a logged-in user and checks what the server then holds. One test
 * fills the required choices through fill, takes an address from the map search over a stubbed
 * geocoder place, saves, and reads the client back through ObjectRequest to check its rep, class
 * and address. The other shows that a form with only a name is refused at once and stays open, and
 * that a fully filled form under an existing name does not finish either.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.WorkingAddressesBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.ClientCreatActivity;
import com.welnolor.bms.ui.activity.SearchAddressActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The new-client form (as the "+" menu opens it): the address from the map, and what it refuses. */
@RunWith(RobolectricTestRunner.class)
public class ClientFormTest extends LoggedInTest {

    @Before
    public void open() throws Exception {
        // Granted before every test, so whichever form a test opens can reach the map search
        // without a permission request.
        ClientFlow.allowLocation();
    }

    /**
     * Opens a fresh form and fills its name and four option rows, leaving it unsaved; both tests
     * build on this state.
     */
    private ClientCreatActivity fill(String name) {
        ClientCreatActivity form = Robolectric.buildActivity(ClientCreatActivity.class).setup().get();
        // Typing and picking start only after the default rep has appeared, since the form fills
        // that row after setup.
        AppFlow.waitFor("the default sales rep", () -> AppFlow.screenText(form).contains("张伟"));
        RecordFlow.type(form.findViewById(R.id.create_client_name), name);
        ClientFlow.pick(form, R.id.create_client_client_type, "直接客户");
        ClientFlow.pick(form, R.id.create_client_client_class, "B类");
        ClientFlow.pick(form, R.id.create_client_client_industry, "制造业");
        ClientFlow.pick(form, R.id.create_client_company_nature, "民营企业");
        return form;
    }

    @Test
    public void aNewClientIsSavedWithTheAddressPickedOnTheMap() {
        ClientCreatActivity form = fill("宁波海创智能装备有限公司");
        // The stub must exist before the map screen searches: the keyword then finds this single
        // place, and its latitude, 29.8166, is checked after the save.
        ClientFlow.places("海创科技园", "浙江省宁波市鄞州区天童南路588号", 29.8166, 121.5512);
        form.findViewById(R.id.item_add).performClick();
        // The click on the add row starts the map screen; follow hands back that started activity.
        SearchAddressActivity map = RecordFlow.follow(SearchAddressActivity.class).get();
        ((EditText) map.findViewById(R.id.et_keyword)).setText("海创科技园");
        AppFlow.waitFor("the place found", () -> AppFlow.screenText(map).contains("天童南路588号"));
        // Sending returns the chosen place to the form, whose address row then shows the place
        // name.
        map.findViewById(R.id.send).performClick();
        AppFlow.waitFor("the address row", () -> AppFlow.screenText(form).contains("海创科技园"));

        form.findViewById(R.id.creat_client_save).performClick();
        // The form finishes only once the save has gone through, so the toast is read after this
        // wait.
        AppFlow.waitFor("the save", form::isFinishing);
        assertEquals("新建客户成功", ShadowToast.getTextOfLatestToast());
        // Reads back through the app's own requests: the name part "海创" finds key-name pairs, and
        // the first pair's key fetches the saved client.
        List<KeyNameBean> found = ClientFlow.reply(ObjectRequest.getInstance().getKeyNamesByPair("海创", null));
        ClientInfo saved = ClientFlow.reply(ObjectRequest.getInstance().getClientEdit(found.get(0).getKey())).getModel();
        assertEquals("张伟", saved.getSalesRep().getName());
        assertEquals("B类", saved.getClientClass().getName());
        WorkingAddressesBean address = saved.getTransformedAddresses().get(0);
        assertEquals("浙江省宁波市鄞州区天童南路588号", address.getAddress());
        assertEquals(29.8166, address.getLatLonPoint().getLatitude(), 1e-6);
    }

    @Test
    public void aFormWithoutTheRequiredChoicesOrWithATakenNameIsNotSaved() {
        // Only a name is typed, so the check refuses the save without a request; the toast and the
        // open form are asserted with no wait.
        ClientCreatActivity empty = Robolectric.buildActivity(ClientCreatActivity.class).setup().get();
        RecordFlow.type(empty.findViewById(R.id.create_client_name), "温州瓯江电器有限公司");
        empty.findViewById(R.id.creat_client_save).performClick();
        assertEquals("信息不完善不能保存", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        ClientCreatActivity taken = fill("上海星辰科技有限公司");
        View save = taken.findViewById(R.id.creat_client_save);
        save.performClick();
        // The button is disabled while the save request runs; once it is enabled again the server
        // has answered, and the form must still be open.
        AppFlow.waitFor("the server's answer", save::isEnabled);
        assertFalse(taken.isFinishing());
        // A search for the name still gives one match, so no second client was created.
        assertEquals(1, ClientFlow.reply(ObjectRequest.getInstance().getKeyNamesByPair("上海星辰", null)).size());
    }
}
