/*
 * Binds the engineer screen's five required views, two of them custom view types, into the
 * activity's fields by resource id, and returns an unbinder that sets them back to null. castView
 * turns each found view into the field's declared type, so a layout whose id holds a view of
 * another type fails at bind time rather than later.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;

public class SelectEngineerActivity$$ViewBinder<T extends SelectEngineerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps the target so that unbind can later clear these same five fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
    target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tti_group, "field 'ttiGroup'");
    target.ttiGroup = finder.castView(view, R.id.tti_group, "field 'ttiGroup'");
    view = finder.findRequiredView(source, R.id.tti_member, "field 'ttiMember'");
    target.ttiMember = finder.castView(view, R.id.tti_member, "field 'ttiMember'");
    view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
    target.rv = finder.castView(view, R.id.rv, "field 'rv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectEngineerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so calling it again throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears every field that bind set, so the fields listed here must match those in bind.
     */
    protected void unbindViews(T target) {
      target.itBack = null;
      target.tvSave = null;
      target.ttiGroup = null;
      target.ttiMember = null;
      target.rv = null;
    }
  }
}
