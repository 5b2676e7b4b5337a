/*
 * Binds the activity's annotated view fields and its save-button click handler, and returns an
 * Unbinder that undoes the binding. bind looks up each view by id in source, casts it to the
 * field's type and stores it on the target. The save button also gets a click listener that
 * forwards to target.onViewClicked. The returned InnerUnbinder holds the target and the save view
 * until unbind, which nulls every bound field and removes that listener; unbind works only once
 * per bind.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class PunchEditActivity$$ViewBinder<T extends PunchEditActivity> implements ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails if the id is absent from source, and
   * castView fails if the view is not the field's declared type. The quoted field names only serve
   * to make those failure messages readable.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.punchInTitle = finder.castView(finder.findRequiredView(source, R.id.punch_in_title, "field 'punchInTitle'"), R.id.punch_in_title, "field 'punchInTitle'");
    target.punchInInfoDate = finder.castView(finder.findRequiredView(source, R.id.punch_in_info_date, "field 'punchInInfoDate'"), R.id.punch_in_info_date, "field 'punchInInfoDate'");
    target.punchInInfoStatu = finder.castView(finder.findRequiredView(source, R.id.punch_in_info_statu, "field 'punchInInfoStatu'"), R.id.punch_in_info_statu, "field 'punchInInfoStatu'");
    target.punchInTime = finder.castView(finder.findRequiredView(source, R.id.punch_in_time, "field 'punchInTime'"), R.id.punch_in_time, "field 'punchInTime'");
    target.punchInEdit = finder.castView(finder.findRequiredView(source, R.id.punch_in_edit, "field 'punchInEdit'"), R.id.punch_in_edit, "field 'punchInEdit'");
    target.punchOutInfoStatu = finder.castView(finder.findRequiredView(source, R.id.punch_out_info_statu, "field 'punchOutInfoStatu'"), R.id.punch_out_info_statu, "field 'punchOutInfoStatu'");
    target.punchOutTime = finder.castView(finder.findRequiredView(source, R.id.punch_out_time, "field 'punchOutTime'"), R.id.punch_out_time, "field 'punchOutTime'");
    target.punchOutEdit = finder.castView(finder.findRequiredView(source, R.id.punch_out_edit, "field 'punchOutEdit'"), R.id.punch_out_edit, "field 'punchOutEdit'");
    target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
    View view;
    // The same view is both cast into the punchInSave field and kept in the unbinder, so
    // clearFields can later detach the click listener it gets here.
    view = finder.findRequiredView(source, R.id.punch_in_save, "field 'punchInSave' and method 'onViewClicked'");
    target.punchInSave = finder.castView(view, R.id.punch_in_save, "field 'punchInSave'");
    unbinder.saveView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid repeated taps don't run onViewClicked several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own unbinder subclass that also
   * clears its extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PunchEditActivity> implements Unbinder {
    private T target;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target marks bindings as already cleared, so a second unbind throws instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.punchInTitle = null;
      target.punchInInfoDate = null;
      target.punchInInfoStatu = null;
      target.punchInTime = null;
      target.punchInEdit = null;
      target.punchOutInfoStatu = null;
      target.punchOutTime = null;
      target.punchOutEdit = null;
      target.uploadPhoto = null;

      // Removing the listener drops the anonymous class's reference to the activity along with the
      // field references cleared above.
      saveView.setOnClickListener(null);
      target.punchInSave = null;
    }
  }
}
