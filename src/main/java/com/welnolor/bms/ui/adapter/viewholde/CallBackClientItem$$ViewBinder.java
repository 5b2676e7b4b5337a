/*
 * Binds the twelve view fields of a CallBackClientItem to views found by id in a source, and
 * returns an unbinder that later sets those twelve fields back to null. Each lookup goes through
 * the ButterKnife Finder, which locates the view and casts it to the field's declared type. These
 * include TitleTextView for the four labelled values and LeaveMessageView for the comment counter.
 * The unbinder holds the target between bind and a single unbind call.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class CallBackClientItem$$ViewBinder<T extends CallBackClientItem> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first, so it already refers to target. createUnbinder is protected, which lets a
        // subclass return its own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each id is required: a missing view throws with the field name in the message, and a
        // view of another type fails the cast. So the layout used by CallBackClientItem must hold
        // all twelve ids with matching types.
        target.star = finder.castView(finder.findRequiredView(source,R.id.star, "field 'star'"), R.id.star, "field 'star'");
        target.scheduleStatus = finder.castView(finder.findRequiredView(source,R.id.schedule_status, "field 'scheduleStatus'"), R.id.schedule_status, "field 'scheduleStatus'");
        target.callBackTitle = finder.castView(finder.findRequiredView(source,R.id.call_back_title, "field 'callBackTitle'"), R.id.call_back_title, "field 'callBackTitle'");
        target.callBackCreatBy = finder.castView(finder.findRequiredView(source,R.id.call_back_creat_by, "field 'callBackCreatBy'"), R.id.call_back_creat_by, "field 'callBackCreatBy'");
        target.callBackDate = finder.castView(finder.findRequiredView(source,R.id.call_back_date, "field 'callBackDate'"), R.id.call_back_date, "field 'callBackDate'");
        target.weekText = finder.castView(finder.findRequiredView(source,R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
        target.callBackContact = finder.castView(finder.findRequiredView(source,R.id.call_back_contact, "field 'callBackContact'"), R.id.call_back_contact, "field 'callBackContact'");
        target.callBackUpdataAt = finder.castView(finder.findRequiredView(source,R.id.call_back_updata_at, "field 'callBackUpdataAt'"), R.id.call_back_updata_at, "field 'callBackUpdataAt'");
        target.callBackSatisfactionScore = finder.castView(finder.findRequiredView(source,R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'"), R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'");
        target.callBackSkillScore = finder.castView(finder.findRequiredView(source,R.id.call_back_skill_score, "field 'callBackSkillScore'"), R.id.call_back_skill_score, "field 'callBackSkillScore'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source,R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.callBackItem = finder.castView(finder.findRequiredView(source,R.id.call_back_item, "field 'callBackItem'"), R.id.call_back_item, "field 'callBackItem'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CallBackClientItem > implements Unbinder {
        /**
         * Non-null between bind and unbind; null marks the bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds the target already null and throws instead of clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Must list the same fields as bind, so that no view reference outlives unbind; a field
         * added to bind needs a matching line here.
         */
        protected void clearFields(T target) {
            target.star = null;
            target.scheduleStatus = null;
            target.callBackTitle = null;
            target.callBackCreatBy = null;
            target.callBackDate = null;
            target.weekText = null;
            target.callBackContact = null;
            target.callBackUpdataAt = null;
            target.callBackSatisfactionScore = null;
            target.callBackSkillScore = null;
            target.itemLeaveMessage = null;
            target.callBackItem = null;
        }

    }
}
