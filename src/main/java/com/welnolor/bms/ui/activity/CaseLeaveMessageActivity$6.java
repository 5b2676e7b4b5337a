package com.welnolor.bms.ui.activity;

import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;
import com.welnolor.bms.utils.ChooserUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.StringUtils;
import com.welnolor.bms.utils.ToastUtils;

/**
 * Handles the number picked from the phone chooser that onPhoneClick opens.
 */
class CaseLeaveMessageActivity$6 implements SingleChoosePopUpwindow.OnPopupWindowListener {
    final CaseLeaveMessageActivity activity;

    CaseLeaveMessageActivity$6(CaseLeaveMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, String result) {
        LogUtils.logDebug("", "手机号 : " + result + ";");
        // Only a number that passes isPhoneNumber is handed to the dialer. Anything else shows a
        // toast.
        if (StringUtils.isPhoneNumber(result)) {
            ChooserUtils.callPhone(this.activity, result);
        } else {
            ToastUtils.showShortToast("手机号码错误,请输入正确的号码");
        }
    }

    @Override
    public void onDismiss() {
    }
}
