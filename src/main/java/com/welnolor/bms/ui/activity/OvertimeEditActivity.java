/*
 * Edits an existing overtime request. It loads the record and its option lists from the server and
 * fills the form. The user can then change the type, times, reason, client, project, approvers,
 * copy recipients and attachments, and the form is sent as a signed parameter map. initView reads
 * the record id and resubmit flag from the intent and wires the listeners. initData calls
 * loadDetail, which needs that id and flag, and on success fills optionsMap and then calls
 * fillForm. The resubmit flag picks between two endpoint names for both loading and saving.
 * Approver and copy lists are replaced by the two tagged EventBus subscriber methods.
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
import com.welnolor.bms.model.AttachmentRelationshipsBean;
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

public class OvertimeEditActivity extends BaseActivity {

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
     * One popup serves both the type picker and the project picker. Each click sets its own
     * listener before showing it, so the last listener set decides which field a selection
     * updates.
     */
    private SingleChooseForOpetionPopUpwindow popupWindow;

    private String placeholder = "";

    /**
     * Created lazily by saveOvertime. It is dismissed after a save response, after a failed detail
     * load and in onDestroy, so each of those places checks it for null.
     */
    private Dialog savingDialog;

    /**
     * Option lists keyed by form field name, filled by loadDetail. The type picker and fillForm
     * read the "PunchOvertimes[overtime_type]" entry, and both behave differently when it is
     * absent.
     */
    private Map<String, OptionsBean> optionsMap = new HashMap<>();

    /**
     * Current approvers and copy recipients. fillForm appends the loaded users, and the
     * subscribers replace the whole list. saveOvertime sends the id of each non-null entry.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();
    private ArrayList<ReinmbursementPhotoViewBean> copyUsers = new ArrayList<>();
    /**
     * Attachment ids sent on save. They are replaced wholesale by onPhotoUploaded and by fillForm.
     * attachmentNames is index-aligned with it and is only used to show the loaded photos.
     */
    private final List<String> attachmentIds = new ArrayList<>();
    private final List<String> attachmentNames = new ArrayList<>();

    // 加班 id
    private String overtimeId = "";

    private OvertimeInfo overtimeInfo;

    // 加班类型
    String overtimeType;

    /**
     * When true, both loading and saving use the resubmit endpoints instead of the edit ones.
     */
    private boolean resubmit = false;

    /**
     * 客户id
     */
    private String clientId = "";

    /**
     * 项目id
     */
    String projectId = "";

    /**
     * Projects of the chosen client. Only loadProjects fills this list, and it runs when a client
     * is picked from the search results or restored from the loaded record.
     */
    private List<KeyNameBean> projects = new ArrayList<>();

    /**
     * Loads the record. This depends on initView having already read overtimeId and resubmit.
     */
    @Override
    protected void initData() {
        loadDetail();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_overtime_create);
        itBack.setTvItText(ResourcesUtils.getStringSafely(R.string.edit_overtime_title));

        // Replaces the empty default. If the extra is missing, getStringExtra yields null.
        overtimeId = getIntent().getStringExtra("id");
        resubmit = getIntent().getBooleanExtra("resubmit", false);

        popupWindow = new SingleChooseForOpetionPopUpwindow(this);
        itBack.setOnImageClickListener(this::onBackClick);
        ttiType.setOnImageClickListener(this::onTypeClick);
        ttiStart.setOnImageClickListener(this::onStartClick);
        ttiEnd.setOnImageClickListener(this::onEndClick);
        // Resolved once and captured by the lambda, so onUseTimeClick compares against the same
        // not-set text as updateUseTime.
        String notSet = ResourcesUtils.getStringSafely(R.string.not_set);
        ttiUseTime.setOnImageClickListener(view -> onUseTimeClick(notSet, view));

        uploadPhotoView.setOnUploadPhotoViewClickListener(this::onPhotoUploaded);
        verifyRels.setOnClickListener(this::onVerifyClick);
        copyRels.setOnClickListener(this::onCopyClick);
        // Both photo views and the picker intents use the same user-type string.
        verifyRels.setUserType("punch-overtime");
        copyRels.setUserType("punch-overtime");

        tvSave.setOnClickListener(this::onSaveClick);

        // 客户
        tsiClient.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String s) {
                searchClient(s);

                // 置空项目
                ttiProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));

                // 搜索内容变化时置空
                clientId = "";
                projectId = "";


            }

            @Override
            public void onSearchItemSelected(View v, KeyNameBean data) {
                // 选中客户
                tsiClient.setTextTwo(data.getName());
                // The key is turned into a string by concatenation, whatever type getKey returns.
                clientId = data.getKey() + "";

                // Fetches this client's projects into the projects list. The project picker reads
                // that list, so it is empty until the response arrives.
                loadProjects();
            }
        });
        // 项目
        ttiProject.setOnImageClickListener(this::onProjectClick);
    }

    /**
     * Undoes the disabling done in onSaveClick. It is called on every early exit from saveOvertime
     * and after each save response.
     */
    private void enableSaveButton() {
        if (tvSave != null) {
            tvSave.setEnabled(true);
            tvSave.setAlpha(1f);
        }
    }

    @NonNull
    private ReinmbursementPhotoViewBean toPhotoViewBean(OvertimeInfo.User user) {
        ReinmbursementPhotoViewBean viewBean = new ReinmbursementPhotoViewBean();
        viewBean.setAvatar(user.getAvatar());
        viewBean.setName(user.getName());
        viewBean.setId(user.getId());
        viewBean.setStatus(0);
        viewBean.setSex(user.getSex());
        viewBean.setChecked(true);
        return viewBean;
    }

    /**
     * Recomputes the duration only when both times are set. The 上午/下午 markers are stripped just
     * for the not-set check, and the unstripped texts go to DateUtil. If either time is unset, the
     * previous duration text is left as it is.
     */
    private void updateUseTime() {
        String notSet = ResourcesUtils.getStringSafely(R.string.not_set);
        String tv1 = ttiStart.getTextTwo().replace("上午", "").replace("下午", "").trim();
        if (!TextUtils.isEmpty(tv1) && !notSet.equals(tv1)) {
            tv1 = ttiEnd.getTextTwo().replace("上午", "").replace("下午", "").trim();
            if (!TextUtils.isEmpty(tv1) && !notSet.equals(tv1)) {
                ttiUseTime.setTextTwo(DateUtil.getDurationText(ttiStart.getTextTwo(), ttiEnd.getTextTwo()));
            }
        }
    }

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * The listener stores only the option key in overtimeType, which is what saveOvertime sends.
     */
    private void onTypeClick(View view) {
        popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logError("", "确定返回: " + key + "&" + name);

                // name is the option's display text. Only the key is stored and
                // sent on save.
                overtimeType = key;
                ttiType.setTextTwo(name);

            }

            @Override
            public void onDismiss() {

            }
        });
        // 设置加班类型列表
        OptionsBean typeOptions = optionsMap.get("PunchOvertimes[overtime_type]");
        // With no type options loaded, the tap does nothing.
        if (typeOptions == null) {
            return;
        }
        popupWindow.setData(typeOptions.getValue());
        // The current key is passed so the popup can mark the existing choice.
        popupWindow.showWithSelection(overtimeType, ttiType);
    }

    /**
     * Disables and dims the button before saving so repeated taps cannot start a second request
     * while one is pending.
     */
    private void onSaveClick(View view) {
        view.setEnabled(false);
        view.setAlpha(0.6f);
        saveOvertime();
    }

    /**
     * Projects are only offered after a client has been chosen, because the list comes from that
     * client's loadProjects call.
     */
    private void onProjectClick(View view) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }

        popupWindow.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logError("", "确定返回: " + key + "&" + name);

                // 获取id
                projectId = key;
                ttiProject.setTextTwo(name.trim());
            }

            @Override
            public void onDismiss() {

            }
        });

        // 设置项目列表
        OptionsBean.ValueBean item;
        // Projects are converted into the popup's key/name item type. Keys become strings, the
        // same way clientId is built.
        List<OptionsBean.ValueBean> valueBeans = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projects.toString());
        if (projects != null && projects.size() > 0) {
            for (KeyNameBean in : projects) {
                item = new OptionsBean.ValueBean();
                item.setKey(in.getKey() + "");
                item.setName(in.getName());
                valueBeans.add(item);
            }
            popupWindow.setData(valueBeans);
            popupWindow.showWithSelection(projectId, ttiProject);
        } else {
            // This message also shows when loadProjects has not returned yet or returned a non-200
            // code, since the list is then empty.
            ToastUtils.showShortToast("该客户没有项目");
            return;
        }


    }

    private void onStartTimeSelected(String str) {
        ttiStart.setTextTwo(str);
        updateUseTime();
    }

    private void onStartClick(View view) {
        // Selectable dates are bounded by CalendarUtil.getOffsetDate(-10) and
        // CalendarUtil.getOffsetDate(10). The chosen text goes to onStartTimeSelected, which also
        // refreshes the duration.
        TimeSelector startSelector = new TimeSelector(this, this::onStartTimeSelected,
                CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        startSelector.setMode(TimeSelector.MODE.YMDHM);
        startSelector.H(ttiStart.getTextTwo());
        startSelector.N(ttiStart.getTextOne());
        startSelector.O();
    }

    private void onEndTimeSelected(String str) {
        ttiEnd.setTextTwo(str);
        updateUseTime();
    }

    private void onEndClick(View view) {
        // 结束时间弹框
        TimeSelector endSelector = new TimeSelector(this, this::onEndTimeSelected,
                CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        endSelector.setMode(TimeSelector.MODE.YMDHM);
        endSelector.H(ttiEnd.getTextTwo());
        endSelector.N(ttiEnd.getTextOne());
        endSelector.O();
    }

    /**
     * Tapping the duration opens whichever picker is still needed. If the end is set but the start
     * is empty or not-set, the start picker opens; in every other case, including neither being
     * set, the end picker opens.
     */
    private void onUseTimeClick(String notSet, View view) {
        String tv2 = ttiEnd.getTextTwo();
        String tv1 = ttiStart.getTextTwo();

        // 已选结束时间而开始时间未选时, 先选开始时间
        if (!TextUtils.isEmpty(tv2) && !notSet.equals(tv2) && (TextUtils.isEmpty(tv1) || notSet.equals(tv1))) {
            ttiStart.callOnClick();
        } else {
            ttiEnd.callOnClick();
        }
    }

    /**
     * The upload view reports the full id list after each upload, so the ids are replaced rather
     * than appended. The raw list is treated as holding strings.
     */
    private void onPhotoUploaded(List list) {
        LogUtils.logDefault("上传成功 : " + list.size());
        attachmentIds.clear();
        attachmentIds.addAll(list);
    }

    private void onVerifyClick(View view) {
        // The current selection is posted sticky under a shared tag so the picker can read it
        // after it starts. The photoType extra tells the picker which list it is editing.
        EventBus.getDefault().postSticky(verifyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-overtime");
        intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    private void onCopyClick(View view) {
        EventBus.getDefault().postSticky(copyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-overtime");
        intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Checks run in order: reason, start and end must be non-empty, and at least one approver is
     * required. Copy recipients are optional. Each failed check re-enables the button and returns
     * before the dialog is shown.
     */
    private void saveOvertime() {

        // 非空判断
        if (hasEmptyArgument(teiReason.getEdieText(), ttiStart.getTextTwo(), ttiEnd.getTextTwo())) {
            enableSaveButton();
            return;
        }

        if (verifyUsers.isEmpty()) {
            ToastUtils.showToastText("信息不完善不能保存");
            enableSaveButton();
            return;
        }

        if (savingDialog == null) {
            savingDialog = new SavingDialog(this);
        }
        savingDialog.show();

        // Base parameters are generated from the full save URL and the active user's access token.
        // All form fields, then posttime, are added before signing.
        HashMap<String, String> params = (HashMap<String, String>) HttpConstant.generateSignParams(
                WelnolorHttp.baseUrl + Constants.apiVersionPath + "punch-overtime/save-new",
                MyController.basicData.getActiveUser().getAccess_token());
        params.put("PunchOvertimes[id]", overtimeId);
        params.put("PunchOvertimes[title]", teiReason.getEdieText());
        // The 上午/下午 markers are removed so the server receives only the date and time.
        params.put("PunchOvertimes[overtime_start]", ttiStart.getTextTwo().replace("上午", "").replace("下午", "").trim());
        params.put("PunchOvertimes[overtime_end]", ttiEnd.getTextTwo().replace("上午", "").replace("下午", "").trim());
        // The type key is sent under both field names. If no type was loaded or chosen, both are
        // omitted.
        if (!TextUtils.isEmpty(overtimeType)) {
            params.put("PunchOvertimes[overtime_type]", overtimeType);
            params.put("PunchOvertimes[form_type]", overtimeType);
        }

        for (int i = 0; i < attachmentIds.size(); i++) {
            // Indexed keys, e.g. two ids give [attachmentFiles][0] and [attachmentFiles][1].
            params.put("PunchOvertimes[attachmentFiles][" + i + "]", attachmentIds.get(i));
        }

        // 客户id
        if (!TextUtils.isEmpty(clientId)) {
            params.put("PunchOvertimes[client_id]", clientId);
        }

        // 项目id
        if (!TextUtils.isEmpty(projectId)) {
            params.put("PunchOvertimes[project_id]", projectId);
        }

        // 抄送人
        for (int i = 0; i < copyUsers.size(); i++) {
            // Null entries are skipped but keep their index. For example, a null at index 1 yields
            // keys [0] and [2].
            if (copyUsers.get(i) != null) {
                params.put("PunchOvertimes[form_punchOvertimeCarbonCopyRels][" + i + "]", copyUsers.get(i).getId());
            }
        }
        // 审核人
        for (int i = 0; i < verifyUsers.size(); i++) {
            if (verifyUsers.get(i) != null) {
                params.put("PunchOvertimes[form_punchOvertimeVerifyRels][" + i + "]", verifyUsers.get(i).getId());
            }
        }
        // The signature must be computed last. Any parameter put after this line would not be
        // covered by the token.
        params.put("posttime", HttpHelp.timestamp());

        String sign = HttpHelp.sign(params, "");
        params.put("token", sign);

        // Only the endpoint name differs between resubmitting and editing; the parameters are
        // identical.
        subscribeHttp(ObjectRequest.getInstance().saveForm(
                resubmit ? "save-resubmit" : "save-edit", params
        ), new HttpSubscriber<PackResponse<IdBean>>() {

            private void finishSaving() {
                enableSaveButton();
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The reset is posted to the UI thread here, while onNext updates the views
                // directly.
                runOnUiThread(this::finishSaving);
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<IdBean> s) {
                super.onNext(s);
                enableSaveButton();
                if (savingDialog != null) {
                    savingDialog.dismiss();
                }

                // On code "200" the first message's success text is shown and the screen closes.
                // For any other code, the first message's error text is shown and the form stays
                // open for another try.
                if ("200".equals(s.getCode())) {
                    ToastUtils.showToastText(s.getMsg().get(0).getSuccess());
                    exitActivity();
                } else {
                    ToastUtils.showToastText(s.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * Search results fill the client dropdown only on code "200". Other codes and errors leave the
     * previous results.
     */
    private void searchClient(String keyname) {

        subscribeHttp(ObjectRequest.getInstance().getKeyNames(keyname),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());

                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> s) {
                        super.onNext(s);

                        switch (s.getCode()) {
                            case "200":
                                // 刷新搜索列表
                                tsiClient.setData(s.getData());
                                break;
                        }
                    }
                });
    }

    /**
     * 加载项目列表
     */
    private void loadProjects() {
        // On code "200" the list is cleared and refilled. Any other code or an error keeps the
        // previous client's projects.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());

                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> s) {

                        switch (s.getCode()) {
                            case "200":
                                projects.clear();
                                LogUtils.logDefault("返回项目 : " + s.getData());

                                projects.addAll(s.getData());
                                break;
                        }
                    }
                });
    }

    /**
     * Copies the loaded record into the form and the fields that saveOvertime sends. Without type
     * options the type row is hidden. If type options exist but the record has no type, the row is
     * left untouched.
     */
    private void fillForm(OvertimeInfo overtimeInfo) {
        // 加班类型
        String type = overtimeInfo.getOvertime_type();
        OptionsBean overtimeOptions = optionsMap.get("PunchOvertimes[overtime_type]");

        if (TextUtils.isEmpty(type) || overtimeOptions == null) {
            if (overtimeOptions == null) {
                ttiType.setVisibility(View.GONE);
            }
        } else {
            List<OptionsBean.ValueBean> value = overtimeOptions.getValue();
            String name = "";
            OptionsBean.ValueBean o;
            // The loop does not stop at a match, so the last option with the matching key supplies
            // the name. With no match the name stays empty, but the key is still kept.
            for (int i = 0; i < value.size(); i++) {
                o = value.get(i);
                if (type.equals(o.getKey())) {
                    name = o.getName();
                }
            }
            ttiType.setTextTwo(name);
            overtimeType = type;
        }

        teiReason.setTextTwo(overtimeInfo.getTitle());
        // 时间
        if (!TextUtils.isEmpty(overtimeInfo.getOvertime_start())) {
            // Server times are shortened with StringUtils.truncateTo16 before display.
            ttiStart.setTextTwo(StringUtils.truncateTo16(overtimeInfo.getOvertime_start()));
        }
        if (!TextUtils.isEmpty(overtimeInfo.getOvertime_end())) {
            ttiEnd.setTextTwo(StringUtils.truncateTo16(overtimeInfo.getOvertime_end()));
        }
        if (!TextUtils.isEmpty(overtimeInfo.getOvertime_start()) && !TextUtils.isEmpty(overtimeInfo.getOvertime_end())) {
            // The duration text comes from the server's spent time rather than from DateUtil, and
            // is only shown when both times exist.
            ttiUseTime.setTextTwo(overtimeInfo.getSpentTime());
        }

        // 事由
        teiReason.setTextTwo(overtimeInfo.getTitle());

        // 审核人
        List<OvertimeInfo.PunchOvertimeVerifyRels> verifyRelsList = overtimeInfo.getPunchOvertimeVerifyRels();
        ReinmbursementPhotoViewBean verifyUser;
        if (verifyRelsList != null) {
            for (int i = 0; i < verifyRelsList.size(); i++) {
                verifyUser = toPhotoViewBean(verifyRelsList.get(i).getUser());
                LogUtils.logDefault("审核人 : " + verifyUser.getName());
                // Loaded approvers are appended to the list saveOvertime later checks and sends.
                verifyUsers.add(verifyUser);
            }
        }

        verifyRels.setPhotos(verifyUsers, ReinmbursementPhotoView.verifyType);

        // 抄送人
        ReinmbursementPhotoViewBean copyUser;
        if (overtimeInfo.getPunchOvertimeCarbonCopyRels() != null) {
            for (int i = 0; i < overtimeInfo.getPunchOvertimeCarbonCopyRels().size(); i++) {
                copyUser = toPhotoViewBean(overtimeInfo.getPunchOvertimeCarbonCopyRels().get(i).getUser());
                LogUtils.logDefault("抄送人 : " + copyUser.getName());
                copyUsers.add(copyUser);
            }
        }
        copyRels.setPhotos(copyUsers, ReinmbursementPhotoView.carbonCopyType);

        // 处理附件
        List<AttachmentRelationshipsBean> attachmentList = overtimeInfo.getAttachmentRelationships();
        if (attachmentList != null) {
            attachmentIds.clear();
            attachmentNames.clear();
            if (attachmentList.size() > 0) {
                AttachmentRelationshipsBean bean;
                AttachmentRelationshipsBean.AttachmentBean attachmentBean;
                for (int i = 0; i < attachmentList.size(); i++) {
                    bean = attachmentList.get(i);
                    attachmentBean = bean.getAttachment();
                    // Relations without an attachment object are skipped entirely, so ids and
                    // names stay aligned by index.
                    if (attachmentBean != null) {
                        attachmentIds.add(bean.getAttachment_id());
                        attachmentNames.add(attachmentBean.getName());
                    }
                }
            }

            // Only runs when the record has an attachment list. Otherwise ids already set by an
            // upload are kept.
            uploadPhotoView.setPhotos(attachmentNames, attachmentIds);
        }

        // 项目客户
        ApproveInfo.ClientBean clientBean = overtimeInfo.getClient();
        if (clientBean != null && !TextUtils.isEmpty(clientBean.getId())) {
            tsiClient.setTextTwo(clientBean.getName());
            clientId = clientBean.getId();
            // Loads projects for the restored client so the project picker has data. The saved
            // project is restored directly, without waiting for that response.
            loadProjects();

            ApproveInfo.ProjectBean projectBean = overtimeInfo.getProject();
            if (projectBean != null && !TextUtils.isEmpty(projectBean.getId())) {
                ttiProject.setTextTwo(projectBean.getName());
                projectId = projectBean.getId();
            }
        }
    }

    /**
     * Receives the picker's new copy list. It replaces the list reference, so saveOvertime sends
     * exactly this list.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> bean) {
        LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + bean.toString());
        copyRels.setPhotos(bean, ReinmbursementPhotoView.carbonCopyType);
        copyUsers = bean;
    }

    /**
     * Same as above for approvers, which saveOvertime requires to be non-empty.
     */
    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> bean) {
        LogUtils.logError("", "checkedReinmbursementVerify 收到通知 : " + bean.toString());
        verifyRels.setPhotos(bean, ReinmbursementPhotoView.verifyType);
        verifyUsers = bean;
    }

    public void loadDetail() {
        // The endpoint name depends on resubmit, and the id comes from the intent.
        subscribeHttp(ObjectRequest.getInstance().getOvertimeEdit(resubmit ? "get-resubmit" : "get-edit", overtimeId),
                new HttpSubscriber<PackResponse<GetOvertimeEditInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // savingDialog is only created by saveOvertime, so before any save this
                        // finds it null and does nothing.
                        runOnUiThread(this::dismissLoading);
                        LogUtils.logError("", "请求失败 getApproveNew : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetOvertimeEditInfo> s) {
                        super.onNext(s);
                        // Any code other than "200" is ignored, leaving the form empty and
                        // optionsMap unfilled.
                        switch (s.getCode()) {
                            case "200":

                                // 收集数据
                                optionsMap.putAll(s.getData().getOptions());

                                // 填充详情
                                overtimeInfo = s.getData().getModel();

                                fillForm(overtimeInfo);

                                break;
                        }

                    }

                    private void dismissLoading() {
                        if (savingDialog != null) {
                            savingDialog.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the upload view so it can handle the outcome of its own photo
        // picker.
        uploadPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Closes the saving dialog if it is still showing when the activity is destroyed.
        if (savingDialog != null) {
            savingDialog.dismiss();
        }
        super.onDestroy();
    }
}
