/*
 * Binds each view field of SupplierContactsEditActivity by resource id, and hooks the save button
 * to the activity's click handler. bind looks up every view with Finder.findRequiredView and casts
 * it to the field's type. It returns an InnerUnbinder that holds the save button view. Calling
 * unbind on it detaches the click listener and nulls every field the bind step set. The unbinder
 * can be used once: a second unbind throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.AddEditTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

/**
 * T is bounded to the activity so the package-private view fields and onViewClicked can be set and
 * called directly.
 */
public class SupplierContactsEditActivity$$ViewBinder<T extends SupplierContactsEditActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the save view can be stored on it as soon as it
    // is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.creatClientBack = finder
        .<ImageText>castView(finder.<View>findRequiredView(source, R.id.client_edit_back, "field 'creatClientBack'"),
            R.id.client_edit_back, "field 'creatClientBack'");
    View view;
    // The description names both the field and the method, so an error for a missing save view
    // points at both bindings.
    view = finder.findRequiredView(source, R.id.client_edit_save, "field 'creatClientEdit' and method 'onViewClicked'");
    target.creatClientEdit = finder.<TextView>castView(view, R.id.client_edit_save, "field 'creatClientEdit'");
    // Kept so clearFields can remove the click listener later; no other bound view gets a listener
    // here.
    unbinder.saveView = view;
    // The debouncing listener ignores a click that follows too soon after one it has just
    // accepted, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clientInfoName = finder
        .<TextEditImage>castView(finder.<View>findRequiredView(source, R.id.client_edit_name, "field 'clientInfoName'"),
            R.id.client_edit_name, "field 'clientInfoName'");
    target.clientInfoSex = finder
        .<TextTextImage>castView(finder.<View>findRequiredView(source, R.id.client_edit_sex, "field 'clientInfoSex'"),
            R.id.client_edit_sex, "field 'clientInfoSex'");
    target.clientInfoBirthDate = finder
        .<TextTextImage>castView(finder.<View>findRequiredView(source, R.id.client_edit_birth_date, "field 'clientInfoBirthDate'"),
            R.id.client_edit_birth_date, "field 'clientInfoBirthDate'");
    target.clientInfoEmail = finder
        .<TextEditImage>castView(finder.<View>findRequiredView(source, R.id.client_edit_email, "field 'clientInfoEmail'"),
            R.id.client_edit_email, "field 'clientInfoEmail'");
    target.clientInfoUserStatus = finder
        .<TextTextImage>castView(finder.<View>findRequiredView(source, R.id.client_edit_user_status, "field 'clientInfoUserStatus'"),
            R.id.client_edit_user_status, "field 'clientInfoUserStatus'");
    target.clientInfoDepartment = finder
        .<TextEditImage>castView(finder.<View>findRequiredView(source, R.id.client_edit_department, "field 'clientInfoDepartment'"),
            R.id.client_edit_department, "field 'clientInfoDepartment'");
    target.clientInfoJobPosition = finder
        .<TextEditImage>castView(finder.<View>findRequiredView(source, R.id.client_edit_job_position, "field 'clientInfoJobPosition'"),
            R.id.client_edit_job_position, "field 'clientInfoJobPosition'");
    target.clientInfoMobile = finder
        .<AddEditTextView>castView(finder.<View>findRequiredView(source, R.id.client_edit_mobile, "field 'clientInfoMobile'"),
            R.id.client_edit_mobile, "field 'clientInfoMobile'");
    target.clientInfoTelephone = finder
        .<TextEditImage>castView(finder.<View>findRequiredView(source, R.id.client_edit_telephone, "field 'clientInfoTelephone'"),
            R.id.client_edit_telephone, "field 'clientInfoTelephone'");
    target.clientEditDescription = finder
        .<TitleEditImage>castView(finder.<View>findRequiredView(source, R.id.client_edit_description, "field 'clientEditDescription'"),
            R.id.client_edit_description, "field 'clientEditDescription'");
    target.clientEditTelephoneAreaCode = finder
        .<TextEditImage>castView(finder.<View>findRequiredView(source, R.id.client_edit_telephone_area_code, "field 'clientEditTelephoneAreaCode'"),
            R.id.client_edit_telephone_area_code, "field 'clientEditTelephoneAreaCode'");
    target.clientEditTelephoneExtensionNumber = finder
        .<TextEditImage>castView(finder.<View>findRequiredView(source, R.id.client_edit_telephone_extension_number, "field 'clientEditTelephoneExtensionNumber'"),
            R.id.client_edit_telephone_extension_number, "field 'clientEditTelephoneExtensionNumber'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder with extra fields
   * to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity and the save view so that every binding made in bind can be undone in
   * clearFields.
   */
  protected static class InnerUnbinder<T extends SupplierContactsEditActivity> implements Unbinder {
    private T target;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so only the first unbind call does
      // any work.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference lets the activity be collected even while this unbinder is still
      // referenced.
      target = null;
    }

    protected void clearFields(T target) {
      target.creatClientBack = null;
      // saveView is always set during bind, before an unbinder is returned, so it is never null
      // here.
      saveView.setOnClickListener(null);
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
      target.clientEditDescription = null;
      target.clientEditTelephoneAreaCode = null;
      target.clientEditTelephoneExtensionNumber = null;
    }
  }
}
