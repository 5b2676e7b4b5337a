/*
 * Binds the ten view fields of an AwayCreateActivity to the views found by id in a source, and
 * returns an Unbinder that nulls the same ten fields. bind looks up each id through the Finder,
 * casts the view and stores it on the target, then returns the InnerUnbinder from createUnbinder.
 * Each bind allows a single unbind, because a second call finds the target already cleared and
 * throws.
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
import com.welnolor.bms.ui.custom.SpanTextView;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

public class AwayCreateActivity$$ViewBinder<T extends AwayCreateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target until unbind is called.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, and
    // castView reports a type mismatch with the same text, so each pair of lines either sets its
    // field or stops the whole bind.
    view = finder.castView(finder.findRequiredView(source, R.id.it_back, "field 'itBack'"), R.id.it_back, "field 'itBack'");
    target.itBack = (ImageText) view;
    view = finder.castView(finder.findRequiredView(source, R.id.tsi_client, "field 'tsiClient'"), R.id.tsi_client, "field 'tsiClient'");
    target.tsiClient = (TextSearchImage) view;
    view = finder.castView(finder.findRequiredView(source, R.id.tei_reason, "field 'teiReason'"), R.id.tei_reason, "field 'teiReason'");
    target.teiReason = (TitleEditImage) view;
    view = finder.castView(finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'"), R.id.verify_rels, "field 'verifyRels'");
    target.verifyRels = (ReinmbursementPhotoView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'"), R.id.copy_rels, "field 'copyRels'");
    target.copyRels = (ReinmbursementPhotoView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.tti_project, "field 'ttiProject'"), R.id.tti_project, "field 'ttiProject'");
    target.ttiProject = (TextTextImage) view;
    view = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhotoView'"), R.id.upload_photo, "field 'uploadPhotoView'");
    target.uploadPhotoView = (UploadPhotoView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.tv_punch_time, "field 'tvPunchTime'"), R.id.tv_punch_time, "field 'tvPunchTime'");
    target.tvPunchTime = (TextView) view;
    view = finder.castView(finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = (SpanTextView) view;
    // The tv_save id fills the field named tvApply, so here the id and the field name differ.
    view = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvApply'"), R.id.tv_save, "field 'tvApply'");
    target.tvApply = (TextView) view;
    return unbinder;
  }

  /**
   * Protected so a subclass can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AwayCreateActivity> implements Unbinder {
    /**
     * Non-null from bind until unbind, then null, which is how a repeated unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the target reference is dropped, because clearFields needs the
      // target.
      clearFields(target);
      target = null;
    }

    /**
     * Must name every field that bind sets, so that no view reference outlives unbind.
     */
    protected void clearFields(T target) {
      target.itBack = null;
      target.tsiClient = null;
      target.teiReason = null;
      target.verifyRels = null;
      target.copyRels = null;
      target.ttiProject = null;
      target.uploadPhotoView = null;
      target.tvPunchTime = null;
      target.tvLocation = null;
      target.tvApply = null;
    }
  }
}
