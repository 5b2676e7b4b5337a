/*
 * Connects each view field of the implement info fragment to the view with the matching id in an
 * inflated layout, and clears those fields again later. bind looks up twenty views through the
 * ButterKnife finder and assigns them straight into the fragment's package-private fields. It then
 * returns an InnerUnbinder that holds the fragment. Calling unbind on that object nulls the same
 * twenty fields and drops its reference, so a second unbind call fails. createUnbinder and
 * unbindFields are protected, so a subclass can supply its own unbinder or clear extra fields.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ReinmbursementDetailView;
import com.welnolor.bms.ui.custom.SignInView2;
import com.welnolor.bms.ui.custom.TextLinearlayout;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

/**
 * The type bound lets the code write the fragment's fields directly, which only compiles because
 * this binder sits in the same package as those package-private fields.
 */
public class ImplementInfoFragment$$ViewBinder<T extends ImplementInfoFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, but it is only handed back if every lookup
        // below succeeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws, naming the quoted field, when the id is absent from source, so
        // a layout missing any of these ids stops binding instead of leaving that field null.
        // castView then converts the found View to the field's declared type: TextTextImage here,
        // FrameLayout for implementOperation, SignInView2 for the sign-in views.
        target.implementContacts = finder.castView(finder.findRequiredView(source, R.id.implement_contacts, "field 'implementContacts'"), R.id.implement_contacts, "field 'implementContacts'");
        target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field 'implementType'"), R.id.implement_type, "field 'implementType'");
        target.implementMethod = finder.castView(finder.findRequiredView(source, R.id.implement_method, "field 'implementMethod'"), R.id.implement_method, "field 'implementMethod'");
        target.implementDate = finder.castView(finder.findRequiredView(source, R.id.implement_date, "field 'implementDate'"), R.id.implement_date, "field 'implementDate'");
        target.implementStartAt = finder.castView(finder.findRequiredView(source, R.id.implement_start_at, "field 'implementStartAt'"), R.id.implement_start_at, "field 'implementStartAt'");
        target.implementEndAt = finder.castView(finder.findRequiredView(source, R.id.implement_end_at, "field 'implementEndAt'"), R.id.implement_end_at, "field 'implementEndAt'");
        target.implementProjectType = finder.castView(finder.findRequiredView(source, R.id.implement_project_type, "field 'implementProjectType'"), R.id.implement_project_type, "field 'implementProjectType'");
        target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
        target.implementHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.implement_has_following_work, "field 'implementHasFollowingWork'"), R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
        target.implementFollowingWorkContent = finder.castView(finder.findRequiredView(source, R.id.implement_following_work_content, "field 'implementFollowingWorkContent'"), R.id.implement_following_work_content, "field 'implementFollowingWorkContent'");
        target.implementCreatBy = finder.castView(finder.findRequiredView(source, R.id.implement_creat_by, "field 'implementCreatBy'"), R.id.implement_creat_by, "field 'implementCreatBy'");
        target.implementCreatAt = finder.castView(finder.findRequiredView(source, R.id.implement_creat_at, "field 'implementCreatAt'"), R.id.implement_creat_at, "field 'implementCreatAt'");
        target.implementOperation = finder.castView(finder.findRequiredView(source, R.id.implement_operation, "field 'implementOperation'"), R.id.implement_operation, "field 'implementOperation'");
        target.implementClientName = finder.castView(finder.findRequiredView(source, R.id.implement_client_name, "field 'implementClientName'"), R.id.implement_client_name, "field 'implementClientName'");
        target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
        target.implementSignIn = finder.castView(finder.findRequiredView(source, R.id.implement_sign_in, "field 'implementSignIn'"), R.id.implement_sign_in, "field 'implementSignIn'");
        target.implementService = finder.castView(finder.findRequiredView(source, R.id.implement_service, "field 'implementService'"), R.id.implement_service, "field 'implementService'");
        target.implementSignOut = finder.castView(finder.findRequiredView(source, R.id.implement_sign_out, "field 'implementSignOut'"), R.id.implement_sign_out, "field 'implementSignOut'");
        target.tllDoc = finder.castView(finder.findRequiredView(source, R.id.tll_doc, "field 'tllDoc'"), R.id.tll_doc, "field 'tllDoc'");
        target.rdv = finder.castView(finder.findRequiredView(source, R.id.rdv, "field 'rdv'"), R.id.rdv, "field 'rdv'");
        return unbinder;
    }

    /**
     * bind always routes through this hook, so a subclass can override it and return an
     * InnerUnbinder subtype whose unbindFields also clears that subclass's own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound fragment between bind and unbind; a null target is how the unbinder knows
     * bindings were already cleared.
     */
    protected static class InnerUnbinder<T extends ImplementInfoFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran once, so a repeated call throws
            // IllegalStateException instead of silently doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // The fields are cleared before the reference is dropped, because unbindFields
                // needs the target. Nulling it afterwards also means this unbinder no longer keeps
                // the fragment reachable.
                unbindFields(target);
                target = null;
            }
        }

        /**
         * 清空目标中绑定的控件
         *
         * @param target
         */
        protected void unbindFields(T target) {
            // This must name exactly the fields that bind assigns. A field added to bind but not
            // here would keep pointing at its old view after unbind.
            target.implementContacts = null;
            target.implementType = null;
            target.implementMethod = null;
            target.implementDate = null;
            target.implementStartAt = null;
            target.implementEndAt = null;
            target.implementProjectType = null;
            target.implementDescription = null;
            target.implementHasFollowingWork = null;
            target.implementFollowingWorkContent = null;
            target.implementCreatBy = null;
            target.implementCreatAt = null;
            target.implementOperation = null;
            target.implementClientName = null;
            target.uploadPhoto = null;
            target.implementSignIn = null;
            target.implementService = null;
            target.implementSignOut = null;
            target.tllDoc = null;
            target.rdv = null;
        }
    }
}
