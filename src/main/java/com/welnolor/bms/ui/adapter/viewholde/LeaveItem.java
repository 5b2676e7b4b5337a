/*
 * Renders one leave request as a list row and handles the actions a user can take on it. bindData
 * copies a LeaveInfo into the bound views, decides which action buttons and separators are shown
 * from the record's can_* flags, and rebinds every click listener to the current record. Clicks
 * either open another activity with the record id, show a confirm prompt, or open one of two
 * lazily created popup windows that are reused across clicks. Confirmed cancel and delete requests
 * go through ObjectRequest. On a "200" code, or when a popup reports success, the owning fragment
 * is told to reload.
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
import com.welnolor.bms.model.LeaveInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.LeaveEditActivity;
import com.welnolor.bms.ui.activity.LeaveInfoActivity;
import com.welnolor.bms.ui.activity.LeaveLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.ReferencedAdapterItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.fragment.LeaveFragment;
import com.welnolor.bms.ui.popupwindow.LeaveCancelPopupWindow;
import com.welnolor.bms.ui.popupwindow.LeaveVerifyPopupWindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class LeaveItem extends ReferencedAdapterItem<LeaveInfo> {
    /**
     * Used only to reload the list after a successful action; every use checks it for null, so the
     * item also works without a fragment.
     */
    LeaveFragment fragment;
    /**
     * Created on the first cancel click that needs it, then reused with the new record id on later
     * clicks.
     */
    private LeaveCancelPopupWindow cancelPopup;
    /**
     * Created on the first approve or approve-cancel click, then reused with the new record id on
     * later clicks.
     */
    private LeaveVerifyPopupWindow verifyPopup;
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
    LinearLayout llLeaveItem;
    /**
     * Context for inflating, for starting activities, for the prompts and popups, and for the HTTP
     * subscribers.
     */
    private BaseActivity activity;

    /**
     * The fragment may be null; the activity is used as the adapter-item context and layout
     * item_leave is inflated for the row.
     */
    public LeaveItem(LeaveFragment fragment, BaseActivity activity) {
        super(activity, R.layout.item_leave);
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Every branch sets or resets its views, so an item bound to an earlier record shows nothing
     * stale: missing creator, empty attachments and empty reasons each have an explicit reset.
     */
    @Override
    public void bindData(final LeaveInfo data, int position) {
        LeaveInfo.CreatedBy createdBy = data.getCreatedBy();
        if (createdBy != null) {
            String name = createdBy.getName();
            // The creator's name with a fixed suffix becomes the title.
            name += "提交的请假";
            tvTitle.setText(name);

            // The avatar is loaded only when an avatar object exists and TextUtil.a rejects its
            // name; otherwise the default head image is shown.
            if (createdBy.getAvatar() != null && !TextUtil.a(createdBy.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar,
                        createdBy.getAvatar().getName(), createdBy.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }
        } else {
            // Without a creator both title and avatar are reset, not left as they were.
            tvTitle.setText("");
            ivAvatar.setImageResource(R.drawable.my_head_man);
        }

        tvStatus.setText(data.getStatusDisplay());
        tvStatus.setTextColor(data.getStatusTextColor());
        tvStatus.setBackgroundResource(data.getStatusLabelBg());
        tvReason.setText("申请原因：" + data.getTitle());
        // The spent-day value is shown with a day unit appended, e.g. 2 becomes "2天".
        ttvUseTime.setText(data.getSpent_day() + "天");
        ttvStart.setText(data.getLeave_startDisplay());
        ttvEnd.setText(data.getLeave_endDisplay());

        // The creation time is cut by StringUtils.truncateTo16 before display.
        ttvSubmitTime.setText(StringUtils.truncateTo16(data.getCreated_at()));
        List<?> attachmentRelsList = data.getAttachmentRelationships();
        // A null or empty list shows the not-set text and hides the thumbnail and count; otherwise
        // the count is shown in brackets, e.g. three attachments give "(3)".
        if (attachmentRelsList == null || attachmentRelsList.isEmpty()) {
            ttvAttachment.setRawText(ResourcesUtils.getStringSafely(R.string.not_set));
            ivAttachment1.setVisibility(View.GONE);
            tvAttachmentCount.setVisibility(View.GONE);
        } else {
            // With attachments the label text is two spaces rather than empty.
            ttvAttachment.setRawText("  ");
            ivAttachment1.setVisibility(View.VISIBLE);
            tvAttachmentCount.setVisibility(View.VISIBLE);
            tvAttachmentCount.setText("(" + attachmentRelsList.size() + ")");
        }

        showCancelReason(data.getCancel_description());

        // Both advice containers are emptied before refilling, because addAdvices only appends
        // rows and repeated binds would otherwise stack them.
        llAdvice.removeAllViews();
        List<LeaveInfo.PunchLeaveVerifyRels> punchLeaveVerifyRels = data.getPunchLeaveVerifyRels();
        if (punchLeaveVerifyRels != null && !punchLeaveVerifyRels.isEmpty()) {
            addAdvices(llAdvice, punchLeaveVerifyRels, true);
        }

        llCancelAdvice.removeAllViews();
        List<LeaveInfo.PunchLeaveVerifyRels> punchLeaveCancelVerifyRels = data.getPunchLeaveCancelVerifyRels();
        if (punchLeaveCancelVerifyRels != null && !punchLeaveCancelVerifyRels.isEmpty()) {
            addAdvices(llCancelAdvice, punchLeaveCancelVerifyRels, false);
        }

        // Defaults to zero comments when the record has no comment-count object.
        int number = 0;
        if (data.getCommentCount() != null) {
            number = data.getCommentCount().getComment();
        }
        leaveMessageView.setMessageCounts(number, data.getUnread());

        // Each action button is shown or hidden together with its own separator line; the pairs
        // are cancel with line1, approve with line2, resubmit with line3, approve-cancel with
        // line4 and delete with line5.
        llCancel.setVisibility(data.isCan_cancel() ? View.VISIBLE : View.GONE);
        line1.setVisibility(data.isCan_cancel() ? View.VISIBLE : View.GONE);
        // Listeners are set whether the button is visible or not, so each one captures the current
        // record and never a previously bound one.
        llCancel.setOnClickListener(v -> onCancelLeaveClick(data, v));

        llApprove.setVisibility(data.isCan_verify() ? View.VISIBLE : View.GONE);
        line2.setVisibility(data.isCan_verify() ? View.VISIBLE : View.GONE);

        llApproveCancel.setVisibility(data.isCan_cancel_verify() ? View.VISIBLE : View.GONE);
        line4.setVisibility(data.isCan_cancel_verify() ? View.VISIBLE : View.GONE);

        llResubmit.setVisibility(data.isCan_resubmit() ? View.VISIBLE : View.GONE);
        line3.setVisibility(data.isCan_resubmit() ? View.VISIBLE : View.GONE);
        llResubmit.setOnClickListener(v -> onResubmitClick(data, v));

        llApprove.setOnClickListener(v -> onApproveClick(data, v));
        llApproveCancel.setOnClickListener(v -> onApproveCancelClick(data, v));
        leaveMessageView.setOnLeaveMessageClickListener(v -> onLeaveMessageClick(data, v));

        llDelete.setVisibility(data.isCan_delete() ? View.VISIBLE : View.GONE);
        line5.setVisibility(data.isCan_delete() ? View.VISIBLE : View.GONE);
        llDelete.setOnClickListener(v -> onDeleteClick(data, v));

        // Tapping the row itself opens the detail screen.
        llLeaveItem.setOnClickListener(v -> onItemClick(data, v));
    }

    private void onResubmitClick(LeaveInfo data, View view) {
        // The click handlers below act only on the record id, except cancel, which also needs the
        // status.
        startResubmit(data.getId());
    }

    private void onApproveClick(LeaveInfo data, View view) {
        // The same verify popup serves both actions; the flag is false for approving the request
        // and true for approving its cancellation.
        showVerifyPopup(view, data.getId(), false);
    }

    private void onApproveCancelClick(LeaveInfo data, View view) {
        showVerifyPopup(view, data.getId(), true);
    }

    /**
     * Both this and onItemClick start an activity with the record id under the "id" extra.
     */
    private void onLeaveMessageClick(LeaveInfo data, View view) {
        Intent intent = new Intent(activity, LeaveLeaveMessageActivity.class);
        intent.putExtra("id", data.getId());
        BaseActivity.launchIntent(intent);
    }

    private void onDeleteClick(LeaveInfo data, View view) {
        confirmDelete(data.getId());
    }

    private void onItemClick(LeaveInfo data, View view) {
        Intent intent = new Intent(activity, LeaveInfoActivity.class);
        intent.putExtra("id", data.getId());
        BaseActivity.launchIntent(intent);
    }

    private void onCancelLeaveClick(LeaveInfo data, View view) {
        showCancelPopup(view, data);
    }

    /**
     * Runs from the confirm button of the cancel prompt: it closes the prompt first, then sends
     * the cancel request with the record id and an empty string.
     */
    private void onCancelConfirm(LeaveInfo data, View view) {
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitPair3(data.getId(), "").subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onError(Throwable e) {
                // The base subscriber's error handling runs before the failure is logged.
                super.onError(e);
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                // Only the string code "200" counts as success; the list is then refreshed with
                // refreshOrLoadMore(false). Either way the first message entry supplies the toast
                // text.
                if ("200".equals(stringPackResponse.getCode())) {
                    if (fragment != null) {
                        fragment.refreshOrLoadMore(false);
                    }
                    ToastUtils.showToastText(stringPackResponse.getMsg().get(0).getSuccess());
                } else {
                    ToastUtils.showToastText(stringPackResponse.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * An empty or null reason hides the view and returns before any text is built.
     */
    private void showCancelReason(String cancelReason) {
        if (TextUtils.isEmpty(cancelReason)) {
            tvCancelReason.setVisibility(View.GONE);
            return;
        }

        tvCancelReason.setVisibility(View.VISIBLE);
        String str = "撤销事由：";
        SpannableString spannableString = new SpannableString(str + cancelReason);
        // The label is coloured one way and the reason another; with a reason of length 3 the
        // spans cover 0 to 5 and 5 to 8, as the label is 5 characters.
        spannableString.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.e06453)),
                0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)),
                str.length(), str.length() + cancelReason.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCancelReason.setText(spannableString);
    }

    /**
     * Reuses the popup after first creation, only pointing it at the new record id. The listener
     * set at creation refreshes the list after any submit.
     */
    private void showVerifyPopup(View anchorView, String id, boolean cancel) {
        if (verifyPopup == null) {
            verifyPopup = new LeaveVerifyPopupWindow(anchorView, activity, id);
            verifyPopup.setListener(new LeaveVerifyPopupWindow.OnPopupWindowListener() {
                @Override
                public void onSubmitted(boolean cancel_verify) {
                    if (fragment != null) {
                        fragment.refreshOrLoadMore(false);
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
        } else {
            verifyPopup.setRecordId(id);
        }
        // Resetting the advice text keeps input typed for one record from showing for the next.
        verifyPopup.setAdvice("");
        verifyPopup.setApprovalFlag(cancel);
        // The flag is applied before toggle so the popup opens in the right mode.
        verifyPopup.toggle();
    }

    private void showCancelPopup(View anchorView, LeaveInfo data) {
        // Records with status 0 or 1 get a simple confirm prompt that cancels directly; any other
        // status opens the cancel popup.
        if (data.getStatus() == 0 || data.getStatus() == 1) {
            PopUpPromptsUtils.showThreeButtonPrompt(activity, "确认撤销此申请?", "确认", "取消");
            // The prompt's confirm and cancel buttons are reached through static view fields of
            // PopUpPromptsUtils.
            PopUpPromptsUtils.ensureView.setOnClickListener(view -> onCancelConfirm(data, view));
            PopUpPromptsUtils.searchView.setOnClickListener(view -> dismissPrompt(view));
        } else {
            // Lazily created like the verify popup; later clicks only swap in the new record id
            // before toggling.
            if (cancelPopup == null) {
                cancelPopup = new LeaveCancelPopupWindow(anchorView, activity, data.getId());
                cancelPopup.setListener(new LeaveCancelPopupWindow.OnPopupWindowListener() {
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
                cancelPopup.setRequestId(data.getId());
            }
            cancelPopup.toggle();
        }
    }

    /**
     * Shares its one action with dismissDeletePrompt: closing the shared prompt dialog.
     */
    private static void dismissPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Opens the edit screen for the record with the "resubmit" extra set to true.
     */
    private void startResubmit(String id) {
        Intent intent = new Intent(activity, LeaveEditActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("resubmit", true);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Appends one advice row per entry with a non-empty description, so entries without text
     * produce no row. The flag only selects the wording from getAdviceTitle.
     */
    private void addAdvices(LinearLayout container, List<LeaveInfo.PunchLeaveVerifyRels> punchLeaveVerifyRels, boolean approved) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (LeaveInfo.PunchLeaveVerifyRels rels : punchLeaveVerifyRels) {
            if (rels.getDescription() == null || rels.getDescription().isEmpty()) {
                continue;
            }
            LeaveInfo.User user = rels.getUser();

            View view = inflater.inflate(R.layout.item_verify_advice, container, false);
            // The row is attached to the container right after inflating, before its views are
            // filled.
            container.addView(view);

            TextView tvText = (TextView) view.findViewById(R.id.tv_text);
            ImageView ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
            // Same avatar rule as the creator avatar in bindData.
            if (user.getAvatar() != null && !TextUtil.a(user.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar,
                        user.getAvatar().getName(), user.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }

            String result = getAdviceTitle(rels.getStatus(), approved);
            String name = user.getName();
            String advice = rels.getDescription();
            SpannableString spannableString = new SpannableString(name + result + advice);
            // The first line is indented by AutoUtils.i(42) and later lines are not. Three colour
            // spans follow: with a name of length 2, a title of length 6 and advice of length 4
            // they cover 0 to 2, 2 to 8 and 8 to 12.
            spannableString.setSpan(new LeadingMarginSpan.Standard(AutoUtils.i(42), 0),
                    0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getNameColor(rels.getStatus())),
                    0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getStatusColor(rels.getStatus())),
                    name.length(), name.length() + result.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)),
                    name.length() + result.length(), name.length() + result.length() + advice.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvText.setText(spannableString);
        }
    }

    /**
     * The delete prompt is wired like the cancel prompt, with confirm calling deleteLeave.
     */
    private void confirmDelete(String id) {
        PopUpPromptsUtils.showThreeButtonPrompt(activity, "删除申请会影响对应打卡记录，确定删除?", "确认", "取消");
        PopUpPromptsUtils.ensureView.setOnClickListener(v -> deleteLeave(id, v));
        PopUpPromptsUtils.searchView.setOnClickListener(v -> dismissDeletePrompt(v));
    }

    /**
     * Status 1 picks the agreeing wording and any other status the rejecting wording; true selects
     * the wording used for llAdvice and false the one for llCancelAdvice.
     */
    private String getAdviceTitle(int status, boolean cancel) {
        if (cancel) {
            return status == 1 ? "的审批意见：" : "的拒绝原因：";
        } else {
            return status == 1 ? "的同意撤销意见：" : "的拒绝撤销原因：";
        }
    }

    /**
     * Status 1 gets the neutral colours for name and title text; any other status shows both in
     * the e06453 colour.
     */
    private int getStatusColor(int status) {
        return status == 1 ? ResourcesUtils.getColor(R.color.c333333) : ResourcesUtils.getColor(R.color.e06453);
    }

    private int getNameColor(int status) {
        return status == 1 ? ResourcesUtils.getColor(R.color.c888888) : ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * Same flow as onCancelConfirm, except that success calls reloadKeepingPage instead of
     * refreshOrLoadMore(false).
     */
    private void deleteLeave(String id, View view) {
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitString9(id).subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                if ("200".equals(stringPackResponse.getCode())) {
                    if (fragment != null) {
                        fragment.reloadKeepingPage();
                    }
                    ToastUtils.showToastText(stringPackResponse.getMsg().get(0).getSuccess());
                } else {
                    ToastUtils.showToastText(stringPackResponse.getMsg().get(0).getError());
                }
            }
        });
    }

    private static void dismissDeletePrompt(View v) {
        PopUpPromptsUtils.dismissDialog();
    }
}
