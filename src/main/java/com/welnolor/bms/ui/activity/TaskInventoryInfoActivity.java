/*
 * Shows one task inventory record identified by the "taskId" intent extra. initView reads the id,
 * the edit and delete permission flags and the leave-message switch from the extras. Each onResume
 * calls loadTaskInfo, which fetches the record, replaces both permission flags with the server's
 * values, rebuilds the edit/delete operation bar and fills the rows. Linked client and project
 * rows first request that entity's edit info and open its detail screen only on a "200" reply. A
 * successful delete, or an event tagged "toFromActivity" carrying true, closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.GetTaskInventoryEditInfo;
import com.welnolor.bms.model.TaskInventoryInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class TaskInventoryInfoActivity extends BaseActivity {
    @BindView(R.id.task_inventory_back)
    ImageText taskInventoryBack;
    @BindView(R.id.task_inventory_operation)
    FrameLayout taskInventoryOperation;
    @BindView(R.id.task_inventory_list)
    TextTextImage taskInventoryList;
    @BindView(R.id.task_inventory_client_name)
    TextTextImage taskInventoryClientName;
    @BindView(R.id.task_inventory_project_name)
    TextTextImage taskInventoryProjectName;
    @BindView(R.id.task_inventory_content)
    TitleEditImage taskInventoryContent;
    @BindView(R.id.task_inventory_cut_off_time)
    TextTextImage taskInventoryCutOffTime;
    @BindView(R.id.task_inventory_weight)
    TextTextImage taskInventoryWeight;
    @BindView(R.id.task_inventory_description)
    TitleEditImage taskInventoryDescription;
    @BindView(R.id.task_inventory_head_of)
    TextTextImage taskInventoryHeadOf;
    @BindView(R.id.task_inventory_leavemessage_tv)
    TextView taskInventoryLeavemessageTv;
    @BindView(R.id.task_is_important)
    TextTextImage taskIsImportant;
    @BindView(R.id.task_inventory_leavemessage)
    LinearLayout taskInventoryLeavemessage;
    @BindView(R.id.task_inventory_creat_at)
    TextTextImage taskInventoryCreatAt;
    @BindView(R.id.task_inventory_complete_description)
    TitleEditImage taskInventoryCompleteDescription;
    /**
     * Created on the first setupOperationBar, then updated in place on later loads while it stays
     * added.
     */
    private OperationBarFragment operationBarFragment;
    /**
     * Reused list that is cleared on every setupOperationBar, so repeated loads never duplicate
     * the edit and delete entries.
     */
    private ArrayList<String> operationItems;
    private ArrayList<String> tabTitles;
    /**
     * Set once in initView and reused by every request and by the edit and leave-message screens.
     */
    private String taskId;
    private boolean showLeaveMessage;
    /**
     * Both permission flags are seeded from the extras and overwritten by each successful load.
     */
    private boolean canDelete;
    private boolean canUpdate;

    /**
     * No setup is done here; the record is fetched in onResume instead.
     */
    @Override
    protected void initData() {

    }

    /**
     * Receives events posted with this tag. Only true closes the activity; false is logged and
     * ignored.
     */
    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean isExit) {
        LogUtils.logError("", "收到通知 : " + isExit);
        if (isExit) {
            exitActivity();
        }
    }

    /**
     * 删除项目清单
     */
    private void deleteTask() {
        // Only code "200" is handled here: it toasts the first success message and closes the
        // screen. Any other code gets only the base subscriber's handling.
        subscribeHttp(ObjectRequest.getInstance().submitPair9("task", taskId), new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("", "请求失败 deleteAction : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                }

            }
        });

    }

    //根据客户id跳转到客户信息
    private void jumpToClient(String clientId) {
        // The client's edit info is requested before navigating, so the detail screen opens only
        // on a "200" reply. Other codes toast the first error message instead.
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // An empty id skips navigation even when the request succeeds.
                        if (!TextUtils.isEmpty(clientId)) {
                            //客户id传进去
                            Intent intent = new Intent(TaskInventoryInfoActivity.this, ClientInfoActivity.class);
                            LogUtils.logError("", "客户Id : " + clientId);
                            intent.putExtra("clientId", clientId);
                            intent.putExtra("pagePosition", "项目列表");
                            launchIntent(intent);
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
     * 设置操作权限栏
     */
    private void setupOperationBar() {
        // Builds the bar from the current flags in a fixed order, edit then delete. For example,
        // canUpdate true and canDelete false gives ["edit"], with weight 1. Both flags true give
        // weight 2, and neither gives weight 0 with the container hidden.
        if (operationItems == null) {
            operationItems = new ArrayList<>();
        }
        operationItems.clear();
        if (canUpdate) {
            operationItems.add("edit");
        }
        if (canDelete) {
            operationItems.add("delete");
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) taskInventoryOperation.getLayoutParams();
        LogUtils.logDefault("设置权重大小 ; " + (operationItems.size()));
        // The container's share of the row's width grows with the number of buttons it must hold.
        layoutParams.weight = operationItems.size();
        taskInventoryOperation.setLayoutParams(layoutParams);
        // The measured width comes from the last completed measure pass. The new weight takes
        // effect only at the next layout.
        LogUtils.logDefault("Operation 宽度" + taskInventoryOperation.getMeasuredWidth());
        // A fragment is added when none exists or the previous one is not yet attached. Otherwise
        // the attached one gets the new width and items and is shown.
        if (operationBarFragment == null || !operationBarFragment.isAdded()) {
            operationBarFragment = new OperationBarFragment(operationItems,
                    taskInventoryOperation.getMeasuredWidth());
            transaction.add(R.id.task_inventory_operation, operationBarFragment);
        } else {
            operationBarFragment.setContainerWidth(taskInventoryOperation.getMeasuredWidth());
            operationBarFragment.setData(operationItems);
            transaction.show(operationBarFragment);
        }
        // The transaction is committed only when there is at least one button.
        // commitAllowingStateLoss does not throw if the state is already saved.
        if (operationItems.size() > 0) {
            transaction.commitAllowingStateLoss();
            taskInventoryOperation.setVisibility(View.VISIBLE);

        } else {
            taskInventoryOperation.setVisibility(View.GONE);//长度为0 , 不显示按钮
        }

        // Each setup replaces the previous listener. Titles are matched against the same strings
        // added to operationItems above.
        operationBarFragment.setListener(new OperationBarFragment.OnOperationBarItemListener() {
            @Override
            public void onItemClick(int index, String title) {
                switch (title) {

                    case "edit":
                        Intent intent = new Intent(TaskInventoryInfoActivity.this, TaskInventoryEditActivity.class);
                        intent.putExtra("taskId", taskId);
                        launchIntent(intent);
                        break;
                    case "delete":
                        LogUtils.logError("", "点击  删除");
                        // The prompt's buttons are read from static fields in PopUpPromptsUtils,
                        // so the handlers must be attached after the prompt is shown.
                        PopUpPromptsUtils.showThreeButtonPrompt(TaskInventoryInfoActivity.this, "确定删除项目清单吗?", "删除", "取消");

                        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //点删除之后的请求
                                deleteTask();
                                PopUpPromptsUtils.dismissDialog();
                            }
                        });
                        // This button only closes the dialog, leaving the task untouched.
                        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopUpPromptsUtils.dismissDialog();
                            }
                        });
                        break;


                }
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_task_inventory_info);
        // The tab titles are built here; no shown code reads them.
        tabTitles = new ArrayList<>();
        tabTitles.add("详情");
        tabTitles.add("产品");
        taskInventoryBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        // Without extras, taskId stays null and all three flags stay false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            taskId = extras.getString("taskId");
            canDelete = extras.getBoolean("can_delete");
            canUpdate = extras.getBoolean("can_update");
            showLeaveMessage = extras.getBoolean("isShowLeaveMessage");
        }
        // An empty id returns before the leave-message row's visibility is set, so that row keeps
        // its layout default.
        if (TextUtils.isEmpty(taskId)) {
            LogUtils.logError("", "taskId为 null");
            return;
        }

        if (showLeaveMessage) {
            taskInventoryLeavemessage.setVisibility(View.VISIBLE);
        } else {
            taskInventoryLeavemessage.setVisibility(View.GONE);
        }
    }

    public void loadTaskInfo() {
        // Called on every onResume, so returning from the edit or leave-message screen shows fresh
        // data. Non-"200" codes change nothing here.
        subscribeHttp(ObjectRequest.getInstance().getTaskInventoryEdit(taskId), new HttpSubscriber<PackResponse<GetTaskInventoryEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getProjectLogEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetTaskInventoryEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // The flags are replaced before setupOperationBar reads them, so the bar
                        // follows the server's permissions rather than the extras.
                        canDelete = response.getData().getModel().isCan_delete();
                        canUpdate = response.getData().getModel().isCan_update();
                        setupOperationBar();
                        bindTaskInfo(response.getData().getModel());
                        break;

                }
            }
        });
    }

    /**
     * A null task group leaves the list, client and project rows untouched. A linked client or
     * project gets " >", the link color and a click handler. Without one, the text is cleared,
     * the click does nothing and the text color turns grey.
     */
    private void bindTaskInfo(TaskInventoryInfo data) {

        if (data.getTaskGroup() != null) {
            taskInventoryList.setTextTwo(data.getTaskGroup().getName());
            if (data.getTaskGroup().getClient() != null) {
                taskInventoryClientName.setTextTwo(data.getTaskGroup().getClient().getName() + " >");
                taskInventoryClientName.setTextTwoColor(ResourcesUtils.getColor(R.color.c5c7fff));
                taskInventoryClientName.setOnImageClickListener(view -> onClientClick(data, view));
            } else {
                taskInventoryClientName.setTextTwo("");
                taskInventoryClientName.setOnImageClickListener(view -> { });
                taskInventoryClientName.setTextTwoColor(ResourcesUtils.getColor(R.color.c888888));
            }
            TaskInventoryInfo.ProjectBean projectBean = data.getTaskGroup().getProject();
            if (projectBean != null) {
                taskInventoryProjectName.setTextTwo(projectBean.getName() + " >");
                taskInventoryProjectName.setTextTwoColor(ResourcesUtils.getColor(R.color.c5c7fff));
                taskInventoryProjectName.setOnImageClickListener(view -> onProjectClick(projectBean, view));
            } else {
                taskInventoryProjectName.setTextTwo("");
                taskInventoryProjectName.setOnImageClickListener(view -> { });
                taskInventoryProjectName.setTextTwoColor(ResourcesUtils.getColor(R.color.c888888));
            }
        }
        taskInventoryCompleteDescription.setTextTwo(data.getComplete_description());
        // The string comparison handles null: only "0" counts as unimportant, and null or any
        // other value shows as important.
        if ("0".equals(data.getIs_important())) {
            taskIsImportant.setTextTwo(ResourcesUtils.getStringSafely(R.string.task_unimportant));
        } else {
            taskIsImportant.setTextTwo(ResourcesUtils.getStringSafely(R.string.task_important));
        }
        taskInventoryContent.setTextTwo(data.getTitle());
        taskInventoryCutOffTime.setTextTwo(StringUtils.getDatePart(data.getTarget_completed_at()));
        int weight = data.getWeight();
        // A weight of 30 is shown as "30%".
        taskInventoryWeight.setTextTwo(weight + "%");
        taskInventoryDescription.setTextTwo(data.getDescription());
        // A null head-of or creator leaves the row's previous text, so a value from an earlier
        // load can remain.
        if (data.getHeadOf() != null) {
            taskInventoryHeadOf.setTextTwo(data.getHeadOf().getName());
        }
        if (data.getCreatedBy() != null) {
            taskInventoryCreatAt.setTextTwo(data.getCreatedBy().getName());
        }

        // A missing comment count is shown as "0".
        if (data.getCommentCount() != null) {
            taskInventoryLeavemessageTv.setText(ResourcesUtils.getStringWithArgs(R.string.operstion_message_count_replace, data.getCommentCount().getComment() + ""));
        } else {
            taskInventoryLeavemessageTv.setText(ResourcesUtils.getStringWithArgs(R.string.operstion_message_count_replace, "0"));
        }

    }

    /**
     * The client id is read from the captured record at click time. The view argument is not used.
     */
    private void onClientClick(TaskInventoryInfo data, View view) {

        jumpToClient(data.getTaskGroup().getClient().getId());
    }

    private void onProjectClick(TaskInventoryInfo.ProjectBean projectBean, View view) {

        jumpToProject(projectBean.getId());
    }

    //项目详情跳转
    public void jumpToProject(String projectId) {
        // Uses the same pattern as jumpToClient: it checks the project's edit info first and opens
        // ProjectInfoActivity only on "200". Other codes toast the first error.
        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        if (!TextUtil.a(projectId)) {
                            Intent intent = new Intent(TaskInventoryInfoActivity.this, ProjectInfoActivity.class);
                            intent.putExtra("projectId", projectId);
                            launchIntent(intent);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields and wires the leave-message click through the view binder.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTaskInfo();
    }

    /**
     * Reached through the binder's debouncing listener. It passes the same taskId to the
     * leave-message screen.
     */
    @OnClick(R.id.task_inventory_leavemessage)
    public void onViewClicked() {
        Intent intent = new Intent(this, TaskInventoryLeaveMessageActivity.class);
        intent.putExtra("taskId", taskId);
        launchIntent(intent);
    }
}
