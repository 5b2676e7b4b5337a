/*
 * Drives a form that creates a project for a client. initView wires each field's picker, initData
 * loads the option lists and defaults from the server, and saveProject validates the chosen keys
 * and submits them. Chosen values live in string key fields, where an empty string means nothing
 * has been chosen. The single-choice popup is shared, and each click points it at a different
 * field. Architects, reminder members and the payment plan are edited on other screens, exchanged
 * through EventBus sticky events going out and tagged @Subscriber methods receiving the results.
 * Status "3" adds a payment plan step: save first opens that screen, and NextPageFinish submits
 * once it returns.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.model.ContactInfo;
import com.welnolor.bms.model.GetNew;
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

public class ProjectCreatActivity extends BaseActivity {


    @BindView(R.id.project_back)
    ImageText projectBack;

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

    @BindView(R.id.project_save)
    TextView projectSave;

    @BindView(R.id.my_scroll)
    ScrollView myScroll;

    /**
     * Option groups from the server, replaced as a whole by loadFormData. Until that response
     * arrives the list is empty, so every picker opens with no entries. The whole list is also
     * handed to the payment plan screen.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * A single popup instance serves five fields. Each click replaces its listener and data, so
     * only the field clicked last receives the selection.
     */
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    private MoreChoosePopUpwindow moreChoosePopup;
    private List<String> selectedKeys = new ArrayList<>();

    /**
     * Stays "" until a client is picked or passed in. Any edit of the client text resets it, so
     * validateForm rejects typed names that were never selected.
     */
    private String clientId;
    private String clientName;
    private String contactId;
    /**
     * The selection keys below start as "" and are set only by a picker or by fillProjectInfo.
     * validateForm treats them as required depending on the status.
     */
    private String projectStatusKey = "";
    private String contractTypeKey = "";
    private String progressKey = "";
    /**
     * Stays null until the payment plan screen returns through NextPageFinish. It is sent with the
     * form either way.
     */
    private String remindTime;
    private String salesForecastKey = "";
    private String opportunityId = "";
    private String purchaseTypeKey = "";
    private String bargainDate = "";
    /**
     * Starts as every engineer option with no contribution. It is later replaced by the list sent
     * back under "ArchitectsBeanList".
     */
    private List<ProjectInfo.ProjectArchitectsBean> architects = new ArrayList<>();

    private ArrayList<TaskGroupMemberInfo> remindMembers = new ArrayList<>();
    /**
     * Stays empty unless the payment plan screen has returned. It is always passed to submitForm8.
     */
    private HashMap<String,String> paymentPlanParams = new HashMap<>();
    /**
     * Registered while the activity is being constructed. AndroidX requires
     * registerForActivityResult to run before the activity reaches STARTED, so moving this into a
     * click handler would fail.
     */
    private final ActivityResultLauncher<Intent> contactLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> onContactResult(result));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the views up in the activity's content, so the layout set by
        // setContentView in initView must already be in place when this runs.
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        // Sets the layout; the view fields are only usable once it is set and bound.
        setContentView(R.layout.activity_project_creat);
        //初始化单选弹窗
        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        //初始化多选弹窗
        if (moreChoosePopup == null) {
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        }

        // The client id and name may come from the launching intent. Missing extras become "" so
        // that later equals calls and validation never see null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
            LogUtils.logDebug("", "获取名称 : " + clientId + "&" + clientName);
        }
        if (clientId == null) {
            clientId = "";
        }
        if (clientName == null) {
            clientName = "";
        }

        // When TextUtil.a is false for both the id and the name, the passed client is shown and
        // locked: typing and the search icon are turned off.
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            projectSearch.setEditEnable(false);
            projectSearch.setSearchIconEnable(false);
            projectSearch.setTextTwo(clientName);
        }


        projectBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                confirmExit();
            }
        });


        //保存
        projectSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // projectStatusKey is never null at this point, because initView sets it to "1"
                // below and the status picker only replaces it with a selected key.
                if(projectStatusKey.equals("3")){
                    if (!validateForm()) return;
                    goToPaymentPlan();
                }else {
                    v.setEnabled(false);
                    v.setAlpha(0.6F);
                    saveProject();
                }
            }
        });

        projectSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String content) {
                // Each text change sends its own server search; results fill the dropdown in
                // searchClient.
                searchClient(content);
                // Any edit drops the chosen id, so validation rejects a stale client.
                clientId = "";
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean keyNameBeam) {
                // The text is set first, since setting it clears the id.
                projectSearch.setTextTwo(keyNameBeam.getName());
                clientId = keyNameBeam.getKey()+"";
                LogUtils.logDebug("", "点击返回名称 : " + keyNameBeam.getName());
                LogUtils.logDebug("", "点击返回 key: " + keyNameBeam.getKey());
                // The stored name is read back from the field, so it matches exactly what the user
                // sees.
                clientName=projectSearch.getEdieText();
            }
        });
        //状态
        projectStatusKey = "1";
        projectStatus.setTextTwo("隐形需求");
        updateFieldRequirements("1");
        projectStatus.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The listener must be set again on each click because the popup is shared; the
                // one left over from another field would write into the wrong key.
                singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String selectedKey, String selectedValue) {
                        LogUtils.logDebug("", "确定返回: " + selectedKey + "&" + selectedValue);
                        projectStatusKey = selectedKey;
                        projectStatus.setTextTwo(selectedValue);
                        updateFieldRequirements(selectedKey);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                // The entries come from the first option group whose key contains
                // "project_status". The current key is preselected, so reopening shows the earlier
                // choice.
                singleChoosePopup.setData(findOptionValues("project_status"));
                singleChoosePopup.showWithSelection(projectStatusKey, projectStatus);
            }
        });

        //跟进进度
        projectProgress.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String selectedKey, String selectedValue) {
                        LogUtils.logDebug("", "确定返回: " + selectedKey + "&" + selectedValue);
                        progressKey=selectedKey;

                        projectProgress.setTextTwo(selectedValue);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                singleChoosePopup.setData(findOptionValues("project_progress"));
                singleChoosePopup.showWithSelection(progressKey, projectProgress);
            }
        });

        //合同类型
        projectContractType.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String selectedKey, String selectedValue) {
                        LogUtils.logDebug("", "确定返回: " + selectedKey + "&" + selectedValue);
                        contractTypeKey = selectedKey;
                        projectContractType.setTextTwo(selectedValue);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                singleChoosePopup.setData(findOptionValues("contract_type"));
                singleChoosePopup.showWithSelection(contractTypeKey, projectContractType);
            }
        });

        //成交时间
        bargainDate = DateUtil.getCurrentDate();
        projectBargainDate.setTextTwo(bargainDate);
        projectBargainDate.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                String startTime;
                String endTime;
                // The selectable range depends on status. Statuses "1" and "2" run from
                // DateUtil.getCurrentMonth() to CalendarUtil.getOffsetDate(10). Status "3" runs
                // from getOffsetDate(-10) to the current month. Any other status uses
                // getOffsetDate(-10) to getOffsetDate(10).
                if ("1".equals(projectStatusKey) || "2".equals(projectStatusKey)) {
                    startTime = DateUtil.getCurrentMonth();
                    endTime = CalendarUtil.getOffsetDate(10);
                } else if ("3".equals(projectStatusKey)) {
                    startTime = CalendarUtil.getOffsetDate(-10);
                    endTime = DateUtil.getCurrentMonth();
                } else {
                    startTime = CalendarUtil.getOffsetDate(-10);
                    endTime = CalendarUtil.getOffsetDate(10);
                }
                LogUtils.logDefault("开始时间 ： " + startTime);
                LogUtils.logDefault("结束时间 ： " + endTime);
                // The handler stores the chosen string both in bargainDate, which validateForm
                // checks, and in the label, which saveProject actually submits.
                TimeSelector timeSelector = new TimeSelector(ProjectCreatActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void a(String timeString) {
                        bargainDate=timeString;
                        projectBargainDate.setTextTwo(timeString);
                    }
                }, startTime, endTime);
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.H(bargainDate);
                timeSelector.N(projectBargainDate.getTextOne());
                timeSelector.O();
            }
        });


        //建筑师
        projectArchitects.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                LogUtils.logDebug("", "点击" + String.valueOf(architects));
                // The current architects are posted sticky only when the list is not empty, so a
                // receiver that registers after launch still gets them.
                if (architects != null && architects.size() > 0) {
                    EventBus.getDefault().postSticky(architects);
                }
                Intent intent = new Intent(ProjectCreatActivity.this, ArchitectsActivity.class);
                LogUtils.logDebug("", "点击" + clientName);
                intent.putExtra("clientName", clientName);
                BaseActivity.launchIntent(intent);
            }
        });
        //销售预测
        projectSalesForecast.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {

                singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String selectedKey, String selectedValue) {
                        LogUtils.logDebug("", "确定返回: " + selectedKey + "&" + selectedValue);
                        projectSalesForecast.setTextTwo(selectedValue);
                        salesForecastKey = selectedKey;
                    }

                    @Override
                    public void onDismiss() {

                    }
                });

                singleChoosePopup.setData(findOptionValues("salesForecast"));
                singleChoosePopup.showWithSelection(salesForecastKey, projectSalesForecast);
            }
        });

        //采购类型
        projectPurchaseType.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onItemSelected(String selectedKey, String selectedValue) {
                        LogUtils.logDebug("", "确定返回: " + selectedKey + "&" + selectedValue);
                        projectPurchaseType.setTextTwo(selectedValue);
                        purchaseTypeKey= selectedKey;
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                singleChoosePopup.setData(findOptionValues("purchaseType"));
                singleChoosePopup.showWithSelection(purchaseTypeKey, projectPurchaseType);
            }
        });

        //商机来源
        projectOpportunityFrom.setOnImageClickListener(this::openContactSearch);



        // 提醒人员
        projectRemindPeople.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                openMemberSelector();
            }
        });
    }

    /**
     * Hands the budget total and every option group to the payment plan screen as a sticky event
     * tagged "NextPage". The plan comes back through NextPageFinish, which then runs saveProject.
     */
    private void goToPaymentPlan() {

        PaymentPlanParam paymentPlanParam = new PaymentPlanParam();
        paymentPlanParam.setTotalAmount(projectBudget.getTotalAmount());

        paymentPlanParam.setOptionsBeanList(options);

        EventBus.getDefault().postSticky(paymentPlanParam,"NextPage");
        BaseActivity.launchActivity(EnterPaymentPlanActivity.class);



    }

    /**
     * Posts the current reminder members sticky under "ChooseMember" so the picker can show them
     * as selected. The new choice returns through ChooseMemberFinish.
     */
    private void openMemberSelector() {
        EventBus.getDefault().postSticky(remindMembers, "ChooseMember");
        Intent chooseMember = new Intent();
        chooseMember.setClass(this, TaskGroupMemberActivity.class);
        chooseMember.putExtra("interfaceType","search");
        BaseActivity.launchIntent(chooseMember);
    }

    /**
     * Maps each reminder entry to its user and marks that user as checked, keeping the order.
     * remindPeople must not be null, since size() is called on it, and the user objects are
     * modified in place rather than copied here.
     */
    private ArrayList<TaskGroupMemberInfo> convertRemindPeople(ArrayList<ProjectInfo.ProjectRemindPeopleBean> remindPeople) {
        ArrayList<TaskGroupMemberInfo> reminder = new ArrayList<>();
        for (int i = 0; i < remindPeople.size(); i++){
            TaskGroupMemberInfo item = remindPeople.get(i).getUser();
            item.setChecked(true);
            reminder.add(item);
        }
        return reminder;
    }

    /**
     * Re-enables and undims the save button. Nothing happens when the field is null, so late
     * callbacks do not fail.
     */
    private void enableSaveButton() {
        if (projectSave != null) {
            projectSave.setEnabled(true);
            projectSave.setAlpha(1.0f);
        }
    }

    /**
     * Returns the values of the first group whose key contains the given text, in server order.
     * Because this is a substring test, "engineer_id" also matches a key such as
     * "Projects[engineer_id]". When nothing matches, a new empty list comes back, which leaves the
     * popup empty.
     */
    private List<OptionsBean.ValueBean> findOptionValues(String key) {
        LogUtils.logDebug("", "option : " + options.size());
        for (OptionsBean opt : options) {
            if (opt.getKey().contains(key)) {
                return opt.getValue();
            }
        }

        return new ArrayList<>();
    }


    /**
     * Client id, name and status are always required. For status "2" or "3" the budget map also
     * needs at least two entries, and contract type, purchase type, progress, sales forecast and
     * bargain date must be filled. For example, status "1" with a client and a name passes without
     * any budget check.
     */
    private boolean validateForm() {
        if (hasEmptyArgument(
                clientId,
                projectName.getEdieText(),
                projectStatusKey
        )) {
            return false;
        }
        if (projectStatusKey.equals("2") || projectStatusKey.equals("3")) {
            Map budgetInfo = projectBudget.getData();
            if (budgetInfo == null || budgetInfo.size() < 2) {
                ToastUtils.showToastText("信息不完善不能保存");
                return false;
            }
            if (hasEmptyArgument(
                    contractTypeKey,
                    purchaseTypeKey,
                    progressKey,
                    salesForecastKey,
                    bargainDate)) {
                return false;
            }
        }
        return true;
    }

    private void openContactSearch(View v) {
        Intent intent = new Intent(this, SearchContactActivity.class);
        contactLauncher.launch(intent);
    }

    /**
     * Only an OK result with data is used. The "result" extra carries the contact as JSON, which
     * Gson parses into a ContactInfo.
     */
    private void onContactResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null){
            String contactJson = result.getData().getStringExtra("result");
            if (TextUtil.a(contactJson)) return;
            Gson gson = new Gson();
            ContactInfo contactInfo = gson.fromJson(contactJson, ContactInfo.class);
            fillContactInfo(contactInfo);
        }
    }

    /**
     * Shows the three-button prompt, then attaches listeners to PopUpPromptsUtils' static
     * ensureView and searchView, which refer to the prompt just shown. ensureView closes the
     * prompt and leaves the screen; searchView only closes the prompt.
     */
    private void confirmExit() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, ResourcesUtils.getStringSafely(R.string.save_project), ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));

        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
                exitActivity();
            }
        });

        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    /**
     * Architect shares are keyed by engineer id; for example, engineer 7 with contribution 0.3
     * becomes "Projects[projectArchitects][7]" = "0.3". Entries with a null or non-positive
     * contribution are skipped, so the defaults from loadFormData are never sent. Validation runs
     * after this collection, and failure restores the button.
     */
    private void saveProject() {
        HashMap<String, String> projectBudgetInfo = projectBudget.getData();
        HashMap<String, String> projectRemind = projectRemindPeople.getData();
        Map<String, String> projectArchitectsMap = new HashMap<>();
        for (int k = 0; k < architects.size(); k++) {
            Double con = architects.get(k).getContribution();
            if (con != null && con > 0) {
                projectArchitectsMap.put("Projects[projectArchitects][" + architects.get(k).getEngineer_id() + "]", "" + con);
            }
        }
        if (!validateForm()) {
            ToastUtils.showShortToast("信息不完善不能保存");
            enableSaveButton();
            return;
        }
        // The date is taken from the label rather than bargainDate. The literal "" fills one fixed
        // position in submitForm8's argument list.
        subscribeHttp(ObjectRequest.getInstance().submitForm8(clientId, contactId, projectStatusKey,
                progressKey,projectBargainDate.getTextTwo(),"", projectComment.getEdieText(),
                projectName.getEdieText(), salesForecastKey,purchaseTypeKey, opportunityId,
                        contractTypeKey, remindTime, projectBudgetInfo, projectArchitectsMap, projectRemind,paymentPlanParams),
                new HttpSubscriber<PackResponse<String>>(this) {

            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 saveProjectNew : " + e.getMessage());
                enableSaveButton();
            }

            @Override
            public void onNext(PackResponse<String> stringPackResponse) {
                super.onNext(stringPackResponse);
                enableSaveButton();
                // Only code "200" shows the first message's success text, posts true under
                // "RefreshProject" and closes the screen. Other codes just leave the form open
                // with the button enabled again.
                switch (stringPackResponse.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(stringPackResponse.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshProject");
                        exitActivity();
                        break;
                    default:
                }
            }
        });
    }

    private void searchClient(String content) {
        // Searches by the typed text with type "1". A "200" reply replaces the dropdown entries;
        // other codes leave them unchanged.
        subscribeHttp(ObjectRequest.getInstance().getKeyNamesByPair(content, "1"), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 searchClientByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> searchClientResponse) {
                super.onNext(searchClientResponse);

                switch (searchClientResponse.getCode()) {
                    case "200":
                        projectSearch.setData(searchClientResponse.getData());
                        break;
                    default:
                }
            }
        });
    }

    /**
     * Loads the "project" form definition. On "200" it replaces options and rebuilds architects
     * from the "engineer_id" values, using name and key only. It then gives the product type
     * values to the budget view and copies the returned model's defaults into the form.
     */
    public void loadFormData() {
        subscribeHttp(ObjectRequest.getInstance().getNewById("project"), new HttpSubscriber<PackResponse<GetNew>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getNewAction : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetNew> getNew) {
                super.onNext(getNew);
                switch (getNew.getCode()) {
                    case "200":
                        options = getNew.getData().getOptions();
                        List<OptionsBean.ValueBean> engineerOptions = findOptionValues("engineer_id");
                        architects.clear();
                        for (int i = 0; i < engineerOptions.size(); i++) {
                            ProjectInfo.ProjectArchitectsBean architect = new ProjectInfo.ProjectArchitectsBean();
                            architect.setName(engineerOptions.get(i).getName());
                            architect.setEngineer_id(engineerOptions.get(i).getKey());
                            architects.add(architect);
                        }
                        projectBudget.setOption(findOptionValues("Projects[projectProductTypes]"));
                        fillProjectInfo(getNew.getData().getModel());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A non-empty list replaces architects, and the label is rebuilt from it. Each share is
     * rounded to a whole percent: a contribution of 0.256 becomes 25.6, then 26, and appears as "
     * Name26" followed by the per_cent string. Entries that round to 0 are left out of the label.
     * An empty list leaves both the list and the label unchanged.
     */
    @Subscriber(tag = "ArchitectsBeanList")
    public void ArchitectsBeanList(List<ProjectInfo.ProjectArchitectsBean> architectsBeans) {
        LogUtils.logDebug("", "收到请求 : " + architectsBeans.toString());
        if (architectsBeans.size() > 0) {
            architects = architectsBeans;
            String architectsName = "";
            for (int i = 0; i < architectsBeans.size(); i++) {
                if (architectsBeans.get(i).getContribution() != null) {
                    LogUtils.logDebug("", "设置name : " + architectsBeans.get(i).getName());
                    int percent = (int) Math.round(architectsBeans.get(i).getContribution() * 100);
                    if (percent > 0) {
                        architectsName += " " + architectsBeans.get(i).getName() + percent + ResourcesUtils
                                .getStringSafely(R.string.per_cent);
                    }
                }
            }
            projectArchitects.setTextTwo(architectsName);
        }
    }

    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> remindMembers) {
        // The sticky event is removed so the same selection is not delivered again.
        EventBus.getDefault().removeStickyEvent(ArrayList.class,"ChooseMemberFinish");
        LogUtils.logDebug("", "ChooseMemberFinish 收到通知 : " + remindMembers.size());
        this.remindMembers = remindMembers;
        projectRemindPeople.setGridData(remindMembers);
    }

    /**
     * Second half of the status "3" save: the payment plan and reminder time are stored, then
     * saveProject validates again and submits.
     */
    @Subscriber(tag = "NextPageFinish")
    public void NextPageFinish(PaymentReturnParam paymentReturnParam) {
        LogUtils.logDebug("", "NextPageFinish 收到通知 : " + paymentReturnParam.getHashMap().toString());
        paymentPlanParams = paymentReturnParam.getHashMap();
        remindTime = paymentReturnParam.getRemindTime();
        saveProject();

    }

    /**
     * Statuses "2" and "3" make the budget required and show required_choose in each empty field.
     * Other statuses make the budget optional and show not_set, which also applies to the
     * opportunity source. Fields that already hold a key keep their text. Only status "3" relabels
     * the save button as the next-page step.
     */
    private void updateFieldRequirements(String projectStatus) {

        if (projectStatus.equals("2") || projectStatus.equals("3")) {
            projectBudget.setIsMust(true);

            if (TextUtil.a(contractTypeKey)) projectContractType.setTextTwo(getResources().getString(R.string.required_choose));

            if (TextUtil.a(purchaseTypeKey)) projectPurchaseType.setTextTwo(getResources().getString(R.string.required_choose));

            if (TextUtil.a(progressKey)) projectProgress.setTextTwo(getResources().getString(R.string.required_choose));

            if (TextUtil.a(salesForecastKey)) projectSalesForecast.setTextTwo(getResources().getString(R.string.required_choose));

            if (TextUtil.a(bargainDate)) projectBargainDate.setTextTwo(getResources().getString(R.string.required_choose));
        } else {
            projectBudget.setIsMust(false);
            if (TextUtil.a(opportunityId)) projectOpportunityFrom.setTextTwo(getResources().getString(R.string.not_set));

            if (TextUtil.a(contractTypeKey)) projectContractType.setTextTwo(getResources().getString(R.string.not_set));

            if (TextUtil.a(purchaseTypeKey)) projectPurchaseType.setTextTwo(getResources().getString(R.string.not_set));

            if (TextUtil.a(progressKey)) projectProgress.setTextTwo(getResources().getString(R.string.not_set));

            if (TextUtil.a(salesForecastKey)) projectSalesForecast.setTextTwo(getResources().getString(R.string.not_set));

            if (TextUtil.a(bargainDate)) projectBargainDate.setTextTwo(getResources().getString(R.string.not_set));
        }

        if (projectStatus.equals("3")) {
            projectSave.setText(R.string.project_next_page);
        } else {
            projectSave.setText(R.string.save);
        }
    }

    @Override
    protected void initData() {
        loadFormData();
    }


    /**
     * Copies key and name only where the model provides a value, so fields the server leaves null
     * keep their current state. Reminder receivers are always converted. They must be a non-null
     * ArrayList, because the cast and convertRemindPeople would throw otherwise.
     */
    private void fillProjectInfo(ProjectInfo projectInfo) {
        if (projectInfo.getContractType() != null) {
            contractTypeKey = projectInfo.getContractType().getKey();
            projectContractType.setTextTwo(projectInfo.getContractType().getName());
        }
        if (projectInfo.getSalesForecast() != null) {
            salesForecastKey = projectInfo.getSalesForecast().getKey();
            projectSalesForecast.setTextTwo(projectInfo.getSalesForecast().getName());
        }
        if (projectInfo.getPurchaseType() != null) {
            purchaseTypeKey = projectInfo.getPurchaseType().getKey();
            projectPurchaseType.setTextTwo(projectInfo.getPurchaseType().getName());
        }
        remindMembers = convertRemindPeople((ArrayList<ProjectInfo.ProjectRemindPeopleBean>) projectInfo.getProjectRemindReceivers());
        projectRemindPeople.setGridData(remindMembers);
        if (projectInfo.getProjectProgress() != null) {
            progressKey = projectInfo.getProjectProgress().getKey();
            projectProgress.setTextTwo(projectInfo.getProjectProgress().getName());
        }
    }

    /**
     * The label shows the contact name, with a second line naming the client or, if there is no
     * client, the supplier. Its id is stored as text for submission.
     */
    private void fillContactInfo(ContactInfo contactInfo) {
        ContactInfo.ClientBean client = contactInfo.getClient();
        ContactInfo.SupplierBean supplier = contactInfo.getSupplier();
        if (client != null) {
            projectOpportunityFrom.setTextTwo(contactInfo.getName() + "\n客户：" + client.getName());
        } else if (supplier != null){
            projectOpportunityFrom.setTextTwo(contactInfo.getName() + "\n供应商：" + supplier.getName());
        } else {
            projectOpportunityFrom.setTextTwo(contactInfo.getName());
        }
        opportunityId = contactInfo.getId() + "";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is consumed and opens the exit prompt. Any other key
        // or action falls through to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN ) {
                   confirmExit();
                    return true;
                }

        }
        return super.onKeyDown(keyCode, event);
    }
}
