/*
 * Displays one outing request in a list row and turns taps on the row into navigation, prompts,
 * popups and network calls. bindData fills the header, status label, reason, times, attachments,
 * cancel reason and the two approval-comment lists from an AwayInfo. It then shows each action
 * button with its divider only when the matching can_ flag is set, and attaches click handlers
 * that capture that AwayInfo. The handlers open the detail, comment or edit screen, show the
 * shared three-button prompt for delete or revoke, or show one verify popup and one cancel popup
 * that each item reuses. After a successful call the owning fragment is asked to reload, and the
 * list then redraws through bindData.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.welnolor.bms.model.AwayInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.AwayEditActivity;
import com.welnolor.bms.ui.activity.AwayInfoActivity;
import com.welnolor.bms.ui.activity.AwayLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.ReferencedAdapterItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.fragment.AwayFragment;
import com.welnolor.bms.ui.popupwindow.AwayCancelPopupWindow;
import com.welnolor.bms.ui.popupwindow.AwayVerifyPopupWindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 外出的项
 */
public class AwayItem extends ReferencedAdapterItem<AwayInfo> {
    /**
     * This may be null, and every callback checks it before asking for a reload.
     */
    AwayFragment fragment;
    /**
     * This is the Context for intents, prompts, popups and every HttpSubscriber created here.
     */
    private BaseActivity activity;
    /**
     * It is created on the first approve or approve-cancel tap and reused for later taps on this
     * item.
     */
    private AwayVerifyPopupWindow verifyPopup;
    /**
     * It is created on the first cancel tap for a status other than 0 or 1, and reused after that.
     */
    private AwayCancelPopupWindow cancelPopup;

