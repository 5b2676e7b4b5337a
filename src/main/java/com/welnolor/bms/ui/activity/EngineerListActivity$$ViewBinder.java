/*
 * Connects EngineerListActivity's nine view fields to the views in its layout through ButterKnife.
 * bind looks up each id in the source, casts the view to the field's type and stores it. It then
 * returns an InnerUnbinder that later nulls the same fields. bind must run before the activity
 * touches those fields, and unbind may run only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class EngineerListActivity$$ViewBinder<T extends EngineerListActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first but only holds the target; it is returned after every
        // field has been set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field description when the layout lacks the id,
        // so a missing view stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
        target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
        view = finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'");
        target.rlSearch = finder.castView(view, R.id.rl_search, "field 'rlSearch'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.suspension_bar, "field 'suspensionBar'");
        target.suspensionBar = finder.castView(view, R.id.suspension_bar, "field 'suspensionBar'");
        view = finder.findRequiredView(source, R.id.tv_catalog, "field 'tvCatalog'");
        target.tvCatalog = finder.castView(view, R.id.tv_catalog, "field 'tvCatalog'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.btn_total, "field 'btnTotal'");
        target.btnTotal = finder.castView(view, R.id.btn_total, "field 'btnTotal'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sidebar'");
        target.sidebar = finder.castView(view, R.id.sidebar, "field 'sidebar'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own InnerUnbinder subclass.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends EngineerListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: it is nulled after clearing, so a second unbind
            // call throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Nulls exactly the fields that bind assigned, which drops the activity's references to
         * its views.
         */
        protected void clearFields(T target) {
            target.itBack = null;
            target.rlSearch = null;
            target.etSearch = null;
            target.suspensionBar = null;
            target.tvCatalog = null;
            target.tvCount = null;
            target.btnTotal = null;
            target.sidebar = null;
            target.rv = null;
        }
    }
}
