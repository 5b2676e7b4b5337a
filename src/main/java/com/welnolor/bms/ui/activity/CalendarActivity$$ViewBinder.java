/*
 * Binds the calendar screen's layout views to the activity's fields after the base list binder has
 * done its own binding, and releases them again. bind looks up each required view by id, casts it
 * to the field's type, and wires a debounced click on the new-entry button to onViewClicked. The
 * unbinder keeps that button so unbindViews can detach its listener before it nulls every field
 * that bind set.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import cn.aigestudio.datepicker.views.DatePicker;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseListActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class CalendarActivity$$ViewBinder<T extends CalendarActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Base bindings run first. The cast relies on super.bind returning the unbinder made by
    // createUnbinder below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView throws when the id is missing from the inflated layout, so every id bound
    // here must exist in activity_calendar.
    target.calendarBack = finder.castView(finder.findRequiredView(source, R.id.calendar_back, "field 'calendarBack'"), R.id.calendar_back, "field 'calendarBack'");
    View view;
    // One lookup serves both the field and the click handler, which is why the error text names
    // both.
    view = finder.findRequiredView(source, R.id.calendar_new, "field 'calendarNew' and method 'onViewClicked'");
    target.calendarNew = finder.castView(view, R.id.calendar_new, "field 'calendarNew'");
    // Kept so unbindViews can remove the listener. The field itself is cleared separately.
    unbinder.newButton = view;
    // The debounced listener ignores a second click posted in the same frame, then forwards the
    // clicked view to the activity's switch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarFunctionbar = finder.castView(finder.findRequiredView(source, R.id.calendar_functionbar, "field 'calendarFunctionbar'"), R.id.calendar_functionbar, "field 'calendarFunctionbar'");
    target.calendarDatepicker = finder.castView(finder.findRequiredView(source, R.id.calendar_datepicker, "field 'calendarDatepicker'"), R.id.calendar_datepicker, "field 'calendarDatepicker'");
    target.calendarFree = finder.castView(finder.findRequiredView(source, R.id.calendar_free, "field 'calendarFree'"), R.id.calendar_free, "field 'calendarFree'");
    target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
    target.calendarFreeTitle = finder.castView(finder.findRequiredView(source, R.id.calendar_free_title, "field 'calendarFreeTitle'"), R.id.calendar_free_title, "field 'calendarFreeTitle'");
    target.calendarDate = finder.castView(finder.findRequiredView(source, R.id.calendar_date, "field 'calendarDate'"), R.id.calendar_date, "field 'calendarDate'");
    target.calendarToday = finder.castView(finder.findRequiredView(source, R.id.calendar_today, "field 'calendarToday'"), R.id.calendar_today, "field 'calendarToday'");
    target.settings = finder.castView(finder.findRequiredView(source, R.id.settings, "field 'settings'"), R.id.settings, "field 'settings'");
    return unbinder;
  }

  /**
   * Overridden so the base bind creates the subclass unbinder, which has the newButton slot.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Adds the listener-bearing view to what the base unbinder already tracks, so the subclass
   * fields can be cleared too.
   */
  protected static class InnerUnbinder<T extends CalendarActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
    View newButton;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // Base fields are cleared first. Every field assigned in bind is then nulled so the activity
      // stops holding its views.
      super.unbindViews(target);      target.calendarBack = null;
      // Dropping the listener also drops the anonymous listener's reference to target.
      newButton.setOnClickListener(null);
      target.calendarNew = null;
      target.calendarFunctionbar = null;
      target.calendarDatepicker = null;
      target.calendarFree = null;
      target.myScroll = null;
      target.calendarFreeTitle = null;
      target.calendarDate = null;
      target.calendarToday = null;
      target.settings = null;
    }
  }
}
