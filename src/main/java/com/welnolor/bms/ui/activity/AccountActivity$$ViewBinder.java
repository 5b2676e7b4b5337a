/*
 * Binds AccountActivity's six view fields from a view tree and returns an Unbinder that clears
 * them again. bind first creates the unbinder, then looks up each id as a required view and casts
 * it to the field's type. If an id is missing or a view has the wrong type, bind fails. The
 * unbinder keeps the target until unbind, which nulls the same fields and drops the reference, so
 * a second unbind throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class AccountActivity$$ViewBinder<T extends AccountActivity> implements ViewBinder<T> {
    /**
     * Holds the bound activity until unbind is called. A null target marks the bindings as already
     * cleared.
     */
    protected static class InnerUnbinder<T extends AccountActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulls exactly the six fields that bind assigns. Keep both lists in step when a binding
         * is added or removed.
         */
        protected void clearFields(T target) {
            target.accountBack = null;
            target.pager2 = null;
            target.tvTitle = null;
            target.llTab = null;
            target.tvInner = null;
            target.tvSupplier = null;
        }

        @Override
        public final void unbind() {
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
        // The unbinder is created before any lookup. It only keeps the target reference, so it is
        // ready to clear fields as soon as bind returns.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.accountBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'accountBack'"), R.id.iv_back, "field 'accountBack'");
        target.pager2 = finder.castView(finder.findRequiredView(source, R.id.pager2, "field 'pager2'"), R.id.pager2, "field 'pager2'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.llTab = finder.castView(finder.findRequiredView(source, R.id.ll_tab, "field 'llTab'"), R.id.ll_tab, "field 'llTab'");
        target.tvInner = finder.castView(finder.findRequiredView(source, R.id.tv_inner, "field 'tvInner'"), R.id.tv_inner, "field 'tvInner'");
        target.tvSupplier = finder.castView(finder.findRequiredView(source, R.id.tv_supplier, "field 'tvSupplier'"), R.id.tv_supplier, "field 'tvSupplier'");
        return unbinder;
    }

    /**
     * Protected so that a subclass can return its own InnerUnbinder subtype.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
}
