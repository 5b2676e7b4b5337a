/*
 * Binds the five annotated view fields of the group list activity to views found in a source, and
 * returns an unbinder that later sets those same fields to null. bind looks up each view by id,
 * casts it to the field's type and stores it on the target; unbind may be called only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class EngineerGroupListActivity$$ViewBinder<T extends EngineerGroupListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup here is required, so a layout missing one of these ids makes binding fail, and
    // the quoted field name appears in the error message.
    view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
    target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tvChoose'");
    target.tvChoose = finder.castView(view, R.id.tv_choose, "field 'tvChoose'");
    view = finder.findRequiredView(source, R.id.btn_total, "field 'btnTotal'");
    target.btnTotal = finder.castView(view, R.id.btn_total, "field 'btnTotal'");
    return unbinder;
  }

  /**
   * This is overridable, so a subclass binder can return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends EngineerGroupListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target below is what makes a second unbind call reach this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.itBack = null;
      target.etSearch = null;
      target.rv = null;
      target.tvChoose = null;
      target.btnTotal = null;
    }
  }
}
