/*
 * Attaches the nine views of a task inventory row to the matching fields of a TaskInventoryItem
 * and detaches them later. bind looks each view up by its resource id through the Finder, casts it
 * to the field's type and stores it on the target. It then returns an InnerUnbinder that holds
 * that target. Calling unbind on that object nulls the same nine fields, and it can run once per
 * bind.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextView;

public class TaskInventoryItem$$ViewBinder<T extends TaskInventoryItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can be returned once all fields are set.
    // createUnbinder is protected so a subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    Object view;
    // Every view goes through findRequiredView, so a layout lacking any of these ids makes bind
    // throw at that lookup. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.task_inventory_choose, "field 'taskInventoryChoose'");
    target.taskInventoryChoose = finder.castView((View) view, R.id.task_inventory_choose, "field 'taskInventoryChoose'");
    view = finder.findRequiredView(source, R.id.task_inventory_text, "field 'taskInventoryText'");
    target.taskInventoryText = finder.castView((View) view, R.id.task_inventory_text, "field 'taskInventoryText'");
    view = finder.findRequiredView(source, R.id.task_inventory_time, "field 'taskInventoryTime'");
    target.taskInventoryTime = finder.castView((View) view, R.id.task_inventory_time, "field 'taskInventoryTime'");
    view = finder.findRequiredView(source, R.id.task_inventory_weight, "field 'taskInventoryWeight'");
    target.taskInventoryWeight = finder.castView((View) view, R.id.task_inventory_weight, "field 'taskInventoryWeight'");
    view = finder.findRequiredView(source, R.id.task_inventory_status, "field 'taskInventoryStatus'");
    target.taskInventoryStatus = finder.castView((View) view, R.id.task_inventory_status, "field 'taskInventoryStatus'");
    view = finder.findRequiredView(source, R.id.task_inventory_background, "field 'taskInventoryBackground'");
    target.taskInventoryBackground = finder.castView((View) view, R.id.task_inventory_background, "field 'taskInventoryBackground'");
    view = finder.findRequiredView(source, R.id.task_inventory_title, "field 'taskInventoryTitle'");
    target.taskInventoryTitle = finder.castView((View) view, R.id.task_inventory_title, "field 'taskInventoryTitle'");
    view = finder.findRequiredView(source, R.id.task_important, "field 'taskImportant'");
    target.taskImportant = finder.castView((View) view, R.id.task_important, "field 'taskImportant'");
    view = finder.findRequiredView(source, R.id.complete_description, "field 'completeDescription'");
    target.completeDescription = finder.castView((View) view, R.id.complete_description, "field 'completeDescription'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaskInventoryItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same object throws, because the first call already set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, dropping the row's references to its views. The list must
     * stay in step with the fields assigned in bind.
     */
    protected void clearFields(T target) {
      target.taskInventoryChoose = null;
      target.taskInventoryText = null;
      target.taskInventoryTime = null;
      target.taskInventoryWeight = null;
      target.taskInventoryStatus = null;
      target.taskInventoryBackground = null;
      target.taskInventoryTitle = null;
      target.taskImportant = null;
      target.completeDescription = null;
    }
  }
}
