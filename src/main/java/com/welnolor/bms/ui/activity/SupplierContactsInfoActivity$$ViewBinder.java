/*
 * Looks up each view that SupplierContactsInfoActivity needs in a source by its resource id, casts
 * it, and stores it in the matching field of the target. It also routes clicks on the edit view to
 * the target's onViewClicked. bind returns an InnerUnbinder made by createUnbinder, which keeps
 * the edit view so that unbind can later detach its click listener and null every bound field.
 * unbind may be called only once; a second call throws IllegalStateException because the target
 * has already been cleared.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class SupplierContactsInfoActivity$$ViewBinder<T extends SupplierContactsInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that the edit view can be stored on it while
    // binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field in that error, so a layout missing any of these ids stops binding at that
    // line.
    view = finder.findRequiredView(source, R.id.client_info_back, "field 'creatClientBack'");
    // castView converts the found view to the field's declared type; the same description is used
    // if that cast fails.
    target.creatClientBack = finder.castView(view, R.id.client_info_back, "field 'creatClientBack'");
    view = finder.findRequiredView(source, R.id.client_info_edit, "field 'creatClientEdit' and method 'onViewClicked'");
    target.creatClientEdit = finder.castView(view, R.id.client_info_edit, "field 'creatClientEdit'");
    // Kept on the unbinder so releaseViews can remove this listener; otherwise the view would
    // still reach the target through the anonymous listener after unbinding.
    unbinder.editView = view;
    // DebouncingOnClickListener drops clicks that come too quickly after one another, so a double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on, and onViewClicked checks its id before acting.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.client_info_name, "field 'clientInfoName'");
    target.clientInfoName = finder.castView(view, R.id.client_info_name, "field 'clientInfoName'");
    view = finder.findRequiredView(source, R.id.client_info_sex, "field 'clientInfoSex'");
    target.clientInfoSex = finder.castView(view, R.id.client_info_sex, "field 'clientInfoSex'");
    view = finder.findRequiredView(source, R.id.client_info_birth_date, "field 'clientInfoBirthDate'");
    target.clientInfoBirthDate = finder.castView(view, R.id.client_info_birth_date, "field 'clientInfoBirthDate'");
    view = finder.findRequiredView(source, R.id.client_info_email, "field 'clientInfoEmail'");
    target.clientInfoEmail = finder.castView(view, R.id.client_info_email, "field 'clientInfoEmail'");
    view = finder.findRequiredView(source, R.id.client_info_user_status, "field 'clientInfoUserStatus'");
    target.clientInfoUserStatus = finder.castView(view, R.id.client_info_user_status, "field 'clientInfoUserStatus'");
    view = finder.findRequiredView(source, R.id.client_info_department, "field 'clientInfoDepartment'");
    target.clientInfoDepartment = finder.castView(view, R.id.client_info_department, "field 'clientInfoDepartment'");
    view = finder.findRequiredView(source, R.id.client_info_job_position, "field 'clientInfoJobPosition'");
    target.clientInfoJobPosition = finder.castView(view, R.id.client_info_job_position, "field 'clientInfoJobPosition'");
    view = finder.findRequiredView(source, R.id.client_info_mobile, "field 'clientInfoMobile'");
    target.clientInfoMobile = finder.castView(view, R.id.client_info_mobile, "field 'clientInfoMobile'");
    view = finder.findRequiredView(source, R.id.client_info_telephone, "field 'clientInfoTelephone'");
    target.clientInfoTelephone = finder.castView(view, R.id.client_info_telephone, "field 'clientInfoTelephone'");
    view = finder.findRequiredView(source, R.id.contasts_info_operation, "field 'contastsInfoOperation'");
    target.contastsInfoOperation = finder.castView(view, R.id.contasts_info_operation, "field 'contastsInfoOperation'");
    view = finder.findRequiredView(source, R.id.client_edit_description, "field 'clientEditDescription'");
    target.clientEditDescription = finder.castView(view, R.id.client_edit_description, "field 'clientEditDescription'");
    view = finder.findRequiredView(source, R.id.client_info_creat_by, "field 'clientInfoCreatBy'");
    target.clientInfoCreatBy = finder.castView(view, R.id.client_info_creat_by, "field 'clientInfoCreatBy'");
    view = finder.findRequiredView(source, R.id.client_info_updata_at, "field 'clientInfoUpdataAt'");
    target.clientInfoUpdataAt = finder.castView(view, R.id.client_info_updata_at, "field 'clientInfoUpdataAt'");
    return unbinder;
  }

  /**
   * Overridable point that supplies the unbinder returned by bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target from bind until unbind and clears its fields on release.
   */
  protected static class InnerUnbinder<T extends SupplierContactsInfoActivity> implements Unbinder {
    private T target;
    /**
     * Package-private so bind can set it directly; releaseViews expects it to be non-null.
     */
    View editView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a repeat call, since target is nulled below after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Cleared only after releaseViews has run, so the fields are nulled on the live target
      // first.
      target = null;
    }

    protected void releaseViews(T target) {
      target.creatClientBack = null;
      // The listener is detached before the field is nulled, while the stored view is still at
      // hand.
      editView.setOnClickListener(null);
      target.creatClientEdit = null;
      target.clientInfoName = null;
      target.clientInfoSex = null;
      target.clientInfoBirthDate = null;
      target.clientInfoEmail = null;
      target.clientInfoUserStatus = null;
      target.clientInfoDepartment = null;
      target.clientInfoJobPosition = null;
      target.clientInfoMobile = null;
      target.clientInfoTelephone = null;
      target.contastsInfoOperation = null;
      target.clientEditDescription = null;
      target.clientInfoCreatBy = null;
      target.clientInfoUpdataAt = null;
    }
  }
}
