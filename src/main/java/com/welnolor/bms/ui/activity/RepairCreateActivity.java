/*
 * Screen for creating a repair request that is sent to the punch-repair/save-new endpoint.
 * initData calls loadRepairEditInfo, and a successful response merges the option lists, may move
 * minDate, and fills the form through fillForm. The user then picks a type, day, time, verifiers,
 * carbon-copy users and attachments. The verifier and copy lists are shared by fillForm, by the
 * two EventBus subscribers that replace them after the user picker, and by saveData, which checks
 * them and builds a signed form from them. Save disables its button until validation fails or the
 * request returns.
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
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RepairCreateActivity extends BaseActivity {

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
     * Created in initView; onTypeClick reuses this single instance for every tap.
     */
    private SingleChooseForOpetionPopUpwindow popupWindow;

    private RepairInfo repairInfo;
    /**
     * The "date" extra from the launching intent; when it is present, fillForm shows it instead of
     * the model's day.
     */
    private String intentDate;

    /**
     * Option lists keyed by form field name, merged in from the edit-info response; the map stays
     * empty until that response arrives.
     */
    private Map<String, OptionsBean> options = new HashMap<>();

    /**
     * Selected verifiers. saveData refuses to save while this list is empty, and the verify
     * subscriber replaces the whole reference.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> copyUsers = new ArrayList<>();
    /**
     * Server paths from the upload view; each upload callback replaces the whole list.
     */
    private final List<String> attachmentPaths = new ArrayList<>();

    /**
     * Option key of the chosen type; it stays null until the user picks one or fillForm sets it,
     * and saveData rejects an empty value.
     */
    String repairType;

    /**
     * Lower bound for the day picker. It starts at CalendarUtil's -10 day offset and is replaced
     * by the server start date S as "S 00:00:00".
     */
    private String minDate = CalendarUtil.getOffsetDate(-10);
    /**
     * Created lazily on the first save. Both request callbacks and onDestroy dismiss it only if it
     * exists.
     */
    private Dialog savingDialog;


    /**
     * Undoes the disabling done in onSaveClick; the null check returns early once the bound views
     * have been cleared.
     */
    private void resetSaveButton() {
        if (tvSave == null) {
            return;
        }
        tvSave.setEnabled(true);
        tvSave.setAlpha(1.0f);
    }

    @NonNull
    private ReinmbursementPhotoViewBean toPhotoViewBean(RepairInfo.UserBean user) {
        ReinmbursementPhotoViewBean reinmbursementPhotoViewBean = new ReinmbursementPhotoViewBean();
        reinmbursementPhotoViewBean.setAvatar(user.getAvatar());
        reinmbursementPhotoViewBean.setName(user.getName());
        reinmbursementPhotoViewBean.setId(user.getId());
        reinmbursementPhotoViewBean.setStatus(0);
        reinmbursementPhotoViewBean.setSex(user.getSex());
        reinmbursementPhotoViewBean.setChecked(true);
        return reinmbursementPhotoViewBean;
    }

    private void onBackClick(View v) {
        exitActivity();
    }

    private void onTypeClick(View v) {
        // The listener is reset on every tap. A selection stores the option key for saving and
        // shows its label.
        popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String type, String showString) {
                LogUtils.logDebug("", "确定返回: " + type + "&" + showString);
                repairType = type;
                ttiType.setTextTwo(showString);
            }

            @Override
            public void onDismiss() {

            }
        });
        // Does nothing if the options lack this key, for example when tapped before the edit info
        // has arrived.
        OptionsBean typeOptions = options.get("PunchRepairs[repair_type]");
        if (typeOptions == null) {
            return;
        }
        popupWindow.setData(typeOptions.getValue());
        popupWindow.showWithSelection(repairType, ttiType);
    }

    private void setDayAt(String dateTime) {
        ttiDayAt.setTextTwo(dateTime);
    }

    private void onDayAtClick(View v) {
        // The day picker is bounded by minDate and the current date-time, so the server start date
        // applies only after loadRepairEditInfo has succeeded; the chosen value goes to setDayAt.
        TimeSelector timeSelector = new TimeSelector(RepairCreateActivity.this, this::setDayAt, minDate, DateUtil.getCurrentDateTime());
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.H(ttiDayAt.getTextTwo());
        timeSelector.N(ttiDayAt.getTextOne());
        timeSelector.O();
    }

    private void setRepairTime(String dateTime) {
        // Only the hour and minute are shown, and saveData later joins them to the day.
        ttiRepairTime.setTextTwo(StringUtils.getHourMinute(dateTime));
    }

    private void onRepairTimeClick(View v) {
        // This picker uses CalendarUtil offsets of -10 and 10 days, independent of minDate.
        TimeSelector timeSelector = new TimeSelector(RepairCreateActivity.this, this::setRepairTime, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.HM);
        String time = ttiRepairTime.getTextTwo();
        // the selector expects a full date-time; only the time part is shown
        if (!TextUtils.isEmpty(time)){
            time = "2023-03-30 " + time;
        }
        timeSelector.H(time);
        timeSelector.N(ttiRepairTime.getTextOne());
        timeSelector.O();
    }

    private void onUploadResult(List<String> callbackPathsList) {
        LogUtils.logDefault("上传成功 : " + callbackPathsList.size());
        // Clears before adding, so the list always matches the upload view's latest callback.
        attachmentPaths.clear();
        attachmentPaths.addAll(callbackPathsList);
    }

    private void onVerifyClick(View v) {
        // The current verifiers are posted as a sticky event under "ReinmbursementMember" before
        // the picker opens; this screen takes back the new selection in the "reimbursement_verify"
        // subscriber.
        EventBus.getDefault().postSticky(verifyUsers, "ReinmbursementMember");
        Intent intent = new Intent(RepairCreateActivity.this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-repair");
        intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    private void onCopyClick(View v) {
        // Same flow as onVerifyClick, but for copy users, with the carbon-copy type; the selection
        // returns through the "reimbursement_carbon_copy" subscriber.
        EventBus.getDefault().postSticky(copyUsers, "ReinmbursementMember");
        Intent intent = new Intent(RepairCreateActivity.this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-repair");
        intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    private void onSaveClick(View v) {
        // Dims and disables the button against repeat taps; the validation-failure, error and
        // response paths all call resetSaveButton.
        v.setEnabled(false);
        v.setAlpha(0.6f);
        saveData();
    }


    private void saveData() {
        // Values are read from the views rather than from repairInfo, so edits made after fillForm
        // are what gets sent.
        String reason = teiReason.getEdieText();
        String dayAt = ttiDayAt.getTextTwo();
        String time = ttiRepairTime.getTextTwo();
        // Type, reason, day and time must pass hasEmptyArgument, and at least one verifier is
        // needed; copy users and attachments are optional.
        if (hasEmptyArgument(repairType, reason, dayAt, time) || verifyUsers.isEmpty()) {
            ToastUtils.showToastText("信息不完善不能保存");
            resetSaveButton();
            return;
        }
        if (savingDialog == null) {
            savingDialog = new SavingDialog(this);
        }
        savingDialog.show();
        // Signing parameters are built from the save URL and the active user's access token; the
        // form fields are added to the same map before the signature is taken.
        HashMap map = (HashMap) HttpConstant.generateSignParams(WelnolorHttp.baseUrl + Constants.apiVersionPath + "punch-repair/save-new", MyController.basicData.getActiveUser().getAccess_token());
        map.put("PunchRepairs[title]", reason);
        map.put("PunchRepairs[day_at]", dayAt);
        map.put("PunchRepairs[repair_type]", repairType);
        // The day and time are joined with a space, for example day D and time 09:30 give "D
        // 09:30".
        map.put("PunchRepairs[repair_time]", dayAt + " " + time);

        // Lists are sent as indexed keys, for example two attachments become [attachmentFiles][0]
        // and [attachmentFiles][1].
        for (int i = 0; i < attachmentPaths.size(); i++) {
            map.put("PunchRepairs[attachmentFiles][" + i + "]", attachmentPaths.get(i));
        }
        // A null entry is skipped but keeps its index, so the indices of later entries still match
        // their list positions.
        for (int i = 0; i < copyUsers.size(); i++) {
            if (copyUsers.get(i) != null) {
                map.put("PunchRepairs[form_punchRepairCarbonCopyRels][" + i + "]", copyUsers.get(i).getId());
            }
        }
        for (int i = 0; i < verifyUsers.size(); i++) {
            if (verifyUsers.get(i) != null) {
                map.put("PunchRepairs[form_punchRepairVerifyRels][" + i + "]", verifyUsers.get(i).getId());
            }
        }
        // posttime goes in before signing and token after it, so the signature covers every field
        // above; any field added after the sign call is left out of it.
        map.put("posttime", HttpHelp.timestamp());
        String token = HttpHelp.sign(map, "");
        map.put("token", token);
        subscribeHttp(ObjectRequest.getInstance().saveMapForm4(map), new HttpSubscriber<PackResponse<IdBean>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The button and dialog are reset on the UI thread, because they are views touched
                // from the error callback.
                runOnUiThread(this::finishSaving);
                LogUtils.logDebug("", "请求失败 saveData : " + e.getMessage());
            }

            private void finishSaving() {
                resetSaveButton();
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
            }

            @Override
            public void onNext(PackResponse<IdBean> stringPackResponse) {
                super.onNext(stringPackResponse);
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
                resetSaveButton();
                // Code "200" counts as success. Either way, the toast text comes from the first
                // msg entry, and only success closes the screen.
                if ("200".equals(stringPackResponse.getCode())) {
                    ToastUtils.showToastText(stringPackResponse.getMsg().get(0).getSuccess());
                    exitActivity();
                } else {
                    ToastUtils.showToastText(stringPackResponse.getMsg().get(0).getError());
                }
            }
        });
    }

    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> list) {
        LogUtils.logDebug("", "checkedReinmbursementCarbonCopy 收到通知 : " + list.toString());
        copyRels.setPhotos(list, ReinmbursementPhotoView.carbonCopyType);
        copyUsers = list;
    }

    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> list) {
        LogUtils.logDebug("", "checkedReinmbursementVerify 收到通知 : " + list.toString());
        verifyRels.setPhotos(list, ReinmbursementPhotoView.verifyType);
        verifyUsers = list;
    }

    private void fillForm(RepairInfo repairInfo) {
        // Only a non-null type is applied; "1" shows one label, and any other value shows the
        // other.
        String repair_type = repairInfo.getRepair_type();
        if (repair_type != null) {
            ttiType.setTextTwo("1".equals(repair_type) ? "签到" : "签退");
            repairType = repair_type;
        }
        teiReason.setTextTwo(repairInfo.getTitle());
        ttiRepairTime.setTextTwo(StringUtils.getHourMinute(repairInfo.getRepair_time()));
        // A date passed in the intent takes priority over the model's day.
        ttiDayAt.setTextTwo(TextUtils.isEmpty(intentDate) ? repairInfo.getDay_at() : intentDate);
        teiReason.setTextTwo(repairInfo.getTitle());

        // Model users are appended to whatever the lists already hold, so this is meant to run
        // once, before any picker result arrives.
        if (repairInfo.getPunchRepairVerifyRels() != null) {
            for (int i = 0; i < repairInfo.getPunchRepairVerifyRels().size(); i++) {
                ReinmbursementPhotoViewBean reinmbursementPhotoViewBean = toPhotoViewBean(repairInfo.getPunchRepairVerifyRels().get(i).getUser());
                LogUtils.logDefault("审核人 : " + reinmbursementPhotoViewBean.getName());
                verifyUsers.add(reinmbursementPhotoViewBean);
            }
        }
        // The view is redrawn even when the model has no verifiers, and it then shows the current
        // list.
        verifyRels.setPhotos(verifyUsers, ReinmbursementPhotoView.verifyType);
        if (repairInfo.getPunchRepairCarbonCopyRels() != null) {
            for (int i = 0; i < repairInfo.getPunchRepairCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean reinmbursementPhotoViewBean = toPhotoViewBean(repairInfo.getPunchRepairCarbonCopyRels().get(i).getUser());
                LogUtils.logDefault("抄送人 : " + reinmbursementPhotoViewBean.getName());
                copyUsers.add(reinmbursementPhotoViewBean);
            }
        }

        copyRels.setPhotos(copyUsers, ReinmbursementPhotoView.carbonCopyType);
    }

    /**
     * 获取补卡修改需要的信息
     */
    public void loadRepairEditInfo() {
        subscribeHttp(ObjectRequest.getInstance().getRepairEditDefault(), new HttpSubscriber<PackResponse<GetRepairEditInfo>>(this) {
            private void finishLoading() {
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                runOnUiThread(this::finishLoading);
                LogUtils.logDebug("", "请求失败 getRepairNew : " + e.getMessage());
            }


            @Override
            public void onNext(PackResponse<GetRepairEditInfo> stringPackResponse) {
                super.onNext(stringPackResponse);
                // Only code "200" is handled; any other code leaves the options, minDate and form
                // unchanged.
                switch (stringPackResponse.getCode()) {
                    case "200":
                        GetRepairEditInfo data = stringPackResponse.getData();
                        // putAll merges the server options into the map, so a key already present
                        // takes the server's value.
                        options.putAll(data.getOptions());
                        RepairInfo repairInfo = data.getModel();
                        RepairCreateActivity.this.repairInfo = repairInfo;

                        String punchRepairStartDate = data.getPunchRepairStartDate();
                        // An empty start date keeps the default offset; the pickers read minDate
                        // only when they open.
                        if (!TextUtils.isEmpty(punchRepairStartDate)) {
                            minDate = punchRepairStartDate + " 00:00:00";
                        }
                        fillForm(repairInfo);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the upload view, whatever its request code.
        uploadPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The saving dialog is dismissed here so that it does not outlive the activity while a
        // request is still pending.
        if (savingDialog != null) {
            savingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        loadRepairEditInfo();
    }

    @Override
    protected void initView() {
        // The intent date is stored before the form is built, so fillForm can prefer it once the
        // response arrives.
        String date = getIntent().getStringExtra("date");
        if (!TextUtils.isEmpty(date)) {
            intentDate = date;
        }
        setContentView(R.layout.activity_repair_create);
        popupWindow = new SingleChooseForOpetionPopUpwindow(this);
        // The bound view fields must be set by this point, because each listener is attached to
        // them directly.
        itBack.setOnImageClickListener(this::onBackClick);
        ttiType.setOnImageClickListener(this::onTypeClick);
        ttiDayAt.setOnImageClickListener(this::onDayAtClick);
        ttiRepairTime.setOnImageClickListener(this::onRepairTimeClick);
        uploadPhotoView.setOnUploadPhotoViewClickListener(this::onUploadResult);
        verifyRels.setOnClickListener(this::onVerifyClick);
        copyRels.setOnClickListener(this::onCopyClick);
        verifyRels.setUserType("punch-repair");
        copyRels.setUserType("punch-repair");
        tvSave.setOnClickListener(this::onSaveClick);
    }
}
