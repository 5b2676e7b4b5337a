/*
 * Holds an int-keyed SparseArray cache created empty at construction.
 */
package com.welnolor.bms.ui.adapter.base;

import android.util.SparseArray;

public class AdapterItemUtil {
    private SparseArray<Object> cache;

    public AdapterItemUtil() {
        this.cache = new SparseArray<>();
    }
}
