/*
 * Screen for creating a work group: the user picks a customer and one of its projects, enters
 * content, situation and description, sets start and cut-off dates, and chooses members and, from
 * among them, heads. initView wires the listeners and the two grid lists, and initData reads
 * clientId and name from the intent extras, fetches that customer's projects and fetches the
 * default edit info that pre-fills members and heads. Members are chosen in
 * TaskGroupMemberActivity over EventBus, with the list posted as "ChooseMember" and returned as
 * "ChooseMemberFinish". Heads are picked in a popup from the current members. clientId and
 * projectKey are shared by the search box, the project picker and the save request, and editing
 * the search text resets both.
 */
package com.welnolor.bms.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnolor.bms.R;
import com.welnolor.bms.model.GetTaskGroupEditInfo;
import com.welnolor.bms.model.IdBean;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.models.MyController;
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
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.feezu.liuli.timeselector.TimeSelector;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 新建工作组
 */
public class TaskGroupCreatActivity extends BaseActivity {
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
    @BindView(R.id.task_group_member_view)
    RecyclerView taskGroupMemberView;
    @BindView(R.id.member_rl)
    RelativeLayout memberRl;
    @BindView(R.id.task_group_situation)
    TitleEditImage taskGroupSituation;
    @BindView(R.id.task_group_head_of)
    TitleTextView taskGroupHeadOf;
    @BindView(R.id.people_count_head_of)
    TextView peopleCountHeadOf;
    @BindView(R.id.task_group_head_of_view)
    RecyclerView taskGroupHeadOfView;
    @BindView(R.id.head_of_rl)
    RelativeLayout headOfRl;
    @BindView(R.id.task_group_project_name)
    TextTextImage taskGroupProjectName;
    @BindView(R.id.task_group_start_at)
    TextTextImage taskGroupStartAt;
    private TaskGroupItemAdapter headOfAdapter;
    /**
     * These are the chosen heads, submitted as taskGroupHeads. The list object is kept and
     * refilled with clear and addAll, never replaced.
     */
    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> headOfList = new ArrayList<>();
    /**
     * Customer name from the "name" extra. When it is non-empty, bindTaskGroupInfo fills the
     * search box with it and locks the box.
     */
    private String presetName;
    private MoreChooseTaskMemberPopUpwindow memberChoosePopup;
    private TaskGroupItemAdapter memberAdapter;
    /**
     * These are the chosen members, submitted as taskGroupUsers. The list is filled from the
     * default edit info, posted as it is to the member chooser, and replaced as a whole by
     * ChooseMemberFinish.
     */
    private ArrayList<TaskGroupMemberInfo> memberList= new ArrayList<>();
    /**
     * Key of the chosen customer, sent with the save and used by loadProjects. When it is null or
     * empty, onProjectClick refuses to open the picker.
     */
    private String clientId;
    /**
     * Projects of the current customer as last returned by loadProjects; read each time the
     * project picker opens.
     */
    private List<KeyNameBean> projectList = new ArrayList<>();
    private SingleChooseForOpetionPopUpwindow projectPopup;
    /**
     * Empty means no project is chosen. It is reset whenever the customer changes or the search
     * text is edited.
     */
    String projectKey="";//所选项目的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up each @BindView field by id in the content view set at this point,
        // which initView sets to activity_task_group_creat. A missing id throws.
        ButterKnife.bind(this);
    }

    /**
     * 绑定工作组信息
     *
     * @param taskGroupInfo 工作组信息
     */
    private void bindTaskGroupInfo(TaskGroupInfo taskGroupInfo) {
        // presetName is set only from non-null extras in initData, so getExtras also returns a
        // bundle inside this branch.
        if (!TextUtils.isEmpty(presetName)) {
            taskGroupSearch.setTextTwo(presetName);
            // Setting the text clears clientId, so the passed one is set again after it.
            clientId = getIntent().getExtras().getString("clientId");
            taskGroupSearch.setEditEnable(false);
        } else {
            taskGroupSearch.setEditEnable(true);
        }
        // 工作组总负责人
        if (taskGroupInfo.getTaskGroupHeadOfRelationships() == null || taskGroupInfo.getTaskGroupHeadOfRelationships().size() == 0) {
            peopleCountHeadOf.setVisibility(View.GONE);
        } else {
            headOfList.clear();
            peopleCountHeadOf.setVisibility(View.VISIBLE);
            peopleCountHeadOf.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, taskGroupInfo.getTaskGroupHeadOfRelationships().size() + ""));
            headOfList.addAll(taskGroupInfo.getTaskGroupHeadOfRelationships());
            // The column count equals the number of people, up to seven. For example, 3 heads give
            // a 3-column grid, and 10 heads give 7 columns over two rows.
            if (taskGroupInfo.getTaskGroupHeadOfRelationships().size() < 8) {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, taskGroupInfo.getTaskGroupHeadOfRelationships().size()));
            } else {
                taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
            }
            headOfAdapter.setMembers(taskGroupInfo.getTaskGroupHeadOfRelationships());
        }
        // 工作组成员
        if (taskGroupInfo.getTaskGroupUserRelationships() == null || taskGroupInfo.getTaskGroupUserRelationships().size() == 0) {
            peopleCount.setVisibility(View.GONE);
        } else {
            peopleCount.setVisibility(View.VISIBLE);
            peopleCount.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, taskGroupInfo.getTaskGroupUserRelationships().size() + ""));
            if (taskGroupInfo.getTaskGroupUserRelationships().size() < 8) {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, taskGroupInfo.getTaskGroupUserRelationships().size()));
            } else {
                taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
            }
            peopleCount.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, taskGroupInfo.getTaskGroupUserRelationships().size() + ""));
            memberAdapter.setMembers(taskGroupInfo.getTaskGroupUserRelationships());
        }
    }

    /**
     * 配置请求返回的更新工作组信息
     */
    public void loadEditInfo() {
        // On code "200" the screen is filled first, then each saved member relationship is turned
        // into a checked TaskGroupMemberInfo and added to memberList. Any other code shows the
        // first error from msg.
        subscribeHttp(ObjectRequest.getInstance().getTaskGroupEditDefault(), new HttpSubscriber<PackResponse<GetTaskGroupEditInfo>>(this, false) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<GetTaskGroupEditInfo> payDueBean) {
                super.onNext(payDueBean);
                switch (payDueBean.getCode()) {
                    case "200": {
                        // 绑定工作组信息
                        bindTaskGroupInfo(payDueBean.getData().getModel());
                        //成员列表
                        List<TaskGroupInfo.TaskGroupUserRelationshipsBean> taskGroupUserRelationships= payDueBean.getData().getModel().getTaskGroupUserRelationships();
                        //将保存的信息转化为供选择用的实体
                        for (int i = 0; taskGroupUserRelationships != null && i < taskGroupUserRelationships.size(); i++) {
                            TaskGroupMemberInfo bean=new TaskGroupMemberInfo();
                            bean.setChecked(true);
                            // A relationship without a user still adds a checked entry, but that
                            // entry has no id, name or avatar.
                            if(taskGroupUserRelationships.get(i).getUser()!=null){
                                bean.setAvatar(taskGroupUserRelationships.get(i).getUser().getAvatar());//头像
                                bean.setId(taskGroupUserRelationships.get(i).getUser().getId());
                                bean.setKey(taskGroupUserRelationships.get(i).getUser().getKey());
                                bean.setName(taskGroupUserRelationships.get(i).getUser().getName());
                                bean.setSex(taskGroupUserRelationships.get(i).getUser().getSex());
                            }
                            memberList.add(bean);
                        }
                    }
                    break;
                    default: {
                        ToastUtils.showToastText(payDueBean.getMsg().get(0).getError());
                    }
                    break;
                }
            }
        });
    }

    /**
     * 监听Back键，拦截返回退出事件
     *
     * @param keyCode 键值
     * @param event   KeyEvent
     * @return false or true
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of Back is consumed, and returning true skips the default finish. The
        // screen then closes through the give-up prompt, which calls exitActivity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            showGiveUpPrompt();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, clientId stays null and no projects are loaded. onProjectClick then asks
        // for a customer, because TextUtils.isEmpty treats null as empty.
        if (bundle != null) {
            clientId = bundle.getString("clientId");
            presetName = bundle.getString("name");
            loadProjects();
        }
        // Runs whether or not extras were passed.
        loadEditInfo();//初始化默认信息
    }

    @Subscriber(tag = "toFromActivity")
    public void toFromActivity(Boolean aBoolean) {
        LogUtils.logDebug("", "收到通知 : " + aBoolean);
        if (aBoolean) {
            exitActivity();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // The layout is set here, before any bound field is used below.
        setContentView(R.layout.activity_task_group_creat);
        // Both popups are created once and reused; their listeners are replaced each time they are
        // opened.
        memberChoosePopup = new MoreChooseTaskMemberPopUpwindow(this);
        projectPopup = new SingleChooseForOpetionPopUpwindow(this);
        taskGroupBack.setOnImageClickListener(this::onBackClick);
        taskGroupSave.setOnClickListener(this::onSaveClick);
        taskGroupCutOffTime.setOnImageClickListener(this::onCutOffTimeClick);
        taskGroupStartAt.setOnImageClickListener(this::onStartAtClick);
        taskGroupSearch.setOnTextSearchImageListener(new CustomLayoutInterface.OnTextSearchImageListener() {
            @Override
            public void onSearchTextChanged(String text) {
                // A user search is sent on every change of the text.
                searchUsers(text);
                // Any edit of the search text drops the chosen customer and project, so typed text
                // that is not picked sends neither. onProjectClick then refuses to open until a
                // new customer is picked.
                clientId = "";
                projectKey = "";
                taskGroupProjectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
            }

            @Override
            public void onSearchItemSelected(View view, KeyNameBean item) {
                // Picking the customer that is already chosen changes nothing, so its project
                // stays selected. Keys are compared as strings, so key 12 is compared as "12".
                if (!Objects.equals(clientId, item.getKey() + "")) {
                    // The text is set first, since setting it clears the ids.
                    taskGroupSearch.setTextTwo(item.getName());
                    clientId = item.getKey() + "";
                    // Projects load for the new clientId. Until that response arrives, projectList
                    // still holds the previous customer's projects.
                    loadProjects();
                    //清空已经选择的项目
                    projectKey="";
                    taskGroupProjectName.setTextTwo(ResourcesUtils.getStringSafely(R.string.not_set));
                }
            }
        });
        taskGroupProjectName.setOnImageClickListener(this::onProjectClick);//施工项目选择
        //初始化成员选择控件
        taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
        memberAdapter = new TaskGroupItemAdapter(this);
        // Each item gets a right-hand gap of one ninetieth of the screen width; for example, 1080
        // px gives 12 px.
        taskGroupMemberView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth(this) / 90));
        taskGroupMemberView.setAdapter(memberAdapter);
        // Touching anywhere on the grid, not only its row, opens the chooser; see onMemberTouch.
        taskGroupMemberView.setOnTouchListener(this::onMemberTouch);
        //初始化负责人选择控件
        taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(this, 7));
        headOfAdapter = new TaskGroupItemAdapter(this);
        taskGroupHeadOfView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.getScreenWidth(this) / 90));
        taskGroupHeadOfView.setAdapter(headOfAdapter);
        taskGroupHeadOfView.setOnTouchListener(this::onHeadOfTouch);
        memberRl.setOnClickListener(this::onMemberClick);
        headOfRl.setOnClickListener(this::onHeadOfClick);
    }

    /**
     * Item 列表之间的间隔
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public SpacesItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only the right edge gets space, and the other offsets stay zero. The last column
            // therefore also has a trailing gap.
            outRect.right = spacing; // item column padding
        }
    }

    /**
     * 新建工作组
     */
    public void submitTaskGroup() {
        // Checks run in this order: members, then heads, then content and situation. Each failure
        // re-enables the save button that onSaveClick disabled, because no request will run to do
        // it.
        if (memberList.size() == 0) {
            ToastUtils.showToast("信息不完善不能保存");
            enableSaveButton();
            return;
        }
        if (headOfList.size() == 0) {
            ToastUtils.showToast("信息不完善不能保存");
            enableSaveButton();
            return;
        }
        Map taskGroupUsers = new HashMap<>();
        // Form keys are indexed by list position. For example, two members give
        // TaskGroups[taskGroupUsers][0] and TaskGroups[taskGroupUsers][1], each mapped to that
        // member's id.
        for (int i = 0; i < memberList.size(); i++) {
            taskGroupUsers.put("TaskGroups[taskGroupUsers][" + i + "]", memberList.get(i).getId());
        }
        // 责任人 , 获取
        Map taskGroupHeads = new HashMap<>();
        for (int i = 0; i < headOfList.size(); i++) {
            // Heads are sent by the user_id of their relationship, not by the id of the nested
            // user.
            taskGroupHeads.put("TaskGroups[taskGroupHeads][" + i + "]", headOfList.get(i).getUser_id());
        }
        // Only the content and situation texts are checked; description, dates, customer and
        // project may be empty.
        if (hasEmptyArgument(taskGroupContent.getEdieText(), taskGroupSituation.getEdieText())) {
            ToastUtils.showToastText("信息不完善不能保存");
            enableSaveButton();
            return;
        }
        // The arguments, in order, are: customer, content, cut-off date text, description, current
        // user id from MyController.basicData, situation, member map, head map, project key and
        // start date text.
        subscribeHttp(ObjectRequest.getInstance().saveNewForm13(
                clientId,
                taskGroupContent.getEdieText(),
                taskGroupCutOffTime.getTextTwo(),
                taskGroupDescription.getEdieText(),
                MyController.basicData.getUserId(),
                taskGroupSituation.getEdieText(),
                taskGroupUsers,
                taskGroupHeads,
                projectKey,
                taskGroupStartAt.getTextTwo()), new HttpSubscriber<PackResponse<IdBean>>(this, false) {
            @Override
            public boolean useSavingDialog() {
                return true;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                enableSaveButton();
            }

            @Override
            public void onNext(PackResponse<IdBean> payDueBean) {
                super.onNext(payDueBean);
                // The button is re-enabled for every response code. Codes other than 200 leave the
                // screen open with the form as entered.
                enableSaveButton();
                switch (payDueBean.getCode()) {
                    case "200": {
                        ToastUtils.showToast(payDueBean.getMsg().get(0).getSuccess());
                        // Signals listeners tagged "RefreshTaskGroup" that a group was saved,
                        // before this screen closes.
                        EventBus.getDefault().post(true, "RefreshTaskGroup");
                        exitActivity();
                    }
                    break;
                }
            }
        });
    }

    /**
     * 恢复保存按钮
     */
    private void enableSaveButton() {
        // clearBindings in the binder sets taskGroupSave to null, so this check covers a result
        // that arrives after unbinding.
        if (taskGroupSave != null) {
            taskGroupSave.setEnabled(true);
            taskGroupSave.setAlpha(1.0f);
        }
    }

    /**
     * 返回
     *
     * @param view View
     */
    private void onBackClick(View view) {
        showGiveUpPrompt();
    }

    /**
     * 保存
     *
     * @param view View
     */
    private void onSaveClick(View view) {
        // Disabling and dimming the button block a second submission until enableSaveButton runs,
        // either after a failed check or when a response or error arrives.
        view.setEnabled(false);
        view.setAlpha(0.6f);
        submitTaskGroup();
    }

    /**
     * 点击负责人
     *
     * @param view View
     */
    private void onHeadOfClick(View view) {
        showHeadOfChooser();
    }

    /**
     * 设置截止时间
     *
     * @param cutOffTime 截止时间
     */
    private void setCutOffTime(String cutOffTime) {
        taskGroupCutOffTime.setTextTwo(cutOffTime);
    }

    /**
     * 点击截止时间
     *
     * @param view View
     */
    private void onCutOffTimeClick(View view) {
        // Selectable dates lie between CalendarUtil.getOffsetDate(-10) and getOffsetDate(10). The
        // chosen date is written back through setCutOffTime.
        TimeSelector timeSelector = new TimeSelector(this, this::setCutOffTime
                , CalendarUtil.getOffsetDate(-10)
                , CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.H(taskGroupCutOffTime.getTextTwo());
        timeSelector.N(taskGroupCutOffTime.getTextOne());
        timeSelector.O();
    }

    /**
     * 设置开工时间
     *
     * @param startAt 开工时间
     */
    private void setStartAt(String startAt) {
        taskGroupStartAt.setTextTwo(startAt);
    }

    /**
     * 点击开工时间
     *
     * @param view View
     */
    private void onStartAtClick(View view) {
        // Uses the same picker setup as onCutOffTimeClick, but writes into the start-date row
        // through setStartAt.
        TimeSelector timeSelector = new TimeSelector(this, this::setStartAt
                , CalendarUtil.getOffsetDate(-10)
                , CalendarUtil.getOffsetDate(10));
        timeSelector.setIsLoop(true);
        timeSelector.setMode(TimeSelector.MODE.YMD);
        timeSelector.H(taskGroupStartAt.getTextTwo());
        timeSelector.N(taskGroupStartAt.getTextOne());
        timeSelector.O();
    }

    /**
     * 点击项目
     *
     * @param view View
     */
    private void onProjectClick(View view) {
        // A customer must be chosen first. clientId is emptied by any edit of the search text, and
        // it is null when no extras were passed.
        if(TextUtils.isEmpty(clientId)){
            ToastUtils.showToast("请先选择客户");
            return;
        }
        
        // The listener is set again on each open. A selection stores the key and shows the trimmed
        // name.
        projectPopup.setListener(new SingleChooseForOpetionPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onItemSelected(String key, String name) {
                LogUtils.logDebug("", "确定返回: " + key +"&"+name);
                projectKey=key;
                taskGroupProjectName.setTextTwo(name.trim());
            }
            @Override
            public void onDismiss() {

            }
        });
        List<OptionsBean.ValueBean> valueBeanList = new ArrayList<>();
        LogUtils.logDefault("选择 项目 : " + projectList.toString());
        // Keys become strings for the popup, and the current projectKey is passed so that it shows
        // as selected. An empty projectList, including one still empty before loadProjects
        // answers, only shows a "no projects" toast.
        if(projectList!=null&&projectList.size()>0) {
            for (KeyNameBean keyNameBean : projectList) {
                OptionsBean.ValueBean valueBean = new OptionsBean.ValueBean();
                valueBean.setKey(keyNameBean.getKey() + "");
                valueBean.setName(keyNameBean.getName());
                valueBeanList.add(valueBean);
            }
            projectPopup.setData(valueBeanList);
            projectPopup.showWithSelection(projectKey, taskGroupProjectName);
        }else {
            ToastUtils.showToastText("该客户没有项目");
        }

    }

    /**
     * 设置成员
     *
     * @param view  View
     * @param event MotionEvent
     * @return boolean
     */
    private boolean onMemberTouch(View view, MotionEvent event) {
        // The chooser opens only on ACTION_UP, so a gesture that ends on the grid also opens it.
        // Returning false leaves the event to the RecyclerView.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            openMemberChooser();
        }
        return false;
    }

    /**
     * 设置负责人
     *
     * @param view  View
     * @param event MotionEvent
     * @return boolean
     */
    private boolean onHeadOfTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showHeadOfChooser();
        }
        return false;
    }

    /**
     * 设置负责人
     */
    private void showHeadOfChooser() {
        // onSelected replaces the contents of headOfList and resizes the grid with the same column
        // rule as bindTaskGroupInfo.
        memberChoosePopup.setListener(new MoreChooseTaskMemberPopUpwindow.OnPopupWindowListener() {
            @Override
            public void onSelected(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> data, String recentUsers) {
                LogUtils.logDebug("", "确定返回: " + data + "&" + recentUsers);
                if (data.size() < 8) {
                    taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(TaskGroupCreatActivity.this, data.size()));
                } else {
                    taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(TaskGroupCreatActivity.this, 7));
                }
                peopleCountHeadOf.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, data.size() + ""));
                headOfAdapter.setMembers(data);
                peopleCountHeadOf.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, data.size() + ""));
                headOfList.clear();
                headOfList.addAll(data);
            }

            @Override
            public void onDismiss() {

            }
        });
        // The candidates are the members currently shown in memberAdapter, so heads can only come
        // from members. headOfList is passed in as the current selection.
        memberChoosePopup.setUsers(memberAdapter.getMembers());
        memberChoosePopup.toggle(headOfList, taskGroupHeadOf);
    }

    /**
     * 打开成员选择页面
     */
    private void openMemberChooser() {
        // The sticky post lets TaskGroupMemberActivity receive the list after it starts. The
        // memberList object itself is posted.
        EventBus.getDefault().postSticky(memberList, "ChooseMember");
        launchActivity(TaskGroupMemberActivity.class);
    }

    /**
     * 点击成员
     *
     * @param view View
     */
    private void onMemberClick(View view) {
        openMemberChooser();
    }


    /**
     * 接收选择的成员返回的值
     *
     * @param members
     */
    @Subscriber(tag = "ChooseMemberFinish")
    public void ChooseMemberFinish(ArrayList<TaskGroupMemberInfo> members) {
        // members must not be null, since its size is read straight away.
        LogUtils.logDebug("", "ChooseMemberFinish 收到通知 : " + members.size());
        // memberList now refers to the received list itself.
        memberList=members;
        peopleCount.setVisibility(View.VISIBLE);
        peopleCount.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, members.size() + ""));
        // An empty selection falls through to 7 columns, and the grid is then hidden below. One to
        // seven members give that many columns.
        if (members.size() < 8&&members.size()>0) {
            taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(TaskGroupCreatActivity.this, members.size()));
        } else {
            taskGroupMemberView.setLayoutManager(LayoutManagerUtils.createGrid(TaskGroupCreatActivity.this, 7));
        }
        //更新成员和负责人列表
        List<TaskGroupInfo.TaskGroupUserRelationshipsBean> users=new ArrayList<>();//更新后的成员列表
        // This copy is needed because headOfList is cleared next and refilled from the old heads.
        List<TaskGroupInfo.TaskGroupUserRelationshipsBean> oldHeadOfList=new ArrayList<>();//原先的负责人
        oldHeadOfList.addAll(headOfList);
        headOfList.clear();//清空原先的负责人
        //更新后的成员列表
        for (TaskGroupMemberInfo m:
                members) {
            TaskGroupInfo.TaskGroupUserRelationshipsBean user=new TaskGroupInfo.TaskGroupUserRelationshipsBean();
            user.setUser_id(m.getId());
            TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean bean=new TaskGroupInfo.TaskGroupUserRelationshipsBean.UserBean();
            bean.setAvatar(m.getAvatar());
            bean.setId(m.getId());
            bean.setName(m.getName());
            user.setUser(bean);
            users.add(user);
            //未删除的负责人同时更新负责人列表
            TaskGroupInfo.TaskGroupUserRelationshipsBean oldHead=null;
            // A head is kept only if its user_id equals a member's id, and kept heads follow
            // member order. For example, old heads [A, C] with members [B, C] give heads [C].
            for (int i = 0; i <oldHeadOfList.size() ; i++) {
                if(m.getId().equals(oldHeadOfList.get(i).getUser_id())){
                    oldHead=oldHeadOfList.get(i);
                }
            }
            if(oldHead!=null){
                headOfList.add(oldHead);
            }
        }
        if(headOfList.size()<8){
            taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(TaskGroupCreatActivity.this, headOfList.size()));
        }else{
            taskGroupHeadOfView.setLayoutManager(LayoutManagerUtils.createGrid(TaskGroupCreatActivity.this, 7));
        }
        // The head grid and count are refreshed even when no head survived.
        headOfAdapter.setMembers(headOfList);
        peopleCountHeadOf.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, headOfList.size() + ""));
        memberAdapter.setMembers(users);
        // With no members the grid is hidden, while the count label stays visible and shows zero.
        if(users.size()==0){
            taskGroupMemberView.setVisibility(View.GONE);
        }else{
            taskGroupMemberView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 确定放弃编辑
     *
     * @param view View
     */
    private void onGiveUpConfirm(View view) {
        // Closes the prompt first, then leaves without saving.
        PopUpPromptsUtils.dismissDialog();
        exitActivity();
    }

    /**
     * 取消放弃编辑
     *
     * @param view View
     */
    private static void onGiveUpCancel(View view) {
        PopUpPromptsUtils.dismissDialog();
    }

    /**
     * 显示放弃编辑提示
     */
    private void showGiveUpPrompt() {
        // Listeners are attached to the static ensureView and searchView right after the prompt is
        // shown. ensureView gives up and leaves, while searchView only closes the dialog.
        PopUpPromptsUtils.showThreeButtonPrompt(this, "还未保存项目列表,是否放弃", ResourcesUtils.getStringSafely(R.string.give_up)
                , ResourcesUtils.getStringSafely(R.string.cancel));
        PopUpPromptsUtils.ensureView.setOnClickListener(this::onGiveUpConfirm);
        PopUpPromptsUtils.searchView.setOnClickListener(TaskGroupCreatActivity::onGiveUpCancel);
    }

    /**
     * 根据客户名称搜索用户
     *
     * @param key 搜索关键词
     */
    private void searchUsers(String key) {
        // On code "200" the results fill the search box's dropdown. Failures are only logged, and
        // other codes are ignored.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames(key), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtils.logDebug("", "请求失败 searchUserByName : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> userItemBeans) {
                super.onNext(userItemBeans);
                switch (userItemBeans.getCode()) {
                    case "200": {
                        taskGroupSearch.setData(userItemBeans.getData());
                    }
                    break;
                }
            }
        });

    }
    // 获取 该 客户所有项目
    private void loadProjects() {
        // Uses clientId as it is at call time. On code "200" projectList is replaced; other codes
        // and errors leave it unchanged.
        subscribeHttp(ObjectRequest.getInstance().getKeyNames8(clientId), new HttpSubscriber<PackResponse<List<KeyNameBean>>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(PackResponse<List<KeyNameBean>> packResponse) {
                switch (packResponse.getCode()) {
                    case "200": {
                        projectList.clear();
                        LogUtils.logDefault("返回项目 : " + packResponse.getData());
                        projectList.addAll(packResponse.getData());
                    }
                    break;
                }
            }
        });
    }

}
