/*
 * Binds the back, on and off image views of PunchRemindActivity by id and returns an unbinder that
 * nulls them. bind must run before the activity uses those fields, and unbind may run only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class PunchRemindActivity$$ViewBinder<T extends PunchRemindActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        InnerUnbinder<T> unbinder = createInnerUnbinder(target);
        // findRequiredView fails with the quoted description if an id is absent from the inflated
        // layout.
        target.ivBack = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'"));
        target.ivOn = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_on, "field 'ivOn'"), R.id.iv_on, "field 'ivOn'"));
        target.ivOff = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_off, "field 'ivOff'"), R.id.iv_off, "field 'ivOff'"));
        return unbinder;
    }

    /**
     * Subclasses can override this factory to supply an unbinder whose clearFields covers their
     * extra fields.
     */
    protected InnerUnbinder<T> createInnerUnbinder(T target)
    {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PunchRemindActivity> implements Unbinder
    {
        private T target;

        protected InnerUnbinder(T target)
        {
            this.target = target;
        }

        @Override
        public final void unbind()
        {
            // A second unbind throws because the first one cleared target; subclasses extend
            // clearFields rather than unbind, which is final.
            if (this.target == null)
                throw new IllegalStateException("Bindings already cleared.");
            clearFields(this.target);
            this.target = null;
        }

        protected void clearFields(T target)
        {
            target.ivBack = null;
            target.ivOn = null;
            target.ivOff = null;
        }
    }
}
