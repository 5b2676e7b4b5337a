/*
 * Connects the member-picker activity's view fields to the views in its layout, and later detaches
 * them. bind looks up each of thirteen required views by resource id through the given Finder,
 * casts it to the field's declared type and stores it on the target. It then returns an
 * InnerUnbinder that holds the target. Calling unbind on that object nulls the same thirteen
 * fields and drops the target, so each bind can be undone only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.SideBar;

public class TaskGroupMemberAddActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.TaskGroupMemberAddActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that it captures the same target whose
        // fields are assigned below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup-and-cast pair follows the same pattern: findRequiredView fails when the id
        // is absent from source, and the quoted text only names the field in the error raised when
        // a view is missing or of the wrong type.
        view = finder.findRequiredView(source, R.id.country_lvcountry, "field 'sortListView'");
        target.sortListView = finder.castView(view, R.id.country_lvcountry, "field 'sortListView'");
        view = finder.findRequiredView(source, R.id.catalog, "field 'catalog'");
        target.catalog = finder.castView(view, R.id.catalog, "field 'catalog'");
        view = finder.findRequiredView(source, R.id.suspension_bar, "field 'mSuspensionBar'");
        target.mSuspensionBar = finder.castView(view, R.id.suspension_bar, "field 'mSuspensionBar'");
        view = finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sidebar, "field 'sideBar'");
        view = finder.findRequiredView(source, R.id.add_member_back, "field 'addMemberBack'");
        target.addMemberBack = finder.castView(view, R.id.add_member_back, "field 'addMemberBack'");
        view = finder.findRequiredView(source, R.id.add_member_search, "field 'addMemberSearch'");
        target.addMemberSearch = finder.castView(view, R.id.add_member_search, "field 'addMemberSearch'");
        view = finder.findRequiredView(source, R.id.item_member_choose, "field 'itemMemberChoose'");
        target.itemMemberChoose = finder.castView(view, R.id.item_member_choose, "field 'itemMemberChoose'");
        view = finder.findRequiredView(source, R.id.item_member_name, "field 'itemMemberName'");
        target.itemMemberName = finder.castView(view, R.id.item_member_name, "field 'itemMemberName'");
        view = finder.findRequiredView(source, R.id.add_member_choose, "field 'addMemberChooseAll'");
        target.addMemberChooseAll = finder.castView(view, R.id.add_member_choose, "field 'addMemberChooseAll'");
        view = finder.findRequiredView(source, R.id.add_member_count, "field 'addMemberCount'");
        target.addMemberCount = finder.castView(view, R.id.add_member_count, "field 'addMemberCount'");
        view = finder.findRequiredView(source, R.id.add_member_choose_count, "field 'addMemberChooseCount'");
        target.addMemberChooseCount = finder.castView(view, R.id.add_member_choose_count, "field 'addMemberChooseCount'");
        view = finder.findRequiredView(source, R.id.add_member_choose_total, "field 'addMemberChooseTotal'");
        target.addMemberChooseTotal = finder.castView(view, R.id.add_member_choose_total, "field 'addMemberChooseTotal'");
        view = finder.findRequiredView(source, R.id.add_member_search_edit, "field 'addMemberSearchEdit'");
        target.addMemberSearchEdit = finder.castView(view, R.id.add_member_search_edit, "field 'addMemberSearchEdit'");
        return unbinder;
    }

    /**
     * The unbinder is built through this protected method so that a subclass binder can return its
     * own InnerUnbinder subclass that clears additional fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound activity until unbind, so that the fields can be cleared without keeping a
     * reference after teardown.
     */
    protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.TaskGroupMemberAddActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // The target is nulled at the end of every successful unbind, so a second call always
            // lands here and throws instead of clearing fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindViews(target);

            this.target = null;
        }

        /**
         * This must name the same fields that bind assigns; a field left out here keeps its view
         * referenced after unbind.
         */
        protected void unbindViews(T target) {
            target.sortListView = null;
            target.catalog = null;
            target.mSuspensionBar = null;
            target.sideBar = null;
            target.addMemberBack = null;
            target.addMemberSearch = null;
            target.itemMemberChoose = null;
            target.itemMemberName = null;
            target.addMemberChooseAll = null;
            target.addMemberCount = null;
            target.addMemberChooseCount = null;
            target.addMemberChooseTotal = null;
            target.addMemberSearchEdit = null;
        }
    }
}
