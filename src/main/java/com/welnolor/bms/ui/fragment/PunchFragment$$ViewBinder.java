/*
 * Binds PunchFragment's view fields to the views of its inflated layout and routes taps on the two
 * punch buttons to onViewClicked. bind lets the superclass binder handle inherited views first,
 * then looks each view up by id, casts it to the field's type and assigns it on the target. The
 * unbinder it returns keeps the two clickable views. On unbind, clearFields removes those click
 * listeners and nulls each field that bind assigned, so the fragment keeps none of these view
 * references after its view is torn down.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshFragment$$ViewBinder;
import com.welnolor.bms.ui.custom.SpanTextView;

/**
 * Generic in T so the same wiring applies to any subclass of PunchFragment, whose fields it fills
 * directly.
 */
public class PunchFragment$$ViewBinder<T extends PunchFragment> extends RefreshFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // Inherited views are bound before this class's own. The cast to this class's InnerUnbinder
    // only holds when the unbinder super.bind returns was built by createUnbinder below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting the description string when the id is missing,
    // and castView does the same when the view has the wrong type. A layout lacking any of these
    // ids therefore breaks at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.punch_in_week, "field 'punchInWeek'");
    target.punchInWeek = finder.castView(view, R.id.punch_in_week, "field 'punchInWeek'");
    view = finder.findRequiredView(source, R.id.punch_in_date, "field 'punchInDate'");
    target.punchInDate = finder.castView(view, R.id.punch_in_date, "field 'punchInDate'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.punch_in_icon, "field 'punchInIcon'");
    target.punchInIcon = finder.castView(view, R.id.punch_in_icon, "field 'punchInIcon'");
    view = finder.findRequiredView(source, R.id.punch_out_icon, "field 'punchOutIcon'");
    target.punchOutIcon = finder.castView(view, R.id.punch_out_icon, "field 'punchOutIcon'");
    view = finder.findRequiredView(source, R.id.punch_in_text, "field 'punchInText'");
    target.punchInText = finder.castView(view, R.id.punch_in_text, "field 'punchInText'");
    view = finder.findRequiredView(source, R.id.punch_in_msg, "field 'punchInMsg'");
    target.punchInMsg = finder.castView(view, R.id.punch_in_msg, "field 'punchInMsg'");
    view = finder.findRequiredView(source, R.id.punch_in_at, "field 'punchInAt'");
    target.punchInAt = finder.castView(view, R.id.punch_in_at, "field 'punchInAt'");
    view = finder.findRequiredView(source, R.id.punch_out_msg, "field 'punchOutMsg'");
    target.punchOutMsg = finder.castView(view, R.id.punch_out_msg, "field 'punchOutMsg'");
    view = finder.findRequiredView(source, R.id.punch_out_at, "field 'punchOutAt'");
    target.punchOutAt = finder.castView(view, R.id.punch_out_at, "field 'punchOutAt'");
    view = finder.findRequiredView(source, R.id.punch_in_time, "field 'punchInTime'");
    target.punchInTime = finder.castView(view, R.id.punch_in_time, "field 'punchInTime'");
    // This view is both a field and a click source, so besides being assigned to btnPunchIn it is
    // kept on the unbinder, where clearFields can reach it after the field itself is nulled.
    view = finder.findRequiredView(source, R.id.btn_punch_in, "field 'btnPunchIn' and method 'onViewClicked'");
    target.btnPunchIn = finder.castView(view, R.id.btn_punch_in, "field 'btnPunchIn'");
    unbinder.punchInView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.punch_out_time, "field 'punchOutTime'");
    target.punchOutTime = finder.castView(view, R.id.punch_out_time, "field 'punchOutTime'");
    // Same pattern as the punch-in button: both buttons share onViewClicked, which tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.btn_punch_out, "field 'btnPunchOut' and method 'onViewClicked'");
    target.btnPunchOut = finder.castView(view, R.id.btn_punch_out, "field 'btnPunchOut'");
    unbinder.punchOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.punch_in_hour, "field 'punchInHour'");
    target.punchInHour = finder.castView(view, R.id.punch_in_hour, "field 'punchInHour'");
    view = finder.findRequiredView(source, R.id.tv_punch_in, "field 'tvPunchIn'");
    target.tvPunchIn = finder.castView(view, R.id.tv_punch_in, "field 'tvPunchIn'");
    view = finder.findRequiredView(source, R.id.tv_punch_out, "field 'tvPunchOut'");
    target.tvPunchOut = finder.castView(view, R.id.tv_punch_out, "field 'tvPunchOut'");
    view = finder.findRequiredView(source, R.id.ll_punch_in_status, "field 'llPunchInStatus'");
    target.llPunchInStatus = finder.castView(view, R.id.ll_punch_in_status, "field 'llPunchInStatus'");
    view = finder.findRequiredView(source, R.id.ll_punch_in_desc, "field 'llPunchInDesc'");
    target.llPunchInDesc = finder.castView(view, R.id.ll_punch_in_desc, "field 'llPunchInDesc'");
    view = finder.findRequiredView(source, R.id.ll_punch_out_status, "field 'llPunchOutStatus'");
    target.llPunchOutStatus = finder.castView(view, R.id.ll_punch_out_status, "field 'llPunchOutStatus'");
    view = finder.findRequiredView(source, R.id.ll_punch_out_desc, "field 'llPunchOutDesc'");
    target.llPunchOutDesc = finder.castView(view, R.id.ll_punch_out_desc, "field 'llPunchOutDesc'");
    view = finder.findRequiredView(source, R.id.icon_punch_in_out_background, "field 'ivLine'");
    target.ivLine = finder.castView(view, R.id.icon_punch_in_out_background, "field 'ivLine'");
    view = finder.findRequiredView(source, R.id.rl_punch_in, "field 'punchInfoLayout'");
    target.punchInfoLayout = finder.castView(view, R.id.rl_punch_in, "field 'punchInfoLayout'");
    view = finder.findRequiredView(source, R.id.punch_in_address, "field 'punchInAddress'");
    target.punchInAddress = finder.castView(view, R.id.punch_in_address, "field 'punchInAddress'");
    view = finder.findRequiredView(source, R.id.punch_out_address, "field 'punchOutAddress'");
    target.punchOutAddress = finder.castView(view, R.id.punch_out_address, "field 'punchOutAddress'");
    view = finder.findRequiredView(source, R.id.rv_in_labels, "field 'rvInLabels'");
    target.rvInLabels = finder.castView(view, R.id.rv_in_labels, "field 'rvInLabels'");
    view = finder.findRequiredView(source, R.id.rv_out_labels, "field 'rvOutLabels'");
    target.rvOutLabels = finder.castView(view, R.id.rv_out_labels, "field 'rvOutLabels'");
    view = finder.findRequiredView(source, R.id.ll_no_permission, "field 'llNoPermission'");
    target.llNoPermission = finder.castView(view, R.id.ll_no_permission, "field 'llNoPermission'");
    view = finder.findRequiredView(source, R.id.ll_no_strategy, "field 'llNoStrategy'");
    target.llNoStrategy = finder.castView(view, R.id.ll_no_strategy, "field 'llNoStrategy'");
    view = finder.findRequiredView(source, R.id.iv_update, "field 'ivUpdate'");
    target.ivUpdate = finder.castView(view, R.id.iv_update, "field 'ivUpdate'");
    return unbinder;
  }

  /**
   * Supplies this class's unbinder type so that it can remember the click views that bind
   * registers.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Extends the superclass unbinder with the two views whose click listeners must be detached on
   * unbind.
   */
  protected static class InnerUnbinder<T extends PunchFragment> extends RefreshFragment$$ViewBinder.InnerUnbinder<T> {
    /**
     * The btn_punch_in view. Holding it here rather than reading target.btnPunchIn keeps it
     * reachable whatever order the fields are nulled in.
     */
    View punchInView;

    /**
     * The btn_punch_out view, held for the same reason as punchInView.
     */
    View punchOutView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Superclass fields are cleared first. PunchFragment cancels its clock timer before this runs;
     * nulling punchInHour here ends a tick already under way.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);
      target.punchInWeek = null;
      target.punchInDate = null;
      target.date = null;
      target.punchInIcon = null;
      target.punchOutIcon = null;
      target.punchInText = null;
      target.punchInMsg = null;
      target.punchInAt = null;
      target.punchOutMsg = null;
      target.punchOutAt = null;
      target.punchInTime = null;
      // Each anonymous listener captures target, so clearing it stops the view from keeping the
      // fragment reachable through its click listener.
      punchInView.setOnClickListener(null);
      target.btnPunchIn = null;
      target.punchOutTime = null;
      punchOutView.setOnClickListener(null);
      target.btnPunchOut = null;
      target.punchInHour = null;
      target.tvPunchIn = null;
      target.tvPunchOut = null;
      target.llPunchInStatus = null;
      target.llPunchInDesc = null;
      target.llPunchOutStatus = null;
      target.llPunchOutDesc = null;
      target.ivLine = null;
      target.punchInfoLayout = null;
      target.punchInAddress = null;
      target.punchOutAddress = null;
      target.rvInLabels = null;
      target.rvOutLabels = null;
      target.llNoPermission = null;
      target.llNoStrategy = null;
      target.ivUpdate = null;
    }
  }
}
