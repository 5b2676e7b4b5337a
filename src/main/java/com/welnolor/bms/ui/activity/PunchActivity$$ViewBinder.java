/*
 * Binds PunchActivity's views by id into its fields, wires three clickable views to its
 * onViewClicked handler, and undoes both on unbind. bind runs the parent binder first, which
 * produces the unbinder through createUnbinder. The overridden createUnbinder returns
 * InnerUnbinder, so the cast of super.bind's result holds. InnerUnbinder keeps the three clickable
 * views so that clearFields can detach their listeners, after the parent's clearFields has run and
 * while the activity's fields are being nulled.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshWithLoadingActivity$$ViewBinder;

public class PunchActivity$$ViewBinder<T extends PunchActivity> extends RefreshWithLoadingActivity$$ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the given description when the layout
   * lacks the id, and castView, which converts the view to the field's declared type. The
   * description names the field, and for clickable views also the method, so the failure message
   * points at the exact binding.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    target.punchInTitle = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_title, "field 'punchInTitle'"), R.id.punch_in_title, "field 'punchInTitle'");
    target.punchInWeek = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_week, "field 'punchInWeek'"), R.id.punch_in_week, "field 'punchInWeek'");
    target.punchInDate = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_date, "field 'punchInDate'"), R.id.punch_in_date, "field 'punchInDate'");
    target.date = finder.castView(
        finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
    target.punchInIcon = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_icon, "field 'punchInIcon'"), R.id.punch_in_icon, "field 'punchInIcon'");
    target.punchInText = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_text, "field 'punchInText'"), R.id.punch_in_text, "field 'punchInText'");
    target.punchInMsg = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_msg, "field 'punchInMsg'"), R.id.punch_in_msg, "field 'punchInMsg'");
    target.punchInError = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_error, "field 'punchInError'"), R.id.punch_in_error, "field 'punchInError'");
    target.punchInIn = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_in, "field 'punchInIn'"), R.id.punch_in_in, "field 'punchInIn'");
    target.punchOutMsg = finder.castView(
        finder.findRequiredView(source, R.id.punch_out_msg, "field 'punchOutMsg'"), R.id.punch_out_msg, "field 'punchOutMsg'");
    target.punchOutError = finder.castView(
        finder.findRequiredView(source, R.id.punch_out_error, "field 'punchOutError'"), R.id.punch_out_error, "field 'punchOutError'");
    target.punchInOut = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_out, "field 'punchInOut'"), R.id.punch_in_out, "field 'punchInOut'");
    target.punchInStatisticalIcon = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_statistical_icon, "field 'punchInStatisticalIcon'"), R.id.punch_in_statistical_icon, "field 'punchInStatisticalIcon'");
    target.punchInStatisticalText = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_statistical_text, "field 'punchInStatisticalText'"), R.id.punch_in_statistical_text, "field 'punchInStatisticalText'");
    // The raw view is stored on the unbinder as well as cast into the field, because clearFields
    // must later remove this listener from the same view object.
    unbinder.statisticalView = finder.findRequiredView(source, R.id.punch_in_statistical, "field 'punchInStatistical' and method 'onViewClicked'");
    target.punchInStatistical = finder.castView(
        unbinder.statisticalView, R.id.punch_in_statistical, "field 'punchInStatistical'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Each of the three
    // clickable views forwards to the same onViewClicked, which tells them apart by view id.
    unbinder.statisticalView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.punchInTime = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_time, "field 'punchInTime'"), R.id.punch_in_time, "field 'punchInTime'");
    unbinder.punchInView = finder.findRequiredView(source, R.id.btn_punch_in, "field 'btnPunchIn' and method 'onViewClicked'");
    target.btnPunchIn = finder.castView(
        unbinder.punchInView, R.id.btn_punch_in, "field 'btnPunchIn'");
    unbinder.punchInView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.punchOutTime = finder.castView(
        finder.findRequiredView(source, R.id.punch_out_time, "field 'punchOutTime'"), R.id.punch_out_time, "field 'punchOutTime'");
    unbinder.punchOutView = finder.findRequiredView(source, R.id.btn_punch_out, "field 'btnPunchOut' and method 'onViewClicked'");
    target.btnPunchOut = finder.castView(
        unbinder.punchOutView, R.id.btn_punch_out, "field 'btnPunchOut'");
    unbinder.punchOutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.punchBackgroundWhite = finder.castView(
        finder.findRequiredView(source, R.id.punch_background_white, "field 'punchBackgroundWhite'"), R.id.punch_background_white, "field 'punchBackgroundWhite'");
    target.punchInHour = finder.castView(
        finder.findRequiredView(source, R.id.punch_in_hour, "field 'punchInHour'"), R.id.punch_in_hour, "field 'punchInHour'");
    // Returns the InnerUnbinder so the activity can later release these bindings through it.
    return unbinder;
  }

  /**
   * Called from the parent's bind; overriding it is what makes the InnerUnbinder cast in bind
   * valid.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PunchActivity>
          extends RefreshWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so clearFields can detach the click listener from the statistics view set in bind.
     */
    View statisticalView;

    View punchInView;

    View punchOutView;

    protected InnerUnbinder(final T target) {
      super(target);
    }

    /**
     * The parent's clearFields runs first; then listeners are removed from the three stored views
     * and every field bound here is set to null. After this the activity's view fields are null,
     * which is why PunchActivity's timer callback checks punchInHour for null before posting to
     * it.
     */
    @Override protected void clearFields(final T target) {
      super.clearFields(target);
      target.punchInTitle = null;
      target.punchInWeek = null;
      target.punchInDate = null;
      target.date = null;
      target.punchInIcon = null;
      target.punchInText = null;
      target.punchInMsg = null;
      target.punchInError = null;
      target.punchInIn = null;
      target.punchOutMsg = null;
      target.punchOutError = null;
      target.punchInOut = null;
      target.punchInStatisticalIcon = null;
      target.punchInStatisticalText = null;
      statisticalView.setOnClickListener(null);
      target.punchInStatistical = null;
      target.punchInTime = null;
      punchInView.setOnClickListener(null);
      target.btnPunchIn = null;
      target.punchOutTime = null;
      punchOutView.setOnClickListener(null);
      target.btnPunchOut = null;
      target.punchBackgroundWhite = null;
      target.punchInHour = null;
    }
  }
}
