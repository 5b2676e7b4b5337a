/*
 * Builds and submits one expense reimbursement. It loads form options and a base model from the
 * server, and the user picks type, cost type, client, project, time, amount, a linked record,
 * approvers, settlers, copy recipients and attachments. initView seeds state from a pending work
 * log, case, pre-sales or implement object, or from intent extras. loadCreateInfo, started from
 * initData, fills formOptions and calls fillFromReimbursement. Popup callbacks, onActivityResult
 * and tagged EventBus subscribers all write the shared fields formType, costType, clientId,
 * projectId and the three user lists. saveReimbursement reads those fields into a signed parameter
 * map.
 */
package com.welnolor.bms.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.welnolor.bms.model.ReinmbursementCreatResponse;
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
import com.welnolor.bms.utils.UiUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * The view fields are package-private so the view binder in this package can assign them and null
 * them again on unbind.
 */
public class ReinmbursementCreateActivity extends BaseActivity {

    @BindView(R.id.reinmbursement_back)
    ImageText reinmbursementBack;
    @BindView(R.id.reinmbursement_client)
    TextSearchImage reinmbursementClient;
    @BindView(R.id.reinmbursement_type)
    TextTextImage reinmbursementType;
    @BindView(R.id.reinmbursement_associate)
    TextTextImage reinmbursementAssociate;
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
    @BindView(R.id.tv_draft)
    TextView tvDraft;
    @BindView(R.id.reinmbursement_save)
    TextView reinmbursementSave;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;

    static final String TAG = ReinmbursementCreateActivity.class.getSimpleName();

    /**
     * One popup serves the type, cost type, associate and project pickers. Each click handler
     * replaces its listener and its data before showing it.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;

    /**
     * Stays empty until loadCreateInfo gets a 200 response. Until then, getOptionValues returns
     * empty lists and the type and cost type pickers have nothing to show.
     */
    private List<OptionsBean> formOptions = new ArrayList<>();
    /**
     * Server paths of uploaded attachments, replaced on each upload callback and sent as indexed
     * attachmentFiles params.
     */
    private List<String> attachmentPaths = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();

    /**
     * The three user lists are swapped for new instances by the EventBus subscribers, and
     * fillFromReimbursement fills them from the model. saveReimbursement sends the id of each
     * entry.
     */
    private ArrayList<ReinmbursementPhotoViewBean> carbonCopyList = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> settleAccountsList = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> verifyList = new ArrayList<>();
    /**
     * Projects of the current client, refreshed by searchContactByClient and offered by
     * onProjectClick.
     */
    private List<KeyNameBean> projectList = new ArrayList<>();

    /**
     * Built once in initView according to the kind of pending object that opened the screen. It
     * lists only the link kinds the user may still choose.
     */
    private final List<OptionsBean.ValueBean> associateOptions = new ArrayList<>();

    private final Gson gson = new Gson();

    /**
     * Set when the client came from a pending object with an id, from intent extras or from a
     * search pick. While it is true, fillAssociateInfo leaves clientId, clientName and the project
     * alone.
     */
    private boolean clientPreset = false;
    /**
     * These flags record where the screen was opened from; onAssociateClick uses them to choose
     * which filters to pass to the picker activities.
     */
    boolean fromWorkLog = false;
    boolean fromCase = false;
    boolean fromExtras = false;

    /**
     * Created the first time a save passes validation and reused afterwards. Both error paths in
     * submitReimbursement dismiss it.
     */
    private Dialog savingDialog;

    /**
     * saveReimbursement links only the first non-null of workLogInfo, preSalesInfo and
     * implementInfo. onActivityResult nulls the other two whenever it sets one.
     */
    private WorkLogInfo workLogInfo;
    PreSalesInfo preSalesInfo;
    private ImplementInfo implementInfo;
    CaseInfo caseInfo;

    /**
     * formType and costType hold option keys, not display names. costType must be a child of
     * formType, so a new formType clears it.
     */
    String formType;
    String clientId;
    String costType;
    String projectId;
    private String clientName;

    /**
     * matches() requires the whole input to be one character from the class. So "5" and "." match,
     * while "55" and "" do not; callers pass a single character.
     */
    public static boolean isDigitOrDot(String str) {
        Pattern pattern = Pattern.compile("[.0-9]");
        return pattern.matcher(str).matches();
    }

    //判断是否为数字字符串，返回true是数字字符串，返回false不是数字字符串
    public static boolean isNumericString(String str) {
        LogUtils.logDefault("isPayNumS : " + str);
        //判断字符串中每个字符为数字小数点
        for (int i = 0; i < str.length(); i++) {
            if (!isDigitOrDot(str.charAt(i) + "")) {
                return false;
            }
        }
        return true;
    }

    /**
     * The back image shows the same discard prompt as the hardware back key.
     */
    private void onBackClick(View v) {
        showGiveUpDialog();
    }


    /**
     * Choosing a different type resets costType to empty and its label to the placeholder text,
     * because cost types are children of the type. Choosing the same key again keeps the current
     * cost type.
     */
    private void onTypeClick(View v) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logError("", "确定返回: " + key + "&" + name);
                if (!TextUtils.equals(formType, key)) {
                    formType = key;
                    reinmbursementType.setTextTwo(name);
                    costType = "";
                    reinmbursementCostType.setTextTwo("必填");
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        optionPopup.setData(getOptionValues("form_type"));
        // showWithSelection is given formType so the popup marks the current type, anchored at the
        // type row.
        optionPopup.showWithSelection(formType, reinmbursementType);
    }

    /**
     * A draft passes true, so saveReimbursement skips both completeness checks and adds status 0.
     */
    private void onDraftClick(View v) {
        disableSubmitButtons();
        saveReimbursement(true);
    }


