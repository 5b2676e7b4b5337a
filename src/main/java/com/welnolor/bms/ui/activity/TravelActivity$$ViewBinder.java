/*
 * Binds the five view fields of TravelActivity from a view source and returns an unbinder that
 * nulls them again. bind creates the unbinder first through the overridable createUnbinder, then
 * looks up and casts each required view by id. A missing id makes findRequiredView throw before
 * the later fields are set.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.CommonTabLayout;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class TravelActivity$$ViewBinder<T extends TravelActivity> implements ViewBinder<T> {

    protected static class InnerUnbinder<T extends TravelActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call finds target already null and throws, so each unbinder clears
            // its fields only once.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(this.target);
            this.target = null;
        }

        protected void clearViews(T t) {
            t.itBack = null;
            t.ivAdd = null;
            t.tabs = null;
            t.pager = null;
            t.tvTitle = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, T t, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(t);
        t.itBack = finder.castView(finder.findRequiredView(source, R.id.it_back, "field 'itBack'"), R.id.it_back, "field 'itBack'");
        t.ivAdd = finder.castView(finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'"), R.id.iv_add, "field 'ivAdd'");
        t.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        t.pager = finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'");
        t.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        return unbinder;
    }

    /**
     * Subclass binders override this hook to return their own unbinder type, and bind returns
     * whatever it gives.
     */
    protected InnerUnbinder<T> createUnbinder(T t) {
        return new InnerUnbinder<>(t);
    }
}
