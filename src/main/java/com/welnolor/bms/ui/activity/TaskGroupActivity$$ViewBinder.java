/*
 * Binds TaskGroupActivity's views into its fields and wires five clickable views to
 * target.onViewClicked: the inventory, document, info and case tabs and the new button. Each
 * clickable view is also kept in InnerUnbinder, so unbind can detach its listener separately from
 * the activity's field. unbind works once: it clears fields and listeners and drops the target,
 * and a second call throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class TaskGroupActivity$$ViewBinder<T extends TaskGroupActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.taskBack = finder.castView(finder.findRequiredView(source, R.id.task_back, "field 'taskBack'"), R.id.task_back, "field 'taskBack'");
    target.taskInventoryTv = finder.castView(finder.findRequiredView(source, R.id.task_inventory_tv, "field 'taskInventoryTv'"), R.id.task_inventory_tv, "field 'taskInventoryTv'");
    // One local is reused for every clickable view, and each one is stored in the unbinder before
    // the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.task_inventory, "field 'taskInventory' and method 'onViewClicked'");
    target.taskInventory = finder.castView(view, R.id.task_inventory, "field 'taskInventory'");
    // The unbinder's own reference is what unbindFields uses to remove this listener.
    unbinder.inventoryView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable has run, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener forwards to the same method, which tells the views apart by id.
        target.onViewClicked(clicked);
      }
    });
    target.taskDocumentTv = finder.castView(finder.findRequiredView(source, R.id.task_document_tv, "field 'taskDocumentTv'"), R.id.task_document_tv, "field 'taskDocumentTv'");
    view = finder.findRequiredView(source, R.id.task_document, "field 'taskDocument' and method 'onViewClicked'");
    target.taskDocument = finder.castView(view, R.id.task_document, "field 'taskDocument'");
    unbinder.documentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskInfoTv = finder.castView(finder.findRequiredView(source, R.id.task_info_tv, "field 'taskInfoTv'"), R.id.task_info_tv, "field 'taskInfoTv'");
    view = finder.findRequiredView(source, R.id.task_info, "field 'taskInfo' and method 'onViewClicked'");
    target.taskInfo = finder.castView(view, R.id.task_info, "field 'taskInfo'");
    unbinder.infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskCaseTv = finder.castView(finder.findRequiredView(source, R.id.task_case_tv, "field 'taskCaseTv'"), R.id.task_case_tv, "field 'taskCaseTv'");
    view = finder.findRequiredView(source, R.id.task_case, "field 'taskCase' and method 'onViewClicked'");
    target.taskCase = finder.castView(view, R.id.task_case, "field 'taskCase'");
    unbinder.caseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.taskViewpager = finder.castView(finder.findRequiredView(source, R.id.task_viewpager, "field 'taskViewpager'"), R.id.task_viewpager, "field 'taskViewpager'");
    view = finder.findRequiredView(source, R.id.task_new, "field 'taskNew' and method 'onViewClicked'");
    target.taskNew = finder.castView(view, R.id.task_new, "field 'taskNew'");
    unbinder.newView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  /**
   * bind calls this before any lookup, so listeners can be recorded on the unbinder as they are
   * attached.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TaskGroupActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null to mark them cleared.
     */
    private T target;

    View inventoryView;

    View documentView;

    View infoView;

    View caseView;

    View newView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing twice.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.taskBack = null;
      target.taskInventoryTv = null;
      // Listeners are removed through the stored views, since nulling the activity field alone
      // would leave the listener attached to the view.
      inventoryView.setOnClickListener(null);
      target.taskInventory = null;
      target.taskDocumentTv = null;
      documentView.setOnClickListener(null);
      target.taskDocument = null;
      target.taskInfoTv = null;
      infoView.setOnClickListener(null);
      target.taskInfo = null;
      target.taskCaseTv = null;
      caseView.setOnClickListener(null);
      target.taskCase = null;
      target.taskViewpager = null;
      newView.setOnClickListener(null);
      target.taskNew = null;
    }
  }
}
