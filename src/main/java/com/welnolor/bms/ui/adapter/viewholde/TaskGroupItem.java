/*
 * Shows one task-group row and routes the user's actions on it: onCreated sets up two flexbox
 * RecyclerViews for members and heads, and bindData then fills the row through updateView.
 * updateView redraws the row from a TaskGroupInfo by status: 0 in progress, 1 completed, 2
 * stopped. It also records taskGroupId, groupName, status and isInGroup, which the navigation
 * methods later read as extras for TaskGroupActivity. Complete, stop and recover buttons lead
 * through a popup or confirm dialog to an ObjectRequest call; on code "200" they post true under
 * "RefreshTaskGroup" on EventBus and redraw with the returned model. Two @Subscriber methods
 * refresh the message count or the whole row when an event's id matches taskGroupId.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.GetTaskGroupEditInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.TaskGroupActivity;
import com.welnolor.bms.ui.activity.TaskGroupLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.TaskGroupListItemAdapter;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.popupwindow.TaskCompletePopupWindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Row item over TaskGroupInfo; the views below are bound by its ViewBinder before onCreated uses
 * them.
 */
public class TaskGroupItem extends SimpleItem<TaskGroupInfo> {


    @BindView(R.id.task_group_status)
    ImageView taskGroupStatus;

    @BindView(R.id.task_group_name)
    ClientNameView taskGroupName;

    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;

    @BindView(R.id.created_by)
    TextView createdBy;

    @BindView(R.id.task_group_date)    //截止日期
    TextView taskGroupDate;

    @BindView(R.id.task_group_client_name)
    TitleTextView taskGroupClientName;

     @BindView(R.id.task_group_project_name)
    TitleTextView taskGroupProjectName;

    @BindView(R.id.task_group_remaining_task)
    TitleTextView taskGroupRemainingTask;



    @BindView(R.id.task_group_cremaining_time)   //剩余天数
    TitleTextView taskGroupCremainingTime;

    @BindView(R.id.complete_at)  //完成时间
    TitleTextView completeAt;

    @BindView(R.id.complete_description)
    TextView completeDescription;

    @BindView(R.id.task_group_member)
    TitleTextView taskGroupMember;

    @BindView(R.id.my_head)
    RoundImageView myHead;

    @BindView(R.id.task_group_background)
    RelativeLayout taskGroupBackground;

    @BindView(R.id.task_group_member_view)
    RecyclerView taskGroupMemberView;

    @BindView(R.id.task_group_head_of_view)
    RecyclerView taskGroupHeadOfView;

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

    @BindView(R.id.task_group_client_name_iv)
    ImageView taskGroupClientNameIv;

    @BindView(R.id.task_group_project_name_iv)
    ImageView taskGroupProjectNameIv;


    @BindView(R.id.task_group_situation)
    TitleBackgroundText taskGroupSituation;

    /**
     * Context for adapters, intents, popups and HTTP subscribers; set by both constructors.
     */
    private Activity activity;

    /**
     * Built in onCreated; updateView calls setMembers on it, so onCreated must run before any
     * bind.
     */
    private TaskGroupListItemAdapter memberAdapter;

    private TaskGroupListItemAdapter headOfAdapter;

    //跳转的标识
    private boolean isInGroup;
    /**
     * Id of the currently bound group, set at the start of bindData; the event handlers compare
     * against it and the server actions send it.
     */
    private String taskGroupId;
    private String groupName;

    /**
     * Written by updateView; it chooses between showing the remaining time and the completion/stop
     * time, and is passed on to TaskGroupActivity.
     */
    private int status;   //  ( 0 进行中 1已完成  2: 已中止)

    /**
     * When true, updateView hides the client name and its icon and attaches no client click
     * listener.
     */
    private boolean hideClientName = false;

    public TaskGroupItem(Activity c) {
        super(c, R.layout.item_task_group);
        activity = c;
    }

    /**
     * Use this form where the client column should not show, for example in lists already scoped
     * to one client.
     */
    public TaskGroupItem(Activity c, boolean hideClientName) {
        super(c, R.layout.item_task_group);
        activity = c;
        this.hideClientName = hideClientName;
    }

