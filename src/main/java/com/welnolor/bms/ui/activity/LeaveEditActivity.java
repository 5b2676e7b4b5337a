/*
 * Edits an existing leave request and submits it again. initView reads the "id" and "resubmit"
 * extras and wires the listeners, and initData then loads the record, which fills the option map,
 * punchStart and the form. Changing the start or end point asks the server for the spent-day
 * count, and leave type "7" also fetches a time-off balance that later caps the save. Approver and
 * carbon-copy lists go to PickUserListActivity as sticky EventBus posts and are replaced through
 * the tagged subscribers. Saving validates the form, builds a signed parameter map and posts it to
 * "save-edit" or "save-resubmit", closing the screen on code "200".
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
import com.welnolor.bms.model.GetLeaveEditInfo;
import com.welnolor.bms.model.HttpConstant;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.LeaveInfo;
import com.welnolor.bms.model.LeaveTimeOff;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.SpentDay;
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

public class LeaveEditActivity extends BaseActivity {

    @BindView(R.id.it_back)
    ImageText itBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tti_type)
    TextTextImage ttiType;
    @BindView(R.id.tti_start)
    TextTextImage ttiStart;
    @BindView(R.id.tti_end)
    TextTextImage ttiEnd;
    @BindView(R.id.tti_use_time)
    TextTextImage ttiUseTime;
    @BindView(R.id.tei_reason)
    TitleEditImage teiReason;
    @BindView(R.id.verify_rels)
    ReinmbursementPhotoView verifyRels;
    @BindView(R.id.copy_rels)
    ReinmbursementPhotoView copyRels;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhotoView;
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * true stands for half-day type "1" and false for "2", both for display and for the values
     * sent to the server. Each flag is changed only by loaded data or by a picker callback.
     */
    private boolean startMorning = true;
    private boolean endMorning = true;
    /**
     * Day count as text from the server, shown with the "天" unit and sent as spent_day. It stays
     * empty until a record loads or a spent-day request succeeds.
     */
    private String spentDay = "";

    /**
     * Server option lists keyed by form field name, filled on load. The "PunchLeaves[leave_type]"
     * entry supplies both the type names and the type popup's choices.
     */
    private Map<String, OptionsBean> options = new HashMap<>();
    /**
     * Neither list is final, because the picker subscribers replace each list wholesale with the
     * list they receive.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> copyUsers = new ArrayList<>();
    /**
     * attachmentIds and attachmentNames are filled in step by showLeaveInfo, so index i in one
     * matches index i in the other. Only attachmentIds goes into the save request.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    private final List<String> attachmentNames = new ArrayList<>();
    private Dialog savingDialog;
    /**
     * Taken from the "id" extra in initView. It is used by the load, the time-off lookup and the
     * save.
     */
    private String leaveId = "";
    private boolean resubmit = false;
    private LeaveTimeOff timeOff;
    /**
     * Earliest selectable date from the server. When present it overrides the default lower bound
     * of both date pickers.
     */
    private String punchStart;
    private LeaveInfo leaveInfo;

    /**
     * Fills the form from a loaded record. The type name is found by scanning the option list for
     * the matching key, so the last match wins and no match shows an empty name. This requires the
     * options to be in the map already, which loadLeaveInfo ensures by adding them first. If the
     * options are missing, the type row is left unchanged but leaveType is still set.
     */
    private void showLeaveInfo(LeaveInfo data) {
        spentDay = data.getSpent_day();
        String leaveType = data.getLeave_type();
        OptionsBean optionsBean = options.get("PunchLeaves[leave_type]");
        if (!TextUtils.isEmpty(leaveType) && optionsBean != null) {
            List<OptionsBean.ValueBean> valueBeans = optionsBean.getValue();
            String valueToPush = "";
            for (int i = 0; i < valueBeans.size(); i++) {
                OptionsBean.ValueBean item = valueBeans.get(i);
                if (leaveType.equals(item.getKey())) {
                    valueToPush = item.getName();
                }
            }
            ttiType.setTextTwo(valueToPush);
        }
        this.leaveType = leaveType;
        teiReason.setTextTwo(data.getTitle());
        // Dates are shown as date text plus a half-day suffix, the same format the pickers write.
        // refreshSpentDay, refreshTimeOff and submitLeave strip that suffix to get the date back.
        ttiStart.setTextTwo(StringUtils.truncateTo16(data.getLeave_start()) + " " + amPmText(data.getLeave_start_type()));
        ttiEnd.setTextTwo(StringUtils.truncateTo16(data.getLeave_end()) + " " + amPmText(data.getLeave_end_type()));
        // Only the exact string "1" counts as morning. null or any other value gives false, which
        // matches amPmText's fallback.
        this.startMorning = "1".equals(data.getLeave_start_type());
        this.endMorning = "1".equals(data.getLeave_end_type());
        String spentDay = data.getSpent_day();
        if (!TextUtils.isEmpty(spentDay)) {
            ttiUseTime.setTextTwo(spentDay + "天");
        }
        teiReason.setTextTwo(data.getTitle());

        // This runs after the start text is set above, because refreshTimeOff reads the start date
        // from ttiStart and returns early if it is empty.
        if ("7".equals(leaveType)) {
            ttiUseTime.setTextOne(ResourcesUtils.getStringSafely(R.string.time_off_duration));
            refreshTimeOff();
        }

        // Server approvers are appended to verifyUsers rather than replacing it. A second load
        // would therefore add them again.
        List<LeaveInfo.PunchLeaveVerifyRels> allUsers = data.getPunchLeaveVerifyRels();
        if (allUsers != null) {
            for (int i = 0; i < allUsers.size(); i++) {
                ReinmbursementPhotoViewBean user = toPhotoViewBean(allUsers.get(i).getUser());
                LogUtils.logDefault("审核人 : " + user.getName());
                verifyUsers.add(user);
            }
        }
        verifyRels.setPhotos(verifyUsers, ReinmbursementPhotoView.verifyType);
        List<LeaveInfo.PunchLeaveCarbonCopyRels> carbonCopyRels = data.getPunchLeaveCarbonCopyRels();
        if (carbonCopyRels != null) {
            for (int i = 0; i < carbonCopyRels.size(); i++) {
                ReinmbursementPhotoViewBean user = toPhotoViewBean(carbonCopyRels.get(i).getUser());
                LogUtils.logDefault("抄送人 : " + user.getName());
                copyUsers.add(user);
            }
        }
        copyRels.setPhotos(copyUsers, ReinmbursementPhotoView.carbonCopyType);

        // Relations without an attachment object are skipped in both lists so the ids and names
        // stay aligned. A null relation list leaves the current lists and the upload view
        // untouched, while an empty list clears them.
        List<AttachmentRelationshipsBean> attachmentRelationships = data.getAttachmentRelationships();
        if (attachmentRelationships != null) {
            attachmentIds.clear();
            attachmentNames.clear();
            if (attachmentRelationships.size() > 0) {
                for (int i = 0; i < attachmentRelationships.size(); i++) {
                    AttachmentRelationshipsBean attachmentRelationshipsBean = attachmentRelationships.get(i);
                    AttachmentRelationshipsBean.AttachmentBean attachment = attachmentRelationshipsBean.getAttachment();
                    if (attachment != null) {
                        attachmentIds.add(attachmentRelationshipsBean.getAttachment_id());
                        attachmentNames.add(attachment.getName());
                    }
                }
            }
            uploadPhotoView.setPhotos(attachmentNames, attachmentIds);
        }
    }

    private void enableSaveButton() {
        if (tvSave != null) {
            tvSave.setEnabled(true);
            tvSave.setAlpha(1.0f);
        }
    }

    /**
     * Maps "1" to the first suffix and any other value, null included, to the second.
     */
    private String amPmText(String startType) {
        return "1".equals(startType) ? "上午" : "下午";
    }

    @NonNull
    private ReinmbursementPhotoViewBean toPhotoViewBean(LeaveInfo.User allUser) {
        ReinmbursementPhotoViewBean user = new ReinmbursementPhotoViewBean();
        user.setAvatar(allUser.getAvatar());
        user.setName(allUser.getName());
        user.setId(allUser.getId());
        user.setStatus(0);
        user.setSex(allUser.getSex());
        user.setChecked(true);
        return user;
    }

    /**
     * Recomputes the spent-day count on the server. Both dates have their suffix stripped, and the
     * method returns without a request if either date is empty or still equals the not_set text.
     * The flags are sent as "1" or "2", so a morning start and an afternoon end send "1" and "2".
     * On code "200" the new count replaces spentDay and is shown with the "天" unit. Otherwise the
     * first error message is shown as a toast.
     */
    private void refreshSpentDay() {
        String notSet = ResourcesUtils.getStringSafely(R.string.not_set);
        String startTime = ttiStart.getTextTwo().replace("上午", "").replace("下午", "").trim();
        if (TextUtils.isEmpty(startTime) || notSet.equals(startTime)) {
            return;
        }
        String endTime = ttiEnd.getTextTwo().replace("上午", "").replace("下午", "").trim();
        if (TextUtils.isEmpty(endTime) || notSet.equals(endTime)) {
            return;
        }

        subscribeHttp(ObjectRequest.getInstance().getSpentDay(startTime, startMorning ? "1" : "2", endTime, endMorning ? "1" : "2"), new HttpSubscriber<PackResponse<SpentDay>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<SpentDay> response) {
                super.onNext(response);
                String code = response.getCode();
                if ("200".equals(code)) {
                    spentDay = response.getData().getSpent();
                    ttiUseTime.setTextTwo(spentDay + "天");
                } else {
                    dismissDialog();
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * Fetches the time-off balance for the current start date, user and leaveId. It needs only the
     * start date. On code "200" the response is kept in timeOff, which submitLeave later uses to
     * cap the leave length, and the row label shows the display value.
     */
    final void refreshTimeOff() {
        String notSet = ResourcesUtils.getStringSafely(R.string.not_set);
        String startTime = ttiStart.getTextTwo().replace("上午", "").replace("下午", "").trim();
        if (TextUtils.isEmpty(startTime) || notSet.equals(startTime)) {
            return;
        }
        subscribeHttp(ObjectRequest.getInstance().getLeaveTimeOff(startTime, MyController.basicData.getUserId(), leaveId), new HttpSubscriber<PackResponse<LeaveTimeOff>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onNext(PackResponse<LeaveTimeOff> response) {
                super.onNext(response);
                String code = response.getCode();
                if ("200".equals(code)) {
                    timeOff = response.getData();
                    ttiUseTime.setTextOne(getString(R.string.time_off_duration_with_limit, response.getData().getDisplay()));
                } else {
                    dismissDialog();
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadLeaveInfo();
    }

    /**
     * Key of the chosen leave type. It is null until a record loads or a type is picked, and the
     * value "7" switches on the time-off behaviour.
     */
    String leaveType;

    /**
     * Sets the layout before any bound field is used. It also reads leaveId, which loadLeaveInfo
     * needs when initData runs afterwards.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_leave_create);
        itBack.setTvItText(ResourcesUtils.getStringSafely(R.string.edit_leave_title));
        leaveId = getIntent().getStringExtra("id");
        resubmit = getIntent().getBooleanExtra("resubmit", false);
        optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        itBack.setOnImageClickListener(this::onBackClick);
        ttiType.setOnImageClickListener(this::onTypeClick);
        ttiStart.setOnImageClickListener(this::onStartClick);
        ttiEnd.setOnImageClickListener(this::onEndClick);
        uploadPhotoView.setOnUploadPhotoViewClickListener(this::onUploadResult);
        verifyRels.setOnClickListener(this::onVerifyClick);
        copyRels.setOnClickListener(this::onCopyClick);
        verifyRels.setUserType("punch-leave");
        copyRels.setUserType("punch-leave");
        tvSave.setOnClickListener(this::onSaveClick);

    }

    private void onBackClick(View v) {
        exitActivity();
    }

    /**
     * The listener is installed before the options check. If the options have not loaded yet, the
     * method returns and no popup is shown. Picking "7" relabels the duration row and fetches the
     * balance. Any other type restores the use_time label, and spentDay is left as it was.
     */
    private void onTypeClick(View v) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                leaveType = key;
                ttiType.setTextTwo(value);
                if ("7".equals(leaveType)) {
                    ttiUseTime.setTextOne(getString(R.string.time_off_duration));
                    refreshTimeOff();
                } else {
                    ttiUseTime.setTextOne(ResourcesUtils.getStringSafely(R.string.use_time));
                }
            }
        });
        OptionsBean typeOptions = options.get("PunchLeaves[leave_type]");
        if (typeOptions == null) {
            return;
        }
        optionPopup.setData(typeOptions.getValue());
        optionPopup.showWithSelection(leaveType, ttiType);
    }

    /**
     * The lower bound defaults to an offset of -10 from CalendarUtil. When punchStart is known it
     * becomes that date at midnight instead. The upper bound is an offset of +10. The callback
     * passed to the constructor ignores its value, and the chosen date and half-day reach
     * onStartSelected through the lambda below.
     */
    private void onStartClick(View v) {
        String minDate = CalendarUtil.getOffsetDate(-10);
        if (!TextUtils.isEmpty(punchStart)) {
            minDate = punchStart + " 00:00:00";
        }
        TimeSelector timeSelector = new TimeSelector(this, LeaveEditActivity::ignoreStartPick, minDate, CalendarUtil.getOffsetDate(10));
        timeSelector.setMode(TimeSelector.MODE.YMDAMPM);
        timeSelector.G(startMorning);
        timeSelector.I((date, morning) -> LeaveEditActivity.this.onStartSelected(date, morning));
        timeSelector.H(ttiStart.getTextTwo());
        timeSelector.N(ttiStart.getTextOne());
        timeSelector.O();
    }

    /**
     * The flag is updated before refreshSpentDay so the request sends the new half-day. Type "7"
     * also refetches the balance because it depends on the start date.
     */
    private void onStartSelected(String date, boolean morning) {
        startMorning = morning;
        ttiStart.setTextTwo(date + " " + (morning ? "上午" : "下午"));
        refreshSpentDay();
        if ("7".equals(leaveType)) {
            refreshTimeOff();
        }
    }

    /**
     * No-op callback required by the TimeSelector constructor.
     */
    private static void ignoreStartPick(String t) {
    }

    private void onEndClick(View v) {
        String minDate = CalendarUtil.getOffsetDate(-10);
        if (!TextUtils.isEmpty(punchStart)) {
            minDate = punchStart + " 00:00:00";
        }
        TimeSelector timeSelector = new TimeSelector(this, LeaveEditActivity::ignoreEndPick, minDate, CalendarUtil.getOffsetDate(10));
        timeSelector.setMode(TimeSelector.MODE.YMDAMPM);
        timeSelector.G(endMorning);
        timeSelector.I((date, morning) -> LeaveEditActivity.this.onEndSelected(date, morning));
        timeSelector.H(ttiEnd.getTextTwo());
        timeSelector.N(ttiEnd.getTextOne());
        timeSelector.O();
    }

    /**
     * Unlike onStartSelected, this does not refresh time-off, because refreshTimeOff reads only
     * the start date.
     */
    private void onEndSelected(String date, boolean morning) {
        endMorning = morning;
        ttiEnd.setTextTwo(date + " " + (morning ? "上午" : "下午"));
        refreshSpentDay();
    }

    private static void ignoreEndPick(String t) {
    }

    /**
     * Replaces attachmentIds with the list the upload view reports. attachmentNames is not
     * changed.
     */
    private void onUploadResult(List data) {
        LogUtils.logDefault("上传成功 : " + data.size());
        attachmentIds.clear();
        attachmentIds.addAll(data);
    }

    /**
     * Posts the current approver list as a sticky event under "ReinmbursementMember" before
     * launching the picker with multi-select turned on. The list is replaced when the
     * "reimbursement_verify" subscriber receives one.
     */
    private void onVerifyClick(View view) {
        EventBus.getDefault().postSticky(verifyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-leave");
        intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    private void onCopyClick(View view) {
        EventBus.getDefault().postSticky(copyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-leave");
        intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Dims the button to 0.6 and disables it to block repeat taps. Every early return in
     * submitLeave and every response path turns it back on through enableSaveButton.
     */
    private void onSaveClick(View view) {
        view.setEnabled(false);
        view.setAlpha(0.6f);
        submitLeave();
    }

    /**
     * Returns null for null or non-numeric text, so callers can skip a comparison instead of
     * crashing. For example, " 1.5 " gives 1.5 and "abc" gives null.
     */
    private static Double parseDays(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Checks run in this order: required fields, then at least one approver, then the time-off
     * limit. Each failed check re-enables the save button and stops before the dialog appears.
     */
    private void submitLeave() {
        if (hasEmptyArgument(leaveType, teiReason.getEdieText(), ttiStart.getTextTwo(), ttiEnd.getTextTwo())) {
            enableSaveButton();
            return;
        }

        if (verifyUsers.isEmpty()) {
            ToastUtils.showToastText("信息不完善不能保存");
            enableSaveButton();
            return;
        }

        // The limit applies only when both values parse. For example, days "1.5" against spentDay
        // "2" gives 1.5 < 2, so the save is refused. If either value does not parse, the check is
        // skipped.
        if ("7".equals(leaveType) && timeOff != null && spentDay != null) {
            Double availableDays = parseDays(timeOff.getDays());
            Double usedDays = parseDays(spentDay);
            if (availableDays != null && usedDays != null && availableDays < usedDays) {
                ToastUtils.showShortToast("您选择的时间超过可调休时长，请调整时间");
                enableSaveButton();
                return;
            }
        }

        // The dialog is created on first save and reused after that.
        if (savingDialog == null) {
            savingDialog = new SavingDialog(this);
        }
        savingDialog.show();

        // Starts from the signed base parameters for the save-new URL and the user's access token.
        // The form fields are added next, and posttime goes in just before the signature. The
        // token is computed over the map as it stands at that point, so anything put in afterwards
        // is not included in the signature.
        HashMap<String, String> params = (HashMap<String, String>) HttpConstant.generateSignParams(WelnolorHttp.baseUrl + Constants.apiVersionPath + "punch-leave/save-new", MyController.basicData.getActiveUser().getAccess_token());
        params.put("PunchLeaves[id]", leaveId);
        params.put("PunchLeaves[title]", teiReason.getEdieText());
        // The suffix is stripped so only the date text is sent, and the half-day is sent
        // separately as "1" or "2".
        String startTime = ttiStart.getTextTwo().replace("上午", "").replace("下午", "").trim();
        params.put("PunchLeaves[leave_start]", startTime);
        params.put("PunchLeaves[leave_start_type]", startMorning ? "1" : "2");
        String endTime = ttiEnd.getTextTwo().replace("上午", "").replace("下午", "").trim();
        params.put("PunchLeaves[leave_end]", endTime);
        params.put("PunchLeaves[leave_end_type]", endMorning ? "1" : "2");
        params.put("PunchLeaves[leave_type]", leaveType);
        params.put("PunchLeaves[form_type]", leaveType);
        params.put("PunchLeaves[spent_day]", spentDay);

        for (int i = 0; i < attachmentIds.size(); i++) {
            params.put("PunchLeaves[attachmentFiles][" + i + "]", attachmentIds.get(i));
        }

        // Keys use the list index, and null entries are skipped without closing the gap. A null at
        // index 1 therefore yields keys 0 and 2.
        for (int i = 0; i < copyUsers.size(); i++) {
            if (copyUsers.get(i) != null) {
                params.put("PunchLeaves[form_punchLeaveCarbonCopyRels][" + i + "]", copyUsers.get(i).getId());
            }
        }

        for (int i = 0; i < verifyUsers.size(); i++) {
            if (verifyUsers.get(i) != null) {
                params.put("PunchLeaves[form_punchLeaveVerifyRels][" + i + "]", verifyUsers.get(i).getId());
            }
        }

        params.put("posttime", HttpHelp.timestamp());
        params.put("token", HttpHelp.sign(params, ""));

        // The "resubmit" extra chooses the endpoint. When it is false or missing, the request goes
        // to "save-edit".
        String type = resubmit ? "save-resubmit" : "save-edit";
        subscribeHttp(ObjectRequest.getInstance().saveForm4(type, params), new HttpSubscriber<PackResponse<IdBean>>() {

            // Shared cleanup for the error path, which runs it through runOnUiThread. onNext
            // repeats the same steps inline.
            private void restoreUi() {
                enableSaveButton();
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                runOnUiThread(this::restoreUi);
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<IdBean> response) {
                super.onNext(response);
                enableSaveButton();
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
                String code = response.getCode();
                // On code "200" the first success message is shown and the screen closes.
                // Otherwise the first error message is shown and the form stays open with the
                // button enabled again.
                if ("200".equals(code)) {
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                    exitActivity();
                } else {
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * Keeps the received list itself as copyUsers, so the next picker launch and the save both use
     * this selection.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> checkedUsers) {
        LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + checkedUsers.toString());
        copyRels.setPhotos(checkedUsers, ReinmbursementPhotoView.carbonCopyType);
        copyUsers = checkedUsers;
    }

    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> checkedUsers) {
        LogUtils.logError("", "checkedReinmbursementVerify 收到通知 : " + checkedUsers.toString());
        verifyRels.setPhotos(checkedUsers, ReinmbursementPhotoView.verifyType);
        verifyUsers = checkedUsers;
    }

    /**
     * Loads the record for leaveId. On code "200" the options are merged in before showLeaveInfo
     * runs, because it looks up the type name in them. punchStart is stored for the date pickers.
     */
    public void loadLeaveInfo() {
        subscribeHttp(ObjectRequest.getInstance().getLeaveEdit(leaveId), new HttpSubscriber<PackResponse<GetLeaveEditInfo>>(this) {
            private void dismissSaving() {
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                runOnUiThread(this::dismissSaving);
                LogUtils.logError("", "请求失败 getApproveNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetLeaveEditInfo> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        options.putAll(response.getData().getOptions());
                        LeaveInfo data = response.getData().getModel();
                        leaveInfo = data;
                        punchStart = response.getData().getPunchStart();
                        showLeaveInfo(data);
                        break;
                    // Any code other than "200" shows the server's error, and the form stays
                    // empty.
                    default:
                        ToastUtils.showToastText(response.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }

    /**
     * Every result is passed on to the upload view after the base handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The saving dialog is dismissed before the activity is torn down, so its window does not
     * outlive the activity.
     */
    @Override
    protected void onDestroy() {
        if (savingDialog != null) {
            savingDialog.dismiss();
        }
        super.onDestroy();
    }
}