    /**
     * The chosen key decides the picker activity and the request code: implement uses 8888,
     * presales uses 7777 and worklog uses 6666. onActivityResult uses the code to decide which
     * record type to parse from the returned json.
     */
    private void onAssociateClick(View v) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logError("", "确定返回: " + key + "&" + name);
                Intent intent;
                switch (key) {
                    case "implement":
                        intent = new Intent(ReinmbursementCreateActivity.this, SelectImplementActivity.class);
                        // Later putExtra calls with the same key overwrite earlier ones. So
                        // caseInfo's id replaces preSalesInfo's case_id when both are set, and the
                        // non-empty checks below decide the final client_id and project_id.
                        if (fromCase) {
                            intent.putExtra("client_id", clientId);
                            intent.putExtra("project_id", projectId);
                            if (preSalesInfo != null) {
                                intent.putExtra("case_id", preSalesInfo.getCase_id());
                            }
                            if (caseInfo != null) {
                                intent.putExtra("case_id", caseInfo.getId());
                            }
                            if (fromExtras) {
                                intent.putExtra("client_id", clientId);
                            }
                        }
                        // This runs whatever the screen's origin, so any chosen client or project
                        // filters the implement picker.
                        if (!TextUtils.isEmpty(clientId)) {
                            intent.putExtra("client_id", clientId);
                        }
                        if (!TextUtils.isEmpty(projectId)) {
                            intent.putExtra("project_id", projectId);
                        }
                        startActivityForResult(intent, 8888);
                        break;
                    case "presales":
                        intent = new Intent(ReinmbursementCreateActivity.this, SelectPreSalesActivity.class);
                        if (fromCase) {
                            intent.putExtra("client_id", clientId);
                            intent.putExtra("project_id", projectId);
                            if (preSalesInfo != null) {
                                intent.putExtra("case_id", preSalesInfo.getCase_id());
                            }
                            if (caseInfo != null) {
                                intent.putExtra("case_id", caseInfo.getId());
                            }
                        }
                        if (fromExtras) {
                            intent.putExtra("client_id", clientId);
                        }
                        if (!TextUtils.isEmpty(clientId)) {
                            intent.putExtra("client_id", clientId);
                        }
                        if (!TextUtils.isEmpty(projectId)) {
                            intent.putExtra("project_id", projectId);
                        }
                        startActivityForResult(intent, 7777);
                        break;
                    case "worklog":
                        intent = new Intent(ReinmbursementCreateActivity.this, SelectSingleWorkLogActivity.class);
                        if (fromWorkLog) {
                            intent.putExtra("client_id", clientId);
                            intent.putExtra("project_id", projectId);
                        }
                        if (fromExtras) {
                            intent.putExtra("client_id", clientId);
                        }
                        if (!TextUtils.isEmpty(clientId)) {
                            intent.putExtra("client_id", clientId);
                        }
                        if (!TextUtils.isEmpty(projectId)) {
                            intent.putExtra("project_id", projectId);
                        }
                        startActivityForResult(intent, 6666);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        optionPopup.setData(associateOptions);
        // An empty selection key is passed because the associate row has no single stored key to
        // highlight.
        optionPopup.showWithSelection("", reinmbursementAssociate);
    }

