/*
 * Connects the fields of a RepairCreateActivity to views looked up by resource id, and clears them
 * again on request. bind finds each required view through the Finder in the given source, casts it
 * and assigns it to the matching field. It then returns an InnerUnbinder that holds the target,
 * and calling unbind on that object nulls the same fields and drops the target, so unbind works
 * only once.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class RepairCreateActivity$$ViewBinder<T extends RepairCreateActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; if a required view cannot be found, the lookup
    // throws and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.itBack = finder.castView(finder.findRequiredView(source, R.id.it_back, "field 'itBack'"), R.id.it_back, "field 'itBack'");
    target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    target.ttiType = finder.castView(finder.findRequiredView(source, R.id.tti_type, "field 'ttiType'"), R.id.tti_type, "field 'ttiType'");
    target.ttiDayAt = finder.castView(finder.findRequiredView(source, R.id.tti_day_at, "field 'ttiDayAt'"), R.id.tti_day_at, "field 'ttiDayAt'");
    target.ttiRepairTime = finder.castView(finder.findRequiredView(source, R.id.tti_repair_time, "field 'ttiRepairTime'"), R.id.tti_repair_time, "field 'ttiRepairTime'");
    target.teiReason = finder.castView(finder.findRequiredView(source, R.id.tei_reason, "field 'teiReason'"), R.id.tei_reason, "field 'teiReason'");
    target.verifyRels = finder.castView(finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'"), R.id.verify_rels, "field 'verifyRels'");
    target.copyRels = finder.castView(finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'"), R.id.copy_rels, "field 'copyRels'");
    target.uploadPhotoView = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhotoView'"), R.id.upload_photo, "field 'uploadPhotoView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears fields of their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RepairCreateActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws here because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Nulls the same nine fields that bind assigns, so any field added to bind must also be
     * cleared here.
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
