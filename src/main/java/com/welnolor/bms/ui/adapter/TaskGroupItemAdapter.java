/*
 * Shows task group members as a name and an avatar; the member list can be set later through
 * setMembers or read back through getMembers. Binding loads the stored avatar by name and passes
 * the user's sex to the loader. When there is no avatar name it falls back to a default head
 * picked by sex, and rows whose user is null are not touched.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TaskGroupItemAdapter extends RecyclerView.Adapter<TaskGroupItemAdapter.MyViewHolder> {

    /**
     * Starts empty so getItemCount works before setMembers; getMembers returns this same list, so
     * a caller's changes show up after the next refresh.
     */
    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> members = new ArrayList<>();
    private Context context;

    public List<TaskGroupInfo.TaskGroupUserRelationshipsBean> getMembers() {
        return members;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (members.get(position).getUser() != null) {
            holder.nameView.setText(members.get(position).getUser().getName());
            if (members.get(position).getUser().getAvatar() != null && !TextUtil.a(members.get(position).getUser().getAvatar().getName())) {
                LogUtils.logError("","获取缓存图片");
                ImageLoaderManager.getInstance().load(ImageLoaderManager
                        .buildAvatarOptions(holder.avatarView, members.get(position).getUser().getAvatar().getName(),members.get(position).getUser().getSex()));
            } else {
                int resId = R.drawable.my_head_woman;
                // Only a non-empty sex other than "M" picks the female head: "F" gives the woman
                // drawable, while "M", an empty string or null give the man drawable.
                if(!TextUtils.isEmpty(members
                        .get(position).getUser().getSex())
                        &&!"M".equals(members
                        .get(position).getUser().getSex())){
                    resId = R.drawable.my_head_woman;
                }else {
                    resId = R.drawable.my_head_man;
                }
                holder.avatarView.setImageResource(resId);
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task_group_member, parent, false));
    }

    /**
     * Replaces the list by reference and redraws every row.
     */
    public void setMembers(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Without a list, the adapter shows nothing until setMembers is called.
     */
    public TaskGroupItemAdapter(Context context) {
        this.context = context;
    }

    public TaskGroupItemAdapter(Context context, List<TaskGroupInfo.TaskGroupUserRelationshipsBean> members) {
        this.context = context;
        this.members = members;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        RoundImageView avatarView;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.home_page_tv);
            avatarView = (RoundImageView) itemView.findViewById(R.id.home_page_iv);
        }
    }
}
