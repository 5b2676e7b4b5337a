/*
 * Edits an existing case: it loads the case by id, fills the form with it, lets the user change
 * each field, and submits the whole form in one request. The client choice drives the dependent
 * lists, since picking a client reloads contacts and projects and picking a project reloads task
 * groups, and the dependent ids are cleared so an earlier selection is not sent with a different
 * parent. Each choice lives in a string id field while its label goes into the row view, and
 * `saveCase` reads those fields back. Services and carbon-copy users arrive through EventBus
 * subscribers, and the engineer arrives through `onActivityResult` with request code 9999.
 */
package com.welnolor.bms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.model.CaseInfo;
import com.welnolor.bms.model.EngineerBean;
import com.welnolor.bms.model.GetCaseEdit;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReimbursementInfo;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ItemAddServiceTextView;
import com.welnolor.bms.ui.custom.OverDueRemindTextView;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForHourSpentPopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Case 编辑
 */
public class CaseEditActivity extends BaseActivity {
    @BindView(R.id.case_back)
    ImageText caseBack;
    @BindView(R.id.case_save)
    TextView caseSave;
    @BindView(R.id.case_search)
    TextSearchImage caseSearch;
    @BindView(R.id.case_project_name)
    TextTextImage caseProjectName;
    @BindView(R.id.case_task_name)
    TextTextImage caseTaskName;
    @BindView(R.id.case_contacts)
    TextTextImage caseContacts;
    @BindView(R.id.case_type)
    TextTextImage caseType;
    /**
     * The whole row is clickable and opens the service picker; chosen services appear as child
     * rows in `caseServiceLl` below it.
     */
    @BindView(R.id.case_service)
    RelativeLayout caseService;
    @BindView(R.id.case_start_at)
    TextTextImage caseStartAt;
    @BindView(R.id.case_engineer)
    TextTextImage caseEngineer;
    /**
     * Holds one ItemAddServiceTextView per entry added to `selectedServices`.
     * `caseServiceChooseFalse` finds the rows to remove by reading each child's service id.
     */
    @BindView(R.id.case_service_ll)
    LinearLayout caseServiceLl;
    @BindView(R.id.case_service_image)
    ImageView caseServiceImage;
    @BindView(R.id.case_description)
    TitleEditImage caseDescription;
    @BindView(R.id.case_spent_time)
    TextTextImage caseSpentTime;
    @BindView(R.id.case_alarm_before)
    TextTextImage caseAlarmBefore;

    private MoreChoosePopUpwindow multiChoosePopup;
    /**
     * A single popup is shared by the contact, project, task group, type, spent time and alarm
     * pickers. Each click handler therefore replaces its listener and data before showing it.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;
    /**
     * Option groups from the edit response, looked up by key in `getOptionValues`. The list stays
     * empty until `loadCaseData` succeeds, so the type, spent time and alarm pickers show no
     * entries before then.
     */
    private List<OptionsBean> options = new ArrayList<>();
    private String clientName;
    private String clientId;
    private String caseId;
    private Map<String, String> formValues = new HashMap<>();
    private List<KeyNameBean> contacts = new ArrayList<>();
    private List<KeyNameBean> projects = new ArrayList<>();
    private EngineerBean selectedEngineer;
    /**
     * Users who receive a copy of the case; `saveCase` sends each non-null entry's id.
     */
    private ArrayList<ReinmbursementPhotoViewBean> carbonCopyUsers = new ArrayList<>();

    private List<KeyNameBean> taskGroups = new ArrayList<>();

    /**
     * The current selections are kept as id strings, and an empty string means nothing is chosen.
     * `saveCase` sends these values exactly as they stand.
     */
    String contactId = "";
    private String engineerId = "";
    String spentTime = "";
    String alarmBefore = "";
    String caseTypeValue = "";
    String projectId = "";
    String taskGroupId = "";
    private String serviceId = "";

    @BindView(R.id.over_due_remind)
    OverDueRemindTextView overDueRemindTextView;
    //服务列表
    private List<ServiceInfo> selectedServices = new ArrayList<>();

