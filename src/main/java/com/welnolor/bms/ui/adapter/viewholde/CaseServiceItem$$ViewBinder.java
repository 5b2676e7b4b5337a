/*
 * Implements the Butterknife ViewBinder contract for a CaseServiceItem row. bind finds each of the
 * six views by id in the source, casts it to the field's type and assigns it to the target. The
 * InnerUnbinder it returns clears those same fields exactly once. Calling it a second time throws
 * IllegalStateException.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

public class CaseServiceItem$$ViewBinder<T extends CaseServiceItem> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before the lookups, so the unbinder already references the target it will clear.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // The description string identifies this field in the error raised when the view is
        // missing or of the wrong type.
        target.caseServiceChoose = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.case_service_choose, "field 'caseServiceChoose'"), R.id.case_service_choose, "field 'caseServiceChoose'");
        target.caseName = (TitleTextView)finder.castView((View)finder.findRequiredView(source, R.id.case_name, "field 'caseName'"), R.id.case_name, "field 'caseName'");
        target.caseServiceSerialNo = (TitleTextView)finder.castView((View)finder.findRequiredView(source, R.id.case_service_serial_no, "field 'caseServiceSerialNo'"), R.id.case_service_serial_no, "field 'caseServiceSerialNo'");
        target.caseServicePoint = (TitleTextView)finder.castView((View)finder.findRequiredView(source, R.id.case_service_point, "field 'caseServicePoint'"), R.id.case_service_point, "field 'caseServicePoint'");
        target.caseDescription = (TitleBackgroundText)finder.castView((View)finder.findRequiredView(source, R.id.case_description, "field 'caseDescription'"), R.id.case_description, "field 'caseDescription'");
        target.caseServiceItemRl = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.case_service_item_rl, "field 'caseServiceItemRl'"), R.id.case_service_item_rl, "field 'caseServiceItemRl'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CaseServiceItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, which is how repeated calls are
            // detected.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Mirrors the assignments in bind, so no view reference outlives the binding.
         */
        protected void unbind(T target) {
            target.caseServiceChoose = null;
            target.caseName = null;
            target.caseServiceSerialNo = null;
            target.caseServicePoint = null;
            target.caseDescription = null;
            target.caseServiceItemRl = null;
        }
    }
}
