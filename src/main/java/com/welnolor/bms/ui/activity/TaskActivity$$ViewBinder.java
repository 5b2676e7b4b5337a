/*
 * Binds TaskActivity's views by id and wires four of them to onViewClicked. bind creates the
 * unbinder first and assigns eight display-only views. For each clickable view it then assigns the
 * field, keeps the view on the unbinder and sets a debouncing click listener. unbind later removes
 * those listeners and nulls every field, and may run only once per bind.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as
    // soon as it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    target.taskBack = finder.castView(finder.findRequiredView(source, R.id.task_back, "field 'taskBack'"), R.id.task_back, "field 'taskBack'");
    target.taskViewpager = finder.castView(finder.findRequiredView(source, R.id.task_viewpager, "field 'taskViewpager'"), R.id.task_viewpager, "field 'taskViewpager'");
    target.taskInventoryIv = finder.castView(finder.findRequiredView(source, R.id.task_inventory_iv, "field 'taskInventoryIv'"), R.id.task_inventory_iv, "field 'taskInventoryIv'");
    target.taskInventoryTv = finder.castView(finder.findRequiredView(source, R.id.task_inventory_tv, "field 'taskInventoryTv'"), R.id.task_inventory_tv, "field 'taskInventoryTv'");
    // The taskListIv and taskListTv fields are filled from the task_group views, so that tab's
    // icon and label live under these names.
    target.taskListIv = finder.castView(finder.findRequiredView(source, R.id.task_group_iv, "field 'taskListIv'"), R.id.task_group_iv, "field 'taskListIv'");
    target.taskListTv = finder.castView(finder.findRequiredView(source, R.id.task_group_tv, "field 'taskListTv'"), R.id.task_group_tv, "field 'taskListTv'");
    target.caseIv = finder.castView(finder.findRequiredView(source, R.id.case_iv, "field 'caseIv'"), R.id.case_iv, "field 'caseIv'");
    target.caseTv = finder.castView(finder.findRequiredView(source, R.id.case_tv, "field 'caseTv'"), R.id.case_tv, "field 'caseTv'");
    View view;
    // The description names both the field and the method, so a missing view reports which click
    // binding failed.
    view = finder.findRequiredView(source, R.id.task_new, "field 'taskNew' and method 'onViewClicked'");
    target.taskNew = finder.castView(view, R.id.task_new, "field 'taskNew'");
    unbinder.taskNewView = view;
    // DebouncingOnClickListener lets through only the first of clicks that arrive in rapid
    // succession, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.task_inventory, "field 'taskInventory' and method 'onViewClicked'");
    target.taskInventory = finder.castView(view, R.id.task_inventory, "field 'taskInventory'");
    unbinder.taskInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.task_group, "field 'taskGroup' and method 'onViewClicked'");
    target.taskGroup = finder.castView(view, R.id.task_group, "field 'taskGroup'");
    unbinder.taskGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.case_list, "field 'caseList' and method 'onViewClicked'");
    target.caseList = finder.castView(view, R.id.case_list, "field 'caseList'");
    unbinder.caseListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps its own references to the four clickable views so their listeners can be cleared in
   * releaseViews, apart from the target's fields.
   */
  protected static class InnerUnbinder<T extends TaskActivity> implements Unbinder {
    private T target;

    View taskNewView;
    View taskInventoryView;
    View taskGroupView;
    View caseListView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of touching fields
      // that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Cleared only after releaseViews completes, so an exception inside it leaves the target
      // set.
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.taskBack = null;
      target.taskViewpager = null;
      target.taskInventoryIv = null;
      target.taskInventoryTv = null;
      target.taskListIv = null;
      target.taskListTv = null;
      target.caseIv = null;
      target.caseTv = null;

      // Each listener is removed before its field is nulled, so the view no longer holds a
      // listener that calls into the target.
      taskNewView.setOnClickListener(null);
      target.taskNew = null;
      taskInventoryView.setOnClickListener(null);
      target.taskInventory = null;
      taskGroupView.setOnClickListener(null);
      target.taskGroup = null;
      caseListView.setOnClickListener(null);
      target.caseList = null;
    }
  }
}
