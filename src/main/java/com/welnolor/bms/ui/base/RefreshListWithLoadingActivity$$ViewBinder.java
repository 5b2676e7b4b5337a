/*
 * Binds the three views a RefreshListWithLoadingActivity uses to its public fields, and returns an
 * unbinder that sets those fields back to null. bind looks up each view by id with
 * findRequiredView, casts it to the field's type with castView, and assigns it. The unbinder it
 * returns comes from createUnbinder and keeps the target only until unbind runs. Subclasses can
 * override createUnbinder and clearFields to bind and clear more fields.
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

public class RefreshListWithLoadingActivity$$ViewBinder<T extends RefreshListWithLoadingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.loading_fv, "field 'loadingFv'");
    target.loadingFv = finder.castView(view, R.id.loading_fv, "field 'loadingFv'");

    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");

    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");


    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subtype. That subtype can
   * then clear extra fields in its clearFields override.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends RefreshListWithLoadingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if(target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(target);
      // Dropping the reference makes unbind single-use: a second call hits the null check above
      // and throws.
      target = null;
    }

    protected void clearFields(T target) {

      target.loadingFv = null;

      target.recyclerView = null;

      target.refreshView = null;


    }
  }
}
