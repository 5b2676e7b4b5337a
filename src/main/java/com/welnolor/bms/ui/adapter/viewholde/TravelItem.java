/*
 * Fills one row of a travel-request list from a TravelInfo and wires that row's action buttons.
 * bindData writes the header, status, dates and attachment summary, rebuilds the approval and
 * cancel-approval advice rows, and shows each action only when its matching can_* flag is set.
 * Clicks open detail, edit or message screens by intent, or confirmation prompts and popups.
 * Confirmed delete and cancel calls go through ObjectRequest and, on code "200", ask the owning
 * fragment to reload. The two popup windows are created on first use and reused afterwards with a
 * new id.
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
import com.welnolor.bms.model.TravelInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.TravelActivity;
import com.welnolor.bms.ui.activity.TravelEditActivity;
import com.welnolor.bms.ui.activity.TravelInfoActivity;
import com.welnolor.bms.ui.activity.TravelLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.ReferencedAdapterItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.fragment.TravelFragment;
import com.welnolor.bms.ui.popupwindow.TravelCancelPopupWindow;
import com.welnolor.bms.ui.popupwindow.TravelVerifyPopupWindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * One list row bound to the layout item_travel. Its view fields are filled by
 * TravelItem$$ViewBinder, so they stay package-visible.
 */
public class TravelItem extends ReferencedAdapterItem<TravelInfo> {
    /**
     * Owning list fragment, used only to reload data after a successful action. Each use checks it
     * for null first.
     */
    TravelFragment fragment;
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
    LinearLayout llTravelItem;
    /**
     * Host activity: the context for intents, prompts, popups and HTTP subscribers.
     */
    private BaseActivity activity;
    /**
     * Created on the first approve or cancel-approve click, then reused for later clicks on this
     * row.
     */
    private TravelVerifyPopupWindow verifyPopupWindow;
    private TravelCancelPopupWindow cancelPopupWindow;

    /**
     * Passes the row layout to the base item. The fragment may be null, which only skips reloads
     * later.
     */
    public TravelItem(TravelFragment fragment, BaseActivity activity) {
        super(activity, R.layout.item_travel);
        this.fragment = fragment;
        this.activity = activity;
    }

    /**
     * Called for each row with its data. Every view and listener is set on every call, so data
     * from an earlier bind never lingers. pos is not used.
     */
    @Override
    public void bindData(final TravelInfo travelInfo, int pos) {
        TravelInfo.CreatedBy createdBy = travelInfo.getCreatedBy();
        // Without a creator, the title is cleared and the default avatar shown, so no earlier
        // row's header remains.
        if (createdBy != null) {
            String name = createdBy.getName();
            tvTitle.setText(name + "提交的出差");

            // A remote avatar is loaded only when an avatar object exists and TextUtil.a rejects
            // its name; otherwise the default drawable is used.
            if (createdBy.getAvatar() != null && !TextUtil.a(createdBy.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, createdBy.getAvatar().getName(), createdBy.getSex() ));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }
        } else {
            tvTitle.setText("");
            ivAvatar.setImageResource(R.drawable.my_head_man);
        }
        // Status text, text colour and label background all come from TravelInfo, so this row
        // holds no status-to-style mapping.
        tvStatus.setText(travelInfo.getStatusDisplay());
        tvStatus.setTextColor(travelInfo.getStatusTextColor());
        tvStatus.setBackgroundResource(travelInfo.getStatusLabelBg());
        tvReason.setText("申请原因：" + travelInfo.getTitle());
        ttvUseTime.setText(travelInfo.getSpent_day() + "天");
        ttvStart.setText(travelInfo.getTravel_startDisplay());
        ttvEnd.setText(travelInfo.getTravel_endDisplay());
        // The creation time passes through StringUtils.truncateTo16 before display.
        ttvSubmitTime.setText(StringUtils.truncateTo16(travelInfo.getCreated_at()));
        List attachments = travelInfo.getAttachmentRelationships();
        // With attachments, the title view gets two spaces as raw text, the icon is shown and the
        // count reads, for example, "(3)" for three entries.
        if (attachments != null && !attachments.isEmpty()) {
            ttvAttachment.setRawText("  ");
            ivAttachment1.setVisibility(View.VISIBLE);
            tvAttachmentCount.setVisibility(View.VISIBLE);
            tvAttachmentCount.setText("(" + attachments.size() + ")");
        } else {
            // Without attachments, the "not set" string is shown and the icon and count are hidden
            // with GONE, so they take no space.
            ttvAttachment.setRawText(ResourcesUtils.getStringSafely(R.string.not_set));
            ivAttachment1.setVisibility(View.GONE);
            tvAttachmentCount.setVisibility(View.GONE);
        }
        // Hides the cancel-reason line when the description is empty or null.
        showCancelReason(travelInfo.getCancel_description());
        // The containers are emptied before refilling, because addVerifyAdvices only appends;
        // without this, each bind would stack more advice rows.
        llAdvice.removeAllViews();
        List<TravelInfo.PunchTravelVerifyRels> advices = travelInfo.getPunchTravelVerifyRels();
        if (advices != null && !advices.isEmpty()) {
            addVerifyAdvices(llAdvice, advices, true);
        }
        llCancelAdvice.removeAllViews();
        List<TravelInfo.PunchTravelVerifyRels> cancelAdvices = travelInfo.getPunchTravelCancelVerifyRels();
        if (cancelAdvices != null && !cancelAdvices.isEmpty()) {
            addVerifyAdvices(llCancelAdvice, cancelAdvices, false);
        }

