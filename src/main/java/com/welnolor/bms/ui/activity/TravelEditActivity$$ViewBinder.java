/*
 * Binds the twelve view fields of a TravelEditActivity to views found by id in a given source, and
 * returns an unbinder that sets the same fields back to null. Every lookup is a required one,
 * which Butter Knife fails on a missing id, so bind must run only after the layout holding all
 * twelve ids exists. The unbinder clears its target once and then forgets it, so a second unbind
 * is rejected.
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
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

public class TravelEditActivity$$ViewBinder<T extends TravelEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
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
    view = finder.findRequiredView(source, R.id.tsi_client, "field 'tsiClient'");
    target.tsiClient = finder.castView(view, R.id.tsi_client, "field 'tsiClient'");
    view = finder.findRequiredView(source, R.id.tti_project, "field 'ttiProject'");
    target.ttiProject = finder.castView(view, R.id.tti_project, "field 'ttiProject'");
    return unbinder;
  }

  /**
   * Returns a fresh unbinder tied to this one target for each bind call, so unbinding one activity
   * never touches another.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TravelEditActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeat call finds target already null and throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Mirrors bind field for field, so afterwards the activity holds none of its views. A field
     * added to bind has to be nulled here as well.
     */
    protected void clearViews(T  target) {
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
      target.tsiClient = null;
      target.ttiProject = null;
    }
  }
}