    /**
     * Runs once per created row, before bindData; the adapters made here are reused for every
     * later bind.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        // Flexbox layout lets member chips wrap across lines instead of scrolling.
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createFlexboxLayout(activity));
        memberAdapter = new TaskGroupListItemAdapter(activity);
        taskGroupMemberView.setAdapter(memberAdapter);

        taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createFlexboxLayout(activity));
        headOfAdapter = new TaskGroupListItemAdapter(activity);
        taskGroupHeadOfView.setAdapter(headOfAdapter);

        //标题右边按钮
        taskGroupName.setOnImageClickListener(this::openTaskGroup);
    }

    /**
     * Reacts to events posted with tag "102": when the key equals this row's id, the value is
     * parsed as the comment count and the unread count is set to 0. For example, key equal to the
     * id and value "5" gives setMessageCounts(5, 0).
     */
    @Subscriber(tag = "102")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.logInfo("", "收到通知 TaskGroupItem messageCount : " + keyValueBean.getValue());
        LogUtils.logInfo("", "收到通知 TaskGroupItem messageCount : " + keyValueBean.getKey());
        LogUtils.logInfo("", "收到通知 TaskGroupItem messageCount : " + this.taskGroupId);
        if (keyValueBean.getKey().equals(this.taskGroupId)) {
            // The value must be a decimal integer string; anything else throws
            // NumberFormatException from parseInt.
            int count = Integer.parseInt(keyValueBean.getValue());
            this.itemLeaveMessage.setMessageCounts(count, 0);
        }
    }


    /**
     * Redraws this row with an edited group, but only when the event's id matches the bound id;
     * other rows ignore it.
     */
    @Subscriber(tag = "setEditTaskGroupInfo")
    public void setEditTaskGroupInfo(TaskGroupInfo taskGroupInfo) {
        LogUtils.logInfo("", "setEditTaskGroupInfo 收到通知 : " + taskGroupInfo.getId());
        if (this.taskGroupId.equals(taskGroupInfo.getId())) {

            updateView(taskGroupInfo);

        }
    }

    //打开项目
    public void openProjectInfo(final String projectId) {
        ObjectRequest
                .getInstance()
                .getProjectEdit2(projectId)
                .subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left to HttpSubscriber; no navigation happens on
                        // failure.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PackResponse<GetProjectEditInfo> packResponse) {
                        super.onNext(packResponse);
                        // Response codes are compared as strings, so "200" must match exactly.
                        switch (packResponse.getCode()) {
                            case "200":
                                if (!TextUtil.a(projectId)) {
                                    Intent intent = new Intent(activity, ProjectInfoActivity.class);
                                    intent.putExtra("projectId", projectId);
                                    BaseActivity.launchIntent(intent);

                                }
                                break;
                            default:
                                ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
                                break;
                        }
                    }
                });
    }

    @Override
    public void bindData(TaskGroupInfo info, int position) {
        LogUtils.logDefault("handleData==============>>>>>>>>>>>");
        this.taskGroupId = info.getId();
        //留言数量
        int commentCounts;
        // A missing comment-count object counts as zero comments.
        if (info.getCommentCount() != null)
            commentCounts = info.getCommentCount().getComment();
        else commentCounts = 0;

        // The second argument carries the unread count from the model, whereas the "102" event
        // resets it to 0.
        this.itemLeaveMessage.setMessageCounts(commentCounts, info.getUnread());

        itemLeaveMessage.setOnLeaveMessageClickListener(v -> openLeaveMessage(info, v));

        updateView(info);

        taskGroupBackground.setOnClickListener(v -> onItemClick(info, v));
    }

    private void openLeaveMessage(TaskGroupInfo info, View v) {
        Intent intent = new Intent(activity, TaskGroupLeaveMessageActivity.class);
        intent.putExtra("taskId", info.getId());
        BaseActivity.launchIntent(intent);
    }


    /**
     * Rewrites text, colours, visibility and listeners from info; it is called from bindData, the
     * edit event and successful server actions, so it must fully overwrite what a previous group
     * left in a recycled row.
     */
    private void updateView(TaskGroupInfo info) {

        //标题
        taskGroupName.setText(info.getTitle());
        groupName = info.getTitle();
        //完成进度
        String weight = info.getWeight();

        // Normalises progress: null or empty becomes "", "60" becomes "60%", and "60%" stays as
        // is.
        if (TextUtils.isEmpty(weight)) {
            weight = "";
        }else if(!weight.endsWith("%")){
            weight = weight + "%";
        }

        //待办事项
        if (info.getRemainCount() != null) {
            // Builds e.g. count_replace formatted with "3" followed by "  进度60%"; the colour
            // chosen here is set again by the time-out check further down.
            taskGroupRemainingTask.setText(ResourcesUtils.getStringWithArgs(R.string.count_replace, info.getRemainCount().getRemain() + "") + "  进度" +weight);
            taskGroupRemainingTask.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
        } else {
            taskGroupRemainingTask.setText(ResourcesUtils.getStringWithArgs(R.string.count_replace, "0") +"  进度" +weight);
            taskGroupRemainingTask.setTextColor(ResourcesUtils.getColor(R.color.ce69c45));
        }


        taskGroupSituation.setText(info.getSituation());


        //客戶名
        if (hideClientName) {
            taskGroupClientName.setVisibility(View.GONE);
            taskGroupClientNameIv.setVisibility(View.GONE);
        } else {
            if (info.getClient() != null) {
                taskGroupClientName.setText(info.getClient().getName());
                taskGroupClientName.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                taskGroupClientNameIv.setVisibility(View.VISIBLE);
            } else {
                taskGroupClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
                taskGroupClientName.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                taskGroupClientNameIv.setVisibility(View.GONE);
            }
            // The listener is attached even without a client; onClientClick checks client_id
            // itself.
            taskGroupClientName.setOnClickListener(v -> onClientClick(info, v));
        }

        //项目名
             if (info.getProject() != null) {
            taskGroupProjectName.setText(info.getProject().getName());
            taskGroupProjectName.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            taskGroupProjectNameIv.setVisibility(View.VISIBLE);
            taskGroupProjectName.setVisibility(View.VISIBLE);
        } else {
            taskGroupProjectName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            taskGroupProjectName.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            taskGroupProjectNameIv.setVisibility(View.GONE);
            taskGroupProjectName.setVisibility(View.GONE);
        }
        // Attached in both branches; onProjectClick ignores a null project.
        taskGroupProjectName.setOnClickListener(v -> onProjectClick(info, v));


        //状态
        status = info.getStatus();
        // Only 0, 1 and 2 are handled; any other status leaves the icon, buttons and description
        // as the previous bind set them.
        switch (info.getStatus()) {
            case 0:
                taskGroupStatus.setImageResource(R.drawable.schedule_underway); //显示图标   进行中
                //剩余时间
                taskGroupCremainingTime.setTitle(ResourcesUtils.getStringSafely(R.string.remaining_time));
                taskGroupCremainingTime.setText(info.getRemain_time());

                LogUtils.logDefault("剩余时间11 : " + info.getRemain_time());
                LogUtils.logDefault("剩余时间22 : " + ResourcesUtils.getStringSafely(R.string.time_out));

                //隐藏描述文字
                completeDescription.setVisibility(View.GONE);
                if (TextUtils.isEmpty(info.getRemain_time())) {
                    taskGroupCremainingTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                }

                // can_complete turns the shared finish button into "complete", which opens the
                // completion popup for this info.
                if (info.isCan_complete()) {
                    finishIv.setImageResource(R.drawable.case_button_complete);
                    finishTv.setText(ResourcesUtils.getStringSafely(R.string.operstion_complete));
                    finishTv.setTextColor(activity.getResources().getColor(R.color.case_button_accept));
                    finish.setOnClickListener(v -> onFinishClick(info, v));
                    finish.setVisibility(View.VISIBLE);
                } else {
                    finish.setVisibility(View.GONE);
                }

                // can_stop shows the stop button and its divider; confirming sends the
                // "stop-group" action.
                if (info.isCan_stop()) {
                    stop.setVisibility(View.VISIBLE);
                    stopLine.setVisibility(View.VISIBLE);
                    stop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The action string goes unchanged to getTaskGroupEditPair together
                            // with taskGroupId.
                            showConfirm("stop-group", "确定中止任务列表吗?");

                        }
                    });
                } else {
                    stop.setVisibility(View.GONE);
                }

                break;
            case 1: //已完成
                taskGroupStatus.setImageResource(R.drawable.schedule_finish); //显示图标
                //完成日期
                completeAt.setTitle(ResourcesUtils.getStringSafely(R.string.finish_time));
                // Completion time is cut by truncateTo16, and the date text is grey.
                completeAt.setText(StringUtils.truncateTo16(info.getCompleted_at()));
                completeAt.setTextColor(ResourcesUtils.getColor(R.color.c888888));

                // For completed groups the same finish button is reused as "recover", asking for
                // confirmation before sending "recover-group".
                if (info.isCan_recover()) {
                    finishIv.setImageResource(R.drawable.icon_task_group_recover);
                    finishTv.setText(ResourcesUtils.getStringSafely(R.string.operstion_recover));
                    finishTv.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                    finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            showConfirm("recover-group", "确定恢复任务列表吗?");

                        }
                    });
                    finish.setVisibility(View.VISIBLE);
                } else {
                    finish.setVisibility(View.GONE);
                }

                completeDescription.setVisibility(View.VISIBLE);

                //完成描述
                String musClient = ResourcesUtils.getStringSafely(R.string.complete_description) + "：";

                String completeDescript = info.getComplete_description();
                // An empty description shows not_set, so the second span below always has text to
                // cover.
                if (TextUtils.isEmpty(completeDescript)) {
                    completeDescript = ResourcesUtils.getStringSafely(R.string.not_set);
                }

                // Two colour spans split the text at the label's end. With a 5-character label and
                // description "ok", 0–5 is dark and 5–7 is grey.
                SpannableString content = new SpannableString(musClient + completeDescript);

                ForegroundColorSpan titleColor = new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c333333));
                content.setSpan(titleColor, 0, musClient.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan deleteColor = new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888));
                content.setSpan(titleColor, 0, musClient.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


                content.setSpan(deleteColor, musClient.length(), musClient.length() + completeDescript.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                completeDescription.setText(content);

                //隐藏
                stop.setVisibility(View.GONE);
                stopLine.setVisibility(View.GONE);
                break;
            case 2:   //已中止
                // Stopped groups reuse completeAt with the stop_time title, and, like completed
                // ones, hide the stop button and divider.
                taskGroupStatus.setImageResource(R.drawable.schedule_stop); //显示图

                //已中止
                //完成日期
                completeAt.setText(StringUtils.truncateTo16(info.getCompleted_at()));
                completeAt.setTitle(ResourcesUtils.getStringSafely(R.string.stop_time));
                completeAt.setTextColor(ResourcesUtils.getColor(R.color.c888888));


                //隐藏描述文字
                completeDescription.setVisibility(View.GONE);

                if (info.isCan_recover()) {
                    finishIv.setImageResource(R.drawable.icon_task_group_recover);
                    finishTv.setText(ResourcesUtils.getStringSafely(R.string.operstion_recover));
                    finishTv.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
                    finish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showConfirm("recover-group", "确定恢复任务列表吗?");

                        }
                    });
                    finish.setVisibility(View.VISIBLE);
                } else {
                    finish.setVisibility(View.GONE);
                }

                //隐藏
                stop.setVisibility(View.GONE);
                stopLine.setVisibility(View.GONE);
                break;

        }

        // Runs for every status, so remain_time must be non-null. Text that contains time_out
        // turns the remaining time and the task count red; anything else sets both to orange.
        if (info.getRemain_time().equals(ResourcesUtils.getStringSafely(R.string.time_out)) || info.getRemain_time().contains(ResourcesUtils.getStringSafely(R.string.time_out))) {
            taskGroupCremainingTime.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
            taskGroupRemainingTask.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
        } else {
            taskGroupCremainingTime.setTextColor(ResourcesUtils.getColor(R.color.ce69c45));
            taskGroupRemainingTask.setTextColor(ResourcesUtils.getColor(R.color.ce69c45));
        }

        //隐藏
        taskGroupCremainingTime.setVisibility(status  == 0 ? View.VISIBLE : View.GONE);
        completeAt.setVisibility(status == 0 ? View.GONE : View.VISIBLE);


        // The touch handlers return false, so the RecyclerViews keep handling the gesture; a
        // finger lift also opens the group.
        taskGroupMemberView.setOnTouchListener((v, event) -> onMemberTouch(info, v, event));

        taskGroupHeadOfView.setOnTouchListener((v, event) -> onHeadOfTouch(info, v, event));

        if (info.getCreatedBy() != null) {

            createdBy.setText(info.getCreatedBy().getName());
            // A named avatar is loaded through ImageLoaderManager. Without one, a non-empty sex
            // other than "M" gets the woman drawable, and an empty sex or "M" gets the man
            // drawable.
            if (info.getCreatedBy().getAvatar() != null && !TextUtil.a(info.getCreatedBy().getAvatar().getName())) {
                LogUtils.logInfo("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(
                        ImageLoaderManager.buildAvatarOptions(this.myHead, info.getCreatedBy().getAvatar().getName(), info.getCreatedBy().getSex()));

            } else {
                myHead.setImageResource(!TextUtils.isEmpty(info.getCreatedBy().getSex()) && !"M".equals(info.getCreatedBy().getSex()) ?
                        R.drawable.my_head_woman : R.drawable.my_head_man);
            }

        } else {
            createdBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }


        // Only the date part of the target time is shown; if none is set, the not_set text is
        // shown.
        if (!TextUtils.isEmpty(info.getTarget_completed_at())) {
            taskGroupDate.setText(ResourcesUtils.getStringWithArgs(R.string.task_cut_off_time_replace, StringUtils.getDatePart(info.getTarget_completed_at())));
        } else {
            taskGroupDate.setText(ResourcesUtils.getStringWithArgs(R.string.task_cut_off_time_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        }

        // isInGroup is recomputed each redraw. It becomes true when the current user's id appears
        // among members, head-of relationships or head_of.
        isInGroup = false;
        if (info.getTaskGroupUserRelationships() != null && info.getTaskGroupUserRelationships().size() != 0) {

            for (int i = 0; i < info.getTaskGroupUserRelationships().size(); i++) {
                if (!TextUtils.isEmpty(info.getTaskGroupUserRelationships().get(i).getUser_id())) {
                    // Entries with an empty user_id are skipped before comparing with the
                    // logged-in user.
                    if (info.getTaskGroupUserRelationships().get(i).getUser_id().equals(MyController.basicData.getUserId())) {
                        isInGroup = true;
                    }
                }
            }

            //在列表开头插入一个占位项
            List<TaskGroupInfo.TaskGroupUserRelationshipsBean> taskGroupUserRelationships = new ArrayList<>();
            // The model's list is copied, so inserting the placeholder does not change info.
            taskGroupUserRelationships.addAll(info.getTaskGroupUserRelationships());
            // A nameless entry is put in front only when the first entry has a user_id, e.g. [A,
            // B] becomes [placeholder "", A, B].
            if (!TextUtils.isEmpty(info.getTaskGroupUserRelationships().get(0).getUser_id())) {
                TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean userBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
                userBean.setName("");
                TaskGroupInfo.TaskGroupUserRelationshipsBean taskGroupUserRelationship = new TaskGroupInfo.TaskGroupUserRelationshipsBean();
                taskGroupUserRelationship.setUser(userBean);
                taskGroupUserRelationships.add(0, taskGroupUserRelationship);
            }
            memberAdapter.setMembers(taskGroupUserRelationships);

            taskGroupMember.setText(" ");
            taskGroupMemberView.setVisibility(View.VISIBLE);

        } else {
            taskGroupMemberView.setVisibility(View.INVISIBLE);
            taskGroupMember.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        //==========================================负责人
        if (info.getHead_of().equals(MyController.basicData.getUserId())) {
            isInGroup = true;
        }

        if (info.getTaskGroupHeadOfRelationships() != null && info.getTaskGroupHeadOfRelationships().size() != 0) {

            for (int i = 0; i < info.getTaskGroupHeadOfRelationships().size(); i++) {
                if (!TextUtils.isEmpty(info.getTaskGroupHeadOfRelationships().get(i).getUser_id())) {
                    if (info.getTaskGroupHeadOfRelationships().get(i).getUser_id().equals(MyController.basicData.getUserId())) {
                        isInGroup = true;
                    }
                }
            }

            //在列表开头插入一个占位项
            List<TaskGroupInfo.TaskGroupUserRelationshipsBean> taskGroupUserRelationships = new ArrayList<>();
            taskGroupUserRelationships.addAll(info.getTaskGroupHeadOfRelationships());
            if (!TextUtils.isEmpty(info.getTaskGroupHeadOfRelationships().get(0).getUser_id())) {
                TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean userBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
                // The head-of list gets a leading entry named "负" as its label chip.
                userBean.setName("负");
                TaskGroupInfo.TaskGroupUserRelationshipsBean taskGroupUserRelationship = new TaskGroupInfo.TaskGroupUserRelationshipsBean();
                taskGroupUserRelationship.setUser(userBean);
                taskGroupUserRelationships.add(0, taskGroupUserRelationship);
            }
            headOfAdapter.setMembers(taskGroupUserRelationships);

            // taskGroupMember is written by both the member and head-of blocks, and this block
            // runs last. So members without heads still end with not_set.
            taskGroupMember.setText(" ");
            taskGroupHeadOfView.setVisibility(View.VISIBLE);

        } else {
            // INVISIBLE rather than GONE keeps the list's space in the layout.
            taskGroupHeadOfView.setVisibility(View.INVISIBLE);
            taskGroupMember.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (info.getHead_of().equals(MyController.basicData.getUserId())) {
            isInGroup = true;
        }


    }


    /**
     * Only a non-null project leads to openProjectInfo, which checks it with the server before
     * opening.
     */
    private void onProjectClick(TaskGroupInfo info, View v) {

        TaskGroupInfo.ProjectBean project = info.getProject();
        if (project != null) {
            openProjectInfo(project.getId());
        }
    }


    //跳转到任务卡

    private void onItemClick(TaskGroupInfo info, View v) {

        openTaskGroupFromInfo(info);

    }

    /**
     * Opens the group only on ACTION_UP, so a scroll that ends on the list also opens it.
     */
    private boolean onMemberTouch(TaskGroupInfo info, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            openTaskGroupFromInfo(info);
        }
        return false;
    }

    private boolean onHeadOfTouch(TaskGroupInfo info, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            openTaskGroupFromInfo(info);
        }
        return false;
    }

    /**
     * Uses client_id rather than the client object; an empty id does nothing.
     */
    private void onClientClick(TaskGroupInfo info, View v) {

        if (!TextUtils.isEmpty(info.getClient_id())) {
            openClientInfo(info.getClient_id());
        }
    }


    /**
     * The tapped view anchors the completion popup on its first creation.
     */
    private void onFinishClick(TaskGroupInfo info, View v) {
        showCompletePopup(v, info);
    }


    /**
     * Extras come from fields of the last updateView, not from a passed model.
     */
    private void openTaskGroup(View v) {
        Intent intent = new Intent(activity, TaskGroupActivity.class);
        intent.putExtra("taskId", taskGroupId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("isInGroup", isInGroup);
        intent.putExtra("status", status);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Closes the shared prompt; the view argument only fits the listener shape.
     */
    private static void dismissPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Sends an action such as "stop-group" or "recover-group" for this group. On "200" it toasts
     * the first success message, posts true under "RefreshTaskGroup", and redraws from the
     * returned model.
     */
    private void doTaskAction(String taskAction) {
        ObjectRequest
                .getInstance()
                .getTaskGroupEditPair(taskAction, taskGroupId)
                .subscribe(new HttpSubscriber<PackResponse<GetTaskGroupEditInfo>>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logInfo("", "请求失败 taskAction : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetTaskGroupEditInfo> packResponse) {
                        super.onNext(packResponse);
                        switch (packResponse.getCode()) {
                            case "200":

                                ToastUtils.showShortToast(packResponse.getMsg().get(0).getSuccess());
                                EventBus.getDefault().post(true, "RefreshTaskGroup");
                                // The row shows the server's updated state without waiting for the
                                // list refresh.
                                updateView(packResponse.getData().getModel());
                                break;
                            default:
                                ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
                                break;
                        }
                    }
                });
    }

    /**
     * Uses static views in PopUpPromptsUtils, so showThreeButtonPrompt must run before the
     * listeners are attached to ensureView and searchView.
     */
    private void showConfirm(String taskAction, String msg) {
        PopUpPromptsUtils.showThreeButtonPrompt(activity, msg, "确定", "取消");
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The request is sent before the dialog closes; its result arrives later through
                // doTaskAction's subscriber.
                doTaskAction(taskAction);
                PopUpPromptsUtils.dismissDialog();
            }
        });
        PopUpPromptsUtils.searchView.setOnClickListener(v -> dismissPrompt(v));
    }

    /**
     * Same extras as openTaskGroup, read from the fields set by updateView.
     */
    private void openTaskGroupFromInfo(TaskGroupInfo info) {
        Intent intent = new Intent(activity, TaskGroupActivity.class);
        intent.putExtra("taskId", taskGroupId);
        intent.putExtra("groupName", groupName);
        intent.putExtra("isInGroup", isInGroup);
        intent.putExtra("status", status);
        BaseActivity.launchIntent(intent);


    }

    /**
     * Created lazily and kept for the item's life; its anchor view is the one from the first call.
     */
    private TaskCompletePopupWindow completePopupWindow;

    /**
     * 显示完成任务列表的弹窗
     */
    private void showCompletePopup(View view, TaskGroupInfo info) {
        if (completePopupWindow == null) {
            completePopupWindow = new TaskCompletePopupWindow(view, activity);
        }
        completePopupWindow.setTitle(info.getTitle());
        // The listener is replaced on every show, so a result always refers to the latest bound
        // group.
        completePopupWindow.setListener(new TaskCompletePopupWindow.OnPopupWindowListener() {

            @Override
            public void onResult(boolean hasResult) {
                // Only a positive result sends the request; the text from getAdvice becomes the
                // completion description, and success is handled as in doTaskAction.
                if (hasResult) {
                    String completeDescription = completePopupWindow.getAdvice();

                    ObjectRequest
                            .getInstance()
                            .getTaskGroupEditPair2(taskGroupId, completeDescription)
                            .subscribe(new HttpSubscriber<PackResponse<GetTaskGroupEditInfo>>(activity) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    LogUtils.logInfo("", "请求失败 taskAction : " + e.getMessage());
                                }

                                @Override
                                public void onNext(PackResponse<GetTaskGroupEditInfo> packResponse) {
                                    super.onNext(packResponse);
                                    switch (packResponse.getCode()) {
                                        case "200":

                                            ToastUtils.showShortToast(packResponse.getMsg().get(0).getSuccess());
                                            EventBus.getDefault().post(true, "RefreshTaskGroup");
                                            updateView(packResponse.getData().getModel());
                                            break;
                                        default:
                                            ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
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
        completePopupWindow.show();
    }


    /**
     * Checks the client on the server first. Only on "200" with a non-empty id does it open
     * ClientInfoActivity with pagePosition "项目列表"; other codes show the first error.
     */
    private void openClientInfo(final String clientId) {

        ObjectRequest
                .getInstance()
                .getClientEdit(clientId)
                .subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PackResponse<GetClientEditInfo> packResponse) {
                        super.onNext(packResponse);
                        switch (packResponse.getCode()) {
                            case "200":

                                if (!TextUtils.isEmpty(clientId)) {
                                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                                    LogUtils.logInfo("", "客户Id : " + clientId);
                                    intent.putExtra("clientId", clientId);
                                    intent.putExtra("pagePosition", "项目列表");

                                    BaseActivity.launchIntent(intent);

                                }


                                break;
                            default:
                                ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
                                break;
                        }
                    }
                });
    }


}
