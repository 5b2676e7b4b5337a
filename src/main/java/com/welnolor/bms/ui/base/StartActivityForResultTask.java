/*
 * Runnable that starts intent for a result with requestCode from whichever activity Platform
 * reports on top at run time, and does nothing when there is none.
 */
package com.welnolor.bms.ui.base;

import android.app.Activity;
import android.content.Intent;

import com.welnolor.bms.models.Platform;

class StartActivityForResultTask implements Runnable {

    Intent intent;
    int requestCode;

    @Override
    public void run() {
        Activity activity = Platform.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
