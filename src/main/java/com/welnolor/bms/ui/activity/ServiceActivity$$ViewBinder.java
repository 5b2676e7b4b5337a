/*
 * Binds the service list's back, search and new-item views on top of the base list bindings, and
 * wires the new-item view to the activity's onViewClicked. Unbinding clears the base fields,
 * detaches that click listener and nulls the three fields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.ImageText;

/**
 * Field binding for {@link ServiceActivity}.
 *
 * @see ServiceActivity
 */
public class ServiceActivity$$ViewBinder<T extends ServiceActivity>
    extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The base binding runs first; the cast relies on it returning the object from createUnbinder,
    // which builds this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    target.implementServiceBack = finder.castView(finder.findRequiredView(source, R.id.implement_service_back, "field 'implementServiceBack'"), R.id.implement_service_back, "field 'implementServiceBack'");
    target.implementServiceSearch = finder.castView(finder.findRequiredView(source, R.id.implement_service_search, "field 'implementServiceSearch'"), R.id.implement_service_search, "field 'implementServiceSearch'");
    View view;
    view = finder.findRequiredView(source, R.id.implement_service_new, "field 'implementServiceNew' and method 'onViewClicked'");
    target.implementServiceNew = finder.castView(view, R.id.implement_service_new, "field 'implementServiceNew'");
    // Kept on the unbinder so clearFields can still reach this view to remove its listener.
    unbinder.clickedView = view;
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a quick double tap opens one create screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  @Override
  protected ServiceActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ServiceActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    View clickedView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);
      target.implementServiceBack = null;
      target.implementServiceSearch = null;

      // Removing the listener drops the reference the anonymous listener holds to the activity.
      clickedView.setOnClickListener(null);
      target.implementServiceNew = null;
    }
  }
}
