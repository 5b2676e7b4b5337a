/*
 * Shows one task-list entry in a reusable list row and lets the entry's responsible user switch it
 * between in progress and completed. bindData stores the entry, its id and the row position, then
 * render fills every view and installs fresh click listeners. A tap on the check icon goes through
 * toggleStatus, which reopens an entry at once or first asks for a completion note in a popup, and
 * submitTaskStatus sends the change. On success a completed entry is updated in place and redrawn,
 * a reopened one is posted on the event bus with its position, and on failure the row is redrawn
 * from the stored entry.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetTaskInventoryEditInfo;
import com.welnolor.bms.model.TaskInventoryInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.TaskInventoryInfoActivity;
import com.welnolor.bms.ui.activity.TaskInventoryLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.TaskCompletePopupWindow;
import com.welnolor.bms.utils.ChooserUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

/**
 * The view fields below are package-private so the generated binder in this package can assign and
 * clear them.
 */
public class TaskGroupInventoryItem extends SimpleItem<TaskInventoryInfo> {

    @BindView(R.id.task_inventory_choose)
    ImageView taskInventoryChoose;
    @BindView(R.id.task_inventory_text)
    TextView taskInventoryText;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.task_inventory_time)
    TitleTextView taskInventoryTime;
    @BindView(R.id.task_inventory_weight)
    TitleTextView taskInventoryWeight;
    @BindView(R.id.task_inventory_status)
    ImageView taskInventoryStatus;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.task_inventory_background)
    RelativeLayout taskInventoryBackground;
    @BindView(R.id.task_important)
    ImageView taskImportant;
    @BindView(R.id.complete_description)
    TextView completeDescription;
    /**
     * Created on the first completion request and reused afterwards, with a new title and listener
     * set each time.
     */
    private TaskCompletePopupWindow completePopupWindow;
    /**
     * taskId, position and taskInfo are overwritten whenever a recycled row is bound to another
     * entry, so async callbacks must not assume they still describe the entry that started a
     * request.
     */
    private String taskId;
    private int position;
    private TaskInventoryInfo taskInfo;
    /**
     * Kept for building intents and as the context of the completion popup.
     */
    private Activity activity;

    public TaskGroupInventoryItem(Activity activity) {
        super(activity, R.layout.item_task_group_inventory);
        this.activity = activity;
    }

    @Override
    public void bindData(TaskInventoryInfo info, int position) {
        taskId = info.getId();
        this.position = position;
        this.taskInfo = info;

        render(info);
    }

    /**
     * Status "0" reopens an entry and is submitted immediately with an empty note. Any other value
     * opens the completion popup; confirming sends the typed advice as the description, and
     * cancelling resets the check icon that the click handler had already set to checked.
     */
    private void toggleStatus(View v, final TaskInventoryInfo info, final String status) {
        if ("0".equals(status)) {
            submitTaskStatus(status, position, "");
        } else {
            if (completePopupWindow == null) {
                completePopupWindow = new TaskCompletePopupWindow(v, activity);
            }
            completePopupWindow.setTitle(info.getTitle());
            // The listener is replaced on every call, so it always captures the status and entry
            // of the current click.
            completePopupWindow.setListener(new TaskCompletePopupWindow.OnPopupWindowListener() {
                @Override
                public void onResult(boolean ok) {
                    if (ok) {
                        String advice = completePopupWindow.getAdvice();
                        submitTaskStatus(status, position, advice);

                    } else {
                        taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_nol);
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
            completePopupWindow.show();
        }


    }

    //请求修改任务状态
    private void submitTaskStatus(final String status, final int position, final String description) {
        // Captures the entry at request time, because the row may be rebound to another entry
        // before the response arrives.
        final TaskInventoryInfo target = taskInfo;

        ObjectRequest.getInstance().getTaskInventoryEditPair(taskId, status, description)
                .subscribe(new HttpSubscriber<PackResponse<GetTaskInventoryEditInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 taskClose : " + e.getMessage());
                        // Redrawing from the stored entry undoes the checked icon set before the
                        // request.
                        render(taskInfo);
                    }

                    @Override
                    public void onNext(PackResponse<GetTaskInventoryEditInfo> submitBeanPackResponse) {
                        super.onNext(submitBeanPackResponse);
                        // Only code "200" counts as success. Any other code shows the error text
                        // of the first message and redraws the row, which also resets the icon.
                        switch (submitBeanPackResponse.getCode()) {
                            case "200":
                                ToastUtils.showShortToast(submitBeanPackResponse.getMsg().get(0).getSuccess());
                                ChooserUtils.vibrate2();

                                switch (status) {
                                    case "1":
                                        //模拟model，让界面显示动态变化
                                        target.setStatus(submitBeanPackResponse.getData().getModel().getStatus());
                                        // Status and completion time come from the server's model
                                        // and the note from the local request, so the row shows
                                        // the change without reloading the list.
                                        target.setCompleted_at(submitBeanPackResponse.getData().getModel().getCompleted_at());
                                        target.setComplete_description(description);
                                        // Redraws only if the row still shows the captured entry;
                                        // otherwise the updated values stay in the entry and
                                        // appear when it is bound again.
                                        if (taskInfo == target) {
                                            render(target);
                                        }
                                        submitBeanPackResponse.getData().getModel().setPosition(position);
                                        break;
                                    case "0":
                                        // A reopened entry is not redrawn here; its row position
                                        // is posted under the tag onItemChange for whichever
                                        // subscriber handles it.
                                        EventBus.getDefault().post(position, "onItemChange");
                                        break;
                                }


                                break;
                            default:
                                ToastUtils.showShortToast(submitBeanPackResponse.getMsg().get(0).getError());
                                render(taskInfo);
                                break;
                        }
                    }
                });


    }


    /**
     * Every view is set and every listener replaced on each call, because rows are reused and
     * would otherwise keep the previous entry's state. The listeners capture info, so render must
     * run again whenever the stored entry changes.
     */
    private void render(final TaskInventoryInfo info) {
        //设置任务清单标题
        taskInventoryText.setText(info.getTitle());
        taskInventoryTime.setTitleColor(ResourcesUtils.getColor(R.color.c888888));

        // Each of the status cases 0, 1 and 2 overwrites this text, so the raw completion time
        // remains only for other status values.
        taskInventoryTime.setText(info.getCompleted_at());
        // Without a responsible person both the name and the avatar are reset, so a recycled row
        // does not show the previous person.
        if (info.getHeadOf() != null) {
            createdBy.setText(info.getHeadOf().getName());
            // The image loader runs only when an avatar exists and TextUtil.a rejects its name;
            // the sex is passed on to the avatar options.
            if (info.getHeadOf().getAvatar() != null && !TextUtil.a(info.getHeadOf().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, info.getHeadOf().getAvatar().getName(),
                        info.getHeadOf().getSex()));
            } else {
                //设置头像
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText("");
            myHead.setImageResource(R.drawable.my_head_man);
        }


        //根据任务清单状态，显示ui
        switch (info.getStatus()) {
            //字体颜色	333333
            //进行中
            case 0:
                // In progress: unchecked icon at full opacity, with the remaining time in the time
                // field and no completion note.
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_underway);
                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_nol);
                taskInventoryChoose.setAlpha(1);
                taskInventoryStatus.setAlpha((float) 1);

                taskInventoryTime.setTitle(ResourcesUtils.getStringSafely(R.string.remaining_time));

                taskInventoryTime.setText(info.getRemain_time());
                // An empty remaining time is grey; text containing the localized time-out string
                // gets colour cdf6452, and any other text gets ce69c45.
                if (TextUtils.isEmpty(info.getRemain_time())) {
                    taskInventoryTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                } else if (info.getRemain_time().contains(ResourcesUtils.getStringSafely(R.string.time_out))) {
                    taskInventoryTime.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                } else {
                    taskInventoryTime.setTextColor(ResourcesUtils.getColor(R.color.ce69c45));
                }
                completeDescription.setVisibility(View.GONE);
                taskInventoryText.setTextColor(ResourcesUtils.getColor(R.color.c333333));
                break;
            //已完成
            case 1:
                // Completed: checked icon, completion note shown, completion time in the time
                // field, and the title greyed.
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_finish);
                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_pre);

                // The completed state is dimmed to half opacity when the group status is not 0,
                // the same condition that below turns the icon into a detail-screen link.
                if (info.getTaskGroup().getStatus() == 0) {
                    taskInventoryChoose.setAlpha((float) 1);
                    taskInventoryStatus.setAlpha((float) 1);
                } else {
                    taskInventoryChoose.setAlpha((float) 0.5);
                    taskInventoryStatus.setAlpha((float) 0.5);
                }

                completeDescription.setVisibility(View.VISIBLE);
                // For example, with a five-character label ending in the colon and the note
                // "done", characters 0 to 5 get c333333 and 5 to 9 get c888888. An empty note is
                // replaced by the not_set text first, so the second span never has zero length.
                String description = ResourcesUtils.getStringSafely(R.string.complete_description) + "：";
                String complete_description = info.getComplete_description();
                if (TextUtils.isEmpty(complete_description))
                    complete_description = ResourcesUtils.getStringSafely(R.string.not_set);

                SpannableString spannableString = new SpannableString(description + complete_description);
                ForegroundColorSpan f = new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c333333));
                spannableString.setSpan(f, 0, description.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan f2 = new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888));
                spannableString.setSpan(f, 0, description.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(f2, description.length(), description.length() + complete_description.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                completeDescription.setText(spannableString);

                taskInventoryTime.setTitle(ResourcesUtils.getStringSafely(R.string.finish_time));

                taskInventoryTime.setText(StringUtils.truncateTo16(info.getCompleted_at()));
                taskInventoryTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));

                taskInventoryText.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                break;
            //不进行
            case 2:
                // Not proceeding: unchecked icon at full opacity, stop time shown and no
                // completion note.
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_unfinish);
                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_nol);
                taskInventoryChoose.setAlpha(1);
                taskInventoryStatus.setAlpha((float) 1);

                completeDescription.setVisibility(View.GONE);
                taskInventoryTime.setTitle(ResourcesUtils.getStringSafely(R.string.stop_time));

                taskInventoryTime.setText(StringUtils.truncateTo16(info.getCompleted_at()));
                taskInventoryTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                taskInventoryText.setTextColor(ResourcesUtils.getColor(R.color.c333333));
                break;

        }
        // Toggling is offered only while the group status is 0 and the entry is not in status 2;
        // otherwise the check icon opens the detail screen, like the row background.
        if (info.getTaskGroup().getStatus() == 0 && info.getStatus() != 2) {
            taskInventoryChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the user whose id equals the entry's head_of value may change it;
                    // anyone else gets a toast and the row is left unchanged.
                    if (!info.getHead_of().equals(MyController.basicData.getUserId())) {
                        //非负责人
                        ToastUtils.showToastText("您无权访问此任务清单。");
                    } else {
                        // The icon shows checked before any request so the row reacts at once; a
                        // cancelled popup or a failed request puts it back.
                        taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_pre);
                        // Status 0 requests "1", and status 1 requests "0"; any other status
                        // leaves the checked icon in place until the next render.
                        switch (info.getStatus()) {
                            case 0:  //进行中——》已完成
                                toggleStatus(v, info, "1");
                                break;
                            case 1: //已完成-》进行中
                                toggleStatus(v, info, "0");
                                break;
                            default:
                                break;
                        }

                    }
                }
            });
        } else {
            taskInventoryChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, TaskInventoryInfoActivity.class);
                    intent.putExtra("taskId", info.getId());
                    intent.putExtra("can_delete", info.isCan_delete());
                    intent.putExtra("can_update", info.isCan_update());
                    intent.putExtra("isShowLeaveMessage", false);
                    BaseActivity.launchIntent(intent);
                }
            });
        }
        // Any value other than "0", including null, is shown as important.
        if (!("0").equals(info.getIs_important())) {
            taskImportant.setImageResource(R.drawable.icon_task_important);
        } else {
            taskImportant.setImageResource(R.drawable.icon_task_unimportant);
        }
        // A missing comment count counts as zero; the unread count is passed through unchanged.
        int totalCount = info.getCommentCount() == null ? 0 : info.getCommentCount().getComment();
        itemLeaveMessage.setMessageCounts(totalCount, info.getUnread());
        itemLeaveMessage.setOnLeaveMessageClickListener(new CustomLayoutInterface.OnLeaveMessageClickListener() {
            @Override
            public void onLeaveMessageClick(View view) {
                Intent intent = new Intent(activity, TaskInventoryLeaveMessageActivity.class);
                // Reads the taskId field rather than info, so the id comes from the most recent
                // bindData.
                intent.putExtra("taskId", taskId);
                BaseActivity.launchIntent(intent);

            }
        });

        // The whole row opens the detail screen with the entry's delete and update permissions,
        // and the false flag keeps leave messages hidden there.
        taskInventoryBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("", "点击");
                Intent intent = new Intent(activity, TaskInventoryInfoActivity.class);
                intent.putExtra("taskId", info.getId());
                intent.putExtra("can_delete", info.isCan_delete());
                intent.putExtra("can_update", info.isCan_update());
                intent.putExtra("isShowLeaveMessage", false);
                BaseActivity.launchIntent(intent);

            }
        });
        // Shown as a percentage, for example a weight of 30 displays as "30%".
        int weight = info.getWeight();//权重
        taskInventoryWeight.setText(weight + "%");
    }


}
