/*
 * Looks up each widget of TravelInfoActivity in a view source and stores it in the activity's
 * matching field, then returns an object that later nulls those same fields. bind does all
 * twenty-one lookups in one pass and returns the InnerUnbinder made by createUnbinder. Calling
 * unbind on that object clears the fields and drops its reference to the activity. The assignment
 * list in bind and the clearing list in clearFields name the same fields, so adding or removing a
 * bound view means editing both.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
 * T is bounded by TravelInfoActivity, so a subclass of the activity can go through the same field
 * assignments.
 */
public class TravelInfoActivity$$ViewBinder<T extends TravelInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder takes the target before any lookup runs; it is handed back only if every
    // required lookup below succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView requires the id to be present in source, and the quoted field name is the
    // text the library puts in its failure message; castView then converts the found View to the
    // field's declared type.
    target.itBack = finder.castView(finder.findRequiredView(source, R.id.it_back, "field 'itBack'"), R.id.it_back, "field 'itBack'");
    target.teiReason = finder.castView(finder.findRequiredView(source, R.id.tei_reason, "field 'teiReason'"), R.id.tei_reason, "field 'teiReason'");
    target.teiCancelReason = finder.castView(finder.findRequiredView(source, R.id.tei_cancel_reason, "field 'teiCancelReason'"), R.id.tei_cancel_reason, "field 'teiCancelReason'");
    target.ttiStatus = finder.castView(finder.findRequiredView(source, R.id.tti_status, "field 'ttiStatus'"), R.id.tti_status, "field 'ttiStatus'");
    target.ttiApplier = finder.castView(finder.findRequiredView(source, R.id.tti_applier, "field 'ttiApplier'"), R.id.tti_applier, "field 'ttiApplier'");
    target.ttiTime = finder.castView(finder.findRequiredView(source, R.id.tti_time, "field 'ttiTime'"), R.id.tti_time, "field 'ttiTime'");
    target.ttiStart = finder.castView(finder.findRequiredView(source, R.id.tti_start, "field 'ttiStart'"), R.id.tti_start, "field 'ttiStart'");
    target.ttiEnd = finder.castView(finder.findRequiredView(source, R.id.tti_end, "field 'ttiEnd'"), R.id.tti_end, "field 'ttiEnd'");
    target.verifyRels = finder.castView(finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'"), R.id.verify_rels, "field 'verifyRels'");
    target.copyRels = finder.castView(finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'"), R.id.copy_rels, "field 'copyRels'");
    target.uploadPhotoView = finder.castView(finder.findRequiredView(source, R.id.upload_photo_view, "field 'uploadPhotoView'"), R.id.upload_photo_view, "field 'uploadPhotoView'");
    target.ttiCreateTime = finder.castView(finder.findRequiredView(source, R.id.tti_create_time, "field 'ttiCreateTime'"), R.id.tti_create_time, "field 'ttiCreateTime'");
    target.ttiApproveTime = finder.castView(finder.findRequiredView(source, R.id.tti_approve_time, "field 'ttiApproveTime'"), R.id.tti_approve_time, "field 'ttiApproveTime'");
    target.ttiCancelTime = finder.castView(finder.findRequiredView(source, R.id.tti_cancel_time, "field 'ttiCancelTime'"), R.id.tti_cancel_time, "field 'ttiCancelTime'");
    target.flOperation = finder.castView(finder.findRequiredView(source, R.id.fl_operation, "field 'flOperation'"), R.id.fl_operation, "field 'flOperation'");
    target.tvPhotoNotSet = finder.castView(finder.findRequiredView(source, R.id.tv_photo_not_set, "field 'tvPhotoNotSet'"), R.id.tv_photo_not_set, "field 'tvPhotoNotSet'");
    target.tvDescHeader = finder.castView(finder.findRequiredView(source, R.id.tv_desc_header, "field 'tvDescHeader'"), R.id.tv_desc_header, "field 'tvDescHeader'");
    target.llApproveContainer = finder.castView(finder.findRequiredView(source, R.id.ll_approve_container, "field 'llApproveContainer'"), R.id.ll_approve_container, "field 'llApproveContainer'");
    target.ttiClient = finder.castView(finder.findRequiredView(source, R.id.tti_client, "field 'ttiClient'"), R.id.tti_client, "field 'ttiClient'");
    target.ttiProject = finder.castView(finder.findRequiredView(source, R.id.tti_project, "field 'ttiProject'"), R.id.tti_project, "field 'ttiProject'");
    target.tvVerifyNotSet = finder.castView(finder.findRequiredView(source, R.id.tv_verify_not_set, "field 'tvVerifyNotSet'"), R.id.tv_verify_not_set, "field 'tvVerifyNotSet'");
    // The caller keeps this object because it is the only handle that can later release the view
    // references set above.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subtype that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TravelInfoActivity> implements Unbinder {
    /**
     * Not final because unbind sets it to null, and a null target is how a cleared binding is
     * recognised.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here instead of running clearFields a second time on nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped on the next line, because clearFields
      // needs the activity instance.
      clearFields(target);
      target = null;
    }

    /**
     * Mirrors the assignments in bind one for one, setting each bound field back to null so the
     * activity no longer holds its views.
     */
    protected void clearFields(T target) {
      target.itBack = null;
      target.teiReason = null;
      target.teiCancelReason = null;
      target.ttiStatus = null;
      target.ttiApplier = null;
      target.ttiTime = null;
      target.ttiStart = null;
      target.ttiEnd = null;
      target.verifyRels = null;
      target.copyRels = null;
      target.uploadPhotoView = null;
      target.ttiCreateTime = null;
      target.ttiApproveTime = null;
      target.ttiCancelTime = null;
      target.flOperation = null;
      target.tvPhotoNotSet = null;
      target.tvDescHeader = null;
      target.llApproveContainer = null;
      target.ttiClient = null;
      target.ttiProject = null;
      target.tvVerifyNotSet = null;
    }
  }
}
