/*
 * Shows one schedule's details above a leave-message area and lets the user open the schedule's
 * client or project. initData reads the schedule id from the launching intent, and loadSchedule
 * fetches the schedule. On a "200" response, bindSchedule fills the bound views, and loadData
 * repeats the fetch when the screen reloads. The scheduleId field ties together the intent, the
 * reload path and the comment paging on scroll to bottom. Taps on the client or project send
 * another request and start ClientInfoActivity or ProjectInfoActivity only when that request
 * answers "200"; any other code shows a toast with the first error message.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.GetScheduleEditInfo;
import com.welnolor.bms.model.ScheduleInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * Takes messageFragment, subscribeHttp, onRefreshComplete, showLoadingState and the lifecycle
 * hooks overridden below from its superclasses.
 */
public class ScheduleLeaveMessageActivity extends BaseLeaveMessageActivity {
    @BindView(R.id.iv_selector)
    ImageView ivSelector;
    @BindView(R.id.tv_top_label)
    TextView tvTopLabel;
    @BindView(R.id.schedule_description)
    TextView scheduleDescription;
    /**
     * myHead/scheduleCreatedBy, myHead1/scheduleCreatedBy1 and myHead2/scheduleCreatedBy2 are the
     * three head-user slots, which bindSchedule fills in list order.
     */
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.schedule_created_by)
    TextView scheduleCreatedBy;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.schedule_end_at)
    TitleTextView scheduleEndAt;
    @BindView(R.id.schedule_start_at)
    TitleTextView scheduleStartAt;
    @BindView(R.id.schedule_status)
    ImageView scheduleStatus;
    @BindView(R.id.ll_descriptions)
    LinearLayout llDescriptions;
    @BindView(R.id.schedule_report)
    TextView scheduleReport;

    /**
     * Hidden once in initView and not changed again anywhere in this class.
     */
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.client_item_rl)
    RelativeLayout clientItemRl;
    /**
     * The report row. The three report-section helpers show or hide it together with the line
     * divider.
     */
    @BindView(R.id.schedule_report_rl)
    LinearLayout scheduleReportRl;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_report_iv)
    ImageView scheduleReportIv;
    @BindView(R.id.schedule_alarm_before)
    TitleTextView scheduleAlarmBefore;
    @BindView(R.id.is_public)
    ImageView isPublic;
    @BindView(R.id.schedule_creator)
    TextView scheduleCreator;
    @BindView(R.id.my_head1)
    RoundImageView myHead1;
    @BindView(R.id.schedule_created_by1)
    TextView scheduleCreatedBy1;
    @BindView(R.id.my_head2)
    RoundImageView myHead2;
    @BindView(R.id.schedule_created_by2)
    TextView scheduleCreatedBy2;
    /**
     * Shown only when a schedule has more than three head users, which is more than the three
     * slots can hold.
     */
    @BindView(R.id.schedule_created_sm)
    TextView scheduleCreatedSm;
    @BindView(R.id.schedule_project)
    TitleTextBlueView scheduleProject;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.schedule_client)
    TitleTextBlueView scheduleClient;
    @BindView(R.id.creator_header)
    RoundImageView creatorHeader;
    @BindView(R.id.leave_message_frgment)
    FrameLayout leaveMessageFrgment;
    /**
     * Starts empty, so loadData sends no request until initData has read an id. It becomes null if
     * the intent lacks the extra, and TextUtils.isEmpty treats null as empty too.
     */
    private String scheduleId = "";

    /**
     * Called from the listener set in bindSchedule, with the schedule captured there. No request
     * is sent when the client's id is empty.
     */
    private void onClientClick(ScheduleInfo scheduleInfo, View v) {
        if (!TextUtils.isEmpty(scheduleInfo.getClient().getId())) {
            openClientInfo(scheduleInfo.getClient().getId());
        }
    }

    /**
     * The client-edit request acts only as a gate. Its data is never read, and only the response
     * code decides whether ClientInfoActivity opens.
     */
    private void openClientInfo(String id) {
        ObjectRequest.getInstance().getClientEdit(id).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> response) {
                super.onNext(response);
                // Codes are compared as strings. Any code other than "200" shows the error text of
                // the first entry in the message list.
                switch (response.getCode()) {
                    case "200":
                        // The launch is skipped for an empty id, even when the request succeeded.
                        if (!TextUtils.isEmpty(id)) {
                            Intent intent = new Intent(ScheduleLeaveMessageActivity.this, ClientInfoActivity.class);
                            LogUtils.logError("", "客户Id : " + id);
                            intent.putExtra("clientId", id);
                            intent.putExtra("pagePosition", "待办事项");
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
     * Passes the project id on with no check. On this path the id is tested only inside the
     * success branch of openProjectInfo.
     */
    private void onProjectClick(ScheduleInfo scheduleInfo, View v) {
        openProjectInfo(scheduleInfo.getProject().getId());
    }

    /**
     * Used for an unfinished schedule that cannot be reported on. The report row and divider
     * collapse, and the selector is disabled and shows the ic_other_report image.
     */
    private void hideReportSection() {
        scheduleReportRl.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        ivSelector.setEnabled(false);
        ivSelector.setImageResource(R.drawable.ic_other_report);
    }

    /**
     * Reverses hideReportSection. It shows the row and divider, restores the schedule_selector
     * image and enables the selector.
     */
    private void showReportSection() {
        scheduleReportRl.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        ivSelector.setImageResource(R.drawable.schedule_selector);
        ivSelector.setEnabled(true);
    }

    /**
     * Used for finished schedules. It collapses the row the same way hideReportSection does, but
     * the disabled selector keeps the schedule_selector image, so the two hidden states look
     * different.
     */
    private void hideReportSectionFinished() {
        scheduleReportRl.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        ivSelector.setImageResource(R.drawable.schedule_selector);
        ivSelector.setEnabled(false);
    }

    /**
     * Goes through subscribeHttp, with an HttpSubscriber built without this activity, unlike the
     * client and project requests, which subscribe directly. Codes other than "200" are ignored
     * with no toast, and the screen keeps what it showed before.
     */
    public void loadSchedule(String scheduleId) {
        subscribeHttp(ObjectRequest.getInstance().getScheduleEdit(scheduleId), new HttpSubscriber<PackResponse<GetScheduleEditInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getScheduleEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetScheduleEditInfo> response) {
                super.onNext(response);
                LogUtils.logError("", "请求成功 getScheduleEdit : " + response);
                switch (response.getCode()) {
                    case "200":
                        onRefreshComplete();
                        showLoadingState(0);
                        // A "200" response is expected to carry data with a model, since both are
                        // dereferenced without a check.
                        GetScheduleEditInfo data = response.getData();
                        ScheduleInfo scheduleInfo = data.getModel();
                        bindSchedule(scheduleInfo);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Follows the same gate pattern as openClientInfo, using getProjectEdit2. The response body is
     * unused, and ProjectInfoActivity opens with the projectId extra only on code "200".
     */
    public void openProjectInfo(String projectId) {
        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(this) {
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
                            Intent intent = new Intent(ScheduleLeaveMessageActivity.this, ProjectInfoActivity.class);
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

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_schedule;
    }

    /**
     * Lets the base class do its own loading first, then fetches the schedule again. Nothing is
     * fetched while no id is known.
     */
    @Override
    public void loadData(boolean show) {
        super.loadData(show);
        if (!TextUtils.isEmpty(scheduleId)) {
            loadSchedule(scheduleId);
        }
    }

    /**
     * Fills each section from one ScheduleInfo. It can run again on every reload, so most branches
     * set visibility both ways instead of relying on the layout's defaults.
     */
    public void bindSchedule(final ScheduleInfo scheduleInfo) {
        scheduleAlarmBefore.setText(scheduleInfo.getAlarm_before_display());
        // With no creator, the name shows not_set and creatorHeader keeps its current image. A
        // creator whose avatar is missing, or does not pass TextUtil.a, gets the my_head_man
        // image.
        if (scheduleInfo.getScheduleCreator() != null) {
            scheduleCreator.setText(scheduleInfo.getScheduleCreator().getName());
            if (scheduleInfo.getScheduleCreator().getAvatar() != null && !TextUtil.a(scheduleInfo.getScheduleCreator().getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(creatorHeader, scheduleInfo.getScheduleCreator().getAvatar().getName(), scheduleInfo.getScheduleCreator().getSex()));

            } else {
                creatorHeader.setImageResource(R.drawable.my_head_man);
            }
        } else {
            scheduleCreator.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // A null client hides the row. Otherwise the click listener is replaced on each bind with
        // a lambda that captures this scheduleInfo.
        if (scheduleInfo.getClient() == null) {
            scheduleClient.setVisibility(View.GONE);
        } else {
            scheduleClient.setVisibility(View.VISIBLE);
            scheduleClient.setTextAndArrow(scheduleInfo.getClient().getName(), ModuleUtil.hasMenuTitle("客户信息"));
            scheduleClient.setOnTitleTextBlueClickListener(v -> onClientClick(scheduleInfo, v));
        }

        // Only the exact string "0" selects the private icon. Any other value, including null,
        // shows the public icon.
        if ("0".equals(scheduleInfo.getIs_public())) {//是私有的
            isPublic.setImageResource(R.drawable.schedule_private);
        } else {
            isPublic.setImageResource(R.drawable.schedule_public);
        }

        // uploadedPhoto only signals that attachments exist. A null or empty list hides it.
        if (scheduleInfo.getAttachmentRelationships() != null && !scheduleInfo.getAttachmentRelationships().isEmpty()) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }

        scheduleStartAt.setText(StringUtils.truncateTo16(scheduleInfo.getStart_at_display()));
        scheduleEndAt.setText(StringUtils.truncateTo16(scheduleInfo.getEnd_at()));

        // The first status case always hides reporting through hideReportSectionFinished, whatever
        // getCan_report returns. The second case and the default both pick show or hide from
        // getCan_report and differ only in the status icon.
        switch (scheduleInfo.getSchedule_status_display()) {
            case "已完成":
                scheduleStatus.setImageResource(R.drawable.schedule_finish);
                hideReportSectionFinished();
                break;
            case "进行中":
                scheduleStatus.setImageResource(R.drawable.schedule_underway);
                if (scheduleInfo.getCan_report()) {
                    showReportSection();
                } else {
                    hideReportSection();
                }
                break;
            default:
                scheduleStatus.setImageResource(R.drawable.schedule_unfinish);
                if (scheduleInfo.getCan_report()) {

                    showReportSection();
                } else {
                    hideReportSection();
                }
                break;
        }

        // Without a project the row is hidden. The not_set text is also set, but it cannot be seen
        // while the row is GONE.
        if (scheduleInfo.getProject() != null) {
            scheduleProject.setTextAndArrow(scheduleInfo.getProject().getName(), ModuleUtil.hasMenuTitle("商机管理"));
            scheduleProject.setVisibility(View.VISIBLE);
            scheduleProject.setOnTitleTextBlueClickListener(v -> onProjectClick(scheduleInfo, v));
        } else {
            scheduleProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            scheduleProject.setVisibility(View.GONE);
        }
        //多条反馈
        llDescriptions.removeAllViews();
        List<ScheduleInfo.ScheduleDescription> scheduleDescriptions = scheduleInfo.getScheduleDescriptions();
        // removeAllViews runs first, so a rebind rebuilds this list instead of appending to it. A
        // null or empty list hides the container.
        if (scheduleDescriptions == null || scheduleDescriptions.isEmpty()) {
            llDescriptions.setVisibility(View.GONE);
        } else {

            llDescriptions.setVisibility(View.VISIBLE);
            for (int i = 0; i < scheduleDescriptions.size(); i++) {
                ScheduleInfo.ScheduleDescription scheduleDescription = scheduleDescriptions.get(i);
                // Inflated with attachToRoot false so the parent's layout params apply. The row is
                // then added explicitly at the end of the loop.
                LinearLayout llDescription = (LinearLayout) getLayoutInflater().inflate(R.layout.item_schedule_description, llDescriptions, false);
                TitleBackgroundText desc = llDescription.findViewById(R.id.tbt_desc);
                TitleBackgroundText time = llDescription.findViewById(R.id.tbt_time);
                // Reports are numbered downward. With 3 descriptions, i = 0, 1, 2 gives suffixes
                // 3, 2, 1, so the first entry in the list carries the highest number.
                String title = ResourcesUtils.getStringSafely(R.string.operstion_report) + (scheduleDescriptions.size() - i);
                desc.setTitle(title);
                desc.setText(scheduleDescription.getDescription());
                // The time row repeats the same title but sets its title visibility to INVISIBLE
                // rather than GONE, so only the description row shows the numbered label.
                time.setTitle(title);
                time.setTitleVisibility(View.INVISIBLE);
                time.setText(scheduleDescription.getCreated_at_display());
                time.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                desc.setTextAround(false);
                time.setTextAround(false);
                llDescriptions.addView(llDescription);
            }
        }


        // Head users fill up to three slots in list order. The size checks are separate ifs, but
        // only one of ==1, ==2 and >=3 can match. For example, 5 users fill all three slots and
        // also show scheduleCreatedSm.
        if (scheduleInfo.getHeadUsers() != null && scheduleInfo.getHeadUsers().size() > 0) {
            if (scheduleInfo.getHeadUsers().size() == 1) {
                scheduleCreatedBy.setText(scheduleInfo.getHeadUsers().get(0).getName());
                // Each slot loads its avatar through ImageLoaderManager, using the user's sex,
                // when an avatar object is present and passes TextUtil.a. Otherwise the slot shows
                // my_head_man.
                if (scheduleInfo.getHeadUsers().get(0).getAvatar() != null && !TextUtil.a(scheduleInfo.getHeadUsers().get(0).getAvatar().getName())) {
                    LogUtils.logError("", "获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, scheduleInfo.getHeadUsers().get(0).getAvatar().getName(), scheduleInfo.getHeadUsers().get(0).getSex()));

                } else {
                    myHead.setImageResource(R.drawable.my_head_man);
                }
                myHead.setVisibility(View.VISIBLE);
                scheduleCreatedBy.setVisibility(View.VISIBLE);
                myHead1.setVisibility(View.GONE);
                scheduleCreatedBy1.setVisibility(View.GONE);
                myHead2.setVisibility(View.GONE);
                scheduleCreatedBy2.setVisibility(View.GONE);
            }
            if (scheduleInfo.getHeadUsers().size() == 2) {
                scheduleCreatedBy.setText(scheduleInfo.getHeadUsers().get(0).getName());
                if (scheduleInfo.getHeadUsers().get(0).getAvatar() != null && !TextUtil.a(scheduleInfo.getHeadUsers().get(0).getAvatar().getName())) {
                    LogUtils.logError("", "获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, scheduleInfo.getHeadUsers().get(0).getAvatar().getName(), scheduleInfo.getHeadUsers().get(0).getSex()));
                } else {
                    myHead.setImageResource(R.drawable.my_head_man);
                }


                scheduleCreatedBy1.setText(scheduleInfo.getHeadUsers().get(1).getName());
                if (scheduleInfo.getHeadUsers().get(1).getAvatar() != null && !TextUtil.a(scheduleInfo.getHeadUsers().get(1).getAvatar().getName())) {
                    LogUtils.logError("", "获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead1, scheduleInfo.getHeadUsers().get(1).getAvatar().getName(), scheduleInfo.getHeadUsers().get(1).getSex()));
                } else {
                    myHead1.setImageResource(R.drawable.my_head_man);
                }
                myHead.setVisibility(View.VISIBLE);
                scheduleCreatedBy.setVisibility(View.VISIBLE);
                myHead1.setVisibility(View.VISIBLE);
                scheduleCreatedBy1.setVisibility(View.VISIBLE);
                myHead2.setVisibility(View.GONE);
                scheduleCreatedBy2.setVisibility(View.GONE);
            }

            if (scheduleInfo.getHeadUsers().size() >= 3) {
                scheduleCreatedBy.setText(scheduleInfo.getHeadUsers().get(0).getName());
                if (scheduleInfo.getHeadUsers().get(0).getAvatar() != null && !TextUtil.a(scheduleInfo.getHeadUsers().get(0).getAvatar().getName())) {
                    LogUtils.logError("", "获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, scheduleInfo.getHeadUsers().get(0).getAvatar().getName(), scheduleInfo.getHeadUsers().get(0).getSex()));

                } else {
                    myHead.setImageResource(R.drawable.my_head_man);
                }


                scheduleCreatedBy1.setText(scheduleInfo.getHeadUsers().get(1).getName());
                if (scheduleInfo.getHeadUsers().get(1).getAvatar() != null && !TextUtil.a(scheduleInfo.getHeadUsers().get(1).getAvatar().getName())) {
                    LogUtils.logError("", "获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead1, scheduleInfo.getHeadUsers().get(1).getAvatar().getName(), scheduleInfo.getHeadUsers().get(1).getSex()));
                } else {
                    myHead1.setImageResource(R.drawable.my_head_man);
                }

                scheduleCreatedBy2.setText(scheduleInfo.getHeadUsers().get(2).getName());
                if (scheduleInfo.getHeadUsers().get(2).getAvatar() != null && !TextUtil.a(scheduleInfo.getHeadUsers().get(2).getAvatar().getName())) {
                    LogUtils.logError("", "获取缓存图片");
                    ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead2, scheduleInfo.getHeadUsers().get(2).getAvatar().getName(), scheduleInfo.getHeadUsers().get(2).getSex()));
                } else {
                    myHead2.setImageResource(R.drawable.my_head_man);
                }
                myHead.setVisibility(View.VISIBLE);
                scheduleCreatedBy.setVisibility(View.VISIBLE);
                myHead1.setVisibility(View.VISIBLE);
                scheduleCreatedBy1.setVisibility(View.VISIBLE);
                myHead2.setVisibility(View.VISIBLE);
                scheduleCreatedBy2.setVisibility(View.VISIBLE);
            }
            // Only lists longer than three turn on the overflow label. A list of exactly three
            // shows all three slots and hides the label.
            if (scheduleInfo.getHeadUsers().size() > 3) {
                scheduleCreatedSm.setVisibility(View.VISIBLE);
            } else {
                scheduleCreatedSm.setVisibility(View.GONE);
            }
        } else {
            // With a null or empty list, all three avatar-and-name pairs are hidden.
            myHead.setVisibility(View.GONE);
            scheduleCreatedBy.setVisibility(View.GONE);
            myHead1.setVisibility(View.GONE);
            scheduleCreatedBy1.setVisibility(View.GONE);
            myHead2.setVisibility(View.GONE);
            scheduleCreatedBy2.setVisibility(View.GONE);
        }


        scheduleDescription.setText(scheduleInfo.getSchedule_title());
        // messageFragment may be null at this point. When it is present, it gets the comment count
        // (0 when the count object is missing) and the target pair of schedule id and "9".
        if (messageFragment != null) {
            if (scheduleInfo.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(scheduleInfo.getCommentCount().getComment());
            }
            messageFragment.setTarget(scheduleInfo.getId(), "9");
        }

        // The top label is hidden on every bind, whatever the data.
        tvTopLabel.setVisibility(View.GONE);
    }


    /**
     * ButterKnife.bind runs the generated binder after the base onCreate returns. Every lookup
     * there is required, so the content in place at that moment must contain all bound ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reads the id under the key "schedeleId", spelled exactly that way. Without extras the field
     * stays empty and no request is sent.
     */
    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            scheduleId = extras.getString("schedeleId");
        }
        if (!TextUtils.isEmpty(scheduleId)) {
            loadSchedule(scheduleId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        scheduleLl.setVisibility(View.GONE);
    }


    /**
     * When the list reaches the bottom, the message fragment is pointed at this schedule, with the
     * same "9" used in bindSchedule, and asked to load, with true as the third argument.
     */
    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        messageFragment.setTargetAndLoad(scheduleId, "9", true);
    }
}
