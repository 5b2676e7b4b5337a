package com.welnolor.bms.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.welnolor.bms.R;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.ui.view.LoadingFrameView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the project, pre-sales, implementation and service tests do beyond the other flows: start a
 * screen the way its launcher in another module does, pick a client and options the server lists,
 * search, sign in on a sign-in card.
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

    /**
     * Taps the client search row, types the text (matching several clients) and picks the client.
     * Picking puts the name in the field, which searches again; the form resets its contact when
     * that reply (the picked client alone) comes, so it is waited for. A loaded form's name also
     * searches, so that reply is waited for first: it would replace the typed text's hits.
     */
    static void client(Activity form, int searchId, String text, String client) {
        AppFlow.quiet("the form's replies");
        form.findViewById(searchId).findViewById(R.id.rl_search_layout).performClick();
        RecordFlow.type(form.findViewById(searchId), text);
        View popup = CaseFlow.popupWith(client);
        ListView hits = popup.findViewById(R.id.tv_search_edit_list);
        CaseFlow.tapText(popup, client);
        AppFlow.waitFor("the search for " + client, () -> hits.getAdapter().getCount() == 1);
        AppFlow.pass(java.time.Duration.ofMillis(100));
    }

    /** Types the keyword into the search dialog the screen shows and searches. */
    static void search(Activity screen, String keyword) {
        EditText[] field = new EditText[1];
        AppFlow.waitFor("the search dialog", () -> {
            // The dialog goes on the top screen the app knows of (Platform), which may be another one.
            for (Activity shown : Platform.activities) {
                for (android.app.Fragment fragment : shown.getFragmentManager().getFragments()) {
                    if (fragment instanceof android.app.DialogFragment && ((android.app.DialogFragment) fragment).getDialog() != null) {
                        field[0] = RecordFlow.first(((android.app.DialogFragment) fragment).getDialog().getWindow().getDecorView(), EditText.class);
                    }
                }
            }
            return field[0] != null;
        });
        field[0].setText(keyword);
        field[0].onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Taps the row until its list (loaded from the server after an earlier choice) holds the option; picks it. */
    static void pickLoaded(Activity form, int rowId, String option) {
        AppFlow.waitFor("a list with " + option, () -> {
            RecordFlow.tap(form, rowId);
            return CaseFlow.popup() != null && CaseFlow.withText(CaseFlow.popup(), option) != null;
        });
        CaseFlow.tapText(CaseFlow.popup(), option);
    }

    /** Taps a multiple-choice row (contacts, product types), ticks the entry in its list and confirms. */
    static void tick(Activity form, int rowId, String name) {
        pickLoaded(form, rowId, name);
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
        // The distance reply sets the start time and clears the end time.
        AppFlow.quiet("the sign-in's start time");
    }
}
