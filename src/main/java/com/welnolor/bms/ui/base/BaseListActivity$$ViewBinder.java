/*
 * ButterKnife binder for BaseListActivity that looks up three required views by id and assigns
 * them to the target's fields. The unbinder it returns nulls those same fields and refuses a
 * second unbind. Subclass binders can override createUnbinder to supply an unbinder that clears
 * more fields.
 */
package com.welnolor.bms.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.bms.ui.view.LoadingFrameView;

public class BaseListActivity$$ViewBinder <T extends BaseListActivity> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView does not return null, so each layout used here must contain all three
        // ids.
        view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
        target.loadingFv = finder.castView(view, R.id.loading_fv,
                "field 'loadingFv'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView,
                "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view,
                R.id.refresh_view, "field 'refreshView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<>(target);
    }

    public static class InnerUnbinder<T extends BaseListActivity> implements Unbinder
    {
        private T target;

        protected InnerUnbinder(T api)
        {
            this.target = api;
        }

        @Override
        public final void unbind()
        {
            if (target == null)
            {
                // A second unbind fails instead of silently clearing already-cleared fields.
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            // Dropping the target is what makes a repeated unbind throw.
            target = null;
        }

        protected void unbindViews(T target)
        {
            target.loadingFv = null;
            target.recyclerView = null;
            target.refreshView = null;
        }
    }
}
