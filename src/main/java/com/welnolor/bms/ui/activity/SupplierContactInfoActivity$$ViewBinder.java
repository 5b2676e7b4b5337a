/*
 * Binds each view field of a SupplierContactInfoActivity to its view by resource id, and later
 * releases those fields. bind looks up every view through the Finder, requires it to be present,
 * casts it to the field's type and assigns it. It then returns an InnerUnbinder that keeps the
 * activity. Calling unbind on that object sets the same eighteen fields back to null, and it works
 * only once.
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
import com.welnolor.bms.ui.custom.TitleTextImage;

/**
 * T is bounded by SupplierContactInfoActivity so bind can assign directly to that activity's
 * package-visible view fields.
 */
public class SupplierContactInfoActivity$$ViewBinder<T extends SupplierContactInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, but it is returned only after every field is
        // assigned, so a failing lookup leaves the caller with no unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is absent instead of yielding null; the quoted
        // description names the field in that failure, and castView uses it the same way when the
        // view's type does not match.
        target.accountBack = finder.castView(finder.findRequiredView(source, R.id.account_back, "field \'accountBack\'"), R.id.account_back, "field \'accountBack\'");
        target.itemHead = finder.castView(finder.findRequiredView(source, R.id.item_head, "field \'itemHead\'"), R.id.item_head, "field \'itemHead\'");
        target.accountName = finder.castView(finder.findRequiredView(source, R.id.account_name, "field \'accountName\'"), R.id.account_name, "field \'accountName\'");
        target.ivPhone = finder.castView(finder.findRequiredView(source, R.id.iv_phone, "field \'ivPhone\'"), R.id.iv_phone, "field \'ivPhone\'");
        target.ivMoblePhone = finder.castView(finder.findRequiredView(source, R.id.iv_moble_phone, "field \'ivMoblePhone\'"), R.id.iv_moble_phone, "field \'ivMoblePhone\'");
        target.ivEmail = finder.castView(finder.findRequiredView(source, R.id.iv_email, "field \'ivEmail\'"), R.id.iv_email, "field \'ivEmail\'");
        target.accountPhone = finder.castView(finder.findRequiredView(source, R.id.account_phone, "field \'accountPhone\'"), R.id.account_phone, "field \'accountPhone\'");
        target.ttiSupplier = finder.castView(finder.findRequiredView(source, R.id.tti_supplier, "field \'ttiSupplier\'"), R.id.tti_supplier, "field \'ttiSupplier\'");
        target.accountMoblePhone = finder.castView(finder.findRequiredView(source, R.id.account_moble_phone, "field \'accountMoblePhone\'"), R.id.account_moble_phone, "field \'accountMoblePhone\'");
        target.accountEmail = finder.castView(finder.findRequiredView(source, R.id.account_email, "field \'accountEmail\'"), R.id.account_email, "field \'accountEmail\'");
        target.accountSex = finder.castView(finder.findRequiredView(source, R.id.account_sex, "field \'accountSex\'"), R.id.account_sex, "field \'accountSex\'");
        target.ttiDepartment = finder.castView(finder.findRequiredView(source, R.id.tti_department, "field \'ttiDepartment\'"), R.id.tti_department, "field \'ttiDepartment\'");
        target.ttiPosition = finder.castView(finder.findRequiredView(source, R.id.tti_position, "field \'ttiPosition\'"), R.id.tti_position, "field \'ttiPosition\'");
        target.ttiCreator = finder.castView(finder.findRequiredView(source, R.id.tti_creator, "field \'ttiCreator\'"), R.id.tti_creator, "field \'ttiCreator\'");
        target.ttiRemark = finder.castView(finder.findRequiredView(source, R.id.tti_remark, "field \'ttiRemark\'"), R.id.tti_remark, "field \'ttiRemark\'");
        target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field \'tvPhone\'"), R.id.tv_phone, "field \'tvPhone\'");
        target.tvMoblePhone = finder.castView(finder.findRequiredView(source, R.id.tv_moble_phone, "field \'tvMoblePhone\'"), R.id.tv_moble_phone, "field \'tvMoblePhone\'");
        target.tvEmail = finder.castView(finder.findRequiredView(source, R.id.tv_email, "field \'tvEmail\'"), R.id.tv_email, "field \'tvEmail\'");
        // The caller must keep this unbinder and call unbind once when the views go away, or the
        // fields keep referencing them.
        return unbinder;
    }

    /**
     * Protected so a subclass can supply its own InnerUnbinder, for example one that also clears
     * extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity until unbind, which is the only place the reference is dropped.
     */
    protected static class InnerUnbinder<T extends SupplierContactInfoActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The reference is read into a local so the clear and the null check act on the same
            // object.
            T target = this.target;
            // A null target means unbind already ran, so a repeated call fails loudly instead of
            // silently doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(target);
                // Nulled after clearing, so this object no longer holds the activity and any later
                // unbind hits the exception above.
                this.target = null;
            }
        }

        /**
         * Must list exactly the fields bind assigns: a field bound there but not cleared here
         * stays attached to its view after unbind.
         */
        protected void clearFields(T target) {
            target.accountBack = null;
            target.itemHead = null;
            target.accountName = null;
            target.ivPhone = null;
            target.ivMoblePhone = null;
            target.ivEmail = null;
            target.accountPhone = null;
            target.ttiSupplier = null;
            target.accountMoblePhone = null;
            target.accountEmail = null;
            target.accountSex = null;
            target.ttiDepartment = null;
            target.ttiPosition = null;
            target.ttiCreator = null;
            target.ttiRemark = null;
            target.tvPhone = null;
            target.tvMoblePhone = null;
            target.tvEmail = null;
        }
    }
}
