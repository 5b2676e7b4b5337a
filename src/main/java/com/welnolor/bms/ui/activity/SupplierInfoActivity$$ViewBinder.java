/*
 * Wires SupplierInfoActivity to its layout for ButterKnife. bind looks up eight views by id and
 * stores each one in the activity's field. It gives the back and all-tabs buttons click listeners
 * that call onViewClicked. The returned InnerUnbinder keeps those two button views so that unbind
 * can detach their listeners and null every field again.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * Binds each view by id and wires the back and all-tabs buttons to onViewClicked.
 */
public class SupplierInfoActivity$$ViewBinder<T extends SupplierInfoActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is absent from source, and the quoted text names the
   * field in the message. castView does the same when the view is not of the field's type. So one
   * missing or mistyped view in the layout stops the whole bind.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.supplier_info_back, "field 'supplierInfoBack' and method 'onViewClicked'");
    target.supplierInfoBack = finder.castView(view, R.id.supplier_info_back, "field 'supplierInfoBack'");
    // Kept on the unbinder because clearFields removes the listener from this view, not from the
    // activity field it nulls.
    unbinder.backView = view;
    // DebouncingOnClickListener drops a second tap that comes before the main thread runs again,
    // so a double tap does not exit or open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.supplier_info_name, "field 'supplierInfoName'");
    target.supplierInfoName = finder.castView(view, R.id.supplier_info_name, "field 'supplierInfoName'");
    view = finder.findRequiredView(source, R.id.iv_right_top, "field 'ivRightTop'");
    target.ivRightTop = finder.castView(view, R.id.iv_right_top, "field 'ivRightTop'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.supplier_info_title, "field 'supplierInfoTitle'");
    target.supplierInfoTitle = finder.castView(view, R.id.supplier_info_title, "field 'supplierInfoTitle'");
    view = finder.findRequiredView(source, R.id.supplier_info_all_tab, "field 'supplierInfoAllTab' and method 'onViewClicked'");
    target.supplierInfoAllTab = finder.castView(view, R.id.supplier_info_all_tab, "field 'supplierInfoAllTab'");
    unbinder.allTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder; bind calls it before any view is
   * looked up.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SupplierInfoActivity> implements Unbinder {
    private T target;

    View backView;

    View allTabView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws rather than clearing twice, and target is nulled only after
      // clearFields finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      backView.setOnClickListener(null);
      target.supplierInfoBack = null;
      target.supplierInfoName = null;
      target.ivRightTop = null;
      target.tagGroup = null;
      target.supplierInfoTitle = null;
      allTabView.setOnClickListener(null);
      target.supplierInfoAllTab = null;
      target.tabs = null;
      target.pager = null;
    }
  }
}
