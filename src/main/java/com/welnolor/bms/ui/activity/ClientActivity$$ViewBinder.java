/*
 * Extends the list activity's generated binder with ClientActivity's own views: the back control,
 * the function bar and the new-client button. The new-client button is both a field and a
 * debounced click source that forwards to onViewClicked. Its InnerUnbinder adds the button
 * reference so unbinding can detach that listener after the base class clears its own bindings.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseListActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class ClientActivity$$ViewBinder<T extends ClientActivity> extends BaseListActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, final Object source) {
        // The result is cast to this class's InnerUnbinder, the type createUnbinder below returns,
        // so that newButton can be stored on it.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        target.clientBack = finder.castView(finder.findRequiredView(source, R.id.client_back, "field 'clientBack'"), R.id.client_back, "field 'clientBack'");
        // One lookup serves both the clientNew field and the click listener, so the same view is
        // both cast into the field and kept on the unbinder.
        View newView = finder.findRequiredView(source, R.id.client_new, "field 'clientNew' and method 'onViewClicked'");
        target.clientNew = finder.castView(newView, R.id.client_new, "field 'clientNew'");
        unbinder.newButton = newView;
        unbinder.newButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.onViewClicked(v);
            }
        });
        target.clientFunctionBar = finder.castView(finder.findRequiredView(source, R.id.client_functionbar, "field 'clientFunctionBar'"), R.id.client_functionbar, "field 'clientFunctionBar'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(final T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ClientActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
        View newButton;

        protected InnerUnbinder(final T target) {
            super(target);
        }

        @Override
        protected void unbindViews(final T activity) {
            // Base views are cleared first, then this class's fields and the new button's
            // listener.
            super.unbindViews(activity);
            activity.clientBack = null;
            newButton.setOnClickListener((View.OnClickListener) null);
            activity.clientNew = null;
            activity.clientFunctionBar = null;
        }
    }
}
