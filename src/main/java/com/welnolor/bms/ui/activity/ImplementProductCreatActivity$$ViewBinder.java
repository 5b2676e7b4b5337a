/*
 * Binds nine views from the activity's layout into its fields and sends clicks on the save view to
 * onViewClicked. It returns an unbinder that later nulls those fields and removes the click
 * listener, and that unbinder can be used only once.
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

public class ImplementProductCreatActivity$$ViewBinder<T extends ImplementProductCreatActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can hold the save view that unbind needs. It
    // comes through a protected factory that subclasses can override.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given description if the id is absent from the layout.
    // castView then casts the view to the declared type of the field.
    target.productBack = finder.castView(finder.findRequiredView(source, R.id.product_back, "field 'productBack'"), R.id.product_back, "field 'productBack'");
    target.productType = finder.castView(finder.findRequiredView(source, R.id.product_type, "field 'productType'"), R.id.product_type, "field 'productType'");
    target.productComponent = finder.castView(finder.findRequiredView(source, R.id.product_component, "field 'productComponent'"), R.id.product_component, "field 'productComponent'");
    target.productBrand = finder.castView(finder.findRequiredView(source, R.id.product_brand, "field 'productBrand'"), R.id.product_brand, "field 'productBrand'");
    target.productSerie = finder.castView(finder.findRequiredView(source, R.id.product_serie, "field 'productSerie'"), R.id.product_serie, "field 'productSerie'");
    target.productName = finder.castView(finder.findRequiredView(source, R.id.product_name, "field 'productName'"), R.id.product_name, "field 'productName'");
    target.productPn = finder.castView(finder.findRequiredView(source, R.id.product_pn, "field 'productPn'"), R.id.product_pn, "field 'productPn'");
    target.productSn = finder.castView(finder.findRequiredView(source, R.id.product_sn, "field 'productSn'"), R.id.product_sn, "field 'productSn'");
    target.productEquipements = finder.castView(finder.findRequiredView(source, R.id.product_equipements, "field 'productEquipements'"), R.id.product_equipements, "field 'productEquipements'");
    // The save view is kept on the unbinder, not on the activity, so clearFields can still detach
    // its listener after the activity fields are nulled.
    unbinder.saveButton = finder.findRequiredView(source, R.id.product_save, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled, so a quick double tap reaches onViewClicked only once.
    unbinder.saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ImplementProductCreatActivity> implements Unbinder {
    private T target;

    View saveButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.productBack = null;
      target.productType = null;
      target.productComponent = null;
      target.productBrand = null;
      target.productSerie = null;
      target.productName = null;
      target.productPn = null;
      target.productSn = null;
      target.productEquipements = null;

      // Removing the listener drops the anonymous class's reference to the target, so clicks after
      // unbind no longer reach it.
      saveButton.setOnClickListener(null);
    }
  }
}
