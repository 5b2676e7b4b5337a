/*
 * Connects a ListTextBackGroundViewHolder to its layout: bind finds the item_text and
 * item_background views in the given source, casts each to its field's type and stores it on the
 * holder. It then returns an unbinder that nulls those same two fields, so the holder's views must
 * be bound before use and are released once through that unbinder.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ListTextBackGroundViewHolder$$ViewBinder<T extends ListTextBackGroundViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.itemText = finder.castView(finder.findRequiredView(source, R.id.item_text, "field 'itemText'"), R.id.item_text, "field 'itemText'");
    target.itemBackground = finder.castView(finder.findRequiredView(source, R.id.item_background, "field 'itemBackground'"), R.id.item_background, "field 'itemBackground'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ListTextBackGroundViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already cleared and throws, so the views are released exactly
      // once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.itemText = null;
      target.itemBackground = null;
    }
  }
}
