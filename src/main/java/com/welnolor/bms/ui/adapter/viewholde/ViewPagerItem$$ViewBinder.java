package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ViewPagerItem$$ViewBinder<T extends ViewPagerItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is found and cast, then stored on the target. The label passed with it names the
    // field being bound.
    view = finder.findRequiredView(source, R.id.item_tv, "field 'itemTv'");
    target.itemTv = finder.castView(view, R.id.item_tv, "field 'itemTv'");
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btnDelete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.btnUnRead, "field 'btnUnRead'");
    target.btnUnRead = finder.castView(view, R.id.btnUnRead, "field 'btnUnRead'");
    view = finder.findRequiredView(source, R.id.btnTop, "field 'btnTop'");
    target.btnTop = finder.castView(view, R.id.btnTop, "field 'btnTop'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ViewPagerItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws rather than silently passing, since target is nulled after the
      // first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Dropping the reference releases the item and arms the check above.
      target = null;
    }

    protected void clearViews(T target) {
      target.itemTv = null;
      target.btnDelete = null;
      target.btnUnRead = null;
      target.btnTop = null;
    }
  }
}
