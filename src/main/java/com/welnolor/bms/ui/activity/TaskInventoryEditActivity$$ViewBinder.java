/*
 * Binds the edit screen's views into the activity's fields by resource id, links the save view's
 * click to onViewClicked, and returns an unbinder that later clears them. bind looks up each view
 * as required and casts it to the field's type. It also keeps the save view in the unbinder so the
 * click listener can be removed later. unbind may run only once: it nulls the activity's fields
 * and the listener, then drops its target, so a second call throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

public class TaskInventoryEditActivity$$ViewBinder<T extends TaskInventoryEditActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		// The unbinder is made through a protected factory, so a subclass can supply its own
		// InnerUnbinder before any field is bound.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.task_inventory_back, "field 'taskInventoryBack'");
		target.taskInventoryBack = finder.castView(view, R.id.task_inventory_back, "field 'taskInventoryBack'");
		view = finder.findRequiredView(source, R.id.task_inventory_save, "field 'taskInventorySave' and method 'onViewClicked'");
		target.taskInventorySave = finder.castView(view, R.id.task_inventory_save, "field 'taskInventorySave'");
		// The save view is kept here so unbindFields can remove the click listener from this same
		// view later.
		unbinder.saveButton = view;
		// The library's DebouncingOnClickListener drops rapid repeat clicks, so a burst of taps
		// reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
		view = finder.findRequiredView(source, R.id.task_inventory_list, "field 'taskInventoryList'");
		target.taskInventoryList = finder.castView(view, R.id.task_inventory_list, "field 'taskInventoryList'");
		view = finder.findRequiredView(source, R.id.task_inventory_content, "field 'taskInventoryContent'");
		target.taskInventoryContent = finder.castView(view, R.id.task_inventory_content, "field 'taskInventoryContent'");
		view = finder.findRequiredView(source, R.id.task_inventory_cut_off_time, "field 'taskInventoryCutOffTime'");
		target.taskInventoryCutOffTime = finder.castView(view, R.id.task_inventory_cut_off_time, "field 'taskInventoryCutOffTime'");
		view = finder.findRequiredView(source, R.id.task_inventory_description, "field 'taskInventoryDescription'");
		target.taskInventoryDescription = finder.castView(view, R.id.task_inventory_description, "field 'taskInventoryDescription'");
		view = finder.findRequiredView(source, R.id.task_inventory_head_of, "field 'taskInventoryHeadOf'");
		target.taskInventoryHeadOf = finder.castView(view, R.id.task_inventory_head_of, "field 'taskInventoryHeadOf'");
		view = finder.findRequiredView(source, R.id.task_is_important, "field 'taskIsImportant'");
		target.taskIsImportant = finder.castView(view, R.id.task_is_important, "field 'taskIsImportant'");
		// These last two views are looked up and cast in one expression, since neither needs a
		// listener or an unbinder reference.
		target.etWeight = finder.castView(finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'"), R.id.et_weight, "field 'etWeight'");
		target.tvWeightTitle = finder.castView(finder.findRequiredView(source, R.id.tv_weight_title, "field 'tvWeightTitle'"), R.id.tv_weight_title, "field 'tvWeightTitle'");
		return unbinder;
	}

	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	protected static class InnerUnbinder<T extends TaskInventoryEditActivity> implements Unbinder {
		private T target;

		View saveButton;
		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// target doubles as the bound flag: once it is null, a second unbind throws instead of
			// touching fields that were already cleared.
			if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
			unbindFields(target);
			this.target = null;
		}

		protected void unbindFields(T target) {
			target.taskInventoryBack = null;
			// Removing the listener drops the anonymous listener's reference to the activity along
			// with the field references below.
			saveButton.setOnClickListener(null);
			target.taskInventorySave = null;
			target.taskInventoryList = null;
			target.taskInventoryContent = null;
			target.taskInventoryCutOffTime = null;
			target.taskInventoryDescription = null;
			target.taskInventoryHeadOf = null;
			target.taskIsImportant = null;
			target.etWeight = null;
			target.tvWeightTitle = null;
		}
	}
}
