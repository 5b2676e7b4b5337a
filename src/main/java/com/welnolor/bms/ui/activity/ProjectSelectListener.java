/*
 * Popup callback for choosing a project. It stores the selected id as the activity's projectId for
 * the save request and shows the trimmed name in ttiProject.
 */
package com.welnolor.bms.ui.activity;

import com.welnolor.bms.ui.popupwindow.SingleChooseForOpetionPopUpwindow;
import com.welnolor.bms.utils.LogUtils;

class ProjectSelectListener implements SingleChooseForOpetionPopUpwindow.OnPopupWindowListener
{
    final OvertimeCreateActivity activity;
    
    ProjectSelectListener(final OvertimeCreateActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onDismiss() {
    }
    
    @Override
    public void onItemSelected(final String selectedId, final String selectedName) {
        LogUtils.logError("", "\u786e\u5b9a\u8fd4\u56de: " + selectedId + "&" + selectedName);
        this.activity.projectId = selectedId;
        // Only the displayed name is trimmed. The id is stored exactly as received.
        this.activity.ttiProject.setTextTwo(selectedName.trim());
    }
}
