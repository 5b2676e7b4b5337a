/*
 * Binds each view field of WorkLogLeaveMessageActivity to the view with the matching resource id,
 * and nulls those fields again on unbind, on top of the binder for BaseLeaveMessageActivity. bind
 * lets super.bind handle the base class's fields first and then looks up and casts this class's
 * views. createUnbinder supplies the unbinder object that super.bind is expected to return, and
 * bind casts the result back to InnerUnbinder. When that unbinder runs, clearFields releases the
 * base fields first and then every field bound here, so the two lists must name the same fields.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class WorkLogLeaveMessageActivity$$ViewBinder<T extends WorkLogLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if super.bind builds its unbinder through the overridden createUnbinder
    // below. The base class's fields are bound before any lookup in this method, so they are ready
    // first.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // Each findRequiredView throws if source has no view with that id, and the quoted field name
    // goes into the error. castView then converts the view to the field's declared type, so a
    // layout whose view has another class fails here, at bind time, rather than at first use.
    target.salesLogTitle = finder.castView(finder.findRequiredView(source, R.id.sales_log_title, "field 'salesLogTitle'"), R.id.sales_log_title, "field 'salesLogTitle'");
    // view and view1 are declared as plain View, so no cast is needed and the found view is stored
    // as it is.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
    target.salesLogMessage = finder.castView(finder.findRequiredView(source, R.id.sales_log_message, "field 'salesLogMessage'"), R.id.sales_log_message, "field 'salesLogMessage'");
    target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
    target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.salesLogProject = finder.castView(finder.findRequiredView(source, R.id.sales_log_project, "field 'salesLogProject'"), R.id.sales_log_project, "field 'salesLogProject'");
    target.salesLogContacts = finder.castView(finder.findRequiredView(source, R.id.sales_log_contacts, "field 'salesLogContacts'"), R.id.sales_log_contacts, "field 'salesLogContacts'");
    target.salesLogEscort = finder.castView(finder.findRequiredView(source, R.id.sales_log_escort, "field 'salesLogEscort'"), R.id.sales_log_escort, "field 'salesLogEscort'");
    target.salesLogStartAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_start_at, "field 'salesLogStartAt'"), R.id.sales_log_start_at, "field 'salesLogStartAt'");
    // Binding follows a fixed order, but the fields are independent of each other. Only the id and
    // the field must match, and the same name must appear again in clearFields.
    target.view1 = finder.findRequiredView(source, R.id.view1, "field 'view1'");
    target.salesLogEndAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_end_at, "field 'salesLogEndAt'"), R.id.sales_log_end_at, "field 'salesLogEndAt'");
    target.salesLogScenario = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenario, "field 'salesLogScenario'"), R.id.sales_log_scenario, "field 'salesLogScenario'");
    target.salesLogScenarioText = finder.castView(finder.findRequiredView(source, R.id.sales_log_scenario_text, "field 'salesLogScenarioText'"), R.id.sales_log_scenario_text, "field 'salesLogScenarioText'");
    target.salesLogDescription = finder.castView(finder.findRequiredView(source, R.id.sales_log_description, "field 'salesLogDescription'"), R.id.sales_log_description, "field 'salesLogDescription'");
    target.salesLogDescriptionText = finder.castView(finder.findRequiredView(source, R.id.sales_log_description_text, "field 'salesLogDescriptionText'"), R.id.sales_log_description_text, "field 'salesLogDescriptionText'");
    target.sivAddressIn = finder.castView(finder.findRequiredView(source, R.id.siv_address_in, "field 'sivAddressIn'"), R.id.siv_address_in, "field 'sivAddressIn'");
    target.sivDataIn = finder.castView(finder.findRequiredView(source, R.id.siv_data_in, "field 'sivDataIn'"), R.id.siv_data_in, "field 'sivDataIn'");
    target.sivInstanceIn = finder.castView(finder.findRequiredView(source, R.id.siv_instance_in, "field 'sivInstanceIn'"), R.id.siv_instance_in, "field 'sivInstanceIn'");
    target.sivAddressOut = finder.castView(finder.findRequiredView(source, R.id.siv_address_out, "field 'sivAddressOut'"), R.id.siv_address_out, "field 'sivAddressOut'");
    target.sivDataOut = finder.castView(finder.findRequiredView(source, R.id.siv_data_out, "field 'sivDataOut'"), R.id.siv_data_out, "field 'sivDataOut'");
    target.sivInstanceOut = finder.castView(finder.findRequiredView(source, R.id.siv_instance_out, "field 'sivInstanceOut'"), R.id.siv_instance_out, "field 'sivInstanceOut'");
    target.salesLogCompleteDescription = finder.castView(finder.findRequiredView(source, R.id.sales_log_complete_description, "field 'salesLogCompleteDescription'"), R.id.sales_log_complete_description, "field 'salesLogCompleteDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
    target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
    target.salesLogItemRl = finder.castView(finder.findRequiredView(source, R.id.sales_log_item_rl, "field 'salesLogItemRl'"), R.id.sales_log_item_rl, "field 'salesLogItemRl'");
    target.leaveMessageFrgment = finder.castView(finder.findRequiredView(source, R.id.leave_message_frgment, "field 'leaveMessageFrgment'"), R.id.leave_message_frgment, "field 'leaveMessageFrgment'");
    target.rl_out = finder.castView(finder.findRequiredView(source, R.id.rl_out, "field 'rl_out'"), R.id.rl_out, "field 'rl_out'");
    target.rl_in = finder.castView(finder.findRequiredView(source, R.id.rl_in, "field 'rl_in'"), R.id.rl_in, "field 'rl_in'");
    target.ttvRei = finder.castView(finder.findRequiredView(source, R.id.ttv_rei, "field 'ttvRei'"), R.id.ttv_rei, "field 'ttvRei'");
    target.ivReadStatus = finder.castView(finder.findRequiredView(source, R.id.iv_read_status, "field 'ivReadStatus'"), R.id.iv_read_status, "field 'ivReadStatus'");
    target.tvReadStatus = finder.castView(finder.findRequiredView(source, R.id.tv_read_status, "field 'tvReadStatus'"), R.id.tv_read_status, "field 'tvReadStatus'");

    // The caller keeps this object and later uses it to release both the base fields and the
    // fields bound above.
    return unbinder;
  }

  /**
   * Overridden so that the parent binder creates this subclass, whose clearFields also covers this
   * activity's fields and not just the base ones.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Carries no state of its own beyond what the parent unbinder keeps for the target. It exists
   * only to extend clearFields to this activity's views.
   */
  protected static class InnerUnbinder<T extends WorkLogLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * super.clearFields runs first and clears the base class's fields, then every field bound in
     * bind is set to null. This stops the activity from keeping references to views after
     * unbinding. A field added to bind but not here would keep its view alive.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);

      target.salesLogTitle = null;
      target.view = null;
      target.myHead = null;
      target.createdBy = null;
      target.salesLogMessage = null;
      target.weekText = null;
      target.uploadedPhoto = null;
      target.salesLogProject = null;
      target.salesLogContacts = null;
      target.salesLogEscort = null;
      target.salesLogStartAt = null;
      target.view1 = null;
      target.salesLogEndAt = null;
      target.salesLogScenario = null;
      target.salesLogScenarioText = null;
      target.salesLogDescription = null;
      target.salesLogDescriptionText = null;
      target.sivAddressIn = null;
      target.sivDataIn = null;
      target.sivInstanceIn = null;
      target.sivAddressOut = null;
      target.sivDataOut = null;
      target.sivInstanceOut = null;
      target.salesLogCompleteDescription = null;
      target.itemLeaveMessage = null;
      target.scheduleLl = null;
      target.draft = null;
      target.salesLogItemRl = null;
      target.leaveMessageFrgment = null;
      target.rl_out = null;
      target.rl_in = null;
      target.ttvRei = null;
      target.ivReadStatus = null;
      target.tvReadStatus = null;
    }
  }
}
