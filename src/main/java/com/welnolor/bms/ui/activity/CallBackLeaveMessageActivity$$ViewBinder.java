/*
 * Wires the call-back message screen's views into the activity's fields and releases them again.
 * bind lets the parent binder handle its own fields first, then looks up twenty-one views by
 * resource id and assigns each to the matching field on the target. The unbinder it returns is the
 * parent's, built through the overridden createUnbinder. That unbinder's clearFields reverses the
 * process: the parent clears its fields, then the twenty-one fields set here are nulled.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

/**
 * T may be CallBackLeaveMessageActivity or any subclass of it, so every field assigned below is
 * known to exist on the target.
 */
public class CallBackLeaveMessageActivity$$ViewBinder<T extends CallBackLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The parent bind runs first, and its result is cast to this class's InnerUnbinder. The cast
    // only succeeds when that unbinder came from createUnbinder below. Any other Unbinder type
    // would throw ClassCastException here.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView fails when the id is absent from the layout. castView fails when the view
    // is not the field's type. The quoted text names the field in that error, so a layout missing
    // any one of these ids stops the whole bind.
    target.leaveMessageBack = finder.castView(finder.findRequiredView(source, R.id.leave_message_back, "field 'leaveMessageBack'"), R.id.leave_message_back, "field 'leaveMessageBack'");
    target.callBackOverdue = finder.castView(finder.findRequiredView(source, R.id.call_back_overdue, "field 'callBackOverdue'"), R.id.call_back_overdue, "field 'callBackOverdue'");
    target.callBackName = finder.castView(finder.findRequiredView(source, R.id.call_back_name, "field 'callBackName'"), R.id.call_back_name, "field 'callBackName'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.callBackCreatedBy = finder.castView(finder.findRequiredView(source, R.id.call_back_created_by, "field 'callBackCreatedBy'"), R.id.call_back_created_by, "field 'callBackCreatedBy'");
    target.callBackDate = finder.castView(finder.findRequiredView(source, R.id.call_back_date, "field 'callBackDate'"), R.id.call_back_date, "field 'callBackDate'");
    target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
    target.callBackEngineer = finder.castView(finder.findRequiredView(source, R.id.call_back_engineer, "field 'callBackEngineer'"), R.id.call_back_engineer, "field 'callBackEngineer'");
    target.callBackImplementType = finder.castView(finder.findRequiredView(source, R.id.call_back_implement_type, "field 'callBackImplementType'"), R.id.call_back_implement_type, "field 'callBackImplementType'");
    target.callBackSalesRep = finder.castView(finder.findRequiredView(source, R.id.call_back_sales_rep, "field 'callBackSalesRep'"), R.id.call_back_sales_rep, "field 'callBackSalesRep'");
    target.callBackImplementData = finder.castView(finder.findRequiredView(source, R.id.call_back_implement_data, "field 'callBackImplementData'"), R.id.call_back_implement_data, "field 'callBackImplementData'");
    target.callBackSatisfactionScore = finder.castView(finder.findRequiredView(source, R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'"), R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'");
    target.callBackSkillScore = finder.castView(finder.findRequiredView(source, R.id.call_back_skill_score, "field 'callBackSkillScore'"), R.id.call_back_skill_score, "field 'callBackSkillScore'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.callBackItemRl = finder.castView(finder.findRequiredView(source, R.id.call_back_item_rl, "field 'callBackItemRl'"), R.id.call_back_item_rl, "field 'callBackItemRl'");
    target.leaveMessageEdit = finder.castView(finder.findRequiredView(source, R.id.leave_message_edit, "field 'leaveMessageEdit'"), R.id.leave_message_edit, "field 'leaveMessageEdit'");
    target.leaveMessageHint = finder.castView(finder.findRequiredView(source, R.id.leave_message_hint, "field 'leaveMessageHint'"), R.id.leave_message_hint, "field 'leaveMessageHint'");
    target.leaveMessageSend = finder.castView(finder.findRequiredView(source, R.id.leave_message_send, "field 'leaveMessageSend'"), R.id.leave_message_send, "field 'leaveMessageSend'");
    target.leaveMessageEditLl = finder.castView(finder.findRequiredView(source, R.id.leave_message_edit_ll, "field 'leaveMessageEditLl'"), R.id.leave_message_edit_ll, "field 'leaveMessageEditLl'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
    target.leaveMessageScroll = finder.castView(finder.findRequiredView(source, R.id.leave_message_scroll, "field 'leaveMessageScroll'"), R.id.leave_message_scroll, "field 'leaveMessageScroll'");
    // Returns the parent's unbinder rather than a new one, so one unbinder covers both the
    // inherited fields and the fields bound here.
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CallBackLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Runs the parent's clearing first, then nulls each field bound above so the activity stops
     * holding those views. Any field added to bind also needs a matching line here.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);
      target.leaveMessageBack = null;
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
      target.leaveMessageEdit = null;
      target.leaveMessageHint = null;
      target.leaveMessageSend = null;
      target.leaveMessageEditLl = null;
      target.scheduleLl = null;
      target.leaveMessageScroll = null;
    }
  }
}
