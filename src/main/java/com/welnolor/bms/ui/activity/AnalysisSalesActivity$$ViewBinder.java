/*
 * Looks up each view that AnalysisSalesActivity needs in the given source by resource id, casts it
 * to the field's type and stores it on the activity, then returns an unbinder that later sets
 * those same fields back to null. The activity's fields hold views only between bind and unbind.
 * The unbinder keeps the target only until its first unbind and refuses a second call.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.FunctionWebBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.WarpLinearLayout;

public class AnalysisSalesActivity$$ViewBinder<T extends AnalysisSalesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only keeps the target, so creating it before the lookups changes nothing about
    // which views are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A required lookup fails with an error naming the field when the id is absent from the
    // inflated layout, so a missing view stops binding here.
    target.analysisSalesBack = finder.castView(finder.findRequiredView(source, R.id.analysis_sales_back, "field 'analysisSalesBack'"), R.id.analysis_sales_back, "field 'analysisSalesBack'");
    target.analysisSalesFunctionbar = finder.castView(finder.findRequiredView(source, R.id.analysis_sales_functionbar, "field 'analysisSalesFunctionbar'"), R.id.analysis_sales_functionbar, "field 'analysisSalesFunctionbar'");
    target.warpLinearLayout = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout, "field 'warpLinearLayout'"), R.id.warpLinearLayout, "field 'warpLinearLayout'");
    target.warpLinearLayout1 = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout1, "field 'warpLinearLayout1'"), R.id.warpLinearLayout1, "field 'warpLinearLayout1'");
    target.warpLinearLayout2 = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout2, "field 'warpLinearLayout2'"), R.id.warpLinearLayout2, "field 'warpLinearLayout2'");
    target.warpLinearLayout3 = finder.castView(finder.findRequiredView(source, R.id.warpLinearLayout3, "field 'warpLinearLayout3'"), R.id.warpLinearLayout3, "field 'warpLinearLayout3'");
    // No cast is needed because the field is declared as a plain View.
    target.measureView = finder.findRequiredView(source, R.id.measure_view, "field 'measureView'");
    target.llHead = finder.castView(finder.findRequiredView(source, R.id.ll_head, "field 'llHead'"), R.id.ll_head, "field 'llHead'");
    target.llName = finder.castView(finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
    target.llBackground = finder.castView(finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'"), R.id.ll_background, "field 'llBackground'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears fields of their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AnalysisSalesActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of silently doing
      // nothing.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(target);
      // Dropping the reference lets the activity be collected and marks this unbinder as used.
      target = null;
    }

    /**
     * Must name the same fields that bind assigns, or a cleared activity would keep holding stale
     * views.
     */
    protected void clearFields(T target) {
      target.analysisSalesBack = null;
      target.analysisSalesFunctionbar = null;
      target.warpLinearLayout = null;
      target.warpLinearLayout1 = null;
      target.warpLinearLayout2 = null;
      target.warpLinearLayout3 = null;
      target.measureView = null;
      target.llHead = null;
      target.llName = null;
      target.llBackground = null;
    }
  }
}
