/*
 * Binds AccountInfoActivity's eighteen view fields (back button, avatar, name, contact icons and
 * labels, and detail rows) from a view tree. It returns an Unbinder that nulls the same fields
 * later. bind creates the unbinder first, then resolves each id in turn with findRequiredView and
 * castView. Any id that is absent, or that maps to a view of another type, makes bind fail. unbind
 * may be called only once: it clears the fields, drops the target, and throws
 * IllegalStateException on any later call.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextImage;

public class AccountInfoActivity$$ViewBinder<T extends AccountInfoActivity> implements ViewBinder<T> {
    /**
     * Keeps the activity so that unbind can clear its fields. After unbind the target is null, and
     * that null drives the exception on a repeated call.
     */
    protected static class InnerUnbinder<T extends AccountInfoActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clears all eighteen fields set in bind, so the activity no longer references views from
         * its old layout. This list must match the assignments in bind.
         */
        protected void clearFields(T target) {
            target.accountBack = null;
            target.itemHead = null;
            target.accountName = null;
            target.ivPhone = null;
            target.ivMoblePhone = null;
            target.ivEmail = null;
            target.accountPhone = null;
            target.accountMoblePhone = null;
            target.accountEmail = null;
            target.accountSex = null;
            target.accountBirthday = null;
            target.accountNativePlace = null;
            target.accountSchool = null;
            target.accountSpecialty = null;
            target.accountEducation = null;
            target.tvPhone = null;
            target.tvMoblePhone = null;
            target.tvEmail = null;
        }

        @Override
        public final void unbind() {
            // The target is read once and the field is nulled only after clearFields has run.
            // unbind is final, while clearFields stays overridable for subclasses that bind more
            // fields.
            T t = this.target;
            if (t != null) {
                clearFields(t);
                this.target = null;
                return;
            }
            throw new IllegalStateException("Bindings already cleared.");
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder exists before the lookups, though it is handed back only if all eighteen
        // succeed.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is not under source, and castView fails when the view
        // is not the field's declared type. The quoted description names the field in either
        // error. Here account_back must be a LinearLayout.
        target.accountBack = finder.castView(finder.findRequiredView(source, R.id.account_back, "field 'accountBack'"), R.id.account_back, "field 'accountBack'");
        target.itemHead = finder.castView(finder.findRequiredView(source, R.id.item_head, "field 'itemHead'"), R.id.item_head, "field 'itemHead'");
        target.accountName = finder.castView(finder.findRequiredView(source, R.id.account_name, "field 'accountName'"), R.id.account_name, "field 'accountName'");
        // These three icon ids are the ones the activity enables or disables depending on whether
        // each contact value is empty.
        target.ivPhone = finder.castView(finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'"), R.id.iv_phone, "field 'ivPhone'");
        target.ivMoblePhone = finder.castView(finder.findRequiredView(source, R.id.iv_moble_phone, "field 'ivMoblePhone'"), R.id.iv_moble_phone, "field 'ivMoblePhone'");
        target.ivEmail = finder.castView(finder.findRequiredView(source, R.id.iv_email, "field 'ivEmail'"), R.id.iv_email, "field 'ivEmail'");
        target.accountPhone = finder.castView(finder.findRequiredView(source, R.id.account_phone, "field 'accountPhone'"), R.id.account_phone, "field 'accountPhone'");
        target.accountMoblePhone = finder.castView(finder.findRequiredView(source, R.id.account_moble_phone, "field 'accountMoblePhone'"), R.id.account_moble_phone, "field 'accountMoblePhone'");
        target.accountEmail = finder.castView(finder.findRequiredView(source, R.id.account_email, "field 'accountEmail'"), R.id.account_email, "field 'accountEmail'");
        target.accountSex = finder.castView(finder.findRequiredView(source, R.id.account_sex, "field 'accountSex'"), R.id.account_sex, "field 'accountSex'");
        target.accountBirthday = finder.castView(finder.findRequiredView(source, R.id.account_birthday, "field 'accountBirthday'"), R.id.account_birthday, "field 'accountBirthday'");
        target.accountNativePlace = finder.castView(finder.findRequiredView(source, R.id.account_native_place, "field 'accountNativePlace'"), R.id.account_native_place, "field 'accountNativePlace'");
        target.accountSchool = finder.castView(finder.findRequiredView(source, R.id.account_school, "field 'accountSchool'"), R.id.account_school, "field 'accountSchool'");
        target.accountSpecialty = finder.castView(finder.findRequiredView(source, R.id.account_specialty, "field 'accountSpecialty'"), R.id.account_specialty, "field 'accountSpecialty'");
        target.accountEducation = finder.castView(finder.findRequiredView(source, R.id.account_education, "field 'accountEducation'"), R.id.account_education, "field 'accountEducation'");
        // These labels are recolored together with their icons when a contact value is present or
        // absent.
        target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.tvMoblePhone = finder.castView(finder.findRequiredView(source, R.id.tv_moble_phone, "field 'tvMoblePhone'"), R.id.tv_moble_phone, "field 'tvMoblePhone'");
        target.tvEmail = finder.castView(finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'"), R.id.tv_email, "field 'tvEmail'");
        return unbinder;
    }

    /**
     * Protected factory that a subclass can override to supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
}
