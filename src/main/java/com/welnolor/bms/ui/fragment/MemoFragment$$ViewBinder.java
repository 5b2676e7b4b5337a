/*
 * Attaches six views of a MemoFragment to its fields by id and returns an Unbinder that sets those
 * fields back to null. Each lookup uses findRequiredView, which fails if the view is absent, and
 * the quoted field name describes that failure.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class MemoFragment$$ViewBinder<T extends MemoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the target until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.momeEdit = finder.castView(finder.findRequiredView(source, R.id.mome_edit, "field 'momeEdit'"), R.id.mome_edit, "field 'momeEdit'");
    target.momeEditer = finder.castView(finder.findRequiredView(source, R.id.mome_editer, "field 'momeEditer'"), R.id.mome_editer, "field 'momeEditer'");
    target.momeCreatAt = finder.castView(finder.findRequiredView(source, R.id.mome_creat_at, "field 'momeCreatAt'"), R.id.mome_creat_at, "field 'momeCreatAt'");
    target.momeOperation = finder.castView(finder.findRequiredView(source, R.id.mome_operation, "field 'momeOperation'"), R.id.mome_operation, "field 'momeOperation'");
    target.memoNoHavebAckground = finder.castView(finder.findRequiredView(source, R.id.memo_no_haveb_ackground, "field 'memoNoHavebAckground'"), R.id.memo_no_haveb_ackground, "field 'memoNoHavebAckground'");
    target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
    return unbinder;
  }

  /**
   * Protected and non-final, so a subclass binder can override it to return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MemoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears its bindings
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls the same six fields that bind assigned.
     */
    protected void unbindViews(T target) {
      target.momeEdit = null;
      target.momeEditer = null;
      target.momeCreatAt = null;
      target.momeOperation = null;
      target.memoNoHavebAckground = null;
      target.myScroll = null;
    }
  }
}
