/*
 * Binds the list fragment's three views and returns an unbinder that later clears them. bind looks
 * up each view in the source by resource id, casts it to the field's type and writes it straight
 * into the target's public fields, so the layout must hold recyclerView, refresh_view and
 * loading_fv. The returned unbinder keeps the target until unbind is called, then nulls the same
 * three fields and drops its own reference.
 */
package com.welnolor.bms.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.bms.ui.view.LoadingFrameView;

public class ContainRecvWithLoadingBaseFragment$$ViewBinder<T extends ContainRecvWithLoadingBaseFragment> implements ViewBinder<T> {
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.mRecyclerView = finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mRefreshView = finder.castView((View)finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'"), R.id.refresh_view, "field 'mRefreshView'");
    target.loadingFv = finder.castView((View)finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'"), R.id.loading_fv, "field 'loadingFv'");
    return unbinder;
  }
  
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
  
   public static class InnerUnbinder<T extends ContainRecvWithLoadingBaseFragment> implements Unbinder {
    private T target;
    
    protected InnerUnbinder(T target) {
      this.target = target;
    }
    
    /**
     * A second call finds target already null and throws IllegalStateException, so each binding
     * can be released only once.
     */
    public final void unbind() {
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared."); 
     
      clearFields(target);
      this.target = null;
    }
    /**
     * Must null exactly the fields that bind assigns, so the two lists change together.
     */
    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.mRefreshView = null;
      target.loadingFv = null;
    }
  }
}
