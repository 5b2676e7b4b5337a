/*
 * Screen for creating an approval form: the user picks a form type, title, description, client,
 * project, supplier, contract, amounts, attachments and the verify and carbon-copy users, then
 * submits it or saves it as a draft. initView wires the listeners and, when the launching intent
 * carries a client, preloads that client's projects; initData fetches the default edit model,
 * whose options feed the type picker and whose user lists seed the two user views. Picking a type
 * reloads the default users, picking a supplier reloads its contracts, and user lists come back
 * through the EventBus subscriber methods. saveApprove validates, builds a signed form map and
 * posts it, and leaves the screen on code 200.
 */
package com.welnolor.bms.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.GetApproveEditInfo;
import com.welnolor.bms.model.HttpConstant;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.VerifyUser;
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

public class ApproveCreateActivity extends BaseActivity {
    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tei_amount)
    TextEditImage teiAmount;
    @BindView(R.id.tei_borrow_amount)
    TextEditImage teiBorrowAmount;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tti_type)
    TextTextImage ttiType;
    @BindView(R.id.tei_title)
    TitleEditImage teiTitle;
    @BindView(R.id.tei_content)
    TitleEditImage teiContent;
    @BindView(R.id.verify_rels)
    ApproveUserListView verifyRels;
    @BindView(R.id.copy_rels)
    ApproveUserListView copyRels;

    @BindView(R.id.tti_client)
    TextTextImage ttiClient;
    @BindView(R.id.tsi_client)
    TextSearchImage tsiClient;
    @BindView(R.id.tti_project)
    TextTextImage ttiProject;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhotoView;
    @BindView(R.id.tti_supplier)
    TextTextImage ttiSupplier;
    @BindView(R.id.tti_contract)
    TextTextImage ttiContract;
    @BindView(R.id.tti_borrow_collect_date)
    TextTextImage ttiBorrowCollectDate;

    /**
     * One popup serves the type, project and contract pickers; each picker installs its own
     * listener before showing it, so the most recently opened picker decides which field a
     * selection writes.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * Null until a type is picked; the type keys 2100000000 and 2100000001 decide which amount
     * fields show and what saveApprove sends.
     */
    String formType;
    String projectId;
    private String clientId;
    private String clientName;
    @BindView(R.id.tv_draft)
    TextView tvDraft;

    /**
     * Filled from the edit-default response and keyed by form field name; only the
     * Approves[form_type] entry is read, by onTypeClicked.
     */
    private Map<String, OptionsBean> optionsMap = new HashMap<>();
    /**
     * The subscriber methods replace these references with the list they receive instead of
     * copying into them.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> carbonCopyUsers = new ArrayList<>();
    private List<KeyNameBean> projectList = new ArrayList<>();
    private List<KeyNameBean> contractList = new ArrayList<>();
    /**
     * Replaced as a whole on each upload callback and sent as indexed attachmentFiles entries.
     */
    private final List<String> attachmentFiles = new ArrayList<>();
    private Dialog savingDialog;

    private ApproveInfo approveInfo;
    /**
     * Empty means no supplier chosen; pickContract refuses to open until a supplier sets it.
     */
    private String supplierId = "";
    String contractId = "";
    private String borrowCollectDate = "";
    /**
     * Ids the user views must keep; filled from is_system users when the type's workflow is a
     * system one, and passed to PickUserListActivity.
     */
    private ArrayList<String> verifyImmutableIds = new ArrayList<>();
    private ArrayList<String> copyImmutableIds = new ArrayList<>();

    /**
     * Posts the current carbon-copy list as a sticky event, which EventBus still delivers to
     * subscribers that register after the post, then opens the user picker in multi-select mode
     * with the locked ids.
     */
    private void pickCopyUsers(View view) {
        // fillApproveInfo locks this view unless the model allows a custom copy workflow;
        // applyVerifyUser unlocks it.
        if (!copyRels.isEditable()) {
            return;
        }
        EventBus.getDefault().postSticky(carbonCopyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "approve");
        intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
        intent.putExtra("isMoreChoose", true);
        intent.putStringArrayListExtra("immutableIds", copyImmutableIds);
        launchIntent(intent);
    }

    /**
     * A submit runs every required check; the draft button skips them, but any amount that was
     * entered must still parse as a number.
     */
    private void onSaveClicked(View view) {
        saveApprove(false);
    }

    private void onDraftClicked(View view) {
        saveApprove(true);
    }

    private void pickSupplier(View view) {
        Intent intent = new Intent(this, ChooseSupplierActivity.class);
        // The request code 8888 is what onActivityResult matches to read the chosen supplier.
        startActivityForResult(intent, 8888);
    }

    private void pickContract(View view) {
        // Contracts are listed per supplier, so there is nothing to show before one is picked.
        if(TextUtils.isEmpty(supplierId)) {
            ToastUtils.showShortToast("请先选择供应商");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logError("", "确定返回: " + key + "&" + name);
                contractId = key;
                ttiContract.setTextTwo(name.trim());
            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> contractOptions = new ArrayList<>();
        // contractList is filled asynchronously by loadContractsBySupplier, so right after a
        // supplier is picked it can still be empty and this toast shows.
        if (contractList == null || contractList.isEmpty()) {
            ToastUtils.showShortToast("该供应商没有采购合同");
            return;
        }
        for (KeyNameBean contract : contractList) {
            OptionsBean.ValueBean value = new OptionsBean.ValueBean();
            // Prefixing an empty string turns whatever type getKey returns into the String key the
            // popup uses.
            value.setKey("" + contract.getKey());
            value.setName(contract.getName());
            contractOptions.add(value);
        }
        optionPopup.setData(contractOptions);
        // The current contractId is passed so the popup preselects it, anchored to the contract
        // row.
        optionPopup.showWithSelection(contractId, ttiContract);
    }


    /**
     * Draft action of the incomplete-info prompt: closes the prompt, then saves without the
     * required-field checks.
     */
    private void onConfirmSaveDraft(View view) {
        PopUpPromptsUtils.dismissDialog();
        saveApprove(true);
    }

    private static void dismissPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Rebuilds both user lists from the defaults for a newly chosen type. Each list is cleared and
     * refilled one bean per response user, so index i of the built list and of the response refer
     * to the same user, which lets the is_system flag be read by index. For a system workflow,
     * those flagged users become immutable ids in the view.
     */
    private void applyVerifyUser(VerifyUser verifyUser) {
        List<ApproveInfo.ApproveVerifyRels.User> users = verifyUser.getApproveCarbonCopyUsers();
        carbonCopyUsers.clear();
        if (users != null && !users.isEmpty()) {
            for (int index = 0; index < users.size(); index++) {
                ReinmbursementPhotoViewBean user = toReimbursementBean(users.get(index));
                carbonCopyUsers.add(user);
            }
        }
        // For example, three copy users flagged false, true, false leave copyImmutableIds holding
        // only the second user's id.
        if (verifyUser.isSystemApprovalWorkflow()) {
            copyImmutableIds = new ArrayList<>();
            for (int index = 0; index < carbonCopyUsers.size(); index++) {
                if (users.get(index).isIs_system()) {
                    copyImmutableIds.add(carbonCopyUsers.get(index).getId());
                }
            }
            copyRels.setImmutableIds(copyImmutableIds);
        }
        // Both views end up editable here, whatever custom-workflow flags fillApproveInfo applied
        // from the model.
        copyRels.setEditable(true);
        copyRels.setMultipleAdd(false);
        copyRels.setPhotoList(carbonCopyUsers, ReinmbursementPhotoView.carbonCopyType);

        // users now points at the verify response, so the flag loop below reads the verify users'
        // flags.
        users = verifyUser.getApproveVerifyUsers();
        verifyUsers.clear();
        if (users != null && !users.isEmpty()) {
            for (int index = 0; index < users.size(); index++) {
                ReinmbursementPhotoViewBean user = toReimbursementBean(users.get(index));
                verifyUsers.add(user);
            }
        }
        if (verifyUser.isSystemApprovalWorkflow()) {
            verifyImmutableIds = new ArrayList<>();
            for (int index = 0; index < verifyUsers.size(); index++) {
                if (users.get(index).isIs_system()) {
                    verifyImmutableIds.add(verifyUsers.get(index).getId());
                }
            }
            verifyRels.setImmutableIds(verifyImmutableIds);
        }
        verifyRels.setEditable(true);
        verifyRels.setPhotoList(verifyUsers, ReinmbursementPhotoView.verifyType);
    }

    /**
     * The buttons are disabled first, and every early return below re-enables them; after a
     * request is sent, onSaveFinished re-enables them instead. A draft skips the checks for type,
     * title, description, amount and verify users.
     */
    private void saveApprove(boolean draft) {
        disableSaveButtons();
        if (hasEmptyArgument(formType, teiTitle.getEdieText(), teiContent.getEdieText()) && !draft) {
            showUnsavedDialog();
            enableSaveButtons();
            return;
        }
        String amount = "";
        // The amount is read and sent only for type 2100000000; for any other type it stays empty
        // and is left out of the map.
        if ("2100000000".equals(formType)) {
            amount = teiAmount.getEdieText();
            if (TextUtils.isEmpty(amount) && !draft) {
                enableSaveButtons();
                ToastUtils.showShortToast("请输入付款金额");
                return;
            }
            if (!TextUtils.isEmpty(amount)) {
                try{
                    // Parsing only validates: the typed text is what gets sent, so "1e3" passes
                    // and goes out as "1e3".
                    Double.parseDouble(amount);
                } catch (Exception e) {
                    ToastUtils.showShortToast("请输入合法的付款金额");
                    enableSaveButtons();
                    return;
                }
            }
        }
        String borrowAmount = "";
        // Same rules as the amount above, applied to the borrow amount for type 2100000001.
        if ("2100000001".equals(formType)) {
            borrowAmount = teiBorrowAmount.getEdieText();
            if (TextUtils.isEmpty(borrowAmount) && !draft) {
                enableSaveButtons();
                ToastUtils.showShortToast("请输入付款金额");
                return;
            }
            if (!TextUtils.isEmpty(borrowAmount)) {
                try{
                    Double.parseDouble(borrowAmount);
                } catch (Exception e) {
                    ToastUtils.showShortToast("请输入合法的付款金额");
                    enableSaveButtons();
                    return;
                }
            }
        }
        // A submit needs at least one verify user; a draft may have none.
        if (verifyUsers.isEmpty() && !draft) {
            showUnsavedDialog();
            enableSaveButtons();
            return;
        }
        // Created on first save and reused afterwards; onDestroy dismisses it.
        if (savingDialog == null) {
            savingDialog = new SavingDialog(this);
        }
        savingDialog.show();
        // Signature parameters are generated for the save endpoint URL and the active user's
        // access token, and the form fields are added to the same map.
        HashMap<String, String> map = (HashMap<String, String>) HttpConstant.generateSignParams(WelnolorHttp.baseUrl + Constants.apiVersionPath + "reimbursement/save-new", MyController.basicData.getActiveUser().getAccess_token());
        map.put("Approves[title]", teiTitle.getEdieText());
        map.put("Approves[description]", teiContent.getEdieText());
        if (!TextUtils.isEmpty(formType)) {
            map.put("Approves[form_type]", formType);
        }
        // Indexed keys: two files give Approves[attachmentFiles][0] and
        // Approves[attachmentFiles][1].
        for (int index = 0; index < attachmentFiles.size(); index++) {
            map.put("Approves[attachmentFiles][" + index+ "]", attachmentFiles.get(index));
        }
        if (!TextUtils.isEmpty(clientId)) {
            map.put("Approves[client_id]", clientId);
        }
        if (!TextUtils.isEmpty(projectId)) {
            map.put("Approves[project_id]", projectId);
        }
        if (!TextUtils.isEmpty(supplierId)) {
            map.put("Approves[supplier_id]", supplierId);
        }
        if (!TextUtils.isEmpty(contractId)) {
            map.put("Approves[purchase_contract_id]", contractId);
        }
        // A null entry is skipped but keeps its index, so the keys can have gaps; users a, null, b
        // give indexes 0 and 2.
        for (int index = 0; index < carbonCopyUsers.size(); index++) {
            if (carbonCopyUsers.get(index) != null) {
                map.put("Approves[form_approveCarbonCopyRels][" + index + "]", carbonCopyUsers.get(index).getId());
            }
        }
        for (int index = 0; index < verifyUsers.size(); index++) {
            if (verifyUsers.get(index) != null) {
                map.put("Approves[form_approveVerifyRels][" + index + "]", verifyUsers.get(index).getId());
            }
        }
        // Only a draft gets an explicit status of 0; a submit sends no status key.
        if (draft) {
            map.put("Approves[status]", "0");
        }
        // posttime is put before the token, so it is in the map that sign receives.
        map.put("posttime", HttpHelp.timestamp());
        map.put("token", HttpHelp.sign(map, ""));
        // The amount, borrow amount and collect-day entries are put after the token is computed,
        // so they are not in the map that sign received.
        if (!TextUtils.isEmpty(amount)) {
            map.put("Approves[amount]", amount);
        }
        if (!TextUtils.isEmpty(borrowAmount)) {
            map.put("Approves[borrow_amount]", borrowAmount);
        }
        // For this type the collect day is always sent, as an empty string if no date was picked.
        if ("2100000001".equals(formType)) {
            map.put("Approves[borrow_collect_day]", borrowCollectDate);
        }
        subscribeHttp(ObjectRequest.getInstance().saveMapForm5(map), new HttpSubscriber<PackResponse<IdBean>>() {
            private void onSaveFinished() {
                enableSaveButtons();
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // onSaveFinished touches views, so it is posted to the UI thread.
                runOnUiThread(() -> onSaveFinished());
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<IdBean> httpResponse) {
                super.onNext(httpResponse);
                onSaveFinished();
                // Only code 200 closes the screen; any other code shows the first message's error
                // text, and the buttons are already re-enabled for another try.
                if ("200".equals(httpResponse.getCode())) {
                    ToastUtils.showToastText(httpResponse.getMsg().get(0).getSuccess());
                    exitActivity();
                } else {
                    ToastUtils.showToastText(httpResponse.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * Sends the typed client text and, on code 200, hands the matches to tsiClient as its
     * suggestion list; other codes and errors change nothing.
     */
    private void searchUsers(String query) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(query), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> httpResponse) {
                super.onNext(httpResponse);
                switch (httpResponse.getCode()) {
                    case "200":
                        tsiClient.setData(httpResponse.getData());
                        break;
                }
            }
        });
    }

    /**
     * Replaces projectList with the current clientId's projects on code 200; other codes and
     * errors leave the list as it was.
     */
    private void loadProjectsByClient() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> httpResponse) {
                switch (httpResponse.getCode()) {
                    case "200":
                        projectList.clear();
                        LogUtils.logDefault("返回项目 : " + httpResponse.getData());
                        projectList.addAll(httpResponse.getData());
                        break;
                }
            }
        });
    }

    /**
     * Seeds the form from the default model. Each relation's user is appended to the existing
     * verify and carbon-copy lists rather than replacing them, and each view's editability follows
     * the model's matching custom-workflow flag.
     */
    private void fillApproveInfo(ApproveInfo approveInfo) {
        teiTitle.setTextTwo(approveInfo.getTitle());
        teiContent.setTextTwo(approveInfo.getDescription());
        List<ApproveInfo.ApproveVerifyRels> veriryRels = approveInfo.getApproveVerifyRels();
        if (veriryRels != null) {
            for (int index = 0; index < veriryRels.size(); index++) {
                ReinmbursementPhotoViewBean user = toReimbursementBean(veriryRels.get(index).getUser());
                LogUtils.logDefault("审核人 : " + user.getName());
                verifyUsers.add(user);
            }
        }
        verifyRels.setEditable(approveInfo.isCustomApprovalWorkflow());
        verifyRels.setPhotoList(verifyUsers, ReinmbursementPhotoView.verifyType);

        if (approveInfo.getApproveCarbonCopyRels() != null) {
            for (int index = 0; index < approveInfo.getApproveCarbonCopyRels().size(); index++) {
                ReinmbursementPhotoViewBean user  = toReimbursementBean(approveInfo.getApproveCarbonCopyRels().get(index).getUser());
                LogUtils.logDefault("抄送人 : " + user.getName());
                carbonCopyUsers.add(user);
            }
        }
        copyRels.setEditable(approveInfo.isCustomCopyWorkflow());
        copyRels.setPhotoList(carbonCopyUsers, ReinmbursementPhotoView.carbonCopyType);
    }

    /**
     * searchView is wired to save a draft and ensureView only closes the prompt; the cancel and
     * sure labels are passed in that order.
     */
    private void showUnsavedDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "信息不完善，是否保存为草稿？", ResourcesUtils.getStringSafely(R.string.cancel), ResourcesUtils.getStringSafely(R.string.sure));
        PopUpPromptsUtils.searchView.setOnClickListener(view -> onConfirmSaveDraft(view));
        PopUpPromptsUtils.ensureView.setOnClickListener(view -> dismissPrompt(view));
    }

    private void disableSaveButtons() {
        // Dimmed to 0.6 alpha and disabled so a second save cannot start while one is pending.
        tvSave.setAlpha(0.6F);
        tvSave.setEnabled(false);
        tvDraft.setAlpha(0.6F);
        tvDraft.setEnabled(false);
    }

    private void enableSaveButtons() {
        // views may already be unbound when a request finishes late
        if (tvSave != null) {
            tvSave.setAlpha(1.0F);
            tvSave.setEnabled(true);
            tvDraft.setAlpha(1.0F);
            tvDraft.setEnabled(true);
        }
    }

    private void onBackClicked(View view) {
        exitActivity();
    }

    /**
     * Every bean built here starts with status 0 and checked set to true; avatar, name, id and sex
     * are taken from the user.
     */
    @NonNull
    private ReinmbursementPhotoViewBean toReimbursementBean(ApproveInfo.ApproveVerifyRels.User user) {
        ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
        bean.setAvatar(user.getAvatar());
        bean.setName(user.getName());
        bean.setId(user.getId());
        bean.setStatus(0);
        bean.setSex(user.getSex());
        bean.setChecked(true);
        return bean;
    }

    /**
     * Asks for the default users of the given type key with a null second argument; only code 200
     * applies them, and errors leave the current lists in place.
     */
    final void loadVerifyUser(String type) {
        subscribeHttp(ObjectRequest.getInstance().getVerifyUser(type, null), new HttpSubscriber<PackResponse<VerifyUser>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getVerifyUser : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<VerifyUser> httpResponse) {
                super.onNext(httpResponse);
                switch (httpResponse.getCode()) {
                    case "200":
                        applyVerifyUser(httpResponse.getData());
                        break;
                }
            }
        });
    }

    private void onTypeClicked(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            // Both amount fields are cleared on every selection, even when the same type is picked
            // again; users reload only when the key changes.
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logError("", "确定返回: " + key + "&" + name);
                if (!key.equals(formType)) {//type与之前选中项目有变化 调用接口 更新审核人
                    loadVerifyUser(key);
                }
                formType = key;
                ttiType.setTextTwo(name);
                teiAmount.setVisibility("2100000000".equals(key) ? View.VISIBLE : View.GONE);
                teiAmount.setTextTwo("");
                boolean isBorrow = "2100000001".equals(key);
                teiBorrowAmount.setVisibility(isBorrow ? View.VISIBLE : View.GONE);
                ttiBorrowCollectDate.setVisibility(isBorrow ? View.VISIBLE : View.GONE);
                teiBorrowAmount.setTextTwo("");
            }

            @Override
            public void onDismiss() {

            }
        });
        // Does nothing if the options response has not arrived, because the map entry is still absent.
        OptionsBean typeOptions = optionsMap.get("Approves[form_type]");
        if (typeOptions == null) {
            return;
        }
        optionPopup.setData(typeOptions.getValue());
        optionPopup.showWithSelection(formType, ttiType);
    }

    /**
     * The stored value is what saveApprove sends as borrow_collect_day.
     */
    private void setBorrowCollectDate(String date) {
        borrowCollectDate =  date;
        ttiBorrowCollectDate.setTextTwo(date);
    }

    /**
     * The picker range starts at the current date-time and ends at CalendarUtil.getOffsetDate(10).
     */
    private void onBorrowDateClicked(View view) {
        String beginTime = DateUtil.getCurrentDateTimeWithSeconds();
        String endTime = CalendarUtil.getOffsetDate(10);
        LogUtils.logDefault("开始时间 ： " + beginTime);
        LogUtils.logDefault("结束时间 ： " + endTime);
        // The picked date reaches setBorrowCollectDate; H gets the stored date and N the row's
        // first text before O is called.
        TimeSelector timeSelector =new TimeSelector(this, date -> setBorrowCollectDate(date), beginTime, endTime);
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.H(borrowCollectDate);
        timeSelector.N(ttiBorrowCollectDate.getTextOne());
        timeSelector.O();
    }

    private void onProjectClicked(View view) {
        // Typing in the client box clears clientId, so this opens only for a client picked from
        // the list or passed in the launching intent.
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logError("", "确定返回: " + key + "&" + name);
                projectId = key;
                ttiProject.setTextTwo(name.trim());
            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> projectOptions = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projectList.toString());
        if (projectList == null || projectList.size() <= 0) {
            ToastUtils.showShortToast("该客户没有项目");
            return;
        }
        // Projects are turned into popup options with their keys made into strings, the same way
        // as contracts.
        for (KeyNameBean project : projectList) {
            OptionsBean.ValueBean value = new OptionsBean.ValueBean();
            value.setKey("" + project.getKey());
            value.setName(project.getName());
            projectOptions.add(value);
        }
        optionPopup.setData(projectOptions);
        optionPopup.showWithSelection(projectId, ttiProject);
    }

    /**
     * Replaces the list each time, so only the URLs from the latest callback are sent.
     */
    private void onUploadFinished(List<String> fileUrls) {
        LogUtils.logDefault("上传成功 : " + fileUrls.size());
        attachmentFiles.clear();
        attachmentFiles.addAll(fileUrls);
    }

    /**
     * Same flow as the copy picker, under the same sticky tag; the two are told apart by photoType
     * and the immutable ids passed.
     */
    private void onVerifyRelsClicked(View view) {
        if (!verifyRels.isEditable()) {
            return;
        }
        EventBus.getDefault().postSticky(verifyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "approve");
        intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
        intent.putExtra("isMoreChoose", true);
        intent.putStringArrayListExtra("immutableIds", verifyImmutableIds);
        launchIntent(intent);
    }

    /**
     * Takes the received list itself as carbonCopyUsers after showing it; a null list is ignored.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> users) {
        if (users != null) {
            copyRels.setPhotoList(users, ReinmbursementPhotoView.carbonCopyType);
            carbonCopyUsers = users;
        }
    }

    /**
     * Swaps one photo in the view for the first received user, then takes the view's list as the
     * new carbonCopyUsers.
     */
    @Subscriber(tag = "reimbursement_carbon_copy_exchange")
    public void checkedReinmbursementCarbonCopyExchange(ArrayList<ReinmbursementPhotoViewBean> users) {
        if (users != null) {
            copyRels.replacePhoto(users.get(0));
            carbonCopyUsers = copyRels.getPhotoList();
        }
    }

    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> users) {
        if (users != null) {
            verifyRels.setPhotoList(users, ReinmbursementPhotoView.verifyType);
            verifyUsers = users;
        }
    }

    /**
     * Same swap for the verify view, skipped when the received list is empty.
     */
    @Subscriber(tag = "reimbursement_verify_exchange")
    public void checkedReinmbursementVerifyExchange(ArrayList<ReinmbursementPhotoViewBean> users) {
        if (!users.isEmpty()) {
            verifyRels.replacePhoto(users.get(0));
            verifyUsers = verifyRels.getPhotoList();
        }
    }

    /**
     * Request 8888 is the supplier picker; any other request code is forwarded to uploadPhotoView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8888) {
            if(resultCode == RESULT_OK && data != null) {
                String name = data.getStringExtra("name");
                ttiSupplier.setTextTwo(name);
                String key = data.getStringExtra("key");
                // A different supplier drops the chosen contract and the cached contract list;
                // contracts reload even when the same supplier is picked again.
                if (!TextUtils.equals(key, supplierId)) {
                    contractId = "";
                    contractList.clear();
                    ttiContract.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                }
                supplierId = key;
                loadContractsBySupplier();
            }
        } else {
            uploadPhotoView.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Dismissing the dialog before the activity is destroyed keeps it from staying attached to a
     * finished window.
     */
    @Override
    protected void onDestroy() {
        if (savingDialog != null) {
            savingDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Unlike the other requests, this subscriber is given the activity. onLoadFinished runs only
     * on error; on code 200 the options are merged into optionsMap and the model fills the form.
     */
    public void loadApproveEdit() {
        subscribeHttp(ObjectRequest.getInstance().getApproveEditDefault(), new HttpSubscriber<PackResponse<GetApproveEditInfo>>(this) {
            private void onLoadFinished() {
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                runOnUiThread(() -> onLoadFinished());
                LogUtils.logError("", "请求失败 getApproveNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetApproveEditInfo> httpResponse) {
                super.onNext(httpResponse);
                switch (httpResponse.getCode()) {
                    case "200":
                        // putAll merges by key, so a repeated load overwrites entries with the
                        // same name and keeps the others.
                        optionsMap.putAll(httpResponse.getData().getOptions());
                        approveInfo = httpResponse.getData().getModel();
                        fillApproveInfo(approveInfo);
                        break;
                }
            }
        });
    }

    /**
     * Replaces contractList on code 200; after a failure the list stays as onActivityResult left
     * it, which is empty after a supplier change.
     */
    private void loadContractsBySupplier() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames5(supplierId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContractsBySupplierId : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                switch (response.getCode()) {
                    case "200":
                        contractList.clear();
                        contractList.addAll(response.getData());
                        break;
                }
            }
        });
    }

    /**
     * Only starts the edit-default load; the type options and default users stay empty until it
     * returns.
     */
    @Override
    protected void initData() {
        loadApproveEdit();
    }

    @Override
    protected void initView() {
        // The layout is set before any view is used below.
        setContentView(R.layout.activity_approve_create);
        optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        // An intent id and name together lock the client box with that name; an id without a name
        // still preloads projects but leaves the box editable.
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
            if (clientId != null) {
                loadProjectsByClient();
            }
        }
        itBack.setOnImageClickListener(view -> onBackClicked(view));
        ttiType.setOnImageClickListener(view -> onTypeClicked(view));
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            tsiClient.setEditEnable(false);
            tsiClient.setSearchIconEnable(false);
            tsiClient.setTextTwo(clientName);
        }
        tsiClient.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String query) {
                // Every text change searches again and resets the project label and both ids, so
                // typed text that is not picked from the list sends no client.
                searchUsers(query);
                ttiProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                clientId = "";
                projectId = "";
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean client) {
                // Picking a client reloads its projects. projectList keeps the old entries until
                // that response arrives. The text is set first, since setting it clears the ids.
                tsiClient.setTextTwo(client.getName());
                clientId = "" + client.getKey();
                loadProjectsByClient();
            }
        });
        ttiProject.setOnImageClickListener(view -> onProjectClicked(view));
        uploadPhotoView.setOnUploadPhotoViewClickListener(files -> onUploadFinished(files));
        // These strings equal the tags of the two exchange subscribers in this class.
        verifyRels.setPhotoExchangeType("reimbursement_verify_exchange");
        verifyRels.setOnClickListener(view -> onVerifyRelsClicked(view));
        copyRels.setPhotoExchangeType("reimbursement_carbon_copy_exchange");
        copyRels.setOnClickListener(view -> pickCopyUsers(view));
        verifyRels.setUserType("approve");
        copyRels.setUserType("approve");
        // Only the copy view is set to no multiple add, both here and again in applyVerifyUser.
        copyRels.setMultipleAdd(false);
        tvSave.setOnClickListener(view -> onSaveClicked(view));
        tvDraft.setOnClickListener(view -> onDraftClicked(view));
        ttiSupplier.setOnImageClickListener(view -> pickSupplier(view));
        ttiContract.setOnImageClickListener(view -> pickContract(view));
        ttiBorrowCollectDate.setOnImageClickListener(view -> onBorrowDateClicked(view));
    }

}