    /**
     * These fields are assigned by AwayItem$$ViewBinder, so they must stay non-private.
     */
    @BindView(R.id.iv_avatar) ImageView ivAvatar;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_status) TextView tvStatus;
    @BindView(R.id.tv_reason) TextView tvReason;
    @BindView(R.id.ttv_location) TitleTextView ttvLocation;
    @BindView(R.id.ttv_sign) TitleTextView ttvSign;
    @BindView(R.id.ttv_submit_time) TitleTextView ttvSubmitTime;
    @BindView(R.id.ttv_attachment) TitleTextView ttvAttachment;
    @BindView(R.id.iv_attachment1) ImageView ivAttachment1;
    @BindView(R.id.tv_attachment_count) TextView tvAttachmentCount;

    @BindView(R.id.ll_cancel) LinearLayout llCancel;
    @BindView(R.id.ll_approve) LinearLayout llApprove;
    @BindView(R.id.ll_approve_cancel) LinearLayout llApproveCancel;
    @BindView(R.id.ll_resubmit) LinearLayout llResubmit;
    @BindView(R.id.ll_delete) LinearLayout llDelete;
    @BindView(R.id.item_leave_message) LeaveMessageView leaveMessageView;

    @BindView(R.id.line_1) View line1;
    @BindView(R.id.line_2) View line2;
    @BindView(R.id.line_3) View line3;
    @BindView(R.id.line_4) View line4;
    @BindView(R.id.line_5) View line5;
    @BindView(R.id.ll_advice) LinearLayout llAdvice;
    @BindView(R.id.ll_cancel_advice) LinearLayout llCancelAdvice;
    @BindView(R.id.tv_cancel_reason) TextView tvCancelReason;
    @BindView(R.id.ll_repair_item) LinearLayout llAwayItem;

    /**
     * The layout passed to the base must contain every id bound below, or the binder fails on the
     * first missing one.
     */
    public AwayItem(AwayFragment fragment, BaseActivity activity) {
        super(activity, R.layout.item_away);
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * This is called for every row shown. Each branch sets both its shown and hidden states, and
     * the containers are emptied first, so nothing from an earlier AwayInfo survives in a reused
     * row.
     */
    @Override
    public void bindData(AwayInfo awayInfo, int position) {
        // An away_type of 1 selects the sign-in titles. Any other value, including 0, gets the
        // sign-out titles.
        if (awayInfo.getAway_type() == 1) {
            ttvSign.setTitle(ResourcesUtils.getStringSafely(R.string.sign_in_time));
            ttvLocation.setTitle(ResourcesUtils.getStringSafely(R.string.sign_in_address));
        } else {
            ttvSign.setTitle(ResourcesUtils.getStringSafely(R.string.sign_out_time));
            ttvLocation.setTitle(ResourcesUtils.getStringSafely(R.string.sign_out_address));
        }
        AwayInfo.CreatedBy user = awayInfo.getCreatedBy();
        // With no creator, the title is cleared and the default head image is shown.
        if (user != null) {
            String username = user.getName();
            tvTitle.setText(username + "提交的外出");
            // The remote avatar is loaded only when an avatar is present and its name passes the
            // TextUtil.a check. Every other case sets the default drawable, so a reused row never
            // keeps the previous creator's picture.
            if (user.getAvatar() != null && !TextUtil.a(user.getAvatar().getName())) {
                ImageLoaderManager.getInstance()
                        .load(ImageLoaderManager.buildAvatarOptions(ivAvatar, user.getAvatar().getName(), user.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }
        } else {
            tvTitle.setText("");
            ivAvatar.setImageResource(R.drawable.my_head_man);
        }
        // The label's text, text color and background all come from the same AwayInfo, so the
        // three always match one status.
        tvStatus.setText(awayInfo.getStatusDisplay());
        tvStatus.setTextColor(awayInfo.getStatusTextColor());
        tvStatus.setBackgroundResource(awayInfo.getStatusLabelBg());

        tvReason.setText("申请原因：" + awayInfo.getTitle());

        // Both the sign time and the submit time pass through StringUtils.truncateTo16 before
        // display.
        ttvSign.setText(StringUtils.truncateTo16(awayInfo.getAway_time()));

        ttvSubmitTime.setText(StringUtils.truncateTo16(awayInfo.getCreated_at()));

        // Only the number of attachments is used here. For example, three attachments show the
        // icon and "(3)", while a null or empty list shows the not_set text and hides both the
        // icon and the count.
        List<?> attachments = awayInfo.getAttachmentRelationships();
        if (attachments == null || attachments.isEmpty()) {
            ttvAttachment.setRawText(ResourcesUtils.getStringSafely(R.string.not_set));
            ivAttachment1.setVisibility(View.GONE);
            tvAttachmentCount.setVisibility(View.GONE);
        } else {
            // The two-space text replaces any not_set text left from an earlier binding of this
            // row.
            ttvAttachment.setRawText("  ");
            ivAttachment1.setVisibility(View.VISIBLE);
            tvAttachmentCount.setVisibility(View.VISIBLE);
            tvAttachmentCount.setText("(" + attachments.size() + ")");
        }

        // 撤销原因如果为空则隐藏控件Text的View
        showCancelReason(awayInfo.getCancel_description());

        ttvLocation.setText(awayInfo.getAddress());

        llAdvice.removeAllViews();    // 因为是绑定数据，每次需要先移除所有的再添加才是正确的
        // showAdviceViews skips entries without a description, so a non-empty list can still leave
        // the container empty.
        List<AwayInfo.PunchAwayVerifyRels> relsList = awayInfo.getPunchAwayVerifyRels();
        if (relsList != null && !relsList.isEmpty()) {
            showAdviceViews(llAdvice, relsList, true);
        }

        llCancelAdvice.removeAllViews();    // 因为是绑定数据，每次需要先移除所有的再添加才是正确的
        List<AwayInfo.PunchAwayVerifyRels> cancelRelsList = awayInfo.getPunchAwayCancelVerifyRels();
        if (cancelRelsList != null && !cancelRelsList.isEmpty()) {
            showAdviceViews(llCancelAdvice, cancelRelsList, false);
        }

        // A missing comment-count object is shown as 0 messages. The unread value is passed
        // through unchanged.
        leaveMessageView.setMessageCounts(awayInfo.getCommentCount() != null ? awayInfo.getCommentCount().getComment() : 0,
                awayInfo.getUnread());
        // 是否有操作项
        llCancel.setVisibility(awayInfo.isCan_cancel() ? View.VISIBLE : View.GONE);
        // Each action button and its divider follow the same flag: cancel with line1, approve with
        // line2, resubmit with line3, approve-cancel with line4 and delete with line5.
        line1.setVisibility(awayInfo.isCan_cancel() ? View.VISIBLE : View.GONE);
        // Listeners are attached again on every bind, so each lambda captures the current
        // AwayInfo. A reused row therefore acts on the request it now shows.
        llCancel.setOnClickListener(v -> onCancelClick(awayInfo, v));

        llApprove.setVisibility(awayInfo.isCan_verify() ? View.VISIBLE : View.GONE);
        line2.setVisibility(awayInfo.isCan_verify() ? View.VISIBLE : View.GONE);

        llApproveCancel.setVisibility(awayInfo.isCan_cancel_verify() ? View.VISIBLE : View.GONE);
        line4.setVisibility(awayInfo.isCan_cancel_verify() ? View.VISIBLE : View.GONE);

        llResubmit.setVisibility(awayInfo.isCan_resubmit() ? View.VISIBLE : View.GONE);
        line3.setVisibility(awayInfo.isCan_resubmit() ? View.VISIBLE : View.GONE);
        llResubmit.setOnClickListener(v -> onResubmitClick(awayInfo, v));
        llApprove.setOnClickListener(v -> onApproveClick(awayInfo, v));
        llApproveCancel.setOnClickListener(v -> onApproveCancelClick(awayInfo, v));
        leaveMessageView.setOnLeaveMessageClickListener(v -> onLeaveMessageClick(awayInfo, v));

        llDelete.setVisibility(awayInfo.isCan_delete() ? View.VISIBLE : View.GONE);
        line5.setVisibility(awayInfo.isCan_delete() ? View.VISIBLE : View.GONE);
        llDelete.setOnClickListener(v -> onDeleteClick(awayInfo, v));
        // The whole-row listener is also replaced on each bind, so a tap opens the request
        // currently shown.
        llAwayItem.setOnClickListener(v -> onItemClick(awayInfo, v));
    }

    /**
     * The detail screen receives only the request id, under the key "id".
     */
    private void onItemClick(AwayInfo awayInfo, View v) {
        Intent intent = new Intent(activity, AwayInfoActivity.class);
        intent.putExtra("id", awayInfo.getId());
        BaseActivity.launchIntent(intent);
    }

    private void onDeleteClick(AwayInfo awayInfo, View v) {
        confirmDelete(awayInfo.getId());
    }

    /**
     * The comment screen gets the same "id" extra as the detail screen.
     */
    private void onLeaveMessageClick(AwayInfo awayInfo, View v) {
        Intent intent = new Intent(activity, AwayLeaveMessageActivity.class);
        intent.putExtra("id", awayInfo.getId());
        BaseActivity.launchIntent(intent);
    }

    private void onCancelClick(AwayInfo awayInfo, View v) {
        showCancelPopup(v, awayInfo);
    }

    private void onResubmitClick(AwayInfo awayInfo, View v) {
        openEditActivity(awayInfo.getId());
    }

    private void onApproveClick(AwayInfo awayInfo, View v) {
        showVerifyPopup(v, awayInfo.getId(), false);
    }

    private void onApproveCancelClick(AwayInfo awayInfo, View v) {
        showVerifyPopup(v, awayInfo.getId(), true);
    }

    /**
     * The listeners are set on PopUpPromptsUtils.ensureView and searchView right after the prompt
     * is shown. Confirm deletes the request, and the other button only dismisses the prompt.
     */
    private void confirmDelete(String id) {
        PopUpPromptsUtils.showThreeButtonPrompt(activity, "删除申请会影响对应打卡记录，确定删除?", "确认", "取消");
        PopUpPromptsUtils.ensureView.setOnClickListener(v -> {
            deleteAway(id, v);
        });
        PopUpPromptsUtils.searchView.setOnClickListener(v -> {
            dismissDeletePrompt(v);
        });
    }

    /**
     * The prompt is dismissed before the request is sent, so it closes whether the call later
     * succeeds or fails.
     */
    private void deleteAway(String id, View v) {
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance()
                .submitString3(id)
                .subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base error handling, the failure is only logged, and the list
                        // is not reloaded.
                        LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> pack) {
                        super.onNext(pack);
                        // Only the code string "200" counts as success. Any other code shows the
                        // error text of the first message entry.
                        if ("200".equals(pack.getCode())) {
                            if (fragment != null) {
                                // Delete reloads through reloadKeepingPage, while revoke and the
                                // popup results call refreshOrLoadMore(false).
                                fragment.reloadKeepingPage();
                            }
                            ToastUtils.showToastText(pack.getMsg().get(0).getSuccess());
                        } else {
                            ToastUtils.showToastText(pack.getMsg().get(0).getError());
                        }
                    }
                });
    }

    private static void dismissDeletePrompt(View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * For status 0 or 1, a revoke sends the id and an empty second argument straight to
     * submitPair11, without collecting any reason text.
     */
    private void confirmRevoke(AwayInfo awayInfo, View v) {
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance()
                .submitPair11(awayInfo.getId(), "")
                .subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> pack) {
                        super.onNext(pack);
                        if ("200".equals(pack.getCode())) {
                            if (fragment != null) {
                                fragment.refreshOrLoadMore(false);
                            }
                            ToastUtils.showToastText(pack.getMsg().get(0).getSuccess());
                        } else {
                            ToastUtils.showToastText(pack.getMsg().get(0).getError());
                        }
                    }
                });
    }

    private static void dismissRevokePrompt(View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * For example, the description "abc" becomes "撤销事由：abc". The 5-character label at indexes 0 to
     * 5 is colored e06453 and "abc" at 5 to 8 is colored c888888; the 5 is the label's length.
     */
    private void showCancelReason(String cancelDescription) {
        if (TextUtils.isEmpty(cancelDescription)) {
            tvCancelReason.setVisibility(View.GONE);
        } else {
            tvCancelReason.setVisibility(View.VISIBLE);
            SpannableString spannableString =
                    new SpannableString("撤销事由：" + cancelDescription);
            spannableString.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.e06453)), 0, 5,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)), 0 + 5,
                    5 + cancelDescription.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCancelReason.setText(spannableString);
        }
    }

    /**
     * When the popup is reused, only the request id is updated, while the anchor view and listener
     * from the first call are kept. The advice is cleared on every call so earlier text does not
     * carry over, and isRevoke is passed to setAgreed.
     */
    private void showVerifyPopup(View v, String requestId, boolean isRevoke) {
        if (verifyPopup == null) {
            verifyPopup = new AwayVerifyPopupWindow(v, activity, requestId);
            verifyPopup.setListener(new AwayVerifyPopupWindow.OnPopupWindowListener() {
                @Override
                public void onResult(boolean agree) {
                    if (fragment != null) {
                        fragment.refreshOrLoadMore(false);
                    }
                }

                @Override
                public void onDismiss() {
                }
            });
        } else {
            verifyPopup.setRequestId(requestId);
        }
        verifyPopup.setAdvice("");
        verifyPopup.setAgreed(isRevoke);
        verifyPopup.show();
    }

    private void showCancelPopup(View v, AwayInfo awayInfo) {
        // A status of 0 or 1 gets the simple confirmation prompt. Any other status opens the
        // cancel popup.
        if (awayInfo.getStatus() == 0 || awayInfo.getStatus() == 1) {
            PopUpPromptsUtils.showThreeButtonPrompt(activity, "确认撤销此申请?", "确认", "取消");
            PopUpPromptsUtils.ensureView.setOnClickListener(v1 -> {
                confirmRevoke(awayInfo, v1);
            });
            PopUpPromptsUtils.searchView.setOnClickListener(v1 -> {
                dismissRevokePrompt(v1);
            });
        } else {
            if (cancelPopup == null) {
                // The listener is set once at creation, and later taps only change the request id
                // it works on.
                cancelPopup = new AwayCancelPopupWindow(v, activity, awayInfo.getId());
                cancelPopup.setListener(new AwayCancelPopupWindow.OnPopupWindowListener() {
                    @Override
                    public void onSuccess() {
                        if (fragment != null) {
                            fragment.refreshOrLoadMore(false);
                        }
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            } else {
                cancelPopup.setRequestId(awayInfo.getId());
            }
            // A successful cancel refreshes the list through onSuccess, while a dismiss does
            // nothing.
            cancelPopup.show();
        }
    }

    /**
     * It opens the edit screen for the same id and marks the launch as a resubmission.
     */
    private void openEditActivity(String id) {
        Intent intent = new Intent(activity, AwayEditActivity.class);
        intent.putExtra("id", id);
        // 来自重新提交
        intent.putExtra("resubmit", true);
        BaseActivity.launchIntent(intent);
    }

    /**
     * 为每条有意见的审批记录添加一行：名字 + 动作文字 + 意见
     * 状态为1时名字和意见取颜色值c888888、动作文字取c333333；否则名字和动作文字取e06453
     */
    private void showAdviceViews(LinearLayout parent, List<AwayInfo.PunchAwayVerifyRels> relationsList, boolean isVerify) {
        // Each row is inflated with the parent but not attached to it, then added explicitly, so
        // it gets the parent's layout params without being added twice.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        for (AwayInfo.PunchAwayVerifyRels rels : relationsList) {
            // Entries with a null or empty description get no row at all.
            if (rels.getDescription() == null || rels.getDescription().isEmpty()) { continue; }
            AwayInfo.User user = rels.getUser();
            View itemView = inflater.inflate(R.layout.item_verify_advice, parent, false);
            parent.addView(itemView);
            TextView tvText = (TextView) itemView.findViewById(R.id.tv_text);
            ImageView ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            // This uses the same avatar rule as the header, so each approver row without an avatar
            // gets the default head image.
            if (user.getAvatar() != null && !TextUtil.a(user.getAvatar().getName())) {
                ImageLoaderManager.getInstance()
                        .load(ImageLoaderManager.buildAvatarOptions(ivAvatar, user.getAvatar().getName(), user.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }
            String action = getAdviceHint(rels.getStatus(), isVerify);
            String name = user.getName();
            String advice = rels.getDescription();
            SpannableString spannableString =
                    new SpannableString(name + action + advice);
            // LeadingMarginSpan.Standard indents only the first line, by AutoUtils.i(42) pixels.
            // Wrapped lines start at 0, which leaves room for the avatar.
            spannableString.setSpan(new LeadingMarginSpan.Standard(AutoUtils.i(42), 0), 0, spannableString.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // For example, the name "Li" with the action "的审批意见：" (6 characters) and the advice
            // "OK" gives spans 0 to 2, 2 to 8 and 8 to 10.
            spannableString.setSpan(new ForegroundColorSpan(getNameColor(rels.getStatus())), 0, name.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getStatusTextColor(rels.getStatus())), name.length(),
                    name.length() + action.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)),
                    name.length() + action.length(), name.length() + action.length() + advice.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvText.setText(spannableString);
        }
    }

    /**
     * isVerify is true for the approval list and false for the cancel-approval list. Within each
     * list, status 1 picks the agreeing wording and any other status picks the refusal wording.
     */
    private String getAdviceHint(int status, boolean isVerify) {
        if (isVerify) {
            return status == 1 ? "的审批意见：" : "的拒绝原因：";
        } else {
            return status == 1 ? "的同意撤销意见：" : "的拒绝撤销原因：";
        }
    }

    /**
     * Any status other than 1, including 0 or negative values, takes the e06453 branch.
     */
    private int getStatusTextColor(int status) {
        return (status == 1) ? ResourcesUtils.getColor(R.color.c333333) : ResourcesUtils.getColor(R.color.e06453);
    }

    private int getNameColor(int status) {
        return (status == 1) ? ResourcesUtils.getColor(R.color.c888888) : ResourcesUtils.getColor(R.color.e06453);
    }

}
