/*
 * Connects each bound view field of an OvertimeInfoActivity to its view in the layout and returns
 * an unbinder that clears those fields again. bind looks up every id through the Finder, requiring
 * each view to be present and casting it to the field's type. It then returns an InnerUnbinder
 * that holds the activity. Calling unbind once sets every field to null and drops the activity
 * reference, and a second call throws. The field list in bind and the one in unbindViews have to
 * stay in step, or a view outlives unbinding.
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
 * The type bound lets the same binder serve any subclass of OvertimeInfoActivity, because every
 * field it writes is declared on OvertimeInfoActivity.
 */
public class OvertimeInfoActivity$$ViewBinder<T extends OvertimeInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass binder can return an
    // InnerUnbinder subclass that also clears its own extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field description when the id is absent from
    // source, and castView also names the field if the view has the wrong type, so a layout
    // mismatch surfaces here rather than as a later null.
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
    target.tvVerifyNotSet = finder.castView(finder.findRequiredView(source, R.id.tv_verify_not_set, "field 'tvVerifyNotSet'"), R.id.tv_verify_not_set, "field 'tvVerifyNotSet'");
    target.ttiClient = finder.castView(finder.findRequiredView(source, R.id.tti_client, "field 'ttiClient'"), R.id.tti_client, "field 'ttiClient'");
    target.ttiProject = finder.castView(finder.findRequiredView(source, R.id.tti_project, "field 'ttiProject'"), R.id.tti_project, "field 'ttiProject'");
    // The returned unbinder is the caller's only way to clear these fields later.
    return unbinder;
  }

  /**
   * This is a hook for subclasses, and by default it wraps the target in a plain InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind and uses the null target as its "already unbound"
   * marker.
   */
  protected static class InnerUnbinder<T extends OvertimeInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so repeat calls throw instead of silently clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference stops this unbinder from keeping the activity reachable after
      // unbinding.
      target = null;
    }

    /**
     * Mirrors bind field for field, and any field added to bind needs a matching null assignment
     * here.
     */
    protected void unbindViews(T target) {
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
      target.tvVerifyNotSet = null;
      target.ttiClient = null;
      target.ttiProject = null;
    }
  }
}
