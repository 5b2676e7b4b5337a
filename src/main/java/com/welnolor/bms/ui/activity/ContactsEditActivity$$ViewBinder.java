/*
 * Binds the views of the contact-editing screen to the fields of ContactsEditActivity and later
 * releases them. bind looks up each view by ID in the source, casts it to its field's type and
 * stores it on the target. It also routes clicks on the save view to the activity's onViewClicked.
 * It returns an InnerUnbinder holding the target and the save view, whose unbind clears every
 * bound field and detaches that listener; a second unbind call fails.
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

public class ContactsEditActivity$$ViewBinder<T extends ContactsEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the save view can be recorded on it as soon as
    // it is found; a subclass can supply its own through createInnerUnbinder.
    InnerUnbinder<T> innerUnbinder = createInnerUnbinder(target);
    // findRequiredView fails with the quoted description when the layout lacks the ID, and
    // castView fails likewise when the view has the wrong type, so a layout mismatch shows up here
    // rather than as a later null field.
    target.creatClientBack = finder.<ImageText>castView(finder.findRequiredView(source, R.id.client_edit_back, "field 'creatClientBack'"), R.id.client_edit_back, "field 'creatClientBack'");
    View view;
    // The save view is fetched once into this local so the same instance serves the field, the
    // unbinder and the click listener.
    view = finder.findRequiredView(source, R.id.client_edit_save, "field 'creatClientEdit' and method 'onViewClicked'");
    target.creatClientEdit = finder.<TextView>castView(view, R.id.client_edit_save, "field 'creatClientEdit'");
    // Kept so unbindViews can remove the listener; otherwise the listener, which captures target,
    // would stay attached after unbind.
    innerUnbinder.saveButton = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, and doClick passes the clicked
    // view through so onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.clientInfoName = finder.<TextEditImage>castView(finder.findRequiredView(source, R.id.client_edit_name, "field 'clientInfoName'"), R.id.client_edit_name, "field 'clientInfoName'");
    target.clientInfoSex = finder.<TextTextImage>castView(finder.findRequiredView(source, R.id.client_edit_sex, "field 'clientInfoSex'"), R.id.client_edit_sex, "field 'clientInfoSex'");
    target.clientInfoBirthDate = finder.<TextTextImage>castView(finder.findRequiredView(source, R.id.client_edit_birth_date, "field 'clientInfoBirthDate'"), R.id.client_edit_birth_date, "field 'clientInfoBirthDate'");
    target.clientInfoEmail = finder.<TextEditImage>castView(finder.findRequiredView(source, R.id.client_edit_email, "field 'clientInfoEmail'"), R.id.client_edit_email, "field 'clientInfoEmail'");
    target.clientInfoUserStatus = finder.<TextTextImage>castView(finder.findRequiredView(source, R.id.client_edit_user_status, "field 'clientInfoUserStatus'"), R.id.client_edit_user_status, "field 'clientInfoUserStatus'");
    target.clientInfoKeyRole = finder.<TextTextImage>castView(finder.findRequiredView(source, R.id.client_edit_key_role, "field 'clientInfoKeyRole'"), R.id.client_edit_key_role, "field 'clientInfoKeyRole'");
    target.clientInfoContactAteitude = finder.<TextTextImage>castView(finder.findRequiredView(source, R.id.client_edit_contact_ateitude, "field 'clientInfoContactAteitude'"), R.id.client_edit_contact_ateitude, "field 'clientInfoContactAteitude'");
    target.clientInfoDepartment = finder.<TextEditImage>castView(finder.findRequiredView(source, R.id.client_edit_department, "field 'clientInfoDepartment'"), R.id.client_edit_department, "field 'clientInfoDepartment'");
    target.clientInfoJobPosition = finder.<TextEditImage>castView(finder.findRequiredView(source, R.id.client_edit_job_position, "field 'clientInfoJobPosition'"), R.id.client_edit_job_position, "field 'clientInfoJobPosition'");
    target.clientInfoMobile = finder.<AddEditTextView>castView(finder.findRequiredView(source, R.id.client_edit_mobile, "field 'clientInfoMobile'"), R.id.client_edit_mobile, "field 'clientInfoMobile'");
    target.clientInfoTelephone = finder.<TextEditImage>castView(finder.findRequiredView(source, R.id.client_edit_telephone, "field 'clientInfoTelephone'"), R.id.client_edit_telephone, "field 'clientInfoTelephone'");
    target.clientEditTelephoneAreaCode = finder.<TextEditImage>castView(finder.findRequiredView(source, R.id.client_edit_telephone_area_code, "field 'clientEditTelephoneAreaCode'"), R.id.client_edit_telephone_area_code, "field 'clientEditTelephoneAreaCode'");
    target.clientEditTelephoneExtensionNumber = finder.<TextEditImage>castView(finder.findRequiredView(source, R.id.client_edit_telephone_extension_number, "field 'clientEditTelephoneExtensionNumber'"), R.id.client_edit_telephone_extension_number, "field 'clientEditTelephoneExtensionNumber'");
    target.clientInfoDescription = finder.<TitleEditImage>castView(finder.findRequiredView(source, R.id.client_info_description, "field 'clientInfoDescription'"), R.id.client_info_description, "field 'clientInfoDescription'");
    // The returned unbinder is the only handle that can release these bindings.
    return innerUnbinder;
  }

  /**
   * Protected factory so a subclass binder can return an InnerUnbinder subclass that overrides
   * unbindViews.
   */
  protected InnerUnbinder<T> createInnerUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ContactsEditActivity> implements Unbinder {
    /**
     * Set to null by the first unbind, which is how a repeated call is detected.
     */
    private T target;

    View saveButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of nulling fields on an activity that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are cleared before target is dropped because unbindViews needs the reference.
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.creatClientBack = null;

      // saveButton is set in bind before the unbinder is returned, so it is never null here.
      saveButton.setOnClickListener(null);
      target.creatClientEdit = null;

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
      target.clientEditTelephoneAreaCode = null;
      target.clientEditTelephoneExtensionNumber = null;
      target.clientInfoDescription = null;
    }
  }
}
