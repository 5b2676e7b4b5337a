/*
 * Binds the case-creation activity's view fields to views looked up by resource id, and later
 * clears them. bind fetches each required view from source through the Finder, casts it to the
 * field's declared type and assigns it to the target. It then returns an InnerUnbinder that holds
 * the target. Calling unbind on that object nulls every field bind assigned, so the two lists must
 * stay in step.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * Works on any subclass of CaseCreatActivity because the fields are reached through the type
 * parameter T, which keeps the field accesses checked by the compiler.
 */
public class CaseCreatActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.CaseCreatActivity> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every view below has
    // been found and cast.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an exception when the id is missing from source, so a layout
    // without one of these ids stops binding here instead of leaving a null field. The quoted
    // description only names the field in that error.
    view = finder.findRequiredView(source, R.id.case_back, "field 'caseBack'");
    // castView checks the found view against the field's type, so a layout element of the wrong
    // class fails here rather than later at first use.
    target.caseBack = finder.castView(view, R.id.case_back, "field 'caseBack'");
    view = finder.findRequiredView(source, R.id.case_save, "field 'caseSave'");
    target.caseSave = finder.castView(view, R.id.case_save, "field 'caseSave'");
    view = finder.findRequiredView(source, R.id.case_search, "field 'caseSearch'");
    target.caseSearch = finder.castView(view, R.id.case_search, "field 'caseSearch'");
    view = finder.findRequiredView(source, R.id.case_project_name, "field 'caseProjectName'");
    target.caseProjectName = finder.castView(view, R.id.case_project_name, "field 'caseProjectName'");
    view = finder.findRequiredView(source, R.id.case_task_name, "field 'caseTaskName'");
    target.caseTaskName = finder.castView(view, R.id.case_task_name, "field 'caseTaskName'");
    view = finder.findRequiredView(source, R.id.case_contacts, "field 'caseContacts'");
    target.caseContacts = finder.castView(view, R.id.case_contacts, "field 'caseContacts'");
    view = finder.findRequiredView(source, R.id.case_type, "field 'caseType'");
    target.caseType = finder.castView(view, R.id.case_type, "field 'caseType'");
    view = finder.findRequiredView(source, R.id.case_service, "field 'caseService'");
    target.caseService = finder.castView(view, R.id.case_service, "field 'caseService'");
    view = finder.findRequiredView(source, R.id.case_start_at, "field 'caseStartAt'");
    target.caseStartAt = finder.castView(view, R.id.case_start_at, "field 'caseStartAt'");
    view = finder.findRequiredView(source, R.id.case_engineer, "field 'caseEngineer'");
    target.caseEngineer = finder.castView(view, R.id.case_engineer, "field 'caseEngineer'");
    view = finder.findRequiredView(source, R.id.case_service_ll, "field 'caseServiceLl'");
    target.caseServiceLl = finder.castView(view, R.id.case_service_ll, "field 'caseServiceLl'");
    view = finder.findRequiredView(source, R.id.case_service_image, "field 'caseServiceImage'");
    target.caseServiceImage = finder.castView(view, R.id.case_service_image, "field 'caseServiceImage'");
    view = finder.findRequiredView(source, R.id.case_description, "field 'caseDescription'");
    target.caseDescription = finder.castView(view, R.id.case_description, "field 'caseDescription'");
    view = finder.findRequiredView(source, R.id.case_spent_time, "field 'caseSpentTime'");
    target.caseSpentTime = finder.castView(view, R.id.case_spent_time, "field 'caseSpentTime'");
    view = finder.findRequiredView(source, R.id.case_alarm_before, "field 'caseAlarmBefore'");
    target.caseAlarmBefore = finder.castView(view, R.id.case_alarm_before, "field 'caseAlarmBefore'");
    view = finder.findRequiredView(source, R.id.over_due_remind, "field 'overDueRemindTextView'");
    target.overDueRemindTextView = finder.castView(view, R.id.over_due_remind, "field 'overDueRemindTextView'");
    view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
    target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
    view = finder.findRequiredView(source, R.id.carbon_copy_rels, "field 'copyRelsView'");
    target.copyRelsView = finder.castView(view, R.id.carbon_copy_rels, "field 'copyRelsView'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields through clearBindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps a reference to the bound activity until unbind, and the null state of that reference
   * marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.CaseCreatActivity> implements butterknife.Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, which makes each unbinder
      // single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing happens before target is dropped, so clearBindings still receives the activity
      // instance.
      clearBindings(target);
      target = null;
    }

    /**
     * Nulls each field assigned in bind. A view added to bind must be nulled here too, or the
     * activity keeps a reference to it after unbind.
     */
    protected void clearBindings(T target) {
      target.caseBack = null;
      target.caseSave = null;
      target.caseSearch = null;
      target.caseProjectName = null;
      target.caseTaskName = null;
      target.caseContacts = null;
      target.caseType = null;
      target.caseService = null;
      target.caseStartAt = null;
      target.caseEngineer = null;
      target.caseServiceLl = null;
      target.caseServiceImage = null;
      target.caseDescription = null;
      target.caseSpentTime = null;
      target.caseAlarmBefore = null;
      target.overDueRemindTextView = null;
      target.uploadPhoto = null;
      target.copyRelsView = null;
    }
  }
}
