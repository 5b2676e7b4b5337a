/*
 * Attaches the chooser screen's back button, save button and list to the activity's fields. It
 * sends taps on the save button and on the list view itself to the activity's onViewClicked. The
 * two views that get listeners are kept on an InnerUnbinder, and its single-use unbind removes
 * those listeners and nulls the fields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class SingleOrMoreChooseActivity$$ViewBinder<T extends SingleOrMoreChooseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.singleMoreBack = finder.castView(finder.findRequiredView(source, R.id.single_more_back, "field 'singleMoreBack'"), R.id.single_more_back, "field 'singleMoreBack'");
    View view;
    view = finder.findRequiredView(source, R.id.single_more_save, "field 'singleMoreSave' and method 'onViewClicked'");
    target.singleMoreSave = finder.castView(view, R.id.single_more_save, "field 'singleMoreSave'");
    // Kept so that clearBindings can remove the save button's listener.
    unbinder.saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The click listener sits on the RecyclerView as a whole, not on its rows. Row taps are
    // handled by the adapter's own listeners.
    view = finder.findRequiredView(source, R.id.single_more_recyclerview, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = finder.castView(view, R.id.single_more_recyclerview, "field 'recyclerView'");
    unbinder.listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SingleOrMoreChooseActivity> implements Unbinder {
    private T target;

    View saveView;

    View listView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled only after clearing, so a repeated unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }

    /**
     * Needs both saveView and listView, which bind always sets before it returns.
     */
    protected void clearBindings(T target) {
      target.singleMoreBack = null;
      saveView.setOnClickListener(null);
      target.singleMoreSave = null;
      listView.setOnClickListener(null);
      target.recyclerView = null;
    }
  }
}
