/*
 * Drives the edit screen for one punch-repair record, identified by the "id" intent extra.
 * initView reads the extras and wires click handlers. initData then calls loadEditInfo, which
 * fetches the record and its option lists and passes them to fillForm. The user can change the
 * type through a popup and the day and time through TimeSelector. Approvers and copy recipients
 * are picked in PickUserListActivity and come back through EventBus subscribers, which replace
 * verifyUsers and copyUsers. On save, saveData validates the form and builds a signed parameter
 * map from the widgets, the two user lists and attachmentIds, then submits it and closes the
 * screen on a "200" response.
 */
package com.welnolor.bms.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.GetRepairEditInfo;
import com.welnolor.bms.model.HttpConstant;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.RepairInfo;
import com.welnolor.bms.models.Constants;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpHelp;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.net.util.WelnolorHttp;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.view.SavingDialog;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 *<p>================================================</p>
 *<p>类说明： 补卡编辑界面</p>
 *<p>================================================</p>
 */

public class RepairEditActivity extends BaseActivity {
    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.tti_type)
    TextTextImage ttiType;
    @BindView(R.id.tti_day_at)
    TextTextImage ttiDayAt;
    @BindView(R.id.tti_repair_time)
    TextTextImage ttiRepairTime;

    @BindView(R.id.tei_reason)
    TitleEditImage teiReason;

    @BindView(R.id.verify_rels)
    ReinmbursementPhotoView verifyRels;
    @BindView(R.id.copy_rels)
    ReinmbursementPhotoView copyRels;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhotoView;
    /**
     * Created lazily on the first save. The load callback, the save callbacks and onDestroy all
     * dismiss it when it exists.
     */
    private Dialog savingDialog;
    /**
     * The same id is used to fetch the record and is sent back as PunchRepairs[id] on save.
     */
    private String repairId;
    /**
     * This is the earliest day the day picker allows. When the server supplies a start date,
     * loadEditInfo replaces it with that date plus " 00:00:00".
     */
    private String startDate = CalendarUtil.getOffsetDate(-10);
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    /**
     * Option lists from the server, keyed by form field name. Only "PunchRepairs[repair_type]" is
     * read here, by the type chooser.
     */
    private Map<String, OptionsBean> options = new HashMap<>();

    /**
     * The type id sent on save. The visible label in ttiType is kept separately, so both must be
     * updated together.
     */
    String repairType;
    private RepairInfo repairInfo;

    /**
     * Approvers. At least one is required to save, and the subscribers replace these lists
     * outright rather than merging.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> copyUsers = new ArrayList<>();

    /**
     * Parallel to attachmentNames. The position of each id becomes its index in the
     * PunchRepairs[attachmentFiles][i] keys.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    private final List<String> attachmentNames = new ArrayList<>();

    /**
     * Read from the "resubmit" extra (default false) and passed to submitSave to choose how the
     * save is sent.
     */
    private boolean resubmit;

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * Does nothing until loadEditInfo has filled options, so taps before the load finishes are
     * ignored. A new listener is set on every open.
     */
    private void showTypeChooser(View view) {
        OptionsBean typeOptions = options.get("PunchRepairs[repair_type]");
        if (typeOptions == null) {
            return;
        }
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String id, String name) {
                LogUtils.logDebug("", "确定返回: " + id+"&"+name);
                // The id is stored for saving while only the name is shown, which keeps the server
                // value apart from the display text.
                repairType = id;
                ttiType.setTextTwo(name);

            }

            @Override
            public void onDismiss() {

            }
        });
        singleChoosePopup.setData(typeOptions.getValue());
        // The current repairType is passed so the popup can mark it as the existing choice.
        singleChoosePopup.showWithSelection(repairType, ttiType);
    }

    private void setDayAt(String day) {
        ttiDayAt.setTextTwo(day);
    }

    private void showDayPicker(View view) {
        // Days range from startDate up to the current date-time. The selected string is written to
        // ttiDayAt unchanged through setDayAt.
        TimeSelector timeSelector = new TimeSelector(this, this::setDayAt, startDate, DateUtil.getCurrentDateTime());
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.H(ttiDayAt.getTextTwo());
        timeSelector.N(ttiDayAt.getTextOne());
        timeSelector.O();
    }


    private void setRepairTime(String day) {
        // Only the hour and minute of the picker's full value are kept, and saveData later joins
        // them back onto the day.
        ttiRepairTime.setTextTwo(StringUtils.getHourMinute(day));
    }

    private void showTimePicker(View view) {
        // This range only feeds the selector's date bounds, since HM mode picks hour and minute
        // alone.
        TimeSelector timeSelector = new TimeSelector(this, this::setRepairTime, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.HM);
        String time = ttiRepairTime.getTextTwo();
        // 只有时分时补一个占位日期，便于选择器解析
        if (!TextUtils.isEmpty(time)){
            // For example, "09:30" gets a date prefix added in front, while an empty value is
            // passed on unchanged.
            time = "2023-03-30 "+ time;
        }
        timeSelector.H(time);
        timeSelector.N(ttiRepairTime.getTextOne());
        timeSelector.O();
    }

    /**
     * Replaces the ids with the latest upload result list as a whole. attachmentNames is left
     * untouched.
     */
    private void onUploadPhotos(List<String> attachmentResults) {
        LogUtils.logDefault("上传成功 : " + attachmentResults.size());
        attachmentIds.clear();
        attachmentIds.addAll(attachmentResults);
    }


    private void pickVerifyUsers(View v) {
        // The current approvers are posted sticky under "ReinmbursementMember" for the picker to
        // read. Picked users are received by checkedReinmbursementVerify.
        EventBus.getDefault().postSticky(verifyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-repair");
        intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    private void pickCopyUsers(View v) {
        // This mirrors pickVerifyUsers but sends copyUsers and the carbon-copy photo type, so
        // results land in checkedReinmbursementCarbonCopy.
        EventBus.getDefault().postSticky(copyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-repair");
        intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }


    /**
     * The button is disabled and dimmed before saving to block double submits. Every failure path
     * in saveData and its callbacks re-enables it through enableSaveButton.
     */
    private void onSaveClick(View view) {
        view.setEnabled(false);
        view.setAlpha(.6f);
        saveData();
    }
    private void enableSaveButton() {
        // The null check matters because the binder's unbind sets tvSave to null, and network
        // callbacks may still call this method.
        if (tvSave != null) {
            tvSave.setEnabled(true);
            tvSave.setAlpha(1f);
        }
    }
    private void saveData() {

        // 对补卡输入信息判断
        if (hasEmptyArgument(repairType, teiReason.getEdieText(), ttiDayAt.getTextTwo(), ttiRepairTime.getTextTwo())) {
            enableSaveButton();
            return;
        }

        // Only approvers are mandatory, and an empty copy list is allowed.
        if (verifyUsers.isEmpty()) {
            ToastUtils.showToastText("信息不完善不能保存");
            enableSaveButton();
            return;
        }

        if (savingDialog == null) {
            savingDialog = new SavingDialog(this);
        }
        savingDialog.show();
        String apiName = "punch-repair/save-new";

        String api = WelnolorHttp.baseUrl + Constants.apiVersionPath + apiName;
        // The map starts from the signing parameters for this URL and the active user's access
        // token. Every field added before sign() is part of the signature.
        Map<String, String> stringMap = HttpConstant.generateSignParams(api, MyController.basicData.getActiveUser().getAccess_token());//参与签名计算的参数;
        stringMap.put("PunchRepairs[id]", repairId);
        stringMap.put("PunchRepairs[title]", teiReason.getEdieText());
        String dayAt = ttiDayAt.getTextTwo();
        stringMap.put("PunchRepairs[day_at]", (dayAt));
        stringMap.put("PunchRepairs[repair_type]", repairType);

        // The day is joined with the hour-minute text. For example, a day value plus "09:30"
        // becomes "<day> 09:30".
        stringMap.put("PunchRepairs[repair_time]", dayAt +" "+ ttiRepairTime.getTextTwo());

        // Keys are numbered 0, 1, 2 and so on in list order.
        for (int i = 0; i < attachmentIds.size(); i++) {
            stringMap.put("PunchRepairs[attachmentFiles][" + i + "]", attachmentIds.get(i));
        }

        for (int i = 0; i < copyUsers.size(); i++) {
            // Null entries are skipped but their index is still used, so the list [A, null, B]
            // sends keys [0] and [2].
            if (copyUsers.get(i) != null) {
                stringMap.put("PunchRepairs[form_punchRepairCarbonCopyRels][" + i + "]", copyUsers.get(i).getId());
            }
        }

        for (int i = 0; i < verifyUsers.size(); i++) {
            if (verifyUsers.get(i) != null) {
                stringMap.put("PunchRepairs[form_punchRepairVerifyRels][" + i + "]", verifyUsers.get(i).getId());
            }
        }

        String timePost = HttpHelp.timestamp();
        // posttime is added before signing so the signature covers it. The token is added after
        // sign(), so it is not part of its own input.
        stringMap.put("posttime", timePost);
        String token = HttpHelp.sign(stringMap, "");

        stringMap.put("token", token);

        subscribeHttp(ObjectRequest.getInstance().submitSave(resubmit, stringMap), new HttpSubscriber<PackResponse<IdBean>>() {
            private void finishSave() {
                enableSaveButton();
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
            }

            @Override
            public void onNext(PackResponse<IdBean> packResponse) {
                super.onNext(packResponse);
                enableSaveButton();
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
                // On "200" the first message's success text is shown and the screen closes. Any
                // other code shows the first message's error text and leaves the form open for
                // another try.
                if ("200".equals(packResponse.getCode())) {
                    ToastUtils.showToastText(packResponse.getMsg().get(0).getSuccess());

                    exitActivity();
                } else {
                    ToastUtils.showToastText(packResponse.getMsg().get(0).getError());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // finishSave is posted to the UI thread so the button and dialog are changed
                // there.
                runOnUiThread(this::finishSave);
                LogUtils.logDebug("", "请求失败 saveData : " + t.getMessage());
            }
        });
    }

    /**
     * Copies a loaded record into the widgets and lists. Users are appended to verifyUsers and
     * copyUsers, so the lists hold whatever they contained before plus the record's users.
     */
    private void fillForm(RepairInfo repairInfo) {
        String repair_type = repairInfo.getRepair_type();
        if (repair_type != null) {
            // "1" shows the first label and any other non-null value shows the second. A null type
            // leaves both the label and repairType as they were.
            ttiType.setTextTwo("1".equals(repair_type) ? "签到" : "签退");
            this.repairType = repair_type;
        }

        teiReason.setTextTwo(repairInfo.getTitle());

        // The stored repair_time is cut down to hour and minute, while day_at is shown as
        // received.
        ttiRepairTime.setTextTwo(StringUtils.getHourMinute(repairInfo.getRepair_time()));
        ttiDayAt.setTextTwo(repairInfo.getDay_at());
        teiReason.setTextTwo(repairInfo.getTitle());

        List<RepairInfo.PunchRepairVerifyRelsBean> punchRepairVerifyRels = repairInfo.getPunchRepairVerifyRels();
        if (punchRepairVerifyRels != null) {
            for (int i = 0; i < punchRepairVerifyRels.size(); i++) {
                RepairInfo.PunchRepairVerifyRelsBean punchRepairVerifyRelsBean = punchRepairVerifyRels.get(i);
                RepairInfo.UserBean user = punchRepairVerifyRelsBean.getUser();
                ReinmbursementPhotoViewBean rubean = toPhotoViewBean(user);
                LogUtils.logDefault("审核人 : " + rubean.getName());
                this.verifyUsers.add(rubean);
            }
        }
        verifyRels.setPhotos(this.verifyUsers, ReinmbursementPhotoView.verifyType);

        if (repairInfo.getPunchRepairCarbonCopyRels() != null) {
            for (int i = 0; i < repairInfo.getPunchRepairCarbonCopyRels().size(); i++) {
                RepairInfo.UserBean user = repairInfo.getPunchRepairCarbonCopyRels().get(i).getUser();
                ReinmbursementPhotoViewBean rubean = toPhotoViewBean(user);
                LogUtils.logDefault("抄送人 : " + rubean.getName());
                this.copyUsers.add(rubean);
            }
        }
        copyRels.setPhotos(this.copyUsers, ReinmbursementPhotoView.carbonCopyType);

        // 照片
        List<AttachmentRelationshipsBean> attachmentRelationships = repairInfo.getAttachmentRelationships();
        // When the list is null, the existing attachment lists and the photo view are left as they
        // were.
        if (attachmentRelationships != null) {
            // 添加附件
            attachmentIds.clear();
            attachmentNames.clear();
            if (attachmentRelationships.size() > 0) {
                for (int i = 0; i < attachmentRelationships.size(); i++) {
                    AttachmentRelationshipsBean attachmentRelationshipsBean = attachmentRelationships.get(i);
                    AttachmentRelationshipsBean.AttachmentBean attachment = attachmentRelationshipsBean.getAttachment();
                    // Entries without an attachment object are skipped for both lists, which keeps
                    // ids and names at matching positions.
                    if (attachment != null) {
                        attachmentIds.add(attachmentRelationshipsBean.getAttachment_id());
                        attachmentNames.add(attachment.getName());
                    }
                }
            }
            uploadPhotoView.setPhotos(attachmentNames, attachmentIds);
        }
    }


    /**
     * Every user built here starts with status 0 and is marked checked. The other fields are
     * copied from the server user.
     */
    @NonNull
    private ReinmbursementPhotoViewBean toPhotoViewBean(RepairInfo.UserBean user) {
        ReinmbursementPhotoViewBean rubean = new ReinmbursementPhotoViewBean();
        rubean.setAvatar(user.getAvatar());
        rubean.setName(user.getName());
        rubean.setId(user.getId());
        rubean.setStatus(0);
        rubean.setSex(user.getSex());
        rubean.setChecked(true);
        return rubean;
    }

    /**
     * Fetches the record. Only a "200" code updates anything; any other code leaves the form
     * empty.
     */
    public void loadEditInfo() {

        subscribeHttp(ObjectRequest.getInstance().getRepairEdit(repairId), new HttpSubscriber<PackResponse<GetRepairEditInfo>>(this) {
            private void dismissSavingDialog() {
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                runOnUiThread(this::dismissSavingDialog);
                LogUtils.logDebug("", "请求失败 getApproveNew : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetRepairEditInfo> packResponse) {
                super.onNext(packResponse);
                String code = packResponse.getCode();
                switch (code) {
                    case "200":

                        GetRepairEditInfo data = packResponse.getData();
                        // Options are merged into the existing map, so keys from earlier loads
                        // remain unless overwritten.
                        options.putAll(data.getOptions());
                        repairInfo = data.getModel();
                        if (!TextUtils.isEmpty(data.getPunchRepairStartDate())) {
                            startDate = data.getPunchRepairStartDate() + " 00:00:00";
                        }

                        fillForm(repairInfo);


                        break;
                }
            }
        });
    }

    /**
     * Replaces copyUsers with the received list, which is the list used by the next save and the
     * next picker launch.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> users) {

        LogUtils.logDebug("", "checkedReinmbursementCarbonCopy 收到通知 : " + users.toString());

        copyRels.setPhotos(users, ReinmbursementPhotoView.carbonCopyType);
        copyUsers = users;
    }

    /**
     * Works the same way for approvers, and its result decides whether saveData passes the
     * approver check.
     */
    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> users) {

        LogUtils.logDebug("", "checkedReinmbursementVerify 收到通知 : " + users.toString());

        verifyRels.setPhotos(users, ReinmbursementPhotoView.verifyType);
        verifyUsers = users;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering, so the photo view decides which requests
        // belong to it.
        uploadPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a destroyed
        // activity window.
        if (savingDialog != null) {
            savingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {

        // This relies on repairId having been read from the intent in initView.
        loadEditInfo();
    }

    @Override
    protected void initView() {

        // The create screen's layout is reused, and the title is switched to the edit string just
        // below.
        setContentView(R.layout.activity_repair_create);

        itBack.setTvItText(ResourcesUtils.getStringSafely(R.string.edit_repair_title));

        repairId = getIntent().getStringExtra("id");
        resubmit = getIntent().getBooleanExtra("resubmit", false);

        // A single popup is created here and reused by every type-chooser open.
        singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);

        itBack.setOnImageClickListener(this::onBackClick);
        ttiType.setOnImageClickListener(this::showTypeChooser);
        ttiDayAt.setOnImageClickListener(this::showDayPicker);
        ttiRepairTime.setOnImageClickListener(this::showTimePicker);

        uploadPhotoView.setOnUploadPhotoViewClickListener(this::onUploadPhotos);
        verifyRels.setOnClickListener(this::pickVerifyUsers);
        copyRels.setOnClickListener(this::pickCopyUsers);
        verifyRels.setUserType("punch-repair");
        copyRels.setUserType("punch-repair");
        tvSave.setOnClickListener(this::onSaveClick);

    }
}
