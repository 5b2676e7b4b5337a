/*
 * Lets the user check task group members in a list and hands the checked ones back to the caller.
 * The shared members list is filled by EventBus events tagged ChooseMember or checkedMember, and
 * the adapter renders it. Both the back image and the save view call sendCheckedMembers, which
 * posts the checked subset under "ChooseMemberFinish" and closes the screen. The department and
 * people rows post the checked ids as a sticky event and open a picker screen, passing groupId,
 * interfaceType and keepOrigin along. When keepOrigin is set, entries of originMembers cannot be
 * unchecked and show a disabled icon.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ToastUtils;
import com.welnolor.bms.utils.UiUtil;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class TaskGroupMemberActivity extends BaseActivity {


    @BindView(R.id.member_back)
    ImageText memberBack;
    @BindView(R.id.member_department)
    TextTextImage memberDepartment;
    @BindView(R.id.member_people)
    TextTextImage memberPeople;
    @BindView(R.id.member_recyclerview)
    RecyclerView memberRecyclerview;

    private MyRecyclerAdaper adapter;
    /**
     * The adapter and all event handlers share this list, and the adapter reads the field on each
     * call, so a replaced reference is shown after notifyDataSetChanged.
     */
    private ArrayList<TaskGroupMemberInfo> members = new ArrayList<>();
    private String groupId;
    private String interfaceType = null;
    private boolean keepOrigin = false; // 需要保证原负责人不可删除
    /**
     * Locking uses List.contains, so the equals of TaskGroupMemberInfo decides which rows count as
     * original.
     */
    private List<TaskGroupMemberInfo> originMembers; // 原负责人列表

    @Override
    protected void initView() {
        setContentView(R.layout.activity_task_group_member);
        memberBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                sendCheckedMembers();
            }
        });
        // Sticky registration lets events posted before this screen existed reach the subscriber
        // methods below.
        EventBus.getDefault().registerSticky(this);
        // member_recyclerview
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        memberRecyclerview.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyRecyclerAdaper(this);
        memberRecyclerview.setAdapter(adapter);
        // 按部门
        memberDepartment.setTextTwo(" ");
        memberDepartment.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // 将已选择的员工 id 发送到后续界面进行保留.

                ArrayList<String> employees = new ArrayList<>();
                // Only checked rows contribute, in list order; for members A checked, B unchecked,
                // C checked, the list holds A's id and C's id.
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).isChecked()){
                        employees.add(members.get(i).getId());
                    }
                }
                LogUtils.logDebug("","向部门 发送通知 : "+members.size());
                // Posted without a tag, unlike the people picker below, which uses the
                // "TaskGroupMember" tag, so each target screen can pick up its own event.
                EventBus.getDefault().postSticky(employees);
                Intent intent = new Intent(TaskGroupMemberActivity.this, TaskGroupMemberDepartmentActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("interfaceType", interfaceType);
                intent.putExtra("keepOrigin", keepOrigin);
                BaseActivity.launchIntent(intent);
            }
        });
        // 按员工
        memberPeople.setTextTwo(" ");
        memberPeople.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View v) {
                // 将已选择的员工 id 发送到后续界面进行保留
                LogUtils.logDebug("","TaskGroupMember 发送通知 : "+members.size());

                ArrayList<String> employees = new ArrayList<>();
                for (int i = 0; i < members.size(); i++) {
                    if (members.get(i).isChecked()){
                        employees.add(members.get(i).getId());
                    }
                }
                // Tagged "TaskGroupMember" so it stays apart from the untagged list sent to the
                // department screen.
                EventBus.getDefault().postSticky(employees, "TaskGroupMember");
                Intent intent = new Intent(TaskGroupMemberActivity.this, TaskGroupMemberAddActivity.class);
                intent.putExtra("groupId", groupId);
                intent.putExtra("interfaceType", interfaceType);
                intent.putExtra("keepOrigin", keepOrigin);
                BaseActivity.launchIntent(intent);
            }
        });
    }
    /**
     * Replaces the whole list on a non-null event, then removes the sticky event so a later sticky
     * registration does not deliver it again; a null event is ignored.
     */
    @Subscriber(tag = "ChooseMember")
    public void ChooseMember(ArrayList<TaskGroupMemberInfo> f) {
        LogUtils.logDebug("","ChooseMember 收到通知 : "+f);
        if (f != null) {
            members = f;
            adapter.notifyDataSetChanged();
            EventBus.getDefault().removeStickyEvent(ArrayList.class,"ChooseMember");
        }
    }
    /**
     * Copies into the existing list with clear then addAll rather than swapping the reference;
     * this sticky event is not removed here.
     */
    @Subscriber(tag = "checkedMember")
    public void checkedMember(List<TaskGroupMemberInfo> list) {
        LogUtils.logDebug("","checkedMember 11111收到通知 : "+list.toString());
        LogUtils.logDebug("","checkedMember 22222收到通知 : "+members.toString());
        members.clear();
        members.addAll(list);
        adapter.notifyDataSetChanged();
    }
    /**
     * An empty list is still posted when nothing is checked. The screen closes right after the
     * post, so the receiver gets the selection before this screen goes away.
     */
    private void sendCheckedMembers() {
        ArrayList<TaskGroupMemberInfo> checkMembers = new ArrayList<>();
        for (TaskGroupMemberInfo item : members) {
            if (item.isChecked()) {
                checkMembers.add(item);
            }
        }
        EventBus.getDefault().post(checkMembers, "ChooseMemberFinish");
        TaskGroupMemberActivity.this.exitActivity();
    }
    @OnClick(R.id.member_save)
    public void onViewClicked() {
        sendCheckedMembers();
    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {

        private Context context;
        private LayoutInflater inflater;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        class MyViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;
            RoundImageView avatarView;
            ImageView checkIcon;
            RelativeLayout itemBackground;

            public MyViewHolder(View itemView) {
                super(itemView);
                nameText = (TextView) itemView.findViewById(R.id.item_member_name);
                avatarView = (RoundImageView) itemView.findViewById(R.id.my_head);
                checkIcon = (ImageView) itemView.findViewById(R.id.item_member_choose);
                itemBackground = (RelativeLayout) itemView.findViewById(R.id.item_member_background);
            }
        }

        /**
         * Flips the member's state and this row's icon in place without notifying the adapter. A
         * checked original member under keepOrigin stays checked and shows a toast instead.
         */
        private void toggleChecked(TaskGroupMemberInfo member, MyViewHolder holder, View view) {
            LogUtils.logDebug("","点击");
            if (member.isChecked()) {
                // 原负责人不可取消选择
                if (originMembers != null && keepOrigin && originMembers.contains(member)) {
                    ToastUtils.showShortToast("不能删除原负责人！");
                    return;
                }
                holder.checkIcon.setImageResource(R.drawable.icon_task_group_member_choose_nol);
                member.setChecked(false);
            } else {
                holder.checkIcon.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                member.setChecked(true);
            }
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            TaskGroupMemberInfo member = members.get(position);
            holder.nameText.setText(member.getName());

            // Three icon states: unchecked, checked, and checked but locked as an original member.
            if (member.isChecked()) {

                // 原负责人显示为禁用状态
                if (originMembers != null && keepOrigin && originMembers.contains(member)) {
                    holder.checkIcon.setImageResource(R.drawable.icon_task_group_member_choose_disabled);
                } else {
                    holder.checkIcon.setImageResource(R.drawable.icon_task_group_member_choose_pre);
                }

            } else {
                holder.checkIcon.setImageResource(R.drawable.icon_task_group_member_choose_nol);
            }

            // The remote avatar is used only when the avatar object exists and its name is
            // non-empty; the member's sex is passed to the load options, and other rows get the
            // default head image.
            if (member.getAvatar() != null && !TextUtils.isEmpty(member.getAvatar().getName())) {
                // 显示头像
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(holder.avatarView, member.getAvatar().getName(), member.getSex()));
            } else {
                holder.avatarView.setImageResource(R.drawable.my_head_man);
            }

            // The listener is set again on every bind and captures this position's member, so a
            // recycled holder always toggles the row it now shows.
            holder.itemBackground.setOnClickListener(view -> {
                        toggleChecked(member, holder, view);
                    }
            );

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_task_group_member_item, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Follows the current members field, so a replaced or empty list shows as that many
            // rows, or none.
            return members.size();
        }
    }

    @Override
    protected void initData() {

        Bundle bundle =getIntent().getExtras();
        // Without extras nothing is read, so groupId stays null, keepOrigin false and no row is
        // locked.
        if (bundle == null) return;

        groupId = bundle.getString("groupId");
        interfaceType = bundle.getString("interfaceType");
        keepOrigin = bundle.getBoolean("keepOrigin", false);

        // The pending object is taken whether or not keepOrigin is set.
        Object pendingObject = UiUtil.takePendingObject();

        if (keepOrigin) {
            // A pending List becomes the origin list as is; the unchecked cast does not verify
            // element types. Otherwise a non-empty current list is copied. If neither holds,
            // originMembers stays null and no member is locked.
            if (pendingObject instanceof  List){
                originMembers = (List<TaskGroupMemberInfo>) pendingObject;
            }else if (!members.isEmpty()){
                originMembers = new ArrayList<>(members);
            }
        }
    }

}
