/*
 * Wires the views of a ProductInfoActivity into its eleven annotated fields and returns an object
 * that clears them again. bind looks up each required view by id through the Finder, casts it to
 * the field's declared type and assigns it. The returned InnerUnbinder holds the target until
 * unbind is called once, and then sets every one of those fields back to null.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

public class ProductInfoActivity$$ViewBinder<T extends ProductInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup but is only returned once all eleven views have
    // been found and assigned.
    InnerUnbinder<T> unbinder = createInnerUnbinder(target);
    // findRequiredView fails when the id is missing from the source. The quoted field description
    // is what the Finder uses to name the field in that failure and in a failed cast.
    target.productBack = finder.castView(finder.findRequiredView(source, R.id.product_back, "field 'productBack'"),
        R.id.product_back, "field 'productBack'");
    target.productSearch = finder.castView(finder.findRequiredView(source, R.id.product_search,
        "field 'productSearch'"), R.id.product_search, "field 'productSearch'");
    target.productComponent = finder.castView(finder.findRequiredView(source, R.id.product_component,
        "field 'productComponent'"), R.id.product_component, "field 'productComponent'");
    target.productBrand = finder.castView(finder.findRequiredView(source, R.id.product_brand, "field 'productBrand'"),
        R.id.product_brand, "field 'productBrand'");
    target.productSerie = finder.castView(finder.findRequiredView(source, R.id.product_serie, "field 'productSerie'"),
        R.id.product_serie, "field 'productSerie'");
    target.productType = finder.castView(finder.findRequiredView(source, R.id.product_type, "field 'productType'"),
        R.id.product_type, "field 'productType'");
    target.productPn = finder.castView(finder.findRequiredView(source, R.id.product_pn, "field 'productPn'"),
        R.id.product_pn, "field 'productPn'");
    target.productSn = finder.castView(finder.findRequiredView(source, R.id.product_sn, "field 'productSn'"),
        R.id.product_sn, "field 'productSn'");
    target.productEquipements = finder.castView(finder.findRequiredView(source, R.id.product_equipements,
        "field 'productEquipements'"), R.id.product_equipements, "field 'productEquipements'");
    target.productOperation = finder.castView(finder.findRequiredView(source, R.id.product_operation,
        "field 'productOperation'"), R.id.product_operation, "field 'productOperation'");
    target.productSupplier = finder.castView(finder.findRequiredView(source, R.id.product_supplier,
        "field 'productSupplier'"), R.id.product_supplier, "field 'productSupplier'");
    return unbinder;
  }

  /**
   * An overridable hook, so a subclass binder can supply its own InnerUnbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createInnerUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProductInfoActivity> implements Unbinder {
    /**
     * Nulled by the first unbind, which is how a second call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of silently clearing an already released target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eleven fields that bind assigns. A field added to bind must also be
     * nulled here, or the activity keeps holding that view after unbinding.
     */
    protected void unbind(T target) {
      target.productBack = null;
      target.productSearch = null;
      target.productComponent = null;
      target.productBrand = null;
      target.productSerie = null;
      target.productType = null;
      target.productPn = null;
      target.productSn = null;
      target.productEquipements = null;
      target.productOperation = null;
      target.productSupplier = null;
    }
  }
}
