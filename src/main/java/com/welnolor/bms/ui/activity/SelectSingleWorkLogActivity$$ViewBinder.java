/*
 * Binds the three header views of the single work-log picker on top of the list views that the
 * base binder binds, and nulls them again on unbind. The InnerUnbinder built in createUnbinder
 * clears the base fields first and then these three.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.ImageText;

/**
 * Field binding for {@link SelectSingleWorkLogActivity}.
 *
 * @see SelectSingleWorkLogActivity
 */
public class SelectSingleWorkLogActivity$$ViewBinder<T extends SelectSingleWorkLogActivity>
    extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The base bind runs first so the inherited list views are bound; the cast relies on it
    // returning the object from createUnbinder below, which is this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    target.itBack = finder.castView(finder.findRequiredView(source, R.id.it_back, "field 'itBack'"), R.id.it_back, "field 'itBack'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    return unbinder;
  }

  @Override
  protected SelectSingleWorkLogActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectSingleWorkLogActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared before this screen's own views, in the reverse of the bind order.
      super.clearFields(target);
      target.itBack = null;
      target.ivSearch = null;
      target.tvSave = null;
    }
  }
}
