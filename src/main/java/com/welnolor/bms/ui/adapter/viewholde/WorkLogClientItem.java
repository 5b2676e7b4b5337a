/*
 * Shows one client work log entry in a list row and routes taps to related screens. The
 * constructor gives SimpleItem the row layout, and the annotated fields are the ones that
 * WorkLogClientItem$$ViewBinder assigns and clears. bindData writes every view from a WorkLogInfo,
 * choosing fallback text or hiding a view when data is missing. It also installs click listeners
 * that capture that entry. Each branch sets the same views both ways, so a view never keeps text
 * or visibility from an earlier call. Taps open the reimbursement, leave-message, work-log detail
 * or project screens, and the project screen opens only after a server request answers with code
 * "200".
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.ReimbursementCount;
import com.welnolor.bms.model.WorkLogInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.bms.ui.activity.WorkLogInfoActivity;
import com.welnolor.bms.ui.activity.WorkLogLeaveMessageActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

/**
 * bindData dereferences every bound field without checks, so it must only run after the binder has
 * filled them.
 */
public class WorkLogClientItem extends SimpleItem<WorkLogInfo> {

    @BindView(R.id.sales_log_title) TextView salesLogTitle;
    @BindView(R.id.my_head) RoundImageView creatorHead;
    @BindView(R.id.sales_log_created_by) TextView salesLogCreatedBy;
    @BindView(R.id.week_text) TextView weekText;
    @BindView(R.id.uploaded_photo) ImageView uploadedPhoto;
    @BindView(R.id.sales_log_contacts) TitleTextView salesLogContacts;
    @BindView(R.id.sales_log_time) TitleTextView salesLogTime;
    @BindView(R.id.siv_address) TitleTextView sivAddress;
    @BindView(R.id.siv_instance) TitleTextView sivInstance;
    @BindView(R.id.siv_data) TitleTextView sivData;
    @BindView(R.id.sales_log_complete_description) TitleBackgroundText salesLogCompleteDescription;
    @BindView(R.id.item_leave_message) LeaveMessageView itemLeaveMessage;
    @BindView(R.id.sales_log_item) RelativeLayout salesLogItem;
    @BindView(R.id.draft) ImageView draft;
    @BindView(R.id.star) ImageView star;
    @BindView(R.id.sales_log_escort) TitleTextView salesLogEscort;
    @BindView(R.id.sales_log_project) TitleTextBlueView salesLogProject;
    @BindView(R.id.sales_log_scenario) TitleTextView salesLogScenario;
    @BindView(R.id.sales_log_scenario_text) SuperTagGroup salesLogScenarioText;
    @BindView(R.id.siv_address_out) TitleTextView sivAddressOut;
    @BindView(R.id.siv_data_out) TitleTextView sivDataOut;
    @BindView(R.id.siv_instance_out) TitleTextView sivInstanceOut;
    @BindView(R.id.rl_out) RelativeLayout rl_out;
    @BindView(R.id.rl_in) RelativeLayout rl_in;
    @BindView(R.id.ttv_rei) TitleTextView ttvRei;
    @BindView(R.id.ll_create_rei) LinearLayout llCreateRei;
    @BindView(R.id.iv_read_status) ImageView ivReadStatus;
    @BindView(R.id.tv_read_status) TextView tvReadStatus;

    /**
     * This activity is the Intent context for every screen the row opens and the context of the
     * HttpSubscriber. createReimbursement starts its screen from it directly, while the other taps
     * go through BaseActivity.launchIntent.
     */
    private Activity activity;

    /**
     * Passes the row layout to SimpleItem and keeps the activity for later intents and requests.
     */
    public WorkLogClientItem(Activity activity) {
        super(activity, R.layout.item_client_work_log);
        this.activity = activity;
    }

    /**
     * The work log goes through UiUtil.stashObject rather than an Intent extra, so the Intent
     * itself carries no data. The stash call comes before startActivity.
     */
    private void createReimbursement(WorkLogInfo workLogInfo, View view) {
        Intent intent = new Intent(activity, ReinmbursementCreateActivity.class);
        UiUtil.stashObject(workLogInfo);
        activity.startActivity(intent);
    }

