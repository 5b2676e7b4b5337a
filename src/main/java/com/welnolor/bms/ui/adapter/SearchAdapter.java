/*
 * Lists address search results in a ListView, each row showing a SearchAddressInfo's title above
 * its address name. setAddresses replaces the whole list and redraws. getView inflates a new
 * item_adapter row on every call and ignores convertView.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.SearchAddressInfo;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount is zero before the first setAddresses call.
     */
    private ArrayList<SearchAddressInfo> addresses = new ArrayList<>();
    private final Context context;

    public SearchAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the given list by reference; a null argument makes the next getCount throw.
     */
    public void setAddresses(ArrayList<SearchAddressInfo> addresses) {
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return addresses.size();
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
        // Because rows are never recycled, no view state carries over from one position to
        // another.
        View inflate = View.inflate(context, R.layout.item_adapter, null);
        TextView address = (TextView) inflate.findViewById(R.id.address);
        TextView des = (TextView) inflate.findViewById(R.id.des);

        SearchAddressInfo info = addresses.get(position);
        address.setText(info.title);
        des.setText(info.addressName);
        return inflate;
    }
}
