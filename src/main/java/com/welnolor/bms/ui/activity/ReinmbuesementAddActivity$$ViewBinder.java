/*
 * Binds eleven views of ReinmbuesementAddActivity by id into its package-visible fields, and
 * returns an unbinder that later sets the same eleven fields back to null. bind creates the
 * unbinder first. Then, for each field, it asks the Finder for the view with that id in source and
 * casts it to the field's type, passing a string that names the target field. The unbinder keeps
 * the activity only until unbind runs once.
 */
package com.welnolor.bms.ui.activity;

import binding.Binder;
import binding.Finder;

import android.view.View;

import butterknife.Unbinder;

import com.welnolor.bms.R;

public class ReinmbuesementAddActivity$$ViewBinder <T extends ReinmbuesementAddActivity> implements Binder<T> {


    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before any lookup so it holds target; a subclass can override createBinder to
        // return an unbinder that clears more fields.
        ActivityUnbinder<T> unbinder = createBinder(target);
        View view;
        // Each pair of lines does a lookup and then a cast. The id picks the view out of source,
        // and castView returns it typed to the receiving field, for example RecyclerView for
        // sortListView.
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

        view = finder.findRequiredView(source, R.id.add_member_count, "field 'addMemberCount'");
        target.addMemberCount = finder.castView(view, R.id.add_member_count, "field 'addMemberCount'");

        view = finder.findRequiredView(source, R.id.add_member_choose_count, "field 'addMemberChooseCount'");
        target.addMemberChooseCount = finder.castView(view, R.id.add_member_choose_count, "field 'addMemberChooseCount'");

        view = finder.findRequiredView(source, R.id.add_member_choose_total, "field 'addMemberChooseTotal'");
        target.addMemberChooseTotal = finder.castView(view, R.id.add_member_choose_total, "field 'addMemberChooseTotal'");

        view = finder.findRequiredView(source, R.id.add_member_search_edit, "field 'addMemberSearchEdit'");
        target.addMemberSearchEdit = finder.castView(view, R.id.add_member_search_edit, "field 'addMemberSearchEdit'");

        view = finder.findRequiredView(source, R.id.add_member_choose_fl, "field 'addMemberChooseFl'");
        target.addMemberChooseFl = finder.castView(view, R.id.add_member_choose_fl, "field 'addMemberChooseFl'");

        return unbinder;
    }

    /**
     * Protected factory hook so a subclass can supply its own ActivityUnbinder.
     */
    protected ActivityUnbinder<T> createBinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    /**
     * Holds the bound activity until unbind clears it.
     */
    protected static class ActivityUnbinder<T extends ReinmbuesementAddActivity> implements Unbinder {

        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of clearing
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            // Dropped after clearing so the unbinder stops holding the activity and the check
            // above catches repeat calls.
            this.target = null;
        }

        /**
         * Nulls exactly the fields that bind sets, so a field added to bind needs a matching line
         * here.
         */
        protected void clearFields(T target) {
            target.sortListView = null;
            target.catalog = null;
            target.mSuspensionBar = null;
            target.sideBar = null;
            target.addMemberBack = null;
            target.addMemberSearch = null;
            target.addMemberCount = null;
            target.addMemberChooseCount = null;
            target.addMemberChooseTotal = null;
            target.addMemberSearchEdit = null;
            target.addMemberChooseFl = null;
        }
    }
}
