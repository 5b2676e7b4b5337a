/*
 * Binds the base-class views through the parent binder, then binds recyclerView on a
 * TaskGroupInventoryFragment, and nulls that field again when the returned unbinder clears fields.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingBaseFragment$$ViewBinder;

public class TaskGroupInventoryFragment$$ViewBinder<T extends TaskGroupInventoryFragment> extends ContainRecvWithLoadingBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The parent binds first, and the cast relies on it returning the object made by the
    // createUnbinder override below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails if the layout has no recyclerView id, so the layout must contain it.
    target.recyclerView = finder.castView(view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaskGroupInventoryFragment>
      extends ContainRecvWithLoadingBaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first, then this subclass's own field.
      super.clearFields(target);
      target.recyclerView = null;
    }
  }
}
