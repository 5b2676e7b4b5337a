/*
 * Dismisses the UIHelper's progress dialog, setting dialogState to 3 first and back to 0 when no
 * dialog exists; exceptions are logged, not rethrown.
 */
package com.welnolor.bms.models;

import com.welnolor.bms.utils.LogUtils;

class DismissDialogRunnable implements Runnable {
    UIHelper uiHelper;

    @Override
    public void run() {
        try {
            uiHelper.dialogState = 3;
            if (uiHelper.progressDialog != null) {
                uiHelper.progressDialog.dismiss();
            } else {
                uiHelper.dialogState = 0;
            }
        } catch (Exception e) {
            LogUtils.logError("", "Dismiss ProgressDialog throw Exception : ");
            LogUtils.logError("", e);
        }
    }
}
