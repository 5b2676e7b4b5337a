/*
 * Shows one project's details above a message thread, loads them from the server and keeps them
 * current. initData reads projectId from the launching intent and calls loadProjectEdit, which
 * requests the project's edit data and, on a 200 code, passes the model to bindProjectInfo to fill
 * the views. loadData repeats that request on refresh. projectId and clientKey are replaced from
 * each response, so the event filters, message loading on scroll and the client and project links
 * use the latest server values. Event-bus subscribers reload the data or close the screen when the
 * matching project changes.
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

import com.welnolor.bms.R;
import com.welnolor.bms.event.DeleteObjectEvent;
import com.welnolor.bms.event.UpdateObjectEvent;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.ProjectTagListItemtView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TagBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

/**
 * The base class supplies leaveMessageBack, messageFragment and the refresh and loading helpers
 * used below; the views come from the layout named in getLayoutId.
 */
public class ProjectLeaveMessageActivity extends BaseLeaveMessageActivity {

    @BindView(R.id.project_status)
    ImageView projectStatus;
    @BindView(R.id.project_client_name)
    ClientNameView projectClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.project_bargain_date)
    TextView projectBargainDate;
    @BindView(R.id.project_overdue)
    TextView projectOverdue;
    @BindView(R.id.project_title)
    TitleTextView projectTitle;
    @BindView(R.id.project_case_count)
    TitleTextView projectCaseCount;
    @BindView(R.id.project_worklog_count)
    TitleTextView projectWorkLogCount;
    @BindView(R.id.project_budget)
    TitleTextView projectBudget;
    @BindView(R.id.project_profit_pct)
    TitleTextView projectProfitPct;
    @BindView(R.id.project_budget_collected)
    TitleTextView projectBudgetCollected;
    @BindView(R.id.project_progress)
    TitleTextView projectProgress;
    @BindView(R.id.project_status_updated_at)
    TitleTextView projectStatusUpdatedAt;
    @BindView(R.id.project_invoices)
    TitleTextView projectInvoices;
    @BindView(R.id.project_architects)
    TitleTextView projectArchitects;
    @BindView(R.id.project_tags)
    TitleTextView projectTags;
    @BindView(R.id.tag_group)
    LinearLayout tagGroup;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.project_item_rl)
    RelativeLayout projectItemRl;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.project_comment)
    TagBackgroundText projectComment;
    @BindView(R.id.project_opportunity_from)
    TitleTextView projectOpportunityFrom;
    @BindView(R.id.project_purchase_type)
    TitleTextView projectPurchaseType;
    @BindView(R.id.project_sales_forecast)
    TitleTextView projectSalesForecast;
    @BindView(R.id.project_contract_type)
    TitleTextView projectContractType;
    @BindView(R.id.project_sales_forecast_iv)
    ImageView projectSalesForecastIv;
    @BindView(R.id.project_forecast_remain)
    TitleTextView projectForecastRemain;
    @BindView(R.id.project_progress_iv)
    ImageView projectProgressIv;
    @BindView(R.id.salesLog_iv)
    ImageView salesLogIv;
    @BindView(R.id.salesLog_tv)
    TextView salesLogTv;
    @BindView(R.id.new_salesLog)
    LinearLayout newSalesLog;
    @BindView(R.id.salesLog_line)
    View salesLogLine;
    @BindView(R.id.schedule_iv)
    ImageView scheduleIv;
    @BindView(R.id.schedule_tv)
    TextView scheduleTv;
    @BindView(R.id.new_schedule)
    LinearLayout newSchedule;
    @BindView(R.id.schedule_line)
    View scheduleLine;
    @BindView(R.id.leave_message_frgment)
    FrameLayout leaveMessageFrgment;
    @BindView(R.id.iv_status)
    ImageView ivStatus;

    /**
     * Starts as "" but initData can set it to null when the bundle has no projectId entry.
     * initData and loadData check it with TextUtils.isEmpty, the event handlers compare with
     * equals, which is false for null, and bindProjectInfo later replaces it with the id from the
     * response.
     */
    private String projectId = "";
    /**
     * clientKey stays null until a response that contains a client arrives, and onClientNameClick
     * only logs while it is empty; clientName is assigned but not read in this class.
     */
    private String clientKey, clientName;

    /**
     * The layout must contain every id the view binder looks up, because all of them are bound as
     * required views.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_message_project;
    }

    @Override
    public void loadData(boolean isAutoLoad) {
        // The base class refreshes first, then the project is requested again when an id is known;
        // onUpdateObject calls this with false.
        super.loadData(isAutoLoad);
        if (!TextUtils.isEmpty(projectId)) {
            loadProjectEdit(projectId);
        }
    }

    /**
     * 删除项目
     */
    @Subscriber
    public void onDeleteObject(DeleteObjectEvent event) {
        // Closes the screen only when the event's objectId field holds "1" and its objectType
        // field equals the current projectId; all other delete events are ignored.
        String objectType = event.objectId;
        if ("1".equals(objectType) && event.objectType.equals(projectId)) {
            exitActivity();
        }
    }

    /**
     * 更新项目
     */
    @Subscriber
    public void onUpdateObject(UpdateObjectEvent event) {
        // Uses the same filter as onDeleteObject. A match reloads through loadData(false), and
        // bindProjectInfo then rebinds the views from the fresh response.
        String objectType = event.objectId;
        if ("1".equals(objectType) && event.objectType.equals(projectId)) {
            loadData(false);
        }
    }

    @Override
    protected void initData() {
        // getExtras returns null when the intent carries no extras, and in that case projectId
        // stays "".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projectId = bundle.getString("projectId");
        }

        if (!TextUtils.isEmpty(projectId)) {
            loadProjectEdit(projectId);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Taps on the client name's image go to onClientNameClick, which only opens a client once
        // bindProjectInfo has stored clientKey.
        projectClientName.setEnable(true);
        projectClientName.setOnImageClickListener(this::onClientNameClick);
        ll.setVisibility(View.GONE);
        // A text tap opens ProjectInfoActivity. projectId is read at tap time, so the intent
        // carries the id set by the latest bindProjectInfo; long taps do nothing.
        leaveMessageBack.setOnTextClickListener(new CustomLayoutInterface.OnTextClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ProjectInfoActivity.class);
                intent.putExtra("projectId", projectId);
                launchIntent(intent);
            }

            @Override
            public void onLongClick(View view) {

            }
        });
        projectItemRl.setOnClickListener(this::collapseLeaveMessage);

    }

    /**
     * 点击客户按钮,跳转到客户详情
     */
    private void onClientNameClick(View view) {
        // clientKey is null before any project is bound and stays unset for a project without a
        // client, so such taps only write a log line.
        if (!TextUtils.isEmpty(clientKey)) {
            openClientDetail(clientKey, "商机信息");
        } else {
            LogUtils.logDebug("", "客户Id : " + clientKey);
        }
    }

    /**
     * 跳转到客户详情
     */
    private void openClientDetail(String clientId, String pagePosition) {
        //先请求客户信息,成功后才跳转
        ObjectRequest.getInstance().getClientEdit(clientId)
                .subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PackResponse<GetClientEditInfo> packResponse) {
                        super.onNext(packResponse);
                        // The client screen opens only after the server answers with code 200. Any
                        // other code shows the first error from getMsg, which assumes the list has
                        // at least one entry.
                        String code = packResponse.getCode();
                        switch (code) {
                            case "200":
                                // clientId is checked here because openClientDetail itself does
                                // not check it before sending the request.
                                if (!TextUtils.isEmpty(clientId)) {
                                    Intent intent = new Intent(ProjectLeaveMessageActivity.this, ClientInfoActivity.class);
                                    LogUtils.logDebug("", "客户Id : " + clientId);
                                    intent.putExtra("clientId", clientId);
                                    if (!TextUtil.a(pagePosition)) {
                                        intent.putExtra("pagePosition", pagePosition);
                                    }
                                    launchIntent(intent);
                                }
                                break;
                            default:
                                String error = packResponse.getMsg().get(0).getError();
                                ToastUtils.showToast(error);
                                break;
                        }
                    }
                });
    }

    /**
     * 点击列表item,折叠留言框
     */
    private void collapseLeaveMessage(View view) {
        leaveMessageBack.performTextClick();
    }

    @Override
    protected void onScrollBottom() {
        super.onScrollBottom();
        // Asks the message fragment to load for the current projectId, using the same "1" code
        // that bindProjectInfo passes to setTarget and that the event filters test.
        messageFragment.setTargetAndLoad(projectId,"1",true);
    }

    public void loadProjectEdit(String id) {
        // The id is concatenated with "", so a null id is sent as the text "null". Errors are only
        // logged after the base handler runs.
        subscribeHttp(ObjectRequest.getInstance().getProjectEdit("" + id), new HttpSubscriber<PackResponse<GetProjectEditInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getProjectEdit : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> getProjectEditInfoPackResponse) {
                super.onNext(getProjectEditInfoPackResponse);
                LogUtils.logDebug("", "请求成功 getScheduleEdit : " + getProjectEditInfoPackResponse);
                String code = getProjectEditInfoPackResponse.getCode();
                // Only code 200 is handled. Any other code skips onRefreshComplete,
                // showLoadingState and binding, and the views keep their previous values.
                switch (code) {
                    case "200"://成功
                        onRefreshComplete();
                        showLoadingState(0);
                        // The model from getData() is used without a null check, and
                        // bindProjectInfo dereferences it immediately.
                        ProjectInfo projectInfo = getProjectEditInfoPackResponse.getData().getModel();
                        bindProjectInfo(projectInfo);
                        break;
                }
            }
        });
    }

    /**
     * 显示项目数据
     */
    public void bindProjectInfo(ProjectInfo projectInfo) {

        // Takes the id from the response, so later events, loads on scroll and the project link
        // use the server's id.
        projectId = projectInfo.getId();
        // getBudget must parse as a number, or parseDouble throws. The project counts as settled
        // only when budget minus collected is exactly 0: a budget of "1000" with 1000 collected is
        // settled, while 400 collected is not and leaves 600.
        boolean isBudgetSettled = Double.parseDouble(projectInfo.getBudget()) - projectInfo.getCollected() == 0;

        // A missing count object or an empty count shows "0个", so a rebind never keeps the count
        // from an earlier response.
        if (projectInfo.getCaseCount() != null && !TextUtils.isEmpty(projectInfo.getCaseCount().getCount())) {
            projectCaseCount.setText(projectInfo.getCaseCount().getCount() + "个");
        } else {
            projectCaseCount.setText("0个");
        }

        if (projectInfo.getWorkLogCount() != null && !TextUtils.isEmpty(projectInfo.getWorkLogCount().getCount())) {
            projectWorkLogCount.setText(projectInfo.getWorkLogCount().getCount() + "个");
        } else {
            projectWorkLogCount.setText("0个");
        }

        // Optional references fall back to the not_set string rather than leaving old text in
        // place.
        if (projectInfo.getFromContact() != null) {
            projectOpportunityFrom.setText(projectInfo.getFromContact().getName());
        } else {
            projectOpportunityFrom.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        projectContractType.setText(projectInfo.getContract_type_display());

        if (projectInfo.getPurchaseType() != null) {
            projectPurchaseType.setText(projectInfo.getPurchaseType().getName());
        } else {
            projectPurchaseType.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        if (projectInfo.getSalesForecast() != null) {
            projectSalesForecast.setText(projectInfo.getSalesForecast().getName());
        } else {
            projectSalesForecast.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }


        // The forecast text is always set to the fixed grey colour and its icon is hidden,
        // whatever the value.
        projectSalesForecast.setTextColor(ResourcesUtils.getColor(R.color.c888888));
        projectSalesForecastIv.setVisibility(View.GONE);

        // A null or empty unissued amount shows 0 in the RMB template; otherwise the amount is
        // passed through MathUtil.formatMoney first.
        if (TextUtils.isEmpty(projectInfo.getUnissued_invoice())) {
            projectInvoices.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, "0"));
        } else {
            projectInvoices.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(projectInfo.getUnissued_invoice())));
        }

        // The avatar is loaded only when getAvatar is non-null and the TextUtil.a check on its
        // name is false; otherwise the default head image is used. When there is no creator, only
        // the name text is reset and myHead keeps its current image.
        if (projectInfo.getCreatedBy() != null) {
            createdBy.setText(projectInfo.getCreatedBy().getName());
            if (projectInfo.getCreatedBy().getAvatar() != null && !TextUtil.a(projectInfo.getCreatedBy().getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, projectInfo.getCreatedBy().getAvatar().getName(), projectInfo.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        } else {
            createdBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // With no client, clientKey and clientName keep whatever values they already had, because
        // they are only assigned in the else branch.
        if (projectInfo.getClient() == null) {

            //如果是没有客户,则未设置
            projectClientName.setText(ResourcesUtils.replacePlaceholders(ResourcesUtils.getStringSafely(R.string.not_set)));
        } else {
            projectClientName.setText(projectInfo.getClient().getName());
            clientKey = projectInfo.getClient().getKey();
            clientName = projectInfo.getClient().getName();

        }

        if (projectInfo.isIs_exceeded()) {
            projectOverdue.setVisibility(View.VISIBLE);
        } else {
            projectOverdue.setVisibility(View.GONE);
        }

        // Both remaining-days texts are always filled, but they are shown only when
        // getProject_status is 1 or 2, as decided below.
        projectStatusUpdatedAt.setText(projectInfo.getProgress_remain_display() + "天");
        projectForecastRemain.setText(projectInfo.getForecast_remain_display() + "天");
        // Shows the same difference used for isBudgetSettled. A budget of "1000" with 400
        // collected shows "¥ " followed by formatMoney("600.0").
        projectBudgetCollected.setText("¥ " + MathUtil.formatMoney("" + (Double.parseDouble(projectInfo.getBudget()) - projectInfo.getCollected())));
        projectTitle.setText(projectInfo.getProject_title());
        projectBudget.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney("" + projectInfo.getBudget())));
        if (1 == projectInfo.getProject_status() || 2 == projectInfo.getProject_status()) {
            projectStatusUpdatedAt.setVisibility(View.VISIBLE);
            projectForecastRemain.setVisibility(View.VISIBLE);
        } else {
            projectStatusUpdatedAt.setVisibility(View.GONE);
            projectForecastRemain.setVisibility(View.GONE);
        }

        // Status 3 shows the invoices and shows the outstanding amount only while money remains.
        // Every other status hides both and sets the contract type to a single line.
        if (3 == projectInfo.getProject_status()) {
            showBudgetViews(!isBudgetSettled);
        } else {
            hideBudgetViews();
            projectContractType.setTextSingleLine(true);
        }
        // The image uses the string key from getProjectStatus, which is separate from the int
        // getProject_status used above. A null status object leaves the image unchanged.
        if (projectInfo.getProjectStatus() != null) {
            setProjectStatusImage(projectInfo.getProjectStatus().getKey(), isBudgetSettled, projectInfo);
        }

        if (projectInfo.getProjectProgress() == null) {
            projectProgress.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            projectProgress.setText(projectInfo.getProjectProgress().getName());
        }
        projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c888888));
        projectProgressIv.setVisibility(View.GONE);

        String architects = "";
        if (projectInfo.getProjectArchitects() != null && projectInfo.getProjectArchitects().size() > 0) {
            for (int j = 0; j < projectInfo.getProjectArchitects().size(); j++) {
                // Architects are joined with "、", each as name, space, contribution×100 rounded to
                // an int, then the per_cent string. For example, contributions 0.5 and 0.29 give 50
                // and 29.
                architects = architects + (j == 0 ? "" : "、") + projectInfo.getProjectArchitects().get(j).getName() + " " + (int) Math.round(projectInfo.getProjectArchitects().get(j).getContribution() * 100) + ResourcesUtils.getStringSafely(R.string.per_cent);
            }
            projectArchitects.setText(architects);
        } else {
            projectArchitects.setText("");
        }

        projectComment.setText(projectInfo.getComment());

        ProjectTagListItemtView projectTagListItemtView;
        // Old tag views are removed first, so rebinding after an update does not stack duplicate
        // tags.
        tagGroup.removeAllViews();
        if (projectInfo.getProjectTags() != null && projectInfo.getProjectTags().size() > 0) {
            for (int j = 0; j < projectInfo.getProjectTags().size(); j++) {
                projectTagListItemtView = new ProjectTagListItemtView(this, projectInfo.getProjectTags().get(j));
                tagGroup.addView(projectTagListItemtView);
            }
        }

        // A null or empty profit shows not_set; otherwise "%" is appended, so "12.5" shows
        // "12.5%".
        if (TextUtils.isEmpty(projectInfo.getProfit_pct())) {
            projectProfitPct.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            projectProfitPct.setText(projectInfo.getProfit_pct() + "%");
        }


        // getTextMsgType picks which date the line shows. "created_at" and "updated_at" show those
        // times through StringUtils.truncateTo16; null, empty or any other value falls back to the
        // bargain date.
        String projectBargainDateValue = projectInfo.getTextMsgType();
        if (projectBargainDateValue == null || projectBargainDateValue.isEmpty()) {
            projectBargainDate.setText(ResourcesUtils.getStringWithArgs(R.string.project_bargain_date_replace, projectInfo.getBargain_date()));
        } else {
            if ("created_at".equals(projectBargainDateValue)) {
                projectBargainDate.setText(ResourcesUtils.getStringWithArgs(R.string.creat_time, StringUtils.truncateTo16(projectInfo.getCreated_at())));
            } else if ("updated_at".equals(projectBargainDateValue)) {
                projectBargainDate.setText(ResourcesUtils.getStringWithArgs(R.string.updated_time_replace, StringUtils.truncateTo16(projectInfo.getUpdated_at())));
            } else {
                projectBargainDate.setText(ResourcesUtils.getStringWithArgs(R.string.project_bargain_date_replace, projectInfo.getBargain_date()));
            }
        }

        // A missing comment count object counts as 0, both for the message item here and for the
        // fragment below.
        int comment = projectInfo.getCommentCount() != null ? projectInfo.getCommentCount().getComment() : 0;
        itemLeaveMessage.setMessageCounts(comment, projectInfo.getUnread());

        // messageFragment may be null. When it is present it receives the comment count and the
        // project id together with the "1" code.
        if (messageFragment != null) {
            if (projectInfo.getCommentCount() == null) {
                messageFragment.updateCommentCount(0);
            } else {
                messageFragment.updateCommentCount(projectInfo.getCommentCount().getComment());
            }
            messageFragment.setTarget(projectInfo.getId(), "1");

        }

        // The approval marker is visible only for verify_display "1" or "2". "1" selects
        // deal_approving, and every other value selects refund_approving, including values for
        // which the marker stays hidden.
        ivStatus.setVisibility("1".equals(projectInfo.getVerify_display()) || "2".equals(projectInfo.getVerify_display()) ? View.VISIBLE : View.GONE);
        ivStatus.setImageResource("1".equals(projectInfo.getVerify_display()) ? R.drawable.deal_approving : R.drawable.refund_approving);
    }
    /**
     * hasDebt is the negation of isBudgetSettled: the invoices are always shown here, and the
     * outstanding amount only while budget minus collected is not 0.
     */
    private void showBudgetViews(boolean hasDebt) {
        projectInvoices.setVisibility(View.VISIBLE);
        if (hasDebt) {
            projectBudgetCollected.setVisibility(View.VISIBLE);
        } else {
            projectBudgetCollected.setVisibility(View.GONE);
        }
    }

    /**
     * Called for every status other than 3.
     */
    private void hideBudgetViews() {
        projectInvoices.setVisibility(View.GONE);
        projectBudgetCollected.setVisibility(View.GONE);
    }
    /**
     * Maps status keys "1" to "5" to their images. Key "3" shows project_status_six only when a
     * progress object exists and the budget is settled, and project_status_third otherwise; for
     * example, key "3" with progress set and a budget of 1000 fully collected gives
     * project_status_six. Any other key leaves the image unchanged and instead resets the progress
     * text colour and its icon.
     */
    private void setProjectStatusImage(String match, boolean isBudgetSettled, ProjectInfo projectInfo){
        LogUtils.logDefault("设置状态颜色 : " + match);
        switch (match) {
            case "1":
                projectStatus.setImageResource(R.drawable.project_status_one);
                break;
            case "2":
                projectStatus.setImageResource(R.drawable.project_status_two);
                break;
            case "3":
                if (projectInfo.getProjectProgress()!=null&&isBudgetSettled) {
                    projectStatus.setImageResource(R.drawable.project_status_six);
                } else {
                    projectStatus.setImageResource(R.drawable.project_status_third);
                }
                break;
            case "4":
                projectStatus.setImageResource(R.drawable.project_status_four);
                break;
            case "5":
                projectStatus.setImageResource(R.drawable.project_status_five);
                break;
            default:
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                projectProgressIv.setImageResource(R.drawable.icon_more_prey);
                break;
        }
    }

}
