/*
 * Fills and drives one row of a schedule list. bindData stores the schedule model and calls
 * refreshView, which copies its creator, attendees, project, client, times, status, report
 * history, comment counts and pin state into the bound views. Click handlers wired in onCreated
 * read the fields that refreshView last set, so they act on the schedule bound most recently.
 * Reporting, pinning and opening a linked project or client go through ObjectRequest calls whose
 * HttpSubscriber callbacks react to code 200. Two EventBus subscribers push a new comment count or
 * an edited schedule into the row when their id matches scheduleId.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.event.ScheduleListRefreshEvent;
import com.welnolor.bms.event.UpdateScheduleEvent;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.ScheduleInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.ScheduleInfoActivity;
import com.welnolor.bms.ui.activity.ScheduleLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.ReferencedAdapterItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.popupwindow.ScheduleReportPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Schedule List Item
 *
 */

public class ScheduleItem extends ReferencedAdapterItem<ScheduleInfo> {

    /**
     * Report icon. showReportView enables it, and its click opens the report popup in finish mode;
     * hideReportView and showFinishedState disable it.
     */
    @BindView(R.id.iv_selector)
    ImageView ivSelector;

    /**
     * 描述
     */
    @BindView(R.id.schedule_description)
    TextView scheduleDescription;

    /**
     * 与会人头像1
     */
    @BindView(R.id.my_head)
    RoundImageView myHead;

    /**
     * 与会人文字1
     */
    @BindView(R.id.schedule_created_by)
    TextView scheduleCreatedBy;

    /**
     * 与会人头像2
     */
    @BindView(R.id.my_head1)
    RoundImageView myHead1;

    /**
     * 与会人文字2
     */
    @BindView(R.id.schedule_created_by1)
    TextView scheduleCreatedBy1;

    /**
     * 与会人头像3
     */
    @BindView(R.id.my_head2)
    RoundImageView myHead2;

    /**
     * 与会人文字3
     */
    @BindView(R.id.schedule_created_by2)
    TextView scheduleCreatedBy2;

    /**
     * 与会人省略符
     */
    @BindView(R.id.schedule_created_sm)
    TextView scheduleCreatedSm;

    /**
     * 是否有附件
     */
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;

    /**
     * 结束时间
     */
    @BindView(R.id.schedule_end_at)
    TitleTextView scheduleEndAt;

    /**
     * 开始时间
     */
    @BindView(R.id.schedule_start_at)
    TitleTextView scheduleStartAt;

    /**
     * 状态
     */
    @BindView(R.id.schedule_status)
    ImageView scheduleStatus;

    /**
     * 汇报内容列表
     */
    @BindView(R.id.ll_descriptions)
    LinearLayout llDescriptions;

    /**
     * 任务一汇报流程
     */
    @BindView(R.id.schedule_report_rl)
    LinearLayout scheduleReportRl;

    /**
     * report
     */
    @BindView(R.id.schedule_report)
    TextView scheduleReport;

    /**
     * schedule
     */
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;

    /**
     * 客户下面的列表 Top
     */
    @BindView(R.id.client_item_rl)
    RelativeLayout clientItemRl;

    /**
     * 留言类
     */
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;

    /**
     * 汇报工作图标
     */
    @BindView(R.id.schedule_report_iv)
    ImageView scheduleReportIv;

    /**
     * 提前提醒时间
     */
    @BindView(R.id.schedule_alarm_before)
    TitleTextView scheduleAlarmBefore;



    /**
     * 创建人头像
     */
    @BindView(R.id.creator_header)
    RoundImageView creatorHeader;


    /**
     * 是否是私有
     */
    @BindView(R.id.is_public)
    ImageView isPublic;

    /**
     * 创建人
     */
    @BindView(R.id.schedule_creator)
    TextView scheduleCreator;



    /**
     * 项目
     */
    @BindView(R.id.schedule_project)
    TitleTextBlueView scheduleProject;

    /**
     * 上面横线
     */
    @BindView(R.id.line)
    View line;

    /**
     * 下面横线
     */
    @BindView(R.id.line0)
    View line0;

