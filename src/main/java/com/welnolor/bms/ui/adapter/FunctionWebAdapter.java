/*
 * Lists OptionsBean.ValueBean options by name and marks one row as selected by matching its key.
 * selectedValue holds the chosen key, and when it is empty the first row counts as selected.
 * updateItems swaps the list and refreshes it. setSelectedValue only stores the value, so the
 * caller must refresh the list for the new selection to appear.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class FunctionWebAdapter extends BaseAdapter {
    private Context context;
    private List<OptionsBean.ValueBean> items;
    /**
     * Starts empty, so the first row is highlighted until a value is set.
     */
    private String selectedValue = "";

    public FunctionWebAdapter(Context context, List<OptionsBean.ValueBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces the list reference and redraws right away.
     */
    public void updateItems(List<OptionsBean.ValueBean> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedValue(String selectedValue){
        this.selectedValue = selectedValue;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_function_web_listview, null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) view.findViewById(R.id.item_left_name);
            viewHolder.icon = (ImageView) view.findViewById(R.id.item_left_selected);
            viewHolder.divider = view.findViewById(R.id.line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.title.setText(items.get(i).getName());
        // Only the last row hides its divider; the explicit VISIBLE in the other branch undoes a
        // GONE left on a recycled row.
        if (i == items.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        // With no selected value, row 0 is the match. Otherwise a row matches if its key equals
        // the value or equals the value with "year" in front, so value "5" matches key "5" or key
        // "year5".
        if (TextUtils.isEmpty(selectedValue)?i == 0: items.get(i).getKey().equals(selectedValue) || items.get(i).getKey().equals("year" + selectedValue)) {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.title.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
        } else {
            viewHolder.icon.setVisibility(View.INVISIBLE);
            viewHolder.title.setTextColor(ResourcesUtils.getColor(R.color.c999999));
        }
        return view;
    }


    private class ViewHolder {
        TextView title;
        ImageView icon;
        View divider;
    }

}