        // Falls back to 0 comments when no comment-count object is present.
        int count = travelInfo.getCommentCount() != null ? travelInfo.getCommentCount().getComment() : 0;
        leaveMessageView.setMessageCounts(count, travelInfo.getUnread());

        // Each action button and its divider share one flag, so a hidden button never leaves a
        // stray divider.
        llCancel.setVisibility(travelInfo.isCan_cancel() ? View.VISIBLE : View.GONE);
        line1.setVisibility(travelInfo.isCan_cancel() ? View.VISIBLE : View.GONE);
        // Listeners are replaced on every bind so that each captures the TravelInfo now shown in
        // this row.
        llCancel.setOnClickListener(view -> {
            onCancelClick(travelInfo, view);
        });
        llApprove.setVisibility(travelInfo.isCan_verify() ? View.VISIBLE : View.GONE);
        line2.setVisibility(travelInfo.isCan_verify() ? View.VISIBLE : View.GONE);
        llApproveCancel.setVisibility(travelInfo.isCan_cancel_verify() ? View.VISIBLE : View.GONE);
        line4.setVisibility(travelInfo.isCan_cancel_verify() ? View.VISIBLE : View.GONE);
        llResubmit.setVisibility(travelInfo.isCan_resubmit() ? View.VISIBLE : View.GONE);
        line3.setVisibility(travelInfo.isCan_resubmit() ? View.VISIBLE : View.GONE);
        llResubmit.setOnClickListener(v -> resubmitTravel(travelInfo, v));
        llApprove.setOnClickListener(v -> showApprovePopup(travelInfo, v));
        llApproveCancel.setOnClickListener(v -> showApproveCancelPopup(travelInfo, v));
        leaveMessageView.setOnLeaveMessageClickListener(v -> {
            openLeaveMessage(travelInfo, v);
        });

