/*
 * Binds the ImplementServiceItem row views from a layout source into its annotated fields, and
 * returns an unbinder that nulls them again. bind resolves each id through findRequiredView and
 * castView. A layout that lacks an id, or holds a view of another type, therefore fails at bind
 * time, with the field name quoted in the message. The binder and InnerUnbinder share only the
 * target reference, which the unbinder drops after clearing.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

public class ImplementServiceItem$$ViewBinder<T extends ImplementServiceItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass binder can supply its
    // own clearing logic.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.implementServiceChoose = finder.castView(finder.findRequiredView(source, R.id.implement_service_choose, "field 'implementServiceChoose'"), R.id.implement_service_choose, "field 'implementServiceChoose'");
    target.implementServiceSerialNo = finder.castView(finder.findRequiredView(source, R.id.implement_service_serial_no, "field 'implementServiceSerialNo'"), R.id.implement_service_serial_no, "field 'implementServiceSerialNo'");
    target.implementBrand = finder.castView(finder.findRequiredView(source, R.id.implement_brand, "field 'implementBrand'"), R.id.implement_brand, "field 'implementBrand'");
    target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field 'implementType'"), R.id.implement_type, "field 'implementType'");
    target.implementName = finder.castView(finder.findRequiredView(source, R.id.implement_name, "field 'implementName'"), R.id.implement_name, "field 'implementName'");
    target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
    target.implementServiceItemRl = finder.castView(finder.findRequiredView(source, R.id.implement_service_item_rl, "field 'implementServiceItemRl'"), R.id.implement_service_item_rl, "field 'implementServiceItemRl'");
    target.implementServicePoint = finder.castView(finder.findRequiredView(source, R.id.implement_service_point, "field 'implementServicePoint'"), R.id.implement_service_point, "field 'implementServicePoint'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ImplementServiceItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Clearing the reference marks this unbinder as used and stops it from holding the item.
      this.target = null;
    }

    /**
     * Nulls the same eight fields that bind set, so the row's views are no longer referenced from
     * the item.
     */
    protected void clearFields(T target) {
      target.implementServiceChoose = null;
      target.implementServiceSerialNo = null;
      target.implementBrand = null;
      target.implementType = null;
      target.implementName = null;
      target.implementDescription = null;
      target.implementServiceItemRl = null;
      target.implementServicePoint = null;
    }
  }
}
