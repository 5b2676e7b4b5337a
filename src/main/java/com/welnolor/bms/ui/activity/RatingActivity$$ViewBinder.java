/*
 * Binds the rating screen's back control into ratingBack after the parent list binder has attached
 * its own views. On unbind, the parent clears its fields first and then this binder clears
 * ratingBack.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;

public class RatingActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.RatingActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public butterknife.Unbinder bind(butterknife.internal.Finder finder, T target,
      Object source) {
    // The cast relies on the parent's bind building its unbinder through the overridden
    // createUnbinder, which returns this subclass.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.rating_back, "field 'ratingBack'");
    target.ratingBack = finder.castView(view, com.welnolor.bms.R.id.rating_back, "field 'ratingBack'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.RatingActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void clearFields(T target) {
      super.clearFields(target);

      // Clears the only field this binder sets, so the activity keeps no reference to the view
      // after unbind.
      target.ratingBack = null;
    }
  }
}
