/*
 * Binds LeaveEditActivity's ten view fields to the views with the matching resource ids and hands
 * back an unbinder that clears those same fields. bind looks each id up with findRequiredView and
 * casts the view to the field's declared type, so a missing id fails at bind time rather than
 * leaving a null field. The inner unbinder keeps the target only until its first unbind call. A
 * second call finds the target already null and throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class LeaveEditActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.LeaveEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up a required view and then casts it to the field's type. The quoted field
    // name is the description given to the Finder for its error message.
    view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
    target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tti_type, "field 'ttiType'");
    target.ttiType = finder.castView(view, R.id.tti_type, "field 'ttiType'");
    view = finder.findRequiredView(source, R.id.tti_start, "field 'ttiStart'");
    target.ttiStart = finder.castView(view, R.id.tti_start, "field 'ttiStart'");
    view = finder.findRequiredView(source, R.id.tti_end, "field 'ttiEnd'");
    target.ttiEnd = finder.castView(view, R.id.tti_end, "field 'ttiEnd'");
    view = finder.findRequiredView(source, R.id.tti_use_time, "field 'ttiUseTime'");
    target.ttiUseTime = finder.castView(view, R.id.tti_use_time, "field 'ttiUseTime'");
    view = finder.findRequiredView(source, R.id.tei_reason, "field 'teiReason'");
    target.teiReason = finder.castView(view, R.id.tei_reason, "field 'teiReason'");
    view = finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'");
    target.verifyRels = finder.castView(view, R.id.verify_rels, "field 'verifyRels'");
    view = finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'");
    target.copyRels = finder.castView(view, R.id.copy_rels, "field 'copyRels'");
    view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhotoView'");
    target.uploadPhotoView = finder.castView(view, R.id.upload_photo, "field 'uploadPhotoView'");
    return unbinder;
  }

  /**
   * Kept as a separate protected factory so that a subclass can return its own InnerUnbinder
   * subclass with extra fields to clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.LeaveEditActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so this check turns a repeated call into
      // an IllegalStateException instead of a second clearing pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls exactly the ten fields that bind assigned, so the activity no longer holds references
     * to those views.
     */
    protected void clearFields(T target) {
      target.itBack = null;
      target.tvSave = null;
      target.ttiType = null;
      target.ttiStart = null;
      target.ttiEnd = null;
      target.ttiUseTime = null;
      target.teiReason = null;
      target.verifyRels = null;
      target.copyRels = null;
      target.uploadPhotoView = null;
    }
  }
}
