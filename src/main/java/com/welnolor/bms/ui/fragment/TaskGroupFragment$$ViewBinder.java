/*
 * Binds the task group fragment's function bar and list view on top of what the base list binder
 * binds. The inner unbinder first runs the base unbinding and then clears those same two fields.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseListFragment$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;

public class TaskGroupFragment$$ViewBinder<T extends TaskGroupFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast assumes the base binder hands back the unbinder made by createUnbinder below, which
    // here is always an InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    target.taskFunctionbar = finder.castView(finder.findRequiredView(source, R.id.task_functionbar, "field 'taskFunctionbar'"), R.id.task_functionbar, "field 'taskFunctionbar'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  @Override
  protected TaskGroupFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TaskGroupFragment> extends BaseListFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbindViews(T target) {
      super.unbindViews(target);

      // Clearing these fields after unbinding stops the fragment from keeping references to views
      // that no longer exist.
      target.taskFunctionbar = null;
      target.recyclerView = null;
    }
  }
}
