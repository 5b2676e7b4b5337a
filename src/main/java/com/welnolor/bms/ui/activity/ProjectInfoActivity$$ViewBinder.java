/*
 * Wires the widgets of ProjectInfoActivity to their layout views through Butter Knife and releases
 * them again. bind looks up each required view by id in the given source, casts it to the type of
 * the matching activity field and stores it there. It returns an InnerUnbinder that keeps the
 * target until unbind sets the same fields back to null. bind must run after the activity's layout
 * is in place, and unbind can run only once for each bind.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * The type bound T extends ProjectInfoActivity, so every field assigned below must be visible from
 * this package. Removing or renaming a field in the activity breaks this class.
 */
public class ProjectInfoActivity$$ViewBinder<T extends ProjectInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup. If a lookup below throws, it is simply
        // discarded and the partially bound target is left as it is.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not found in the source instead of returning null.
        // The quoted description names the field in that error message, so a missing view in the
        // layout is reported by field name.
        view = finder.findRequiredView(source, R.id.project_back, "field 'projectBack'");
        // castView converts the found View to the declared type of projectBack, which is
        // ImageText. If the layout holds a different widget class under this id, the cast fails
        // here with the same field description.
        target.projectBack = finder.castView(view, R.id.project_back, "field 'projectBack'");
        view = finder.findRequiredView(source, R.id.project_search, "field 'projectSearch'");
        target.projectSearch = finder.castView(view, R.id.project_search, "field 'projectSearch'");
        view = finder.findRequiredView(source, R.id.project_name, "field 'projectName'");
        target.projectName = finder.castView(view, R.id.project_name, "field 'projectName'");
        view = finder.findRequiredView(source, R.id.project_budget, "field 'projectBudget'");
        target.projectBudget = finder.castView(view, R.id.project_budget, "field 'projectBudget'");
        view = finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'");
        target.projectProgress = finder.castView(view, R.id.project_progress, "field 'projectProgress'");
        view = finder.findRequiredView(source, R.id.project_status, "field 'projectStatus'");
        target.projectStatus = finder.castView(view, R.id.project_status, "field 'projectStatus'");
        view = finder.findRequiredView(source, R.id.project_sales_rep, "field 'projectSalesRep'");
        target.projectSalesRep = finder.castView(view, R.id.project_sales_rep, "field 'projectSalesRep'");
        view = finder.findRequiredView(source, R.id.project_architects, "field 'projectArchitects'");
        target.projectArchitects = finder.castView(view, R.id.project_architects, "field 'projectArchitects'");
        // The id and the field keep the spelling "progect" in both places. Renaming only one of
        // them breaks either the R lookup or the field assignment.
        view = finder.findRequiredView(source, R.id.progect_operation, "field 'progectOperation'");
        target.progectOperation = finder.castView(view, R.id.progect_operation, "field 'progectOperation'");
        view = finder.findRequiredView(source, R.id.project_bargain_date, "field 'projectBargainDate'");
        target.projectBargainDate = finder.castView(view, R.id.project_bargain_date, "field 'projectBargainDate'");
        view = finder.findRequiredView(source, R.id.project_updata_at, "field 'projectUpdataAt'");
        target.projectUpdataAt = finder.castView(view, R.id.project_updata_at, "field 'projectUpdataAt'");
        view = finder.findRequiredView(source, R.id.project_created_at, "field 'projectCreatedAt'");
        target.projectCreatedAt = finder.castView(view, R.id.project_created_at, "field 'projectCreatedAt'");
        view = finder.findRequiredView(source, R.id.project_collected, "field 'projectCollected'");
        target.projectCollected = finder.castView(view, R.id.project_collected, "field 'projectCollected'");
        view = finder.findRequiredView(source, R.id.project_uncollected, "field 'projectUncollected'");
        target.projectUncollected = finder.castView(view, R.id.project_uncollected, "field 'projectUncollected'");
        view = finder.findRequiredView(source, R.id.project_uninvoices, "field 'projectUninvoices'");
        target.projectUninvoices = finder.castView(view, R.id.project_uninvoices, "field 'projectUninvoices'");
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
        view = finder.findRequiredView(source, R.id.project_remind_people, "field 'projectRemindPeople'");
        target.projectRemindPeople = finder.castView(view, R.id.project_remind_people, "field 'projectRemindPeople'");
        view = finder.findRequiredView(source, R.id.project_remind_date, "field 'projectRemindDate'");
        target.projectRemindDate = finder.castView(view, R.id.project_remind_date, "field 'projectRemindDate'");
        // This id does not follow the project_ prefix: enter_payment_tv feeds the field
        // projectPaymentPlan. Both the id and the description string have to stay consistent with
        // the activity's annotation.
        view = finder.findRequiredView(source, R.id.enter_payment_tv, "field 'projectPaymentPlan'");
        target.projectPaymentPlan = finder.castView(view, R.id.enter_payment_tv, "field 'projectPaymentPlan'");
        // The activity keeps the returned Unbinder if it wants to clear these references later.
        return unbinder;
    }
    /**
     * This is a hook so that a subclass binder can return its own InnerUnbinder subclass, which
     * can then null additional fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) { return new InnerUnbinder<>(target); }
    /**
     * Holds the bound target between bind and unbind. A null target means the bindings have
     * already been cleared.
     */
    protected static class InnerUnbinder<T extends ProjectInfoActivity> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) { this.target = target; }
        @Override
        public final void unbind() {
            // A second unbind call reaches this check with a null target and throws, which makes
            // double unbinding an error rather than a silent no-op.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Clearing the reference after unbindViews is what arms the check above for any later
            // call. It also stops the unbinder from keeping the activity alive.
            target = null;
        }
        /**
         * Sets back to null each of the 23 fields that bind assigned, in the same order. A field
         * added to bind must also be added here, or it keeps its view after unbinding.
         */
        protected void unbindViews(T target) {
            target.projectBack = null;
            target.projectSearch = null;
            target.projectName = null;
            target.projectBudget = null;
            target.projectProgress = null;
            target.projectStatus = null;
            target.projectSalesRep = null;
            target.projectArchitects = null;
            target.progectOperation = null;
            target.projectBargainDate = null;
            target.projectUpdataAt = null;
            target.projectCreatedAt = null;
            target.projectCollected = null;
            target.projectUncollected = null;
            target.projectUninvoices = null;
            target.projectComment = null;
            target.projectOpportunityFrom = null;
            target.projectPurchaseType = null;
            target.projectSalesForecast = null;
            target.projectContractType = null;
            target.projectRemindPeople = null;
            target.projectRemindDate = null;
            target.projectPaymentPlan = null;
        }
    }
}
