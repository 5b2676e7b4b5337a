/*
 * Shows a group's departments as a checkable list and keeps the set of chosen user IDs, which is
 * finally handed back over the event bus as member objects. loadDepartments requests departments
 * from one of two server calls, passing the chosen IDs and the search keyword, and hands the reply
 * to the inner adapter. It runs again whenever the keyword changes, a sticky ID list arrives
 * through TaskGroupMember, or a department's check states arrive through departmentCheckedMember.
 * Ticking a row's choose icon adds or removes all of its users. Tapping a row opens
 * TaskGroupMemberAddActivity with the current IDs posted as a sticky event, and the total button
 * posts the chosen members and closes.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.TaskGroupMemberDepartmentInfo;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaskGroupMemberDepartmentActivity extends BaseActivity {

    @BindView(R.id.add_member_back)
    ImageText addMemberBack;
    @BindView(R.id.add_member_search)
    RelativeLayout addMemberSearch;
    @BindView(R.id.add_member_count)
    RelativeLayout addMemberCount;
    @BindView(R.id.country_lvcountry)
    RecyclerView countryLvcountry;
    @BindView(R.id.add_member_choose_count)
    TextView addMemberChooseCount;
    @BindView(R.id.add_member_choose_total)
    Button addMemberChooseTotal;
    @BindView(R.id.add_member_search_edit)
    EditText addMemberSearchEdit;
    public List<FirstClassItem> firstClassList = new ArrayList<FirstClassItem>();
    private TaskGroupMemberAdapter adapter;
    /**
     * User IDs chosen so far. The adapter's click handlers, both event handlers and
     * sendCheckedMembers all read or change this one list, and TaskGroupMember replaces it with
     * the list object the event carries.
     */
    private ArrayList<String> selectedUserIds = new ArrayList<>();
    /**
     * Rows the adapter shows; setDepartments swaps this reference for the list from each reply
     * that belongs to the latest request.
     */
    private List<TaskGroupMemberDepartmentInfo> departments = new ArrayList<>();
    /**
     * Longest department list received so far. It is used for the member total, for matching
     * departmentCheckedMember events and for building the result in sendCheckedMembers, so it can
     * hold more departments than a filtered search shows.
     */
    private List<TaskGroupMemberDepartmentInfo> allDepartments = new ArrayList<>();
    private String groupId = null;
    private int totalCount = 0;
    private String keyword;
    /**
     * Read from the launching intent; only the value "search" routes requests to
     * getMemberDepartments, and any other value, including null, uses getTaskMemberDepartments.
     */
    private String interfaceType = null;
    /**
     * Read from the intent and only passed on when a row opens TaskGroupMemberAddActivity.
     */
    private boolean keepOrigin = false;
    /**
     * Incremented by every loadDepartments call so that only the newest request's reply reaches
     * the adapter.
     */
    private int requestSeq = 0;

    /**
     * Sends the chosen IDs under indexed keys, so three IDs become users[0], users[1] and
     * users[2], together with the keyword and a type flag that is "1" when nothing is chosen and
     * "0" otherwise.
     */
    private void loadDepartments() {
        // Captured for this call and compared with requestSeq when the reply arrives. Typing "a"
        // then "ab" gives seq 1 and 2, so a late reply for "a" does not overwrite the rows for
        // "ab".
        final int seq = ++requestSeq;
        Map<String, String> usersMap = new HashMap<String, String>();
        for (int i = 0; i < selectedUserIds.size(); i++) {
            usersMap.put("users[" + i + "]", selectedUserIds.get(i));
        }
        String type = "0";
        if (usersMap.size() == 0) {
            type = "1";
        }
        // Both branches handle the reply identically and differ only in which server call is made.
        if (interfaceType != null && interfaceType.equals("search")) {
            subscribeHttp(ObjectRequest.getInstance().getMemberDepartments(groupId, usersMap, keyword, type),
                    new HttpSubscriber<PackResponse<List<TaskGroupMemberDepartmentInfo>>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.logError("", "请求失败 getTaskDepartment : " + e.getMessage());
                        }

                        @Override
                        public void onNext(PackResponse<List<TaskGroupMemberDepartmentInfo>> answers) {
                            super.onNext(answers);
                            switch (answers.getCode()) {
                                case "200":
                                    // A reply with an empty list, or any code other than "200",
                                    // changes nothing, so the earlier rows stay on screen.
                                    if (answers.getData().size() > 0) {
                                        // allDepartments is replaced only by a longer list, so a
                                        // narrower search reply never shrinks it. The counts are
                                        // refreshed before the sequence check, so they update even
                                        // for a reply whose rows are not shown.
                                        if (allDepartments.size() < answers.getData().size()) {
                                            allDepartments.clear();
                                            allDepartments.addAll(answers.getData());
                                        }
                                        updateCountText();
                                        if (seq == requestSeq) {
                                            adapter.setDepartments(answers.getData());
                                        }
                                    }
                                    break;
                            }
                        }
                    });
        } else {
            subscribeHttp(ObjectRequest.getInstance().getTaskMemberDepartments(groupId, usersMap, keyword, type),
                    new HttpSubscriber<PackResponse<List<TaskGroupMemberDepartmentInfo>>>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.logError("", "请求失败 getTaskDepartment : " + e.getMessage());
                        }

                        @Override
                        public void onNext(PackResponse<List<TaskGroupMemberDepartmentInfo>> answers) {
                            super.onNext(answers);
                            switch (answers.getCode()) {
                                case "200":
                                    if (answers.getData().size() > 0) {
                                        if (allDepartments.size() < answers.getData().size()) {
                                            allDepartments.clear();
                                            allDepartments.addAll(answers.getData());
                                        }
                                        updateCountText();
                                        if (seq == requestSeq) {
                                            adapter.setDepartments(answers.getData());
                                        }
                                    }
                                    break;
                            }
                        }
                    });
        }

    }

    /**
     * Receives chosen IDs posted as a sticky ArrayList and adopts that list as the selection, then
     * reloads. Removing the sticky ArrayList event afterwards keeps the same list from being
     * delivered again on a later sticky registration.
     */
    @Subscriber
    public void TaskGroupMember(ArrayList<String> choose) {
        LogUtils.logError("", "TaskGroupMember 收到通知 : " + choose.toString());
        selectedUserIds = choose;
        loadDepartments();
        EventBus.getDefault().removeStickyEvent(ArrayList.class);
    }

    /**
     * Merges one department's user check states into the selection, but only if its ID matches a
     * department in allDepartments. Checked users are added once and unchecked users are removed.
     * A department whose users list is null is ignored and triggers no reload.
     */
    @Subscriber(tag = "departmentCheckedMember")
    public void departmentCheckedMember(TaskGroupMemberDepartmentInfo department) {
        LogUtils.logError("", "departmentCheckedMember 收到通知 : " + department.toString());
        if (department.getUsers() != null) {
            for (int j = 0; j < allDepartments.size(); j++) {
                if (allDepartments.get(j).getId().equals(department.getId())) {
                    for (int i = 0; i < department.getUsers().size(); i++) {
                        if (department.getUsers().get(i).isChecked()) {
                            if (!selectedUserIds.contains(department.getUsers().get(i).getId()))
                                selectedUserIds.add(department.getUsers().get(i).getId());
                        }
                        if (!department.getUsers().get(i).isChecked()) {
                            if (selectedUserIds.contains(department.getUsers().get(i).getId()))
                                selectedUserIds.remove(department.getUsers().get(i).getId());
                        }
                    }
                }
            }
            LogUtils.logDefault("请求 choose : " + selectedUserIds.toString());
            loadDepartments();
        }
    }

    @Override
    protected void initData() {
        // Extras are optional; without them groupId and interfaceType stay null and keepOrigin
        // stays false, so requests go through getTaskMemberDepartments with a null group.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            this.groupId = bundle.getString("groupId");
            this.interfaceType = bundle.getString("interfaceType");
            this.keepOrigin = bundle.getBoolean("keepOrigin", false);
        }

        adapter = new TaskGroupMemberAdapter(this);
        countryLvcountry.setAdapter(adapter);
        // 添加线性管理器
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        countryLvcountry.setLayoutManager(mLinearLayoutManager);
        countryLvcountry.setHasFixedSize(true);

        addMemberChooseTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendCheckedMembers();

            }
        });
        addMemberSearchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The search key only hides the keyboard. Returning true consumes every editor action, and
        // the search itself is driven by the text watcher below.
        addMemberSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodUtil.hideKeyboardIfShown();
                }
                return true;
            }
        });
        addMemberSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each edit stores the whole text as keyword and starts a new request; requestSeq
                // keeps earlier replies off the list.
                keyword = charSequence.toString();
                loadDepartments();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Builds the result from allDepartments rather than the possibly filtered rows. Each user
     * whose ID is chosen is marked checked and collected, so an ID listed under two departments
     * yields two entries. The list is posted under the checkedMember tag and the activity then
     * closes.
     */
    private void sendCheckedMembers() {
        List<TaskGroupMemberInfo> checkedMembers = new ArrayList<>();
        checkedMembers.clear();
        for (TaskGroupMemberDepartmentInfo department : allDepartments) {
            if (department.getUsers() == null) {
                continue;
            }
            for (int i = 0; i < department.getUsers().size(); i++) {
                if (selectedUserIds.contains(department.getUsers().get(i).getId())) {
                    department.getUsers().get(i).setChecked(true);
                    checkedMembers.add(department.getUsers().get(i));
                }
            }
        }
        LogUtils.logDefault("发送 checkedMember======>>>>>" + checkedMembers.toString());
        EventBus.getDefault().post(checkedMembers, "checkedMember");
        exitActivity();
    }

    /**
     * The total is the sum of all non-null user list sizes in allDepartments. For example,
     * departments with 3 and 5 users and 2 chosen IDs show 2 as the chosen count, and the button
     * text is built from 2 and 8.
     */
    private void updateCountText() {
        totalCount = 0;
        for (int i = 0; i < allDepartments.size(); i++) {
            if (allDepartments.get(i).getUsers() != null)
                totalCount += allDepartments.get(i).getUsers().size();
        }
        addMemberChooseCount.setText(ResourcesUtils.getStringWithArgs(R.string.choose_people_replace, "" + selectedUserIds.size()));
        addMemberChooseTotal.setText(ResourcesUtils.getStringWithArgs(R.string.choose_total_people_replace, "" + selectedUserIds.size(), "" + totalCount));
    }

    /**
     * Renders the activity's departments field rather than its own copy, so setDepartments, the
     * row handlers and the activity all work on the same list.
     */
    public class TaskGroupMemberAdapter extends RecyclerView.Adapter<TaskGroupMemberAdapter.SortHolder> {

        private Context context;

        public TaskGroupMemberAdapter(Context mContext) {
            this.context = mContext;
        }

        @Override
        public void onBindViewHolder(final SortHolder holder, int position) {
            holder.departmentName.setText(departments.get(position).getName());
            // The choose icon reflects the department's own checked flag, not whether its users'
            // IDs are currently in the selection.
            if (departments.get(position).isChecked()) {
                holder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_pre);
            } else {
                holder.chooseIcon.setImageResource(R.drawable.icon_task_group_member_choose_nol);
            }
            // A department with a null users list shows an empty count text rather than zero.
            if (departments.get(position).getUsers() != null) {
                holder.memberCount.setText(ResourcesUtils.getStringWithArgs(R.string.people_replace, departments.get(position).getUsers().size() + ""));
            } else {
                holder.memberCount.setText("");
            }
            holder.departmentIcon.setImageResource(R.drawable.icon_task_group_department);
            // The listeners keep the bound position and look the department up in departments only
            // when clicked.
            final int finalPosition = position;
            holder.chooseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean check = departments.get(finalPosition).isChecked();
                    LogUtils.logDefault("=============>>>>>>>>>>>>>>>>>" + departments.get(finalPosition).toString());
                    LogUtils.logDefault("=============>>>>>>>>>>>>>>>>>" + departments.get(finalPosition).getUsers());
                    if (departments.get(finalPosition).getUsers() != null) {
                        // A checked department unchecks all of its users and removes their IDs. An
                        // unchecked one checks them and adds only the IDs that are missing, so no
                        // ID is stored twice.
                        if (check) {
                            for (int i = 0; i < departments.get(finalPosition).getUsers().size(); i++) {
                                departments.get(finalPosition).getUsers().get(i).setChecked(false);
                                if (selectedUserIds.contains(departments.get(finalPosition).getUsers().get(i).getId())) {
                                    selectedUserIds.remove(departments.get(finalPosition).getUsers().get(i).getId());
                                }
                            }
                        } else {
                            for (int i = 0; i < departments.get(finalPosition).getUsers().size(); i++) {
                                departments.get(finalPosition).getUsers().get(i).setChecked(true);
                                if (!selectedUserIds.contains(departments.get(finalPosition).getUsers().get(i).getId())) {
                                    selectedUserIds.add(departments.get(finalPosition).getUsers().get(i).getId());
                                }
                            }
                        }
                    }
                    // The department flag flips even when its users list is null; after that, rows
                    // and counts are refreshed.
                    departments.get(finalPosition).setChecked(!check);
                    adapter.notifyDataSetChanged();
                    updateCountText();
                }
            });
            holder.background.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.logError("", "TaskGroupMember 发送通知 : " + selectedUserIds.toString());
                    // Posts the current selection as a sticky event tagged TaskGroupMember before
                    // launching, so the member screen can pick it up. The group ID, keepOrigin and
                    // this row's department ID go along as intent extras.
                    EventBus.getDefault().postSticky(selectedUserIds, "TaskGroupMember");
                    Intent intent = new Intent(TaskGroupMemberDepartmentActivity.this, TaskGroupMemberAddActivity.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("keepOrigin", keepOrigin);
                    intent.putExtra("departmentId", departments.get(finalPosition).getId());
                    BaseActivity.launchIntent(intent);
                }
            });
        }

        @Override
        public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_group_member_department_adapter, parent, false);
            SortHolder sortHolder = new SortHolder(view, viewType);
            return sortHolder;
        }

        /**
         * Points the shared departments field at the given list without copying it here, then
         * redraws all rows.
         */
        public void setDepartments(List<TaskGroupMemberDepartmentInfo> mFilteredList) {
            departments = mFilteredList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return departments.size();
        }

        public class SortHolder extends RecyclerView.ViewHolder {

            TextView departmentName;
            TextView memberCount;
            ImageView departmentIcon;
            ImageView chooseIcon;
            LinearLayout background;

            public SortHolder(View view, int type) {
                super(view);
                departmentName = (TextView) view.findViewById(R.id.item_member_department);
                memberCount = (TextView) view.findViewById(R.id.item_member_count);
                chooseIcon = (ImageView) view.findViewById(R.id.item_member_choose);
                departmentIcon = (ImageView) view.findViewById(R.id.item_member_image);
                background = (LinearLayout) view.findViewById(R.id.item_background);
            }
        }
    }

    @Override
    protected void initView() {
        // Sets the layout and registers this activity for sticky events, so a sticky ArrayList of
        // IDs that was already posted can reach TaskGroupMember right away.
        setContentView(R.layout.activity_task_group_member_department);
        EventBus.getDefault().registerSticky(this);
        addMemberBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View view) {
                // The back control closes the screen without posting checkedMember, so the caller
                // receives no selection.
                exitActivity();
            }
        });
    }
}
