/*
 * Shows one task group's details above a leave-message area and lets the user open the linked
 * client or project. initData reads taskId from the launching intent and, when it is present,
 * calls loadTaskGroup, which fetches the task group and passes its model to showTaskGroupInfo;
 * loadData repeats that fetch on refresh. showTaskGroupInfo fills the bound views, stores clientId
 * for the client click handler, rebuilds the member and head-of lists and points messageFragment
 * at the task group. openClientInfo and openProjectInfo each make a request first and start the
 * detail screen only when the response code is "200".
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.GetTaskGroupEditInfo;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.TaskGroupItemAdapter;
import com.welnolor.bms.ui.adapter.TaskGroupListItemAdapter;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 任务组留言
 *
 */
public class TaskGroupLeaveMessageActivity extends BaseLeaveMessageActivity {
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
    @BindView(R.id.task_group_client_name)
    TitleTextView taskGroupClientName;
    @BindView(R.id.task_group_cremaining_time)
    TitleTextView taskGroupCremainingTime;
    @BindView(R.id.task_group_remaining_task)
    TitleTextView taskGroupRemainingTask;
    @BindView(R.id.task_group_member)
    TitleTextView taskGroupMember;
    @BindView(R.id.task_group_member_view)
    RecyclerView taskGroupMemberView;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Both adapters are replaced by new instances on every call to showTaskGroupInfo, so they hold
     * only the most recently shown task group.
     */
    private   TaskGroupListItemAdapter memberAdapter;
    private   TaskGroupListItemAdapter headOfAdapter;
    @BindView(R.id.task_group_client_name_iv)
    ImageView taskGroupClientNameIv;
    @BindView(R.id.task_group_situation)
    TitleBackgroundText taskGroupSituation;
    /**
     * Starts empty, so initData and loadData skip loading until a taskId extra has been read.
     * onScrollBottom also uses it to load messages.
     */
    private String taskId = "";
    @BindView(R.id.task_group_head_of_view)
    RecyclerView taskGroupHeadOfView;
    @BindView(R.id.task_group_project_name_iv)
    ImageView  taskGroupProjectNameIv;
    @BindView(R.id.complete_description)
    TextView   completeDescription;
    @BindView(R.id.complete_at)
    TitleTextView completeAt;
    @BindView(R.id.task_group_project_name)
    TitleTextView taskGroupProjectName;

    /**
     * Written by showTaskGroupInfo when the model has a client, and read by the client name click
     * listener at click time, so a later reload changes which client opens.
     */
    private  String clientId;

// 打开客户
    private void openClientInfo(String clientId) {
       // Requests the client's edit info only as a gate: its data is not used, and the response
       // code alone decides whether ClientInfoActivity starts. The parameter shadows the clientId
       // field.
       ObjectRequest.getInstance().getClientEdit(clientId)
                .subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PackResponse<GetClientEditInfo> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                // An empty id skips the launch even on success. The extras carry
                                // the id and a fixed page-position label.
                                if (!TextUtils.isEmpty(clientId)) {
                                    Intent intent = new Intent(TaskGroupLeaveMessageActivity.this, ClientInfoActivity.class);
                                    LogUtils.logError("", "客户Id : "+clientId);
                                    intent.putExtra("clientId", clientId);
                                    intent.putExtra("pagePosition", "项目列表");
                                    BaseActivity.launchIntent(intent);
                                }


                                break;
                            default:
                                // Any other code shows the error text of the first message, so
                                // getMsg is expected to hold at least one entry here.
                                ToastUtils.showShortToast(response.getMsg().get(0).getError());
                                break;
                        }

                    }
                });
    }

//打开项目 onProjectNameClick
    private  void  onProjectNameClick(TaskGroupInfo taskGroupInfo, View view){
        // Does nothing when the task group has no project. This is why showTaskGroupInfo can
        // attach the project click listener in both of its branches.
        if (taskGroupInfo.getProject() != null){
            openProjectInfo(taskGroupInfo.getProject().getId());
        }
    }


