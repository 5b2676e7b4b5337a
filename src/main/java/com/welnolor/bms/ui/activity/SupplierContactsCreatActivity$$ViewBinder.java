/*
 * Fills the contact-creation activity's view fields by resource id and gives the save view a click
 * handler that forwards to onViewClicked. bind looks up each required view in the source, casts it
 * to the field's type, stores it on the target, and returns an unbinder that holds the target and
 * the save view. Calling unbind clears the save view's listener and nulls every field that bind
 * filled. A second call throws, because the first call drops the target reference.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.AddEditTextView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

/**
 * The type bound T must be the contacts activity or a subclass, because every field written here
 * is declared there.
 */
public class SupplierContactsCreatActivity$$ViewBinder<T extends SupplierContactsCreatActivity> implements ViewBinder<T> {
	/**
	 * Each lookup goes through findRequiredView, which fails with the quoted field description if
	 * the layout lacks that id. This means a renamed or removed view id shows up at bind time
	 * rather than as a later null field.
	 */
	@Override public Unbinder bind(Finder finder, final T target, Object source) {
		// The unbinder is created before any lookup through an overridable factory, so a subclass
		// binder can return an unbinder that also clears its own views.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"), R.id.creat_client_back, "field 'creatClientBack'");
		View view;
		// The save view is held in a local because it is used three times: it is stored in the
		// field, kept on the unbinder and given a listener. Its description therefore names both
		// the field and the method.
		view = finder.findRequiredView(source, R.id.creat_client_save, "field 'creatClientSave' and method 'onViewClicked'");
		target.creatClientSave = finder.castView(view, R.id.creat_client_save, "field 'creatClientSave'");
		// The unbinder keeps its own reference to the save view so it can detach the listener even
		// though it nulls the activity's field in the same pass.
		unbinder.saveButton = view;
		// ButterKnife's debouncing listener ignores a click that arrives while a previous click is
		// still being handled. This stacks with the disabling that onViewClicked does.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.clientInfoName = finder.castView(finder.findRequiredView(source, R.id.client_info_name, "field 'clientInfoName'"), R.id.client_info_name, "field 'clientInfoName'");
		target.clientInfoSex = finder.castView(finder.findRequiredView(source, R.id.client_info_sex, "field 'clientInfoSex'"), R.id.client_info_sex, "field 'clientInfoSex'");
		target.clientInfoBirthDate = finder.castView(finder.findRequiredView(source, R.id.client_info_birth_date, "field 'clientInfoBirthDate'"), R.id.client_info_birth_date, "field 'clientInfoBirthDate'");
		target.clientInfoEmail = finder.castView(finder.findRequiredView(source, R.id.client_info_email, "field 'clientInfoEmail'"), R.id.client_info_email, "field 'clientInfoEmail'");
		target.clientInfoUserStatus = finder.castView(finder.findRequiredView(source, R.id.client_info_user_status, "field 'clientInfoUserStatus'"), R.id.client_info_user_status, "field 'clientInfoUserStatus'");
		target.clientInfoDepartment = finder.castView(finder.findRequiredView(source, R.id.client_info_department, "field 'clientInfoDepartment'"), R.id.client_info_department, "field 'clientInfoDepartment'");
		target.clientInfoJobPosition = finder.castView(finder.findRequiredView(source, R.id.client_info_job_position, "field 'clientInfoJobPosition'"), R.id.client_info_job_position, "field 'clientInfoJobPosition'");
		target.clientInfoMobile = finder.castView(finder.findRequiredView(source, R.id.client_info_mobile, "field 'clientInfoMobile'"), R.id.client_info_mobile, "field 'clientInfoMobile'");
		target.clientInfoTelephone = finder.castView(finder.findRequiredView(source, R.id.client_info_telephone, "field 'clientInfoTelephone'"), R.id.client_info_telephone, "field 'clientInfoTelephone'");
		target.creatClientSearch = finder.castView(finder.findRequiredView(source, R.id.creat_client_search, "field 'creatClientSearch'"), R.id.creat_client_search, "field 'creatClientSearch'");
		target.llSearch = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
		target.clientEditDescription = finder.castView(finder.findRequiredView(source, R.id.client_edit_description, "field 'clientEditDescription'"), R.id.client_edit_description, "field 'clientEditDescription'");
		target.clientInfoTelephoneAreaCode = finder.castView(finder.findRequiredView(source, R.id.client_info_telephone_area_code, "field 'clientInfoTelephoneAreaCode'"), R.id.client_info_telephone_area_code, "field 'clientInfoTelephoneAreaCode'");
		target.clientInfoTelephoneExtensionNumber = finder.castView(finder.findRequiredView(source, R.id.client_info_telephone_extension_number, "field 'clientInfoTelephoneExtensionNumber'"), R.id.client_info_telephone_extension_number, "field 'clientInfoTelephoneExtensionNumber'");
		return unbinder;
	}

	/**
	 * This is the hook a subclass binder overrides to supply an extended unbinder. The default
	 * binds the given target.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	/**
	 * Holds the target until unbind runs, so bindings are cleared at most once.
	 */
	protected static class InnerUnbinder<T extends SupplierContactsCreatActivity> implements Unbinder {
		/**
		 * This is the view that got the click listener during bind. unbindViews reads it to remove
		 * that listener.
		 */
		View saveButton;

		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		/**
		 * The method is final so the cleared-state check and the nulling of target always run.
		 * Subclasses change only unbindViews.
		 */
		@Override public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbindViews(target);

			// A null target is the marker that makes any later unbind call throw.
			target = null;
		}

		/**
		 * This clears the same fields that bind set, plus the save listener. The listener is
		 * removed through saveButton rather than the target field, so the order against the field
		 * nulling does not matter.
		 */
		protected void unbindViews(T target) {
			target.creatClientBack = null;
			saveButton.setOnClickListener(null);
			target.creatClientSave = null;
			target.clientInfoName = null;
			target.clientInfoSex = null;
			target.clientInfoBirthDate = null;
			target.clientInfoEmail = null;
			target.clientInfoUserStatus = null;
			target.clientInfoDepartment = null;
			target.clientInfoJobPosition = null;
			target.clientInfoMobile = null;
			target.clientInfoTelephone = null;
			target.creatClientSearch = null;
			target.llSearch = null;
			target.clientEditDescription = null;
			target.clientInfoTelephoneAreaCode = null;
			target.clientInfoTelephoneExtensionNumber = null;
		}
	}
}
