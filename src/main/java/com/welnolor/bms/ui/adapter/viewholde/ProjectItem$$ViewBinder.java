/*
 * Connects each view field of a ProjectItem to the view carrying the matching id inside a source,
 * and later clears those fields. bind looks every id up through the Finder, casts the view to the
 * field's declared type and stores it on the target, then returns an InnerUnbinder that keeps the
 * target. Calling unbind on that object nulls the same fields and forgets the target. So bind has
 * to run first, and unbind may run only once per bind.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TagBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * Typed on T so that a subclass of ProjectItem can use this binder too. Every field it writes is
 * package-private in ProjectItem, which is why this class sits in the same package.
 */
public class ProjectItem$$ViewBinder<T extends ProjectItem> implements ViewBinder<T> {

    /**
     * source is the object the Finder searches for each id, and target receives the views found
     * there.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup but is handed back only after every lookup
        // succeeds. If one throws, the caller gets no unbinder and the fields already assigned
        // stay set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each line pairs findRequiredView, which fails when the id is absent from source, with
        // castView, which converts the view to the field's type. The quoted description names the
        // field in the error that either call raises.
        target.projectOverdue = finder.castView(finder.findRequiredView(source, R.id.project_overdue, "field 'projectOverdue'"), R.id.project_overdue, "field 'projectOverdue'");
        // Custom views such as ClientNameView and TitleTextView are cast like platform widgets, so
        // a layout with a different class at this id fails here rather than when the field is
        // first used.
        target.projectClientName = finder.castView(finder.findRequiredView(source, R.id.project_client_name, "field 'projectClientName'"), R.id.project_client_name, "field 'projectClientName'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
        target.projectBargainDate = finder.castView(finder.findRequiredView(source, R.id.project_bargain_date, "field 'projectBargainDate'"), R.id.project_bargain_date, "field 'projectBargainDate'");
        target.projectTitle = finder.castView(finder.findRequiredView(source, R.id.project_title, "field 'projectTitle'"), R.id.project_title, "field 'projectTitle'");
        target.projectCaseCount = finder.castView(finder.findRequiredView(source, R.id.project_case_count, "field 'projectCaseCount'"), R.id.project_case_count, "field 'projectCaseCount'");
        target.projectWorkLogCount = finder.castView(finder.findRequiredView(source, R.id.project_worklog_count, "field 'projectWorkLogCount'"), R.id.project_worklog_count, "field 'projectWorkLogCount'");
        target.projectBudget = finder.castView(finder.findRequiredView(source, R.id.project_budget, "field 'projectBudget'"), R.id.project_budget, "field 'projectBudget'");
        target.projectProfitPct = finder.castView(finder.findRequiredView(source, R.id.project_profit_pct, "field 'projectProfitPct'"), R.id.project_profit_pct, "field 'projectProfitPct'");
        target.projectBudgetCollected = finder.castView(finder.findRequiredView(source, R.id.project_budget_collected, "field 'projectBudgetCollected'"), R.id.project_budget_collected, "field 'projectBudgetCollected'");
        target.projectProgress = finder.castView(finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'"), R.id.project_progress, "field 'projectProgress'");
        target.projectStatusUpdatedAt = finder.castView(finder.findRequiredView(source, R.id.project_status_updated_at, "field 'projectStatusUpdatedAt'"), R.id.project_status_updated_at, "field 'projectStatusUpdatedAt'");
        target.projectArchitects = finder.castView(finder.findRequiredView(source, R.id.project_architects, "field 'projectArchitects'"), R.id.project_architects, "field 'projectArchitects'");
        target.projectTags = finder.castView(finder.findRequiredView(source, R.id.project_tags, "field 'projectTags'"), R.id.project_tags, "field 'projectTags'");
        target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"), R.id.tag_group, "field 'tagGroup'");
        target.projectItemRl = finder.castView(finder.findRequiredView(source, R.id.project_item_rl, "field 'projectItemRl'"), R.id.project_item_rl, "field 'projectItemRl'");
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.projectStatus = finder.castView(finder.findRequiredView(source, R.id.project_status, "field 'projectStatus'"), R.id.project_status, "field 'projectStatus'");
        target.projectInvoices = finder.castView(finder.findRequiredView(source, R.id.project_invoices, "field 'projectInvoices'"), R.id.project_invoices, "field 'projectInvoices'");
        target.newSchedule = finder.castView(finder.findRequiredView(source, R.id.new_schedule, "field 'newSchedule'"), R.id.new_schedule, "field 'newSchedule'");
        // scheduleLine is declared as a plain View, so the found view is assigned without
        // castView; salesLogLine below is handled the same way.
        target.scheduleLine = finder.findRequiredView(source, R.id.schedule_line, "field 'scheduleLine'");
        target.newSalesLog = finder.castView(finder.findRequiredView(source, R.id.new_salesLog, "field 'newSalesLog'"), R.id.new_salesLog, "field 'newSalesLog'");
        target.salesLogLine = finder.findRequiredView(source, R.id.salesLog_line, "field 'salesLogLine'");
        target.projectComment = finder.castView(finder.findRequiredView(source, R.id.project_comment, "field 'projectComment'"), R.id.project_comment, "field 'projectComment'");
        target.projectOpportunityFrom = finder.castView(finder.findRequiredView(source, R.id.project_opportunity_from, "field 'projectOpportunityFrom'"), R.id.project_opportunity_from, "field 'projectOpportunityFrom'");
        target.projectPurchaseType = finder.castView(finder.findRequiredView(source, R.id.project_purchase_type, "field 'projectPurchaseType'"), R.id.project_purchase_type, "field 'projectPurchaseType'");
        target.projectSalesForecast = finder.castView(finder.findRequiredView(source, R.id.project_sales_forecast, "field 'projectSalesForecast'"), R.id.project_sales_forecast, "field 'projectSalesForecast'");
        target.projectContractType = finder.castView(finder.findRequiredView(source, R.id.project_contract_type, "field 'projectContractType'"), R.id.project_contract_type, "field 'projectContractType'");
        target.projectSalesForecastIv = finder.castView(finder.findRequiredView(source, R.id.project_sales_forecast_iv, "field 'projectSalesForecastIv'"), R.id.project_sales_forecast_iv, "field 'projectSalesForecastIv'");
        target.projectProgressIv = finder.castView(finder.findRequiredView(source, R.id.project_progress_iv, "field 'projectProgressIv'"), R.id.project_progress_iv, "field 'projectProgressIv'");
        target.llBg = finder.castView(finder.findRequiredView(source, R.id.ll_bg, "field 'llBg'"), R.id.ll_bg, "field 'llBg'");
        target.projectForecastRemain = finder.castView(finder.findRequiredView(source, R.id.project_forecast_remain, "field 'projectForecastRemain'"), R.id.project_forecast_remain, "field 'projectForecastRemain'");
        target.salesLogIv = finder.castView(finder.findRequiredView(source, R.id.salesLog_iv, "field 'salesLogIv'"), R.id.salesLog_iv, "field 'salesLogIv'");
        target.salesLogTv = finder.castView(finder.findRequiredView(source, R.id.salesLog_tv, "field 'salesLogTv'"), R.id.salesLog_tv, "field 'salesLogTv'");
        target.scheduleIv = finder.castView(finder.findRequiredView(source, R.id.schedule_iv, "field 'scheduleIv'"), R.id.schedule_iv, "field 'scheduleIv'");
        target.scheduleTv = finder.castView(finder.findRequiredView(source, R.id.schedule_tv, "field 'scheduleTv'"), R.id.schedule_tv, "field 'scheduleTv'");
        target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
        target.ivStatus = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
        // From here on, every field assigned above is non-null on the target until the returned
        // unbinder runs.
        return unbinder;
    }

    /**
     * Protected hook: a subclass binder can return its own InnerUnbinder whose releaseFields also
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the bound item between bind and unbind; that reference is its only state.
     */
    protected static class InnerUnbinder<T extends ProjectItem> implements Unbinder {
        /**
         * Non-null while the bindings are live; null marks them as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * unbind is final, so a subclass can change only releaseFields and cannot skip the
         * cleared-state check or the reset of target.
         */
        @Override
        public final void unbind() {
            // A second unbind throws IllegalStateException instead of nulling the fields again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Fields are released while target is still set, and only then is the reference
                // dropped, so this unbinder no longer holds the item.
                this.releaseFields(this.target);
                this.target = null;
            }
        }

