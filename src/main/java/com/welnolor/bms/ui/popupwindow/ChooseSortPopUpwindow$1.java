package com.welnolor.bms.ui.popupwindow;

import android.view.MotionEvent;
import android.view.View;

/**
 * ACTION_DOWN previews the highlight and ACTION_UP commits the sort. Returning true keeps the
 * whole gesture, so ACTION_UP arrives here.
 */
class ChooseSortPopUpwindow$1 implements View.OnTouchListener {
	ChooseSortPopUpwindow owner;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
    	switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.selectCreated();
			break;

		case MotionEvent.ACTION_UP:
            owner.sortType = 1;
			// This row flips before reporting, so the callback receives the new direction: true on
			// the first tap.
			if (owner.createdAscending) {
				owner.createdAscending = false;
			}else {
				owner.createdAscending = true;
			}
			// Requires owner.listener to be set before a tap.
			owner.listener.onSortChanged("created_at", owner.createdAscending);
			owner.popupWindow.dismiss();
			break;
		default:
			break;
    	}
    	return true;
    }
}
