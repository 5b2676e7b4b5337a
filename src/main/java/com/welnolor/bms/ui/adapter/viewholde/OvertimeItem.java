/*
 * Binds one overtime request to a reused list row and wires its actions. bindData writes every
 * view from an OvertimeInfo, setting both shown and hidden states, and clears the advice
 * containers so nothing from a previous item survives recycling. Each can_* flag controls both an
 * action button and its divider line. Clicks open detail, edit or comment screens, show a confirm
 * prompt or a popup, or send a delete or cancel request; server success makes the owning fragment
 * reload. The cancel and verify popups are created once per item and only retargeted to the
 * current id on later clicks.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.OvertimeInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.OvertimeEditActivity;
import com.welnolor.bms.ui.activity.OvertimeInfoActivity;
import com.welnolor.bms.ui.activity.OvertimeLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.ReferencedAdapterItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.fragment.OvertimeFragment;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.OvertimeCancelPopupWindow;
import com.welnolor.bms.ui.popupwindow.OvertimeVerifyPopupWindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class OvertimeItem extends ReferencedAdapterItem<OvertimeInfo> {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ttv_start)
    TitleTextView ttvStart;
    @BindView(R.id.ttv_use_time)
    TitleTextView ttvUseTime;
    @BindView(R.id.ttv_end)
    TitleTextView ttvEnd;
    @BindView(R.id.ttv_submit_time)
    TitleTextView ttvSubmitTime;
    @BindView(R.id.ttv_attachment)
    TitleTextView ttvAttachment;
    @BindView(R.id.iv_attachment1)
    ImageView ivAttachment1;
    @BindView(R.id.tv_attachment_count)
    TextView tvAttachmentCount;
    @BindView(R.id.ll_cancel)
    LinearLayout llCancel;
    @BindView(R.id.ll_approve)
    LinearLayout llApprove;
    @BindView(R.id.ll_approve_cancel)
    LinearLayout llApproveCancel;
    @BindView(R.id.ll_resubmit)
    LinearLayout llResubmit;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.item_leave_message)
    LeaveMessageView leaveMessageView;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.line_4)
    View line4;
    @BindView(R.id.line_5)
    View line5;
    @BindView(R.id.ll_advice)
    LinearLayout llAdvice;
    @BindView(R.id.ll_cancel_advice)
    LinearLayout llCancelAdvice;
    @BindView(R.id.tv_cancel_reason)
    TextView tvCancelReason;
    @BindView(R.id.ll_repair_item)
    LinearLayout llOvertimeItem;
    @BindView(R.id.ttbv_client)//关联的客户
    TitleTextBlueView ttbvClient;
    @BindView(R.id.ttbv_project)//关联的项目
    TitleTextBlueView ttbvProject;
    /**
     * May be null; every refresh call checks it first, so the item still works without a list to
     * reload.
     */
    OvertimeFragment fragment;
    /**
     * Context for every Intent, prompt, popup and request subscriber; the two detail subscribers
     * in this package also read it.
     */
    BaseActivity activity;
    /**
     * Created on the first approval-type cancel and then reused, so its target id must be reset on
     * each click.
     */
    private OvertimeCancelPopupWindow cancelPopup;
    /**
     * Created on the first approve or approve-cancel click and reused for both; the target id and
     * advice are reset before each show.
     */
    private OvertimeVerifyPopupWindow verifyPopup;

    public OvertimeItem(OvertimeFragment fragment, BaseActivity activity) {
        // The base class receives the activity and the row layout item_overtime, whose views the
        // generated binder assigns to the fields above.
        super(activity, R.layout.item_overtime);
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Sets every view's content, visibility and listener for the given overtime. The row may have
     * shown another request before, so each branch writes both the visible and the hidden state.
     * Listeners are replaced on each call so their lambdas capture this overtime rather than an
     * earlier one. The position argument is not used.
     */
    @Override
    public void bindData(final OvertimeInfo overtime, int position) {

        // With no creator, the title is cleared and the default head image is shown.
        OvertimeInfo.CreatedBy createdBy = overtime.getCreatedBy();
        if (createdBy != null) {
            tvTitle.setText(createdBy.getName() + "提交的加班");

            // The remote avatar loads only when the avatar object exists and TextUtil.a on its
            // name returns false; otherwise the default head drawable replaces any image left from
            // the previous item.
            if (createdBy.getAvatar() != null && !TextUtil.a(createdBy.getAvatar().getName()))
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, createdBy.getAvatar().getName(), createdBy.getSex()));
            else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }
        } else {
            tvTitle.setText("");
            ivAvatar.setImageResource(R.drawable.my_head_man);
        }
        tvStatus.setText(overtime.getStatusDisplay());
        tvStatus.setTextColor(overtime.getStatusTextColor());
        tvStatus.setBackgroundResource(overtime.getStatusLabelBg());

        tvReason.setText("申请原因：" + overtime.getTitle());
        ttvUseTime.setText(overtime.getSpentTime());
        ttvStart.setText(overtime.getOvertime_startDisplay());
        ttvEnd.setText(overtime.getOvertime_endDisplay());
        ttvSubmitTime.setText(StringUtils.truncateTo16(overtime.getCreated_at()));

        List<?> fileList = overtime.getAttachmentRelationships();
        //显示附件
        if (fileList != null && !fileList.isEmpty()) {
            // With attachments the label text becomes two spaces and the icon and count are shown.
            // For example, three files display "(3)". With no files, the "not set" string replaces
            // the label and both the icon and count are hidden.
            ttvAttachment.setRawText("  ");
            ivAttachment1.setVisibility(View.VISIBLE);
            tvAttachmentCount.setVisibility(View.VISIBLE);
            tvAttachmentCount.setText("(" + fileList.size() + ")");
        } else {
            ttvAttachment.setRawText(ResourcesUtils.getStringSafely(R.string.not_set));
            ivAttachment1.setVisibility(View.GONE);
            tvAttachmentCount.setVisibility(View.GONE);
        }

        showCancelReason(overtime.getCancel_description());

        // Advice rows are added, never replaced, so the container must be emptied first or a
        // recycled row would pile up advice from earlier items.
        llAdvice.removeAllViews();
        List<OvertimeInfo.PunchOvertimeVerifyRels> verifyRelsList = overtime.getPunchOvertimeVerifyRels();
        if (verifyRelsList != null && !verifyRelsList.isEmpty()) {
            // true selects approval wording; the cancellation list below passes false for
            // cancel-approval wording.
            addAdviceViews(llAdvice, verifyRelsList, true);
        }

        llCancelAdvice.removeAllViews();
        List<OvertimeInfo.PunchOvertimeVerifyRels> cancelVerifyRelsList = overtime.getPunchOvertimeCancelVerifyRels();
        if (cancelVerifyRelsList != null && !cancelVerifyRelsList.isEmpty()) {
            addAdviceViews(llCancelAdvice, cancelVerifyRelsList, false);
        }
        // A missing count object is treated as zero comments.
        int commentCount = overtime.getCommentCount() != null ? overtime.getCommentCount().getComment() : 0;
        leaveMessageView.setMessageCounts(commentCount, overtime.getUnread());


        // Each action is paired with one divider that shares its flag: cancel with line1, approve
        // with line2, resubmit with line3, approve-cancel with line4, delete with line5.
        llCancel.setVisibility(overtime.isCan_cancel() ? View.VISIBLE : View.GONE);
        line1.setVisibility(overtime.isCan_cancel() ? View.VISIBLE : View.GONE);
        llCancel.setOnClickListener(view -> this.onCancelClick(overtime, view));

        llApprove.setVisibility(overtime.isCan_verify() ? View.VISIBLE : View.GONE);
        line2.setVisibility(overtime.isCan_verify() ? View.VISIBLE : View.GONE);

        llApproveCancel.setVisibility(overtime.isCan_cancel_verify() ? View.VISIBLE : View.GONE);
        line4.setVisibility(overtime.isCan_cancel_verify() ? View.VISIBLE : View.GONE);

        llResubmit.setVisibility(overtime.isCan_resubmit() ? View.VISIBLE : View.GONE);
        line3.setVisibility(overtime.isCan_resubmit() ? View.VISIBLE : View.GONE);

        llResubmit.setOnClickListener(view -> this.onResubmitClick(overtime, view));
        llApprove.setOnClickListener(view -> this.onApproveClick(overtime, view));
        llApproveCancel.setOnClickListener(view -> this.onApproveCancelClick(overtime, view));
        leaveMessageView.setOnLeaveMessageClickListener(view -> this.onLeaveMessageClick(overtime, view));
        llDelete.setVisibility(overtime.isCan_delete() ? View.VISIBLE : View.GONE);
        line5.setVisibility(overtime.isCan_delete() ? View.VISIBLE : View.GONE);
        llDelete.setOnClickListener(view -> this.onDeleteClick(overtime, view));
        llOvertimeItem.setOnClickListener(view -> this.onItemClick(overtime, view));


        // Only the non-null branch sets visibility; the else branch just writes the "not set" text
        // and leaves visibility as it was.
        if (overtime.getClient() != null) {
            ttbvClient.setVisibility(View.VISIBLE);
            ttbvClient.setTextAndArrow(overtime.getClient().getName(), false);
        } else {
            ttbvClient.setTextAndArrow(ResourcesUtils.getStringSafely(R.string.not_set), false);
        }
        // Tapping the client row opens OvertimeInfoActivity for this overtime's id, the same
        // screen as a tap on the whole item.
        ttbvClient.setOnTitleTextBlueClickListener(new CustomLayoutInterface.OnTitleTextBlueClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, OvertimeInfoActivity.class);
                intent.putExtra("id", overtime.getId());
                BaseActivity.launchIntent(intent);
            }
        });
        if (overtime.getProject() != null) {
            ttbvProject.setVisibility(View.VISIBLE);
            ttbvProject.setTextAndArrow(overtime.getProject().getName(), false);
        } else {
            ttbvProject.setTextAndArrow(ResourcesUtils.getStringSafely(R.string.not_set), false);
        }
        // The project row also opens OvertimeInfoActivity for the overtime id, through
        // onProjectClick.
        ttbvProject.setOnTitleTextBlueClickListener(view -> this.onProjectClick(overtime, view));
    }

    private void onCancelClick(OvertimeInfo overtime, View view) {
        showCancelPopup(view, overtime);
    }

    private void onResubmitClick(OvertimeInfo overtime, View view) {
        startResubmitEdit(overtime.getId());
    }

    private void onApproveClick(OvertimeInfo overtime, View view) {
        // false marks a normal approval; onApproveCancelClick reuses the same popup with true.
        showVerifyPopup(view, overtime.getId(), false);
    }

    private void onApproveCancelClick(OvertimeInfo overtime, View view) {
        showVerifyPopup(view, overtime.getId(), true);
    }

    private void onLeaveMessageClick(OvertimeInfo overtime, View view) {
        // The comments screen receives only the overtime id, under the "id" extra.
        Intent intent = new Intent(activity, OvertimeLeaveMessageActivity.class);
        intent.putExtra("id", overtime.getId());
        BaseActivity.launchIntent(intent);
    }

    private void onDeleteClick(OvertimeInfo overtime, View view) {
        confirmDelete(overtime.getId());
    }

    private void onItemClick(OvertimeInfo overtime, View view) {
        Intent intent = new Intent(activity, OvertimeInfoActivity.class);
        intent.putExtra("id", overtime.getId());
        BaseActivity.launchIntent(intent);
    }

    private void onProjectClick(OvertimeInfo overtime, View view) {
        Intent intent = new Intent(activity, OvertimeInfoActivity.class);
        intent.putExtra("id", overtime.getId());
        BaseActivity.launchIntent(intent);
    }

    private void showCancelPopup(View v, OvertimeInfo overtime) {
        // Status 0 or 1 takes the direct path: a yes/no prompt whose confirm sends the cancel
        // request at once. Any other status opens the approval-type cancel popup. The prompt's
        // buttons are reached through the static ensureView and searchView fields right after the
        // prompt is shown.
        if (overtime.getStatus() == 0 || overtime.getStatus() == 1) {//直接撤销
            PopUpPromptsUtils.showThreeButtonPrompt(activity, "确认撤销此申请?", "确认", "取消");
            PopUpPromptsUtils.ensureView.setOnClickListener(view -> confirmCancelRequest(overtime, view));
            PopUpPromptsUtils.searchView.setOnClickListener(OvertimeItem::dismissCancelPrompt);
        } else {//审批撤销
            if (cancelPopup == null) {
                cancelPopup = new OvertimeCancelPopupWindow(v, activity, overtime.getId());
                cancelPopup.setListener(new OvertimeCancelPopupWindow.OnPopupWindowListener() {
                    @Override
                    public void onSuccess() {
                        // After a successful cancel the list refreshes with
                        // refreshOrLoadMore(false), skipped when no fragment was given.
                        if (fragment != null) fragment.refreshOrLoadMore(false);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            } else {
                // The popup keeps the id it was built with, so reuse must point it at the overtime
                // that was just clicked.
                cancelPopup.setTargetId(overtime.getId());
            }

            cancelPopup.toggleWindow();
        }
    }

    /**
     * Opens, or toggles, the shared verify popup for targetId. Clearing the advice each time stops
     * text typed for one item from carrying over to the next. isCancel is passed to setUrgent, so
     * true for approve-cancel and false for approve.
     */
    private void showVerifyPopup(View v, String targetId, boolean isCancel) {
        if (verifyPopup == null) {
            verifyPopup = new OvertimeVerifyPopupWindow(v, activity, targetId);
            verifyPopup.setListener(new OvertimeVerifyPopupWindow.OnPopupWindowListener() {
                @Override
                public void onConfirm(boolean success) {
                    // The list refreshes after confirm whatever the success flag is, as long as a
                    // fragment exists.
                    if (fragment != null) fragment.refreshOrLoadMore(false);
                }

                @Override
                public void onDismiss() {

                }
            });
        } else {
            verifyPopup.setTargetId(targetId);
        }
        verifyPopup.setAdvice("");
        verifyPopup.setUrgent(isCancel);
        verifyPopup.toggleWindow();
    }

    private void startResubmitEdit(String id) {
        Intent intent = new Intent(activity, OvertimeEditActivity.class);
        // The extra resubmit=true goes along with the id, so OvertimeEditActivity receives both
        // values.
        intent.putExtra("id", id);
        intent.putExtra("resubmit", true);
        BaseActivity.launchIntent(intent);
    }

    private void showCancelReason(String reason) {
        // A null or empty reason hides the line entirely.
        if (TextUtils.isEmpty(reason)) {
            tvCancelReason.setVisibility(View.GONE);
        } else {
            tvCancelReason.setVisibility(View.VISIBLE);
            String title = "撤销事由：";
            // The label and reason get separate colour spans. The label is 5 characters, so for
            // the reason "late" the spans cover [0,5) and [5,9).
            SpannableString ss = new SpannableString(title + reason);
            ss.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.e06453)), 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)), title.length(), title.length() + reason.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCancelReason.setText(ss);
        }
    }

    /**
     * Adds one inflated advice row per entry that has a non-empty description; entries without one
     * are skipped. Each row is inflated without attaching (false) and then added explicitly. Each
     * entry's user must be non-null, since its avatar and name are read without a check.
     */
    private void addAdviceViews(LinearLayout ll, List<OvertimeInfo.PunchOvertimeVerifyRels> verifyRelsList, boolean isVerify) {
        LayoutInflater inflater = LayoutInflater.from(ll.getContext());
        for (OvertimeInfo.PunchOvertimeVerifyRels verifyRels : verifyRelsList) {
            if (verifyRels.getDescription() == null || verifyRels.getDescription().isEmpty()) continue;
            OvertimeInfo.User user = verifyRels.getUser();
            View process = inflater.inflate(R.layout.item_verify_advice, ll, false);
            ll.addView(process);
            TextView tvText = (TextView) process.findViewById(R.id.tv_text);
            ImageView ivAvatar = (ImageView) process.findViewById(R.id.iv_avatar);
            //头像
            if (user.getAvatar() != null && !TextUtil.a(user.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, user.getAvatar().getName(), user.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }
            //审核结果对应的文字：同意或拒绝
            String verifyWord = getVerifyActionText(verifyRels.getStatus(), isVerify);

            String userName = user.getName();
            String advice = verifyRels.getDescription();
            SpannableString ss = new SpannableString(userName + verifyWord + advice);

            // The leading margin applies to the first line only (AutoUtils.i(42) for the first
            // line, 0 for the rest), leaving room beside the row's avatar. The three colour spans
            // then split name, action word and advice. For example, name "Li" (2), action "的审批意见："
            // (6) and advice "ok" (2) give [0,2), [2,8) and [8,10).
            ss.setSpan(new LeadingMarginSpan.Standard(AutoUtils.i(42), 0), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getNameColor(verifyRels.getStatus())), 0, userName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getActionColor(verifyRels.getStatus())), userName.length(), userName.length() + verifyWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)), userName.length() + verifyWord.length(), userName.length() + verifyWord.length() + advice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvText.setText(ss);
        }
    }

    private void confirmDelete(String id) {
        // The confirm button runs deleteOvertime and the other button only closes the prompt.
        PopUpPromptsUtils.showThreeButtonPrompt(activity, "删除申请会影响对应打卡记录，确定删除?", "确认", "取消");
        PopUpPromptsUtils.ensureView.setOnClickListener(view -> deleteOvertime(id, view));
        PopUpPromptsUtils.searchView.setOnClickListener(OvertimeItem::dismissDeletePrompt);
    }

    private void deleteOvertime(String id, View view) {
        // The prompt is closed before the request is sent, so it is already gone whether the
        // request succeeds or fails.
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitString4(id).subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // Failures are only logged after the base handling; no toast is shown from here.
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> result) {
                super.onNext(result);
                if ("200".equals(result.getCode())) {
                    // Delete reloads through reloadKeepingPage, unlike cancel, which calls
                    // refreshOrLoadMore(false). The success toast reads the first message entry,
                    // so a "200" reply must carry one.
                    if (fragment != null) fragment.reloadKeepingPage();
                    ToastUtils.showToastText(result.getMsg().get(0).getSuccess());
                } else {
                    ToastUtils.showToastText(result.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * 直接撤销申请
     */
    private void confirmCancelRequest(OvertimeInfo overtime, View view) {
        // Same flow as delete: close the prompt, call submitPair2 with the id and an empty second
        // argument, and on "200" refresh the list and toast the first message's success text.
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitPair2(overtime.getId(), "").subscribe(new HttpSubscriber<PackResponse<String>>(activity) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> result) {
                super.onNext(result);
                if ("200".equals(result.getCode())) {
                    if (fragment != null) fragment.refreshOrLoadMore(false);
                    ToastUtils.showToastText(result.getMsg().get(0).getSuccess());
                } else {
                    ToastUtils.showToastText(result.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * Status 1 counts as agreement and any other value as refusal. isVerify selects approval
     * phrases, while false selects cancel-approval phrases, giving four possible texts.
     */
    private String getVerifyActionText(int status, boolean isVerify) {
        if (isVerify) {
            return status == 1 ? "的审批意见：" : "的拒绝原因：";
        } else {
            return status == 1 ? "的同意撤销意见：" : "的拒绝撤销原因：";
        }
    }

    /**
     * Agreement (status 1) uses c333333 and any other status uses e06453.
     */
    private int getActionColor(int status) {
        return status == 1 ?
                ResourcesUtils.getColor(R.color.c333333) : ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * The user name is grey (c888888) for status 1 and uses the refusal colour otherwise, matching
     * getActionColor.
     */
    private int getNameColor(int status) {
        return status == 1 ?
                ResourcesUtils.getColor(R.color.c888888) : ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * Static, with an unused View parameter, so it fits the click listener shape as a method
     * reference; the dialog is closed through PopUpPromptsUtils.
     */
    private static void dismissDeletePrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    private static void dismissCancelPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

}
