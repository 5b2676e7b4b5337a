package com.welnolor.bms.ui.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Linear manager for a list that sits inside a scrolling page and shows all its rows. A
 * wrap-content RecyclerView measured with an unbounded height (as a ScrollView measures it) lays
 * out every item, because LinearLayoutManager measures itself from its children; users turn off
 * the list's own scrolling by overriding canScrollVertically.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
