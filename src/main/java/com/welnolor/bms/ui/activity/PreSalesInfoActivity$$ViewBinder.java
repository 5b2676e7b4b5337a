/*
 * Looks up each view the pre-sales detail screen needs in the source passed to bind, casts it to
 * the type of the matching field on the screen, and stores it in that field. bind returns an
 * unbinder that later sets those same fields back to null. bind must run before any bound field is
 * read, and unbind may run at most once. Subclasses can override createUnbinder to clear extra
 * fields while keeping the same bind sequence.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementDetailView;
import com.welnolor.bms.ui.custom.SignInView2;
import com.welnolor.bms.ui.custom.TextLinearlayout;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

/**
 * The bound T lets a subclass of the screen reuse this binder. Every field written below is
 * declared without an access modifier on PreSalesInfoActivity, so this class can reach it because
 * both are in the same package.
 */
public class PreSalesInfoActivity$$ViewBinder<T extends PreSalesInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the same target, so a later unbind
    // clears exactly the fields filled here.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line pairs a layout id with a field. findRequiredView throws instead of returning null
    // when the id is absent, and the field name in the message says which field could not be
    // filled. castView converts the view to the field's declared type, so a layout that holds a
    // different view class fails here rather than at first use.
    target.preSalesBack = finder.castView(finder.findRequiredView(source, R.id.pre_sales_back, "field 'preSalesBack'"), R.id.pre_sales_back, "field 'preSalesBack'");
    target.preSalesSearch = finder.castView(finder.findRequiredView(source, R.id.pre_sales_search, "field 'preSalesSearch'"), R.id.pre_sales_search, "field 'preSalesSearch'");
    target.preSalesRep = finder.castView(finder.findRequiredView(source, R.id.pre_sales_rep, "field 'preSalesRep'"), R.id.pre_sales_rep, "field 'preSalesRep'");
    target.preSalseAttendedContacts = finder.castView(finder.findRequiredView(source, R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'"), R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'");
    target.preSalesStartAt = finder.castView(finder.findRequiredView(source, R.id.pre_sales_start_at, "field 'preSalesStartAt'"), R.id.pre_sales_start_at, "field 'preSalesStartAt'");
    target.preSalesEndAt = finder.castView(finder.findRequiredView(source, R.id.pre_sales_end_at, "field 'preSalesEndAt'"), R.id.pre_sales_end_at, "field 'preSalesEndAt'");
    target.preSalesProjectType = finder.castView(finder.findRequiredView(source, R.id.pre_sales_project_type, "field 'preSalesProjectType'"), R.id.pre_sales_project_type, "field 'preSalesProjectType'");
    target.preSalesAssessm = finder.castView(finder.findRequiredView(source, R.id.pre_sales_assessm, "field 'preSalesAssessm'"), R.id.pre_sales_assessm, "field 'preSalesAssessm'");
    target.preSalesHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.pre_sales_has_following_work, "field 'preSalesHasFollowingWork'"), R.id.pre_sales_has_following_work, "field 'preSalesHasFollowingWork'");
    target.preSalesFollowingWorkContent = finder.castView(finder.findRequiredView(source, R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'"), R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'");
    target.preSalesDescription = finder.castView(finder.findRequiredView(source, R.id.pre_sales_description, "field 'preSalesDescription'"), R.id.pre_sales_description, "field 'preSalesDescription'");
    target.preSalesCreatBy = finder.castView(finder.findRequiredView(source, R.id.pre_sales_creat_by, "field 'preSalesCreatBy'"), R.id.pre_sales_creat_by, "field 'preSalesCreatBy'");
    target.preSalesUpdataAt = finder.castView(finder.findRequiredView(source, R.id.pre_sales_updata_at, "field 'preSalesUpdataAt'"), R.id.pre_sales_updata_at, "field 'preSalesUpdataAt'");
    target.preSalesOperation = finder.castView(finder.findRequiredView(source, R.id.pre_sales_operation, "field 'preSalesOperation'"), R.id.pre_sales_operation, "field 'preSalesOperation'");
    target.preSalesSignIn = finder.castView(finder.findRequiredView(source, R.id.pre_sales_sign_in, "field 'preSalesSignIn'"), R.id.pre_sales_sign_in, "field 'preSalesSignIn'");
    target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
    target.preSalesService = finder.castView(finder.findRequiredView(source, R.id.pre_sales_service, "field 'preSalesService'"), R.id.pre_sales_service, "field 'preSalesService'");
    target.preSalesSignOut = finder.castView(finder.findRequiredView(source, R.id.pre_sales_sign_out, "field 'preSalesSignOut'"), R.id.pre_sales_sign_out, "field 'preSalesSignOut'");
    // The lookups are independent of one another, so filling tllDoc and rdv last, after the order
    // the fields are declared in, changes nothing.
    target.tllDoc = finder.castView(finder.findRequiredView(source, R.id.tll_doc, "field 'tllDoc'"), R.id.tll_doc, "field 'tllDoc'");
    target.rdv = finder.castView(finder.findRequiredView(source, R.id.rdv, "field 'rdv'"), R.id.rdv, "field 'rdv'");
    // The returned unbinder is the only way to clear these twenty fields again.
    return unbinder;
  }

  /**
   * Hook for subclasses. The default unbinder clears only the twenty fields listed in
   * clearBindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the only reference to the bound screen. Setting it to null after clearing is what makes
   * a second unbind detectable.
   */
  protected static class InnerUnbinder<T extends PreSalesInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is passed in as a parameter rather than read from the field, so an override can
      // call super before the field is set to null.
      clearBindings(target);
      target = null;
    }

    /**
     * Sets every field that bind filled back to null, in the same order, so the screen drops its
     * references to the views. Any field added to bind needs a matching line here, or it keeps its
     * view after unbind.
     */
    protected void clearBindings(T target) {
      target.preSalesBack = null;
      target.preSalesSearch = null;
      target.preSalesRep = null;
      target.preSalseAttendedContacts = null;
      target.preSalesStartAt = null;
      target.preSalesEndAt = null;
      target.preSalesProjectType = null;
      target.preSalesAssessm = null;
      target.preSalesHasFollowingWork = null;
      target.preSalesFollowingWorkContent = null;
      target.preSalesDescription = null;
      target.preSalesCreatBy = null;
      target.preSalesUpdataAt = null;
      target.preSalesOperation = null;
      target.preSalesSignIn = null;
      target.uploadPhoto = null;
      target.preSalesService = null;
      target.preSalesSignOut = null;
      target.tllDoc = null;
      target.rdv = null;
    }
  }
}
