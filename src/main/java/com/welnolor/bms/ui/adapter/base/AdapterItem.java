package com.welnolor.bms.ui.adapter.base;

import android.content.Context;
import android.view.View;

/**
 * One row type: it holds its layout id, gets the inflated view once, then gets data on every bind.
 */
public abstract class AdapterItem<T> {
    private final int layoutId;

    /**
     * @param layoutId layout inflated for this item
     */
    public AdapterItem(Context context, int layoutId) {
        // The context argument is not stored.
        this.layoutId = layoutId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /**
     * init views right after item's view created
     */
    public abstract void initView(View itemView);

    /**
     * bind data to item views
     */
    public abstract void bindData(T t, int position);

    /**
     * call after item views created
     */
    public abstract void onCreated();

}
