/*
 * Ignores every click, since onClick has an empty body.
 */
package com.welnolor.bms.ui.base;

import android.view.View;

/**
 * 空的点击监听器
 */
class EmptyClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }
}
