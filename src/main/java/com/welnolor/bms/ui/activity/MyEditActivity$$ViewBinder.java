/*
 * Wires the views of MyEditActivity's layout into its fields and sends debounced clicks on the
 * save view and the head-background view to onViewClicked. bind looks up each view through the
 * Finder, casts it to the field's type, and records the two clickable views in an InnerUnbinder.
 * The caller keeps the returned unbinder to undo the binding later. Its unbind clears both click
 * listeners and nulls every bound field, and it may run only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextCenterTextImage;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextTextImage;

public class MyEditActivity$$ViewBinder<T extends MyEditActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded in it as soon as it
        // is found. createUnbinder is protected, so a subclass binder can return its own unbinder
        // type.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws when the id is absent from the layout, and the description
        // string goes into the error message. A missing view therefore fails here at bind time
        // instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.my_edit_save, "field 'myEditSave' and method 'onViewClicked'");
        target.myEditSave = finder.castView(view, R.id.my_edit_save, "field 'myEditSave'");
        unbinder.saveView = view;
        // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
        // handled, so a quick double tap on save reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.myEditHead = finder.castView(finder.findRequiredView(source, R.id.my_edit_head, "field 'myEditHead'"), R.id.my_edit_head, "field 'myEditHead'");
        target.myLogo = finder.castView(finder.findRequiredView(source, R.id.my_logo, "field 'myLogo'"), R.id.my_logo, "field 'myLogo'");
        target.myEditRl = finder.castView(finder.findRequiredView(source, R.id.my_edit_rl, "field 'myEditRl'"), R.id.my_edit_rl, "field 'myEditRl'");
        target.myEditSex = finder.castView(finder.findRequiredView(source, R.id.my_edit_sex, "field 'myEditSex'"), R.id.my_edit_sex, "field 'myEditSex'");
        target.myEditBirthDate = finder.castView(finder.findRequiredView(source, R.id.my_edit_birth_date, "field 'myEditBirthDate'"), R.id.my_edit_birth_date, "field 'myEditBirthDate'");
        target.myEditMobilePhone = finder.castView(finder.findRequiredView(source, R.id.my_edit_mobile_phone, "field 'myEditMobilePhone'"), R.id.my_edit_mobile_phone, "field 'myEditMobilePhone'");
        target.myEditPhone = finder.castView(finder.findRequiredView(source, R.id.my_edit_phone, "field 'myEditPhone'"), R.id.my_edit_phone, "field 'myEditPhone'");
        target.myEditBack = finder.castView(finder.findRequiredView(source, R.id.my_edit_back, "field 'myEditBack'"), R.id.my_edit_back, "field 'myEditBack'");
        target.myEditTelephoneAreaCode = finder.castView(finder.findRequiredView(source, R.id.my_edit_telephone_area_code, "field 'myEditTelephoneAreaCode'"), R.id.my_edit_telephone_area_code, "field 'myEditTelephoneAreaCode'");
        target.myEditExtensionNumber = finder.castView(finder.findRequiredView(source, R.id.my_edit_extension_number, "field 'myEditExtensionNumber'"), R.id.my_edit_extension_number, "field 'myEditExtensionNumber'");
        // The activity has no field for this view. The unbinder's reference is the only handle
        // kept, and releaseViews needs it to clear the listener.
        view = finder.findRequiredView(source, R.id.my_edit_head_background, "method 'onViewClicked'");
        unbinder.headBackgroundView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target and the two views that got listeners, so unbinding needs no second lookup.
     */
    protected static class InnerUnbinder<T extends MyEditActivity> implements Unbinder {
        private T target;

        View saveView;

        View headBackgroundView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first one sets target to null after releasing
            // the views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        protected void releaseViews(T target) {
            saveView.setOnClickListener(null);
            target.myEditSave = null;
            target.myEditHead = null;
            target.myLogo = null;
            target.myEditRl = null;
            target.myEditSex = null;
            target.myEditBirthDate = null;
            target.myEditMobilePhone = null;
            target.myEditPhone = null;
            target.myEditBack = null;
            target.myEditTelephoneAreaCode = null;
            target.myEditExtensionNumber = null;
            headBackgroundView.setOnClickListener(null);
        }
    }
}
