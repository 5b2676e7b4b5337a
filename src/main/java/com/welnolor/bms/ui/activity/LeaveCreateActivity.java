/*
 * Lets the user fill in and submit a leave request. initView reads the optional "date", "isAm" and
 * "fromList" extras, presets start and end, and wires the click handlers; initData then loads the
 * default form, whose options, earliest allowed date and model are stored and bound into the
 * fields. Each change of start or end asks the server for the day count, and for leaveType "7"
 * also for a limit. Verifier and carbon-copy lists are posted sticky on EventBus before
 * PickUserListActivity opens, and the tagged @Subscriber methods replace them. submitLeave
 * validates the shared state, builds a signed form map from it and posts it, re-enabling the save
 * button on every validation failure and on the response or error.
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

public class LeaveCreateActivity extends BaseActivity {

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

    private LeaveInfo leaveInfo;
    /**
     * true stands for "上午" and is sent as flag "1"; false stands for "下午" and is sent as "2".
     * endAm follows the same rule.
     */
    private boolean startAm = true;
    private boolean endAm = true;
    /**
     * Day count sent as PunchLeaves[spent_day]; set by bindLeaveInfo when the model has one and by
     * each successful refreshSpentDays, and empty until then.
     */
    private String spentDay = "";
    /**
     * Keyed by form field name, e.g. "PunchLeaves[leave_type]"; filled by loadEditInfo, so the
     * type popup and the type lookup in bindLeaveInfo do nothing until that request has succeeded.
     */
    private Map<String, OptionsBean> options = new HashMap<>();
    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> copyUsers = new ArrayList<>();
    /**
     * Holds only the latest upload result; each callback clears it before adding, and submitLeave
     * indexes it into the form map.
     */
    private final List<String> attachmentPaths = new ArrayList<>();
    /**
     * Last successful refreshTimeOff result; while it is null, submitLeave skips the limit check.
     */
    private LeaveTimeOff timeOff;

    private Dialog savingDialog;
    String leaveType;
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * When true, applyStartTime does not reject start dates earlier than earliestDate.
     */
    private boolean fromList = false;
    /**
     * Server's punchStart. Compared with String.compareTo, so the order is right only when both
     * sides use the same zero-padded date format.
     */
    private String earliestDate;
    private String presetDate; // 从intent传入的日期，设置后加载数据时不覆盖开始时间

    @Override
    protected void initData() {
        loadEditInfo();
    }

    /**
     * Copies the server's default model into the form. The start time is left alone when
     * presetDate is set, so a date passed by intent wins over the model.
     */
    private void bindLeaveInfo(LeaveInfo leaveInfo) {
        String day = leaveInfo.getSpent_day();
        if (!TextUtils.isEmpty(day)) {
            spentDay = day;
        }

        String type = leaveInfo.getLeave_type();
        OptionsBean typeBean = options.get("PunchLeaves[leave_type]");
        // Both the type key and the loaded options are needed; otherwise the type field and
        // leaveType are left untouched.
        if (!TextUtils.isEmpty(type) && typeBean != null) {
            List<OptionsBean.ValueBean> list = typeBean.getValue();
            String string = "";
            // The loop keeps the name of the last entry whose key matches; if none matches, the
            // field shows an empty name while leaveType is still set to the key.
            for (int i = 0; i < list.size(); i++) {
                OptionsBean.ValueBean bean = list.get(i);
                if (type.equals(bean.getKey())) {
                    string = bean.getName();
                }
            }
            ttiType.setTextTwo(string);
            leaveType = type;
        }

        teiReason.setTextTwo(leaveInfo.getTitle());

        if (TextUtils.isEmpty(presetDate)) {
            String s = leaveInfo.getLeave_start();
            if (!TextUtils.isEmpty(s)) {
                // The value shown is the truncated time plus a space and the half-day label;
                // refreshSpentDays and submitLeave remove that label again to get the time back.
                s = StringUtils.truncateTo16(s);
                ttiStart.setTextTwo(s + " " + amPm(leaveInfo.getLeave_start_type()));
            }
            // Any flag other than "1", null included, counts as afternoon, the same rule amPm uses
            // for the label.
            startAm = "1".equals(leaveInfo.getLeave_start_type());
        }

        String s = leaveInfo.getLeave_end();
        if (!TextUtils.isEmpty(s)) {
            s = StringUtils.truncateTo16(s);
            ttiEnd.setTextTwo(s + " " + amPm(leaveInfo.getLeave_end_type()));
        }
        endAm = "1".equals(leaveInfo.getLeave_end_type());

        if (!TextUtils.isEmpty(day)) {
            ttiUseTime.setTextTwo(day + "天");
        }

        teiReason.setTextTwo(leaveInfo.getTitle());

        // Each model verifier is converted and appended to verifyUsers, then the whole list is
        // pushed to the view; carbon-copy users below get the same treatment.
        List<LeaveInfo.PunchLeaveVerifyRels> verifyRelsList = leaveInfo.getPunchLeaveVerifyRels();
        if (verifyRelsList != null) {
            for (int verifyRelsListIndex = 0; verifyRelsListIndex < verifyRelsList.size(); verifyRelsListIndex++) {
                LeaveInfo.PunchLeaveVerifyRels punchLeaveVerifyRels = verifyRelsList.get(verifyRelsListIndex);
                ReinmbursementPhotoViewBean bean = toPhotoBean(punchLeaveVerifyRels.getUser());
                LogUtils.logDefault("审核人 : " + bean.getName());
                verifyUsers.add(bean);
            }
        }
        verifyRels.setPhotos(verifyUsers, ReinmbursementPhotoView.verifyType);

        if (leaveInfo.getPunchLeaveCarbonCopyRels() != null) {
            for (int verifyRelsListIndex = 0; verifyRelsListIndex < leaveInfo.getPunchLeaveCarbonCopyRels().size(); verifyRelsListIndex++) {
                LeaveInfo.PunchLeaveCarbonCopyRels punchLeaveCarbonCopyRels = leaveInfo.getPunchLeaveCarbonCopyRels().get(verifyRelsListIndex);
                ReinmbursementPhotoViewBean bean = toPhotoBean(punchLeaveCarbonCopyRels.getUser());
                LogUtils.logDefault("抄送人 : " + bean.getName());
                copyUsers.add(bean);
            }
        }
        copyRels.setPhotos(copyUsers, ReinmbursementPhotoView.carbonCopyType);

    }

    /**
     * Undoes onSaveClick's disable and dimming. tvSave is null once the bindings are cleared, so a
     * callback that arrives later does nothing here.
     */
    private void restoreSaveButton() {
        if (tvSave != null) {
            tvSave.setEnabled(true);
            tvSave.setAlpha(1f);
        }
    }

    /**
     * True only when both strings parse and available is smaller than spent: "1.5" vs "2" gives
     * true, "2" vs "2" gives false. Unparsable or null input gives false, so submitLeave's limit
     * check does not block the submit.
     */
    private static boolean exceedsDays(String available, String spent) {
        try {
            return Double.parseDouble(available) < Double.parseDouble(spent);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }

    /**
     * "1" maps to "上午"; anything else, null included, maps to "下午".
     */
    private String amPm(String amPmFlag){
        return "1".equals(amPmFlag) ? "上午" : "下午";
    }

    /**
     * Each model user becomes a bean with status 0 and checked set to true; the remaining fields
     * are copied from the user.
     */
    @NonNull
    private ReinmbursementPhotoViewBean toPhotoBean(LeaveInfo.User user1) {
        ReinmbursementPhotoViewBean bean = new ReinmbursementPhotoViewBean();
        bean.setAvatar(user1.getAvatar());
        bean.setName(user1.getName());
        bean.setId(user1.getId());
        bean.setStatus(0);
        bean.setSex(user1.getSex());
        bean.setChecked(true);
        return bean;
    }

    /**
     * Strips the half-day label from both fields and stops if either is empty or still shows the
     * not_set text. Otherwise it sends both times with their flags, e.g. "<date> 上午" is sent as
     * "<date>" with "1". On code "200" it stores the returned count and shows it with "天"; on any
     * other code it shows the first message's error.
     */
    private void refreshSpentDays() {
        // Despite its name, this holds the not_set placeholder text that both fields are compared
        // against.
        String end = ResourcesUtils.getStringSafely(R.string.not_set);
        String startTime = ttiStart.getTextTwo().replace("上午", "").replace("下午", "").trim();
        if (TextUtils.isEmpty(startTime) || end.equals(startTime)) {
            return;
        }
        String endTime = ttiEnd.getTextTwo().replace("上午", "").replace("下午", "").trim();
        if (TextUtils.isEmpty(endTime) || end.equals(endTime)) {
            return;
        }

        subscribeHttp(ObjectRequest.getInstance().getSpentDay(startTime, startAm ? "1" : "2", endTime, endAm ? "1" : "2"),
                new HttpSubscriber<PackResponse<SpentDay>>(this) {
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }

                    @Override
                    public void onNext(PackResponse<SpentDay> packResponse) {
                        super.onNext(packResponse);
                        if ("200".equals(packResponse.getCode())) {
                            spentDay = packResponse.getData().getSpent();
                            ttiUseTime.setTextTwo(spentDay + "天");
                        }else {
                            // Reads element 0 of the message list, so a non-200 reply is expected
                            // to carry at least one message.
                            dismissDialog();
                            ToastUtils.showToastText(packResponse.getMsg().get(0).getError());
                        }
                    }
                });
    }

    /**
     * Needs only the start time. It sends that time with the current user's id and an empty third
     * argument, stores the result in timeOff for submitLeave, and puts the returned display value
     * into ttiUseTime's label.
     */
    final void refreshTimeOff() {
        String end = ResourcesUtils.getStringSafely(R.string.not_set);
        String startTime = ttiStart.getTextTwo().replace("上午", "").replace("下午", "").trim();
        if (TextUtils.isEmpty(startTime) || end.equals(startTime)) {
            return;
        }

        subscribeHttp(ObjectRequest.getInstance().getLeaveTimeOff(startTime, MyController.basicData.getUserId(),""),
                new HttpSubscriber<PackResponse<LeaveTimeOff>>(this) {
                    @Override
                    public void onError(Throwable ex) {
                        super.onError(ex);
                    }

                    @Override
                    public void onNext(PackResponse<LeaveTimeOff> packResponse) {
                        super.onNext(packResponse);
                        if ("200".equals(packResponse.getCode())) {
                            timeOff = packResponse.getData();
                            ttiUseTime.setTextOne(getString(R.string.time_off_duration_with_limit, packResponse.getData().getDisplay()));
                        }else {
                            dismissDialog();
                            ToastUtils.showToastText(packResponse.getMsg().get(0).getError());
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_leave_create);

        // 从intent获取预设日期信息
        String intentDate = getIntent().getStringExtra("date");
        // isAm defaults to true (morning). endAm copies it, so a preset range starts and ends in
        // the same half-day.
        startAm = getIntent().getBooleanExtra("isAm", startAm);
        fromList = getIntent().getBooleanExtra("fromList", fromList);
        endAm = startAm;

        // 预设日期到开始和结束时间
        if (!TextUtils.isEmpty(intentDate)) {
            presetDate = intentDate;
            String amPmSuffix = startAm ? "上午" : "下午";
            ttiStart.setTextTwo(intentDate + " " + amPmSuffix);
            String endAmPm = endAm ? "上午" : "下午";
            ttiEnd.setTextTwo(intentDate + " " + endAmPm);
            refreshSpentDays();
        }

        // One popup is created here and reused; onTypeClick sets a new listener on it each time it
        // opens.
        optionPopup = new SingleChooseForOpetionPopUpwindow(this);

        itBack.setOnImageClickListener(this::onBackClick);
        ttiType.setOnImageClickListener(this::onTypeClick);
        ttiStart.setOnImageClickListener(this::onStartClick);
        ttiEnd.setOnImageClickListener(this::onEndClick);
        uploadPhotoView.setOnUploadPhotoViewClickListener(this::onPhotosUploaded);

        verifyRels.setOnClickListener(this::onVerifyClick);
        copyRels.setOnClickListener(this::onCopyClick);
        // Both photo views use the "punch-leave" user type, the same value the picker intents
        // carry.
        verifyRels.setUserType("punch-leave");
        copyRels.setUserType("punch-leave");
        tvSave.setOnClickListener(this::onSaveClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the upload view, with its request code unchanged.
        uploadPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from staying attached to a window that is being
        // destroyed.
        if (savingDialog != null) {
            savingDialog.dismiss();
        }
        super.onDestroy();
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * Choosing type "7" switches the use-time label and fetches the limit; any other type restores
     * the use_time label. The listener is set first, but nothing is shown until the options have
     * loaded.
     */
    private void onTypeClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String optionKey, String valueString) {
                LogUtils.logError("", "确定返回: " + optionKey + "&" + valueString);
                leaveType = optionKey;
                ttiType.setTextTwo(valueString);

                if ("7".equals(leaveType)) {
                    ttiUseTime.setTextOne(LeaveCreateActivity.this.getString(R.string.time_off_duration));
                    refreshTimeOff();
                } else {
                    ttiUseTime.setTextOne(ResourcesUtils.getStringSafely(R.string.use_time));
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        OptionsBean typeOptions = options.get("PunchLeaves[leave_type]");
        if (typeOptions == null) {
            return;
        }
        optionPopup.setData(typeOptions.getValue());
        optionPopup.showWithSelection(leaveType, ttiType);
    }

    private void onCopyClick(View view) {
        // The sticky post happens before the launch, so the bus already holds the current list
        // when the picker starts; the picker opens in carbon-copy mode with multiple choice on.
        EventBus.getDefault().postSticky(copyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);

        intent.putExtra("userType", "punch-leave");
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    private void onSaveClick(View view) {
        // Disabling and dimming to 0.6 blocks repeated taps during the submit. Each validation
        // failure and each response or error path of submitLeave calls restoreSaveButton.
        view.setEnabled(false);
        view.setAlpha(0.6f);
        submitLeave();
    }

    private void onVerifyClick(View view) {
        EventBus.getDefault().postSticky(verifyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);

        intent.putExtra("userType", "punch-leave");
        intent.putExtra("isMoreChoose", true);

        BaseActivity.launchIntent(intent);
    }

    /**
     * The raw list from the upload view replaces all earlier paths rather than adding to them.
     */
    private void onPhotosUploaded(List files) {
        LogUtils.logDefault("上传成功 : " + files.size());
        attachmentPaths.clear();
        attachmentPaths.addAll(files);
    }

    /**
     * No-op handler given to the end-time TimeSelector constructor.
     */
    private static void ignoreEndPick(String value) {
    }

    /**
     * Stores the half-day, shows the date with its label and asks for a new day count. The
     * earliestDate check for the end time happens only in submitLeave.
     */
    private void applyEndTime(String date, boolean isAmFlag) {
        endAm = isAmFlag;
        ttiEnd.setTextTwo(date + " " + (isAmFlag ? "上午" : "下午"));
        refreshSpentDays();
    }

    /**
     * No-op handler given to the start-time TimeSelector constructor.
     */
    private static void ignoreStartPick(String value) {
    }

    private void applyStartTime(String date, boolean isAmFlag) {
        // Unless the screen was opened from the list, a start earlier than earliestDate shows a
        // toast and closes the whole activity rather than just rejecting the choice.
        if (!fromList && !TextUtils.isEmpty(earliestDate) && date.compareTo(earliestDate) < 0) {
            ToastUtils.showShortToast("不能提交"+ earliestDate + "之前的请假申请");
            exitActivity();
            return;
        }
        startAm = isAmFlag;
        ttiStart.setTextTwo(date + " " + (isAmFlag ? "上午" : "下午"));
        refreshSpentDays();
        // The limit depends on the start date, so for type "7" it is fetched again after each
        // start change.
        if("7".equals(leaveType)){
            refreshTimeOff();
        }
    }

    /**
     * The picker range runs from CalendarUtil offset -10 to offset +10. When earliestDate is set
     * it replaces the lower bound with that day at 00:00:00, whether it is earlier or later than
     * the default.
     */
    private void onStartClick(View view) {
        String nowTime = CalendarUtil.getOffsetDate(-10);

        if (!TextUtils.isEmpty(earliestDate)) {
            nowTime = earliestDate + " 00:00:00";
        }

        String endTime = CalendarUtil.getOffsetDate(10);
        TimeSelector timeSelector = new TimeSelector(this, LeaveCreateActivity::ignoreStartPick, nowTime, endTime);
        timeSelector.setMode(TimeSelector.MODE.YMDAMPM);
        timeSelector.G(startAm);
        timeSelector.I(this::applyStartTime);
        timeSelector.H(ttiStart.getTextTwo());
        timeSelector.N(ttiStart.getTextOne());
        timeSelector.O();
    }

    private void onEndClick(View view) {
        // Uses the same bounds as the start picker; the lower bound does not depend on the chosen
        // start.
        String nowTime = CalendarUtil.getOffsetDate(-10);
        String endTime = CalendarUtil.getOffsetDate(10);

        if (!TextUtils.isEmpty(earliestDate)) {
            nowTime = earliestDate + " 00:00:00";
        }

        TimeSelector timeSelector = new TimeSelector(this, LeaveCreateActivity::ignoreEndPick, nowTime, endTime);
        timeSelector.setMode(TimeSelector.MODE.YMDAMPM);
        timeSelector.G(endAm);
        timeSelector.I(this::applyEndTime);
        timeSelector.H(ttiEnd.getTextTwo());
        timeSelector.N(ttiEnd.getTextOne());
        timeSelector.O();
    }

    /**
     * 提交请假申请
     */
    private void submitLeave() {
        // 验证必填字段
        if (hasEmptyArgument(leaveType, teiReason.getEdieText(), ttiStart.getTextTwo(), ttiEnd.getTextTwo())
                || verifyUsers.isEmpty()) {
            ToastUtils.showToastText("信息不完善不能保存");
            restoreSaveButton();
            return;
        }

        // The labels are removed the same way as in refreshSpentDays, so the submitted time
        // matches the one the day count was computed for.
        String startTime = ttiStart.getTextTwo().replace("上午", "").replace("下午", "").trim();
        String endTime = ttiEnd.getTextTwo().replace("上午", "").replace("下午", "").trim();

        // 校验提交日期不能早于最早启用日期
        if (!TextUtils.isEmpty(earliestDate) && (startTime.compareTo(earliestDate) < 0 || endTime.compareTo(earliestDate) < 0)) {
            ToastUtils.showShortToast("不能提交"+ earliestDate + "之前的请假申请");
            restoreSaveButton();
            return;
        }

        // Uses timeOff and spentDay from the last successful refreshes; if no limit has been
        // fetched, this check is skipped.
        if ("7".equals(leaveType) && timeOff != null && null != spentDay
                && exceedsDays(timeOff.getDays(), spentDay)) {
            ToastUtils.showShortToast("您选择的时间超过可调休时长，请调整时间");
            restoreSaveButton();
            return;
        }

        // The dialog is created once and reused across submits; onDestroy dismisses it.
        if (savingDialog == null) {
            savingDialog = new SavingDialog(this);
        }
        savingDialog.show();

        //提交信息
        HashMap<String, String> map = (HashMap) HttpConstant.generateSignParams(WelnolorHttp.baseUrl + Constants.apiVersionPath + "punch-leave/save-new", MyController.basicData.getActiveUser().getAccess_token());
        map.put("PunchLeaves[title]", teiReason.getEdieText());
        map.put("PunchLeaves[leave_start]", startTime);
        map.put("PunchLeaves[leave_start_type]", startAm ? "1" : "2");
        map.put("PunchLeaves[leave_end]", endTime);
        map.put("PunchLeaves[leave_end_type]", endAm ? "1" : "2");
        map.put("PunchLeaves[leave_type]", leaveType);
        // form_type carries the same value as leave_type.
        map.put("PunchLeaves[form_type]", leaveType);
        map.put("PunchLeaves[spent_day]", spentDay);

        for (int i = 0; i < attachmentPaths.size(); i++) {
            // Keys are indexed by position, e.g. two paths become [attachmentFiles][0] and
            // [attachmentFiles][1].
            map.put("PunchLeaves[attachmentFiles][" + i + "]", attachmentPaths.get(i));
        }

        for (int i = 0; i < copyUsers.size(); i++) {
            // Null entries are skipped but keep their index, so [A, null, B] sends indices 0 and 2
            // only. The verifier loop below uses the same rule.
            if (copyUsers.get(i) != null)
                map.put("PunchLeaves[form_punchLeaveCarbonCopyRels][" + i + "]", copyUsers.get(i).getId());
        }

        for (int i = 0; i < verifyUsers.size(); i++) {
            if (verifyUsers.get(i) != null)
                map.put("PunchLeaves[form_punchLeaveVerifyRels][" + i + "]", verifyUsers.get(i).getId());
        }

        map.put("posttime", HttpHelp.timestamp());
        // Must stay the last put: posttime is already in the map, so it is covered by the
        // signature.
        map.put("token", HttpHelp.sign(map, ""));

        subscribeHttp(ObjectRequest.getInstance().saveMapForm3(map),
                new HttpSubscriber<PackResponse<IdBean>>() {

                    private void finishSaving() {
                        restoreSaveButton();
                        if (savingDialog != null) {
                            savingDialog.dismiss();
                        }
                    }

                    @Override
                    public boolean useSavingDialog() {
                        return true;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Goes through runOnUiThread because finishSaving touches the save button
                        // and the dialog.
                        runOnUiThread(this::finishSaving);
                        LogUtils.logError("", "请求失败 saveData : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<IdBean> packResponse) {
                        super.onNext(packResponse);
                        restoreSaveButton();
                        if (savingDialog != null) {
                            savingDialog.dismiss();
                        }
                        // On success it shows the first message's success text and leaves the
                        // screen; on failure the form stays open with the button enabled again.
                        if ("200".equals(packResponse.getCode())) {
                            ToastUtils.showToastText(packResponse.getMsg().get(0).getSuccess());
                            LeaveCreateActivity.this.exitActivity();
                        } else {
                            ToastUtils.showToastText(packResponse.getMsg().get(0).getError());
                        }
                    }
                });
    }

    /**
     * Tagged EventBus handler: the received list is drawn and then becomes copyUsers itself, so
     * the next picker launch posts this same object. checkedReinmbursementVerify does the same for
     * verifiers.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> users) {
        LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + users.toString());
        copyRels.setPhotos(users, ReinmbursementPhotoView.carbonCopyType);
        copyUsers = users;
    }

    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> users) {
        LogUtils.logError("", "checkedReinmbursementVerify 收到通知 : " + users.toString());
        verifyRels.setPhotos(users, ReinmbursementPhotoView.verifyType);
        verifyUsers = users;
    }

    /**
     * Loads the default form. On code "200" it merges the options (putAll, so a repeat call
     * overwrites keys), stores the earliest date, then binds the model; any other code leaves the
     * form as it is. onError dismisses savingDialog, which exists only after a submit has started.
     */
    public void loadEditInfo() {
        subscribeHttp(ObjectRequest.getInstance().getLeaveEditDefault(),
                new HttpSubscriber<PackResponse<GetLeaveEditInfo>>(this) {

                    private void dismissLoading() {
                        if (savingDialog != null) {
                            savingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        runOnUiThread(this::dismissLoading);
                        LogUtils.logError("", "请求失败 getApproveNew : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetLeaveEditInfo> packResponse) {
                        super.onNext(packResponse);
                        String code = packResponse.getCode();
                        switch (code) {
                            case "200":
                                // 传入选项数据
                                options.putAll(packResponse.getData().getOptions());
                                LeaveInfo leaveInfo1 = packResponse.getData().getModel();

                                // 获取最早启用日期
                                earliestDate = packResponse.getData().getPunchStart();

                                // bind info
                                LeaveCreateActivity.this.leaveInfo = leaveInfo1;
                                bindLeaveInfo(leaveInfo1);
                                break;
                        }
                    }
                });
    }
}
