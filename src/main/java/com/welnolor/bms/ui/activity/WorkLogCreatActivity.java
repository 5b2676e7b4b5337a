/*
 * Runs the screen that creates a work log for a client: pickers for type, option, project and
 * contacts, sign-in and sign-out location stamps, photos, and remind and review members. initView
 * reads the launch extras, fixes the client or project when they are passed, and wires every row
 * to its picker. initData then loads the option tree and the default members and type. A location,
 * whether from the device or from a SignInAddressInfo event, is stored under sign-in or sign-out
 * according to isSignIn. It is then sent with clientId to the server, which returns the stamp time
 * and distance. saveWorkLog checks the required fields, offers a draft save when some are missing,
 * posts the form, and on success broadcasts RefreshWorkLog and leaves the screen.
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

import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientInstanceInfo;
import com.welnolor.bms.model.GetProjectEditInfo;
import com.welnolor.bms.model.GetWorkLogNew;
import com.welnolor.bms.model.IdBean;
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
import com.welnolor.bms.utils.SharedPreferencesUtil;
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

public class WorkLogCreatActivity extends BaseActivity {
    /**
     * openMemberChooser sets this flag. ChooseMemberFinish reads it to decide which list the
     * returned members replace.
     */
    private boolean choosingReviewers;

    /**
     * This one popup is shared by the scenario, project and option pickers. Each picker installs
     * its own listener before showing it, so a selection goes to whichever picker opened it last.
     */
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;
    /**
     * The multi-select popup used only by the contact picker.
     */
    private MoreChoosePopUpwindow morePopup;

    /**
     * The bound views below are assigned by the generated binder and set to null by its unbind.
     * saveWorkLog's callbacks therefore check salesLogSave for null before touching it.
     */
    @BindView(R.id.sales_log_back)
    ImageText salesLogBack;
    @BindView(R.id.sales_log_save)
    TextView salesLogSave;
    @BindView(R.id.sales_log_search)
    TextSearchImage salesLogSearch;
    @BindView(R.id.sales_log_contacts)
    TextTextImage salesLogContacts;
    @BindView(R.id.sales_log_start_at)
    TextTextImage salesLogStartAt;
    @BindView(R.id.sales_log_end_at)
    TextTextImage salesLogEndAt;
    @BindView(R.id.sales_log_description)
    TitleEditImage salesLogDescription;
    @BindView(R.id.sales_log_sign_in)
    SignInView2 salesLogSignIn;
    @BindView(R.id.sales_log_sign_out)
    SignInView2 salesLogSignOut;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.sales_log_escort)
    TitleEditImage salesLogEscort;
    @BindView(R.id.sales_log_scenarios)
    TextTextImage salesLogScenarios;
    @BindView(R.id.sales_log_option)
    TextTextImage salesLogOption;
    @BindView(R.id.sales_log_project)
    TextTextImage salesLogProject;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.project_remind_people)
    TextGridTextImage projectRemindPeople;
    @BindView(R.id.project_review_people)
    TextGridTextImage projectReviewPeople;

    /**
     * An empty string means no client is chosen. The contact and project pickers refuse to open in
     * that state. It is set from the clientId extra or from a search selection, and cleared by any
     * edit of the search text.
     */
    private String clientId;
    private String clientName;
    private String projectName;
    private String projectDescription;
    /**
     * Stays null until loadContacts gets a 200 reply, and is then replaced by the reply's list.
     */
    private List<KeyNameBean> contactList;

    /**
     * Preference key under which the scenario id of the last successful save is stored.
     */
    private final String scenarioIdKey = "scenario_id";
    /**
     * With code 101, dispatchLocationRequest starts device locating straight away. With code 102,
     * it first asks for location permissions and then opens AmapLocationActivity.
     */
    private final int scenarioPickRequestCode = 101;
    private final int locationPickRequestCode = 102;

    /**
     * requestSignIn and requestSignOut set this flag before locating. Location results and
     * SignInAddressInfo events read it to choose which stamp to fill.
     */
    private boolean isSignIn;

    private Double signInLatitude;    //签到的纬度
    private Double signInLongitude;   //签到的经度
    private String signInAddress;     //签到的地址
    private Double signOutLatitude;    //签退的纬度
    private Double signOutLongitude;   //签退的经度
    private String signOutAddress;     //签退的地址

    /**
     * Replaced as a whole by each upload callback, then sent as indexed
     * WorkLogs[attachmentFiles][i] entries.
     */
    private List<String> attachmentPaths = new ArrayList<>();     //图片地址
    private List<OptionsWorkLogBean> optionList = new ArrayList<>();     //选项列表
    /**
     * Keys of the selected contacts, in picker order. Sent as WorkLogs[workLogContacts][i].
     */
    List<String> contactIds = new ArrayList<>();       //联系人id
    /**
     * Set from the default scenario in loadWorkLogData or from the scenario picker. Choosing a new
     * scenario clears optionId, because the option list depends on it.
     */
    String scenarioId = "";     //日志类型id
    String optionId = "";
    /**
     * Server times taken from a sign-in or sign-out distance reply. The time pickers never change
     * these. Null or 0 is sent as a null startAt or endAt.
     */
    private Long startTime = null;
    private Long endTime = null;
    /**
     * "0" means a normal save, which requires the mandatory fields. "1" is set when the user
     * agrees to save a draft, and then saveWorkLog skips the completeness check.
     */
    private String draftStatus = "0";
    
    /**
     * Projects of the current client, filled by loadProjects and used by the project picker.
     */
    private List<KeyNameBean> projectList = new ArrayList<>();
    String projectId = "";
    /**
     * The "from" extra. When it is non-empty, a successful save loads the project edit info and
     * posts it before the screen closes.
     */
    private String fromSource;

    /**
     * Both lists are replaced whole, by loadWorkLogData and by ChooseMemberFinish. Only
     * reviewPeople is read by saveWorkLog; the remind ids come from the grid view.
     */
    private ArrayList<TaskGroupMemberInfo> remindPeople = new ArrayList<>();
    private ArrayList<TaskGroupMemberInfo> reviewPeople = new ArrayList<>();
    /**
     * Kept exactly as the server returned them and sent with the save. They are replaced when the
     * client changes and the stamps are measured again.
     */
    private String signInDistance = "";      //签到的距离
    private String signOutDistance = "";      //签退的距离

    /**
     * Turns each carbon-copy entry into its user and marks it checked. For example, 3 entries give
     * 3 checked members in the same order. The list must not be null.
     */
    private ArrayList<TaskGroupMemberInfo> convertRemindPeople(List<WorkLogInfo.RemindPeople> remindList) {
        ArrayList<TaskGroupMemberInfo> infoList = new ArrayList<>();
        for(int i=0;i<remindList.size();i++) {
            TaskGroupMemberInfo info = remindList.get(i).getUser();

            info.setChecked(true);      //提醒人默认全是选中状态

            infoList.add(info);
        }
        return infoList;
    }

    /**
     * Same as convertRemindPeople, for the verify entries: each user is marked checked and
     * returned in order.
     */
    private ArrayList<TaskGroupMemberInfo> convertReviewPeople(List<WorkLogInfo.WorkLogVerifyRel> reviewList) {
        ArrayList<TaskGroupMemberInfo> infoList = new ArrayList<>();
        for(int i=0;i<reviewList.size();i++) {
            TaskGroupMemberInfo info = reviewList.get(i).getUser();

            info.setChecked(true);      //审核人默认全是选中状态

            infoList.add(info);
        }
        return infoList;
    }

    /**
     * @param updateView true: 需要更新控件 ; false : 只更新距离
     * @param isSignIn  true: 计算签到距离 ; false : 计算签退距离
     */
    private void requestClientDistance(final Boolean updateView, final Boolean isSignIn) {
        // Coordinates of the chosen stamp. They are sent longitude first, then latitude, as
        // strings built by concatenation.
        final Double longitude;
        final Double latitude;
        if(isSignIn) {
            longitude = signInLongitude;
            latitude = signInLatitude;
        } else {
            longitude = signOutLongitude;
            latitude = signOutLatitude;
        }
        subscribeHttp(ObjectRequest.getInstance().getClientInstance(clientId, "" + longitude, "" + latitude),
                new HttpSubscriber<PackResponse<ClientInstanceInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getClientDistance : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<ClientInstanceInfo> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200" : {
                                // With updateView false only the distance is taken: it is kept for
                                // the save and shown with the stamp's own time. Reply codes other
                                // than 200 are ignored.
                                if(updateView) {
                                    // A fresh stamp: the server time becomes startTime or endTime
                                    // and is shown as yyyy-MM-dd HH:mm. The row's image listener
                                    // is removed, so the time picker can no longer overwrite that
                                    // row.
                                    if(isSignIn) {
                                        startTime = response.getData().getTime();
                                        salesLogStartAt.setTextTwo(DateUtil.formatTimestamp(response.getData().getTime(), "yyyy-MM-dd HH:mm"));
                                        salesLogStartAt.setOnImageClickListener(null);
                                    } else {
                                        endTime = response.getData().getTime();
                                        salesLogEndAt.setTextTwo(DateUtil.formatTimestamp(response.getData().getTime(), "yyyy-MM-dd HH:mm"));
                                        salesLogEndAt.setOnImageClickListener(null);
                                    }
                                    SignInView2 signInView = isSignIn ? salesLogSignIn : salesLogSignOut;

                                    // If the reply has no model, the stored distance and the stamp
                                    // view are left unchanged; only the time fields above were
                                    // updated.
                                    if(response.getData().getModel() != null) {
                                        String distance = response.getData().getModel().getDistance();
                                        if(isSignIn)
                                            signInDistance = distance;
                                        else
                                            signOutDistance = distance;

                                        // When the distance is the string 999999999, an empty
                                        // distance is shown. The stored signInDistance or
                                        // signOutDistance keeps the raw value for the save.
                                        if(!"999999999".equals(distance))
                                            signInView.setInstanceAndTimestamp(distance, response.getData().getTime(), isSignIn);
                                        else
                                            signInView.setInstanceAndTimestamp("", response.getData().getTime(), isSignIn);
                                    }
                                } else if(response.getData().getModel() != null) {
                                    String distance = response.getData().getModel().getDistance();
                                    // Re-measuring keeps the earlier stamp time. A stamp whose
                                    // time was never set is shown with 0.
                                    Long time = isSignIn ? startTime : endTime;
                                    if(isSignIn)
                                        signInDistance = distance;
                                    else
                                        signOutDistance = distance;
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
     * Shows a progress dialog and dismisses it as soon as the location callback fires. A null
     * location, a zero latitude or longitude, or an empty address only shows a toast and stores
     * nothing. A valid fix fills the sign-in or sign-out fields according to isSignIn, relabels
     * the button, then requests the distance with updateView true, which also sets the stamp time.
     */
    private void startLocating() {
        final MyProgressDialog dialog = new MyProgressDialog(this, true);
        dialog.show();
        LocationUtil.startLocationWithListener(this, (location) -> {
            dialog.dismiss();
            if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                String address = location.getAddress();
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showToast("定位失败，请重试");
                    return;
                }
                if (isSignIn) {
                    signInLongitude = location.getLongitude();
                    signInLatitude = location.getLatitude();
                    if (!TextUtils.isEmpty(address))
                        signInAddress = address;
                    salesLogSignIn.setAddress(signInAddress);
                    salesLogSignIn.setLabel("重新签到");
                } else {
                    signOutLongitude = location.getLongitude();
                    signOutLatitude = location.getLatitude();
                    if (!TextUtils.isEmpty(address))
                        signOutAddress = address;
                    salesLogSignOut.setAddress(signOutAddress);
                    salesLogSignOut.setLabel("重新签退");
                }
                requestClientDistance(true, isSignIn);

            } else {
                ToastUtils.showToast("定位失败，请检查定位权限");
            }
        });
    }

    /**
     * Returns the values of the first option whose key contains keyPath as a substring. An empty
     * list is returned when optionList has no match, including before loadWorkLogData has replied.
     */
    private List<OptionsWorkLogBean.ValueBean> getOptionValues(String keyPath) {
        List<OptionsWorkLogBean.ValueBean> values = new ArrayList<>();
        LogUtils.logError("", "option : " + optionList.size());
        for (OptionsWorkLogBean option : optionList) {
            if (option.getKey().contains(keyPath)) {
                values = option.getValue();
                break;
            }
        }
        return values;
    }

    private void onBackClick(View view) {
        showGiveUpDialog();
    }

    /**
     * The button is disabled and dimmed to block repeated taps while saving. saveWorkLog restores
     * it on each early return and in both request callbacks.
     */
    private void onSaveClick(View view) {
        view.setEnabled(false);
        view.setAlpha(0.6F);
        saveWorkLog();
    }

    /**
     * Sets isSignIn before requesting, since the location result is stored according to it. Code
     * 101 makes dispatchLocationRequest start device locating.
     */
    private void requestSignIn() {
        isSignIn = true;
        requestLocation(scenarioPickRequestCode);
    }

    /**
     * Same flow as requestSignIn, with isSignIn false, so the fix fills the sign-out fields.
     */
    private void requestSignOut() {
        isSignIn = false;
        requestLocation(scenarioPickRequestCode);
    }

    /**
     * false means the chooser edits remind people; onReviewPeopleClick passes true for reviewers.
     */
    private void onRemindPeopleClick(View view) {
        openMemberChooser(false);
    }

    private void onReviewPeopleClick(View view) {
        openMemberChooser(true);
    }

    /**
     * Each upload callback carries the full current list, so the old paths are cleared rather than
     * appended to.
     */
    private void onPhotosUploaded(List<String> paths) {
        LogUtils.logDefault("上传成功 : " + paths.size());
        attachmentPaths.clear();
        attachmentPaths.addAll(paths);
    }

    /**
     * Builds the choices from the WorkLogSearch[scenario_id] entries, as id and name. Picking a
     * scenario resets the option row to the required text and clears optionId, because options
     * belong to a scenario.
     */
    private void showScenarioPicker(View anchorView) {
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                scenarioId = key;
                salesLogScenarios.setTextTwo(value);
                salesLogOption.setTextTwo(ResourcesUtils.getStringSafely(R.string.required));
                optionId = "";
            }

            @Override
            public void onDismiss() {
            }
        });
        List<OptionsBean.ValueBean> scenarios = new ArrayList<>();
        final List<OptionsWorkLogBean.ValueBean> measureData = getOptionValues("WorkLogSearch[scenario_id]");
        for (int j = 0; j < measureData.size(); j++) {
            OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
            bean.setKey(measureData.get(j).getId());
            bean.setName(measureData.get(j).getName());
            scenarios.add(bean);
        }
        singleChoosePopup.setData(scenarios);
        singleChoosePopup.showWithSelection(scenarioId, salesLogScenarios);
    }

    /**
     * Needs a chosen client. With no projects loaded, it shows a toast instead of the popup. The
     * picked name is trimmed before display.
     */
    private void showProjectPicker(View anchorView) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                projectId = key;
                salesLogProject.setTextTwo(value.trim());
            }

            @Override
            public void onDismiss() {
            }
        });
        List<OptionsBean.ValueBean> projects = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projectList.toString());
        if (projectList != null && projectList.size() > 0) {
            for (KeyNameBean project : projectList) {
                OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
                bean.setKey("" + project.getKey());
                bean.setName(project.getName());
                projects.add(bean);
            }
            singleChoosePopup.setData(projects);
            singleChoosePopup.showWithSelection(projectId, salesLogProject);
        } else {
            ToastUtils.showShortToast("该客户没有项目");
        }
    }

    /**
     * Lists the items of the scenario whose id equals scenarioId; if several match, the last one
     * wins. Before a scenario is chosen, the list is empty: a toast asks for the log type, and the
     * popup is still shown with no entries.
     */
    private void showOptionPicker(View anchorView) {
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                optionId = key;
                salesLogOption.setTextTwo(value);
            }

            @Override
            public void onDismiss() {
            }
        });

        List<OptionsBean.ValueBean> options = new ArrayList<>();
        List<OptionsWorkLogBean.ValueBean> scenarioOptions = getOptionValues("WorkLogSearch[scenario_id]");
        List<OptionsWorkLogBean.ValueBean.ItemsBean> valueBeenList = new ArrayList<>();
        for (int i = 0; i < scenarioOptions.size(); i++) {
            if (scenarioId.equals(scenarioOptions.get(i).getId())) {
                valueBeenList = scenarioOptions.get(i).getItems();
            }
        }
        for (int i = 0; i < valueBeenList.size(); i++) {
            OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
            bean.setKey(valueBeenList.get(i).getId());
            bean.setName(valueBeenList.get(i).getName());
            options.add(bean);
        }
        if (options.size() == 0) {
            ToastUtils.showToastText("请先选择日志类型");
        }

        singleChoosePopup.setData(options);
        singleChoosePopup.showWithSelection(optionId, salesLogOption);
    }

    /**
     * Needs a chosen client and a loaded contact list. A confirmed selection replaces contactIds
     * as a whole and shows the popup's label text.
     */
    private void showContactPicker(View anchorView) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        morePopup.setOnPopupWindowListener(new MoreChoosePopUpwindow.OnPopupWindowListener() {
            @Override
            public void onSelected(List<String> selected, String label) {
                LogUtils.logError("", "确定返回: " + selected.size() + "&" + label);
                contactIds.clear();
                contactIds.addAll(selected);
                salesLogContacts.setTextTwo(label);
            }

            @Override
            public void onDismiss() {
            }
        });
        List<OptionsBean.ValueBean> contacts = new ArrayList<>();
        if (contactList != null && contactList.size() > 0) {
            for (KeyNameBean contact : contactList) {
                OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
                bean.setKey("" + contact.getKey());
                bean.setName(contact.getName());
                contacts.add(bean);
            }
            morePopup.setOptions(contacts);
            morePopup.show(contactIds, salesLogContacts);
        } else {
            ToastUtils.showShortToast("该客户没有联系人");
        }
    }

    /**
     * Sets only the displayed start text, which saveWorkLog sends as a field separate from
     * startTime.
     */
    private void setStartTimeText(String text) {
        salesLogStartAt.setTextTwo(text);
    }


    /**
     * The picker's bounds are CalendarUtil.getOffsetDate(-10) and the end of today. A
     * picked time only changes the display text. startTime is still set only by a sign-in reply,
     * and saveWorkLog sends the text and startTime as separate fields.
     */
    private void showStartTimeSelector(View anchorView) {
        TimeSelector choosTime = new TimeSelector(this, (String time) -> setStartTimeText(time), CalendarUtil.getOffsetDate(-10),
                CalendarUtil.getCurrentDate() + " 23:59:59");
        choosTime.setIsLoop(true);
        choosTime.setMode(TimeSelector.MODE.YMDHM);
        choosTime.H(salesLogStartAt.getTextTwo());
        choosTime.N(salesLogStartAt.getTextOne());
        choosTime.O();
    }

    /**
     * Sets only the displayed end text. endTime is set only by a sign-out reply.
     */
    private void setEndTimeText(String text) {
        salesLogEndAt.setTextTwo(text);
    }

    /**
     * Same bounds as the start selector: CalendarUtil.getOffsetDate(-10) up to 23:59:59 today.
     */
    private void showEndTimeSelector(View anchorView) {
        TimeSelector choosTime = new TimeSelector(this, (String time) -> setEndTimeText(time), CalendarUtil.getOffsetDate(-10),
                CalendarUtil.getCurrentDate() + " 23:59:59");
        choosTime.setIsLoop(true);
        choosTime.setMode(TimeSelector.MODE.YMDHM);
        choosTime.H(salesLogEndAt.getTextTwo());
        choosTime.N(salesLogEndAt.getTextOne());
        choosTime.O();
    }

    /**
     * Leaves without saving, after closing the prompt.
     */
    private void onGiveUpConfirmed(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void dismissPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Marks the save as a draft, so the repeated saveWorkLog call skips the completeness check and
     * sends draftStatus "1".
     */
    private void onDraftConfirmed(View view) {
        PopUpPromptsUtils.dismissDialog();
        draftStatus = "1";
        saveWorkLog();
    }

    /**
     * Keeps the normal mode. The save button was already re-enabled when the prompt was raised.
     */
    private void onDraftCancelled(View view) {
        PopUpPromptsUtils.dismissDialog();
        draftStatus = "0";
    }

    /**
     * The listeners are attached after the prompt is shown, on the ensureView and searchView that
     * PopUpPromptsUtils exposes. The first button discards the log; the second only closes the
     * prompt.
     */
    private void showGiveUpDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this,
                "还未保存工作日志,是否放弃",
                ResourcesUtils.getStringSafely(R.string.give_up),
                ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener((View view) -> {
            onGiveUpConfirmed(view);
        });
        PopUpPromptsUtils.searchView.setOnClickListener((View view) -> {
            dismissPrompt(view);
        });
    }

    /**
     * Shown by saveWorkLog when a required field is empty in normal mode. Confirming saves the log
     * as a draft; cancelling returns to editing.
     */
    private void showIncompleteDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this,
                "信息不完整,是否保存为草稿?",
                ResourcesUtils.getStringSafely(R.string.ensure),
                ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener((View view) -> {
            onDraftConfirmed(view);
        });
        PopUpPromptsUtils.searchView.setOnClickListener((View view) -> {
            onDraftCancelled(view);
        });
    }

    /**
     * Code 101 locates immediately. Code 102 asks for coarse and fine location through Acp on the
     * platform's top activity, then opens AmapLocationActivity or shows a toast on denial. Any
     * other code does nothing.
     */
    private void dispatchLocationRequest(int requestCode, String msg) {
        if (requestCode == scenarioPickRequestCode) {
            startLocating();
        } else if (requestCode == locationPickRequestCode) {
            Acp.getInstance(Platform.getInstance().getTopActivity()).request(new AcpOptions.Builder()
                            .setPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            LogUtils.logError("", "获取定位权限成功");
                            BaseActivity.launchActivity(AmapLocationActivity.class);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtils.showToast("请检查定位权限");
                            LogUtils.logError("", "获取定位权限失败");
                        }
                    });
        }
    }

    /**
     * Chooses the message by whether a sign-out is requested with no sign-in latitude (null or 0).
     * Both paths go on to dispatchLocationRequest with the same code.
     */
    private void requestLocation(final int requestCode) {
        if (!isSignIn && (signInLatitude == null || signInLatitude == 0))
            dispatchLocationRequest(requestCode, "未签到，是否签退?");
        else
            dispatchLocationRequest(requestCode, "是否获取当前定位?");
    }

    /**
     * The back key is consumed and routed to the give-up prompt, so the screen never closes
     * without confirmation. All other keys take the default handling.
     */
    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        if (keycode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keycode, event);
    }

    /**
     * Collects the remind ids from the grid first, because the early returns below do not need
     * them. In normal mode, an empty start text, end text, scenarioId or optionId raises the draft
     * prompt and re-enables the button. In draft mode the check is skipped.
     */
    private void saveWorkLog() {
        HashMap<String, String> copyToRels = projectRemindPeople.getIdsByKey("WorkLogs[form_workLogCarbonCopyRels]");
        if (TextUtils.isEmpty(salesLogStartAt.getTextTwo()) ||
                TextUtils.isEmpty(salesLogEndAt.getTextTwo()) ||
                TextUtils.isEmpty(scenarioId) ||
                TextUtils.isEmpty(optionId)) {
            if(draftStatus.equals("0")) {
                showIncompleteDialog();
                salesLogSave.setAlpha(1.0F);
                salesLogSave.setEnabled(true);
                return;
            }
        }
        Map<String, String> map = new HashMap<>();
        // Indexes keep list order: contacts [a, b] give WorkLogs[workLogContacts][0]=a and
        // WorkLogs[workLogContacts][1]=b.
        for (int i = 0; i < contactIds.size(); i++) {
            map.put("WorkLogs[workLogContacts][" + i + "]", contactIds.get(i));
        }
        if (!reviewPeople.isEmpty()) {
            for (int j = 0; j < reviewPeople.size(); j++) {
                map.put("WorkLogs[form_workLogVerifyRels][" + j + "]", reviewPeople.get(j).getId());
            }
        }
        // Without an active user nothing is sent. The button is restored so the user can retry
        // after logging in.
        if (MyController.basicData.getActiveUser() == null) {
            ToastUtils.showShortToast("请重新登录");
            salesLogSave.setAlpha(1.0F);
            salesLogSave.setEnabled(true);
            return;
        }
        // Only stamp times from the server are converted here. A time never set, or set to 0, goes
        // out as null, apart from the displayed time texts.
        String startAt = (this.startTime == null || this.startTime == 0) ? null : DateUtil.formatTimestampToDateTime(this.startTime);
        String endAt = (this.endTime == null || this.endTime == 0) ? null : DateUtil.formatTimestampToDateTime(this.endTime);
        Map<String, String> attachmentMap = new HashMap<>();
        for (int i = 0; i < attachmentPaths.size(); i++) {
            attachmentMap.put("WorkLogs[attachmentFiles][" + i + "]", attachmentPaths.get(i));
        }
        LogUtils.logDefault("map ===>>>>>>: " + attachmentMap);
        // Arguments are positional: the end text comes before the start text. Then come the
        // sign-in stamp, the sign-out stamp, attachments, draft flag, escort text, project and
        // distances, in the order the request method declares.
        subscribeHttp(ObjectRequest.getInstance().saveNewForm14(MyController.basicData.getUserId(), "" + clientId, salesLogEndAt.getTextTwo(), salesLogStartAt.getTextTwo(), salesLogDescription.getEdieText(),
                scenarioId, optionId, map,
                "" + signInLongitude, "" + signInLatitude, signInAddress, startAt, "" + signOutLongitude, "" + signOutLatitude, signOutAddress , endAt, attachmentMap, draftStatus, salesLogEscort.getEdieText(), projectId, signInDistance, signOutDistance, copyToRels),
                new HttpSubscriber<PackResponse<IdBean>>(this) {
                    @Override
                    public boolean useSavingDialog() {
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 saveWorkLogNew : " + e.getMessage());
                        if (salesLogSave != null) {
                            salesLogSave.setAlpha(1.0F);
                            salesLogSave.setEnabled(true);
                        }
                    }

                    @Override
                    public void onNext(PackResponse<IdBean> response) {
                        // The button is restored on any reply code. Only a 200 reply goes on to
                        // close the screen.
                        super.onNext(response);
                        if (salesLogSave != null) {
                            salesLogSave.setAlpha(1.0F);
                            salesLogSave.setEnabled(true);
                        }
                        switch (response.getCode()) {
                            case "200": {
                                // Assumes the 200 reply carries at least one message. Then it
                                // notifies RefreshWorkLog subscribers and remembers the scenario.
                                // It closes at once, unless a "from" extra sends it through
                                // loadProjectEditInfo, which closes after its own reply.
                                ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                                EventBus.getDefault().post(true, "RefreshWorkLog");
                                SharedPreferencesUtil.putString(scenarioIdKey, scenarioId);
                                if(TextUtils.isEmpty(fromSource)) {
                                    exitActivity();
                                } else {
                                    loadProjectEditInfo();
                                }
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Sends one request per text change. Each reply replaces the search suggestions, whatever its
     * code.
     */
    private void searchUser(String string) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(string),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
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


    /**
     * Only a 200 reply replaces contactList. Other codes and errors leave the earlier list in
     * place.
     */
    private void loadContacts() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames4(clientId),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200": {
                                contactList = response.getData();
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Refills whatever list projectList refers to at reply time. Any edit of the search text
     * assigns a new list.
     */
    private void loadProjects() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8("" + clientId),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> response) {

                        switch (response.getCode()) {
                            case "200": {
                                // The list is cleared only inside the 200 branch, so a failed
                                // reply keeps the previous projects.
                                projectList.clear();
                                LogUtils.logDefault("返回项目 : " + response.getData());
                                projectList.addAll(response.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Posts the current list as a sticky ChooseMember event, so a subscriber registered after the
     * launch still receives it. Then it opens TaskGroupMemberActivity in search mode.
     * choosingReviewers must be set before the result arrives.
     */
    private void openMemberChooser(boolean getReviewers) {
        choosingReviewers = getReviewers;
        EventBus.getDefault().postSticky(getReviewers ? reviewPeople : remindPeople, "ChooseMember");
        Intent memberIntent = new Intent();
        memberIntent.setClass(this, TaskGroupMemberActivity.class);
        memberIntent.putExtra("interfaceType", "search");
        BaseActivity.launchIntent(memberIntent);
    }

    /**
     * Removes the sticky result so it is not delivered again. The chosen list then replaces the
     * reviewers or the remind people as a whole and is shown in the matching grid.
     */
    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> memberList) {
        EventBus.getDefault().removeStickyEvent(ArrayList.class, "ChooseMemberFinish");
        LogUtils.logError("", "ChooseMemberFinish 收到通知 : " + memberList.size());

        if (choosingReviewers) {
            reviewPeople = memberList;
            projectReviewPeople.setGridData(memberList);
        } else {
            remindPeople = memberList;
            projectRemindPeople.setGridData(memberList);
        }
    }

    /**
     * A 200 reply sets the option tree used by all pickers, and the default remind and review
     * members, all checked. It also sets the default scenario id and name. optionId is left empty,
     * so an option still has to be picked.
     */
    public void loadWorkLogData() {
        subscribeHttp(ObjectRequest.getInstance().getWorkLogNew(),
                new HttpSubscriber<PackResponse<GetWorkLogNew>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getWorkLogNew : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetWorkLogNew> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200": {
                                GetWorkLogNew responseData = response.getData();
                                optionList = responseData.getOptions();
                                //提醒人
                                remindPeople = convertRemindPeople(responseData.getModel().getWorkLogCarbonCopyRels());
                                projectRemindPeople.setGridData(remindPeople);
                                //审核人
                                reviewPeople = convertReviewPeople(responseData.getModel().getWorkLogVerifyRels());
                                projectReviewPeople.setGridData(reviewPeople);

                                scenarioId = responseData.getModel().getScenarios().getId();
                                salesLogScenarios.setTextTwo(responseData.getModel().getScenarios().getName());
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Posts the project model as setEditProjectInfo on a 200 reply. The screen closes after any
     * reply, but stays open after an error.
     */
    public void loadProjectEditInfo() {
        subscribeHttp(ObjectRequest.getInstance().getProjectEdit2(projectId),
                new HttpSubscriber<PackResponse<GetProjectEditInfo>>(this, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getProjectLogEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetProjectEditInfo> response) {
                        super.onNext(response);
                        switch (response.getCode()) {
                            case "200": {
                                EventBus.getDefault().post(response.getData().getModel(), "setEditProjectInfo");
                                break;
                            }
                        }
                        exitActivity();
                    }
                });
    }

    /**
     * Ignores a missing event, a missing point, or a zero coordinate. Unlike startLocating, it
     * accepts the address name without an emptiness check. It then fetches the distance and stamp
     * time for the stamp chosen by isSignIn.
     */
    @Subscriber(tag = "SignInAddressInfo")
    public void SignInAddressInfo(SearchAddressInfo info) {
        LogUtils.logError("", "收到通知 : " + info);
        if (info == null || info.latLonPoint == null || info.latLonPoint.getLatitude() == 0 || info.latLonPoint.getLongitude() == 0) {
            return;
        }
        if (isSignIn) {
            signInLongitude = info.latLonPoint.getLongitude();
            signInLatitude = info.latLonPoint.getLatitude();
            signInAddress = info.addressName;
            salesLogSignIn.setAddress(signInAddress);
            salesLogSignIn.setLabel("重新签到");
        } else {
            signOutLongitude = info.latLonPoint.getLongitude();
            signOutLatitude = info.latLonPoint.getLatitude();
            signOutAddress = info.addressName;
            salesLogSignOut.setAddress(signOutAddress);
            salesLogSignOut.setLabel("重新签退");
        }
        requestClientDistance(true, isSignIn);
    }

    /**
     * Every result goes to uploadPhoto, which handles the photo pick and capture results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        // Loads the options and default members once; the pickers depend on optionList from this
        // reply.
        loadWorkLogData();
    }

    @Override
    protected void initView() {
        // The layout is set before any bound view is used below. The popups are created only while
        // still null.
        setContentView(R.layout.activity_work_log_creat);
        if (singleChoosePopup == null) {
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopup == null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }
        if (morePopup == null) {
            morePopup = new MoreChoosePopUpwindow(this);
        }
        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing bundle leaves clientId, clientName and projectId as they were. The two
            // client fields are then turned into empty strings below.
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
            projectId = bundle.getString("projectId", null);
            projectName = bundle.getString("projectName", "");
            projectDescription = bundle.getString("description", "");
            fromSource = bundle.getString("from", null);
            LogUtils.logError("", "获取名称 : " + clientId + "&" + clientName);
        }
        if (clientId == null) {
            clientId = "";
        }
        if (clientName == null) {
            clientName = "";
        }
        // With a passed project id and name, the project row shows that name, click handling is
        // disabled and the image is cleared with 0.
        if(!TextUtil.a(projectId) && !TextUtil.a(projectName)) {
            salesLogProject.setTextTwo(projectName);
            salesLogProject.setOnClickEnable(Boolean.FALSE);
            salesLogProject.setIvTtiImage(0);
        }
        // Prefills the description row from the description extra.
        salesLogDescription.setTextTwo(projectDescription);

        // With a passed client, the search box is locked to that client, and its contacts and
        // projects are loaded at once.
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            salesLogSearch.setEditEnable(false);
            salesLogSearch.setSearchIconEnable(false);
            salesLogSearch.setTextTwo(clientName);
            loadContacts();
            loadProjects();
        }

        salesLogBack.setOnImageClickListener( view -> {onBackClick(view); });
        salesLogSave.setOnClickListener((View v) -> {
            onSaveClick(v);
        });
        salesLogSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String string) {
                searchUser(string);
                // Any edit resets the client and project until a client is picked again.
                // contactIds and projectList get new list objects.
                salesLogContacts.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                salesLogProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                clientId = "";
                contactIds = new ArrayList<>();
                projectList = new ArrayList<>();
                projectId = "";
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean keyNameBean) {
                // A new client clears the contacts and the project, then reloads both lists.
                // Stamps already taken are measured again against the new client with updateView
                // false, which replaces the distances and leaves the times unchanged.
                // The text is set first, since setting it clears the ids.
                salesLogSearch.setTextTwo(keyNameBean.getName());
                clientId = keyNameBean.getKey();
                salesLogContacts.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                salesLogProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                contactIds.clear();
                projectId = "";
                loadContacts();
                loadProjects();

                //重新请求签到签退点与客户的距离
                if (signInLatitude != null && signInLongitude != null && signInLatitude != 0 && signInLongitude != 0) {
                    requestClientDistance(false, true);
                }
                if (signOutLatitude != null && signOutLongitude != null && signOutLatitude != 0 && signOutLongitude != 0) {
                    requestClientDistance(false, false);
                }
            }
        });

        // Each row's image opens its picker. The start and end time listeners are removed once a
        // server stamp time is set.
        salesLogScenarios.setOnImageClickListener((View v) -> {
            showScenarioPicker(v);
        });
        salesLogProject.setOnImageClickListener((View v) -> {
            showProjectPicker(v);
        });
        salesLogOption.setOnImageClickListener(( View v) -> {
            showOptionPicker(v);
        });
        salesLogContacts.setOnImageClickListener((View v) -> {
            showContactPicker(v);
        });
        salesLogStartAt.setOnImageClickListener((View v) -> {
            showStartTimeSelector(v);
        });
        salesLogEndAt.setOnImageClickListener((View v) -> {
            showEndTimeSelector(v);
        });
        // Refreshing a sign view starts a new location stamp, replacing any earlier one of that
        // kind.
        salesLogSignIn.setOnRefreshListener(() -> {
            requestSignIn();
        });
        salesLogSignOut.setOnRefreshListener(() -> {
            requestSignOut();
        });

        projectRemindPeople.setOnImageClickListener(view -> onRemindPeopleClick(view));

        projectReviewPeople.setOnImageClickListener(view -> onReviewPeopleClick(view));
        // Each upload callback passes the full list of uploaded paths, which replaces
        // attachmentPaths.
        uploadPhoto.setOnUploadPhotoViewClickListener(list -> {
            onPhotosUploaded(list);
        });
    }
}
