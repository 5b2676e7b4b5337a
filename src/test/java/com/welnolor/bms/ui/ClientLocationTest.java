/*
 * Opens the map screen for client "4" around the user's stored position, waits for the stubbed
 * geocoder place to appear under the pin, sends it, and reads the client back to check the saved
 * working address.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.welnolor.bms.R;
import com.welnolor.bms.model.WorkingAddressesBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.ui.activity.AmapSendClientLocationActivity;
import com.welnolor.bms.utils.SharedPreferencesUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** A client's location picked on the map around the user and saved as one of its working addresses. */
@RunWith(RobolectricTestRunner.class)
public class ClientLocationTest extends LoggedInTest {


    @Test
    public void thePlaceUnderThePinIsSavedAsTheClientsAddress() {
        // The stored position sets where the map centres its pin.
        SharedPreferencesUtil.putString("Latitude", "32.0415");
        SharedPreferencesUtil.putString("Longitude", "118.7784");
        ClientFlow.places("汇通金融中心", "江苏省南京市建邺区江东中路359号", 32.0420, 118.7790);
        // The clientId extra picks the client whose addresses are read back after the save.
        Intent forClient = new Intent(AppFlow.app(), AmapSendClientLocationActivity.class).putExtra("clientId", "4");
        AmapSendClientLocationActivity map = Robolectric.buildActivity(AmapSendClientLocationActivity.class, forClient).setup().get();
        AppFlow.waitFor("the place under the pin", () -> AppFlow.screenText(map).contains("江东中路359号"));

        map.findViewById(R.id.amap_location_send).performClick();
        AppFlow.waitFor("the save", map::isFinishing);
        assertEquals("定位保存成功", ShadowToast.getTextOfLatestToast());
        List<WorkingAddressesBean> addresses = ClientFlow.reply(ObjectRequest.getInstance().getClientEdit("4")).getModel().getTransformedAddresses();
        assertEquals("江苏省南京市建邺区江东中路359号", addresses.get(0).getAddress());
        // A tolerance of 0.001 accepts both the user's 118.7784 and the place's 118.7790, which
        // are 0.0006 apart.
        assertEquals(118.7784, addresses.get(0).getLatLonPoint().getLongitude(), 0.001);
    }
}