        /**
         * Sets to null each field that bind assigned, in the same order, so the item stops
         * referencing the views.
         */
        protected void releaseFields(T target) {
            target.projectOverdue = null;
            target.projectClientName = null;
            target.myHead = null;
            target.createdBy = null;
            target.projectBargainDate = null;
            target.projectTitle = null;
            target.projectCaseCount = null;
            target.projectWorkLogCount = null;
            target.projectBudget = null;
            target.projectProfitPct = null;
            target.projectBudgetCollected = null;
            target.projectProgress = null;
            target.projectStatusUpdatedAt = null;
            target.projectArchitects = null;
            target.projectTags = null;
            target.tagGroup = null;
            target.projectItemRl = null;
            target.itemLeaveMessage = null;
            target.projectStatus = null;
            target.projectInvoices = null;
            target.newSchedule = null;
            target.scheduleLine = null;
            target.newSalesLog = null;
            target.salesLogLine = null;
            target.projectComment = null;
            target.projectOpportunityFrom = null;
            target.projectPurchaseType = null;
            target.projectSalesForecast = null;
            target.projectContractType = null;
            target.projectSalesForecastIv = null;
            target.projectProgressIv = null;
            target.llBg = null;
            target.projectForecastRemain = null;
            target.salesLogIv = null;
            target.salesLogTv = null;
            target.scheduleIv = null;
            target.scheduleTv = null;
            target.ll = null;
            target.ivStatus = null;
        }
    }
}
