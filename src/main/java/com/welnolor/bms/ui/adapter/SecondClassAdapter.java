/*
 * Backs a ListView of second-level filter options. Each row shows a SecondClassItem's name, and
 * the row at selectedPosition gets the highlight text colour and a visible check icon while the
 * other rows are dimmed. selectedPosition is the only state shared by the setter and getView.
 * setSelectedPosition does not notify observers, so the caller must refresh the list for a new
 * selection to appear.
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
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class SecondClassAdapter extends BaseAdapter {
    private Context context;
    private List<SecondClassItem> items;

    /**
     * Defaults to the first row. It is not bounds-checked, so an index outside the list simply
     * leaves no row selected.
     */
    private int selectedPosition = 0;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Logs the new value as well as storing it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        LogUtils.logDefault("sdsdd 第二个选择55 ： " + selectedPosition);
    }

    public SecondClassAdapter(Context context, List<SecondClassItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_right_listview, null);
            viewHolder.name = (TextView) view.findViewById(R.id.right_item_name);
            viewHolder.icon = (ImageView) view.findViewById(R.id.item_right_selected);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText(items.get(i).getName());
        // Logs the current selection on every row bind.
        LogUtils.logDefault("sdsdd 第二个选择44 ： " + selectedPosition);
        // Both branches set the text colour and the icon visibility, because a recycled row may
        // still carry the other state from its previous position.
        if (i == selectedPosition) {
            viewHolder.name.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
            viewHolder.icon.setVisibility(View.VISIBLE);

        } else {
            viewHolder.name.setTextColor(ResourcesUtils.getColor(R.color.c999999));
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }
        return view;
    }


    private class ViewHolder {
        TextView name;
        ImageView icon;

    }

}
