/*
 * Shows one schedule item read-only and offers the actions the server allows on it. initView reads
 * the id and the first permission flags from the launching intent and builds an operation bar from
 * them. Each onResume then calls loadScheduleEdit, whose successful reply fills the screen through
 * bindScheduleInfo, rebroadcasts the data on the event bus and rebuilds the bar from the server's
 * flags. A bar choice opens a report popup, a delete prompt or the edit screen. A submitted report
 * posts UpdateScheduleEvent, which makes onUpdateScheduleEvent reload the same item. scheduleId,
 * scheduleTitle and scheduleInfo are shared state: the load fills them and the actions read them.
 */
package com.welnolor.bms.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.event.UpdateScheduleEvent;
import com.welnolor.bms.model.AttachmentRelationshipsBean;
import com.welnolor.bms.model.CreatedByBean;
import com.welnolor.bms.model.GetScheduleEditInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.ScheduleInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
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
import com.welnolor.bms.ui.fragment.OperationBarFragment;
import com.welnolor.bms.ui.popupwindow.ScheduleReportPopUpwindow;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.feezu.liuli.timeselector.Utils.TextUtil;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ScheduleInfoActivity extends BaseActivity {
    @BindView(R.id.creat_client_back)
    ImageText creatClientBack;
    @BindView(R.id.creat_schedule_search)
    TextSearchImage creatScheduleSearch;
    @BindView(R.id.creat_schedule_description)
    TitleEditImage creatScheduleDescription;
    @BindView(R.id.creat_schedule_start_at)
    TextTextImage creatScheduleStartAt;
    @BindView(R.id.creat_schedule_reminder_at)
    TextTextImage creatScheduleReminderAt;
    @BindView(R.id.schedule_info_operation)
    FrameLayout scheduleInfoOperation;
    @BindView(R.id.upload_photo)
    UploadPhotoView uploadPhoto;
    @BindView(R.id.creat_schedule_end_at)
    TextTextImage creatScheduleEndAt;
    @BindView(R.id.creat_schedule_is_public)
    TextTextImage creatScheduleIsPublic;
    @BindView(R.id.creat_schedule_creator)
    TextGridTextImage creatScheduleCreator;
    @BindView(R.id.creat_schedule_create_by)
    TextTextImage creatScheduleCreateBy;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.creat_schedue_project)
    TextTextImage creatSchedueProject;
    @BindView(R.id.tv_not_set)
    TextView tvNotSet;
    @BindView(R.id.ll_descriptions)
    LinearLayout llDescriptions;
    @BindView(R.id.ll_description_info)
    LinearLayout llDescriptionInfo;
    @BindView(R.id.project_remind_people)
    TextGridTextImage projectRemindPeople;

    /**
     * Action keys for the operation bar. Created in initView and refilled by each initOperationBar
     * call; this same instance is passed to the fragment built there.
     */
    private ArrayList<String> operationList;
    /**
     * Boxed permission flags, null until set from the intent or a load. initOperationBar treats
     * null like false.
     */
    private Boolean canDelete;
    private Boolean canFinish;
    private Boolean canUpdate;
    private OperationBarFragment operationBarFragment;
    private ScheduleReportPopUpwindow reportPopUpwindow;
    /**
     * Id used by every request and by the edit intent. It is read from the "schedeleId" extra and
     * then replaced by the loaded model's id.
     */
    private String scheduleId;
    private String createdBy;
    private String scheduleTitle;
    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Kept index-aligned with attachmentPaths: entry i of each list comes from the same attachment
     * relationship.
     */
    private List<String> attachmentIds = new ArrayList<>();
    private List<String> attachmentPaths = new ArrayList<>();
    private ArrayList<TaskGroupMemberInfo> carbonCopyMembers = new ArrayList<>();
    @BindView(R.id.schedul_status)
    TextTextImage status;
    @BindView(R.id.schedule_update)
    TextTextImage update;
    /**
     * Last model bound by bindScheduleInfo. It is null before the first successful load, and the
     * report popup checks for that case.
     */
    private ScheduleInfo scheduleInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the views of the layout set in initView, so that content view must already be
        // in place when this runs; a missing id makes binding fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the sticky copy that loadScheduleEdit posts under this tag, so it is not handed
        // to subscribers that register after this screen closes.
        EventBus.getDefault().removeStickyEvent(GetScheduleEditInfo.class, "notifyScheduleInfo");
    }

    /**
     * 转换
     *
     * @param val
     */
    private ArrayList<TaskGroupMemberInfo> convertRemindPeople(ArrayList<ScheduleInfo.RemindPeople> val) {
        // Keeps only each carbon-copy entry's user, in the same order. An empty input gives an
        // empty list.
        ArrayList<TaskGroupMemberInfo> members = new ArrayList<>();
        for (int i = 0; i < val.size(); i++) {
            members.add(val.get(i).getUser());
        }
        return members;
    }

    /**
     * 删除日程
     */
    private void deleteSchedule() {
        // On code "200" the first message's success text is shown, true is posted under
        // "RefreshSchedule" and the activity exits. Any other code is ignored and the screen stays
        // open.
        subscribeHttp(ObjectRequest.getInstance().submitPair9("schedule", scheduleId),
                new HttpSubscriber<PackResponse<String>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.logError("", "请求失败 getContactEdit : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<String> value) {
                        super.onNext(value);
                        switch (value.getCode()) {
                            case "200":
                                ToastUtils.showShortToast(value.getMsg().get(0).getSuccess());
                                EventBus.getDefault().post(true, "RefreshSchedule");
                                exitActivity();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    /**
     * Rebuilds the bar from the three flags in a fixed order: edit, delete, then summary and
     * finish together. For example, canUpdate true, canDelete null and canFinish true give [edit,
     * summary, finish]. Clearing the list first keeps a second call from doubling entries.
     */
    private void initOperationBar() {
        operationList.clear();
        if (Boolean.TRUE.equals(canUpdate)) {
            LogUtils.logError("TAG", "可编辑");
            operationList.add("edit");
        }
        if (Boolean.TRUE.equals(canDelete)) {
            LogUtils.logError("TAG", "可删除");
            operationList.add("delete");
        }
        if (Boolean.TRUE.equals(canFinish)) {
            LogUtils.logError("TAG", "可完成");
            operationList.add("summary");
            operationList.add("finish");
        }
        LogUtils.logDefault("operationList ..............++++++++++ .....>> " + operationList.toString());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        operationBarFragment = new OperationBarFragment(operationList);
        transaction.replace(R.id.schedule_info_operation, operationBarFragment);
        // The fragment replacement is committed only when there is at least one action; with none,
        // the container is hidden instead. commitAllowingStateLoss lets the commit go through even
        // after state has been saved, which matters because this method is also called from a
        // network callback.
        if (operationList.size() != 0) {
            transaction.commitAllowingStateLoss();
            scheduleInfoOperation.setVisibility(View.VISIBLE);
        } else {
            scheduleInfoOperation.setVisibility(View.GONE);
        }

        // Attached on every call, so choices made in the bar reach onOperationSelected.
        operationBarFragment.setListener(this::onOperationSelected);
    }

    /**
     * Runs on the prompt's confirm view. It starts the delete request and closes the prompt
     * without waiting for the reply.
     */
    private void onDeleteConfirm(View view) {
        deleteSchedule();
        PopUpPromptsUtils.dismissDialog();
    }

    private static void onDeleteCancel(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Dispatches on the action key from the bar; unknown keys do nothing.
     */
    private void onOperationSelected(int pos, String type) {
        switch (type) {
            case "summary":
            case "finish":
                LogUtils.logError("", "点击  完成");
                reportPopUpwindow = new ScheduleReportPopUpwindow(creatScheduleSearch, this, scheduleId, scheduleTitle);
                // summary and finish share one popup. For "finish" the label is R.string.finish
                // and the report is marked finished; for "summary" the label is the report string
                // and finished is false.
                boolean finished = "finish".equals(type);
                reportPopUpwindow.setFinishedLabel(getString(finished ? R.string.finish : R.string.operstion_report));
                reportPopUpwindow.setReportFinished(finished);
                // Prefills the remark with the loaded model's completion description, or null if
                // nothing has loaded yet.
                reportPopUpwindow.setRemarkText(scheduleInfo != null ? scheduleInfo.getComplete_description() : null);
                reportPopUpwindow.setListener(new ScheduleReportPopUpwindow.OnPopupWindowListener() {
                    @Override
                    public void onScheduleReported(String scheduleId, boolean finished, String remark, String desc) {
                        // The popup's remark becomes the first argument of submitReport, which
                        // picks the endpoint from that value.
                        submitReport(remark, finished, desc);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                reportPopUpwindow.toggleWindow();

                break;
            case "delete":
                LogUtils.logError("", "点击  删除");
                PopUpPromptsUtils.showThreeButtonPrompt(this, "确定删除待办事项吗?", "删除", "取消");
                // Listeners are set on the prompt's shared views right after it is shown. The
                // confirm view deletes; the other view only dismisses.
                PopUpPromptsUtils.ensureView.setOnClickListener(this::onDeleteConfirm);
                PopUpPromptsUtils.searchView.setOnClickListener(ScheduleInfoActivity::onDeleteCancel);
                break;
            case "edit":
                Intent intent = new Intent(this, ScheduleEditActivity.class);
                // Uses the same extra key that initView reads, so the edit screen gets the id
                // under that exact spelling.
                intent.putExtra("schedeleId", scheduleId);
                BaseActivity.launchIntent(intent);
                break;
            default:
        }

    }

    private void onBackClick(View view) {
        exitActivity();
    }

    /**
     * Left empty. This screen loads its data in onResume through loadScheduleEdit.
     */
    @Override
    protected void initData() {

    }

    /** 提交报告或完成待办事项
     * @param type
     * @param isSuccess 是否完成
     * @param desc
     */
    final void submitReport(String type, boolean isSuccess, String desc) {
        // A first argument of "1" sends through submitWithRemark, and any other value through
        // submitWithRemark2; both send the id and desc. On code "200" an UpdateScheduleEvent for
        // this id is posted, and when delivered here it reloads the screen through
        // onUpdateScheduleEvent. Other codes are ignored.
        ObjectRequest reqeust = ObjectRequest.getInstance();
        ("1".equals(type) ? reqeust.submitWithRemark("" + scheduleId, type, desc) :
                reqeust.submitWithRemark2("" + scheduleId, type, desc)).subscribe(new HttpSubscriber<PackResponse<String>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<String> value) {
                super.onNext(value);
                switch (value.getCode()) {
                    case "200":
                        ToastUtils.showShortToast(value.getMsg().get(0).getSuccess());
                        EventBus.getDefault().post(new UpdateScheduleEvent(scheduleId));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 绑定数据
     *
     * @param scheduleInfo
     */
    private void bindScheduleInfo(ScheduleInfo scheduleInfo) {
        // Stores the model and the values the actions need; each later load overwrites all four.
        this.scheduleInfo = scheduleInfo;
        this.scheduleId = scheduleInfo.getId();
        this.createdBy = scheduleInfo.getCreated_by();
        this.scheduleTitle = scheduleInfo.getSchedule_title();

        status.setTextTwo(scheduleInfo.getSchedule_status_display());
        // The status picks the colour of the status text. Values 1, 2 and 0 each map to their own
        // constant, and any other value keeps the first. For example, status 2 gives -1637625 and
        // status 5 gives -6710887.
        int colorCode = -6710887;
        colorCode = scheduleInfo.getSchedule_status() == 1 ? -10170510 : colorCode;
        colorCode = scheduleInfo.getSchedule_status() == 2 ? -1637625 : colorCode;
        colorCode = scheduleInfo.getSchedule_status() == 0 ? -1207992 : colorCode;
        status.setTextTwoColor(colorCode);

        update.setTextTwo(StringUtils.truncateTo16(scheduleInfo.getUpdated_at()));


        // 参与人头像列表
        if (scheduleInfo.getHeadUsers() != null && scheduleInfo.getHeadUsers().size() > 0
                && !TextUtil.a("" + scheduleInfo.getHeadUsers().get(0).getName())) {
            // Copies each head user into a checked TaskGroupMemberInfo, turning the id into a
            // string by concatenation. Only the first entry decides whether the grid is filled at
            // all; otherwise the not_set text is shown.
            ArrayList<TaskGroupMemberInfo> members = new ArrayList<>();
            List<CreatedByBean> headUsers = scheduleInfo.getHeadUsers();
            for (int i = 0; i < headUsers.size(); i++) {
                CreatedByBean users = headUsers.get(i);
                TaskGroupMemberInfo taskGroupMemberInfo = new TaskGroupMemberInfo();
                taskGroupMemberInfo.setAvatar(users.getAvatar());
                taskGroupMemberInfo.setKey(users.getKey());
                taskGroupMemberInfo.setName(users.getName());
                taskGroupMemberInfo.setSex(users.getSex());
                taskGroupMemberInfo.setId("" + users.getId());
                taskGroupMemberInfo.setChecked(true);
                members.add(taskGroupMemberInfo);
            }
            creatScheduleCreator.setGridData(members);
        } else {
            creatScheduleCreator.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // Applied whichever branch ran, so the participant grid is never editable on this screen.
        creatScheduleCreator.setUnEnable(true);

        if (scheduleInfo.getScheduleCreator() != null) {
            creatScheduleCreateBy.setTextTwo(scheduleInfo.getScheduleCreator().getName());
        }

        // Only the exact string "0" means private; any other value, null included, shows the
        // public label.
        if ("0".equals(scheduleInfo.getIs_public())) {
            creatScheduleIsPublic.setTextTwo(ResourcesUtils.getStringSafely(R.string.schedule_private));
        } else {
            creatScheduleIsPublic.setTextTwo(ResourcesUtils.getStringSafely(R.string.schedule_public));
        }

        // 客户
        if (scheduleInfo.getClient() != null) {
            creatScheduleSearch.setTextTwo(scheduleInfo.getClient().getName());
        }

        // 图片
        attachmentPaths.clear();
        // Both lists are cleared on every bind, so a reload does not append duplicates. A
        // relationship without an attachment is skipped for both lists alike, which keeps ids and
        // paths aligned.
        attachmentIds.clear();
        List<AttachmentRelationshipsBean> rel = scheduleInfo.getAttachmentRelationships();
        if (rel != null && !rel.isEmpty()) {
            for (int i = 0; i < rel.size(); i++) {
                if (rel.get(i).getAttachment() != null) {
                    attachmentIds.add(rel.get(i).getAttachment_id());
                    attachmentPaths.add(rel.get(i).getAttachment().getPath());
                }
            }
        }
        uploadPhoto.setPhotos(attachmentPaths, attachmentIds);


        // 项目
        if (scheduleInfo.getProject() != null) {
            creatSchedueProject.setTextTwo(scheduleInfo.getProject().getName());
        }

        // 具体事项
        creatScheduleDescription.setTextTwo(scheduleInfo.getSchedule_title());

        // 开始结束时间
        creatScheduleStartAt.setTextTwo(StringUtils.truncateTo16(scheduleInfo.getStart_at()));
        creatScheduleEndAt.setTextTwo(StringUtils.truncateTo16(scheduleInfo.getEnd_at()));

        // 提醒时间
        creatScheduleReminderAt.setTextTwo(scheduleInfo.getAlarm_before_display());

        // 报告
        List<ScheduleInfo.ScheduleDescription> descriptions = scheduleInfo.getScheduleDescriptions();

        // With at least one report, old rows are removed before the list is rebuilt. Otherwise the
        // not-set text takes the place of the list.
        if (descriptions != null && !descriptions.isEmpty()) {
            tvNotSet.setVisibility(View.GONE);
            llDescriptions.setVisibility(View.VISIBLE);
            llDescriptions.removeAllViews();
            llDescriptions.setVisibility(View.VISIBLE);
            for (int i = 0; i < descriptions.size(); i++) {
                ScheduleInfo.ScheduleDescription s = descriptions.get(i);
                View layout = (LinearLayout) getLayoutInflater().inflate(R.layout.item_schedule_description, llDescriptions, false);
                TitleBackgroundText tbtTxt = layout.findViewById(R.id.tbt_desc);
                TitleBackgroundText tbtTime = layout.findViewById(R.id.tbt_time);
                // Reports are numbered downward: with three entries, the rows in list order get
                // the report label followed by 3, 2 and 1.
                String title = ResourcesUtils.getStringSafely(R.string.operstion_report) + (descriptions.size() - i);
                tbtTxt.setTitle(title);
                tbtTxt.setText(s.getDescription());
                tbtTime.setTitle(title);
                // The time row gets the same title but set INVISIBLE, which keeps its space so the
                // time text lines up under the description text.
                tbtTime.setTitleVisibility(View.INVISIBLE);
                tbtTime.setText(s.getCreated_at_display());
                tbtTime.setTextColor(ResourcesUtils.getColor(R.color.c888888));

                tbtTxt.setTextAround(false);
                tbtTime.setTextAround(false);

                llDescriptions.addView(layout);
            }
        } else {
            tvNotSet.setVisibility(View.VISIBLE);
            llDescriptions.setVisibility(View.GONE);
        }


        // 抄送
        carbonCopyMembers = convertRemindPeople(scheduleInfo.getScheduleCarbonCopyRels());
        // Carbon-copy users replace the previous list and are shown in a grid that cannot be
        // edited.
        projectRemindPeople.setGridData(carbonCopyMembers);
        projectRemindPeople.setUnEnable(true);
    }

    /**
     * 查询 单个日程信息
     */
    public void loadScheduleEdit() {
        // A reply code other than "200" leaves the screen and the flags as they were.
        subscribeHttp(ObjectRequest.getInstance().getScheduleEdit("" + scheduleId),
                new HttpSubscriber<PackResponse<GetScheduleEditInfo>>(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtils.logError("", "请求失败 getScheduleEdit : " + t.getMessage());
                    }

                    @Override
                    public void onNext(PackResponse<GetScheduleEditInfo> value) {
                        super.onNext(value);
                        switch (value.getCode()) {
                            case "200":
                                // Options are appended to the existing list on every successful
                                // load.
                                options.addAll(value.getData().getOptions());
                                ScheduleInfo scheduleInfo = value.getData().getModel();
                                bindScheduleInfo(scheduleInfo);
                                // The full reply stays sticky under "notifyScheduleInfo" until
                                // onDestroy removes it, while the model alone is posted once under
                                // "setEditScheduleInfo".
                                EventBus.getDefault().postSticky(value.getData(), "notifyScheduleInfo");
                                EventBus.getDefault().post(scheduleInfo, "setEditScheduleInfo");

                                // rules
                                canDelete = scheduleInfo.getCan_delete();
                                // Server flags replace the intent flags. Finishing is offered only
                                // when the status is not 1 and the item can be reported. For
                                // example, status 0 with can_report true shows summary and finish;
                                // status 1 never does.
                                canUpdate = scheduleInfo.getCan_update();
                                canFinish =  !(scheduleInfo.getSchedule_status() == 1) && scheduleInfo.getCan_report();
                                // Rebuilt after binding so the bar matches the newly loaded flags.
                                initOperationBar();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        // The layout is set first, before the back button listener is attached and before the bar
        // is built.
        setContentView(R.layout.activity_schedule_info);
        creatClientBack.setOnImageClickListener(this::onBackClick);
        // Must exist before initOperationBar below, which clears and fills it.
        operationList = new ArrayList<>();
        // 获取Activity跳转携带过来的数据信息
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getBoolean returns false for an absent key, so when extras are present the
            // three flags are never null. Without extras they stay null and the first bar is empty
            // and hidden.
            scheduleId = bundle.getString("schedeleId");
            createdBy = bundle.getString("createdBy");
            canDelete = bundle.getBoolean("can_delete");
            canUpdate = bundle.getBoolean("can_update");
            canFinish = bundle.getBoolean("can_finish");
        }

        // Builds a first bar from the intent flags, so actions can appear before the load
        // finishes.
        initOperationBar();
        // Only warns; the screen stays open and onResume still sends the load.
        if (TextUtils.isEmpty(scheduleId)) {
            ToastUtils.showShortToast("待办事项id为null");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to uploadPhoto without checking the request code.
        super.onActivityResult(requestCode, resultCode, data);
        // 上传图片
        uploadPhoto.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the edit screen shows the edited item.
        loadScheduleEdit();
    }


    @Subscriber
    public void onUpdateScheduleEvent(UpdateScheduleEvent event) {
        // Reloads only when the event's id equals this screen's id; Objects.equals also counts two
        // nulls as equal.
        if (Objects.equals(event.scheduleId, scheduleId)) {
            loadScheduleEdit();
        }
    }

}
