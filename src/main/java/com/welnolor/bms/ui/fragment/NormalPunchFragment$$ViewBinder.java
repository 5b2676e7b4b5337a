/*
 * Binds the views of NormalPunchFragment's layout into its fields, wires its two punch buttons to
 * its click handler, and undoes all of this on unbind. bind looks up each view by id in the
 * source, casts it to the field's type and stores it on the target. The returned InnerUnbinder
 * keeps the target and both button views, so unbind can null every field and detach the listeners.
 * unbind may be called only once per bind: a second call finds the target already cleared and
 * throws.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

@SuppressWarnings("ALL")
public class NormalPunchFragment$$ViewBinder<T extends com.welnolor.bms.ui.fragment.NormalPunchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each button view can be recorded on it as that button is
    // bound. createUnbinder is the hook a subclass can override to return its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: findRequiredView fails with the quoted description when the id is
    // missing from the layout. A layout without one of these ids makes binding fail rather than
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.punch_in_week, "field 'punchInWeek'");
    target.punchInWeek = finder.castView(view, R.id.punch_in_week, "field 'punchInWeek'");
    view = finder.findRequiredView(source, R.id.punch_in_date, "field 'punchInDate'");
    target.punchInDate = finder.castView(view, R.id.punch_in_date, "field 'punchInDate'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.rl_punch_in, "field 'punchIn'");
    target.punchIn = finder.castView(view, R.id.rl_punch_in, "field 'punchIn'");
    view = finder.findRequiredView(source, R.id.punch_in_icon, "field 'punchInIcon'");
    target.punchInIcon = finder.castView(view, R.id.punch_in_icon, "field 'punchInIcon'");
    view = finder.findRequiredView(source, R.id.punch_in_text, "field 'punchInText'");
    target.punchInText = finder.castView(view, R.id.punch_in_text, "field 'punchInText'");
    view = finder.findRequiredView(source, R.id.punch_in_msg, "field 'punchInMsg'");
    target.punchInMsg = finder.castView(view, R.id.punch_in_msg, "field 'punchInMsg'");
    view = finder.findRequiredView(source, R.id.punch_in_error, "field 'punchInError'");
    target.punchInError = finder.castView(view, R.id.punch_in_error, "field 'punchInError'");
    view = finder.findRequiredView(source, R.id.punch_in_in, "field 'punchInIn'");
    target.punchInIn = finder.castView(view, R.id.punch_in_in, "field 'punchInIn'");
    view = finder.findRequiredView(source, R.id.punch_out_msg, "field 'punchOutMsg'");
    target.punchOutMsg = finder.castView(view, R.id.punch_out_msg, "field 'punchOutMsg'");
    view = finder.findRequiredView(source, R.id.punch_out_error, "field 'punchOutError'");
    target.punchOutError = finder.castView(view, R.id.punch_out_error, "field 'punchOutError'");
    view = finder.findRequiredView(source, R.id.punch_in_out, "field 'punchInOut'");
    target.punchInOut = finder.castView(view, R.id.punch_in_out, "field 'punchInOut'");
    view = finder.findRequiredView(source, R.id.punch_in_time, "field 'punchInTime'");
    target.punchInTime = finder.castView(view, R.id.punch_in_time, "field 'punchInTime'");
    // The description names both the field and the method because this view feeds both. The raw
    // view is kept on the unbinder so its listener can be removed during unbind.
    view = finder.findRequiredView(source, R.id.btn_punch_in, "field 'btnPunchIn' and method 'onViewClicked'");
    target.btnPunchIn = finder.castView(view, R.id.btn_punch_in, "field 'btnPunchIn'");
    unbinder.punchInButton = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked once. Both buttons share that one
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.punch_out_time, "field 'punchOutTime'");
    target.punchOutTime = finder.castView(view, R.id.punch_out_time, "field 'punchOutTime'");
    view = finder.findRequiredView(source, R.id.btn_punch_out, "field 'btnPunchOut' and method 'onViewClicked'");
    target.btnPunchOut = finder.castView(view, R.id.btn_punch_out, "field 'btnPunchOut'");
    unbinder.punchOutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.punch_in_hour, "field 'punchInHour'");
    target.punchInHour = finder.castView(view, R.id.punch_in_hour, "field 'punchInHour'");
    view = finder.findRequiredView(source, R.id.tv_in_status, "field 'tvInStatus'");
    target.tvInStatus = finder.castView(view, R.id.tv_in_status, "field 'tvInStatus'");
    view = finder.findRequiredView(source, R.id.tv_out_status, "field 'tvOutStatus'");
    target.tvOutStatus = finder.castView(view, R.id.tv_out_status, "field 'tvOutStatus'");
    // The caller keeps this unbinder and calls unbind when the views are torn down; until then the
    // fragment holds references to these views.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what unbind needs: the target whose fields are cleared and the two button views whose
   * click listeners were set during bind.
   */
  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.fragment.NormalPunchFragment> implements Unbinder {
    private T target;

    View punchInButton;

    View punchOutButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already released, so a second unbind throws instead of
      // clearing the target twice.
      if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
      clearFields(target);
      // Dropping the target after clearing is what arms the guard above.
      target = null;
    }

    protected void clearFields(T target) {
      target.punchInWeek = null;
      target.punchInDate = null;
      target.date = null;
      target.punchIn = null;
      target.punchInIcon = null;
      target.punchInText = null;
      target.punchInMsg = null;
      target.punchInError = null;
      target.punchInIn = null;
      target.punchOutMsg = null;
      target.punchOutError = null;
      target.punchInOut = null;
      target.punchInTime = null;
      // Listeners are cleared through the stored views rather than the fields, because the fields
      // are nulled in the same pass.
      punchInButton.setOnClickListener(null);
      target.btnPunchIn = null;
      target.punchOutTime = null;
      punchOutButton.setOnClickListener(null);
      target.btnPunchOut = null;
      target.punchInHour = null;
      target.tvInStatus = null;
      target.tvOutStatus = null;
    }
  }
}
