/*
 * Screen for entering and submitting a new overtime record. On start, loadOvertimeInfo fetches the
 * default form data, stores its option lists in optionsMap and prefills the views through
 * fillForm, so the type picker does nothing until that response arrives. Popup listeners,
 * client-search callbacks and event-bus subscribers write the user's choices into overtimeType,
 * clientId, projectId, verifyUsers, copyUsers and attachmentPaths. saveOvertime reads those fields
 * and the views, builds a signed form map and posts it. The save button is re-enabled when
 * validation fails, when the request errors and when a response arrives.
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
import com.welnolor.bms.model.ApproveInfo;
import com.welnolor.bms.model.GetOvertimeEditInfo;
import com.welnolor.bms.model.HttpConstant;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.OvertimeInfo;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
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
 * 加班记录添加
 */
public class OvertimeCreateActivity extends BaseActivity {
    /**
     * The views are package-private because the binder assigns them and the select listeners in
     * this package write ttiType and ttiProject directly.
     */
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
    @BindView(R.id.tsi_client)
    TextSearchImage tsiClient;
    @BindView(R.id.tti_project)
    TextTextImage ttiProject;
    /**
     * An empty string means no project is chosen, and saveOvertime then omits project_id. It is
     * reset on every client-search keystroke and set by ProjectSelectListener.
     */
    String projectId = "";
    /**
     * Keys are form field names such as PunchOvertimes[overtime_type]. The map stays empty until
     * loadOvertimeInfo succeeds, so lookups before that return null.
     */
    private Map<String, OptionsBean> optionsMap = new HashMap<>();

    private SingleChooseForOpetionPopUpwindow optionPopup;
    private OvertimeInfo overtimeInfo;
    String overtimeType; //加班 类型

    /**
     * The subscriber methods replace these list objects outright, so a reference kept elsewhere
     * can go stale. saveOvertime skips null entries.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> copyUsers = new ArrayList<>();
    private Dialog savingDialog;
    /**
     * Its contents are replaced in place on each upload callback, so the reference itself never
     * changes.
     */
    private final List<String> attachmentPaths = new ArrayList<>();
    /**
     * This is set only by picking a search result or from the loaded model. An empty value sends
     * no client and blocks the project picker.
     */
    private String clientId = "";
    /**
     * Holds the projects from the last successful loadProjects call.
     */
    private List<KeyNameBean> projectList = new ArrayList<>();


    @Override
    protected void initData() {
        //获取加班的默认信息列表
        loadOvertimeInfo();

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_overtime_create);
        optionPopup = new SingleChooseForOpetionPopUpwindow(this);

        itBack.setOnImageClickListener(this::onBackClick);

        //获取 上级跳转来 选择的日期
        Intent intent = getIntent();
        // When a date extra D is passed, start and end both become "D 00:00", so the duration is
        // first computed over a zero span.
        String mCreateMonth = intent.getStringExtra("date");
        if (!TextUtils.isEmpty(mCreateMonth)) {
            ttiStart.setTextTwo(mCreateMonth + " 00:00");
            ttiEnd.setTextTwo(mCreateMonth + " 00:00");

            updateUseTime();
        }


        ttiType.setOnImageClickListener(this::onTypeClick);

        ttiStart.setOnImageClickListener(this::onStartTimeClick);
        ttiEnd.setOnImageClickListener(this::onEndTimeClick);


        // The label is resolved once and captured by the lambda, so onUseTimeClick compares
        // against the same not-set text that updateUseTime uses.
        String notSet = ResourcesUtils.getStringSafely(R.string.not_set);
        ttiUseTime.setOnImageClickListener(v -> onUseTimeClick(notSet, v));
        uploadPhotoView.setOnUploadPhotoViewClickListener(this::onPhotosUploaded);

        verifyRels.setOnClickListener(this::onVerifyUsersClick);
        copyRels.setOnClickListener(this::onCopyUsersClick);
        // Both member views use the same user type that the picker intents send as "userType".
        verifyRels.setUserType("punch-overtime");
        copyRels.setUserType("punch-overtime");

        tvSave.setOnClickListener(this::onSaveClick);


