/*
 * Supplies list rows from a list of ThirdClassItem, showing each item's name and marking one
 * selected row with a highlight color and a visible icon. setSelectedPosition only stores the
 * index, so the caller must trigger a redraw (for example notifyDataSetChanged) before the
 * highlight moves.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class ThirdClassAdapter extends BaseAdapter {

    private Context context;
    private List<ThirdClassItem> items;
    /**
     * Starts at 0, so the first row is highlighted until changed; an index outside 0..count-1
     * leaves every row unhighlighted.
     */
    private int selectedPosition=0;

    public ThirdClassAdapter(Context context, List<ThirdClassItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty and gives zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row is inflated and its two child views are looked up only once, then cached in a
        // ViewHolder stored as the view's tag; recycled rows read the holder back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_right_listview, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.right_item_name);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.item_right_selected);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.nameText.setText(items.get(position).getName());
        // Both branches set the color and the icon visibility because recycled rows keep their old
        // state; a view last used for selected row 0 and reused for row 3 would otherwise still
        // show the icon.
        if (position == selectedPosition) {
            holder.nameText.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }else {
            holder.nameText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


    private class ViewHolder {
        TextView nameText;
        ImageView selectedIcon;
    }
}
