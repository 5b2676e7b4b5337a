/*
 * Binds one task inventory entry to a list row and drives its status changes. bindData fills the
 * row from a TaskInventoryInfo, picks icons, colors and texts by the task status, and installs
 * click listeners that open the detail or group screen or start a status change. A change goes
 * from the checkbox listener to handleChooseClick, which for completion first asks for a
 * description in a popup, then to submitTaskStatus. On success, submitTaskStatus posts an EventBus
 * event or slides the row out before posting one. taskId and popupWindow carry state from binding
 * to those later callbacks.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetTaskInventoryEditInfo;
import com.welnolor.bms.model.TaskInventoryInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.TaskGroupActivity;
import com.welnolor.bms.ui.activity.TaskInventoryInfoActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.popupwindow.TaskCompletePopupWindow;
import com.welnolor.bms.utils.ChooserUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import org.simple.eventbus.EventBus;

public class TaskInventoryItem extends SimpleItem<TaskInventoryInfo> {

    @BindView(R.id.task_inventory_choose)
    ImageView taskInventoryChoose;

    @BindView(R.id.task_inventory_text)
    TextView taskInventoryText;

    @BindView(R.id.task_inventory_time)
    TitleTextView taskInventoryTime;

    @BindView(R.id.task_inventory_weight)
    TitleTextView taskInventoryWeight;

    @BindView(R.id.task_inventory_status)
    ImageView taskInventoryStatus;

    @BindView(R.id.task_inventory_background)
    RelativeLayout taskInventoryBackground;

    @BindView(R.id.task_inventory_title)
    TextView taskInventoryTitle;

    @BindView(R.id.task_important)
    ImageView taskImportant;

    @BindView(R.id.complete_description)
    TextView completeDescription;

    /**
     * Used to build intents, convert the top margin and own the popup window.
     */
    private Activity activity;
    /**
     * Set on every bindData call and read by submitTaskStatus, so a request is sent for whichever
     * item this row was last bound to.
     */
    private String taskId;
    /**
     * Created on the first completion click and reused afterwards. Each use replaces its title and
     * listener.
     */
    private TaskCompletePopupWindow popupWindow;

    public TaskInventoryItem(Activity activity) {
        super(activity, R.layout.item_task_inventory);
        this.activity = activity;
    }


    /**
     * Runs each time the row is bound to a position. Rows are reused, so each status branch sets
     * the icons, alphas and text colors again. Listeners are replaced on each call so they capture
     * the current info and position.
     */
    @Override
    public void bindData(final TaskInventoryInfo info, final int position) {
        //第一项需要留出顶部间距
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) taskInventoryBackground.getLayoutParams();
        // The else branch resets the margin to 0, because a reused row may still carry the gap
        // from an earlier position 0.
        if (position == 0) {
            params.topMargin = UiUtil.pxToDp(activity, 40);
        } else {
            params.topMargin = 0;
        }
        taskInventoryBackground.setLayoutParams(params);
        // A reused row may still hold the slide-out transform from a previous item.
        taskInventoryBackground.clearAnimation();

        //设置数据
        taskId = info.getId();
        taskInventoryText.setText(info.getTitle());
        // This completion time stays only for a status outside 0, 1 and 2. Each case of the switch
        // below replaces it.
        taskInventoryTime.setText(info.getCompleted_at());
        int weight = info.getWeight();
        // Weight is shown as a plain percentage, e.g. 30 becomes "30%".
        taskInventoryWeight.setText(weight + "%");

        //完成描述的显示与隐藏
        if (info.getStatus() == 1) {
            completeDescription.setVisibility(View.VISIBLE);
        } else {
            completeDescription.setVisibility(View.GONE);
        }

        //设置所属任务组名称
        String title = "<font color=\"#d333333\">" + ResourcesUtils.getStringSafely(R.string.task_name) + ": </font>"
                + info.getTaskGroup().getName();
        Spanned spanned;
        // Html.fromHtml(String, int) exists from API 24 (N). Older devices use the one-argument
        // form.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(title);
        }

        // Any value other than the string "0", null included, counts as important.
        if (!"0".equals(info.getIs_important())) { //属于重要
            taskImportant.setImageResource(R.drawable.icon_task_important);
        } else {
            taskImportant.setImageResource(R.drawable.icon_task_unimportant);
        }
        taskInventoryTitle.setText(spanned);

        //前往该任务的任务组
        taskInventoryTitle.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
        taskInventoryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is launched when the task has no group. Otherwise the group id and name
                // go to the group screen.
                if (info.getTaskGroup() != null) {
                    Intent intent = new Intent(activity, TaskGroupActivity.class);
                    intent.putExtra("taskId", info.getTaskGroup().getId());
                    intent.putExtra("groupName", info.getTaskGroup().getName());
                    intent.putExtra("isInfo", true);
                    BaseActivity.launchIntent(intent);
                }
            }
        });


        // Status 0 (in progress) shows the remaining time. Status 1 (completed) shows the finish
        // time and the completion description. Status 2 (stopped) shows the stop time. Any other
        // value keeps the icons and colors from the previous bind.
        switch (info.getStatus()) {
            case 0: //进行中 剩余时间
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_underway);
                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_nol);
                taskInventoryChoose.setAlpha(1f);
                taskInventoryStatus.setAlpha(1f);

                taskInventoryTime.setTitle(ResourcesUtils.getStringSafely(R.string.remaining_time));
                taskInventoryTime.setText(info.getRemain_time());

                // A remaining time that contains the localized time_out string takes the overtime
                // color, and any other value takes ce69c45.
                if (!TextUtils.isEmpty(info.getRemain_time()) && info.getRemain_time().contains(ResourcesUtils.getStringSafely(R.string.time_out))) {
                    taskInventoryTime.setTextColor(ResourcesUtils.getColor(R.color.cdf6452)); //超时的情况下变成红色的
                } else {
                    taskInventoryTime.setTextColor(ResourcesUtils.getColor(R.color.ce69c45));
                }

                if (TextUtils.isEmpty(info.getRemain_time())) {//未设置剩余时间时 颜色改为灰色
                    taskInventoryTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                }

                taskInventoryText.setTextColor(ResourcesUtils.getColor(R.color.c333333));
                break;
            case 1://已完成 完成时间
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_finish);
                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_pre);
                //根据任务组状态调整透明度
                if (info.getTaskGroup().getStatus() == 0) {
                    taskInventoryChoose.setAlpha(1f);
                    taskInventoryStatus.setAlpha(1f);
                } else {
                    taskInventoryChoose.setAlpha(0.5f);
                    taskInventoryStatus.setAlpha(0.5f);
                }

                completeDescription.setVisibility(View.VISIBLE);
                // The label ends in a full-width colon. An empty description is replaced by the
                // not_set string, so the text never stops right after the colon.
                String completeText = ResourcesUtils.getStringSafely(R.string.complete_description) + "：";
                String complete_description = info.getComplete_description();
                if (TextUtils.isEmpty(complete_description)) {
                    complete_description = ResourcesUtils.getStringSafely(R.string.not_set);
                }
                SpannableString spannableString = new SpannableString(completeText + complete_description);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c333333));
                // Span ranges are character offsets. With a label of length 5, the label covers 0
                // to 5, and the description runs from 5 to 5 plus its length.
                spannableString.setSpan(foregroundColorSpan, 0, completeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                foregroundColorSpan = new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888));
                spannableString.setSpan(foregroundColorSpan, 0, completeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(foregroundColorSpan, completeText.length(), completeText.length() + complete_description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                completeDescription.setText(spannableString);

                taskInventoryTime.setTitle(ResourcesUtils.getStringSafely(R.string.finish_time));
                taskInventoryTime.setText(StringUtils.truncateTo16(info.getCompleted_at()));

                taskInventoryTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                taskInventoryText.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                break;
            case 2://中止 中止时间
                taskInventoryStatus.setImageResource(R.drawable.task_inventory_unfinish);
                taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_nol);
                taskInventoryChoose.setAlpha(1f);
                taskInventoryStatus.setAlpha(1f);

                taskInventoryTime.setTitle(ResourcesUtils.getStringSafely(R.string.stop_time));
                taskInventoryTime.setText(StringUtils.truncateTo16(info.getCompleted_at()));

                taskInventoryTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                taskInventoryText.setTextColor(ResourcesUtils.getColor(R.color.c333333));
                break;
            default:
                break;
        }

        //绑定点击事件
        if (info.getTaskGroup().getStatus() == 0 && info.getStatus() != 2) {
            taskInventoryChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断当前登录人是否该任务的负责人
                    if (!info.getHead_of().equals(MyController.basicData.getUserId())) {
                        ToastUtils.showToastText("您无权访问此任务清单。");
                        return;
                    }

                    // The icon shows as checked at once, before any popup or request. The popup's
                    // cancel path or restoreChooseIcon reverts it when the change does not happen.
                    taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_pre);
                    // Status 0 asks for "1" and status 1 asks for "0". A status outside 0 and 1
                    // matches no case and sends nothing.
                    switch (info.getStatus()) {
                        case 0://进行中 改成已完成
                            handleChooseClick(v, info, "1", position);
                            break;
                        case 1://已完成 改成未完成
                            handleChooseClick(v, info, "0", position);
                            break;
                    }
                }
            });
        } else {
            taskInventoryChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(activity, TaskInventoryInfoActivity.class);
                    i.putExtra("taskId", info.getId());
                    i.putExtra("can_delete", info.isCan_delete());
                    i.putExtra("can_update", info.isCan_update());
                    i.putExtra("isShowLeaveMessage", true);
                    BaseActivity.launchIntent(i);
                }
            });
        }

        // A tap anywhere on the row opens the task detail, passing the delete and update
        // permissions and isShowLeaveMessage set to true.
        taskInventoryBackground.setOnClickListener(new View.OnClickListener() { //点击进入清单详情
            @Override
            public void onClick(View v) {
                LogUtils.logError("", "点击");
                Intent intent = new Intent(activity, TaskInventoryInfoActivity.class);
                intent.putExtra("taskId", info.getId());
                intent.putExtra("can_delete", info.isCan_delete());
                intent.putExtra("can_update", info.isCan_update());
                intent.putExtra("isShowLeaveMessage", true);
                BaseActivity.launchIntent(intent);
            }
        });
    }


    /**
     * 处理复选框被点击的情况
     */
    private void handleChooseClick(View view, final TaskInventoryInfo info, final String action, final int position) {
        // No popup is shown, and the advice sent is an empty string.
        if ("0".equals(action)) { //改回进行中 直接提交
            submitTaskStatus(action, position, "");
            return;
        }

        //标记完成时弹出窗口填写完成描述
        if (popupWindow == null) {
            popupWindow = new TaskCompletePopupWindow(view, activity);
        }
        popupWindow.setTitle(info.getTitle());
        // The listener is replaced on every call, so onResult uses this click's action and
        // position, not those of an earlier click.
        popupWindow.setListener(new TaskCompletePopupWindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onResult(boolean success) {
                // success true submits the advice typed in the popup. false only resets the icon
                // and leaves the status unchanged.
                if (success) {
                    String advice = popupWindow.getAdvice();
                    submitTaskStatus(action, position, advice);
                } else {
                    //取消时恢复未选中状态
                    taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_nol);
                }
            }
        });
        popupWindow.show();
    }


    /**
     * @param action   目标状态 "0" 进行中 "1" 已完成
     * @param position item索引
     * @param advice   完成描述
     */
    private void submitTaskStatus(final String action, final int position, String advice) {
        // Request to set this task to the target status. On a failure or a non-200 code the
        // checkbox icon goes back to the task's current status.
        ObjectRequest.getInstance().getTaskInventoryEditPair(taskId, action, advice).subscribe(new HttpSubscriber<PackResponse<GetTaskInventoryEditInfo>>() {
            // A transport error leaves the status unchanged, so the icon reverts after the base
            // class has handled the error.
            @Override
            public void onError(Throwable t) {
                super.onError(t);

                LogUtils.logError("", "请求失败 taskClose : " + t.getMessage());
                restoreChooseIcon(action);
            }

            @Override
            public void onNext(PackResponse<GetTaskInventoryEditInfo> response) {
                super.onNext(response);
                // The code is compared as a string, and only "200" counts as success. Both paths
                // show the first entry of getMsg.
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());

                        ChooserUtils.vibrate2();

                        // A task moved back to in progress stays in the list, so only onItemChange
                        // with the position is posted. A completed task slides out first, and its
                        // removal event is posted when the animation ends.
                        switch (action) {
                            case "0":
                                //进行中
                                EventBus.getDefault().post(position, "onItemChange");
                                break;
                            case "1":
                                //已完成
                                animateRemoval(position);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(response.getMsg().get(0).getError());
                        restoreChooseIcon(action);
                        break;
                }
            }
        });
    }


    /**
     * Maps the requested action back to the icon of the status the task still has. Action "1"
     * means it was in progress (unchecked), and anything else means it was completed (checked).
     */
    private void restoreChooseIcon(String action) {
        // The status did not change, so show the icon for the original status again.
        if ("1".equals(action)) {
            taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_nol);
        } else {
            taskInventoryChoose.setImageResource(R.drawable.icon_task_chose_pre);
        }
    }

    /**
     * Slides the row 2000 pixels to the right over 300 ms. fillAfter holds it at the end position
     * until bindData clears the animation when the view is reused.
     */
    private void animateRemoval(final int position) {
        TranslateAnimation animationRight = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 2000f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        animationRight.setDuration(300);
        animationRight.setFillAfter(true);
        animationRight.setInterpolator(new AccelerateDecelerateInterpolator());
        animationRight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                LogUtils.logDefault("onAnimationStart===============");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.logDefault("onAnimationEnd===============");
                // Posted only after the slide finishes, with the position captured when the row
                // was bound.
                EventBus.getDefault().post(position, "onItemRemoved");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                LogUtils.logDefault("onAnimationRepeat===============");
            }
        });

        taskInventoryBackground.startAnimation(animationRight);
    }
}
