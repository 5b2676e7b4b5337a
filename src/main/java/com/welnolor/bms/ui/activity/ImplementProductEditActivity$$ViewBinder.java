/*
 * Binds nine views of the product edit screen to the activity's fields by id and connects the save
 * view's click to onViewClicked. It returns an unbinder that later nulls those fields and detaches
 * the click listener. Every lookup is required, so bind can only succeed once the layout holding
 * all ten ids is in place.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

public class ImplementProductEditActivity$$ViewBinder<T extends ImplementProductEditActivity>
		implements ViewBinder<T>
{
@Override
public Unbinder bind(final Finder finder, final T target, Object source)
{
	// The unbinder is created first so the save view can be stored on it during binding;
	// createUnbinder is protected so a subclass can return its own InnerUnbinder.
	InnerUnbinder<T> unbinder = createUnbinder(target);
	// findRequiredView fails with the quoted description when the id is absent from the source,
	// and castView converts the view to the field's declared type, naming the same field if that
	// cast fails.
	target.productBack = finder.castView(
			finder.findRequiredView(source, R.id.product_back, "field 'productBack'"),
			R.id.product_back,
			"field 'productBack'");
	target.productType = finder.castView(
			finder.findRequiredView(source, R.id.product_type, "field 'productType'"),
			R.id.product_type,
			"field 'productType'");
	target.productComponent = finder.castView(
			(View) finder
					.findRequiredView(source, R.id.product_component, "field 'productComponent'"),
			R.id.product_component,
			"field 'productComponent'");
	target.productBrand = finder.castView(
			(View) finder
					.findRequiredView(source, R.id.product_brand, "field 'productBrand'"),
			R.id.product_brand,
			"field 'productBrand'");
	target.productSerie = finder.castView(
			(View) finder
					.findRequiredView(source, R.id.product_serie, "field 'productSerie'"),
			R.id.product_serie,
			"field 'productSerie'");
	target.productName = finder.castView(
			finder.findRequiredView(source, R.id.product_name, "field 'productName'"),
			R.id.product_name,
			"field 'productName'");
	target.productPn = finder.castView(
			finder.findRequiredView(source, R.id.product_pn, "field 'productPn'"),
			R.id.product_pn,
			"field 'productPn'");
	target.productSn = finder.castView(
			finder.findRequiredView(source, R.id.product_sn, "field 'productSn'"),
			R.id.product_sn,
			"field 'productSn'");
	target.productEquipements = finder.castView(
			finder.findRequiredView(
					source,
					R.id.product_equipements,
					"field 'productEquipements'"),
			R.id.product_equipements,
			"field 'productEquipements'");
	// The save view is kept on the unbinder rather than the activity, because only the unbinder
	// needs it to remove the listener later.
	unbinder.saveButton = finder.findRequiredView(source, R.id.product_save, "method 'onViewClicked'");
	// DebouncingOnClickListener suppresses rapid repeated taps before forwarding to doClick, so a
	// double tap does not start two saves.
	unbinder.saveButton.setOnClickListener(new DebouncingOnClickListener()
	{
		@Override
		public void doClick(View callee)
		{
			target.onViewClicked();
		}
	});
	return unbinder;
}

protected InnerUnbinder<T> createUnbinder(T target)
{
	return new InnerUnbinder<>(target);
}

protected static class InnerUnbinder<T extends ImplementProductEditActivity>
		implements Unbinder
{
	private T target;

	View saveButton;

	protected InnerUnbinder(T target)
	{
		this.target = target;
	}

	@Override
	public final void unbind()
	{
		// A second unbind throws, since target is nulled below once the fields are cleared.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		unbindFields(target);
		target = null;
	}

	protected void unbindFields(T target)
	{
		target.productBack = null;
		target.productType = null;
		target.productComponent = null;
		target.productBrand = null;
		target.productSerie = null;
		target.productName = null;
		target.productPn = null;
		target.productSn = null;
		target.productEquipements = null;

		// Removing the listener drops the anonymous class that captured target, so the view no
		// longer refers to the activity.
		saveButton.setOnClickListener(null);
	}
}
}
