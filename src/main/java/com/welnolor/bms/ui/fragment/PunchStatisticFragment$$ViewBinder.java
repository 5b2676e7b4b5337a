/*
 * Binds the punch statistics fragment's view fields to views found in its layout, and clears them
 * again on unbind, using ButterKnife's Finder and Unbinder. bind first lets the parent binder wire
 * the refresh and loading views and create the unbinder, then looks up each view of this screen by
 * id and stores it in the matching field of the target. The returned unbinder is the subclass from
 * createUnbinder, whose clearFields nulls the parent's fields and then every field bound here, so
 * bind and clearFields must list the same fields.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshWithLoadingFragment$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;

/**
 * T stays open to subclasses of the fragment so that the same binder and unbinder chain also
 * serves them.
 */
public class PunchStatisticFragment$$ViewBinder<T extends PunchStatisticFragment> extends RefreshWithLoadingFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent's bind calls createUnbinder, which is overridden below, so this cast holds; the
    // parent's own fields are bound before the ones below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Under ButterKnife's Finder contract, findRequiredView fails with an error naming the quoted
    // field if the id is absent from the layout, and castView fails the same way if the view has
    // another type, so a layout change surfaces at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.punch_functionbar, "field 'punchFunctionbar'");
    target.punchFunctionbar = finder.castView(view, R.id.punch_functionbar, "field 'punchFunctionbar'");
    view = finder.findRequiredView(source, R.id.punch_record_head, "field 'punchRecordHead'");
    target.punchRecordHead = finder.castView(view, R.id.punch_record_head, "field 'punchRecordHead'");
    view = finder.findRequiredView(source, R.id.punch_record_attendance, "field 'punchRecordAttendance'");
    target.punchRecordAttendance = finder.castView(view, R.id.punch_record_attendance, "field 'punchRecordAttendance'");
    view = finder.findRequiredView(source, R.id.punch_record_late, "field 'punchRecordLate'");
    target.punchRecordLate = finder.castView(view, R.id.punch_record_late, "field 'punchRecordLate'");
    view = finder.findRequiredView(source, R.id.punch_record_leave, "field 'punchRecordLeave'");
    target.punchRecordLeave = finder.castView(view, R.id.punch_record_leave, "field 'punchRecordLeave'");
    view = finder.findRequiredView(source, R.id.punch_record_absent, "field 'punchRecordAbsent'");
    target.punchRecordAbsent = finder.castView(view, R.id.punch_record_absent, "field 'punchRecordAbsent'");
    view = finder.findRequiredView(source, R.id.last_icon, "field 'lastIcon'");
    target.lastIcon = finder.castView(view, R.id.last_icon, "field 'lastIcon'");
    view = finder.findRequiredView(source, R.id.last_text, "field 'lastText'");
    target.lastText = finder.castView(view, R.id.last_text, "field 'lastText'");
    view = finder.findRequiredView(source, R.id.last_rl, "field 'lastRl'");
    target.lastRl = finder.castView(view, R.id.last_rl, "field 'lastRl'");
    view = finder.findRequiredView(source, R.id.this_icon, "field 'thisIcon'");
    target.thisIcon = finder.castView(view, R.id.this_icon, "field 'thisIcon'");
    view = finder.findRequiredView(source, R.id.this_text, "field 'thisText'");
    target.thisText = finder.castView(view, R.id.this_text, "field 'thisText'");
    view = finder.findRequiredView(source, R.id.this_rl, "field 'thisRl'");
    target.thisRl = finder.castView(view, R.id.this_rl, "field 'thisRl'");
    view = finder.findRequiredView(source, R.id.next_icon, "field 'nextIcon'");
    target.nextIcon = finder.castView(view, R.id.next_icon, "field 'nextIcon'");
    view = finder.findRequiredView(source, R.id.next_text, "field 'nextText'");
    target.nextText = finder.castView(view, R.id.next_text, "field 'nextText'");
    view = finder.findRequiredView(source, R.id.punch_name, "field 'punchName'");
    target.punchName = finder.castView(view, R.id.punch_name, "field 'punchName'");
    view = finder.findRequiredView(source, R.id.next_rl, "field 'nextRl'");
    target.nextRl = finder.castView(view, R.id.next_rl, "field 'nextRl'");
    view = finder.findRequiredView(source, R.id.punch_month, "field 'punchMonth'");
    target.punchMonth = finder.castView(view, R.id.punch_month, "field 'punchMonth'");
    view = finder.findRequiredView(source, R.id.punch_count, "field 'punchCount'");
    target.punchCount = finder.castView(view, R.id.punch_count, "field 'punchCount'");
    view = finder.findRequiredView(source, R.id.ll_no_strategy, "field 'llNoStrategy'");
    target.llNoStrategy = finder.castView(view, R.id.ll_no_strategy, "field 'llNoStrategy'");

    // Callers keep this unbinder and call unbind when the view is destroyed, which is what runs
    // clearFields.
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Returning this subclass is what makes unbinding clear this fragment's fields as well as the
    // parent's.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PunchStatisticFragment> extends RefreshWithLoadingFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Parent fields are cleared first, in the same order bind assigns them.
      super.clearFields(target);

      // Nulling drops the fragment's references to the old view tree, so no field here may be used
      // after unbind until bind runs again; a field added to bind needs a matching line here.
      target.punchFunctionbar = null;
      target.punchRecordHead = null;
      target.punchRecordAttendance = null;
      target.punchRecordLate = null;
      target.punchRecordLeave = null;
      target.punchRecordAbsent = null;
      target.lastIcon = null;
      target.lastText = null;
      target.lastRl = null;
      target.thisIcon = null;
      target.thisText = null;
      target.thisRl = null;
      target.nextIcon = null;
      target.nextText = null;
      target.punchName = null;
      target.nextRl = null;
      target.punchMonth = null;
      target.punchCount = null;
      target.llNoStrategy = null;
    }
  }
}
