/*
 * Feeds a grid of task group members, where each cell shows a name and a round avatar. getView
 * reuses a recycled cell when it is given one, keeping that cell's views in a ViewHolder stored as
 * its tag. setMembers swaps the whole list and asks the grid to redraw.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.model.TaskGroupMemberInfo;
import com.welnolor.bms.ui.custom.RoundImageView;

import java.util.ArrayList;

public class AddMemberGridAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<TaskGroupMemberInfo> members;

    public AddMemberGridAdapter(Context context, ArrayList<TaskGroupMemberInfo> members) {
        this.members = members;
        this.context = context;
    }

    public void setMembers(ArrayList<TaskGroupMemberInfo> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts whenever members are reordered or replaced.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A cell is inflated only when the grid has none to recycle. The holder stored in its tag
        // saves repeating the view lookups on later calls.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.grid_add_member, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.add_member_name);
            holder.headView = ((RoundImageView) convertView.findViewById(R.id.add_member_head));
            convertView.setTag(holder);
        } else {
            holder = ((ViewHolder) convertView.getTag());
        }
        holder.nameView.setText(members.get(position).getName());
        // The avatar is loaded only when one exists with a non-empty name, and the load options
        // also take the member's sex. Otherwise the default male head image is set, which also
        // replaces any image left on a recycled cell.
        if (members.get(position).getAvatar() != null && !TextUtils.isEmpty(members.get(position).getAvatar().getName())) {
            ImageLoaderManager.getInstance().load(ImageLoaderManager.buildAvatarOptions(holder.headView, members.get(position).getAvatar().getName(), members.get(position).getSex()));
        } else {
            holder.headView.setImageResource(R.drawable.my_head_man);
        }



        return convertView;
    }


    public class ViewHolder {
        TextView nameView;
        RoundImageView headView;

    }
}
