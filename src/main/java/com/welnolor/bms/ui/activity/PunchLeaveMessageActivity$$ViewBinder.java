/*
 * Binds the punch leave-message screen's views into PunchLeaveMessageActivity fields and clears
 * them again on unbind. bind first lets the base binder fill the shared fields, then looks up each
 * punch view by id and casts it to the field's type. createUnbinder is overridden to return this
 * file's InnerUnbinder, whose clearFields nulls these fields after the base ones. bind must run
 * before the activity touches any of these fields, and after unbind they are all null.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.UploadPhotoView;

public class PunchLeaveMessageActivity$$ViewBinder<T extends PunchLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source)
    {
        // The cast relies on the base bind returning the unbinder built by createUnbinder below;
        // the base fields are bound before any punch view.
        InnerUnbinder unbinder = (InnerUnbinder)super.bind(finder, target, source);
        // findRequiredView fails with the quoted field description when the id is missing from the
        // layout, so every id looked up here must exist in the activity's layout.
        target.punchName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.punch_name, "field 'punchName'"), R.id.punch_name, "field 'punchName'"));
        target.punchDate = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.punch_date, "field 'punchDate'"), R.id.punch_date, "field 'punchDate'"));
        target.projectItemRl = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.project_item_rl, "field 'projectItemRl'"), R.id.project_item_rl, "field 'projectItemRl'"));
        target.punchInStatu = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.punch_in_statu, "field 'punchInStatu'"), R.id.punch_in_statu, "field 'punchInStatu'"));
        target.punchInTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.punch_in_time, "field 'punchInTime'"), R.id.punch_in_time, "field 'punchInTime'"));
        target.punchOutStatu = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.punch_out_statu, "field 'punchOutStatu'"), R.id.punch_out_statu, "field 'punchOutStatu'"));
        target.punchOutTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.punch_out_time, "field 'punchOutTime'"), R.id.punch_out_time, "field 'punchOutTime'"));
        target.uploadPhoto = ((UploadPhotoView)finder.castView((View)finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'"));
        // The EditText for leaveMessageIv is looked up under R.id.loot_focusable, not under an id
        // matching its field name.
        target.leaveMessageIv = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.loot_focusable, "field 'leaveMessageIv'"), R.id.loot_focusable, "field 'leaveMessageIv'"));
        target.punchOutInfoText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.punch_out_info_text, "field 'punchOutInfoText'"), R.id.punch_out_info_text, "field 'punchOutInfoText'"));
        target.punchInInfoText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.punch_in_info_text, "field 'punchInInfoText'"), R.id.punch_in_info_text, "field 'punchInInfoText'"));
        target.punchInRl = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.punch_in_rl, "field 'punchInRl'"), R.id.punch_in_rl, "field 'punchInRl'"));
        target.punchOutRl = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.punch_out_rl, "field 'punchOutRl'"), R.id.punch_out_rl, "field 'punchOutRl'"));
        return unbinder;
    }

    /**
     * Overrides the base factory so that unbinding runs this class's clearFields rather than only
     * the base one.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target)
    {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends PunchLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T>
    {
        protected InnerUnbinder(T target)
        {
            super(target);
        }

        @Override
        protected void clearFields(T target)
        {
            // Base fields are cleared first, then the thirteen punch fields, so after unbind the
            // activity keeps no reference to any view bound here.
            super.clearFields(target);
            target.punchName = null;
            target.punchDate = null;
            target.projectItemRl = null;
            target.punchInStatu = null;
            target.punchInTime = null;
            target.punchOutStatu = null;
            target.punchOutTime = null;
            target.uploadPhoto = null;
            target.leaveMessageIv = null;
            target.punchOutInfoText = null;
            target.punchInInfoText = null;
            target.punchInRl = null;
            target.punchOutRl = null;
        }
    }
}
