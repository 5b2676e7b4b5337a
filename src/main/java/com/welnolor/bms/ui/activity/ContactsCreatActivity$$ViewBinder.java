/*
 * Connects a ContactsCreatActivity to its layout. bind looks up each required view by resource id
 * and casts it into the matching target field. It also attaches a debounced click handler to the
 * save view that forwards to onViewClicked. The returned InnerUnbinder holds the target and the
 * save view, so unbind can later null every bound field and detach that handler. bind must run
 * before unbind, and unbind may run only once; a second call throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

// Generated code from Butter Knife. Do not modify!
public class ContactsCreatActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.ContactsCreatActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is absent from the source,
   * so every id listed here must exist in the layout. The unbinder is created first so the save
   * view can be recorded while it is being bound.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.creatClientBack = finder.castView(finder.<View>findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"), R.id.creat_client_back, "field 'creatClientBack'");
    View view;
    // The save view is looked up once into a local because three steps need it: the field
    // assignment, the record kept in the unbinder, and the click handler.
    view = finder.findRequiredView(source, R.id.creat_client_save, "field 'creatClientSave' and method 'onViewClicked'");
    target.creatClientSave = finder.castView(view, R.id.creat_client_save, "field 'creatClientSave'");
    // Without this reference clearBindings could not remove the click listener, because the
    // target's own field is nulled separately.
    unbinder.saveView = view;
    // Taps go through a debouncing listener, so rapid repeated taps reach onViewClicked as one.
    // The handler captures the target, which is why it is detached on unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields are plain view bindings with no handlers. Each cast fails if the view's
    // class does not match the field's declared type.
    target.llSearch = finder.castView(finder.<View>findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    target.clientInfoName = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_name, "field 'clientInfoName'"), R.id.client_info_name, "field 'clientInfoName'");
    target.clientInfoSex = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_sex, "field 'clientInfoSex'"), R.id.client_info_sex, "field 'clientInfoSex'");
    target.clientInfoBirthDate = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_birth_date, "field 'clientInfoBirthDate'"), R.id.client_info_birth_date, "field 'clientInfoBirthDate'");
    target.clientInfoEmail = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_email, "field 'clientInfoEmail'"), R.id.client_info_email, "field 'clientInfoEmail'");
    target.clientInfoUserStatus = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_user_status, "field 'clientInfoUserStatus'"), R.id.client_info_user_status, "field 'clientInfoUserStatus'");
    target.clientInfoKeyRole = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_key_role, "field 'clientInfoKeyRole'"), R.id.client_info_key_role, "field 'clientInfoKeyRole'");
    target.clientInfoContactAteitude = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_contact_ateitude, "field 'clientInfoContactAteitude'"), R.id.client_info_contact_ateitude, "field 'clientInfoContactAteitude'");
    target.clientInfoDepartment = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_department, "field 'clientInfoDepartment'"), R.id.client_info_department, "field 'clientInfoDepartment'");
    target.clientInfoJobPosition = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_job_position, "field 'clientInfoJobPosition'"), R.id.client_info_job_position, "field 'clientInfoJobPosition'");
    target.clientInfoMobile = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_mobile, "field 'clientInfoMobile'"), R.id.client_info_mobile, "field 'clientInfoMobile'");
    target.clientInfoTelephone = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_telephone, "field 'clientInfoTelephone'"), R.id.client_info_telephone, "field 'clientInfoTelephone'");
    target.creatClientSearch = finder.castView(finder.<View>findRequiredView(source, R.id.creat_client_search, "field 'creatClientSearch'"), R.id.creat_client_search, "field 'creatClientSearch'");
    target.clientInfoTelephoneAreaCode = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_telephone_area_code, "field 'clientInfoTelephoneAreaCode'"), R.id.client_info_telephone_area_code, "field 'clientInfoTelephoneAreaCode'");
    target.clientInfoTelephoneExtensionNumber = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_telephone_extension_number, "field 'clientInfoTelephoneExtensionNumber'"), R.id.client_info_telephone_extension_number, "field 'clientInfoTelephoneExtensionNumber'");
    target.clientInfoDescription = finder.castView(finder.<View>findRequiredView(source, R.id.client_info_description, "field 'clientInfoDescription'"), R.id.client_info_description, "field 'clientInfoDescription'");
    return unbinder;
  }

  /**
   * A separate factory method lets a subclass supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Owns the binding for one target. target stays non-null until unbind, so it also serves as the
   * already-unbound flag.
   */
  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.ContactsCreatActivity> implements Unbinder {
    private T target;

    /**
     * Set by bind and read only in clearBindings.
     */
    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the clear-then-forget order is fixed: bindings are cleared while target is still
     * set, then target is dropped so that any later call throws.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Detaches the save listener while nulling fields. It works no matter which comes first,
     * because saveView is held here rather than read from the target.
     */
    protected void clearBindings(T target) {
      target.creatClientBack = null;
      saveView.setOnClickListener(null);
      target.creatClientSave = null;
      target.llSearch = null;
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
      target.creatClientSearch = null;
      target.clientInfoTelephoneAreaCode = null;
      target.clientInfoTelephoneExtensionNumber = null;
      target.clientInfoDescription = null;
    }
  }
}
