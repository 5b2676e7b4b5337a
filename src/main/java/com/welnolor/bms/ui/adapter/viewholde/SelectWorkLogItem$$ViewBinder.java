/*
 * Binds each annotated field of a SelectWorkLogItem to its view and returns an Unbinder that
 * clears those fields again. bind takes a ButterKnife Finder and a source, looks up every view by
 * its resource id, casts it to the field's declared type and stores it on the target. If a view is
 * missing or has the wrong type, the Finder fails and names the field in its message, so no
 * half-bound Unbinder is returned. The Unbinder keeps the target until unbind runs once. It then
 * nulls the same fields that bind set.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * T is bounded by SelectWorkLogItem and the class sits in the same package, so it can assign that
 * class's package-private fields directly.
 */
public class SelectWorkLogItem$$ViewBinder<T extends SelectWorkLogItem> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is made before any lookup but only holds the target; it is returned only if
        // every lookup below succeeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each line follows the same steps: findRequiredView finds the view by id in source, and
        // castView casts it to the field's type. The quoted field description is used only in the
        // failure message.
        target.salesLogTitle = finder.castView(finder.findRequiredView(source, R.id.sales_log_title, "field 'salesLogTitle'"), R.id.sales_log_title, "field 'salesLogTitle'");
        target.salesLogTitle2 = finder.castView(finder.findRequiredView(source, R.id.sales_log_title2, "field 'salesLogTitle2'"), R.id.sales_log_title2, "field 'salesLogTitle2'");
        target.ivSelect1 = finder.castView(finder.findRequiredView(source, R.id.iv_select1, "field 'ivSelect1'"), R.id.iv_select1, "field 'ivSelect1'");
        // view and view1 are declared as plain View, so they skip castView.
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
        target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
        target.salesLogItemRl = finder.castView(finder.findRequiredView(source, R.id.sales_log_item_rl, "field 'salesLogItemRl'"), R.id.sales_log_item_rl, "field 'salesLogItemRl'");
        target.rl_out = finder.castView(finder.findRequiredView(source, R.id.rl_out, "field 'rl_out'"), R.id.rl_out, "field 'rl_out'");
        target.rl_in = finder.castView(finder.findRequiredView(source, R.id.rl_in, "field 'rl_in'"), R.id.rl_in, "field 'rl_in'");
        // The caller must keep this Unbinder and call unbind once to drop the 30 view references
        // set above.
        return unbinder;
    }

    /**
     * A protected hook, so a subclass binder can return its own InnerUnbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds a strong reference to the bound item until unbind, which keeps its views reachable.
     */
    protected static class InnerUnbinder<T extends SelectWorkLogItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of silently
            // doing nothing.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Fields are cleared while the target is still held; the reference is dropped only
            // afterwards.
            unbindFields(target);

            // Nulling the target marks the bindings as cleared and makes unbind a one-time
            // operation.
            target = null;
        }

        /**
         * Must list the same fields as bind. A field added to bind but not here stays pointing at
         * its view after unbind.
         */
        protected void unbindFields(T target) {
            target.salesLogTitle = null;
            target.salesLogTitle2 = null;
            target.ivSelect1 = null;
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
            target.draft = null;
            target.salesLogItemRl = null;
            target.rl_out = null;
            target.rl_in = null;
        }
    }
}
