/*
 * Shows the names of a list of key/name beans, one text row each.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TextAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount returns 0 before setItems.
     */
    private List<KeyNameBean> items = new ArrayList<>();
    public TextAdapter(Context context){
        this.context = context;
    }

    /**
     * Swaps the list without notifyDataSetChanged, so the caller must refresh the list view to
     * show new items.
     */
    public void setItems(List<KeyNameBean> items) {
        this.items = items;
        LogUtils.logError("","设置Data");
    }

    @Override
    public int getCount() {
        return items.size();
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
        // Inflates a new row on every call and ignores convertView, so nothing carries over
        // between rows.
        convertView = LayoutInflater.from(context).inflate(R.layout.cl_item_text_search,null);
        TextView textView = convertView.findViewById(R.id.client_item_search_text);
        textView.setText(items.get(position).getName());
        return convertView;
    }
}
