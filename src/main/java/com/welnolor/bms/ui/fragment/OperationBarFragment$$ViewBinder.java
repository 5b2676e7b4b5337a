/*
 * ButterKnife binder for OperationBarFragment: bind looks up the required operation_bar_recycler
 * view in the source and assigns it to the fragment's recyclerView field, and the returned
 * unbinder later sets that field back to null.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class OperationBarFragment$$ViewBinder<T extends OperationBarFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        // findRequiredView fails with the given field description if the layout lacks this id, so
        // a missing view stops binding instead of leaving the field null.
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.operation_bar_recycler, "field 'recyclerView'"), R.id.operation_bar_recycler, "field 'recyclerView'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OperationBarFragment> implements Unbinder {

        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call finds target already null and throws instead of clearing twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            clearFields(this.target);

            this.target = null;
        }

        protected void clearFields(T target) {
            target.recyclerView = null;

        }
    }
}
