/*
 * Implements ButterKnife's ViewBinder for WorkLogItem. bind looks up each required view in source
 * by its resource id, casts it to the type of the matching field, and assigns it directly on the
 * target. It then returns an InnerUnbinder that holds the target. Calling unbind on that object
 * nulls every one of the same fields and drops the target, and a second call throws. The field
 * list in bind and the one in clearFields have to change together whenever WorkLogItem gains or
 * loses a bound view.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * The bound T extends WorkLogItem lets this binder fill a WorkLogItem or any subclass of it. The
 * fields are assigned directly, so they must stay reachable from this package, which is why
 * WorkLogItem declares them without private.
 */
public class WorkLogItem$$ViewBinder<T extends WorkLogItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder captures the target before any field is set, and createUnbinder is an
    // overridable hook for a subclass that needs its own clearing.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, naming the given field description, when source holds no view with
    // this id. castView fails the same way when the found view is not the field's declared type
    // (here ClientNameView), so a layout change surfaces at bind time rather than at first use.
    target.salesLogTitle = finder.castView(finder.findRequiredView(source, R.id.sales_log_title, "field 'salesLogTitle'"), R.id.sales_log_title, "field 'salesLogTitle'");
    // view and view1 are declared as plain View, so they need no cast step.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.createdBy = finder.castView(finder.findRequiredView(source, R.id.created_by, "field 'createdBy'"), R.id.created_by, "field 'createdBy'");
    target.salesLogMessage = finder.castView(finder.findRequiredView(source, R.id.sales_log_message, "field 'salesLogMessage'"), R.id.sales_log_message, "field 'salesLogMessage'");
    target.weekText = finder.castView(finder.findRequiredView(source, R.id.week_text, "field 'weekText'"), R.id.week_text, "field 'weekText'");
    target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.salesLogProject = finder.castView(finder.findRequiredView(source, R.id.sales_log_project, "field 'salesLogProject'"), R.id.sales_log_project, "field 'salesLogProject'");
    target.salesLogContacts = finder.castView(finder.findRequiredView(source, R.id.sales_log_contacts, "field 'salesLogContacts'"), R.id.sales_log_contacts, "field 'salesLogContacts'");
    target.salesLogEscort = finder.castView(finder.findRequiredView(source, R.id.sales_log_escort, "field 'salesLogEscort'"), R.id.sales_log_escort, "field 'salesLogEscort'");
    target.ttvRei = finder.castView(finder.findRequiredView(source, R.id.ttv_rei, "field 'ttvRei'"), R.id.ttv_rei, "field 'ttvRei'");
    target.salesLogStartAt = finder.castView(finder.findRequiredView(source, R.id.sales_log_start_at, "field 'salesLogStartAt'"), R.id.sales_log_start_at, "field 'salesLogStartAt'");
    // Like view, view1 is a plain View and is stored without castView.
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
    // salesLogItemRl is the row's root RelativeLayout; WorkLogItem attaches the click that opens
    // the log detail to it.
    target.salesLogItemRl = finder.castView(finder.findRequiredView(source, R.id.sales_log_item_rl, "field 'salesLogItemRl'"), R.id.sales_log_item_rl, "field 'salesLogItemRl'");
    target.rl_out = finder.castView(finder.findRequiredView(source, R.id.rl_out, "field 'rl_out'"), R.id.rl_out, "field 'rl_out'");
    target.rl_in = finder.castView(finder.findRequiredView(source, R.id.rl_in, "field 'rl_in'"), R.id.rl_in, "field 'rl_in'");
    target.llCreateRei = finder.castView(finder.findRequiredView(source, R.id.ll_create_rei, "field 'llCreateRei'"), R.id.ll_create_rei, "field 'llCreateRei'");
    target.ivReadStatus = finder.castView(finder.findRequiredView(source, R.id.iv_read_status, "field 'ivReadStatus'"), R.id.iv_read_status, "field 'ivReadStatus'");
    // The last lookup; all 34 fields are now set, and the same 34 are nulled in clearFields.
    target.tvReadStatus = finder.castView(finder.findRequiredView(source, R.id.tv_read_status, "field 'tvReadStatus'"), R.id.tv_read_status, "field 'tvReadStatus'");
    // The returned Unbinder is the only handle that can later clear these fields.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass with extra fields to
   * clear.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target until unbind, and only then releases the views that were attached to it.
   */
  protected static class InnerUnbinder<T extends WorkLogItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so calling unbind twice throws
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared through the stored target before the reference is dropped; reversing
      // these two steps would leave the views attached.
      clearFields(target);
      // Dropping the target means this unbinder no longer keeps the item or its views reachable.
      target = null;
    }

    /**
     * Nulls exactly the 34 fields that bind assigns. A field added to bind but not here would keep
     * its view alive after unbind.
     */
    protected void clearFields(T target) {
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
      target.ttvRei = null;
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
      target.rl_out = null;
      target.rl_in = null;
      target.llCreateRei = null;
      target.ivReadStatus = null;
      target.tvReadStatus = null;
    }
  }
}
