/*
 * Binds each view field of PunchInfoActivity by id after the base class binds its own views, and
 * routes clicks on the three month layouts to the activity's onViewClicked. The three clickable
 * views are kept in a subclass unbinder. On unbind, clearFields uses them to remove the click
 * listeners, then nulls every field it set, so the base-class part always runs before this class's
 * part in both directions.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

/**
 * The type parameter lets the base binder fill the inherited list fields on the same target object
 * that receives the fields below.
 */
public class PunchInfoActivity$$ViewBinder<T extends PunchInfoActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The cast only holds if the base bind builds its unbinder through createUnbinder, which
        // this class overrides to return InnerUnbinder.
        PunchInfoActivity$$ViewBinder.InnerUnbinder unbinder = (PunchInfoActivity$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
        // ButterKnife's findRequiredView fails with the quoted description when the id is not
        // found in source, and castView fails when the view is not a field's type, so a layout
        // change surfaces here at bind time.
        target.punchBack = finder.castView(finder.findRequiredView(source, R.id.punch_back, "field 'punchBack'"), R.id.punch_back, "field 'punchBack'");
        target.punchFunctionbar = finder.castView(finder.findRequiredView(source, R.id.punch_functionbar, "field 'punchFunctionbar'"), R.id.punch_functionbar, "field 'punchFunctionbar'");
        target.punchRecordHead = finder.castView(finder.findRequiredView(source, R.id.punch_record_head, "field 'punchRecordHead'"), R.id.punch_record_head, "field 'punchRecordHead'");
        target.punchRecordAttendance = finder.castView(finder.findRequiredView(source, R.id.punch_record_attendance, "field 'punchRecordAttendance'"), R.id.punch_record_attendance, "field 'punchRecordAttendance'");
        target.punchRecordLate = finder.castView(finder.findRequiredView(source, R.id.punch_record_late, "field 'punchRecordLate'"), R.id.punch_record_late, "field 'punchRecordLate'");
        target.punchRecordLeave = finder.castView(finder.findRequiredView(source, R.id.punch_record_leave, "field 'punchRecordLeave'"), R.id.punch_record_leave, "field 'punchRecordLeave'");
        target.punchRecordError = finder.castView(finder.findRequiredView(source, R.id.punch_record_error, "field 'punchRecordError'"), R.id.punch_record_error, "field 'punchRecordError'");
        target.lastIcon = finder.castView(finder.findRequiredView(source, R.id.last_icon, "field 'lastIcon'"), R.id.last_icon, "field 'lastIcon'");
        target.lastText = finder.castView(finder.findRequiredView(source, R.id.last_text, "field 'lastText'"), R.id.last_text, "field 'lastText'");
        // The description names both the field and the click method, so an error for a missing
        // view points at both bindings.
        View view = finder.findRequiredView(source, R.id.last_rl, "field 'lastRl' and method 'onViewClicked'");
        target.lastRl = finder.castView(view, R.id.last_rl, "field 'lastRl'");
        // The unbinder keeps its own reference because clearFields must reach this view to remove
        // the listener after the activity fields are nulled.
        unbinder.lastRlView = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one's
        // reset has run on the main thread, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All three layouts share one handler, which tells them apart by view id.
                target.onViewClicked(view);
            }
        });
        target.thisIcon = finder.castView(finder.findRequiredView(source, R.id.this_icon, "field 'thisIcon'"), R.id.this_icon, "field 'thisIcon'");
        target.thisText = finder.castView(finder.findRequiredView(source, R.id.this_text, "field 'thisText'"), R.id.this_text, "field 'thisText'");
        View view2 = finder.findRequiredView(source, R.id.this_rl, "field 'thisRl' and method 'onViewClicked'");
        target.thisRl = finder.castView(view2, R.id.this_rl, "field 'thisRl'");
        unbinder.thisRlView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.nextIcon = finder.castView(finder.findRequiredView(source, R.id.next_icon, "field 'nextIcon'"), R.id.next_icon, "field 'nextIcon'");
        target.nextText = finder.castView(finder.findRequiredView(source, R.id.next_text, "field 'nextText'"), R.id.next_text, "field 'nextText'");
        target.punchName = finder.castView(finder.findRequiredView(source, R.id.punch_name, "field 'punchName'"), R.id.punch_name, "field 'punchName'");
        View view3 = finder.findRequiredView(source, R.id.next_rl, "field 'nextRl' and method 'onViewClicked'");
        target.nextRl = finder.castView(view3, R.id.next_rl, "field 'nextRl'");
        unbinder.nextRlView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.punchMonth = finder.castView(finder.findRequiredView(source, R.id.punch_month, "field 'punchMonth'"), R.id.punch_month, "field 'punchMonth'");
        target.punchCount = finder.castView(finder.findRequiredView(source, R.id.punch_count, "field 'punchCount'"), R.id.punch_count, "field 'punchCount'");
        return unbinder;
    }

    @Override
    protected PunchInfoActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new PunchInfoActivity$$ViewBinder.InnerUnbinder(target);
    }

    /**
     * Holds the views whose listeners must be detached; the activity's own fields are cleared
     * directly on target.
     */
    protected static class InnerUnbinder<T extends PunchInfoActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
        View lastRlView;
        View nextRlView;
        View thisRlView;

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Base-class fields are cleared first, mirroring the order in which bind set them.
            super.clearFields(target);
            target.punchBack = null;
            target.punchFunctionbar = null;
            target.punchRecordHead = null;
            target.punchRecordAttendance = null;
            target.punchRecordLate = null;
            target.punchRecordLeave = null;
            target.punchRecordError = null;
            target.lastIcon = null;
            target.lastText = null;
            // The listener holds a reference to target, so removing it lets the view stop pointing
            // at the activity once unbound.
            this.lastRlView.setOnClickListener(null);
            target.lastRl = null;
            target.thisIcon = null;
            target.thisText = null;
            this.thisRlView.setOnClickListener(null);
            target.thisRl = null;
            target.nextIcon = null;
            target.nextText = null;
            target.punchName = null;
            this.nextRlView.setOnClickListener(null);
            target.nextRl = null;
            target.punchMonth = null;
            target.punchCount = null;
        }
    }
}
