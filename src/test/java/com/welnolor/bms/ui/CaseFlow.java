package com.welnolor.bms.ui;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.TaskGroupMemberActivity;
import com.welnolor.bms.ui.activity.TaskGroupMemberAddActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * What the case, callback and ticket tests do beyond AppFlow and RecordFlow: read the list of a
 * pager's current page, tap a row's action by its text, work the popups those screens open.
 */
final class CaseFlow {

    private CaseFlow() {
    }

    /** The list of the pager page at the position (FragmentPagerAdapter's fragment tag). */
    static RecyclerView page(FragmentActivity screen, int pagerId, int position) {
        String tag = "android:switcher:" + pagerId + ":" + position;
        AppFlow.waitFor("page " + position, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).requireView().findViewById(R.id.recyclerView);
    }

    /** The list of the screen's fragment of the class (a pager page), once it exists. */
    static RecyclerView fragmentList(FragmentActivity screen, Class<? extends Fragment> type) {
        Fragment[] found = new Fragment[1];
        AppFlow.waitFor(type.getSimpleName(), () -> {
            for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found[0] = fragment;
                }
            }
            return found[0] != null;
        });
        return found[0].requireView().findViewById(R.id.recyclerView);
    }

    /**
     * The row of the list that shows the text, or null. A RecyclerView lays out only the rows on
     * screen, so it is first made as tall as a long page (all its rows laid out), as if scrolled.
     */
    static View row(ViewGroup list, String text) {
        if (list instanceof RecyclerView && list.getLayoutParams() != null && list.getLayoutParams().height != TALL) {
            list.getLayoutParams().height = TALL;
            list.requestLayout();
            AppFlow.pass(java.time.Duration.ofMillis(50));
        }
        return RecordFlow.row(list, text);
    }

    private static final int TALL = 60000;

    /** Waits until a row of the list shows the text; returns that row. */
    static View waitForRow(ViewGroup list, String text) {
        AppFlow.waitFor("a row with " + text, () -> row(list, text) != null);
        return row(list, text);
    }

    /** The visible view under the root whose text is exactly the text, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view with the text; lists (ListView, GridView) under the root are scrolled to find it. */
    static View scrollToText(View root, String text) {
        View view = withText(root, text);
        for (AdapterView<?> list : adapterViews(root, new java.util.ArrayList<>())) {
            for (int p = 0; view == null && list.getAdapter() != null && p < list.getAdapter().getCount(); p++) {
                list.setSelection(p);
                root.measure(View.MeasureSpec.makeMeasureSpec(Math.max(root.getWidth(), 1080), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(Math.max(root.getHeight(), 1920), View.MeasureSpec.AT_MOST));
                root.layout(root.getLeft(), root.getTop(), root.getLeft() + root.getMeasuredWidth(), root.getTop() + root.getMeasuredHeight());
                view = withText(root, text);
            }
        }
        return view;
    }

    private static java.util.List<AdapterView<?>> adapterViews(View root, java.util.List<AdapterView<?>> found) {
        if (root instanceof AdapterView && root.getVisibility() == View.VISIBLE) {
            found.add((AdapterView<?>) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                adapterViews(((ViewGroup) root).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Taps the view with the text, or the nearest parent that takes taps (a row's button). */
    static void tapText(View root, String text) {
        View view = scrollToText(root, text);
        assertNotNull("no " + text + " in " + String.join(" | ", AppFlow.texts(root)), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                AppFlow.pass(java.time.Duration.ofMillis(50));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        AppFlow.pass(java.time.Duration.ofMillis(50));
    }

    /** The content of the popup window shown last (laid out on a phone-sized screen), or null. */
    static View popup() {
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (window == null || window.getContentView() == null) {
            return null;
        }
        View content = window.getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }

    /** Waits until the popup shown last holds the text; returns its content. */
    static View popupWith(String text) {
        AppFlow.waitFor("a popup with " + text, () -> popup() != null && withText(popup(), text) != null);
        return popup();
    }

    /**
     * Adds an overdue reminder on a case form through its popup: the hours typed, then the person
     * ticked in the member picker (OverDueRemindPopWindow confirms the entry with the picked people).
     */
    static void remind(Activity form, String hours, String person) {
        form.findViewById(R.id.over_due_remind).findViewById(R.id.tv_add).performClick();
        View window = popupWith("提醒人");
        ((EditText) window.findViewById(R.id.time_hour)).setText(hours);
        window.findViewById(R.id.tv_number).performClick();
        pickMember(person);
    }

    /**
     * In the member picker the app opened (TaskGroupMemberActivity), picks the person by name
     * (按员工) and saves the pick.
     */
    static void pickMember(String person) {
        TaskGroupMemberActivity members = AppFlow.follow(TaskGroupMemberActivity.class);
        members.findViewById(R.id.member_people).performClick();
        TaskGroupMemberAddActivity people = AppFlow.follow(TaskGroupMemberAddActivity.class);
        AppFlow.waitFor("the people", () -> withText(people.getWindow().getDecorView(), person) != null);
        tapText(people.getWindow().getDecorView(), person);
        people.findViewById(R.id.add_member_choose_total).performClick();
        AppFlow.waitFor("the person picked", () -> withText(members.getWindow().getDecorView(), person) != null);
        members.findViewById(R.id.member_save).performClick();
    }
}
