/*
 * Binds RefreshFragment's refresh layout and loading overlay by resource id into its public
 * fields, so the inflated view must contain both refresh_view and loading_fv. The returned
 * unbinder holds the target until unbind, which nulls both fields and drops the target; a repeated
 * call throws IllegalStateException, so each binding is released once.
 */
package com.welnolor.bms.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.bms.ui.view.LoadingFrameView;

public class RefreshFragment$$ViewBinder<T extends RefreshFragment> implements ViewBinder<T> {
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.mRefreshView = finder.castView((View)finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'"), R.id.refresh_view, "field 'mRefreshView'");
    target.loadingFv = finder.castView((View)finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'"), R.id.loading_fv, "field 'loadingFv'");
    return unbinder;
  }
  
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
  
   public static class InnerUnbinder<T extends RefreshFragment> implements Unbinder {
    private T target;
    
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    
    public final void unbind() {
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared."); 
     
      clearFields(target);
      this.target = null;
    }
    /**
     * Clears only the fields that bind assigns.
     */
    protected void clearFields(T target) {
      target.mRefreshView = null;
      target.loadingFv = null;
    }
  }
}
