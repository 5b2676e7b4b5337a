/*
 * Edits a project record: it shows the loaded project, lets the user pick values for each field,
 * and submits the form. initView wires every row's click handler and registers for sticky events.
 * The data then arrives through the notifyProjectInfo subscriber, which stores the option lists
 * before fillProjectInfo reads them through getOptionValues. Single-choice rows share one popup
 * whose listener is replaced on each click. Architects, remind people and the payment plan go to
 * other screens through sticky events, and their answers return through tagged subscribers. Saving
 * runs checkSaveValid then submitForm7; for status "3" it first routes through
 * EnterPaymentPlanActivity, whose NextPageFinish reply triggers the save.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.event.UpdateObjectEvent;
import com.welnolor.bms.model.ContactInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.PaymentPlanParam;
import com.welnolor.bms.model.PaymentReturnParam;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ProjectBudgetTextView;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextGridTextImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ProjectEditActivity extends BaseActivity {

    @BindView(R.id.project_back)
    ImageText projectBack;
    @BindView(R.id.project_save)
    TextView projectSave;
    @BindView(R.id.project_search)
    TextSearchImage projectSearch;
    @BindView(R.id.project_name)
    TextEditImage projectName;
    @BindView(R.id.project_budget)
    ProjectBudgetTextView projectBudget;
    @BindView(R.id.project_status)
    TextTextImage projectStatus;
    @BindView(R.id.project_progress)
    TextTextImage projectProgress;
    @BindView(R.id.project_bargain_date)
    TextTextImage projectBargainDate;
    @BindView(R.id.project_architects)
    TextTextImage projectArchitects;
    @BindView(R.id.project_comment)
    TitleEditImage projectComment;
    @BindView(R.id.project_opportunity_from)
    TextTextImage projectOpportunityFrom;
    @BindView(R.id.project_purchase_type)
    TextTextImage projectPurchaseType;
    @BindView(R.id.project_sales_forecast)
    TextTextImage projectSalesForecast;
    @BindView(R.id.project_contract_type)
    TextTextImage projectContractType;
    @BindView(R.id.project_remind_people)
    TextGridTextImage projectRemindPeople;

    /**
     * This popup is shared by the status, progress, contract type, sales forecast and purchase
     * type rows. Each click replaces its listener and data, so only the row opened last receives
     * the selection.
     */
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    private MoreChoosePopUpwindow moreChoosePopup;
    private String projectId;             // 传入的 projectId
    private String clientId;              // 传入的 客户id
    private String clientName;            // 传入的客户名称
    /**
     * Set only by NextPageFinish; until then it is null when passed to submitForm7.
     */
    private String remindTime;
    private ProjectInfo.ProjectBuildContractBean buildContract;
    /**
     * Replaced wholesale by notifyProjectInfo; before that it is empty, so every getOptionValues
     * lookup yields an empty list.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * The fields from here to purchaseType hold option keys (the popup's realValue), not display
     * text. An empty string means nothing is chosen yet, and checkSaveValid and
     * refreshFieldsByStatus both test for that case.
     */
    String status = "";
    String progress = "";
    String contractType = "";
    String salesForecast = "";
    private String opportunityFromId = "";
    String purchaseType = "";
    private String bargainDate = "";
    /**
     * Controls whether the architects row stays enabled once the status is "3"; fillProjectInfo
     * assigns it the opposite of the model's is_collected flag.
     */
    boolean isCollected = false; // 是否 跟进人跟进了
    /**
     * Parsed with Integer.parseInt from the progress key, so a non-numeric key throws
     * NumberFormatException inside fillProjectInfo.
     */
    private int progressValue = 0;   //进度
    private String usedClientId = "";
    /**
     * Holds the model's architects followed by padding entries for engineer options not already
     * present. It is replaced by the list ArchitectsActivity sends back, and only entries with a
     * positive contribution reach the save request.
     */
    private ArrayList<ProjectInfo.ProjectArchitectsBean> architects = new ArrayList<>();
    private ArrayList<TaskGroupMemberInfo> remindMembers = new ArrayList<>();
    /**
     * Empty until NextPageFinish supplies the payment plan entries; it is sent with every save.
     */
    private HashMap<String, String> paymentMap = new HashMap<>();

    // 点击 保存操作
    private void onSaveClick(View view) {
        // Status "3" does not save here: after validation it opens the payment plan screen, and
        // the save happens later from NextPageFinish. This path leaves the button enabled.
        if (status.equals("3")) {
            boolean flag = checkSaveValid();
            if (!flag) return;
            gotoPaymentPlan();
        } else {
            // The button is disabled before the request, and every exit of saveProject (validation
            // failure, error, response) calls enableSaveButton.
            view.setEnabled(false); // 解决重复点击
            view.setAlpha(0.6f);
            saveProject();
        }

    }

    /**
     * 返回点击
     *
     * @param view
     */
    private void onBackClick(View view) {
        showExitDialog();
    }

    /**
     * 状态点击
     *
     * @param view
     */
    private void onStatusClick(View view) {
        // 设置监听回掉
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            // Nothing happens on dismiss, so closing the popup without picking leaves status and
            // the row text unchanged.
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String realValue, String showValue) {
                LogUtils.logError("", "确定返回: " + realValue + "&" + showValue);
                // Choosing "3" shows a confirmation prompt and locks the budget and bargain date
                // rows. Architects stay editable only when isCollected is true; other statuses
                // unlock budget and date but leave the architects row's enabled state as it was.
                if ("3".equals(realValue)) {
                    PopUpPromptsUtils.showTwoButtonPrompt(ProjectEditActivity.this, "请确认成交日期和商机金额与合同相符", ResourcesUtils.getStringSafely(R.string.ensure));
                    projectBudget.setEnable(false);
                    projectBargainDate.setEnable(false);
                    if (isCollected) {
                        projectArchitects.setEnable(true);
                    } else {
                        projectArchitects.setEnable(false);
                    }
                } else {
                    projectBudget.setEnable(true);
                    projectBargainDate.setEnable(true);
                }
                // The field must be updated before refreshFieldsByStatus, because that method
                // reads this.status to pick the save button label.
                status = realValue;
                projectStatus.setTextTwo(showValue);
                LogUtils.logError("", "点击 ： " + realValue);
                refreshFieldsByStatus(realValue);
            }
        });
        // The data must be set before showing, and the current key is passed so the popup can mark
        // the existing choice.
        singleChoosePopup.setData(getOptionValues("project_status"));
        singleChoosePopup.showWithSelection(status, projectStatus);
    }

    /**
     * 进度点击
     *
     * @param view
     */
    private void onProgressClick(View view) {
        // 设置监听回掉
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String realValue, String showValue) {
                LogUtils.logError("", "确定返回: " + realValue + "&" + showValue);
                progress = realValue;
                projectProgress.setTextTwo(showValue);
            }
        });
        singleChoosePopup.setData(getOptionValues("project_progress"));
        singleChoosePopup.showWithSelection(progress, projectProgress);
    }

    /**
     * 赢单时间点击
     *
     * @param view
     */
    private void onBargainDateClick(View view) {
        String startDate;
        String endDate;
        // The selectable range depends on status. For "1" or "2" it runs from the current
        // date-time to getOffsetDate(10). For "3" it runs from getOffsetDate(-10) to now. Any
        // other status, including empty, gets getOffsetDate(-10) to getOffsetDate(10).
        if ("1".equals(status) || "2".equals(status)) {
            startDate = DateUtil.getCurrentDateTimeWithSeconds();
            endDate = CalendarUtil.getOffsetDate(10);
        } else if ("3".equals(status)) {
            startDate = CalendarUtil.getOffsetDate(-10);
            endDate = DateUtil.getCurrentDateTimeWithSeconds();
        } else {
            startDate = CalendarUtil.getOffsetDate(-10);
            endDate = CalendarUtil.getOffsetDate(10);
        }

        // The picked date comes back through setBargainDate, which updates both the stored value
        // and the row text.
        TimeSelector timeSelector = new TimeSelector(this, this::setBargainDate, startDate, endDate);
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);      //设置模式为 年月日
        timeSelector.H(bargainDate);
        timeSelector.N(projectBargainDate.getTextOne());
        timeSelector.O();
    }

    /**
     * 合同类型点击
     *
     * @param view
     */
    private void onContractTypeClick(View view) {
        // 设置监听回掉
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String realValue, String showValue) {
                LogUtils.logError("", "确定返回: " + realValue + "&" + showValue);
                contractType = realValue;
                projectContractType.setTextTwo(showValue);
            }
        });
        singleChoosePopup.setData(getOptionValues("contract_type"));
        singleChoosePopup.showWithSelection(contractType, projectContractType);
    }

    /**
     * 设计师点击
     *
     * @param view
     */
    private void onArchitectsClick(View view) {
        LogUtils.logError("", "点击" + architects);
        // The current list is posted as a sticky event before the launch. An empty list is not
        // posted, so no event carries it to the next screen.
        if (architects != null && architects.size() > 0) {
            EventBus.getDefault().postSticky(architects);
        }
        Intent intent = new Intent(this, ArchitectsActivity.class);
        intent.putExtra("clientName", clientName);
        launchIntent(intent);
    }

    /**
     * 销售预测点击
     *
     * @param view
     */
    private void onSalesForecastClick(View view) {
        // 设置监听回掉
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String realValue, String showValue) {
                LogUtils.logError("", "确定返回: " + realValue + "&" + showValue);
                projectSalesForecast.setTextTwo(showValue);
                salesForecast = realValue;
            }
        });
        singleChoosePopup.setData(getOptionValues("salesForecast"));
        singleChoosePopup.showWithSelection(salesForecast, projectSalesForecast);
    }

    /**
     * 采购方式点击
     *
     * @param view
     */
    private void onPurchaseTypeClick(View view) {
        // 设置监听回掉
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String realValue, String showValue) {
                LogUtils.logError("", "确定返回: " + realValue + "&" + showValue);
                projectPurchaseType.setTextTwo(showValue);
                purchaseType = realValue;
            }
        });
        singleChoosePopup.setData(getOptionValues("purchaseType"));
        singleChoosePopup.showWithSelection(purchaseType, projectPurchaseType);
    }

    /**
     * 机会来源 条目点击
     *
     * @param view
     */
    private void onOpportunityClick(View view) {
        // The chosen contact returns through resultLauncher to onContactResult.
        resultLauncher.launch(new Intent(this, SearchContactActivity.class));
    }

    /**
     * 需提醒人 条目的点击
     *
     * @param view
     */
    private void onRemindPeopleClick(View view) {
        chooseMembers();
    }

    private void chooseMembers() {
        // The current members are posted sticky under "ChooseMember" before launching; the edited
        // selection comes back through ChooseMemberFinish.
        EventBus.getDefault().postSticky(remindMembers, "ChooseMember");

        Intent intent = new Intent();
        intent.setClass(this, TaskGroupMemberActivity.class);
        intent.putExtra("interfaceType", "search");
        launchIntent(intent);
    }

    /**
     * 将 获取的 联系人 数值再出来
     *
     * @param fromContact
     */
    private void fillContactInfo(ContactInfo fromContact) {
        // Client wins over supplier. For example, contact "Li" with client "Acme" shows "Li", a
        // newline, then "客户：Acme"; with neither, only the name is shown.
        ContactInfo.ClientBean client = fromContact.getClient();
        ContactInfo.SupplierBean supplier = fromContact.getSupplier();
        if (client != null) {
            projectOpportunityFrom.setTextTwo(fromContact.getName() + "\n客户：" + client.getName());
        } else if (supplier != null) {
            projectOpportunityFrom.setTextTwo(fromContact.getName() + "\n供应商：" + supplier.getName());
        } else {
            projectOpportunityFrom.setTextTwo(fromContact.getName());
        }
        opportunityFromId = fromContact.getId() + "";
    }

    /**
     * 搜索客户
     *
     * @param param
     */
    private void searchClient(String param) {
        // Results are shown only for response code "200"; any other code is ignored without a
        // message.
        subscribeHttp(ObjectRequest.getInstance().getKeyNamesByPair(param, "1"), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchClientByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        projectSearch.setData(response.getData());
                        break;
                }
            }
        });
    }

    /**
     * 保存操作
     */
    private void saveProject() {
        // For status "1" or "2", both dates are parsed at day precision, so a bargain date of
        // yesterday is rejected while today passes.
        if (status.equals("1") || status.equals("2")) {
            if (DateUtil.parseTimeMillis(bargainDate, "yyyy-MM-dd") < DateUtil.parseTimeMillis(DateUtil.getCurrentDate(), "yyyy-MM-dd")) {
                PopUpPromptsUtils.showTwoButtonPrompt(this, "成交日期不能小于当前日期，请进行修改", ResourcesUtils.getStringSafely(R.string.ensure));
                enableSaveButton();
                return;
            }
        }
        HashMap<String, String> fillBudgets = projectBudget.getData();
        Map<String, String> fillArchitects = new HashMap<>();
        HashMap<String, String> remindPeople = projectRemindPeople.getData();
        // Only architects with a positive contribution are sent, keyed by engineer id. For
        // example, id 7 with 0.3 becomes the entry "Projects[projectArchitects][7]" with value
        // "0.3". The padding entries added by fillProjectInfo carry no contribution and are
        // dropped.
        for (int i = 0; i < architects.size(); i++) {
            Double contribution = architects.get(i).getContribution();
            if (contribution != null) {
                if (contribution > 0) {
                    fillArchitects.put("Projects[projectArchitects][" + architects.get(i).getEngineer_id() + "]", "" + contribution);
                }
            }
        }
        LogUtils.logError("", "Status != null请求 " + status);
        // Validation runs after the maps are built; on failure the toast is shown and the button
        // is re-enabled before returning.
        boolean flag = checkSaveValid();
        if (!flag) {
            ToastUtils.showShortToast("信息不完善不能保存");
            enableSaveButton();
            return;
        }
        String viewEdieText = projectComment.getEdieText();
        // The bargain date is taken from the row's displayed text rather than the bargainDate
        // field. The comment and name come straight from their edit views.
        subscribeHttp(ObjectRequest.getInstance().submitForm7(projectId, clientId, usedClientId, status,
                progress, projectBargainDate.getTextTwo(), "", viewEdieText,
                projectName.getEdieText(), salesForecast, purchaseType, opportunityFromId, contractType,
                remindTime, fillBudgets, fillArchitects, remindPeople, paymentMap), new HttpSubscriber<PackResponse<String>>(ProjectEditActivity.this) {

            @Override
            public boolean useSavingDialog() {
                // Asks the subscriber to show its saving dialog while the request runs.
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 saveProjectEdit : " + e.getMessage());
                enableSaveButton();
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // The button is re-enabled before the code is checked, so a non-200 response
                // leaves the screen editable with no message here.
                enableSaveButton();
                switch (response.getCode()) {
                    case "200":
                        // Shows the success text from the first message entry, then notifies
                        // listeners with UpdateObjectEvent("1", projectId) before closing.
                        String success = response.getMsg().get(0).getSuccess();
                        ToastUtils.showShortToast(success);
                        EventBus.getDefault().post(new UpdateObjectEvent("1", projectId));
                        exitActivity(); // 正确保存后退出
                        break;
                }
            }
        });
    }

    /**
     * 再次激活保存操作
     */
    private void enableSaveButton() {
        // This is null-checked because the unbinder can clear the view field before an
        // asynchronous callback arrives.
        if (projectSave != null) {
            projectSave.setEnabled(true);
            projectSave.setAlpha(1f);
        }
    }

    /**
     * 显示弹窗 退出
     */
    private void showExitDialog() {
        // The listeners are attached after the prompt is shown, to views that PopUpPromptsUtils
        // exposes as static fields. The ensure button exits without saving, and the search button
        // only dismisses the prompt.
        PopUpPromptsUtils.showThreeButtonPrompt(this,
                ResourcesUtils.getStringSafely(R.string.save_project),
                ResourcesUtils.getStringSafely(R.string.give_up),
                ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpClick);
        PopUpPromptsUtils.searchView.setOnClickListener(ProjectEditActivity::onCancelClick);
    }

    private void onGiveUpClick(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onCancelClick(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * 根据状态值 来显示对应的 文字
     *
     * @param status
     */
    final void refreshFieldsByStatus(String status) {

        if (status.equals("2") || status.equals("3")) {
            projectBudget.setIsMust(true);
            if (TextUtil.a(contractType)) {
                projectContractType.setTextTwo(getResources().getString(R.string.required_choose));
            }
            if (TextUtil.a(purchaseType)) {
                projectPurchaseType.setTextTwo(getResources().getString(R.string.required_choose));
            }
            if (TextUtil.a(progress)) {
                projectProgress.setTextTwo(getResources().getString(R.string.required_choose));
            }
            if (TextUtil.a(salesForecast)) {
                projectSalesForecast.setTextTwo(getResources().getString(R.string.required_choose));
            }
            if (TextUtil.a(bargainDate)) {
                projectBargainDate.setTextTwo(getResources().getString(R.string.required_choose));
            }
        } else {
            projectBudget.setIsMust(false);
            if (TextUtil.a(opportunityFromId)) {
                projectOpportunityFrom.setTextTwo(getResources().getString(R.string.not_set));
            }
            if (TextUtil.a(contractType)) {
                projectContractType.setTextTwo(getResources().getString(R.string.not_set));
            }
            if (TextUtil.a(purchaseType)) {
                projectPurchaseType.setTextTwo(getResources().getString(R.string.not_set));
            }
            if (TextUtil.a(progress)) {
                projectProgress.setTextTwo(getResources().getString(R.string.not_set));
            }
            if (TextUtil.a(salesForecast)) {
                projectSalesForecast.setTextTwo(getResources().getString(R.string.not_set));
            }
            if (TextUtil.a(bargainDate)) {
                projectBargainDate.setTextTwo(getResources().getString(R.string.not_set));
            }
        }
        // This reads the field, not the parameter; both callers pass the field's own value.
        if (this.status.equals("3")) {
            projectSave.setText(R.string.project_next_page);
        } else {
            projectSave.setText(R.string.save);
        }
    }

    /**
     * 填充数据
     */
    private void fillProjectInfo(ProjectInfo projectInfo) {

        if (projectInfo.getClient() != null) {
            projectSearch.setTextTwo(projectInfo.getClient().getName());
        }
        if (projectInfo.getUsedClient() != null) {
            usedClientId = "" + projectInfo.getUsedClient().getId();
        }
        projectBargainDate.setTextTwo(projectInfo.getBargain_date());
        projectComment.setTextTwo(projectInfo.getComment());
        projectName.setTextTwo(projectInfo.getProject_title());
        projectBudget.setData(projectInfo.getProjectTags(), projectInfo.getBudget(), projectInfo.getProfit_pct());
        projectBudget.setOption(getOptionValues("Projects[projectProductTypes]"));
        // isCollected is set to the inverse of the model flag, and it is later used to enable or
        // disable the architects row for status "3".
        if (projectInfo.isIs_collected()) {
            isCollected = false;
        } else {
            isCollected = true;
        }

        if (projectInfo.getSalesForecast() != null) {
            projectSalesForecast.setTextTwo(projectInfo.getSalesForecast().getName());
            salesForecast = projectInfo.getSalesForecast().getKey();
        } else {
            projectSalesForecast.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        /* 机会来源  */
        ProjectInfo.FromContactBean fromContact = projectInfo.getFromContact();
        if (fromContact != null) {
            // 设置机会来源
            ProjectInfo.FromContactBean.ClientBean client = fromContact.getClient();
            ProjectInfo.FromContactBean.SupplierBean supplier = fromContact.getSupplier();
            if (client != null) {
                projectOpportunityFrom.setTextTwo(fromContact.getName() + "\n客户：" + client.getName());
            } else if (supplier != null) {
                projectOpportunityFrom.setTextTwo(fromContact.getName() + "\n供应商：" + supplier.getName());
            } else {
                projectOpportunityFrom.setTextTwo(fromContact.getName());
            }
            opportunityFromId = fromContact.getId() + "";
        } else {
            projectOpportunityFrom.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (projectInfo.getPurchaseType() != null) {
            projectPurchaseType.setTextTwo(projectInfo.getPurchaseType().getName());
            purchaseType = projectInfo.getPurchaseType().getKey();
        } else {
            projectPurchaseType.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        projectContractType.setTextTwo(projectInfo.getContract_type_display());
        contractType = projectInfo.getContract_type();

        // The status key changes only when the model carries one; otherwise it keeps its earlier
        // value, initially "".
        if (projectInfo.getProjectStatus() != null) {
            projectStatus.setTextTwo(projectInfo.getProjectStatus().getName());
            LogUtils.logError("", "Status != null " + projectInfo.getProjectStatus().getName() + "& " + projectInfo.getProjectStatus().getKey());
            status = projectInfo.getProjectStatus().getKey() + "";
            if (status.equals("3")) {
                projectBudget.setEnable(false);
                projectBargainDate.setEnable(false);
            } else {
                projectBudget.setEnable(true);
                projectBargainDate.setEnable(true);
            }
        }

        if (projectInfo.getProjectProgress() != null) {
            projectProgress.setTextTwo(projectInfo.getProjectProgress().getName());
            progress = projectInfo.getProjectProgress().getKey() + ""; // 进度
            progressValue = Integer.parseInt(projectInfo.getProjectProgress().getKey());
        }
        // The date row was already set above; this step also stores the key, but only when the
        // date is non-null.
        if (projectInfo.getBargain_date() != null) {
            projectBargainDate.setTextTwo(projectInfo.getBargain_date());
            bargainDate = projectInfo.getBargain_date();
        }

        // The summary is built when the first architect's name passes the TextUtil.a check. For
        // example, name "Wang" with contribution 0.256 rounds to 26 and appends " Wang26" plus the
        // per_cent string.
        if (projectInfo.getProjectArchitects() != null && projectInfo.getProjectArchitects().size() > 0) {
            // 第一个设计师有名称 才改变
            if (!TextUtil.a(projectInfo.getProjectArchitects().get(0).getName() + "")) {
                String allArchitect = "";
                for (int i = 0; i < projectInfo.getProjectArchitects().size(); i++) {
                    allArchitect += " " + projectInfo.getProjectArchitects().get(i).getName()
                            + (int) Math.round(projectInfo.getProjectArchitects().get(i).getContribution() * 100) + ResourcesUtils.getStringSafely(R.string.per_cent);
                }
                projectArchitects.setTextTwo(allArchitect);
            } else {
                projectArchitects.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            }
        } else {
            projectArchitects.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        // The list is rebuilt from the model's architects, then each engineer option whose key
        // matches none of them, and is not flagged by TextUtil.a, is appended with name and id
        // only. This gives ArchitectsActivity every engineer to choose from.
        List<ProjectInfo.ProjectArchitectsBean> projectArchitects = projectInfo.getProjectArchitects();
        architects.clear();
        if (projectArchitects != null) {
            architects.addAll(projectArchitects);
        }
        List<OptionsBean.ValueBean> fileOptions = getOptionValues("engineer_id");
        for (int i = 0; i < fileOptions.size(); i++) {
            Boolean isAdd = true;
            if (projectArchitects != null) {
                if (projectArchitects.size() > 0) {
                    for (int j = 0; j < projectArchitects.size(); j++) {
                        if (fileOptions.get(i).getKey().equals(projectArchitects.get(j).getEngineer_id()) || TextUtil.a(fileOptions.get(i).getKey())) {
                            LogUtils.logError("", "相等" + fileOptions.get(i).getKey() + " & " + projectArchitects.get(j).getEngineer_id());
                            isAdd = false;
                        }
                    }
                }
            }
            if (isAdd) {
                LogUtils.logError("", "添加 : " + fileOptions.get(i).getKey());
                ProjectInfo.ProjectArchitectsBean architectsBean = new ProjectInfo.ProjectArchitectsBean();
                architectsBean.setName(fileOptions.get(i).getName());
                architectsBean.setEngineer_id(fileOptions.get(i).getKey());

                architects.add(architectsBean);
            }
        }

        // The model's client id overwrites any id passed in the intent.
        clientId = projectInfo.getClient_id() + "";
        if (projectInfo.getClient() != null) {
            clientName = projectInfo.getClient().getName();
        }
        buildContract = projectInfo.getBuildContract();
        ArrayList<TaskGroupMemberInfo> fillMembers = convertRemindReceivers((ArrayList<ProjectInfo.ProjectRemindPeopleBean>) projectInfo.getProjectRemindReceivers());
        remindMembers = fillMembers;
        projectRemindPeople.setGridData(fillMembers);

        // Labels are refreshed only after status and every key are loaded, so the placeholders
        // reflect the final state.
        refreshFieldsByStatus(status);

        // This repeats the lock that was applied when status was read, now also applying
        // isCollected to the architects row.
        if (status.equals("3")) {
            projectBudget.setEnable(false);
            projectBargainDate.setEnable(false);
            this.projectArchitects.setEnable(isCollected);
        } else {
            projectBudget.setEnable(true);
            projectBargainDate.setEnable(true);
        }
    }

    /**
     * Each receiver's user object is marked checked and collected in order, so the member picker
     * shows them preselected.
     */
    private ArrayList<TaskGroupMemberInfo> convertRemindReceivers(ArrayList<ProjectInfo.ProjectRemindPeopleBean> receivers) {
        ArrayList<TaskGroupMemberInfo> memberInfos = new ArrayList<>();
        for (int i = 0; i < receivers.size(); i++) {
            TaskGroupMemberInfo userBean = receivers.get(i).getUser();
            userBean.setChecked(true);
            memberInfos.add(userBean);
        }
        return memberInfos;
    }

    /**
     * 将数据 跳转
     */
    private void gotoPaymentPlan() {
        // This packages the budget total, all options and the build contract, posts them sticky
        // under "NextPage" for EnterPaymentPlanActivity, and waits for NextPageFinish.
        PaymentPlanParam planParam = new PaymentPlanParam();
        planParam.setTotalAmount(projectBudget.getTotalAmount());
        planParam.setOptionsBeanList(options);
        planParam.setBuildContractBean(buildContract);
        EventBus.getDefault().postSticky(planParam, "NextPage");
        launchActivity(EnterPaymentPlanActivity.class);
    }

    /**
     * 赢单时间 设置
     */
    private void setBargainDate(String date) {
        this.bargainDate = date;
        projectBargainDate.setTextTwo(date);
    }

    /**
     * 获取 对应 键 的List<OptionsBean.ValueBean> 中的信息
     *
     * @param key
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        // The match is by substring, and the first option whose key contains the argument wins.
        // For example, "purchaseType" would also match a key "Projects[purchaseType]". When
        // nothing matches, a new empty list is returned.
        LogUtils.logError("", "option : " + options.size());
        for (OptionsBean bean : options) {
            if (bean.getKey().contains(key)) {
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * 判断 保存的是否有效
     */
    private boolean checkSaveValid() {
        //已赢单 成交日期 不能 大于 当前日期
        if (status.equals("3") && DateUtil.parseTimeMillis(bargainDate, "yyyy-MM-dd") > System.currentTimeMillis()) {
            PopUpPromptsUtils.showTwoButtonPrompt(this, "成交日期不能大于当前日期，请进行修改", ResourcesUtils.getStringSafely(R.string.ensure));
            return false;
        }

        // 判断 是否 有空字符串
        boolean hasEmpty = hasEmptyArgument(clientId, projectName.getEdieText(), status);
        if (hasEmpty) {
            return false;
        } else {
            if (status.equals("2") || status.equals("3")) {
                HashMap<String, String> fillBudgets = projectBudget.getData();
                if (fillBudgets == null || fillBudgets.size() < 2) {
                    ToastUtils.showToastText("信息不完善不能保存");
                    return false;
                }
                boolean hasEmpty2 = hasEmptyArgument(contractType, purchaseType, progress, salesForecast, bargainDate);
                if (hasEmpty2) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void initData() {

    }

    /**
     * Registered in a field initializer so the launcher exists before the activity starts, as
     * AndroidX requires.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onContactResult);

    /**
     * Only RESULT_OK with a "result" extra is used; the extra is JSON parsed with Gson into a
     * ContactInfo.
     */
    private void onContactResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String contact = data.getStringExtra("result");
                if (TextUtil.a(contact)) return;
                Gson gson = new Gson();
                ContactInfo fromContact = gson.fromJson(contact, ContactInfo.class);
                fillContactInfo(fromContact);
            }
        }
    }

    /**
     * 基础资料显示
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_project_edit);
        // Sticky registration delivers any pending notifyProjectInfo event, which is how the
        // project data reaches this screen.
        EventBus.getDefault().registerSticky(this);

        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }

        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projectId = bundle.getString("projectId");
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
        }

        // Missing extras become "" so later equals and TextUtil.a calls never see null.
        if (clientId == null) {
            clientId = "";
        }

        if (clientName == null) {
            clientName = "";
        }

        // With both a client id and name passed in, the client row is filled and locked: editing,
        // the search icon and key input are all turned off.
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            projectSearch.setEditEnable(false);
            projectSearch.setSearchIconEnable(false);
            projectSearch.setTextTwo(clientName);
            projectSearch.getTvTeiEdit().setKeyListener(null);
        }

        // 回退点击
        projectBack.setOnImageClickListener(this::onBackClick);
        // 保存操作
        projectSave.setOnClickListener(this::onSaveClick);
        // 搜索点击
        projectSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String text) {
                searchClient(text);
            }

            @Override
            public void onSearchItemSelected(View mView, KeyNameBean bean) {
                // Picking a search result replaces clientId with that result's key.
                clientId = bean.getKey();
                projectSearch.setTextTwo(bean.getName());
            }
        });

        // 状态点击
        projectStatus.setOnImageClickListener(this::onStatusClick);
        // 进度点击
        projectProgress.setOnImageClickListener(this::onProgressClick);
        // 赢单时间点击
        projectBargainDate.setOnImageClickListener(this::onBargainDateClick);
        // 合同类型 点击
        projectContractType.setOnImageClickListener(this::onContractTypeClick);
        // 设计师点击
        projectArchitects.setOnImageClickListener(this::onArchitectsClick);
        // 销售预测 点击
        projectSalesForecast.setOnImageClickListener(this::onSalesForecastClick);
        // 采购方式 点击
        projectPurchaseType.setOnImageClickListener(this::onPurchaseTypeClick);
        // 机会来源 点击
        projectOpportunityFrom.setOnImageClickListener(this::onOpportunityClick);
        // 需提醒人 点击
        projectRemindPeople.setOnImageClickListener(this::onRemindPeopleClick);
    }

    /**
     * 设计师 返回数据
     *
     * @param architects
     */
    @Subscriber(tag = "ArchitectsBeanList") // ArchitectsBeanList 返回的数据
    public void ArchitectsBeanList(ArrayList<ProjectInfo.ProjectArchitectsBean> architects) {
        // An empty list is ignored and keeps the old selection. Otherwise the list replaces
        // architects, and only members whose rounded contribution is above zero appear in the
        // summary; for example 0.004 rounds to 0 and is omitted.
        LogUtils.logError("", "收到请求 : " + architects.toString());
        if (architects.size() > 0) {
            this.architects = architects;
            String allArchitect = "";
            for (int i = 0; i < architects.size(); i++) {
                if (architects.get(i).getContribution() != null) {
                    LogUtils.logError("", "设置name : " + architects.get(i).getName());
                    int contribution = (int) Math.round(architects.get(i).getContribution() * 100);
                    if (contribution > 0) {
                        allArchitect += " " + architects.get(i).getName()  + contribution + ResourcesUtils.getStringSafely(R.string.per_cent);
                    }
                }
            }
            projectArchitects.setTextTwo(allArchitect);
        }
    }

    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> memberInfos) {
        // The sticky copy is removed so it is not delivered again on a later sticky registration.
        EventBus.getDefault().removeStickyEvent(ArrayList.class, "ChooseMemberFinish");
        LogUtils.logError("", "ChooseMemberFinish 收到通知 : " + memberInfos.size());
        remindMembers = memberInfos;
        projectRemindPeople.setGridData(memberInfos);
    }

    @Subscriber(tag = "NextPageFinish")
    public void NextPageFinish(PaymentReturnParam planParam) {
        // The payment entries and remind time are stored first, because saveProject reads them
        // when building the request.
        EventBus.getDefault().removeStickyEvent(PaymentReturnParam.class, "NextPageFinish");
        LogUtils.logError("", "NextPageFinish 收到通知 : " + planParam.getHashMap().toString());
        paymentMap = planParam.getHashMap();
        remindTime = planParam.getRemindTime();
        saveProject();
    }

    /**
     * 填充数据
     * 通信 EventBus
     */
    @Subscriber(tag = "notifyProjectInfo")
    public void notifyProjectInfo(GetProjectEditInfo getProjectEditInfo) {
        LogUtils.logError("", "收到通知 : " + getProjectEditInfo);
        if (getProjectEditInfo != null) {
            // Options must be stored before fillProjectInfo, since it reads them through
            // getOptionValues.
            options = getProjectEditInfo.getOptions();
            fillProjectInfo(getProjectEditInfo.getModel());
            // The sticky event is removed only after a non-null payload is handled, so a null one
            // stays in place.
            EventBus.getDefault().removeStickyEvent(GetProjectEditInfo.class, "notifyProjectInfo");
        }
    }

    /**
     * 拦截back事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the same exit prompt as the back button instead of closing
        // immediately; other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
