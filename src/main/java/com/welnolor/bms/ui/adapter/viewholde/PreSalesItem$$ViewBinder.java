/*
 * Binds a `PreSalesItem`'s view fields to the views found under a source object, and returns an
 * `Unbinder` that later clears them. `bind` looks up each required id through the `Finder` and
 * casts it to the field's declared type. It then hands back an `InnerUnbinder` that holds the
 * target. The first `unbind` call nulls every field that `bind` set and drops the target. A second
 * call throws, so each binding is released exactly once.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * `T` is bounded by `PreSalesItem`, so one binder serves the item and any subclass. Its fields are
 * package-private, which is why this class must stay in the same package to write them directly.
 */
public class PreSalesItem$$ViewBinder<T extends PreSalesItem> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup. The views are then resolved one by one in a fixed
   * order. If an id is missing or has the wrong type, the `Finder` throws at that point. Fields
   * assigned before the failure keep their views, and the unbinder is never returned to the
   * caller.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    // One local is reused for every lookup. Each found view is cast and stored before the next
    // lookup overwrites it.
    View view;
    // The last argument is the description that `Finder` puts in its error message when the view
    // is absent or the cast fails. It names the field so the layout mismatch can be traced.
    view = finder.findRequiredView(source, R.id.pre_salse_client_name, "field 'preSalseClientName'");
    target.preSalseClientName = finder.castView(view, R.id.pre_salse_client_name, "field 'preSalseClientName'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.uploadedPhoto = finder.castView(view, R.id.uploaded_photo, "field 'uploadedPhoto'");
    view = finder.findRequiredView(source, R.id.pre_salse_hour_spent, "field 'preSalseHourSpent'");
    target.preSalseHourSpent = finder.castView(view, R.id.pre_salse_hour_spent, "field 'preSalseHourSpent'");
    view = finder.findRequiredView(source, R.id.pre_salse_rep, "field 'preSalseRep'");
    target.preSalseRep = finder.castView(view, R.id.pre_salse_rep, "field 'preSalseRep'");
    view = finder.findRequiredView(source, R.id.pre_salse_following_work_content, "field 'preSalseFollowingWorkContent'");
    target.preSalseFollowingWorkContent = finder.castView(view, R.id.pre_salse_following_work_content, "field 'preSalseFollowingWorkContent'");
    view = finder.findRequiredView(source, R.id.pre_salse_tags, "field 'preSalseTags'");
    target.preSalseTags = finder.castView(view, R.id.pre_salse_tags, "field 'preSalseTags'");
    view = finder.findRequiredView(source, R.id.pre_salse_description_text, "field 'preSalseDescriptionText'");
    target.preSalseDescriptionText = finder.castView(view, R.id.pre_salse_description_text, "field 'preSalseDescriptionText'");
    view = finder.findRequiredView(source, R.id.pre_salse_description, "field 'preSalseDescription'");
    target.preSalseDescription = finder.castView(view, R.id.pre_salse_description, "field 'preSalseDescription'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.pre_salse_item_rl, "field 'preSalseItemRl'");
    target.preSalseItemRl = finder.castView(view, R.id.pre_salse_item_rl, "field 'preSalseItemRl'");
    view = finder.findRequiredView(source, R.id.pre_salse_following_work, "field 'preSalseFollowingWork'");
    target.preSalseFollowingWork = finder.castView(view, R.id.pre_salse_following_work, "field 'preSalseFollowingWork'");
    view = finder.findRequiredView(source, R.id.draft, "field 'draft'");
    target.draft = finder.castView(view, R.id.draft, "field 'draft'");
    view = finder.findRequiredView(source, R.id.pre_salse_service, "field 'preSalseService'");
    target.preSalseService = finder.castView(view, R.id.pre_salse_service, "field 'preSalseService'");
    view = finder.findRequiredView(source, R.id.pre_salse_service_text, "field 'preSalseServiceText'");
    target.preSalseServiceText = finder.castView(view, R.id.pre_salse_service_text, "field 'preSalseServiceText'");
    view = finder.findRequiredView(source, R.id.pre_salse_service_text_iv, "field 'preSalseServiceTextIv'");
    target.preSalseServiceTextIv = finder.castView(view, R.id.pre_salse_service_text_iv, "field 'preSalseServiceTextIv'");
    view = finder.findRequiredView(source, R.id.pre_salse_service_rl, "field 'preSalseServiceRl'");
    target.preSalseServiceRl = finder.castView(view, R.id.pre_salse_service_rl, "field 'preSalseServiceRl'");
    view = finder.findRequiredView(source, R.id.case_ll_image_1, "field 'caseLlImage1'");
    target.caseLlImage1 = finder.castView(view, R.id.case_ll_image_1, "field 'caseLlImage1'");
    view = finder.findRequiredView(source, R.id.case_ll_text_1, "field 'caseLlText1'");
    target.caseLlText1 = finder.castView(view, R.id.case_ll_text_1, "field 'caseLlText1'");
    view = finder.findRequiredView(source, R.id.case_ll_1, "field 'caseLl1'");
    target.caseLl1 = finder.castView(view, R.id.case_ll_1, "field 'caseLl1'");
    // `line1` is declared as a plain `View`, so the found view is stored without a `castView`
    // check.
    view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.case_ll_image_2, "field 'caseLlImage2'");
    target.caseLlImage2 = finder.castView(view, R.id.case_ll_image_2, "field 'caseLlImage2'");
    view = finder.findRequiredView(source, R.id.case_ll_text_2, "field 'caseLlText2'");
    target.caseLlText2 = finder.castView(view, R.id.case_ll_text_2, "field 'caseLlText2'");
    view = finder.findRequiredView(source, R.id.case_ll_2, "field 'caseLl2'");
    target.caseLl2 = finder.castView(view, R.id.case_ll_2, "field 'caseLl2'");
    // `line2` is a plain `View` like `line1` and needs no cast.
    view = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'");
    target.scheduleLl = finder.castView(view, R.id.schedule_ll, "field 'scheduleLl'");
    view = finder.findRequiredView(source, R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'");
    target.preSalseAttendedContacts = finder.castView(view, R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'");
    view = finder.findRequiredView(source, R.id.pre_sales_assessm, "field 'preSalesAssessm'");
    target.preSalesAssessm = finder.castView(view, R.id.pre_sales_assessm, "field 'preSalesAssessm'");
    view = finder.findRequiredView(source, R.id.siv_address_in, "field 'sivAddressIn'");
    target.sivAddressIn = finder.castView(view, R.id.siv_address_in, "field 'sivAddressIn'");
    view = finder.findRequiredView(source, R.id.siv_data_in, "field 'sivDataIn'");
    target.sivDataIn = finder.castView(view, R.id.siv_data_in, "field 'sivDataIn'");
    view = finder.findRequiredView(source, R.id.siv_instance_in, "field 'sivInstanceIn'");
    target.sivInstanceIn = finder.castView(view, R.id.siv_instance_in, "field 'sivInstanceIn'");
    view = finder.findRequiredView(source, R.id.siv_address_out, "field 'sivAddressOut'");
    target.sivAddressOut = finder.castView(view, R.id.siv_address_out, "field 'sivAddressOut'");
    view = finder.findRequiredView(source, R.id.siv_data_out, "field 'sivDataOut'");
    target.sivDataOut = finder.castView(view, R.id.siv_data_out, "field 'sivDataOut'");
    view = finder.findRequiredView(source, R.id.siv_instance_out, "field 'sivInstanceOut'");
    target.sivInstanceOut = finder.castView(view, R.id.siv_instance_out, "field 'sivInstanceOut'");
    view = finder.findRequiredView(source, R.id.pre_salse_start_at, "field 'preSalseStartAt'");
    target.preSalseStartAt = finder.castView(view, R.id.pre_salse_start_at, "field 'preSalseStartAt'");
    view = finder.findRequiredView(source, R.id.pre_salse_end_at, "field 'preSalseEndAt'");
    target.preSalseEndAt = finder.castView(view, R.id.pre_salse_end_at, "field 'preSalseEndAt'");
    // `ttvReiAmount` is declared first in `PreSalesItem` but bound last. Lookups are independent,
    // so the order only changes which failure surfaces first.
    view = finder.findRequiredView(source, R.id.ttv_rei_amount, "field 'ttvReiAmount'");
    target.ttvReiAmount = finder.castView(view, R.id.ttv_rei_amount, "field 'ttvReiAmount'");
    return viewBinding;
  }

  /**
   * This is a protected factory, so a subclass binder can return an unbinder that also clears its
   * own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target between `bind` and `unbind`. A non-null target means the bindings are still
   * live.
   */
  protected static class InnerUnbinder<T extends PreSalesItem> implements Unbinder {
    /**
     * This field is set to null by `unbind`; that null is how a repeated call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * `unbind` is final, so the order of the check, the field clearing and the target release
     * cannot be changed by subclasses. Only `clearFields` can be extended.
     */
    @Override
    public final void unbind() {
      // A second `unbind` finds the target already null and fails loudly instead of silently doing
      // nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, because `clearFields` needs the
      // target. Reversing these two lines would pass null into `clearFields`.
      clearFields(this.target);
      this.target = null;
    }

    /**
     * Nulls exactly the fields assigned in `bind`, so the item no longer holds references to those
     * views. A field added to `bind` must also be added here, or it keeps its view after
     * unbinding.
     */
    protected void clearFields(T target) {
      target.preSalseClientName = null;
      target.myHead = null;
      target.createdBy = null;
      target.uploadedPhoto = null;
      target.preSalseHourSpent = null;
      target.preSalseRep = null;
      target.preSalseFollowingWorkContent = null;
      target.preSalseTags = null;
      target.preSalseDescriptionText = null;
      target.preSalseDescription = null;
      target.itemLeaveMessage = null;
      target.preSalseItemRl = null;
      target.preSalseFollowingWork = null;
      target.draft = null;
      target.preSalseService = null;
      target.preSalseServiceText = null;
      target.preSalseServiceTextIv = null;
      target.preSalseServiceRl = null;
      target.caseLlImage1 = null;
      target.caseLlText1 = null;
      target.caseLl1 = null;
      target.line1 = null;
      target.caseLlImage2 = null;
      target.caseLlText2 = null;
      target.caseLl2 = null;
      target.line2 = null;
      target.scheduleLl = null;
      target.preSalseAttendedContacts = null;
      target.preSalesAssessm = null;
      target.sivAddressIn = null;
      target.sivDataIn = null;
      target.sivInstanceIn = null;
      target.sivAddressOut = null;
      target.sivDataOut = null;
      target.sivInstanceOut = null;
      target.preSalseStartAt = null;
      target.preSalseEndAt = null;
      target.ttvReiAmount = null;
    }
  }
}
