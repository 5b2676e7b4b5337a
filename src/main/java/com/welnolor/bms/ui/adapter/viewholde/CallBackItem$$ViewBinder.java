/*
 * Implements the Butterknife ViewBinder contract for a CallBackItem row. bind looks up each of the
 * fourteen annotated views in the given source, casts it to the field's declared type and stores
 * it on the target. The returned InnerUnbinder holds the same target, and unbind sets those fields
 * back to null. bind must run before the item touches any of those fields, and unbind may be
 * called only once per bind.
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
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * The type bound lets subclasses of CallBackItem reuse this binder, because every field it assigns
 * is declared on CallBackItem itself.
 */
public class CallBackItem$$ViewBinder<T extends CallBackItem> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is built before any lookup, so it points at the target even while fields
        // are still being filled.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The quoted description is passed to both lookup and cast, so a failure names the field
        // whose view is missing from the layout or has an incompatible type.
        target.callBackOverdue = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.call_back_overdue, "field 'callBackOverdue'"), R.id.call_back_overdue, "field 'callBackOverdue'");
        target.callBackName = (ClientNameView)finder.castView((View)finder.findRequiredView(source, R.id.call_back_name, "field 'callBackName'"), R.id.call_back_name, "field 'callBackName'");
        target.myHead = (RoundImageView)finder.castView((View)finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.callBackCreatedBy = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.call_back_created_by, "field 'callBackCreatedBy'"), R.id.call_back_created_by, "field 'callBackCreatedBy'");
        target.callBackDate = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.call_back_date, "field 'callBackDate'"), R.id.call_back_date, "field 'callBackDate'");
        target.weekText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
        target.callBackEngineer = (TitleTextView)finder.castView((View)finder.findRequiredView(source, R.id.call_back_engineer, "field 'callBackEngineer'"), R.id.call_back_engineer, "field 'callBackEngineer'");
        target.callBackImplementType = (TitleTextView)finder.castView((View)finder.findRequiredView(source, R.id.call_back_implement_type, "field 'callBackImplementType'"), R.id.call_back_implement_type, "field 'callBackImplementType'");
        target.callBackSalesRep = (TitleTextView)finder.castView((View)finder.findRequiredView(source, R.id.call_back_sales_rep, "field 'callBackSalesRep'"), R.id.call_back_sales_rep, "field 'callBackSalesRep'");
        target.callBackImplementData = (TitleTextView)finder.castView((View)finder.findRequiredView(source, R.id.call_back_implement_data, "field 'callBackImplementData'"), R.id.call_back_implement_data, "field 'callBackImplementData'");
        target.callBackSatisfactionScore = (TitleTextView)finder.castView((View)finder.findRequiredView(source, R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'"), R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'");
        target.callBackSkillScore = (TitleTextView)finder.castView((View)finder.findRequiredView(source, R.id.call_back_skill_score, "field 'callBackSkillScore'"), R.id.call_back_skill_score, "field 'callBackSkillScore'");
        target.itemLeaveMessage = (LeaveMessageView)finder.castView((View)finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.callBackItemRl = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.call_back_item_rl, "field 'callBackItemRl'"), R.id.call_back_item_rl, "field 'callBackItemRl'");
        // The caller keeps this unbinder and must use it to clear the references when the row is
        // torn down.
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own InnerUnbinder subtype that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CallBackItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails loudly instead of
            // silently doing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Dropping the target after clearing it is what makes the double-unbind check
                // above work.
                this.target = null;
            }
        }

        protected void unbind(T target) {
            // Each field assigned in bind is nulled here in the same order, so the item no longer
            // holds its views.
            target.callBackOverdue = null;
            target.callBackName = null;
            target.myHead = null;
            target.callBackCreatedBy = null;
            target.callBackDate = null;
            target.weekText = null;
            target.callBackEngineer = null;
            target.callBackImplementType = null;
            target.callBackSalesRep = null;
            target.callBackImplementData = null;
            target.callBackSatisfactionScore = null;
            target.callBackSkillScore = null;
            target.itemLeaveMessage = null;
            target.callBackItemRl = null;
        }
    }
}