        tsiClient.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String content) {
                // Every keystroke sends a search and resets the project label and both ids, so
                // typed text that is not picked from the list sends no client.
                searchClientsByName(content);
                ttiProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                clientId = "";
                projectId = "";
            }


            @Override
            public void onSearchItemSelected(View v, KeyNameBean searchBean) {
                // The text is set first, since setting it clears the ids.
                tsiClient.setTextTwo(searchBean.getName());
                clientId = searchBean.getKey() + "";
                // Reloads projects for the new client.
                loadProjects();
            }
        });
        ttiProject.setOnImageClickListener(this::onProjectClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the upload view, whatever its requestCode.
        uploadPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    private void onBackClick(View v) {
        exitActivity();
    }

    /**
     * 选择 加班 类型
     */
    private void onTypeClick(View v) {
        // This returns silently until the defaults request has filled optionsMap. The current
        // overtimeType is passed as the popup's selection.
        OptionsBean typeOption = optionsMap.get("PunchOvertimes[overtime_type]");
        if (typeOption == null) {
            return;
        }
        // A new listener is set on each tap because onProjectClick uses the same popup instance
        // with a different listener.
        optionPopup.setListener(new OvertimeTypeSelectListener(this));
        optionPopup.setData(typeOption.getValue());
        optionPopup.showWithSelection(overtimeType, ttiType);
    }

    private void onSaveClick(View v) {
        // Disabling and dimming the button first stops a second tap from sending a duplicate
        // request. resetSaveButton undoes both.
        v.setEnabled(false);
        v.setAlpha(.6f);
        saveOvertime();

    }

    /**
     * 选择 项目
     */
    private void onProjectClick(View v) {
        // Projects are loaded per client, so without a clientId there is nothing to offer.
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        optionPopup.setListener(new ProjectSelectListener(this));

        // Each KeyNameBean is copied into an option value with its key turned into a string, so
        // the shared popup can show it and return that key as projectId.
        List<OptionsBean.ValueBean> data = new ArrayList<>();

        LogUtils.logDefault("选择 项目 : " + projectList.toString());
        if (projectList != null && projectList.size() > 0) {
            for (KeyNameBean bean : projectList) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(bean.getKey() + "");
                valueBean.setName(bean.getName());
                data.add(valueBean);
            }
            optionPopup.setData(data);
            optionPopup.showWithSelection(projectId, ttiProject);
        } else {
            // This branch is also reached when the project request for the client has not returned
            // yet, because projectList is still empty.
            ToastUtils.showShortToast("该客户没有项目");
        }

    }

    private void resetSaveButton() {
        // The null check lets late network callbacks run even when no save button is bound.
        if(tvSave != null) {
            tvSave.setEnabled(true);
            tvSave.setAlpha(1f);
        }
    }

    /**
     * 选择 加班 开始时间
     */
    private void onStartTimeSelected(String time) {
        ttiStart.setTextTwo(time);
        updateUseTime();
    }

    /**
     * 选择 开始时间
     */
    private void onStartTimeClick(View v) {

        // The selectable range runs from CalendarUtil.getOffsetDate(-10) to getOffsetDate(10). The
        // picked text comes back through onStartTimeSelected, which also refreshes the duration.
        TimeSelector timeSelector = new TimeSelector(this, this::onStartTimeSelected, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(ttiStart.getTextTwo());
        timeSelector.N(ttiStart.getTextOne());
        timeSelector.O();


    }

    /**
     * 选择 加班 结束时间
     */
    private void onEndTimeSelected(String time) {
        ttiEnd.setTextTwo(time);
        updateUseTime();
    }

    /**
     * 选择结束时间
     */
    private void onEndTimeClick(View v) {


        // Works like onStartTimeClick but writes into the end field.
        TimeSelector timeSelector = new TimeSelector(this, this::onEndTimeSelected, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(ttiEnd.getTextTwo());
        timeSelector.N(ttiEnd.getTextOne());
        timeSelector.O();


    }

    private void updateUseTime() {
        String notSet = ResourcesUtils.getStringSafely(R.string.not_set);
        // Each time is checked after stripping the 上午 and 下午 markers. If either one is empty or
        // still shows the not-set label, ttiUseTime keeps its old text.
        String start = ttiStart.getTextTwo().replace("上午", "").replace("下午", "").trim();
        if (TextUtils.isEmpty(start) || notSet.equals(start)) {
            return;
        }

        String end = ttiEnd.getTextTwo().replace("上午", "").replace("下午", "").trim();
        if (TextUtils.isEmpty(end) || notSet.equals(end)) {
            return;
        }

        // The duration is computed by DateUtil.getDurationText from the texts exactly as
        // displayed.
        ttiUseTime.setTextTwo(DateUtil.getDurationText(ttiStart.getTextTwo(), ttiEnd.getTextTwo()));
    }

    /**
     * 选择 加班 耗时时间
     */
    private void onUseTimeClick(String notSet, View v) {
        String end = ttiEnd.getTextTwo();
        String start = ttiStart.getTextTwo();
        // A tap on the duration row is redirected to a time field. If end and start are both set,
        // it goes to the end field. If end is set but start is not, it goes to the start field. If
        // end is unset, it goes to the end field whatever start holds.
        if (!TextUtils.isEmpty(end) && !notSet.equals(end)) {
            if (!TextUtils.isEmpty(start) && !notSet.equals(start)) {
                ttiEnd.callOnClick();
                return;
            }
            ttiStart.callOnClick();
            return;
        }

        ttiEnd.callOnClick();
    }

    /**
     * 照片上传完成
     */
    private void onPhotosUploaded(List photos) {
        LogUtils.logDefault("上传成功 : " + photos.size());
        // Clearing first makes the latest callback's list the whole attachment set.
        attachmentPaths.clear();
        attachmentPaths.addAll(photos);


    }

    /**
     * 选择审核人
     */
    private void onVerifyUsersClick(View v) {
        //携带数据跳转到选择联系人界面
        EventBus.getDefault().postSticky(verifyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-overtime");
        // photoType is the only extra that separates this launch from onCopyUsersClick, since both
        // post under the same sticky tag.
        intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
        intent.putExtra("isMoreChoose", true);
        launchIntent(intent);
    }

    /**
     * 选择抄送人
     */
    private void onCopyUsersClick(View v) {
        //携带数据跳转到选择联系人界面
        EventBus.getDefault().postSticky(copyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-overtime");
        // This uses the carbon-copy type where onVerifyUsersClick uses verifyType.
        intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
        intent.putExtra("isMoreChoose", true);
        launchIntent(intent);
    }

    /**
     * 添加加班记录信息
     */
    private void saveOvertime() {
        String reasonText = teiReason.getEdieText();
        String startText = ttiStart.getTextTwo();
        String endText = ttiEnd.getTextTwo();
        // Reason, start and end must pass hasEmptyArgument, and at least one verifier is required.
        // A failed check re-enables the save button so the user can retry.
        if (hasEmptyArgument(reasonText, startText, endText) || verifyUsers.isEmpty()) {
            ToastUtils.showToastText("信息不完善不能保存");
            resetSaveButton();
            return;
        }

        // The dialog is created once and reused for later saves and by the defaults request's
        // error path.
        if (savingDialog == null) {
            savingDialog = new SavingDialog(this);
        }
        savingDialog.show();

        String url = WelnolorHttp.baseUrl + Constants.apiVersionPath + "punch-overtime/save-new";
        // The base parameters come from the URL and the active user's access token, and every form
        // field below is added to this map.
        Map<String, String> paramsMap = HttpConstant.generateSignParams(url, MyController.basicData.getActiveUser().getAccess_token());

        paramsMap.put("PunchOvertimes[title]", reasonText);

        // The markers are stripped here, so the request carries the bare date-time text rather
        // than the displayed text.
        paramsMap.put("PunchOvertimes[overtime_start]", startText.replace("上午", "").replace("下午", "").trim());
        paramsMap.put("PunchOvertimes[overtime_end]", endText.replace("上午", "").replace("下午", "").trim());

        // The same type value is sent as both overtime_type and form_type. Both are omitted when
        // no type was chosen.
        if (!TextUtils.isEmpty(overtimeType)) {
            paramsMap.put("PunchOvertimes[overtime_type]", overtimeType);
            paramsMap.put("PunchOvertimes[form_type]", overtimeType);
        }
       if (!TextUtils.isEmpty(clientId)){
           paramsMap.put("PunchOvertimes[client_id]",clientId);
       }

        if (!TextUtils.isEmpty(projectId)) {
            paramsMap.put("PunchOvertimes[project_id]", projectId);
        }

        //上传文件名
        for (int i = 0; i < attachmentPaths.size(); i++) {
            paramsMap.put("PunchOvertimes[attachmentFiles][" + i + "]", attachmentPaths.get(i));
        }


        // A null entry is skipped but keeps its index, so a list [a, null, b] yields keys [0] and
        // [2]. The verifier loop below works the same way.
        for (int i = 0; i < copyUsers.size(); i++) {
            if (copyUsers.get(i) != null) {
                paramsMap.put("PunchOvertimes[form_punchOvertimeCarbonCopyRels][" + i + "]", copyUsers.get(i).getId());
            }
        }

        for (int i = 0; i < verifyUsers.size(); i++) {
            if (verifyUsers.get(i) != null) {
                paramsMap.put("PunchOvertimes[form_punchOvertimeVerifyRels][" + i + "]", verifyUsers.get(i).getId());
            }
        }

        // posttime must be in the map before token is computed, because sign receives the map as
        // it stands. Anything put after this line is not covered by the token.
        paramsMap.put("posttime", HttpHelp.timestamp());
        paramsMap.put("token", HttpHelp.sign(paramsMap, ""));

        subscribeHttp(ObjectRequest.getInstance().saveMapForm(paramsMap)
                , new HttpSubscriber<PackResponse<IdBean>>() {


                    private void resetSaveState() {
                        resetSaveButton();
                        if (savingDialog != null) {
                            savingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path resets the views through runOnUiThread, while onNext
                        // touches them directly.
                        runOnUiThread(this::resetSaveState);
                        LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<IdBean> listPackResponse) {
                        super.onNext(listPackResponse);
                        resetSaveButton();
                        if (savingDialog != null) {
                            savingDialog.dismiss();
                        }
                        // Only code "200" counts as success. It shows the first message's success
                        // text and closes the screen. Any other code shows the first message's
                        // error text and leaves the form open for another try.
                        if ("200".equals(listPackResponse.getCode())) {
                            ToastUtils.showToastText((listPackResponse.getMsg().get(0)).getSuccess());
                            exitActivity();
                        } else {
                            ToastUtils.showToastText(listPackResponse.getMsg().get(0).getError());
                        }
                    }
                });
    }

    /**
     * 获取客户
     *
     * @param key 客户搜索关键字
     */
    private void searchClientsByName(String key) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(key)
                , new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                        super.onNext(listPackResponse);
                        String code = listPackResponse.getCode();
                        switch (code) {
                            case "200": {

                                // Only a 200 response updates the dropdown. Other codes and errors
                                // leave the earlier suggestions in place.
                                tsiClient.setData(listPackResponse.getData());
                                break;
                            }
                        }


                    }
                });
    }


    /**
     * 拉取客户名下的项目列表
     */
    private void loadProjects() {
        // The request uses clientId as it is at the moment of the call.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId)
                , new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                        String code = listPackResponse.getCode();
                        switch (code) {
                            case "200": {
                                // The list is replaced only on a 200 response. An error or any
                                // other code keeps the previous list.
                                projectList.clear();
                                LogUtils.logDefault("返回项目 : " + listPackResponse.getData());
                                projectList.addAll(listPackResponse.getData());
                                break;
                            }
                        }


                    }
                });

    }

    /**
     * 填充 表单 数据
     *
     * @param overtimeInfo 填写的数据 信息
     */
    private void fillForm(OvertimeInfo overtimeInfo) {

        /** 获取 加班 类型 显示 */
        String type = overtimeInfo.getOvertime_type();
        // The loop keeps the name of the last option whose key equals the model's type, and the
        // label is empty text when nothing matches. If the type options are missing, the row is
        // hidden. An empty type with options present leaves the row as it is.
        OptionsBean typeOption = optionsMap.get("PunchOvertimes[overtime_type]");
        if (!TextUtils.isEmpty(type) && (typeOption != null)) {
            List<OptionsBean.ValueBean> typeArray = typeOption.getValue();
            String typeName = "";
            for (int i = 0; i < typeArray.size(); i++) {
                OptionsBean.ValueBean bean = typeArray.get(i);
                if (type.equals(bean.getKey())) {
                    typeName = bean.getName();
                }
            }
            ttiType.setTextTwo(typeName);
            //获取类型
            overtimeType = type;
        } else if (typeOption == null) {
            ttiType.setVisibility(View.GONE);
        }

        // 申请理由
        teiReason.setTextTwo(overtimeInfo.getTitle());

        // 加班 开始时间
        if (!TextUtils.isEmpty(overtimeInfo.getOvertime_start())) {
            ttiStart.setTextTwo(StringUtils.truncateTo16(overtimeInfo.getOvertime_start()));
        }

        //加班 结束时间
        if (!TextUtils.isEmpty(overtimeInfo.getOvertime_end())) {
            ttiEnd.setTextTwo(StringUtils.truncateTo16(overtimeInfo.getOvertime_end()));
        }

        //加班 耗时时间
        if (!TextUtils.isEmpty(overtimeInfo.getOvertime_start()) && !TextUtils.isEmpty(overtimeInfo.getOvertime_end())) {
            // The duration comes from the model's spent time rather than from DateUtil, and only
            // when both ends are present.
            ttiUseTime.setTextTwo(overtimeInfo.getSpentTime());
        }

        // 申请理由
        teiReason.setTextTwo(overtimeInfo.getTitle());

        //审核人 打勾
        List<OvertimeInfo.PunchOvertimeVerifyRels> verifyRels = overtimeInfo.getPunchOvertimeVerifyRels();
        // Loaded members are appended to the existing lists as checked entries from buildUserBean,
        // then pushed into the photo views.
        if (verifyRels != null) {
            for (int i = 0; i < verifyRels.size(); i++) {
                ReinmbursementPhotoViewBean bean = buildUserBean(verifyRels.get(i).getUser());
                LogUtils.logDefault("审核人 : " + bean.getName());
                verifyUsers.add(bean);
            }
        }

        this.verifyRels.setPhotos(verifyUsers, ReinmbursementPhotoView.verifyType);

        //抄送人 打勾
        if (overtimeInfo.getPunchOvertimeCarbonCopyRels() != null) {
            for (int i = 0; i < overtimeInfo.getPunchOvertimeCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = buildUserBean(overtimeInfo.getPunchOvertimeCarbonCopyRels().get(i).getUser());
                LogUtils.logDefault("抄送人 : " + bean.getName());
                copyUsers.add(bean);
            }
        }

        copyRels.setPhotos(copyUsers, ReinmbursementPhotoView.carbonCopyType);

        ApproveInfo.ClientBean clientInfo = overtimeInfo.getClient();
        // A project is restored only together with a client with a non-empty id, which matches
        // onProjectClick's need for a clientId.
        if (clientInfo != null && !TextUtils.isEmpty(clientInfo.getId())) {
            tsiClient.setTextTwo(clientInfo.getName());
            clientId = clientInfo.getId();

            ApproveInfo.ProjectBean projectInfo = overtimeInfo.getProject();
            if (projectInfo != null && !TextUtils.isEmpty(projectInfo.getId())) {
                ttiProject.setTextTwo(projectInfo.getName());
                projectId = projectInfo.getId();
            }
        }

    }


    @NonNull
    private ReinmbursementPhotoViewBean buildUserBean(OvertimeInfo.User user) {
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
     * 选择抄送人
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> copyUsers) {
        LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + copyUsers.toString());
        copyRels.setPhotos(copyUsers, ReinmbursementPhotoView.carbonCopyType);
        this.copyUsers = copyUsers;
    }

    /**
     * 选择审核人
     */
    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> verifyUsers) {
        LogUtils.logError("", "checkedReinmbursementVerify 收到通知 : " + verifyUsers.toString());
        verifyRels.setPhotos(verifyUsers, ReinmbursementPhotoView.verifyType);
        this.verifyUsers = verifyUsers;
    }

    /**
     * Called from initData. Its success path is the only place optionsMap and the prefilled form
     * are set.
     */
    public void loadOvertimeInfo() {
        subscribeHttp(ObjectRequest.getInstance().getOvertimeEditDefault()
                , new HttpSubscriber<PackResponse<GetOvertimeEditInfo>>(this) {

                    private void dismissSaving() {
                        if (savingDialog != null) {
                            savingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error path only dismisses the dialog, so optionsMap stays empty and
                        // the type picker keeps doing nothing.
                        runOnUiThread(this::dismissSaving);
                        LogUtils.logError("", "请求失败 getApproveNew : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetOvertimeEditInfo> overtimeInfoPackResponse) {
                        super.onNext(overtimeInfoPackResponse);
                        String code = overtimeInfoPackResponse.getCode();
                        switch (code) {
                            case "200": {
                                // putAll merges, so keys from this response overwrite earlier ones
                                // with the same name.
                                optionsMap.putAll(overtimeInfoPackResponse.getData().getOptions());

                                OvertimeInfo info = overtimeInfoPackResponse.getData().getModel();
                                overtimeInfo = info;
                                fillForm(info);
                                break;
                            }
                        }

                    }
                });

    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left showing on a window
        // that is being destroyed.
        if(savingDialog != null) {
            savingDialog.dismiss();
        }
        super.onDestroy();
    }
}
