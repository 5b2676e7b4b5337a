/*
 * Shows one work log in read-only detail, with the leave-message area and messageFragment coming
 * from BaseLeaveMessageActivity. initData takes "workLogId" from the intent extras and calls
 * loadWorkLog, whose onNext hands the model to showWorkLogInfo; that method fills all the bound
 * views and records the client key. Later refreshes through loadData, update events for this log,
 * and scrolling to the bottom all reuse the stored workLogId, while a delete event for this log
 * closes the screen. Tapping the client image or the project first requests that record's edit
 * info, and the detail screen opens only when the response code is "200".
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.event.DeleteObjectEvent;
import com.welnolor.bms.event.UpdateObjectEvent;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.GetWorkLogInfo;
import com.welnolor.bms.model.ReimbursementCount;
import com.welnolor.bms.model.WorkLogInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ModuleUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.TagGroupTextUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class WorkLogLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.view)
    View view;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.sales_log_message)
    TextView salesLogMessage;
    @BindView(R.id.week_text)
    TextView weekText;
    @BindView(R.id.uploaded_photo)
    ImageView uploadedPhoto;
    @BindView(R.id.sales_log_project)
    TitleTextBlueView salesLogProject;
    @BindView(R.id.sales_log_contacts)
    TitleTextView salesLogContacts;
    @BindView(R.id.sales_log_title)
    ClientNameView salesLogTitle;
    @BindView(R.id.sales_log_escort)
    TitleTextView salesLogEscort;
    @BindView(R.id.sales_log_start_at)
    TitleTextView salesLogStartAt;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.sales_log_end_at)
    TitleTextView salesLogEndAt;
    @BindView(R.id.sales_log_scenario)
    TitleTextView salesLogScenario;
    @BindView(R.id.sales_log_scenario_text)
    SuperTagGroup salesLogScenarioText;
    @BindView(R.id.sales_log_description)
    TitleTextView salesLogDescription;
    @BindView(R.id.sales_log_description_text)
    SuperTagGroup salesLogDescriptionText;
    @BindView(R.id.siv_address_in)
    TitleTextView sivAddressIn;
    @BindView(R.id.siv_data_in)
    TitleTextView sivDataIn;
    @BindView(R.id.siv_instance_in)
    TitleTextView sivInstanceIn;
    @BindView(R.id.siv_address_out)
    TitleTextView sivAddressOut;
    @BindView(R.id.siv_data_out)
    TitleTextView sivDataOut;
    @BindView(R.id.siv_instance_out)
    TitleTextView sivInstanceOut;
    @BindView(R.id.sales_log_complete_description)
    TitleBackgroundText salesLogCompleteDescription;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.schedule_ll)
    LinearLayout scheduleLl;
    @BindView(R.id.draft)
    ImageView draft;
    @BindView(R.id.sales_log_item_rl)
    RelativeLayout salesLogItemRl;
    @BindView(R.id.leave_message_frgment)
    FrameLayout leaveMessageFrgment;
    @BindView(R.id.rl_out)
    RelativeLayout rl_out;
    @BindView(R.id.rl_in)
    RelativeLayout rl_in;
    @BindView(R.id.ttv_rei)
    TitleTextView ttvRei;
    @BindView(R.id.iv_read_status)
    ImageView ivReadStatus;
    @BindView(R.id.tv_read_status)
    TextView tvReadStatus;

    /**
     * Starts as "" so that loadData fetches nothing until initData has stored an id.
     * bundle.getString can also leave null here, and TextUtils.isEmpty treats null the same as
     * empty.
     */
    private String workLogId = "";
    /**
     * Stays null until showWorkLogInfo renders a log that has a client. onClientImageClick reads
     * it to decide whether the client screen can open.
     */
    private String clientKey;

    /**
     * The request serves only as a gate, and its data is never read. Code "200" together with a
     * non-empty id opens ClientInfoActivity with the id and a fixed page-position label. Any other
     * code shows the first message's error as a toast.
     */
    private void openClientInfo(String clientId) {
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> getClientInfoResultPackResponse) {
                super.onNext(getClientInfoResultPackResponse);
                switch (getClientInfoResultPackResponse.getCode()) {
                    case "200":
                        if (!TextUtils.isEmpty(clientId)) {
                            Intent intent = new Intent(WorkLogLeaveMessageActivity.this, ClientInfoActivity.class);
                            LogUtils.logError("", "客户Id : " + clientId);
                            intent.putExtra("clientId", clientId);
                            intent.putExtra("pagePosition", "工作日志");
                            launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(getClientInfoResultPackResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * Tapping the log card does the same as tapping the leave-message back text, which initView
     * wires to open WorkLogInfoActivity.
     */
    private void onSalesLogItemClick(View v) {
        leaveMessageBack.performTextClick();
    }

    /**
     * The project listener is attached even when the log has no project, so this null check is
     * what keeps such taps from doing anything.
     */
    private void onProjectClick(WorkLogInfo info, View v) {
        if (info.getProject() != null) {
            openProjectInfo(info.getProject().getId());
        }
    }

    /**
     * An empty key means no log with a client has been shown yet, so the tap is only logged.
     */
    private void onClientImageClick(View v) {
        if (!TextUtils.isEmpty(clientKey)) {
            openClientInfo(clientKey);
        } else {
            LogUtils.logError("", "客户Id : " + clientKey);
        }
    }

    /**
     * Follows the same gate as openClientInfo: the project edit-info request must return "200"
     * before ProjectInfoActivity opens with the id. Any other code toasts the first message's
     * error.
     */
    public void openProjectInfo(String projectId) {
        ObjectRequest.getInstance().getProjectEdit(projectId).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> getProjectInfoResultPackResponse) {
                super.onNext(getProjectInfoResultPackResponse);
                switch (getProjectInfoResultPackResponse.getCode()) {
                    case "200":
                        if (!TextUtil.a(projectId)) {
                            Intent intent = new Intent(WorkLogLeaveMessageActivity.this, ProjectInfoActivity.class);
                            intent.putExtra("projectId", projectId);
                            launchIntent(intent);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(getProjectInfoResultPackResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * Layout that must contain every id listed in the view binder, or binding fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_sales_log;
    }

    /**
     * Runs the base class's loading first and then reloads the log only when an id is known. A
     * refresh before initData has run therefore leaves the log untouched.
     */
    @Override
    public void loadData(final boolean refresh) {
        super.loadData(refresh);
        if (!TextUtils.isEmpty(workLogId)) {
            loadWorkLog(workLogId);
        }
    }

    /**
     * Unlike the client and project requests, onNext does not branch on the response code. It ends
     * the refresh and renders the returned model directly. Errors are logged only, and the views
     * keep whatever they showed before.
     */
    public void loadWorkLog(String workLogId) {
        subscribeHttp(ObjectRequest.getInstance().getWorkLogInfo(workLogId + ""), new HttpSubscriber<PackResponse<GetWorkLogInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getWorkLogEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetWorkLogInfo> getEditSalesLogResultPackResponse) {
                super.onNext(getEditSalesLogResultPackResponse);
                onRefreshComplete();
                showLoadingState(0);
                showWorkLogInfo(getEditSalesLogResultPackResponse.getData().getModel());
            }
        });
    }

    /**
     * This method can run again on every refresh and update event, so most branches set both the
     * shown and the fallback state of their view. Where a value is missing, the view shows the
     * not-set string and, for several rows, is hidden.
     */
    public void showWorkLogInfo(WorkLogInfo info) {
        salesLogStartAt.setText(StringUtils.truncateTo16(info.getStart_at()));
        salesLogEndAt.setText(StringUtils.truncateTo16(info.getEnd_at()));

        // The draft badge follows getIs_draft directly, so it shows only for draft logs.
        if (info.getIs_draft()) {
            draft.setVisibility(View.VISIBLE);
        } else {
            draft.setVisibility(View.GONE);
        }
        // With no creator, the name and avatar keep what they showed before. A creator without an
        // avatar name gets the default head drawable.
        if (info.getCreatedBy() != null) {
            createdBy.setText(info.getCreatedBy().getName());
            if (info.getCreatedBy().getAvatar() != null && !TextUtil.a(info.getCreatedBy().getAvatar().getName())) {
                LogUtils.logError("", "获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead,
                        info.getCreatedBy().getAvatar().getName(), info.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }

        if (info.getProject() != null) {
            // The second argument is whether the module menu has that title, which decides how the
            // row is drawn with setTextAndArrow.
            salesLogProject.setTextAndArrow(info.getProject().getName(), ModuleUtil.hasMenuTitle("商机信息"));
        } else {
            salesLogProject.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            salesLogProject.setVisibility(View.GONE);
        }
        salesLogProject.setOnTitleTextBlueClickListener(v -> onProjectClick(info, v));
        if (info.getClient() == null) {
            salesLogTitle.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            salesLogTitle.setVisibility(View.GONE);
        } else {
            salesLogTitle.setText(info.getClient().getName());
            clientKey = info.getClient().getKey();
            salesLogTitle.setVisibility(View.VISIBLE);
        }
        // The start-time row is anchored below the escort row when there is an escort, and below
        // the contacts row otherwise, so a hidden escort leaves no gap. addRule replaces the
        // earlier BELOW anchor, so repeated loads switch cleanly between the two.
        if (!TextUtils.isEmpty(info.getEscort())) {
            salesLogEscort.setText(info.getEscort());
            salesLogEscort.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesLogStartAt.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_log_escort);
            salesLogStartAt.setLayoutParams(layoutParams);
        } else {
            salesLogEscort.setVisibility(View.GONE);
            salesLogEscort.setText(ResourcesUtils.getStringSafely(R.string.not_have));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) salesLogStartAt.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.sales_log_contacts);
            salesLogStartAt.setLayoutParams(layoutParams);
        }
        LogUtils.logDefault("定位1111 : " + info.getIndistance());
        // An empty value and the string "999999999" both show not-set. Any other distance is
        // rounded to an integer and the unit suffix is appended.
        if (TextUtils.isEmpty(info.getIndistance()) || "999999999".equals(info.getIndistance())) {
            sivInstanceIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            sivInstanceIn.setText(MathUtil.roundToInteger(info.getIndistance()) + "米"); //-----------------------------------计算出的距离-----------------------------------
        }
        // Without a check-in address the whole check-in block is hidden, and its fields are reset
        // to not-set with the normal pin icon.
        if (info.getLocationIn() == null || TextUtils.isEmpty(info.getLocationIn().getAddress())) {
            rl_in.setVisibility(View.GONE);
            sivAddressIn.setImage(R.drawable.amap_position_normal);
            sivAddressIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataIn.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            rl_in.setVisibility(View.VISIBLE);
            LogUtils.logDefault("定位2222 : " + info.getLocationIn().toString());
            sivAddressIn.setText(info.getLocationIn().getAddress());
            // The check-in time is shortened with StringUtils.truncate at 16.
            sivDataIn.setText(StringUtils.truncate(info.getLocationIn().getTime(), 16)); //-----------------------------------到达的时间-----------------------------------
            sivAddressIn.setImage(R.drawable.amap_position);
        }

        if (TextUtils.isEmpty(info.getOutdistance()) || "999999999".equals(info.getOutdistance())) {
            sivInstanceOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            sivInstanceOut.setText(MathUtil.roundToInteger(info.getOutdistance()) + "米"); //-----------------------------------计算出的距离-----------------------------------
        }
        // Without a check-out address the block is hidden. If arrived_at or left_at is also empty,
        // salesLogMessage gets the not-checked-out notice, which the later overwrite leaves in
        // place.
        if (info.getLocationOut() == null || TextUtils.isEmpty(info.getLocationOut().getAddress())) {
            rl_out.setVisibility(View.GONE);
            sivAddressOut.setImage(R.drawable.amap_position_normal);
            sivAddressOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            sivDataOut.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            if (TextUtils.isEmpty(info.getArrived_at()) || TextUtils.isEmpty(info.getLeft_at())) {
                salesLogMessage.setText("未签退");
            }
        } else {
            rl_out.setVisibility(View.VISIBLE);
            LogUtils.logDefault("定位2222 : " + info.getLocationOut().toString());
            sivAddressOut.setText(info.getLocationOut().getAddress());
            sivDataOut.setText(StringUtils.truncate(info.getLocationOut().getTime(), 16));
            sivAddressOut.setImage(R.drawable.amap_position);
        }
        // The photo icon appears only when the log has at least one attachment relationship.
        if (info.getAttachmentRelationships() != null && info.getAttachmentRelationships().size() > 0) {
            uploadedPhoto.setVisibility(View.VISIBLE);
        } else {
            uploadedPhoto.setVisibility(View.GONE);
        }
        // The list holds at most one tag, the scenario option's name. When there is none, the
        // group is cleared and then set from an empty list.
        List<String> descriptionList = new ArrayList<>();
        if (info.getScenarioOption() != null && !TextUtil.a(info.getScenarioOption().getName())) {
            salesLogDescription.setText(" ");
            descriptionList.clear();
            descriptionList.add(info.getScenarioOption().getName());
        } else {
            TagGroupTextUtil.clearTags(salesLogDescriptionText);
            salesLogDescription.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        TagGroupTextUtil.setTags(salesLogDescriptionText, descriptionList);

        // Uses the same one-tag pattern for the scenarios name and its tag group.
        List<String> scenarioList = new ArrayList<>();
        if (info.getScenarios() != null && !TextUtil.a(info.getScenarios().getName())) {
            salesLogScenario.setText(" ");
            scenarioList.clear();
            scenarioList.add(info.getScenarios().getName());
        } else {
            TagGroupTextUtil.clearTags(salesLogScenarioText);
            salesLogScenario.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        TagGroupTextUtil.setTags(salesLogScenarioText, scenarioList);

        if (!TextUtils.isEmpty(info.getDescription())) {
            salesLogCompleteDescription.setText(info.getDescription());
        } else {
            salesLogCompleteDescription.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // Contact names are joined with "、" and no leading separator. For example, A, B and C
        // become "A、B、C".
        if (info.getWorkLogContacts() != null && info.getWorkLogContacts().size() > 0) {
            String allContacts = "";
            for (int i = 0; i < info.getWorkLogContacts().size(); i++) {
                String contacts = info.getWorkLogContacts().get(i).getName();
                if (i == 0) {
                    allContacts = allContacts + contacts;
                } else {
                    allContacts = allContacts + "、" + contacts;
                }
            }
            salesLogContacts.setText(allContacts);
        } else {
            salesLogContacts.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            salesLogContacts.setVisibility(View.GONE);
        }
        // Overwrites salesLogMessage unless the not-checked-out notice was set above, so that
        // notice survives.
        if (!((info.getLocationOut() == null || TextUtils.isEmpty(info.getLocationOut().getAddress()))
                && (TextUtils.isEmpty(info.getArrived_at()) || TextUtils.isEmpty(info.getLeft_at())))) {
            salesLogMessage.setText(ResourcesUtils.getStringWithArgs(R.string.work_log_time_at_replace, info.getHours_spent_display()));
        }
        // The weekday is taken from end_at, not start_at.
        weekText.setText(CalendarUtil.getWeekDay(info.getEnd_at()));
        // messageFragment may not exist yet, so it is checked before use. A missing comment count
        // shows 0. The target is the log id with the kind code "19", the same code the event
        // handlers and onScrollBottom use.
        if (messageFragment != null) {
            if (info.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(info.getCommentCount().getComment());
            }
            messageFragment.setTarget(info.getId() + "", "19");
        }
        // The amount is shown with a "¥ " prefix only when both the count object and its value are
        // present.
        ReimbursementCount reimbursementCount = info.getReimbursementCount();
        if (reimbursementCount != null && reimbursementCount.getCount() != null) {
            ttvRei.setText("¥ " + MathUtil.formatMoney(reimbursementCount.getCount()));
        } else {
            ttvRei.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // Without verify relations both read-status views are hidden. Otherwise the text shows
        // read out of total, and the icon is hidden for status 0, selected for status 1, and
        // visible but unselected for any other value.
        List<WorkLogInfo.WorkLogVerifyRel> workLogVerifyRels = info.getWorkLogVerifyRels();
        if (workLogVerifyRels == null || workLogVerifyRels.isEmpty()) {
            ivReadStatus.setVisibility(View.GONE);
            tvReadStatus.setVisibility(View.GONE);
        } else {
            ivReadStatus.setVisibility(info.getStatus() == 0 ? View.GONE : View.VISIBLE);
            tvReadStatus.setVisibility(View.VISIBLE);
            ivReadStatus.setSelected(info.getStatus() == 1);
            tvReadStatus.setText(ResourcesUtils.getFormattedString(R.string.worklog_read_total, info.getRead(), info.getTotal()));
        }
    }

    /**
     * The bound fields stay null until ButterKnife.bind runs here, so any code that touches them
     * must run after this call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * As used here, event.objectId carries the "19" kind code and event.objectType carries the
     * record id. Only a match on both closes the screen.
     */
    @Subscriber
    public void onDeleteObject(DeleteObjectEvent event) {
        if ("19".equals(event.objectId)) {
            if (event.objectType.equals(workLogId)) {
                exitActivity();
            }
        }
    }

    /**
     * Uses the same matching as onDeleteObject, and reloads through loadData with refresh set to
     * false.
     */
    @Subscriber
    public void onUpdateObject(UpdateObjectEvent event) {
        if ("19".equals(event.objectId)) {
            if (event.objectType.equals(workLogId)) {
                loadData(false);
            }
        }
    }

    /**
     * Calls loadWorkLog directly instead of loadData, so the base class's loading is not started
     * from here. Without an id nothing loads and the error is only logged.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workLogId = bundle.getString("workLogId");
        }
        if (!TextUtils.isEmpty(workLogId)) {
            loadWorkLog(workLogId);
        } else {
            LogUtils.logError("", "workLogId == null");
        }
    }

    /**
     * Hides the schedule row, enables the client-name image so taps reach onClientImageClick, and
     * routes both the back text and the card tap to WorkLogInfoActivity for this workLogId.
     */
    @Override
    protected void initView() {
        super.initView();
        scheduleLl.setVisibility(View.GONE);
        salesLogTitle.setEnable(true);
        salesLogTitle.setOnImageClickListener(v -> onClientImageClick(v));
        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), WorkLogInfoActivity.class);
                in.putExtra("workLogId", workLogId);
                launchIntent(in);
            }

            // Long presses on the back text are deliberately ignored.
            @Override
            public void onLongClick(View v) {

            }
        });
        salesLogItemRl.setOnClickListener(v-> onSalesLogItemClick(v));
    }

    /**
     * Loads the next page of messages for this log under kind code "19". Unlike showWorkLogInfo,
     * this does not check messageFragment for null.
     */
    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        messageFragment.setTargetAndLoad(workLogId, "19", true);
    }
}
