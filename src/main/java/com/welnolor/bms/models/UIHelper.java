/*
 * Keeps the progress dialog and its state, and posts runnables to a main-looper Handler so dialog
 * work runs on the UI thread.
 */
package com.welnolor.bms.models;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

/**
 *
 管理 ProgressDialog
 */

public class UIHelper extends Module {
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Within these files, written only by the show and dismiss runnables: 1 while showing, 3 once
     * dismissed, 0 when there was no dialog or show failed.
     */
    int dialogState = 0;
    Dialog progressDialog;

    public void post(Runnable run) {
        handler.post(run);
    }

    public void postDelayed(Runnable run, long millis) {
        handler.postDelayed(run, millis);
    }


}
