/*
 * Runnable that finishes the Activity held in its field when run.
 */
package com.welnolor.bms.ui.base;

import android.app.Activity;

class ActivityFinisher implements Runnable {
    Activity activity;

    @Override
    public void run() {
        activity.finish();
    }
}
