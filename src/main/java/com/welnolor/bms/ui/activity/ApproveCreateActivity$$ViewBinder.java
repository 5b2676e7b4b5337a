/*
 * Binds the approval-create screen's views to its fields and clears them again. bind finds each
 * required view by id in the source, casts it to the field's type and stores it on the target,
 * then returns an InnerUnbinder that holds that target. unbind nulls the same seventeen fields
 * that bind sets and then drops the target.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ApproveUserListView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

public class ApproveCreateActivity$$ViewBinder<T extends ApproveCreateActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup but is returned only after every findRequiredView
   * call succeeds. Each field-name string is the text Butter Knife puts in its exception when a
   * required view is missing or has the wrong type, so a layout lacking any of these ids fails
   * here rather than later.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createInnerUnbinder(target);
    target.itBack = finder.castView(finder.findRequiredView(source, R.id.it_back, "field 'itBack'"), R.id.it_back, "field 'itBack'");
    target.tvSave = finder.castView(finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'"), R.id.tv_save, "field 'tvSave'");
    target.ttiType = finder.castView(finder.findRequiredView(source, R.id.tti_type, "field 'ttiType'"), R.id.tti_type, "field 'ttiType'");
    target.teiTitle = finder.castView(finder.findRequiredView(source, R.id.tei_title, "field 'teiTitle'"), R.id.tei_title, "field 'teiTitle'");
    target.teiContent = finder.castView(finder.findRequiredView(source, R.id.tei_content, "field 'teiContent'"), R.id.tei_content, "field 'teiContent'");
    target.verifyRels = finder.castView(finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'"), R.id.verify_rels, "field 'verifyRels'");
    target.copyRels = finder.castView(finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'"), R.id.copy_rels, "field 'copyRels'");
    target.ttiClient = finder.castView(finder.findRequiredView(source, R.id.tti_client, "field 'ttiClient'"), R.id.tti_client, "field 'ttiClient'");
    target.tsiClient = finder.castView(finder.findRequiredView(source, R.id.tsi_client, "field 'tsiClient'"), R.id.tsi_client, "field 'tsiClient'");
    target.ttiProject = finder.castView(finder.findRequiredView(source, R.id.tti_project, "field 'ttiProject'"), R.id.tti_project, "field 'ttiProject'");
    target.uploadPhotoView = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhotoView'"), R.id.upload_photo, "field 'uploadPhotoView'");
    target.ttiSupplier = finder.castView(finder.findRequiredView(source, R.id.tti_supplier, "field 'ttiSupplier'"), R.id.tti_supplier, "field 'ttiSupplier'");
    target.ttiContract = finder.castView(finder.findRequiredView(source, R.id.tti_contract, "field 'ttiContract'"), R.id.tti_contract, "field 'ttiContract'");
    target.teiAmount = finder.castView(finder.findRequiredView(source, R.id.tei_amount, "field 'teiAmount'"), R.id.tei_amount, "field 'teiAmount'");
    target.teiBorrowAmount = finder.castView(finder.findRequiredView(source, R.id.tei_borrow_amount, "field 'teiBorrowAmount'"), R.id.tei_borrow_amount, "field 'teiBorrowAmount'");
    target.ttiBorrowCollectDate = finder.castView(finder.findRequiredView(source, R.id.tti_borrow_collect_date, "field 'ttiBorrowCollectDate'"), R.id.tti_borrow_collect_date, "field 'ttiBorrowCollectDate'");
    target.tvDraft = finder.castView(finder.findRequiredView(source, R.id.tv_draft, "field 'tvDraft'"), R.id.tv_draft, "field 'tvDraft'");
    return unbinder;
  }

  /**
   * Being protected, this hook lets a subclass binder return its own InnerUnbinder subclass, for
   * example one whose clearFields also nulls extra fields.
   */
  protected InnerUnbinder<T> createInnerUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ApproveCreateActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind runs; null then marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here because target is already null, so clearFields never runs
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Mirrors bind field for field; a field added to bind but not here would keep its view after
     * unbind.
     */
    protected void clearFields(T target) {
      target.itBack = null;
      target.tvSave = null;
      target.ttiType = null;
      target.teiTitle = null;
      target.teiContent = null;
      target.verifyRels = null;
      target.copyRels = null;
      target.ttiClient = null;
      target.tsiClient = null;
      target.ttiProject = null;
      target.uploadPhotoView = null;
      target.ttiSupplier = null;
      target.ttiContract = null;
      target.teiAmount = null;
      target.teiBorrowAmount = null;
      target.ttiBorrowCollectDate = null;
      target.tvDraft = null;
    }
  }
}