    @Override
    public void bindData(final WorkLogInfo workLogInfo, int position) {
        salesLogTitle.setText(workLogInfo.getDescription());

        // With an escort, the time row is anchored below the escort row. Without one, the escort
        // row is gone and the time row moves up below the contacts row. addRule replaces the
        // earlier BELOW anchor, so after each call the time row has exactly one anchor.
        if (!TextUtils.isEmpty(workLogInfo.getEscort())) {
            salesLogEscort.setText(workLogInfo.getEscort());
            salesLogEscort.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesLogTime.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_log_escort);
            salesLogTime.setLayoutParams(layoutParams);
        } else {
            salesLogEscort.setVisibility(View.GONE);
            // The text is reset even though the view is hidden, so no escort name from an earlier
            // call remains in it.
            salesLogEscort.setText(ResourcesUtils.getStringSafely(R.string.not_have));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesLogTime.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_log_contacts);
            salesLogTime.setLayoutParams(layoutParams);
        }
        // Listeners are reassigned on every call, so each lambda captures the workLogInfo
        // currently shown rather than an earlier one.
        llCreateRei.setOnClickListener(view -> createReimbursement(workLogInfo, view));
        // The avatar loads only when the creator exists and its avatar and avatar name pass the
        // checks. Each missing level falls back to the default head drawable, which also replaces
        // any image from an earlier call.
        if (workLogInfo.getCreatedBy() != null) {
            if (workLogInfo.getCreatedBy().getAvatar() != null && !TextUtil.a(workLogInfo.getCreatedBy().getAvatar()
                    .getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance()
                        .load(ImageLoaderManager.buildAvatarOptions(creatorHead, workLogInfo.getCreatedBy()
                                .getAvatar()
                                .getName(), workLogInfo.getCreatedBy().getSex()));
            } else {
                creatorHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            creatorHead.setImageResource(R.drawable.my_head_man);
        }

        // This overwrites the title set from the description at the top of the method. A usable
        // scenario option name wins; otherwise the title shows the not-set text.
        if (workLogInfo.getScenarioOption() != null && !TextUtil.a(workLogInfo.getScenarioOption().getName())) {
            salesLogTitle.setText(workLogInfo.getScenarioOption().getName());
        } else {
            salesLogTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (workLogInfo.getProject() != null) {
            // The arrow's presence depends on ModuleUtil.hasMenuIdText("1"). The click listener
            // below is set in both branches, and openProject ignores taps when there is no
            // project.
            salesLogProject.setTextAndArrow(workLogInfo.getProject().getName(),
                    ModuleUtil.hasMenuIdText("1"));
        } else {
            salesLogProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        salesLogProject.setOnTitleTextBlueClickListener(view -> openProject(workLogInfo, view));
        // Contact names are joined with the 、 separator, with none before the first: names A, B, C
        // give "A、B、C". A null or empty list shows the not-set text.
        if (workLogInfo.getWorkLogContacts() != null && workLogInfo.getWorkLogContacts().size() > 0) {
            String contacts = "";
            for (int i = 0; i < workLogInfo.getWorkLogContacts().size(); i++) {
                contacts = contacts + (i == 0 ? "" : "、") + workLogInfo.getWorkLogContacts().get(i).getName();
            }
            salesLogContacts.setText(contacts);
        } else {
            salesLogContacts.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // An empty hours display falls back to the not-have text, the same fallback the escort
        // uses, rather than not-set.
        if (TextUtil.a(workLogInfo.getHours_spent_display())) {
            salesLogTime.setText(ResourcesUtils.getStringSafely(R.string.not_have));
        } else {
            salesLogTime.setText(workLogInfo.getHours_spent_display());
        }
        // A distance is shown only when it is non-empty and not the literal "999999999". The part
        // before the first dot is kept and a unit suffix is appended, so "35.8" shows as 35
        // followed by that suffix.
        if (!TextUtils.isEmpty(workLogInfo.getIndistance()) && !"999999999".equals(workLogInfo.getIndistance())) {
            sivInstance.setText(workLogInfo.getIndistance().split("\\.")[0] + "米");
        } else {
            sivInstance.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // The tag list stays empty unless a scenario name exists, so setTags then receives an
        // empty list. When the name does exist, it is shown as a tag and salesLogScenario keeps
        // only a single space.
        List<String> taglist = new ArrayList<>();
        if (workLogInfo.getScenarios() != null && !TextUtil.a(workLogInfo.getScenarios().getName())) {
            salesLogScenario.setText(" ");
            taglist.clear();
            taglist.add(workLogInfo.getScenarios().getName());
        } else {
            TagGroupTextUtil.clearTags(salesLogScenarioText);
            salesLogScenario.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        TagGroupTextUtil.setTags(salesLogScenarioText, taglist);
        if (workLogInfo.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }
        //打卡签到
        if (workLogInfo.getLocationIn() != null) {
            LogUtils.logDefault("定位2222 : " + workLogInfo.getLocationIn().toString());
            sivAddress.setText(workLogInfo.getLocationIn().getAddress());
            // The sign-in time string is parsed into seconds and reformatted with the given
            // pattern. The sign-out time further down is only cut to its first 16 characters.
            long signInTime = DateUtil.parseDateTimeToSeconds(workLogInfo.getLocationIn().getTime());
            LogUtils.logDefault("signInTime : " + signInTime);
            sivData.setText(DateUtil.formatTimestamp(signInTime, "yyyy年MM月dd日 HH时mm分"));
            sivAddress.setImage(R.drawable.amap_position);
            // The active pin icon and a visible container mark a recorded sign-in. The else branch
            // swaps in the normal icon and hides the container.
            rl_in.setVisibility(View.VISIBLE);
        } else {
            rl_in.setVisibility(View.GONE);
            sivAddress.setImage(R.drawable.amap_position_normal);
            sivAddress.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivData.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // The sign-out distance uses the same exclusion rule but goes through
        // MathUtil.roundToInteger instead of splitting at the dot.
        if (!TextUtils.isEmpty(workLogInfo.getOutdistance()) && !"999999999".equals(workLogInfo.getOutdistance())) {
            sivInstanceOut.setText(MathUtil.roundToInteger(workLogInfo.getOutdistance()) + "米");
        } else {
            sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // Unlike sign-in, sign-out counts as present only when the location also has a non-empty
        // address.
        if (workLogInfo.getLocationOut() != null && !TextUtils.isEmpty(workLogInfo.getLocationOut().getAddress())) {
            LogUtils.logDefault("定位2222 : " + workLogInfo.getLocationOut().toString());
            sivAddressOut.setText(workLogInfo.getLocationOut().getAddress());
            sivDataOut.setText(StringUtils.truncate(workLogInfo.getLocationOut().getTime(), 16));
            sivAddressOut.setImage(R.drawable.amap_position);
            rl_out.setVisibility(View.VISIBLE);
        } else {
            rl_out.setVisibility(View.GONE);
            sivAddressOut.setImage(R.drawable.amap_position_normal);
            sivAddressOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // The full description goes into the background text view, with the not-set text when it
        // is null or empty.
        if (!TextUtils.isEmpty(workLogInfo.getDescription())) {
            salesLogCompleteDescription.setText(workLogInfo.getDescription());
        } else {
            salesLogCompleteDescription.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (workLogInfo.getCreatedBy() != null) {
            salesLogCreatedBy.setText(workLogInfo.getCreatedBy().getName());
        } else {
            salesLogCreatedBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // The end time is cut to 16 characters before CalendarUtil.getWeekDay derives the weekday
        // label from it.
        weekText.setText(CalendarUtil.getWeekDay(StringUtils.truncateTo16(workLogInfo.getEnd_at())));
        // Missing count objects count as zero, so the leave-message view always receives two
        // numbers: total comments and unread comments.
        int count1 = 0;
        if (workLogInfo.getCommentCount() != null) {
            count1 = workLogInfo.getCommentCount().getComment();
        }
        int count2 = 0;
        if (workLogInfo.getUnreadComments() != null) {
            count2 = workLogInfo.getUnreadComments().getUnread();
        }
        itemLeaveMessage.setMessageCounts(count1, count2);
        itemLeaveMessage.setOnLeaveMessageClickListener(view -> openLeaveMessage(workLogInfo, view));
        salesLogItem.setOnClickListener(view -> openWorkLogInfo(workLogInfo, view));
        // The photo icon only signals that at least one attachment relationship exists. It shows
        // nothing about the attachments themselves.
        if (workLogInfo.getAttachmentRelationships() != null && workLogInfo.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }
        ReimbursementCount reimbursementCount = workLogInfo.getReimbursementCount();
        // Both a null count object and a null count give the not-set text. Otherwise the amount is
        // formatted by MathUtil.formatMoney after a currency prefix.
        if (reimbursementCount != null && reimbursementCount.getCount() != null) {
            ttvRei.setText("¥ " + MathUtil.formatMoney(reimbursementCount.getCount()));
        } else {
            ttvRei.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        List<WorkLogInfo.WorkLogVerifyRel> verifyRels = workLogInfo.getWorkLogVerifyRels();
        // With no verify relations, both read-status views are hidden. Otherwise the text shows
        // read and total through the worklog_read_total format. The icon is hidden for status 0,
        // shown selected for status 1, and shown unselected for any other status.
        if (verifyRels == null || verifyRels.isEmpty()) {
            ivReadStatus.setVisibility(View.GONE);
            tvReadStatus.setVisibility(View.GONE);
        } else {
            ivReadStatus.setVisibility(workLogInfo.getStatus() == 0 ? View.GONE : View.VISIBLE);
            tvReadStatus.setVisibility(View.VISIBLE);
            ivReadStatus.setSelected(workLogInfo.getStatus() == 1);
            tvReadStatus.setText(ResourcesUtils.getFormattedString(R.string.worklog_read_total,
                    workLogInfo.getRead(),
                    workLogInfo.getTotal()));
        }
    }

    /**
     * Taps without a project do nothing. Otherwise the project id goes to openProjectInfo, which
     * checks with the server before navigating.
     */
    private void openProject(WorkLogInfo workLogInfo, View view) {
        if (workLogInfo.getProject() != null) {
            openProjectInfo(workLogInfo.getProject().getId());
        }
    }

    /**
     * Only the work log id travels in the Intent. The detail screen opened below also receives the
     * creator under createdBy.
     */
    private void openLeaveMessage(WorkLogInfo workLogInfo, View view) {
        Intent intent = new Intent(activity, WorkLogLeaveMessageActivity.class);
        intent.putExtra("workLogId", workLogInfo.getId());
        BaseActivity.launchIntent(intent);
    }

    private void openWorkLogInfo(WorkLogInfo workLogInfo, View view) {
        LogUtils.logError("", "点击");
        Intent intent = new Intent(activity, WorkLogInfoActivity.class);
        LogUtils.logError("", "销售日志传入id : " + workLogInfo.getId());
        intent.putExtra("workLogId", workLogInfo.getId());
        intent.putExtra("createdBy", workLogInfo.getCreated_by());
        BaseActivity.launchIntent(intent);
    }

    /**
     * Requests the project's edit info before navigating. The fetched data is not passed on; only
     * projectId travels in the Intent. The Intent is sent only when projectId passes the
     * TextUtil.a check.
     */
    public void openProjectInfo(String projectId) {
        ObjectRequest.getInstance().getProjectEdit2(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override //返回数据解析
            public void onNext(PackResponse<GetProjectEditInfo> responseBase) {
                super.onNext(responseBase);
                // The response code is compared as a string, so only the exact text "200" counts
                // as success. Any other code shows a short toast with the first error message in
                // the response.
                switch (responseBase.getCode()) {
                    case "200":
                        if (!TextUtil.a(projectId)) {
                            Intent intent = new Intent(activity, ProjectInfoActivity.class);
                            intent.putExtra("projectId", projectId);
                            BaseActivity.launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(responseBase.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }
}
