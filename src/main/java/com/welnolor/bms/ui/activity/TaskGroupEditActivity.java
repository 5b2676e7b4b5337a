/*
 * Edits an existing task group named by the documentId extra: it loads the group from the server,
 * shows its client, project, title, situation, description, dates, members and heads, and sends
 * the edited form back. initView wires the views and listeners, and initData's loadEditInfo fills
 * the form through showTaskGroup and seeds selectedMembers. clientId, projectId, selectedMembers
 * and headOfRelationships hold the working state. The client search resets client and project,
 * members are picked in TaskGroupMemberActivity and return through the ChooseMemberFinish event,
 * heads are picked from the current members in a popup, and saveTaskGroup validates that state and
 * submits it.
 */
package com.welnolor.bms.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetTaskGroupEditInfo;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.adapter.TaskGroupItemAdapter;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.TitleTextView;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.ui.popupwindow.MoreChooseTaskMemberPopUpwindow;
import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.CalendarUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.PopUpPromptsUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ScreenUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaskGroupEditActivity extends BaseActivity {
    @BindView(R.id.task_group_back)
    ImageText taskGroupBack;
    @BindView(R.id.task_group_save)
    TextView taskGroupSave;
    @BindView(R.id.task_group_search)
    TextSearchImage taskGroupSearch;
    @BindView(R.id.task_group_content)
    TextEditImage taskGroupContent;
    @BindView(R.id.task_group_cut_off_time)
    TextTextImage taskGroupCutOffTime;
    @BindView(R.id.task_group_description)
    TitleEditImage taskGroupDescription;
    @BindView(R.id.people_count)
    TextView peopleCount;
    @BindView(R.id.task_group_head_of)
    TitleTextView taskGroupHeadOf;
    @BindView(R.id.task_group_member)
    TitleTextView taskGroupMember;
    @BindView(R.id.task_group_member_view)
    RecyclerView taskGroupMemberView;
    @BindView(R.id.member_rl)
    RelativeLayout memberRl;
    @BindView(R.id.task_group_situation)
    TitleEditImage taskGroupSituation;
    @BindView(R.id.people_count_head_of)
    TextView peopleCountHeadOf;
    @BindView(R.id.task_group_head_of_view)
    RecyclerView taskGroupHeadOfView;
    @BindView(R.id.head_of_rl)
    RelativeLayout headOfRl;
    @BindView(R.id.my_scroll)
    ScrollView myScroll;
    @BindView(R.id.task_group_project_name)
    TextTextImage taskGroupProjectName;
    @BindView(R.id.task_group_start_at)
    TextTextImage taskGroupStartAt;

    /**
     * Client the form is sent with. It is set from the clientId extra, from the loaded group's
     * client, or from a picked search result, and reset to an empty string on any search text
     * edit. The project chooser refuses to open while it is empty.
     */
    private String clientId;
    private TaskGroupItemAdapter memberAdapter;
    private TaskGroupItemAdapter headOfAdapter;
    /**
     * Members as picked: seeded from the loaded relationships, replaced whole by
     * ChooseMemberFinish, posted to the member picker, and sent by id on save. An empty list
     * blocks saving.
     */
    private ArrayList<TaskGroupMemberInfo> selectedMembers = new ArrayList<>();
    /**
     * Heads as relationship beans. Their user_id values are sent as the heads on save, and an
     * empty list blocks saving. After a member change only heads still among the members are kept.
     */
    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> headOfRelationships = new ArrayList<>();//负责人
    /**
     * An empty string means no project. It is set from the loaded group or the project chooser and
     * cleared whenever the client changes, so a project of an old client is not kept with a new
     * one.
     */
    String projectId = "";

    private MoreChooseTaskMemberPopUpwindow memberPopup;
    private SingleChooseForOpetionPopUpwindow optionPopup;

    private List<OptionsBean> options = new ArrayList<>();
    /**
     * Projects of the current client for the project chooser. They are replaced only when a load
     * answers with code 200; otherwise the previous list stays.
     */
    private List<KeyNameBean> projects = new ArrayList<>();

    /**
     * Id of the group being edited, taken from the extras. It selects what loadEditInfo fetches,
     * is sent on save and is passed as groupId to the member picker.
     */
    private String documentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down event of Back is taken. It opens the discard prompt and returns true,
        // so the default handling does not finish the activity; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            confirmDiscard();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        loadEditInfo();
    }

    /**
     * Events posted under this tag close the screen when true; false is ignored.
     */
    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean b) {
        if (b) {
            exitActivity();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        setContentView(R.layout.activity_task_group_edit);
        memberPopup = new MoreChooseTaskMemberPopUpwindow(this);
        optionPopup = new SingleChooseForOpetionPopUpwindow(this);

        //返回
        taskGroupBack.setOnImageClickListener(this::handleBackClick);
        // Without extras, documentId and clientId stay null. The project load runs with whatever
        // client id the extras carry.
        if (getIntent().getExtras() != null) {
            documentId = getIntent().getExtras().getString("documentId");
            clientId = getIntent().getExtras().getString("clientId");
            loadProjects();
        }
        // With no documentId only the back button is wired. Save, date pickers, member and head
        // lists, client search and project chooser get no listeners, and the adapters are not
        // created.
        if (TextUtils.isEmpty(documentId)) {
            LogUtils.logInfoValue("TaskGroupEditActivity", "documentId 为 null");
            return;
        }
        taskGroupSave.setOnClickListener(this::handleSaveClick);
        taskGroupCutOffTime.setOnImageClickListener(this::showCutOffTimePicker);
        taskGroupStartAt.setOnImageClickListener(this::showStartAtPicker);

        headOfRl.setOnClickListener(this::onHeadOfClick);
        // Seven columns is only the starting width; showTaskGroup and the pickers later set the
        // column count from the number of people shown.
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
        memberAdapter = new TaskGroupItemAdapter(this);
        // The right-hand gap is one ninetieth of the screen width in pixels, e.g. 12 px on a 1080
        // px wide screen; integer division drops any remainder.
        taskGroupMemberView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth(this) / 90));
        taskGroupMemberView.setAdapter(memberAdapter);
        // Lifting a finger on the list opens the member picker like a click on the row. The
        // listener returns false, which leaves the event to the RecyclerView's own handling.
        taskGroupMemberView.setOnTouchListener(this::onMemberTouch);

        taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
        headOfAdapter = new TaskGroupItemAdapter(this);
        taskGroupHeadOfView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth(this) / 90));
        taskGroupHeadOfView.setAdapter(headOfAdapter);
        taskGroupHeadOfView.setOnTouchListener(this::onHeadOfTouch);

        memberRl.setOnClickListener(this::onMemberRowClick);

        //搜索组件
        taskGroupSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String inputStr) {
                // The search runs for every input, including empty input. Any edit also clears
                // clientId and the project, so typed text that is not picked sends neither, and
                // the project chooser refuses until a client is picked again.
                searchClients(inputStr);
                clientId = "";
                projectId = "";
                taskGroupProjectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean clientBean) {
                // Client keys are compared as strings. Picking the client that is already set
                // changes nothing, so the chosen project is kept.
                if (!Objects.equals(clientId, "" + clientBean.getKey())) {
                    // The text is set first, since setting it clears the ids.
                    taskGroupSearch.setTextTwo(clientBean.getName());
                    clientId = "" + clientBean.getKey();
                    // loadProjects reads clientId, so it has to follow the assignment above. The
                    // project is cleared because it belonged to the previous client.
                    loadProjects();
                    projectId = "";
                    taskGroupProjectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                }
            }
        });

        //项目名称
        taskGroupProjectName.setOnImageClickListener(this::showProjectChooser);
    }

    /**
     * 加载该客户的项目列表
     */
    private void loadProjects() {
        // The request answers asynchronously, and until it does the chooser offers the list it
        // already had. Codes other than 200 leave projects untouched.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                switch (packResponse.getCode()) {
                    case "200":
                        projects.clear();
                        projects.addAll(packResponse.getData());
                        break;
                }
            }
        });
    }

    public void loadEditInfo() {
        // Loads the group by documentId. On code 200 it fills the form through showTaskGroup,
        // keeps the options, and turns every user relationship into a checked TaskGroupMemberInfo
        // appended to selectedMembers. Any other code shows the first message's error as a toast.
        subscribeHttp(ObjectRequest.getInstance().getTaskGroupEdit(documentId), new HttpSubscriber<PackResponse<GetTaskGroupEditInfo>>(this, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetTaskGroupEditInfo> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        showTaskGroup(packResponse.getData().getModel());
                        options = packResponse.getData().getOptions();
                        //编辑时赋值
                        List<TaskGroupInfo.TaskGroupUserRelationshipsBean> taskGroupUserRelationships = packResponse.getData().getModel().getTaskGroupUserRelationships();
                        // The null check sits in the loop condition, so a missing list adds
                        // nothing. A relationship without a user still adds a member that only has
                        // checked set.
                        for (int i = 0; taskGroupUserRelationships != null && i < taskGroupUserRelationships.size(); i++) {
                            TaskGroupMemberInfo taskGroupMemberInfo = new TaskGroupMemberInfo();
                            taskGroupMemberInfo.setChecked(true);
                            if (taskGroupUserRelationships.get(i).getUser() != null) {
                                taskGroupMemberInfo.setAvatar(taskGroupUserRelationships.get(i).getUser().getAvatar());
                                taskGroupMemberInfo.setId(taskGroupUserRelationships.get(i).getUser().getId());
                                taskGroupMemberInfo.setKey(taskGroupUserRelationships.get(i).getUser().getKey());
                                taskGroupMemberInfo.setName(taskGroupUserRelationships.get(i).getUser().getName());
                                taskGroupMemberInfo.setSex(taskGroupUserRelationships.get(i).getUser().getSex());
                            }
                            selectedMembers.add(taskGroupMemberInfo);
                        }
                        break;
                    default:
                        ToastUtils.showShortToast(packResponse.getMsg().get(0).getError());
                        break;
                }
            }
        });
    }


    /**
     * Copies a loaded group into the form. The head and member grids get one column per person up
     * to seven, and seven columns from eight people on: 3 heads give 3 columns, while 9 give 7
     * columns over two rows. A missing heads list hides the head count; a missing or empty member
     * list hides the member count.
     */
    private void showTaskGroup(TaskGroupInfo taskGroupinfo) {
        if (taskGroupinfo.getTaskGroupHeadOfRelationships() != null) {
            headOfRelationships.clear();
            peopleCountHeadOf.setVisibility(View.VISIBLE);
            peopleCountHeadOf.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, taskGroupinfo.getTaskGroupHeadOfRelationships().size() + ""));
            headOfRelationships.addAll(taskGroupinfo.getTaskGroupHeadOfRelationships());
            if (taskGroupinfo.getTaskGroupHeadOfRelationships().size() < 8) {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, taskGroupinfo.getTaskGroupHeadOfRelationships().size()));
            } else {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
            }
            headOfAdapter.setMembers(taskGroupinfo.getTaskGroupHeadOfRelationships());
        } else {
            peopleCountHeadOf.setVisibility(View.GONE);
        }
        TaskGroupInfo.ClientBean clientInfo = taskGroupinfo.getClient();
        // A group with a client locks the search field to that client and loads its projects.
        // Without a client the field stays editable so a client can be searched.
        if (clientInfo != null) {
            taskGroupSearch.setTextTwo(clientInfo.getName());
            taskGroupSearch.setEditEnable(false);
            clientId = clientInfo.getId();
            //项目下拉选择
            loadProjects();
        } else {
            taskGroupSearch.setEditEnable(true);
        }
        TaskGroupInfo.ProjectBean project = taskGroupinfo.getProject();
        // Without a project the field shows the not-set text and projectId keeps its current
        // value.
        if (project != null) {
            taskGroupProjectName.setTextTwo(project.getName());
            projectId = project.getId();
        } else {
            taskGroupProjectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
        }


        taskGroupSituation.setTextTwo(taskGroupinfo.getSituation());
        taskGroupContent.setTextTwo(taskGroupinfo.getTitle());
        taskGroupDescription.setTextTwo(taskGroupinfo.getDescription());

        // Only the date part of the stored times is shown, and that text is what saveTaskGroup
        // sends back.
        taskGroupCutOffTime.setTextTwo(StringUtils.getDatePart(taskGroupinfo.getTarget_completed_at()));
        if (taskGroupinfo.getTaskGroupUserRelationships() == null || taskGroupinfo.getTaskGroupUserRelationships().size() == 0) {
            peopleCount.setVisibility(View.GONE);
        } else {
            peopleCount.setVisibility(View.VISIBLE);
            peopleCount.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, taskGroupinfo.getTaskGroupUserRelationships().size() + ""));
            if (taskGroupinfo.getTaskGroupUserRelationships().size() < 8) {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, taskGroupinfo.getTaskGroupUserRelationships().size()));
            } else {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
            }
            peopleCount.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, taskGroupinfo.getTaskGroupUserRelationships().size() + ""));
            memberAdapter.setMembers(taskGroupinfo.getTaskGroupUserRelationships());
        }
        taskGroupStartAt.setTextTwo(StringUtils.getDatePart(taskGroupinfo.getStart_at()));
    }

    /**
     * 选择负责人
     */
    private void showHeadOfChooser() {
        // Heads are chosen among the users now in the member grid. The current heads are passed in
        // as the starting selection, with the head title as the anchor. A confirmed choice
        // replaces headOfRelationships and the head grid, using the same up-to-seven column rule
        // as showTaskGroup.
        memberPopup.setListener(new MoreChooseTaskMemberPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onSelected(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> selectedMember, String comment) {
                if (selectedMember.size() < 8) {
                    taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(TaskGroupEditActivity.this, selectedMember.size()));
                } else {
                    taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(TaskGroupEditActivity.this, 7));
                }
                peopleCountHeadOf.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, selectedMember.size() + ""));
                headOfAdapter.setMembers(selectedMember);
                peopleCountHeadOf.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, selectedMember.size() + ""));
                headOfRelationships.clear();
                headOfRelationships.addAll(selectedMember);
            }

            @Override
            public void onDismiss() {

            }
        });
        memberPopup.setUsers(memberAdapter.getMembers());
        memberPopup.toggle(headOfRelationships, taskGroupHeadOf);
    }

    /**
     * 选择任务组成员
     */
    private void openMemberPicker() {
        // Posting sticky keeps the current selection available to the picker even though it
        // subscribes after this post. The picker's answer comes back through ChooseMemberFinish.
        EventBus.getDefault().postSticky(selectedMembers, "ChooseMember");
        Intent intent = new Intent(TaskGroupEditActivity.this, TaskGroupMemberActivity.class);
        intent.putExtra("groupId", documentId);
        launchIntent(intent);
    }

    /**
     * Undoes the disabling done in handleSaveClick; the null check covers a call after the views
     * were unbound.
     */
    private void enableSaveButton() {
        if (taskGroupSave != null) {
            taskGroupSave.setEnabled(true);
            taskGroupSave.setAlpha(1.0f);
        }
    }


    private void handleBackClick(View view) {
        confirmDiscard();
    }

    /**
     * The button is disabled and dimmed before saving so repeated taps do not submit twice. Every
     * early return in saveTaskGroup and both request callbacks call enableSaveButton.
     */
    private void handleSaveClick(View view) {
        view.setEnabled(false);
        view.setAlpha(0.6f);
        saveTaskGroup();
    }

    /**
     * 选择项目
     */
    private void showProjectChooser(View view) {
        // Projects are listed per client, so without a client id there is nothing to offer.
        if (TextUtils.isEmpty(clientId)) {
            ToastUtils.showToastText("请先选择客户");
            return;
        }
        optionPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String selectId, String selectName) {
                // The id goes to the form as given; only the displayed name is trimmed.
                projectId = selectId;
                taskGroupProjectName.setTextTwo(selectName.trim());
            }

            @Override
            public void onDismiss() {

            }
        });
        // Project keys are turned into strings so they match projectId, which the popup gets as
        // the current selection. An empty or null list only shows a toast.
        List<OptionsBean.ValueBean> values = new ArrayList<>();
        if (projects != null && projects.size() > 0) {
            for (KeyNameBean projectBean : projects) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(projectBean.getKey() + "");
                valueBean.setName(projectBean.getName());
                values.add(valueBean);
            }
            optionPopup.setData(values);
            optionPopup.showWithSelection(projectId, taskGroupProjectName);

        } else {
            ToastUtils.showShortToast("该客户没有项目");
        }


    }

    /**
     * 设置截止时间
     */
    private void setCutOffTime(String endData) {
        taskGroupCutOffTime.setTextTwo(endData);
    }

    private void showCutOffTimePicker(View view) {
        // The picked date is written into the field's second text, from which saveTaskGroup reads
        // the cut-off date. The allowed range runs from CalendarUtil.getOffsetDate(-10) to
        // getOffsetDate(10), and the mode limits picking to year, month and day.
        TimeSelector timeSelector = new TimeSelector(TaskGroupEditActivity.this, (endData) -> {
            setCutOffTime(endData);
        }, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);

        timeSelector.H(taskGroupCutOffTime.getTextTwo());
        timeSelector.N(taskGroupCutOffTime.getTextOne());

        timeSelector.O();
    }

    /**
     * 设置开始时间
     */
    private void setStartAt(String startAt) {
        taskGroupStartAt.setTextTwo(startAt);
    }

    private void showStartAtPicker(View view) {
        // Same setup as the cut-off picker, writing into the start field, whose text is sent as
        // the start date.
        TimeSelector timeSelector = new TimeSelector(TaskGroupEditActivity.this, (startAt) -> {
            setStartAt(startAt);
        }, CalendarUtil.getOffsetDate(-10), CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);

        timeSelector.H(taskGroupStartAt.getTextTwo());
        timeSelector.N(taskGroupStartAt.getTextOne());

        timeSelector.O();
    }

    private void onHeadOfClick(View view) {
        showHeadOfChooser();
    }


    /**
     * 选择成员负责人
     */
    private boolean onHeadOfTouch(View v, MotionEvent event) {
        // Only the lift of the finger opens the head chooser. Returning false lets the list keep
        // handling the touch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showHeadOfChooser();
        }
        return false;
    }

    private void onMemberRowClick(View view) {
        openMemberPicker();
    }

    private boolean onMemberTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            openMemberPicker();
        }
        return false;
    }

    /**
     * Shows the discard prompt, then attaches handlers to the prompt buttons held in
     * PopUpPromptsUtils. Confirming closes the prompt and this screen without saving; cancelling
     * only closes the prompt.
     */
    private void confirmDiscard() {
        PopUpPromptsUtils.showThreeButtonPrompt(this,
                "还未保存项目列表,是否放弃",
                ResourcesUtils.getStringSafely(R.string.give_up),
                ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onDiscardConfirmed);
        PopUpPromptsUtils.searchView.setOnClickListener(TaskGroupEditActivity::onDiscardCancelled);
    }

    private void onDiscardConfirmed(View view) {
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    private static void onDiscardCancelled(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * Sends the typed text, empty text included, as the query. A code 200 answer becomes the
     * search field's dropdown list; any other code leaves the old list.
     */
    private void searchClients(String inputStr) {
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(inputStr), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                super.onNext(packResponse);
                switch (packResponse.getCode()) {
                    case "200":
                        taskGroupSearch.setData(packResponse.getData());
                        break;
                }
            }
        });
    }

    /**
     * Receives the member picker's result, and null is ignored. The list replaces selectedMembers.
     * The member grid gets one column per member from one to seven and seven otherwise, so an
     * empty list also gets seven columns. Heads that are no longer members are dropped.
     */
    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> selectedMembers) {
        if (selectedMembers != null) {
            this.selectedMembers = selectedMembers;
            peopleCount.setVisibility(View.VISIBLE);
            peopleCount.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, selectedMembers.size() + ""));
            if (selectedMembers.size() < 8 && selectedMembers.size() > 0) {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, selectedMembers.size()));
            } else {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
            }
            // Members become relationship beans carrying only user_id and the user's avatar, id
            // and name, which is what the member grid shows.
            List<TaskGroupInfo.TaskGroupUserRelationshipsBean> selectedMember = new ArrayList<>();
            List<TaskGroupInfo.TaskGroupUserRelationshipsBean> oldHeadOfRelationships = new ArrayList<>();
            oldHeadOfRelationships.addAll(headOfRelationships);
            headOfRelationships.clear();
            for (TaskGroupMemberInfo taskGroupMemberInfo : selectedMembers) {
                TaskGroupInfo.TaskGroupUserRelationshipsBean taskGroupUserRelationshipsBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean();
                taskGroupUserRelationshipsBean.setUser_id(taskGroupMemberInfo.getId());
                TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean userBean = new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
                userBean.setAvatar(taskGroupMemberInfo.getAvatar());
                userBean.setId(taskGroupMemberInfo.getId());
                userBean.setName(taskGroupMemberInfo.getName());
                taskGroupUserRelationshipsBean.setUser(userBean);
                selectedMember.add(taskGroupUserRelationshipsBean);
                TaskGroupInfo.TaskGroupUserRelationshipsBean taskGroupUserRelationshipsBean1 = null;
                // Heads are matched to members by user id. The kept heads follow the order of the
                // new member list, and among duplicate old entries the last match wins. Example:
                // heads A and C with new members B and A leave head A only.
                for (int i = 0; i < oldHeadOfRelationships.size(); i++) {
                    if (taskGroupMemberInfo.getId().equals(oldHeadOfRelationships.get(i).getUser_id())) {
                        taskGroupUserRelationshipsBean1 = oldHeadOfRelationships.get(i);
                    }
                }
                if (taskGroupUserRelationshipsBean1 != null) {
                    headOfRelationships.add(taskGroupUserRelationshipsBean1);
                }
            }
            if (headOfRelationships.size() < 8) {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, headOfRelationships.size()));
            } else {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
            }
            headOfAdapter.setMembers(headOfRelationships);
            peopleCountHeadOf.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, headOfRelationships.size() + ""));
            memberAdapter.setMembers(selectedMember);
        }
    }


    /**
     * Validates, then submits. Members and heads must be non-empty, and the title and situation
     * texts are checked through hasEmptyArgument. Each failure shows a toast and re-enables the
     * save button.
     */
    public void saveTaskGroup() {
        if (selectedMembers.size() == 0) {
            ToastUtils.showToastText("信息不完善不能保存");
            enableSaveButton();
            return;
        }
        if (headOfRelationships.size() == 0) {
            ToastUtils.showToastText("信息不完善不能保存");
            enableSaveButton();
            return;
        }

        Map<String, String> taskGroupUsers = new HashMap<>();
        for (int i = 0; i < selectedMembers.size(); i++) {
            // Each id goes under an indexed key, so two members become
            // TaskGroups[taskGroupUsers][0] and TaskGroups[taskGroupUsers][1]. The index carries
            // the order, so HashMap ordering does not matter.
            taskGroupUsers.put("TaskGroups" + "[" + "taskGroupUsers" + "]" + "[" + i + "]", selectedMembers.get(i).getId());
        }

        Map<String, String> taskGroupHeads = new HashMap<>();
        for (int i = 0; i < headOfRelationships.size(); i++) {
            // Heads are sent by their relationship user_id, not by the user bean's id.
            taskGroupHeads.put("TaskGroups" + "[" + "taskGroupHeads" + "]" + "[" + i + "]", headOfRelationships.get(i).getUser_id());
        }
        if (hasEmptyArgument(taskGroupContent.getEdieText(), taskGroupSituation.getEdieText())) {
            ToastUtils.showShortToast("信息不完善不能保存");
            enableSaveButton();
            return;
        }
        // Dates are sent as the text shown in their fields, and projectId may be empty.
        subscribeHttp(ObjectRequest.getInstance().submitForm12(documentId, clientId, taskGroupContent.getEdieText(),
                taskGroupCutOffTime.getTextTwo(), taskGroupDescription.getEdieText(),
                taskGroupHeads, taskGroupSituation.getEdieText(), taskGroupUsers, projectId, taskGroupStartAt.getTextTwo()), new HttpSubscriber<PackResponse<String>>(this, false) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                enableSaveButton();
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                // The button is re-enabled on every answer. Only code 200 shows the first success
                // message and closes the screen; other codes leave the form open.
                enableSaveButton();
                switch (packResponse.getCode()) {
                    case "200":
                        ToastUtils.showToastText(packResponse.getMsg().get(0).getSuccess());
                        exitActivity();
                        break;
                }
            }
        });
    }

    /**
     * 添加item之间的间隔
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only the right offset is set, so every item, including the last in each row, gets
            // the gap on its right side.
            outRect.right = space;
        }
    }


}