    /**
     * A client must be chosen first, because projects are loaded per client. Each KeyNameBean is
     * converted to a ValueBean with its key turned into a string.
     */
    private void onProjectClick(View v) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logError("", "确定返回: " + key + "&" + name);
                // The key is stored as given; only the displayed name is trimmed.
                projectId = key;
                reinmbursementProject.setTextTwo(name.trim());
                LogUtils.logDebug(TAG, "商机名称: " + name);
            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> optionValue = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projectList.toString());
        // projectList stays empty until the searchContactByClient response arrives, so a tap
        // before then shows the same no-projects toast.
        if (projectList != null && projectList.size() > 0) {
            for (KeyNameBean bean : projectList) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey("" + bean.getKey());
                valueBean.setName(bean.getName());
                optionValue.add(valueBean);
            }
            optionPopup.setData(optionValue);
            optionPopup.showWithSelection(projectId, reinmbursementProject);
        } else {
            ToastUtils.showShortToast("该客户没有项目");
        }

    }

    /**
     * Becomes true only after the user picks a time here. onActivityResult overwrites the time
     * from a linked record only while this is false, or while the label is empty or shows the
     * not_set text.
     */
    private boolean occurrenceSet = false;

    private void setOccurrenceTime(String time) {
        occurrenceSet = true;
        reinmbursementOccurrenceAt.setTextTwo(time);
    }

    private void onOccurrenceClick(View v) {
        // The selectable range runs from CalendarUtil.getOffsetDate(-10) up to the end of today.
        TimeSelector timeSelector = new TimeSelector(this, time -> setOccurrenceTime(time), CalendarUtil.getOffsetDate(-10), CalendarUtil.getCurrentDate()+" 23:59:59");
        // Loop mode lets the selector wheels wrap around.
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(reinmbursementOccurrenceAt.getTextTwo());
        timeSelector.N(reinmbursementOccurrenceAt.getTextOne());
        timeSelector.O();
    }

    /**
     * The listener is installed before the checks, so an early return leaves the shared popup with
     * this listener but does not show it.
     */
    private void onCostTypeClick(View v) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logError("", "确定返回: " + key + "&" + name);
                costType = key;
                reinmbursementCostType.setTextTwo(name);
            }

            @Override
            public void onDismiss() {

            }
        });
        if (TextUtils.isEmpty(formType)) {
            ToastUtils.showShortToast("请先选择报销类型");
            return;
        }
        // The loop finds the form_type option whose key equals formType. It keeps the last match
        // if keys repeat.
        OptionsBean.ValueBean mValueBean = null;
        for (OptionsBean.ValueBean valueBean : getOptionValues("form_type")) {
            if (formType.equals(valueBean.getKey())) {
                mValueBean = valueBean;
            }
        }
        // No match means formType is not among the loaded options, for example when options have
        // not loaded yet.
        if (mValueBean == null) {
            ToastUtils.showShortToast("请重新选择报销类型");
            return;
        }
        // A type without children shows an empty cost-type list rather than failing.
        List<OptionsBean.ValueBean> children = mValueBean.getChild();
        if (children == null) {
            children = new ArrayList<>();
        }
        optionPopup.setData(children);
        optionPopup.showWithSelection(costType, reinmbursementCostType);
    }

    private void onSettleAccountsClick(View v) {
        // When the photo view reports its add image hidden, taps are ignored.
        if (reinmbursementSettleAccountsBy.isImageHidden()) {
            return;
        }
        // An empty sticky list goes to the ReinmbursementMember tag before PickUserListActivity
        // starts. A sticky event stays stored, so the new screen can still receive it.
        EventBus.getDefault().postSticky(new ArrayList<ReinmbursementPhotoViewBean>(), "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        // photoType tells the picker which of the three user groups it is choosing, and
        // isMoreChoose asks it to allow several users.
        intent.putExtra("photoType", ReinmbursementPhotoView.settleAccountType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    private void onCarbonCopyClick(View v) {
        if (reinmbursementCarbonCopyRels.isImageHidden()) {
            return;
        }
        EventBus.getDefault().postSticky(new ArrayList<ReinmbursementPhotoViewBean>(), "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    /**
     * The paths replace the earlier list instead of being added to it, so the list always matches
     * the latest upload callback.
     */
    private void onAttachmentsUploaded(List<String> attachmentsList) {
        LogUtils.logDefault("上传成功 : " + attachmentsList.size());
        attachmentPaths.clear();
        attachmentPaths.addAll(attachmentsList);
    }

    /**
     * Dismisses the prompt and leaves the screen without saving anything.
     */
    private void onGiveUpConfirmed(View v) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onGiveUpCancelled(View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    private void onDraftConfirmed(View v) {
        PopUpPromptsUtils.dismissDialog();
        saveReimbursement(true);
    }

    private static void onDraftCancelled(View v) {
        PopUpPromptsUtils.dismissDialog();
    }


    /**
     * Tapping ensureView discards the form and leaves; tapping searchView only closes the prompt.
     */
    private void showGiveUpDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this,
                "还未保存费用报销,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        //不保存，直接退出
        PopUpPromptsUtils.ensureView.setOnClickListener(v -> onGiveUpConfirmed(v));
        PopUpPromptsUtils.searchView.setOnClickListener(v -> onGiveUpCancelled(v));
    }


    /**
     * Codes 5004 and 5001 go to the upload view whatever the result. Other codes need RESULT_OK
     * and non-null data, and the json extra carries the picked record.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果交给上传控件处理
        if (requestCode == 5004 || requestCode == 5001) {
            uploadPhoto.onActivityResult(requestCode, resultCode, data);
        } else {
            if (resultCode == RESULT_OK && data != null) {
                String content = data.getStringExtra("json");
                // An empty json means nothing was picked. All three links are cleared and the
                // associate label falls back to not_set.
                if (TextUtils.isEmpty(content)) {
                    preSalesInfo = null;
                    implementInfo = null;
                    workLogInfo = null;
                    fillAssociateInfo();
                    return;
                }
                // Each branch parses one record type and nulls the other two, so only one link
                // stays set. Its start time, or arrived_at for implement, fills the time field
                // through truncateTo16 unless the user already chose one.
                if (requestCode == 6666) {
                    preSalesInfo = null;
                    implementInfo = null;
                    workLogInfo = gson.fromJson(content, WorkLogInfo.class);
                    String occurrenceText = reinmbursementOccurrenceAt.getTextTwo();
                    if (!occurrenceSet || TextUtils.isEmpty(occurrenceText) || occurrenceText.equals(ResourcesUtils.getStringSafely(R.string.not_set))) {
                        reinmbursementOccurrenceAt.setTextTwo(StringUtils.truncateTo16(workLogInfo.getStart_at()));
                    }
                } else if (requestCode == 7777) {
                    workLogInfo = null;
                    preSalesInfo = gson.fromJson(content, PreSalesInfo.class);
                    implementInfo = null;
                    String occurrenceText = reinmbursementOccurrenceAt.getTextTwo();
                    if (!occurrenceSet || TextUtils.isEmpty(occurrenceText) || occurrenceText.equals(ResourcesUtils.getStringSafely(R.string.not_set))) {
                        reinmbursementOccurrenceAt.setTextTwo(StringUtils.truncateTo16(preSalesInfo.getStart_at()));
                    }
                } else if (requestCode == 8888) {
                    workLogInfo = null;
                    preSalesInfo = null;
                    implementInfo = gson.fromJson(content, ImplementInfo.class);
                    String occurrenceText = reinmbursementOccurrenceAt.getTextTwo();
                    if (!occurrenceSet || TextUtils.isEmpty(occurrenceText) || occurrenceText.equals(ResourcesUtils.getStringSafely(R.string.not_set))) {
                        reinmbursementOccurrenceAt.setTextTwo(StringUtils.truncateTo16(implementInfo.getArrived_at()));
                    }
                }
                // This updates the associate label and, when the client is not preset, the client
                // and project from the new record.
                fillAssociateInfo();
            }
        }
    }


    /**
     * The field is replaced by the list that was posted, not copied. Later saves send exactly
     * these users' ids.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> mCarbonCopyList) {
        LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + mCarbonCopyList.toString());
        reinmbursementCarbonCopyRels.setPhotos(mCarbonCopyList, ReinmbursementPhotoView.carbonCopyType);
        carbonCopyList = mCarbonCopyList;
    }

    @Subscriber(tag = "settle_accounts")
    public void checkedReinmbursementSettleAccounts(ArrayList<ReinmbursementPhotoViewBean> settleAccounts) {
        LogUtils.logError("", "checkedReinmbursementSettleAccounts 收到通知 : " + settleAccounts.toString());
        reinmbursementSettleAccountsBy.setPhotos(settleAccounts, ReinmbursementPhotoView.settleAccountType);
        settleAccountsList = settleAccounts;
    }

    /**
     * Approvers use ApproveUserListView.setPhotoList, not setPhotos, but otherwise follow the same
     * replace pattern.
     */
    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> verify) {
        LogUtils.logError("", "checkedReinmbursementVerify 收到通知 : " + verify.toString());
        reinmbursementVerifyRels.setPhotoList(verify, ReinmbursementPhotoView.verifyType);
        verifyList = verify;
    }

    /**
     * Only the first element is used, and an empty list does nothing. verifyList is read back from
     * the view so it reflects the swap.
     */
    @Subscriber(tag = "reimbursement_verify_exchange")
    public void checkedReinmbursementVerifyExchange(ArrayList<ReinmbursementPhotoViewBean> verifyExchange) {
        LogUtils.logError("", "reimbursement_verify_exchange 收到通知 : " + verifyExchange.toString());
        if (!verifyExchange.isEmpty()) {
            reinmbursementVerifyRels.replacePhoto(verifyExchange.get(0));
            verifyList = reinmbursementVerifyRels.getPhotoList();
        }
    }

    /**
     * The save button's path. It is bound through the view binder with a debounced listener and
     * always does a full, non-draft save.
     */
    @OnClick(R.id.reinmbursement_save)
    public void onViewClicked() {
        disableSubmitButtons();
        saveReimbursement(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removes the sticky GetScheduleEditInfo event stored under notifyScheduleInfo so it
        // is not delivered after this screen closes.
        EventBus.getDefault().removeStickyEvent(GetScheduleEditInfo.class, "notifyScheduleInfo");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press-down of back is consumed and turned into the discard prompt; all other
        // keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            showGiveUpDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    /**
     * On error or on a code other than 200, the buttons are enabled again and the saving dialog is
     * closed so the user can retry. On 200 the screen exits. The toast text comes from the first
     * msg entry.
     */
    private void submitReimbursement(Map<String, String> params) {
        subscribeHttp(ObjectRequest.getInstance().getReimbursementCreate(params), new HttpSubscriber<ReinmbursementCreatResponse>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                enableSubmitButtons();
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
                if (null != savingDialog) {
                    savingDialog.dismiss();
                }

            }

            @Override
            public void onNext(ReinmbursementCreatResponse response) {
                super.onNext(response);
                enableSubmitButtons();
                if ("200".equals(response.getCode())) {
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                    exitActivity();
                } else {
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                    if (null != savingDialog) {
                        savingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Runs on every change to the client search text. Only a 200 response updates the client
     * suggestions; other codes are ignored.
     */
    private void searchUserByName(String s) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(s), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        reinmbursementClient.setData(packResponse.getData());
                        break;
                }
            }

        });
    }

    /**
     * Loads the projects of the current clientId. A 200 response replaces projectList; errors
     * leave the old list in place.
     */
    private void searchContactByClient() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8("" + clientId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                switch (packResponse.getCode()) {
                    case "200":
                        projectList.clear();
                        LogUtils.logDefault("返回项目 : " + packResponse.getData());
                        projectList.addAll(packResponse.getData());
                        break;
                }
            }
        });
    }

    /**
     * Runs from the loadCreateInfo response, after formOptions is filled, so the cost-type lookup
     * below can find the children of the type.
     */
    private void fillFromReimbursement(ReimbursementInfo reimbursementInfo) {
        // Called first so the associate row reflects the pending object set in initView before the
        // model fields are applied.
        fillAssociateInfo();
        if (reimbursementInfo.getType() != null) {
            reinmbursementType.setTextTwo(reimbursementInfo.getType().getName());
            formType = reimbursementInfo.getType().getId();
        }
        // The cost type is resolved only when a type is known. Its id is matched against the
        // children of that type, and the last match sets both the label and costType.
        if (reimbursementInfo.getCostType() != null && !TextUtils.isEmpty(formType)) {
            OptionsBean.ValueBean mValueBean = null;
            for (OptionsBean.ValueBean valueBean : getOptionValues("form_type")) {
                if (formType.equals(valueBean.getKey())) {
                    mValueBean = valueBean;
                }
            }
            if (mValueBean != null) {
                List<OptionsBean.ValueBean> children = mValueBean.getChild();
                if (children != null) {
                    for (OptionsBean.ValueBean valueBean : children) {
                        String key = valueBean.getKey();
                        if (key != null && key.equals(reimbursementInfo.getCostType().getId())) {
                            reinmbursementCostType.setTextTwo(valueBean.getName());
                            costType = valueBean.getKey();
                        }
                    }
                }
            }
        }

//      审核人
        if (reimbursementInfo.getReimbursementVerifyRels() != null) {
            // Each approver's user becomes a checked bean with status 0. The beans are added to
            // whatever verifyList already holds.
            for (int i = 0; i < reimbursementInfo.getReimbursementVerifyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                bean.setAvatar(reimbursementInfo.getReimbursementVerifyRels().get(i).getUser().getAvatar());
                bean.setName(reimbursementInfo.getReimbursementVerifyRels().get(i).getUser().getName());
                bean.setId(reimbursementInfo.getReimbursementVerifyRels().get(i).getUser().getId());
                bean.setStatus(0);
                bean.setSex(reimbursementInfo.getReimbursementVerifyRels().get(i).getUser().getSex());
                bean.setChecked(true);
                LogUtils.logDefault("审核人 : " + bean.getName());
                verifyList.add(bean);
            }
        }


        reinmbursementVerifyRels.setPhotoList(verifyList, ReinmbursementPhotoView.verifyType);
//      结算人
        settleAccountsList.clear();
        // Settlers are cleared first, then rebuilt, and any rel without a user is skipped. The id
        // is turned into a string by concatenation.
        List<ReimbursementInfo.SettleRel> reimbursementSettleRels = reimbursementInfo.getReimbursementSettleRels();
        if (reimbursementSettleRels != null && !reimbursementSettleRels.isEmpty()) {
            for (ReimbursementInfo.SettleRel settleRel : reimbursementSettleRels) {
                ReimbursementInfo.SettleRel.User userInfo = settleRel.getUser();
                if (userInfo != null) {
                    ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                    bean.setId("" + userInfo.getId());
                    bean.setAvatar(userInfo.getAvatar());
                    bean.setName(userInfo.getName());
                    bean.setStatus(0);
                    bean.setSex(userInfo.getSex());
                    bean.setChecked(true);
                    LogUtils.logDefault("结算人 : " + bean.getName());
                    settleAccountsList.add(bean);
                }
            }
        }
        reinmbursementSettleAccountsBy.setPhotos(settleAccountsList, ReinmbursementPhotoView.settleAccountType);

//      抄送人
        if (reimbursementInfo.getReimbursementCarbonCopyRels() != null) {
            // Copy recipients are added to carbonCopyList the same way as approvers.
            for (int i = 0; i < reimbursementInfo.getReimbursementCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
                bean.setAvatar(reimbursementInfo.getReimbursementCarbonCopyRels().get(i).getUser().getAvatar());
                bean.setName(reimbursementInfo.getReimbursementCarbonCopyRels().get(i).getUser().getName());
                bean.setStatus(0);
                bean.setId(reimbursementInfo.getReimbursementCarbonCopyRels().get(i).getUser().getId());
                bean.setSex(reimbursementInfo.getReimbursementCarbonCopyRels().get(i).getUser().getSex());
                bean.setChecked(true);
                LogUtils.logDefault("审核人 : " + bean.getName());
                carbonCopyList.add(bean);
            }
        }
        reinmbursementCarbonCopyRels.setPhotos(carbonCopyList, ReinmbursementPhotoView.carbonCopyType);

        // The amount check is attached only here, so amount input is checked only after
        // loadCreateInfo succeeds.
        reinmbursementAmount.setOnTextChangedListener(s -> checkAmountInput(s));
    }

    /**
     * A full save needs at least one settler, at least one approver, and a type, cost type, time
     * and amount. If any is missing, the user is asked to save a draft instead. A draft skips both
     * checks.
     */
    private void saveReimbursement(boolean isDraft) {
        disableSubmitButtons();
        if (settleAccountsList.size() == 0 || verifyList.size() == 0) {
            if (!isDraft) {
                showSaveDraftDialog();
                enableSubmitButtons();
                return;
            }
        }
        // The amount and time are read as shown in the views, so a placeholder label counts as a
        // value if hasEmptyArgument does not treat it as empty.
        if (hasEmptyArgument(formType, costType, reinmbursementOccurrenceAt.getTextTwo(), reinmbursementAmount.getEdieText())) {
            if (!isDraft) {
                showSaveDraftDialog();
                enableSubmitButtons();
                return;
            }
        }
        if (null == savingDialog) {
            savingDialog = new SavingDialog(ReinmbursementCreateActivity.this);
        }
        savingDialog.show();

        // The sign params are seeded from the full save-new endpoint URL and the active user's
        // access token, and the result is cast to HashMap so keys can be added.
        HashMap<String, String> mParams = (HashMap<String, String>) HttpConstant.generateSignParams(WelnolorHttp.baseUrl + Constants.apiVersionPath + "reimbursement/save-new", MyController.basicData.getActiveUser().getAccess_token());
        String reimbursementAmountString = reinmbursementAmount.getEdieText();
        if (!TextUtils.isEmpty(reimbursementAmountString)) {
            mParams.put("Reimbursements[amount]", reimbursementAmountString);
        }
        String occurrenceAtString = reinmbursementOccurrenceAt.getTextTwo();
        if (!TextUtils.isEmpty(occurrenceAtString)) {
            mParams.put("Reimbursements[occurrence_at]", occurrenceAtString);
        }

        // The description is always sent, even when empty, unlike the other fields, which are
        // added only when non-empty.
        mParams.put("Reimbursements[description]", reinmbursementDescription.getEdieText());

        if (!TextUtils.isEmpty(formType)) {
            mParams.put("Reimbursements[form_type]", formType);
        }
        //可能为空
        if (!TextUtils.isEmpty(costType)) {
            mParams.put("Reimbursements[form_costType]", costType);
        }
        // Attachments are sent under indexed keys such as attachmentFiles[0] and
        // attachmentFiles[1], in upload order.
        for (int i = 0; i < attachmentPaths.size(); i++) {
            mParams.put("Reimbursements[attachmentFiles][" + i + "]", attachmentPaths.get(i));
        }
        //可能为空
        if (!TextUtils.isEmpty(clientId)) {
            mParams.put("Reimbursements[client_id]", clientId);
        }
        //可能为空
        if (!TextUtils.isEmpty(projectId)) {
            mParams.put("Reimbursements[project_id]", projectId);
        }

        if (settleAccountsList.size() > 0) {
            for (int i = 0; i < settleAccountsList.size(); i++) {
                mParams.put("Reimbursements[form_reimbursementSettleRels][" + i + "]", settleAccountsList.get(i).getId());
            }
        }
        // Null entries are skipped but the index still advances, so a list of bean, null, bean
        // sends keys [0] and [2].
        for (int i = 0; i < carbonCopyList.size(); i++) {
            if (carbonCopyList.get(i) != null) {
                mParams.put("Reimbursements[form_reimbursementCarbonCopyRels][" + i + "]", carbonCopyList.get(i).getId());
            }
        }
        for (int i = 0; i < verifyList.size(); i++) {
            if (verifyList.get(i) != null) {
                mParams.put("Reimbursements[form_reimbursementVerifyRels][" + i + "]", verifyList.get(i).getId());
            }
        }
        mParams.put("posttime", HttpHelp.timestamp());
        // The token is computed over the map as it stands at this point. The link ids and status
        // added below are not part of that input.
        mParams.put("token", HttpHelp.sign(mParams, ""));
        // Only one link is sent. When none is set, all three keys are sent as empty strings.
        if (workLogInfo != null) {
            mParams.put("Reimbursements[work_log_id]", workLogInfo.getId());
        } else if (preSalesInfo != null) {
            mParams.put("Reimbursements[pre_sales_id]", preSalesInfo.getId());
        } else if (implementInfo != null) {
            mParams.put("Reimbursements[implement_record_id]", implementInfo.getId());
        } else {
            mParams.put("Reimbursements[implement_record_id]", "");
            mParams.put("Reimbursements[work_log_id]", "");
            mParams.put("Reimbursements[pre_sales_id]", "");
        }
        // Drafts are marked with status 0; a full save sends no status key.
        if (isDraft) {
            mParams.put("Reimbursements[status]", "0");
        }

        submitReimbursement(mParams);
        LogUtils.logDefault("notifyMustUpdata ============>>>>>>>>>>>>");

    }

    /**
     * Tapping searchView saves a draft; tapping ensureView only closes the prompt.
     */
    private void showSaveDraftDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this,
                "信息不完善，是否保存为草稿？", ResourcesUtils.getStringSafely(R.string.cancel), ResourcesUtils.getStringSafely(R.string.sure));
        PopUpPromptsUtils.searchView.setOnClickListener(v -> onDraftConfirmed(v));
        PopUpPromptsUtils.ensureView.setOnClickListener(v -> onDraftCancelled(v));
    }


    /**
     * Rules in order. A non-numeric entry is cleared with a toast. A second dot drops the last
     * char ("1.2." becomes "1.2"). Only two decimals stay ("3.456" becomes "3.45"). A leading dot
     * gets a zero (".5" becomes "0.5"). A zero not followed by a dot keeps only "0" ("05" becomes
     * "0").
     */
    private void checkAmountInput(String s) {
        if (!isNumericString(s)) {
            ToastUtils.showToastText("不能输入.0-9以外的字符");
            s = "";
            reinmbursementAmount.setTextTwo(s);
        }
        // s is reassigned as the checks run, so each later check sees the already trimmed text.
        if (s.contains(".")) {
            if (s.lastIndexOf(".") != s.indexOf(".")) {
                LogUtils.logDefault(s);
                s = s.subSequence(0, s.length() - 1).toString();
                LogUtils.logDefault("只能有一个小数点 : " + s);
                reinmbursementAmount.setTextTwo(s);
                LogUtils.logDefault(s + "|||length" + s.length());
                reinmbursementAmount.setSelection(s.length());
            }
            if (s.length() - 1 - s.indexOf(".") > 2) {
                s = s.subSequence(0, s.indexOf(".") + 3).toString();
                reinmbursementAmount.setTextTwo(s);
                LogUtils.logDefault("小数点后最多能输入两位 " + s);
                reinmbursementAmount.setSelection(s.length());
            }
        }
        if (s.startsWith(".")) {
            s = "0" + s;
            reinmbursementAmount.setTextTwo(s);
            reinmbursementAmount.setSelection(2);
        }
        if (s.startsWith("0") && s.trim().length() > 1) {
            if (!s.substring(1, 2).equals(".")) {
                LogUtils.logDefault("如果第一位是0则后面必须输入点，否则不能输入 " + s);
                reinmbursementAmount.setTextTwo(s.subSequence(0, 1).toString());
                reinmbursementAmount.setSelection(1);
            }
        }
    }


    /**
     * Both buttons are dimmed to 0.6 and disabled so a second tap cannot start another save while
     * one is running.
     */
    private void disableSubmitButtons() {
        tvDraft.setAlpha(0.6f);
        tvDraft.setEnabled(false);
        reinmbursementSave.setAlpha(0.6f);
        reinmbursementSave.setEnabled(false);
    }

    private void enableSubmitButtons() {
        // Only the save view is null-checked. It guards against a network callback that runs after
        // unbind has nulled the bound views.
        if (reinmbursementSave != null) {
            tvDraft.setAlpha(1f);
            tvDraft.setEnabled(true);
            reinmbursementSave.setAlpha(1f);
            reinmbursementSave.setEnabled(true);
        }
    }

    /**
     * This matches with contains, not equals, so the first group whose key includes the text wins.
     * A missing group yields a new empty list.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logError("", "option : " + formOptions.size());
        for (OptionsBean optionsBean : formOptions) {
            if (optionsBean.getKey().contains(key)) {
                return optionsBean.getValue();
            }
        }
        return new ArrayList<>();
    }

    @Override
    protected void initData() {
        loadCreateInfo();

    }


    @Override
    protected void initView() {
        setContentView(R.layout.activity_reinmbursement_create);
        reinmbursementBack.setOnImageClickListener(this::onBackClick);
        optionPopup = new SingleChooseForOpetionPopUpwindow(this);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) myScroll.getLayoutParams();
        params.bottomMargin = AutoUtils.g(152);
        myScroll.setLayoutParams(params);
        // The class of the pending object picks which branch below runs. Each branch presets the
        // client and project and locks the project row when the object carries a project.
        Object pendingContent = UiUtil.takePendingObject();
        if (pendingContent instanceof WorkLogInfo) {
            fromWorkLog = true;
            reinmbursementAssociate.setTextOne(ResourcesUtils.getStringSafely(R.string.worklog));
            workLogInfo = (WorkLogInfo) pendingContent;
            WorkLogInfo.ClientBean clientBean = workLogInfo.getClient();
            if (clientBean != null) {
                if (!TextUtils.isEmpty(clientBean.getId())) {
                    clientPreset = true;
                    clientName = clientBean.getName();
                    clientId = clientBean.getId();
                }
            }
            WorkLogInfo.ProjectBean projectBean = workLogInfo.getProject();
            if (projectBean != null) {
                projectId = projectBean.getId();
                reinmbursementProject.setTextTwo(projectBean.getName());
                LogUtils.logDebug(TAG, "商机名称: " + projectBean.getName());
                reinmbursementProject.setEnable(false);
            }

            // The occurrence time comes from the object, but occurrenceSet stays false, so a
            // record picked later may still replace it.
            reinmbursementOccurrenceAt.setTextTwo(StringUtils.truncateTo16(workLogInfo.getStart_at()));
        }
        if (pendingContent instanceof CaseInfo) {
            fromCase = true;
            reinmbursementAssociate.setTextOne(ResourcesUtils.getStringSafely(R.string.case_));
            caseInfo = (CaseInfo) pendingContent;
            CaseInfo.ClientBean clientBean = caseInfo.getClient();
            if (clientBean != null) {
                if (!TextUtils.isEmpty(clientBean.getId())) {
                    clientPreset = true;
                    clientName = clientBean.getName();
                    clientId = clientBean.getId();
                }
            }
            CaseInfo.ProjectBean projectBean = caseInfo.getProject();
            if (projectBean != null) {
                projectId = projectBean.getId();
                reinmbursementProject.setTextTwo(projectBean.getName());
                LogUtils.logDebug(TAG, "商机名称: " + projectBean.getName());
                reinmbursementProject.setEnable(false);
            }
        }
        if (pendingContent instanceof PreSalesInfo) {
            fromCase = true;
            reinmbursementAssociate.setTextOne(ResourcesUtils.getStringSafely(R.string.case_));
            preSalesInfo = (PreSalesInfo) pendingContent;
            PreSalesInfo.ClientBean clientBean = preSalesInfo.getClient();
            if (clientBean != null) {
                if (!TextUtils.isEmpty(clientBean.getId())) {
                    clientPreset = true;
                    clientName = clientBean.getName();
                    clientId = clientBean.getId();
                }
            }
            // Pre-sales and implement objects carry their project as CaseInfo.ProjectBean.
            CaseInfo.ProjectBean projectBean = preSalesInfo.getProject();
            if (projectBean != null) {
                projectId = projectBean.getId();
                reinmbursementProject.setTextTwo(projectBean.getName());
                LogUtils.logDebug(TAG, "商机名称: " + projectBean.getName());
                reinmbursementProject.setEnable(false);
            }
            reinmbursementOccurrenceAt.setTextTwo(StringUtils.truncateTo16(preSalesInfo.getStart_at()));
        }
        if (pendingContent instanceof ImplementInfo) {
            fromCase = true;
            reinmbursementAssociate.setTextOne(ResourcesUtils.getStringSafely(R.string.case_));
            implementInfo = (ImplementInfo) pendingContent;
            ImplementInfo.ClientBean clientBean = implementInfo.getClient();
            if (clientBean != null) {
                if (!TextUtils.isEmpty(clientBean.getId())) {
                    clientPreset = true;
                    clientName = clientBean.getName();
                    clientId = clientBean.getId();
                }
            }
            CaseInfo.ProjectBean projectBean = implementInfo.getProject();
            if (projectBean != null) {
                projectId = projectBean.getId();
                reinmbursementProject.setTextTwo(projectBean.getName());
                LogUtils.logDebug(TAG, "商机名称: " + projectBean.getName());
                reinmbursementProject.setEnable(false);
            }
            reinmbursementOccurrenceAt.setTextTwo(StringUtils.truncateTo16(implementInfo.getArrived_at()));
        }
        // Launched with nothing, all three kinds are offered. From a pre-sales case only presales
        // remains: the case blocks worklog, and isPresales blocks implement.
        if (preSalesInfo == null && implementInfo == null && caseInfo == null) {
            OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
            valueBean.setKey("worklog");
            valueBean.setName(getString(R.string.worklog));
            associateOptions.add(valueBean);
        }
        if (workLogInfo == null && implementInfo == null) {
            if (caseInfo == null || caseInfo.isPresales()) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey("presales");
                valueBean.setName(getString(R.string.case_presalse));
                associateOptions.add(valueBean);
            }
        }
        if (workLogInfo == null && preSalesInfo == null) {
            if (caseInfo == null || !caseInfo.isPresales()) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey("implement");
                valueBean.setName(getString(R.string.case_implement));
                associateOptions.add(valueBean);
            }
        }
        // Any extras bundle marks the client as preset and overrides a client taken from a pending
        // object, even if the clientId or name keys are absent.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            fromExtras = true;
            clientPreset = true;
            clientId = data.getString("clientId");
            clientName = data.getString("name");
        }

        // Projects are loaded at once for a preset client so the project picker is ready.
        if (!TextUtils.isEmpty(clientId)) {
            searchContactByClient();
        }
        reinmbursementType.setOnImageClickListener(this::onTypeClick);
        reinmbursementAssociate.setOnImageClickListener(this::onAssociateClick);
        reinmbursementClient.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String name) {
                searchUserByName(name);
                // Typing any name other than clientName resets the project label and clears
                // clientId and projectId, so typed text that is not picked sends no client.
                if (!name.equals(clientName)) {
                    reinmbursementProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                    LogUtils.logDebug(TAG, "商机名称: " + "-");
                    clientId = "";
                    projectId = "";
                }
            }

            @Override
            public void onSearchItemSelected(View v, KeyNameBean keyNameBean) {
                clientPreset = true;
                // Picking a different client clears the project, because projects belong to a
                // client. Picking the same client keeps it.
                String selectedId = keyNameBean.getKey() + "";
                if (!selectedId.equals(clientId)) {
                    projectId = "";
                    reinmbursementProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                }
                clientId = selectedId;
                clientName = keyNameBean.getName();
                reinmbursementClient.setTextTwo(keyNameBean.getName());
                searchContactByClient();
            }
        });

        // When neither TextUtil.a check passes, the client field becomes read-only and shows
        // clientName, so a preset client cannot be retyped.
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            reinmbursementClient.setEditEnable(false);
            reinmbursementClient.setSearchIconEnable(false);
            reinmbursementClient.setTextTwo(clientName);
        }

        reinmbursementProject.setOnImageClickListener(this::onProjectClick);
        reinmbursementOccurrenceAt.setOnImageClickListener(this::onOccurrenceClick);
        reinmbursementCostType.setOnImageClickListener(this::onCostTypeClick);
        // This tag matches the reimbursement_verify_exchange subscriber that swaps one approver.
        reinmbursementVerifyRels.setPhotoExchangeType("reimbursement_verify_exchange");
        reinmbursementSettleAccountsBy.setOnClickListener(this::onSettleAccountsClick);
        reinmbursementCarbonCopyRels.setOnClickListener(this::onCarbonCopyClick);
        uploadPhoto.setOnUploadPhotoViewClickListener(this::onAttachmentsUploaded);
        tvDraft.setOnClickListener(this::onDraftClick);
    }


    /**
     * Shows the linked record on the associate row. Client and project are copied from the record
     * only while clientPreset is false; with no link, the row shows not_set.
     */
    void fillAssociateInfo() {
        if (workLogInfo != null) {
            // The label falls back in order: scenario option name, then description, then the
            // scenarios name, then the record id.
            WorkLogInfo.ScenarioOptionBean scenarioOptionBean = workLogInfo.getScenarioOption();
            String displayName = "";
            if (scenarioOptionBean != null) {
                displayName = scenarioOptionBean.getName();
            }
            if (TextUtils.isEmpty(displayName)) {
                displayName = workLogInfo.getDescription();
            }
            if (TextUtils.isEmpty(displayName)) {
                WorkLogInfo.SalesRepBean salesRepBean = workLogInfo.getScenarios();
                if (salesRepBean != null) {
                    displayName = salesRepBean.getName();
                }
            }
            if (TextUtils.isEmpty(displayName)) {
                displayName = workLogInfo.getId();
            }
            reinmbursementAssociate.setTextTwo(displayName);
            WorkLogInfo.ClientBean clientBean = workLogInfo.getClient();
            WorkLogInfo.ProjectBean projectBean = workLogInfo.getProject();
            if (clientBean != null) {
                // equalId matters only when the record has no project. If the client did not
                // change, the current project is kept; otherwise it is cleared and shows not_set.
                boolean equalId = false;
                if (clientBean.getId() != null) {
                    if (!clientPreset) {
                        equalId = clientBean.getId().equals(clientId);
                        LogUtils.logDebug(TAG, "当前客户: " + clientId + ", 选择客户: " + clientBean.getId());
                        clientId = clientBean.getId();
                        clientName = clientBean.getName();
                        if (!TextUtils.isEmpty(clientId)) {
                            searchContactByClient();
                        }
                        reinmbursementClient.setTextTwo(clientName);
                        if (projectBean != null && !TextUtils.isEmpty(projectBean.getId())) {
                            projectId = projectBean.getId();
                            if (projectBean.getName() != null) {
                                reinmbursementProject.setTextTwo(projectBean.getName().trim());
                                LogUtils.logDebug(TAG, "商机名称: " + projectBean.getName());
                            }
                        } else {
                            if (!equalId) {
                                projectId = "";
                                String unenterText = ResourcesUtils.getStringSafely(R.string.not_set);
                                reinmbursementProject.setTextTwo(unenterText);
                                LogUtils.logDebug(TAG, "商机名称: " + unenterText);
                            }
                        }
                    }
                }

            }
        } else if (preSalesInfo != null) {
            // Pre-sales and implement records are labelled by ticket number and then follow the
            // same client and project rules as the work log branch.
            String displayName = preSalesInfo.getTicket_no();
            reinmbursementAssociate.setTextTwo(displayName);
            PreSalesInfo.ClientBean clientBean = preSalesInfo.getClient();
            CaseInfo.ProjectBean projectBean = preSalesInfo.getProject();
            if (clientBean != null) {
                boolean equalId = false;
                if (!clientPreset) {
                    equalId = clientBean.getId().equals(clientId);
                    clientId = clientBean.getId();
                    clientName = clientBean.getName();
                    if (!TextUtils.isEmpty(clientId)) {
                        searchContactByClient();
                    }
                    reinmbursementClient.setTextTwo(clientName);
                    if (projectBean != null && !TextUtils.isEmpty(projectBean.getId())) {
                        projectId = projectBean.getId();
                        if (projectBean.getName() != null) {
                            reinmbursementProject.setTextTwo(projectBean.getName().trim());
                            LogUtils.logDebug(TAG, "商机名称: " + projectBean.getName());
                        }
                    } else {
                        if (!equalId) {
                            projectId = "";
                            reinmbursementProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                        }
                    }
                }
            }
        } else if (implementInfo != null) {
            String displayName = implementInfo.getTicket_no();
            reinmbursementAssociate.setTextTwo(displayName);
            ImplementInfo.ClientBean clientBean = implementInfo.getClient();
            CaseInfo.ProjectBean projectBean = implementInfo.getProject();
            if (clientBean != null) {
                boolean equalId = false;
                if (!clientPreset) {
                    equalId = clientBean.getId().equals(clientId);
                    clientId = clientBean.getId();
                    clientName = clientBean.getName();
                    if (!TextUtils.isEmpty(clientId)) {
                        searchContactByClient();
                    }
                    reinmbursementClient.setTextTwo(clientName);
                    if (projectBean != null && !TextUtils.isEmpty(projectBean.getId())) {
                        projectId = projectBean.getId();
                        if (projectBean.getName() != null) {
                            reinmbursementProject.setTextTwo(projectBean.getName().trim());
                            LogUtils.logDebug(TAG, "商机名称: " + projectBean.getName());
                        }
                    } else {
                        if (!equalId) {
                            projectId = "";
                            reinmbursementProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                        }
                    }
                }
            }
        } else {
            reinmbursementAssociate.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
    }


    /**
     * On 200 the options are appended to formOptions and the returned model fills the form. Errors
     * are only logged, so the pickers stay empty.
     */
    public void loadCreateInfo() {
        subscribeHttp(ObjectRequest.getInstance().getReimbursementEditAll(), new HttpSubscriber<PackResponse<GetReinmbursementEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getReimbursementNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetReinmbursementEditInfo> newResponePackResponse) {

                super.onNext(newResponePackResponse);

                switch (newResponePackResponse.getCode()) {

                    case "200":

                        formOptions.addAll(newResponePackResponse.getData().getOptions());

                        ReimbursementInfo reimbursementInfo = newResponePackResponse.getData().getModel();

                        fillFromReimbursement(reimbursementInfo);

                        break;
                }
            }

        });
    }
}
