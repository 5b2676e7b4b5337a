/*
 * Fills one row of a work-log list from a WorkLogInfo and turns taps on the row into navigation to
 * other screens. The adapter calls the public bindData(info, i). It stores the log id, lets the
 * private bindData set texts, visibility, tag groups, attendance and read-status views, then
 * attaches the row and reimbursement click handlers. onCreated wires the client-name tap once; it
 * reads the clientId field that the latest bind left behind. Client and project taps first fetch
 * edit info from the server and open the info screen only on response code "200". Two event-bus
 * subscribers update the row when an event carries its stored log id.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.ReimbursementCount;
import com.welnolor.bms.model.WorkLogInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.bms.ui.activity.WorkLogInfoActivity;
import com.welnolor.bms.ui.activity.WorkLogLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class WorkLogItem extends SimpleItem<WorkLogInfo> {

    /**
     * These views are assigned by WorkLogItem$$ViewBinder and nulled by its unbinder, so they are
     * only usable between bind and unbind.
     */
    @BindView(R.id.sales_log_title) ClientNameView salesLogTitle;
    @BindView(R.id.view) View view;
    @BindView(R.id.my_head) RoundImageView myHead;
    @BindView(R.id.created_by) TextView createdBy;
    @BindView(R.id.sales_log_message) TextView salesLogMessage;
    @BindView(R.id.week_text) TextView weekText;
    @BindView(R.id.uploaded_photo) ImageView uploadedPhoto;
    @BindView(R.id.sales_log_project) TitleTextBlueView salesLogProject;
    @BindView(R.id.sales_log_contacts) TitleTextView salesLogContacts;
    @BindView(R.id.sales_log_escort) TitleTextView salesLogEscort;
    @BindView(R.id.ttv_rei) TitleTextView ttvRei;
    @BindView(R.id.sales_log_start_at) TitleTextView salesLogStartAt;
    @BindView(R.id.view1) View view1;
    @BindView(R.id.sales_log_end_at) TitleTextView salesLogEndAt;
    @BindView(R.id.sales_log_scenario)
    TitleTextView salesLogScenario;
    @BindView(R.id.sales_log_scenario_text) SuperTagGroup salesLogScenarioText;
    @BindView(R.id.sales_log_description) TitleTextView salesLogDescription;
    @BindView(R.id.sales_log_description_text) SuperTagGroup salesLogDescriptionText;
    @BindView(R.id.siv_address_in) TitleTextView sivAddressIn;
    @BindView(R.id.siv_data_in) TitleTextView sivDataIn;
    @BindView(R.id.siv_instance_in) TitleTextView sivInstanceIn;
    @BindView(R.id.siv_address_out) TitleTextView sivAddressOut;
    @BindView(R.id.siv_data_out) TitleTextView sivDataOut;
    @BindView(R.id.siv_instance_out) TitleTextView sivInstanceOut;
    @BindView(R.id.sales_log_complete_description) TitleBackgroundText salesLogCompleteDescription;
    @BindView(R.id.item_leave_message) LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_ll) LinearLayout scheduleLl;
    @BindView(R.id.draft) ImageView draft;
    @BindView(R.id.sales_log_item_rl) RelativeLayout salesLogItemRl;
    @BindView(R.id.rl_out) RelativeLayout rl_out;
    @BindView(R.id.rl_in) RelativeLayout rl_in;
    @BindView(R.id.ll_create_rei) LinearLayout llCreateRei;
    @BindView(R.id.iv_read_status) ImageView ivReadStatus;
    @BindView(R.id.tv_read_status) TextView tvReadStatus;

    /**
     * Serves as the Intent context for every screen opened from this row, and as the
     * HttpSubscriber argument for the server calls.
     */
    private Activity activity;
    /**
     * Written only when a bound log has a client. The click handler set in onCreated reads it at
     * tap time.
     */
    private String clientId;
    /**
     * Set on every adapter bind. Both event-bus subscribers compare incoming ids against it to
     * decide whether an event belongs to this row.
     */
    private String workLogId;

    /**
     * The layout id item_work_log goes to SimpleItem, which supplies the row's views to the
     * binder.
     */
    public WorkLogItem(Activity activity) {
        super(activity, R.layout.item_work_log);
        this.activity = activity;
    }

    /**
     * The client-edit request acts as a gate: ClientInfoActivity starts only when the server
     * answers "200" and the id is non-empty. Any other code shows the first error message as a
     * toast.
     */
    private void openClientInfo(final String clientId) {
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        if (!TextUtils.isEmpty(clientId)) {
                            Intent intent = new Intent(activity, ClientInfoActivity.class);
                            LogUtils.logDebug("", "客户Id : " + clientId);
                            intent.putExtra("clientId", clientId);
                            intent.putExtra("pagePosition", "工作日志");
                            // The extras passed are the client id and the fixed "pagePosition"
                            // string "工作日志".
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * Passes the log id, creator and the can_update/can_delete flags, so the detail screen gets
     * its permissions from the list data rather than fetching them.
     */
    private void openWorkLogInfo(WorkLogInfo workLogInfo, View view) {
        LogUtils.logDebug("", "点击");
        Intent intent = new Intent(activity, WorkLogInfoActivity.class);
        intent.putExtra("workLogId", workLogInfo.getId());
        intent.putExtra("createdBy", workLogInfo.getCreated_by());
        intent.putExtra("can_update", workLogInfo.isCan_update());
        intent.putExtra("can_delete", workLogInfo.isCan_delete());
        BaseActivity.launchIntent(intent);
    }
    /**
     * The whole WorkLogInfo is handed over through UiUtil.stashObject rather than as an Intent
     * extra. The screen is started with activity.startActivity, not BaseActivity.launchIntent.
     */
    private void openReimbursementCreate(WorkLogInfo workLogInfo, View view) {
        Intent intent = new Intent(activity, ReinmbursementCreateActivity.class);
        UiUtil.stashObject(workLogInfo);
        activity.startActivity(intent);
    }

    /**
     * A log without a project makes the project tap do nothing, even though the listener is always
     * attached.
     */
    private void onProjectClick(WorkLogInfo info, View view) {
        if (info.getProject() != null) {
            openProjectInfo(info.getProject().getId());
        }
    }
    /**
     * 绑定数据
     */
    private void bindData(WorkLogInfo info){
        salesLogStartAt.setText(StringUtils.truncateTo16(info.getStart_at()));//开始时间
        salesLogEndAt.setText(StringUtils.truncateTo16(info.getEnd_at()));//结束时间
        // The draft marker is set in both branches so a recycled row never keeps the previous
        // log's state; most blocks below follow the same rule.
        if (info.getIs_draft()){//草稿标识
            draft.setVisibility(View.VISIBLE);
        }else {
            draft.setVisibility(View.GONE);
        }

        //项目
        if (info.getProject() != null) {
            // The second argument comes from ModuleUtil.hasMenuIdText("1") and is passed to
            // setTextAndArrow together with the project name.
            salesLogProject.setTextAndArrow(info.getProject().getName(), ModuleUtil.hasMenuIdText("1"));
            salesLogProject.setVisibility(View.VISIBLE);
        } else {
            salesLogProject.setVisibility(View.GONE);
        }
        // Set on every bind so the lambda captures the current info; a recycled row would
        // otherwise open the previous log's project.
        salesLogProject.setOnTitleTextBlueClickListener(view -> onProjectClick(info, view));

        //头像昵称
        if (info.getCreatedBy() != null) {
            createdBy.setText(info.getCreatedBy().getName());//昵称
            if (info.getCreatedBy().getAvatar() != null && !TextUtil.a(
                    info.getCreatedBy().getAvatar().getName())) {//头像
                LogUtils.logDebug("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(
                        ImageLoaderManager.buildAvatarOptions(myHead, info.getCreatedBy().getAvatar().getName(),
                                info.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }


        //客户
        if (info.getClient() == null) {
            // With no client the title gets the not_set text but is then hidden. clientId is not
            // touched in this branch.
            salesLogTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            salesLogTitle.setVisibility(View.GONE);
        } else {
            salesLogTitle.setText(info.getClient().getName());
            clientId = info.getClient().getId();
            salesLogTitle.setVisibility(View.VISIBLE);
        }


        //陪同人
        if (!TextUtils.isEmpty(info.getEscort())) {
            salesLogEscort.setText(info.getEscort());
            salesLogEscort.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesLogStartAt.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_log_escort);
            salesLogStartAt.setLayoutParams(layoutParams);
        } else {
            salesLogEscort.setVisibility(View.GONE);
            salesLogEscort.setText(ResourcesUtils.getStringSafely(R.string.not_have));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesLogStartAt.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_log_contacts);
            salesLogStartAt.setLayoutParams(layoutParams);
        }

        //考勤
        LogUtils.logDefault("定位1111 : " + info.getIndistance());
        // An empty distance, or one equal to the string "999999999", shows not_set. Any other
        // value is passed through MathUtil.roundToInteger and shown with the "米" suffix.
        if (!TextUtils.isEmpty(info.getIndistance()) && !"999999999".equals(info.getIndistance())) {
            sivInstanceIn.setText(MathUtil.roundToInteger(info.getIndistance()) + "米");
        } else {
            sivInstanceIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // The sign-in block is shown only when there is a location with a non-empty address. Its
        // time is cut to 16 characters, and the position icon switches between the normal and the
        // active drawable.
        if (info.getLocationIn() != null && !TextUtils.isEmpty(info.getLocationIn().getAddress())) {
            LogUtils.logDefault("定位2222 : " + info.getLocationIn().toString());
            sivAddressIn.setText(info.getLocationIn().getAddress());
            sivDataIn.setText(StringUtils.truncate(info.getLocationIn().getTime(), 16));
            sivAddressIn.setImage(R.drawable.amap_position);
            rl_in.setVisibility(View.VISIBLE);
        } else {
            rl_in.setVisibility(View.GONE);
            sivAddressIn.setImage(R.drawable.amap_position_normal);
            sivAddressIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (!TextUtils.isEmpty(info.getOutdistance()) && !"999999999".equals(info.getOutdistance())) {
            sivInstanceOut.setText(MathUtil.roundToInteger(info.getOutdistance()) + "米");
        } else {
            sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // Records that the "未签退" message was written, so the hours text near the end of the method
        // does not overwrite it.
        boolean notSignedOut = false;
        if (info.getLocationOut() != null && !TextUtils.isEmpty(info.getLocationOut().getAddress())) {
            LogUtils.logDefault("定位2222 : " + info.getLocationOut().toString());
            sivAddressOut.setText(info.getLocationOut().getAddress());
            sivDataOut.setText(StringUtils.truncate(info.getLocationOut().getTime(), 16));
            sivAddressOut.setImage(R.drawable.amap_position);
            rl_out.setVisibility(View.VISIBLE);
        } else {
            rl_out.setVisibility(View.GONE);
            sivAddressOut.setImage(R.drawable.amap_position_normal);
            sivAddressOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            // For example, with no sign-out address and left_at empty, the message becomes "未签退"
            // and the flag is set. If both arrived_at and left_at are non-empty, the hours text is
            // shown instead.
            if (TextUtils.isEmpty(info.getArrived_at()) || TextUtils.isEmpty(info.getLeft_at())) {
                salesLogMessage.setText("未签退");
                notSignedOut = true;
            }
        }



        //图片
        if (info.getAttachmentRelationships() != null && info.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }


        //1.工作场景
        List<String> descriptionTragList = new ArrayList<>();
        if (info.getScenarioOption() != null && !TextUtil.a(
                info.getScenarioOption().getName())) {
            salesLogDescription.setText(" ");
            descriptionTragList.clear();
            descriptionTragList.add(info.getScenarioOption().getName());
        } else {
            TagGroupTextUtil.clearTags(salesLogDescriptionText);
            salesLogDescription.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        TagGroupTextUtil.setTags(salesLogDescriptionText, descriptionTragList);



        //2.场景
        List<String> scenarioTagList = new ArrayList<>();
        if (info.getScenarios() != null && !TextUtil.a(
                info.getScenarios().getName())) {
            salesLogScenario.setText(" ");
            scenarioTagList.clear();
            scenarioTagList.add(info.getScenarios().getName());
        } else {
            TagGroupTextUtil.clearTags(salesLogScenarioText);
            salesLogScenario.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        TagGroupTextUtil.setTags(salesLogScenarioText, scenarioTagList);



        //3.工作描述
        if (!TextUtils.isEmpty(info.getDescription())) {
            salesLogCompleteDescription.setText(info.getDescription());
        } else {
            salesLogCompleteDescription.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }


        //客户联系人
        if (info.getWorkLogContacts() != null && info.getWorkLogContacts().size() > 0) {
            // Contacts are joined with "、", which is placed before every name except the first.
            // For example, names A, B, C give "A、B、C".
            String contact = "";
            for (int j = 0; j < info.getWorkLogContacts().size(); j++) {
                contact += j == 0 ? "" : "、";
                contact += info.getWorkLogContacts().get(j).getName();
            }
            salesLogContacts.setText(contact);
            salesLogContacts.setVisibility(View.VISIBLE);
        } else {
            salesLogContacts.setVisibility(View.GONE);
        }
        //工时描述
        if (!notSignedOut) {
            salesLogMessage.setText(
                    ResourcesUtils.getStringWithArgs(R.string.work_log_time_at_replace, info.getHours_spent_display()));
        }
        //结束日期的星期
        weekText.setText(CalendarUtil.getWeekDay(info.getEnd_at()));
        //留言数
        int messageCount = 0;
        if (info.getCommentCount() != null) {
            messageCount = info.getCommentCount().getComment();
        }
        int readCount = 0;
        if (info.getUnreadComments() != null) {
            readCount = info.getUnreadComments().getUnread();
        }
        itemLeaveMessage.setMessageCounts(messageCount, readCount);

        // The listener captures this bind's info, so the message screen opens for the log
        // currently shown in the row.
        itemLeaveMessage.setOnLeaveMessageClickListener(new CustomLayoutInterface.OnLeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                //点击了留言
                Intent intent = new Intent(activity, WorkLogLeaveMessageActivity.class);
                intent.putExtra("workLogId", info.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        // A present count is shown as "¥ " plus MathUtil.formatMoney of its string form. A missing
        // count object or count shows not_set.
        ReimbursementCount count = info.getReimbursementCount();
        if (count != null && count.getCount() != null) {
            ttvRei.setText("¥ " + MathUtil.formatMoney(count.getCount() + ""));
        } else {
            ttvRei.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        List<WorkLogInfo.WorkLogVerifyRel> workLogVerifyRels = info.getWorkLogVerifyRels();
        // Read status appears only when the log has verify entries. The icon is visible for any
        // status other than 0 and selected only for status 1; for example, status 2 gives a
        // visible, unselected icon. The text is built from read and total.
        if (workLogVerifyRels != null && !workLogVerifyRels.isEmpty()) {
            ivReadStatus.setVisibility(info.getStatus() != 0 ? View.VISIBLE : View.GONE);
            tvReadStatus.setVisibility(View.VISIBLE);
            ivReadStatus.setSelected(info.getStatus() == 1);
            tvReadStatus.setText(
                    ResourcesUtils.getFormattedString(R.string.worklog_read_total, info.getRead(), info.getTotal()));
        } else {
            ivReadStatus.setVisibility(View.GONE);
            tvReadStatus.setVisibility(View.GONE);
        }
    }
    /**
     * Registered once per item rather than per bind. The handler reads the clientId field at tap
     * time, so it follows whichever log was bound last.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        salesLogTitle.setOnImageClickListener(new CustomLayoutInterface.OnClientNameClickListener() {
            @Override
            public void onClick(View view) {
                if(!TextUtils.isEmpty(clientId)){
                    openClientInfo(clientId);
                }
            }
        });
    }

    /**
     * Uses the same gate as openClientInfo. ProjectInfoActivity opens only on code "200" and after
     * the TextUtil.a check on projectId; other codes toast the first error.
     */
    public void openProjectInfo(String projectId) {
        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        if (!TextUtil.a(projectId)) {
                            Intent intent = new Intent(activity, ProjectInfoActivity.class);
                            intent.putExtra("projectId", projectId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * 绑定条目数据
     */
    @Override
    public void bindData(WorkLogInfo workLogInfo, int i) {
        // workLogId must be stored before binding so the event-bus subscribers can match this row.
        workLogId = workLogInfo.getId();
        bindData(workLogInfo);
        //工作日志详情
        salesLogItemRl.setOnClickListener(view -> openWorkLogInfo(workLogInfo, view));
        //报销
        llCreateRei.setOnClickListener( view -> openReimbursementCreate(workLogInfo,view));
    }


    /**
     * 刷新工作日志留言数
     */
    @Subscriber(tag = "19")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.logDebug("", "收到通知 messageCount : " + keyValueBean.getValue());
        if (keyValueBean.getKey().equals(workLogId)) {
            int messageCounts = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.setMessageCounts(messageCounts,0);
        }
    }

    /**
     * Handles events with tag "setEditWorkLogInfo". A matching id refreshes the displayed fields
     * through the private bindData; workLogId and the row's click listeners are left as the
     * adapter bind set them.
     */
    @Subscriber(tag = "setEditWorkLogInfo")
    public void setEditWorkLogInfo(WorkLogInfo workLogInfo) {
        LogUtils.logDebug("", "收到通知 setEditWorkLogInfo: " + workLogInfo.getId());
        if (workLogId.equals(workLogInfo.getId())) {
            bindData(workLogInfo);
        }
    }
}
