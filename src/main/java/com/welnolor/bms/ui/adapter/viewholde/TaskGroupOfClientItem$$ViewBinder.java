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

public class TaskGroupOfClientItem$$ViewBinder<T extends TaskGroupOfClientItem> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, so it holds the target even if a lookup
        // fails.
        TaskGroupOfClientItem$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = (View) finder.findRequiredView(source, R.id.task_group_status, "field 'taskGroupStatus'");
        target.taskGroupStatus = (ImageView) finder.castView(view, R.id.task_group_status, "field 'taskGroupStatus'");
        view = (View) finder.findRequiredView(source, R.id.task_group_name, "field 'taskGroupName'");
        target.taskGroupName = (ClientNameView) finder.castView(view, R.id.task_group_name, "field 'taskGroupName'");
        view = (View) finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
        target.myHead = (RoundImageView) finder.castView(view, R.id.my_head, "field 'myHead'");
        view = (View) finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
        target.createdBy = (TextView) finder.castView(view, R.id.created_by, "field 'createdBy'");
        view = (View) finder.findRequiredView(source, R.id.task_group_date, "field 'taskGroupDate'");
        target.taskGroupDate = (TextView) finder.castView(view, R.id.task_group_date, "field 'taskGroupDate'");
        view = (View) finder.findRequiredView(source, R.id.task_group_cremaining_time, "field 'taskGroupCremainingTime'");
        target.taskGroupCremainingTime = (TitleTextView) finder.castView(view, R.id.task_group_cremaining_time, "field 'taskGroupCremainingTime'");
        view = (View) finder.findRequiredView(source, R.id.task_group_remaining_task, "field 'taskGroupRemainingTask'");
        target.taskGroupRemainingTask = (TitleTextView) finder.castView(view, R.id.task_group_remaining_task, "field 'taskGroupRemainingTask'");
        view = (View) finder.findRequiredView(source, R.id.task_group_member, "field 'taskGroupMember'");
        target.taskGroupMember = (TitleTextView) finder.castView(view, R.id.task_group_member, "field 'taskGroupMember'");
        view = (View) finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.itemLeaveMessage = (LeaveMessageView) finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
        view = (View) finder.findRequiredView(source, R.id.task_group_background, "field 'taskGroupBackground'");
        target.taskGroupBackground = (RelativeLayout) finder.castView(view, R.id.task_group_background, "field 'taskGroupBackground'");
        view = (View) finder.findRequiredView(source, R.id.task_group_member_view, "field 'taskGroupMemberView'");
        target.taskGroupMemberView = (RecyclerView) finder.castView(view, R.id.task_group_member_view, "field 'taskGroupMemberView'");
        view = (View) finder.findRequiredView(source, R.id.finish_iv, "field 'finishIv'");
        target.finishIv = (ImageView) finder.castView(view, R.id.finish_iv, "field 'finishIv'");
        view = (View) finder.findRequiredView(source, R.id.finish_tv, "field 'finishTv'");
        target.finishTv = (TextView) finder.castView(view, R.id.finish_tv, "field 'finishTv'");
        view = (View) finder.findRequiredView(source, R.id.finish, "field 'finish'");
        target.finish = (LinearLayout) finder.castView(view, R.id.finish, "field 'finish'");
        view = (View) finder.findRequiredView(source, R.id.stop, "field 'stop'");
        target.stop = (LinearLayout) finder.castView(view, R.id.stop, "field 'stop'");
        view = (View) finder.findRequiredView(source, R.id.stop_line, "field 'stopLine'");
        // stopLine is declared as a plain View, so no cast step is needed.
        target.stopLine = view;
        view = (View) finder.findRequiredView(source, R.id.complete_description, "field 'completeDescription'");
        target.completeDescription = (TitleTextView) finder.castView(view, R.id.complete_description, "field 'completeDescription'");
        view = (View) finder.findRequiredView(source, R.id.task_group_project_name, "field 'taskGroupProjectName'");
        target.taskGroupProjectName = (TitleTextView) finder.castView(view, R.id.task_group_project_name, "field 'taskGroupProjectName'");
        view = (View) finder.findRequiredView(source, R.id.task_group_project_name_iv, "field 'taskGroupProjectNameIv'");
        target.taskGroupProjectNameIv = (ImageView) finder.castView(view, R.id.task_group_project_name_iv, "field 'taskGroupProjectNameIv'");
        view = (View) finder.findRequiredView(source, R.id.complete_at, "field 'completeAt'");
        target.completeAt = (TitleTextView) finder.castView(view, R.id.complete_at, "field 'completeAt'");
        return unbinder;
    }

    /**
     * Overridable so a subclass binder can return an unbinder that clears extra fields.
     */
    protected TaskGroupOfClientItem$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new TaskGroupOfClientItem$$ViewBinder.InnerUnbinder<>(target);
    }

    /**
     * Holds the target only until a() is called.
     */
    protected static class InnerUnbinder<T extends TaskGroupOfClientItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Valid once: a second call throws IllegalStateException because the target was dropped.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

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
