/*
 * Popup callback for choosing the overtime type. It stores the selected key in the activity's
 * overtimeType, which saveOvertime sends as both overtime_type and form_type, and shows the name
 * in ttiType.
 */
package com.welnolor.bms.ui.activity;

import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.LogUtils;

class OvertimeTypeSelectListener implements SingleChooseForOpetionPopUpwindow.OnPopupWindowListener
{
    final OvertimeCreateActivity activity;
    
    OvertimeTypeSelectListener(final OvertimeCreateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {}
    
    @Override
    public void onItemSelected(final String overtimeType, final String typeName) {
        LogUtils.logError("", "\u786e\u5b9a\u8fd4\u56de: " + overtimeType + "&" + typeName);
        this.activity.overtimeType = overtimeType;
        this.activity.ttiType.setTextTwo(typeName);
    }
}
