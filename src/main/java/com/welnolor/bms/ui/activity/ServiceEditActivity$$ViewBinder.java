/*
 * Generated ButterKnife binder for ServiceEditActivity. bind looks up every annotated view by id,
 * assigns it to its field, attaches the save click to onViewClicked and returns an InnerUnbinder.
 * The unbinder's unbind later nulls those fields and removes the click listener, and it throws if
 * called again.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.AddEditTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

public class ServiceEditActivity$$ViewBinder<T extends ServiceEditActivity>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		InnerUnbinder<T> unbinder = createUnbinder(target);
		// Each lookup throws, with the field name in its message, when the id is missing. castView
		// fails when the view is not of the field's type.
		target.serviceBack = (ImageText) finder
				.castView(finder.findRequiredView(source, R.id.service_back, "field 'serviceBack'"), R.id.service_back, "field 'serviceBack'");
		target.serviceTitle = (TitleEditImage) finder
				.castView(finder.findRequiredView(source, R.id.service_title, "field 'serviceTitle'"), R.id.service_title, "field 'serviceTitle'");
		target.serviceSerialNo = (TextEditImage) finder
				.castView(finder.findRequiredView(source, R.id.service_serial_no, "field 'serviceSerialNo'"), R.id.service_serial_no, "field 'serviceSerialNo'");
		target.serviceDescription = (AddEditTextView) finder
				.castView(finder.findRequiredView(source, R.id.service_description, "field 'serviceDescription'"), R.id.service_description, "field 'serviceDescription'");
		target.servicePoint = (TextEditImage) finder
				.castView(finder.findRequiredView(source, R.id.service_point, "field 'servicePoint'"), R.id.service_point, "field 'servicePoint'");
		target.servicePointsOffTime = (TextEditImage) finder
				.castView(finder.findRequiredView(source, R.id.service_points_off_time, "field 'servicePointsOffTime'"), R.id.service_points_off_time, "field 'servicePointsOffTime'");
		target.servicePointsHoliday = (TextEditImage) finder
				.castView(finder.findRequiredView(source, R.id.service_points_holiday, "field 'servicePointsHoliday'"), R.id.service_points_holiday, "field 'servicePointsHoliday'");
		// The save view has no field here, so it is looked up only for its click, and the message
		// names just the method.
		View view = finder.findRequiredView(source, R.id.service_save, "method 'onViewClicked'");
		// Stored so clearFields can remove the listener from the same view.
		unbinder.clickView = view;
		// Debouncing drops repeat taps that come in quick succession, so a burst of taps leads to
		// a single onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends ServiceEditActivity>
			implements Unbinder {
		private T target;
		View clickView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// A null target means unbind already ran. The target is nulled only after clearFields,
			// so a second call is detected here.
			if (this.target == null)
				throw new IllegalStateException("Bindings already cleared.");
			clearFields(this.target);
			this.target = null;
		}

		protected void clearFields(T target) {
			target.serviceBack = null;
			target.serviceTitle = null;
			target.serviceSerialNo = null;
			target.serviceDescription = null;
			target.servicePoint = null;
			target.servicePointsOffTime = null;
			target.servicePointsHoliday = null;
			clickView.setOnClickListener(null);
		}
	}
}
