/*
 * Binds twenty views of a LeaveInfoActivity layout to the activity's fields with ButterKnife, and
 * clears them again. bind looks up each view by its resource id in the given source, casts it to
 * the field's declared type and stores it on the target. It then returns an InnerUnbinder that
 * holds the target, and calling unbind on that object nulls the same twenty fields. bind has to
 * run before unbind, and each returned unbinder can release its target only once.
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
 * The type bound lets bind and clearFields write the activity's package-visible view fields
 * directly, with no reflection.
 */
public class LeaveInfoActivity$$ViewBinder<T extends LeaveInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but returned only after all twenty fields are set,
    // so a lookup that throws leaves the caller without an unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // findRequiredView throws an exception that names the quoted field when the id is absent from
    // source, so every view here must be in the layout. castView also fails if the view is not of
    // the field's type, for example if tti_status were not a TextTextImage.
    view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
    target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
    view = finder.findRequiredView(source, R.id.tei_reason, "field 'teiReason'");
    target.teiReason = finder.castView(view, R.id.tei_reason, "field 'teiReason'");
    view = finder.findRequiredView(source, R.id.tti_status, "field 'ttiStatus'");
    target.ttiStatus = finder.castView(view, R.id.tti_status, "field 'ttiStatus'");
    view = finder.findRequiredView(source, R.id.tti_applier, "field 'ttiApplier'");
    target.ttiApplier = finder.castView(view, R.id.tti_applier, "field 'ttiApplier'");
    view = finder.findRequiredView(source, R.id.tti_type, "field 'ttiType'");
    target.ttiType = finder.castView(view, R.id.tti_type, "field 'ttiType'");
    view = finder.findRequiredView(source, R.id.tti_time, "field 'ttiTime'");
    target.ttiTime = finder.castView(view, R.id.tti_time, "field 'ttiTime'");
    view = finder.findRequiredView(source, R.id.tti_start, "field 'ttiStart'");
    target.ttiStart = finder.castView(view, R.id.tti_start, "field 'ttiStart'");
    view = finder.findRequiredView(source, R.id.tti_end, "field 'ttiEnd'");
    target.ttiEnd = finder.castView(view, R.id.tti_end, "field 'ttiEnd'");
    view = finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'");
    target.verifyRels = finder.castView(view, R.id.verify_rels, "field 'verifyRels'");
    view = finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'");
    target.copyRels = finder.castView(view, R.id.copy_rels, "field 'copyRels'");
    view = finder.findRequiredView(source, R.id.upload_photo_view, "field 'uploadPhotoView'");
    target.uploadPhotoView = finder.castView(view, R.id.upload_photo_view, "field 'uploadPhotoView'");
    view = finder.findRequiredView(source, R.id.tti_create_time, "field 'ttiCreateTime'");
    target.ttiCreateTime = finder.castView(view, R.id.tti_create_time, "field 'ttiCreateTime'");
    view = finder.findRequiredView(source, R.id.tti_approve_time, "field 'ttiApproveTime'");
    target.ttiApproveTime = finder.castView(view, R.id.tti_approve_time, "field 'ttiApproveTime'");
    view = finder.findRequiredView(source, R.id.tti_cancel_time, "field 'ttiCancelTime'");
    target.ttiCancelTime = finder.castView(view, R.id.tti_cancel_time, "field 'ttiCancelTime'");
    view = finder.findRequiredView(source, R.id.fl_operation, "field 'flOperation'");
    target.flOperation = finder.castView(view, R.id.fl_operation, "field 'flOperation'");
    view = finder.findRequiredView(source, R.id.tv_photo_not_set, "field 'tvPhotoNotSet'");
    target.tvPhotoNotSet = finder.castView(view, R.id.tv_photo_not_set, "field 'tvPhotoNotSet'");
    view = finder.findRequiredView(source, R.id.tv_desc_header, "field 'tvDescHeader'");
    target.tvDescHeader = finder.castView(view, R.id.tv_desc_header, "field 'tvDescHeader'");
    view = finder.findRequiredView(source, R.id.ll_approve_container, "field 'llApproveContainer'");
    target.llApproveContainer = finder.castView(view, R.id.ll_approve_container, "field 'llApproveContainer'");
    view = finder.findRequiredView(source, R.id.tei_cancel_description, "field 'teiCancelDescription'");
    target.teiCancelDescription = finder.castView(view, R.id.tei_cancel_description, "field 'teiCancelDescription'");
    view = finder.findRequiredView(source, R.id.tv_verify_not_set, "field 'tvVerifyNotSet'");
    target.tvVerifyNotSet = finder.castView(view, R.id.tv_verify_not_set, "field 'tvVerifyNotSet'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass, for example
   * one whose clearFields also nulls extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind. A null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends LeaveInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws, so each unbinder releases its activity
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing means a caller that still holds the unbinder does
      // not keep the activity reachable.
      this.target = null;
    }

    /**
     * Nulls every field that bind set, in the same order, so the activity no longer points at
     * views from the released layout. A field added to bind must also be added here.
     */
    protected void clearFields(T target) {
      target.itBack = null;
      target.teiReason = null;
      target.ttiStatus = null;
      target.ttiApplier = null;
      target.ttiType = null;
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
      target.teiCancelDescription = null;
      target.tvVerifyNotSet = null;
    }
  }
}
