/*
 * Shows the details of one task group and reloads them from the server each time the fragment
 * resumes. refreshTaskGroup reads the id that newInstance put in the arguments and calls
 * loadTaskGroupEdit; on a "200" reply the edit and delete permissions are stored, initOperationBar
 * rebuilds the action bar, showTaskGroupInfo fills the bound views and the model is posted on
 * EventBus under "setEditTaskGroupInfo". showTaskGroupInfo relies on the two adapters built in
 * initViews, so initViews has to run before any reply is handled. The bar's edit item opens
 * TaskGroupEditActivity, while delete asks for confirmation and then deleteTaskGroup calls the
 * server and posts "TaskGroupDelete".
 */
package com.welnolor.bms.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetTaskGroupEditInfo;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.TaskGroupEditActivity;
import com.welnolor.bms.ui.adapter.TaskGroupItemAdapter;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextSpanText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ScreenUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class TaskGroupInfoFrgment extends BaseFragment {

    @BindView(R.id.task_group_operation)
    FrameLayout taskGroupOperation;
    /**
     * 标题
     */
    @BindView(R.id.task_group_content)
    TextEditImage taskGroupContent;
    /**
     * 截止日期
     */
    @BindView(R.id.task_group_cut_off_time)
    TextTextImage taskGroupCutOffTime;
    /**
     * 描述
     */
    @BindView(R.id.task_group_description)
    TitleEditImage taskGroupDescription;

    /**
     * 客户
     */
    @BindView(R.id.task_group_client_name)
    TextSpanText taskGroupClientName;
    /**
     * 状态
     */
    @BindView(R.id.task_group_status)
    TextTextImage taskGroupStatus;
    /**
     * 完成时间
     */
    @BindView(R.id.task_group_finish_time)
    TextTextImage taskGroupFinishTime;
    /**
     * 创建人
     */
    @BindView(R.id.task_group_created_by)
    TextTextImage taskGroupCreatedBy;
    /**
     * 最后更新时间
     */
    @BindView(R.id.task_group_updata_at)
    TextTextImage taskGroupUpdataAt;
    /**
     * 创建时间
     */
    @BindView(R.id.task_group_created_at)
    TextTextImage taskGroupCreatedAt;
    /**
     * 成员列表
     */
    @BindView(R.id.task_group_member_view)
    RecyclerView taskGroupMemberView;
    /**
     * 成员人数
     */
    @BindView(R.id.people_count)
    TextView peopleCount;
    /**
     * 当前情况
     */
    @BindView(R.id.task_group_situation)
    TitleEditImage taskGroupSituation;
    /**
     * 负责人人数
     */
    @BindView(R.id.people_count_head_of)
    TextView peopleCountHeadOf;
    /**
     * 负责人列表
     */
    @BindView(R.id.task_group_head_of_view)
    RecyclerView taskGroupHeadOfView;

    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    /**
     * 项目名称
     */
    @BindView(R.id.task_group_project_name)
    TextSpanText taskGroupProjectName;
    /**
     * 进度
     */
    @BindView(R.id.task_group_progress)
    TextTextImage taskGroupProgress;
    /**
     * 开始时间
     */
    @BindView(R.id.task_group_start_time)
    TextTextImage taskGroupStartTime;
    /**
     * 完成结语
     */
    @BindView(R.id.task_group_conclusion)
    TitleEditImage taskGroupConclusion;


    /**
     * Reset from the arguments on every refreshTaskGroup and read later by the edit and delete
     * actions.
     */
    private String taskGroupId;
    /**
     * Replaced by a new instance on each initOperationBar call.
     */
    private OperationBarFragment operationBarFragment;
    /**
     * Created in initViews; showTaskGroupInfo passes it the head-of list.
     */
    private TaskGroupItemAdapter headOfAdapter;
    /**
     * Created in initViews; showTaskGroupInfo passes it the member list.
     */
    private TaskGroupItemAdapter memberAdapter;
    /**
     * One list reused across calls; it is cleared and refilled each time the bar is rebuilt.
     */
    private ArrayList<String> operationItems;
    /**
     * Copied from the last "200" reply; both flags stay false until a reply arrives.
     */
    private boolean canUpdate;
    private boolean canDelete;


    /**
     * Builds the keys from the permission flags, then swaps a fresh OperationBarFragment into the
     * container. With canUpdate true and canDelete false the list is ["edit"], so the transaction
     * is committed and the container shown; with both false the list is empty, the transaction is
     * never committed and the container is hidden.
     */
    private void initOperationBar() {
        if (operationItems == null) {
            operationItems = new ArrayList<>();
        }
        // Clearing first keeps repeated calls from adding "edit" or "delete" twice.
        operationItems.clear();
        if (canUpdate == true) {
            operationItems.add("edit");
        }
        if (canDelete == true) {
            operationItems.add("delete");
        }
        // A new OperationBarFragment is created on every call and replaces any bar already in the
        // container. It gets the container's measured width, which is 0 if the container has not
        // been laid out yet.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.task_group_operation, operationBarFragment = new OperationBarFragment(operationItems, taskGroupOperation.getMeasuredWidth()));
        if (operationItems.size() > 0) {
            // Allowing state loss lets the commit run even when a reply arrives after the activity
            // has saved its state.
            transaction.commitAllowingStateLoss();
            taskGroupOperation.setVisibility(View.VISIBLE);
        } else {
            taskGroupOperation.setVisibility(View.GONE);
        }
        // The listener is set on the new instance whether or not it was committed; the keys it
        // switches on must match the strings added above.
        operationBarFragment.setListener(new OperationBarFragment.OnOperationBarItemListener() {
            @Override
            public void onItemClick(int position, String key) {
                switch (key) {
                    case "edit":
                        Intent intent = new Intent(getActivity(), TaskGroupEditActivity.class);
                        intent.putExtra("documentId", taskGroupId);
                        BaseActivity.launchIntent(intent);
                        break;
                    case "delete":
                        showDeleteConfirm("确定删除项目吗?");
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Only wired up when info.getClient() is non-null (see showTaskGroupInfo), so the client is
     * present here.
     */
    private void onClientClick(TaskGroupInfo info, View view) {
        String clientId = info.getClient().getId();
        openClientInfo(clientId);
    }

    /**
     * Uses the project id field rather than the project object; an empty or null id opens nothing.
     */
    private void onProjectClick(TaskGroupInfo info, View view) {
        String projectId = info.getProject_id();
        if (!TextUtils.isEmpty(projectId)) {
            Intent intent = new Intent(requireActivity(), ProjectInfoActivity.class);
            intent.putExtra("projectId", projectId);
            BaseActivity.launchIntent(intent);
        }
    }

    /**
     * Fills every bound view from one model. Fields whose value is missing are mostly left as they
     * were, so a refresh with less data can keep text from an earlier reply.
     */
    private void showTaskGroupInfo(TaskGroupInfo info) {
        if (info.getTaskGroupUserRelationships() != null && info.getTaskGroupUserRelationships().size() != 0) {
            peopleCount.setVisibility(View.VISIBLE);
            peopleCount.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, "" + info.getTaskGroupUserRelationships().size()));
            // Column count follows the list size up to seven: 3 members give a 3-column grid, 12
            // members give 7 columns and wrap.
            if (info.getTaskGroupUserRelationships().size() < 8) {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), info.getTaskGroupUserRelationships().size()));
            } else {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), 7));
            }
            peopleCount.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, "" + info.getTaskGroupUserRelationships().size()));
            memberAdapter.setMembers(info.getTaskGroupUserRelationships());
        } else {
            // Only the count is hidden on a null or empty list; the adapter is not given an empty
            // list, so members from a previous reply stay in the grid.
            peopleCount.setVisibility(View.GONE);
        }


        if (info.getTaskGroupHeadOfRelationships() != null && info.getTaskGroupHeadOfRelationships().size() != 0) {
            peopleCountHeadOf.setVisibility(View.VISIBLE);
            peopleCountHeadOf.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, "" + info.getTaskGroupHeadOfRelationships().size()));
            if (info.getTaskGroupHeadOfRelationships().size() < 8) {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), info.getTaskGroupHeadOfRelationships().size()));
            } else {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(getContext(), 7));
            }
            peopleCountHeadOf.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, "" + info.getTaskGroupHeadOfRelationships().size()));
            headOfAdapter.setMembers(info.getTaskGroupHeadOfRelationships());
        } else {
            peopleCountHeadOf.setVisibility(View.GONE);
        }
        taskGroupSituation.setTextTwo(info.getSituation());
        // Without a client the colour turns grey but the text and any earlier click listener are
        // left untouched.
        if (info.getClient() != null) {
            taskGroupClientName.setSpanTextTwo(info.getClient().getName() + " ", R.drawable.my_awrro_blue);
            taskGroupClientName.setTextTwoColor(ResourcesUtils.getColor(R.color.c5c7fff));
            taskGroupClientName.setOnImageClickListener(view -> {
                TaskGroupInfoFrgment.this.onClientClick(info, view);
            });
        } else {
            taskGroupClientName.setTextTwoColor(ResourcesUtils.getColor(R.color.c888888));
        }
        if (info.getProject() != null) {
            taskGroupProjectName.setSpanTextTwo(info.getProject().getName() + " ", R.drawable.my_awrro_blue);
            taskGroupProjectName.setTextTwoColor(ResourcesUtils.getColor(R.color.c5c7fff));
            taskGroupProjectName.setOnImageClickListener(view -> {
                TaskGroupInfoFrgment.this.onProjectClick(info, view);
            });
        } else {
            taskGroupProjectName.setTextTwoColor(ResourcesUtils.getColor(R.color.c888888));
        }

        // Status 0, 1 and 2 map to in-progress, complete and stopped; any other value leaves the
        // previous status text.
        switch (info.getStatus()) {
            case 0:
                taskGroupStatus.setTextTwo(ResourcesUtils.getStringSafely(R.string.have_in_hand));
                break;
            case 1:
                taskGroupStatus.setTextTwo(ResourcesUtils.getStringSafely(R.string.operstion_complete));
                break;
            case 2:
                taskGroupStatus.setTextTwo(ResourcesUtils.getStringSafely(R.string.operstion_stop));
                break;
            default:
                break;

        }
        taskGroupFinishTime.setTextTwo(StringUtils.truncateTo16(info.getCompleted_at()));
        // A null creator leaves the previous creator text.
        if (info.getCreatedBy() != null)
            taskGroupCreatedBy.setTextTwo(info.getCreatedBy().getName());
        taskGroupUpdataAt.setTextTwo(StringUtils.truncateTo16(info.getUpdated_at()));
        taskGroupCreatedAt.setTextTwo(StringUtils.truncateTo16(info.getCreated_at()));
        taskGroupContent.setTextTwo(info.getTitle());
        taskGroupDescription.setTextTwo(info.getDescription());
        // An empty or null target date shows the "not set" string instead of a date.
        if (!TextUtils.isEmpty(info.getTarget_completed_at()))
            taskGroupCutOffTime.setTextTwo(StringUtils.getDatePart(info.getTarget_completed_at()));
        else {
            taskGroupCutOffTime.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // Progress always ends with a percent sign: "40" becomes "40%", "40%" is kept, and null or
        // empty becomes an empty string.
        String weight = info.getWeight();
        if (!TextUtils.isEmpty(weight)) {
            if (!weight.endsWith("%"))
                weight += "%";
        } else {
            weight = "";
        }
        taskGroupProgress.setTextTwo(weight);
        taskGroupStartTime.setTextTwo(StringUtils.getDatePart(info.getStart_at()));
        taskGroupConclusion.setTextTwo(info.getComplete_description());
    }

    /**
     * Sends the current taskGroupId through submitString2 via the fragment's subscribe. A "200"
     * code shows the first message's success text and posts true under "TaskGroupDelete"; any
     * other code shows the first message's error text.
     */
    private void deleteTaskGroup() {
        subscribe(ObjectRequest.getInstance().submitString2(taskGroupId), new HttpSubscriber<PackResponse<String>>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 taskAction : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> packStringResponse) {
                super.onNext(packStringResponse);
                switch (packStringResponse.getCode()) {
                    case "200":
                        {
                            ToastUtils.showShortToast(packStringResponse.getMsg().get(0).getSuccess());
                            EventBus.getDefault().post(true, "TaskGroupDelete");
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(packStringResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * Shows a two-action prompt and then attaches listeners to the confirm and cancel views that
     * PopUpPromptsUtils exposes as static fields, so the listeners are set only after the prompt
     * is shown.
     */
    private void showDeleteConfirm(String msg) {

        PopUpPromptsUtils.showThreeButtonPrompt(getActivity(), msg, "确定", "取消");
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The request is sent and the dialog closed at once; the result arrives later
                    // in deleteTaskGroup's subscriber.
                    deleteTaskGroup();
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
     * Requests the client's edit data first and opens ClientInfoActivity only when the reply code
     * is "200"; the returned data itself is not read, and an empty clientId opens nothing even on
     * success.
     */
    private void openClientInfo(String clientId) {
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(getActivity()) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> packGetClientEditResponse) {
                super.onNext(packGetClientEditResponse);
                switch (packGetClientEditResponse.getCode()) {
                    case "200":
                        if (!TextUtils.isEmpty(clientId)) {
                            Intent intent = new Intent(getActivity(), ClientInfoActivity.class);
                            LogUtils.logError("", "客户Id : " + clientId);
                            intent.putExtra("clientId", clientId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(packGetClientEditResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_group_info;
    }

    /**
     * Both grids start at seven columns; showTaskGroupInfo narrows them once the list sizes are
     * known.
     */
    @Override
    protected void initViews() {
        taskGroupContent.setTextTwo("");
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(getActivity(), 7));
        memberAdapter = new TaskGroupItemAdapter(getActivity());
        // Spacing is a fixed share of screen width: on a 1080 px wide screen each cell gets 13 px
        // on its right (integer division).
        taskGroupMemberView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth(getActivity()) / 80));
        taskGroupMemberView.setAdapter(memberAdapter);

        taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(getActivity(), 7));
        headOfAdapter = new TaskGroupItemAdapter(getActivity());
        taskGroupHeadOfView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth(getActivity()) / 80));
        taskGroupHeadOfView.setAdapter(headOfAdapter);
    }

    /**
     * Adds only a right offset per cell, so the last cell in a row also gets the gap and no
     * vertical spacing is added.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //每个格子右侧留出间距
            outRect.right = spacing;
        }
    }

    /**
     * The id is stored in the fragment's arguments, so each instance keeps its own id.
     */
    public static Fragment newInstance(String taskGroupId) {
        TaskGroupInfoFrgment fragment = new TaskGroupInfoFrgment();
        Bundle bundle = new Bundle();
        bundle.putString("taskGroupId", taskGroupId);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * On "200" the permission flags are set before initOperationBar, which reads them, and the
     * operation bar is rebuilt before the views are filled. Any other code shows the first
     * message's error text and leaves the views as they were.
     */
    private void loadTaskGroupEdit(String taskGroupId) {
        subscribe(ObjectRequest.getInstance().getTaskGroupEdit(taskGroupId), new HttpSubscriber<PackResponse<GetTaskGroupEditInfo>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getTaskGroupEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetTaskGroupEditInfo> packGetTaskGroupEditResponse) {
                super.onNext(packGetTaskGroupEditResponse);
                switch (packGetTaskGroupEditResponse.getCode()) {
                    case "200":
                        GetTaskGroupEditInfo result = packGetTaskGroupEditResponse.getData();
                        canDelete = result.getModel().isCan_delete();
                        canUpdate = result.getModel().isCan_update();
                        initOperationBar();
                        showTaskGroupInfo(result.getModel());
                        //回调 TaskGroupInfo 数据给编辑界面
                        EventBus.getDefault().post(result.getModel(), "setEditTaskGroupInfo");
                        break;
                    default:
                        ToastUtils.showShortToast(packGetTaskGroupEditResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    @Override
    protected void afterViewsInitialized() {


    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTaskGroup();
    }

    /**
     * Public so other code can trigger a reload without waiting for onResume.
     */
    public void refreshTaskGroup() {
        // requireArguments throws when no arguments were set, which is why instances come from
        // newInstance.
        taskGroupId = requireArguments().getString("taskGroupId");
        // A null or empty id only logs an error; no request is made and the views keep their
        // current content.
        if (taskGroupId != null && !taskGroupId.isEmpty())
        {
            loadTaskGroupEdit(taskGroupId);
        }
        else
        {
            LogUtils.logError("","taskId 为null");
        }
    }
}
