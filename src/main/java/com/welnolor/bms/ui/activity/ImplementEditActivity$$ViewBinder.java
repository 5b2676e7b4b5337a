/*
 * Connects the layout's views to the editing activity's fields and releases them again. bind()
 * looks up each required view by its resource id in the source, casts it to the field's declared
 * type and stores it on the target, then returns an InnerUnbinder that holds that target. Calling
 * unbind() on that object sets the same sixteen fields back to null and drops its reference, so
 * bind must come first and unbind can succeed only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ImplementEditActivity$$ViewBinder<T extends ImplementEditActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call is paired with castView on the same id, and the quoted field
   * description travels with the call so a missing or wrongly typed view can be reported by field
   * name.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createInnerUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.implement_back, "field 'implementBack'");
    target.implementBack = finder.castView(view, R.id.implement_back, "field 'implementBack'");
    view = finder.findRequiredView(source, R.id.implement_save, "field 'implementSave'");
    target.implementSave = finder.castView(view, R.id.implement_save, "field 'implementSave'");
    view = finder.findRequiredView(source, R.id.implement_search, "field 'implementSearch'");
    target.implementSearch = finder.castView(view, R.id.implement_search, "field 'implementSearch'");
    view = finder.findRequiredView(source, R.id.implement_contacts, "field 'implementContacts'");
    target.implementContacts = finder.castView(view, R.id.implement_contacts, "field 'implementContacts'");
    view = finder.findRequiredView(source, R.id.implement_type, "field 'implementType'");
    target.implementType = finder.castView(view, R.id.implement_type, "field 'implementType'");
    view = finder.findRequiredView(source, R.id.implement_method, "field 'implementMethod'");
    target.implementMethod = finder.castView(view, R.id.implement_method, "field 'implementMethod'");
    view = finder.findRequiredView(source, R.id.implement_start_at, "field 'implementStartAt'");
    target.implementStartAt = finder.castView(view, R.id.implement_start_at, "field 'implementStartAt'");
    view = finder.findRequiredView(source, R.id.implement_end_at, "field 'implementEndAt'");
    target.implementEndAt = finder.castView(view, R.id.implement_end_at, "field 'implementEndAt'");
    view = finder.findRequiredView(source, R.id.implement_project_type, "field 'implementProjectType'");
    target.implementProjectType = finder.castView(view, R.id.implement_project_type, "field 'implementProjectType'");
    view = finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'");
    target.implementDescription = finder.castView(view, R.id.implement_description, "field 'implementDescription'");
    view = finder.findRequiredView(source, R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
    target.implementHasFollowingWork = finder.castView(view, R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
    view = finder.findRequiredView(source, R.id.implement_following_work_content, "field 'implementFollowingWorkContent'");
    target.implementFollowingWorkContent = finder.castView(view, R.id.implement_following_work_content, "field 'implementFollowingWorkContent'");
    view = finder.findRequiredView(source, R.id.implement_sign_in, "field 'implementSignIn'");
    target.implementSignIn = finder.castView(view, R.id.implement_sign_in, "field 'implementSignIn'");
    view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
    target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
    view = finder.findRequiredView(source, R.id.implement_service, "field 'implementService'");
    target.implementService = finder.castView(view, R.id.implement_service, "field 'implementService'");
    view = finder.findRequiredView(source, R.id.implement_sign_out, "field 'implementSignOut'");
    target.implementSignOut = finder.castView(view, R.id.implement_sign_out, "field 'implementSignOut'");
    // The caller keeps this unbinder for as long as the views are in use, because it is the only
    // object that can clear them again.
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder and
   * override clearFields to null extra fields.
   */
  protected InnerUnbinder<T> createInnerUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs, and the target field doubles as the
   * already-unbound marker once it is set to null.
   */
  protected static class InnerUnbinder<T extends ImplementEditActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails at once instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Every field assigned in bind must be nulled here, or that view stays referenced from the
     * activity after unbind.
     */
    protected void clearFields(T target) {
      target.implementBack = null;
      target.implementSave = null;
      target.implementSearch = null;
      target.implementContacts = null;
      target.implementType = null;
      target.implementMethod = null;
      target.implementStartAt = null;
      target.implementEndAt = null;
      target.implementProjectType = null;
      target.implementDescription = null;
      target.implementHasFollowingWork = null;
      target.implementFollowingWorkContent = null;
      target.implementSignIn = null;
      target.uploadPhoto = null;
      target.implementService = null;
      target.implementSignOut = null;
    }
  }
}