    /**
     * Client link. It is shown only when the schedule has a client, and its click fetches the
     * client record before opening ClientInfoActivity.
     */
    @BindView(R.id.schedule_client)
    TitleTextBlueView scheduleClient;

    /**
     * Report summary row. refreshView gives it the same visibility as scheduleReportRl, and its
     * click opens the report popup in plain report mode.
     */
    @BindView(R.id.ll_summary)
    LinearLayout llSummary;

    /**
     * Divider that is shown and hidden together with llTop, following the can_update flag.
     */
    @BindView(R.id.line1)
    View line1;

    /**
     * Pin row, visible only when the schedule can be updated. Its click listener is rebuilt on
     * every refresh with the current pin time.
     */
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * The icon and the text below switch between the pin and unpin forms, depending on whether
     * set_top_at is empty.
     */
    @BindView(R.id.iv_top)
    ImageView ivTop;

    @BindView(R.id.tv_top)
    TextView tvTop;

    /**
     * Pinned label, visible only while set_top_at is not empty.
     */
    @BindView(R.id.tv_top_label)
    TextView tvTopLabel;

    /**
     * Host activity, used to inflate description rows, build intents, create the popup and attach
     * HTTP subscribers.
     */
    private Activity activity;
    /**
     * Model currently shown. bindData and setEditScheduleInfo replace it, and submitReport edits
     * it in place before the adapter redraws.
     */
    private ScheduleInfo scheduleInfo;
    private int position;
    // id of the project linked to the schedule
    private String projectId;
    /**
     * Set by refreshView only when the schedule has a client, and read by openClientInfo when the
     * client link is clicked.
     */
    private String clientId;
    /**
     * Id of the bound schedule and the key both EventBus handlers compare against. It starts
     * empty, so a first bind with a non-empty id counts as a new schedule.
     */
    private String scheduleId = "";
    /**
     * Title handed to the report popup when the popup is built; refreshView copies it from the
     * model.
     */
    private String scheduleTitle = "";
    /**
     * Built on first use and reused while the row shows the same schedule, so the scheduleId and
     * scheduleTitle passed to its constructor are the ones current at that moment. Later calls only
     * update its label, finish mode, remark text and listener.
     */
    private ScheduleReportPopUpwindow reportPopup;

    /**
     * Passes R.layout.item_schedule to the base class and keeps the activity for intents,
     * inflation and requests.
     */
    public ScheduleItem(Activity activity) {
        super(activity, R.layout.item_schedule);
        this.activity = activity;
    }

    private void onClientClick(View view) {
        openClientInfo();
    }

    private void onProjectClick(View view) {
        openProjectInfo();
    }

    /**
     * The report row and the report icon both open the popup in finish mode (true). Only the
     * summary row opens it in report mode (false).
     */
    private void onReportClick(View view) {
        showReportPopup(true);
    }

    private void onSelectorClick(View view) {
        showReportPopup(true);
    }

    private void onSummaryClick(View view) {
        showReportPopup(false);
    }

    /**
     * These listeners are attached once and hold no schedule data themselves; they read the fields
     * that the latest refreshView set at the moment of the click. Listeners that depend on
     * per-schedule values, such as the pin toggle, are set in refreshView instead.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        /**
         * 客户
         */
        scheduleClient.setOnTitleTextBlueClickListener(view -> {
            onClientClick(view);
        });

        /**
         * 项目
         */
        scheduleProject.setOnTitleTextBlueClickListener(view -> {
            onProjectClick(view);
        });

        /**
         * 汇报
         */
        scheduleReportRl.setOnClickListener(view -> {
            onReportClick(view);
        });

        /**
         * 汇报-图标
         */
        ivSelector.setOnClickListener(view -> {
            onSelectorClick(view);
        });

