/*
 * Shows a list of filter values by name and marks one row as the current choice. Apart from the
 * items, selectedPosition (starting at 0) is the only state, and getView compares each row against
 * it to pick the check icon and the text colour.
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
import com.welnolor.bms.model.RatingFilter;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class SingleFiltrateAdapter extends BaseAdapter {

    private Context context;
    private List<RatingFilter.ValueBean> items;
    private int selectedPosition = 0;
    public SingleFiltrateAdapter(Context context, List<RatingFilter.ValueBean> items){
        this.context = context;
        this.items = items;
    }

    /**
     * Only stores the index, so rows repaint once the list is redrawn, for example after
     * notifyDataSetChanged; an index outside the list leaves every row unmarked.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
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
        // Rows are reused through the ViewHolder kept in the view's tag, so inflation and view
        // lookups happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rating_choose_listview, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_left_name);
            holder.selectedIcon = (ImageView) convertView.findViewById(R.id.item_left_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(items.get(position).getName());

        // Both branches set the icon and colour, so a recycled row never keeps the previous row's
        // highlight; INVISIBLE keeps the icon's space so the row does not shift.
        if (position == selectedPosition) {
            holder.selectedIcon.setVisibility(View.VISIBLE);
            holder.name.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
        }else {
            holder.selectedIcon.setVisibility(View.INVISIBLE);
            holder.name.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        }

        return convertView;
    }

    private class ViewHolder{
        TextView name;
        ImageView selectedIcon;
    }
}
