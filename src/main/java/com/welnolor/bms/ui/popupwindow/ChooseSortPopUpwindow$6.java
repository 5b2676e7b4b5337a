package com.welnolor.bms.ui.popupwindow;

import android.widget.PopupWindow;

/**
 * Runs on every dismiss, including after a sort tap. It is forwarded only when a listener is set.
 */
class ChooseSortPopUpwindow$6 implements PopupWindow.OnDismissListener {
	ChooseSortPopUpwindow owner;

    @Override
    public void onDismiss() {
    	if (owner.listener != null) {
			owner.listener.onDismiss();
		}
    	
    }
}
