/*
 * Butterknife binding for LeaveCreateActivity's ten view fields. bind looks up each required view
 * by id in the source and casts it to the field's type; the quoted field name goes into the error
 * raised when a view is missing. bind returns an InnerUnbinder that holds the target, and unbind
 * later nulls the same ten fields and drops the target. createUnbinder and clearFields are
 * protected, so a subclass can supply its own unbinder or clear extra fields.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class LeaveCreateActivity$$ViewBinder<T extends LeaveCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it always refers to the same target the fields
    // are written into.
    InnerUnbinder unbinder = createUnbinder(target);
    target.itBack = finder.castView(finder.findRequiredView(source, R.id.it_back, "field 'itBack'"), R.id.it_back, "field 'itBack'");
    target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    target.ttiType = finder.castView(finder.findRequiredView(source, R.id.tti_type, "field 'ttiType'"), R.id.tti_type, "field 'ttiType'");
    target.ttiStart = finder.castView(finder.findRequiredView(source, R.id.tti_start, "field 'ttiStart'"), R.id.tti_start, "field 'ttiStart'");
    target.ttiEnd = finder.castView(finder.findRequiredView(source, R.id.tti_end, "field 'ttiEnd'"), R.id.tti_end, "field 'ttiEnd'");
    target.ttiUseTime = finder.castView(finder.findRequiredView(source, R.id.tti_use_time, "field 'ttiUseTime'"), R.id.tti_use_time, "field 'ttiUseTime'");
    target.teiReason = finder.castView(finder.findRequiredView(source, R.id.tei_reason, "field 'teiReason'"), R.id.tei_reason, "field 'teiReason'");
    target.verifyRels = finder.castView(finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'"), R.id.verify_rels, "field 'verifyRels'");
    target.copyRels = finder.castView(finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'"), R.id.copy_rels, "field 'copyRels'");
    target.uploadPhotoView = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhotoView'"), R.id.upload_photo, "field 'uploadPhotoView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the target only until unbind runs, so the binding holds no reference to the activity
   * afterwards.
   */
  protected static class InnerUnbinder<T extends LeaveCreateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This makes unbind single-use: the target is nulled right after clearing, so a second call
      // fails here instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must clear exactly the fields bind assigns; a binding added in bind needs a matching line
     * here.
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
