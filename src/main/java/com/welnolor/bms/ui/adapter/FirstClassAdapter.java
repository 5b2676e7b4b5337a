/*
 * Backs a ListView of first-level filter categories: getView shows each FirstClassItem's name,
 * builds an icon drawable name from its id, and marks the row at the stored position as selected.
 * The selected index and the showCheck flag are the state shared by the constructors, setPosition
 * and getView. showCheck decides which of two check icons the selected row shows and whether the
 * category icon is shown at all. setPosition does not notify observers, so the caller must refresh
 * the list for a new selection to appear.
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
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class FirstClassAdapter extends BaseAdapter {
    private Context context;
    private List<FirstClassItem> items;

    /**
     * Index of the selected row, compared with the row index in getView; defaults to the first
     * row.
     */
    private int position = 0;

    /**
     * Set only by the four-argument constructor; with the two-argument constructor it stays false,
     * so the category icon is hidden and the selected row shows the alternate check icon.
     */
    private boolean showCheck;

    private List pendingItems = new ArrayList();

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public FirstClassAdapter(Context context, List<FirstClassItem> items) {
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
            view = LayoutInflater.from(context).inflate(R.layout.item_left_listview, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.item_left_name);
            viewHolder.checkedIcon = (ImageView) view.findViewById(R.id.item_left_selected);
            viewHolder.checkedIconAlt = (ImageView) view.findViewById(R.id.item_left_selected1);
            viewHolder.icon = (ImageView) view.findViewById(R.id.item_left_image);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText(items.get(i).getName());
        String key;
        // Two ids map to fixed keys. Any other id is cut to its last bracketed part: the greedy
        // first replaceAll removes everything up to the last '[', and the second removes from the
        // first ']' on, so "Projects[status]" becomes "status]" and then "status". An id with no
        // brackets is kept whole.
        if ("Projects[created_by]".equals(items.get(i).getId())) {
            key = "sales_rep";
        } else if ("ProjectArchitects[engineer_id]".equals(items.get(i).getId())) {
            key = "has_following_work";
        } else {
            key = items.get(i).getId().replaceAll("^.*\\[", "").replaceAll("].*", "");
        }
        // Drawables are looked up by name, so key "status" needs drawables named
        // filtrate_status_normal and filtrate_status_pressed.
        String key_normal = "filtrate_" + key.toLowerCase() + "_normal";
        String key_press = "filtrate_" + key.toLowerCase() + "_pressed";
        // Each branch sets both check icons, the text colour and the icon image, because a
        // recycled row keeps whatever state it had for its previous position.
        if (i == position) {
            if (showCheck) {
                viewHolder.checkedIcon.setVisibility(View.VISIBLE);
                viewHolder.checkedIconAlt.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.checkedIconAlt.setVisibility(View.VISIBLE);
                viewHolder.checkedIcon.setVisibility(View.INVISIBLE);
            }
            int d = ResourcesUtils.getDrawableId(key_press);
            viewHolder.icon.setImageResource(d);
            viewHolder.name.setTextColor(ResourcesUtils.getColor(R.color.c5084ff));
        } else {
            viewHolder.checkedIcon.setVisibility(View.INVISIBLE);
            viewHolder.checkedIconAlt.setVisibility(View.INVISIBLE);
            viewHolder.name.setTextColor(ResourcesUtils.getColor(R.color.c999999));
            int d = ResourcesUtils.getDrawableId(key_normal);
            viewHolder.icon.setImageResource(d);
        }
        // Runs after both branches, so showCheck alone decides whether the category icon shows on
        // every row.
        viewHolder.icon.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        return view;
    }


    private class ViewHolder {
        TextView name;
        ImageView icon;
        ImageView checkedIcon;
        ImageView checkedIconAlt;
    }

    /**
     * Lets the caller choose the check style and the starting selection in one step.
     */
    public FirstClassAdapter(Context context, List<FirstClassItem> items, boolean showCheck, int position) {
        this.context = context;
        this.items = items;
        this.showCheck = showCheck;
        this.position = position;
    }
}
