/*
 * Shows the details of one project and lets the user edit it, delete it or open schedule creation,
 * depending on permissions. initView reads projectId and the edit and delete flags from the intent
 * extras and builds a first operation bar from them. Each onResume calls loadProjectInfo, which
 * fetches the project again, replaces the permissions, rebuilds the bar and fills every widget
 * through bindProjectInfo. It also records clientId and clientName, which the edit and schedule
 * actions later pass on. A successful load is posted to EventBus as a sticky event that onDestroy
 * removes, and a successful delete posts a DeleteObjectEvent and closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.event.DeleteObjectEvent;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.ProjectInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.EnterPaymentTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ProjectBudgetTextView;
import com.welnolor.bms.ui.custom.TextGridTextImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.MathUtil;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

/**
 * Description: 项目信息界面
 */
public class ProjectInfoActivity extends BaseActivity {


    /**
     * The widgets below are assigned by ProjectInfoActivity$$ViewBinder when ButterKnife.bind
     * runs. They stay null until then and after the binder's unbind.
     */
    @BindView(R.id.project_back)
    ImageText projectBack;
    @BindView(R.id.project_search)
    TextSearchImage projectSearch;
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
    @BindView(R.id.project_name)
    TextTextImage projectName;
    @BindView(R.id.project_budget)
    ProjectBudgetTextView projectBudget;
    @BindView(R.id.project_collected)
    TextTextImage projectCollected;
    @BindView(R.id.project_uncollected)
    TextTextImage projectUncollected;
    @BindView(R.id.project_uninvoices)
    TextTextImage projectUninvoices;
    @BindView(R.id.project_remind_people)
    TextGridTextImage projectRemindPeople;
    @BindView(R.id.project_remind_date)
    TextTextImage projectRemindDate;
    @BindView(R.id.enter_payment_tv)
    EnterPaymentTextView projectPaymentPlan;
    @BindView(R.id.project_progress)
    TextTextImage projectProgress;
    @BindView(R.id.project_status)
    TextTextImage projectStatus;
    @BindView(R.id.project_bargain_date)
    TextTextImage projectBargainDate;
    @BindView(R.id.project_sales_rep)
    TextTextImage projectSalesRep;
    @BindView(R.id.project_architects)
    TextTextImage projectArchitects;
    @BindView(R.id.progect_operation)
    FrameLayout progectOperation;
    @BindView(R.id.project_updata_at)
    TextTextImage projectUpdataAt;
    @BindView(R.id.project_created_at)
    TextTextImage projectCreatedAt;

    /**
     * Holds the bar that setupOperationBar created most recently. Every call replaces it with a
     * new instance.
     */
    private OperationBarFragment operationBarFragment;
    /**
     * A single list that setupOperationBar clears and refills on every call. The fragment receives
     * this list in its constructor.
     */
    private ArrayList<String> operationActions;
    private String projectId;
    private String clientId;
    private String clientName;
    /**
     * These are Boolean objects, so they can be null when the intent has no extras.
     * setupOperationBar compares them with Boolean.TRUE so that null counts as "not allowed".
     */
    private Boolean canUpdate, canDelete;
    /**
     * Replaced as a whole on each bind with the users taken from the project's remind receivers,
     * and handed to the grid widget.
     */
    private ArrayList<TaskGroupMemberInfo> remindPeople = new ArrayList<>();
    private String createdBy;

    /**
     * 界面显示
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the current content view. Any of them used before this
        // call is still null.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky GetProjectEditInfo that loadProjectInfo posts under the tag
        // "notifyProjectInfo". Without this, subscribers registering after this screen is gone
        // would still receive this project's data.
        EventBus.getDefault().removeStickyEvent(GetProjectEditInfo.class,"notifyProjectInfo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The project is reloaded on every resume, not only on first display. Coming back from the
        // edit screen therefore shows the saved values and the permissions as they are now.
        loadProjectInfo();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
    }

    /**
     * Maps each remind bean to its user, one entry per bean and in the same order. An empty input
     * gives an empty list, and the input must not be null because size() is called on it.
     */
    private ArrayList<TaskGroupMemberInfo> toTaskGroupMembers(ArrayList<ProjectInfo.ProjectRemindPeopleBean> remindPeopleBeans) {
        ArrayList<TaskGroupMemberInfo> taskGroupMemberInfos = new ArrayList<>();
        for (int i = 0; i < remindPeopleBeans.size(); i++) {
            taskGroupMemberInfos.add(remindPeopleBeans.get(i).getUser());
        }
        return taskGroupMemberInfos;
    }

