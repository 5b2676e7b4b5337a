/*
 * Binds each view field of a PreSalesEditActivity to its view in the layout and later clears those
 * fields again. bind looks up every view by resource id, casts it to the field's type and assigns
 * it, then returns an InnerUnbinder that holds the activity. Calling unbind on that object nulls
 * the same fields and drops its reference to the activity, so it must run after bind and can run
 * only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * {@link ViewBinder} for {@link PreSalesEditActivity}.
 */
public class PreSalesEditActivity$$ViewBinder<T extends PreSalesEditActivity> implements ViewBinder<T> {
  /**
   * Looks up and casts the views in a fixed order; with ButterKnife's Finder, a missing or wrongly
   * typed view stops binding with an error naming the quoted field, so a layout change must keep
   * every listed id.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is set, so the object returned at the end already
    // refers to the same target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two calls: findRequiredView fetches the view by id, and castView converts
    // it to the field's declared type, reusing the same id and description for error text.
    view = finder.findRequiredView(source, R.id.pre_sales_sign_in, "field 'preSalesSignIn'");
    target.preSalesSignIn = finder.castView(view, R.id.pre_sales_sign_in, "field 'preSalesSignIn'");
    view = finder.findRequiredView(source, R.id.pre_sales_back, "field 'preSalesBack'");
    target.preSalesBack = finder.castView(view, R.id.pre_sales_back, "field 'preSalesBack'");
    view = finder.findRequiredView(source, R.id.pre_sales_save, "field 'preSalesSave'");
    target.preSalesSave = finder.castView(view, R.id.pre_sales_save, "field 'preSalesSave'");
    view = finder.findRequiredView(source, R.id.pre_sales_search, "field 'preSalesSearch'");
    target.preSalesSearch = finder.castView(view, R.id.pre_sales_search, "field 'preSalesSearch'");
    view = finder.findRequiredView(source, R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'");
    target.preSalseAttendedContacts = finder.castView(view, R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'");
    view = finder.findRequiredView(source, R.id.pre_sales_type, "field 'preSalesType'");
    target.preSalesType = finder.castView(view, R.id.pre_sales_type, "field 'preSalesType'");
    view = finder.findRequiredView(source, R.id.pre_sales_assessm, "field 'preSalesAssessm'");
    target.preSalesAssessm = finder.castView(view, R.id.pre_sales_assessm, "field 'preSalesAssessm'");
    view = finder.findRequiredView(source, R.id.pre_sales_has_following_work, "field 'preSalesHasFollowingWork'");
    target.preSalesHasFollowingWork = finder.castView(view, R.id.pre_sales_has_following_work, "field 'preSalesHasFollowingWork'");
    view = finder.findRequiredView(source, R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'");
    target.preSalesFollowingWorkContent = finder.castView(view, R.id.pre_sales_following_work_content, "field 'preSalesFollowingWorkContent'");
    view = finder.findRequiredView(source, R.id.pre_sales_description, "field 'preSalesDescription'");
    target.preSalesDescription = finder.castView(view, R.id.pre_sales_description, "field 'preSalesDescription'");
    view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
    target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
    view = finder.findRequiredView(source, R.id.pre_sales_service, "field 'preSalesService'");
    target.preSalesService = finder.castView(view, R.id.pre_sales_service, "field 'preSalesService'");
    view = finder.findRequiredView(source, R.id.pre_sales_sign_out, "field 'preSalesSignOut'");
    target.preSalesSignOut = finder.castView(view, R.id.pre_sales_sign_out, "field 'preSalesSignOut'");
    view = finder.findRequiredView(source, R.id.pre_sales_start_at, "field 'preSalesStartAt'");
    target.preSalesStartAt = finder.castView(view, R.id.pre_sales_start_at, "field 'preSalesStartAt'");
    view = finder.findRequiredView(source, R.id.pre_sales_end_at, "field 'preSalesEndAt'");
    target.preSalesEndAt = finder.castView(view, R.id.pre_sales_end_at, "field 'preSalesEndAt'");
    view = finder.findRequiredView(source, R.id.tv_add_req, "field 'tvAddReq'");
    target.tvAddReq = finder.castView(view, R.id.tv_add_req, "field 'tvAddReq'");
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'slidingLayout'");
    target.slidingLayout = finder.castView(view, R.id.sliding_layout, "field 'slidingLayout'");
    view = finder.findRequiredView(source, R.id.dragView, "field 'dragView'");
    target.dragView = finder.castView(view, R.id.dragView, "field 'dragView'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.req_type, "field 'reqType'");
    target.reqType = finder.castView(view, R.id.req_type, "field 'reqType'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    // The caller keeps this unbinder and uses it to release the activity's views.
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind clears its view fields.
   */
  protected static class InnerUnbinder<T extends PreSalesEditActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the check for repeated calls and the release of the target always run; subclasses
     * change only unbindViews.
     */
    @Override public final void unbind() {
      // A second call finds target already null and throws instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Dropping the reference lets the activity be collected even while this unbinder stays
      // reachable.
      target = null;
    }

    /**
     * Nulls the same fields that bind assigned, so the activity holds no view references after
     * unbinding.
     */
    protected void unbindViews(T target) {
      target.preSalesSignIn = null;
      target.preSalesBack = null;
      target.preSalesSave = null;
      target.preSalesSearch = null;
      target.preSalseAttendedContacts = null;
      target.preSalesType = null;
      target.preSalesAssessm = null;
      target.preSalesHasFollowingWork = null;
      target.preSalesFollowingWorkContent = null;
      target.preSalesDescription = null;
      target.uploadPhoto = null;
      target.preSalesService = null;
      target.preSalesSignOut = null;
      target.preSalesStartAt = null;
      target.preSalesEndAt = null;
      target.tvAddReq = null;
      target.slidingLayout = null;
      target.dragView = null;
      target.tvClose = null;
      target.tvSave = null;
      target.reqType = null;
      target.etDesc = null;
    }
  }
}
