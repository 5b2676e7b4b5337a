package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class CaseItem$$ViewBinder<T extends com.welnolor.bms.ui.adapter.viewholde.CaseItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and holds the same target whose fields are set below.
    final CaseItem$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field it fills. Keep the ID, the name and the cast below in
    // step with the @BindView declaration in CaseItem.
    view = finder.findRequiredView(source, R.id.case_title, "field 'caseTitle'");
    // The cast must match the declared field type, or the assignment fails with ClassCastException
    // at bind time.
    target.caseTitle = finder.castView(view, R.id.case_title, "field 'caseTitle'");
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.created_by, "field 'createdBy'");
    target.createdBy = finder.castView(view, R.id.created_by, "field 'createdBy'");
    view = finder.findRequiredView(source, R.id.sales_log_message, "field 'salesLogMessage'");
    target.salesLogMessage = finder.castView(view, R.id.sales_log_message, "field 'salesLogMessage'");
    view = finder.findRequiredView(source, R.id.case_project, "field 'caseProject'");
    target.caseProject = finder.castView(view, R.id.case_project, "field 'caseProject'");
    view = finder.findRequiredView(source, R.id.case_task_group, "field 'caseTaskGroup'");
    target.caseTaskGroup = finder.castView(view, R.id.case_task_group, "field 'caseTaskGroup'");
    view = finder.findRequiredView(source, R.id.case_type, "field 'caseType'");
    target.caseType = finder.castView(view, R.id.case_type, "field 'caseType'");
    view = finder.findRequiredView(source, R.id.case_status, "field 'caseStatus'");
    target.caseStatus = finder.castView(view, R.id.case_status, "field 'caseStatus'");
    view = finder.findRequiredView(source, R.id.case_contacts, "field 'caseContacts'");
    target.caseContacts = finder.castView(view, R.id.case_contacts, "field 'caseContacts'");
    view = finder.findRequiredView(source, R.id.case_contasts_department, "field 'caseContastsDepartment'");
    target.caseContastsDepartment = finder.castView(view, R.id.case_contasts_department, "field 'caseContastsDepartment'");
    view = finder.findRequiredView(source, R.id.case_contasts_position, "field 'caseContastsPosition'");
    target.caseContastsPosition = finder.castView(view, R.id.case_contasts_position, "field 'caseContastsPosition'");
    view = finder.findRequiredView(source, R.id.case_contacts_key_role, "field 'caseContactsKeyRole'");
    target.caseContactsKeyRole = finder.castView(view, R.id.case_contacts_key_role, "field 'caseContactsKeyRole'");
    view = finder.findRequiredView(source, R.id.case_contacts_attitude, "field 'caseContactsAttitude'");
    target.caseContactsAttitude = finder.castView(view, R.id.case_contacts_attitude, "field 'caseContactsAttitude'");
    view = finder.findRequiredView(source, R.id.case_service, "field 'caseService'");
    target.caseService = finder.castView(view, R.id.case_service, "field 'caseService'");
    view = finder.findRequiredView(source, R.id.case_created_by, "field 'caseCreatedBy'");
    target.caseCreatedBy = finder.castView(view, R.id.case_created_by, "field 'caseCreatedBy'");
    view = finder.findRequiredView(source, R.id.case_sales_rep, "field 'caseSalesRep'");
    target.caseSalesRep = finder.castView(view, R.id.case_sales_rep, "field 'caseSalesRep'");
    view = finder.findRequiredView(source, R.id.case_total_point, "field 'caseTotalPoint'");
    target.caseTotalPoint = finder.castView(view, R.id.case_total_point, "field 'caseTotalPoint'");
    view = finder.findRequiredView(source, R.id.case_closed_at, "field 'caseClosedAt'");
    target.caseClosedAt = finder.castView(view, R.id.case_closed_at, "field 'caseClosedAt'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.case_ll, "field 'caseLl'");
    target.caseLl = finder.castView(view, R.id.case_ll, "field 'caseLl'");
    view = finder.findRequiredView(source, R.id.case_item_rl, "field 'caseItemRl'");
    target.caseItemRl = finder.castView(view, R.id.case_item_rl, "field 'caseItemRl'");
    view = finder.findRequiredView(source, R.id.case_type_text, "field 'caseTypeText'");
    target.caseTypeText = finder.castView(view, R.id.case_type_text, "field 'caseTypeText'");
    view = finder.findRequiredView(source, R.id.case_status_text, "field 'caseStatusText'");
    target.caseStatusText = finder.castView(view, R.id.case_status_text, "field 'caseStatusText'");
    view = finder.findRequiredView(source, R.id.case_score, "field 'caseScore'");
    target.caseScore = finder.castView(view, R.id.case_score, "field 'caseScore'");
    view = finder.findRequiredView(source, R.id.case_satisfaction_score, "field 'caseSatisfactionScore'");
    target.caseSatisfactionScore = finder.castView(view, R.id.case_satisfaction_score, "field 'caseSatisfactionScore'");
    view = finder.findRequiredView(source, R.id.case_skill_score, "field 'caseSkillScore'");
    target.caseSkillScore = finder.castView(view, R.id.case_skill_score, "field 'caseSkillScore'");
    // viewLl is declared as a plain View, so the first lookup result is assigned directly with no
    // second lookup or cast.
    view = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
    target.viewLl = view;
    view = finder.findRequiredView(source, R.id.case_callback_question, "field 'caseCallbackQuestion'");
    target.caseCallbackQuestion = finder.castView(view, R.id.case_callback_question, "field 'caseCallbackQuestion'");
    view = finder.findRequiredView(source, R.id.case_callback, "field 'caseCallback'");
    target.caseCallback = finder.castView(view, R.id.case_callback, "field 'caseCallback'");
    view = finder.findRequiredView(source, R.id.case_contacts_phone, "field 'caseContactsPhone'");
    target.caseContactsPhone = finder.castView(view, R.id.case_contacts_phone, "field 'caseContactsPhone'");
    view = finder.findRequiredView(source, R.id.case_contacts_mail, "field 'caseContactsMail'");
    target.caseContactsMail = finder.castView(view, R.id.case_contacts_mail, "field 'caseContactsMail'");
    view = finder.findRequiredView(source, R.id.case_service_ll, "field 'caseServiceLl'");
    target.caseServiceLl = finder.castView(view, R.id.case_service_ll, "field 'caseServiceLl'");
    view = finder.findRequiredView(source, R.id.case_ll_image_1, "field 'caseLlImage1'");
    target.caseLlImage1 = finder.castView(view, R.id.case_ll_image_1, "field 'caseLlImage1'");
    view = finder.findRequiredView(source, R.id.case_ll_text_1, "field 'caseLlText1'");
    target.caseLlText1 = finder.castView(view, R.id.case_ll_text_1, "field 'caseLlText1'");
    view = finder.findRequiredView(source, R.id.case_ll_1, "field 'caseLl1'");
    target.caseLl1 = finder.castView(view, R.id.case_ll_1, "field 'caseLl1'");
    // line1 to line5 are plain View fields and are assigned the same way as viewLl.
    view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.case_ll_image_2, "field 'caseLlImage2'");
    target.caseLlImage2 = finder.castView(view, R.id.case_ll_image_2, "field 'caseLlImage2'");
    view = finder.findRequiredView(source, R.id.case_ll_text_2, "field 'caseLlText2'");
    target.caseLlText2 = finder.castView(view, R.id.case_ll_text_2, "field 'caseLlText2'");
    view = finder.findRequiredView(source, R.id.case_ll_2, "field 'caseLl2'");
    target.caseLl2 = finder.castView(view, R.id.case_ll_2, "field 'caseLl2'");
    view = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.case_ll_image_3, "field 'caseLlImage3'");
    target.caseLlImage3 = finder.castView(view, R.id.case_ll_image_3, "field 'caseLlImage3'");
    view = finder.findRequiredView(source, R.id.case_ll_text_3, "field 'caseLlText3'");
    target.caseLlText3 = finder.castView(view, R.id.case_ll_text_3, "field 'caseLlText3'");
    view = finder.findRequiredView(source, R.id.case_ll_3, "field 'caseLl3'");
    target.caseLl3 = finder.castView(view, R.id.case_ll_3, "field 'caseLl3'");
    view = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.case_contacts_rl, "field 'caseContactsRl'");
    target.caseContactsRl = finder.castView(view, R.id.case_contacts_rl, "field 'caseContactsRl'");
    view = finder.findRequiredView(source, R.id.case_service_count, "field 'caseServiceCount'");
    target.caseServiceCount = finder.castView(view, R.id.case_service_count, "field 'caseServiceCount'");
    view = finder.findRequiredView(source, R.id.case_uncomplete_tickets, "field 'caseUncompleteTickets'");
    target.caseUncompleteTickets = finder.castView(view, R.id.case_uncomplete_tickets, "field 'caseUncompleteTickets'");
    view = finder.findRequiredView(source, R.id.draft, "field 'draft'");
    target.draft = finder.castView(view, R.id.draft, "field 'draft'");
    view = finder.findRequiredView(source, R.id.case_ll_image_4, "field 'caseLlImage4'");
    target.caseLlImage4 = finder.castView(view, R.id.case_ll_image_4, "field 'caseLlImage4'");
    view = finder.findRequiredView(source, R.id.case_ll_text_4, "field 'caseLlText4'");
    target.caseLlText4 = finder.castView(view, R.id.case_ll_text_4, "field 'caseLlText4'");
    view = finder.findRequiredView(source, R.id.case_ll_4, "field 'caseLl4'");
    target.caseLl4 = finder.castView(view, R.id.case_ll_4, "field 'caseLl4'");
    view = finder.findRequiredView(source, R.id.line_4, "field 'line4'");
    target.line4 = view;
    view = finder.findRequiredView(source, R.id.case_ll_image_5, "field 'caseLlImage5'");
    target.caseLlImage5 = finder.castView(view, R.id.case_ll_image_5, "field 'caseLlImage5'");
    view = finder.findRequiredView(source, R.id.case_ll_text_5, "field 'caseLlText5'");
    target.caseLlText5 = finder.castView(view, R.id.case_ll_text_5, "field 'caseLlText5'");
    view = finder.findRequiredView(source, R.id.case_ll_5, "field 'caseLl5'");
    target.caseLl5 = finder.castView(view, R.id.case_ll_5, "field 'caseLl5'");
    view = finder.findRequiredView(source, R.id.line_5, "field 'line5'");
    target.line5 = view;
    view = finder.findRequiredView(source, R.id.case_no, "field 'caseNo'");
    target.caseNo = finder.castView(view, R.id.case_no, "field 'caseNo'");
    view = finder.findRequiredView(source, R.id.case_description, "field 'caseDescription'");
    target.caseDescription = finder.castView(view, R.id.case_description, "field 'caseDescription'");
    view = finder.findRequiredView(source, R.id.case_create_at, "field 'caseCreateAt'");
    target.caseCreateAt = finder.castView(view, R.id.case_create_at, "field 'caseCreateAt'");
    view = finder.findRequiredView(source, R.id.case_status_iv, "field 'caseStatusIv'");
    target.caseStatusIv = finder.castView(view, R.id.case_status_iv, "field 'caseStatusIv'");
    view = finder.findRequiredView(source, R.id.case_spent_time, "field 'caseSpentTime'");
    target.caseSpentTime = finder.castView(view, R.id.case_spent_time, "field 'caseSpentTime'");
    view = finder.findRequiredView(source, R.id.case_callback_description, "field 'caseCallbackDescription'");
    target.caseCallbackDescription = finder.castView(view, R.id.case_callback_description, "field 'caseCallbackDescription'");
    view = finder.findRequiredView(source, R.id.case_alarm_before, "field 'caseAlarmBefore'");
    target.caseAlarmBefore = finder.castView(view, R.id.case_alarm_before, "field 'caseAlarmBefore'");
    view = finder.findRequiredView(source, R.id.case_create_display, "field 'caseCreateDisplay'");
    target.caseCreateDisplay = finder.castView(view, R.id.case_create_display, "field 'caseCreateDisplay'");
    view = finder.findRequiredView(source, R.id.case_rei_amount, "field 'caseReiAmount'");
    target.caseReiAmount = finder.castView(view, R.id.case_rei_amount, "field 'caseReiAmount'");
    // The caller keeps this unbinder to clear the fields later. Binding the same target again
    // creates a new unbinder.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that clears extra fields.
   */
  protected CaseItem$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until the bindings are cleared; after that it has no target.
   */
  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.adapter.viewholde.CaseItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Can run only once per bind: it clears all bound fields, then drops the target.
     */
    @Override
    public final void unbind() {
      // A second call finds target null and throws IllegalStateException("Bindings already
      // cleared.").
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Dropping the target is what makes a repeated call fail, and it stops the unbinder from
      // keeping the item alive.
      target = null;
    }

    /**
     * Sets every bound view field back to null, so the item no longer holds views from the old
     * layout. Any use of these fields afterwards throws NullPointerException.
     */
    protected void unbindFields(T target) {
      // This list must cover the same fields as the assignments in the method above; a field
      // missed here keeps its view after unbinding.
      target.caseTitle = null;
      target.myHead = null;
      target.createdBy = null;
      target.salesLogMessage = null;
      target.caseProject = null;
      target.caseTaskGroup = null;
      target.caseType = null;
      target.caseStatus = null;
      target.caseContacts = null;
      target.caseContastsDepartment = null;
      target.caseContastsPosition = null;
      target.caseContactsKeyRole = null;
      target.caseContactsAttitude = null;
      target.caseService = null;
      target.caseCreatedBy = null;
      target.caseSalesRep = null;
      target.caseTotalPoint = null;
      target.caseClosedAt = null;
      target.itemLeaveMessage = null;
      target.caseLl = null;
      target.caseItemRl = null;
      target.caseTypeText = null;
      target.caseStatusText = null;
      target.caseScore = null;
      target.caseSatisfactionScore = null;
      target.caseSkillScore = null;
      target.viewLl = null;
      target.caseCallbackQuestion = null;
      target.caseCallback = null;
      target.caseContactsPhone = null;
      target.caseContactsMail = null;
      target.caseServiceLl = null;
      target.caseLlImage1 = null;
      target.caseLlText1 = null;
      target.caseLl1 = null;
      target.line1 = null;
      target.caseLlImage2 = null;
      target.caseLlText2 = null;
      target.caseLl2 = null;
      target.line2 = null;
      target.caseLlImage3 = null;
      target.caseLlText3 = null;
      target.caseLl3 = null;
      target.line3 = null;
      target.caseContactsRl = null;
      target.caseServiceCount = null;
      target.caseUncompleteTickets = null;
      target.draft = null;
      target.caseLlImage4 = null;
      target.caseLlText4 = null;
      target.caseLl4 = null;
      target.line4 = null;
      target.caseLlImage5 = null;
      target.caseLlText5 = null;
      target.caseLl5 = null;
      target.line5 = null;
      target.caseNo = null;
      target.caseDescription = null;
      target.caseCreateAt = null;
      target.caseStatusIv = null;
      target.caseSpentTime = null;
      target.caseCallbackDescription = null;
      target.caseAlarmBefore = null;
      target.caseCreateDisplay = null;
      target.caseReiAmount = null;
    }
  }
}
