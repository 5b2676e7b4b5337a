/*
 * Binds the search screen's five required views into the activity's fields by resource id, and
 * returns an unbinder that sets them back to null. bind looks up each id in source, casts the view
 * to the field's type and stores it. The unbinder holds the target until unbind is first called,
 * then clears the same fields and drops the target.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class SearchContactActivity$$ViewBinder<T extends SearchContactActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target; it is returned only after every field
    // has been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required, and the description string names the field, so a missing view can
    // be reported by the field it was meant for.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'");
    target.etKeyword = finder.castView(view, R.id.et_keyword, "field 'etKeyword'");
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = finder.castView(view, R.id.search_icon, "field 'searchIcon'");
    view = finder.findRequiredView(source, R.id.delete_icon, "field 'deleteIcon'");
    target.deleteIcon = finder.castView(view, R.id.delete_icon, "field 'deleteIcon'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchContactActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws, so each unbinder clears its
      // bindings exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.ivBack = null;
      target.etKeyword = null;
      target.searchIcon = null;
      target.deleteIcon = null;
      // These five fields are the ones bind sets, so a field added to bind also needs clearing
      // here.
      target.recyclerView = null;
    }
  }
}
