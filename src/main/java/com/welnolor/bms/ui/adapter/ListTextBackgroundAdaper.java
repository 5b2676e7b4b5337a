/*
 * A CommonRcvAdapter for KeyNameBean rows, each built as a ListTextBackGroundViewHolder from the
 * activity field. The superclass gets a null list, and the row count comes from the keyNames field
 * instead.
 */
package com.welnolor.bms.ui.adapter;

import android.app.Activity;

import com.welnolor.bms.model.KeyNameBean;
import com.welnolor.bms.ui.adapter.base.AdapterItem;
import com.welnolor.bms.ui.adapter.base.CommonRcvAdapter;
import com.welnolor.bms.ui.adapter.viewholde.ListTextBackGroundViewHolder;

import java.util.List;

public class ListTextBackgroundAdaper extends CommonRcvAdapter<KeyNameBean> {
    List<KeyNameBean> keyNames;
    Activity activity;
    protected ListTextBackgroundAdaper (){
        super(null);
    }

    @Override
    public AdapterItem<KeyNameBean> createItem(int type) {
        return new ListTextBackGroundViewHolder(activity);
    }

    @Override
    public int getItemCount() {
        return keyNames.size();
    }
}
