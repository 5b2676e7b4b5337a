package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Address;
import android.os.Looper;

import com.amap.api.services.core.GeocoderLookup;
import com.welnolor.bms.net.response.PackResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.LockSupport;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * What the client, contact and address-book tests do beyond AppFlow, RecordFlow and CaseFlow:
 * choose a form row's option, let the map find places, read a record back through the app's own
 * request stack.
 */
final class ClientFlow {

    private ClientFlow() {
    }

    /** Taps the form row and the option in the list it opens. */
    static void pick(Activity form, int rowId, String option) {
        RecordFlow.tap(form, rowId);
        CaseFlow.tapText(CaseFlow.popupWith(option), option);
    }

    /** The user allows the location (asked before an address is looked up). */
    static void allowLocation() {
        shadowOf(AppFlow.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The places the device's geocoder knows, as (name, address line, lat, lng) quadruples. */
    static void places(Object... nameLineLatLng) {
        List<Address> places = new ArrayList<>();
        for (int i = 0; i < nameLineLatLng.length; i += 4) {
            Address place = new Address(Locale.CHINA);
            place.setFeatureName((String) nameLineLatLng[i]);
            place.setAddressLine(0, (String) nameLineLatLng[i + 1]);
            place.setLatitude((Double) nameLineLatLng[i + 2]);
            place.setLongitude((Double) nameLineLatLng[i + 3]);
            places.add(place);
        }
        shadowOf(GeocoderLookup.geocoder(AppFlow.app())).setFromLocation(places);
    }

    /** The data of a successful reply to the request (the app's ObjectRequest). */
    static <T> T reply(Observable<PackResponse<T>> request) {
        TestSubscriber<PackResponse<T>> subscriber = new TestSubscriber<>();
        request.subscribe(subscriber);
        long deadline = System.currentTimeMillis() + 10_000;
        while (subscriber.getOnNextEvents().isEmpty() && subscriber.getOnErrorEvents().isEmpty()
                && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(5_000_000L);
        }
        subscriber.assertNoErrors();
        subscriber.assertValueCount(1);
        PackResponse<T> reply = subscriber.getOnNextEvents().get(0);
        assertEquals(String.valueOf(reply.getMsg()), "200", reply.getCode());
        return reply.getData();
    }
}
