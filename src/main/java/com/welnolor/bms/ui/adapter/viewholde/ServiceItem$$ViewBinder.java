/*
 * Wires the five view fields of a ServiceItem to views found by id under a given source, and
 * returns an unbinder that later clears them. bind creates the unbinder first. Then, for each
 * field, it finds the required view and casts it to the field's declared type. Calling unbind on
 * that unbinder sets all five fields back to null, and it may be called only once.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

public class ServiceItem$$ViewBinder<T extends ServiceItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // In ButterKnife, findRequiredView throws when the id is absent from the source, and the
    // quoted field name goes into that error. A layout missing any of these ids therefore stops
    // binding at that field.
    view = finder.findRequiredView(source, R.id.implement_service_serial_no, "field 'implementServiceSerialNo'");
    target.implementServiceSerialNo = finder.castView(view, R.id.implement_service_serial_no, "field 'implementServiceSerialNo'");
    view = finder.findRequiredView(source, R.id.implement_name, "field 'implementName'");
    target.implementName = finder.castView(view, R.id.implement_name, "field 'implementName'");
    view = finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'");
    target.implementDescription = finder.castView(view, R.id.implement_description, "field 'implementDescription'");
    view = finder.findRequiredView(source, R.id.implement_service_item_rl, "field 'implementServiceItemRl'");
    target.implementServiceItemRl = finder.castView(view, R.id.implement_service_item_rl, "field 'implementServiceItemRl'");
    view = finder.findRequiredView(source, R.id.implement_service_point, "field 'implementServicePoint'");
    target.implementServicePoint = finder.castView(view, R.id.implement_service_point, "field 'implementServicePoint'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that also releases extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ServiceItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind lands here, because the first call nulls target after releasing the
      // views.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      releaseViews(target);
      target = null;
    }

    /**
     * Must cover every field assigned in bind; a field left out keeps its view after unbind.
     */
    protected void releaseViews(T target) {
      target.implementServiceSerialNo = null;
      target.implementName = null;
      target.implementDescription = null;
      target.implementServiceItemRl = null;
      target.implementServicePoint = null;
    }
  }
}
