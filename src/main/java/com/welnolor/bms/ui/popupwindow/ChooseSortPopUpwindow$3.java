package com.welnolor.bms.ui.popupwindow;

import android.view.MotionEvent;
import android.view.View;

/**
 * ACTION_DOWN previews the highlight and ACTION_UP commits. Returning true keeps the gesture, so
 * ACTION_UP arrives.
 */
class ChooseSortPopUpwindow$3 implements View.OnTouchListener {
	ChooseSortPopUpwindow owner;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.selectContact();
			break;

		case MotionEvent.ACTION_UP:
            owner.sortType = 3;
			// This row reports before flipping, so the first tap sends false and the next sends
			// true.
			owner.listener.onSortChanged("last_contact", owner.contactAscending);
			if (owner.contactAscending) {
				owner.contactAscending = false;
			}else {
				owner.contactAscending = true;
			}
			owner.popupWindow.dismiss();
			break;
		default:
			break;
		}
		return true;
	}
}
