/*
 * Backs a reorderable home-page grid of feature tiles, each with an icon, a label and an unread
 * badge. A drag gesture calls moveItem, which shifts the tile inside the shared list and records
 * its new place as dragPosition. It then notifies the move listener and redraws. While
 * setShowDropItem is false, getView leaves the tile at dragPosition blank but still occupying its
 * cell.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.ui.view.DragGrid;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class DragAdapter extends BaseAdapter {
    /**
     * Public and shared by reference. moveItem reorders this very list, and the listener receives
     * it, not a copy.
     */
    public List<OptionsBean.ValueBean> items;

    private Context context;

    /**
     * DragGridView的item长按响应的position
     */
    private int dragPosition = -1;

    private DragGrid gridView;
    /**
     * 是否是正在拖动ITem
     */
    private boolean dragging = false;

    private ImageView iconView;

    private OnItemMoveListener moveListener;
    boolean enabled = true;

    /**
     * Inserting before removing keeps the indexes right. For [A,B,C,D], a move from 0 to 2 adds A
     * at 3, giving [A,B,C,A,D], then removes index 0, giving [B,C,A,D]. A move from 3 to 1 adds D
     * at 1, then removes index 4, giving [A,D,B,C]. When start equals end, the list ends up
     * unchanged.
     */
    public void moveItem(int start, int end) {
        this.dragPosition = end;
        OptionsBean.ValueBean st = getItem(start);
        Log.d("DragAdapter", "startPostion=" + start + ";endPosition=" + end);
        if (start < end) {
            items.add(end + 1, st);
            items.remove(start);
        } else {
            items.add(end, st);
            items.remove(start + 1);
        }
        if (moveListener != null) {
            moveListener.onItemMove(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public OptionsBean.ValueBean getItem(int position) {
        // Gives null for a null or empty list. An index past the end of a non-empty list still
        // throws.
        return (items == null || items.size() == 0) ? null : items.get(position);
    }

    public interface OnItemMoveListener {
        void onItemMove(List<OptionsBean.ValueBean> items);
    }

    public void setOnItemMoveListener(OnItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    public void setShowDropItem(boolean showItem) {
        LogUtils.logDefault("setShowDropItem =====>>>>>>>>>>>>>" + showItem);
        this.showDropItem = showItem;
    }

    public DragAdapter(Context context, DragGrid gridView, List<OptionsBean.ValueBean> items) {
        this.context = context;
        this.items = items;
        this.gridView = gridView;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_page, parent, false);

        // The icon field is overwritten on every call, so it holds only the most recently drawn
        // tile's icon.
        iconView = (ImageView) view.findViewById(R.id.home_page_iv);
        TextView textView = (TextView) view.findViewById(R.id.home_page_tv);
        TextView unreadView = (TextView) view.findViewById(R.id.home_page_unread);
        OptionsBean.ValueBean valueBean = getItem(position);

        // The bean's name carries the unread count text. Empty or "0" hides the badge, and
        // anything else is shown as it is.
        if (TextUtils.isEmpty(valueBean.getName()) || "0".equals(valueBean.getName())) {
            unreadView.setVisibility(View.GONE);
        } else {
            unreadView.setVisibility(View.VISIBLE);
            unreadView.setText(valueBean.getName());
        }

        // The case key takes its label from the string resource named case_title, and other keys
        // use the resource named exactly like the key. The icon drawable is looked up as
        // home_page_ plus the key.
        if ("case".equals(valueBean.getKey())) {
            textView.setText(ResourcesUtils.getStringByName(valueBean.getKey() + "_title"));
        } else {
            textView.setText(ResourcesUtils.getStringByName(valueBean.getKey()));
        }

        iconView.setImageResource(ResourcesUtils.getDrawableId("home_page_" + valueBean.getKey()));
        // INVISIBLE rather than GONE keeps the blank cell's size, so the other tiles do not shift.
        // dragPosition starts at -1, so nothing is hidden before the first move.
        if (position == dragPosition && !showDropItem) {
            //隐藏掉ITEM
            textView.setText("");
            textView.setSelected(true);
            textView.setEnabled(true);
            textView.setVisibility(View.INVISIBLE);
            iconView.setVisibility(View.INVISIBLE);
            if (unreadView.getVisibility() == View.VISIBLE) {
                unreadView.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * 是否显示放下的ITEM
     */
    private boolean showDropItem = false;
}
