/*
 * Shows one calendar entry read-only and offers edit and delete actions on it. The entry id and
 * the initial edit and delete rights come from the launch intent in initView. Each onResume
 * reloads the entry through loadCalendarEditInfo, whose success fills the views in
 * bindCalendarInfo, refreshes the rights from the model and rebuilds the operation bar. Choosing
 * delete shows a confirm prompt that leads to deleteCalendar. On success it posts refresh events,
 * removes the linked device calendar event and its stored record, and closes the screen. The
 * systemCalendarId from the last load is the state shared between loading and deleting.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnolor.bms.R;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.CalendarInfo;
import com.welnolor.bms.model.GetCalendarEditInfo;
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
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.utils.CalendarContractUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class CalendarInfoActivity extends BaseActivity {
    @BindView(R.id.calendar_back)
    ImageText calendarBack;
    @BindView(R.id.calendar_info_operation)
    FrameLayout calendarInfoOperation;
    @BindView(R.id.calendar_search)
    TextSearchImage calendarSearch;
    @BindView(R.id.project_name)
    TextTextImage projectName;
    @BindView(R.id.calendar_start_at)
    TextTextImage calendarStartAt;
    @BindView(R.id.calendar_end_at)
    TextTextImage calendarEndAt;
    @BindView(R.id.calendar_reminder_at)
    TextTextImage calendarReminderAt;
    @BindView(R.id.calendar_is_public)
    TextTextImage calendarIsPublic;
    @BindView(R.id.calendar_title)
    TitleEditImage calendarTitle;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    /**
     * Parallel lists filled together in bindCalendarInfo, so index i of attachmentIds and
     * attachmentNames always describes the same attachment.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentNames = new ArrayList<>();
    private List<OptionsBean> options = new ArrayList<>();
    private OperationBarFragment operationBarFragment;
    private String calendarId;
    /**
     * Operation keys handed to OperationBarFragment; "edit" and "delete" are the only values ever
     * added.
     */
    private ArrayList<String> operations;
    private boolean canDelete;
    private boolean canUpdate;
    /**
     * Stays empty until a load succeeds, and while it is empty deleteCalendar skips the
     * device-calendar cleanup.
     */
    private String systemCalendarId = "";


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // The bound views are used right after setContentView, so they must be bound by the time
        // it returns.
        setContentView(R.layout.activity_calendar_info);
        calendarBack.setOnImageClickListener(this::onBackClicked);
        operations = new ArrayList<>();
        // Without extras, calendarId stays null and both rights stay false, so the first bar has
        // no operations and is hidden.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            calendarId = bundle.getString("calendarId");
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
        }
        initOperationBar();
        // An empty id only shows a toast; the screen stays open and onResume still issues the
        // load.
        if(TextUtils.isEmpty(calendarId)){
            ToastUtils.showToast("日程管理id为null");
        }
    }

    private void deleteCalendar() {
        // submitPair9 is sent with the entity name and the id. Only response code "200" triggers
        // any follow-up; other codes reach the base subscriber only.
        subscribeHttp(ObjectRequest.getInstance().submitPair9("calendar", calendarId),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 deleteAction : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> pack) {
                        super.onNext(pack);
                        switch (pack.getCode()) {
                            case "200":
                                List<PackResponse.MsgBean> msg = pack.getMsg();
                                ToastUtils.showToast(msg.get(0).getSuccess());
                                EventBus.getDefault().post(true, "RefreshCalendar");
                                EventBus.getDefault().post(true, "RefreshHomePageCalendar");
                                // The device event id is the second underscore-separated segment,
                                // e.g. "a_42" gives "42". An id without an underscore skips the
                                // whole local cleanup.
                                if (!TextUtils.isEmpty(systemCalendarId) && systemCalendarId.contains("_")) {
                                    CalendarContractUtil.deleteCalendarEvent(CalendarInfoActivity.this,
                                            systemCalendarId.split("_")[1]);
                                    // Drop the matching entry from the locally stored system calendar list
                                    Gson gson = new Gson();
                                    LogUtils.logError("", "请求成功 saveSystemCalendarId  ");
                                    String calendar = SharedPreferencesUtil.getStringOrEmpty("CALENDAR_SYSTEM");
                                    List<CalendarSystemInfo> calendarSystemInfos = new ArrayList<>();
                                    // Stored text of five characters or fewer is treated as an
                                    // empty list, so the write below stores an empty JSON array.
                                    if (!TextUtils.isEmpty(calendar) && calendar.length() > 5) {
                                        calendarSystemInfos =
                                                gson.fromJson(calendar,
                                                        new TypeToken<List<CalendarSystemInfo>>() {
                                                        }.getType());
                                    }
                                    LogUtils.logDefault("system_calendar_id :: " + systemCalendarId);
                                    for (int i = 0; i < calendarSystemInfos.size(); i++) {
                                        LogUtils.logDefault("getSystem_calendar_id :: " +
                                                calendarSystemInfos.get(i).getSystem_calendar_id());
                                        // Stored records are keyed as device id + "_" +
                                        // systemCalendarId.
                                        if (calendarSystemInfos.get(i).getSystem_calendar_id().equals(MyController.getDeviceId() + "_" + systemCalendarId)) {
                                            calendarSystemInfos.remove(i);
                                        }
                                    }
                                    // The list is written back even when nothing matched,
                                    // replacing the stored text with Gson's form of the list.
                                    SharedPreferencesUtil.putString("CALENDAR_SYSTEM", gson.toJson(calendarSystemInfos));
                                }
                                // Runs on every "200" reply, whether or not a device event was
                                // linked.
                                exitActivity();
                                break;
                        }
                    }
                });

    }

    // Formats a number of seconds as days, hours, minutes and seconds
    public static String formatDuration(long duration) {
        // Each stage keeps the remainder and carries the quotient up. For example, 3725 gives 5
        // seconds and 62 minutes, then 2 minutes and 1 hour, so "1小时2分钟5秒". Likewise, 90000 gives
        // 1500 minutes, then 25 hours, then "1天1小时". Values up to 60 come back as plain seconds.
        String timeText = duration + "秒";
        if (duration > 60) {
            long second = duration % 60;
            duration /= 60;
            timeText = second == 0 ? duration + "分钟" : duration + "分钟" + second + "秒";
            if (duration > 60) {
                long minutes = duration % 60;
                duration /= 60;
                timeText = minutes == 0 && second == 0 ? duration + "小时" :
                        minutes != 0 && second == 0 ? duration + "小时" + minutes + "分钟" :
                                duration + "小时" + minutes + "分钟" + second + "秒";
                if (duration > 24) {
                    long hour =  duration % 24;
                    duration /= 24;
                    timeText = hour == 0 && minutes == 0 && second == 0 ? duration + "天" :
                            hour != 0 && minutes == 0 && second == 0 ? duration + "天" + hour + "小时" :
                                    hour != 0 && minutes != 0 && second == 0 ? duration + "天" + hour + "小时" + minutes + "分钟" :
                                            duration + "天" + hour + "小时" + minutes + "分钟" + second + "秒";
                }
            }
        }
        return timeText;
    }

    /**
     * Runs on first launch and after each successful load, so the bar follows the latest canUpdate
     * and canDelete.
     */
    private void initOperationBar(){
        operations.clear();
        if(canUpdate) {
            LogUtils.logError("","可编辑");
            operations.add("edit");
        }

        if(canDelete) {
            LogUtils.logError("","可删除");
            operations.add("delete");
        }
        // Every call creates a new OperationBarFragment that replaces any bar already in the container.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.calendar_info_operation, operationBarFragment = new
                OperationBarFragment(operations));
        // With no operations the transaction is never committed, so the new fragment is not
        // attached and only the container is hidden.
        if (operations.size() != 0) {
            transaction.commitAllowingStateLoss();
            calendarInfoOperation.setVisibility(View.VISIBLE);
        } else {
            calendarInfoOperation.setVisibility(View.GONE);
        }
        // The listener is set on the newest fragment even when that fragment was not committed.
        operationBarFragment.setListener(this::onOperationClick);
    }

    private void onOperationClick(int i, String operation) {
        // Operation keys other than "delete" and "edit" do nothing.
        switch (operation) {
            case "delete":
                LogUtils.logError("","点击  删除");
                PopUpPromptsUtils.showThreeButtonPrompt(this, "确定删除日程管理吗?", "删除", "取消");
                // Confirm runs the delete and then closes the prompt; the other button only closes
                // it.
                PopUpPromptsUtils.ensureView.setOnClickListener(this::onDeleteConfirmed);
                PopUpPromptsUtils.searchView.setOnClickListener(CalendarInfoActivity::dismissPopup);
                break;
            case "edit":
                Intent intent = new Intent(this, CalendarEditActivity.class);
                intent.putExtra("calendarId",calendarId);
                // CalendarEditActivity receives only the id; returning from it triggers onResume
                // and so a fresh load.
                launchIntent(intent);
                break;
        }
    }

    private void onDeleteConfirmed(View view) {
        deleteCalendar();
        // The prompt is closed right after the request is started; the reply is handled by
        // deleteCalendar's subscriber.
        PopUpPromptsUtils.dismissDialog();
    }

    private static void dismissPopup(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    private void onBackClicked(View view) {
        exitActivity();
    }

    /**
     * Overwrites calendarId and systemCalendarId with the server's values, which later delete
     * requests use.
     */
    private void bindCalendarInfo(CalendarInfo model) {
        calendarId = model.getId();
        systemCalendarId = model.getSystem_calendar_id();
        LogUtils.logDefault("=========00000000000000000==========>>>>>>>>>>>>>");
        // Any value other than "0", including null, shows the public label.
        if ("0".equals(model.getIs_public())) {
            calendarIsPublic.setTextTwo(ResourcesUtils.getStringSafely(R.string.schedule_private));
        } else {
            calendarIsPublic.setTextTwo(ResourcesUtils.getStringSafely(R.string.schedule_public));
        }
        // Without a client the search field keeps its previous text, while a missing project shows
        // the not-set label.
        if (model.getClient() != null) {
            calendarSearch.setTextTwo(model.getClient().getName());
        }
        CalendarInfo.ProjectBean project = model.getProject();
        if (project != null) {
            projectName.setTextTwo(project.getName());
        } else {
            projectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }

        calendarTitle.setTextTwo(model.getTitle());
        calendarStartAt.setTextTwo(StringUtils.truncateTo16(model.getStart_at()));
        calendarEndAt.setTextTwo(StringUtils.truncateTo16(model.getEnd_at()));
        // The stored display text is used unless it equals the not-have label and alarm_before is
        // a colon-separated value other than "00:00:00". In that case the reminder is rebuilt from
        // hours and minutes: "01:30:00" gives 90 minutes, 5400 seconds and "提前1小时30分钟".
        if (!ResourcesUtils.getStringSafely(R.string.not_have).equals(model.getAlarm_before_display()) || "00:00:00".equals(model.getAlarm_before()) || TextUtils.isEmpty(model.getAlarm_before()) || !model.getAlarm_before().contains(":")) {
            calendarReminderAt.setTextTwo(model.getAlarm_before_display());
        } else {
            String[] split = model.getAlarm_before().split(":");
            // Fewer than three parts give 0, which formats as "0秒". The seconds part is ignored,
            // and a non-numeric hour or minute part makes parseInt throw.
            int time = split.length> 2 ? (Integer.parseInt(split[0]) * 60 + Integer.parseInt(split[1])) : 0;
            calendarReminderAt.setTextTwo("提前" + formatDuration(time * 60));
        }
        // Both lists are cleared first, so each reload replaces the shown attachments rather than
        // adding to them.
        attachmentNames.clear();
        attachmentIds.clear();
        if (model.getAttachmentRelationships() != null && model.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < model.getAttachmentRelationships().size(); i++) {
                // Relationships with a null attachment are skipped for both lists, keeping ids and
                // names aligned.
                if (model.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(model.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentNames.add(model.getAttachmentRelationships().get(i).getAttachment().getName());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentNames, attachmentIds);
    }


    /**
     * Called from onResume, so the entry reloads each time the screen comes back to the front.
     */
    public void loadCalendarEditInfo() {
        subscribeHttp(ObjectRequest.getInstance().getCalendarEdit("" + calendarId),
                new HttpSubscriber<PackResponse<GetCalendarEditInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.logError("", "请求失败 getCalendarEdit : " + e.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetCalendarEditInfo> pack) {
                        super.onNext(pack);
                        switch (pack.getCode()) {
                            case "200":
                                // On "200" the steps run in order: options, view binding, the
                                // sticky broadcast of the whole payload, then the rights and the
                                // rebuilt bar. The bar therefore reflects the model that was just
                                // loaded.
                                options.addAll(pack.getData().getOptions());
                                CalendarInfo model = pack.getData().getModel();
                                bindCalendarInfo(model);
                                // Posted sticky under "notifyCalendarInfo" so subscribers that
                                // register later still receive it; onDestroy removes it.
                                EventBus.getDefault().postSticky(pack.getData(),"notifyCalendarInfo");
                                canDelete = model.isCan_delete();
                                canUpdate = model.isCan_update();
                                initOperationBar();
                                break;
                        }
                    }
                });
    }

    @Subscriber(tag = "date")
    public void getDate(String date) {
        LogUtils.logError("", "getDate 收到通知 : " + date);
        // A non-null date clears the sticky "date" event so it is not delivered again; the value
        // itself is only logged.
        if(date != null)
            EventBus.getDefault().removeStickyEvent(String.class, "date");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky payload so it does not outlive this screen.
        EventBus.getDefault().removeStickyEvent(GetCalendarEditInfo.class,"notifyCalendarInfo");
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadCalendarEditInfo();
    }
}
