/*
 * Lets the user edit an existing reimbursement, or prepare a resubmission, and send it back to the
 * server. The record id and resubmit flag come from the intent. loadEditData fetches the record
 * and its option lists, and fillForm copies them into the views and into fields holding the
 * selected ids and user lists. While the user edits, that state is changed by the popup choosers,
 * the client search box, association pickers returning through onActivityResult, and EventBus
 * events carrying chosen users. refreshAssociate keeps the association in step with the client and
 * project. saveEdit validates the state, builds a signed parameter map and hands it to
 * postSaveData, which closes the screen on success.
 */
package com.welnolor.bms.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welnolor.bms.R;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.GetReinmbursementEditInfo;
import com.welnolor.bms.model.GetScheduleEditInfo;
import com.welnolor.bms.model.HttpConstant;
import com.welnolor.bms.model.ImplementInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.PreSalesInfo;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.model.ReinmbursementEditResponse;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.WorkLogInfo;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpHelp;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ApproveUserListView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.view.SavingDialog;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ReinmbursementEditActivity extends BaseActivity {

    private static final String TAG = ReinmbursementEditActivity.class.getSimpleName();

    @BindView(R.id.reinmbursement_back)
    ImageText reinmbursementBack;
    @BindView(R.id.reinmbursement_client)
    TextSearchImage reinmbursementClient;
    @BindView(R.id.reinmbursement_type)
    TextTextImage reinmbursementType;
    @BindView(R.id.reinmbursement_cost_type)
    TextTextImage reinmbursementCostType;
    @BindView(R.id.reinmbursement_occurrence_at)
    TextTextImage reinmbursementOccurrenceAt;
    @BindView(R.id.reinmbursement_amount)
    TextEditImage reinmbursementAmount;
    @BindView(R.id.reinmbursement_project)
    TextTextImage reinmbursementProject;
    @BindView(R.id.reinmbursement_verify_rels)
    ApproveUserListView reinmbursementVerifyRels;
    @BindView(R.id.reinmbursement_settle_accounts_by)
    ReinmbursementPhotoView reinmbursementSettleAccountsBy;
    @BindView(R.id.reinmbursement_carbon_copy_rels)
    ReinmbursementPhotoView reinmbursementCarbonCopyRels;
    @BindView(R.id.reinmbursement_description)
    TitleEditImage reinmbursementDescription;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.reinmbursement_associate)
    TextTextImage reinmbursementAssociate;
    @BindView(R.id.tv_draft)
    TextView tvDraft;
    @BindView(R.id.ll_draft)
    LinearLayout llDraft;
    @BindView(R.id.reinmbursement_save)
    TextView reinmbursementSave;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;

    /**
     * One popup serves the type, cost type, project and association choosers. Each click handler
     * sets its own listener and data before showing it, so the handler that opened it last decides
     * what a selection does.
     */
    private SingleChooseForOpetionPopUpwindow typeChooser;
    /**
     * Option groups from the edit response, appended on each successful load and searched by key
     * in getOptionValues.
     */
    private List<OptionsBean> optionList = new ArrayList<>();
    /**
     * Attachment ids sent on save. fillForm fills them from the record, and they are replaced as a
     * whole whenever the upload view reports a new selection.
     */
    private List<String> attachmentIds = new ArrayList<>();

    private static final String prop_form_type = "form_type";

    /**
     * Selected keys for reimbursement type and cost type. A cost type only belongs to the type it
     * was picked under, so choosing a different type clears it.
     */
    private String formType, costType;
    private List<String> attachmentUrls = new ArrayList<String>();
    /**
     * User lists for each role, sent on save by id. The EventBus handlers replace these references
     * with the lists they receive.
     */
    private ArrayList<ReinmbursementPhotoViewBean> carbonCopyUsers = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> settleUsers = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();

    /**
     * Record id from the intent; fillForm replaces it with the model's id, and it is sent as
     * Reimbursements[id].
     */
    private String reimbursementId;
    /**
     * Projects of the current client, refreshed by searchProjects and offered by onProjectClick.
     */
    private List<KeyNameBean> projectOptions = new ArrayList<>();
    private Dialog savingDialog;

    /**
     * Selects the get-resubmit load action and the first of the two save requests in postSaveData.
     */
    private Boolean isResubmit = false;

    //关联
    private final List<OptionsBean.ValueBean> associateOptions = new ArrayList<>();
    /**
     * Selected client and project ids. Null or empty means none, and saveEdit then leaves the key
     * out.
     */
    String clientId, projectId;
    /**
     * Association records. The pickers leave at most one of the three non-null, and saveEdit sends
     * the first non-null one in the order work log, pre-sales, implement.
     */
    WorkLogInfo workLog;
    ImplementInfo implementInfo; //实施记录
    PreSalesInfo preSales;  //售前支持
    /**
     * True after loading when the record ended up with a client. While true, refreshAssociate
     * leaves the client and project fields untouched.
     */
    private boolean clientPreset;

    private final Gson gson = new Gson();

    @Override
    protected void initData() {
        // Depends on reimbursementId and isResubmit, which initView reads from the intent extras.
        loadEditData();
    }

    @Override
    protected void initView() {
        // The create layout is reused; the title is switched to the edit title just below.
        setContentView(R.layout.activity_reinmbursement_create);
        typeChooser = new SingleChooseForOpetionPopUpwindow(this);
        reinmbursementBack.setTvItText(ResourcesUtils.getStringSafely(R.string.reinmbursement_title_edit));
        reinmbursementBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                showGiveUpDialog();
            }
        });
        Bundle bundle = getIntent().getExtras();
        // Without extras, reimbursementId stays null and isResubmit stays false, so loading uses
        // the get-edit action.
        if (bundle != null) {
            reimbursementId = bundle.getString("reimbursementId");
            isResubmit = bundle.getBoolean("resubmit");
        }
        reinmbursementClient.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String text) {
                // Each text change starts a client lookup whose reply becomes the search
                // suggestions.
                searchClients(text);
                // Any edit of the client text drops the client and the project, so typed text that
                // is not picked sends no client. Clearing the text also drops any association.
                reinmbursementProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                clientId = "";
                projectId = "";
                if (TextUtils.isEmpty(text)) {
                    reinmbursementAssociate.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                    workLog = null;
                    preSales = null;
                    implementInfo = null;
                }
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean searchResult) {
                // Picking a client reloads the project list in the background. Picking a
                // different client also drops the current project: setting its text clears both
                // ids, so the text is set before the id.
                String selectedId = searchResult.getKey() + "";
                if (!selectedId.equals(clientId)) {
                    reinmbursementClient.setTextTwo(searchResult.getName());
                }
                clientId = selectedId;
                // searchProjects reads clientId, so it must run after the assignment.
                searchProjects();
            }
        });
        reinmbursementProject.setOnImageClickListener(this::onProjectClick);
        reinmbursementAssociate.setOnImageClickListener(this::onAssociateClick);
        // Uses the same string as the EventBus tag of checkedReinmbursementVerifyExchange.
        reinmbursementVerifyRels.setPhotoExchangeType("reimbursement_verify_exchange");
        reinmbursementOccurrenceAt.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // The selectable range starts at the date CalendarUtil.getOffsetDate(-10) returns
                // and ends at 23:59:59 of the current day. The handler's body writes the picked
                // time into the field.
                TimeSelector timeSelector = new TimeSelector(ReinmbursementEditActivity.this, new TimeSelector.ResultHandler() {
                    @Override
                    public void a(String time) {
                        reinmbursementOccurrenceAt.setTextTwo(time);
                    }
                }, CalendarUtil.getOffsetDate(-10), CalendarUtil.getCurrentDate() + " 23:59:59");
                timeSelector.setIsLoop(true);
                timeSelector.setMode(TimeSelector.MODE.YMDHM);
                timeSelector.H(reinmbursementOccurrenceAt.getTextTwo());
                timeSelector.N(reinmbursementOccurrenceAt.getTextOne());
                timeSelector.O();


            }
        });
        // Type and cost type form a two-step choice: the type first, then a cost type taken from
        // that type's children.
        reinmbursementType.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                typeChooser.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onItemSelected(String id, String name) {
                        LogUtils.logError("", "确定返回: " + id + "&" + name);
                        // Re-picking the same type keeps the cost type. A different type clears it
                        // and shows the required placeholder, because the old cost type came from
                        // the old type's children.
                        if (!TextUtils.equals(formType, id)) {
                            formType = id;
                            reinmbursementType.setTextTwo(name);
                            costType = "";
                            reinmbursementCostType.setTextTwo("必填");
                        }
                    }
                });
                typeChooser.setData(getOptionValues(prop_form_type));
                typeChooser.showWithSelection(formType, reinmbursementType);
            }
        });
        reinmbursementCostType.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                typeChooser.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onDismiss() {

                    }

                    @Override
                    public void onItemSelected(String id, String name) {
                        LogUtils.logError("", "确定返回: " + id + "&" + name);
                        costType = id;
                        reinmbursementCostType.setTextTwo(name);
                    }
                });
                // The listener is set before these checks, but nothing is shown unless a type is
                // chosen and still found among the loaded options.
                if (TextUtils.isEmpty(formType)) {
                    ToastUtils.showShortToast("请先选择报销类型");
                    return;
                }
                OptionsBean.ValueBean selectedFormType = null;
                // The loop has no break, so if several options share the key, the last one is
                // used.
                for (OptionsBean.ValueBean option : getOptionValues(prop_form_type)) {
                    if (formType.equals(option.getKey())) {
                        selectedFormType = option;
                    }
                }
                if (selectedFormType == null) {
                    ToastUtils.showShortToast("请重新选择报销类型");
                    return;
                }
                List<OptionsBean.ValueBean> child = selectedFormType.getChild();
                // A type without children still opens the popup, with an empty list.
                if (child == null) {
                    child = new ArrayList<>();
                }
                typeChooser.setData(child);
                typeChooser.showWithSelection(costType, reinmbursementCostType);
            }
        });
        uploadPhoto.setOnUploadPhotoViewClickListener(new CustomLayoutInterface.OnUploadPhotoViewClickListener() {
            @Override
            public void onUploadPhotosSelected(List<String> photos) {
                // The view reports its whole current selection, so the list is replaced rather
                // than appended to.
                attachmentIds.clear();
                attachmentIds.addAll(photos);
            }
        });
        // The draft button and bar stay hidden, and the scroll view has no bottom margin, until
        // fillForm learns whether the record is a draft.
        tvDraft.setVisibility(View.GONE);
        llDraft.setVisibility(View.GONE);
        setScrollBottomMargin(false);
        tvDraft.setOnClickListener(this::onDraftClick);
    }

    /**
     * 保存修改
     */
    @OnClick(R.id.reinmbursement_save)
    public void onViewClicked() {
        saveEdit(false);
    }

    /**
     * Both buttons are disabled first so a second tap cannot start another save. Each early return
     * re-enables them; otherwise postSaveData re-enables them when the request ends. A draft save
     * skips every check. A normal save needs at least one settle user and one verify user, then
     * passes hasEmptyArgument over type, cost type, time and amount. Failing either check opens
     * the prompt that offers a draft save instead.
     */
    private void saveEdit(boolean toDraft) {
        disableSaveButtons();
        if (!toDraft && (settleUsers.size() == 0 || verifyUsers.size() == 0)) {
            showUnsavedPrompt();
            enableSaveButtons();
            return;
        }
        boolean noLabelFilled = hasEmptyArgument(formType, costType, reinmbursementOccurrenceAt.getTextTwo(), reinmbursementAmount.getEdieText());
        if (!toDraft && noLabelFilled) {
            showUnsavedPrompt();
            enableSaveButtons();
            return;
        }

        // The dialog is created on the first save and reused for later ones.
        if (savingDialog == null) {
            savingDialog = new SavingDialog(this);
        }
        savingDialog.show();

        String url = WelnolorHttp.baseUrl + Constants.apiVersionPath + "reimbursement/save-edit";
        Map<String, String> params = new HashMap<String, String>();
        // The map from generateSignParams replaces the empty one. It already holds the signing
        // parameters for this url and the active user's access token.
        params = HttpConstant.generateSignParams(url, MyController.basicData.getActiveUser().getAccess_token());
        params.put("Reimbursements[id]", reimbursementId);
        String amount = reinmbursementAmount.getEdieText();
        // Amount, time, type, cost type, client and project are sent only when non-empty, so a
        // draft with blank fields omits those keys. The description is always sent, even when
        // empty.
        if (!TextUtils.isEmpty(amount)) {
            params.put("Reimbursements[amount]", amount);
        }
        String occurrence_at = reinmbursementOccurrenceAt.getTextTwo();
        if (!TextUtils.isEmpty(occurrence_at)) {
            params.put("Reimbursements[occurrence_at]", occurrence_at);
        }
        params.put("Reimbursements[description]", reinmbursementDescription.getEdieText());
        if (!TextUtils.isEmpty(formType)) {
            params.put("Reimbursements[form_type]", formType);
        }
        if (!TextUtils.isEmpty(costType)) {
            params.put("Reimbursements[form_costType]", costType);
        }
        if (!TextUtils.isEmpty(clientId)) {
            params.put("Reimbursements[client_id]", clientId);
        }
        if (!TextUtils.isEmpty(projectId)) {
            params.put("Reimbursements[project_id]", projectId);
        }
        // With no attachments, the bare key goes out with an empty value, so the request still
        // names an attachment list. Otherwise each id gets an indexed key; for example, two ids
        // become attachmentFiles[0] and attachmentFiles[1].
        if (attachmentIds.isEmpty()) {
            params.put("Reimbursements[attachmentFiles]", "");
        } else {
            for (int i = 0; i < attachmentIds.size(); i++) {
                params.put("Reimbursements[attachmentFiles][" + i + "]", attachmentIds.get(i));
            }
        }
        if (settleUsers.size() > 0) {
            for (int i = 0; i < settleUsers.size(); i++) {
                params.put("Reimbursements[form_reimbursementSettleRels][" + i + "]", settleUsers.get(i).getId());
            }
        }
        // Null entries are skipped but keep their index. For example, users [A, null, B] are sent
        // under [0] and [2].
        for (int i = 0; i < carbonCopyUsers.size(); i++) {
            if (carbonCopyUsers.get(i) != null) {
                params.put("Reimbursements[form_reimbursementCarbonCopyRels][" + i + "]", carbonCopyUsers.get(i).getId());
            }
        }
        for (int i = 0; i < verifyUsers.size(); i++) {
            if (verifyUsers.get(i) != null) {
                params.put("Reimbursements[form_reimbursementVerifyRels][" + i + "]", verifyUsers.get(i).getId());
            }
        }
        // The timestamp and token are added after the form fields. HttpHelp.sign is given the map
        // as it stands at this point, so the association keys and draft status added below are not
        // in the map it receives.
        params.put("posttime", HttpHelp.timestamp());
        params.put("token", HttpHelp.sign(params, ""));

        // Only one association id is sent, chosen in the order work log, pre-sales, implement.
        // With none set, all three keys go out empty.
        if (workLog != null) {
            params.put("Reimbursements[work_log_id]", workLog.getId());
        } else if (preSales != null) {
            params.put("Reimbursements[pre_sales_id]", preSales.getId());
        } else if (implementInfo != null) {
            params.put("Reimbursements[implement_record_id]", implementInfo.getId());
        } else {
            params.put("Reimbursements[implement_record_id]", "");
            params.put("Reimbursements[work_log_id]", "");
            params.put("Reimbursements[pre_sales_id]", "");
        }

        // A draft save adds status 0; a normal save sends no status key.
        if (toDraft) {
            params.put("Reimbursements[status]", "0");
        }
        postSaveData(params);
        LogUtils.logDefault("notifyMustUpdata ============>>>>>>>>>>>>");
    }

    /**
     * Gives the scroll view a bottom margin only while the draft bar is shown: true uses
     * AutoUtils.g(152) and false resets it to 0. The cast requires the scroll view's layout params
     * to be RelativeLayout params.
     */
    private void setScrollBottomMargin(boolean paddingEnabled) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myScroll.getLayoutParams();
        params.bottomMargin = paddingEnabled ? AutoUtils.g(152) : 0;
        myScroll.setLayoutParams(params);
    }

    private void showUnsavedPrompt() {
        // The prompt's views are static fields of PopUpPromptsUtils, so the listeners set here
        // replace those of any earlier prompt. searchView saves a draft, and ensureView only
        // closes the prompt.
        PopUpPromptsUtils.showThreeButtonPrompt(this, "信息不完善，是否保存为草稿？",
                ResourcesUtils.getStringSafely(R.string.cancel),
                ResourcesUtils.getStringSafely(R.string.sure));
        PopUpPromptsUtils.searchView.setOnClickListener(this::onSaveDraftConfirm);
        PopUpPromptsUtils.ensureView.setOnClickListener(v -> onDismissPrompt(v));
    }

    private void disableSaveButtons() {
        tvDraft.setAlpha(0.6f);
        tvDraft.setEnabled(false);
        reinmbursementSave.setAlpha(0.6f);
        reinmbursementSave.setEnabled(false);
    }

    /**
     * Only reinmbursementSave is checked because the unbinder nulls it in the same call as
     * tvDraft. A request that ends after the views were unbound therefore returns without touching
     * them.
     */
    private void enableSaveButtons() {
        if (reinmbursementSave != null) {
            tvDraft.setAlpha(1f);
            tvDraft.setEnabled(true);
            reinmbursementSave.setAlpha(1f);
            reinmbursementSave.setEnabled(true);
        }
    }

    /**
     * Returns the value list of the first group whose key contains the given key. Otherwise it
     * returns a new empty list, which is also the result before loadEditData has filled
     * optionList.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logError("", "option : " + optionList.size());
        for (OptionsBean optionsBean : optionList) {
            if (optionsBean.getKey().contains(key)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }

    private void onProjectClick(View view) {
        // A client is required because projects are loaded per client. The list comes from the
        // last successful searchProjects reply; until that reply arrives the list is empty and the
        // no-projects toast appears.
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        typeChooser.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String id, String name) {
                LogUtils.logError("", "确定返回: " + id + "&" + name);
                //如果已有关联，更改项目，那么清空关联
                if (!id.equals(projectId)) {
                    workLog = null;
                    preSales = null;
                    implementInfo = null;
                    reinmbursementAssociate.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                }
                projectId = id;
                reinmbursementProject.setTextTwo(name.trim());
            }
        });
        List<OptionsBean.ValueBean> data = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projectOptions.toString());
        if (projectOptions != null && projectOptions.size() > 0) {
            for (KeyNameBean keyNameBean : projectOptions) {
                // Each project becomes a popup option whose key is a string, the same form
                // projectId holds.
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(keyNameBean.getKey() + "");
                valueBean.setName(keyNameBean.getName());
                data.add(valueBean);
            }
            typeChooser.setData(data);
            typeChooser.showWithSelection(projectId, reinmbursementProject);
        } else {
            ToastUtils.showShortToast("该客户没有项目");
        }
    }

    private void onAssociateClick(View view) {
        // Offers the options built by refreshAssociate: only the current association's type when
        // one is set, otherwise all three.
        typeChooser.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String id, String name) {
                LogUtils.logError("", "确定返回: " + id + "&" + name);
                Intent intent;
                // Each choice opens its picker with a request code that onActivityResult matches:
                // 6666 for work log, 7777 for pre-sales, 8888 for implement. Client and project go
                // along as extras only when set.
                switch (id) {
                    case "worklog":
                        intent = new Intent(ReinmbursementEditActivity.this, SelectSingleWorkLogActivity.class);
                        if (!TextUtils.isEmpty(clientId)) {
                            intent.putExtra("client_id", clientId);
                        }
                        if (!TextUtils.isEmpty(projectId)) {
                            intent.putExtra("project_id", projectId);
                        }
                        startActivityForResult(intent, 6666);
                        break;
                    case "presales":
                        intent = new Intent(ReinmbursementEditActivity.this, SelectPreSalesActivity.class);
                        intent.putExtra("isPresales", true);
                        if (!TextUtils.isEmpty(clientId)) {
                            intent.putExtra("client_id", clientId);
                        }
                        if (!TextUtils.isEmpty(projectId)) {
                            intent.putExtra("project_id", projectId);
                        }
                        startActivityForResult(intent, 7777);
                        break;
                    case "implement":
                        intent = new Intent(ReinmbursementEditActivity.this, SelectImplementActivity.class);
                        if (!TextUtils.isEmpty(clientId)) {
                            intent.putExtra("client_id", clientId);
                        }
                        if (!TextUtils.isEmpty(projectId)) {
                            intent.putExtra("project_id", projectId);
                        }
                        intent.putExtra("isPresales", false);
                        startActivityForResult(intent, 8888);
                        break;
                }
            }
        });
        typeChooser.setData(associateOptions);
        typeChooser.showWithSelection("", reinmbursementAssociate);
    }

    private void onDraftClick(View view) {
        saveEdit(true);
    }

    private void onSaveDraftConfirm(View view) {
        // Closes the prompt before the draft save starts.
        PopUpPromptsUtils.dismissDialog();
        saveEdit(true);
    }

    private static void onDismissPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    private void showGiveUpDialog() {
        // Shown by both the title back image and the back key. ensureView leaves without saving,
        // and searchView only closes the prompt.
        PopUpPromptsUtils.showThreeButtonPrompt(ReinmbursementEditActivity.this,
                "还未保存费用报销,是否放弃",
                ResourcesUtils.getStringSafely(R.string.give_up),
                ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(v -> {
            PopUpPromptsUtils.dismissDialog();
            exitActivity();
        });
        PopUpPromptsUtils.searchView.setOnClickListener(v -> PopUpPromptsUtils.dismissDialog());
    }

    private void postSaveData(Map<String, String> params) {
        ObjectRequest request = ObjectRequest.getInstance();
        // isResubmit chooses which of the two ObjectRequest calls is posted. Both outcomes dismiss
        // the dialog and re-enable the buttons. Code 200 shows the first message's success text
        // and closes the screen; any other code shows its error text and keeps the edits.
        subscribeHttp(isResubmit ? request.getReinmbursementEditResponse(params) :
                request.getReinmbursementEditResponse2(params), new HttpSubscriber<ReinmbursementEditResponse<Object>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
                enableSaveButtons();
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(ReinmbursementEditResponse<Object> response) {
                super.onNext(response);
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
                enableSaveButtons();
                // A null reply only ends the waiting state.
                if (response == null) {
                    return;
                }
                if ("200".equals(response.getCode())) {
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                    exitActivity();
                } else {
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        });
    }


    private void searchClients(String text) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(text),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                        super.onNext(listPackResponse);
                        // Replies with any code other than 200 are ignored, so the suggestions
                        // already shown stay as they were.
                        switch (listPackResponse.getCode()) {
                            case "200":
                                reinmbursementClient.setData(listPackResponse.getData());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void searchProjects() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId + ""),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 searchProjectByClient : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                        LogUtils.logError("", "请求成功 searchProjectByClient : " + listPackResponse.toString());
                        // On code 200, projectOptions is replaced with the projects of the
                        // clientId sent; other codes keep the current list.
                        switch (listPackResponse.getCode()) {
                            case "200":
                                projectOptions.clear();
                                LogUtils.logDefault("返回项目 : " + listPackResponse.getData());
                                projectOptions.addAll(listPackResponse.getData());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void fillForm(ReimbursementInfo model) {
        // The associations are loaded, and refreshAssociate runs, while clientPreset is still
        // false, so an association's client and project may fill those fields. The model's own
        // client and project, when present, are then applied over them.
        implementInfo = model.getImplementInfo();
        preSales = model.getPreSales();
        workLog = model.getWorkLog();
        refreshAssociate();
        reimbursementId = model.getId();
        if (model.getType() != null) {
            reinmbursementType.setTextTwo(model.getType().getName());
            formType = model.getType().getId();
        }
        if (model.getCostType() != null) {
            reinmbursementCostType.setTextTwo(model.getCostType().getName());
            costType = model.getCostType().getId();
        }
        reinmbursementOccurrenceAt.setTextTwo(StringUtils.truncateTo16(model.getOccurrence_at()));
        if (TextUtils.isEmpty(model.getAmount())) {
            reinmbursementAmount.setTextTwo("");
        } else {
            reinmbursementAmount.setTextTwo(model.getAmount() + "");
        }
        if (model.getClient() != null) {
            // The client text is set before clientId, and the project after the client, because
            // setting the client text clears both ids through the search listener.
            reinmbursementClient.setTextTwo(model.getClient().getName());
            clientId = model.getClient().getId();
        }
        // Projects are fetched whenever some client id is set, including one taken from the
        // association.
        if (!TextUtils.isEmpty(clientId)) {
            searchProjects();
        }
        if (model.getProject() != null) {
            reinmbursementProject.setTextTwo(model.getProject().getName());
            projectId = model.getProject().getId();
        }
        reinmbursementDescription.setTextTwo(model.getDescription());

        // Verify users keep each relation's status, while settle and carbon-copy users get status
        // 0. All are marked checked.
        if (model.getReimbursementVerifyRels() != null) {
            for (int i = 0; i < model.getReimbursementVerifyRels().size(); i++) {
                ReinmbursementPhotoViewBean viewBean = new ReinmbursementPhotoViewBean();
                viewBean.setAvatar(model.getReimbursementVerifyRels().get(i).getUser().getAvatar());
                viewBean.setName(model.getReimbursementVerifyRels().get(i).getUser().getName());
                viewBean.setId(model.getReimbursementVerifyRels().get(i).getUser().getId());
                viewBean.setStatus(model.getReimbursementVerifyRels().get(i).getStatus());
                viewBean.setSex(model.getReimbursementVerifyRels().get(i).getUser().getSex());
                viewBean.setChecked(true);
                verifyUsers.add(viewBean);
            }
        }
        reinmbursementVerifyRels.setPhotoList(verifyUsers, ReinmbursementPhotoView.verifyType);
        List<ReimbursementInfo.SettleRel> reimbursementSettleRels = model.getReimbursementSettleRels();
        if (reimbursementSettleRels != null && !reimbursementSettleRels.isEmpty()) {
            //结算人
            for (ReimbursementInfo.SettleRel settleRel : reimbursementSettleRels) {
                ReimbursementInfo.SettleRel.User user = settleRel.getUser();
                // Settle relations without a user are skipped.
                if (user != null) {
                    ReinmbursementPhotoViewBean viewBean = new ReinmbursementPhotoViewBean();
                    viewBean.setId("" + user.getId());
                    viewBean.setAvatar(user.getAvatar());
                    viewBean.setName(user.getName());
                    viewBean.setStatus(0);
                    viewBean.setSex(user.getSex());
                    viewBean.setChecked(true);
                    LogUtils.logDefault("结算人 : " + viewBean.getName());
                    settleUsers.add(viewBean);
                }
            }
        }
        reinmbursementSettleAccountsBy.setPhotos(settleUsers, ReinmbursementPhotoView.settleAccountType);
        if (model.getReimbursementCarbonCopyRels() != null) {
            for (int i = 0; i < model.getReimbursementCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean viewBean = new ReinmbursementPhotoViewBean();
                viewBean.setAvatar(model.getReimbursementCarbonCopyRels().get(i).getUser().getAvatar());
                viewBean.setName(model.getReimbursementCarbonCopyRels().get(i).getUser().getName());
                viewBean.setStatus(0);
                viewBean.setId(model.getReimbursementCarbonCopyRels().get(i).getUser().getId());
                viewBean.setSex(model.getReimbursementCarbonCopyRels().get(i).getUser().getSex());
                viewBean.setChecked(true);
                LogUtils.logDefault("审核人 : " + viewBean.getName());
                carbonCopyUsers.add(viewBean);
            }
        }
        reinmbursementCarbonCopyRels.setPhotos(carbonCopyUsers, ReinmbursementPhotoView.carbonCopyType);
        // Ids and urls are cleared and filled together, so they stay index-aligned for setPhotos.
        // Relationships without an attachment object are skipped in both.
        attachmentUrls.clear();
        attachmentIds.clear();
        if (model.getAttachmentRelationships() != null && model.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < model.getAttachmentRelationships().size(); i++) {
                if (model.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(model.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentUrls.add(model.getAttachmentRelationships().get(i).getAttachment().getUrl());
                }
            }
        }
        LogUtils.logDefault("附件张数 : " + attachmentUrls.size());
        uploadPhoto.setPhotos(attachmentUrls, attachmentIds);
        // A draft record shows the draft button and bar and reserves room for them below the
        // scroll view.
        tvDraft.setVisibility(model.isDraft() ? View.VISIBLE : View.GONE);
        llDraft.setVisibility(model.isDraft() ? View.VISIBLE : View.GONE);
        setScrollBottomMargin(model.isDraft());
    }

    /**
     * Each of these EventBus handlers shows the received users in its view and makes that list the
     * field that saveEdit sends.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> beans) {
        LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + beans.toString());
        reinmbursementCarbonCopyRels.setPhotos(beans, ReinmbursementPhotoView.carbonCopyType);
        carbonCopyUsers = beans;
    }

    @Subscriber(tag = "settle_accounts")
    public void checkedReinmbursementSettleAccounts(ArrayList<ReinmbursementPhotoViewBean> beans) {
        LogUtils.logError("", "checkedReinmbursementSettleAccounts 收到通知 : " + beans.toString());
        reinmbursementSettleAccountsBy.setPhotos(beans, ReinmbursementPhotoView.settleAccountType);
        settleUsers = beans;
    }

    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> beans) {
        LogUtils.logError("", "checkedReinmbursementVerify 收到通知 : " + beans.toString());
        reinmbursementVerifyRels.setPhotoList(beans, ReinmbursementPhotoView.verifyType);
        verifyUsers = beans;
    }

    @Subscriber(tag = "reimbursement_verify_exchange")
    public void checkedReinmbursementVerifyExchange(ArrayList<ReinmbursementPhotoViewBean> beans) {
        LogUtils.logError("", "reimbursement_verify_exchange 收到通知 : " + beans.toString());
        // An empty event is ignored. Otherwise the first bean replaces a user in the view, and the
        // field is re-read from the view so both match.
        if (beans.isEmpty()) {
            return;
        }
        reinmbursementVerifyRels.replacePhoto(beans.get(0));
        verifyUsers = reinmbursementVerifyRels.getPhotoList();
    }

    public void loadEditData() {
        // A resubmission loads with get-resubmit; a plain edit loads with get-edit.
        String actionName = isResubmit ? "get-resubmit" : "get-edit";
        subscribeHttp(ObjectRequest.getInstance().getReimbursementEdit(actionName, reimbursementId),
                new HttpSubscriber<PackResponse<GetReinmbursementEditInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getReimbursementEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetReinmbursementEditInfo> response) {
                        super.onNext(response);
                        LogUtils.logError("", "请求成功 getReimbursementEdit : " + response.toString());
                        switch (response.getCode()) {
                            case "200":
                                // clientPreset is computed after fillForm, so it reflects the
                                // client the record ended up with. When it is true, later
                                // association picks leave the client and project alone.
                                optionList.addAll(response.getData().getOptions());
                                ReimbursementInfo model = response.getData().getModel();
                                fillForm(model);
                                clientPreset = !TextUtils.isEmpty(clientId);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 5004 and 5001 belong to the upload view's photo flow and are handed to it
        // unchanged.
        if (requestCode == 5004 || requestCode == 5001) {
            uploadPhoto.onActivityResult(requestCode, resultCode, data);
            return;
        }

        if (resultCode == RESULT_OK && data != null) {
            String jsonData = data.getStringExtra("json");
            // An OK result without json clears every association, whichever picker returned it.
            if (TextUtils.isEmpty(jsonData)) {
                implementInfo = null;
                preSales = null;
                workLog = null;
                refreshAssociate();
                return;
            }
            // Each picker result clears the other two associations, so at most one stays set.
            if (requestCode == 6666) {
                implementInfo = null;
                preSales = null;
                WorkLogInfo logInfo = gson.fromJson(jsonData, WorkLogInfo.class);
                workLog = logInfo;
            } else if (requestCode == 7777) {
                workLog = null;
                implementInfo = null;
                PreSalesInfo preSalesInfo = gson.fromJson(jsonData, PreSalesInfo.class);
                preSales = preSalesInfo;
            } else if (requestCode == 8888) {
                workLog = null;
                preSales = null;
                ImplementInfo implementInfo = gson.fromJson(jsonData, ImplementInfo.class);
                this.implementInfo = implementInfo;
            }
            refreshAssociate();
        }
    }

    /**
     * 根据当前关联更新关联选项及客户、项目
     */
    void refreshAssociate() {
        // The options are rebuilt on each call: when an association is set only its type is
        // offered, otherwise all three.
        associateOptions.clear();
        OptionsBean.ValueBean worklog = new OptionsBean.ValueBean();
        worklog.setKey("worklog");
        worklog.setName(getString(R.string.worklog));
        OptionsBean.ValueBean aCase = new OptionsBean.ValueBean();
        aCase.setKey("presales");
        aCase.setName(getString(R.string.case_presalse));
        OptionsBean.ValueBean implement = new OptionsBean.ValueBean();
        implement.setKey("implement");
        implement.setName(getString(R.string.case_implement));
        // A work log's label falls back in order: scenario option name, then description, then
        // scenarios name, then the id.
        if (workLog != null) {
            associateOptions.add(worklog);
            String label = "";
            WorkLogInfo.ScenarioOptionBean scenarioOption = workLog.getScenarioOption();
            if (scenarioOption != null) {
                label = scenarioOption.getName();
            }
            if (TextUtils.isEmpty(label)) {
                label = workLog.getDescription();
            }
            if (TextUtils.isEmpty(label)) {
                WorkLogInfo.SalesRepBean scenarios = workLog.getScenarios();
                if (scenarios != null) {
                    label = scenarios.getName();
                }
            }
            if (TextUtils.isEmpty(label)) {
                // 使用 ID
                label = workLog.getId();
            }
            reinmbursementAssociate.setTextTwo(label);
            WorkLogInfo.ClientBean client = workLog.getClient();
            WorkLogInfo.ProjectBean project = workLog.getProject();
            // Client and project are copied from the association only when it has a client and
            // clientPreset is false.
            if (client == null || clientPreset) {

            } else {
                boolean isSameClient = false;
                if (!TextUtils.isEmpty(client.getId()) && client.getId().equals(clientId)) {
                    isSameClient = true;
                }
                LogUtils.logDebug(TAG, "当前客户: " + clientId + ", 选择客户: " + client.getId());
                // Setting the text clears the ids and the project, so it comes before the id and
                // is skipped for the client already set.
                if (!isSameClient) {
                    reinmbursementClient.setTextTwo(client.getName());
                }
                clientId = client.getId();
                if (!TextUtils.isEmpty(clientId)) {
                    searchProjects();
                }

                // An association with a project id sets the project. Without one, a changed client
                // resets the project to not set, while the same client keeps the current project;
                // for example, same client and no project leaves projectId unchanged.
                if (project != null && !TextUtils.isEmpty(project.getId())) {
                    projectId = project.getId();
                    String mProjectName = project.getName();
                    if (mProjectName != null) {
                        reinmbursementProject.setTextTwo(mProjectName.trim());
                        LogUtils.logDebug(TAG, "商机名称: " + project.getName());
                    }
                } else if (!isSameClient) {
                    projectId = "";
                    String mProjectName = ResourcesUtils.getStringSafely(R.string.not_set);
                    reinmbursementProject.setTextTwo(mProjectName);
                    LogUtils.logDebug(TAG, "商机名称: " + mProjectName);
                }
            }
            // The first text names the association type: work log here, and the case label for
            // pre-sales and implement below.
            reinmbursementAssociate.setTextOne(ResourcesUtils.getStringSafely(R.string.worklog));
        } else if (preSales != null) {
            associateOptions.add(aCase);
            String label = preSales.getTicket_no();
            reinmbursementAssociate.setTextTwo(label);
            PreSalesInfo.ClientBean client = preSales.getClient();
            CaseInfo.ProjectBean project = preSales.getProject();

            // The same client and project sync as for a work log, using the pre-sales record.
            if (client == null || clientPreset) {

            } else {
                boolean isSameClient = false;
                if (!TextUtils.isEmpty(client.getId()) && client.getId().equals(clientId)) {
                    isSameClient = true;
                }
                // Setting the text clears the ids and the project, so it comes before the id and
                // is skipped for the client already set.
                if (!isSameClient) {
                    reinmbursementClient.setTextTwo(client.getName());
                }
                clientId = client.getId();
                if (!TextUtils.isEmpty(clientId)) {
                    searchProjects();
                }

                if (project != null && !TextUtils.isEmpty(project.getId())) {
                    projectId = project.getId();
                    String mProjectName = project.getName();
                    if (mProjectName != null) {
                        reinmbursementProject.setTextTwo(mProjectName.trim());
                        LogUtils.logDebug(TAG, "商机名称: " + project.getName());
                    }
                } else if (!isSameClient) {
                    projectId = "";
                    String mProjectName = ResourcesUtils.getStringSafely(R.string.not_set);
                    reinmbursementProject.setTextTwo(mProjectName);
                }
            }
            reinmbursementAssociate.setTextOne(ResourcesUtils.getStringSafely(R.string.case_));
        } else if (implementInfo != null) {
            associateOptions.add(implement);
            String label = implementInfo.getTicket_no();
            reinmbursementAssociate.setTextTwo(label);
            ImplementInfo.ClientBean client = implementInfo.getClient();
            CaseInfo.ProjectBean project = implementInfo.getProject();

            // The same sync again, using the implement record.
            if (client == null || clientPreset) {

            } else {
                boolean isSameClient = false;
                if (!TextUtils.isEmpty(client.getId()) && client.getId().equals(clientId)) {
                    isSameClient = true;
                }
                // Setting the text clears the ids and the project, so it comes before the id and
                // is skipped for the client already set.
                if (!isSameClient) {
                    reinmbursementClient.setTextTwo(client.getName());
                }
                clientId = client.getId();
                if (!TextUtils.isEmpty(clientId)) {
                    searchProjects();
                }

                if (project != null && !TextUtils.isEmpty(project.getId())) {
                    projectId = project.getId();
                    String mProjectName = project.getName();
                    if (mProjectName != null) {
                        reinmbursementProject.setTextTwo(mProjectName.trim());
                        LogUtils.logDebug(TAG, "商机名称: " + project.getName());
                    }
                } else if (!isSameClient) {
                    projectId = "";
                    String mProjectName = ResourcesUtils.getStringSafely(R.string.not_set);
                    reinmbursementProject.setTextTwo(mProjectName);
                }
            }
            reinmbursementAssociate.setTextOne(ResourcesUtils.getStringSafely(R.string.case_));
        } else {
            // With no association, all three types are offered and the field shows not set.
            associateOptions.add(worklog);
            associateOptions.add(aCase);
            associateOptions.add(implement);
            reinmbursementAssociate.setTextOne(ResourcesUtils.getStringSafely(R.string.worklog_case));
            reinmbursementAssociate.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky GetScheduleEditInfo event posted under the notifyScheduleInfo tag.
        EventBus.getDefault().removeStickyEvent(GetScheduleEditInfo.class, "notifyScheduleInfo");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on key down and opens the give-up prompt, so the back key leaves the
        // screen only through that prompt.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
