/*
 * Binds each view field of a TaskGroupInventoryItem to the view with the matching layout id found
 * under a source object, and returns an unbinder that later sets those same fields back to null.
 * bind must run before the item touches its views. The returned unbinder works only once: it drops
 * its target after releasing the views, and a second unbind call throws.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * Works for TaskGroupInventoryItem and any subclass, assigning its package-private view fields
 * directly from the same package.
 */
public class TaskGroupInventoryItem$$ViewBinder<T extends TaskGroupInventoryItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps the same target whose fields are filled below, so
    // unbind clears exactly these fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView must find a view with this id under source, and the quoted field name
    // describes the failure when it cannot. castView then casts the view to the field's declared
    // type, ImageView here.
    target.taskInventoryChoose = finder.castView(finder.findRequiredView(source, R.id.task_inventory_choose, "field 'taskInventoryChoose'"), R.id.task_inventory_choose, "field 'taskInventoryChoose'");
    target.taskInventoryText = finder.castView(finder.findRequiredView(source, R.id.task_inventory_text, "field 'taskInventoryText'"), R.id.task_inventory_text, "field 'taskInventoryText'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
    target.taskInventoryTime = finder.castView(finder.findRequiredView(source, R.id.task_inventory_time, "field 'taskInventoryTime'"), R.id.task_inventory_time, "field 'taskInventoryTime'");
    target.taskInventoryWeight = finder.castView(finder.findRequiredView(source, R.id.task_inventory_weight, "field 'taskInventoryWeight'"), R.id.task_inventory_weight, "field 'taskInventoryWeight'");
    target.taskInventoryStatus = finder.castView(finder.findRequiredView(source, R.id.task_inventory_status, "field 'taskInventoryStatus'"), R.id.task_inventory_status, "field 'taskInventoryStatus'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
    target.taskInventoryBackground = finder.castView(finder.findRequiredView(source, R.id.task_inventory_background, "field 'taskInventoryBackground'"), R.id.task_inventory_background, "field 'taskInventoryBackground'");
    target.taskImportant = finder.castView(finder.findRequiredView(source, R.id.task_important, "field 'taskImportant'"), R.id.task_important, "field 'taskImportant'");
    target.completeDescription = finder.castView(finder.findRequiredView(source, R.id.complete_description, "field 'completeDescription'"), R.id.complete_description, "field 'completeDescription'");
    // The caller keeps this unbinder for as long as the views are bound and calls unbind when they
    // go away.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder of its own that also releases extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simpler version of {@link Unbinder} that does not do any view finding.
   */
  protected static class InnerUnbinder<T extends TaskGroupInventoryItem> implements Unbinder{
    /**
     * Becomes null after the first unbind, which is how a repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call reaches here with a null target and throws instead of releasing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls each field that bind assigned, so the item no longer holds references to the bound
     * views.
     */
    protected void releaseViews(T target) {
      target.taskInventoryChoose = null;
      target.taskInventoryText = null;
      target.myHead = null;
      target.createdBy = null;
      target.taskInventoryTime = null;
      target.taskInventoryWeight = null;
      target.taskInventoryStatus = null;
      target.itemLeaveMessage = null;
      target.scheduleLl = null;
      target.taskInventoryBackground = null;
      target.taskImportant = null;
      target.completeDescription = null;
    }
  }
}
