/*
 * Connects each annotated view field of CaseLeaveMessageActivity to its view and later lets go of
 * it again. bind first lets BaseLeaveMessageActivity$$ViewBinder set the base-class fields. It
 * then looks up each id of this screen in source through the Finder and assigns the view to
 * target. The returned InnerUnbinder keeps the target, and its clearFields undoes both levels,
 * base first, by setting each field back to null. Adding or removing a @BindView field in the
 * activity means changing both the lookups in bind and the list in clearFields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * Generic over T so that a subclass of CaseLeaveMessageActivity can reuse these bindings. It sits
 * in the activity's package, so it can write the activity's package-private view fields directly.
 */
public class CaseLeaveMessageActivity$$ViewBinder<T extends CaseLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
    /**
     * Returns the unbinder that later releases the views. Each lookup goes through
     * findRequiredView, so a layout missing any of these ids makes bind throw an error that names
     * the field from the description string, rather than leaving the field null.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The base bindings run first, so the fields of BaseLeaveMessageActivity are set before
        // this screen's fields. The cast expects the unbinder to be this class's InnerUnbinder,
        // the type that createUnbinder below returns.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // castView checks the found view against the declared type of the field, here
        // ClientNameView. A layout element of another class therefore fails at bind time, not on
        // first use. The id is passed twice: once to find the view and once for the error text of
        // the cast.
        target.caseTitle = finder.castView(finder.findRequiredView(source, R.id.case_title, "field 'caseTitle'"), R.id.case_title, "field 'caseTitle'");
        // myHead must be a RoundImageView in the layout; bindCase sets either a default drawable
        // or a loaded avatar on it.
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
        target.salesLogMessage = finder.castView(finder.findRequiredView(source, R.id.sales_log_message, "field 'salesLogMessage'"), R.id.sales_log_message, "field 'salesLogMessage'");
        target.caseProject = finder.castView(finder.findRequiredView(source, R.id.case_project, "field 'caseProject'"), R.id.case_project, "field 'caseProject'");
        // caseTypeText and caseStatusText are SuperTagGroup views; the activity fills each of them
        // with a one-item tag list.
        target.caseTaskGroup = finder.castView(finder.findRequiredView(source, R.id.case_task_group, "field 'caseTaskGroup'"), R.id.case_task_group, "field 'caseTaskGroup'");
        target.caseType = finder.castView(finder.findRequiredView(source, R.id.case_type, "field 'caseType'"), R.id.case_type, "field 'caseType'");
        target.caseTypeText = finder.castView(finder.findRequiredView(source, R.id.case_type_text, "field 'caseTypeText'"), R.id.case_type_text, "field 'caseTypeText'");
        target.caseStatus = finder.castView(finder.findRequiredView(source, R.id.case_status, "field 'caseStatus'"), R.id.case_status, "field 'caseStatus'");
        target.caseStatusText = finder.castView(finder.findRequiredView(source, R.id.case_status_text, "field 'caseStatusText'"), R.id.case_status_text, "field 'caseStatusText'");
        target.caseContacts = finder.castView(finder.findRequiredView(source, R.id.case_contacts, "field 'caseContacts'"), R.id.case_contacts, "field 'caseContacts'");
        target.caseContactsPhone = finder.castView(finder.findRequiredView(source, R.id.case_contacts_phone, "field 'caseContactsPhone'"), R.id.case_contacts_phone, "field 'caseContactsPhone'");
        target.caseContactsMail = finder.castView(finder.findRequiredView(source, R.id.case_contacts_mail, "field 'caseContactsMail'"), R.id.case_contacts_mail, "field 'caseContactsMail'");
        // The 'contasts' spelling is used in both the field name and the id, so both must stay as
        // they are to match the layout and the activity.
        target.caseContastsDepartment = finder.castView(finder.findRequiredView(source, R.id.case_contasts_department, "field 'caseContastsDepartment'"), R.id.case_contasts_department, "field 'caseContastsDepartment'");
        target.caseContastsPosition = finder.castView(finder.findRequiredView(source, R.id.case_contasts_position, "field 'caseContastsPosition'"), R.id.case_contasts_position, "field 'caseContastsPosition'");
        target.caseContactsKeyRole = finder.castView(finder.findRequiredView(source, R.id.case_contacts_key_role, "field 'caseContactsKeyRole'"), R.id.case_contacts_key_role, "field 'caseContactsKeyRole'");
        target.caseContactsAttitude = finder.castView(finder.findRequiredView(source, R.id.case_contacts_attitude, "field 'caseContactsAttitude'"), R.id.case_contacts_attitude, "field 'caseContactsAttitude'");
        target.caseService = finder.castView(finder.findRequiredView(source, R.id.case_service, "field 'caseService'"), R.id.case_service, "field 'caseService'");
        target.caseServiceLl = finder.castView(finder.findRequiredView(source, R.id.case_service_ll, "field 'caseServiceLl'"), R.id.case_service_ll, "field 'caseServiceLl'");
        target.caseCreatedBy = finder.castView(finder.findRequiredView(source, R.id.case_created_by, "field 'caseCreatedBy'"), R.id.case_created_by, "field 'caseCreatedBy'");
        target.caseSalesRep = finder.castView(finder.findRequiredView(source, R.id.case_sales_rep, "field 'caseSalesRep'"), R.id.case_sales_rep, "field 'caseSalesRep'");
        target.caseTotalPoint = finder.castView(finder.findRequiredView(source, R.id.case_total_point, "field 'caseTotalPoint'"), R.id.case_total_point, "field 'caseTotalPoint'");
        target.caseScore = finder.castView(finder.findRequiredView(source, R.id.case_score, "field 'caseScore'"), R.id.case_score, "field 'caseScore'");
        target.caseSatisfactionScore = finder.castView(finder.findRequiredView(source, R.id.case_satisfaction_score, "field 'caseSatisfactionScore'"), R.id.case_satisfaction_score, "field 'caseSatisfactionScore'");
        target.caseSkillScore = finder.castView(finder.findRequiredView(source, R.id.case_skill_score, "field 'caseSkillScore'"), R.id.case_skill_score, "field 'caseSkillScore'");
        // viewLl is declared as a plain View, so the found view is assigned without castView. The
        // same holds for line1 to line4.
        target.viewLl = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
        target.caseCallbackQuestion = finder.castView(finder.findRequiredView(source, R.id.case_callback_question, "field 'caseCallbackQuestion'"), R.id.case_callback_question, "field 'caseCallbackQuestion'");
        target.caseCallback = finder.castView(finder.findRequiredView(source, R.id.case_callback, "field 'caseCallback'"), R.id.case_callback, "field 'caseCallback'");
        target.caseClosedAt = finder.castView(finder.findRequiredView(source, R.id.case_closed_at, "field 'caseClosedAt'"), R.id.case_closed_at, "field 'caseClosedAt'");
        target.caseCreateAt = finder.castView(finder.findRequiredView(source, R.id.case_create_at, "field 'caseCreateAt'"), R.id.case_create_at, "field 'caseCreateAt'");
        // itemLeaveMessage is bound like the rest, as a LeaveMessageView from the app's custom
        // views.
        target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.caseLl = finder.castView(finder.findRequiredView(source, R.id.case_ll, "field 'caseLl'"), R.id.case_ll, "field 'caseLl'");
        target.caseUncompleteTickets = finder.castView(finder.findRequiredView(source, R.id.case_uncomplete_tickets, "field 'caseUncompleteTickets'"), R.id.case_uncomplete_tickets, "field 'caseUncompleteTickets'");
        target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
        target.caseNo = finder.castView(finder.findRequiredView(source, R.id.case_no, "field 'caseNo'"), R.id.case_no, "field 'caseNo'");
        target.caseStatusIv = finder.castView(finder.findRequiredView(source, R.id.case_status_iv, "field 'caseStatusIv'"), R.id.case_status_iv, "field 'caseStatusIv'");
        target.caseContactsRl = finder.castView(finder.findRequiredView(source, R.id.case_contacts_rl, "field 'caseContactsRl'"), R.id.case_contacts_rl, "field 'caseContactsRl'");
        target.caseServiceCount = finder.castView(finder.findRequiredView(source, R.id.case_service_count, "field 'caseServiceCount'"), R.id.case_service_count, "field 'caseServiceCount'");
        target.caseDescription = finder.castView(finder.findRequiredView(source, R.id.case_description, "field 'caseDescription'"), R.id.case_description, "field 'caseDescription'");
        // The four numbered groups are each made of an image, a text, a container and a line. They
        // are bound in the same order as the fields are declared in the activity.
        target.caseLlImage1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_1, "field 'caseLlImage1'"), R.id.case_ll_image_1, "field 'caseLlImage1'");
        target.caseLlText1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_1, "field 'caseLlText1'"), R.id.case_ll_text_1, "field 'caseLlText1'");
        target.caseLl1 = finder.castView(finder.findRequiredView(source, R.id.case_ll_1, "field 'caseLl1'"), R.id.case_ll_1, "field 'caseLl1'");
        target.line1 = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.caseLlImage2 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_2, "field 'caseLlImage2'"), R.id.case_ll_image_2, "field 'caseLlImage2'");
        target.caseLlText2 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_2, "field 'caseLlText2'"), R.id.case_ll_text_2, "field 'caseLlText2'");
        target.caseLl2 = finder.castView(finder.findRequiredView(source, R.id.case_ll_2, "field 'caseLl2'"), R.id.case_ll_2, "field 'caseLl2'");
        target.line2 = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
        target.caseLlImage3 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_3, "field 'caseLlImage3'"), R.id.case_ll_image_3, "field 'caseLlImage3'");
        target.caseLlText3 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_3, "field 'caseLlText3'"), R.id.case_ll_text_3, "field 'caseLlText3'");
        target.caseLl3 = finder.castView(finder.findRequiredView(source, R.id.case_ll_3, "field 'caseLl3'"), R.id.case_ll_3, "field 'caseLl3'");
        target.line3 = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
        target.caseLlImage4 = finder.castView(finder.findRequiredView(source, R.id.case_ll_image_4, "field 'caseLlImage4'"), R.id.case_ll_image_4, "field 'caseLlImage4'");
        target.caseLlText4 = finder.castView(finder.findRequiredView(source, R.id.case_ll_text_4, "field 'caseLlText4'"), R.id.case_ll_text_4, "field 'caseLlText4'");
        target.caseLl4 = finder.castView(finder.findRequiredView(source, R.id.case_ll_4, "field 'caseLl4'"), R.id.case_ll_4, "field 'caseLl4'");
        target.line4 = finder.findRequiredView(source, R.id.line_4, "field 'line4'");
        target.caseItemRl = finder.castView(finder.findRequiredView(source, R.id.case_item_rl, "field 'caseItemRl'"), R.id.case_item_rl, "field 'caseItemRl'");
        // Both the field name leaveMessageFrgment and the id leave_message_frgment keep this
        // spelling, and each must match its counterpart in the activity and the layout.
        target.leaveMessageFrgment = finder.castView(finder.findRequiredView(source, R.id.leave_message_frgment, "field 'leaveMessageFrgment'"), R.id.leave_message_frgment, "field 'leaveMessageFrgment'");
        target.caseSpentTime = finder.castView(finder.findRequiredView(source, R.id.case_spent_time, "field 'caseSpentTime'"), R.id.case_spent_time, "field 'caseSpentTime'");
        target.caseCallbackDescription = finder.castView(finder.findRequiredView(source, R.id.case_callback_description, "field 'caseCallbackDescription'"), R.id.case_callback_description, "field 'caseCallbackDescription'");
        target.caseAlarmBefore = finder.castView(finder.findRequiredView(source, R.id.case_alarm_before, "field 'caseAlarmBefore'"), R.id.case_alarm_before, "field 'caseAlarmBefore'");
        target.caseCreateDisplay = finder.castView(finder.findRequiredView(source, R.id.case_create_display, "field 'caseCreateDisplay'"), R.id.case_create_display, "field 'caseCreateDisplay'");
        target.caseReiAmount = finder.castView(finder.findRequiredView(source, R.id.case_rei_amount, "field 'caseReiAmount'"), R.id.case_rei_amount, "field 'caseReiAmount'");
        // The same unbinder object that super.bind returned is handed back, now covering the
        // fields of both classes.
        return unbinder;
    }

    /**
     * Supplies the InnerUnbinder subclass that the cast in bind expects. Its clearFields also
     * nulls this screen's fields, not only those of the base class.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Keeps the target until unbinding. It extends the base unbinder so that one unbind call
     * clears the fields of both activity classes.
     */
    protected static class InnerUnbinder<T extends CaseLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            // Only forwards the target to the base unbinder.
            super(target);
        }

        /**
         * Sets each view field of this screen back to null so the activity stops referencing its
         * views after unbinding. Any code that touches these fields after this call sees null.
         */
        @Override
        protected void clearFields(T target) {
            // The base fields are cleared first through super, in the same order as bind sets
            // them.
            super.clearFields(target);
            // The order here mirrors bind, which makes it easy to check that a field added there
            // is also cleared here.
            target.caseTitle = null;
            target.myHead = null;
            target.createdBy = null;
            target.salesLogMessage = null;
            target.caseProject = null;
            target.caseTaskGroup = null;
            target.caseType = null;
            target.caseTypeText = null;
            target.caseStatus = null;
            target.caseStatusText = null;
            target.caseContacts = null;
            target.caseContactsPhone = null;
            target.caseContactsMail = null;
            target.caseContastsDepartment = null;
            target.caseContastsPosition = null;
            target.caseContactsKeyRole = null;
            target.caseContactsAttitude = null;
            target.caseService = null;
            target.caseServiceLl = null;
            target.caseCreatedBy = null;
            target.caseSalesRep = null;
            target.caseTotalPoint = null;
            target.caseScore = null;
            target.caseSatisfactionScore = null;
            target.caseSkillScore = null;
            // Plain View fields such as viewLl and line1 to line4 are cleared the same way as the
            // typed ones.
            target.viewLl = null;
            target.caseCallbackQuestion = null;
            target.caseCallback = null;
            target.caseClosedAt = null;
            target.caseCreateAt = null;
            target.itemLeaveMessage = null;
            target.caseLl = null;
            target.caseUncompleteTickets = null;
            target.draft = null;
            target.caseNo = null;
            target.caseStatusIv = null;
            target.caseContactsRl = null;
            target.caseServiceCount = null;
            target.caseDescription = null;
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
            target.caseLlImage4 = null;
            target.caseLlText4 = null;
            target.caseLl4 = null;
            target.line4 = null;
            target.caseItemRl = null;
            target.leaveMessageFrgment = null;
            target.caseSpentTime = null;
            target.caseCallbackDescription = null;
            target.caseAlarmBefore = null;
            target.caseCreateDisplay = null;
            target.caseReiAmount = null;
        }
    }
}