// 加载数据
    public void loadTaskGroup() {
        // onNext does not check the response code, so a successful call is expected to carry data
        // with a model.
        subscribeHttp(ObjectRequest.getInstance().getTaskGroupEdit(taskId),
                new HttpSubscriber<PackResponse<GetTaskGroupEditInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getTaskGroupEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetTaskGroupEditInfo> modelPackResponse) {
                        // Stops the refresh indicator and resets the loading state before the
                        // views are filled.
                        onRefreshComplete();
                        showLoadingState(0);
                        TaskGroupLeaveMessageActivity.this.showTaskGroupInfo(modelPackResponse.getData().getModel());
                        LogUtils.logError("", "请求成功  getTaskGroupEdit : " + modelPackResponse.getData().getOptions());

                    }
                });
    }

   // 打开项目
    public void openProjectInfo(String projectId) {
        // Follows the same pattern as openClientInfo: the project response only gates the launch
        // of ProjectInfoActivity.
        ObjectRequest.getInstance().getProjectEdit2(projectId)
                .subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PackResponse<GetProjectEditInfo> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200":
                                // The launch also needs a projectId for which TextUtil.a returns
                                // false.
                                if (!TextUtil.a(projectId)) {
                                    Intent intent = new Intent(TaskGroupLeaveMessageActivity.this, ProjectInfoActivity.class);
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
     * 显示数据
     */
    public void showTaskGroupInfo(TaskGroupInfo taskGroupInfo){
        // 显示创建人信息
        if ( taskGroupInfo.getHeadOf() !=null) {
            // The head-of person fills the creator row. Without a head-of, the creator name and
            // avatar keep whatever they showed before.
            createdBy.setText(taskGroupInfo.getHeadOf().getName());
            // The avatar is loaded by its name, with the head-of's sex passed into the avatar
            // options. A missing avatar, or a name for which TextUtil.a returns true, falls back
            // to the default head drawable.
            if(taskGroupInfo.getHeadOf().getAvatar()!=null &&!TextUtil.a(taskGroupInfo.getHeadOf().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, taskGroupInfo.getHeadOf().getAvatar().getName(), taskGroupInfo.getHeadOf().getSex()));
            }else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }
        taskGroupSituation.setText(taskGroupInfo.getSituation());
        // 显示 标题 和 状态 完成度
        taskGroupName.setText(taskGroupInfo.getTitle());
        if (taskGroupInfo.getStatus() == 0){
            taskGroupStatus.setImageResource(R.drawable.schedule_stop);
        }

        // Weight is normalised to end with a percent sign: "40" becomes "40%", "40%" stays as it
        // is, and null or empty becomes an empty string.
        String weight = taskGroupInfo.getWeight();
        if (TextUtils.isEmpty(weight)){
            weight = "";
        }else {
            if (!weight.endsWith("%")) {
                weight = weight + "%";
            }
        }

        // The text is count_replace filled with the remain count, then two spaces, a literal
        // progress label and the weight. For example, remain 3 and weight "40" give count_replace
        // filled with "3", then the label and "40%". A missing count fills in "0" instead.
        if (taskGroupInfo.getRemainCount() != null) {
            taskGroupRemainingTask.setText(ResourcesUtils.getStringWithArgs(R.string.count_replace, taskGroupInfo.getRemainCount().getRemain() + "") + "  进度" + weight);
        }else {
            taskGroupRemainingTask.setText(ResourcesUtils.getStringWithArgs(R.string.count_replace, "0") + "  进度" + weight);
        }

        // 客户名和客户ID
        if (taskGroupInfo.getClient() != null) {
            // Stored in the field rather than a local because the listener reads it when clicked.
            // The listener is attached only in this branch.
            clientId = taskGroupInfo.getClient().getId();
            taskGroupClientName.setText(taskGroupInfo.getClient().getName());
            taskGroupClientName.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            taskGroupClientNameIv.setVisibility(View.VISIBLE);
            taskGroupClientName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(clientId)) {
                        openClientInfo(clientId);
                    }else {
                        LogUtils.logError("", "客户Id : "+clientId);
                    }
                }
            });
        }else {
            // Without a client, the name shows not_set in gray and the icon beside it is hidden.
            taskGroupClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            taskGroupClientName.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            taskGroupClientNameIv.setVisibility(View.GONE);
        }
        //项目Id和项目名
        if (taskGroupInfo.getProject() != null){
            taskGroupProjectName.setText(taskGroupInfo.getProject().getName());
            taskGroupProjectName.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            taskGroupProjectNameIv.setVisibility(View.VISIBLE);
        }else {
            taskGroupProjectName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            taskGroupProjectName.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            taskGroupProjectNameIv.setVisibility(View.GONE);
        }
        // Attached in both branches; onProjectNameClick ignores the click when there is no
        // project.
        taskGroupProjectName.setOnClickListener(view -> onProjectNameClick(taskGroupInfo, view));

        // 状态栏

        switch (taskGroupInfo.getStatus()){
            // Status 0 shows the remaining time, 1 shows the finish time and the description, and
            // 2 shows the stop time. Any other value leaves the status icon, completeAt and
            // completeDescription unchanged here.
            case 0:
                taskGroupStatus.setImageResource(R.drawable.schedule_underway);
                taskGroupCremainingTime.setTitle(ResourcesUtils.getStringSafely(R.string.remaining_time));
                taskGroupCremainingTime.setText(taskGroupInfo.getRemain_time());
                LogUtils.logDefault("剩余时间11 : " + taskGroupInfo.getRemain_time());
                LogUtils.logDefault("剩余时间22 : " + ResourcesUtils.getStringSafely(R.string.time_out) );
                // Remaining time containing the time_out string turns both views cdf6452,
                // otherwise ce69c45. The contains test already covers the equals test.
                if (taskGroupInfo.getRemain_time().equals(ResourcesUtils.getStringSafely(R.string.time_out)) || taskGroupInfo.getRemain_time().contains(ResourcesUtils.getStringSafely(R.string.time_out))){
                    taskGroupCremainingTime.setTextColor( ResourcesUtils.getColor(R.color.cdf6452));
                    taskGroupRemainingTask.setTextColor( ResourcesUtils.getColor(R.color.cdf6452));
                }else {
                    taskGroupCremainingTime.setTextColor( ResourcesUtils.getColor(R.color.ce69c45));
                    taskGroupRemainingTask.setTextColor( ResourcesUtils.getColor(R.color.ce69c45));
                }
                taskGroupRemainingTask.setVisibility(View.VISIBLE);
                // An empty remaining time is grayed here, though the block after the switch
                // recolors both views again.
                if (TextUtils.isEmpty(taskGroupInfo.getRemain_time())){
                    taskGroupCremainingTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                }
                completeDescription.setVisibility(View.GONE);
                break;
            case 1:
                taskGroupStatus.setImageResource(R.drawable.schedule_finish);
                completeAt.setTitle(ResourcesUtils.getStringSafely(R.string.finish_time));
                completeAt.setText(StringUtils.truncateTo16(taskGroupInfo.getCompleted_at()));
                completeAt.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                // 显示完成描述
                completeDescription.setVisibility(View.VISIBLE);
                // The description is the label plus a full-width colon, then the content, with the
                // label in c333333 and the content in c888888. For example, a label "AB" gives
                // "AB：" of length 3, so with content "done" the spans cover [0,3) and [3,7).
                String complete_description = ResourcesUtils.getStringSafely(R.string.complete_description) + "：";
                String complete_description_content = taskGroupInfo.getComplete_description();
                // Empty content falls back to not_set, so the second span's end still equals the
                // text length.
                if (TextUtils.isEmpty(complete_description_content)){
                    complete_description_content = ResourcesUtils.getStringSafely(R.string.not_set);
                }
                SpannableString spannableStringBuilder = new SpannableString(complete_description + complete_description_content);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c333333));
                spannableStringBuilder.setSpan(foregroundColorSpan, 0, complete_description.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888));
                spannableStringBuilder.setSpan(foregroundColorSpan, 0, complete_description.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(foregroundColorSpan2, complete_description.length(),
                        complete_description.length() + complete_description_content.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                completeDescription.setText(spannableStringBuilder);
                break;
            case 2:
                taskGroupStatus.setImageResource(R.drawable.schedule_stop);
                // A stopped group reuses completeAt for its stop time, passed through
                // StringUtils.truncateTo16 like the finish time.
                completeAt.setText(StringUtils.truncateTo16(taskGroupInfo.getCompleted_at()));
                completeAt.setTitle(ResourcesUtils.getStringSafely(R.string.stop_time));
                completeAt.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                completeDescription.setVisibility(View.GONE);
                break;
        }

        // Runs after the switch for every status, so these are the colors left on both views.
        // getRemain_time() is dereferenced here whatever the status, so a null value throws.
        if(taskGroupInfo.getRemain_time().equals(ResourcesUtils.getStringSafely(R.string.time_out)) || taskGroupInfo.getRemain_time().contains(ResourcesUtils.getStringSafely(R.string.time_out))){
            taskGroupCremainingTime.setTextColor( ResourcesUtils.getColor(R.color.cdf6452));
            taskGroupRemainingTask.setTextColor( ResourcesUtils.getColor(R.color.cdf6452));
        }else {
            taskGroupCremainingTime.setTextColor( ResourcesUtils.getColor(R.color.ce69c45));
            taskGroupRemainingTask.setTextColor( ResourcesUtils.getColor(R.color.ce69c45));
        }

        // 控制显示隐藏
        taskGroupCremainingTime.setVisibility(taskGroupInfo.getStatus() == 0? View.VISIBLE :View.GONE);
        // Only status 0 shows the remaining time; every other status shows completeAt instead.
        completeAt.setVisibility(taskGroupInfo.getStatus() == 0 ? View.GONE : View.VISIBLE);


        //成员
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, 8));
        // This 8-column grid and its adapter are replaced further down by a flexbox layout and a
        // TaskGroupListItemAdapter, which are what stay on the view.
        TaskGroupItemAdapter taskGroupItemAdapter = new TaskGroupItemAdapter(this, taskGroupInfo.getTaskGroupUserRelationships());
        taskGroupMemberView.setAdapter(taskGroupItemAdapter);

        // 截止日期
        if (!TextUtils.isEmpty(taskGroupInfo.getTarget_completed_at())){
            // Only the date part of the target completion time is shown. A missing value puts
            // not_set into the same format string.
            taskGroupDate.setText(ResourcesUtils.getStringWithArgs(R.string.task_cut_off_time_replace, StringUtils.getDatePart(taskGroupInfo.getTarget_completed_at())));
        }else {
            taskGroupDate.setText(ResourcesUtils.getStringWithArgs(R.string.task_cut_off_time_replace, ResourcesUtils.getStringSafely(R.string.not_set)));
        }

        //成员
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createFlexboxLayout(this));
        memberAdapter = new TaskGroupListItemAdapter(this);
        taskGroupMemberView.setAdapter(memberAdapter);
       // Members are copied, so the model's list is left unchanged. When the first entry has a
       // user_id, a placeholder entry with an empty name goes in at index 0, so [A, B] becomes
       // [placeholder, A, B]. A list whose first entry lacks a user_id is shown as it is.
       if (taskGroupInfo.getTaskGroupUserRelationships() != null && taskGroupInfo.getTaskGroupUserRelationships().size() != 0) {
           List<TaskGroupInfo.TaskGroupUserRelationshipsBean> membersTemp = new ArrayList<>();
           membersTemp.addAll(taskGroupInfo.getTaskGroupUserRelationships());
           if (!TextUtils.isEmpty(taskGroupInfo.getTaskGroupUserRelationships().get(0).getUser_id())){
               TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean userBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
               userBean.setName("");
               TaskGroupInfo.TaskGroupUserRelationshipsBean taskGroupUserRelationshipsBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean();
               taskGroupUserRelationshipsBean.setUser(userBean);
               membersTemp.add(0, taskGroupUserRelationshipsBean);
           }
           memberAdapter.setMembers(membersTemp);
           taskGroupMember.setText(" ");
           taskGroupMemberView.setVisibility(View.VISIBLE);
       } else {
           // INVISIBLE keeps the list's space in the layout, unlike GONE.
           taskGroupMemberView.setVisibility(View.INVISIBLE);
           taskGroupMember.setText(ResourcesUtils.getStringSafely(R.string.not_set));
       }

       // 负责人
        taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createFlexboxLayout(this));
        headOfAdapter = new TaskGroupListItemAdapter(this);
        taskGroupHeadOfView.setAdapter(headOfAdapter);
        // Uses the same copy-and-prepend step as the members list, with the placeholder user named
        // by the literal "负".
        if (taskGroupInfo.getTaskGroupHeadOfRelationships() != null && taskGroupInfo.getTaskGroupHeadOfRelationships().size() != 0){
            List<TaskGroupInfo.TaskGroupUserRelationshipsBean> membersTemp = new ArrayList<>();
            membersTemp.addAll(taskGroupInfo.getTaskGroupHeadOfRelationships());
            if (!TextUtils.isEmpty(taskGroupInfo.getTaskGroupHeadOfRelationships().get(0).getUser_id())){
                TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean userBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
                userBean.setName("负");
                TaskGroupInfo.TaskGroupUserRelationshipsBean taskGroupUserRelationshipsBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean();
                taskGroupUserRelationshipsBean.setUser(userBean);
                membersTemp.add(0, taskGroupUserRelationshipsBean);
            }
            headOfAdapter.setMembers(membersTemp);
            // taskGroupMember ends up as not_set only when both the member and head-of lists are
            // null or empty. Either non-empty list sets it to a blank.
            taskGroupMember.setText(" ");
            taskGroupHeadOfView.setVisibility(View.VISIBLE);
        }else {
            taskGroupHeadOfView.setVisibility(View.INVISIBLE);
            if (taskGroupInfo.getTaskGroupUserRelationships() == null || taskGroupInfo.getTaskGroupUserRelationships().size() == 0) {
                taskGroupMember.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }
        }

        // 留言 赋值
        if (messageFragment != null) {
            // Reached only when messageFragment exists. A missing comment count is reported as 0,
            // and the fragment is pointed at this task group's id with the literal "102", the same
            // literal onScrollBottom uses.
            if (taskGroupInfo.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(taskGroupInfo.getCommentCount().getComment());
            }
            messageFragment.setTarget(taskGroupInfo.getId(), "102");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_task_group;
    }

    @Override
    public void loadData(boolean refresh) {
        // Refresh reloads the task group only after the base loadData has run, and only once a
        // taskId is known.
        super.loadData(refresh);
        if(!TextUtils.isEmpty(taskId)) {
            loadTaskGroup();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields through the generated view binder, after the base onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // A missing bundle leaves taskId empty. A bundle without the key makes it null, which
        // TextUtils.isEmpty also treats as empty, so no load starts.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle!= null) {
            taskId = bundle.getString("taskId");
        }

        if (!TextUtils.isEmpty(taskId)) {
            loadTaskGroup();
        }

    }

    @Override
    protected void initView() {
        super.initView();
        // Hides the ll container and passes false to the task group name view's setEnable.
        ll.setVisibility(View.GONE);
        taskGroupName.setEnable(false);
    }

//加载评论Pop
    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads messages for taskId with the same "102" literal and true. Unlike
        // showTaskGroupInfo, this call does not check messageFragment for null.
        messageFragment.setTargetAndLoad(taskId, "102", true);
    }




}
