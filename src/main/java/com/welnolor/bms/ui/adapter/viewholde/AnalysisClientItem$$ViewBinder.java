/*
 * Wires the thirteen view fields of an AnalysisClientItem to views found under a source, and
 * returns an unbinder that later nulls those same fields. bind uses ButterKnife's Finder to look
 * up each id, cast the view to the field's declared type and store it on the target, in the order
 * the fields are declared. The returned InnerUnbinder holds the target until unbind is called.
 * That call drops the reference, and any later call is rejected.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class AnalysisClientItem$$ViewBinder<T extends AnalysisClientItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is returned only after all thirteen succeed.
    // If a lookup throws, the caller gets no unbinder, and the fields already assigned keep their
    // views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two calls. findRequiredView fails if the id is not found under source, and
    // castView converts the view to the field's type, such as ClientNameView. The quoted field
    // name only labels the error.
    view = finder.findRequiredView(source, R.id.analysis_collaborate_status, "field 'analysisCollaborateStatus'");
    target.analysisCollaborateStatus = finder.castView(view, R.id.analysis_collaborate_status, "field 'analysisCollaborateStatus'");
    view = finder.findRequiredView(source, R.id.analysis_title, "field 'analysisTitle'");
    target.analysisTitle = finder.castView(view, R.id.analysis_title, "field 'analysisTitle'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.analysis_salesRep, "field 'analysisSalesRep'");
    target.analysisSalesRep = finder.castView(view, R.id.analysis_salesRep, "field 'analysisSalesRep'");
    view = finder.findRequiredView(source, R.id.analysis_last_bargain_date, "field 'analysisLastBargainDate'");
    target.analysisLastBargainDate = finder.castView(view, R.id.analysis_last_bargain_date, "field 'analysisLastBargainDate'");
    view = finder.findRequiredView(source, R.id.analysis_budgets, "field 'analysisBudgets'");
    target.analysisBudgets = finder.castView(view, R.id.analysis_budgets, "field 'analysisBudgets'");
    view = finder.findRequiredView(source, R.id.analysis_etime, "field 'analysisEtime'");
    target.analysisEtime = finder.castView(view, R.id.analysis_etime, "field 'analysisEtime'");
    view = finder.findRequiredView(source, R.id.analysis_pcount, "field 'analysisPcount'");
    target.analysisPcount = finder.castView(view, R.id.analysis_pcount, "field 'analysisPcount'");
    view = finder.findRequiredView(source, R.id.analysis_yield_per_hour, "field 'analysisYieldPerHour'");
    target.analysisYieldPerHour = finder.castView(view, R.id.analysis_yield_per_hour, "field 'analysisYieldPerHour'");
    view = finder.findRequiredView(source, R.id.analysis_profits, "field 'analysisProfits'");
    target.analysisProfits = finder.castView(view, R.id.analysis_profits, "field 'analysisProfits'");
    view = finder.findRequiredView(source, R.id.analysis_sltime, "field 'analysisSltime'");
    target.analysisSltime = finder.castView(view, R.id.analysis_sltime, "field 'analysisSltime'");
    view = finder.findRequiredView(source, R.id.analysis_pctg, "field 'analysisPctg'");
    target.analysisPctg = finder.castView(view, R.id.analysis_pctg, "field 'analysisPctg'");
    view = finder.findRequiredView(source, R.id.analysis_reimbursement, "field 'analysisReimbursement'");
    target.analysisReimbursement = finder.castView(view, R.id.analysis_reimbursement, "field 'analysisReimbursement'");
    // All thirteen fields are set at this point, and the unbinder already refers to the target.
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can supply an InnerUnbinder subclass
   * whose clearFields also nulls its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * The target field is the unbinder's only link to the bound item. Nulling it in unbind both
   * releases the item and marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends AnalysisClientItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * This method must name the same fields that bind sets. A field left out here would keep its
     * view after unbind.
     */
    protected void clearFields(T target) {
      target.analysisCollaborateStatus = null;
      target.analysisTitle = null;
      target.myHead = null;
      target.analysisSalesRep = null;
      target.analysisLastBargainDate = null;
      target.analysisBudgets = null;
      target.analysisEtime = null;
      target.analysisPcount = null;
      target.analysisYieldPerHour = null;
      target.analysisProfits = null;
      target.analysisSltime = null;
      target.analysisPctg = null;
      target.analysisReimbursement = null;
    }
  }
}
