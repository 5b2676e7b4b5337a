/*
 * Assigns a ProductItem's six view fields from id lookups under source and returns an unbinder
 * that nulls all six again. The unbinder keeps a reference to the target. unbind works once per
 * bind, because it clears that reference and a second call throws IllegalStateException.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

@SuppressWarnings("unchecked")
public class ProductItem$$ViewBinder<T extends ProductItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder, for
    // example one whose clearFields clears extra fields too.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Every lookup is required and cast to the field's declared type; the description string is
    // what the library reports if the id is absent or the cast fails.
    target.productName = finder.castView(view = finder.findRequiredView(source, R.id.product_name, "field 'productName'"), R.id.product_name, "field 'productName'");
    target.productType = finder.castView(view = finder.findRequiredView(source, R.id.product_type, "field 'productType'"), R.id.product_type, "field 'productType'");
    target.productComponent = finder.castView(view = finder.findRequiredView(source, R.id.product_component, "field 'productComponent'"), R.id.product_component, "field 'productComponent'");
    target.productBrand = finder.castView(view = finder.findRequiredView(source, R.id.product_brand, "field 'productBrand'"), R.id.product_brand, "field 'productBrand'");
    target.productSerie = finder.castView(view = finder.findRequiredView(source, R.id.product_serie, "field 'productSerie'"), R.id.product_serie, "field 'productSerie'");
    target.productBackground = finder.castView(view = finder.findRequiredView(source, R.id.product_background, "field 'productBackground'"), R.id.product_background, "field 'productBackground'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ProductItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran for this binding, so a second call fails at once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.productName = null;
      target.productType = null;
      target.productComponent = null;
      target.productBrand = null;
      target.productSerie = null;
      target.productBackground = null;
    }
  }
}