        llDelete.setVisibility(travelInfo.isCan_delete() ? View.VISIBLE : View.GONE);
        line5.setVisibility(travelInfo.isCan_delete() ? View.VISIBLE : View.GONE);
        llDelete.setOnClickListener(v -> {
            requestDelete(travelInfo, v);
        });
        // Tapping anywhere on the row body opens the detail screen for this travel id.
        llTravelItem.setOnClickListener(view -> openTravelInfo(travelInfo, view));
    }

    /**
     * Resubmitting opens the edit screen in resubmit mode for this id.
     */
    private void resubmitTravel(TravelInfo travelInfo, View view) {
        startEditActivity(travelInfo.getId());
    }

    /**
     * Approve and cancel-approve share one popup and differ only in the verify flag passed.
     */
    private void showApprovePopup(TravelInfo travelInfo, View view) {
        showVerifyPopup(view, travelInfo.getId(), false);
    }

    private void showApproveCancelPopup(TravelInfo travelInfo, View view) {
        showVerifyPopup(view, travelInfo.getId(), true);
    }

    /**
     * The message screen receives the travel id under the extra key "id", the same key used by the
     * detail screen.
     */
    private void openLeaveMessage(TravelInfo travelInfo, View v) {
        Intent intent = new Intent(activity, TravelLeaveMessageActivity.class);
        intent.putExtra("id", travelInfo.getId());
        BaseActivity.launchIntent(intent);
    }

    private void requestDelete(TravelInfo travelInfo, View v) {
        showDeleteDialog(travelInfo.getId());
    }

    private void openTravelInfo(TravelInfo travelInfo, View v) {
        Intent intent = new Intent(activity, TravelInfoActivity.class);
        intent.putExtra("id", travelInfo.getId());
        BaseActivity.launchIntent(intent);
    }


    private void onCancelClick(TravelInfo travelInfo, View view) {
        showCancelPopup(view, travelInfo);
    }

    /**
     * Runs from the delete prompt's confirm button: the prompt is dismissed first, then
     * submitString7 is sent with the id.
     */
    private void confirmDelete(String travelId, View v) {
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitString7(travelId)
                .subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> obj) {
                        super.onNext(obj);
                        // On code "200", reloadKeepingPage runs on the fragment and the first
                        // message's success text is shown. Any other code shows that message's
                        // error text instead.
                        if ("200".equals(obj.getCode())) {
                            if (fragment != null) {
                                fragment.reloadKeepingPage();
                            }
                            ToastUtils.showToastText(obj.getMsg().get(0).getSuccess());
                        } else {
                            ToastUtils.showToastText(obj.getMsg().get(0).getError());
                        }
                    }
                });

    }


    /**
     * Direct cancel for status 0 and 1, reached from the confirmation prompt; it passes an empty
     * string as the second argument to submitPair5.
     */
    private void confirmCancel(TravelInfo travelInfo, View v) {
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitPair5(travelInfo.getId(), "")
                .subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> obj) {
                        super.onNext(obj);
                        if ("200".equals(obj.getCode())) {
                            if (fragment != null) {
                                // Success reloads through refreshOrLoadMore(false), the same call
                                // used after the popups confirm.
                                fragment.refreshOrLoadMore(false);
                            }
                            ToastUtils.showToastText(obj.getMsg().get(0).getSuccess());
                        } else {
                            ToastUtils.showToastText(obj.getMsg().get(0).getError());
                        }
                    }
                });

    }

    /**
     * Builds the text as prefix plus reason. The prefix has five characters, so the two spans
     * split the text at index 5.
     */
    private void showCancelReason(String cancelText) {
        if (TextUtils.isEmpty(cancelText)) {
            tvCancelReason.setVisibility(View.GONE);
        } else {
            tvCancelReason.setVisibility(View.VISIBLE);
            String prefix = "撤销事由：";

            SpannableString ss = new SpannableString(prefix + cancelText);
            // For a 10-character reason, the first colour covers 0 to 5 (the prefix) and the
            // second covers 5 to 15 (the reason).
            ss.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.e06453)), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)), 5, cancelText.length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCancelReason.setText(ss);
        }
    }

    private static void onDeletePromptDismiss(View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    private static void onCancelPromptDismiss(View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * On the first call the popup is built with this view and id, and its listener is attached
     * once. Later calls only swap in the new id, keeping the first popup instance and listener.
     */
    private void showVerifyPopup(View view, String id, boolean cancel) {
        if (verifyPopupWindow == null) {
            verifyPopupWindow = new TravelVerifyPopupWindow(view, activity, id);
            verifyPopupWindow.setListener(new TravelVerifyPopupWindow.OnPopupWindowListener() {
                @Override
                public void onConfirmed(boolean cancel) {
                    if (fragment != null) {
                        fragment.refreshOrLoadMore(false);
                    }
                }

                @Override
                public void onDismiss() {

                }
            });
        } else {
            verifyPopupWindow.setTravelId(id);
        }
        // Advice is cleared and the verify flag set before each show, so text typed for an earlier
        // request never carries over.
        verifyPopupWindow.setAdvice("");
        verifyPopupWindow.setVerifyFlag(cancel);
        verifyPopupWindow.show();
    }

    private void showCancelPopup(View view, TravelInfo travelInfo) {
        // status 0 and 1 are cancelled directly after a confirmation prompt
        if (travelInfo.getStatus() == 0 || travelInfo.getStatus() == 1) {
            // The prompt exposes its buttons as static fields of PopUpPromptsUtils, so their
            // listeners are set right after the prompt is shown and replace any earlier ones.
            PopUpPromptsUtils.showThreeButtonPrompt(activity, "确认撤销此申请?", "确认", "取消");
            PopUpPromptsUtils.ensureView.setOnClickListener(v -> confirmCancel(travelInfo, v));
            PopUpPromptsUtils.searchView.setOnClickListener(v -> onCancelPromptDismiss(v));
        } else {
            // Other statuses use the cancel popup, which is built once and then reused with an
            // updated id. Confirming reloads the fragment.
            if (cancelPopupWindow == null) {
                cancelPopupWindow = new TravelCancelPopupWindow(view, activity, travelInfo.getId());
                cancelPopupWindow.setListener(new TravelCancelPopupWindow.OnPopupWindowListener() {
                    @Override
                    public void onConfirmed() {
                        if (fragment != null) {
                            fragment.refreshOrLoadMore(false);
                        }
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            } else {
                cancelPopupWindow.setTravelId(travelInfo.getId());
            }
            cancelPopupWindow.show();
        }
    }

    /**
     * Opens the edit screen with the id, resubmit set to true, and fromList set to whether the
     * host activity is a TravelActivity.
     */
    private void startEditActivity(String id) {
        Intent intent = new Intent(activity, TravelEditActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("resubmit", true);
        intent.putExtra("fromList", activity instanceof TravelActivity);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Appends one inflated advice row per entry that has a description. verifyAdvice selects
     * approval wording (true) or cancel-approval wording (false).
     */
    private void addVerifyAdvices(LinearLayout llContainer, List<TravelInfo.PunchTravelVerifyRels> rels, boolean verifyAdvice) {
        LayoutInflater layoutInflater = LayoutInflater.from(llContainer.getContext());
        for (TravelInfo.PunchTravelVerifyRels rel : rels) {
            // Entries with a null or empty description are skipped and add no row.
            if (rel.getDescription() == null || rel.getDescription().isEmpty()) {
                continue;
            }
            TravelInfo.User user = rel.getUser();
            // Inflating with the container as parent but not attached lets the container's layout
            // params apply, and the row is then attached once by addView.
            View itemView = layoutInflater.inflate(R.layout.item_verify_advice, llContainer, false);
            llContainer.addView(itemView);
            TextView tvText = (TextView) itemView.findViewById(R.id.tv_text);
            ImageView ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);

            // The same avatar rule as the header: load the named avatar or fall back to the
            // default drawable.
            if (user.getAvatar() != null && !TextUtil.a(user.getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, user.getAvatar().getName(), user.getSex()));
            } else {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            }
            String action = getStatusPrefix(rel.getStatus(), verifyAdvice);
            String name = user.getName();
            String advice = rel.getDescription();
            SpannableString span = new SpannableString(name + action + advice);
            // The whole text gets a first-line leading margin of AutoUtils.i(42) pixels and no
            // margin on later lines.
            span.setSpan(new LeadingMarginSpan.Standard(AutoUtils.i(42), 0), 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Ranges follow the text order name, action, advice. With a 2-character name, the
            // 6-character approval prefix and a 4-character advice, the spans cover 0 to 2, 2 to 8
            // and 8 to 12.
            span.setSpan(new ForegroundColorSpan(getNameColor(rel.getStatus())), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(getActionColor(rel.getStatus())), name.length(), name.length() + action.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)), name.length() + action.length(), name.length() + action.length() + advice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvText.setText(span);
        }
    }

    /**
     * Status 1 chooses the approving wording and any other status the refusing wording, in either
     * the approval set or the cancel-approval set.
     */
    private String getStatusPrefix(int status, boolean verifyAdvice) {
        return verifyAdvice ? status == 1 ? "的审批意见：" : "的拒绝原因：" : status == 1 ? "的同意撤销意见：" : "的拒绝撤销原因：";
    }

    /**
     * Status 1 colours the name c888888; any other status uses e06453.
     */
    private int getNameColor(int status) {
        return status == 1 ? ResourcesUtils.getColor(R.color.c888888) : ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * Status 1 colours the action text c333333; any other status uses e06453, the same as the
     * name.
     */
    private int getActionColor(int status) {
        return status == 1 ? ResourcesUtils.getColor(R.color.c333333) : ResourcesUtils.getColor(R.color.e06453);

    }


    /**
     * Shows the delete warning prompt. Confirm dismisses it and sends the delete request; the
     * other button only dismisses it.
     */
    private void showDeleteDialog(String id) {
        PopUpPromptsUtils.showThreeButtonPrompt(activity, "删除申请会影响对应打卡记录，确定删除?", "确认", "取消");
        PopUpPromptsUtils.ensureView.setOnClickListener(v -> confirmDelete(id, v));
        PopUpPromptsUtils.searchView.setOnClickListener(v -> onDeletePromptDismiss(v));
    }
}
