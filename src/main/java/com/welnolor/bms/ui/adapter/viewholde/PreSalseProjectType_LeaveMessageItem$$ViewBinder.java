/*
 * Assigns a PreSalseProjectType_LeaveMessageItem's three view fields from id lookups under source
 * and returns an unbinder that nulls them again. unbind works once per bind; a second call throws
 * IllegalStateException because the target reference has been cleared.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

@SuppressWarnings("unchecked")
public class PreSalseProjectType_LeaveMessageItem$$ViewBinder<T extends PreSalseProjectType_LeaveMessageItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each view is required and cast to its field's declared type; the description string is what
    // the library reports if the id is absent or the cast fails.
    target.itemTitle = finder.castView(view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'"), R.id.item_title, "field 'itemTitle'");
    target.itemText = finder.castView(view = finder.findRequiredView(source, R.id.item_text, "field 'itemText'"), R.id.item_text, "field 'itemText'");
    target.itemBackournd = finder.castView(view = finder.findRequiredView(source, R.id.item_backournd, "field 'itemBackournd'"), R.id.item_backournd, "field 'itemBackournd'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PreSalseProjectType_LeaveMessageItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means this unbinder already ran, so calling it again fails instead of
      // silently clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.itemTitle = null;
      target.itemText = null;
      target.itemBackournd = null;
    }
  }
}
