/*
 * Edits a work log through a form with client search, contacts, project, scenario and option
 * pickers, start and end times, description, escort, photo attachments, reminder and reviewer
 * members, and sign-in and sign-out location stamps. The record and its option lists arrive as a
 * sticky EventBus event, and bindWorkLogInfo spreads them into the views and into the id,
 * coordinate, time and distance fields. The pickers store their choices as ids in fields, while
 * the start and end times are read back from the view text when saving. Sign-in and sign-out share
 * one flow, chosen by the isSignIn flag: a refresh sets the flag, locating fills that side's
 * coordinates, and checkLocationDistance asks the server for the time and distance. saveWorkLog
 * submits everything in one form request, then posts an update event and closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.welnolor.bms.R;
import com.welnolor.bms.event.UpdateObjectEvent;
import com.welnolor.bms.model.ClientInstanceInfo;
import com.welnolor.bms.model.GetWorkLogInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.OptionsWorkLogBean;
import com.welnolor.bms.model.SearchAddressInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.model.WorkLogInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.SignInView2;
import com.welnolor.bms.ui.custom.TextGridTextImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForHourSpentPopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

//工作日志编辑页面
public class WorkLogEditActivity extends BaseActivity {

    /**
     * Set by the two refresh handlers before locating; onLocationResult, SignInAddressInfo and
     * confirmLocate all read it later, so it must be set before any of them runs.
     */
    private boolean isSignIn;//标示是否签到  true 签到   false 签退
    /**
     * Comes from the intent extras, the bound record or a client picked in the search; the contact
     * and project pickers refuse to open while it is empty.
     */
    private String clientId;//客户id
    /**
     * One popup instance serves the project, scenario and option pickers; each click installs its
     * own listener and data before showing it, so a choice always goes to the picker that opened
     * it last.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;
    /**
     * The multi-choice popup, used only by the contacts picker.
     */
    private MoreChoosePopUpwindow morePopup;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    private String workLogId;

    @BindView(R.id.project_remind_people)
    TextGridTextImage projectRemindPeople;
    @BindView(R.id.project_review_people)
    TextGridTextImage projectReviewPeople;
    /**
     * Filled by loadContacts; it stays null until that reply arrives, which the contacts click
     * checks before building the list.
     */
    private List<KeyNameBean> contactList;
    @BindView(R.id.sales_log_back)
    ImageText salesLogBack;
    @BindView(R.id.sales_log_contacts)
    TextTextImage salesLogContacts;
    @BindView(R.id.sales_log_description)
    TitleEditImage salesLogDescription;
    @BindView(R.id.sales_log_end_at)
    TextTextImage salesLogEndAt;
    @BindView(R.id.sales_log_escort)
    TitleEditImage salesLogEscort;
    @BindView(R.id.sales_log_option)
    TextTextImage salesLogOption;
    @BindView(R.id.sales_log_project)
    TextTextImage salesLogProject;
    @BindView(R.id.sales_log_save)
    TextView salesLogSave;
    @BindView(R.id.sales_log_scenarios)
    TextTextImage salesLogScenarios;
    @BindView(R.id.sales_log_search)
    TextSearchImage salesLogSearch;
    @BindView(R.id.sales_log_sign_in)
    SignInView2 salesLogSignIn;
    @BindView(R.id.sales_log_sign_out)
    SignInView2 salesLogSignOut;
    @BindView(R.id.sales_log_start_at)
    TextTextImage salesLogStartAt;
    private Double signInLongitude;//签到地址经度
    private Double signInLatitude;//签到地址纬度
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    private Double signOutLongitude;//签退地址经度
    private Double signOutLatitude;//签退地址纬度
    private String signInAddress;//签到地址
    private String signOutAddress;//签退地址
    /**
     * locationRequestCode locates directly; permissionRequestCode requests location permission and
     * opens the map screen. The refresh handlers pass only locationRequestCode.
     */
    private final int locationRequestCode = 101;
    private final int permissionRequestCode = 102;
    /**
     * Replaced as a whole by each upload result and by the bound record, then sent as indexed
     * WorkLogs[attachmentFiles] entries; attachmentPaths only feeds the photo view when a record
     * is bound.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentPaths = new ArrayList<>();
    /**
     * Replaced by the options delivered with the record; the scenario and option pickers search it
     * for the scenario key.
     */
    private List<OptionsWorkLogBean> optionsList = new ArrayList<>();
    /**
     * Selected contact keys, sent as WorkLogs[workLogContacts][0], [1] and so on; a new empty list
     * replaces it when the client search text is cleared.
     */
    List<String> contactKeys = new ArrayList<>();
    /**
     * Choosing a scenario resets optionId, because the options are looked up under the chosen
     * scenario; a published save needs both to be non-empty.
     */
    String scenarioId = "", optionId = "";
    private Long lastTime = 0L;
    /**
     * A save formats this only when it is non-null and non-zero, so null or 0 sends no sign-in
     * time.
     */
    private Long signInTime = null;//签到时间
    private Long signOutTime = null;//签退时间
    private String signInLocationId = null;//签到地址id
    private String signOutLocationId = null;//签退地址id
    private String signInNote = null;
    private String signOutNote = null;
    private String createdBy = "";//创建人
    /**
     * Any value other than "0" lets saveWorkLog submit without the required fields; confirming the
     * draft dialog sets "1" and cancelling it sets "0" again.
     */
    private String draftStatus = "0";//1草稿 0发布
    /**
     * Refilled in place by loadProjects on a 200 reply, and replaced by a new empty list when the
     * client search text is cleared.
     */
    private List<KeyNameBean> projectList = new ArrayList<>();
    String projectId = "";
    /**
     * The lists shown in the reminder and reviewer grids; chooseMembers posts one of them to the
     * member screen, and ChooseMemberFinish replaces it with the selection.
     */
    private ArrayList<TaskGroupMemberInfo> remindPeople = new ArrayList<>();
    private ArrayList<TaskGroupMemberInfo> reviewPeople = new ArrayList<>();
    /**
     * Sent with the save. bindWorkLogInfo turns an empty value or "999999999" into empty, while
     * checkLocationDistance stores the returned string unchanged and blanks it only on screen.
     */
    private String signInDistance = "";
    private String signOutDistance = "";

    // 当前是否正在选择审查人（用于 EventBus 回调区分）
    private boolean isChoosingReview = false;

    /**
     * Expects a non-null list in which every relation has a user; each user is marked checked
     * before it goes into the grid and is handed to the member chooser.
     */
    private ArrayList<TaskGroupMemberInfo> convertReviewUsers(List<WorkLogInfo.WorkLogVerifyRel> list) {
        ArrayList<TaskGroupMemberInfo> ret = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TaskGroupMemberInfo user = list.get(i).getUser();
            user.setChecked(true);
            ret.add(user);
        }
        return ret;
    }

    /**
     * Sends the client id and the chosen side's coordinates, as strings, to getClientInstance.
     * Only a 200 reply is handled: other codes and errors leave the time, distance and stamp
     * unchanged. For example, with showDialog true and isSignIn false, signOutTime takes the
     * server time, the end field shows it as yyyy-MM-dd HH:mm, and the end picker is disabled.
     */
    private void checkLocationDistance(final Boolean showDialog, final Boolean isSignIn) {
        Double longitude = isSignIn ? signInLongitude : signOutLongitude;
        Double latitude = isSignIn ? signInLatitude : signOutLatitude;
        subscribeHttp(ObjectRequest.getInstance().getClientInstance(clientId, longitude + "", latitude + ""), new HttpSubscriber<PackResponse<ClientInstanceInfo>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchClientByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<ClientInstanceInfo> response) {
                super.onNext(response);
                switch (response.getCode()) {
                    case "200": {
                        // With showDialog false (the client was chosen after locating), only the
                        // distance is taken: it is kept for the save and shown with the stamp's own
                        // time. Only a fresh location (true) updates times.
                        if (showDialog) {
                            if (isSignIn) {
                                signInTime = response.getData().getTime();
                                salesLogStartAt.setTextTwo(DateUtil.formatTimestamp(response.getData().getTime(), "yyyy-MM-dd HH:mm"));
                                // Removing the picker listener locks the start time once a sign-in
                                // stamp has set it.
                                salesLogStartAt.setOnImageClickListener(null);
                            } else {
                                signOutTime = response.getData().getTime();
                                salesLogEndAt.setTextTwo(DateUtil.formatTimestamp(response.getData().getTime(), "yyyy-MM-dd HH:mm"));
                                salesLogEndAt.setOnImageClickListener(null);
                            }
                            SignInView2 signView;
                            if (isSignIn) signView = salesLogSignIn;
                            else signView = salesLogSignOut;
                            // When the reply has no model, the time is still updated but the
                            // distance and stamp are not.
                            if (response.getData().getModel() != null) {
                                String distance = response.getData().getModel().getDistance();
                                if (isSignIn) {
                                    signInDistance = distance;
                                } else {
                                    signOutDistance = distance;
                                }
                                // A distance of "999999999" is shown as empty on the stamp, while
                                // the stored field keeps the raw string.
                                if (!"999999999".equals(distance)) {
                                    signView.setInstanceAndTimestamp(distance, response.getData().getTime(), isSignIn);
                                } else
                                    signView.setInstanceAndTimestamp("", response.getData().getTime(), isSignIn);
                            }

                        } else if (response.getData().getModel() != null) {
                            String distance = response.getData().getModel().getDistance();
                            // A side that was never stamped has a null time, which is passed to
                            // the stamp as 0.
                            Long time = isSignIn ? signInTime : signOutTime;
                            if (isSignIn) {
                                signInDistance = distance;
                            } else {
                                signOutDistance = distance;
                            }
                            (isSignIn ? salesLogSignIn : salesLogSignOut).setInstanceAndTimestamp(
                                    "999999999".equals(distance) ? "" : distance, time != null ? time : 0L, isSignIn);
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * The progress dialog goes to the listener, so each locate closes its own dialog in
     * onLocationResult, whether locating succeeds or fails.
     */
    private void requestLocation() {
        MyProgressDialog myProgressDialog = new MyProgressDialog(this, true);
        myProgressDialog.show();
        LocationUtil.startLocationWithListener(this, location -> onLocationResult(myProgressDialog, location));
    }


    /**
     * Only the two ids come from the intent; the record itself arrives later through
     * notifyWorkLogInfo.
     */
    @Override
    protected void initData() {
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            workLogId = bundle.getString("workLogId");
            clientId = bundle.getString("clientId");
        }

        if (TextUtil.a(clientId)) {
            clientId = "";
        } else {
            // With a client already known, its contacts and projects load now, so the pickers have
            // data before the user opens them.
            loadContacts();
            loadProjects();
        }
    }

    /**
     * Returns the values of the first option whose key contains the given text, since the match
     * uses contains rather than equals; with no match it returns a new empty list, so callers can
     * loop over the result without a check.
     */
    private List<OptionsWorkLogBean.ValueBean> findOptionValues(String key) {
        LogUtils.logError("", "option : " + optionsList.size());
        for (OptionsWorkLogBean option : optionsList) {
            if (option.getKey().contains(key)) {
                return option.getValue();
            }
        }
        return new ArrayList<>();
    }

    // region Event Handlers
    private void refreshSignIn(int requestCode) {
        LogUtils.logDefault("点击刷新");
        // Only the user who created the record may stamp again; createdBy is set from the record
        // in bindWorkLogInfo.
        String user_id = MyController.basicData.getUserId();
        if (createdBy.equals(user_id))
            confirmLocate(requestCode);
        else
            ToastUtils.showToastResource(R.string.connot_modify_orther_sign_in_info);
    }

    /**
     * A null location, a latitude or longitude of exactly 0, or an empty address counts as a
     * failure and stores nothing. On success, the side chosen by isSignIn gets its coordinates,
     * address and relabelled button, and checkLocationDistance(true, ...) then fetches the server
     * time and distance for that side.
     */
    private void onLocationResult(MyProgressDialog myProgressDialog, AMapLocation location) {
        myProgressDialog.dismiss();
        if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
            ToastUtils.showToast("定位失败，请检查定位权限");
            return;
        }

        if (TextUtils.isEmpty(location.getAddress())) {
            ToastUtils.showToast("定位失败，请重试");
            return;
        }
        //location.getAddress() 即为当前定位的地址描述
        if (isSignIn) {
            signInLongitude = location.getLongitude();
            signInLatitude = location.getLatitude();
            signInAddress = location.getAddress();
            salesLogSignIn.setAddress(location.getAddress());
            salesLogSignIn.setLabel("重新签到");
        } else {
            signOutLongitude = location.getLongitude();
            signOutLatitude = location.getLatitude();
            signOutAddress = location.getAddress();
            salesLogSignOut.setAddress(location.getAddress());
            salesLogSignOut.setLabel("重新签退");
        }
        checkLocationDistance(true, isSignIn);
    }

    /**
     * Sticky registration delivers events that were posted before this screen started, such as the
     * record for notifyWorkLogInfo; the popups are created only once and reused.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_work_log_edit);
        EventBus.getDefault().registerSticky(this);
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopup == null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }
        if (morePopup == null) {
            morePopup = new MoreChoosePopUpwindow(this);
        }

        salesLogBack.setOnImageClickListener(this::onBackClick);

        salesLogSave.setOnClickListener(this::onSaveClick);

        salesLogContacts.setOnImageClickListener(this::onContactsClick);

        salesLogProject.setOnImageClickListener(this::onProjectClick);

        salesLogScenarios.setOnImageClickListener(this::onScenarioClick);

        salesLogOption.setOnImageClickListener(this::onOptionClick);

        salesLogStartAt.setOnImageClickListener(this::onStartTimeClick);

        salesLogEndAt.setOnImageClickListener(this::onEndTimeClick);

        salesLogSignIn.setOnRefreshListener(this::onSignInRefresh);

        salesLogSignOut.setOnRefreshListener(this::onSignOutRefresh);

        projectRemindPeople.setOnImageClickListener(this::onRemindPeopleClick);

        projectReviewPeople.setOnImageClickListener(this::onReviewPeopleClick);

        uploadPhoto.setOnUploadPhotoViewClickListener(this::onPhotosUploaded);

    }

    private void onBackClick(View view) {
        showGiveUpDialog();
    }

    /**
     * Disables and dims the button so a second tap cannot send a second save; each outcome of
     * saveWorkLog enables it again.
     */
    private void onSaveClick(View view) {
        view.setEnabled(false);
        view.setAlpha(0.6f);
        saveWorkLog();
    }

    /**
     * isSignIn must be set before refreshSignIn, because confirmLocate and the location callbacks
     * read it to pick the side.
     */
    private void onSignInRefresh() {
        isSignIn = true;
        refreshSignIn(locationRequestCode);
    }

    private void onSignOutRefresh() {
        isSignIn = false;
        refreshSignIn(locationRequestCode);
    }

    private void onRemindPeopleClick(View view) {
        // 提醒人，跳转到选择成员页
        chooseMembers(false);
    }

    private void onReviewPeopleClick(View view) {
        // 审查人，跳转到选择成员页
        chooseMembers(true);
    }

    /**
     * The result replaces attachmentIds entirely instead of adding to it; its elements are treated
     * as id strings.
     */
    private void onPhotosUploaded(List result) {
        LogUtils.logDefault("上传成功 : " + result.size());
        attachmentIds.clear();
        attachmentIds.addAll(result);
    }

    /**
     * Needs a client first. The popup opens with contactKeys as the current selection; on confirm
     * the keys replace contactKeys and the trimmed name text fills the field. If contacts are not
     * loaded yet or the client has none, only a toast appears.
     */
    private void onContactsClick(View view) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        morePopup.setOnPopupWindowListener(new MoreChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onSelected(List<String> ids, String name) {
                LogUtils.logError("", "确定返回: " + ids.size() + "&" + name);
                contactKeys.clear();
                contactKeys.addAll(ids);
                salesLogContacts.setTextTwo(name.trim());
            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> options = new ArrayList<>();
        if (contactList != null && contactList.size() > 0) {
            for (KeyNameBean keyNameBean : contactList) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(keyNameBean.getKey() + "");
                valueBean.setName(keyNameBean.getName());
                options.add(valueBean);
            }
            morePopup.setOptions(options);
            morePopup.show(contactKeys, salesLogContacts);
        } else ToastUtils.showToastText("该客户没有联系人");
    }

    /**
     * Needs a client first. The popup preselects projectId, and a choice stores the new id and the
     * trimmed name. An empty project list shows a toast instead of the popup.
     */
    private void onProjectClick(View view) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String selectId, String selectName) {
                LogUtils.logError("", "确定返回: " + selectId + "&" + selectName);
                projectId = selectId;
                salesLogProject.setTextTwo(selectName.trim());
            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> beans = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projectList.toString());
        if (projectList != null && projectList.size() > 0) {
            for (KeyNameBean record : projectList) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(record.getKey() + "");
                valueBean.setName(record.getName());
                beans.add(valueBean);
            }

            optionPopup.setData(beans);
            optionPopup.showWithSelection(projectId, salesLogProject);
        } else ToastUtils.showShortToast("该客户没有项目");


    }

    /**
     * Lists the scenarios under the options key WorkLogSearch[scenario_id]. Picking one clears
     * optionId and puts the required hint in the option field, because option items belong to a
     * single scenario.
     */
    private void onScenarioClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String selectId, String selectName) {
                LogUtils.logError("", "确定返回: " + selectId + "&" + selectName);
                scenarioId = selectId;
                salesLogScenarios.setTextTwo(selectName);

                salesLogOption.setTextTwo(ResourcesUtils.getStringSafely(R.string.required));
                optionId = "";

            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> beans = new ArrayList<>();
        List<OptionsWorkLogBean.ValueBean> valueBeans = findOptionValues("WorkLogSearch[scenario_id]");
        for (int i = 0; i < valueBeans.size(); i++) {
            OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
            valueBean.setKey(valueBeans.get(i).getId());
            valueBean.setName(valueBeans.get(i).getName());
            beans.add(valueBean);
        }
        optionPopup.setData(beans);
        optionPopup.showWithSelection(scenarioId, salesLogScenarios);
    }

    /**
     * Uses the items of the scenario whose id equals scenarioId, and the last match wins. With no
     * scenario chosen or none matching, items stays empty: a toast asks for a log type, and the
     * empty popup is still shown.
     */
    private void onOptionClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String selectId, String selectName) {
                LogUtils.logError("", "确定返回: " + selectId + "&" + selectName);
                optionId = selectId;
                salesLogOption.setTextTwo(selectName);
            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> beans = new ArrayList<>();
        List<OptionsWorkLogBean.ValueBean> valueBeans = findOptionValues("WorkLogSearch[scenario_id]");
        List<OptionsWorkLogBean.ValueBean.ItemsBean> items = new ArrayList<>();
        for (int i = 0; i < valueBeans.size(); i++) {
            if (scenarioId.equals(valueBeans.get(i).getId()))
                items = valueBeans.get(i).getItems();
        }
        for (int i = 0; i < items.size(); i++) {
            OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
            valueBean.setKey(items.get(i).getId());
            valueBean.setName(items.get(i).getName());
            beans.add(valueBean);
        }
        if (beans.size() == 0) ToastUtils.showToastText("请先选择日志类型");
        optionPopup.setData(beans);
        optionPopup.showWithSelection(optionId, salesLogOption);
    }

    private void setStartTime(String time) {
        salesLogStartAt.setTextTwo(time);
    }

    private void onStartTimeClick(View view) {
        // The picker range runs from CalendarUtil.getOffsetDate(-10) to the end of today. The
        // chosen text goes into the start field.
        TimeSelector timeSelector = new TimeSelector(this, this::setStartTime,
                CalendarUtil.getOffsetDate(-10), CalendarUtil.getCurrentDate() + " 23:59:59");
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(salesLogStartAt.getTextTwo());
        timeSelector.N(salesLogStartAt.getTextOne());
        timeSelector.O();
    }

    private void setEndTime(String time) {
        salesLogEndAt.setTextTwo(time);
    }

    /**
     * Same range and setup as the start picker, writing into the end field; start and end are
     * picked independently.
     */
    private void onEndTimeClick(View view) {
        TimeSelector timeSelector = new TimeSelector(this, this::setEndTime,
                CalendarUtil.getOffsetDate(-10), CalendarUtil.getCurrentDate() + " 23:59:59");
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(salesLogEndAt.getTextTwo());
        timeSelector.N(salesLogEndAt.getTextOne());
        timeSelector.O();
    }

    /**
     * Dismisses the shared prompt, then leaves without saving.
     */
    private void onGiveUpConfirm(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onGiveUpCancel(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Marks the log as a draft and saves again; with draftStatus "1", saveWorkLog skips the
     * required-field check.
     */
    private void onDraftConfirm(View view) {
        PopUpPromptsUtils.dismissDialog();
        draftStatus = "1";
        saveWorkLog();
    }

    /**
     * Restores the publish status, so the next save checks the required fields again.
     */
    private void onDraftCancel(View view) {
        PopUpPromptsUtils.dismissDialog();
        draftStatus = "0";
    }
    // endregion

    // region Dialog Helpers
    private void showGiveUpDialog() {
        // Listeners go onto the static ensureView and searchView after the prompt is shown: the
        // first gives up and leaves, the second only dismisses.
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存工作日志,是否放弃",
                ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpConfirm);
        PopUpPromptsUtils.searchView.setOnClickListener(WorkLogEditActivity::onGiveUpCancel);
    }

    /**
     * Same prompt layout as the give-up dialog, but confirming saves as a draft and cancelling
     * restores publish status.
     */
    private void showDraftDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "信息不完整, 是否保存为草稿?",
                ResourcesUtils.getStringSafely(R.string.ensure), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onDraftConfirm);
        PopUpPromptsUtils.searchView.setOnClickListener(this::onDraftCancel);
    }
    // endregion

    // region Location Permission & Flow
    private void checkLocationPermission(int requestCode, String showDialog) {
        // locationRequestCode starts locating at once; permissionRequestCode asks for coarse and
        // fine location through Acp, opens AmapLocationActivity when granted, and shows a toast
        // when denied.
        if (requestCode == locationRequestCode) requestLocation();
        else if (requestCode == permissionRequestCode) {
            Acp.getInstance(Platform.getInstance().getTopActivity()).request(
                    new AcpOptions.Builder()
                            .setPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"
                            ).build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            LogUtils.logError("", "获取定位权限成功");
                            launchActivity(AmapLocationActivity.class);

                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.showToast("请检查定位权限");
                            LogUtils.logError("", "获取定位权限失败");
                        }
                    });
        }

    }

    private void confirmLocate(int requestCode) {
        // Chooses the prompt text: a sign-in, or a sign-out after a recorded non-zero sign-in
        // latitude, gets the locate prompt, and any other sign-out gets the not-signed-in prompt.
        if (isSignIn || (signInLatitude != null && signInLatitude != 0)) {
            checkLocationPermission(requestCode, "是否获取当前定位?");
        } else checkLocationPermission(requestCode, "未签到，是否签退?");
    }
    // endregion

    // region Save Work Log
    private void saveWorkLog() {
        // Reminder ids come from the grid itself under WorkLogs[form_workLogCarbonCopyRels], while
        // reviewer ids are built below from reviewPeople.
        HashMap<String, String> workLogCopyMap = projectRemindPeople.getIdsByKey("WorkLogs[form_workLogCarbonCopyRels]");
        // Because && binds tighter than ||, the log is sent when the start time, end time,
        // scenarioId and optionId are all non-empty, or whenever draftStatus is not "0". For
        // example, status "1" with no option chosen still submits, while status "0" with an empty
        // end time opens the draft dialog instead.
        if (!TextUtils.isEmpty(salesLogStartAt.getTextTwo()) && !TextUtils.isEmpty(salesLogEndAt.getTextTwo())
                && !TextUtils.isEmpty(scenarioId) && !TextUtils.isEmpty(optionId) || !draftStatus.equals("0")) {
            Map<String, String> map = new HashMap<String, String>();
            for (int i = 0; i < contactKeys.size(); i++)
                map.put("WorkLogs[workLogContacts][" + i + "]", contactKeys.get(i));
            // 若存在审查人，添加到请求数据中
            if (!reviewPeople.isEmpty()) {
                for (int j = 0; j < reviewPeople.size(); j++) {
                    // Reviewers go as WorkLogs[form_workLogVerifyRels][0], [1] and so on, in list
                    // order.
                    map.put("WorkLogs[form_workLogVerifyRels][" + j + "]", reviewPeople.get(j).getId());
                }
            }
            // A missing active user stops the save before any request is made and enables the
            // button again.
            if (MyController.basicData.getActiveUser() == null) {
                ToastUtils.showShortToast("请重新登录");
                if (salesLogSave != null) {
                    salesLogSave.setAlpha(1f);
                    salesLogSave.setEnabled(true);
                }
                return;
            }


            // A sign time is sent only when it is set and non-zero; otherwise it stays null.
            String signStartTime = null, signEndTime = null;
            if (signInTime != null && signInTime != 0)
                signStartTime = DateUtil.formatTimestampToDateTime(signInTime);
            if (signOutTime != null && signOutTime != 0)
                signEndTime = DateUtil.formatTimestampToDateTime((signOutTime));
            Map<String, String> attachMap = new HashMap<>();
            for (int i = 0; i < attachmentIds.size(); i++) {
                attachMap.put("WorkLogs[attachmentFiles][" + i + "]", attachmentIds.get(i));
            }
            LogUtils.logDefault("map ===>>>>>>: " + attachMap);
            // The argument order must match submitForm14 exactly, with the end time text passed
            // before the start time text; workLogId and clientId are passed as strings.
            subscribeHttp(ObjectRequest.getInstance().submitForm14(workLogId + "", clientId + "", salesLogEndAt.getTextTwo(), salesLogStartAt.getTextTwo(),
                    salesLogDescription.getEdieText(), scenarioId, optionId, map, signInLongitude + "", signInLatitude + "", signInAddress,
                    signStartTime, signInLocationId, signOutLongitude + "", signOutLatitude + "", signOutAddress, signEndTime, signOutLocationId
                    , attachMap, draftStatus, salesLogEscort.getEdieText(), projectId, signInDistance, signOutDistance, workLogCopyMap), new HttpSubscriber<PackResponse<String>>(this) {
                @Override
                public boolean useSavingDialog() {
                    return true;
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    LogUtils.logError("", "请求失败 saveWorkLogEdit : " + e.getMessage());
                    if (salesLogSave != null) {
                        salesLogSave.setAlpha(1f);
                        salesLogSave.setEnabled(true);
                    }
                }

                @Override
                public void onNext(PackResponse<String> response) {
                    super.onNext(response);

                    // The button is enabled again before the code is checked, so a non-200 reply
                    // leaves the form open and editable.
                    if (salesLogSave != null) {
                        salesLogSave.setAlpha(1f);
                        salesLogSave.setEnabled(true);
                    }
                    switch (response.getCode()) {
                        case "200": {
                            ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                            // Posts the update event with type "19" and this log's id before the
                            // screen closes.
                            EventBus.getDefault().post(new UpdateObjectEvent("19", workLogId));
                            exitActivity();
                            break;
                        }

                    }


                }
            });


        } else {
            // Incomplete fields with status "0" offer a draft save; confirming it runs saveWorkLog
            // again with status "1".
            showDraftDialog();
            if (salesLogSave != null) {
                salesLogSave.setAlpha(1f);
                salesLogSave.setEnabled(true);
            }
        }

    }
    // endregion

    // region Load Data
    private void searchUserByName(String customerName) {
        // Fetches client key-name pairs matching the typed text and gives them to the search view
        // as suggestions; the reply code is not checked.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(customerName), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                salesLogSearch.setData(response.getData());
            }
        });
    }

    private void loadContacts() {
        // Stores the reply data whatever its code, so contactList takes whatever data the reply
        // carries; an error keeps the previous list.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames4(clientId + ""), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                //客户联系人
                contactList = response.getData();
            }
        });
    }

    private void loadProjects() {
        // Only a 200 reply is accepted, and it replaces projectList's contents in place.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId + ""), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                switch (response.getCode()) {
                    case "200": {
                        projectList.clear();
                        LogUtils.logDefault("返回项目 : " + response.getData());
                        projectList.addAll(response.getData());
                        break;
                    }
                }


            }
        });
    }
    // endregion

    // region Bind Data
    private void bindWorkLogInfo(WorkLogInfo data) {
        // Scenario, project and option go into both the views and the id fields, so a save with no
        // edits sends the stored choices again.
        if (data.getScenarios() != null) {
            salesLogScenarios.setTextTwo(data.getScenarios().getName());
            scenarioId = data.getScenarios().getId();
        }
        if (data.getProject() != null) {
            projectId = data.getProject().getId();
            salesLogProject.setTextTwo(data.getProject().getName());
        }
        if (data.getScenarioOption() != null)
            salesLogOption.setTextTwo(data.getScenarioOption().getName());
        salesLogEscort.setTextTwo(data.getEscort());
        // createdBy later decides whether refreshSignIn may stamp again.
        createdBy = data.getCreated_by();
        // A record with a client locks the search field; without one, the search becomes editable
        // and picking a client reloads its contacts and projects.
        if (data.getClient() != null) {
            salesLogSearch.setEditEnable(false);
            salesLogSearch.setTextTwo(data.getClient().getName());
            clientId = data.getClient().getId();
        } else {
            salesLogSearch.setEditEnable(true);
            salesLogSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
                @Override
                public void onSearchTextChanged(String text) {
                    searchUserByName(text);
                    if (TextUtil.a(text)) {
                        // Clearing the search drops the client and everything tied to it, and the
                        // contact and project fields go back to the not-set text.
                        salesLogContacts.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                        salesLogProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                        clientId = "";
                        contactKeys = new ArrayList<>();
                        projectList = new ArrayList<>();
                        projectId = "";
                    }
                }

                @Override
                public void onSearchItemSelected(View view, KeyNameBean keyName) {
                    // After a client is picked, any existing stamp has its distance requested
                    // again with showDialog false, which updates the distance and stamp display
                    // but not the times.
                    clientId = keyName.getKey() + "";
                    salesLogSearch.setTextTwo(keyName.getName());

                    loadContacts();
                    loadProjects();
                    if (signInLatitude != null && signInLongitude != null && signInLatitude != 0 && signInLongitude != 0)
                        checkLocationDistance(false, true);
                    if (signOutLatitude != null && signOutLongitude != null && signOutLatitude != 0 && signOutLongitude != 0)
                        checkLocationDistance(false, false);
                }
            });
        }
        String indis = data.getIndistance();
        // An empty distance or "999999999" becomes empty before it is stored and shown.
        if (TextUtils.isEmpty(indis) || "999999999".equals(indis)) indis = "";
        signInDistance = indis;
        if (data.getLocationIn() != null) {

            salesLogSignIn.setAddress(data.getLocationIn().getAddress());
            signInLatitude = data.getLocationIn().getLat();
            signInLongitude = data.getLocationIn().getLng();
            signInAddress = data.getLocationIn().getAddress();
            // The display timestamp is parsed from the first 19 characters of the stored time,
            // while signInTime below is parsed from the full string.
            long timestamp = DateUtil.parseDateTimeToSeconds(StringUtils.truncate(data.getLocationIn().getTime(), 19));
            salesLogSignIn.setInstanceAndTimestamp(indis, timestamp, true);

            signInLocationId = data.getLocationIn().getId();
            signInTime = DateUtil.parseDateTimeToSeconds(data.getLocationIn().getTime());
            // A recorded sign-in locks the start-time picker, just as a fresh sign-in does.
            salesLogStartAt.setOnImageClickListener(null);
            salesLogSignIn.setLabel("重新签到");
        }
        String outdis = data.getOutdistance();
        if (TextUtils.isEmpty(outdis) || "999999999".equals(outdis)) outdis = "";
        signOutDistance = outdis;
        if (data.getLocationOut() != null) {
            salesLogSignOut.setAddress(data.getLocationOut().getAddress());
            signOutLatitude = data.getLocationOut().getLat();
            signOutLongitude = data.getLocationOut().getLng();
            signOutAddress = data.getLocationOut().getAddress();
            long timestamp = DateUtil.parseDateTimeToSeconds(StringUtils.truncate(data.getLocationOut().getTime(), 19));
            salesLogSignOut.setInstanceAndTimestamp(outdis, timestamp, false);

            signOutLocationId = data.getLocationOut().getId();
            signOutTime = DateUtil.parseDateTimeToSeconds(data.getLocationOut().getTime());
            salesLogSignOut.setLabel("重新签退");
            salesLogEndAt.setOnImageClickListener(null);
        }
        // The sign-in button is hidden when signing in is not allowed or a sign-out already
        // exists.
        if (!data.isCan_location_in() || data.getLocationOut() != null) {
            salesLogSignIn.setButtonVisibility(View.GONE);
        }
        // With signing in not allowed and no sign-in recorded, the stamp is blanked with an empty
        // address, an empty distance and time 0.
        if (!data.isCan_location_in() && data.getLocationIn() == null) {
            salesLogSignIn.setAddress("");
            salesLogSignIn.setInstanceAndTimestamp("", 0, true);

        }
        // Signing out not allowed hides the button, and the stamp is blanked as well when no
        // sign-out is recorded.
        if (!data.isCan_location_out()) {//不能签退
            salesLogSignOut.setButtonVisibility(View.GONE);
            if (data.getLocationOut() == null) {
                salesLogSignOut.setAddress("");
                salesLogSignOut.setInstanceAndTimestamp("", 0, false);
            }
        }
        // optionId takes the option's key, while scenarioId and projectId were taken from getId.
        if (data.getScenarioOption() != null)
            optionId = data.getScenarioOption().getKey() + "";
        // Start and end are shortened with truncateTo16; an empty result shows the required hint
        // in place of a time.
        String startTime = StringUtils.truncateTo16(data.getStart_at());
        if (!TextUtils.isEmpty(startTime))
            salesLogStartAt.setTextTwo(startTime);
        else salesLogStartAt.setTextTwo(ResourcesUtils.getStringSafely(R.string.required));
        String endTime = StringUtils.truncateTo16(data.getEnd_at());
        if (!TextUtils.isEmpty(endTime))
            salesLogEndAt.setTextTwo(endTime);
        else salesLogEndAt.setTextTwo(ResourcesUtils.getStringSafely(R.string.required));
        salesLogDescription.setTextTwo(data.getDescription());

        // Both member lists are replaced from the record and marked checked; chooseMembers hands
        // these same lists to the member screen.
        remindPeople = convertRemindUsers(data.getWorkLogCarbonCopyRels());
        projectRemindPeople.setGridData(remindPeople);
        reviewPeople = convertReviewUsers(data.getWorkLogVerifyRels());
        projectReviewPeople.setGridData(reviewPeople);

        attachmentPaths.clear();
        attachmentIds.clear();
        // Only relationships that carry an attachment are used, which keeps attachmentIds and
        // attachmentPaths aligned by index for the photo view.
        if (data.getAttachmentRelationships() != null && data.getAttachmentRelationships().size() > 0)
            for (int i = 0; i < data.getAttachmentRelationships().size(); i++) {
                if (data.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(data.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentPaths.add(data.getAttachmentRelationships().get(i).getAttachment().getPath());

                }
            }
        uploadPhoto.setPhotos(attachmentPaths, attachmentIds);

        // Names are joined with a space before each one, so contacts A and B show as " A B"; this
        // text is not trimmed, unlike a choice made later in the picker.
        if (data.getWorkLogContacts() != null && data.getWorkLogContacts().size() > 0 && !TextUtil.a(data.getWorkLogContacts().get(0).getName() + "")) {
            contactKeys.clear();
            String name = "";
            for (int i = 0; i < data.getWorkLogContacts().size(); i++) {
                name = name + " " + data.getWorkLogContacts().get(i).getName();
                contactKeys.add(data.getWorkLogContacts().get(i).getKey() + "");
            }
            salesLogContacts.setTextTwo(name);
        } else salesLogContacts.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        // The option field is set again here: it shows the option's name, or the required hint
        // when there is no option or its name fails the check.
        if (data.getScenarioOption() != null && !TextUtil.a(data.getScenarioOption().getName())) {
            salesLogOption.setTextTwo(data.getScenarioOption().getName());
        } else
            salesLogOption.setTextTwo(ResourcesUtils.getStringSafely(R.string.required));
    }

    // endregion

    // region Remind People
    private void chooseMembers(boolean review) {
        // 记录当前正在为审查人还是提醒人选择
        isChoosingReview = review;
        // The current list is posted sticky under ChooseMember, so a screen that registers later
        // still receives it; isChoosingReview, set just before, sends the answer to the right list
        // in ChooseMemberFinish.
        EventBus.getDefault().postSticky(review ? reviewPeople : remindPeople, "ChooseMember");
        Intent intent = new Intent();
        intent.setClass(this, TaskGroupMemberActivity.class);
        intent.putExtra("interfaceType", "search");
        launchIntent(intent);
    }

    /**
     * Same conversion as for reviewers: expects a non-null list in which every relation has a
     * user, and marks each user checked.
     */
    private ArrayList<TaskGroupMemberInfo> convertRemindUsers(List<WorkLogInfo.RemindPeople> remindPeopleList) {
        ArrayList<TaskGroupMemberInfo> ret = new ArrayList<>();
        for (int i = 0; i < remindPeopleList.size(); i++) {
            TaskGroupMemberInfo user = remindPeopleList.get(i).getUser();
            user.setChecked(true);
            ret.add(user);
        }
        return ret;
    }

    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> selectedMembers) {
        // The sticky reply is removed first, so it is not delivered again on a later registration;
        // the selection then replaces whichever list isChoosingReview names.
        EventBus.getDefault().removeStickyEvent(ArrayList.class, "ChooseMemberFinish");
        LogUtils.logError("", "ChooseMemberFinish 收到通知 : " + selectedMembers.size());
        if (isChoosingReview) {
            // 为审查人赋值
            reviewPeople = selectedMembers;
            projectReviewPeople.setGridData(reviewPeople);
        } else {
            remindPeople = selectedMembers;
            projectRemindPeople.setGridData(remindPeople);
        }
    }
    // endregion

    // region EventBus Subscribers
    @Subscriber(tag = "SignInAddressInfo")
    public void SignInAddressInfo(SearchAddressInfo addressInfo) {
        // An address picked on the map follows the same path as a located one: a missing point or
        // a zero coordinate is ignored; otherwise the side chosen by isSignIn is filled and its
        // distance is checked with showDialog true.
        LogUtils.logError("", "收到通知 : " + addressInfo);
        if (addressInfo == null) return;
        if (addressInfo.latLonPoint == null) return;
        if (addressInfo.latLonPoint.getLatitude() == 0 || addressInfo.latLonPoint.getLongitude() == 0) {
            return;
        }
        if (isSignIn) {
            signInLongitude = addressInfo.latLonPoint.getLongitude();
            signInLatitude = addressInfo.latLonPoint.getLatitude();
            signInAddress = addressInfo.addressName;
            salesLogSignIn.setAddress(addressInfo.addressName);
            salesLogSignIn.setLabel("重新签到");
        } else {
            signOutLongitude = addressInfo.latLonPoint.getLongitude();
            signOutLatitude = addressInfo.latLonPoint.getLatitude();
            signOutAddress = addressInfo.addressName;
            salesLogSignOut.setAddress(addressInfo.addressName);
            salesLogSignOut.setLabel("重新签退");
        }

        checkLocationDistance(true, isSignIn);
    }

    @Subscriber(tag = "notifyWorkLogInfo")
    public void notifyWorkLogInfo(GetWorkLogInfo list) {
        LogUtils.logError("", "收到通知 : " + list);
        if (list != null) {
            // Options are stored before binding, because the scenario and option pickers read
            // them; the sticky record is removed only after a non-null delivery.
            optionsList = list.getOptions();
            bindWorkLogInfo(list.getModel());
            EventBus.getDefault().removeStickyEvent(GetWorkLogInfo.class, "notifyWorkLogInfo");
        }
    }

    // endregion

    // region Activity Lifecycle
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode, data);
        // Every activity result is passed on to the upload view after the base handling.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the give-up prompt instead of closing the screen, like the back
        // button in the form; other keys keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    // endregion
}
