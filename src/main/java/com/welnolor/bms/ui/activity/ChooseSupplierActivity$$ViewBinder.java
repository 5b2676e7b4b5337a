/*
 * Connects the four fields of a ChooseSupplierActivity (back button, loading frame, search box and
 * list) to their views by id, and clears them again on unbind. bind casts each required view found
 * in the source to the field's type and returns an unbinder that holds the target. unbind nulls
 * every field and forgets the target, and a second unbind throws IllegalStateException because the
 * target is already null.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.view.LoadingFrameView;

public class ChooseSupplierActivity$$ViewBinder<T extends ChooseSupplierActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
        target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
        view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
        target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");
        return unbinder;
    }

    /**
     * Protected so a subclass can supply an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ChooseSupplierActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Every field set in bind must be nulled here, or the activity keeps holding that view
         * after unbind.
         */
        protected void unbindViews(T target) {
            target.itBack = null;
            target.loadingFv = null;
            target.etSearch = null;
            target.rv = null;
        }
    }
}
