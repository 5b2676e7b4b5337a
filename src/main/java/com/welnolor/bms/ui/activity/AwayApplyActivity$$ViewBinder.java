/*
 * Binds the eleven annotated view fields of AwayApplyActivity to their views by layout id and
 * returns an unbinder that sets the same eleven fields back to null. bind() looks up each id in
 * source and casts the view to the field's declared type. The unbinder keeps the target until
 * unbind() runs, and it can be used only once.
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

/**
 * The type bound T extends AwayApplyActivity, so these assignments reach the activity's
 * package-private fields directly with no reflection, which requires this class to stay in the
 * same package.
 */
public class AwayApplyActivity$$ViewBinder<T extends AwayApplyActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    // The unbinder only holds the target, so it can be created before any lookups; if a lookup
    // below throws, it is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView throws when the id is absent from source, and castView throws when the view
    // is not the field's type; in both cases the quoted field description names the binding that
    // failed.
    target.itBack = ((ImageText)finder.castView((View)finder.findRequiredView(source, R.id.it_back, "field 'itBack'"), R.id.it_back, "field 'itBack'"));

    target.tsiClient = ((TextSearchImage)finder.castView((View)finder.findRequiredView(source, R.id.tsi_client, "field 'tsiClient'"), R.id.tsi_client, "field 'tsiClient'"));

    target.teiReason = ((TitleEditImage)finder.castView((View)finder.findRequiredView(source, R.id.tei_reason, "field 'teiReason'"), R.id.tei_reason, "field 'teiReason'"));

    target.verifyRels = ((ReinmbursementPhotoView)finder.castView((View)finder.findRequiredView(source, R.id.verify_rels, "field 'verifyRels'"), R.id.verify_rels, "field 'verifyRels'"));

    target.copyRels = ((ReinmbursementPhotoView)finder.castView((View)finder.findRequiredView(source, R.id.copy_rels, "field 'copyRels'"), R.id.copy_rels, "field 'copyRels'"));

    target.ttiProject = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.tti_project, "field 'ttiProject'"), R.id.tti_project, "field 'ttiProject'"));

    target.uploadPhotoView = ((UploadPhotoView)finder.castView((View)finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhotoView'"), R.id.upload_photo, "field 'uploadPhotoView'"));

    target.tvPunchTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_punch_time, "field 'tvPunchTime'"), R.id.tv_punch_time, "field 'tvPunchTime'"));

    target.tvLocation = ((SpanTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'"));

    target.tvApply = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_apply, "field 'tvApply'"), R.id.tv_apply, "field 'tvApply'"));

    target.tvPhotoMust = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_photo_must, "field 'tvPhotoMust'"), R.id.tv_photo_must, "field 'tvPhotoMust'"));

    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return an InnerUnbinder subclass whose
   * clearFields nulls extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AwayApplyActivity> implements Unbinder
  {
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      // A second unbind() call fails here, because the first call nulls target on the way out.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      // This is set to null only after clearFields succeeds, so the binder no longer keeps the
      // activity reachable.
      this.target = null;
    }

    /**
     * This must null the same fields that bind() sets; a binding added there without a matching
     * line here survives unbind().
     */
    protected void clearFields(T target)
    {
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
      target.tvPhotoMust = null;
    }
  }
}
