/*
 * Binds the twenty view fields of a WorkLogInfoActivity to views found by resource id, and returns
 * an unbinder that nulls the same twenty fields. bind looks up each view as required and casts it
 * to the field's declared type. A missing id or a view of the wrong type therefore fails at bind
 * time rather than at first use. The returned InnerUnbinder keeps the target until unbind runs,
 * and unbind clears the fields exactly once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * Generic over T so that subclasses of WorkLogInfoActivity reuse these bindings; the fields are
 * written directly, so they must stay accessible from this package.
 */
public class WorkLogInfoActivity$$ViewBinder<T extends WorkLogInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; if a later lookup throws, it is never returned to
    // the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds one required view in source and assigns it, cast to the field's type; the
    // quoted text names the field in the exception Butterknife raises when the id is absent or the
    // cast fails. Every field added here needs a matching null assignment in clearBindings.
    view = finder.findRequiredView(source, R.id.sales_log_back, "field 'salesLogBack'");
    target.salesLogBack = finder.castView(view, R.id.sales_log_back, "field 'salesLogBack'");
    view = finder.findRequiredView(source, R.id.sales_log_search, "field 'salesLogSearch'");
    target.salesLogSearch = finder.castView(view, R.id.sales_log_search, "field 'salesLogSearch'");
    view = finder.findRequiredView(source, R.id.sales_log_contacts, "field 'salesLogContacts'");
    target.salesLogContacts = finder.castView(view, R.id.sales_log_contacts, "field 'salesLogContacts'");
    view = finder.findRequiredView(source, R.id.sales_log_start_at, "field 'salesLogStartAt'");
    target.salesLogStartAt = finder.castView(view, R.id.sales_log_start_at, "field 'salesLogStartAt'");
    view = finder.findRequiredView(source, R.id.sales_log_tag, "field 'salesLogTag'");
    target.salesLogTag = finder.castView(view, R.id.sales_log_tag, "field 'salesLogTag'");
    view = finder.findRequiredView(source, R.id.sales_log_description, "field 'salesLogDescription'");
    target.salesLogDescription = finder.castView(view, R.id.sales_log_description, "field 'salesLogDescription'");
    view = finder.findRequiredView(source, R.id.sales_log_creat_by, "field 'salesLogCreatBy'");
    target.salesLogCreatBy = finder.castView(view, R.id.sales_log_creat_by, "field 'salesLogCreatBy'");
    view = finder.findRequiredView(source, R.id.sales_log_end, "field 'salesLogEnd'");
    target.salesLogEnd = finder.castView(view, R.id.sales_log_end, "field 'salesLogEnd'");
    view = finder.findRequiredView(source, R.id.sales_log_updata_at, "field 'salesLogUpdataAt'");
    target.salesLogUpdataAt = finder.castView(view, R.id.sales_log_updata_at, "field 'salesLogUpdataAt'");
    view = finder.findRequiredView(source, R.id.sales_log_operation, "field 'salesLogOperation'");
    target.salesLogOperation = finder.castView(view, R.id.sales_log_operation, "field 'salesLogOperation'");
    view = finder.findRequiredView(source, R.id.sales_log_sign_in, "field 'salesLogSignIn'");
    target.salesLogSignIn = finder.castView(view, R.id.sales_log_sign_in, "field 'salesLogSignIn'");
    view = finder.findRequiredView(source, R.id.sales_log_sign_out, "field 'salesLogSignOut'");
    target.salesLogSignOut = finder.castView(view, R.id.sales_log_sign_out, "field 'salesLogSignOut'");
    view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
    target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
    view = finder.findRequiredView(source, R.id.sales_log_escort, "field 'salesLogEscort'");
    target.salesLogEscort = finder.castView(view, R.id.sales_log_escort, "field 'salesLogEscort'");
    view = finder.findRequiredView(source, R.id.sales_log_time_at, "field 'salesLogTimeAt'");
    target.salesLogTimeAt = finder.castView(view, R.id.sales_log_time_at, "field 'salesLogTimeAt'");
    view = finder.findRequiredView(source, R.id.sales_log_scenarios, "field 'salesLogScenarios'");
    target.salesLogScenarios = finder.castView(view, R.id.sales_log_scenarios, "field 'salesLogScenarios'");
    view = finder.findRequiredView(source, R.id.sales_log_project, "field 'salesLogProject'");
    target.salesLogProject = finder.castView(view, R.id.sales_log_project, "field 'salesLogProject'");
    view = finder.findRequiredView(source, R.id.project_remind_people, "field 'projectRemindPeople'");
    target.projectRemindPeople = finder.castView(view, R.id.project_remind_people, "field 'projectRemindPeople'");
    view = finder.findRequiredView(source, R.id.project_review_people, "field 'projectReviewPeople'");
    target.projectReviewPeople = finder.castView(view, R.id.project_review_people, "field 'projectReviewPeople'");
    // This is the last of the twenty bindings, and the returned unbinder clears exactly these
    // twenty.
    view = finder.findRequiredView(source, R.id.rdv, "field 'rdv'");
    target.rdv = finder.castView(view, R.id.rdv, "field 'rdv'");
    return unbinder;
  }

  /**
   * Hook that returns the unbinder used by bind; a subclass can override it to return an
   * InnerUnbinder subclass whose clearBindings also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, so the activity stays reachable from whoever keeps this
   * unbinder.
   */
  protected static class InnerUnbinder<T extends WorkLogInfoActivity> implements Unbinder {
    /**
     * Becomes null once unbind has run, so the null also serves as the already-unbound flag.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of clearing an already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      // The reference is dropped after clearing, so the unbinder no longer holds on to the
      // activity.
      target = null;
    }

    /**
     * Nulls the same twenty fields that bind assigned, releasing the view references; it does not
     * remove listeners or otherwise touch the views.
     */
    protected void clearBindings(T target) {
      target.salesLogBack = null;
      target.salesLogSearch = null;
      target.salesLogContacts = null;
      target.salesLogStartAt = null;
      target.salesLogTag = null;
      target.salesLogDescription = null;
      target.salesLogCreatBy = null;
      target.salesLogEnd = null;
      target.salesLogUpdataAt = null;
      target.salesLogOperation = null;
      target.salesLogSignIn = null;
      target.salesLogSignOut = null;
      target.uploadPhoto = null;
      target.salesLogEscort = null;
      target.salesLogTimeAt = null;
      target.salesLogScenarios = null;
      target.salesLogProject = null;
      target.projectRemindPeople = null;
      target.projectReviewPeople = null;
      target.rdv = null;
    }
  }
}