        /**
         * 汇报摘要
         */
        llSummary.setOnClickListener(view -> {
            onSummaryClick(view);
        });
    }


    /**
     * EventBus handler for events tagged "9" whose key is a schedule id and whose value is a
     * comment count. Only the row whose scheduleId equals the key updates, and it passes the count
     * with 0 as the unread value. For example, key "42" with value "5" on the row bound to "42"
     * calls setMessageCounts(5, 0).
     */
    @Subscriber(tag = "9")
    public void messageCount(KeyValueBean keyValueBean){
        LogUtils.logError("","收到通知 ScheduleItem messageCount : "+keyValueBean.getValue());
        LogUtils.logError("","收到通知 ScheduleItem messageCount : "+keyValueBean.getKey());
        LogUtils.logError("","收到通知 ScheduleItem messageCount : "+scheduleId);
        if (keyValueBean.getKey().equals(scheduleId)){
            // The value must be a decimal integer string; Integer.parseInt throws
            // NumberFormatException for anything else.
            int count = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.setMessageCounts(count,0);
        }
    }

    /**
     * EventBus handler for an edited schedule. Only the row showing the same id takes the new
     * object as its model and redraws from it.
     */
    @Subscriber(tag = "setEditScheduleInfo")
    public void setEditScheduleInfo(ScheduleInfo scheduleInfo){
        LogUtils.logError("","收到通知 ScheduleItem: "+scheduleInfo.getId());
        // The id is unchanged, so the cached report popup is kept, along with the id and title it
        // was built with.
        if (scheduleId.equals(scheduleInfo.getId())){
            this.scheduleInfo = scheduleInfo;
            refreshView();
        }
    }

    /**
     * Sends a report for the current scheduleId through one of two endpoints chosen by
     * isCompleted. "1" uses submitWithRemark; any other value, including null, uses
     * submitWithRemark2.
     */
    private void submitReport(String isCompleted, boolean isMarkFinished, String content) {
        ObjectRequest objectRequest = ObjectRequest.getInstance();
        ("1".equals(isCompleted)?
                objectRequest.submitWithRemark("" + scheduleId, isCompleted, content):
                objectRequest.submitWithRemark2("" + scheduleId, isCompleted, content))
                .subscribe(new HttpSubscriber<PackResponse<String>>(activity) {

            // Tells the subscriber base class to show its saving dialog while the request runs.
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            // Only code "200" changes anything here. Any other code falls out of the switch after
            // the base class has seen the response.
            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                switch (stringPackResponse.getCode()) {
                    case "200":
                        // Reads the success text of the first message, so a 200 response needs at
                        // least one message entry.
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());

                        // Keeps the current status unless the report completed the schedule. In
                        // that case the display text becomes the localized finished string, which
                        // is the exact text refreshView compares against to pick its finished
                        // branch.
                        String status = scheduleInfo.getSchedule_status_display();
                        if ("1".equals(isCompleted)) {
                            status = ResourcesUtils.getStringSafely(R.string.finished);
                        }
                        scheduleInfo.setSchedule_status_display(status);
                        // The popup's text is stored as the completion remark, so the next
                        // showReportPopup call pre-fills it.
                        scheduleInfo.setComplete_description(content);

                        // Other listeners learn of the change through EventBus, keyed by this
                        // schedule id.
                        EventBus.getDefault().post(new UpdateScheduleEvent(scheduleId));
                        Log.d("ScheduleItem", "Refresh recycler view");
                        // Asks the adapter to redraw. This row's model object was edited in place
                        // above, so rebinding from it can show the new status and remark without a
                        // refetch.
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }

    /**
     * Used when the schedule is not finished but the user may not report. The report row and its
     * divider disappear, and the icon switches to the other-report drawable and stops taking
     * clicks.
     */
    private void hideReportView() {
        scheduleReportRl.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        ivSelector.setEnabled(false);
        ivSelector.setImageResource(R.drawable.ic_other_report);
    }

    /**
     * Reverses hideReportView. The visibilities set here matter later in refreshView, where
     * llSummary and line0 copy them.
     */
    private void showReportView() {
        scheduleReportRl.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        ivSelector.setImageResource(R.drawable.schedule_selector);
        ivSelector.setEnabled(true);
    }

    /**
     * Refresh schedule view
     * 刷新日程视图
     */
    private void refreshView() {
        // Rebuilds each view from scheduleInfo, so it must run after the model is set. The only
        // old view state it reads is the report row and divider visibility, which it copies near
        // the end.
        scheduleAlarmBefore.setText(scheduleInfo.getAlarm_before_display());
        // The alert icon shows only when the alarm text is non-empty and differs from the
        // localized none text. Otherwise -1 is passed instead of a drawable id.
        if (TextUtils.isEmpty(scheduleInfo.getAlarm_before_display()) || ResourcesUtils.getStringSafely(R.string.not_have).equals(scheduleInfo.getAlarm_before_display())) {
            scheduleAlarmBefore.setImage(-1);
        } else {
            scheduleAlarmBefore.setImage(R.drawable.icon_alert);
        }
        // With no creator object, the name falls back to the not-set string and the default male
        // avatar. With one, the avatar name decides between loading the remote image and using
        // that same default drawable.
        if (scheduleInfo.getScheduleCreator() != null){
            scheduleCreator.setText(scheduleInfo.getScheduleCreator().getName());
            if (scheduleInfo.getScheduleCreator().getAvatar() != null && !TextUtil.a(scheduleInfo.getScheduleCreator().getAvatar().getName())){
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(creatorHeader,
                        scheduleInfo.getScheduleCreator().getAvatar().getName(), scheduleInfo.getScheduleCreator().getSex()));

            }else {
                creatorHeader.setImageResource(R.drawable.my_head_man);
            }
        }else {
            scheduleCreator.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            creatorHeader.setImageResource(R.drawable.my_head_man);
        }
        // An empty title resets it to "". This value reaches the report popup only if the popup is
        // built after this point.
        if (!TextUtils.isEmpty(scheduleInfo.getSchedule_title()))
            scheduleTitle = scheduleInfo.getSchedule_title();
        else
            scheduleTitle = "";
        // 对应模块权限
        if (scheduleInfo.getProject() != null) {
            // The arrow beside the project name follows ModuleUtil.hasMenuIdText("1"); the client
            // below does the same with menu id "10".
            scheduleProject.setTextAndArrow(scheduleInfo.getProject().getName(),ModuleUtil.hasMenuIdText("1"));
            scheduleProject.setVisibility(View.VISIBLE);
            // projectId is only assigned here, and openProjectInfo reads it when the project link
            // is clicked.
            projectId = scheduleInfo.getProject().getId();
        } else {
            scheduleProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            scheduleProject.setVisibility(View.GONE);
        }
        // 对应模块权限
        if (scheduleInfo.getClient() == null){
            // A schedule without a client hides the link and leaves clientId as it was.
            scheduleClient.setVisibility(View.GONE);
        }else {
            scheduleClient.setVisibility(View.VISIBLE);
            scheduleClient.setTextAndArrow(scheduleInfo.getClient().getName(),ModuleUtil.hasMenuIdText("10"));
            clientId = scheduleInfo.getClient().getId();
        }

        // Only the exact string "0" counts as private. Null or any other value shows the public
        // icon.
        if ("0".equals(scheduleInfo.getIs_public())){
            isPublic.setImageResource(R.drawable.schedule_private);
        }else {
            isPublic.setImageResource(R.drawable.schedule_public);
        }

        // 附件
        if (scheduleInfo.getAttachmentRelationships()!=null&&scheduleInfo.getAttachmentRelationships().size()>0){
            uploadedPhoto.setVisibility(View.VISIBLE);
        }else {
            uploadedPhoto.setVisibility(View.GONE);
        }

        scheduleStartAt.setText(StringUtils.truncateTo16(scheduleInfo.getStart_at_display()));
        scheduleEndAt.setText(StringUtils.truncateTo16(scheduleInfo.getEnd_at()));


        // 设置描述信息
        scheduleDescription.setText(scheduleInfo.getSchedule_title());

        // The status is chosen by comparing the display text with localized strings. In progress,
        // and any unmatched text, show the report controls only when can_report is true; finished
        // always hides them. getSchedule_status_display must not be null, since equals is called
        // on it.
        if (scheduleInfo.getSchedule_status_display().equals(ResourcesUtils.getStringSafely(R.string.have_in_hand))) {
            // 进行中
            scheduleStatus.setImageResource(R.drawable.schedule_underway);
            if (scheduleInfo.getCan_report()){
                showReportView();
            }else {
                hideReportView();
            }
        } else if (scheduleInfo.getSchedule_status_display().equals(ResourcesUtils.getStringSafely(R.string.finished))) {
            // 已完成
            scheduleStatus.setImageResource(R.drawable.schedule_finish);
            // Finished keeps the normal selector icon but disables it, unlike hideReportView,
            // which swaps in a different icon.
            showFinishedState();
        } else {
            scheduleStatus.setImageResource(R.drawable.schedule_unfinish);
            if (scheduleInfo.getCan_report()){
                showReportView();
            }else {
                hideReportView();
            }
        }


        // 先清空,否则多次刷新后会重复添加
        llDescriptions.removeAllViews();

        // 添加汇报内容
        List<ScheduleInfo.ScheduleDescription> descriptions = scheduleInfo.getScheduleDescriptions();
        // Clearing first means each refresh rebuilds the list from scratch. One row is inflated
        // per description and added by hand.
        if (descriptions != null && !descriptions.isEmpty()) {
            llDescriptions.setVisibility(View.VISIBLE);
            for (int i = 0; i < descriptions.size(); i++) {
                ScheduleInfo.ScheduleDescription scheduleDescription = descriptions.get(i);

                // attachToRoot is false so the row takes its layout params from llDescriptions but
                // is added only once, by the addView call below.
                LinearLayout linearLayout = (LinearLayout) (activity.getLayoutInflater()
                        .inflate(R.layout.item_schedule_description, llDescriptions, false));

                TitleBackgroundText tbtDesc = linearLayout.findViewById(R.id.tbt_desc);
                TitleBackgroundText tbtTime = linearLayout.findViewById(R.id.tbt_time);

                // Numbers the entries downward. With three descriptions, index 0 gets the report
                // string plus 3, index 1 plus 2, and index 2 plus 1.
                String completeReportPrevious = ResourcesUtils.getStringSafely(R.string.operstion_report) + (descriptions.size() - i);

                tbtDesc.setTitle(completeReportPrevious);
                tbtDesc.setText(scheduleDescription.getDescription());

                tbtTime.setTitle(completeReportPrevious);
                // INVISIBLE hides the repeated title on the time line but, unlike GONE, keeps the
                // space it takes.
                tbtTime.setTitleVisibility(View.INVISIBLE);
                tbtTime.setText(scheduleDescription.getCreated_at_display());
                tbtTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));

                tbtDesc.setTextAround(false);
                tbtTime.setTextAround(false);

                llDescriptions.addView(linearLayout);
            }
        } else {
            llDescriptions.setVisibility(View.GONE);
        }

        // These copies must run after the status branch above, because they mirror the visibility
        // that showReportView, hideReportView or showFinishedState just gave scheduleReportRl and
        // line.
        llSummary.setVisibility(scheduleReportRl.getVisibility());
        line0.setVisibility(line.getVisibility());

        // Shows up to three attendees. One, two or three avatar-and-name pairs become visible and
        // the rest are hidden, and the ellipsis appears only past three. For example, five
        // attendees fill all three slots and show the ellipsis. A null or empty list hides every
        // slot.
        if (scheduleInfo.getHeadUsers() != null&&scheduleInfo.getHeadUsers().size()>0){
            if (scheduleInfo.getHeadUsers().size() == 1){
                scheduleCreatedBy.setText(scheduleInfo.getHeadUsers().get(0).getName());
                if (scheduleInfo.getHeadUsers().get(0).getAvatar()!=null&& !TextUtil.a(scheduleInfo.getHeadUsers().get(0).getAvatar().getName())){
                    LogUtils.logError("","获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead,
                            scheduleInfo.getHeadUsers().get(0).getAvatar().getName(),scheduleInfo.getHeadUsers().get(0).getSex()));
                }else {
                    myHead.setImageResource(R.drawable.my_head_man);
                }
                myHead.setVisibility(View.VISIBLE);
                scheduleCreatedBy.setVisibility(View.VISIBLE);
                myHead1.setVisibility(View.GONE);
                scheduleCreatedBy1.setVisibility(View.GONE);
                myHead2.setVisibility(View.GONE);
                scheduleCreatedBy2.setVisibility(View.GONE);
            }
            if (scheduleInfo.getHeadUsers().size() == 2){
                scheduleCreatedBy.setText(scheduleInfo.getHeadUsers().get(0).getName());
                if (scheduleInfo.getHeadUsers().get(0).getAvatar()!=null&& !TextUtil.a(scheduleInfo.getHeadUsers().get(0).getAvatar().getName())){
                    LogUtils.logError("","获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead,
                            scheduleInfo.getHeadUsers().get(0).getAvatar().getName(),scheduleInfo.getHeadUsers().get(0).getSex()));
                }else {
                    myHead.setImageResource(R.drawable.my_head_man);
                }
                scheduleCreatedBy1.setText(scheduleInfo.getHeadUsers().get(1).getName());
                if (scheduleInfo.getHeadUsers().get(1).getAvatar()!=null&& !TextUtil.a(scheduleInfo.getHeadUsers().get(1).getAvatar().getName())){
                    LogUtils.logError("","获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead1,
                            scheduleInfo.getHeadUsers().get(1).getAvatar().getName(),scheduleInfo.getHeadUsers().get(1).getSex()));
                }else {
                    myHead1.setImageResource(R.drawable.my_head_man);
                }
                myHead.setVisibility(View.VISIBLE);
                scheduleCreatedBy.setVisibility(View.VISIBLE);
                myHead1.setVisibility(View.VISIBLE);
                scheduleCreatedBy1.setVisibility(View.VISIBLE);
                myHead2.setVisibility(View.GONE);
                scheduleCreatedBy2.setVisibility(View.GONE);
            }
            if (scheduleInfo.getHeadUsers().size() >= 3){
                scheduleCreatedBy.setText(scheduleInfo.getHeadUsers().get(0).getName());
                if (scheduleInfo.getHeadUsers().get(0).getAvatar()!=null&& !TextUtil.a(scheduleInfo.getHeadUsers().get(0).getAvatar().getName())){
                    LogUtils.logError("","获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead,
                            scheduleInfo.getHeadUsers().get(0).getAvatar().getName(),scheduleInfo.getHeadUsers().get(0).getSex()));
                }else {
                    myHead.setImageResource(R.drawable.my_head_man);
                }
                scheduleCreatedBy1.setText(scheduleInfo.getHeadUsers().get(1).getName());
                if (scheduleInfo.getHeadUsers().get(1).getAvatar()!=null&& !TextUtil.a(scheduleInfo.getHeadUsers().get(1).getAvatar().getName())){
                    LogUtils.logError("","获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead1,
                            scheduleInfo.getHeadUsers().get(1).getAvatar().getName(),scheduleInfo.getHeadUsers().get(1).getSex()));
                }else {
                    myHead1.setImageResource(R.drawable.my_head_man);
                }
                scheduleCreatedBy2.setText(scheduleInfo.getHeadUsers().get(2).getName());
                if (scheduleInfo.getHeadUsers().get(2).getAvatar()!=null&& !TextUtil.a(scheduleInfo.getHeadUsers().get(2).getAvatar().getName())){
                    LogUtils.logError("","获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead2,
                            scheduleInfo.getHeadUsers().get(2).getAvatar().getName(),scheduleInfo.getHeadUsers().get(2).getSex()));
                }else {
                    myHead2.setImageResource(R.drawable.my_head_man);
                }
                myHead.setVisibility(View.VISIBLE);
                scheduleCreatedBy.setVisibility(View.VISIBLE);
                myHead1.setVisibility(View.VISIBLE);
                scheduleCreatedBy1.setVisibility(View.VISIBLE);
                myHead2.setVisibility(View.VISIBLE);
                scheduleCreatedBy2.setVisibility(View.VISIBLE);
            }
            // The size check for more than three is separate from the branches above, so exactly
            // three attendees fill the slots without the ellipsis.
            if (scheduleInfo.getHeadUsers()!= null && scheduleInfo.getHeadUsers().size()>3){
                scheduleCreatedSm.setVisibility(View.VISIBLE);
            }else {
                scheduleCreatedSm.setVisibility(View.GONE);
            }
        }else {
            myHead.setVisibility(View.GONE);
            scheduleCreatedBy.setVisibility(View.GONE);
            myHead1.setVisibility(View.GONE);
            scheduleCreatedBy1.setVisibility(View.GONE);
            myHead2.setVisibility(View.GONE);
            scheduleCreatedBy2.setVisibility(View.GONE);
            scheduleCreatedSm.setVisibility(View.GONE);
        }

        // A missing comment-count object counts as zero comments. The unread number is passed
        // straight from the model.
        int commentCount = scheduleInfo.getCommentCount() != null ? scheduleInfo.getCommentCount().getComment() : 0;

        itemLeaveMessage.setMessageCounts(commentCount, scheduleInfo.getUnread());


        // These listeners are reset on every refresh and read scheduleInfo when clicked.
        itemLeaveMessage.setOnLeaveMessageClickListener(this::openLeaveMessage);

        clientItemRl.setOnClickListener(this::openScheduleInfo);

        // 处理置顶的条件: 判断是否具备编辑的权限
        boolean canUpdate = scheduleInfo.getCan_update();
        // Pinning is offered only when the schedule can be updated, and the same flag hides the
        // divider line1.
        llTop.setVisibility(canUpdate ? View.VISIBLE : View.GONE);
        line1.setVisibility(canUpdate ? View.VISIBLE : View.GONE);

        // 如果置顶时间为 空 说明没有置顶
        String setTopAt = scheduleInfo.getSet_top_at();
        // An empty set_top_at means the schedule is not pinned, so the row offers 置顶 with the pin
        // icon. Any value offers 取消置顶 with the cancel icon and shows the pinned label.
        tvTop.setText(TextUtils.isEmpty(setTopAt) ? "置顶" : "取消置顶");
        ivTop.setImageResource(TextUtils.isEmpty(setTopAt) ? R.drawable.icon_topping : R.drawable.icon_topping_cancel);

        tvTopLabel.setVisibility(!TextUtils.isEmpty(setTopAt) ? View.VISIBLE : View.GONE);

        // setTopAt is captured at refresh time, so a click decides between pin and unpin from the
        // state currently shown.
        llTop.setOnClickListener(view -> toggleTop(setTopAt, view));
    }



    /**
     * Called for each adapter bind. The id is compared before scheduleId is overwritten, so a row
     * that now shows a different schedule drops its cached popup. The next popup is then built
     * with the new id and title.
     */
    @Override
    public void bindData(ScheduleInfo model, int position) {
        this.position = position;
        scheduleInfo = model;
        if (!TextUtils.equals(scheduleId, model.getId())) {
            reportPopup = null;
        }
        // Stored here and not in refreshView, so setEditScheduleInfo can redraw without changing
        // the id it matches on.
        scheduleId = model.getId();
        refreshView();
    }

    /**
     * Fetches the project edit data for projectId first. On code 200 it opens ProjectInfoActivity,
     * passing the id as the projectId extra once the id check passes; any other code shows the
     * first error message.
     */
    public void openProjectInfo() {

        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> getProjectEditInfoPackResponse) {
                super.onNext(getProjectEditInfoPackResponse);
                switch (getProjectEditInfoPackResponse.getCode()) {
                    case "200":
                        if (!TextUtil.a(projectId)) {
                            Intent intent = new Intent(activity, ProjectInfoActivity.class);
                            intent.putExtra("projectId",projectId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(getProjectEditInfoPackResponse.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * Finished schedules hide the report row and its divider. The selector stays visible but takes
     * no clicks.
     */
    private void showFinishedState() {
        scheduleReportRl.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        ivSelector.setImageResource(R.drawable.schedule_selector);
        ivSelector.setEnabled(false);
    }

    /**
     * 开启客户信息页面
     */
    private void openClientInfo() {
        // Follows the same pattern as openProjectInfo. It sends a getClientEdit request for
        // clientId, then on code 200 opens ClientInfoActivity, only when clientId is not empty.
        // Any other code shows the first error message.
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(activity) {

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> getClientEditInfoPackResponse) {
                super.onNext(getClientEditInfoPackResponse);
                switch (getClientEditInfoPackResponse.getCode()){
                    case "200":
                        if (!TextUtils.isEmpty(clientId)) {
                            Intent intent = new Intent(activity, ClientInfoActivity.class);
                            LogUtils.logError("", "客户Id : " + clientId);
                            intent.putExtra("clientId", clientId);
                            // The pagePosition extra is a fixed string, the same on every launch
                            // from this row.
                            intent.putExtra("pagePosition","待办事项");
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(getClientEditInfoPackResponse.getMsg().get(0).getError());
                }


            }
        });
    }

    /**
     * 开启日程留言页面
     */
    private void openLeaveMessage(View view){
            // Passes the current schedule id under the key "schedeleId".
            Intent intent = new Intent(activity, ScheduleLeaveMessageActivity.class);
            intent.putExtra("schedeleId",scheduleInfo.getId());
            BaseActivity.launchIntent(intent);
    }

    private void openScheduleInfo(View view){
        LogUtils.logError("","点击");
        Intent intent = new Intent(activity, ScheduleInfoActivity.class);
            intent.putExtra("schedeleId",scheduleInfo.getId());
            intent.putExtra("createdBy",scheduleInfo.getCreated_by());
            // can_finish is true only when schedule_status is not 1 and the user may report. For
            // status 1 it is false whatever can_report says.
            boolean state = (scheduleInfo.getSchedule_status() != 1 && scheduleInfo.getCan_report());
            intent.putExtra("can_finish",state);
            intent.putExtra("can_update",scheduleInfo.getCan_update());
            intent.putExtra("can_delete",scheduleInfo.getCan_delete());
            BaseActivity.launchIntent(intent);
    }


    /**
     * Builds the popup once per bound schedule, anchored to scheduleReport. Each call then sets
     * the button label (finish or report), the mode flag and the stored completion remark before
     * toggling the window.
     */
    private void showReportPopup(boolean isMarkFinished) {
        if (reportPopup == null) {
            reportPopup = new ScheduleReportPopUpwindow(scheduleReport,activity,scheduleId,scheduleTitle);
        }
        reportPopup.setFinishedLabel(activity.getString(isMarkFinished ? R.string.finish : R.string.operstion_report));
        reportPopup.setReportFinished(isMarkFinished);
        reportPopup.setRemarkText(scheduleInfo.getComplete_description());
        // A fresh listener replaces the old one on every call. It forwards the popup's isCompleted
        // value and text to submitReport for the schedule bound now.
        reportPopup.setListener(new ScheduleReportPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onScheduleReported(String id, boolean isMarkFinished, String isCompleted, String content) {
                submitReport(isCompleted,isMarkFinished,content);
            }

            @Override
            public void onDismiss() {

            }
        });
        reportPopup.toggleWindow();
    }

    /**
     * 置顶或者取消置顶
     * @param setTopAt 等于空的时候需要置顶, 否则需要取消置顶
     * @param view
     */
    private void toggleTop(String setTopAt, View view) {
        // An empty pin time means the schedule is not pinned, so the click pins it; any other
        // value unpins it.
        setScheduleTop(TextUtils.isEmpty(setTopAt));
    }

    /**
     * 日程置顶
     *
     * @param isSetTop true为设置置顶, false为取消置顶
     */
    private void setScheduleTop(boolean isSetTop) {
        // Sends the pin flag for the current scheduleId with the saving dialog shown. On code 200
        // it only posts ScheduleListRefreshEvent instead of changing this row's views directly;
        // other codes do nothing here beyond the base class handling.
        ObjectRequest.getInstance().submitFlag(scheduleId, isSetTop).subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                switch (stringPackResponse.getCode()) {
                    case "200":
                        // 需要刷新
                        EventBus.getDefault().post(new ScheduleListRefreshEvent());
                        break;
                }
            }
        });
    }
}
