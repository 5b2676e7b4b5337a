/*
 * Shows task group members in a list where the first row keeps its space but hides its name and
 * avatar. For other rows with a user, the name and a sex-based default head are set first, and
 * then ImageLoaderManager is asked to load the avatar by name, with the user's sex. Members are
 * set through setMembers, which redraws the whole list.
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
import com.welnolor.bms.model.AvatarBean;
import com.welnolor.bms.model.TaskGroupInfo;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TaskGroupListItemAdapter extends RecyclerView.Adapter<TaskGroupListItemAdapter.MyViewHolder> {

    /**
     * Starts empty so getItemCount works before setMembers is called.
     */
    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> members = new ArrayList<>();
    private Context context;

    public TaskGroupListItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows with a null user are cleared and hidden, so a recycled row does not keep its old
        // content.
        if (members.get(position).getUser() != null) {
            holder.nameView.setText(members.get(position).getUser().getName());
            // Position 0 is hidden even when it has a user; INVISIBLE rather than GONE keeps the
            // row's size.
            if(position==0){
                holder.nameView.setVisibility(View.INVISIBLE);
                holder.avatarView.setVisibility(View.INVISIBLE);
            }else {
                // Visibility is set on both branches because rows are recycled, and a row hidden
                // at position 0 may be reused here.
                holder.nameView.setVisibility(View.VISIBLE);
                holder.avatarView.setVisibility(View.VISIBLE);
                int resId = R.drawable.my_head_woman;
                // Default head: a non-empty sex other than "M" gives the woman drawable, while
                // "M", empty or null gives the man drawable.
                if(!TextUtils.isEmpty(members
                        .get(position).getUser().getSex())
                        &&!"M".equals(members
                        .get(position).getUser().getSex())){
                    resId = R.drawable.my_head_woman;
                }else {
                    resId = R.drawable.my_head_man;
                }
                holder.avatarView.setImageResource(resId);
                AvatarBean avatarBean = members.get(position).getUser().getAvatar();
                // The loader is called for every visible row, with no avatar name when the user
                // has none, after the default head is already set.
                String name = "";
                if (avatarBean!= null && !TextUtil.a(members.get(position).getUser().getAvatar().getName())) {
                    name = members.get(position).getUser().getAvatar().getName();
                    LogUtils.logError("", members.get(position).getUser().getName()+" 获取缓存图片 " + members.get(position).getUser().getSex());
                }
                ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(holder.avatarView, name,members.get(position).getUser().getSex()));
            }
        } else {
            holder.nameView.setText("");
            holder.nameView.setVisibility(View.INVISIBLE);
            holder.avatarView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task_group_member_list, parent, false));
    }

    /**
     * Swaps in the given list by reference and redraws all rows.
     */
    public void setMembers(List<TaskGroupInfo.TaskGroupUserRelationshipsBean> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return members.size();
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
