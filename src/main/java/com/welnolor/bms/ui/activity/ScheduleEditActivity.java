/*
 * Edits an existing schedule. The schedule id comes from the intent extras, and the loaded
 * schedule and its option lists arrive as a sticky "notifyScheduleInfo" event; bindScheduleInfo
 * copies that data into the widgets and into fields such as projectId, alarmBefore, isPublic,
 * clientId and the member and attachment lists. Each row's image click opens a picker (a shared
 * single-choice popup, a TimeSelector, or TaskGroupMemberActivity), and its result writes back
 * both the shown text and the matching field. Member choices return through a "ChooseMemberFinish"
 * event, and isChoosingCreator records which grid they belong to. Saving checks the times and the
 * description text, then builds form maps of attachment ids, newly added head users, edited
 * descriptions and carbon-copy people and submits them; on success it posts UpdateScheduleEvent
 * and closes the screen.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.event.UpdateScheduleEvent;
import com.welnolor.bms.model.CreatedByBean;
import com.welnolor.bms.model.GetScheduleEditInfo;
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
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.MoreChoosePopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.BaseTextChangedListener;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.DateUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.feezu.liuli.timeselector.TimeSelector;
import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ScheduleEditActivity extends BaseActivity {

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
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.creat_schedue_project)
    TextTextImage creatSchedueProject;

    /**
     * One popup instance serves the project, reminder and public choosers; each click handler sets
     * a new listener and new data before showing it, so the pick goes to the field of the row that
     * opened it.
     */
    private SingleChooseForOpetionPopUpwindow singleChoosePopup;
    private MoreChoosePopUpwindow moreChoosePopup;

    /**
     * Replaced wholesale by notifyScheduleInfo; getOptionValues searches it for the option groups
     * the popups show.
     */
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Filled only by a successful loadContactsByClient response, so until that request returns,
     * onProjectClick finds it empty and shows its no-projects toast.
     */
    private List<KeyNameBean> clientProjects = new ArrayList<>();

    @BindView(R.id.tv_not_set)
    TextView tvNotSet;


    /**
     * These hold the keys sent on save, not the display names shown in the rows; isPublic starts
     * at "1", the key that onPublicClick pairs with the shared option.
     */
    String projectId = "";
    String alarmBefore = "";
    String isPublic = "1";
    @BindView(R.id.ll_descriptions)
    LinearLayout llDescriptions;
    @BindView(R.id.ll_description_info)
    LinearLayout llDescriptionInfo;

    /**
     * Parallel lists, index by index: attachmentIds are what saveSchedule submits, while
     * attachmentPaths only feed the upload view's display.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentPaths = new ArrayList<>();

    /**
     * Null until the first notifyScheduleInfo; saveSchedule then treats it as having no existing
     * head users or descriptions.
     */
    private ScheduleInfo scheduleInfo;

    /**
     * creatorMembers holds the current head users and remindMembers the carbon-copy people;
     * originalCreators is a snapshot from the first bind that is stashed for the member chooser
     * when head users are picked.
     */
    private ArrayList<TaskGroupMemberInfo> creatorMembers = new ArrayList<>();
    private ArrayList<TaskGroupMemberInfo> originalCreators = new ArrayList<>();
    private ArrayList<TaskGroupMemberInfo> remindMembers = new ArrayList<>();

    @BindView(R.id.project_remind_people)
    TextGridTextImage projectRemindPeople;

    /**
     * Read from the extra key "schedeleId", which the launching code must use exactly as written
     * here.
     */
    private String scheduleId;
    private String currentUserId;
    private String clientId;
    private String ownerId;
    /**
     * Set by startMemberChoose just before the chooser opens, and read by ChooseMemberFinish to
     * decide which list and grid the returned members replace.
     */
    private boolean isChoosingCreator = false;

    /**
     * If there are no extras, scheduleId stays null. ownerId and currentUserId both start as the
     * logged-in user's id from MyController.basicData, and ownerId is the owner sent on save.
     */
    @Override
    protected void initData() {
        Bundle b = getIntent().getExtras();
        if (b != null)
            scheduleId = b.getString("schedeleId");
        ownerId = currentUserId = MyController.basicData.getUserId();
    }

    /**
     * Sets the layout, registers for events, creates the two popups once, and wires each row's
     * click to its handler below.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_schedule_edit);

        // The sticky registration lets a schedule posted before this screen opened still reach
        // notifyScheduleInfo.
        EventBus.getDefault().registerSticky(this);
        if (singleChoosePopup == null)
            singleChoosePopup = new SingleChooseForOpetionPopUpwindow(this);
        if (moreChoosePopup == null)
            moreChoosePopup = new MoreChoosePopUpwindow(this);
        creatClientBack.setOnImageClickListener(this::onClientBackClick);

        creatScheduleSave.setOnClickListener(this::onSaveClick);

        creatScheduleIsPublic.setOnImageClickListener(this::onPublicClick);

        creatScheduleStartAt.setOnImageClickListener(this::onStartTimeClick);

        creatScheduleEndAt.setOnImageClickListener(this::onEndTimeClick);

        creatScheduleReminderAt.setOnImageClickListener(this::onReminderClick);

        creatScheduleCreator.setOnImageClickListener(this::onCreatorClick);

        creatSchedueProject.setOnImageClickListener(this::onProjectClick);

        projectRemindPeople.setOnImageClickListener(this::onRemindPeopleClick);

        uploadPhoto.setOnUploadPhotoViewClickListener(this::onPhotosUploaded);
    }

    /**
     * Replaces the ids rather than appending to them, so the list from the latest upload callback
     * becomes the full set of attachments submitted on save.
     */
    private void onPhotosUploaded(List<String> ids) {
        LogUtils.logDefault("上传成功 : " + ids.size());
        attachmentIds.clear();
        attachmentIds.addAll(ids);
    }


    private void onRemindPeopleClick(View v) {
        startMemberChoose(false);
    }

    /**
     * A project can be chosen only after a client is set, because the choices come from
     * clientProjects, which is loaded per client.
     */
    private void onProjectClick(View v) {
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        // The popup is shared, so its listener is replaced here; otherwise a pick would still
        // write into whichever field the previous chooser set.
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logError("", "确定返回: " + key + "&" + name);
                projectId = key;
                // The name is trimmed for display, while the key is stored unchanged as projectId.
                creatSchedueProject.setTextTwo(name.trim());
            }

            @Override
            public void onDismiss() {
            }
        });

        List<OptionsBean.ValueBean> data = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + clientProjects.toString());
        // Keys are turned into strings to fit ValueBean; an empty list shows a toast instead of an
        // empty popup, and the current projectId is passed in so it can be preselected.
        if (clientProjects != null && clientProjects.size() > 0) {
            for (KeyNameBean project : clientProjects) {
                OptionsBean.ValueBean p = new OptionsBean.ValueBean();
                p.setKey(project.getKey() + "");
                p.setName(project.getName());
                data.add(p);
            }
            singleChoosePopup.setData(data);
            singleChoosePopup.showWithSelection(projectId, creatSchedueProject);
        } else {
            ToastUtils.showShortToast("该客户没有项目");
        }
    }

    private void onCreatorClick(View v) {
        startMemberChoose(true);
    }

    /**
     * The listener is set before the guard, but the popup opens only if at least one of the start
     * and end texts fails TextUtil.a; otherwise a toast is shown and nothing opens.
     */
    private void onReminderClick(View v) {
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                creatScheduleReminderAt.setTextTwo(name);
                alarmBefore = key;
            }

            @Override
            public void onDismiss() {

            }
        });
        if (TextUtil.a(creatScheduleEndAt.getTextTwo()) && TextUtil.a(creatScheduleStartAt.getTextTwo())) {
            ToastUtils.showShortToast("请先设置开始时间或者截止时间");
            return;
        }
        // Choices come from the first option group whose key contains "alarm_before", and the
        // current alarmBefore key is passed for preselection.
        singleChoosePopup.setData(getOptionValues("alarm_before"));
        singleChoosePopup.showWithSelection(alarmBefore, creatScheduleReminderAt);
    }

    /**
     * Builds a year-to-minute TimeSelector bounded by CalendarUtil.getOffsetDate(-10) and
     * getOffsetDate(10). When the end row is empty, the default is today at 18:00:00, or the same
     * time a day later once that moment has passed. For example, at 19:30 today's 18:00 is already
     * past, so 86400 seconds are added and the default becomes tomorrow at 18:00:00.
     */
    private void onEndTimeClick(View v) {
        TimeSelector timeSelector = new TimeSelector(this, this::onEndTimeSelected, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        String defaultValue;
        if ("".equals(creatScheduleEndAt.getTextTwo())) {
            defaultValue = DateUtil.getCurrentDate() + " 18:00:00";
            if (System.currentTimeMillis() / 1000 > DateUtil.parseDateTimeToSeconds(defaultValue)) {
                defaultValue = DateUtil.formatTimestampToDateTime(DateUtil.parseDateTimeToSeconds(defaultValue) + 24 * 60 * 60);
            }
        } else {
            defaultValue = creatScheduleEndAt.getTextTwo();
        }
        timeSelector.H(defaultValue);
        timeSelector.N(creatScheduleEndAt.getTextOne());
        timeSelector.O();
    }

    private void onEndTimeSelected(String time) {
        creatScheduleEndAt.setTextTwo(time);
    }

    /**
     * Unlike the end time, no default is built: the row's current text is passed as it is, even
     * when it is empty.
     */
    private void onStartTimeClick(View v) {
        TimeSelector timeSelector = new TimeSelector(this, this::onStartTimeSelected, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMDHM);
        timeSelector.H(creatScheduleStartAt.getTextTwo());
        timeSelector.N(creatScheduleStartAt.getTextOne());
        timeSelector.O();
    }

    private void onStartTimeSelected(String time) {
        LogUtils.logDefault("选择时间 : " + time);
        creatScheduleStartAt.setTextTwo(time);
    }

    /**
     * The two choices are fixed: key "0" is private and key "1" is shared, and the current
     * isPublic key is passed for preselection.
     */
    private void onPublicClick(View v) {
        singleChoosePopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                creatScheduleIsPublic.setTextTwo(name);
                isPublic = key;
            }

            @Override
            public void onDismiss() {

            }
        });

        List<OptionsBean.ValueBean> data = new ArrayList<>();
        OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
        valueBean.setKey("0");
        valueBean.setName("私人");
        data.add(valueBean);
        OptionsBean.ValueBean value = new OptionsBean.ValueBean();
        value.setKey("1");
        value.setName("共享");
        data.add(value);
        singleChoosePopup.setData(data);

        singleChoosePopup.showWithSelection(isPublic, creatScheduleIsPublic);
    }

    /**
     * The button is disabled and dimmed before the request so a second tap cannot submit twice;
     * every exit of saveSchedule turns it back on through enableSaveButton.
     */
    private void onSaveClick(View v) {
        v.setEnabled(false);
        v.setAlpha(0.6f);
        saveSchedule();
    }

    private void onClientBackClick(View v) {
        confirmGiveUp();
    }

    /**
     * report is the ScheduleInfo whose descriptions were rendered, and position indexes into its
     * description list.
     */
    private void onDescriptionDeleteClick(ScheduleInfo report, int position, View view) {
        removeDescription(report, position);
    }

    /**
     * Puts the caret after the last character before showing the soft keyboard, so typing
     * continues the existing text.
     */
    private static void focusDescription(EditText descriptionEditText, View v) {
        descriptionEditText.requestFocus();
        descriptionEditText.setSelection(descriptionEditText.getText().length());
        UiUtil.showSoftInput2(descriptionEditText);
    }


    /**
     * The sticky event is removed first so it is not delivered again. Head-user results are copied
     * into the existing creatorMembers list, while carbon-copy results replace remindMembers with
     * the received list object itself.
     */
    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> members) {
        EventBus.getDefault().removeStickyEvent(ArrayList.class, "ChooseMemberFinish");

        if (isChoosingCreator) {
            creatorMembers.clear();
            creatorMembers.addAll(members);
            LogUtils.logError("", "ChooseMemberFinish 收到通知 : " + members.size());
            creatScheduleCreator.setGridData(members);
        } else {
            remindMembers = members;
            projectRemindPeople.setGridData(members);
        }
    }

    /**
     * A null payload is ignored and left in place; only after a successful bind is the sticky
     * event removed, so the data is applied once.
     */
    @Subscriber(tag = "notifyScheduleInfo")
    public void notifyScheduleInfo(GetScheduleEditInfo info) {
        LogUtils.logError("", "收到通知 : " + info);
        if (info != null) {
            this.options = info.getOptions();
            bindScheduleInfo(info.getModel());
            EventBus.getDefault().removeStickyEvent(GetScheduleEditInfo.class, "notifyScheduleInfo");
        }
    }

    // 绑定schedule 数据
    private void bindScheduleInfo(ScheduleInfo info) {
        // Copies the loaded schedule into every row and into the key fields that save reads, and
        // resets the attachment lists; the description rows and carbon-copy grid are rebuilt last.
        scheduleInfo = info;
        // Only "0" shows as private; any other value, including null, shows as public, while
        // isPublic takes the raw value either way.
        if ("0".equals(info.getIs_public())) {
            creatScheduleIsPublic.setTextTwo(ResourcesUtils.getStringSafely(R.string.schedule_private));
        } else {
            creatScheduleIsPublic.setTextTwo(ResourcesUtils.getStringSafely(R.string.schedule_public));
        }
        isPublic = info.getIs_public();
        //负责人
        if (info.getHeadUsers() != null && info.getHeadUsers().size() > 0 && !TextUtil.a(info.getHeadUsers().get(0).getName() + "")) {
            // Reached only when the list is non-empty and the first user's name does not pass
            // TextUtil.a. Each head user becomes a checked TaskGroupMemberInfo whose id is
            // converted to a string, the form the save comparison uses.
            creatorMembers.clear();
            List<CreatedByBean> headUsers = info.getHeadUsers();
            for (int i = 0; i < headUsers.size(); i++) {
                CreatedByBean headUser = headUsers.get(i);
                TaskGroupMemberInfo taskGroupMemberInfo = new TaskGroupMemberInfo();
                taskGroupMemberInfo.setAvatar(headUser.getAvatar());
                taskGroupMemberInfo.setKey(headUser.getKey());
                taskGroupMemberInfo.setName(headUser.getName());
                taskGroupMemberInfo.setSex(headUser.getSex());
                taskGroupMemberInfo.setId(headUser.getId() + "");
                taskGroupMemberInfo.setChecked(true);
                creatorMembers.add(taskGroupMemberInfo);
            }
            creatScheduleCreator.setGridData(creatorMembers);
            // Filled only while empty, so a later rebind keeps the first snapshot that the member
            // chooser receives.
            if (originalCreators.isEmpty()) {
                originalCreators.addAll(creatorMembers);
            }
        } else {
            // Without head users only the row text changes, and creatorMembers keeps whatever it
            // held before.
            creatScheduleCreator.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        //提醒方式

        alarmBefore = info.getAlarm_before();

        // A schedule with a client locks the search row (editing, icon and key listener off) and
        // loads that client's projects; without one, the row becomes a live search instead.
        if (info.getClient() != null) {
            creatScheduleSearch.setTextTwo(info.getClient().getName());
            clientId = info.getClient().getKey() + "";
            creatScheduleSearch.setEditEnable(false);
            creatScheduleSearch.setSearchIconEnable(false);
            creatScheduleSearch.getTvTeiEdit().setKeyListener(null);
            loadContactsByClient();
        } else {
            creatScheduleSearch.setEditEnable(true);
            creatScheduleSearch.setSearchIconEnable(true);
            creatScheduleSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
                @Override
                public void onSearchTextChanged(String text) {
                    // Every text change sends a search request; text that passes TextUtil.a also
                    // clears the client and project, because a project is only valid for its
                    // client.
                    searchUserByName(text);
                    if (TextUtil.a(text)) {
                        clientId = "";
                        projectId = "";
                        creatSchedueProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                    }
                }

                @Override
                public void onSearchItemSelected(View view, KeyNameBean project) {
                    // Picking a client resets the project for the same reason, then reloads the
                    // project list for the new client.
                    clientId = project.getKey() + "";
                    creatScheduleSearch.setTextTwo(project.getName());
                    creatSchedueProject.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                    projectId = "";
                    //加载联系人
                    loadContactsByClient();
                }
            });
        }
        // Relationships with a null attachment are skipped for both lists, so ids and paths stay
        // aligned index by index.
        attachmentPaths.clear();
        attachmentIds.clear();
        LogUtils.logDefault("返回图片 : " + (info.getAttachmentRelationships() == null ? 0 : info.getAttachmentRelationships().size()));
        if (info.getAttachmentRelationships() != null && info.getAttachmentRelationships().size() > 0) {
            for (int i = 0; i < info.getAttachmentRelationships().size(); i++) {
                if (info.getAttachmentRelationships().get(i).getAttachment() != null) {
                    attachmentIds.add(info.getAttachmentRelationships().get(i).getAttachment_id());
                    attachmentPaths.add(info.getAttachmentRelationships().get(i).getAttachment().getPath());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentPaths, attachmentIds);

        // 绑定项目

        if (info.getProject() != null) {
            projectId = info.getProject().getId();
            creatSchedueProject.setTextTwo(info.getProject().getName());
        }
        //描述 & 标题
        creatScheduleDescription.setTextTwo(info.getSchedule_title());
        // The time rows get the start and end values after StringUtils.truncateTo16, while the
        // reminder row shows the display text and alarmBefore keeps the key.
        creatScheduleStartAt.setTextTwo(StringUtils.truncateTo16(info.getStart_at()));
        creatScheduleEndAt.setTextTwo(StringUtils.truncateTo16(info.getEnd_at()));
        creatScheduleReminderAt.setTextTwo(info.getAlarm_before_display());

        renderDescriptions(info);
        remindMembers = convertRemindPeople(info.getScheduleCarbonCopyRels());
        projectRemindPeople.setGridData(remindMembers);
    }

    /**
     * Rebuilds every row on each call, so it also serves after a delete. Rows are titled in
     * descending order: with three descriptions, the titles read prefix+3, prefix+2 and prefix+1
     * from top to bottom. An empty or null list shows only the not-set label.
     */
    private void renderDescriptions(ScheduleInfo report) {
        List<ScheduleInfo.ScheduleDescription> descriptions = report.getScheduleDescriptions();

        llDescriptions.removeAllViews();
        if (descriptions == null || descriptions.isEmpty()) {
            tvNotSet.setVisibility(View.VISIBLE);
            llDescriptions.setVisibility(View.GONE);
            llDescriptionInfo.setVisibility(View.GONE);
        } else {
            tvNotSet.setVisibility(View.GONE);
            llDescriptions.setVisibility(View.VISIBLE);
            llDescriptionInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < descriptions.size(); i++) {
                ScheduleInfo.ScheduleDescription description = descriptions.get(i);

                RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.item_schedule_description_with_delete,
                        llDescriptions, false);
                EditText descriptionEditText = layout.findViewById(R.id.et_desc);
                TextView descriptionTitleEditText = layout.findViewById(R.id.tv_desc_title);
                TitleBackgroundText tbt_time = layout.findViewById(R.id.tbt_time);
                View line = layout.findViewById(R.id.line);
                ImageView iv_delete = layout.findViewById(R.id.iv_delete);

                String title = ResourcesUtils.getStringSafely(R.string.operstion_report) + (descriptions.size() - i);
                descriptionTitleEditText.setText(title);

                descriptionEditText.setText(description.getDescription());
                tbt_time.setTitle(title);
                tbt_time.setTitleVisibility(View.INVISIBLE);
                tbt_time.setText(description.getCreated_at_display());
                tbt_time.setTextColor(ResourcesUtils.getColor(R.color.c888888));
                tbt_time.setTextAround(false);

                // The divider is hidden only under the last row.
                line.setVisibility(i == descriptions.size() - 1 ? View.GONE : View.VISIBLE);

                llDescriptions.addView(layout);
                // Positions stay valid because any delete re-renders the whole list and captures
                // fresh indexes.
                final int position = i;
                iv_delete.setOnClickListener((v) -> onDescriptionDeleteClick(report, position, v));
                descriptionEditText.addTextChangedListener(new BaseTextChangedListener() {
                    @Override public void afterTextChanged(Editable s) {
                        super.afterTextChanged(s);
                        // Edits go straight into the ScheduleInfo's description objects, which
                        // saveSchedule later reads, so no separate copy of the text is kept.
                        descriptions.get(position).setDescription(s.toString());
                    }
                });
                layout.setOnClickListener((v) -> focusDescription(descriptionEditText, v));
            }
        }
    }

    //检索联系人根据客户id
    private void loadContactsByClient() {
        // Requests key/name pairs for the current clientId; on code 200 it replaces
        // clientProjects, and any other code or an error leaves the previous list untouched.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId + ""), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchContactByClient : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                String code = response.getCode();
                switch (code) {
                    case "200":
                        clientProjects.clear();
                        LogUtils.logDefault("返回项目 : " + response.getData() + "");
                        clientProjects.addAll(response.getData());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //检索联系人根据输入框
    private void searchUserByName(String text) {
        // On code 200 the results become the search row's suggestions; other codes and errors
        // change nothing on screen.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(text), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 searchUserByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> response) {
                super.onNext(response);
                String code = response.getCode();
                switch (code) {
                    case "200":
                        List<KeyNameBean> data = response.getData();
                        creatScheduleSearch.setData(data);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Removes the entry from the model and re-renders, which renumbers the titles and rebinds
     * positions; the removed description is then simply absent from the save map.
     */
    private void removeDescription(ScheduleInfo report, int position) {
        report.getScheduleDescriptions().remove(position);
        renderDescriptions(report);
    }

    /**
     * The flag is set before the chooser opens so the result can be routed. The list being edited
     * is posted as a sticky "ChooseMember" event, and for head users originalCreators is stashed
     * and keepOrigin is passed as true.
     */
    private void startMemberChoose(boolean isChooseCreator) {
        isChoosingCreator = isChooseCreator;
        EventBus.getDefault().postSticky(isChooseCreator ? creatorMembers : remindMembers, "ChooseMember");
        Intent intentMem = new Intent();
        if (isChooseCreator) {
            UiUtil.stashObject(originalCreators);
        }
        intentMem.setClass(ScheduleEditActivity.this, TaskGroupMemberActivity.class);
        intentMem.putExtra("interfaceType", "search");
        intentMem.putExtra("keepOrigin", isChooseCreator);
        launchIntent(intentMem);
    }

    /**
     * Each entry's user is marked checked so the grid and the chooser show it as selected.
     */
    private ArrayList<TaskGroupMemberInfo> convertRemindPeople(ArrayList<ScheduleInfo.RemindPeople> remindPeople) {
        ArrayList<TaskGroupMemberInfo> selectedMembers = new ArrayList<>();
        for (int i = 0; i < remindPeople.size(); i++) {
            TaskGroupMemberInfo notify = remindPeople.get(i).getUser();
            notify.setChecked(true);
            selectedMembers.add(notify);
        }
        return selectedMembers;
    }

    /**
     * Order of work: collect the carbon-copy ids, check the time range, map the attachments, add
     * head users and descriptions, check the description text, then submit. Each early return
     * re-enables the save button.
     */
    private void saveSchedule() {
        // The carbon-copy ids come from the remind grid, keyed under the given form name.
        HashMap<String, String> scheduleCarbonCopyRels = projectRemindPeople.getIdsByKey("Schedules[form_scheduleCarbonCopyRels]");
        //效验截止时间是否比开始时间晚
        if (!checkTimeRange()) {
            ToastUtils.showShortToast("截止时间的值必须大于\"开始时间\"");
            enableSaveButton();
            return;
        }
        //拼附件id
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < attachmentIds.size(); i++) {
            // Keys follow list order: two ids become Schedules[attachmentFiles][0] and
            // Schedules[attachmentFiles][1].
            map.put("Schedules[attachmentFiles][" + i + "]", attachmentIds.get(i));
        }
        LogUtils.logDefault("map ===>>>>>>: " + map);
        //负责人，只提交原有负责人中没有的
        Map<String, String> hearderList = new HashMap<>();
        // A head user is sent only if their id is not already in the loaded schedule's headUsers.
        // The key keeps the index i from creatorMembers, so indices can skip: with [existing A,
        // new B] only Schedules[headUsers][1]=B is sent. If the loaded schedule has a null
        // headUsers list, every chosen head user is sent.
        for (int i = 0; i < creatorMembers.size(); i++) {
            if (scheduleInfo != null) {
                List<CreatedByBean> headUsers = scheduleInfo.getHeadUsers() != null ? scheduleInfo.getHeadUsers() : new ArrayList<>();
                if (headUsers != null) {
                    boolean alreadyHead = false;
                    for (CreatedByBean user : headUsers) {
                        if (user != null && Objects.equals(user.getId() + "", creatorMembers.get(i).getId())) {
                            alreadyHead = true;
                            break;
                        }
                    }
                    if (!alreadyHead) {
                        hearderList.put("Schedules[headUsers][" + i + "]", creatorMembers.get(i).getId());
                    }
                }
            } else {
                hearderList.put("Schedules[headUsers][" + i + "]", creatorMembers.get(i).getId());
            }
        }
        //已有的描述
        Map<String, String> descriptions = new HashMap<>();
        // Descriptions are keyed by their own id, not their position: a description with id 57 is
        // sent as Schedules[scheduleDescriptions][57], so deleted ones are just left out.
        List<ScheduleInfo.ScheduleDescription> scheduleDescriptions = scheduleInfo != null ? scheduleInfo.getScheduleDescriptions() : null;
        if (scheduleDescriptions != null && !scheduleDescriptions.isEmpty()) {
            for (int i = 0; i < scheduleDescriptions.size(); i++) {
                ScheduleInfo.ScheduleDescription desc = scheduleDescriptions.get(i);
                descriptions.put("Schedules[scheduleDescriptions][" + desc.getId() + "]", desc.getDescription());
            }
        }
        //检查空值
        if (hasEmptyArgument(creatScheduleDescription.getEdieText())) {
            ToastUtils.showShortToast("信息不完善不能保存");
            enableSaveButton();
            return;
        }
        // The current keys (client, times, alarmBefore, isPublic, ownerId, projectId) go out with
        // the four maps; one argument is always passed as null.
        subscribeHttp(ObjectRequest.getInstance().submitForm(scheduleId + "", clientId, creatScheduleDescription.getEdieText(),
                creatScheduleStartAt.getTextTwo(), creatScheduleEndAt.getTextTwo(), alarmBefore, null,
                isPublic, ownerId, map, projectId, descriptions, hearderList, scheduleCarbonCopyRels), new HttpSubscriber<PackResponse<String>>(this) {

            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logError("", "请求失败 getScheduleSaveEdit : " + e.getMessage());
                enableSaveButton();
            }

            // The button is re-enabled before the code is checked, so the user can retry after a
            // non-200 reply. On 200 the first message's success text is shown, the id is posted in
            // UpdateScheduleEvent, and the screen exits.
            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                enableSaveButton();
                switch (response.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(response.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(new UpdateScheduleEvent(scheduleId));
                        exitActivity();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The null check covers a response that arrives after the views have been unbound.
     */
    private void enableSaveButton() {
        if (creatScheduleSave != null) {
            creatScheduleSave.setEnabled(true);
            creatScheduleSave.setAlpha(1.0f);
        }
    }

    /**
     * Matching is by substring and the first hit wins; an unknown key returns an empty list, so
     * the popup opens with no choices.
     */
    private List<OptionsBean.ValueBean> getOptionValues(String key) {
        LogUtils.logError("", "option : " + options.size());
        for (OptionsBean ob : options) {
            if (ob.getKey().contains(key)) {
                return ob.getValue();
            }
        }
        return new ArrayList<>();
    }

    /**
     * Forwarded so that photos picked in another activity reach the upload view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Listeners are attached to the static prompt views after the prompt is shown: the confirm
     * view dismisses it and exits, and the other view only dismisses it.
     */
    private void confirmGiveUp() {
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存代办事项,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up), ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
                exitActivity();
            }
        });
        PopUpPromptsUtils.searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopUpPromptsUtils.dismissDialog();
            }
        });
    }

    /**
     * The back key goes through the same confirmation as the back image; returning true stops the
     * default finish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmGiveUp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Strips every non-digit and compares the rest as numbers, which keeps time order when both
     * texts share one fixed-width format: on one day, 09:30 to 18:00 ends in 0930 against 1800.
     * The check passes if either side passes TextUtil.a, and equal times also pass.
     */
    private boolean checkTimeRange() {
        String start = Pattern.compile("[^0-9]").matcher(creatScheduleStartAt.getTextTwo()).replaceAll("").trim();
        String end = Pattern.compile("[^0-9]").matcher(creatScheduleEndAt.getTextTwo()).replaceAll("").trim();
        return (TextUtil.a(start) || TextUtil.a(end) || Long.parseLong(start) <= Long.parseLong(end));
    }
}
