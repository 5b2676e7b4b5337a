/*
 * Fills the three view fields of OpenPDFActivity from the layout and returns an Unbinder that sets
 * them back to null. The binder finds and casts the views, and the inner unbinder later clears
 * them. Unbinding a second time throws an exception.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.github.barteksc.pdfviewer.PDFView;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.PhotoView.ScalingPhotoView;

public class OpenPDFActivity$$ViewBinder<T extends OpenPDFActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is assigned, so it can later clear whatever this
    // method binds.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // findRequiredView fails if the id is absent, and castView checks the view type; the quoted
    // field name only labels the error message.
    target.pdfView = finder.<PDFView>castView(finder.findRequiredView(source, R.id.pdfView, "field 'pdfView'"), R.id.pdfView, "field 'pdfView'");
    target.pdfBack = finder.<ImageText>castView(finder.findRequiredView(source, R.id.pdf_back, "field 'pdfBack'"), R.id.pdf_back, "field 'pdfBack'");
    target.pdfPhoto = finder.<ScalingPhotoView>castView(finder.findRequiredView(source, R.id.pdf_photo, "field 'pdfPhoto'"), R.id.pdf_photo, "field 'pdfPhoto'");
    return viewBinding;
  }

  /**
   * This factory is kept separate so that a subclass can return its own InnerUnbinder with a wider
   * clearViews.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OpenPDFActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call ends here instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * This must reset every field that bind assigns, so the activity keeps no references to the
     * released views.
     */
    protected void clearViews(T target) {
      target.pdfView = null;
      target.pdfBack = null;
      target.pdfPhoto = null;
    }
  }
}
