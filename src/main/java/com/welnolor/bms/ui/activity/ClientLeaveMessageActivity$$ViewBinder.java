/*
 * Binds the client leave-message screen's views onto the activity's fields, on top of the views
 * the base leave-message binder already binds. bind first lets the base class do its binding and
 * keeps the unbinder it returns, then fills this screen's extra fields. The nested unbinder
 * reverses this: it runs the base clean-up and then nulls the same fields. Any field added to the
 * activity with a binding annotation needs a matching lookup in bind and a matching null in
 * clearFields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class ClientLeaveMessageActivity$$ViewBinder<T extends ClientLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast relies on the base bind returning an unbinder of this nested type, so that
        // unbinding also clears the fields set below.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
        // Each lookup uses the required-view form, so binding fails if the layout lacks the id.
        // castView then casts the view to the field's declared type, and the quoted field name
        // only labels that failure.
        target.clientLogo = finder.castView(finder.findRequiredView(source, R.id.client_logo, "field 'clientLogo'"), R.id.client_logo, "field 'clientLogo'");
        target.clientName = finder.castView(finder.findRequiredView(source, R.id.client_name, "field 'clientName'"), R.id.client_name, "field 'clientName'");
        target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"), R.id.tag_group, "field 'tagGroup'");
        target.clientCompanyNature = finder.castView(finder.findRequiredView(source, R.id.client_company_nature, "field 'clientCompanyNature'"), R.id.client_company_nature, "field 'clientCompanyNature'");
        target.clientClientIndustry = finder.castView(finder.findRequiredView(source, R.id.client_client_industry, "field 'clientClientIndustry'"), R.id.client_client_industry, "field 'clientClientIndustry'");
        target.collaborateOverdue = finder.castView(finder.findRequiredView(source, R.id.collaborate_overdue, "field 'collaborateOverdue'"), R.id.collaborate_overdue, "field 'collaborateOverdue'");
        target.clientMessage = finder.castView(finder.findRequiredView(source, R.id.client_message, "field 'clientMessage'"), R.id.client_message, "field 'clientMessage'");
        target.itemClientDistance = finder.castView(finder.findRequiredView(source, R.id.item_client_distance, "field 'itemClientDistance'"), R.id.item_client_distance, "field 'itemClientDistance'");
        target.clientItemRl = finder.castView(finder.findRequiredView(source, R.id.client_item_rl, "field 'clientItemRl'"), R.id.client_item_rl, "field 'clientItemRl'");
        target.leaveMessageScroll = finder.castView(finder.findRequiredView(source, R.id.leave_message_scroll, "field 'leaveMessageScroll'"), R.id.leave_message_scroll, "field 'leaveMessageScroll'");
        target.ll = finder.castView(finder.findRequiredView(source, R.id.ll, "field 'll'"), R.id.ll, "field 'll'");
        target.clientFrom = finder.castView(finder.findRequiredView(source, R.id.client_from, "field 'clientFrom'"), R.id.client_from, "field 'clientFrom'");
        target.clientCreatMessage = finder.castView(finder.findRequiredView(source, R.id.client_creat_message, "field 'clientCreatMessage'"), R.id.client_creat_message, "field 'clientCreatMessage'");
        // The unbinder is returned unchanged: it already holds the target, and its clearFields
        // covers these fields.
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ClientLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // The base clean-up runs first, then this screen's own fields are nulled. That drops
            // the activity's references to the views once unbinding happens.
            super.clearFields(target);
            target.clientLogo = null;
            target.clientName = null;
            target.tagGroup = null;
            target.clientCompanyNature = null;
            target.clientClientIndustry = null;
            target.collaborateOverdue = null;
            target.clientMessage = null;
            target.itemClientDistance = null;
            target.clientItemRl = null;
            target.leaveMessageScroll = null;
            target.ll = null;
            target.clientFrom = null;
            target.clientCreatMessage = null;
        }
    }
}
