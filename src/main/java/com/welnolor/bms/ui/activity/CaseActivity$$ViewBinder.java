/*
 * Binds CaseActivity's six view fields from a view source and returns an unbinder that clears them
 * again. bind looks up each required id through the Finder, casts the view to the field's declared
 * type and assigns it to the target. createUnbinder supplies the unbinder before any field is set.
 * The unbinder holds the target until unbind, which nulls every bound field and then drops its own
 * reference.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class CaseActivity$$ViewBinder<T extends CaseActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so that a subclass overriding createUnbinder can supply its own unbinder;
        // the target it keeps is what unbind later clears.
        CaseActivity$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView fails with the quoted field description if the id is absent from the
        // source, and castView fails if the view is not of the declared type.
        target.caseBack = (ImageText)((ImageText)finder.castView(finder.findRequiredView(source, R.id.case_back, "field 'caseBack'"), R.id.case_back, "field 'caseBack'"));
        target.caseNew = (ImageView)((ImageView)finder.castView(finder.findRequiredView(source, R.id.case_new, "field 'caseNew'"), R.id.case_new, "field 'caseNew'"));
        target.caseTitle = (TextView)((TextView)finder.castView(finder.findRequiredView(source, R.id.case_title, "field 'caseTitle'"), R.id.case_title, "field 'caseTitle'"));
        target.tabs = (SlidingTabLayout)((SlidingTabLayout)finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'"));
        target.pager = (ViewPager)((ViewPager)finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'"));
        target.caseSearch = (ImageView)((ImageView)finder.castView(finder.findRequiredView(source, R.id.case_search, "field 'caseSearch'"), R.id.case_search, "field 'caseSearch'"));
        return unbinder;
    }

    protected CaseActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new CaseActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CaseActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already been used, so a second unbind
            // throws instead of clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the six fields that bind assigned, releasing the activity's references to
         * its views.
         */
        protected void clearFields(T target) {
            target.caseBack = null;
            target.caseNew = null;
            target.caseTitle = null;
            target.tabs = null;
            target.pager = null;
            target.caseSearch = null;
        }
    }
}
