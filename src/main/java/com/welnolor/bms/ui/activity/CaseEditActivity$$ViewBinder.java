/*
 * Binds each annotated view field of CaseEditActivity by finding the view with its resource id
 * under `source` and casting it to the field's type. `bind` fills all the fields in one pass and
 * returns an InnerUnbinder that keeps the target. Calling `unbind` on that object sets the same
 * fields back to null. `unbind` works once; a second call throws because the unbinder has already
 * dropped its target.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class CaseEditActivity$$ViewBinder<T extends CaseEditActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup, so it holds the target that each view below is
    // assigned to, and it is the object returned once every field is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // `findRequiredView` fails instead of handing back null when the id is not in the inflated
    // layout. The quoted field name is the label used in that failure message, so a missing view
    // is reported by field.
    view = finder.findRequiredView(source, R.id.case_back, "field 'caseBack'");
    // `castView` converts the plain View to the declared field type, such as TextTextImage or
    // TextView. Assigning it straight to the field means the activity's code can use the typed
    // view after `bind` returns.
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
   * Subclasses can override this hook to return a richer unbinder; `bind` always goes through it
   * rather than calling the constructor directly.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound activity until `unbind` runs, and then releases it.
   */
  protected static class InnerUnbinder<T extends CaseEditActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call, because `target` is set to null below after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and makes any later `unbind` call
      // hit the guard above.
      target = null;
    }

    /**
     * Clears every field that `bind` assigned, in the same order, so the activity no longer holds
     * its views after unbinding.
     */
    protected void unbind(T target) {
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
