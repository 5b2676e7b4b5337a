/*
 * Shows the UIHelper's progress dialog, setting dialogState to 1 first and back to 0 when there is
 * no dialog or show throws, which is logged.
 */
package com.welnolor.bms.models;

import com.welnolor.bms.utils.LogUtils;

class ShowDialogRunnable implements Runnable {
    UIHelper uiHelper;

    @Override
    public void run() {
        try {
            uiHelper.dialogState = 1;
            if (uiHelper.progressDialog != null) {
                uiHelper.progressDialog.show();
            } else {
                uiHelper.dialogState = 0;
            }
        } catch (Exception e) {
            LogUtils.logError("", "Show ProgressDialog throw Exception : ");
            LogUtils.logError("", e);
            uiHelper.dialogState = 0;
        }
    }
}
