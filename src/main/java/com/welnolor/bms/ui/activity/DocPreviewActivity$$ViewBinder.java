/*
 * Binds the preview activity's ten view fields by looking up each required id in the source view
 * and casting it to the field's type, then returns an unbinder that can null them again. bind must
 * run before the activity uses those fields. unbind clears the same ten fields and drops its
 * reference to the activity, so a second unbind call throws IllegalStateException.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.PhotoView.ScalingPhotoView;

public class DocPreviewActivity$$ViewBinder<T extends DocPreviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes a field description so that a missing id fails with a message naming the
    // field. The cast follows the declared type of the target field, for example TextView for
    // tvTitle.
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvShare = finder.castView(finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvSize = finder.castView(finder.findRequiredView(source, R.id.tv_size, "field 'tvSize'"), R.id.tv_size, "field 'tvSize'");
    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
    target.photoView = finder.castView(finder.findRequiredView(source, R.id.photo_view, "field 'photoView'"), R.id.photo_view, "field 'photoView'");
    target.pdfView = finder.castView(finder.findRequiredView(source, R.id.pdf_view, "field 'pdfView'"), R.id.pdf_view, "field 'pdfView'");
    target.llFileInfo = finder.castView(finder.findRequiredView(source, R.id.ll_file_info, "field 'llFileInfo'"), R.id.ll_file_info, "field 'llFileInfo'");
    return unbinder;
  }

  /**
   * Kept protected and separate so a subclass binder can return an unbinder that also clears its
   * own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DocPreviewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used, so repeated unbinding fails instead
      // of silently passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Lists exactly the fields that bind assigns, so the activity keeps no view references after
     * unbind.
     */
    protected void clearViews(T target) {
      target.ivBack = null;
      target.tvTitle = null;
      target.tvShare = null;
      target.tvType = null;
      target.tvName = null;
      target.tvSize = null;
      target.tvCount = null;
      target.photoView = null;
      target.pdfView = null;
      target.llFileInfo = null;
    }
  }
}
