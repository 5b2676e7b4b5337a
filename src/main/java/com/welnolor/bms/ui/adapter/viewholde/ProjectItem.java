/*
 * Shows one ProjectInfo as a row in a project list and lets the user change its progress and sales
 * forecast in place. onCreated wires click listeners and creates the single options popup.
 * bindData stores the bean, its id and its title, fills the views through bindInfo, and sets
 * editability and the approval badge. A pick in the popup edits the bean, updates the label at
 * once and sends both keys through updateProjectStatus; the reply refreshes remaining days and
 * colours only if the row still shows that bean. Two event-bus subscribers refresh the row whose
 * projectId matches, and clicks open other activities with the client and project ids kept from
 * the last bind.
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

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.GetClientEditInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.KeyValueBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.activity.ClientInfoActivity;
import com.welnolor.bms.ui.activity.ProjectActivity;
import com.welnolor.bms.ui.activity.ProjectInfoActivity;
import com.welnolor.bms.ui.activity.ProjectLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ScheduleCreatActivity;
import com.welnolor.bms.ui.activity.WorkLogCreatActivity;
import com.welnolor.bms.ui.adapter.base.SimpleItem;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.ProjectTagListItemtView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TagBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.Subscriber;

public class ProjectItem extends SimpleItem<ProjectInfo> {
    @BindView(R.id.project_overdue)
    TextView projectOverdue;
    @BindView(R.id.project_client_name)
    ClientNameView projectClientName;
    @BindView(R.id.my_head)
    RoundImageView myHead;
    @BindView(R.id.created_by)
    TextView createdBy;
    @BindView(R.id.project_bargain_date)
    TextView projectBargainDate;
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
    @BindView(R.id.project_architects)
    TitleTextView projectArchitects;
    @BindView(R.id.project_tags)
    TitleTextView projectTags;
    @BindView(R.id.tag_group)
    LinearLayout tagGroup;
    @BindView(R.id.project_item_rl)
    RelativeLayout projectItemRl;
    @BindView(R.id.item_leave_message)
    LeaveMessageView itemLeaveMessage;
    @BindView(R.id.project_status)
    ImageView projectStatus;
    @BindView(R.id.project_invoices)
    TitleTextView projectInvoices;
    @BindView(R.id.new_schedule)
    LinearLayout newSchedule;
    @BindView(R.id.schedule_line)
    View scheduleLine;
    @BindView(R.id.new_salesLog)
    LinearLayout newSalesLog;
    @BindView(R.id.salesLog_line)
    View salesLogLine;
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
    @BindView(R.id.project_progress_iv)
    ImageView projectProgressIv;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.project_forecast_remain)
    TitleTextView projectForecastRemain;
    @BindView(R.id.salesLog_iv)
    ImageView salesLogIv;
    @BindView(R.id.salesLog_tv)
    TextView salesLogTv;
    @BindView(R.id.schedule_iv)
    ImageView scheduleIv;
    @BindView(R.id.schedule_tv)
    TextView scheduleTv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    /**
     * Serves as the context for every Intent and for the popup. getOptions also casts it to
     * ProjectActivity, so opening a selector from any other activity throws ClassCastException.
     */
    private Activity activity;
    /**
     * Both start as "" and are set from the bean in bindData. projectId is also the match key for
     * both event-bus subscribers, and both values go into the create intents; projectId is also
     * sent in the edit request.
     */
    private String projectId = "";
    private String projectName = "";
    /**
     * The bean currently shown. Popup picks mutate it in place, and updateProjectStatus compares a
     * reply's bean against it to detect a row that has since been rebound.
     */
    ProjectInfo projectInfo ;
    /**
     * clientKey and clientName are assigned only in bindInfo, and are null when the bound project
     * has no client.
     */
    private String clientKey;
    private String clientName;

    /**
     * One popup serves both selectors. Each click sets its own listener and options on it before
     * showing it.
     */
    private SingleChooseForOpetionPopUpwindow optionsPopup;

    public ProjectItem(Activity context) {
        // Passes the row layout to SimpleItem. The activity is also kept here because later code
        // uses it as an Intent context and casts it to ProjectActivity.
        super(context, R.layout.item_project);
        activity = context;
    }

    /**
     * Opens the popup for the sales forecast, filled with the option group whose key contains
     * "salesForecast". The current forecast key is preselected, or "" when there is none.
     */
    private void onSalesForecastClick(View v) {

        LogUtils.logDefault("点击进度");
        optionsPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                // The label and the bean change immediately, before the request is sent.
                projectSalesForecast.setText(name);
                // A missing forecast bean is created so that later reads of its key see the pick.
                if(projectInfo.getSalesForecast()==null) {
                    ProjectInfo.ProjectStatusBean projectStatusBean = new ProjectInfo.ProjectStatusBean();
                    projectStatusBean.setName(name);
                    projectStatusBean.setKey(key);
                    projectInfo.setSalesForecast(projectStatusBean);
                }else{
                    projectInfo.getSalesForecast().setName(name);
                    projectInfo.getSalesForecast().setKey(key);

                }
                // The request always carries both keys: the current progress key, or null when the
                // project has none, plus the newly chosen forecast key.
                String projectStatus = null;
                if(projectInfo.getProjectProgress()!=null){
                    projectStatus = projectInfo.getProjectProgress().getKey();
                }

               updateProjectStatus(projectStatus,key);
            }

            @Override
            public void onDismiss() {

            }

        });
        optionsPopup.setData(getOptions("salesForecast"));
        String status = "";
        if(projectInfo.getSalesForecast()!=null)
            status = projectInfo.getSalesForecast().getKey();

        optionsPopup.showWithSelection(status, projectSalesForecast);

    }

    /**
     * Enables or disables both selectors together and shows or hides their arrow icons. A disabled
     * view does not run its click listener, so the popups open only for projects whose
     * isCan_update is true.
     */
    private void setProgressEditable(Boolean isEditer){
        if(isEditer){
            projectProgress.setEnabled(true);
            projectSalesForecast.setEnabled(true);
            projectSalesForecastIv.setVisibility(View.VISIBLE);
            projectProgressIv.setVisibility(View.VISIBLE);
        }else{
            projectProgress.setEnabled(false);
            projectSalesForecast.setEnabled(false);
            projectSalesForecastIv.setVisibility(View.GONE);
            projectProgressIv.setVisibility(View.GONE);
        }
    }
    /**
     * Fills every field of the row from the given project. setEditProjectInfo also calls this with
     * an event bean after making it this.projectInfo. The case "3" branch of setStatusColor
     * reads this.projectInfo.
     */
    private void bindInfo(ProjectInfo projectInfo){
        // Counts show with the 个 suffix. A missing count bean or an empty count shows "0个".
        if(projectInfo.getCaseCount()!=null&& !TextUtils.isEmpty(projectInfo.getCaseCount().getCount())) {
            projectCaseCount.setText(projectInfo.getCaseCount().getCount() + "个");
        }else{
            projectCaseCount.setText("0个");
        }
        if(projectInfo.getWorkLogCount()!=null&& !TextUtils.isEmpty(projectInfo.getWorkLogCount().getCount())) {
            projectWorkLogCount.setText(projectInfo.getWorkLogCount().getCount() + "个");
        }else{
            projectWorkLogCount.setText("0个");
        }
        // collectOk means the budget is fully collected, that is, budget (a numeric string) minus
        // collected is exactly 0. Budget "5000" with collected 5000.0 gives true, while collected
        // 4999.5 leaves 0.5 and gives false. A null or non-numeric budget makes parseDouble throw.
        boolean collectOk = false;
        if(Double.parseDouble(projectInfo.getBudget()) - projectInfo.getCollected()==0){
            collectOk = true;
        }

        if(projectInfo.getFromContact()!=null) {
            projectOpportunityFrom.setText(projectInfo.getFromContact().getName());
        }else{
            projectOpportunityFrom.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        projectContractType.setText(projectInfo.getContract_type_display());

        if(projectInfo.getPurchaseType()!=null) {
            projectPurchaseType.setText(projectInfo.getPurchaseType().getName());
        }else{
            projectPurchaseType.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // A set forecast is drawn in blue with the blue arrow; an unset one shows the not-set text
        // in grey with the grey arrow.
        if(projectInfo.getSalesForecast()!=null) {
            projectSalesForecast.setText(projectInfo.getSalesForecast().getName());
            projectSalesForecast.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            projectSalesForecastIv.setImageResource(R.drawable.icon_more_blue);

        }else{
            projectSalesForecast.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            projectSalesForecast.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            projectSalesForecastIv.setImageResource(R.drawable.icon_more_prey);
        }

        // An empty unissued-invoice value is shown as 0 in the RMB template; any other value is
        // passed through formatMoney first.
        if(TextUtils.isEmpty(projectInfo.getUnissued_invoice())) {
            projectInvoices.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, "0"));
        }else{
            projectInvoices.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(projectInfo.getUnissued_invoice())));
        }
        // With no creator, the label shows not set and the default head image is used. Otherwise
        // the creator's avatar is loaded only when an avatar bean exists and TextUtil.a is false
        // for its name.
        if(projectInfo.getCreatedBy()!=null) {
            createdBy.setText(projectInfo.getCreatedBy().getName());
            if (projectInfo.getCreatedBy().getAvatar() != null && !TextUtil.a(projectInfo.getCreatedBy().getAvatar().getName())) {
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(myHead, projectInfo.getCreatedBy().getAvatar().getName(), projectInfo.getCreatedBy().getSex()));
            } else {
                myHead.setImageResource(R.drawable.my_head_man);
            }
        }else{
            createdBy.setText(ResourcesUtils.getStringSafely(R.string.not_set));
            myHead.setImageResource(R.drawable.my_head_man);
        }
        // clientKey and clientName are reset on every bind, so the create intents and the client
        // click use this project's client, or null.
        if(projectInfo.getClient()==null){
            projectClientName.setText(ResourcesUtils.replacePlaceholders(ResourcesUtils.getStringSafely(R.string.not_set)));
            clientKey = null;
            clientName = null;
        }else {
            projectClientName.setText(projectInfo.getClient().getName());
            clientKey = projectInfo.getClient().getKey();
            clientName = projectInfo.getClient().getName();
        }
        if (projectInfo.isIs_exceeded()) {
            projectOverdue.setVisibility(View.VISIBLE);
        } else {
            projectOverdue.setVisibility(View.GONE);
        }


        String progressRemain = "";
        if(!TextUtils.isEmpty(projectInfo.getProgress_remain_display())&&projectInfo.getRemain().contains("days")){
            progressRemain = projectInfo.getRemain().split("days")[0];

        }
        // The remaining-days lines show the display strings with 天 appended, so "12" becomes
        // "12天".
        projectStatusUpdatedAt.setText(projectInfo.getProgress_remain_display()+"天");

        String forecastRemain = "";
        if(!TextUtils.isEmpty(projectInfo.getForecast_remain_display())&&projectInfo.getRemain().contains("days")){
            forecastRemain = projectInfo.getRemain().split("days")[0];

        }
        projectForecastRemain.setText(projectInfo.getForecast_remain_display()+"天");
        // The outstanding amount is budget minus collected, turned into a string before
        // formatting. Budget "10000" with collected 2500.0 gives 7500.0, so "7500.0" goes to
        // formatMoney.
        projectBudgetCollected.setText("¥ "+MathUtil.formatMoney(Double.parseDouble(projectInfo.getBudget()) - projectInfo.getCollected() + ""));
        projectTitle.setText(projectInfo.getProject_title());
        projectBudget.setText(ResourcesUtils.getStringWithArgs(R.string.RMB_replace,MathUtil.formatMoney(projectInfo.getBudget() + "")));
        // The two remaining-days lines appear only for project_status 1 or 2.
        if (1 == projectInfo.getProject_status() || 2 == projectInfo.getProject_status()) {
            projectStatusUpdatedAt.setVisibility(View.VISIBLE);
            projectForecastRemain.setVisibility(View.VISIBLE);

        } else {
            projectStatusUpdatedAt.setVisibility(View.GONE);
            projectForecastRemain.setVisibility(View.GONE);
        }
        // For status 3, invoices are shown, and the outstanding line is shown only while money is
        // still owed. Every other status hides both and calls setTextSingleLine(true) on the
        // contract type.
        if (3 == projectInfo.getProject_status()) {
            setBudgetCollectedVisible(!collectOk);
        } else{
            hideInvoicesAndCollected();
            projectContractType.setTextSingleLine(true);
        }


        // Cleared first because setStatusColor sets an image only for keys 1 to 5. Key 0 and any
        // other key therefore leave it empty instead of keeping the image from the previous bind.
        projectStatus.setImageDrawable(null);
        if(projectInfo.getProjectStatus()!=null) {
            // The key "3" branch of setStatusColor reads this.projectInfo, which bindData and
            // setEditProjectInfo assign before calling bindInfo.
            setStatusColor(projectInfo.getProjectStatus().getKey(), collectOk);
        }else{
            projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            projectProgressIv.setImageResource(R.drawable.icon_more_prey);
        }
        // Runs after setStatusColor, so a project with no progress bean always ends with grey
        // text, the grey arrow and the not-set label, whatever its status colour.
        if(projectInfo.getProjectProgress()==null){
            projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c888888));
            projectProgressIv.setImageResource(R.drawable.icon_more_prey);
            projectProgress.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        }else{
            projectProgress.setText(projectInfo.getProjectProgress().getName());
        }
        // Architects are joined with "、". Each contribution becomes a whole percent by rounding,
        // so 0.29*100, which is 28.999999999999996 in double arithmetic, gives 29.
        if (projectInfo.getProjectArchitects() != null && projectInfo.getProjectArchitects().size() > 0) {
            String project_designers = "";
            for (int i = 0; i < projectInfo.getProjectArchitects().size(); i++) {
                project_designers += (i == 0 ? "" : "、")
                        + projectInfo.getProjectArchitects().get(i).getName() + " " +
                        ((int) Math.round(projectInfo.getProjectArchitects().get(i).getContribution()*100)) +
                        ResourcesUtils.getStringSafely(R.string.per_cent);
            }
            projectArchitects.setText(project_designers);
        } else {
            projectArchitects.setText("");
        }
        projectComment.setText(projectInfo.getComment());
        // Old tag views are removed first so that tags from an earlier bind do not pile up.
        tagGroup.removeAllViews();
        if (projectInfo.getProjectTags() != null && projectInfo.getProjectTags().size() > 0) {
            for (int i = 0; i < projectInfo.getProjectTags().size(); i++) {
                ProjectTagListItemtView projectTagListItemtView =
                        new ProjectTagListItemtView(activity,
                                projectInfo.getProjectTags().get(i));
                tagGroup.addView(projectTagListItemtView);

            }
        }

        // Profit percentage gets a % suffix, and an empty value shows not set.
        if (TextUtils.isEmpty(projectInfo.getProfit_pct())) {
            projectProfitPct.setText(ResourcesUtils.getStringSafely(R.string.not_set));
        } else {
            projectProfitPct.setText(projectInfo.getProfit_pct() + "%");
        }

        // The date line depends on getTextMsgType. "created_at" shows the creation time and
        // "updated_at" the update time, each passed through truncateTo16. Null, empty or any other
        // value shows the bargain date.
        String sortType = projectInfo.getTextMsgType();
        if (sortType==null||sortType.isEmpty()) {
            projectBargainDate.setText(formatDateOrNotSet(R.string.project_bargain_date_replace,projectInfo.getBargain_date()));
        } else if ("created_at".equals(sortType)) {
            projectBargainDate.setText(ResourcesUtils.getStringWithArgs(R.string.creat_time,StringUtils.truncateTo16(projectInfo.getCreated_at())));
        } else if ("updated_at".equals(sortType)) {
            projectBargainDate.setText(ResourcesUtils.getStringWithArgs(R.string.updated_time_replace,StringUtils.truncateTo16(projectInfo.getUpdated_at())));
        }else{
            projectBargainDate.setText(formatDateOrNotSet(R.string.project_bargain_date_replace,projectInfo.getBargain_date()));
        }



        // The comment total defaults to 0 when the count bean is missing; the unread count is
        // taken straight from the project.
        int comment = 0;
        if(projectInfo.getCommentCount()!=null)
         comment = projectInfo.getCommentCount().getComment();
        itemLeaveMessage.setMessageCounts(comment, projectInfo.getUnread());
        // Both create buttons and their divider lines are made visible on every bind.
        newSchedule.setVisibility(View.VISIBLE);
        scheduleLine.setVisibility(View.VISIBLE);
        newSalesLog.setVisibility(View.VISIBLE);
        salesLogLine.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the status image, the progress text colour and the arrow for a status key. statusKey
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    private void setStatusColor(String statusKey, boolean collectOk){
        LogUtils.logDefault("设置状态颜色 : "+statusKey);
        switch (statusKey){
            case "1":
                projectStatus.setImageResource(R.drawable.project_status_one);
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.ce69c45));
                projectProgressIv.setImageResource(R.drawable.icon_more_yellow);
                break;
            case "2":
                projectStatus.setImageResource(R.drawable.project_status_two);
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
                projectProgressIv.setImageResource(R.drawable.icon_more_blue);
                break;
            case "3":

                // Key 3 shows purple with image six only when this.projectInfo has a progress bean
                // and collectOk is true; otherwise it shows green with image third. For example,
                // budget 3000, collected 3000 and progress set give purple.
                if (projectInfo.getProjectProgress() != null) {
                    //回款
                    if (collectOk) {
                        projectStatus.setImageResource(R.drawable.project_status_six);
                        projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c7b33c5));
                        projectProgressIv.setImageResource(R.drawable.icon_more_purple);
                    } else {
                        projectStatus.setImageResource(R.drawable.project_status_third);
                        projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c55a892));
                        projectProgressIv.setImageResource(R.drawable.icon_more_green);
                    }
                } else {
                    projectStatus.setImageResource(R.drawable.project_status_third);
                    projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c55a892));
                    projectProgressIv.setImageResource(R.drawable.icon_more_green);
                }
                break;
            case "4":
                projectStatus.setImageResource(R.drawable.project_status_four);
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.cdf6452));
                projectProgressIv.setImageResource(R.drawable.icon_more_pink);
                break;
            case "5":
                projectStatus.setImageResource(R.drawable.project_status_five);
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.black));
                projectProgressIv.setImageResource(R.drawable.icon_more_black);
                break;
            // Key 0 and unknown keys only turn the progress grey and set no status image.
            case "0":
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                projectProgressIv.setImageResource(R.drawable.icon_more_prey);
                break;

            default:
                projectProgress.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                projectProgressIv.setImageResource(R.drawable.icon_more_prey);
                break;
        }
    }

    /**
     * Returns the template filled with the not-set text when TextUtil.a(date) is true. Otherwise a
     * template id of 0 returns the date as given, and any other template is filled with the date.
     */
    private String formatDateOrNotSet(int temple, String date) {
        if (TextUtil.a(date))
            return ResourcesUtils.getStringWithArgs(temple, ResourcesUtils.getStringSafely(R.string.not_set));
        if (temple == 0) {
            return date;
        } else {
            return ResourcesUtils.getStringWithArgs(temple, date);
        }
    }


    /**
     * 显示开票，并设置已回款是否可见
     */
    private void setBudgetCollectedVisible(boolean show) {
        projectInvoices.setVisibility(View.VISIBLE);
        if (show) {
            projectBudgetCollected.setVisibility(View.VISIBLE);
        } else {
            projectBudgetCollected.setVisibility(View.GONE);
        }

    }

    private void onNewSalesLogClick(View v) {
        openWorkLogCreate();
    }

    private void onNewScheduleClick(View v) {
        openScheduleCreate();
    }

    /**
     * 打开日志创建页
     */
    private void openWorkLogCreate() {
        Intent intent = null;
        intent = new Intent(activity, WorkLogCreatActivity.class);
        // clientId and name are null when the bound project has no client. The extra "from" with
        // value "project" is set only here and not in openScheduleCreate.
        intent.putExtra("clientId", clientKey);
        intent.putExtra("name", clientName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectName", projectName);
        intent.putExtra("from", "project");
        BaseActivity.launchIntent(intent);
    }

    /**
     * Sends the same client and project extras as openWorkLogCreate, all taken from the last bind,
     * but without "from".
     */
    private void openScheduleCreate() {
        Intent intent = null;
        intent = new Intent(activity, ScheduleCreatActivity.class);
        intent.putExtra("clientId", clientKey);
        intent.putExtra("name", clientName);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectName", projectName);
        BaseActivity.launchIntent(intent);
    }

    /**
     * 更新状态
     *
     * @param projectStatus
     */
    final void updateProjectStatus(String projectStatus, String  salesForecast) {
        // Captures the bean being edited, so a late reply still stores remain on it. The views are
        // refreshed only if the row still shows that bean, because bindData or setEditProjectInfo
        // may have swapped it in the meantime.
        final ProjectInfo requestedInfo = projectInfo;
        ObjectRequest.getInstance().getProjectEdit3(projectId,projectStatus,salesForecast).subscribe(new HttpSubscriber<PackResponse<GetProjectEditInfo>>(activity) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDefault("setProjectChangeStatus 失败");
            }

            @Override
            public void onNext(PackResponse<GetProjectEditInfo> resp) {
                super.onNext(resp);

                // A non-200 code shows the first error message as a toast; success shows the first
                // success message. Both read entry 0 of msg.
                if (!resp.getCode().equals("200")) {
                    ToastUtils.showShortToast(resp.getMsg().get(0).getError());
                } else {
                    ToastUtils.showShortToast(resp.getMsg().get(0).getSuccess());
                    // remain is saved on the requested bean even when the row has moved on to
                    // another project.
                    requestedInfo.setRemain(resp.getData().getModel().getRemain());
                    // This is a reference comparison: a different bean means the row now shows
                    // another project, so its views are left alone.
                    if (requestedInfo != projectInfo) {
                        return;
                    }

                    String stringRemain = "";
                    if(!TextUtils.isEmpty(resp.getData().getModel().getRemain())&&resp.getData().getModel().getRemain().contains("days")){
                        stringRemain = resp.getData().getModel().getRemain().split("days")[0];

                    }
                    // The remaining-days texts come from the response model rather than from the
                    // local bean.
                    projectStatusUpdatedAt.setText(resp.getData().getModel().getProgress_remain_display()+"天");
                    projectForecastRemain.setText(resp.getData().getModel().getForecast_remain_display()+"天");
                    if(resp.getData().getModel().getProjectStatus()!=null){
                        boolean collectOk = false;
                        // collectOk is recomputed from the response's budget and collected, using
                        // the same exact-zero rule as bindInfo.
                        if(Double.parseDouble(resp.getData().getModel().getBudget()) - resp.getData().getModel().getCollected()==0){
                            collectOk = true;
                        }
                        setStatusColor(resp.getData().getModel().getProjectStatus().getKey(),collectOk);
                    }


                    // The forecast label follows the server's answer, overwriting the text that
                    // was set at pick time.
                    if(resp.getData().getModel().getSalesForecast()!=null) {
                        projectSalesForecast.setText(resp.getData().getModel().getSalesForecast().getName());
                        projectSalesForecast.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));

                    }else{
                        projectSalesForecast.setText(ResourcesUtils.getStringSafely(R.string.not_set));
                        projectSalesForecast.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                    }
                }

            }
        });
    }

    /**
     * 打开客户信息
     *
     * @param clientId
     * @param pagePosition
     */
    private void openClientInfo(String clientId, String pagePosition) {
        // The client is fetched first, and the reply only decides whether to navigate. A 200 code
        // with a non-empty clientId opens ClientInfoActivity; any other code shows the first error
        // as a toast.
        ObjectRequest.getInstance().getClientEdit(clientId).subscribe(new HttpSubscriber<PackResponse<GetClientEditInfo>>(activity) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(PackResponse<GetClientEditInfo> resp) {
                super.onNext(resp);

                if (!resp.getCode().equals("200")) {
                    ToastUtils.showShortToast(resp.getMsg().get(0).getError());
                } else if (!TextUtils.isEmpty(clientId)) {
                    Intent intent = new Intent(activity, ClientInfoActivity.class);
                    LogUtils.logError("", "客户Id : " + clientId);
                    intent.putExtra("clientId", clientId);
                    if (!TextUtil.a(pagePosition))
                        intent.putExtra("pagePosition", pagePosition);
                    BaseActivity.launchIntent(intent);
                }

            }
        });

    }

    /**
     * Returns the values of the first option group whose key contains key as a substring. It
     * returns a new empty list when the activity has no options or no group matches. With groups
     * "project_progress" then "salesForecast", asking for "salesForecast" returns the second
     * group's values.
     */
    private List<OptionsBean.ValueBean> getOptions(String key) {
        List<OptionsBean> optionsBeanList = ((ProjectActivity) activity).getOptionsList();
        LogUtils.logError("", "option : " + (optionsBeanList == null ? 0 : optionsBeanList.size()));
        if (optionsBeanList == null)
            return new ArrayList<>();
        for (OptionsBean tmpBean : optionsBeanList) {
            if (tmpBean.getKey().contains(key))
                return tmpBean.getValue();
        }
        return new ArrayList<>();
    }

    /**
     * 隐藏开票和回款
     */
    private void hideInvoicesAndCollected() {
        projectInvoices.setVisibility(View.GONE);
        projectBudgetCollected.setVisibility(View.GONE);
    }

    private void onLeaveMessageClick(View v) {
        Intent intent = new Intent(activity, ProjectLeaveMessageActivity.class);
        // Reads the id from the bean, which is the same value bindData stored in projectId.
        intent.putExtra("projectId", projectInfo.getId());
        BaseActivity.launchIntent(intent);
    }

    /**
     * The "createdBy" extra holds the creator's id, or "" when the project has no creator.
     */
    private void onItemClick(View v) {

        LogUtils.logError("", "点击");
        Intent intent = new Intent(activity, ProjectInfoActivity.class);
        intent.putExtra("projectId", projectInfo.getId());
        intent.putExtra("createdBy", projectInfo.getCreatedBy() == null ? "" : "" + projectInfo.getCreatedBy().getId());
        // can_update and can_delete are passed on unchanged from the bean.
        intent.putExtra("can_update", projectInfo.isCan_update());
        intent.putExtra("can_delete", projectInfo.isCan_delete());

        BaseActivity.launchIntent(intent);
    }

    private void onClientClick(View v) {
        // Opens client info with the page position 商机信息 only when a client key exists; otherwise
        // it only logs.
        if (!TextUtils.isEmpty(clientKey)) {
            openClientInfo(clientKey, "商机信息");


        } else {
            LogUtils.logError("", "客户Id : " + clientKey);

        }
    }

    /**
     * The popup is created here, so selector clicks depend on onCreated having run. The listeners
     * read the fields at click time, so they act on whichever bean was bound last.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        projectClientName.setOnImageClickListener(v -> {
            onClientClick(v);
        });
        newSalesLog.setOnClickListener(v -> {
            onNewSalesLogClick(v);
        });
        newSchedule.setOnClickListener(v -> {
            onNewScheduleClick(v);
        });

        optionsPopup = new SingleChooseForOpetionPopUpwindow(activity);
        projectProgress.setOnClickListener(v->{
            onProgressClick(v);
        });
        projectSalesForecast.setOnClickListener(v->{
            onSalesForecastClick(v);
        });
    }

    /**
     * Event-bus handler for tag "1". When the key equals projectId, the value is parsed as the
     * comment total and the unread count is set to 0. A non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    @Subscriber(tag = "1")
    public void messageCount(KeyValueBean keyValueBean) {
        LogUtils.logError("", "收到通知 messageCount : " + keyValueBean.getValue());
        if(keyValueBean.getKey().equals(projectId)) {
            int count = Integer.parseInt(keyValueBean.getValue());
            itemLeaveMessage.setMessageCounts(count, 0);

        }
    }

    /**
     * The fields are set before bindInfo because setStatusColor reads this.projectInfo and the
     * intents read projectId and projectName. The leave-message and row click listeners are
     * installed again on every bind.
     */
    @Override
    public void bindData(ProjectInfo projectInfo, int position) {
        this.projectInfo = projectInfo;
        projectId = projectInfo.getId();
        projectName = this.projectInfo.getProject_title();
        bindInfo(this.projectInfo);
        setProgressEditable(this.projectInfo.isCan_update());
        itemLeaveMessage.setOnLeaveMessageClickListener(v -> {
            onLeaveMessageClick(v);
        });
        projectItemRl.setOnClickListener(v -> {
            onItemClick(v);
        });

        // The approval badge shows only for verify_display "1" (deal_approving) or "2"
        // (refund_approving). Any other value hides it, although the refund image is still
        // assigned.
        if ("1".equals(this.projectInfo.getVerify_display()) || "2".equals(this.projectInfo.getVerify_display())) {
            ivStatus.setVisibility(View.VISIBLE);
        } else {
            ivStatus.setVisibility(View.GONE);
        }
        ivStatus.setImageResource("1".equals(this.projectInfo.getVerify_display()) ? R.drawable.deal_approving : R.drawable.refund_approving);

    }

    /**
     * Rebinds only the row whose projectId matches. Editability is left as it was, and the event
     * bean becomes this.projectInfo.
     */
    @Subscriber(tag = "setEditProjectInfo")
    public void setEditProjectInfo(ProjectInfo bean){
        LogUtils.logError("","收到通知 : "+bean.getId());
        // Only the row showing this project rebinds; every other row ignores the event.
        if(projectId.equals(bean.getId())){
            this.projectInfo = bean;
            projectName = bean.getProject_title();
            bindInfo(bean);
        }

    }

    /**
     * Opens the popup for progress, filled with the option group whose key contains
     * "project_progress". The current progress key is preselected, or null when there is none.
     */
    private void onProgressClick(View v) {

        LogUtils.logDefault("点击进度");
        optionsPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                // As with the forecast, the label and the bean change at once, and a progress bean
                // is created if it is missing.
                projectProgress.setText(name);
                if(projectInfo.getProjectProgress()!=null) {
                    projectInfo.getProjectProgress().setKey(key);
                    projectInfo.getProjectProgress().setName(name);
                }else{
                    ProjectInfo.ProjectProgressBean bean = new ProjectInfo.ProjectProgressBean();
                    bean.setName(name);
                    bean.setKey(key);
                    projectInfo.setProjectProgress(bean);
                }
                // Sends the new progress key together with the current forecast key, or null when
                // there is no forecast.
                String salesForecast = null;
                if(projectInfo.getSalesForecast()!=null){
                   salesForecast = projectInfo.getSalesForecast().getKey();
                }
                updateProjectStatus(key,salesForecast);
            }

            @Override
            public void onDismiss() {

            }

        });
        optionsPopup.setData(getOptions("project_progress"));
        String status = null;
        if(projectInfo.getProjectProgress()!=null)
            status = projectInfo.getProjectProgress().getKey();

        optionsPopup.showWithSelection(status, projectProgress);

    }

}
