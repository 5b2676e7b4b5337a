/*
 * Binds the views of ProjectLeaveMessageActivity's layout to its fields by id, and clears them
 * again on unbind, on top of the binding done for BaseLeaveMessageActivity. bind first lets the
 * parent binder fill the inherited fields and return its unbinder. It then looks up each view in
 * source, casts it to the field's type and stores it on the target. createUnbinder is overridden
 * to build this class's InnerUnbinder, whose clearFields nulls each field set here after the
 * parent's fields are cleared, so none of these fields keeps a view after unbinding.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

/**
 * The type parameter limits the binder to ProjectLeaveMessageActivity or a subclass, so the
 * activity's package-visible fields can be written directly. Extending the base activity's binder
 * lets the inherited fields be bound in the same call.
 */
public class ProjectLeaveMessageActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.ProjectLeaveMessageActivity> extends com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder<T> {
  /**
   * target receives the views and source is what the finder searches, so every id below must exist
   * in the view tree being bound.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent binds the inherited views first. This cast fails with a ClassCastException unless
    // the parent's bind returns this class's InnerUnbinder, the type that createUnbinder below
    // produces, so the two overrides have to stay in step.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // One local view is reused for every lookup. Each pair of lines finds a required view by id in
    // source and then casts it to the field's declared type. A view that is missing from the
    // layout, or that has the wrong type, makes the bind fail with a message built from the
    // description string.
    View view;
    view = finder.findRequiredView(source, R.id.project_status, "field 'projectStatus'");
    target.projectStatus = finder.castView(view, R.id.project_status, "field 'projectStatus'");
    view = finder.findRequiredView(source, R.id.project_client_name, "field 'projectClientName'");
    target.projectClientName = finder.castView(view, R.id.project_client_name, "field 'projectClientName'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.project_bargain_date, "field 'projectBargainDate'");
    target.projectBargainDate = finder.castView(view, R.id.project_bargain_date, "field 'projectBargainDate'");
    view = finder.findRequiredView(source, R.id.project_overdue, "field 'projectOverdue'");
    target.projectOverdue = finder.castView(view, R.id.project_overdue, "field 'projectOverdue'");
    view = finder.findRequiredView(source, R.id.project_title, "field 'projectTitle'");
    target.projectTitle = finder.castView(view, R.id.project_title, "field 'projectTitle'");
    view = finder.findRequiredView(source, R.id.project_case_count, "field 'projectCaseCount'");
    target.projectCaseCount = finder.castView(view, R.id.project_case_count, "field 'projectCaseCount'");
    view = finder.findRequiredView(source, R.id.project_worklog_count, "field 'projectWorkLogCount'");
    target.projectWorkLogCount = finder.castView(view, R.id.project_worklog_count, "field 'projectWorkLogCount'");
    view = finder.findRequiredView(source, R.id.project_budget, "field 'projectBudget'");
    target.projectBudget = finder.castView(view, R.id.project_budget, "field 'projectBudget'");
    view = finder.findRequiredView(source, R.id.project_profit_pct, "field 'projectProfitPct'");
    target.projectProfitPct = finder.castView(view, R.id.project_profit_pct, "field 'projectProfitPct'");
    view = finder.findRequiredView(source, R.id.project_budget_collected, "field 'projectBudgetCollected'");
    target.projectBudgetCollected = finder.castView(view, R.id.project_budget_collected, "field 'projectBudgetCollected'");
    view = finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'");
    target.projectProgress = finder.castView(view, R.id.project_progress, "field 'projectProgress'");
    view = finder.findRequiredView(source, R.id.project_status_updated_at, "field 'projectStatusUpdatedAt'");
    target.projectStatusUpdatedAt = finder.castView(view, R.id.project_status_updated_at, "field 'projectStatusUpdatedAt'");
    view = finder.findRequiredView(source, R.id.project_invoices, "field 'projectInvoices'");
    target.projectInvoices = finder.castView(view, R.id.project_invoices, "field 'projectInvoices'");
    view = finder.findRequiredView(source, R.id.project_architects, "field 'projectArchitects'");
    target.projectArchitects = finder.castView(view, R.id.project_architects, "field 'projectArchitects'");
    view = finder.findRequiredView(source, R.id.project_tags, "field 'projectTags'");
    target.projectTags = finder.castView(view, R.id.project_tags, "field 'projectTags'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.project_item_rl, "field 'projectItemRl'");
    target.projectItemRl = finder.castView(view, R.id.project_item_rl, "field 'projectItemRl'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.project_comment, "field 'projectComment'");
    target.projectComment = finder.castView(view, R.id.project_comment, "field 'projectComment'");
    view = finder.findRequiredView(source, R.id.project_opportunity_from, "field 'projectOpportunityFrom'");
    target.projectOpportunityFrom = finder.castView(view, R.id.project_opportunity_from, "field 'projectOpportunityFrom'");
    view = finder.findRequiredView(source, R.id.project_purchase_type, "field 'projectPurchaseType'");
    target.projectPurchaseType = finder.castView(view, R.id.project_purchase_type, "field 'projectPurchaseType'");
    view = finder.findRequiredView(source, R.id.project_sales_forecast, "field 'projectSalesForecast'");
    target.projectSalesForecast = finder.castView(view, R.id.project_sales_forecast, "field 'projectSalesForecast'");
    view = finder.findRequiredView(source, R.id.project_contract_type, "field 'projectContractType'");
    target.projectContractType = finder.castView(view, R.id.project_contract_type, "field 'projectContractType'");
    view = finder.findRequiredView(source, R.id.project_sales_forecast_iv, "field 'projectSalesForecastIv'");
    target.projectSalesForecastIv = finder.castView(view, R.id.project_sales_forecast_iv, "field 'projectSalesForecastIv'");
    view = finder.findRequiredView(source, R.id.project_forecast_remain, "field 'projectForecastRemain'");
    target.projectForecastRemain = finder.castView(view, R.id.project_forecast_remain, "field 'projectForecastRemain'");
    view = finder.findRequiredView(source, R.id.project_progress_iv, "field 'projectProgressIv'");
    target.projectProgressIv = finder.castView(view, R.id.project_progress_iv, "field 'projectProgressIv'");
    view = finder.findRequiredView(source, R.id.salesLog_iv, "field 'salesLogIv'");
    target.salesLogIv = finder.castView(view, R.id.salesLog_iv, "field 'salesLogIv'");
    view = finder.findRequiredView(source, R.id.salesLog_tv, "field 'salesLogTv'");
    target.salesLogTv = finder.castView(view, R.id.salesLog_tv, "field 'salesLogTv'");
    view = finder.findRequiredView(source, R.id.new_salesLog, "field 'newSalesLog'");
    target.newSalesLog = finder.castView(view, R.id.new_salesLog, "field 'newSalesLog'");
    // salesLogLine is declared as a plain View, so the found view is stored without the castView
    // step; scheduleLine below is handled the same way.
    view = finder.findRequiredView(source, R.id.salesLog_line, "field 'salesLogLine'");
    target.salesLogLine = view;
    view = finder.findRequiredView(source, R.id.schedule_iv, "field 'scheduleIv'");
    target.scheduleIv = finder.castView(view, R.id.schedule_iv, "field 'scheduleIv'");
    view = finder.findRequiredView(source, R.id.schedule_tv, "field 'scheduleTv'");
    target.scheduleTv = finder.castView(view, R.id.schedule_tv, "field 'scheduleTv'");
    view = finder.findRequiredView(source, R.id.new_schedule, "field 'newSchedule'");
    target.newSchedule = finder.castView(view, R.id.new_schedule, "field 'newSchedule'");
    view = finder.findRequiredView(source, R.id.schedule_line, "field 'scheduleLine'");
    target.scheduleLine = view;
    view = finder.findRequiredView(source, R.id.leave_message_frgment, "field 'leaveMessageFrgment'");
    target.leaveMessageFrgment = finder.castView(view, R.id.leave_message_frgment, "field 'leaveMessageFrgment'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    // Returns the unbinder obtained from the parent, so a single unbind call clears both the
    // inherited fields and the ones assigned above.
    return unbinder;
  }

  /**
   * Supplies this class's InnerUnbinder so that unbinding also runs the clearFields below for the
   * fields bound in this class.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Layers clearing on the base activity's unbinder: the parent clears its own fields first, then
   * this class clears the fields it added.
   */
  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.ProjectLeaveMessageActivity> extends com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Every field assigned in bind is set back to null here, in the same order. A view field added
     * to bind needs a matching line here, or the activity keeps holding that view after unbinding.
     */
    @Override
    protected void clearFields(T target) {
      // The parent's fields are cleared before this class's own.
      super.clearFields(target);

      target.projectStatus = null;
      target.projectClientName = null;
      target.myHead = null;
      target.createdBy = null;
      target.projectBargainDate = null;
      target.projectOverdue = null;
      target.projectTitle = null;
      target.projectCaseCount = null;
      target.projectWorkLogCount = null;
      target.projectBudget = null;
      target.projectProfitPct = null;
      target.projectBudgetCollected = null;
      target.projectProgress = null;
      target.projectStatusUpdatedAt = null;
      target.projectInvoices = null;
      target.projectArchitects = null;
      target.projectTags = null;
      target.tagGroup = null;
      target.itemLeaveMessage = null;
      target.projectItemRl = null;
      target.ll = null;
      target.projectComment = null;
      target.projectOpportunityFrom = null;
      target.projectPurchaseType = null;
      target.projectSalesForecast = null;
      target.projectContractType = null;
      target.projectSalesForecastIv = null;
      target.projectForecastRemain = null;
      target.projectProgressIv = null;
      target.salesLogIv = null;
      target.salesLogTv = null;
      target.newSalesLog = null;
      target.salesLogLine = null;
      target.scheduleIv = null;
      target.scheduleTv = null;
      target.newSchedule = null;
      target.scheduleLine = null;
      target.leaveMessageFrgment = null;
      target.ivStatus = null;
    }
  }
}
