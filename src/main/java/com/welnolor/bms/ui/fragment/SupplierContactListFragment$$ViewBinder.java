/*
 * Wires the six view fields of SupplierContactListFragment to views in its layout and later clears
 * them. bind looks each id up as a required view, casts it to the field's type and assigns it. It
 * then returns an InnerUnbinder that holds the fragment. Calling unbind on that nulls the same six
 * fields and drops the fragment, so a second unbind throws.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.SideBar;
import com.welnolor.bms.ui.view.LoadingFrameView;

public class SupplierContactListFragment$$ViewBinder<T extends SupplierContactListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before the lookups. The description string passed with each id
        // names the field when that view cannot be found.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        target.sortListView = finder.castView(finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'"), R.id.country_lvcountry, "field 'sortListView'");
        target.catalog = finder.castView(finder.findRequiredView(source, R.id.catalog, "field 'catalog'"), R.id.catalog, "field 'catalog'");
        target.mSuspensionBar = finder.castView(finder.findRequiredView(source, R.id.suspension_bar, "field 'mSuspensionBar'"), R.id.suspension_bar, "field 'mSuspensionBar'");
        target.sideBar = finder.castView(finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'"), R.id.sidebar, "field 'sideBar'");
        target.accountFunctionbar = finder.castView(finder.findRequiredView(source, R.id.account_functionbar, "field 'accountFunctionbar'"), R.id.account_functionbar, "field 'accountFunctionbar'");
        target.loadingFv = finder.castView(finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'"), R.id.loading_fv, "field 'loadingFv'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own unbinder, for example one whose
     * clearFields also nulls extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SupplierContactListFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target works as the bound flag. It is non-null until the first unbind and null
            // afterwards.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(this.target);
            this.target = null;
        }

        /**
         * Must list the same fields that bind assigns, or a field left out keeps its view after
         * unbind.
         */
        protected void clearFields(T target) {
            target.sortListView = null;
            target.catalog = null;
            target.mSuspensionBar = null;
            target.sideBar = null;
            target.accountFunctionbar = null;
            target.loadingFv = null;
        }
    }
}
