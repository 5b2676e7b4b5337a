/*
 * Renders one punch repair (补卡) request in a list and wires its action buttons. bindData fills the
 * header, status label, detail rows, attachment count, cancel reason and two lists of approver
 * opinions from a RepairInfo. It then shows each action and its divider according to the record's
 * can_* flags and attaches click handlers that capture that record. Cancel, delete and approve
 * actions open a prompt or popup, send a request, and after success ask the owning RepairFragment
 * to reload; detail, resubmit and leave-message actions start activities with the record id. The
 * verify and cancel popups are built once per item and reused, with the repair id swapped on later
 * shows.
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
import com.welnolor.bms.model.RepairInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.RepairEditActivity;
import com.welnolor.bms.ui.activity.RepairInfoActivity;
import com.welnolor.bms.ui.activity.RepairLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.ReferencedAdapterItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.fragment.RepairFragment;
import com.welnolor.bms.ui.popupwindow.RepairCancelPopupWindow;
import com.welnolor.bms.ui.popupwindow.RepairVerifyPopupWindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * 补卡记录
 */

public class RepairItem extends ReferencedAdapterItem<RepairInfo> {

    /**
     * These fields are assigned by RepairItem$$ViewBinder and nulled by its unbinder, so they can
     * only be used between those two calls.
     */
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ttv_day)
    TitleTextView ttvDay;
    @BindView(R.id.ttv_type)
    TitleTextView ttvType;
    @BindView(R.id.ttv_time)
    TitleTextView ttvTime;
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
    LinearLayout llRepairItem;

    /**
     * Serves as the context for intents, layout inflation context, prompts, popups and each
     * HttpSubscriber.
     */
    private BaseActivity activity;
    /**
     * May be null; every reload call below checks it first.
     */
    RepairFragment fragment;

    public RepairItem(RepairFragment fragment, BaseActivity activity) {
        // The base class inflates item_repair; every id the binder looks up must exist in that
        // layout.
        super(activity, R.layout.item_repair);
        this.fragment = fragment;
        this.activity = activity;
    }


    @Override
    public void bindData(RepairInfo data, int position) {

        RepairInfo.CreatedByBean createdBy = data.getCreatedBy();
        // Without a creator, the title is cleared and the default head image is shown.
        if (createdBy != null) {
            tvTitle.setText(createdBy.getName() + "提交的补卡");
            // A missing avatar, or one whose name TextUtil.a accepts, falls back to the default
            // head image; otherwise the image loader fetches it by name and sex.
            if (createdBy.getAvatar() == null || TextUtil.a(createdBy.getAvatar().getName())) {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            } else {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, createdBy.getAvatar().getName(), createdBy.getSex()));
            }
        } else {
            tvTitle.setText("");
            ivAvatar.setImageResource(R.drawable.my_head_man);
        }

        tvStatus.setText(data.getStatusDisplay());
        tvStatus.setTextColor(data.getStatusTextColor());
        tvStatus.setBackgroundResource(data.getStatusLabelBg());
        tvReason.setText("申请原因："+data.getTitle());
        ttvDay.setText(data.getDay_at());
        // Only repair type "1" shows 签到; any other value, including null, shows 签退.
        ttvType.setText("1".equals(data.getRepair_type()) ? "签到" : "签退");
        ttvTime.setText(StringUtils.getHourMinute(data.getRepair_time()));
        ttvSubmitTime.setText(StringUtils.truncateTo16(data.getCreated_at()));
        List<?> attachmentRelationships = data.getAttachmentRelationships();
        // With at least one attachment the row shows the icon and the count, e.g. three
        // relationships give "(3)", and the raw text becomes two spaces instead of the not-set
        // label.
        if (attachmentRelationships != null && !attachmentRelationships.isEmpty()) {
            ttvAttachment.setRawText("  ");
            ivAttachment1.setVisibility(View.VISIBLE);
            tvAttachmentCount.setVisibility(View.VISIBLE);
            tvAttachmentCount.setText("(" + attachmentRelationships.size() + ")");
        } else {
            ttvAttachment.setRawText(ResourcesUtils.getStringSafely(R.string.not_set));
            ivAttachment1.setVisibility(View.GONE);
            tvAttachmentCount.setVisibility(View.GONE);
        }

        showCancelReason(data.getCancel_description());

        // Both advice containers are emptied first because addAdviceViews only appends rows.
        llAdvice.removeAllViews();
        List<RepairInfo.PunchRepairVerifyRelsBean> verifyRelationships = data.getPunchRepairVerifyRels();
        if (verifyRelationships != null && !verifyRelationships.isEmpty()) {
            // true selects approval wording for these opinions; the call for cancel opinions below
            // passes false to select cancellation wording.
            addAdviceViews(llAdvice, verifyRelationships, true);
        }

        llCancelAdvice.removeAllViews();
        List<RepairInfo.PunchRepairVerifyRelsBean> verifyCancelRelationships = data.getPunchRepairCancelVerifyRels();
        if (verifyCancelRelationships != null && !verifyCancelRelationships.isEmpty()) {
            addAdviceViews(llCancelAdvice, verifyCancelRelationships, false);
        }

        // A missing comment count object counts as 0 comments.
        int commentCounts = data.getCommentCount() != null ? data.getCommentCount().getComment() : 0;
        leaveMessageView.setMessageCounts(commentCounts, data.getUnread());
        // Each action shares its flag with one divider (cancel with line1, approve with line2,
        // resubmit with line3, approve-cancel with line4, delete with line5), so a divider shows
        // only beside a visible action.
        llCancel.setVisibility(data.getCan_cancel() ? View.VISIBLE : View.GONE);
        line1.setVisibility(data.getCan_cancel() ? View.VISIBLE : View.GONE);
        // Listeners are replaced on every bind and capture this bind's data, so a click always
        // acts on the record currently shown.
        llCancel.setOnClickListener(view -> onCancelClick(data, view));
        llApprove.setVisibility(data.getCan_verify() ? View.VISIBLE : View.GONE);
        line2.setVisibility(data.getCan_verify() ? View.VISIBLE : View.GONE);
        llApproveCancel.setVisibility(data.getCan_cancel_verify() ? View.VISIBLE : View.GONE);
        line4.setVisibility(data.getCan_cancel_verify() ? View.VISIBLE : View.GONE);
        llResubmit.setVisibility(data.getCan_resubmit() ? View.VISIBLE : View.GONE);
        line3.setVisibility(data.getCan_resubmit() ? View.VISIBLE : View.GONE);
        llResubmit.setOnClickListener(view -> onResubmitClick(data, view));
        llApprove.setOnClickListener(view -> onApproveClick(data, view));
        llApproveCancel.setOnClickListener(view -> onApproveCancelClick(data, view));
        leaveMessageView.setOnLeaveMessageClickListener(view -> onLeaveMessageClick(data, view));
        llDelete.setVisibility(data.getCan_delete() ? View.VISIBLE : View.GONE);
        line5.setVisibility(data.getCan_delete() ? View.VISIBLE : View.GONE);
        llDelete.setOnClickListener(view -> onDeleteClick(data, view));
        llRepairItem.setOnClickListener(view -> onDetailClick(data, view));
    }

    /**
     * The detail, leave-message and resubmit screens all receive the record id under the "id"
     * extra.
     */
    private void onDetailClick(RepairInfo data, View view) {
        Intent intent = new Intent(activity, RepairInfoActivity.class);
        intent.putExtra("id", data.getId());
        BaseActivity.launchIntent(intent);
    }

    private void onDeleteClick(RepairInfo data, View view) {
        confirmDelete(data.getId());
    }

    private void confirmDelete(String repairId) {
        // Listeners are attached to the static ensureView and searchView right after the prompt is
        // shown: ensureView goes on to delete, searchView only closes the prompt.
        PopUpPromptsUtils.showThreeButtonPrompt(activity, "删除申请会影响对应打卡记录，确定删除?", "确认", "取消");
        PopUpPromptsUtils.ensureView.setOnClickListener(view -> deleteRepair(repairId, view));
        PopUpPromptsUtils.searchView.setOnClickListener(RepairItem::dismissPromptClick);
    }

    private void deleteRepair(String repairId, View view) {
        // The prompt is closed before the request goes out, whatever the result.
        PopUpPromptsUtils.dismissDialog();
        ObjectRequest.getInstance().submitString8(repairId).subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                // Only code "200" counts as success. Success reloads through reloadKeepingPage,
                // unlike cancel and verify, which use refreshOrLoadMore(false). Both branches take
                // the toast text from the first entry of getMsg.
                if ("200".equals(stringPackResponse.getCode())) {
                    // 删除成功
                    if (fragment != null) {
                        fragment.reloadKeepingPage();
                    }
                    ToastUtils.showToastText(stringPackResponse.getMsg().get(0).getSuccess());
                } else {
                    // 删除失败
                    ToastUtils.showToastText(stringPackResponse.getMsg().get(0).getError());
                }
            }
        });
    }


    private void onLeaveMessageClick(RepairInfo data, View view) {
        Intent intent = new Intent(activity, RepairLeaveMessageActivity.class);
        intent.putExtra("id", data.getId());
        BaseActivity.launchIntent(intent);
    }

    /**
     * Built on the first approve or approve-cancel click and reused for later clicks on this item.
     */
    private RepairVerifyPopupWindow verifyPopup;

    private void onApproveClick(RepairInfo data, View view) {
        showVerifyPopup(view, data.getId(), false);
    }

    private void onApproveCancelClick(RepairInfo data, View view) {
        showVerifyPopup(view, data.getId(), true);
    }

    /**
     * Appends one row per opinion, skipping null or empty descriptions. The row text is name,
     * action phrase and description joined into one SpannableString, with a leading margin over
     * the whole text and three color spans over consecutive ranges. E.g. a 2-character name with
     * status 1 and checked true adds 的审批意见： (6 characters): name color covers 0–2, action color
     * 2–8, and grey runs from 8 to the end.
     */
    private void addAdviceViews(LinearLayout llAdvice, List<RepairInfo.PunchRepairVerifyRelsBean> verifyRelationships, boolean checked) {
        LayoutInflater inflater = LayoutInflater.from(llAdvice.getContext());
        for (RepairInfo.PunchRepairVerifyRelsBean relationShip : verifyRelationships) {
            if (relationShip.getDescription() == null || relationShip.getDescription().isEmpty()) {
                continue;
            }
            RepairInfo.UserBean userBean = relationShip.getUser();
            View item = inflater.inflate(R.layout.item_verify_advice, llAdvice, false);
            llAdvice.addView(item);
            TextView text = item.findViewById(R.id.tv_text);
            ImageView ivAvatar = item.findViewById(R.id.iv_avatar);
            if (userBean.getAvatar() == null || TextUtil.a(userBean.getAvatar().getName())) {
                ivAvatar.setImageResource(R.drawable.my_head_man);
            } else {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(ivAvatar, userBean.getAvatar().getName(), userBean.getSex()));
            }
            String actionText = getVerifyActionText(relationShip.getStatus(), checked);
            String name = userBean.getName();
            String description = relationShip.getDescription();
            SpannableString ss = new SpannableString(name + actionText + description);
            ss.setSpan(new LeadingMarginSpan.Standard(AutoUtils.i(42), 0), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getNameColor(relationShip.getStatus())), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(getStatusColor(relationShip.getStatus())), name.length(), name.length() + actionText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)), name.length() + actionText.length(), name.length() + actionText.length() + description.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            text.setText(ss);
        }
    }

    /**
     * checker true gives approval wording and false gives cancel-approval wording; in both, only
     * status 1 gets the agreeing phrase, and any other status gets the refusing one.
     */
    private String getVerifyActionText(int status, boolean checker) {
        if (checker) {
            return status == 1 ? "的审批意见：" : "的拒绝原因：";
        } else {
            return status == 1 ? "的同意撤销意见：" : "的拒绝撤销原因：";
        }
    }

    /**
     * The popup is built with the first anchor view and id; later calls only change the repair id.
     * Advice text is cleared and the check flag set on every call before toggleWindow, so a
     * reopened popup starts empty. The approve click passes false, the approve-cancel click passes
     * true. Any submitted verdict refreshes the fragment's list.
     */
    private void showVerifyPopup(View view, String repairId, boolean checker) {
        if (verifyPopup == null) {
            verifyPopup = new RepairVerifyPopupWindow(view, activity, repairId);
            verifyPopup.setListener(new RepairVerifyPopupWindow.OnPopupWindowListener() {
                @Override
                public void onVerdictSubmitted(boolean verdict) {
                    if (fragment != null) {
                        fragment.refreshOrLoadMore(false);
                    }
                }

                @Override
                public void onDismiss() {
                }
            });
        } else {
            verifyPopup.setRepairId(repairId);
        }
        verifyPopup.setAdviceText("");
        verifyPopup.setNeedsCheck(checker);
        verifyPopup.toggleWindow();
    }

    private void onResubmitClick(RepairInfo data, View view) {
        startResubmit(data.getId());
    }

    private void onCancelClick(RepairInfo data, View view) {
        showCancelPopup(view, data);
    }

    private RepairCancelPopupWindow cancelPopup;

    /**
     * Status 0 or 1 gets a plain confirm prompt whose confirm button calls cancelRepair directly.
     * Any other status opens the cancel popup instead, which is reused like the verify popup and
     * refreshes the list when submitted.
     */
    private void showCancelPopup(View view, RepairInfo data) {
        if(data.getStatus() == 0 || data.getStatus() == 1){
            PopUpPromptsUtils.showThreeButtonPrompt(activity, "确认撤销此申请?", "确认", "取消");
            PopUpPromptsUtils.ensureView.setOnClickListener(view1 -> cancelRepair(data,view1));
            PopUpPromptsUtils.searchView.setOnClickListener(RepairItem::dismissPrompt);
        }else {
            if (cancelPopup == null) {
                cancelPopup = new RepairCancelPopupWindow(view, activity, data.getId());
                cancelPopup.setListener(new RepairCancelPopupWindow.OnPopupWindowListener() {
                    @Override
                    public void onSubmitted() {
                        if (fragment != null) {
                            fragment.refreshOrLoadMore(false);
                        }
                    }

                    @Override
                    public void onDismiss() {
                    }
                });
            } else {
                cancelPopup.setRepairId(data.getId());
            }
            cancelPopup.toggleWindow();
        }
    }

    /**
     * Both dismiss helpers only close the shared prompt; they take a View so they fit as click
     * listeners.
     */
    private static void dismissPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    private static void dismissPromptClick(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    private void cancelRepair(RepairInfo data, View view) {
        PopUpPromptsUtils.dismissDialog();
        // submitPair4 receives the record id and an empty string. Success refreshes the list with
        // refreshOrLoadMore(false) and toasts the first success message; any other code toasts the
        // first error message.
        ObjectRequest.getInstance().submitPair4(data.getId(), "").subscribe(new HttpSubscriber<PackResponse<String>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                if ("200".equals(stringPackResponse.getCode())) {
                    //补卡申请撤销成功
                    if (fragment != null) {
                        fragment.refreshOrLoadMore(false);
                    }
                    ToastUtils.showToastText(stringPackResponse.getMsg().get(0).getSuccess());

                } else {
                    //补卡申请撤销失败
                    ToastUtils.showToastText(stringPackResponse.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * A null or empty reason hides the row. Otherwise the prefix 撤销事由： is exactly 5 characters, so
     * 0–5 gets color e06453 and 5 up to 5 plus the reason length gets grey; e.g. a 4-character
     * reason is grey over 5–9, the full text length.
     */
    private void showCancelReason(String reason) {
        if (TextUtils.isEmpty(reason)) {
            tvCancelReason.setVisibility(View.GONE);
        } else {
            tvCancelReason.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString("撤销事由：" + reason);
            ss.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.e06453)), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(R.color.c888888)), 5, 5 + reason.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvCancelReason.setText(ss);
        }
    }

    /**
     * With status 1 the name is grey; with any other status both this and getStatusColor return
     * e06453, so the name and action phrase share one color.
     */
    private int getNameColor(int status) {
        return status == 1 ? ResourcesUtils.getColor(R.color.c888888) : ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * Status 1 gives c333333 for the action phrase, with the description itself always grey.
     */
    private int getStatusColor(int status) {
        return status == 1 ? ResourcesUtils.getColor(R.color.c333333) : ResourcesUtils.getColor(R.color.e06453);
    }

    /**
     * Resubmitting reuses the edit screen, adding resubmit=true next to the record id.
     */
    private void startResubmit(String repairId) {
        Intent intent = new Intent(activity, RepairEditActivity.class);
        intent.putExtra("id", repairId);
        intent.putExtra("resubmit", true);
        BaseActivity.launchIntent(intent);
    }

}
