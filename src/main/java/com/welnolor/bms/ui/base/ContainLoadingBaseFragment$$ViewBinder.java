/*
 * Binds a ContainLoadingBaseFragment's refresh layout and loading view from its inflated layout by
 * id, failing if either is absent, and returns an InnerUnbinder holding the target. unbind nulls
 * both fields and forgets the target, so calling it twice throws IllegalStateException.
 */
package com.welnolor.bms.ui.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.CustomPtrClassicFrameLayout;
import com.welnolor.bms.ui.view.LoadingFrameView;

public class ContainLoadingBaseFragment$$ViewBinder<T extends ContainLoadingBaseFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRefreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'"), R.id.refresh_view, "field 'mRefreshView'");
    target.loadingFv = finder.castView(finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'"), R.id.loading_fv, "field 'loadingFv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Protected, with a protected unbindViews, so a subclass binder can extend it to clear further
   * fields.
   */
  protected static class InnerUnbinder<T extends ContainLoadingBaseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mRefreshView = null;
      target.loadingFv = null;
    }
  }
}
