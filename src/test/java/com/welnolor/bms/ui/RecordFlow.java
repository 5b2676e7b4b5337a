package com.welnolor.bms.ui;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.MainActivity;
import com.welnolor.bms.utils.PopUpPromptsUtils;

import java.time.LocalDateTime;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the record-module tests (schedules, calendar, work logs) do beyond AppFlow: open a module
 * from the home grid, fill form rows, pick times on the time picker, answer prompts, find rows.
 */
final class RecordFlow {

    private RecordFlow() {
    }

    /** Taps the home grid icon with the title and returns the module screen it opens. */
    static <T extends Activity> ActivityController<T> openModule(MainActivity main, String title, Class<T> screen) {
        GridView grid = main.findViewById(R.id.home_page_grid);
        AppFlow.waitFor("the module grid", () -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.home_page_tv);
            if (title.contentEquals(name.getText())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return follow(screen);
            }
        }
        throw new AssertionError("no icon " + title);
    }

    /** Waits for the app to start the screen and starts it as Android would, resumed. */
    static <T extends Activity> ActivityController<T> follow(Class<T> screen) {
        Intent[] found = new Intent[1];
        AppFlow.waitFor("start of " + screen.getSimpleName(), () -> {
            for (Intent next = AppFlow.nextStarted(); next != null; next = AppFlow.nextStarted()) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        ActivityController<T> controller = Robolectric.buildActivity(screen, found[0]).setup();
        AppFlow.settle("the first replies of " + screen.getSimpleName());
        return controller;
    }

    /** The user comes back to a screen below the one that closed. */
    static <T extends Activity> T back(ActivityController<T> below) {
        return below.pause().resume().get();
    }

    /** Types into the text field of a form row (TitleEditImage, TextSearchImage, ...). */
    static void type(View row, String text) {
        EditText edit = first(row, EditText.class);
        assertNotNull("no text field in the row", edit);
        edit.setText(text);
    }

    /** Taps a form row (TextTextImage and the like open their picker on it). */
    static void tap(Activity activity, int rowId) {
        activity.findViewById(rowId).performClick();
        AppFlow.pass(java.time.Duration.ofMillis(50));
    }

    /** Turns the wheels of the open time picker to the moment and taps 确定. */
    static void pickTime(LocalDateTime time) {
        View root = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow().getDecorView().findViewWithTag("ok") != null) {
                root = dialog.getWindow().getDecorView();
            }
        }
        assertNotNull("no time picker open", root);
        int[] values = {time.getYear(), time.getMonthValue(), time.getDayOfMonth(), time.getHour(), time.getMinute()};
        String[] wheels = {"year", "month", "day", "hour", "minute"};
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = root.findViewWithTag(wheels[i]);
            if (wheel != null) {
                int old = wheel.getValue();
                wheel.setValue(values[i]);
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
            }
        }
        root.findViewWithTag("ok").performClick();
    }

    /** Taps the confirm button of the app's three-button prompt. */
    static void confirmPrompt() {
        PopUpPromptsUtils.ensureView.performClick();
    }

    /** The list row (item root) whose texts contain the text, or null. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (String.join(" ", AppFlow.texts(list.getChildAt(i))).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Scrolls the list, as the user does, until a row shows the text; returns that row. */
    static View scrollTo(RecyclerView list, String text) {
        AppFlow.waitFor("a row with " + text, () -> {
            for (int i = 0; row(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppFlow.pass(java.time.Duration.ofMillis(1));
            }
            return row(list, text) != null;
        });
        return row(list, text);
    }

    static <V extends View> V first(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
