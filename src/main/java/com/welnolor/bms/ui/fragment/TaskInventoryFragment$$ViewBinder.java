/*
 * Binds taskFunctionbar and recyclerView on a TaskInventoryFragment after the parent binder has
 * bound the base-class views, and nulls both fields after the base views when unbindViews runs.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseListFragment$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;

public class TaskInventoryFragment$$ViewBinder<T extends TaskInventoryFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast relies on the parent bind returning the object made by the createUnbinder override
    // below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails if the layout has no view with this id, so both ids must be present
    // in the layout.
    target.taskFunctionbar = finder.castView(view = finder.findRequiredView(source, R.id.task_functionbar, "field 'taskFunctionbar'"), R.id.task_functionbar, "field 'taskFunctionbar'");
    target.recyclerView = finder.castView(view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaskInventoryFragment>
      extends BaseListFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      // Base views are released before this subclass's two fields.
      super.unbindViews(target);
      target.taskFunctionbar = null;
      target.recyclerView = null;
    }
  }
}
