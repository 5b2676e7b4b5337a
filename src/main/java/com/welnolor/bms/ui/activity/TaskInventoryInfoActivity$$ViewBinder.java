/*
 * Looks up each view field of TaskInventoryInfoActivity by resource id and casts it to the field's
 * type. It routes clicks on the leave-message layout to the activity's onViewClicked. bind fills
 * every field in one pass and returns an InnerUnbinder holding the activity and the clickable
 * view. A later unbind nulls those fields and removes the click listener. Bindings can be cleared
 * only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

/**
 * The type parameter lets this binder serve TaskInventoryInfoActivity and its subclasses, since it
 * only writes fields they all inherit.
 */
public class TaskInventoryInfoActivity$$ViewBinder<T extends TaskInventoryInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the leave-message view can be stored in it
    // while binding runs.
    TaskInventoryInfoActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is not present under source, naming the field from the
    // description string. castView then casts to the declared field type and reports a mismatch
    // with the same description.
    view = finder.findRequiredView(source, R.id.task_inventory_back, "field 'taskInventoryBack'");
    target.taskInventoryBack = finder.castView(view, R.id.task_inventory_back, "field 'taskInventoryBack'");
    view = finder.findRequiredView(source, R.id.task_inventory_operation, "field 'taskInventoryOperation'");
    target.taskInventoryOperation = finder.castView(view, R.id.task_inventory_operation, "field 'taskInventoryOperation'");
    view = finder.findRequiredView(source, R.id.task_inventory_list, "field 'taskInventoryList'");
    target.taskInventoryList = finder.castView(view, R.id.task_inventory_list, "field 'taskInventoryList'");
    view = finder.findRequiredView(source, R.id.task_inventory_client_name, "field 'taskInventoryClientName'");
    target.taskInventoryClientName = finder.castView(view, R.id.task_inventory_client_name, "field 'taskInventoryClientName'");
    view = finder.findRequiredView(source, R.id.task_inventory_project_name, "field 'taskInventoryProjectName'");
    target.taskInventoryProjectName = finder.castView(view, R.id.task_inventory_project_name, "field 'taskInventoryProjectName'");
    view = finder.findRequiredView(source, R.id.task_inventory_content, "field 'taskInventoryContent'");
    target.taskInventoryContent = finder.castView(view, R.id.task_inventory_content, "field 'taskInventoryContent'");
    view = finder.findRequiredView(source, R.id.task_inventory_cut_off_time, "field 'taskInventoryCutOffTime'");
    target.taskInventoryCutOffTime = finder.castView(view, R.id.task_inventory_cut_off_time, "field 'taskInventoryCutOffTime'");
    view = finder.findRequiredView(source, R.id.task_inventory_weight, "field 'taskInventoryWeight'");
    target.taskInventoryWeight = finder.castView(view, R.id.task_inventory_weight, "field 'taskInventoryWeight'");
    view = finder.findRequiredView(source, R.id.task_inventory_description, "field 'taskInventoryDescription'");
    target.taskInventoryDescription = finder.castView(view, R.id.task_inventory_description, "field 'taskInventoryDescription'");
    view = finder.findRequiredView(source, R.id.task_inventory_head_of, "field 'taskInventoryHeadOf'");
    target.taskInventoryHeadOf = finder.castView(view, R.id.task_inventory_head_of, "field 'taskInventoryHeadOf'");
    view = finder.findRequiredView(source, R.id.task_inventory_leavemessage_tv, "field 'taskInventoryLeavemessageTv'");
    target.taskInventoryLeavemessageTv = finder.castView(view, R.id.task_inventory_leavemessage_tv, "field 'taskInventoryLeavemessageTv'");
    view = finder.findRequiredView(source, R.id.task_is_important, "field 'taskIsImportant'");
    target.taskIsImportant = finder.castView(view, R.id.task_is_important, "field 'taskIsImportant'");
    // This description names both the field and the click method because this view serves both, so
    // a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.task_inventory_leavemessage, "field 'taskInventoryLeavemessage' and method 'onViewClicked'");
    target.taskInventoryLeavemessage = finder.castView(view, R.id.task_inventory_leavemessage, "field 'taskInventoryLeavemessage'");
    // The view is kept in the unbinder so unbindViews can detach its listener after the activity
    // field is nulled.
    unbinder.leaveMessageView = view;
    // A debouncing listener drops clicks that arrive before the previous click is re-enabled, so a
    // quick double tap opens the leave-message screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.task_inventory_creat_at, "field 'taskInventoryCreatAt'");
    target.taskInventoryCreatAt = finder.castView(view, R.id.task_inventory_creat_at, "field 'taskInventoryCreatAt'");
    view = finder.findRequiredView(source, R.id.task_inventory_complete_description, "field 'taskInventoryCompleteDescription'");
    target.taskInventoryCompleteDescription = finder.castView(view, R.id.task_inventory_complete_description, "field 'taskInventoryCompleteDescription'");
    return unbinder;
  }

  /**
   * Subclass binders can override this hook to supply their own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity until unbind. A null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends TaskInventoryInfoActivity> implements Unbinder {
    private T target;

    View leaveMessageView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // The reference is dropped only after unbindViews has cleared the fields through it.
      target = null;
    }

    protected void unbindViews(T target) {
      target.taskInventoryBack = null;
      target.taskInventoryOperation = null;
      target.taskInventoryList = null;
      target.taskInventoryClientName = null;
      target.taskInventoryProjectName = null;
      target.taskInventoryContent = null;
      target.taskInventoryCutOffTime = null;
      target.taskInventoryWeight = null;
      target.taskInventoryDescription = null;
      target.taskInventoryHeadOf = null;
      target.taskInventoryLeavemessageTv = null;
      target.taskIsImportant = null;
      // The listener is removed through the stored view, because the anonymous listener captures
      // the activity and would otherwise keep referencing it.
      leaveMessageView.setOnClickListener(null);
      target.taskInventoryLeavemessage = null;
      target.taskInventoryCreatAt = null;
      target.taskInventoryCompleteDescription = null;
    }
  }
}
