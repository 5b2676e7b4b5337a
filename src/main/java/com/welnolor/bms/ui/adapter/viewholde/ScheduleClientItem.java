/*
 * Renders one ScheduleInfo as a list row and lets the user file an operation report for it.
 * bindData fills the title, times, creator, project, visibility flag, attachment marker, status
 * icon, report history, up to three head-user avatars and comment counts, and attaches per-item
 * click handlers. onCreated wires the report row, selector and summary clicks once; these open a
 * popup that is shared while the same schedule id stays bound. The popup's submit callback sends a
 * request chosen by operation code, updates the ScheduleInfo in place and posts
 * UpdateScheduleEvent on EventBus. The popup reads the schedule, scheduleId and scheduleTitle
 * fields set by bindData, so bindData must run before any of these clicks.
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
import com.welnolor.bms.event.UpdateScheduleEvent;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.ScheduleInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.ScheduleInfoActivity;
import com.welnolor.bms.ui.activity.ScheduleLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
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

public class ScheduleClientItem extends SimpleItem<ScheduleInfo>{
    @BindView(R.id.iv_selector)
    ImageView ivSelector;
    @BindView(R.id.schedule_description)
    TextView scheduleDescription;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.creator_header)
    RoundImageView creatorHeader;
    @BindView(R.id.schedule_created_by)
    TextView scheduleCreatedBy;
    @BindView(R.id.my_head1)
    RoundImageView myHead1;
    @BindView(R.id.schedule_created_by1)
    TextView scheduleCreatedBy1;
    @BindView(R.id.my_head2)
    RoundImageView myHead2;
    @BindView(R.id.schedule_created_by2)
    TextView scheduleCreatedBy2;
    @BindView(R.id.schedule_created_sm)
    TextView scheduleCreatedSm;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.schedule_end_at)
    TitleTextView scheduleEndAt;
    @BindView(R.id.schedule_status)
    ImageView scheduleStatus;
    @BindView(R.id.ll_descriptions)
    LinearLayout llDescriptions;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_alarm_before)
    TitleTextView scheduleAlarmBefore;
    @BindView(R.id.is_public)
    ImageView isPublic;
    @BindView(R.id.schedule_creator)
    TextView scheduleCreator;
    @BindView(R.id.schedule_start_at)
    TitleTextView scheduleStartAt;
    @BindView(R.id.schedule_project)
    TitleTextBlueView scheduleProject;
    @BindView(R.id.schedule_item)
    RelativeLayout scheduleItem;
    @BindView(R.id.schedule_report_rl)
    LinearLayout scheduleReportRl;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.schedule_report)
    TextView scheduleReport;
    @BindView(R.id.ll_summary)
    LinearLayout llSummary;
    @BindView(R.id.line0)
    View line0;

    /**
     * Used to build intents, inflate description rows, create the popup and own the HTTP
     * subscribers.
     */
    private Activity activity;
    /**
     * Starts as "" and is compared with the incoming id in bindData to decide whether the cached
     * popup can be reused.
     */
    private String scheduleId = "";
    private String scheduleTitle = "";
    private int position;
    /**
     * The item last passed to bindData; the popup and submitReport read it at click time.
     */
    private ScheduleInfo schedule;

    public ScheduleClientItem(Activity activity) {
        // Passes the row layout to SimpleItem, which inflates it; the views are bound before
        // onCreated and bindData use them.
        super(activity, R.layout.item_client_schedule);
        this.activity = activity;
    }

    /**
     * Same hiding as showReportUnavailable but with the normal selector drawable. Because bindData
     * later copies these visibilities to llSummary and line0, a finished schedule also hides the
     * summary row.
     */
    private void showFinishedState() {
        scheduleReportRl.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        ivSelector.setImageResource(R.drawable.schedule_selector);
        ivSelector.setEnabled(false);
    }

    /**
     * A schedule without a project does nothing here, even though the click listener is always
     * attached.
     */
    private void onProjectClick(ScheduleInfo schedule, View v) {
        if (schedule.getProject() != null) {
            openProject(schedule.getProject().getId());
        }
    }

    private void onLeaveMessageClick(ScheduleInfo schedule, View v) {
        Intent intent = new Intent(activity, ScheduleLeaveMessageActivity.class);
        // Uses the same "schedeleId" extra key as onItemClick, spelled as it stands.
        intent.putExtra("schedeleId", schedule.getId());
        BaseActivity.launchIntent(intent);
    }

    private void onItemClick(ScheduleInfo schedule, View v) {
        LogUtils.logError("", "点击");
        Intent intent = new Intent(activity, ScheduleInfoActivity.class);
        intent.putExtra("schedeleId", schedule.getId());
        intent.putExtra("createdBy", schedule.getCreated_by());
        // can_finish is true only when the status code is not 1 and reporting is allowed. For
        // example, status 1 with can_report true still gives false.
        intent.putExtra("can_finish", schedule.getSchedule_status() != 1 && schedule.getCan_report());
        intent.putExtra("can_update",schedule.getCan_update());
        intent.putExtra("can_delete",schedule.getCan_delete());
        BaseActivity.launchIntent(intent);
    }

    private void onReportRowClick(View v) {
        // The report row and the selector open the popup in finish mode, with the finish label.
        showReportPopup(true);
    }

    private void onSelectorClick(View view) {
        showReportPopup(true);
    }

    private void onSummaryClick(View view) {
        // The summary row opens the same popup in report mode, with the operstion_report label.
        showReportPopup(false);

    }

    /**
     * Sends the report and, on success, updates the in-memory schedule and notifies listeners; the
     * list row is not redrawn here.
     */
    private void submitReport(String operstion, boolean finished, String text) {
        ObjectRequest request = ObjectRequest.getInstance();
        // The schedule and id are copied into locals before the async call. A response that
        // arrives after the holder is rebound to another item then still updates the schedule that
        // was reported.
        ScheduleInfo reportedSchedule = schedule;
        String reportedId = scheduleId;
        ("1".equals(operstion)
                ? request.submitWithRemark(scheduleId + "", operstion, text)
                : request.submitWithRemark2(scheduleId + "", operstion, text))
                .subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                String code = packResponse.getCode();
                switch (code) {
                    case "200":
                        // Only the first message entry is read for the success toast.
                        PackResponse.MsgBean msgBean = packResponse.getMsg().get(0);
                        ToastUtils.showShortToast(msgBean.getSuccess());
                        String scheduleLabel = reportedSchedule.getSchedule_status_display();
                        // Only operation "1" rewrites the status label, to the finished string, so
                        // the next bind takes the finished branch. Any other operation keeps the
                        // current label; for example, a progress report on an underway schedule
                        // stays underway.
                        if ("1".equals(operstion)) {
                            //完成
                            scheduleLabel = ResourcesUtils.getStringSafely(R.string.finished);
                        }
                        reportedSchedule.setSchedule_status_display(scheduleLabel);
                        // The submitted text becomes complete_description, which showReportPopup
                        // uses as the prefilled remark next time.
                        reportedSchedule.setComplete_description(text);
                        // Carries the reported id so subscribers can refresh that schedule.
                        EventBus.getDefault().post(new UpdateScheduleEvent(reportedId));
                        break;
                }
            }
        });
    }

    /**
     * Hides the report row and divider and shows a disabled selector with ic_other_report, so the
     * selector no longer opens the popup.
     */
    private void showReportUnavailable() {
        scheduleReportRl.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        ivSelector.setEnabled(false);
        ivSelector.setImageResource(R.drawable.ic_other_report);
    }

    /**
     * The inverse of showReportUnavailable: the row, divider and an enabled selector are shown, so
     * all three click paths can open the popup.
     */
    private void showReportAvailable() {
        Log.d("Schedule", "Setup report");
        scheduleReportRl.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);
        ivSelector.setImageResource(R.drawable.schedule_selector);
        ivSelector.setEnabled(true);
    }

    private ScheduleReportPopUpwindow reportPopup;

    /**
     * The popup is built on first use and reused while the holder stays on the same schedule id, keeping the scheduleId and
     * scheduleTitle held at that moment. Each call only refreshes its label, mode, remark text and
     * listener.
     */
    private void showReportPopup(boolean finished) {
        if (null == reportPopup) {
            reportPopup = new ScheduleReportPopUpwindow(scheduleReport, activity, scheduleId, scheduleTitle);
        }
        // The label and mode are set on every call because the same popup instance serves both
        // finish and report mode.
        reportPopup.setFinishedLabel(activity.getString(finished ? R.string.finish : R.string.operstion_report));
        reportPopup.setReportFinished(finished);
        // Prefills the remark with the current schedule's complete_description, including text
        // saved by an earlier successful submit.
        reportPopup.setRemarkText(schedule.getComplete_description());
        // The listener is replaced on every call, so submits always go through this holder's
        // current submitReport.
        reportPopup.setListener(new ScheduleReportPopUpwindow.OnPopupWindowListener() {

            @Override
            public void onScheduleReported(String scheduleId, boolean finished, String operstion, String text) {
                // The callback's scheduleId argument is not forwarded; submitReport takes the id
                // from this holder's scheduleId field.
                submitReport(operstion, finished, text);
            }

            @Override
            public void onDismiss() {

            }
        });
        // Called last so the window appears with its label, mode, text and listener already set.
        reportPopup.toggleWindow();
    }

    @Override
    public void onCreated() {
        // These three listeners are set once per holder and read fields only at click time, so
        // they follow whatever bindData stored last. The per-item lambdas in bindData are
        // reattached on every bind instead.
        super.onCreated();
        scheduleReportRl.setOnClickListener(this::onReportRowClick);
        ivSelector.setOnClickListener(this::onSelectorClick);
        llSummary.setOnClickListener(this::onSummaryClick);
    }

    public void openProject(String id) {
        // Fetches the project's edit info first and opens ProjectInfoActivity only when the
        // response code is "200"; the response payload itself is not used.
        ObjectRequest.getInstance().getProjectEdit2(id).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> getProjectEditInfoPackResponse) {
                super.onNext(getProjectEditInfoPackResponse);
                String code = getProjectEditInfoPackResponse.getCode();
                switch (code) {
                    case "200":
                        if (!TextUtil.a(id)) {
                            Intent intent = new Intent(activity, ProjectInfoActivity.class);
                            intent.putExtra("projectId", id);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        // Any code other than "200" shows the error text of the first message
                        // entry instead of navigating.
                        PackResponse.MsgBean msgBean = getProjectEditInfoPackResponse.getMsg().get(0);
                        ToastUtils.showShortToast(msgBean.getError());
                        break;
                }
            }
        });
    }

    @Override
    public void bindData(ScheduleInfo schedule, int position) {
        // Fills every view on each call, because a recycled holder still shows the previous item's
        // state.
        Log.d("Schedule", "handleData " + position);
        this.position = position;
        this.schedule = schedule;
        // The old id is compared before it is overwritten. For example, a holder rebound from
        // schedule A to B drops its popup, so the next click builds one with B's id and title; a
        // rebind from A to A keeps the popup.
        if (!TextUtils.equals(this.scheduleId, schedule.getId())) {
            reportPopup = null;
        }
        this.scheduleId = schedule.getId();
        scheduleAlarmBefore.setText(schedule.getAlarm_before_display());
        // The alert icon is removed (-1) when the alarm text is empty or equals the not_have
        // string; any other text shows icon_alert.
        if (TextUtils.isEmpty(schedule.getAlarm_before_display()) || ResourcesUtils.getStringSafely(R.string.not_have).equals(schedule.getAlarm_before_display())) {
            scheduleAlarmBefore.setImage(-1);
        } else {
            scheduleAlarmBefore.setImage(R.drawable.icon_alert);
        }

        // An empty title resets scheduleTitle to "", so no value from an earlier bind stays
        // in place.
        if (!TextUtils.isEmpty(this.schedule.getSchedule_title())) {
            this.scheduleTitle = this.schedule.getSchedule_title();
        } else {
            this.scheduleTitle = "";
        }

        // A null creator shows the not_set text and the default head image.
        if (schedule.getScheduleCreator() != null) {
            scheduleCreator.setText(schedule.getScheduleCreator().getName());
            if (schedule.getScheduleCreator().getAvatar() != null && !TextUtil.a(schedule.getScheduleCreator().getAvatar().getName())) {
                // The avatar is loaded with the creator's sex passed along to the image options;
                // otherwise the default head drawable is set.
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(creatorHeader, schedule.getScheduleCreator().getAvatar().getName(), schedule.getScheduleCreator().getSex()));
            } else {
                creatorHeader.setImageResource(R.drawable.my_head_man);
            }
        } else {
            scheduleCreator.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            creatorHeader.setImageResource(R.drawable.my_head_man);
        }

        if (schedule.getProject() != null) {
            // The arrow flag comes from ModuleUtil.hasMenuIdText("1").
            scheduleProject.setTextAndArrow(schedule.getProject().getName(),ModuleUtil.hasMenuIdText("1"));
            scheduleProject.setVisibility(View.VISIBLE);
        } else {
            // With no project the text is still reset before the view is hidden, so a later rebind
            // does not briefly show stale text.
            scheduleProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            scheduleProject.setVisibility(View.GONE);
        }
        // Attached regardless of project; onProjectClick does nothing when the project is null.
        scheduleProject.setOnTitleTextBlueClickListener(view -> onProjectClick(schedule, view));

        // Only the exact value "0" counts as private; any other value, including null, shows the
        // public icon.
        if ("0".equals(schedule.getIs_public())) {
            isPublic.setImageResource(R.drawable.schedule_private);
        } else {
            isPublic.setImageResource(R.drawable.schedule_public);
        }

        // The attachment marker shows only for a non-null, non-empty attachment list.
        if (schedule.getAttachmentRelationships() != null && schedule.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }

        // Both times go through StringUtils.truncateTo16. The start uses the display field, while
        // the end uses the raw end_at value.
        scheduleStartAt.setText(StringUtils.truncateTo16(schedule.getStart_at_display()));
        scheduleEndAt.setText(StringUtils.truncateTo16(schedule.getEnd_at()));
        scheduleDescription.setText(schedule.getSchedule_title());

        // The status is chosen by comparing the display label with localized strings: have_in_hand
        // means underway and finished means done, and anything else is unfinished. In both
        // unfinished cases can_report decides between showReportAvailable and
        // showReportUnavailable.
        if (this.schedule.getSchedule_status_display().equals(ResourcesUtils.getStringSafely(R.string.have_in_hand))) {
            scheduleStatus.setImageResource(R.drawable.schedule_underway);
            boolean availableReport = this.schedule.getCan_report();
            Log.d("Schedule", this.schedule.getSchedule_title() + " can report: " + availableReport);
            if (availableReport) {
                showReportAvailable();
            } else {
                showReportUnavailable();
            }
        } else if (this.schedule.getSchedule_status_display().equals(ResourcesUtils.getStringSafely(R.string.finished))) {
            scheduleStatus.setImageResource(R.drawable.schedule_finish);
            showFinishedState();
        } else {
            scheduleStatus.setImageResource(R.drawable.schedule_unfinish);
            if (this.schedule.getCan_report()) {
                showReportAvailable();
            } else {
                showReportUnavailable();
            }
        }

        // Rows from the previous bind are removed first; without this, a recycled holder would
        // append a second set of history rows.
        llDescriptions.removeAllViews();
        List<ScheduleInfo.ScheduleDescription> vDescriptions = schedule.getScheduleDescriptions();
        if (null != vDescriptions && !vDescriptions.isEmpty()) {
            llDescriptions.setVisibility(View.VISIBLE);
            for (int ic = 0; ic < vDescriptions.size(); ic++) {
                ScheduleInfo.ScheduleDescription description = vDescriptions.get(ic);
                // Each row is inflated with llDescriptions as the parent but not attached, so its
                // layout params apply and addView attaches it below.
                LinearLayout rowView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.item_schedule_description, llDescriptions, false);
                TitleBackgroundText scheduleDescriptionTbt = rowView.findViewById(R.id.tbt_desc);
                TitleBackgroundText scheduleTimeTbt = rowView.findViewById(R.id.tbt_time);

                // Rows are numbered downward. With 3 descriptions, ic 0, 1 and 2 give the
                // operstion_report label followed by 3, 2 and 1.
                String operationReportTitle = ResourcesUtils.getStringSafely(R.string.operstion_report) + (vDescriptions.size() - ic);
                scheduleDescriptionTbt.setTitle(operationReportTitle);
                scheduleDescriptionTbt.setText(description.getDescription());

                scheduleTimeTbt.setTitle(operationReportTitle);
                // The time row gets the same title but made INVISIBLE, which unlike GONE keeps its
                // space, so the time sits in line with the description text above it.
                scheduleTimeTbt.setTitleVisibility(View.INVISIBLE);
                scheduleTimeTbt.setText(description.getCreated_at_display());

                scheduleTimeTbt.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                scheduleDescriptionTbt.setTextAround(false);
                scheduleTimeTbt.setTextAround(false);

                llDescriptions.addView(rowView);
            }
        } else {
            llDescriptions.setVisibility(View.GONE);
        }
        // Mirrors the report row and divider, so it must run after the status branch has set them.
        llSummary.setVisibility(scheduleReportRl.getVisibility());
        line0.setVisibility(line.getVisibility());

        // Null or empty head users hide all three avatar and name pairs.
        if (this.schedule.getHeadUsers() == null || this.schedule.getHeadUsers().size() <= 0) {
            myHead.setVisibility(View.GONE);
            scheduleCreatedBy.setVisibility(View.GONE);
            myHead1.setVisibility(View.GONE);
            scheduleCreatedBy1.setVisibility(View.GONE);
            myHead2.setVisibility(View.GONE);
            scheduleCreatedBy2.setVisibility(View.GONE);
        }
        // Each head-user branch fills that many slots and hides the rest. Avatars load only when
        // the avatar object and its name pass the check; otherwise the default head drawable is
        // used.
        if (this.schedule.getHeadUsers() != null && this.schedule.getHeadUsers().size() == 1) {
            scheduleCreatedBy.setText(this.schedule.getHeadUsers().get(0).getName());
            if (this.schedule.getHeadUsers().get(0).getAvatar() != null && !TextUtil.a(this.schedule.getHeadUsers().get(0).getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, this.schedule.getHeadUsers().get(0).getAvatar().getName(), this.schedule.getHeadUsers().get(0).getSex()));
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

        if (this.schedule.getHeadUsers() != null && this.schedule.getHeadUsers().size() == 2) {
            scheduleCreatedBy.setText(this.schedule.getHeadUsers().get(0).getName());
            if (this.schedule.getHeadUsers().get(0).getAvatar() != null && !TextUtil.a(this.schedule.getHeadUsers().get(0).getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, this.schedule.getHeadUsers().get(0).getAvatar().getName(), this.schedule.getHeadUsers().get(0).getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
            scheduleCreatedBy1.setText(this.schedule.getHeadUsers().get(1).getName());
            if (this.schedule.getHeadUsers().get(1).getAvatar() != null && !TextUtil.a(this.schedule.getHeadUsers().get(1).getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead1, this.schedule.getHeadUsers().get(1).getAvatar().getName(), this.schedule.getHeadUsers().get(1).getSex()));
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
        // With three or more head users only the first three are shown; for example, 5 users fill
        // all three slots.
        if (this.schedule.getHeadUsers() != null && this.schedule.getHeadUsers().size() >= 3) {
            scheduleCreatedBy.setText(this.schedule.getHeadUsers().get(0).getName());
            if (this.schedule.getHeadUsers().get(0).getAvatar() != null && !TextUtil.a(this.schedule.getHeadUsers().get(0).getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, this.schedule.getHeadUsers().get(0).getAvatar().getName(), this.schedule.getHeadUsers().get(0).getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
            scheduleCreatedBy1.setText(this.schedule.getHeadUsers().get(1).getName());
            if (this.schedule.getHeadUsers().get(1).getAvatar() != null && !TextUtil.a(this.schedule.getHeadUsers().get(1).getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead1, this.schedule.getHeadUsers().get(1).getAvatar().getName(), this.schedule.getHeadUsers().get(1).getSex()));
            } else {
                myHead1.setImageResource(R.drawable.my_head_man);
            }
            scheduleCreatedBy2.setText(this.schedule.getHeadUsers().get(2).getName());
            if (this.schedule.getHeadUsers().get(2).getAvatar() != null && !TextUtil.a(this.schedule.getHeadUsers().get(2).getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead2, this.schedule.getHeadUsers().get(2).getAvatar().getName(), this.schedule.getHeadUsers().get(2).getSex()));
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
        // The extra marker appears only beyond three users, so exactly 3 users show three avatars
        // without it.
        if (this.schedule.getHeadUsers() != null && this.schedule.getHeadUsers().size() > 3) {
            scheduleCreatedSm.setVisibility(View.VISIBLE);
        } else {
            scheduleCreatedSm.setVisibility(View.GONE);
        }

        // A null comment-count object counts as 0.
        int commentCount = 0;
        if (schedule.getCommentCount() != null) {
            commentCount = schedule.getCommentCount().getComment();
        }

        itemLeaveMessage.setMessageCounts(commentCount, schedule.getUnread());//显示数据
        // These lambdas capture the schedule passed to this call, so a rebind replaces them with
        // ones for the new item.
        itemLeaveMessage.setOnLeaveMessageClickListener(v -> onLeaveMessageClick(schedule, v));
        scheduleItem.setOnClickListener(v -> onItemClick(schedule, v));

    }
}
