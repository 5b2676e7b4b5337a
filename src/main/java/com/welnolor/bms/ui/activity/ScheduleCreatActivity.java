/*
 * Screen for creating a schedule entry: it loads default options, creators and carbon-copy members
 * from the server, lets the user pick client, project, times, reminder, visibility, members and
 * attachments, then posts the form. Pickers write into fields such as clientId, projectId,
 * reminderValue and publicValue, and saveSchedule reads those fields plus the views' texts when
 * save is pressed. One SingleChooseForOpetionPopUpwindow is shared by the reminder, project and
 * visibility pickers, each replacing its listener and data before showing it. Member selection
 * goes out through a sticky EventBus post and returns through ChooseMemberFinish, routed by
 * choosingMembers. After a successful save it also adds a device calendar event and records it on
 * the server and in shared preferences.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnolor.bms.R;
import com.welnolor.bms.model.CreatedByBean;
import com.welnolor.bms.model.GetScheduleEditInfo;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ScheduleInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextGridTextImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.CalendarContractUtil;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ScheduleCreatActivity extends BaseActivity {

    /**
     * Tag under which ChooseMemberFinish receives a chosen member list.
     */
    private static final String TAG_CHOOSE_MEMBER_RESULT = "ChooseMemberFinish";

    /**
     * SharedPreferences key holding a JSON array of CalendarSystemInfo records, one appended per
     * device calendar event created after a save.
     */
    private static final String SYSTEM_CALENDAR_KEY = "CALENDAR_SYSTEM";

    @BindView(R.id.creat_client_back)
    ImageText creatClientBack;

    @BindView(R.id.creat_schedule_save)
    TextView creatScheduleSave;

    @BindView(R.id.creat_schedule_search)
    TextSearchImage creatScheduleSearch;

    @BindView(R.id.creat_schedule_description)
    TitleEditImage creatScheduleDescription;

    @BindView(R.id.creat_schedule_start_at)
    TextTextImage creatScheduleStartAt;

    @BindView(R.id.creat_schedule_reminder_at)
    TextTextImage creatScheduleReminderAt;

    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;

    @BindView(R.id.creat_schedule_end_at)
    TextTextImage creatScheduleEndAt;

    @BindView(R.id.creat_schedule_is_public)
    TextTextImage creatScheduleIsPublic;

    @BindView(R.id.creat_schedule_creator)
    TextGridTextImage creatScheduleCreator;

    /**
     * 所属项目
     */
    @BindView(R.id.creat_schedue_project)
    TextTextImage creatSchedueProject;

    @BindView(R.id.my_scroll)
    ScrollView myScroll;

    @BindView(R.id.project_remind_people)
    TextGridTextImage projectRemindPeople;

    /**
     * Client the schedule is saved for; set from the extras or from a picked search item, and
     * reset to empty whenever the search text changes. The project picker refuses to open while it
     * is empty.
     */
    private String clientId;

    private String clientName;

    /**
     * 附件(多）
     */
    private List<String> attachmentFiles = new ArrayList<>();

    /**
     * Option groups from the edit-defaults request; findOptionValues picks the reminder choices
     * out of them.
     */
    private List<OptionsBean> options = new ArrayList<>();

    /**
     * Projects of the current client, refilled by loadClientProjects and shown by the project
     * picker.
     */
    private List<KeyNameBean> projects = new ArrayList<>();

    /**
     * Single popup instance reused by every option picker; whichever picker opened last owns its
     * listener and data.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;

    /**
     * Key of the chosen project; empty means none and is sent as is.
     */
    String projectId = "";

    /**
     * Key of the chosen reminder option, sent with the form and parsed for minutes when a calendar
     * event is written; empty means no reminder was picked.
     */
    String reminderValue = "";

    /**
     * Visibility key, "0" for private and "1" for shared as listed in showPublicOptions; it starts
     * at "1", so the shared choice is preselected.
     */
    String publicValue = "1";

    // 创建人
    private ArrayList<TaskGroupMemberInfo> creators = new ArrayList<>();

    private String creatorId;

    /**
     * Carbon-copy members shown in projectRemindPeople; replaced wholesale by loadEditInfo and by
     * a chooser result, while the save reads the ids from the grid view instead.
     */
    private ArrayList<TaskGroupMemberInfo> remindPeople = new ArrayList<>();

    /**
     * Which list the next chooser result belongs to: true for creators, false for remind people.
     * It is set just before the chooser starts.
     */
    private boolean choosingMembers = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; the generated binder requires every annotated view to
        // exist in the current content view.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed; returning true keeps the default back handling
        // from running, and the give-up prompt decides whether to leave.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void loadEditInfo() {
        // Fetches the form defaults; on code "200" it replaces the options and both member lists,
        // while other codes leave the form as it was.
        subscribeHttp(ObjectRequest.getInstance().getScheduleEditDefault(), new HttpSubscriber<PackResponse<GetScheduleEditInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getNewAction : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<GetScheduleEditInfo> getActionsResponse) {
                super.onNext(getActionsResponse);
                switch (getActionsResponse.getCode()) {
                    case "200":
                        // 获取选项
                        options = getActionsResponse.getData().getOptions();

                        // Each head user is copied into a TaskGroupMemberInfo marked checked, with
                        // its numeric id turned into a String, so the creator grid starts with
                        // every default creator selected.
                        creators.clear();
                        List<CreatedByBean> headList = getActionsResponse.getData().getModel().getHeadUsers();
                        for (int i = 0; i < headList.size(); i++) {
                            CreatedByBean createdByBean = headList.get(i);
                            TaskGroupMemberInfo taskGroupMemberInfo = new TaskGroupMemberInfo();
                            taskGroupMemberInfo.setAvatar(createdByBean.getAvatar());
                            taskGroupMemberInfo.setKey(createdByBean.getKey());
                            taskGroupMemberInfo.setName(createdByBean.getName());
                            taskGroupMemberInfo.setSex(createdByBean.getSex());
                            taskGroupMemberInfo.setId(String.valueOf(createdByBean.getId()));
                            taskGroupMemberInfo.setChecked(true);
                            creators.add(taskGroupMemberInfo);
                        }
                        creatScheduleCreator.setGridData(creators);

                        List<ScheduleInfo.RemindPeople> scheduleCarbonCopyRelsBeans = getActionsResponse.getData().getModel().getScheduleCarbonCopyRels();
                        // The raw cast lets the carbon-copy relation list feed toCheckedMembers,
                        // which takes the user out of each relation.
                        remindPeople = toCheckedMembers((ArrayList) scheduleCarbonCopyRelsBeans);
                        projectRemindPeople.setGridData(remindPeople);

                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The defaults request starts here; a picker that reads options before the answer arrives
        // sees the initial empty list.
        loadEditInfo();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_schedule_creat);

        // Created only once, so repeated initView calls keep the same popup.
        if (optionPopup == null) optionPopup = new SingleChooseForOpetionPopUpwindow(this);

        // The extras carry the client as clientId and name, and optionally the project as
        // projectId and projectName.
        Bundle bundle = getIntent().getExtras();
        String projectName = "";
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
            projectId = bundle.getString("projectId");
            projectName = bundle.getString("projectName");
            LogUtils.logError("", "获取名称 : " + clientId + "&" + clientName);
        }

        // If neither clientId nor clientName is rejected by TextUtil.a, the client is fixed: the
        // search field is locked and shows the name.
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            creatScheduleSearch.setEditEnable(false);
            creatScheduleSearch.setSearchIconEnable(false);
            creatScheduleSearch.setTextTwo(clientName);

            // A project given with both id and name is shown directly; otherwise the client's
            // projects are fetched so the project picker has something to offer.
            if (!TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(projectName)) {
                creatSchedueProject.setTextTwo(projectName);
            } else {
                loadClientProjects();
            }
        }

        creatScheduleSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {

            @Override
            public void onSearchTextChanged(String keyNameString) {
                // Each text change sends a name search whose answer fills the suggestion list.
                searchUserByName(keyNameString);
                // Any edit of the search text drops the client and its project, so typed text that
                // is not picked saves no stale client.
                clientId = "";
                projectId = "";
                creatSchedueProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));

            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean keyNameBean) {
                // The text is set first, since setting it clears the ids.
                creatScheduleSearch.setTextTwo(keyNameBean.getName());
                // The key is turned into a String, then the project is reset and the new client's
                // projects are loaded, because a project picked for the old client no longer
                // applies.
                clientId = keyNameBean.getKey() + "";
                creatSchedueProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                projectId = "";
                loadClientProjects();
            }
        });

        // Fields open their pickers through image-click listeners, while save uses an ordinary
        // click listener and the upload view reports finished uploads through its own callback.
        creatSchedueProject.setOnImageClickListener(view -> onProjectClick(view));

        creatClientBack.setOnImageClickListener(view -> onBackClick(view));

        creatScheduleSave.setOnClickListener(view -> onSaveClick(view));

        creatScheduleStartAt.setOnImageClickListener(view -> showStartTimePicker(view));

        creatScheduleIsPublic.setOnImageClickListener(view -> showPublicOptions(view));

        creatScheduleReminderAt.setOnImageClickListener(view -> showReminderOptions(view));

        creatScheduleEndAt.setOnImageClickListener(view -> showEndTimePicker(view));

        creatScheduleCreator.setOnImageClickListener(view -> onCreatorClick(view));

        projectRemindPeople.setOnImageClickListener(view -> onRemindPeopleClick(view));

        uploadPhoto.setOnUploadPhotoViewClickListener(list -> onPhotosUploaded(list));
    }

    /**
     * 上传附件回调
     */
    private void onPhotosUploaded(List list) {
        // Each callback replaces attachmentFiles with the given list rather than adding to it, so
        // only the most recent list is saved.
        LogUtils.logDefault("上传成功 : " + list.size());
        attachmentFiles.clear();
        attachmentFiles.addAll(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to uploadPhoto without checking the request code.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示提醒选择器
     */
    private void showReminderOptions(View view) {
        // The listener is installed before the guard, so even when the popup is not shown it now
        // belongs to the reminder picker.
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                creatScheduleReminderAt.setTextTwo(value);
                reminderValue = key;
            }

            @Override
            public void onDismiss() {
            }
        });
        // Returns with a toast when both the end and start texts are rejected by TextUtil.a; one
        // set time is enough to proceed.
        if (TextUtil.a(creatScheduleEndAt.getTextTwo()) && TextUtil.a(creatScheduleStartAt.getTextTwo())) {
            ToastUtils.showShortToast("请先设置开始时间或者截止时间");
            return;
        }
        optionPopup.setData(findOptionValues("alarm_before"));
        optionPopup.showWithSelection(reminderValue, creatScheduleReminderAt);
    }

    /**
     * Returns the values of the first option group whose key contains the given text as a
     * substring, or an empty list when none matches. Example: with keys "alarm_before" and
     * "repeat", the text "alarm_before" selects the first group.
     */
    private List<OptionsBean.ValueBean> findOptionValues(String reminderTime) {
        List<OptionsBean.ValueBean> optionsBeans = new ArrayList<>();
        LogUtils.logError("", "option : " + options.size());
        for (OptionsBean optionsBean : options) {
            if (optionsBean.getKey().contains(reminderTime)) {
                optionsBeans = optionsBean.getValue();
                break;
            }
        }
        return optionsBeans;
    }

    private void setEndTime(String time) {
        creatScheduleEndAt.setTextTwo(time);
    }

    /**
     * 显示结束时间
     * TimeSelector
     */
    private void showEndTimePicker(View view) {
        // The selectable range passed runs from the start of today to
        // CalendarUtil.getOffsetDate(10), and the chosen time goes to setEndTime.
        TimeSelector timeSelector = new TimeSelector(this, time -> setEndTime(time),
                DateUtil.getCurrentDate() + " 00:00:00", CalendarUtil.getOffsetDate(10));

        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);

        String textTwo = creatScheduleEndAt.getTextTwo();
        String time = "";
        // An empty or "未设置" end text means nothing is chosen yet, so the picker is given 18:00
        // today instead.
        if (!"".equals(textTwo) && !"未设置".equals(textTwo)) {
            time = textTwo;
        } else {
            time = DateUtil.getCurrentDate() + " 18:00:00";
        }

        timeSelector.H(time);
        timeSelector.N(creatScheduleEndAt.getTextOne());
        timeSelector.O();
    }

    /**
     * 设置开始时间
     */
    private void showStartTimePicker(View view) {
        // The start range passed begins at the current date-time, not at midnight as it does for
        // the end picker.
        TimeSelector timeSelector = new TimeSelector(this, time -> onStartTimeSelected(time),
                DateUtil.getCurrentDateTimeWithSeconds(), CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);

        String textTwo = creatScheduleStartAt.getTextTwo();

        // An empty start text falls back to the current date-time; otherwise the shown text is
        // passed on.
        timeSelector.H(TextUtils.isEmpty(textTwo) ? DateUtil.getCurrentDateTimeWithSeconds() : textTwo);
        timeSelector.N(creatScheduleStartAt.getTextOne());
        timeSelector.O();
    }

    private void onStartTimeSelected(String time) {
        LogUtils.logDefault("选择时间 : " + time);
        creatScheduleStartAt.setTextTwo(time);
    }

    /**
     * 点击创建人
     */
    private void onCreatorClick(View view) {
        openMemberChooser(true);
    }

    /**
     * choosingMembers is set first because ChooseMemberFinish uses it to decide which list the
     * result replaces. The current list is posted sticky under "ChooseMember" before the chooser
     * starts, so it stays available to a later subscriber of that tag.
     */
    private void openMemberChooser(boolean isCreator) {
        choosingMembers = isCreator;

        ArrayList<TaskGroupMemberInfo> data = isCreator ? creators : remindPeople;

        EventBus.getDefault().postSticky(data, "ChooseMember");
        Intent intent = new Intent();
        intent.setClass(this, TaskGroupMemberActivity.class);
        intent.putExtra("interfaceType", "search");
        launchIntent(intent);
    }

    @Subscriber(tag = TAG_CHOOSE_MEMBER_RESULT)
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> arrayList) {
        // Drops any sticky ArrayList left under the result tag before applying the list.
        EventBus.getDefault().removeStickyEvent(ArrayList.class, TAG_CHOOSE_MEMBER_RESULT);
        if (choosingMembers) {
            // Creators are cleared and refilled in place, keeping the same list object, while
            // remind people take the received list itself.
            creators.clear();
            creators.addAll(arrayList);
            LogUtils.logError("", "ChooseMemberFinish 收到通知 : " + arrayList.size());
            creatScheduleCreator.setGridData(arrayList);
        } else {
            remindPeople = arrayList;
            projectRemindPeople.setGridData(arrayList);
        }
    }

    /**
     * Marks each relation's user as checked and returns the users in the same order; an empty
     * input gives an empty list.
     */
    private ArrayList<TaskGroupMemberInfo> toCheckedMembers(ArrayList<ScheduleInfo.RemindPeople> list) {
        ArrayList<TaskGroupMemberInfo> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            TaskGroupMemberInfo taskGroupMemberInfo = list.get(i).getUser();
            taskGroupMemberInfo.setChecked(true);
            arrayList.add(taskGroupMemberInfo);
        }
        return arrayList;
    }

    private void onRemindPeopleClick(View view) {
        openMemberChooser(false);
    }

    /**
     * 项目 点击
     */
    private void onProjectClick(View view) {
        // The project list belongs to a client, so with no client the picker does not open.
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                LogUtils.logError("", "确定返回: " + key + "&" + value);
                projectId = key;
                // The chosen key becomes projectId and the trimmed name is shown.
                creatSchedueProject.setTextTwo(value.trim());
            }

            @Override
            public void onDismiss() {
            }
        });

        List<OptionsBean.ValueBean> value = new ArrayList<>();

        LogUtils.logDefault("选择 项目 : " + projects.toString());

        // Each project becomes a popup value with its key as a String; with no projects a toast is
        // shown instead of the popup.
        if (projects != null && projects.size() > 0) {
            for (KeyNameBean keyNameBean : projects) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(keyNameBean.getKey() + "");
                valueBean.setName(keyNameBean.getName());
                value.add(valueBean);
            }
            optionPopup.setData(value);
            optionPopup.showWithSelection(projectId, creatSchedueProject);
        } else {
            ToastUtils.showShortToast("该客户没有项目");
        }
    }

    /**
     * 返回
     */
    private void onBackClick(View view) {
        showGiveUpDialog();
    }

    /**
     * 1、显示放弃代办
     */
    private void showGiveUpDialog() {
        // Confirm gives up and leaves the screen, while the other button only closes the prompt;
        // the listeners are set on the static views after the prompt is shown.
        PopUpPromptsUtils.showThreeButtonPrompt(ScheduleCreatActivity.this, "还未保存代办事项,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(view -> onGiveUpConfirmed(view));
        PopUpPromptsUtils.searchView.setOnClickListener(view -> onDismissPrompt(view));
    }

    /**
     * 关闭提示框
     */
    private static void onDismissPrompt(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * 放弃保存
     */
    private void onGiveUpConfirmed(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    /**
     * 2、点击保存
     */
    private void onSaveClick(View view) {
        // Disabling and dimming to 0.6 blocks a second save while this one runs; each early return
        // in saveSchedule and both request callbacks call enableSaveButton to undo it.
        view.setEnabled(false);
        view.setAlpha(0.6f);
        saveSchedule();
    }

    /**
     * 只保留数字后比较开始时间与截止时间
     */
    private boolean isTimeRangeValid() {
        // Strips every non-digit so each time text becomes one number compared as a long; with the
        // same zero-padded year-to-minute layout on both sides, numeric order matches time order,
        // and equal times pass. TextUtil.a is checked on both strings before either is parsed.
        String start = Pattern.compile("[^0-9]").matcher(creatScheduleStartAt.getTextTwo()).replaceAll("").trim();
        LogUtils.logError("start", start);
        String end = Pattern.compile("[^0-9]").matcher(creatScheduleEndAt.getTextTwo()).replaceAll("").trim();
        LogUtils.logError("end", end);
        return TextUtil.a(start) || TextUtil.a(end) || Long.parseLong(start) <= Long.parseLong(end);
    }

    private void saveSchedule() {
        // The ids of the carbon-copy members are read from the grid under the form key for the
        // carbon-copy relations.
        HashMap<String, String> map = projectRemindPeople.getIdsByKey("Schedules[form_scheduleCarbonCopyRels]");

        if (!isTimeRangeValid()) {
            ToastUtils.showShortToast("截止时间的值必须大于\"开始时间\"");
            enableSaveButton();
            return;
        }

        Map<String, String> attachmentFileMap = new HashMap<>();
        // Attachments go out as indexed form keys: two files give Schedules[attachmentFiles][0]
        // and Schedules[attachmentFiles][1].
        for (int i = 0; i < attachmentFiles.size(); i++) {
            attachmentFileMap.put("Schedules[attachmentFiles][" + i + "]", attachmentFiles.get(i));
        }

        Map<String, String> headUsersMap = new HashMap<>();
        // Head users are sent the same way with each creator's id, for example
        // Schedules[headUsers][0].
        for (int i = 0; i < creators.size(); i++) {
            headUsersMap.put("Schedules[headUsers][" + i + "]", creators.get(i).getId());
        }

        String desc = creatScheduleDescription.getEdieText();

        // When hasEmptyArgument returns true for the description, the save stops before any
        // request is sent.
        if (hasEmptyArgument(desc)) {
            ToastUtils.showShortToast("信息不完善不能保存");
            enableSaveButton();
            return;
        }

        // The null arguments are sent as null; projectId and reminderValue go as stored, possibly
        // empty.
        subscribeHttp(ObjectRequest.getInstance().saveNewForm(
                clientId,
                desc,
                null,
                creatScheduleStartAt.getTextTwo(),
                creatScheduleEndAt.getTextTwo(),
                reminderValue,
                null,
                publicValue,
                null,
                attachmentFileMap,
                projectId,
                headUsersMap,
                map), new HttpSubscriber<PackResponse<IdBean>>(this) {

            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getScheduleSaveNew : " + e.getMessage());
                enableSaveButton();
            }

            @Override
            public void onNext(PackResponse<IdBean> packResponse) {
                super.onNext(packResponse);
                // The button is re-enabled on every response, whatever the code.
                enableSaveButton();

                switch (packResponse.getCode()) {
                    case "200":
                        List<PackResponse.MsgBean> msgBeans = packResponse.getMsg();
                        // On success the first message's success text is shown, a true value is
                        // posted under "RefreshSchedule" and the screen exits; the calendar work
                        // below still runs afterwards in this callback.
                        ToastUtils.showShortToast(msgBeans.get(0).getSuccess());
                        EventBus.getDefault().post(true, "RefreshSchedule");
                        exitActivity();

                        // 如果是创建人要保存到日历
                        if (!(!TextUtils.isEmpty(creatorId) && !creators.contains(creatorId))) {
                            // A device-calendar event is written only when the server returned a
                            // calendar id to link it to and an end time is set.
                            String endAt = creatScheduleEndAt.getTextTwo();
                            if (!TextUtils.isEmpty(packResponse.getData().getCalendar_id()) && !TextUtils.isEmpty(endAt) && !"未设置".equals(endAt)) {
                                String desc = "";
                                int minutes = 0;
                                // Minutes come from the reminder key when it splits on colons into
                                // more than two parts: "1:30:00" gives 1*60+30 = 90. Any other key
                                // leaves 0.
                                if (!TextUtils.isEmpty(reminderValue) && reminderValue.contains(":")) {
                                    String[] low = reminderValue.split(":");
                                    if (low.length > 2) {
                                        minutes = Integer.parseInt(low[0]) * 60 + Integer.parseInt(low[1]);
                                    }
                                }
                                // The event title is the description, followed by "丨" and the
                                // search text when that text is not empty.
                                desc = creatScheduleDescription.getEdieText();
                                if (!TextUtils.isEmpty(creatScheduleSearch.getEdieText())) {
                                    desc += "丨" + creatScheduleSearch.getEdieText();
                                }

                                // The device event is added with start 0, the end time parsed to
                                // seconds and the reminder minutes; the returned id links the
                                // local, server and stored records.
                                Long calendarId = CalendarContractUtil.addCalendarEvent(ScheduleCreatActivity.this, desc, 0L, DateUtil.parseDateTimeToSeconds(creatScheduleEndAt.getTextTwo()), minutes);

                                // The server record is tied to "deviceId_calendarId", the same
                                // string stored locally below.
                                saveSystemCalendarId(packResponse.getData().getCalendar_id(), calendarId);

                                List<CalendarSystemInfo> calendarSystemSaveBeans = new ArrayList<>();
                                Gson gson = new Gson();
                                // Stored text longer than five characters is parsed as the
                                // existing list; anything shorter starts a new empty list.
                                String system = SharedPreferencesUtil.getStringOrEmpty(SYSTEM_CALENDAR_KEY);
                                if (!TextUtils.isEmpty(system) && system.length() > 5) {
                                    calendarSystemSaveBeans = gson.fromJson(system, new TypeToken<List<CalendarSystemInfo>>() {
                                    }.getType());
                                }
                                CalendarSystemInfo calendarSystemSaveBean = new CalendarSystemInfo();
                                calendarSystemSaveBean.setTitle(desc);
                                // The end time gains ":00" seconds, and the reminder is stored in
                                // seconds: 90 minutes become "5400".
                                calendarSystemSaveBean.setEnd_at(creatScheduleEndAt.getTextTwo() + ":00");
                                calendarSystemSaveBean.setAlarm_before((minutes * 60) + "");
                                calendarSystemSaveBean.setSystem_calendar_id(MyController.getDeviceId() + "_" + calendarId);
                                //添加日历到本地
                                calendarSystemSaveBeans.add(calendarSystemSaveBean);
                                LogUtils.logError("", "请求成功 saveSystemCalendarId  " + calendarSystemSaveBeans.toString());
                                // The whole list, old entries plus the new one, is written back as
                                // JSON under the same key.
                                SharedPreferencesUtil.putString(SYSTEM_CALENDAR_KEY, gson.toJson(calendarSystemSaveBeans));
                            }
                        }

                        break;

                    default:
                        break;
                }
            }
        });
    }

    private void enableSaveButton() {
        if (creatScheduleSave != null) {
            creatScheduleSave.setEnabled(true);
            creatScheduleSave.setAlpha(1f);
        }
    }

    private void saveSystemCalendarId(String id, Long calendarId) {
        // Pairs the server calendar id with "deviceId_calendarId"; the result is only logged, so a
        // failure leaves the device event and the local record in place.
        subscribeHttp(ObjectRequest.getInstance().submitPair7(id, MyController.getDeviceId() + "_" + calendarId), new HttpSubscriber<PackResponse<IdBean>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 saveSystemCalendarId : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<IdBean> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        LogUtils.logError("", "请求成功 saveSystemCalendarId : 绑定日历成功");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 按名称搜索客户
     */
    private void searchUserByName(String keyNameString) {
        // On code "200" the results are handed to the search view as suggestions; errors and other
        // codes are only logged or ignored.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(keyNameString), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        List<KeyNameBean> list = packResponse.getData();
                        creatScheduleSearch.setData(list);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * 请求获取项目列表
     */
    private void loadClientProjects() {
        // A "200" answer clears projects and refills it with the returned list; errors and other
        // codes keep the previous list.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId + ""), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                switch (packResponse.getCode()) {
                    case "200":
                        projects.clear();
                        LogUtils.logDefault("返回项目 : " + packResponse.getData());
                        projects.addAll(packResponse.getData());
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * 显示是否公开选择器
     */
    private void showPublicOptions(View view) {
        // The visibility choices are fixed locally, "0" for private and "1" for shared, and the
        // current publicValue is preselected.
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String value) {
                creatScheduleIsPublic.setTextTwo(value);
                publicValue = key;
            }

            @Override
            public void onDismiss() {
            }
        });
        // 设置选项
        List<OptionsBean.ValueBean> list = new ArrayList<>();
        OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
        valueBean.setKey("0");
        valueBean.setName("私人");
        list.add(valueBean);
        OptionsBean.ValueBean valueBean2 = new OptionsBean.ValueBean();
        valueBean2.setKey("1");
        valueBean2.setName("共享");
        list.add(valueBean2);
        optionPopup.setData(list);
        optionPopup.showWithSelection(publicValue, creatScheduleIsPublic);
    }
}
