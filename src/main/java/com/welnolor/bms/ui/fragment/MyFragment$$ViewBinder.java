/*
 * Wires MyFragment's layout views into its fields and its click handler, and undoes that wiring
 * later. bind looks up each required view by resource id in the source, casts it to the field's
 * declared type and assigns it to the target. It then attaches a debounced click listener to the
 * my_up view that forwards clicks to the fragment's onViewClicked. The returned InnerUnbinder
 * holds the target and the clickable view; calling unbind clears every bound field and removes the
 * listener, and calling it again throws.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageTextImage;
import com.welnolor.bms.ui.custom.RoundImageView;

/**
 * T is bounded by MyFragment so bind and clearFields can read and assign the fragment's
 * package-private view fields directly.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so the clickable view can be stored on it
        // before it is returned.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted description names the field in the error findRequiredView raises when the id
        // is absent from the source, so a missing view fails binding at once instead of leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.my_email, "field 'myEmail'");
        // castView converts to the field's declared type, so a layout view of a different class
        // fails here rather than at first use.
        target.myEmail = finder.castView(view, R.id.my_email, "field 'myEmail'");
        view = finder.findRequiredView(source, R.id.my_birthday, "field 'myBirthday'");
        target.myBirthday = finder.castView(view, R.id.my_birthday, "field 'myBirthday'");
        view = finder.findRequiredView(source, R.id.my_mobile_phone, "field 'myMobilePhone'");
        target.myMobilePhone = finder.castView(view, R.id.my_mobile_phone, "field 'myMobilePhone'");
        view = finder.findRequiredView(source, R.id.my_phone, "field 'myPhone'");
        target.myPhone = finder.castView(view, R.id.my_phone, "field 'myPhone'");
        view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
        target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
        view = finder.findRequiredView(source, R.id.my_sex, "field 'mySex'");
        target.mySex = finder.castView(view, R.id.my_sex, "field 'mySex'");
        view = finder.findRequiredView(source, R.id.my_entry_time, "field 'myEntryTime'");
        target.myEntryTime = finder.castView(view, R.id.my_entry_time, "field 'myEntryTime'");
        view = finder.findRequiredView(source, R.id.my_department, "field 'myDepartment'");
        target.myDepartment = finder.castView(view, R.id.my_department, "field 'myDepartment'");
        view = finder.findRequiredView(source, R.id.my_position, "field 'myPosition'");
        target.myPosition = finder.castView(view, R.id.my_position, "field 'myPosition'");
        view = finder.findRequiredView(source, R.id.my_user_role, "field 'myUserRole'");
        target.myUserRole = finder.castView(view, R.id.my_user_role, "field 'myUserRole'");
        view = finder.findRequiredView(source, R.id.my_create_time, "field 'myCreateTime'");
        target.myCreateTime = finder.castView(view, R.id.my_create_time, "field 'myCreateTime'");
        view = finder.findRequiredView(source, R.id.my_setting, "field 'mySetting'");
        target.mySetting = finder.castView(view, R.id.my_setting, "field 'mySetting'");
        view = finder.findRequiredView(source, R.id.my_share, "field 'myShare'");
        target.myShare = finder.castView(view, R.id.my_share, "field 'myShare'");
        view = finder.findRequiredView(source, R.id.my_name, "field 'myName'");
        target.myName = finder.castView(view, R.id.my_name, "field 'myName'");
        view = finder.findRequiredView(source, R.id.my_edit, "field 'myEdit'");
        target.myEdit = finder.castView(view, R.id.my_edit, "field 'myEdit'");
        view = finder.findRequiredView(source, R.id.my_feedback, "field 'myFeedback'");
        target.myFeedback = finder.castView(view, R.id.my_feedback, "field 'myFeedback'");
        // The click view is kept in its own variable because the unbinder needs a reference to it
        // for unbinding.
        View upView;
        upView = finder.findRequiredView(source, R.id.my_up, "method 'onViewClicked'");
        // Stored so clearFields can detach the listener from this same view later.
        unbinder.clickView = upView;
        // DebouncingOnClickListener drops repeated clicks that arrive before the current click's
        // handling has finished, so a rapid double tap on my_up opens the edit screen only once.
        upView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through because onViewClicked picks its action from
                // the view's id.
                target.onViewClicked(clickedView);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a binder for a subclass can return an unbinder subclass that clears additional
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
        /**
         * Null after unbind; unbind uses this to detect a second call.
         */
        private T target;

        View clickView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call fails instead of touching
            // the fragment again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            clearFields(target);
            // Cleared only after clearFields succeeds, which is what makes the next unbind call
            // throw.
            this.target = null;
        }

        /**
         * After this runs, reading any of these fields before the next bind throws a
         * NullPointerException.
         */
        protected void clearFields(T target) {
            target.myEmail = null;
            target.myBirthday = null;
            target.myMobilePhone = null;
            target.myPhone = null;
            target.myHead = null;
            target.mySex = null;
            target.myEntryTime = null;
            target.myDepartment = null;
            target.myPosition = null;
            target.myUserRole = null;
            target.myCreateTime = null;
            target.mySetting = null;
            target.myShare = null;
            target.myName = null;
            target.myEdit = null;
            target.myFeedback = null;

            // Removing the listener stops later taps on my_up from calling into the fragment.
            clickView.setOnClickListener(null);
        }
    }
}
