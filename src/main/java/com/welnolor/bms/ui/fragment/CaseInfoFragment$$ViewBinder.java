/*
 * Connects CaseInfoFragment's view fields to the views of a layout through Butter Knife, then lets
 * them be released. bind creates the unbinder first. For each field it finds the view by resource
 * id with findRequiredView, casts it to the field's type with castView, and stores it straight
 * into the target's field. It then returns the unbinder. Calling unbind on that unbinder nulls the
 * same fields and drops its reference to the target, so it works once and throws
 * IllegalStateException on any later call.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.NoScrollRecyclerView;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.OverDueRemindTextView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.custom.UploadPhotoView;

import org.apmem.tools.layouts.FlowLayout;

/**
 * T is bounded by CaseInfoFragment rather than fixed to it, so a subclass of the fragment can be
 * bound through this binder for the fields it inherits.
 */
public class CaseInfoFragment$$ViewBinder<T extends CaseInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If one required view is missing, findRequiredView
    // throws, so bind never returns and the fields already assigned keep their views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup. Each pair of lines overwrites it before the cast, and
    // nothing else reads it.
    View view;
    // The third argument only names the field in the exception raised when source has no view with
    // this id. It should stay in step with the field name if the field is renamed.
    view = finder.findRequiredView(source, R.id.case_operation, "field 'caseOperation'");
    // castView casts the found view to the declared field type, FrameLayout here. A layout that
    // puts a different widget under this id fails at bind time with an error naming the field.
    target.caseOperation = finder.castView(view, R.id.case_operation, "field 'caseOperation'");
    view = finder.findRequiredView(source, R.id.case_skill_score, "field 'caseSkillScore'");
    target.caseSkillScore = finder.castView(view, R.id.case_skill_score, "field 'caseSkillScore'");
    view = finder.findRequiredView(source, R.id.case_satisfaction_score, "field 'caseSatisfactionScore'");
    target.caseSatisfactionScore = finder.castView(view, R.id.case_satisfaction_score, "field 'caseSatisfactionScore'");
    view = finder.findRequiredView(source, R.id.view_ll, "field 'viewLl'");
    // viewLl is declared as plain View, so the found view is stored without castView.
    target.viewLl = view;
    view = finder.findRequiredView(source, R.id.case_callback_question, "field 'caseCallbackQuestion'");
    target.caseCallbackQuestion = finder.castView(view, R.id.case_callback_question, "field 'caseCallbackQuestion'");
    view = finder.findRequiredView(source, R.id.case_callback, "field 'caseCallback'");
    target.caseCallback = finder.castView(view, R.id.case_callback, "field 'caseCallback'");
    view = finder.findRequiredView(source, R.id.case_closed_at, "field 'caseClosedAt'");
    target.caseClosedAt = finder.castView(view, R.id.case_closed_at, "field 'caseClosedAt'");
    view = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
    target.myScroll = finder.castView(view, R.id.my_scroll, "field 'myScroll'");
    view = finder.findRequiredView(source, R.id.case_spent_time, "field 'caseSpentTime'");
    target.caseSpentTime = finder.castView(view, R.id.case_spent_time, "field 'caseSpentTime'");
    view = finder.findRequiredView(source, R.id.case_title, "field 'caseTitle'");
    target.caseTitle = finder.castView(view, R.id.case_title, "field 'caseTitle'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // target.view is likewise a plain View and is assigned directly. The local named view and the
    // target's field named view are separate variables.
    target.view = view;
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
    // The ids spelled case_contasts_... must match the layout resource and the fragment's field
    // names exactly as written. Renaming either side alone breaks the lookup or the compile.
    view = finder.findRequiredView(source, R.id.case_contasts_department, "field 'caseContastsDepartment'");
    target.caseContastsDepartment = finder.castView(view, R.id.case_contasts_department, "field 'caseContastsDepartment'");
    view = finder.findRequiredView(source, R.id.case_contasts_position, "field 'caseContastsPosition'");
    target.caseContastsPosition = finder.castView(view, R.id.case_contasts_position, "field 'caseContastsPosition'");
    view = finder.findRequiredView(source, R.id.case_contacts_key_role, "field 'caseContactsKeyRole'");
    target.caseContactsKeyRole = finder.castView(view, R.id.case_contacts_key_role, "field 'caseContactsKeyRole'");
    view = finder.findRequiredView(source, R.id.case_contacts_attitude, "field 'caseContactsAttitude'");
    target.caseContactsAttitude = finder.castView(view, R.id.case_contacts_attitude, "field 'caseContactsAttitude'");
    view = finder.findRequiredView(source, R.id.case_created_by, "field 'caseCreatedBy'");
    target.caseCreatedBy = finder.castView(view, R.id.case_created_by, "field 'caseCreatedBy'");
    view = finder.findRequiredView(source, R.id.case_score, "field 'caseScore'");
    target.caseScore = finder.castView(view, R.id.case_score, "field 'caseScore'");
    view = finder.findRequiredView(source, R.id.case_creat_at, "field 'caseCreatAt'");
    target.caseCreatAt = finder.castView(view, R.id.case_creat_at, "field 'caseCreatAt'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.case_contacts_rl, "field 'caseContactsRl'");
    target.caseContactsRl = finder.castView(view, R.id.case_contacts_rl, "field 'caseContactsRl'");
    view = finder.findRequiredView(source, R.id.case_contacts_phone, "field 'caseContactsPhone'");
    target.caseContactsPhone = finder.castView(view, R.id.case_contacts_phone, "field 'caseContactsPhone'");
    view = finder.findRequiredView(source, R.id.case_contacts_mail, "field 'caseContactsMail'");
    target.caseContactsMail = finder.castView(view, R.id.case_contacts_mail, "field 'caseContactsMail'");
    view = finder.findRequiredView(source, R.id.case_no, "field 'caseNo'");
    target.caseNo = finder.castView(view, R.id.case_no, "field 'caseNo'");
    view = finder.findRequiredView(source, R.id.case_callback_description, "field 'caseCallbackDescription'");
    target.caseCallbackDescription = finder.castView(view, R.id.case_callback_description, "field 'caseCallbackDescription'");
    view = finder.findRequiredView(source, R.id.case_alarm_before, "field 'caseAlarmBefore'");
    target.caseAlarmBefore = finder.castView(view, R.id.case_alarm_before, "field 'caseAlarmBefore'");
    view = finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'");
    target.uploadPhoto = finder.castView(view, R.id.upload_photo, "field 'uploadPhoto'");
    view = finder.findRequiredView(source, R.id.rl_uploadphoto, "field 'rlUploadphoto'");
    target.rlUploadphoto = finder.castView(view, R.id.rl_uploadphoto, "field 'rlUploadphoto'");
    view = finder.findRequiredView(source, R.id.over_due_remind_tv, "field 'overDueRemindTextView'");
    target.overDueRemindTextView = finder.castView(view, R.id.over_due_remind_tv, "field 'overDueRemindTextView'");
    view = finder.findRequiredView(source, R.id.ll_doc, "field 'llDoc'");
    target.llDoc = finder.castView(view, R.id.ll_doc, "field 'llDoc'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.case_rei_amount, "field 'caseReiAmount'");
    target.caseReiAmount = finder.castView(view, R.id.case_rei_amount, "field 'caseReiAmount'");
    // Here the field name (ttvCopyRels) differs from the id name. The message string carries the
    // field name, because that is what identifies the failing binding.
    view = finder.findRequiredView(source, R.id.case_carbon_copy_rels, "field 'ttvCopyRels'");
    target.ttvCopyRels = finder.castView(view, R.id.case_carbon_copy_rels, "field 'ttvCopyRels'");
    // flCopyRels is bound to case_carbon_copy_rels_rl and cast to the FlowLayout type declared on
    // the field.
    view = finder.findRequiredView(source, R.id.case_carbon_copy_rels_rl, "field 'flCopyRels'");
    target.flCopyRels = finder.castView(view, R.id.case_carbon_copy_rels_rl, "field 'flCopyRels'");
    view = finder.findRequiredView(source, R.id.ll_copy, "field 'llCopy'");
    target.llCopy = finder.castView(view, R.id.ll_copy, "field 'llCopy'");
    view = finder.findRequiredView(source, R.id.tv_address_not_set, "field 'tvAddressNotSet'");
    target.tvAddressNotSet = finder.castView(view, R.id.tv_address_not_set, "field 'tvAddressNotSet'");
    view = finder.findRequiredView(source, R.id.ll_addresses, "field 'llAddresses'");
    target.llAddresses = finder.castView(view, R.id.ll_addresses, "field 'llAddresses'");
    // The returned unbinder holds the target until unbind is called.
    return unbinder;
  }

  /**
   * createUnbinder is a hook that subclass binders can override to return their own InnerUnbinder
   * subclass, which then clears extra fields in unbindFields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * InnerUnbinder is static, so it keeps no reference to the binder. Its only link to the fragment
   * is the target field, which is set to null on unbind.
   */
  protected static class InnerUnbinder<T extends CaseInfoFragment> implements Unbinder {
    /**
     * target is non-null from construction until the first unbind. After that, null marks the
     * bindings as released.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is copied to a local first, so the null check, the clearing and the reset all
      // act on the same reference.
      T target = this.target;
      // A second unbind finds target null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is set to null, so a subclass override of
      // unbindFields still receives the live fragment.
      unbindFields(target);
      this.target = null;
    }

    /**
     * unbindFields must null exactly the fields bind assigned. Adding a binding above means adding
     * its reset here, or the fragment keeps that view after unbind.
     */
    protected void unbindFields(T target) {
      target.caseOperation = null;
      target.caseSkillScore = null;
      target.caseSatisfactionScore = null;
      target.viewLl = null;
      target.caseCallbackQuestion = null;
      target.caseCallback = null;
      target.caseClosedAt = null;
      target.myScroll = null;
      target.caseSpentTime = null;
      target.caseTitle = null;
      target.view = null;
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
      target.caseCreatedBy = null;
      target.caseScore = null;
      target.caseCreatAt = null;
      target.recyclerView = null;
      target.caseContactsRl = null;
      target.caseContactsPhone = null;
      target.caseContactsMail = null;
      target.caseNo = null;
      target.caseCallbackDescription = null;
      target.caseAlarmBefore = null;
      target.uploadPhoto = null;
      target.rlUploadphoto = null;
      target.overDueRemindTextView = null;
      target.llDoc = null;
      target.title = null;
      target.caseReiAmount = null;
      target.ttvCopyRels = null;
      target.flCopyRels = null;
      target.llCopy = null;
      target.tvAddressNotSet = null;
      target.llAddresses = null;
    }
  }
}
