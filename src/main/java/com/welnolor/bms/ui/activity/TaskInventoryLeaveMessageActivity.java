/*
 * Shows one task-inventory item above the shared leave-message area and opens its client's details
 * on demand. initData or loadData fetch the item by taskId through subscribeHttp. The success
 * callback ends the refresh, resets the loading state and passes the model to showTaskInfo, which
 * fills the bound views and points messageFragment at the task's comments. showTaskInfo also
 * stores clientId, which the client-name click listener from initView reads when it calls
 * openClientInfo. That method requests the client record and starts ClientInfoActivity only on
 * response code "200"; reaching the list bottom asks messageFragment for more comments on the same
 * task.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetTaskInventoryEditInfo;
import com.welnolor.bms.model.TaskInventoryInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TaskInventoryLeaveMessageActivity extends BaseLeaveMessageActivity {
    /**
     * Holds the "taskId" extra from the launching intent. While it is empty, or null when the
     * extra is missing, initData and loadData send no request.
     */
    private String taskId = "";
    /**
     * Set from the task group's client in showTaskInfo. While it is empty or null, tapping the
     * client name only logs.
     */
    private String clientId;
    @BindView(R.id.task_inventory_title)
    TextView taskInventoryTitle;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.task_inventory_date)
    TextView taskInventoryDate;
    @BindView(R.id.task_inventory_client_name)
    TitleTextBlueView taskInventoryClientName;
    @BindView(R.id.task_inventory_task_list)
    TitleTextView taskInventoryTaskList;
    @BindView(R.id.task_inventory_remaining_time)
    TitleTextView taskInventoryRemainingTime;
    @BindView(R.id.task_inventory_status)
    ImageView taskInventoryStatus;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.task_important)
    ImageView taskImportant;
    @BindView(R.id.task_inventory_conclusion)
    TitleTextView taskInventoryConclusion;
    @BindView(R.id.task_inventory_weight)
    TitleTextView taskInventoryWeight;


    public void loadTaskInfo() {
        // onNext passes the model straight to showTaskInfo without checking the response code.
        // onError lets the base subscriber handle the failure and then logs the message.
        subscribeHttp(ObjectRequest.getInstance().getTaskInventoryEdit(taskId),
                new HttpSubscriber<PackResponse<GetTaskInventoryEditInfo>>() {
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.logError("", "请求失败 getTaskEdit : " + throwable.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetTaskInventoryEditInfo> getTaskEditInfoPackResponse) {
                        // The refresh indicator is stopped and the loading state reset before the
                        // views are filled.
                        onRefreshComplete();
                        showLoadingState(0);
                        showTaskInfo(getTaskEditInfoPackResponse.getData().getModel());
                        LogUtils.logError("", "请求成功  getTaskEdit : " + getTaskEditInfoPackResponse.getData().getOptions());
                    }
                });
    }

    /**
     * Rewrites the header views from taskInfo, so calling it again after a reload overwrites the
     * earlier values.
     */
    public void showTaskInfo(TaskInventoryInfo taskInfo) {

        // When there is no head-of person, the creator name and the avatar keep their previous
        // content.
        if (taskInfo.getHeadOf() != null) {
            createdBy.setText(taskInfo.getHeadOf().getName());
            // The avatar is loaded through ImageLoaderManager, with options built from its name
            // and the person's sex, only when an avatar exists and TextUtil.a on its name is
            // false. Otherwise the default head drawable is shown.
            if (taskInfo.getHeadOf().getAvatar() != null && !TextUtil.a(taskInfo.getHeadOf().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");

                ImageLoaderManager.getInstance().load(
                        ImageLoaderManager.buildAvatarOptions(myHead, taskInfo.getHeadOf().getAvatar().getName(),
                                taskInfo.getHeadOf().getSex()));

            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }

        // Only the exact string "0" selects the unimportant icon. Any other value, null included,
        // shows the important one, because "0".equals(null) is false.
        if (!"0".equals(taskInfo.getIs_important())) {
            taskImportant.setImageResource(R.drawable.icon_task_important);
        } else {
            taskImportant.setImageResource(R.drawable.icon_task_unimportant);
        }
        taskInventoryConclusion.setText(taskInfo.getComplete_description());
        // The conclusion row is visible only for status 1, the same status whose case below shows
        // the finish time.
        taskInventoryConclusion.setVisibility(taskInfo.getStatus() == 1 ? View.VISIBLE : View.GONE);
        taskInventoryTitle.setText(taskInfo.getTitle());
        // A missing or empty target time still fills the cut-off line, with the not-set string in
        // place of the date.
        if (!TextUtils.isEmpty(taskInfo.getTarget_completed_at())) {
            taskInventoryDate.setText(ResourcesUtils.getStringWithArgs(R.string.task_cut_off_time_replace
                    , StringUtils.truncateTo16(taskInfo.getTarget_completed_at())));
        } else {
            taskInventoryDate.setText(ResourcesUtils.getStringWithArgs(R.string.task_cut_off_time_replace
                    , ResourcesUtils.getStringSafely(R.string.not_set)));
        }

        // With no task group, the task-list name and the client name keep their previous text.
        if (taskInfo.getTaskGroup() != null) {
            taskInventoryTaskList.setText(taskInfo.getTaskGroup().getName());
            if (taskInfo.getTaskGroup().getClient() != null) {
                clientId = taskInfo.getTaskGroup().getClient().getId();
                // The text is always set; only the arrow depends on whether
                // ModuleUtil.hasMenuTitle finds the given menu title.
                taskInventoryClientName.setTextAndArrow(taskInfo.getTaskGroup().getClient().getName()
                        , ModuleUtil.hasMenuTitle("客户信息"));
            } else {
                taskInventoryClientName.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            }

        }

        // Status chooses the badge, the title, value and color of the time row, and the icon. A
        // status other than 0, 1 or 2 leaves all of these unchanged.
        switch (taskInfo.getStatus()) {
            case 0:
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_underway);
                taskInventoryRemainingTime.setTitle(ResourcesUtils.getStringSafely(R.string.remaining_time));
                taskInventoryRemainingTime.setText(taskInfo.getRemain_time());
                LogUtils.logDefault("剩余时间11 : " + taskInfo.getRemain_time());
                LogUtils.logDefault("剩余时间22 : " + ResourcesUtils.getStringSafely(R.string.time_out));

                // Equality implies containment, so the contains test alone decides. If the
                // time-out string is T, a remaining time of "T 2h" gets color cdf6452 and "3 days"
                // gets ce69c45.
                if (taskInfo.getRemain_time().equals(ResourcesUtils.getStringSafely(R.string.time_out)) ||
                        taskInfo.getRemain_time().contains(ResourcesUtils.getStringSafely(R.string.time_out))) {
                    taskInventoryRemainingTime.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                } else {
                    taskInventoryRemainingTime.setTextColor(ResourcesUtils.getColor(R.color.ce69c45));
                }
                icon.setImageResource(R.drawable.shoose_sort_bargain_date_normal);
                break;
            case 1:
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_finish);
                taskInventoryRemainingTime.setTitle(ResourcesUtils.getStringSafely(R.string.finish_time));
                taskInventoryRemainingTime.setText(StringUtils.truncateTo16(taskInfo.getCompleted_at()));
                taskInventoryRemainingTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                icon.setImageResource(R.drawable.operstion_taskcomplete);
                break;
            case 2:
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_unfinish);
                taskInventoryRemainingTime.setText(StringUtils.truncateTo16(taskInfo.getCompleted_at()));
                taskInventoryRemainingTime.setTitle(ResourcesUtils.getStringSafely(R.string.stop_time));
                taskInventoryRemainingTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                icon.setImageResource(R.drawable.shoose_sort_bargain_date_normal);
                break;

        }
        // A null comment count is shown as 0. The fragment is then pointed at this task id with
        // type code "101", the same code onScrollBottom uses for paging.
        if (messageFragment != null) {
            if (taskInfo.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(taskInfo.getCommentCount().getComment());
            }
            messageFragment.setTarget(taskInfo.getId(), "101");
        }


        int weight = taskInfo.getWeight();

        // Weight is shown as a plain percentage: 75 becomes "75%".
        taskInventoryWeight.setText(weight + "%");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_task_inventory;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The extras may be absent. In that case taskId keeps its empty initial value and no
        // request is made.
        Bundle pagerBundle = getIntent().getExtras();
        if (pagerBundle != null) {
            taskId = pagerBundle.getString("taskId");
        }
        if (!TextUtils.isEmpty(taskId)) {
            loadTaskInfo();
        }

    }

    @Override
    public void loadData(boolean showLoadingState) {
        // The base reload runs first, then the task header is fetched again when an id is known.
        super.loadData(showLoadingState);
        if (!TextUtils.isEmpty(taskId)) {
            loadTaskInfo();
        }
    }


    @Override
    protected void initView() {
        super.initView();
        // Tapping the client name opens the client details only after showTaskInfo has stored a
        // client id. Before that, the tap only logs the empty id.
        taskInventoryClientName.setOnTitleTextBlueClickListener(new CustomLayoutInterface.OnTitleTextBlueClickListener() {
                                                                    @Override
                                                                    public void onClick(View clientNameText) {
                                                                        if (!TextUtils.isEmpty(clientId)) {
                                                                            openClientInfo(clientId);
                                                                        } else {
                                                                            LogUtils.logError("", "客户Id : " + clientId);
                                                                        }
                                                                    }
                                                                }

        );


    }

    /**
     * The client record is requested first, and its response code alone decides whether
     * ClientInfoActivity opens. The returned data is not read here.
     */
    private void openClientInfo(final String clientId) {
        ObjectRequest.getInstance().getClientEdit(clientId)
                .subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(TaskInventoryLeaveMessageActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PackResponse<GetClientEditInfo> getClientEditInfoPackResponse) {
                        super.onNext(getClientEditInfoPackResponse);
                        switch (getClientEditInfoPackResponse.getCode()) {
                            case "200":

                                if (!TextUtils.isEmpty(clientId)) {
                                    // The new screen receives the client id and a fixed
                                    // page-position label as extras.
                                    Intent clientInfo = new Intent(TaskInventoryLeaveMessageActivity.this, ClientInfoActivity.class);
                                    LogUtils.logError("", "客户Id : " + clientId);
                                    clientInfo.putExtra("clientId", clientId);
                                    clientInfo.putExtra("pagePosition", "项目列表");
                                    BaseActivity.launchIntent(clientInfo);
                                }

                                break;

                            default:
                                // Any code other than "200" shows the error text of the first
                                // message entry as a short toast.
                                ToastUtils.showShortToast(getClientEditInfoPackResponse.getMsg().get(0).getError());
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Loads more comments for this task under the same "101" type code that showTaskInfo set
        // on the fragment.
        messageFragment.setTargetAndLoad(taskId, "101", true);
    }
}
