package com.welnolor.bms.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.view.LoadingFrameView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the project, pre-sales, implementation and service tests do beyond the other flows: start a
 * screen the way its launcher in another module does, pick contacts, sign in on a sign-in card.
 */
final class OrderFlow {

    private OrderFlow() {
    }

    /** Starts the screen with the string extras (name, value, ...) its launcher puts in. */
    static <T extends Activity> ActivityController<T> start(Class<T> screen, String... extras) {
        Intent intent = new Intent(AppFlow.app(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The user comes back to a screen that was covered by another one (stopped, then started). */
    static <T extends Activity> T returnTo(ActivityController<T> covered) {
        return covered.pause().stop().restart().start().resume().get();
    }

    /** Whether the list shows its no-content state (the LoadingFrameView around it, frame 4). */
    static boolean empty(View list) {
        for (View v = list; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof LoadingFrameView) {
                return Integer.valueOf(4).equals(ReflectionHelpers.getField(v, "frame"));
            }
        }
        return false;
    }

    /** Taps the client search row, types the text and picks the client from the list it shows. */
    static void client(Activity form, int searchId, String text, String client) {
        form.findViewById(searchId).findViewById(R.id.rl_search_layout).performClick();
        RecordFlow.type(form.findViewById(searchId), text);
        CaseFlow.tapText(CaseFlow.popupWith(client), client);
        AppFlow.pass(java.time.Duration.ofMillis(300));
    }

    /** Taps the contacts row, ticks the contact in the list it opens and confirms. */
    static void contacts(Activity form, int rowId, String name) {
        RecordFlow.tap(form, rowId);
        CaseFlow.tapText(CaseFlow.popupWith(name), name);
        CaseFlow.popup().findViewById(R.id.more_sure).performClick();
    }

    /** The device stands at the place (known to the geocoder by its address); the card's button is tapped. */
    static void signIn(View card, String address, double lat, double lng) {
        ClientFlow.allowLocation();
        ClientFlow.places(address, address, lat, lng);
        ShadowLocationManager locations = shadowOf((LocationManager) AppFlow.app().getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        card.findViewById(R.id.siv_btn).performClick();
        locations.simulateLocation(here);
        AppFlow.waitFor("the sign-in address", () -> String.join(" ", AppFlow.texts(card)).contains(address));
    }
}
