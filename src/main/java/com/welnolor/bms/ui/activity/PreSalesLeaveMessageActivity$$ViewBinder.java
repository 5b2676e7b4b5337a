/*
 * Binds every view field of PreSalesLeaveMessageActivity to the view with the matching id, and
 * clears them again on unbind. bind first lets the parent binder handle the fields declared in
 * BaseLeaveMessageActivity. It then looks up each of this activity's views through the Finder on
 * the given source and stores it on the target. The unbinder's clearFields nulls the parent's
 * fields before this subclass's fields. A field added to the activity therefore needs both a
 * lookup in bind and a null assignment in clearFields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * The type bound T is the activity, so each castView call can infer the declared type of the field
 * it assigns to.
 */
public class PreSalesLeaveMessageActivity$$ViewBinder<T extends PreSalesLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The parent binds first. Its result is cast to the InnerUnbinder nested in this class, so any
    // other Unbinder type makes the cast throw ClassCastException before any view here is looked
    // up.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // Each lookup follows the same pattern. findRequiredView finds the view with the id in the
    // source and throws IllegalStateException naming the field when it is absent, and castView
    // then casts it to the field's declared type, failing when the layout's view is of another
    // class. For example, if pre_salse_following_work were missing from the layout, binding would
    // stop here with an error mentioning field 'preSalseFollowingWork'.
    target.preSalseFollowingWork = finder.castView(finder.findRequiredView(source, R.id.pre_salse_following_work, "field 'preSalseFollowingWork'"), R.id.pre_salse_following_work, "field 'preSalseFollowingWork'");
    target.preSalseClientName = finder.castView(finder.findRequiredView(source, R.id.pre_salse_client_name, "field 'preSalseClientName'"), R.id.pre_salse_client_name, "field 'preSalseClientName'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
    target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.preSalseHourSpent = finder.castView(finder.findRequiredView(source, R.id.pre_salse_hour_spent, "field 'preSalseHourSpent'"), R.id.pre_salse_hour_spent, "field 'preSalseHourSpent'");
    target.preSalseRep = finder.castView(finder.findRequiredView(source, R.id.pre_salse_rep, "field 'preSalseRep'"), R.id.pre_salse_rep, "field 'preSalseRep'");
    target.preSalseFollowingWorkContent = finder.castView(finder.findRequiredView(source, R.id.pre_salse_following_work_content, "field 'preSalseFollowingWorkContent'"), R.id.pre_salse_following_work_content, "field 'preSalseFollowingWorkContent'");
    target.preSalseTags = finder.castView(finder.findRequiredView(source, R.id.pre_salse_tags, "field 'preSalseTags'"), R.id.pre_salse_tags, "field 'preSalseTags'");
    target.preSalseDescriptionText = finder.castView(finder.findRequiredView(source, R.id.pre_salse_description_text, "field 'preSalseDescriptionText'"), R.id.pre_salse_description_text, "field 'preSalseDescriptionText'");
    target.preSalseDescription = finder.castView(finder.findRequiredView(source, R.id.pre_salse_description, "field 'preSalseDescription'"), R.id.pre_salse_description, "field 'preSalseDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
    target.preSalseItemRl = finder.castView(finder.findRequiredView(source, R.id.pre_salse_item_rl, "field 'preSalseItemRl'"), R.id.pre_salse_item_rl, "field 'preSalseItemRl'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
    target.preSalseService = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service, "field 'preSalseService'"), R.id.pre_salse_service, "field 'preSalseService'");
    target.preSalseServiceText = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service_text, "field 'preSalseServiceText'"), R.id.pre_salse_service_text, "field 'preSalseServiceText'");
    target.preSalseServiceTextIv = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service_text_iv, "field 'preSalseServiceTextIv'"), R.id.pre_salse_service_text_iv, "field 'preSalseServiceTextIv'");
    target.preSalseServiceRl = finder.castView(finder.findRequiredView(source, R.id.pre_salse_service_rl, "field 'preSalseServiceRl'"), R.id.pre_salse_service_rl, "field 'preSalseServiceRl'");
    target.caseLlImage1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_1, "field 'caseLlImage1'"), R.id.case_ll_image_1, "field 'caseLlImage1'");
    target.caseLlText1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_1, "field 'caseLlText1'"), R.id.case_ll_text_1, "field 'caseLlText1'");
    target.caseLl1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_1, "field 'caseLl1'"), R.id.case_ll_1, "field 'caseLl1'");
    // line1 is declared as a plain View, so the found view is assigned directly with no cast.
    target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.preSalseAttendedContacts = finder.castView(finder.findRequiredView(source, R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'"), R.id.pre_salse_attended_contacts, "field 'preSalseAttendedContacts'");
    target.preSalesAssessm = finder.castView(finder.findRequiredView(source, R.id.pre_sales_assessm, "field 'preSalesAssessm'"), R.id.pre_sales_assessm, "field 'preSalesAssessm'");
    // The in and out rows come in matching triples of address, time and distance fields, all
    // TitleTextView, and the activity fills them as pairs.
    target.sivAddressIn = finder.castView(finder.findRequiredView(source, R.id.siv_address_in, "field 'sivAddressIn'"), R.id.siv_address_in, "field 'sivAddressIn'");
    target.sivDataIn = finder.castView(finder.findRequiredView(source, R.id.siv_data_in, "field 'sivDataIn'"), R.id.siv_data_in, "field 'sivDataIn'");
    target.sivInstanceIn = finder.castView(finder.findRequiredView(source, R.id.siv_instance_in, "field 'sivInstanceIn'"), R.id.siv_instance_in, "field 'sivInstanceIn'");
    target.sivAddressOut = finder.castView(finder.findRequiredView(source, R.id.siv_address_out, "field 'sivAddressOut'"), R.id.siv_address_out, "field 'sivAddressOut'");
    target.sivDataOut = finder.castView(finder.findRequiredView(source, R.id.siv_data_out, "field 'sivDataOut'"), R.id.siv_data_out, "field 'sivDataOut'");
    target.sivInstanceOut = finder.castView(finder.findRequiredView(source, R.id.siv_instance_out, "field 'sivInstanceOut'"), R.id.siv_instance_out, "field 'sivInstanceOut'");
    target.preSalseStartAt = finder.castView(finder.findRequiredView(source, R.id.pre_salse_start_at, "field 'preSalseStartAt'"), R.id.pre_salse_start_at, "field 'preSalseStartAt'");
    target.preSalseEndAt = finder.castView(finder.findRequiredView(source, R.id.pre_salse_end_at, "field 'preSalseEndAt'"), R.id.pre_salse_end_at, "field 'preSalseEndAt'");
    target.ttvReiAmount = finder.castView(finder.findRequiredView(source, R.id.ttv_rei_amount, "field 'ttvReiAmount'"), R.id.ttv_rei_amount, "field 'ttvReiAmount'");
    // Returns the parent's unbinder; since it was cast to this subclass's InnerUnbinder, unbinding
    // runs the clearFields override below.
    return unbinder;
  }

  /**
   * Supplies this subclass's InnerUnbinder for the target, so an unbinder built through
   * createUnbinder clears both the parent's fields and this activity's fields; the cast in bind
   * succeeds only when the parent returns an instance of this type.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Extends the parent's unbinder so one unbind call releases views from both levels of the
   * activity hierarchy.
   */
  protected static class InnerUnbinder<T extends PreSalesLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Parent fields are nulled first, then every field bound above, in the same order, so the
     * activity keeps no view references after unbinding; code reading these fields afterwards sees
     * null.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);

      // This list must match bind one-for-one; a field bound there but not cleared here would keep
      // its view referenced after unbind.
      target.preSalseFollowingWork = null;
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
      target.draft = null;
      target.preSalseItemRl = null;
      target.scheduleLl = null;
      target.preSalseService = null;
      target.preSalseServiceText = null;
      target.preSalseServiceTextIv = null;
      target.preSalseServiceRl = null;
      target.caseLlImage1 = null;
      target.caseLlText1 = null;
      target.caseLl1 = null;
      target.line1 = null;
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
