/*
 * Binds the views of the case list layout onto a CaseListFragment after the base list binder has
 * bound its own fields. The returned unbinder clears those same fields when the views go away.
 * Each lookup is a required one, so the layout must contain every listed id.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseListFragment$$ViewBinder;

public class CaseListFragment$$ViewBinder<T extends CaseListFragment> extends BaseListFragment$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The base binder runs first and builds the unbinder through createUnbinder, so the result
        // is the subclass type defined below and the cast holds.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        View view;
        // Each view is found as required and then cast to the declared field type; the quoted
        // field name is only used in the message if either step fails.
        view = finder.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
        target.llFilter = finder.castView(view, R.id.ll_filter, "field 'llFilter'");
        view = finder.findRequiredView(source, R.id.tv_filter, "field 'tvFilter'");
        target.tvFilter = finder.castView(view, R.id.tv_filter, "field 'tvFilter'");
        view = finder.findRequiredView(source, R.id.iv_filter, "field 'ivFilter'");
        target.ivFilter = finder.castView(view, R.id.iv_filter, "field 'ivFilter'");
        view = finder.findRequiredView(source, R.id.ll_sort, "field 'llSort'");
        target.llSort = finder.castView(view, R.id.ll_sort, "field 'llSort'");
        view = finder.findRequiredView(source, R.id.tv_sort, "field 'tvSort'");
        target.tvSort = finder.castView(view, R.id.tv_sort, "field 'tvSort'");
        view = finder.findRequiredView(source, R.id.iv_sort, "field 'ivSort'");
        target.ivSort = finder.castView(view, R.id.iv_sort, "field 'ivSort'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CaseListFragment>
            extends BaseListFragment$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbindViews(T target) {
            // The base fields are cleared first, then every view field bound above is set to null,
            // so the fragment keeps no views once unbound.
            super.unbindViews(target);
            target.llFilter = null;
            target.tvFilter = null;
            target.ivFilter = null;
            target.llSort = null;
            target.tvSort = null;
            target.ivSort = null;
            target.recyclerView = null;
        }
    }
}
