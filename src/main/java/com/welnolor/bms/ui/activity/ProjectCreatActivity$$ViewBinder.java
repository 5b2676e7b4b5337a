/*
 * Fills each view field of a ProjectCreatActivity by looking up its id in a source and casting the
 * view to the field's type. It then returns an unbinder that sets those same fields back to null.
 * bind must run before the activity touches any of these fields. unbind may run only once per
 * bind, because the unbinder drops its target after clearing it.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ProjectBudgetTextView;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextGridTextImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class ProjectCreatActivity$$ViewBinder<T extends ProjectCreatActivity> implements ViewBinder<T> {
  /**
   * Every field is bound in the same two steps. findRequiredView locates the view by id in source,
   * and castView converts it to the field's declared type. In Butter Knife both steps report
   * failure using the quoted field description, so a missing id or a wrong view type stops the
   * bind instead of leaving a null field.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target. It is returned only after
    // all sixteen fields have been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // One local is reused for every lookup; each view is only needed until castView has stored it
    // in its field.
    View view;
    view = finder.findRequiredView(source, R.id.project_back, "field 'projectBack'");
    target.projectBack = finder.castView(view, R.id.project_back, "field 'projectBack'");
    view = finder.findRequiredView(source, R.id.project_save, "field 'projectSave'");
    target.projectSave = finder.castView(view, R.id.project_save, "field 'projectSave'");
    view = finder.findRequiredView(source, R.id.project_search, "field 'projectSearch'");
    target.projectSearch = finder.castView(view, R.id.project_search, "field 'projectSearch'");
    view = finder.findRequiredView(source, R.id.project_name, "field 'projectName'");
    target.projectName = finder.castView(view, R.id.project_name, "field 'projectName'");
    view = finder.findRequiredView(source, R.id.project_budget, "field 'projectBudget'");
    target.projectBudget = finder.castView(view, R.id.project_budget, "field 'projectBudget'");
    view = finder.findRequiredView(source, R.id.project_status, "field 'projectStatus'");
    target.projectStatus = finder.castView(view, R.id.project_status, "field 'projectStatus'");
    view = finder.findRequiredView(source, R.id.project_progress, "field 'projectProgress'");
    target.projectProgress = finder.castView(view, R.id.project_progress, "field 'projectProgress'");
    view = finder.findRequiredView(source, R.id.project_bargain_date, "field 'projectBargainDate'");
    target.projectBargainDate = finder.castView(view, R.id.project_bargain_date, "field 'projectBargainDate'");
    view = finder.findRequiredView(source, R.id.project_architects, "field 'projectArchitects'");
    target.projectArchitects = finder.castView(view, R.id.project_architects, "field 'projectArchitects'");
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
    // The scroll view is bound last. clearFields must reset this same set of sixteen fields.
    view = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
    target.myScroll = finder.castView(view, R.id.my_scroll, "field 'myScroll'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return their own InnerUnbinder, for example one whose
   * clearFields also resets extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity only between bind and unbind; after unbind it keeps no reference to it.
   */
  protected static class InnerUnbinder<T extends ProjectCreatActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a second unbind throws instead
      // of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Fields are cleared through the target before the reference is dropped; swapping these two
      // lines would pass null to clearFields.
      clearFields(target);
      target = null;
    }

    /**
     * Must name every field that bind assigns. A field added to bind but not here keeps its view
     * after unbind.
     */
    protected void clearFields(T target) {
      target.projectBack = null;
      target.projectSave = null;
      target.projectSearch = null;
      target.projectName = null;
      target.projectBudget = null;
      target.projectStatus = null;
      target.projectProgress = null;
      target.projectBargainDate = null;
      target.projectArchitects = null;
      target.projectComment = null;
      target.projectOpportunityFrom = null;
      target.projectPurchaseType = null;
      target.projectSalesForecast = null;
      target.projectContractType = null;
      target.projectRemindPeople = null;
      target.myScroll = null;
    }
  }
}
