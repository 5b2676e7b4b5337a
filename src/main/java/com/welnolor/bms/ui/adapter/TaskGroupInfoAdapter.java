/*
 * Shows each member of a task group as a name with an avatar. onBindViewHolder reads the member's
 * user: when the user has an avatar name, it hands the image view and that name to
 * ImageLoaderManager; otherwise it shows the default male head. The list passed to the constructor
 * is used as is and has no setter.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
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

import java.util.List;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class TaskGroupInfoAdapter extends RecyclerView.Adapter<TaskGroupInfoAdapter.MyViewHolder> {


    /**
     * Members in display order, held by reference from the constructor.
     */
    private List<TaskGroupInfo.TaskGroupUserRelationshipsBean> relationships;
    private Context context;

    public TaskGroupInfoAdapter(Context context, List<TaskGroupInfo.TaskGroupUserRelationshipsBean> relationships) {
        this.context = context;
        this.relationships = relationships;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Rows whose user is null are left unchanged by this method.
        if (relationships.get(position).getUser() != null) {
            holder.nameView.setText(relationships.get(position).getUser().getName());
            if (relationships.get(position).getUser().getAvatar() != null && !TextUtil.a(relationships.get(position).getUser().getAvatar().getName())) {
                LogUtils.logError("","获取缓存图片");
                // The avatar options always use "M" here, not the user's sex.
                ImageLoaderManager.getInstance().load(ImageLoaderManager
                        .buildAvatarOptions(holder.avatarView, relationships.get(position).getUser().getAvatar().getName(), "M"));
            }else {
                holder.avatarView.setImageResource(R.drawable.my_head_man);
            }
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets the parent's layout
        // params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_task_group_member_info, parent, false));
    }

    @Override
    public int getItemCount() {
        return relationships.size();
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
