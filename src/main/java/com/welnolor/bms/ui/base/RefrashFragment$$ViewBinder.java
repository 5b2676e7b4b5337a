/*
 * Binds RefrashFragment's refresh layout from the view source and returns a holder whose unbind
 * nulls that field. Only one view is bound and no listeners are set, so clearing the field is all
 * unbind has to undo.
 */
package com.welnolor.bms.ui.base;

import viewbinding.TargetBinder;
import viewbinding.ViewFinder;

import android.view.View;

import butterknife.Unbinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.CustomPtrClassicFrameLayout;

// Generated code from Butter Knife. Do not modify!
public class RefrashFragment$$ViewBinder<T extends RefrashFragment> implements TargetBinder<T> {
  @Override public Unbinder bind(ViewFinder finder, T target, Object source) {
    BindingHolder<T> holder = createHolder(target);
    View view;
    // The view is found by id and cast to the field's type, CustomPtrClassicFrameLayout.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'mRefreshView'");
    target.mRefreshView = finder.castView(view, R.id.refresh_view, "field 'mRefreshView'");
    return holder;
  }

  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<T>(target);
  }

  protected static class BindingHolder<T extends RefrashFragment> implements Unbinder {
    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guarded so unbind works once; a second call throws because target is null by then.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mRefreshView = null;
    }
  }
}
