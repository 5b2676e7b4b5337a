/*
 * Binds the two views of the service list screen to its fields after the base list binder has
 * bound its own, and nulls them again on unbind. bind gets its unbinder from the parent binder,
 * which builds it through createUnbinder, so the cast to this InnerUnbinder holds.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class ImplementServiceActivity$$ViewBinder<T extends ImplementServiceActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        View view;
        // Both views are looked up as optional by id in the source; the quoted field name is the
        // description Butter Knife uses in lookup or cast error messages.
        view = (View) finder.findOptionalView(source, R.id.implement_service_back, "field 'implementServiceBack'");
        finder.castView(view, R.id.implement_service_back, "field 'implementServiceBack'");
        target.implementServiceBack = (ImageText) view;
        view = (View) finder.findOptionalView(source, R.id.implement_service_functionbar, "field 'implementServiceFunctionbar'");
        finder.castView(view, R.id.implement_service_functionbar, "field 'implementServiceFunctionbar'");
        target.implementServiceFunctionbar = (FunctionBar) view;
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ImplementServiceActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // The parent's fields are cleared first, then this screen's two views, so unbinding
            // drops every view reference that bind set.
            super.clearFields(target);
            target.implementServiceBack = null;
            target.implementServiceFunctionbar = null;
        }
    }
}
