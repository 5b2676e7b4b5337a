/*
 * Binds mRecyclerView on top of what RefreshFragment$$ViewBinder binds. It also supplies an
 * unbinder subtype whose clearFields first clears the parent's fields and then this one.
 */
package com.welnolor.bms.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;

public class RefreshWithLoadingFragment$$ViewBinder<T extends RefreshWithLoadingFragment> extends RefreshFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast assumes super.bind returns the unbinder built by this class's createUnbinder
    // override.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");


    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends RefreshWithLoadingFragment> extends RefreshFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Parent fields are cleared before mRecyclerView.
      super.clearFields(target);

      target.mRecyclerView = null;


    }
  }
}
