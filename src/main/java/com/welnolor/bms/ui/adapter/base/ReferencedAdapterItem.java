package com.welnolor.bms.ui.adapter.base;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item that keeps a reference to the adapter it is bound to.
 */
public abstract class ReferencedAdapterItem<T> extends SimpleItem<T> {

    protected RecyclerView.Adapter<?> adapter;

    public ReferencedAdapterItem(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * CommonRcvAdapter sets this on every bind, after bindData, so it is still null during the
     * first bindData.
     */
    public void setAdapter(RecyclerView.Adapter<?> adp) {
        adapter = adp;
    }
}
