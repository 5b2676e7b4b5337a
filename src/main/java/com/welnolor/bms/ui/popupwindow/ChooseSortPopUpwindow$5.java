package com.welnolor.bms.ui.popupwindow;

import android.view.View;

/**
 * A tap on the backdrop closes the popup without changing the sort.
 */
class ChooseSortPopUpwindow$5 implements View.OnClickListener {
	ChooseSortPopUpwindow owner;

    @Override
    public void onClick(View v) {
    	owner.popupWindow.dismiss();
    }
}
