package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.widget.MsgView;
import com.welnolor.bms.R;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.activity.PickUserListActivity;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import rx.Observable;
import rx.observers.TestSubscriber;

/**
 * What the attendance-request tests (leave, away, travel, overtime, repair) do as a user does on
 * the app's own controls: tap a text, pick a day or a time in the time selector, type into a form
 * row, pick an approver, work the request popups.
 */
final class RequestFlow {

    private RequestFlow() {
    }

    /** Taps the first shown view with the text (or the nearest ancestor that takes the tap). */
    static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" in " + String.join(" | ", AppFlow.texts(root)), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppFlow.pass(java.time.Duration.ofMillis(200));
    }

    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the edit field of a form row (TitleEditImage) or an edit text. */
    static void type(View row, String text) {
        EditText edit = row instanceof EditText ? (EditText) row : firstEdit(row);
        assertNotNull("no edit field", edit);
        edit.setText(text);
    }

    private static EditText firstEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text shown as the value of a form row (its last text). */
    static String value(Activity activity, int rowId) {
        java.util.List<String> texts = AppFlow.texts(AppFlow.find(activity, rowId));
        return texts.isEmpty() ? "" : texts.get(texts.size() - 1);
    }

    /**
     * Opens the time selector of the row and picks: day (days from today), then hour/minute or the
     * half day where the selector shows them; -1 leaves a wheel as it is.
     */
    static void pick(Activity activity, int rowId, int days, int hour, int minute, int halfDay) {
        AppFlow.find(activity, rowId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        set(root, "year", day.get(Calendar.YEAR));
        set(root, "month", day.get(Calendar.MONTH) + 1);
        set(root, "day", day.get(Calendar.DAY_OF_MONTH));
        set(root, "hour", hour);
        set(root, "minute", minute);
        set(root, "halfDay", halfDay);
        root.findViewWithTag("ok").performClick();
        AppFlow.pass(java.time.Duration.ofMillis(200));
    }

    private static void set(View root, String wheel, int value) {
        NumberPicker picker = root.findViewWithTag(wheel);
        if (picker != null && value >= 0) {
            picker.setMinValue(Math.min(picker.getMinValue(), value));
            picker.setMaxValue(Math.max(picker.getMaxValue(), value));
            picker.setValue(value);
        }
    }

    /** Opens the user picker from the row, ticks the person and confirms; returns the picker. */
    static PickUserListActivity pickUser(Activity form, int rowId, String name) {
        AppFlow.find(form, rowId).performClick();
        return pickInPicker(name);
    }

    /** In the user picker the form opened, ticks the person and confirms; returns the picker. */
    static PickUserListActivity pickInPicker(String name) {
        PickUserListActivity picker = AppFlow.follow(PickUserListActivity.class);
        AppFlow.waitFor("the people to pick", () -> withText(picker.getWindow().getDecorView(), name) != null);
        tap(picker.getWindow().getDecorView(), name);
        picker.findViewById(R.id.add_member_choose_total).performClick();
        AppFlow.pass(java.time.Duration.ofMillis(200));
        return picker;
    }

    /** Adds a photo from the gallery to the form's upload row (upload_photo) and waits for its upload. */
    static void attachPhoto(Activity form, String listField) throws java.io.IOException {
        shadowOf(AppFlow.app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        form.findViewById(R.id.upload_photo).findViewById(R.id.iv_1).performClick();
        tap(popup(), "相册");
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        java.io.File photo = new java.io.File(form.getCacheDir(), "证明.png");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 7});
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(form, form.getPackageName() + ".fileprovider", photo);
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
        AppFlow.waitFor("the upload", () -> !((java.util.List<?>) ReflectionHelpers.getField(form, listField)).isEmpty());
    }

    /** The popup window the app showed last (option lists, verify and cancel popups). */
    static View popup() {
        PopupWindow window = shadowOf(AppFlow.app()).getLatestPopupWindow();
        assertNotNull("no popup shown", window);
        // A popup's window gets no layout pass here; its lists fill their rows on one.
        View content = window.getContentView();
        android.util.DisplayMetrics screen = content.getResources().getDisplayMetrics();
        content.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }

    /** Types the advice into the verify / cancel popup and taps one of its two buttons. */
    static void answerPopup(String advice, boolean approve) {
        View content = popup();
        ((EditText) content.findViewById(R.id.et_advice)).setText(advice);
        content.findViewById(approve ? R.id.tv_approve : R.id.tv_reject).performClick();
    }

    /** Waits for the activity's screen to show the text. */
    static void waitForText(Activity activity, String text) {
        AppFlow.waitFor("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> AppFlow.screenText(activity).contains(text));
    }

    /** Starts a screen as the app does (intent extras given as name, value pairs). */
    static <T extends Activity> ActivityController<T> start(Class<T> type, String... extras) {
        Intent intent = new Intent(AppFlow.app(), type);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        AppFlow.settle("the first replies of " + type.getSimpleName());
        return controller;
    }

    /** As AppFlow.follow, with the controller (to bring the screen back to the front later). */
    static <T extends Activity> ActivityController<T> follow(Class<T> type) {
        Intent[] found = new Intent[1];
        AppFlow.waitFor("start of " + type.getSimpleName(), () -> {
            for (Intent next = AppFlow.nextStarted(); next != null; next = AppFlow.nextStarted()) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, found[0]).setup();
    }

    /** The count shown on the tab, "" when none. */
    static String badge(Activity list, int tab) {
        MsgView msg = ((CommonTabLayout) list.findViewById(R.id.tabs)).getMsgView(tab);
        return msg == null || msg.getVisibility() != View.VISIBLE ? "" : msg.getText().toString();
    }

    /** Whether the first page of the list shows its no-content state. */
    static boolean listEmpty(Activity list) {
        View loading = list.findViewById(R.id.loading_fv);
        return loading != null && Integer.valueOf(4).equals(ReflectionHelpers.getField(loading, "frame"));
    }

    /** Taps the list's add button and returns the form, once its options have come. */
    static <T extends Activity> T openForm(Activity list, Class<T> type, String optionsField) {
        AppFlow.waitFor("the add button", () -> list.findViewById(R.id.iv_add).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.iv_add).performClick();
        T form = AppFlow.follow(type);
        AppFlow.waitFor("the form's options", () -> !((Map<?, ?>) ReflectionHelpers.getField(form, optionsField)).isEmpty());
        return form;
    }

    /** Picks the option from the row's option list. */
    static void choose(Activity form, int rowId, String option) {
        AppFlow.find(form, rowId).performClick();
        tap(popup(), option);
        // A choice may load what goes with it (an approval type its default reviewers), over what is picked next.
        AppFlow.quiet("what " + option + " loads");
    }

    /**
     * Taps the button of the request page's operation bar (the last child of the frame).
     */
    static void operate(Activity page, String operation) {
        ViewGroup bars = AppFlow.find(page, R.id.fl_operation);
        tap(bars.getChildAt(bars.getChildCount() - 1), operation);
    }

    /**
     * Types a comment on a record page and sends it, once the page's first load of its comments
     * (asked for with the record) has been answered: a reply to it coming after the one the sent
     * comment asks for would put back the list without the comment.
     */
    static void comment(Activity page, String text) {
        AppFlow.quiet("the comments of the record");
        ((EditText) AppFlow.find(page, R.id.leave_message_edit)).setText(text);
        send(page);
    }

    /** Taps the send icon of a record page: it sends as the finger lifts (a touch listener, no click). */
    static void send(Activity page) {
        View send = AppFlow.find(page, R.id.leave_message_send);
        send.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        send.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The form fields of a leave from today + startDays morning to today + endDays afternoon, approver 张伟. */
    static Map<String, String> leave(String type, String reason, int startDays, int endDays) {
        return form("PunchLeaves", "punchLeave", reason, "leave_type", type, "leave_start", day(startDays),
                "leave_start_type", "1", "leave_end", day(endDays), "leave_end_type", "2");
    }

    /** A form of the kind with the reason and approver 张伟, the rest given as name, value pairs. */
    static Map<String, String> form(String model, String relation, String reason, String... fields) {
        Map<String, String> form = new HashMap<>();
        form.put(model + "[title]", reason);
        form.put(model + "[form_" + relation + "VerifyRels][0]", "1");
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.put(model + "[" + fields[i] + "]", fields[i + 1]);
        }
        return form;
    }

    static String day(int days) {
        return LocalDate.now().plusDays(days).toString();
    }

    /** Saves a request as its create screen does (another device of the user); returns its id. */
    static String apply(String kind, Map<String, String> form) {
        ObjectRequest request = ObjectRequest.getInstance();
        Observable<PackResponse<IdBean>> save;
        switch (kind) {
            case "punch-leave":
                save = request.saveMapForm3(form);
                break;
            case "punch-travel":
                save = request.saveMapForm2(form);
                break;
            case "punch-overtime":
                save = request.saveMapForm(form);
                break;
            case "punch-repair":
                save = request.saveMapForm4(form);
                break;
            default:
                save = request.saveForm2("punch-away-in", form);
        }
        PackResponse<IdBean> reply = await(save);
        assertEquals(reply.getMsg().get(0).getError(), "200", reply.getCode());
        return reply.getData().getId();
    }

    /** Decides on a request as its approver on another device does (verify, refuse, cancel-verify, cancel-refuse). */
    static void decide(String kind, String id, String action) {
        boolean pass = !action.endsWith("refuse");
        boolean cancel = action.startsWith("cancel");
        ObjectRequest request = ObjectRequest.getInstance();
        Observable<PackResponse<String>> decision;
        switch (kind) {
            case "punch-leave":
                decision = request.submitVerify2(pass, id, "", cancel);
                break;
            case "punch-travel":
                decision = request.submitVerify5(pass, id, "", cancel);
                break;
            case "punch-overtime":
                decision = request.submitVerify3(pass, id, "", cancel);
                break;
            case "punch-repair":
                decision = request.submitVerify4(pass, id, "", cancel);
                break;
            default:
                decision = request.submitVerify(pass, id, "", cancel);
        }
        assertEquals("200", await(decision).getCode());
    }

    /** Subscribes as the app does and runs the main looper until the reply. */
    static <T> T await(Observable<T> call) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        call.subscribe(subscriber);
        AppFlow.waitFor("the reply", () -> !subscriber.getOnNextEvents().isEmpty() || !subscriber.getOnErrorEvents().isEmpty());
        subscriber.assertNoErrors();
        return subscriber.getOnNextEvents().get(0);
    }
}