    /**
     * Requires a client first, because the project list comes from `loadProjects` for that client.
     * If no projects have loaded, it shows a toast and returns without opening the popup.
     */
    private void onProjectClick(View view) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }

        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                // A new project makes the old task group invalid, so the id is reset, the label
                // returns to "not set" and the task groups are fetched again for the new project.
                // Re-selecting the same project keeps the current task group.
                if (!key.equals(projectId)) {
                    projectId = key;
                    taskGroupId = "";
                    caseTaskName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                    loadTaskGroups();
                }
                caseProjectName.setTextTwo(value.trim());
            }

            @Override
            public void onDismiss() {

            }
        });

        List<OptionsBean.ValueBean> strings = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projects.toString());
        // Converts each KeyNameBean into the popup's key/name bean. Keys are turned into strings
        // so they can be compared with `projectId`.
        if (projects != null && projects.size() > 0) {
            for (KeyNameBean item : projects) {
                OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
                bean.setKey("" + item.getKey());
                bean.setName(item.getName());
                strings.add(bean);
            }
            optionPopup.setData(strings);
        } else {
            ToastUtils.showShortToast("该客户没有商机");
            return;
        }

        // Opens the popup with the current `projectId` passed in as the existing selection,
        // anchored to the project row.
        optionPopup.showWithSelection(projectId, caseProjectName);
    }

    /**
     * Needs a project, because `taskGroups` is filled by `loadTaskGroups` for the current client
     * and project. With no task groups loaded it shows a toast and stops.
     */
    private void onTaskGroupClick(View view) {
        if (TextUtils.isEmpty(projectId)) {
            ToastUtils.showToastText("请先选择商机");
            return;
        }

        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                taskGroupId = key;
                caseTaskName.setTextTwo(value.trim());
            }

            @Override
            public void onDismiss() {

            }
        });

        List<OptionsBean.ValueBean> strings = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + taskGroups.toString());
        if (taskGroups != null && taskGroups.size() > 0) {
            for (KeyNameBean item : taskGroups) {
                OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
                bean.setKey("" + item.getKey());
                bean.setName(item.getName());
                strings.add(bean);
            }
            optionPopup.setData(strings);
        } else {
            ToastUtils.showShortToast("该商机没有项目");
            return;
        }

        optionPopup.showWithSelection(taskGroupId, caseTaskName);
    }

    /**
     * Case type choices come from the "case_type" option group. Picking one stores its key in
     * `caseTypeValue` and shows its value on the row.
     */
    private void onCaseTypeClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                caseTypeValue = key;
                caseType.setTextTwo(value);
            }

            @Override
            public void onDismiss() {

            }
        });


        optionPopup.setData(getOptionValues("case_type"));

        optionPopup.showWithSelection(caseTypeValue + "", caseType);
    }

    /**
     * Needs a client, and it uses the contacts that `loadContacts` stored for it. An empty or null
     * list gives a toast instead of the popup.
     */
    private void onContactClick(View view) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }

        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                contactId = key;
                caseContacts.setTextTwo(value.trim());
            }

            @Override
            public void onDismiss() {

            }
        });

        List<OptionsBean.ValueBean> strings = new ArrayList<>();
        if (contacts != null && contacts.size() > 0) {
            for (KeyNameBean item : contacts) {
                OptionsBean.ValueBean bean = new OptionsBean.ValueBean();
                bean.setKey("" + item.getKey());
                bean.setName(item.getName());
                strings.add(bean);
            }
            optionPopup.setData(strings);
        } else {
            ToastUtils.showShortToast("该客户没有联系人");
            return;
        }

        optionPopup.showWithSelection(contactId, caseContacts);
    }


    /**
     * Opens SelectEngineerActivity in single mode and passes the current engineer, if any, so it
     * can be shown as chosen. The result comes back in `onActivityResult` under request code 9999.
     */
    private void onEngineerClick(View view) {
        Intent intent = new Intent(this, SelectEngineerActivity.class);
        intent.putExtra("single", true);
        ArrayList<EngineerBean> engineerBeans = new ArrayList<>();
        if (selectedEngineer != null) {
            engineerBeans.add(selectedEngineer);
        }
        intent.putExtra("engineers", engineerBeans);
        startActivityForResult(intent, 9999);
    }

    private void setStartAtText(String startTime) {
        caseStartAt.setTextTwo(startTime);
    }

    /**
     * Builds a date-time picker bounded by `CalendarUtil` offsets of -100 and 100, in
     * year-month-day-hour-minute mode. The picked value is written to the start row through
     * `setStartAtText`, and `saveCase` later reads it back from that row.
     */
    private void onStartAtClick(View view) {
        TimeSelector timeSelector = new TimeSelector(this, this::setStartAtText,
                CalendarUtil.getOffsetDate(-100), CalendarUtil.getOffsetDate(100));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(caseStartAt.getTextTwo());
        timeSelector.N(caseStartAt.getTextOne());
        timeSelector.O();
    }

    /**
     * Spent time choices come from the "spent_time" option group; the chosen key goes to
     * `spentTime`, which `saveCase` requires.
     */
    private void onSpentTimeClick(View view) {

        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                spentTime = key;
                caseSpentTime.setTextTwo(value);
            }

            @Override
            public void onDismiss() {

            }
        });


        optionPopup.setData(getOptionValues("spent_time"));

        optionPopup.showWithSelection(spentTime + "", caseSpentTime);
    }

    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.carbon_copy_rels)
    ReinmbursementPhotoView copyRelsView;

    /**
     * These two lists are index-aligned: `fillCaseInfo` fills them together from the case's
     * attachments. `attachmentIds` is what gets submitted.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentPaths = new ArrayList<>();

    /**
     * Confirming the give-up prompt closes the dialog and leaves the screen without saving.
     */
    private void onGiveUpConfirmed(@SuppressWarnings({"UnusedParameters"}) View v) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onGiveUpCanceled(@SuppressWarnings({"UnusedParameters"}) View v) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Shows a prompt asking whether to discard the unsaved case. The listeners are attached after
     * `showThreeButtonPrompt` because they go on the static views that `PopUpPromptsUtils`
     * exposes: `ensureView` gives up and `searchView` only closes the dialog.
     */
    private void showGiveUpPrompt() {
        String string = "还未保存Case,是否放弃";
        PopUpPromptsUtils.showThreeButtonPrompt(this, string, ResourcesUtils.getStringSafely(R.string.give_up),
                ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(CaseEditActivity.this::onGiveUpConfirmed);
        PopUpPromptsUtils.searchView.setOnClickListener(CaseEditActivity::onGiveUpCanceled);
    }

    /**
     * Consumes the back key press and asks first, so the hardware back key follows the same path
     * as the on-screen back button. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpPrompt();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onBackClick(View view) {
        showGiveUpPrompt();
    }

    /**
     * Disables and dims the button before the request so repeated taps do not send the form twice.
     * Every path out of `saveCase` that ends the attempt calls `enableSaveButton`.
     */
    private void onSaveClick(View view) {
        view.setEnabled(false);
        view.setAlpha(0.6f);
        saveCase();
    }

    /**
     * Flattens the form into request maps and submits it together with the scalar ids. Validation
     * runs first: at least one service is required, and `hasEmptyArgument` receives the client,
     * contact, type, start time and spent time. When validation fails, the save button is
     * re-enabled and nothing is sent.
     */
    private void saveCase() {
        Map<String, String> serviceValues = new HashMap<>();
        // Each key is built from the service id, so two entries with the same id collapse into
        // one. For example, id 5 with counts 2 then 3 yields "Cases[caseServices][5]" = "3".
        for (int i = 0; i < selectedServices.size(); i++) {
            serviceValues.put("Cases[caseServices][" + selectedServices.get(i).getId() + "]",
                    "" + selectedServices.get(i).getCount());
        }

        if (serviceValues.size() == 0) {
            ToastUtils.showToastText("信息不完善不能保存");
            enableSaveButton();
            return;
        }


        if (hasEmptyArgument(clientId, contactId, caseTypeValue, caseStartAt.getTextTwo(), spentTime)) {
            ToastUtils.showToastText("信息不完善不能保存");
            enableSaveButton();
            return;
        }

        Map<String, String> fileValues = new HashMap<>();
        // Attachments are keyed by list position, for example ids ["a","b"] give
        // "Cases[attachmentFiles][0]" and "Cases[attachmentFiles][1]".
        for (int i = 0; i < attachmentIds.size(); i++) {
            fileValues.put("Cases[attachmentFiles][" + i + "]", attachmentIds.get(i));
        }

        Map<String, String> carbonCopyValues = new HashMap<>();
        // The index comes from the list position and null entries are skipped, so gaps can appear.
        // For users [A, null, B], the keys are [0] and [2].
        for (int i = 0; i < carbonCopyUsers.size(); i++) {
            if (carbonCopyUsers.get(i) != null) {
                carbonCopyValues.put("Cases[form_caseCarbonCopyRels][" + i + "]", carbonCopyUsers.get(i).getId());
            }
        }

        subscribeHttp(ObjectRequest.getInstance().submitForm3(caseId, clientId, projectId, taskGroupId, contactId,
                caseTypeValue, caseStartAt.getTextTwo(), engineerId, caseDescription.getEdieText(), spentTime,
                alarmBefore, serviceValues, overDueRemindTextView.getData(), fileValues, carbonCopyValues),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public boolean isDialogCancelable() {
                        return true;
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.logError("", "请求失败 getContactEdit : " + t.getMessage());
                        enableSaveButton();
                    }

                    @Override
                    public void onNext(PackResponse<String> listPackResponse) {
                        super.onNext(listPackResponse);
                        // Re-enables the button for any response code. Only code "200" shows the
                        // server's success message, posts the refresh event and closes the screen.
                        enableSaveButton();
                        switch (listPackResponse.getCode()) {
                            case "200":
                                ToastUtils.showShortToast(listPackResponse.getMsg().get(0).getSuccess());
                                // Posts `true` under the "RefreshImplement" tag so subscribers of
                                // that tag can reload before this screen exits.
                                EventBus.getDefault().post(true, "RefreshImplement");
                                exitActivity();
                                break;
                        }
                    }
                });
    }

    /**
     * Runs for each text change in the client search box and hands the matching key/name list to
     * that box as suggestions.
     */
    private void searchUserByName(String name) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(name), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("", "请求失败 searchUserByName : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                switch (listPackResponse.getCode()) {
                    case "200":
                        caseSearch.setData(listPackResponse.getData());
                        break;
                }
            }
        });
    }

    /**
     * Fetches the contacts for the current `clientId`; `onContactClick` reads the result.
     */
    private void loadContacts() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames4(clientId + ""),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.logError("", "请求失败 searchContactByClient : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                        switch (listPackResponse.getCode()) {
                            case "200":
                                if (contacts != null) contacts.clear();
                                // The field is replaced with the response list rather than filled
                                // in place as `projects` and `taskGroups` are.
                                contacts = listPackResponse.getData();
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches the projects (shown to the user as opportunities) for the current client into
     * `projects`. Clearing first and then adding keeps the same list instance, so earlier entries
     * do not stay alongside new ones.
     */
    private void loadProjects() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId + ""),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.logError("", "请求失败 searchContactByClient : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                        switch (listPackResponse.getCode()) {
                            case "200":
                                projects.clear();
                                LogUtils.logDefault("返回项目 : " + listPackResponse.getData());
                                projects.addAll(listPackResponse.getData());
                                break;
                        }
                    }
                });
    }

    /**
     * Fetches task groups for the current client and project pair into `taskGroups`, replacing its
     * previous contents on a "200" response.
     */
    final void loadTaskGroups() {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames2(clientId + "", projectId + ""),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.logError("", "请求失败 searchContactByClient : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> listPackResponse) {
                        switch (listPackResponse.getCode()) {
                            case "200":
                                taskGroups.clear();
                                LogUtils.logDefault("返回项目 : " + listPackResponse.getData());
                                taskGroups.addAll(listPackResponse.getData());
                                break;
                        }
                    }
                });
    }

    /**
     * Copies a loaded case into both the row labels and the id fields that `saveCase` submits, so
     * an untouched form can be saved as it was loaded. A project triggers `loadTaskGroups`, which
     * lets the task group picker work without re-selecting the project.
     */
    private void fillCaseInfo(CaseInfo caseInfo) {
        caseDescription.setTextTwo(caseInfo.getDescription());
        if (caseInfo.getClient() != null) {
            caseSearch.setTextTwo(caseInfo.getClient().getName());
            clientId = caseInfo.getClient().getId();
        }


        if (caseInfo.getProject() != null) {
            caseProjectName.setTextTwo(caseInfo.getProject().getName());
            projectId = caseInfo.getProject().getId();
            loadTaskGroups();
        }

        if (caseInfo.getTaskGroup() != null) {
            caseTaskName.setTextTwo(caseInfo.getTaskGroup().getName());
            taskGroupId = caseInfo.getTaskGroup().getId() + "";
        } else {
            caseTaskName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // The spent time key is always stored, but the label is replaced only when that key is
        // non-empty, so the row keeps its layout default otherwise.
        spentTime = caseInfo.getSpent_time();
        if (!TextUtils.isEmpty(spentTime)) {
            caseSpentTime.setTextTwo(caseInfo.getSpent_time_display());
        }
        caseAlarmBefore.setTextTwo(caseInfo.getAlarm_before_display());
        alarmBefore = caseInfo.getAlarm_before();

        if (caseInfo.getContact() != null) {
            caseContacts.setTextTwo(caseInfo.getContact().getName());
            contactId = caseInfo.getContact().getId();
        }

        String type = ResourcesUtils.getStringSafely(R.string.case_implement);
        // Only case type "1" is shown with the presale label; any other value, including null,
        // shows the implement label. The raw value is still stored for submission.
        if ("1".equals(caseInfo.getCase_type())) {
            type = ResourcesUtils.getStringSafely(R.string.case_presalse);
        }
        caseTypeValue = caseInfo.getCase_type();
        caseType.setTextTwo(type);
        // `isCan_change_type` decides whether the type row reacts to clicks. When changing is
        // allowed, the row's image is also updated.
        if (caseInfo.isCan_change_type()) {
            caseType.setIvTtiImage(-1);
        }
        caseType.setOnClickEnable(caseInfo.isCan_change_type());

        // Builds a ServiceInfo from each case service's quantity, title and id. The add icon is
        // chosen from whether the case has any services.
        if (caseInfo.getCaseServices() != null) {
            for (int i = 0; i < caseInfo.getCaseServices().size(); i++) {
                ServiceInfo serviceInfo = new ServiceInfo();
                serviceInfo.setCount(caseInfo.getCaseServices().get(i).getQuantity());
                serviceInfo.setTitle(caseInfo.getCaseServices().get(i).getService().getTitle());
                serviceInfo.setId(caseInfo.getCaseServices().get(i).getService().getId());
                selectedServices.add(serviceInfo);
            }

            if (caseInfo.getCaseServices().size() > 0) {
                caseServiceImage.setImageResource(R.drawable.icon_edittext_view_add);
            } else {
                caseServiceImage.setImageResource(R.drawable.search_normal);
            }
        }

        // Creates one row view for every entry now in `selectedServices`.
        for (int i = 0; i < selectedServices.size(); i++) {
            ItemAddServiceTextView itemAddServiceTextView = new ItemAddServiceTextView(this, selectedServices.get(i));
            caseServiceLl.addView(itemAddServiceTextView);
        }

        // `StringUtils.truncateTo16` shapes the server start time before display, and this
        // displayed text is what `saveCase` later sends as the start time.
        caseStartAt.setTextTwo(StringUtils.truncateTo16(caseInfo.getStart_at()));
        CaseInfo.LastEngineerBean engineer = caseInfo.getLastEngineer();
        if (engineer != null) {
            caseEngineer.setTextTwo(engineer.getName());
            engineerId = engineer.getId();

            EngineerBean.Avatar avatar = new EngineerBean.Avatar();
            if (engineer.getAvatar() != null) {
                avatar.setId(engineer.getAvatar().getId());
                avatar.setName(engineer.getAvatar().getName());
                avatar.setUser_id(engineer.getAvatar().getUser_id());
            }

            // Rebuilds the engineer as an EngineerBean so `onEngineerClick` can pass it to the
            // selection screen as already chosen. The avatar stays empty when the engineer has
            // none.
            selectedEngineer = new EngineerBean(engineer.getId(), engineer.getKey(), engineer.getName(),
                    engineer.getSex(), avatar, true);
        }

        // Every user of every reminder date is marked checked before the list is handed to the
        // view, so the saved recipients show as selected.
        if (caseInfo.getCaseRemindDates() != null && caseInfo.getCaseRemindDates().size() > 0) {
            for (int i = 0; i < caseInfo.getCaseRemindDates().size(); i++) {
                for (int j = 0; j < caseInfo.getCaseRemindDates().get(i).getUsers().size(); j++) {
                    caseInfo.getCaseRemindDates().get(i).getUsers().get(j).setChecked(true);
                }
            }
            overDueRemindTextView.setData(caseInfo.getCaseRemindDates());
        }

        //已选择图片
        attachmentPaths.clear();
        attachmentIds.clear();
        // Attachment relationships without an attachment object are skipped, so the ids and paths
        // stay paired one to one.
        if (caseInfo.getAttachmentRelationships() != null && caseInfo.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < caseInfo.getAttachmentRelationships().size(); i++) {
                if (caseInfo.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(caseInfo.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentPaths.add(caseInfo.getAttachmentRelationships().get(i).getAttachment().getPath());
                }
            }
        }
        // Passes both lists so the photo view can show the existing images by path while keeping
        // their ids.
        uploadPhoto.setPhotos(attachmentPaths, attachmentIds);

        List<ReimbursementInfo.ReimbursementCarbonCopyRelsBean> carbonCopyList =
                caseInfo.getCaseCarbonCopyRels();
        // Each carbon-copy relation becomes a checked view bean with the user's avatar, name, id
        // and sex and status 0. The beans go into `carbonCopyUsers`, which `saveCase` submits.
        if (carbonCopyList != null) {
            for (int i = 0; i < carbonCopyList.size(); i++) {
                ReinmbursementPhotoViewBean carbonCopyBean = new ReinmbursementPhotoViewBean();
                carbonCopyBean.setAvatar(carbonCopyList.get(i).getUser().getAvatar());
                carbonCopyBean.setName(carbonCopyList.get(i).getUser().getName());
                carbonCopyBean.setStatus(0);
                carbonCopyBean.setId(carbonCopyList.get(i).getUser().getId());
                carbonCopyBean.setSex(carbonCopyList.get(i).getUser().getSex());
                carbonCopyBean.setChecked(true);
                LogUtils.logDefault("审核人 : " + carbonCopyBean.getName());
                carbonCopyUsers.add(carbonCopyBean);
            }
        }

        copyRelsView.setPhotos(carbonCopyUsers, ReinmbursementPhotoView.carbonCopyType);
    }

    /**
     * The null check covers calls that may arrive after the views have been unbound.
     */
    private void enableSaveButton() {
        if (caseSave != null) {
            caseSave.setEnabled(true);
            caseSave.setAlpha(1.0f);
        }
    }

    /**
     * Returns the values of the first option group whose key contains the given text, for example
     * "spent_time". If no group matches, including before options load, it returns an empty list.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logError("", "option : " + options.size());
        List<OptionsBean.ValueBean> values = new ArrayList<>();
        for (OptionsBean item : options) {
            if (item.getKey().contains(key)) {
                values = item.getValue();
                break;
            }
        }
        return values;
    }

    /**
     * The photo view receives every result first so its own picker requests are handled. Request
     * 9999 is the engineer picker, and only a RESULT_OK with a non-empty list changes the
     * engineer; the first entry is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9999) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<EngineerBean> list = data.getParcelableArrayListExtra("engineers");
                if (list != null && !list.isEmpty()) {
                    selectedEngineer = list.get(0);
                    caseEngineer.setTextTwo(selectedEngineer.getName());
                    engineerId = selectedEngineer.getId();
                }
            }
        }

    }

    /**
     * Binds the annotated view fields to this activity after the base class has run its own
     * creation steps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Requests the edit data for `caseId`. On "200" it fills the form and then stores the option
     * groups that the type, spent time and alarm pickers read from.
     */
    public void loadCaseData() {
        LogUtils.logDefault("getData ========case_status>>>>> " + caseId);
        subscribeHttp(ObjectRequest.getInstance().getCaseEdit(caseId), new HttpSubscriber<PackResponse<GetCaseEdit>>() {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                LogUtils.logError("", "getCaseEdit 失败 : " + t.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetCaseEdit> listPackResponse) {
                super.onNext(listPackResponse);
                LogUtils.logError("", "getCaseEdit 成功  : " + listPackResponse.getData());
                switch (listPackResponse.getCode()) {
                    case "200":
                        fillCaseInfo(listPackResponse.getData().getModel());
                        options = listPackResponse.getData().getOptions();
                        break;
                }
            }
        });
    }

    /**
     * Loading the case is the only data step on this screen.
     */
    @Override
    protected void initData() {

        loadCaseData();
    }

    /**
     * Sets the layout and title, reads clientId, name and caseId from the intent extras, and
     * connects each row's click handler.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_case_creat);
        caseBack.setTvItText(ResourcesUtils.getStringSafely(R.string.case_edit_title));
        caseBack.setOnImageClickListener(this::onBackClick);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
            caseId = bundle.getString("caseId");
        }

        LogUtils.logError("", "case clientName : " + clientName);
        LogUtils.logError("", "case 111clientId : " + clientId);

        // Contacts and projects are loaded up front only when a client id was passed in; otherwise
        // they load after a client is picked in the search box.
        if (!TextUtils.isEmpty(clientId)) {
            loadContacts();
            loadProjects();
        }

        // When both `TextUtil.a` checks come out false, the client search box is locked and shows
        // `clientName` from the extras.
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            caseSearch.setEditEnable(false);
            caseSearch.setSearchIconEnable(false);
            caseSearch.setTextTwo(clientName);
        }

        caseSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String text) {
                searchUserByName(text);
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean data) {
                // Choosing another client reloads contacts and projects and clears any contact,
                // project or task group already chosen.
                if (!(data.getKey() + "").equals(clientId)) {
                    contactId = "";
                    projectId = "";
                    taskGroupId = "";
                    caseContacts.setTextTwo(ResourcesUtils.getStringSafely(R.string.required));
                    caseProjectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                    caseTaskName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                }
                // The client id is updated and both lists are fetched again on every selection,
                // even when the same client is picked again.
                clientId = data.getKey() + "";
                caseSearch.setTextTwo(data.getName());
                loadContacts();
                loadProjects();
            }
        });

        if (multiChoosePopup == null) {
            multiChoosePopup = new MoreChoosePopUpwindow(this);
        }

        // Each popup is created only when its field is still null, so running `initView` again
        // keeps the instances already made.
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }

        if (hourSpentPopup == null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }

        caseSave.setOnClickListener(this::onSaveClick);
        caseContacts.setOnImageClickListener(this::onContactClick);
        caseProjectName.setOnImageClickListener(this::onProjectClick);
        caseTaskName.setOnImageClickListener(this::onTaskGroupClick);
        caseType.setOnImageClickListener(this::onCaseTypeClick);
        caseEngineer.setOnImageClickListener(this::onEngineerClick);
        caseStartAt.setOnImageClickListener(this::onStartAtClick);
        caseSpentTime.setOnImageClickListener(this::onSpentTimeClick);
        caseAlarmBefore.setOnImageClickListener(this::onAlarmBeforeClick);
        caseService.setOnClickListener(this::onServiceClick);
        // The ids returned by the photo view replace `attachmentIds` through `onPhotosUploaded`.
        uploadPhoto.setOnUploadPhotoViewClickListener(list -> onPhotosUploaded(list));
    }

    /**
     * Receives the members chosen for overdue reminders and passes them to the reminder view.
     */
    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> infos) {
        // Removes the sticky list under this tag so it is not delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(ArrayList.class, "ChooseMemberFinish");
        LogUtils.logError("", "ChooseMemberFinish 收到通知 : " + infos.size());
        overDueRemindTextView.setMembers(infos);
    }

    /**
     * Removes an unselected service from both `selectedServices` and `caseServiceLl`, matching by
     * id. After it, the icon shows add when any rows remain and search otherwise.
     */
    @Subscriber(tag = "caseServiceChooseFalse")
    public void caseServiceChooseFalse(ServiceInfo info) {
        LogUtils.logError("", "caseServiceChooseFalse 收到通知 : " + info);
        if (info != null) {
            LogUtils.logDefault("caseServiceChooseFalse 收到通知 : " + info.getTitle());
            //移除容器
            for (int i = 0; i < selectedServices.size(); i++) {
                // `i--` after a removal makes the loop recheck the element that moved into slot i.
                // With ids [5,5,7] and 5 removed, both fives go and 7 stays.
                if (selectedServices.get(i).getId().equals(info.getId())) {
                    selectedServices.remove(i);
                    i--;
                }
            }

            // This loop assumes every child of `caseServiceLl` is an ItemAddServiceTextView. It
            // uses the same `i--` step as above so adjacent matching rows are all removed.
            for (int i = 0; i < caseServiceLl.getChildCount(); i++) {
                ItemAddServiceTextView serviceTextView = ((ItemAddServiceTextView) caseServiceLl.getChildAt(i));
                if (serviceTextView.getServiceId().equals(info.getId())) {
                    caseServiceLl.removeView(serviceTextView);
                    i--;
                }
            }

            if (caseServiceLl.getChildCount() == 0) {
                caseServiceImage.setImageResource(R.drawable.search_normal);
            } else {
                caseServiceImage.setImageResource(R.drawable.icon_edittext_view_add);
            }

        }
    }

    /**
     * Appends the newly chosen services to `selectedServices` and adds a row for each, then sets
     * the icon from the combined count.
     */
    @Subscriber(tag = "caseServiceChooseList")
    public void caseServiceChooseList(ArrayList<ServiceInfo> listInfos) {
        LogUtils.logError("", "caseServiceChooseFalse 收到通知 : " + listInfos);
        if (listInfos != null) {
            selectedServices.addAll(listInfos);
            for (int i = 0; i < listInfos.size(); i++) {
                ItemAddServiceTextView itemAddServiceTextView = new ItemAddServiceTextView(this, listInfos.get(i));
                caseServiceLl.addView(itemAddServiceTextView);
                LogUtils.logError("", "caseServiceChooseFalse 收到通知  数量 : " + listInfos.get(i).getCount());
            }
            LogUtils.logError("", "caseServiceChooseFalse 收到通知111 : " + listInfos.size());
            LogUtils.logError("", "caseServiceChooseFalse 收到通知222 : " + selectedServices.size());

            if (selectedServices.size() > 0) {
                caseServiceImage.setImageResource(R.drawable.icon_edittext_view_add);
            } else  {
                caseServiceImage.setImageResource(R.drawable.search_normal);
            }
        }
    }

    /**
     * Replaces the carbon-copy list with the event's list and shows it, so `saveCase` submits
     * exactly these users.
     */
    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> infos) {
        LogUtils.logError("", "checkedReinmbursementCarbonCopy 收到通知 : " + infos.toString());
        copyRelsView.setPhotos(infos, ReinmbursementPhotoView.carbonCopyType);
        carbonCopyUsers = infos;
    }


    /**
     * Alarm choices come from the "alarm_before" option group; the chosen key goes to
     * `alarmBefore` and is sent on save.
     */
    private void onAlarmBeforeClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                alarmBefore = key;
                caseAlarmBefore.setTextTwo(value);
            }

            @Override
            public void onDismiss() {

            }
        });


        optionPopup.setData(getOptionValues("alarm_before"));

        optionPopup.showWithSelection(alarmBefore + "", caseAlarmBefore);
    }

    /**
     * Posts the current services as a sticky event under "toCaseServiceList" before launching, so
     * the service screen can read them once it subscribes.
     */
    private void onServiceClick(View view) {
        EventBus.getDefault().postSticky(selectedServices, "toCaseServiceList");
        Intent intent = new Intent(this, CaseServiceActivity.class);
        intent.putExtra("serviceId", serviceId);
        launchIntent(intent);
    }

    /**
     * Replaces the submitted attachment ids with the uploaded list; `attachmentPaths` is not
     * touched here.
     */
    private void onPhotosUploaded(List<String> ids) {
        LogUtils.logDefault("上传成功 : " + ids.size());
        attachmentIds.clear();
        attachmentIds.addAll(ids);
    }
}
