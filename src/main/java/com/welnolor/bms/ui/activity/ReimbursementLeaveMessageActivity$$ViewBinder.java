/*
 * Binds every view field of ReimbursementLeaveMessageActivity from its layout and clears those
 * fields again on unbind. bind first lets the BaseLeaveMessageActivity binder fill the inherited
 * fields. It then looks up each id in the source through the Finder and stores the view on the
 * target, cast to the field's declared type. createUnbinder supplies the nested InnerUnbinder,
 * whose clearFields nulls the base fields through super and then each field set here, so bind and
 * clearFields must list the same fields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

/**
 * The bound on T lets one binder serve ReimbursementLeaveMessageActivity and any subclass of it.
 * Handling of the fields declared in BaseLeaveMessageActivity is inherited from the base binder.
 */
public class ReimbursementLeaveMessageActivity$$ViewBinder<T extends ReimbursementLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Base fields are bound before this class's own. The cast to this class's InnerUnbinder holds
    // only when the base bind obtains its unbinder from createUnbinder, which is overridden below.
    // Any other unbinder type would fail here with a ClassCastException.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // One scratch variable is reused for every lookup. findRequiredView fails binding when the id
    // is absent from source, and castView fails when the found view is not of the field's type. In
    // both cases the quoted description names the field involved, for example field 'myHead' for
    // R.id.my_head.
    View view;
    // Every lookup is required and they run in field order, so a layout missing one of these ids
    // stops binding at that call and leaves every later field unset.
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.reinmbursement_amount, "field 'reinmbursementAmount'");
    target.reinmbursementAmount = finder.castView(view, R.id.reinmbursement_amount, "field 'reinmbursementAmount'");
    view = finder.findRequiredView(source, R.id.reinmbursement_type, "field 'reinmbursementType'");
    target.reinmbursementType = finder.castView(view, R.id.reinmbursement_type, "field 'reinmbursementType'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'");
    target.reinmbursementCostType = finder.castView(view, R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'");
    view = finder.findRequiredView(source, R.id.reinmbursement_cost_type_text, "field 'reinmbursementCostTypeText'");
    target.reinmbursementCostTypeText = finder.castView(view, R.id.reinmbursement_cost_type_text, "field 'reinmbursementCostTypeText'");
    view = finder.findRequiredView(source, R.id.reinmbursement_status, "field 'reinmbursementStatus'");
    target.reinmbursementStatus = finder.castView(view, R.id.reinmbursement_status, "field 'reinmbursementStatus'");
    view = finder.findRequiredView(source, R.id.reinmbursement_status_text, "field 'reinmbursementStatusText'");
    target.reinmbursementStatusText = finder.castView(view, R.id.reinmbursement_status_text, "field 'reinmbursementStatusText'");
    view = finder.findRequiredView(source, R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'");
    target.reinmbursementSettleAccountsBy = finder.castView(view, R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'");
    view = finder.findRequiredView(source, R.id.reinmbursement_attachment_relationships, "field 'reinmbursementAttachmentRelationships'");
    target.reinmbursementAttachmentRelationships = finder.castView(view, R.id.reinmbursement_attachment_relationships, "field 'reinmbursementAttachmentRelationships'");
    view = finder.findRequiredView(source, R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'");
    target.reinmbursementVerifyRels = finder.castView(view, R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'");
    view = finder.findRequiredView(source, R.id.reinmbursement_verify_rels_rl, "field 'reinmbursementVerifyRelsRl'");
    target.reinmbursementVerifyRelsRl = finder.castView(view, R.id.reinmbursement_verify_rels_rl, "field 'reinmbursementVerifyRelsRl'");
    view = finder.findRequiredView(source, R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'");
    target.reinmbursementCarbonCopyRels = finder.castView(view, R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'");
    view = finder.findRequiredView(source, R.id.reinmbursement_carbon_copy_rels_rl, "field 'reinmbursementCarbonCopyRelsRl'");
    target.reinmbursementCarbonCopyRelsRl = finder.castView(view, R.id.reinmbursement_carbon_copy_rels_rl, "field 'reinmbursementCarbonCopyRelsRl'");
    view = finder.findRequiredView(source, R.id.reinmbursement_client, "field 'reinmbursementClient'");
    target.reinmbursementClient = finder.castView(view, R.id.reinmbursement_client, "field 'reinmbursementClient'");
    view = finder.findRequiredView(source, R.id.reinmbursement_project, "field 'reinmbursementProject'");
    target.reinmbursementProject = finder.castView(view, R.id.reinmbursement_project, "field 'reinmbursementProject'");
    view = finder.findRequiredView(source, R.id.reinmbursement_created_at, "field 'reinmbursementCreatedAt'");
    target.reinmbursementCreatedAt = finder.castView(view, R.id.reinmbursement_created_at, "field 'reinmbursementCreatedAt'");
    view = finder.findRequiredView(source, R.id.reinmbursement_description, "field 'reinmbursementDescription'");
    target.reinmbursementDescription = finder.castView(view, R.id.reinmbursement_description, "field 'reinmbursementDescription'");
    view = finder.findRequiredView(source, R.id.reinmbursement_refuse_description, "field 'reinmbursementRefuseDescription'");
    target.reinmbursementRefuseDescription = finder.castView(view, R.id.reinmbursement_refuse_description, "field 'reinmbursementRefuseDescription'");
    view = finder.findRequiredView(source, R.id.reinmbursement_ll_image_1, "field 'reinmbursementLlImage1'");
    target.reinmbursementLlImage1 = finder.castView(view, R.id.reinmbursement_ll_image_1, "field 'reinmbursementLlImage1'");
    view = finder.findRequiredView(source, R.id.reinmbursement_ll_text_1, "field 'reinmbursementLlText1'");
    target.reinmbursementLlText1 = finder.castView(view, R.id.reinmbursement_ll_text_1, "field 'reinmbursementLlText1'");
    view = finder.findRequiredView(source, R.id.reinmbursement_ll_1, "field 'reinmbursementLl1'");
    target.reinmbursementLl1 = finder.castView(view, R.id.reinmbursement_ll_1, "field 'reinmbursementLl1'");
    // line1 and line2 are declared as plain View, so the found view is stored without castView and
    // any view type with this id is accepted.
    view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.reinmbursement_ll_image_2, "field 'reinmbursementLlImage2'");
    target.reinmbursementLlImage2 = finder.castView(view, R.id.reinmbursement_ll_image_2, "field 'reinmbursementLlImage2'");
    view = finder.findRequiredView(source, R.id.reinmbursement_ll_text_2, "field 'reinmbursementLlText2'");
    target.reinmbursementLlText2 = finder.castView(view, R.id.reinmbursement_ll_text_2, "field 'reinmbursementLlText2'");
    view = finder.findRequiredView(source, R.id.reinmbursement_ll_2, "field 'reinmbursementLl2'");
    target.reinmbursementLl2 = finder.castView(view, R.id.reinmbursement_ll_2, "field 'reinmbursementLl2'");
    view = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.reinmbursement_ll, "field 'reinmbursementLl'");
    target.reinmbursementLl = finder.castView(view, R.id.reinmbursement_ll, "field 'reinmbursementLl'");
    view = finder.findRequiredView(source, R.id.reinmbursement_item_rl, "field 'reinmbursementItemRl'");
    target.reinmbursementItemRl = finder.castView(view, R.id.reinmbursement_item_rl, "field 'reinmbursementItemRl'");
    view = finder.findRequiredView(source, R.id.leave_message_frgment, "field 'leaveMessageFrgment'");
    target.leaveMessageFrgment = finder.castView(view, R.id.leave_message_frgment, "field 'leaveMessageFrgment'");
    view = finder.findRequiredView(source, R.id.reinmbursement_associate, "field 'reinmbursementAssociate'");
    target.reinmbursementAssociate = finder.castView(view, R.id.reinmbursement_associate, "field 'reinmbursementAssociate'");
    view = finder.findRequiredView(source, R.id.ttv_files, "field 'ttvFiles'");
    target.ttvFiles = finder.castView(view, R.id.ttv_files, "field 'ttvFiles'");
    view = finder.findRequiredView(source, R.id.iv_files, "field 'ivFiles'");
    target.ivFiles = finder.castView(view, R.id.iv_files, "field 'ivFiles'");
    view = finder.findRequiredView(source, R.id.tv_files_count, "field 'tvFilesCount'");
    target.tvFilesCount = finder.castView(view, R.id.tv_files_count, "field 'tvFilesCount'");
    view = finder.findRequiredView(source, R.id.reinmbursement_attachment_relationships_iv1, "field 'reinmbursementAttachmentRelationshipsIv1'");
    target.reinmbursementAttachmentRelationshipsIv1 = finder.castView(view, R.id.reinmbursement_attachment_relationships_iv1, "field 'reinmbursementAttachmentRelationshipsIv1'");
    view = finder.findRequiredView(source, R.id.reinmbursement_attachment_count, "field 'reinmbursementAttachmentCount'");
    target.reinmbursementAttachmentCount = finder.castView(view, R.id.reinmbursement_attachment_count, "field 'reinmbursementAttachmentCount'");
    view = finder.findRequiredView(source, R.id.reinmbursement_status_iv, "field 'reinmbursementStatusIv'");
    target.reinmbursementStatusIv = finder.castView(view, R.id.reinmbursement_status_iv, "field 'reinmbursementStatusIv'");
    // Returns the unbinder built by the base bind, now typed as this class's InnerUnbinder, so
    // that unbinding also reaches the clearFields override below.
    return unbinder;
  }

  /**
   * Overrides the factory so the unbinder returned by bind carries this class's clearFields.
   * Without it, the cast at the start of bind would not hold.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Extends the base binder's unbinder so that one unbind clears the base class's view fields
   * together with this class's. It is built from the target passed at bind time.
   */
  protected static class InnerUnbinder<T extends ReimbursementLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Nulls the view references so the activity stops holding its views after unbinding. Each
     * field set in bind has a matching null assignment here, in the same order. A field added to
     * one list needs the same entry in the other, or its view stays referenced.
     */
    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first and this class's after, the same order that bind uses.
      super.clearFields(target);

      // Only the references are dropped; the views themselves are left unchanged.
      target.myHead = null;
      target.reinmbursementAmount = null;
      target.reinmbursementType = null;
      target.createdBy = null;
      target.message = null;
      target.reinmbursementCostType = null;
      target.reinmbursementCostTypeText = null;
      target.reinmbursementStatus = null;
      target.reinmbursementStatusText = null;
      target.reinmbursementSettleAccountsBy = null;
      target.reinmbursementAttachmentRelationships = null;
      target.reinmbursementVerifyRels = null;
      target.reinmbursementVerifyRelsRl = null;
      target.reinmbursementCarbonCopyRels = null;
      target.reinmbursementCarbonCopyRelsRl = null;
      target.reinmbursementClient = null;
      target.reinmbursementProject = null;
      target.reinmbursementCreatedAt = null;
      target.reinmbursementDescription = null;
      target.reinmbursementRefuseDescription = null;
      target.reinmbursementLlImage1 = null;
      target.reinmbursementLlText1 = null;
      target.reinmbursementLl1 = null;
      target.line1 = null;
      target.reinmbursementLlImage2 = null;
      target.reinmbursementLlText2 = null;
      target.reinmbursementLl2 = null;
      target.line2 = null;
      target.itemLeaveMessage = null;
      target.reinmbursementLl = null;
      target.reinmbursementItemRl = null;
      target.leaveMessageFrgment = null;
      target.reinmbursementAssociate = null;
      target.ttvFiles = null;
      target.ivFiles = null;
      target.tvFilesCount = null;
      target.reinmbursementAttachmentRelationshipsIv1 = null;
      target.reinmbursementAttachmentCount = null;
      target.reinmbursementStatusIv = null;
    }
  }
}