    /**
     * 初始化布局
     */
    @Override
    protected void initView() {
        // The layout has to be set before the listener below is attached, because that listener is
        // attached to a view from this layout.
        setContentView(R.layout.activity_project_info);
        projectBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                exitActivity();
            }
        });
        operationActions = new ArrayList<>();
        // getBoolean returns false for a missing key. With extras present, both flags therefore
        // become FALSE rather than null; without extras they stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projectId = bundle.getString("projectId");
            createdBy = bundle.getString("createdBy");
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
        }
        // This first bar reflects only the intent flags. loadProjectInfo rebuilds it once the
        // server returns the project's own can_update and can_delete values.
        setupOperationBar();
        LogUtils.logError("","createdBy : "+createdBy);
        // A null id is only reported with a toast. initView does not stop here, and onResume still
        // calls loadProjectInfo with that id.
        if (projectId == null) {
            ToastUtils.showShortToast("项目信息id为null");
        }
    }

    /**
     * Builds the list of allowed actions from canUpdate and canDelete, puts a new
     * OperationBarFragment into the progect_operation container and attaches the click handling.
     * With both flags true the list is ["edit", "delete"]; with both null or false it is empty.
     */
    private void setupOperationBar() {
        operationActions.clear();
        if (Boolean.TRUE.equals(canUpdate)) {
            operationActions.add("edit");
        }
        if (Boolean.TRUE.equals(canDelete)) {
            operationActions.add("delete");
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A new fragment is created on every call and replaces any bar already in the container.
        operationBarFragment = new OperationBarFragment(operationActions);
        fragmentTransaction.replace(R.id.progect_operation, operationBarFragment);
        // 只有存在可用操作时才显示操作栏
        if (operationActions.size() > 0) {
            fragmentTransaction.commitAllowingStateLoss();
            progectOperation.setVisibility(View.VISIBLE);
        } else {
            progectOperation.setVisibility(View.GONE);
        }
        // The listener is set on the new fragment even when that fragment was not committed, so it
        // only fires for a bar that is shown.
        operationBarFragment.setListener(new OperationBarFragment.OnOperationBarItemListener() {
            @Override
            public void onItemClick(int Page, String action) {
                switch (action) {
                    case "edit":

                        // clientId and clientName are filled only by a successful loadProjectInfo.
                        // Before that first response they are still null when passed to the edit
                        // screen.
                        Intent intent = new Intent(ProjectInfoActivity.this, ProjectEditActivity.class);
                        intent.putExtra("clientId", clientId);
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("name", clientName);
                        BaseActivity.launchIntent(intent);

                        break;
                    case "delete":
                        LogUtils.logError("", "点击  删除");
                        // The prompt is shown first; the click handlers are then attached to
                        // PopUpPromptsUtils.ensureView and searchView. Those views serve as
                        // confirm and cancel buttons.
                        PopUpPromptsUtils.showThreeButtonPrompt(ProjectInfoActivity.this, "确定删除商机信息吗?", "删除", "取消");
                        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The delete request is started before the dialog is dismissed.
                                // The result arrives later in deleteProject's subscriber.
                                deleteProject();
                                PopUpPromptsUtils.dismissDialog();
                            }
                        });
                        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopUpPromptsUtils.dismissDialog();
                            }
                        });

                        break;
                    // The "schedules" branch is reached only if the fragment reports that action.
                    // setupOperationBar itself never adds it to operationActions.
                    case "schedules":
                        LogUtils.logError("", "点击  新建待办事项");
                        openScheduleCreate();
                        break;
                }
            }
        });
    }

    /**
     * Copies one ProjectInfo into the widgets. Optional parts fall back to the not_set string, and
     * some widgets are shown or hidden by project state. Several branches leave a widget's text
     * untouched when a value is missing, so on a later reload such a widget keeps the text from
     * the previous bind.
     */
    private void bindProjectInfo(ProjectInfo projectInfo) {
        projectContractType.setTextTwo(projectInfo.getContract_type_display());
        if (projectInfo.getClient() != null) {
            projectSearch.setTextTwo(projectInfo.getClient().getName());
        }

        if (projectInfo.getSalesForecast() != null) {
            projectSalesForecast.setTextTwo(projectInfo.getSalesForecast().getName());
        } else {
            projectSalesForecast.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        ProjectInfo.FromContactBean fromContactBean = projectInfo.getFromContact();
        // The source contact is shown on two lines when it belongs to a client or a supplier, and
        // the client takes precedence when both are present.
        if (fromContactBean != null) {
            ProjectInfo.FromContactBean.ClientBean clientBean = fromContactBean.getClient();
            ProjectInfo.FromContactBean.SupplierBean supplierBean = fromContactBean.getSupplier();
            if (clientBean != null) {
                projectOpportunityFrom.setTextTwo(fromContactBean.getName() + "\n客户：" + clientBean.getName());
            } else if (supplierBean != null) {
                projectOpportunityFrom.setTextTwo(fromContactBean.getName() + "\n供应商：" + supplierBean.getName());
            } else {
                projectOpportunityFrom.setTextTwo(fromContactBean.getName());
            }
        } else {
            projectOpportunityFrom.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        if (projectInfo.getPurchaseType() != null) {
            projectPurchaseType.setTextTwo(projectInfo.getPurchaseType().getName());
        } else {
            projectPurchaseType.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        projectComment.setTextTwo(projectInfo.getComment());
        projectName.setTextTwo(projectInfo.getProject_title());
        projectCollected.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(projectInfo.getCollected() + "")));
        // The budget string must parse as a number; Double.parseDouble throws otherwise. For
        // example, budget "1000" and collected 250.0 give 750.0, and formatMoney receives the
        // string "750.0".
        Double uncollected = Double.parseDouble(projectInfo.getBudget()) - projectInfo.getCollected();
        projectUncollected.setTextTwo("¥ " + MathUtil.formatMoney(uncollected + ""));
        projectBudget.setData(projectInfo.getProjectTags(), projectInfo.getBudget(), projectInfo.getProfit_pct());
        // 收款计划
        projectPaymentPlan.setTotalAmount(projectInfo.getBudget());
        // 提示时间轴
        if (projectInfo.getBuildContract() != null) {
            projectPaymentPlan.setVisibility(View.VISIBLE);
            projectRemindDate.setVisibility(View.VISIBLE);
            // The payment plan and the remind date come from the build contract. Both are hidden
            // together when there is no contract.
            projectPaymentPlan.setData(projectInfo.getBuildContract().getSalesContractPaymentCollectionRemindDates());
            projectRemindDate.setTextTwo(projectInfo.getBuildContract().getPayment_collection_remind_ahead_display());
        } else {
            projectPaymentPlan.setVisibility(View.GONE);
            projectRemindDate.setVisibility(View.GONE);
        }
        // 收款提醒人
        remindPeople = toTaskGroupMembers((ArrayList<ProjectInfo.ProjectRemindPeopleBean>) projectInfo.getProjectRemindReceivers());
        projectRemindPeople.setGridData(remindPeople);
        // The remind grid is filled and then set read-only via setUnEnable(true), because this
        // screen only displays receivers.
        projectRemindPeople.setUnEnable(true);

        // An empty bargain date leaves the widget's existing text in place instead of clearing it.
        if (!TextUtils.isEmpty(projectInfo.getBargain_date())) {
            projectBargainDate.setTextTwo(projectInfo.getBargain_date());
        }

        projectUpdataAt.setTextTwo(StringUtils.truncateTo16(projectInfo.getUpdated_at()));
        projectCreatedAt.setTextTwo(StringUtils.truncateTo16(projectInfo.getCreated_at()));


        // 项目进度、状态
        if (projectInfo.getProjectProgress() != null) {
            projectProgress.setTextTwo(projectInfo.getProjectProgress().getName());
        }
        // The display string from the server wins. The status object's name is used only when that
        // string is empty.
        String project_status_display = projectInfo.getProject_status_display();
        if (!TextUtils.isEmpty(project_status_display)) {
            projectStatus.setTextTwo(project_status_display);
        } else {
            if (projectInfo.getProjectStatus() != null) {
                projectStatus.setTextTwo(projectInfo.getProjectStatus().getName());
            }
        }

        // Project status 3 is the only state in which the uninvoiced amount is shown. A missing or
        // empty amount is shown as the RMB format with "0" rather than passed to formatMoney.
        if (projectInfo.getProject_status() == 3) { //项目状态term=3 显示未开票
            projectUninvoices.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(projectInfo.getUnissued_invoice())) {
                projectUninvoices.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, "0"));
            } else {
                projectUninvoices.setTextTwo(ResourcesUtils.getStringWithArgs(R.string.RMB_replace, MathUtil.formatMoney(projectInfo.getUnissued_invoice())));
            }
        } else {
            projectUninvoices.setVisibility(View.GONE);
        }
        // 销售代表
        if (projectInfo.getSalesRep() != null)
            projectSalesRep.setTextTwo(projectInfo.getSalesRep().getName());

        // Only the first architect's name is checked before the loop. Each entry adds a space, the
        // name, the contribution times 100 rounded to an int, and the per_cent string. For
        // example, 0.5 adds 50.
        if (projectInfo.getProjectArchitects() != null && projectInfo.getProjectArchitects().size() > 0 && !TextUtil.a(projectInfo.getProjectArchitects().get(0).getName())) {
            // Each entry starts with a space, so the resulting text has a leading space, for
            // example " A50%" for one architect with contribution 0.5, assuming per_cent renders
            // as "%".
            String architects = "";
            for (int i = 0; i < projectInfo.getProjectArchitects().size(); i++) {
                architects += " " + projectInfo.getProjectArchitects().get(i).getName() + (int) Math.round(projectInfo.getProjectArchitects().get(i).getContribution() * 100) + ResourcesUtils.getStringSafely(R.string.per_cent);
            }
            projectArchitects.setTextTwo(architects);
        } else {
            projectArchitects.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // Collected and uncollected use the same status-3 rule as the uninvoiced row. They are
        // computed above in every case and only hidden here.
        if (projectInfo.getProject_status() != 3) {
            projectCollected.setVisibility(View.GONE);
            projectUncollected.setVisibility(View.GONE);
        } else {
            projectCollected.setVisibility(View.VISIBLE);
            projectUncollected.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 删除商机
     */
    private void deleteProject() {
        // Sends the delete request for this projectId with type "project". Only a "200" response
        // code is handled here; any other code gets no handling beyond what HttpSubscriber does.
        subscribeHttp(ObjectRequest.getInstance().submitPair9("project", projectId),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getContactEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> contactEditPackResponse) {
                        super.onNext(contactEditPackResponse);
                        switch (contactEditPackResponse.getCode()) {
                            case "200":
                                // The toast text is the success message of the first entry in the
                                // response's msg list.
                                ToastUtils.showShortToast(contactEditPackResponse.getMsg().get(0).getSuccess());
                                // 商机删除成功 关闭界面
                                // 发送信息
                                DeleteObjectEvent deleteObjectEvent = new DeleteObjectEvent("1", projectId);
                                EventBus.getDefault().post(deleteObjectEvent);
                                exitActivity();
                                break;
                        }
                    }
                });
    }


    private void openScheduleCreate() {
        Intent intent = new Intent(this, ScheduleCreatActivity.class);
        intent.putExtra("clientId", "" + clientId);
        intent.putExtra("name", clientName);
        BaseActivity.launchIntent(intent);
    }


    /**
     * 获取项目信息
     */
    public void loadProjectInfo() {
        // Fetches the project for projectId and, on code "200", refreshes everything in order. The
        // permissions come first so that setupOperationBar sees the new values, then the widgets
        // are bound, then the ids used by the edit and schedule actions are stored.
        subscribeHttp(ObjectRequest.getInstance().getProjectEdit2(projectId),
                new HttpSubscriber<PackResponse<GetProjectEditInfo>>(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getProjectLogEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetProjectEditInfo> contactEditPackResponse) {
                        super.onNext(contactEditPackResponse);
                        switch (contactEditPackResponse.getCode()) {
                            case "200":
                                canDelete = contactEditPackResponse.getData().getModel().isCan_delete();
                                canUpdate = contactEditPackResponse.getData().getModel().isCan_update();
                                setupOperationBar();
                                bindProjectInfo(contactEditPackResponse.getData().getModel());
                                // projectId is replaced with the id from the response. Later
                                // reloads and the delete request use the server's value.
                                projectId = contactEditPackResponse.getData().getModel().getId();
                                createdBy = contactEditPackResponse.getData().getModel().getCreated_by();
                                clientId = contactEditPackResponse.getData().getModel().getClient_id();
                                // The client name is null when the project has no client. The edit
                                // and schedule intents then carry a null "name" extra.
                                clientName = contactEditPackResponse.getData().getModel().getClient() != null
                                        ? contactEditPackResponse.getData().getModel().getClient().getName() : null;
                                // The data is posted sticky under "notifyProjectInfo", so
                                // subscribers that register later still get it until onDestroy
                                // removes it. The model alone is posted without stickiness under
                                // "setEditProjectInfo".
                                EventBus.getDefault().postSticky(contactEditPackResponse.getData(),"notifyProjectInfo");
                                EventBus.getDefault().post(contactEditPackResponse.getData().getModel(),"setEditProjectInfo");
                                break;
                        }
                    }
                });
    }


}
