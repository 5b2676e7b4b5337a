/*
 * Binds the twenty views of AwayInfoActivity's layout into the activity's package-visible fields,
 * looking each one up by resource id and casting it to that field's declared type. bind fills the
 * fields in a fixed order and returns an InnerUnbinder that holds the activity. Calling unbind
 * later nulls the same twenty fields. A second unbind call is rejected rather than ignored.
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
 * Bounded to AwayInfoActivity because it writes that class's fields directly, so each field must
 * be non-private and in the same package.
 */
public class AwayInfoActivity$$ViewBinder<T extends AwayInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, the exception
    // leaves this unbinder unreturned and the fields set so far stay assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable is reused for every lookup; each view is only needed until it is cast
    // and stored.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field description
    // goes into the error message to name the missing binding.
    view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
    // castView infers the target type from the assignment, here ImageText, and fails with the same
    // description if the view in the layout has another class.
    target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
    view = finder.findRequiredView(source, R.id.tei_reason, "field 'teiReason'");
    target.teiReason = finder.castView(view, R.id.tei_reason, "field 'teiReason'");
    view = finder.findRequiredView(source, R.id.tei_cancel_reason, "field 'teiCancelReason'");
    target.teiCancelReason = finder.castView(view, R.id.tei_cancel_reason, "field 'teiCancelReason'");
    view = finder.findRequiredView(source, R.id.tti_status, "field 'ttiStatus'");
    target.ttiStatus = finder.castView(view, R.id.tti_status, "field 'ttiStatus'");
    view = finder.findRequiredView(source, R.id.tti_applier, "field 'ttiApplier'");
    target.ttiApplier = finder.castView(view, R.id.tti_applier, "field 'ttiApplier'");
    view = finder.findRequiredView(source, R.id.tti_time, "field 'ttiTime'");
    target.ttiTime = finder.castView(view, R.id.tti_time, "field 'ttiTime'");
    view = finder.findRequiredView(source, R.id.tti_address, "field 'ttiAddress'");
    target.ttiAddress = finder.castView(view, R.id.tti_address, "field 'ttiAddress'");
    view = finder.findRequiredView(source, R.id.tti_client, "field 'ttiClient'");
    target.ttiClient = finder.castView(view, R.id.tti_client, "field 'ttiClient'");
    view = finder.findRequiredView(source, R.id.tti_project, "field 'ttiProject'");
    target.ttiProject = finder.castView(view, R.id.tti_project, "field 'ttiProject'");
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
    view = finder.findRequiredView(source, R.id.tv_verify_not_set, "field 'tvVerifyNotSet'");
    target.tvVerifyNotSet = finder.castView(view, R.id.tv_verify_not_set, "field 'tvVerifyNotSet'");
    // Every field is assigned by this point, so the returned unbinder always covers the full set.
    return unbinder;
  }

  /** Creates a unbinder for the view. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Subclasses can override this to return an unbinder whose releaseViews clears additional
    // fields.
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps a reference to the bound activity only until unbind runs. A null target marks the
   * bindings as already released.
   */
  protected static class InnerUnbinder<T extends AwayInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double release: the first unbind nulls target, so any later call throws
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Views are released while target is still set, and only then is the reference dropped.
      // Reversing these two steps would pass null to releaseViews.
      releaseViews(target);
      target = null;
    }

    /**
     * Mirrors the order of bind, nulling every field it set so the activity no longer holds the
     * views after unbind.
     */
    protected void releaseViews(T target) {
      target.itBack = null;
      target.teiReason = null;
      target.teiCancelReason = null;
      target.ttiStatus = null;
      target.ttiApplier = null;
      target.ttiTime = null;
      target.ttiAddress = null;
      target.ttiClient = null;
      target.ttiProject = null;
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
      target.tvVerifyNotSet = null;
    }
  }
}
