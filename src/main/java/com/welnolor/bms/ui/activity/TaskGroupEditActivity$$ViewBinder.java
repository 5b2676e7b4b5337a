/*
 * Binds the eighteen views of TaskGroupEditActivity to its fields and clears them again. bind
 * finds each view by its layout id in the source through the Finder, casts it to the field's type
 * and assigns it to the target. It then returns an InnerUnbinder that was created before any
 * lookup. Calling unbind on that unbinder nulls every one of the same fields, so bind must run
 * first and unbind may run only once.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class TaskGroupEditActivity$$ViewBinder<T extends TaskGroupEditActivity> implements ViewBinder<T> {

    /**
     * Each lookup is required. The quoted field name is the description the finder uses when it
     * reports a missing view or a wrong type, so a layout without one of these ids fails during
     * bind rather than leaving the field null.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before the lookups and only holds the target, so creating it does
        // not depend on any view being found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        
        target.taskGroupBack = finder.castView(finder.findRequiredView(source, R.id.task_group_back, "field 'taskGroupBack'"), R.id.task_group_back, "field 'taskGroupBack'");
        target.taskGroupSave = finder.castView(finder.findRequiredView(source, R.id.task_group_save, "field 'taskGroupSave'"), R.id.task_group_save, "field 'taskGroupSave'");
        target.taskGroupSearch = finder.castView(finder.findRequiredView(source, R.id.task_group_search, "field 'taskGroupSearch'"), R.id.task_group_search, "field 'taskGroupSearch'");
        target.taskGroupContent = finder.castView(finder.findRequiredView(source, R.id.task_group_content, "field 'taskGroupContent'"), R.id.task_group_content, "field 'taskGroupContent'");
        target.taskGroupCutOffTime = finder.castView(finder.findRequiredView(source, R.id.task_group_cut_off_time, "field 'taskGroupCutOffTime'"), R.id.task_group_cut_off_time, "field 'taskGroupCutOffTime'");
        target.taskGroupDescription = finder.castView(finder.findRequiredView(source, R.id.task_group_description, "field 'taskGroupDescription'"), R.id.task_group_description, "field 'taskGroupDescription'");
        target.peopleCount = finder.castView(finder.findRequiredView(source, R.id.people_count, "field 'peopleCount'"), R.id.people_count, "field 'peopleCount'");
        target.taskGroupHeadOf =  finder.castView(finder.findRequiredView(source, R.id.task_group_head_of, "field 'taskGroupHeadOf'"), R.id.task_group_head_of, "field 'taskGroupHeadOf'");
        target.taskGroupMember =  finder.castView(finder.findRequiredView(source, R.id.task_group_member, "field 'taskGroupMember'"), R.id.task_group_member, "field 'taskGroupMember'");
        target.taskGroupMemberView =  finder.castView(finder.findRequiredView(source, R.id.task_group_member_view, "field 'taskGroupMemberView'"), R.id.task_group_member_view, "field 'taskGroupMemberView'");
        target.memberRl = finder.castView(finder.findRequiredView(source, R.id.member_rl, "field 'memberRl'"), R.id.member_rl, "field 'memberRl'");
        target.taskGroupSituation =  finder.castView(finder.findRequiredView(source, R.id.task_group_situation, "field 'taskGroupSituation'"), R.id.task_group_situation, "field 'taskGroupSituation'");
        target.peopleCountHeadOf =  finder.castView(finder.findRequiredView(source, R.id.people_count_head_of, "field 'peopleCountHeadOf'"), R.id.people_count_head_of, "field 'peopleCountHeadOf'");
        target.taskGroupHeadOfView = finder.castView(finder.findRequiredView(source, R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'"), R.id.task_group_head_of_view, "field 'taskGroupHeadOfView'");
        target.headOfRl = finder.castView(finder.findRequiredView(source, R.id.head_of_rl, "field 'headOfRl'"), R.id.head_of_rl, "field 'headOfRl'");
        target.myScroll =  finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
        target.taskGroupProjectName = finder.castView(finder.findRequiredView(source, R.id.task_group_project_name, "field 'taskGroupProjectName'"), R.id.task_group_project_name, "field 'taskGroupProjectName'");
        target.taskGroupStartAt = finder.castView(finder.findRequiredView(source, R.id.task_group_start_at, "field 'taskGroupStartAt'"), R.id.task_group_start_at, "field 'taskGroupStartAt'");
        return unbinder;
    }

    /**
     * Create the butterknife unbinder for the bind object
     *
     * @param target bind object
     * @return Unbinder of the bind object
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        // Subclasses can override this to return an InnerUnbinder that clears more fields; bind
        // returns whatever this gives.
        return new InnerUnbinder<>(target);
    }

    /**
     * The type Inner unbinder.
     *
     * @param <T> the type parameter
     */
    protected static class InnerUnbinder<T extends TaskGroupEditActivity> implements Unbinder {
        /**
         * Holds the bound activity until unbind; null afterwards marks the bindings as cleared.
         */
        private T target;

        /**
         * Instantiates a new Inner unbinder.
         *
         * @param target the target
         */
        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Execute the clearViews method
         */
        @Override
        public final void unbind() {
            // A second unbind finds target null and throws instead of clearing again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(target);
            // Dropping the reference after clearing lets unbind detect repeated calls, and the
            // unbinder no longer keeps the activity reachable.
            target = null;
        }

        /**
         * Clear views.
         *
         * @param target the target
         */
        protected void clearViews(T target) {
            // Nulls exactly the fields bind assigned. A field added to bind needs a matching line
            // here, or that view stays referenced after unbind.
            target.taskGroupBack = null;
            target.taskGroupSave = null;
            target.taskGroupSearch = null;
            target.taskGroupContent = null;
            target.taskGroupCutOffTime = null;
            target.taskGroupDescription = null;
            target.peopleCount = null;
            target.taskGroupHeadOf = null;
            target.taskGroupMember = null;
            target.taskGroupMemberView = null;
            target.memberRl = null;
            target.taskGroupSituation = null;
            target.peopleCountHeadOf = null;
            target.taskGroupHeadOfView = null;
            target.headOfRl = null;
            target.myScroll = null;
            target.taskGroupProjectName = null;
            target.taskGroupStartAt = null;
        }
    }
}
