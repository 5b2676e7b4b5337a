/*
 * Shows one task group in an item built from the item_task_group layout: its title, progress and
 * remaining count, linked project, head person with avatar, deadline, member grid, comment counts,
 * and finish, stop or recover buttons chosen by status. onCreated sets up the member grid and its
 * adapter; bindData records the task id, wires the comment badge and the row click, and then calls
 * bindTaskGroup. bindTaskGroup fills the views and recomputes groupName, status and inGroup, which
 * later travel as extras when the task group screen opens. Complete, stop and recover go through a
 * popup or a confirm dialog and send a request carrying taskId. On code "200" each one posts a
 * "RefreshTaskGroup" event and rebinds this item from the model in the response.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.GetTaskGroupEditInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.TaskGroupActivity;
import com.welnolor.bms.ui.activity.TaskGroupLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.TaskGroupItemAdapter;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.TaskCompletePopupWindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaskGroupOfClientItem extends SimpleItem<TaskGroupInfo> {

    @BindView(R.id.task_group_status)
    ImageView taskGroupStatus;
    @BindView(R.id.task_group_name)
    ClientNameView taskGroupName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.task_group_date)
    TextView taskGroupDate;
    @BindView(R.id.task_group_cremaining_time)
    TitleTextView taskGroupCremainingTime;
    @BindView(R.id.task_group_remaining_task)
    TitleTextView taskGroupRemainingTask;
    @BindView(R.id.task_group_member)
    TitleTextView taskGroupMember;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.task_group_background)
    RelativeLayout taskGroupBackground;
    @BindView(R.id.task_group_member_view)
    RecyclerView taskGroupMemberView;
    /**
     * Created in onCreated and handed the member list in bindTaskGroup, so onCreated has to run
     * before the first bind.
     */
    private TaskGroupItemAdapter adapter;

    @BindView(R.id.finish_iv)
    ImageView finishIv;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    @BindView(R.id.finish)
    LinearLayout finish;
    @BindView(R.id.stop)
    LinearLayout stop;
    @BindView(R.id.stop_line)
    View stopLine;
    @BindView(R.id.complete_description)
    TitleTextView completeDescription;
    @BindView(R.id.task_group_project_name)
    TitleTextView taskGroupProjectName;
    @BindView(R.id.task_group_project_name_iv)
    ImageView taskGroupProjectNameIv;
    @BindView(R.id.complete_at)
    TitleTextView completeAt;
    /**
     * True when the current user appears among the members or matches head_of; recomputed on every
     * bindTaskGroup and sent as the "isInGroup" extra.
     */
    private boolean inGroup;
    /**
     * Set in bindData; used by the action requests, by the extras of the task group screen and as
     * the filter in messageCount.
     */
    private String taskId;
    /**
     * Built lazily on the first complete click with that click's view as anchor, then reused for
     * later clicks.
     */
    private TaskCompletePopupWindow popupWindow;

    /**
     * Copied from the title in bindTaskGroup and sent as the "groupName" extra.
     */
    private String groupName;
    /**
     * Raw status code of the last bound data; drives which of the remaining-time or complete-time
     * views is shown and is sent as the "status" extra.
     */
    private int status;
    /**
     * Needed for intents, popups, resources and as the context of the request subscribers.
     */
    private Activity activity;

    /**
     * Title and listener are reset on every call, so a reused popup always reports for the data of
     * the latest click. Nothing is sent when the result is false.
     */
    private void showCompletePopup(View view, TaskGroupInfo data) {
        if (popupWindow == null) {
            popupWindow = new TaskCompletePopupWindow(view, activity);
        }
        popupWindow.setTitle(data.getTitle());
        popupWindow.setListener(new TaskCompletePopupWindow.OnPopupWindowListener() {

            @Override
            public void onResult(boolean result) {
                if (result) {
                    String replay = popupWindow.getAdvice();
                    // Sends taskId with the advice text typed in the popup; the response is
                    // handled the same way as in performTaskAction.
                    ObjectRequest.getInstance().getTaskGroupEditPair2(taskId, replay).subscribe(new HttpSubscriber<PackResponse<GetTaskGroupEditInfo>>(activity) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.logError("", "请求失败 taskAction : " + e.getMessage());
                        }

                        @Override
                        public void onNext(PackResponse<GetTaskGroupEditInfo> value) {
                            super.onNext(value);
                            // The code is compared as a string; every code other than "200" shows
                            // the error text of the first message, so the message list is expected
                            // to hold at least one entry.
                            switch (value.getCode()) {
                                case "200":
                                    ToastUtils.showShortToast(value.getMsg().get(0).getSuccess());
                                    // Other screens are told to refresh first, and this item is
                                    // then rebound from the returned model so its own views show
                                    // the new state right away.
                                    EventBus.getDefault().post(true, "RefreshTaskGroup");
                                    TaskGroupInfo taskGroupInfo = value.getData().getModel();
                                    bindTaskGroup(taskGroupInfo);
                                    break;
                                default:
                                    ToastUtils.showShortToast(value.getMsg().get(0).getError());
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        popupWindow.show();
    }

    /**
     * The clicked view is ignored; with no project nothing happens.
     */
    private void onProjectNameClick(TaskGroupInfo data, View x) {
        if (data.getProject() != null){
            openProjectInfo(data.getProject().getId());
        }
    }

    /**
     * Takes a View so it can serve as the title image click listener through a method reference;
     * it sends the same extras as openTaskGroup.
     */
    private void openTaskGroupFromView(View view) {
        Intent intent = new Intent(activity, TaskGroupActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("isInGroup", inGroup);
        intent.putExtra("status", status);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Can run more than once on the same views (bindData and every successful action), so each
     * branch sets text, color and visibility explicitly instead of relying on layout defaults.
     */
    private void bindTaskGroup(TaskGroupInfo data) {
        taskGroupName.setText(data.getTitle());
        groupName = data.getTitle();
        // Adds a percent sign only when it is missing: weight "45" shows as "45%", "45%" stays as
        // is, and null or empty gives an empty suffix.
        String progress = "";
        progress = data.getWeight();
        if (TextUtils.isEmpty(progress)) progress = "";
        else {
            if (!progress.endsWith("%")) progress = progress + "%";
        }

        // With remain 3 and progress "45%", the text is count_replace filled with "3", two spaces,
        // the label, then "45%"; without a remaining count it uses "0". For status 0 these colors
        // are overridden further down.
        if (data.getRemainCount() != null) {
            taskGroupRemainingTask.setText(ResourcesUtils.getStringWithArgs(R.string.count_replace, data.getRemainCount().getRemain() + "") + "  " + "进度" + progress);
            taskGroupRemainingTask.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
        } else {
            taskGroupRemainingTask.setText(ResourcesUtils.getStringWithArgs(R.string.count_replace, "0") + "  " + "进度" + progress);
            taskGroupRemainingTask.setTextColor(ResourcesUtils.getColor(R.color.ce69c45));
        }

        // Without a project both the name and its icon are hidden; the text and color are still
        // reset so the views keep nothing from the previous data.
        if (data.getProject() != null) {
            taskGroupProjectName.setText(data.getProject().getName());
            taskGroupProjectName.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            taskGroupProjectNameIv.setVisibility(View.VISIBLE);
            taskGroupProjectName.setVisibility(View.VISIBLE);
        } else {
            taskGroupProjectName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            taskGroupProjectName.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            taskGroupProjectNameIv.setVisibility(View.GONE);
            taskGroupProjectName.setVisibility(View.GONE);
        }
        // Set on every bind so the click uses the data passed to this call.
        taskGroupProjectName.setOnClickListener(x -> onProjectNameClick(data, x));
        status = data.getStatus();
        // 1=已完成，0未完成，2已中止
        switch (data.getStatus()) {
            // The remaining-time text turns both views to cdf6452 when it equals or contains the
            // time_out string, and to ce69c45 otherwise.
            case 0:
                taskGroupStatus.setImageResource(R.drawable.schedule_underway);
                taskGroupCremainingTime.setTitle(ResourcesUtils.getStringSafely(R.string.remaining_time));
                taskGroupCremainingTime.setText(data.getRemain_time());
                LogUtils.logDefault("剩余时间11 : " + data.getRemain_time());
                LogUtils.logDefault("剩余时间22 : " + ResourcesUtils.getStringSafely(R.string.time_out));
                if (data.getRemain_time().equals(ResourcesUtils.getStringSafely(R.string.time_out)) || data.getRemain_time().contains(ResourcesUtils.getStringSafely(R.string.time_out))) {
                    taskGroupCremainingTime.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                    taskGroupRemainingTask.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                } else {
                    taskGroupCremainingTime.setTextColor(ResourcesUtils.getColor(R.color.ce69c45));
                    taskGroupRemainingTask.setTextColor(ResourcesUtils.getColor(R.color.ce69c45));
                }
                taskGroupRemainingTask.setVisibility(View.VISIBLE);
                // Runs after the color choice above, so an empty remaining time always ends up in
                // c888888.
                if (TextUtils.isEmpty(data.getRemain_time()))
                    taskGroupCremainingTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                // In this state the finish button opens the complete popup, and the stop button
                // and its divider are shown.
                finishIv.setImageResource(R.drawable.case_button_complete);
                finishTv.setText(ResourcesUtils.getStringSafely(R.string.operstion_complete));
                finishTv.setTextColor(activity.getResources().getColor(R.color.case_button_accept));
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCompletePopup(v, data);
                    }
                });
                stop.setVisibility(View.VISIBLE);
                stopLine.setVisibility(View.VISIBLE);
                stop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog("stop-group", "确定中止任务列表吗?");
                    }
                });
                completeDescription.setVisibility(View.GONE);
                break;
            // The complete time is shown through StringUtils.truncateTo16, the finish button
            // switches to recover behind a confirm dialog, the completion description is shown,
            // and stop is hidden.
            case 1:
                taskGroupStatus.setImageResource(R.drawable.schedule_finish);
                completeAt.setTitle(ResourcesUtils.getStringSafely(R.string.finish_time));
                completeAt.setText(StringUtils.truncateTo16(data.getCompleted_at()));
                completeAt.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                finishIv.setImageResource(R.drawable.icon_task_group_recover);
                finishTv.setText(ResourcesUtils.getStringSafely(R.string.operstion_recover));
                finishTv.setTextColor(activity.getResources().getColor(R.color.c5c7fff));
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog("recover-group", "确定恢复任务列表吗?");
                    }
                });
                completeDescription.setVisibility(View.VISIBLE);
                completeDescription.setText(data.getComplete_description());
                stop.setVisibility(View.GONE);
                stopLine.setVisibility(View.GONE);
                break;
            // Same layout as the completed case except the time is titled with stop_time and the
            // completion description stays hidden.
            case 2:
                taskGroupStatus.setImageResource(R.drawable.schedule_stop);
                completeAt.setText(StringUtils.truncateTo16(data.getCompleted_at()));
                completeAt.setTitle(ResourcesUtils.getStringSafely(R.string.stop_time));
                completeAt.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                finishIv.setImageResource(R.drawable.icon_task_group_recover);
                finishTv.setText(ResourcesUtils.getStringSafely(R.string.operstion_recover));
                finishTv.setTextColor(activity.getResources().getColor(R.color.c5c7fff));
                finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showConfirmDialog("recover-group", "确定恢复任务列表吗?");
                    }
                });
                stop.setVisibility(View.GONE);
                stopLine.setVisibility(View.GONE);
                completeDescription.setVisibility(View.GONE);

                break;
        }
        // Any status other than 0, including codes the switch does not handle, shows completeAt
        // and hides the remaining time.
        taskGroupCremainingTime.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        completeAt.setVisibility(status == 0 ? View.GONE : View.VISIBLE);
        // Releasing a touch on the member list opens the task group
        taskGroupMemberView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (taskGroupMemberView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            openTaskGroup(data);
                        }
                        break;
                }
                return false;
            }
        });
        // The avatar is loaded only when an avatar exists and TextUtil.a on its name returns
        // false; every other case shows my_head_man.
        if (data.getHeadOf() != null) {
            createdBy.setText(data.getHeadOf().getName());
            if (data.getHeadOf().getAvatar() != null && !TextUtil.a(data.getHeadOf().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, data.getHeadOf().getAvatar().getName(), data.getHeadOf().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        // Only the date part of target_completed_at is shown; with no target the not_set string
        // fills the same template.
        if (!TextUtils.isEmpty(data.getTarget_completed_at())) {
            taskGroupDate.setText(ResourcesUtils.getStringWithArgs(R.string.task_cut_off_time_replace, StringUtils.getDatePart(data.getTarget_completed_at())));
        } else {
            taskGroupDate.setText(ResourcesUtils.getStringWithArgs(R.string.task_cut_off_time_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        }
        // Reset first so a previous bind's value does not carry over; any later match sets it back
        // to true.
        inGroup = false;
        if (data.getTaskGroupUserRelationships() == null || data.getTaskGroupUserRelationships().size() == 0) {
            taskGroupMemberView.setVisibility(View.INVISIBLE);
            taskGroupMember.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            // The loop does not stop at the first match; one match anywhere in the list is enough.
            for (int i = 0; i < data.getTaskGroupUserRelationships().size(); i++) {
                if (data.getTaskGroupUserRelationships().get(i).getUser_id().equals(MyController.basicData.getUserId())) {
                    inGroup = true;
                }
            }
            adapter.setMembers(data.getTaskGroupUserRelationships());
            taskGroupMember.setText(" ");
            taskGroupMemberView.setVisibility(View.VISIBLE);
        }

        // Being the head also counts as in the group, even with no member entry; head_of must be
        // non-null here.
        if (data.getHead_of().equals(MyController.basicData.getUserId())) {
            inGroup = true;
        }
    }

    /**
     * taskAction is "stop-group" or "recover-group" from the confirm dialogs in this class; it is
     * sent with taskId.
     */
    private void performTaskAction(String taskAction) {
        ObjectRequest.getInstance().getTaskGroupEditPair(taskAction, taskId).subscribe(new HttpSubscriber<PackResponse<GetTaskGroupEditInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 taskAction : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetTaskGroupEditInfo> value) {
                super.onNext(value);
                switch (value.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(value.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshTaskGroup");
                        TaskGroupInfo taskGroupInfo = value.getData().getModel();
                        bindTaskGroup(taskGroupInfo);
                        break;
                    default:
                        ToastUtils.showShortToast(value.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * showThreeButtonPrompt must come first because the listeners are attached to the static
     * ensureView and searchView of PopUpPromptsUtils. Confirm runs the action and then closes the
     * dialog; searchView only closes it.
     */
    private void showConfirmDialog(String taskAction, String tip) {
        PopUpPromptsUtils.showThreeButtonPrompt(activity, tip, "确定", "取消");
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performTaskAction(taskAction);
                PopUpPromptsUtils.dismissDialog();
            }
        });
        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    /**
     * The extras come from the fields set by the latest bindTaskGroup, so the screen gets the
     * current status and membership.
     */
    private void openTaskGroup(TaskGroupInfo data) {
        Intent intent = new Intent(activity, TaskGroupActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("isInGroup", inGroup);
        intent.putExtra("status", status);
        BaseActivity.launchIntent(intent);
    }

    /**
     * taskId is stored before anything else, since the actions, the row click and messageCount all
     * read it.
     */
    @Override
    public void bindData(TaskGroupInfo data, int position) {
        LogUtils.logDefault("handleData==============>>>>>>>>>>>");
        taskId = data.getId();
        int messageCount = 0;
        // A missing comment count shows as 0.
        if (data.getCommentCount() != null) {
            messageCount = data.getCommentCount().getComment();
        }
        itemLeaveMessage.setMessageCounts(messageCount, data.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(new CustomLayoutInterface.OnLeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                // Uses the id of the data captured for this bind, not the taskId field.
                Intent intent = new Intent(activity, TaskGroupLeaveMessageActivity.class);
                intent.putExtra("taskId", data.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        bindTaskGroup(data);

        // The whole row background opens the task group, just as a tap on the idle member grid
        // does.
        taskGroupBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTaskGroup(data);
            }
        });
    }
    /**
     * Fetches the project details first and opens ProjectInfoActivity only when the code is "200"
     * and TextUtil.a(projectId) returns false. Other codes show the first error message; request
     * errors get only the base subscriber handling.
     */
    public void openProjectInfo(String projectId) {
        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> value) {
                super.onNext(value);
                switch (value.getCode()) {
                    case "200":
                        if (!TextUtil.a(projectId)){
                            Intent intent = new Intent(activity, ProjectInfoActivity.class);
                            intent.putExtra("projectId", projectId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(value.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }
    /**
     * Runs once before binding: sets an 8-column grid for the members, creates the adapter that
     * bindTaskGroup fills, and makes the title image open the task group.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(activity, 8));
        adapter = new TaskGroupItemAdapter(activity);
        taskGroupMemberView.setAdapter(adapter);
        taskGroupName.setOnImageClickListener(this::openTaskGroupFromView);
    }

    /**
     * Handles event-bus posts tagged "102" and acts only when the key matches this item's taskId.
     * With key "t1", value "5" and taskId "t1", the badge shows 5 with unread 0; a value that is
     * not a number makes Integer.parseInt throw NumberFormatException.
     */
    @Subscriber(tag = "102")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.logError("", "收到通知 TaskGroupItem messageCount : " + keyValueBean.getValue());
        LogUtils.logError("", "收到通知 TaskGroupItem messageCount : " + keyValueBean.getKey());
        LogUtils.logError("", "收到通知 TaskGroupItem messageCount : " + taskId);
        if (keyValueBean.getKey().equals(taskId)) {
            int messageCount = 0;
            messageCount = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.setMessageCounts(messageCount, 0);
        }
    }

    /**
     * Passes the item_task_group layout to SimpleItem and keeps the activity for intents, popups,
     * resources and requests.
     */
    public TaskGroupOfClientItem(Activity activity) {
        super(activity, R.layout.item_task_group);
        this.activity = activity;
    }
}
