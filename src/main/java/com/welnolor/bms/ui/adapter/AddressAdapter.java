/*
 * Lists address search results, each row showing a title, an address line and a check mark on
 * chosen entries.
 */
package com.welnolor.bms.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.SearchAddressInfo;

import java.util.ArrayList;

public class AddressAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, and the adapter never notifies itself. The owner must call
     * notifyDataSetChanged after changing this list.
     */
    private final ArrayList<SearchAddressInfo> addresses;

    public AddressAdapter(Context context, ArrayList<SearchAddressInfo> addresses) {
        this.context=context;
        this.addresses=addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view argument is ignored. Each
        // row's state is therefore set from scratch.
        View v= View.inflate(context, R.layout.item_adapter,null);
        TextView computer_name=(TextView)v.findViewById(R.id.address);
        TextView computer_price=(TextView)v.findViewById(R.id.des);
        ImageView l = (ImageView)v.findViewById(R.id.choose_pressed);

        SearchAddressInfo addressInfo = addresses.get(i);

        computer_price.setVisibility(View.VISIBLE);
        // Entries with isChoose set show the check mark. GONE on the rest also removes the mark's
        // space.
        if (addressInfo.isChoose){
            l.setVisibility(View.VISIBLE) ;
        }else {
            l.setVisibility(View.GONE);
        }

        // String concatenation turns a null title into the text null instead of throwing.
        computer_name.setText(""+addressInfo.title);
        computer_price.setText(addressInfo.addressName);
        return v;

    }
}
