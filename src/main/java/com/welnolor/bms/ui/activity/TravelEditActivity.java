/*
 * Edits an existing travel request, or resubmits it when the intent's resubmit flag is set. It
 * loads the record with its option lists, fills the form, and posts a signed parameter map on
 * save. initView wires the widgets and reads travelId and resubmit from the intent, which
 * loadTravelInfo (run from initData) needs before it can fetch the record. Several values live
 * both as widget text and as fields: travel type, client and project ids, the morning/afternoon
 * flags, spent days, attachment ids, and the verifier and copy lists. The save sends the fields,
 * so each picker callback updates both. Picking a time re-queries the day count, project choices
 * come from a per-client request, and user lists arrive through EventBus subscriber tags.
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
import com.welnolor.bms.model.GetTravelEditInfo;
import com.welnolor.bms.model.HttpConstant;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.SpentDay;
import com.welnolor.bms.model.TravelInfo;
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

//出差编辑activity
public class TravelEditActivity extends BaseActivity {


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

    //用于选项的弹窗
    private SingleChooseForOpetionPopUpwindow optionPopup;

    //开始、结束时间是上午还是下午，true表示上午，false表示下午
    private boolean startAm = true;
    /**
     * Both flags go out as "1" when true and "2" when false, on save and on the day-count query;
     * amPmLabel shows "1" as 上午.
     */
    private boolean endAm = true;
    /**
     * Sent as spent_day on save. It is taken from the loaded record and then replaced by each
     * successful day-count reply, so it is always the server's figure, never one computed here.
     */
    private String spentDay = "";

    //表示 表单接口返回的 options;
    private Map<String, OptionsBean> optionsMap = new HashMap<>();

    /**
     * Shown in verifyRels and sent as form_punchTravelVerifyRels. saveTravel refuses to save while
     * it is empty. A list posted under "reimbursement_verify" replaces the whole reference.
     */
    private ArrayList<ReinmbursementPhotoViewBean> verifyUsers = new ArrayList<>();
    /**
     * Shown in copyRels and sent as form_punchTravelCarbonCopyRels; replaced wholesale by a list
     * posted under "reimbursement_carbon_copy". An empty list is allowed on save.
     */
    private ArrayList<ReinmbursementPhotoViewBean> copyUsers = new ArrayList<>();
    /**
     * Filled from the loaded record, then replaced entirely by each upload callback; entry i is
     * sent as attachmentFiles[i].
     */
    private final List<String> attachmentIds = new ArrayList<>();
    /**
     * Kept index-aligned with attachmentIds only while fillForm rebuilds both, so the upload view
     * can show a name for each id.
     */
    private final List<String> attachmentNames = new ArrayList<>();

    /**
     * Comes from the intent extra "id". It is used both to fetch the record and as
     * PunchTravels[id] on save.
     */
    private String travelId = "";

    /**
     * Chooses get-resubmit/save-resubmit over get-edit/save-edit for both requests.
     */
    private boolean resubmit = false;


    /**
     * Set from the record or from a chosen search suggestion, and cleared by any edit of the
     * search text. While it is empty the project picker refuses to open and no client_id is sent.
     */
    private String clientId;

    // 接口返回的数据
    private TravelInfo travelInfo;
    /**
     * When the load reply carries it, midnight of this value (value + " 00:00:00") becomes the
     * earliest time both pickers allow.
     */
    private String punchStart;

    /**
     * Created on the first save that passes validation, reused after that, and dismissed in
     * onDestroy.
     */
    private Dialog savingDialog;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unfiltered, so matching request codes is left to the upload
        // view.
        uploadPhotoView.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity goes away would outlive its window, so it is
        // dismissed first.
        if (savingDialog != null) {
            savingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
            loadTravelInfo();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_travel_create);
        itBack.setTvItText(ResourcesUtils.getStringSafely(R.string.edit_travel_title));
        // Read here, in initView, because loadTravelInfo builds its request from both values.
        travelId = getIntent().getStringExtra("id");
        resubmit = getIntent().getBooleanExtra("resubmit", false);
        // One popup serves both the type and project pickers. Each opening replaces its listener,
        // so a selection reaches only the picker that opened it last.
        optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        itBack.setOnImageClickListener(this::onBackClick);
        ttiType.setOnImageClickListener(this::showTypePicker);
        ttiStart.setOnImageClickListener(this::showStartTimePicker);
        ttiEnd.setOnImageClickListener(this::showEndTimePicker);
        String notSet = ResourcesUtils.getStringSafely(R.string.not_set);
        ttiUseTime.setOnImageClickListener(view -> onUseTimeClick(notSet, view));
        tsiClient.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String text) {
                // Any edit drops the shown project and both ids, so typing without picking a
                // suggestion sends no client.
                searchClients(text);
                ttiProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                clientId = "";
                projectId = "";
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean item) {
                // The text is set first, since setting it clears the ids. key + "" turns the key
                // into a String whatever its type.
                tsiClient.setTextTwo(item.getName());
                clientId = item.getKey() + "";
                loadProjectsByClient();
            }
        });
        ttiProject.setOnImageClickListener(this::showProjectPicker);
        uploadPhotoView.setOnUploadPhotoViewClickListener(this::onPhotosUploaded);
        verifyRels.setOnClickListener(this::openVerifyPicker);
        copyRels.setOnClickListener(this::openCopyPicker);
        // The same "punch-travel" user type is set on both views and put into both picker intents.
        verifyRels.setUserType("punch-travel");
        copyRels.setUserType("punch-travel");
        tvSave.setOnClickListener(this::onSaveClick);

    }

    /**
     * Opens the start picker only when an end time is set and the start is empty or shows the
     * not-set text. Every other case, including neither being set, opens the end picker. For
     * example, start not set with end set leads to the start picker, while both set leads to the
     * end picker.
     */
    private void onUseTimeClick(String notSet, View view) {
        String end = ttiEnd.getTextTwo();
        String start = ttiStart.getTextTwo();
        if (!TextUtils.isEmpty(end) && !notSet.equals(end) && (TextUtils.isEmpty(start) || notSet.equals(start))) {
            ttiStart.callOnClick();
        } else {
            ttiEnd.callOnClick();
        }
    }

    /**
     * The listener is installed before the options check, so when there are no type options the
     * popup's listener is still replaced but nothing is shown.
     */
    private void showTypePicker(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String text) {
                LogUtils.logError("", "确定返回: " + key + "&" + text);
                // Stores the option key, not the shown name; the key is what saveTravel sends.
                travelType = key;
                ttiType.setTextTwo(text);
            }

            @Override
            public void onDismiss() {
            }
        });
        OptionsBean typeOptions = optionsMap.get("PunchTravels[travel_type]");
        if (typeOptions == null) {
            return;
        }
        optionPopup.setData(typeOptions.getValue());
        // Preselects the current travelType and places the popup at the type row.
        optionPopup.showWithSelection(travelType, ttiType);
    }
    /**
     * Set from the record or the popup, cleared on client text edits, and sent as project_id only
     * when it is non-empty.
     */
    String projectId;
    /**
     * An option key, sent on save under both travel_type and form_type; it is null until the
     * record or the popup sets it.
     */
    String travelType;
    /**
     * Holds the last client-project reply; loadProjectsByClient clears and refills it when each
     * successful reply arrives.
     */
    private List<KeyNameBean> projectList = new ArrayList<>();
    /**
     * Converts each KeyNameBean in projectList into an option, with the key turned into a String.
     * The list shown is whatever the last project reply left, since loadProjectsByClient fills it
     * asynchronously; an empty list shows a toast instead.
     */
    private void showProjectPicker(View view) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String text) {
                LogUtils.logError("", "确定返回: " + key + "&" + text);
                projectId = key;
                ttiProject.setTextTwo(text.trim());

            }

            @Override
            public void onDismiss() {
            }
        });
        List<OptionsBean.ValueBean> value = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projectList.toString());
        if (projectList != null && projectList.size() > 0) {
            for (KeyNameBean keyNameBean : projectList) {
                OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
                bean.setKey(keyNameBean.getKey() + "");
                bean.setName(keyNameBean.getName());
                value.add(bean);
            }
            optionPopup.setData(value);
            optionPopup.showWithSelection(projectId, ttiProject);
        } else {
            ToastUtils.showShortToast("该客户没有项目");
        }

    }

    /**
     * Replaces rather than appends, so the ids sent on save are exactly the upload view's latest
     * list.
     */
    private void onPhotosUploaded(List<String> photoIds) {
        LogUtils.logDefault("上传成功 : " + photoIds.size());
        attachmentIds.clear();
        attachmentIds.addAll(photoIds);
    }

    /**
     * 从服务器获取要编辑的表单
     */
    public void loadTravelInfo() {
        // On code "200" it merges the option lists, keeps the record and punchStart, and fills the
        // form. This method does nothing further for any other code.
        subscribeHttp(ObjectRequest.getInstance().getTravelEdit(resubmit ? "get-resubmit" : "get-edit", travelId), new HttpSubscriber<PackResponse<GetTravelEditInfo>>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The dismissal is posted to the UI thread so the dialog is only touched from the
                // main thread, whatever thread reports the error.
                runOnUiThread(() -> dismissSaving());
                LogUtils.logError("", "请求失败 getApproveNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetTravelEditInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        // Merged into the existing map, so a key returned again overwrites the
                        // earlier option list.
                        optionsMap.putAll(response.getData().getOptions());
                        TravelInfo travelInfo = response.getData().getModel();
                        punchStart = response.getData().getPunchStart();
                        // Qualified because the local variable of the same name shadows the field.
                        TravelEditActivity.this.travelInfo = travelInfo;
                        fillForm(travelInfo);
                        break;
                }
            }
        });
    }

    /**
     * 获取表单后填充表单内容
     */
    private void fillForm(TravelInfo travelInfo) {
        spentDay = travelInfo.getSpent_day();
        String typeStr = travelInfo.getTravel_type();
        OptionsBean optionsBean = optionsMap.get("PunchTravels[travel_type]");
        if (!TextUtils.isEmpty(typeStr) && optionsBean != null) {
            List<OptionsBean.ValueBean> types = optionsBean.getValue();
            String type = "";
            for (int j = 0; j < types.size(); j++) {
                OptionsBean.ValueBean valueBean = types.get(j);
                if (typeStr.equals(valueBean.getKey())) {
                    type = valueBean.getName();

                }
            }
            ttiType.setTextTwo(type);
            travelType = typeStr;
        } else if (optionsBean == null) {
            // The row is hidden only when the reply has no type options at all. A record with no
            // type but with options present leaves the row visible.
            ttiType.setVisibility(View.GONE);
        }
            teiReason.setTextTwo(travelInfo.getTitle());

        if (!TextUtils.isEmpty(travelInfo.getTravel_start())) {
            // The label is the truncated start text plus the morning/afternoon word. startAm is
            // true only for "1", so null or any other code means afternoon, matching amPmLabel.
            String time = StringUtils.truncateTo16(travelInfo.getTravel_start());
            ttiStart.setTextTwo(time + " " + amPmLabel(travelInfo.getTravel_start_type()));
            startAm = ("1".equals(travelInfo.getTravel_start_type()));
        }
        if (!TextUtils.isEmpty(travelInfo.getTravel_end())) {
            String time = StringUtils.truncateTo16(travelInfo.getTravel_end());
            ttiEnd.setTextTwo(time + " " + amPmLabel(travelInfo.getTravel_end_type()));
            endAm = ("1".equals(travelInfo.getTravel_end_type()));
        }
        String spentDayValue = travelInfo.getSpent_day();
        if (!TextUtils.isEmpty(spentDayValue)) {
            // The day count is shown with the suffix 天; an empty value leaves the row's current
            // text.
            ttiUseTime.setTextTwo(spentDayValue + "天");
        }
        teiReason.setTextTwo(travelInfo.getTitle());

        // Each verifier is converted and appended to verifyUsers, which is empty at creation; a
        // null relation list leaves it as it is.
        List<TravelInfo.PunchTravelVerifyRels> punchTravelVerifyRels = travelInfo.getPunchTravelVerifyRels();
        if (punchTravelVerifyRels != null) {
            for (int i = 0; i < punchTravelVerifyRels.size(); i++) {
                ReinmbursementPhotoViewBean bean = toUserBean((punchTravelVerifyRels.get(i)).getUser());
                LogUtils.logDefault("审核人 : " + bean.getName());
                verifyUsers.add(bean);
            }
        }
        // Called even when no verifiers were loaded, so the view always reflects the list.
        verifyRels.setPhotos(verifyUsers, ReinmbursementPhotoView.verifyType);

        if (travelInfo.getPunchTravelCarbonCopyRels() != null) {
            for (int i = 0; i < travelInfo.getPunchTravelCarbonCopyRels().size(); i++) {
                ReinmbursementPhotoViewBean bean = toUserBean((travelInfo.getPunchTravelCarbonCopyRels().get(i)).getUser());
                LogUtils.logDefault("抄送人 : " + bean.getName());
                copyUsers.add(bean);
            }
        }

        copyRels.setPhotos(copyUsers, ReinmbursementPhotoView.carbonCopyType);
        ApproveInfo.ClientBean clientInfo = travelInfo.getClient();
        // The project is only looked at when a client with an id exists. The project request
        // starts here, but the project label and id are taken straight from the record without
        // waiting for it.
        if (clientInfo != null && !TextUtils.isEmpty(clientInfo.getId())) {
            tsiClient.setTextTwo(clientInfo.getName());
            clientId = clientInfo.getId();
            loadProjectsByClient();
            ApproveInfo.ProjectBean projectInfo = travelInfo.getProject();
            if (projectInfo != null && !TextUtils.isEmpty(projectInfo.getId())) {
                ttiProject.setTextTwo(projectInfo.getName());
                projectId = projectInfo.getId();
            }
        }

        //附件信息
        List<AttachmentRelationshipsBean> attachmentRelationships = travelInfo.getAttachmentRelationships();
        // A null list leaves the current ids and the upload view untouched. Relations without an
        // attachment object are skipped entirely, so ids and names stay the same length and order.
        if (attachmentRelationships != null) {
            attachmentIds.clear();
            attachmentNames.clear();
            if (attachmentRelationships.size() > 0) {
                for (int i = 0; i < attachmentRelationships.size(); i++) {
                    AttachmentRelationshipsBean relationship = attachmentRelationships.get(i);
                    AttachmentRelationshipsBean.AttachmentBean attachment = relationship.getAttachment();
                    if (attachment != null) {
                        attachmentIds.add(relationship.getAttachment_id());
                        attachmentNames.add(attachment.getName());
                    }
                }
            }
            uploadPhotoView.setPhotos(attachmentNames, attachmentIds);
        }

    }
    /**
     * Uses clientId as it stands at call time. A "200" reply replaces projectList; any other code
     * or an error leaves it unchanged.
     */
    private void loadProjectsByClient() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                switch (response.getCode()) {
                    case "200":
                        projectList.clear();
                        LogUtils.logDefault("返回项目 : " + response.getData());
                        projectList.addAll(response.getData());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @NonNull
    private ReinmbursementPhotoViewBean toUserBean(TravelInfo.User user) {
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
     * "1" gives 上午 (morning); anything else, null included, gives 下午 (afternoon).
     */
    private String amPmLabel(String amPmValue) {
        return "1".equals(amPmValue) ? "上午" : "下午";
    }

    private static void discardEndDate(String date) {
        //选择结果在上午/下午回调中处理
    }

    /**
     * Stores the flag and writes "date 上午" or "date 下午". saveTravel and refreshUseDays strip that
     * word off again, so the label format must stay the date followed by one of the two words.
     */
    private void applyEndTime(String date, boolean value) {
        endAm = value;
        ttiEnd.setTextTwo(date + " " + (value ? "上午" : "下午"));
        refreshUseDays();
    }

    private void showEndTimePicker(View view) {
        // The earliest allowed time is CalendarUtil.getOffsetDate(-10) unless punchStart is set,
        // which overrides it. The latest is always CalendarUtil.getOffsetDate(10).
        String min = CalendarUtil.getOffsetDate(-10);
        if (!TextUtils.isEmpty(punchStart)) {
            min = punchStart + " 00:00:00";
        }
        TimeSelector selector = new TimeSelector(this, (string) -> discardEndDate(string), min, CalendarUtil.getOffsetDate(10));
        // The plain date callback passed to the constructor discards its value; the chosen date
        // and its morning/afternoon flag arrive through applyEndTime instead.
        selector.setMode(TimeSelector.MODE.YMDAMPM);
        selector.G(endAm);
        selector.I((date, value) -> applyEndTime(date, value));
        selector.H(ttiEnd.getTextTwo());
        selector.N(ttiEnd.getTextOne());
        selector.O();
    }

    private static void discardStartDate(String date) {    //选择结果在上午/下午回调中处理
    }

    /**
     * Same as applyEndTime, but for the start row and startAm; it also triggers a new day-count
     * query.
     */
    private void applyStartTime(String date, boolean value) {
        startAm = value;
        ttiStart.setTextTwo(date + " " + (value ? "上午" : "下午"));
        refreshUseDays();
    }

    private void showStartTimePicker(View view) {
        // Uses the same bounds as the end picker, so both rows share one selectable range.
        String min = CalendarUtil.getOffsetDate(-10);
        if (!TextUtils.isEmpty(punchStart)) {
            min = punchStart + " 00:00:00";
        }
        TimeSelector selector = new TimeSelector(this, (string) ->
                discardStartDate(string), min, CalendarUtil.getOffsetDate(10));
        selector.setMode(TimeSelector.MODE.YMDAMPM);
        selector.G(startAm);
        selector.I((date, value) -> applyStartTime(date, value));
        selector.H(ttiStart.getTextTwo());
        selector.N(ttiStart.getTextOne());
        selector.O();
    }

    /**
     * Takes over the received list by reference and shows it in copyRels, so the next save and the
     * next picker launch use this list.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> list) {
        LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + list.toString());
        copyRels.setPhotos(list, ReinmbursementPhotoView.carbonCopyType);
        copyUsers = list;
    }

    /**
     * Takes over the received list by reference as verifyUsers and shows it in verifyRels; an
     * empty list here blocks the next save.
     */
    @Subscriber(tag = "reimbursement_verify")
    public void checkedReinmbursementVerify(ArrayList<ReinmbursementPhotoViewBean> list) {
        LogUtils.logError("", "checkedReinmbursementVerify 收到通知 : " + list.toString());
        verifyRels.setPhotos(list, ReinmbursementPhotoView.verifyType);
        verifyUsers = list;
    }


    private void openVerifyPicker(View view) {
        // The current list is posted sticky before launch. Both pickers post under the same
        // "ReinmbursementMember" tag, and only the photoType extra tells the picker which list it
        // is editing.
        EventBus.getDefault().postSticky(verifyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-travel");
        intent.putExtra("photoType", ReinmbursementPhotoView.verifyType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    private void openCopyPicker(View view) {
        EventBus.getDefault().postSticky(copyUsers, "ReinmbursementMember");
        Intent intent = new Intent(this, PickUserListActivity.class);
        intent.putExtra("userType", "punch-travel");
        intent.putExtra("photoType", ReinmbursementPhotoView.carbonCopyType);
        intent.putExtra("isMoreChoose", true);
        BaseActivity.launchIntent(intent);
    }

    /**
     * Each text change sends its own request. Whichever reply arrives becomes tsiClient's
     * suggestion data, with no check that it matches the latest text.
     */
    private void searchClients(String text) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(text), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200":
                        tsiClient.setData(response.getData());
                        break;
                }
            }
        });
    }

    private void onSaveClick(View view) {
       // The button is disabled against repeated taps. Every path out of saveTravel and its reply
       // re-enables it through resetSaveButton.
       view.setEnabled(false);
        view.setAlpha(0.6f);
        saveTravel();
    }
    private void saveTravel() {
        //判断编辑框是否为空
        if (hasEmptyArgument(teiReason.getEdieText(), ttiStart.getTextTwo(), ttiEnd.getTextTwo())) {
            resetSaveButton();
            return;
        }
        // At least one verifier is required; copy recipients are optional.
        if (verifyUsers.isEmpty()) {
            ToastUtils.showToastText("信息不完善不能保存");
            resetSaveButton();
            return;
        }
        if (savingDialog == null) {
            savingDialog = new SavingDialog(TravelEditActivity.this);
        }
        savingDialog.show();
        // The base map is signed against the save-new path with the active user's access token;
        // the endpoint actually called is chosen by resubmit further down.
        HashMap<String, String> map = (HashMap<String, String>) HttpConstant.generateSignParams(WelnolorHttp.baseUrl
                + Constants.apiVersionPath + "punch-travel/save-new"
                , MyController.basicData.getActiveUser().getAccess_token());
        map.put("PunchTravels[id]", travelId);
        map.put("PunchTravels[title]", teiReason.getEdieText());
        // Strips the morning/afternoon word and trims, so "X 上午" is sent as "X", with the half of
        // the day sent separately as "1" or "2".
        map.put("PunchTravels[travel_start]", ttiStart.getTextTwo().replace("上午", "").replace("下午", "").trim());
        map.put("PunchTravels[travel_start_type]", startAm ? "1" : "2");
        map.put("PunchTravels[travel_end]", ttiEnd.getTextTwo().replace("上午", "").replace("下午", "").trim());
        map.put("PunchTravels[travel_end_type]", endAm ? "1" : "2");
        // The type is sent only once chosen, and then under two keys with the same value.
        if (!TextUtils.isEmpty(travelType)) {
            map.put("PunchTravels[travel_type]", travelType);
            map.put("PunchTravels[form_type]", travelType);
        }
        // Always sent, even as an empty string when neither the record nor a reply supplied a
        // count.
        map.put("PunchTravels[spent_day]", spentDay);

        if (!TextUtils.isEmpty(clientId))
            map.put("PunchTravels[client_id]", clientId);
        if (!TextUtils.isEmpty(projectId))
            map.put("PunchTravels[project_id]", projectId);
        // Keys are indexed from zero: attachmentFiles[0], attachmentFiles[1], and so on.
        for (int i = 0; i < attachmentIds.size(); i++) {
            map.put("PunchTravels[attachmentFiles][" + i + "]", attachmentIds.get(i));
        }
        // A null entry is skipped but i still advances, so keys can have gaps; [null, u] sends
        // only index [1].
        for (int i = 0; i < copyUsers.size(); i++) {
            if (copyUsers.get(i) != null)
                map.put("PunchTravels[form_punchTravelCarbonCopyRels][" + i + "]", copyUsers.get(i).getId());
        }
        for (int i = 0; i < verifyUsers.size(); i++) {
            if (verifyUsers.get(i) != null)
                map.put("PunchTravels[form_punchTravelVerifyRels][" + i + "]", verifyUsers.get(i).getId());
        }
        map.put("posttime", HttpHelp.timestamp());
        // sign receives the map as it stands at this point, so every field has to be put before
        // this line to be part of its input.
        map.put("token", HttpHelp.sign(map, ""));
        subscribeHttp(ObjectRequest.getInstance().saveForm5(resubmit ? "save-resubmit" : "save-edit", map), new HttpSubscriber<PackResponse<IdBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Runs on the UI thread, since it re-enables the button and dismisses the dialog.
                runOnUiThread(() -> finishSaving());

                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<IdBean> response) {
                super.onNext(response);
                resetSaveButton();
                if (savingDialog != null)
                    savingDialog.dismiss();
                // On "200" the first success message is shown and the activity exits. Otherwise
                // the first error message is shown and the form stays open for another attempt,
                // with the button already re-enabled.
                if ("200".equals(response.getCode())) {
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                    exitActivity();
                } else {
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        });
    }

    /**
     * Used by the save error path: it re-enables saving and hides the dialog.
     */
    private void finishSaving() {
        resetSaveButton();
        if (savingDialog != null)
            savingDialog.dismiss();

    }

    /**
     * Used by the load error path, which has no button to restore.
     */
    private void dismissSaving() {
        if (savingDialog != null)
            savingDialog.dismiss();
    }

    private void resetSaveButton() {
        // tvSave is null once the view bindings have been cleared, so a late reply must not touch
        // it.
        if (tvSave != null) {
            tvSave.setEnabled(true);
            tvSave.setAlpha(1f);
        }
    }
    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * Strips the morning/afternoon word from both labels and stops if either is empty or shows the
     * not-set text. For example, start "X 上午" and end "Y 下午" send (X, "1", Y, "2"). A "200" reply
     * stores the count in spentDay and shows it with 天; any other code dismisses the dialog and
     * shows the first error message.
     */
    private void refreshUseDays() {
        String notSet = ResourcesUtils.getStringSafely(R.string.not_set);
        String start = ttiStart.getTextTwo();

        start = start.replace("上午", "").replace("下午", "");
        start = start.trim();
        if (TextUtils.isEmpty(start) || notSet.equals(start)) {
            return;
        }

        String end = ttiEnd.getTextTwo();
        end = end.replace("上午", "").replace("下午", "");
        end = end.trim();
        if (TextUtils.isEmpty(end) || notSet.equals(end)) {
            return;
        }
        subscribeHttp(ObjectRequest.getInstance().getTravelSpentDay(start, startAm ? "1" : "2", end, endAm ? "1" : "2"),
                new HttpSubscriber<PackResponse<SpentDay>>(TravelEditActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(PackResponse<SpentDay> response) {
                        super.onNext(response);
                        if ("200".equals(response.getCode())) {
                            spentDay = response.getData().getSpent();
                            ttiUseTime.setTextTwo(spentDay + "天");
                        } else {
                            dismissDialog();
                            ToastUtils.showToastText(response.getMsg().get(0).getError());
                        }
                    }
                });
    }

}
