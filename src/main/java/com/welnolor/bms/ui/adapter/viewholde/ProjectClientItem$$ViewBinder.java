/*
 * Binds ProjectClientItem's view fields to the row's layout through Butter Knife and clears them
 * again. bind looks up each of the 21 required views by id in source, casts it to the field's
 * declared type and stores it in the target's package-visible field, then returns an InnerUnbinder
 * holding the target. Calling unbind on that object nulls the same 21 fields, so a field added to
 * the item must be added both to bind and to clearViews.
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
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TagBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * Generic over subtypes of ProjectClientItem, so the same binder fills the fields of any subclass.
 */
public class ProjectClientItem$$ViewBinder<T extends ProjectClientItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps a reference to target until unbind is
    // called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair below follows the same pattern: find the view, then cast it to the field's type. A
    // view whose class does not match the field's type fails at the cast.
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = finder.castView(view, R.id.star, "field 'star'");
    view = finder.findRequiredView(source, R.id.progect_title, "field 'progectTitle'");
    target.progectTitle = finder.castView(view, R.id.progect_title, "field 'progectTitle'");
    // The field name differs from the id here: creatorHead is bound to R.id.my_head.
    view = finder.findRequiredView(source, R.id.my_head, "field 'creatorHead'");
    target.creatorHead = finder.castView(view, R.id.my_head, "field 'creatorHead'");
    view = finder.findRequiredView(source, R.id.project_case_count, "field 'projectCaseCount'");
    target.projectCaseCount = finder.castView(view, R.id.project_case_count, "field 'projectCaseCount'");
    view = finder.findRequiredView(source, R.id.project_worklog_count, "field 'projectWorkLogCount'");
    target.projectWorkLogCount = finder.castView(view, R.id.project_worklog_count, "field 'projectWorkLogCount'");
    view = finder.findRequiredView(source, R.id.project_status, "field 'projectStatus'");
    target.projectStatus = finder.castView(view, R.id.project_status, "field 'projectStatus'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.project_budget, "field 'projectBudget'");
    target.projectBudget = finder.castView(view, R.id.project_budget, "field 'projectBudget'");
    view = finder.findRequiredView(source, R.id.project_profit_pct, "field 'projectProfitPct'");
    target.projectProfitPct = finder.castView(view, R.id.project_profit_pct, "field 'projectProfitPct'");
    view = finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'");
    target.projectProgress = finder.castView(view, R.id.project_progress, "field 'projectProgress'");
    view = finder.findRequiredView(source, R.id.project_architects, "field 'projectArchitects'");
    target.projectArchitects = finder.castView(view, R.id.project_architects, "field 'projectArchitects'");
    view = finder.findRequiredView(source, R.id.progect_updata_at, "field 'progectUpdataAt'");
    target.progectUpdataAt = finder.castView(view, R.id.progect_updata_at, "field 'progectUpdataAt'");
    // progectItem is the row container that bindData later gives the click listener that opens the
    // project page.
    view = finder.findRequiredView(source, R.id.progect_item, "field 'progectItem'");
    target.progectItem = finder.castView(view, R.id.progect_item, "field 'progectItem'");
    view = finder.findRequiredView(source, R.id.project_opportunity_from, "field 'projectOpportunityFrom'");
    target.projectOpportunityFrom = finder.castView(view, R.id.project_opportunity_from, "field 'projectOpportunityFrom'");
    view = finder.findRequiredView(source, R.id.project_purchase_type, "field 'projectPurchaseType'");
    target.projectPurchaseType = finder.castView(view, R.id.project_purchase_type, "field 'projectPurchaseType'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.project_sales_forecast, "field 'projectSalesForecast'");
    target.projectSalesForecast = finder.castView(view, R.id.project_sales_forecast, "field 'projectSalesForecast'");
    view = finder.findRequiredView(source, R.id.project_comment, "field 'projectComment'");
    target.projectComment = finder.castView(view, R.id.project_comment, "field 'projectComment'");
    view = finder.findRequiredView(source, R.id.project_progress_iv, "field 'projectProgressIv'");
    target.projectProgressIv = finder.castView(view, R.id.project_progress_iv, "field 'projectProgressIv'");
    view = finder.findRequiredView(source, R.id.project_sales_forecast_iv, "field 'projectSalesForecastIv'");
    target.projectSalesForecastIv = finder.castView(view, R.id.project_sales_forecast_iv, "field 'projectSalesForecastIv'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    // Returned so the owner can release the views; the binder itself keeps no state.
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can override it to return an InnerUnbinder subclass whose
   * clearViews also clears that subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ProjectClientItem> implements Unbinder {
    /**
     * Non-null until unbind runs and null afterwards, which is how a second unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order, so the target stops holding
     * references to the views.
     */
    protected void clearViews(T target) {
      target.star = null;
      target.progectTitle = null;
      target.creatorHead = null;
      target.projectCaseCount = null;
      target.projectWorkLogCount = null;
      target.projectStatus = null;
      target.createdBy = null;
      target.projectBudget = null;
      target.projectProfitPct = null;
      target.projectProgress = null;
      target.projectArchitects = null;
      target.progectUpdataAt = null;
      target.progectItem = null;
      target.projectOpportunityFrom = null;
      target.projectPurchaseType = null;
      target.itemLeaveMessage = null;
      target.projectSalesForecast = null;
      target.projectComment = null;
      target.projectProgressIv = null;
      target.projectSalesForecastIv = null;
      target.ivStatus = null;
    }
  }
}
