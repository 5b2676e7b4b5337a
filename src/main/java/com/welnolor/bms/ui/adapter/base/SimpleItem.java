/*
 * AdapterItem base that, when its row view is created, calls AutoUtils.a on the view, registers
 * the item with the default EventBus and binds ButterKnife fields to the view, keeping the
 * Unbinder publicly. onCreated is left empty for subclasses.
 */
package com.welnolor.bms.ui.adapter.base;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zhy.autolayout.utils.AutoUtils;

import org.simple.eventbus.EventBus;

public abstract class SimpleItem<T> extends AdapterItem<T> {

    public Unbinder unbinder;

    public SimpleItem(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void initView(View itemView) {
        AutoUtils.a(itemView);
        // Each created row registers its own item instance.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, itemView);
    }

    @Override
    public void onCreated() {

    }


}
