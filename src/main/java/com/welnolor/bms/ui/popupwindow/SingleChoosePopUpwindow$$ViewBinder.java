/*
 * Binds the required view popup_viewpager_back so that a debounced click calls the target's
 * onViewClicked, and returns an unbinder holding that view. Unbinding clears the click listener
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package com.welnolor.bms.ui.popupwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class SingleChoosePopUpwindow$$ViewBinder<T extends SingleChoosePopUpwindow> implements ViewBinder<T> {

	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView fails when the id is missing from the source, and the description
		// string names the bound method in that failure.
		view = finder.findRequiredView(source, R.id.popup_viewpager_back, "method 'onViewClicked'");
		unbinder.buttonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	/**
	 * Simple unbinder that holds references to the views.
	 */
	protected static class InnerUnbinder<T extends SingleChoosePopUpwindow> implements Unbinder {
		View buttonView;
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			final T target = this.target;
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			releaseViews(target);

			// Clearing the target marks the bindings as released for the null check above.
			this.target = null;
		}

		protected void releaseViews(T target) {
			buttonView.setOnClickListener(null);
		}
	}
}
