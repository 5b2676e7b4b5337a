/*
 * Generated ButterKnife binder that connects ServiceCreatActivity's view fields to views found by
 * id and attaches the save click. bind fills every annotated field and hooks the service_save view
 * to onViewClicked. It returns an InnerUnbinder that holds the target and the clicked view.
 * Calling unbind on that unbinder later nulls the same fields and removes the listener, and a
 * second unbind call throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.AddEditTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

public class ServiceCreatActivity$$ViewBinder<T extends ServiceCreatActivity>
		implements ViewBinder<T> {
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		// The unbinder is created first so the save view can be recorded on it before bind
		// returns.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		// findRequiredView throws, naming the field, when the id is absent from source. castView
		// then casts to the field type, so a view of the wrong class also fails here.
		target.serviceBack = (ImageText) finder
				.castView(finder.findRequiredView(source, R.id.service_back, "field 'serviceBack'"), R.id.service_back, "field 'serviceBack'");
		// One lookup serves both the serviceSave field and the click handler, which is why the
		// message names both.
		View view = finder.findRequiredView(source, R.id.service_save, "field 'serviceSave' and method 'onViewClicked'");
		target.serviceSave = finder.castView(view, R.id.service_save, "field 'serviceSave'");
		// Kept so clearFields can detach the listener from this exact view.
		unbinder.clickView = view;
		// The debouncing listener drops repeat clicks that come in quick succession, so a burst of
		// taps triggers a single save.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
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
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	/**
	 * Holds the bound target until unbind runs. A null target marks the bindings as already
	 * cleared.
	 */
	protected static class InnerUnbinder<T extends ServiceCreatActivity>
			implements Unbinder {
		private T target;
		View clickView;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			if (this.target == null)
				throw new IllegalStateException("Bindings already cleared.");
			clearFields(this.target);
			this.target = null;
		}

		protected void clearFields(T target) {
			target.serviceBack = null;
			clickView.setOnClickListener(null);
			target.serviceSave = null;
			target.serviceTitle = null;
			target.serviceSerialNo = null;
			target.serviceDescription = null;
			target.servicePoint = null;
			target.servicePointsOffTime = null;
			target.servicePointsHoliday = null;
		}
	}
}
