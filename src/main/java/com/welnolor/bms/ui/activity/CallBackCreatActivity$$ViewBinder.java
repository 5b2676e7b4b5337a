/*
 * Connects the activity's view fields to the views of an inflated layout, and later disconnects
 * them. bind looks each id up in the source through the Finder, casts the view to the field's type
 * and stores it on the target. It returns an InnerUnbinder that keeps the target. Calling unbind
 * once nulls the same fields and drops the target, so bind must run before unbind.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * Typed to the activity so bind can write straight to its package-private view fields.
 */
public class CallBackCreatActivity$$ViewBinder<T extends CallBackCreatActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Created first so the returned unbinder holds the same target whose fields are filled
        // below.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each pair repeats one pattern: a required lookup by id, then a cast to the field's
        // declared type. The quoted field name is passed so a missing or mistyped view can be
        // reported by name.
        view = finder.findRequiredView(source, R.id.call_back_back, "field 'callBackBack'");
        target.callBackBack = finder.castView(view, R.id.call_back_back, "field 'callBackBack'");
        view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
        view = finder.findRequiredView(source, R.id.call_back_client_name, "field 'callBackClientName'");
        target.callBackClientName = finder.castView(view, R.id.call_back_client_name, "field 'callBackClientName'");
        view = finder.findRequiredView(source, R.id.call_back_contact, "field 'callBackContact'");
        target.callBackContact = finder.castView(view, R.id.call_back_contact, "field 'callBackContact'");
        view = finder.findRequiredView(source, R.id.call_back_email, "field 'callBackEmail'");
        target.callBackEmail = finder.castView(view, R.id.call_back_email, "field 'callBackEmail'");
        view = finder.findRequiredView(source, R.id.call_back_phone, "field 'callBackPhone'");
        target.callBackPhone = finder.castView(view, R.id.call_back_phone, "field 'callBackPhone'");
        view = finder.findRequiredView(source, R.id.call_back_date, "field 'callBackDate'");
        target.callBackDate = finder.castView(view, R.id.call_back_date, "field 'callBackDate'");
        view = finder.findRequiredView(source, R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'");
        target.callBackSatisfactionScore = finder.castView(view, R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'");
        view = finder.findRequiredView(source, R.id.call_back_skill_score, "field 'callBackSkillScore'");
        target.callBackSkillScore = finder.castView(view, R.id.call_back_skill_score, "field 'callBackSkillScore'");
        view = finder.findRequiredView(source, R.id.call_back_question, "field 'callBackQuestion'");
        target.callBackQuestion = finder.castView(view, R.id.call_back_question, "field 'callBackQuestion'");
        view = finder.findRequiredView(source, R.id.call_back_description, "field 'callBackDescription'");
        target.callBackDescription = finder.castView(view, R.id.call_back_description, "field 'callBackDescription'");
        view = finder.findRequiredView(source, R.id.call_back_case_score, "field 'callBackCaseScore'");
        target.callBackCaseScore = finder.castView(view, R.id.call_back_case_score, "field 'callBackCaseScore'");
        view = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
        target.myScroll = finder.castView(view, R.id.my_scroll, "field 'myScroll'");
        view = finder.findRequiredView(source, R.id.call_back_ll, "field 'callBackLl'");
        target.callBackLl = finder.castView(view, R.id.call_back_ll, "field 'callBackLl'");
        view = finder.findRequiredView(source, R.id.call_back_service, "field 'callBackService'");
        target.callBackService = finder.castView(view, R.id.call_back_service, "field 'callBackService'");
        view = finder.findRequiredView(source, R.id.call_back_image, "field 'callBackImage'");
        target.callBackImage = finder.castView(view, R.id.call_back_image, "field 'callBackImage'");
        view = finder.findRequiredView(source, R.id.callback_display, "field 'callbackDisplay'");
        target.callbackDisplay = finder.castView(view, R.id.callback_display, "field 'callbackDisplay'");
        // The caller keeps this unbinder to clear the fields when the views go away.
        return unbinder;
    }

    /**
     * A protected factory, so a subclass can return its own InnerUnbinder, for example one that
     * clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target between bind and unbind; a null target marks bindings that are already
     * cleared.
     */
    protected static class InnerUnbinder<T extends CallBackCreatActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind fails loudly instead of clearing an already cleared target again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearFields(target);
            // Dropping the reference means the unbinder no longer keeps the activity reachable.
            this.target = null;
        }

        /**
         * Nulls exactly the fields set in bind; a field added there must also be added here, or it
         * keeps its view after unbind.
         */
        protected void clearFields(T target){
            target.callBackBack = null;
            target.linearLayout = null;
            target.callBackClientName = null;
            target.callBackContact = null;
            target.callBackEmail = null;
            target.callBackPhone = null;
            target.callBackDate = null;
            target.callBackSatisfactionScore = null;
            target.callBackSkillScore = null;
            target.callBackQuestion = null;
            target.callBackDescription = null;
            target.callBackCaseScore = null;
            target.myScroll = null;
            target.callBackLl = null;
            target.callBackService = null;
            target.callBackImage = null;
            target.callbackDisplay = null;
        }
    }
}
