/*
 * Connects ContactsInfoActivity's sixteen view fields to the views with matching ids in a given
 * source, and later releases them. bind looks up each view, casts it to the field's type and
 * stores it on the target, then returns an InnerUnbinder that holds that target. Calling unbind on
 * that object nulls the same sixteen fields and drops the target. So bind must run before unbind,
 * and each unbinder can be used only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

// Generated code from Butter Knife. Do not modify!
public class ContactsInfoActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.ContactsInfoActivity> implements ViewBinder<T> {
  /**
   * Each pair of calls finds a required view by id in source, then casts it to the field's
   * declared type. A missing id or a view of the wrong type stops binding with an exception that
   * quotes the field description. The unbinder is created before any field is set and is returned
   * only after all sixteen assignments succeed.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.client_info_back, "field 'creatClientBack'");
    target.creatClientBack = finder.castView(view, R.id.client_info_back, "field 'creatClientBack'");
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
    view = finder.findRequiredView(source, R.id.client_info_key_role, "field 'clientInfoKeyRole'");
    target.clientInfoKeyRole = finder.castView(view, R.id.client_info_key_role, "field 'clientInfoKeyRole'");
    view = finder.findRequiredView(source, R.id.client_info_contact_ateitude, "field 'clientInfoContactAteitude'");
    target.clientInfoContactAteitude = finder.castView(view, R.id.client_info_contact_ateitude, "field 'clientInfoContactAteitude'");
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
    view = finder.findRequiredView(source, R.id.client_info_creat_by, "field 'clientInfoCreatBy'");
    target.clientInfoCreatBy = finder.castView(view, R.id.client_info_creat_by, "field 'clientInfoCreatBy'");
    view = finder.findRequiredView(source, R.id.client_info_updata_at, "field 'clientInfoUpdataAt'");
    target.clientInfoUpdataAt = finder.castView(view, R.id.client_info_updata_at, "field 'clientInfoUpdataAt'");
    view = finder.findRequiredView(source, R.id.client_info_description, "field 'clientInfoDescription'");
    target.clientInfoDescription = finder.castView(view, R.id.client_info_description, "field 'clientInfoDescription'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder, for example one whose
   * unbindViews also clears extra fields. bind always gets its unbinder through this method.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the only reference this binder keeps to the activity. The field is nulled after
   * unbinding, so the unbinder itself no longer keeps the activity reachable.
   */
  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.ContactsInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of silently
      // doing nothing. The fields are cleared before the target reference is dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity holds no view references after
     * unbinding. If a field is added to bind, it must also be cleared here.
     */
    protected void unbindViews(T target) {
      target.creatClientBack = null;
      target.clientInfoName = null;
      target.clientInfoSex = null;
      target.clientInfoBirthDate = null;
      target.clientInfoEmail = null;
      target.clientInfoUserStatus = null;
      target.clientInfoKeyRole = null;
      target.clientInfoContactAteitude = null;
      target.clientInfoDepartment = null;
      target.clientInfoJobPosition = null;
      target.clientInfoMobile = null;
      target.clientInfoTelephone = null;
      target.contastsInfoOperation = null;
      target.clientInfoCreatBy = null;
      target.clientInfoUpdataAt = null;
      target.clientInfoDescription = null;
    }
  }
}
