package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class WorkLogInfoActivity$$ViewBinder<T extends WorkLogInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder a(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.c(source, R.id.sales_log_back, "field 'salesLogBack'");
    target.salesLogBack = finder.a(view, R.id.sales_log_back, "field 'salesLogBack'");
    view = finder.c(source, R.id.sales_log_search, "field 'salesLogSearch'");
    target.salesLogSearch = finder.a(view, R.id.sales_log_search, "field 'salesLogSearch'");
    view = finder.c(source, R.id.sales_log_contacts, "field 'salesLogContacts'");
    target.salesLogContacts = finder.a(view, R.id.sales_log_contacts, "field 'salesLogContacts'");
    view = finder.c(source, R.id.sales_log_start_at, "field 'salesLogStartAt'");
    target.salesLogStartAt = finder.a(view, R.id.sales_log_start_at, "field 'salesLogStartAt'");
    view = finder.c(source, R.id.sales_log_tag, "field 'salesLogTag'");
    target.salesLogTag = finder.a(view, R.id.sales_log_tag, "field 'salesLogTag'");
    view = finder.c(source, R.id.sales_log_description, "field 'salesLogDescription'");
    target.salesLogDescription = finder.a(view, R.id.sales_log_description, "field 'salesLogDescription'");
    view = finder.c(source, R.id.sales_log_creat_by, "field 'salesLogCreatBy'");
    target.salesLogCreatBy = finder.a(view, R.id.sales_log_creat_by, "field 'salesLogCreatBy'");
    view = finder.c(source, R.id.sales_log_end, "field 'salesLogEnd'");
    target.salesLogEnd = finder.a(view, R.id.sales_log_end, "field 'salesLogEnd'");
    view = finder.c(source, R.id.sales_log_updata_at, "field 'salesLogUpdataAt'");
    target.salesLogUpdataAt = finder.a(view, R.id.sales_log_updata_at, "field 'salesLogUpdataAt'");
    view = finder.c(source, R.id.sales_log_operation, "field 'salesLogOperation'");
    target.salesLogOperation = finder.a(view, R.id.sales_log_operation, "field 'salesLogOperation'");
    view = finder.c(source, R.id.sales_log_sign_in, "field 'salesLogSignIn'");
    target.salesLogSignIn = finder.a(view, R.id.sales_log_sign_in, "field 'salesLogSignIn'");
    view = finder.c(source, R.id.sales_log_sign_out, "field 'salesLogSignOut'");
    target.salesLogSignOut = finder.a(view, R.id.sales_log_sign_out, "field 'salesLogSignOut'");
    view = finder.c(source, R.id.upload_photo, "field 'uploadPhoto'");
    target.uploadPhoto = finder.a(view, R.id.upload_photo, "field 'uploadPhoto'");
    view = finder.c(source, R.id.sales_log_escort, "field 'salesLogEscort'");
    target.salesLogEscort = finder.a(view, R.id.sales_log_escort, "field 'salesLogEscort'");
    view = finder.c(source, R.id.sales_log_time_at, "field 'salesLogTimeAt'");
    target.salesLogTimeAt = finder.a(view, R.id.sales_log_time_at, "field 'salesLogTimeAt'");
    view = finder.c(source, R.id.sales_log_scenarios, "field 'salesLogScenarios'");
    target.salesLogScenarios = finder.a(view, R.id.sales_log_scenarios, "field 'salesLogScenarios'");
    view = finder.c(source, R.id.sales_log_project, "field 'salesLogProject'");
    target.salesLogProject = finder.a(view, R.id.sales_log_project, "field 'salesLogProject'");
    view = finder.c(source, R.id.project_remind_people, "field 'projectRemindPeople'");
    target.projectRemindPeople = finder.a(view, R.id.project_remind_people, "field 'projectRemindPeople'");
    view = finder.c(source, R.id.project_review_people, "field 'projectReviewPeople'");
    target.projectReviewPeople = finder.a(view, R.id.project_review_people, "field 'projectReviewPeople'");
    view = finder.c(source, R.id.rdv, "field 'rdv'");
    target.rdv = finder.a(view, R.id.rdv, "field 'rdv'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkLogInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Single use: after the first call target is null, so a second call throws
     * IllegalStateException.
     */
    @Override
    public final void a() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Must null exactly the fields set in a(), so the activity holds no views after unbinding.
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
