/*
 * Screen that builds and submits a new case, covering the client, contact, chance, task group,
 * type, start time, engineer, services, description, spent time, alarm, overdue reminders, photos
 * and carbon-copy people. initView reads optional intent extras and wires the listeners. initData
 * then calls loadCaseNew, which loads the option lists, sets the default spent time and alarm and,
 * when a task group id was passed in, prefills client and chance from it. Most pickers share one
 * optionPopup whose listener is replaced on each click and writes the chosen key into a String id
 * field. Client, chance and task group form a chain, so changing an upper link clears or reloads
 * the ones below it. Services, carbon copies and members arrive from other screens as EventBus
 * events, the engineer returns through onActivityResult, and saveCase turns everything into
 * form-field maps for the save request.
 */
package com.welnolor.bms.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.EngineerBean;
import com.welnolor.bms.model.GetNew;
import com.welnolor.bms.model.GetTaskGroupEditInfo;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ReinmbursementPhotoViewBean;
import com.welnolor.bms.model.ServiceInfo;
import com.welnolor.bms.model.TaskGroupInfo;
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
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CaseCreatActivity extends BaseActivity {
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
    @BindView(R.id.case_service)
    RelativeLayout caseService;
    @BindView(R.id.case_start_at)
    TextTextImage caseStartAt;
    @BindView(R.id.case_engineer)
    TextTextImage caseEngineer;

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

    @BindView(R.id.over_due_remind)
    OverDueRemindTextView overDueRemindTextView;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.carbon_copy_rels)
    ReinmbursementPhotoView copyRelsView;

    private MoreChoosePopUpwindow morePopup;
    private SingleChooseForOpetionPopUpwindow optionPopup;
    private SingleChooseForHourSpentPopUpwindow hourSpentPopup;

    private EngineerBean engineer;
    /**
     * Option groups from the loadCaseNew reply, searched by findOptions for the spent-time, alarm
     * and case-type pickers. It is empty until that reply arrives, so those pickers show no
     * choices before then.
     */
    private List<OptionsBean> options = new ArrayList<>();
    private Map<String, String> valueMap = new HashMap<>();
    /**
     * Contacts of the selected client, shown by onContactsClick. loadContacts replaces this
     * reference with the list from its reply instead of filling it.
     */
    private List<KeyNameBean> contacts = new ArrayList<>();
    /**
     * Chances of the selected client, listed by onProjectClick. The key picked from this list is
     * what gets stored in projectId.
     */
    private List<KeyNameBean> chances = new ArrayList<>();
    /**
     * Task groups of the selected chance, loaded by loadProjects and listed by onTaskClick. The
     * key picked from this list becomes taskGroupId.
     */
    private List<KeyNameBean> projects = new ArrayList<>();
    /**
     * Carbon-copy people shown in copyRelsView. The reimbursement_carbon_copy event swaps in a new
     * list, and saveCase reads whichever list is current.
     */
    private ArrayList<ReinmbursementPhotoViewBean> carbonCopyRels = new ArrayList<>();

    private String clientId, clientName;
    /**
     * The id fields start as empty strings so that the emptiness checks in the click handlers and
     * in saveCase treat "nothing picked yet" the same as an empty key.
     */
    String contactId = "";
    String spentTimeId = "";
    String alarmBeforeId = "";
    String typeId = "";
    String projectId = "";
    String taskGroupId = "";
    private String emptyText = "";

    /**
     * Services chosen for the case. Each entry has a matching row in caseServiceLl, and saveCase
     * sends one form field per entry.
     */
    private List<ServiceInfo> services = new ArrayList<>();
    /**
     * Server-side names of uploaded photos, replaced as a whole on each upload callback and sent
     * as attachment fields in saveCase.
     */
    private List<String> attachmentFiles = new ArrayList<>();


    @Override
    protected void initData() {
        //activity_case getCaseNew data
        loadCaseNew();
    }


    @Override
    protected void initView() {
        // The layout has to be set before any bound field below is used.
        setContentView(R.layout.activity_case_creat);
        caseBack.setOnImageClickListener(this::onBackClick);
        // Extras are all optional. clientId and name come from a caller that already knows the
        // client, and taskGroupId triggers the prefill in loadCaseNew.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            clientId = extras.getString("clientId");
            clientName = extras.getString("name");
            taskGroupId =  extras.getString("taskGroupId");
        }
        LogUtils.logDebug("","销售日志传入111clientName : " +clientName);
        LogUtils.logDebug("","销售日志传入111clientId : " +clientId);
        // With a client known from the start, its contacts and chances are fetched right away, so
        // their pickers are ready without a search.
        if (!TextUtils.isEmpty(clientId)) {
            loadContacts();
            loadChances();
        }
        // When these checks on clientId and clientName pass, the client is fixed: the search field
        // is made read-only, its search icon is disabled and it shows the passed name.
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            caseSearch.setEditEnable(false);
            caseSearch.setSearchIconEnable(false);
            caseSearch.setTextTwo(clientName);
        }
        caseSearch.setOnTextSearchImageListener(textSearchListener);
        // The popups are created once and reused. optionPopup serves the alarm, contact, chance,
        // task, type and spent-time fields, so each handler installs its own listener before
        // showing it.
        if (morePopup == null) {
            morePopup = new MoreChoosePopUpwindow(this);
        }
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        if (hourSpentPopup == null) {
            hourSpentPopup = new SingleChooseForHourSpentPopUpwindow(this);
        }
        caseSave.setOnClickListener(this::onSaveClick);
        caseContacts.setOnImageClickListener(this::onContactsClick);
        caseProjectName.setOnImageClickListener(this::onProjectClick);
        caseTaskName.setOnImageClickListener(this::onTaskClick);
        caseType.setOnImageClickListener(this::onTypeClick);
        caseEngineer.setOnImageClickListener(this::onEngineerClick);
        caseStartAt.setOnImageClickListener(this::onStartAtClick);
        caseSpentTime.setOnImageClickListener(this::onSpentTimeClick);
        caseAlarmBefore.setOnImageClickListener(this::onAlarmBeforeClick);
        caseService.setOnClickListener(this::onServiceClick);
        uploadPhoto.setOnUploadPhotoViewClickListener(this::onPhotoUploaded);
        // Shows the carbon-copy list, which is still empty at this point, in carbon-copy mode.
        copyRelsView.setPhotos(carbonCopyRels, ReinmbursementPhotoView.carbonCopyType);
    }

    private void onBackClick(View view) {
        showGiveUpDialog();
    }


    private void onSaveClick(View view) {
        // Dimming and disabling the button blocks a second submission while the request runs.
        // Every exit path of saveCase, and both request callbacks, call resetSaveButton to undo
        // this.
        view.setAlpha(0.6f);
        view.setEnabled(false);
        saveCase();
    }

    private void onAlarmBeforeClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String description) {
                LogUtils.logDebug("", "确定返回: " + key + "&" + description);
                alarmBeforeId = key;
                caseAlarmBefore.setTextTwo(description);
            }

            @Override
            public void onDismiss() {

            }
        });
        optionPopup.setData(findOptions("alarm_before"));
        // Passes the current id so the popup can mark the option already chosen. By default that
        // is the first alarm option set in loadCaseNew.
        optionPopup.showWithSelection(alarmBeforeId+"", caseAlarmBefore);
    }

    private void onServiceClick(View view) {
        // The current selection is posted as a sticky event under "toCaseServiceList" before the
        // service list screen starts, so that screen can read it after it subscribes. The choices
        // made there come back through caseServiceChooseList and caseServiceChooseFalse.
        EventBus.getDefault().postSticky(services, "toCaseServiceList");
        launchIntent(new Intent(this, CaseServiceActivity.class));
    }

    private void onPhotoUploaded(List list) {
        LogUtils.logDefault("上传成功 : " + list.size());
        attachmentFiles.clear();
        // The uploader reports its full list each time, so the old names are cleared rather than
        // merged with the new ones.
        attachmentFiles.addAll(list);
    }

    private void onContactsClick(View view) {
        // Contacts depend on the client, so the picker refuses to open until a client id is set.
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToast("请先选择客户");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String description) {
                LogUtils.logDebug("", "确定返回: " + key + "&" + description);
                contactId = key;
                caseContacts.setTextTwo(description.trim());

            }

            @Override
            public void onDismiss() {

            }
        });
        // Converts each KeyNameBean into the popup's ValueBean with a string key. With no contacts
        // loaded, the user only gets a toast.
        List<OptionsBean.ValueBean> list = new ArrayList<>();
        if (contacts != null && contacts.size() > 0) {
            for (KeyNameBean bean : contacts) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(bean.getKey() + "");
                valueBean.setName(bean.getName());
                list.add(valueBean);
            }
            optionPopup.setData(list);
            optionPopup.showWithSelection(contactId, caseContacts);
        } else {
            ToastUtils.showToast("该客户没有联系人");
        }
    }

    private void onProjectClick(View view) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToast("请先选择客户");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String description) {
                LogUtils.logDebug("", "确定返回: " + key + "&" + description);
                // Choosing a different chance invalidates the task group, so its id and label are
                // cleared and the task groups of the new chance are fetched. Re-picking the same
                // chance only refreshes the label.
                if (!key.equals(projectId)) {
                    projectId = key;
                    taskGroupId = "";
                    caseTaskName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                    loadProjects();
                }
                caseProjectName.setTextTwo(description.trim());

            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> list = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + chances.toString());
        if (chances != null && chances.size() > 0) {
            for (KeyNameBean bean : chances) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(bean.getKey() + "");
                valueBean.setName(bean.getName());
                list.add(valueBean);
            }
            optionPopup.setData(list);
            optionPopup.showWithSelection(projectId, caseProjectName);
        } else {
            ToastUtils.showToast("该客户没有商机");
        }
    }

    private void onTaskClick(View view) {
        // Task groups are fetched per chance, so this picker needs projectId set first.
        if (TextUtils.isEmpty(projectId)) {
            ToastUtils.showToast("请先选择商机");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String description) {
                LogUtils.logDebug("", "确定返回: " + key + "&" + description);
                taskGroupId = key;
                caseTaskName.setTextTwo(description.trim());
            }

            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> list = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projects.toString());
        if (projects != null && projects.size() > 0) {
            for (KeyNameBean bean : projects) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(bean.getKey() + "");
                valueBean.setName(bean.getName());
                list.add(valueBean);
            }
            optionPopup.setData(list);
            optionPopup.showWithSelection(taskGroupId, caseTaskName);
        } else {
            ToastUtils.showToast("该商机没有项目");
        }
    }

    private void onTypeClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String description) {
                LogUtils.logDebug("", "确定返回: " + key + "&" + description);
                typeId = key;
                caseType.setTextTwo(description);
            }

            @Override
            public void onDismiss() {

            }
        });
        optionPopup.setData(findOptions("case_type"));
        optionPopup.showWithSelection(typeId+"", caseType);
    }

    private void onEngineerClick(View view) {
        // Opens the engineer chooser in single-choice mode, pre-selecting the current engineer if
        // there is one. Request code 9999 is matched in onActivityResult.
        Intent intent = new Intent(this, SelectEngineerActivity.class);
        intent.putExtra("single", true);
        ArrayList<EngineerBean> list = new ArrayList<>();
        if (engineer != null) {
            list.add(engineer);
        }
        intent.putExtra("engineers", list);
        startActivityForResult(intent, 9999);
    }

    private void onStartAtSelected(String s) {
        caseStartAt.setTextTwo(s);
    }

    private void onStartAtClick(View view) {
        // The selectable range runs from CalendarUtil.getOffsetDate(-10) to getOffsetDate(10), and
        // the chosen value goes through onStartAtSelected into the field's second text. saveCase
        // later reads that text as the start date.
        TimeSelector timeSelector = new TimeSelector(this, s -> onStartAtSelected(s), CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        // YMDHM mode picks year, month, day, hour and minute.
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(caseStartAt.getTextTwo());
        timeSelector.N(caseStartAt.getTextOne());
        timeSelector.O();
    }


    private void onSpentTimeClick(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String description) {
                LogUtils.logDebug("", "确定返回: " + key + "&" + description);
                spentTimeId = key;
                caseSpentTime.setTextTwo(description);
            }

            @Override
            public void onDismiss() {

            }
        });
        optionPopup.setData(findOptions("spent_time"));
        optionPopup.showWithSelection(spentTimeId+"", caseSpentTime);

    }


    private void onGiveUpConfirm(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onGiveUpCancel(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    //弹框提示
    private void showGiveUpDialog() {
        // Shows a prompt offering to discard the unsaved case, with give-up and cancel labels.
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存Case,是否放弃",
                ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));

        // The buttons are static views of PopUpPromptsUtils that exist once the prompt is shown,
        // so their listeners are attached after the show call. Give-up closes the dialog and
        // leaves the screen, while cancel only closes the dialog.
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpConfirm);
        PopUpPromptsUtils.searchView.setOnClickListener(CaseCreatActivity::onGiveUpCancel);
    }


    private void saveCase() {
        String startedDate = caseStartAt.getTextTwo();

        // Builds one form field per chosen service, with the service id inside the key and the
        // count as the value. For example, id 7 with count 2 gives "Cases[caseServices][7]" = "2".
        Map<String, String> serviceMap = new HashMap<>();
        for (int i = 0; i < services.size(); i++) {
            serviceMap.put("Cases[caseServices][" + services.get(i).getId() + "]", services.get(i).getCount() + "");
        }
        // A case without any service is rejected before the other checks run.
        if (serviceMap.size() == 0) {
            ToastUtils.showToast("信息不完善不能保存");
            resetSaveButton();
            return;
        }

        // Client, contact, type, start date and spent time are the required values checked here.
        // Chance, task group, engineer, alarm and description are not checked.
        if (hasEmptyArgument(clientId,contactId,typeId,startedDate, spentTimeId)) {
            ToastUtils.showToast("信息不完善不能保存");
            resetSaveButton();
            return;
        }



        Map<String, String> attachMap = new HashMap<>();
        // Attachment keys use the list position, for example "Cases[attachmentFiles][0]".
        for (int i = 0; i < attachmentFiles.size(); i++) {
            attachMap.put("Cases[attachmentFiles][" + i + "]", attachmentFiles.get(i));
        }

        Map<String, String> copyMap = new HashMap<>();
        // Null entries are skipped but the index is not compacted, so the list [a, null, c] yields
        // keys [0] and [2].
        for (int i = 0; i < carbonCopyRels.size(); i++) {
            ReinmbursementPhotoViewBean bean = carbonCopyRels.get(i);
            if (bean != null) {
                copyMap.put("Cases[form_caseCarbonCopyRels][" + i + "]", bean.getId());
            }
        }


        // Without a chosen engineer, an empty string is sent as the engineer id.
        String string = engineer == null? "" :engineer.getId();
        subscribeHttp(ObjectRequest.getInstance()
                .saveNewForm3(clientId, projectId, taskGroupId,
                        contactId, typeId, startedDate, string,
                        caseDescription.getEdieText() , spentTimeId,
                        alarmBeforeId, serviceMap, overDueRemindTextView.getData(),
                        attachMap, copyMap), new HttpSubscriber<PackResponse<IdBean>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 saveCaseNew : " + e.getMessage());
                resetSaveButton();
            }

            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onNext(PackResponse<IdBean> packResponse) {
                super.onNext(packResponse);
                // The button is re-enabled on every reply. Only code "200" shows the server's
                // first success message and leaves the screen, while any other code just leaves
                // the form open for another try.
                resetSaveButton();
                switch (packResponse.getCode()) {
                    case "200"://成功
                        List<PackResponse.MsgBean> msg = packResponse.getMsg();
                        ToastUtils.showToast(msg.get(0).getSuccess());
                        exitActivity();
                        break;
                }

            }
        });
    }



    private void searchUserByName(String name) {
        // Each text change in the client search starts one of these lookups. A "200" reply feeds
        // the suggestions and resets the contact, chance and task labels and ids, since they
        // belonged to the previous client.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(name), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 searchUserByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                switch (packResponse.getCode()) {
                    case "200":
                        List<KeyNameBean> list = packResponse.getData();
                        caseSearch.setData(list);
                        contactId = null;
                        caseContacts.setTextTwo(ResourcesUtils.getStringSafely(R.string.required));
                        caseProjectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                        projectId = null;
                        caseTaskName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                        taskGroupId = "";
                        break;
                }

            }
        });
    }

    private void loadContacts() {
        // Fetches the contacts of the current clientId. Replies other than "200" leave the
        // previous contacts in place.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames4(clientId + ""), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                switch (packResponse.getCode()) {
                    case "200":
                        // The old list is emptied before the reference is replaced with the
                        // reply's list.
                        if (contacts != null) contacts.clear();
                        contacts = packResponse.getData();
                        break;
                }

            }
        });
    }

    private void loadChances() {
        // Fetches the chances of the current client and refills the existing list in place on
        // "200".
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId + ""), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                switch (packResponse.getCode()) {
                    case "200":
                        chances.clear();
                        LogUtils.logDefault("返回商机 : " + packResponse.getData());
                        chances.addAll(packResponse.getData());
                        break;
                }

            }
        });
    }

    final void loadProjects() {
        // Fetches the task groups for the current clientId and projectId. Callers set projectId
        // first, as in onProjectClick and loadTaskGroupInfo.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames2(clientId + "", projectId + ""), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                switch (packResponse.getCode()) {
                    case "200":
                        projects.clear();
                        LogUtils.logDefault("返回项目 : " + packResponse.getData());
                        projects.addAll(packResponse.getData());
                        break;
                }

            }
        });
    }


    /**
     * Any edit clears the client and its dependent ids at once, until a client is picked again.
     * The labels are reset by the reply of the search started just before.
     */
    private CustomLayoutInterface.OnTextSearchImageListener textSearchListener = new CustomLayoutInterface.OnTextSearchImageListener() {
        @Override
        public void onSearchTextChanged(String string) {
            searchUserByName(string);
            clientId = "";
            projectId = "";
            taskGroupId = "";
            contactId = "";
        }

        @Override
        public void onSearchItemSelected(View view, KeyNameBean keyNameBean) {
            // Picking a suggestion fixes the client id and fetches that client's contacts and
            // projects. The text is set first, since setting it clears the ids.
            caseSearch.setTextTwo(keyNameBean.getName());
            clientId = keyNameBean.getKey() + "";
            loadContacts();
            loadChances();
        }
    };

    private void resetSaveButton() {
        // The null check covers replies that arrive after unbind has set the bound fields to null.
        if (caseSave != null) {
            caseSave.setEnabled(true);
            caseSave.setAlpha(1.0f);
        }
    }


    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> members) {
        // Removing the sticky event stops the same member list from being delivered again to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(ArrayList.class, "ChooseMemberFinish");

        LogUtils.logDebug("", "ChooseMemberFinish 收到通知 : " + members.size());
        overDueRemindTextView.setMembers(members);
    }


    @Subscriber(tag = "caseServiceChooseFalse")
    public void caseServiceChooseFalse(ServiceInfo serviceInfo) {
        LogUtils.logDebug("", "caseServiceChooseFalse 收到通知 : " + serviceInfo);
        if (serviceInfo != null) {
            LogUtils.logDefault("caseServiceChooseFalse 收到通知 : " + serviceInfo.getTitle());
            // Scanning backwards lets remove(i) shift only entries already visited, so every
            // match, duplicates included, is removed.
            for (int i = services.size() - 1; i >= 0; i--) {
                if (services.get(i).getId().equals(serviceInfo.getId())) {
                    services.remove(i);
                }
            }

            // Removes the row views for the same id, again scanning backwards. Each child is cast
            // to ItemAddServiceTextView, so caseServiceLl must hold only such rows.
            for (int i = caseServiceLl.getChildCount() - 1; i >= 0; i--) {
                ItemAddServiceTextView tv = (ItemAddServiceTextView) caseServiceLl.getChildAt(i);
                if (tv.getServiceId().equals(serviceInfo.getId())) {
                    caseServiceLl.removeView(tv);
                }
            }


            // The header icon follows whether any rows remain, showing the search icon when empty
            // and the add icon otherwise.
            if (caseServiceLl.getChildCount() == 0) {
                caseServiceImage.setImageResource(R.drawable.search_normal);
            } else {
                caseServiceImage.setImageResource(R.drawable.icon_edittext_view_add);
            }

        }
    }

    @Subscriber(tag = "caseServiceChooseList")
    public void caseServiceChooseList(ArrayList<ServiceInfo> serviceInfoList) {
        LogUtils.logDebug("", "caseServiceChooseFalse 收到通知 : " + serviceInfoList);
        if (serviceInfoList != null) {
            // Adds each received service to both the list and a new row, keeping the two in step,
            // since removal by id touches both.
            services.addAll(serviceInfoList);
            for (int i = 0; i < serviceInfoList.size(); i++) {
                ItemAddServiceTextView myRelationTextView = new ItemAddServiceTextView(this, serviceInfoList.get(i));
                caseServiceLl.addView(myRelationTextView);
            }
            LogUtils.logDebug("", "caseServiceChooseFalse 收到通知111 : " + serviceInfoList.size());
            LogUtils.logDebug("", "caseServiceChooseFalse 收到通知222 : " + services.size());

            if (services.size() > 0) {
                caseServiceImage.setImageResource(R.drawable.icon_edittext_view_add);
            } else {
                caseServiceImage.setImageResource(R.drawable.search_normal);
            }
        }
    }


    @Subscriber(tag = "reimbursement_carbon_copy")
    public void checkedReinmbursementCarbonCopy(ArrayList<ReinmbursementPhotoViewBean> rels) {
        LogUtils.logDebug("", "checkedReinmbursementCarbonCopy 收到通知 : " + rels.toString());
        copyRelsView.setPhotos(rels, ReinmbursementPhotoView.carbonCopyType);
        // The received list replaces the field, so saveCase sends exactly the people last shown in
        // copyRelsView.
        carbonCopyRels = rels;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the upload view first, so results of any picker it launched
        // reach it whatever the request code.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
        // Only the engineer chooser uses 9999. The first engineer returned is kept, and an empty
        // or missing list leaves the previous choice unchanged.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            ArrayList<EngineerBean> engineers = data.getParcelableArrayListExtra("engineers");
            if (engineers != null && !engineers.isEmpty()) {
                EngineerBean engineerBean = engineers.get(0);
                engineer = engineerBean;
                caseEngineer.setTextTwo(engineerBean.getName());
            }

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key-down and consumed, so leaving always goes through the give-up
        // prompt. Other keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //activity_case getCaseNew data
    public void loadCaseNew() {
        subscribeHttp(ObjectRequest.getInstance().getNewCase(), new HttpSubscriber<PackResponse<GetNew>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 getCaseNew : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetNew> packResponse) {
                switch (packResponse.getCode()) {
                    case "200":
                        //解析数据
                        GetNew vi = packResponse.getData();
                        // All later option lookups through findOptions read this list.
                        options = vi.getOptions();

                        List<OptionsBean.ValueBean> spentTimes = findOptions("spent_time");
                        // The first spent-time and alarm entries become the defaults, so
                        // spentTimeId is already set before the user opens that picker.
                        if(spentTimes.size()>0) {
                            caseSpentTime.setTextTwo(spentTimes.get(0).getName());
                            spentTimeId = spentTimes.get(0).getKey();
                        }

                        List<OptionsBean.ValueBean> alarmBefors = findOptions("alarm_before");
                        if (alarmBefors.size()>0) {
                            caseAlarmBefore.setTextTwo(alarmBefors.get(0).getName());
                            alarmBeforeId = alarmBefors.get(0).getKey();
                        }

                        // The task group prefill starts only after the options have arrived, and
                        // only when the intent supplied taskGroupId.
                        if(!TextUtils.isEmpty(taskGroupId)){
                            loadTaskGroupInfo(taskGroupId);
                        }
                        break;

                }

            }
        });
    }


    public void loadTaskGroupInfo(String taskId) {
        subscribeHttp(ObjectRequest.getInstance().getTaskGroupEdit(taskId), new HttpSubscriber<PackResponse<GetTaskGroupEditInfo>>() {
            @Override
            public void onNext(PackResponse<GetTaskGroupEditInfo> packResponse) {
                super.onNext(packResponse);
                if ("200".equals(packResponse.getCode())) {
                    // Prefilling happens only when no client came with the intent. A passed
                    // clientId keeps priority over the task group's client.
                    if (TextUtils.isEmpty(clientId)) {
                        final TaskGroupInfo model = packResponse.getData().getModel();
                        final TaskGroupInfo.ClientBean client = model.getClient();
                        // If the task group has no client id the prefill stops, leaving every
                        // field untouched.
                        if (client == null || client.getId() == null) return;
                        clientName = client.getName();
                        clientId = client.getId();
                        // Detaching the listener keeps this programmatic text change from reaching
                        // textSearchListener, whose onSearchTextChanged would search by the name
                        // and blank clientId. It is attached again afterwards.
                        caseSearch.setOnTextSearchImageListener(null);
                        caseSearch.setTextTwo(clientName);
                        runOnUiThread(() -> attachSearchListener());
                        loadContacts();
                        loadChances();
                        final TaskGroupInfo.ProjectBean project = model.getProject();
                        // A task group without a chance stops after the client part, so contacts
                        // and chances still load.
                        if (project == null || project.getId() == null) return;
                        projectId = project.getId();
                        caseProjectName.setTextTwo(project.getName());
                        loadProjects();
                        // The task label comes from the model title while taskGroupId keeps the id
                        // passed to this method.
                        caseTaskName.setTextTwo(model.getTitle());

                    }
                }
            }

            private void attachSearchListener() {
                caseSearch.setOnTextSearchImageListener(textSearchListener);
            }
        });
    }

    //得到对应的option
    private List<OptionsBean.ValueBean> findOptions(String key) {
        LogUtils.logDebug("","option : "+ options.size());
        for (OptionsBean bean : options) {
            // Matching uses contains, not equality, so the first group whose key includes the text
            // wins. For example, "spent_time" would also match a key "case_spent_time". With no
            // match an empty list is returned, which callers test by size.
            if(bean.getKey().contains(key)){
                return bean.getValue();
            }
        }
        return new ArrayList<>();
    }

}
