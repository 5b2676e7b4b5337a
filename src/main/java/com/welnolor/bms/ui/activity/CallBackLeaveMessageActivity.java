/*
 * Shows one call-back record's details above a message thread. initData reads the record id from
 * the launching intent and requests the record, and loadData repeats the request on refresh. A
 * reply with code "200" ends the refresh, resets the loading state and hands the model to
 * fillViews. fillViews fills each header view, substituting a not-set string for missing parts,
 * and points the message fragment at the record. Scrolling to the bottom asks that fragment to
 * load messages for the same id.
 */
package com.welnolor.bms.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetCallBackEditInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 回访留言
 */

public class CallBackLeaveMessageActivity extends BaseLeaveMessageActivity {

    /**
     * Visible only when the record has no call-back date; see fillViews.
     */
    @BindView(R.id.call_back_overdue)
    ImageView callBackOverdue;
    @BindView(R.id.call_back_name)
    ClientNameView callBackName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.call_back_created_by)
    TextView callBackCreatedBy;
    @BindView(R.id.call_back_date)
    TextView callBackDate;
    /**
     * Written only when a call-back date exists; on an empty date it keeps its earlier text.
     */
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.call_back_engineer)
    TitleTextView callBackEngineer;
    @BindView(R.id.call_back_implement_type)
    TitleTextView callBackImplementType;
    @BindView(R.id.call_back_sales_rep)
    TitleTextView callBackSalesRep;
    @BindView(R.id.call_back_implement_data)
    TitleTextView callBackImplementData;
    @BindView(R.id.call_back_satisfaction_score)
    TitleTextView callBackSatisfactionScore;
    @BindView(R.id.call_back_skill_score)
    TitleTextView callBackSkillScore;
    @BindView(R.id.leave_message_back)
    ImageText leaveMessageBack;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.leave_message_edit)
    EditText leaveMessageEdit;
    @BindView(R.id.leave_message_hint)
    TextView leaveMessageHint;
    @BindView(R.id.leave_message_send)
    ImageView leaveMessageSend;
    @BindView(R.id.leave_message_edit_ll)
    FrameLayout leaveMessageEditLl;
    @BindView(R.id.call_back_item_rl)
    RelativeLayout callBackItemRl;
    /**
     * Hidden in initView, and nothing in this class shows it again.
     */
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.leave_message_scroll)
    ScrollView leaveMessageScroll;


    /**
     * Starts empty, so loadData requests nothing until initData has read an id. Bundle.getString
     * gives null when the "callbackId" extra is absent, and TextUtils.isEmpty treats null and
     * empty alike.
     */
    private String callBackId = "";

    /**
     * Only a reply with code "200" changes the screen. Other codes, and errors, are just logged
     * here, so the views keep their previous content.
     */
    public void loadCallBackEdit(String callBackId) {
        subscribeHttp(ObjectRequest.getInstance().getCallBackEditById(callBackId),
                new HttpSubscriber<PackResponse<GetCallBackEditInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 getScheduleEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetCallBackEditInfo> response) {
                        super.onNext(response);
                        LogUtils.logDebug("", "请求成功 getScheduleEdit : " + response);
                        switch (response.getCode()) {
                            case "200": {
                                // The refresh and loading indicators are reset before fillViews
                                // runs, so they are cleared even if filling the views throws.
                                onRefreshComplete();
                                showLoadingState(0);
                                fillViews(response.getData().getModel());
                            }
                            break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Each block sets one header view and falls back to the not_set string when the part it reads
     * is null, so a sparse record still renders.
     */
    public void fillViews(GetCallBackEditInfo.ModelBean modelBean) {
        callBackSatisfactionScore.setText(modelBean.getSatisfaction_score());
        callBackSkillScore.setText(modelBean.getSkill_score());
        // Falls back when there is no client, or when TextUtil.a returns true for the client's
        // name.
        if (modelBean.getClient() != null && !TextUtil.a(modelBean.getClient().getName())) {
            callBackName.setText(modelBean.getClient().getName());
        } else {
            callBackName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (modelBean.getCreatedBy() != null) {
            callBackCreatedBy.setText(modelBean.getCreatedBy().getName());
            // The avatar is loaded only when the creator has one whose name passes the same
            // TextUtil.a check. Otherwise the default male head is shown, as it is when there is
            // no creator at all.
            if (modelBean.getCreatedBy().getAvatar() != null && !TextUtil.a(modelBean.getCreatedBy().getAvatar().getName())) {
                ImageLoaderManager.getInstance()
                        .load(ImageLoaderManager.buildAvatarOptions(myHead, modelBean.getCreatedBy().getAvatar().getName(), modelBean.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            callBackCreatedBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }

        if (modelBean.getImplement() != null && modelBean.getImplement().getImplementMethod() != null) {
            callBackImplementType.setText(modelBean.getImplement().getImplementMethod().getName());
        } else {
            callBackImplementType.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // Engineer and implement date share one condition. An implement with an arrival time but
        // no creator shows not_set for both.
        if (modelBean.getImplement() != null && modelBean.getImplement().getCreatedBy() != null) {
            callBackEngineer.setText(modelBean.getImplement().getCreatedBy().getName());
            callBackImplementData.setText(StringUtils.getDatePart(modelBean.getImplement().getArrived_at()));
        } else {
            callBackEngineer.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            callBackImplementData.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (modelBean.getSalesRep() != null) {
            callBackSalesRep.setText(modelBean.getSalesRep().getName());
        } else {
            callBackSalesRep.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // An empty call-back date both shows the overdue icon and fills the date line with not_set
        // through the call_back_date_replace template.
        if (TextUtils.isEmpty(modelBean.getCallback_date())) {
            callBackOverdue.setVisibility(View.VISIBLE);
        } else {
            callBackOverdue.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(modelBean.getCallback_date())) {
            callBackDate.setText(ResourcesUtils.getStringWithArgs(R.string.call_back_date_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        } else {
            // The same truncated string feeds both the date text and CalendarUtil.getWeekDay, so
            // the weekday always matches the shown date.
            callBackDate.setText(ResourcesUtils.getStringWithArgs(R.string.call_back_date_replace, StringUtils.truncateTo16(modelBean.getCallback_date())));
            weekText.setText(CalendarUtil.getWeekDay(StringUtils.truncateTo16(modelBean.getCallback_date())));
        }
        // If the fragment is null, the count and target are left alone. A missing comment count
        // shows as 0.
        if (messageFragment != null) {
            if (modelBean.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(modelBean.getCommentCount().getComment());
            }
            // Uses the model's id rather than callBackId, with type "8". onScrollBottom repeats
            // "8", so both places should stay in step.
            messageFragment.setTarget(modelBean.getId(), "8");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_call_back;
    }

    @Override
    public void loadData(boolean isUpDown) {
        super.loadData(isUpDown);
        if (!TextUtils.isEmpty(callBackId)) {
            loadCallBackEdit(callBackId);
        }
    }

    @Override
    protected void initData() {
        // With no extras, the id stays empty and no request is made.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            callBackId = bundle.getString("callbackId");
        }
        if (!TextUtils.isEmpty(callBackId)) {
            loadCallBackEdit(callBackId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        callBackName.setEnable(false);
        // This screen does not use the schedule section.
        scheduleLl.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads further messages for callBackId with the same type "8" used in fillViews, passing
        // true.
        messageFragment.setTargetAndLoad(callBackId, "8", true);

    }

}
