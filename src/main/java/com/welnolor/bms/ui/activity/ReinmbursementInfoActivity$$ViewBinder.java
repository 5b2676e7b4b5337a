package com.welnolor.bms.ui.activity;

import android.view.View;

import android.widget.FrameLayout;
import android.widget.TextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * Binds the view fields by id. The unbinder returned here later sets them back to null.
 */
public class ReinmbursementInfoActivity$$ViewBinder<T extends ReinmbursementInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
    target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
    view = finder.findRequiredView(source, R.id.tti_status, "field 'ttiStatus'");
    target.ttiStatus = finder.castView(view, R.id.tti_status, "field 'ttiStatus'");
    view = finder.findRequiredView(source, R.id.tti_type, "field 'ttiType'");
    target.ttiType = finder.castView(view, R.id.tti_type, "field 'ttiType'");
    view = finder.findRequiredView(source, R.id.tti_amount, "field 'ttiAmount'");
    target.ttiAmount = finder.castView(view, R.id.tti_amount, "field 'ttiAmount'");
    view = finder.findRequiredView(source, R.id.tti_occurrence_at, "field 'ttiOccurrenceAt'");
    target.ttiOccurrenceAt = finder.castView(view, R.id.tti_occurrence_at, "field 'ttiOccurrenceAt'");
    view = finder.findRequiredView(source, R.id.tti_client, "field 'ttiClient'");
    target.ttiClient = finder.castView(view, R.id.tti_client, "field 'ttiClient'");
    view = finder.findRequiredView(source, R.id.tti_project, "field 'ttiProject'");
    target.ttiProject = finder.castView(view, R.id.tti_project, "field 'ttiProject'");
    view = finder.findRequiredView(source, R.id.tti_applier, "field 'ttiApplier'");
    target.ttiApplier = finder.castView(view, R.id.tti_applier, "field 'ttiApplier'");
    view = finder.findRequiredView(source, R.id.tti_create_time, "field 'ttiCreateTime'");
    target.ttiCreateTime = finder.castView(view, R.id.tti_create_time, "field 'ttiCreateTime'");
    view = finder.findRequiredView(source, R.id.tei_description, "field 'teiDescription'");
    target.teiDescription = finder.castView(view, R.id.tei_description, "field 'teiDescription'");
    view = finder.findRequiredView(source, R.id.tei_refuse_description, "field 'teiRefuseDescription'");
    target.teiRefuseDescription = finder.castView(view, R.id.tei_refuse_description, "field 'teiRefuseDescription'");
    view = finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'");
    target.verifyRels = finder.castView(view, R.id.verify_rels, "field 'verifyRels'");
    view = finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'");
    target.copyRels = finder.castView(view, R.id.copy_rels, "field 'copyRels'");
    view = finder.findRequiredView(source, R.id.upload_photo_view, "field 'uploadPhotoView'");
    target.uploadPhotoView = finder.castView(view, R.id.upload_photo_view, "field 'uploadPhotoView'");
    view = finder.findRequiredView(source, R.id.tv_photo_not_set, "field 'tvPhotoNotSet'");
    target.tvPhotoNotSet = finder.castView(view, R.id.tv_photo_not_set, "field 'tvPhotoNotSet'");
    view = finder.findRequiredView(source, R.id.fl_operation, "field 'flOperation'");
    target.flOperation = finder.castView(view, R.id.fl_operation, "field 'flOperation'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ReinmbursementInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      final T binder = this.target;
      if (binder == null) {
          throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(binder);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.itBack = null;
      target.ttiStatus = null;
      target.ttiType = null;
      target.ttiAmount = null;
      target.ttiOccurrenceAt = null;
      target.ttiClient = null;
      target.ttiProject = null;
      target.ttiApplier = null;
      target.ttiCreateTime = null;
      target.teiDescription = null;
      target.teiRefuseDescription = null;
      target.verifyRels = null;
      target.copyRels = null;
      target.uploadPhotoView = null;
      target.tvPhotoNotSet = null;
      target.flOperation = null;
    }
  }
}
