/*
 * Binds each view of the item_task_group layout to the matching field of a TaskGroupOfClientItem,
 * and later clears those fields again. bind looks up every view by its resource id in the source,
 * casts it to the field's declared type and stores it on the target. It then returns an
 * InnerUnbinder that holds the target until unbind is called, which sets the same twenty fields
 * back to null. The ids in bind and the fields in clearFields must stay in step: a field missing
 * from bind stays null, and one missing from clearFields keeps its view after unbinding.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * The type parameter lets the same binder fill a TaskGroupOfClientItem or any subclass of it; the
 * fields are written directly, which works because they have package access and the binder sits in
 * the same package.
 */
public class TaskGroupOfClientItem$$ViewBinder<T extends TaskGroupOfClientItem> implements ViewBinder<T> {
    /**
     * The unbinder is created before any lookup, and every view is fetched as required; the quoted
     * description names the field the finder reports when a view with that id is missing or has
     * the wrong type.
     */
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // Going through createUnbinder instead of calling the constructor directly lets a subclass
        // return its own unbinder type.
        TaskGroupOfClientItem$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.task_group_status, "field 'taskGroupStatus'");
        target.taskGroupStatus = finder.castView(view, R.id.task_group_status, "field 'taskGroupStatus'");
        view = finder.findRequiredView(source, R.id.task_group_name, "field 'taskGroupName'");
        target.taskGroupName = finder.castView(view, R.id.task_group_name, "field 'taskGroupName'");
        view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
        target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
        view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
        target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
        view = finder.findRequiredView(source, R.id.task_group_date, "field 'taskGroupDate'");
        target.taskGroupDate = finder.castView(view, R.id.task_group_date, "field 'taskGroupDate'");
        view = finder.findRequiredView(source, R.id.task_group_cremaining_time, "field 'taskGroupCremainingTime'");
        target.taskGroupCremainingTime = finder.castView(view, R.id.task_group_cremaining_time, "field 'taskGroupCremainingTime'");
        view = finder.findRequiredView(source, R.id.task_group_remaining_task, "field 'taskGroupRemainingTask'");
        target.taskGroupRemainingTask = finder.castView(view, R.id.task_group_remaining_task, "field 'taskGroupRemainingTask'");
        view = finder.findRequiredView(source, R.id.task_group_member, "field 'taskGroupMember'");
        target.taskGroupMember = finder.castView(view, R.id.task_group_member, "field 'taskGroupMember'");
        view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
        view = finder.findRequiredView(source, R.id.task_group_background, "field 'taskGroupBackground'");
        target.taskGroupBackground = finder.castView(view, R.id.task_group_background, "field 'taskGroupBackground'");
        view = finder.findRequiredView(source, R.id.task_group_member_view, "field 'taskGroupMemberView'");
        target.taskGroupMemberView = finder.castView(view, R.id.task_group_member_view, "field 'taskGroupMemberView'");
        view = finder.findRequiredView(source, R.id.finish_iv, "field 'finishIv'");
        target.finishIv = finder.castView(view, R.id.finish_iv, "field 'finishIv'");
        view = finder.findRequiredView(source, R.id.finish_tv, "field 'finishTv'");
        target.finishTv = finder.castView(view, R.id.finish_tv, "field 'finishTv'");
        view = finder.findRequiredView(source, R.id.finish, "field 'finish'");
        target.finish = finder.castView(view, R.id.finish, "field 'finish'");
        view = finder.findRequiredView(source, R.id.stop, "field 'stop'");
        target.stop = finder.castView(view, R.id.stop, "field 'stop'");
        // stopLine is declared as a plain View, so it is stored as found with no castView step.
        view = finder.findRequiredView(source, R.id.stop_line, "field 'stopLine'");
        target.stopLine = view;
        view = finder.findRequiredView(source, R.id.complete_description, "field 'completeDescription'");
        target.completeDescription = finder.castView(view, R.id.complete_description, "field 'completeDescription'");
        view = finder.findRequiredView(source, R.id.task_group_project_name, "field 'taskGroupProjectName'");
        target.taskGroupProjectName = finder.castView(view, R.id.task_group_project_name, "field 'taskGroupProjectName'");
        view = finder.findRequiredView(source, R.id.task_group_project_name_iv, "field 'taskGroupProjectNameIv'");
        target.taskGroupProjectNameIv = finder.castView(view, R.id.task_group_project_name_iv, "field 'taskGroupProjectNameIv'");
        view = finder.findRequiredView(source, R.id.complete_at, "field 'completeAt'");
        target.completeAt = finder.castView(view, R.id.complete_at, "field 'completeAt'");
        return unbinder;
    }

    /**
     * Protected hook, overridable so a subclass binder can clear extra fields of its own.
     */
    protected TaskGroupOfClientItem$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new TaskGroupOfClientItem$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Keeps the bound item until unbind; a null target marks that the bindings were already
     * released.
     */
    protected static class InnerUnbinder<T extends TaskGroupOfClientItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the rule cannot be changed: a second call finds target null and throws
         * IllegalStateException. The fields are cleared first and the reference dropped
         * afterwards, so clearFields still receives the item.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        /**
         * Sets every field that bind assigned to null, so the item no longer refers to the views
         * of its layout after unbinding.
         */
        protected void clearFields(T target) {
            target.taskGroupStatus = null;
            target.taskGroupName = null;
            target.myHead = null;
            target.createdBy = null;
            target.taskGroupDate = null;
            target.taskGroupCremainingTime = null;
            target.taskGroupRemainingTask = null;
            target.taskGroupMember = null;
            target.itemLeaveMessage = null;
            target.taskGroupBackground = null;
            target.taskGroupMemberView = null;
            target.finishIv = null;
            target.finishTv = null;
            target.finish = null;
            target.stop = null;
            target.stopLine = null;
            target.completeDescription = null;
            target.taskGroupProjectName = null;
            target.taskGroupProjectNameIv = null;
            target.completeAt = null;
        }
    }
}
