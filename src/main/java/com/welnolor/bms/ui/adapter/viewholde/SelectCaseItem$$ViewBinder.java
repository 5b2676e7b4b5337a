/*
 * Wires the views of one SelectCaseItem layout into that item's package-private fields, and later
 * releases them. bind looks up each id through the ButterKnife Finder against the given source,
 * casts the view to the field's declared type and stores it on the target. It returns an
 * InnerUnbinder that holds the same target. Calling unbind on that unbinder nulls every field set
 * here and drops the target, so bind must run first and unbind only once per bind. Each field
 * appears twice, once in bind and once in clearFields, and the two lists must stay in step.
 */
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
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * The bound T lets subclasses of SelectCaseItem reuse these bindings. The fields written here
 * cannot be private, because this class assigns them directly from the same package.
 */
public class SelectCaseItem$$ViewBinder<T extends SelectCaseItem> implements ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView, so a layout missing any listed id makes binding
     * fail at once instead of leaving a field null. The quoted field name is the description used
     * in that failure. Lookups run one after another, so the first missing or wrongly typed view
     * stops the method after the earlier fields are already set.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, through the overridable createUnbinder. A
        // subclass can supply its own InnerUnbinder whose clearFields does extra work.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // castView converts the found View to the field's declared type, here TextView. If the
        // layout holds a different widget class at this id, the cast fails and reports the same
        // field description.
        target.caseTitle = finder.castView(finder.findRequiredView(source, R.id.case_title, "field 'caseTitle'"), R.id.case_title, "field 'caseTitle'");
        target.ivSelect1 = finder.castView(finder.findRequiredView(source, R.id.iv_select1, "field 'ivSelect1'"), R.id.iv_select1, "field 'ivSelect1'");
        target.ivSelect2 = finder.castView(finder.findRequiredView(source, R.id.iv_select2, "field 'ivSelect2'"), R.id.iv_select2, "field 'ivSelect2'");
        target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
        target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
        target.salesLogMessage = finder.castView(finder.findRequiredView(source, R.id.sales_log_message, "field 'salesLogMessage'"), R.id.sales_log_message, "field 'salesLogMessage'");
        target.caseProject = finder.castView(finder.findRequiredView(source, R.id.case_project, "field 'caseProject'"), R.id.case_project, "field 'caseProject'");
        target.caseType = finder.castView(finder.findRequiredView(source, R.id.case_type, "field 'caseType'"), R.id.case_type, "field 'caseType'");
        target.caseStatus = finder.castView(finder.findRequiredView(source, R.id.case_status, "field 'caseStatus'"), R.id.case_status, "field 'caseStatus'");
        target.caseContacts = finder.castView(finder.findRequiredView(source, R.id.case_contacts, "field 'caseContacts'"), R.id.case_contacts, "field 'caseContacts'");
        target.caseContastsDepartment = finder.castView(finder.findRequiredView(source, R.id.case_contasts_department, "field 'caseContastsDepartment'"), R.id.case_contasts_department, "field 'caseContastsDepartment'");
        target.caseContastsPosition = finder.castView(finder.findRequiredView(source, R.id.case_contasts_position, "field 'caseContastsPosition'"), R.id.case_contasts_position, "field 'caseContastsPosition'");
        target.caseContactsKeyRole = finder.castView(finder.findRequiredView(source, R.id.case_contacts_key_role, "field 'caseContactsKeyRole'"), R.id.case_contacts_key_role, "field 'caseContactsKeyRole'");
        target.caseContactsAttitude = finder.castView(finder.findRequiredView(source, R.id.case_contacts_attitude, "field 'caseContactsAttitude'"), R.id.case_contacts_attitude, "field 'caseContactsAttitude'");
        target.caseService = finder.castView(finder.findRequiredView(source, R.id.case_service, "field 'caseService'"), R.id.case_service, "field 'caseService'");
        target.caseCreatedBy = finder.castView(finder.findRequiredView(source, R.id.case_created_by, "field 'caseCreatedBy'"), R.id.case_created_by, "field 'caseCreatedBy'");
        target.caseSalesRep = finder.castView(finder.findRequiredView(source, R.id.case_sales_rep, "field 'caseSalesRep'"), R.id.case_sales_rep, "field 'caseSalesRep'");
        target.caseTotalPoint = finder.castView(finder.findRequiredView(source, R.id.case_total_point, "field 'caseTotalPoint'"), R.id.case_total_point, "field 'caseTotalPoint'");
        target.caseClosedAt = finder.castView(finder.findRequiredView(source, R.id.case_closed_at, "field 'caseClosedAt'"), R.id.case_closed_at, "field 'caseClosedAt'");
        target.caseItemRl = finder.castView(finder.findRequiredView(source, R.id.case_item_rl, "field 'caseItemRl'"), R.id.case_item_rl, "field 'caseItemRl'");
        target.caseTypeText = finder.castView(finder.findRequiredView(source, R.id.case_type_text, "field 'caseTypeText'"), R.id.case_type_text, "field 'caseTypeText'");
        target.caseStatusText = finder.castView(finder.findRequiredView(source, R.id.case_status_text, "field 'caseStatusText'"), R.id.case_status_text, "field 'caseStatusText'");
        target.caseScore = finder.castView(finder.findRequiredView(source, R.id.case_score, "field 'caseScore'"), R.id.case_score, "field 'caseScore'");
        target.caseSatisfactionScore = finder.castView(finder.findRequiredView(source, R.id.case_satisfaction_score, "field 'caseSatisfactionScore'"), R.id.case_satisfaction_score, "field 'caseSatisfactionScore'");
        target.caseSkillScore = finder.castView(finder.findRequiredView(source, R.id.case_skill_score, "field 'caseSkillScore'"), R.id.case_skill_score, "field 'caseSkillScore'");
        // viewLl is declared as a plain View, so the found view is stored without a castView step.
        target.viewLl = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
        target.caseCallbackQuestion = finder.castView(finder.findRequiredView(source, R.id.case_callback_question, "field 'caseCallbackQuestion'"), R.id.case_callback_question, "field 'caseCallbackQuestion'");
        target.caseCallback = finder.castView(finder.findRequiredView(source, R.id.case_callback, "field 'caseCallback'"), R.id.case_callback, "field 'caseCallback'");
        target.caseContactsPhone = finder.castView(finder.findRequiredView(source, R.id.case_contacts_phone, "field 'caseContactsPhone'"), R.id.case_contacts_phone, "field 'caseContactsPhone'");
        target.caseContactsMail = finder.castView(finder.findRequiredView(source, R.id.case_contacts_mail, "field 'caseContactsMail'"), R.id.case_contacts_mail, "field 'caseContactsMail'");
        target.caseServiceLl = finder.castView(finder.findRequiredView(source, R.id.case_service_ll, "field 'caseServiceLl'"), R.id.case_service_ll, "field 'caseServiceLl'");
        target.caseContactsRl = finder.castView(finder.findRequiredView(source, R.id.case_contacts_rl, "field 'caseContactsRl'"), R.id.case_contacts_rl, "field 'caseContactsRl'");
        target.caseServiceCount = finder.castView(finder.findRequiredView(source, R.id.case_service_count, "field 'caseServiceCount'"), R.id.case_service_count, "field 'caseServiceCount'");
        target.caseUncompleteTickets = finder.castView(finder.findRequiredView(source, R.id.case_uncomplete_tickets, "field 'caseUncompleteTickets'"), R.id.case_uncomplete_tickets, "field 'caseUncompleteTickets'");
        target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
        target.caseNo = finder.castView(finder.findRequiredView(source, R.id.case_no, "field 'caseNo'"), R.id.case_no, "field 'caseNo'");
        target.caseDescription = finder.castView(finder.findRequiredView(source, R.id.case_description, "field 'caseDescription'"), R.id.case_description, "field 'caseDescription'");
        target.caseCreateAt = finder.castView(finder.findRequiredView(source, R.id.case_create_at, "field 'caseCreateAt'"), R.id.case_create_at, "field 'caseCreateAt'");
        target.caseStatusIv = finder.castView(finder.findRequiredView(source, R.id.case_status_iv, "field 'caseStatusIv'"), R.id.case_status_iv, "field 'caseStatusIv'");
        target.caseSpentTime = finder.castView(finder.findRequiredView(source, R.id.case_spent_time, "field 'caseSpentTime'"), R.id.case_spent_time, "field 'caseSpentTime'");
        target.caseCallbackDescription = finder.castView(finder.findRequiredView(source, R.id.case_callback_description, "field 'caseCallbackDescription'"), R.id.case_callback_description, "field 'caseCallbackDescription'");
        target.caseAlarmBefore = finder.castView(finder.findRequiredView(source, R.id.case_alarm_before, "field 'caseAlarmBefore'"), R.id.case_alarm_before, "field 'caseAlarmBefore'");
        target.caseCreateDisplay = finder.castView(finder.findRequiredView(source, R.id.case_create_display, "field 'caseCreateDisplay'"), R.id.case_create_display, "field 'caseCreateDisplay'");
        // The returned unbinder is the only handle that clears these fields, so callers keep it to
        // release the views later.
        return unbinder;
    }

    /**
     * Hook for subclasses; the default only wraps the target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target between bind and unbind. target becomes null after the first unbind,
     * and that null is how a second call is detected.
     */
    protected static class InnerUnbinder<T extends SelectCaseItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * unbind is final, so subclasses can change cleanup only through clearFields. The state
         * check and the nulling of target always run around it.
         */
        @Override
        public final void unbind() {
            // A null target means unbind already ran for this binding. A repeat call therefore
            // fails with IllegalStateException instead of clearing the fields twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared before the reference is dropped, because clearFields needs the
            // target passed in.
            clearFields(this.target);
            // Dropping the target marks this unbinder as spent. It also stops the unbinder from
            // keeping the item reachable if the unbinder is still held.
            this.target = null;
        }

        /**
         * Nulls exactly the fields assigned in bind, in the same order. A field added to bind but
         * not here would keep its view reference after unbind. callbackQuestionViews and the
         * item's other non-bound state are left untouched.
         */
        protected void clearFields(T target) {
            target.caseTitle = null;
            target.ivSelect1 = null;
            target.ivSelect2 = null;
            target.myHead = null;
            target.createdBy = null;
            target.salesLogMessage = null;
            target.caseProject = null;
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
            target.caseContactsRl = null;
            target.caseServiceCount = null;
            target.caseUncompleteTickets = null;
            target.draft = null;
            target.caseNo = null;
            target.caseDescription = null;
            target.caseCreateAt = null;
            target.caseStatusIv = null;
            target.caseSpentTime = null;
            target.caseCallbackDescription = null;
            target.caseAlarmBefore = null;
            target.caseCreateDisplay = null;
        }
    }
}
