/*
 * Binds eleven view fields of a PickUserListActivity to views found by resource id, and hands back
 * an unbinder that later nulls the same eleven fields. bind looks each view up through the given
 * Finder and source object, then casts it to the field's declared type. The returned InnerUnbinder
 * keeps the target until unbind is called. That call is one-shot: after it the target is dropped,
 * and a second call throws instead of clearing again.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.SideBar;

import org.apmem.tools.layouts.FlowLayout;

public class PickUserListActivity$$ViewBinder<T extends PickUserListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T t, Object obj) {
        // The unbinder is created before any lookup so it already holds the target. It is returned
        // only after all eleven fields have been assigned.
        InnerUnbinder<T> createUnbinder = createUnbinder(t);
        // findRequiredView reports a failure naming the quoted field when the id is absent from
        // the layout. castView then casts the view to the field's declared type, so a layout view
        // of another type fails here at bind time rather than at first use.
        t.sortListView = finder.castView(finder.findRequiredView(obj, R.id.country_lvcountry, "field 'sortListView'"), R.id.country_lvcountry, "field 'sortListView'");
        t.catalog = finder.castView(finder.findRequiredView(obj, R.id.catalog, "field 'catalog'"), R.id.catalog, "field 'catalog'");
        t.mSuspensionBar = finder.castView(finder.findRequiredView(obj, R.id.suspension_bar, "field 'mSuspensionBar'"), R.id.suspension_bar, "field 'mSuspensionBar'");
        t.sideBar = finder.castView(finder.findRequiredView(obj, R.id.sidebar, "field 'sideBar'"), R.id.sidebar, "field 'sideBar'");
        t.addMemberBack = finder.castView(finder.findRequiredView(obj, R.id.add_member_back, "field 'addMemberBack'"), R.id.add_member_back, "field 'addMemberBack'");
        t.addMemberSearch = finder.castView(finder.findRequiredView(obj, R.id.add_member_search, "field 'addMemberSearch'"), R.id.add_member_search, "field 'addMemberSearch'");
        t.addMemberCount = finder.castView(finder.findRequiredView(obj, R.id.add_member_count, "field 'addMemberCount'"), R.id.add_member_count, "field 'addMemberCount'");
        t.addMemberChooseCount = finder.castView(finder.findRequiredView(obj, R.id.add_member_choose_count, "field 'addMemberChooseCount'"), R.id.add_member_choose_count, "field 'addMemberChooseCount'");
        t.addMemberChooseTotal = finder.castView(finder.findRequiredView(obj, R.id.add_member_choose_total, "field 'addMemberChooseTotal'"), R.id.add_member_choose_total, "field 'addMemberChooseTotal'");
        t.addMemberSearchEdit = finder.castView(finder.findRequiredView(obj, R.id.add_member_search_edit, "field 'addMemberSearchEdit'"), R.id.add_member_search_edit, "field 'addMemberSearchEdit'");
        t.addMemberChooseFl = finder.castView(finder.findRequiredView(obj, R.id.add_member_choose_fl, "field 'addMemberChooseFl'"), R.id.add_member_choose_fl, "field 'addMemberChooseFl'");
        return createUnbinder;
    }

    /**
     * Protected factory, so a subclass binder can return its own InnerUnbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T t) {
        return new InnerUnbinder<>(t);
    }

    protected static class InnerUnbinder<T extends PickUserListActivity> implements Unbinder {
        /**
         * A null target marks bindings that were already cleared.
         */
        private T target;

        protected InnerUnbinder(T t) {
            this.target = t;
        }

        @Override
        public final void unbind() {
            // Makes unbind one-shot: a second call fails loudly instead of silently doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are nulled while the target reference is still held, and only then is the
            // reference dropped.
            clearFields(this.target);
            this.target = null;
        }

        /**
         * Nulls exactly the fields assigned in bind, so any field added there must also be added
         * here.
         */
        protected void clearFields(T t) {
            t.sortListView = null;
            t.catalog = null;
            t.mSuspensionBar = null;
            t.sideBar = null;
            t.addMemberBack = null;
            t.addMemberSearch = null;
            t.addMemberCount = null;
            t.addMemberChooseCount = null;
            t.addMemberChooseTotal = null;
            t.addMemberSearchEdit = null;
            t.addMemberChooseFl = null;
        }
    }
}
