/*
 * Collects a new calendar entry (title, client, project, start and end times, reminder, visibility
 * and photos) and submits it to the server. initView fills defaults from the intent and wires the
 * pickers. initData fetches the option lists the reminder picker reads, and choosing a client
 * fetches the projects the project picker reads. The pickers share one popup and write their
 * choices into clientId, projectId, reminderValue and publicValue, which saveCalendar sends. On a
 * successful save it notifies listeners through EventBus, adds a system calendar event, reports
 * its id to the server and appends a record to a JSON list in shared preferences.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnolor.bms.R;
import com.welnolor.bms.model.GetNew;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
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
import java.util.Objects;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;

/**
 * 创建日历页面
 */
public class CalendarCreatActivity extends BaseActivity {
    @BindView(R.id.calendar_back)
    ImageText calendarBack;
    @BindView(R.id.calendar_save)
    TextView calendarSave;
    @BindView(R.id.calendar_search)
    TextSearchImage calendarSearch;
    @BindView(R.id.calendar_title)
    TitleEditImage calendarTitle;
    @BindView(R.id.calendar_start_at)
    TextTextImage calendarStartAt;
    @BindView(R.id.calendar_end_at)
    TextTextImage calendarEndAt;
    @BindView(R.id.calendar_reminder_at)
    TextTextImage calendarReminderAt;
    @BindView(R.id.calendar_is_public)
    TextTextImage calendarIsPublic;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.project_name)
    TextTextImage projectName;
    /**
     * Selected client; set from the intent extras or from the search list, and reset to "" when
     * the search text changes.
     */
    private String clientId;
    /**
     * Client name from the intent extras; it is used only to fill and lock the search field.
     */
    private String clientName;
    /**
     * Attachment ids from the photo view. Each upload callback replaces them, and the save sends
     * them as indexed entries.
     */
    private List<String> attachmentIds = new ArrayList<>();

    /**
     * One popup serves the visibility, reminder and project pickers. Each picker resets the
     * listener and data before showing, so only the last picker's listener receives a selection.
     */
    private SingleChooseForOpetionPopUpwindow optionPopup;
    /**
     * Option groups from loadOptions. The reference is replaced on a 200 response and stays empty
     * before that, so until then the reminder picker has no choices.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Projects of the current client, filled by loadProjects and turned into picker rows by
     * showProjectPicker.
     */
    private List<KeyNameBean> projects = new ArrayList<>();
    /**
     * Chosen project id. Empty means none and is sent as is; any change of client resets it.
     */
    String projectId = "";

    /**
     * Fetches the projects of the current clientId. The id is captured at request time and
     * compared when the response arrives, so a late answer for an earlier client is dropped. For
     * example, if the user picks client A and then B, and A's list arrives after the switch, A's
     * list is ignored.
     */
    private void loadProjects() {
        final String requestedClientId = clientId;
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 searchContactByClient : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> response) {
                        if (!Objects.equals(requestedClientId, clientId)) {
                            return;
                        }
                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                // Cleared before adding, so the lists of successive clients don't
                                // pile up.
                                projects.clear();
                                LogUtils.logDefault("返回项目 : " + response.getData());
                                projects.addAll(response.getData());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    @Override
    protected void initData() {


        // Fetches the option lists that the reminder picker later reads through getOptionValues.
        loadOptions();


    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_calendar_creat);

        // The popup is created once and reused by every picker.
        if (optionPopup == null) {
            optionPopup = new SingleChooseForOpetionPopUpwindow(this);
        }
        // Extras carry clientId, name and date. When extras exist, projects are requested with
        // whatever clientId they hold, which may be null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            clientName = bundle.getString("name");
            startDate = bundle.getString("date");
            LogUtils.logDebug("", "获取名称 : " + clientId + "&" + clientName);
            loadProjects();
        }
        // In this branch the search field is locked to the passed client: editing and the search
        // icon are turned off and the name is shown.
        if (!TextUtil.a(clientId) && !TextUtil.a(clientName)) {
            calendarSearch.setEditEnable(false);
            calendarSearch.setSearchIconEnable(false);
            calendarSearch.setTextTwo(clientName);
        }
        calendarSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String text) {
                // Each text change sends a user search whose results fill the search dropdown.
                searchUsers(text);
                // Any edit drops the client and project, so the project picker refuses to open
                // until a new client is chosen.
                clientId = "";
                projectId = "";
                projectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean item) {
                // Picking the client that is already selected keeps the loaded projects and the
                // chosen project.
                if (!Objects.equals(clientId, item.getKey() + "")) {
                    // The text is set first, since setting it clears the ids.
                    calendarSearch.setTextTwo(item.getName());
                    clientId = item.getKey() + "";
                    loadProjects();

                    projectId = "";
                    projectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                }
            }
        });

        calendarBack.setOnImageClickListener(this::onBackClick);
        calendarSave.setOnClickListener(this::onSaveClick);
        calendarIsPublic.setOnImageClickListener(this::showPublicPicker);
        // Start defaults to 09:00 and end to 18:00, on the passed date or on the current date when
        // none was passed. For a passed date D, the fields read "D 09:00" and "D 18:00".
        if (!TextUtils.isEmpty(startDate)) {
            calendarStartAt.setTextTwo(startDate + " 09:00");
        } else {
            calendarStartAt.setTextTwo(DateUtil.getCurrentDate() + " 09:00");
        }
        calendarStartAt.setOnImageClickListener(this::showStartTimePicker);
        calendarReminderAt.setOnImageClickListener(this::showReminderPicker);
        if (!TextUtils.isEmpty(startDate)) {
            calendarEndAt.setTextTwo(startDate + " 18:00");
        } else {
            calendarEndAt.setTextTwo(DateUtil.getCurrentDate() + " 18:00");
        }
        calendarEndAt.setOnImageClickListener(this::showEndTimePicker);
        uploadPhoto.setOnUploadPhotoViewClickListener(this::onPhotosUploaded);
        projectName.setOnImageClickListener(this::showProjectPicker);
    }


    /**
     * Undoes the disabled, dimmed state set by onSaveClick. The null check covers callbacks that
     * run after the unbinder has set the view fields to null.
     */
    private void enableSaveButton() {
        if (calendarSave != null) {
            calendarSave.setEnabled(true);
            calendarSave.setAlpha(1f);
        }
    }

    /**
     * Date from the intent extras, used for the default start and end texts.
     */
    private String startDate;

    /**
     * Returns the values of the first option whose key contains the given text, so matching is by
     * substring, not equality. With no match, or before the options load, it returns a new empty
     * list.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logDebug("", "option : " + options.size());
        for (OptionsBean object : options) {
            if (object.getKey().contains(key)) {
                return object.getValue();
            }
        }
        return new ArrayList<>();
    }


    private void onBackClick(View view) {
        showExitDialog();
    }

    private void onSaveClick(View view) {
        // Disabled and dimmed to 0.6 alpha to stop double submits. saveCalendar re-enables the
        // button on validation failure, on error and on every response.
        view.setEnabled(false);
        view.setAlpha(0.6f);
        saveCalendar();
    }


    private void showPublicPicker(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String id, String text) {
                calendarIsPublic.setTextTwo(text);
                publicValue = id;
            }

            @Override
            public void onDismiss() {
            }
        });
        // The two visibility choices are built in code with keys "0" and "1". The chosen key goes
        // to publicValue and is sent on save.
        List<OptionsBean.ValueBean> values = new ArrayList<>();
        OptionsBean.ValueBean value = new OptionsBean.ValueBean();
        value.setKey("0");
        value.setName("私人");
        values.add(value);
        value = new OptionsBean.ValueBean();
        value.setKey("1");
        value.setName("共享");
        values.add(value);
        optionPopup.setData(values);
        // The current publicValue is passed as the popup's selection.
        optionPopup.showWithSelection(publicValue, calendarIsPublic);
    }

    /* ************************************************************************
     *
     * 开始时间
     *
     ************************************************************************ */
    private String defaultPublicValue = "1";

    private void onStartAtSelected(String dateTime) {
        LogUtils.logDefault("选择时间 : " + dateTime);
        LogUtils.logDefault("当前时间 : " + DateUtil.getCurrentDateTime());

        // Only the start text changes; the end time is not adjusted to follow it.
        calendarStartAt.setTextTwo(dateTime);
    }

    private void showStartTimePicker(View view) {
        // The selectable range runs from CalendarUtil.getOffsetDate(-10) to getOffsetDate(10). The
        // mode picks year, month, day, hour and minute.
        TimeSelector timeSelector = new TimeSelector(CalendarCreatActivity.this,
                this::onStartAtSelected,
                CalendarUtil.getOffsetDate(-10),
                CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        String initialValue = calendarStartAt.getTextTwo();
        // An empty start field falls back to the current date-time as the picker's initial value.
        if (TextUtils.isEmpty(initialValue)) {
            initialValue = DateUtil.getCurrentDateTime();
        }
        timeSelector.H(initialValue);
        timeSelector.N(calendarStartAt.getTextOne());
        timeSelector.O();
    }

    /* ************************************************************************
     *
     *  提醒时间
     *
     ************************************************************************ */
    String reminderValue = "";
    private String defaultReminderValue = "0";

    /**
     * Reminder choices come from the option group whose key contains "alarm_before". The chosen id
     * goes to reminderValue, which is sent on save and also parsed there into minutes. The
     * listener is set before the start-time check, so it is replaced even when the popup stays
     * closed.
     */
    private void showReminderPicker(View view) {
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String id, String text) {
                calendarReminderAt.setTextTwo(text);
                reminderValue = id;
            }

            @Override
            public void onDismiss() {
            }
        });

        if (TextUtil.a(calendarStartAt.getTextTwo())) {
            ToastUtils.showToast("请先设置开始时间");
        } else {
            List<OptionsBean.ValueBean> optionValues = getOptionValues("alarm_before");

            optionPopup.setData(optionValues);
            optionPopup.showWithSelection(reminderValue, calendarReminderAt);
        }
    }

    /* ************************************************************************
     *
     * 结束时间
     *
     ************************************************************************ */
    private void onEndAtSelected(String dateTime) {
        calendarEndAt.setTextTwo(dateTime);
    }

    private void showEndTimePicker(View view) {
        // Fills startDate with today when it is empty; the picker below reads the field texts, not
        // startDate.
        if (TextUtils.isEmpty(startDate)) {
            startDate = DateUtil.getCurrentDate();
        }

        TimeSelector timeSelector = new TimeSelector(CalendarCreatActivity.this,
                this::onEndAtSelected,
                CalendarUtil.getOffsetDate(-10),
                CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        //可以设置一个默认时间
        String initialValue = calendarStartAt.getTextTwo();
        // The picker starts at the end text when that is non-empty, and otherwise at the start
        // text.
        if (!"".equals(calendarEndAt.getTextTwo())) initialValue = calendarEndAt.getTextTwo();
        timeSelector.H(initialValue);
        timeSelector.N(calendarEndAt.getTextOne());
        // The picker is built and set up before this check but is shown only when the check
        // passes. Otherwise a toast asks for a start time first.
        if (TextUtil.a(calendarStartAt.getTextTwo())) {
            ToastUtils.showToast("请先设置开始时间");
        } else {
            timeSelector.O();
        }
    }


    /* ************************************************************************
     *
     * 上传图片
     *
     ************************************************************************ */
    private void onPhotosUploaded(List<String> results) {
        LogUtils.logDefault("上传成功 : " + results.size());
        // Each callback replaces the whole list, so only the latest upload result is kept.
        attachmentIds.clear();
        attachmentIds.addAll(results);
    }

    private void showProjectPicker(View view) {
        // TextUtils.isEmpty treats both null and "" as no client. The picker therefore stays
        // closed until a client is set, from the extras or from the search list.
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToast("请先选择客户");
            return;
        }

        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String id, String text) {
                LogUtils.logDebug("", "确定返回: " + id + "&" + text);
                projectId = id;
                // The project name is trimmed before it is shown.
                projectName.setTextTwo(text.trim());
            }

            @Override
            public void onDismiss() {
            }
        });

        List<OptionsBean.ValueBean> values = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projects.toString());
        if (projects != null && projects.size() > 0) {
            for (KeyNameBean k : projects) {
                // Project keys are turned into strings to match the shared popup's rows.
                OptionsBean.ValueBean value = new OptionsBean.ValueBean();
                value.setKey(k.getKey() + "");
                value.setName(k.getName());
                values.add(value);
            }

            optionPopup.setData(values);
            optionPopup.showWithSelection(projectId, projectName);
        } else {
            // An empty list shows a toast instead of the popup. This happens both when the client
            // has no projects and when the request has not answered yet.
            ToastUtils.showToast("该客户没有项目");
        }

    }

    private void onGiveUpConfirmed(View view) {
        // Closes the prompt before leaving the screen.
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onGiveUpCancelled(View view) {
        // Only closes the prompt; the form stays as it is.
        PopUpPromptsUtils.dismissDialog();
    }

    private void showExitDialog() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存日程,是否放弃",
                ResourcesUtils.getStringSafely(R.string.give_up),
                ResourcesUtils.getStringSafely(R.string.cancel));
        // The buttons are reached through static views on PopUpPromptsUtils and wired after the
        // prompt is shown. The confirm view exits, and the other only dismisses.
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpConfirmed);
        PopUpPromptsUtils.searchView.setOnClickListener(CalendarCreatActivity::onGiveUpCancelled);
    }

    String publicValue = "0";

    private void saveCalendar() {
        // Only the title goes through hasEmptyArgument; times, client and project are not checked
        // here.
        if (hasEmptyArgument(calendarTitle.getEdieText())) {
            ToastUtils.showToast("信息不完善不能保存");
            enableSaveButton();
            return;
        }

        Map<String, String> map = new HashMap<>();
        // Attachment ids become indexed keys. For example, two ids give
        // "AttachmentRelationships[0]" and "AttachmentRelationships[1]".
        for (int i = 0; i < attachmentIds.size(); i++) {
            map.put("AttachmentRelationships[" + i + "]", attachmentIds.get(i));
        }
        LogUtils.logDefault("map ===>>>>>>: " + map);
        subscribeHttp(
                ObjectRequest.getInstance().saveNewForm11(clientId, projectId, calendarTitle.getEdieText(),
                        calendarStartAt.getTextTwo(), calendarEndAt.getTextTwo(),
                        reminderValue, publicValue,
                        map),
                new HttpSubscriber<PackResponse<IdBean>>(this) {
                    // Opts into the subscriber's saving dialog for this request.
                    @Override
                    public boolean useSavingDialog() {
                        return true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 saveCalendarCreat : " + e.getMessage());
                        enableSaveButton();
                    }

                    @Override
                    public void onNext(PackResponse<IdBean> response) {
                        super.onNext(response);
                        // The button is re-enabled for any response code, so a non-200 answer lets
                        // the user retry.
                        enableSaveButton();
                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                List<PackResponse.MsgBean> msgs = response.getMsg();
                                ToastUtils.showToast(msgs.get(0).getSuccess());
                                // The two EventBus tags, RefreshCalendar and
                                // RefreshHomePageCalendar, each carry true to subscribers
                                // registered under those tags.
                                EventBus.getDefault().post(true, "RefreshCalendar");
                                EventBus.getDefault().post(true, "RefreshHomePageCalendar");

                                exitActivity();
                                // Reminder minutes are the first colon part times 60 plus the
                                // second, taken only when reminderValue splits into more than two
                                // parts. For example, "1:30:00" gives 90; any other value leaves
                                // 0.
                                int reminderMinutes = 0;
                                if (reminderValue.contains(":")) {
                                    String[] reminder = reminderValue.split(":");
                                    if (reminder.length > 2) {
                                        reminderMinutes = Integer.parseInt(reminder[0]) * 60 + Integer.parseInt(reminder[1]);
                                    }
                                }
                                //绑定到系统日历提醒
                                String title = calendarTitle.getEdieText();
                                // When the client search text is present, it is appended to the
                                // title after a fixed separator character. The same title goes to
                                // both the system event and the stored record.
                                if (!TextUtils.isEmpty(calendarSearch.getEdieText())) {
                                    title += "\u4e28" + calendarSearch.getEdieText();
                                }
                                // Start and end texts are converted to seconds for the system
                                // calendar event, which also gets the reminder minutes. The
                                // returned event id links the server entry to the local record.
                                Long eventId = CalendarContractUtil.addCalendarEvent(CalendarCreatActivity.this,
                                        title,
                                        DateUtil.parseDateTimeToSeconds(calendarStartAt.getTextTwo()),
                                        DateUtil.parseDateTimeToSeconds(calendarEndAt.getTextTwo()),
                                        reminderMinutes);
                                // In a separate request, the server's new calendar id is paired
                                // with the device id plus the event id.
                                bindSystemCalendarId(response.getData().getId(), eventId);

                                //把id保存本地
                                Gson gson = new Gson();


                                LogUtils.logDebug("", "请求成功 saveSystemCalendarId  ");
                                String jsonString = SharedPreferencesUtil.getStringOrEmpty("CALENDAR_SYSTEM");
                                List<CalendarSystemInfo> calendarSystemInfoList = new ArrayList<>();
                                // The stored string is parsed only when it is non-empty and longer
                                // than five characters; otherwise a fresh list is used. Reading
                                // the old list first means the new record is appended rather than
                                // overwriting earlier ones.
                                if (!TextUtils.isEmpty(jsonString) && jsonString.length() > 5) {
                                    calendarSystemInfoList = gson.fromJson(jsonString,
                                            new TypeToken<List<CalendarSystemInfo>>() {
                                            }.getType());
                                }

                                CalendarSystemInfo calendarSystemInfo = new CalendarSystemInfo();
                                calendarSystemInfo.setTitle(title);
                                // The stored times get ":00" appended for seconds, so "D 09:00"
                                // becomes "D 09:00:00".
                                calendarSystemInfo.setStart_at(calendarStartAt.getTextTwo() + ":00");
                                calendarSystemInfo.setEnd_at(calendarEndAt.getTextTwo() + ":00");

                                // The reminder is stored in seconds: 90 minutes gives "5400".
                                calendarSystemInfo.setAlarm_before(reminderMinutes * 60 + "");

                                // Same device-id-plus-event-id string that bindSystemCalendarId
                                // sends, so the local record matches the server pairing.
                                String appDeviceId = MyController.getDeviceId() + "_" + eventId;
                                calendarSystemInfo.setSystem_calendar_id(appDeviceId);
                                calendarSystemInfoList.add(calendarSystemInfo);
                                jsonString = gson.toJson(calendarSystemInfoList);
                                // The whole list is written back under CALENDAR_SYSTEM, growing by
                                // one record per successful save.
                                SharedPreferencesUtil.putString("CALENDAR_SYSTEM", jsonString);

                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    private void bindSystemCalendarId(String calendarId, Long id) {
        // The outcome is only logged; a failure here does not undo the save or the local record.
        subscribeHttp(ObjectRequest.getInstance().submitPair7(calendarId, MyController.getDeviceId() + "_" + id),
                new HttpSubscriber<PackResponse<IdBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 saveSystemCalendarId : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<IdBean> response) {
                        super.onNext(response);
                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                LogUtils.logDebug("", "请求成功 saveSystemCalendarId : 绑定日历成功");
                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    private void searchUsers(String key) {
        // On a 200 code the results replace the search dropdown's data, in the order the responses
        // arrive.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(key),
                new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 searchUserByName : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<List<KeyNameBean>> response) {
                        super.onNext(response);
                        String code = response.getCode();
                        switch (code) {
                            case "200":
                                calendarSearch.setData(response.getData());

                                break;
                            default:
                                break;
                        }
                    }
                });
    }


    public void loadOptions() {

        // Loads the "calendar" form definition and keeps its option groups for getOptionValues.
        subscribeHttp(ObjectRequest.getInstance().getNewById("calendar"),
                new HttpSubscriber<PackResponse<GetNew>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logDebug("", "请求失败 getNewAction : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetNew> response) {
                        super.onNext(response);
                        String code = response.getCode();
                        switch (code) {
                            case "200":

                                options = response.getData().getOptions();
                                break;
                            default:
                                break;
                        }
                    }
                });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also passed to the photo view.
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press opens the same give-up prompt as the back button and is consumed; other
        // keys keep the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //监听到返回按钮点击事件
            showExitDialog();
            return true;//已处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
