package com.welnolor.bms.ui.view;

import android.app.Activity;

/**
 * 保存中对话框：与 MyProgressDialog 同样的转圈框，提示“正在保存...”，不可取消。
 * Shown by the create/edit screens while a form is being posted; they dismiss it when the reply
 * or the error arrives.
 */
public class SavingDialog extends MyProgressDialog {

    public SavingDialog(Activity activity) {
        super(activity, false, "正在保存...");
    }
}
