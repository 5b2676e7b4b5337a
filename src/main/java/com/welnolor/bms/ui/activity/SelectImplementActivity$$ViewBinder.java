/*
 * Binds the back, search and save views of the implement picker into its activity. bind lets the
 * base list binder bind its own views first, then finds each required view by id and casts it into
 * the matching field. The unbinder made here clears the base fields and then nulls these three.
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

public class SelectImplementActivity$$ViewBinder<T extends SelectImplementActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast depends on the base bind returning an InnerUnbinder, which createUnbinder below
    // supplies for this target type.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks this id, so the layout
    // must keep all three ids.
    view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
    target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    return unbinder;
  }

  @Override 
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectImplementActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Base fields are cleared first, then this class's own view fields, so no view stays
     * referenced after unbinding.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);

      target.itBack = null;
      target.ivSearch = null;
      target.tvSave = null;
    }
  }
}
