/*
 * Binds the sixteen annotated views of ImplementCreatActivity and later releases them. bind looks
 * each view up by id in the given source through the Finder, casts it to the field's type and
 * assigns it, then returns the unbinder it made before the lookups. Calling unbind on that
 * unbinder nulls the same sixteen fields, and only the first call does so; a second call throws.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ImplementCreatActivity$$ViewBinder<T extends ImplementCreatActivity> implements ViewBinder<T> {
   @Override
   public Unbinder bind(Finder finder, T target, Object source) {
      // The unbinder is made before any lookup, so it exists even though a failed lookup ends bind
      // with an exception and it is never returned.
      ImplementCreatActivity$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
      // findRequiredView fails when no view with this id exists in the source. castView fails when
      // the view has the wrong type. The quoted field description is the text Butterknife puts in
      // either error, so a maintainer sees which field broke.
      target.implementBack = finder.castView(finder.findRequiredView(source, R.id.implement_back, "field 'implementBack'"), R.id.implement_back, "field 'implementBack'");
      target.implementSave = finder.castView(finder.findRequiredView(source, R.id.implement_save, "field 'implementSave'"), R.id.implement_save, "field 'implementSave'");
      target.implementSearch = finder.castView(finder.findRequiredView(source, R.id.implement_search, "field 'implementSearch'"), R.id.implement_search, "field 'implementSearch'");
      target.implementContacts = finder.castView(finder.findRequiredView(source, R.id.implement_contacts, "field 'implementContacts'"), R.id.implement_contacts, "field 'implementContacts'");
      target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field 'implementType'"), R.id.implement_type, "field 'implementType'");
      target.implementMethod = finder.castView(finder.findRequiredView(source, R.id.implement_method, "field 'implementMethod'"), R.id.implement_method, "field 'implementMethod'");
      target.implementStartAt = finder.castView(finder.findRequiredView(source, R.id.implement_start_at, "field 'implementStartAt'"), R.id.implement_start_at, "field 'implementStartAt'");
      target.implementEndAt = finder.castView(finder.findRequiredView(source, R.id.implement_end_at, "field 'implementEndAt'"), R.id.implement_end_at, "field 'implementEndAt'");
      target.implementProjectType = finder.castView(finder.findRequiredView(source, R.id.implement_project_type, "field 'implementProjectType'"), R.id.implement_project_type, "field 'implementProjectType'");
      target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
      target.implementHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.implement_has_following_work, "field 'implementHasFollowingWork'"), R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
      target.implementFollowingWorkContent = finder.castView(finder.findRequiredView(source, R.id.implement_following_work_content, "field 'implementFollowingWorkContent'"), R.id.implement_following_work_content, "field 'implementFollowingWorkContent'");
      target.implementSignIn = finder.castView(finder.findRequiredView(source, R.id.implement_sign_in, "field 'implementSignIn'"), R.id.implement_sign_in, "field 'implementSignIn'");
      target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
      target.implementService = finder.castView(finder.findRequiredView(source, R.id.implement_service, "field 'implementService'"), R.id.implement_service, "field 'implementService'");
      target.implementSignOut = finder.castView(finder.findRequiredView(source, R.id.implement_sign_out, "field 'implementSignOut'"), R.id.implement_sign_out, "field 'implementSignOut'");
      return unbinder;
   }

   /**
    * Protected so a subclass binder can supply its own InnerUnbinder subclass, for example one
    * whose clearFields also nulls extra fields.
    */
   protected ImplementCreatActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
      return new ImplementCreatActivity$$ViewBinder.InnerUnbinder(target);
   }

   /**
    * Keeps the activity only until unbind runs. After that the reference is null, so the unbinder
    * no longer holds the activity's views alive.
    */
   protected static class InnerUnbinder<T extends ImplementCreatActivity> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
            this.target = (T)target;
      }

      @Override
      public final void unbind() {
         // A null target means unbind has already run. A repeated call fails loudly instead of
         // doing nothing.
         if(this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            // Fields are cleared before the reference is dropped, because clearFields needs the
            // target to reach them.
            this.clearFields(this.target);
            this.target = null;
         }
      }

      /**
       * This must null every field that bind assigns. Adding a binding above means adding the
       * matching line here, or the new view stays referenced after unbind.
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
