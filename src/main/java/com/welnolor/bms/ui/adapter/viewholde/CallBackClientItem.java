/*
 * Fills one row of a customer callback list from a CallBackListInfo.ListBean: contact, update
 * time, creator, a pending marker, the implementer title, the callback date, two scores and a
 * comment counter. bindData overwrites every view, reattaches both click listeners and stores the
 * entry id in currentId. messageCount is an event-bus subscriber for tag "13". It updates the
 * comment counter only when the event key equals the stored id, so it must follow a bindData for
 * the row it targets. Taps open either the leave-message screen or the callback detail screen for
 * the bound entry.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CallBackListInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.ui.activity.CallBackInfoActivity;
import com.welnolor.bms.ui.activity.CallBackLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;

import org.simple.eventbus.Subscriber;

/**
 *   回访项目界面
 */

public class CallBackClientItem extends SimpleItem<CallBackListInfo.ListBean>{

    @BindView(R.id.star)
    ImageView star;
    @BindView(R.id.schedule_status)
    ImageView scheduleStatus;
    @BindView(R.id.call_back_title)
    TextView callBackTitle;
    @BindView(R.id.call_back_creat_by)
    TextView callBackCreatBy;
    @BindView(R.id.call_back_date)
    TextView callBackDate;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.call_back_contact)
    TitleTextView callBackContact;
    @BindView(R.id.call_back_updata_at)
    TitleTextView callBackUpdataAt;
    @BindView(R.id.call_back_satisfaction_score)
    TitleTextView callBackSatisfactionScore;
    @BindView(R.id.call_back_skill_score)
    TitleTextView callBackSkillScore;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.call_back_item)
    RelativeLayout callBackItem;
    /**
     * Id of the entry last bound; messageCount compares incoming event keys against it.
     */
    private String currentId = "";
    private Activity activity;

    public CallBackClientItem(Activity activity) {
        super(activity,R.layout.item_client_call_back);
        this.activity = activity;
    }

    @Override
    public void onCreated() {
        super.onCreated();

    }

    @Override
    public void bindData(final CallBackListInfo.ListBean info, int position) {
        currentId = info.getId();
        if(info.getContact() != null){
            callBackContact.setText(info.getContact().getName());
        }else {
            callBackContact.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if(!TextUtils.isEmpty(info.getUpdated_at())){
            // A non-empty update time is passed through StringUtils.truncateTo16 before display;
            // an empty or null one shows the not-set text.
            callBackUpdataAt.setText(StringUtils.truncateTo16(info.getUpdated_at()));
        }else {
            callBackUpdataAt.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if(info.getCreatedBy() != null){
            callBackCreatBy.setText(info.getCreatedBy().getName());
        }else {
            callBackCreatBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // The status marker depends only on whether callback_date is empty, the same test that
        // chooses the date text below.
        if(TextUtils.isEmpty(info.getCallback_date())){ // 代办
            scheduleStatus.setVisibility(View.VISIBLE);

        }else { // 完成
            scheduleStatus.setVisibility(View.GONE);

        }
        if(info.getImplement() != null && info.getImplement().getCreatedBy() != null){
            // Both branches fill the same format string, with either the implementer's creator
            // name or the not-set text when the implement or its creator is missing.
            callBackTitle.setText(ResourcesUtils.getStringWithArgs(R.string.call_back_implement_creat_by_replace,info.getImplement().getCreatedBy().getName()));
        }else {
            callBackTitle.setText(ResourcesUtils.getStringWithArgs(R.string.call_back_implement_creat_by_replace,ResourcesUtils.getStringSafely(R.string.not_set)));
        }

        if(!TextUtils.isEmpty(info.getCallback_date())){
            callBackDate.setText(ResourcesUtils.getStringWithArgs(R.string.call_back_date_replace,info.getCallback_date()));
        }else {
            callBackDate.setText(ResourcesUtils.getStringWithArgs(R.string.call_back_date_replace,ResourcesUtils.getStringSafely(R.string.not_set)));
        }
        callBackSatisfactionScore.setText(info.getSatisfaction_score());
        callBackSkillScore.setText(info.getSkill_score());
        // total stays 0 when there is no comment count; the unread value is passed to the counter
        // unchanged.
        int total = 0;
        if(info.getCommentCount() != null){
            total = info.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(total,info.getUnread());
        // Both listeners are replaced on each bind and capture this info, so a recycled row opens
        // the entry it currently shows. The leave-message screen receives only callbackId, while
        // the detail screen also gets created_by under the key createdBy.
        itemLeaveMessage.setOnLeaveMessageClickListener(new CustomLayoutInterface.OnLeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View v) {
                Intent intent = new Intent(activity, CallBackLeaveMessageActivity.class);
                intent.putExtra("callbackId",info.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        callBackItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("", "点击");
                Intent intent = new Intent(activity, CallBackInfoActivity.class);
                intent.putExtra("callbackId",info.getId());
                intent.putExtra("createdBy",info.getCreated_by());
                BaseActivity.launchIntent(intent);
            }
        });

    }

    /**
     * Receives KeyValueBean events tagged "13" whose key is an entry id and whose value is a
     * comment total as text. Events for other ids are ignored. A match sets the total from the
     * value and passes 0 as the unread count. Integer.parseInt throws NumberFormatException unless
     * the value is a plain integer: "5" gives a total of 5, but "5.0" throws.
     */
    @Subscriber(tag = "13")
    public void messageCount(KeyValueBean info){
        LogUtils.logError("", "收到通知 messageCount : "+info.getValue());
        if(!info.getKey().equals(currentId)){
            return;
        }
        int total = 0;
        total = Integer.parseInt(info.getValue());
        itemLeaveMessage.setMessageCounts(total,0);
    }
}
