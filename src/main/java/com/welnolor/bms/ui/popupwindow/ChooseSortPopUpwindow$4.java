package com.welnolor.bms.ui.popupwindow;

import android.view.MotionEvent;
import android.view.View;

/**
 * ACTION_DOWN previews the highlight and ACTION_UP commits. Returning true keeps the gesture, so
 * ACTION_UP arrives.
 */
class ChooseSortPopUpwindow$4 implements View.OnTouchListener {
	ChooseSortPopUpwindow owner;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			owner.selectDistance();

			break;

		case MotionEvent.ACTION_UP:
            owner.sortType = 4;
			// This row reports before flipping, so the first tap sends false and the next sends
			// true.
			owner.listener.onSortChanged("distance", owner.distanceAscending);
			if (owner.distanceAscending) {
				owner.distanceAscending = false;
			}else {
				owner.distanceAscending = true;
			}
			owner.popupWindow.dismiss();
			break;
		default:
			break;
		}
		return true;
	}
}
