/*
 * Looks up nine views in the given source and assigns each to its matching field on a
 * RepairEditActivity. It then returns an unbinder that can later set those same fields back to
 * null. Each view goes through two steps: findRequiredView locates it by id, and castView converts
 * it to the field's declared type. The unbinder keeps the target only until unbind runs. A second
 * unbind call throws instead of clearing again.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

/**
 * The type parameter lets subclasses of RepairEditActivity reuse this binder, because all fields
 * are reached through target.
 */
public class RepairEditActivity$$ViewBinder<T extends RepairEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder gets
    // its own instance returned.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // In ButterKnife, findRequiredView throws when the id is absent, using the quoted field
    // description in the message. castView fails when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
    target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.tti_type, "field 'ttiType'");
    target.ttiType = finder.castView(view, R.id.tti_type, "field 'ttiType'");
    view = finder.findRequiredView(source, R.id.tti_day_at, "field 'ttiDayAt'");
    target.ttiDayAt = finder.castView(view, R.id.tti_day_at, "field 'ttiDayAt'");
    view = finder.findRequiredView(source, R.id.tti_repair_time, "field 'ttiRepairTime'");
    target.ttiRepairTime = finder.castView(view, R.id.tti_repair_time, "field 'ttiRepairTime'");
    view = finder.findRequiredView(source, R.id.tei_reason, "field 'teiReason'");
    target.teiReason = finder.castView(view, R.id.tei_reason, "field 'teiReason'");
    view = finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'");
    target.verifyRels = finder.castView(view, R.id.verify_rels, "field 'verifyRels'");
    view = finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'");
    target.copyRels = finder.castView(view, R.id.copy_rels, "field 'copyRels'");
    view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhotoView'");
    target.uploadPhotoView = finder.castView(view, R.id.upload_photo, "field 'uploadPhotoView'");
    return viewBinding;
  }

  /**
   * This hook is overridable, so subclass binders can return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RepairEditActivity> implements Unbinder {
    /**
     * It is set to null after unbinding, and unbind uses that null to detect a repeat call.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice fails here rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * It clears exactly the nine fields assigned in bind, and the lists must stay in step when a
     * bound view is added or removed.
     */
    protected void clearBindings(T target) {
      target.itBack = null;
      target.tvSave = null;
      target.ttiType = null;
      target.ttiDayAt = null;
      target.ttiRepairTime = null;
      target.teiReason = null;
      target.verifyRels = null;
      target.copyRels = null;
      target.uploadPhotoView = null;
    }
  }
}
