/*
 * Binds the nine widget fields of ServiceInfoActivity to views looked up by resource id, and
 * returns an unbinder that later sets the same nine fields back to null. bind fetches each
 * required view through the Finder, casts it to the field's declared type and assigns it to the
 * target. The returned InnerUnbinder holds the activity only until unbind is called once; a second
 * call throws because the target has already been dropped.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

public class ServiceInfoActivity$$ViewBinder<T extends ServiceInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup and returned at the end; createInnerUnbinder is
    // protected so a subclass can supply an unbinder whose clearFields handles more fields.
    InnerUnbinder unbinder = createInnerUnbinder(target);
    View view;
    // The quoted field description is what the Finder reports if the id is missing from the layout
    // or the view has the wrong type for the field.
    view = finder.findRequiredView(source, R.id.service_back, "field 'serviceBack'");
    target.serviceBack = finder.castView(view, R.id.service_back, "field 'serviceBack'");
    view = finder.findRequiredView(source, R.id.service_operation, "field 'serviceOperation'");
    target.serviceOperation = finder.castView(view, R.id.service_operation, "field 'serviceOperation'");
    view = finder.findRequiredView(source, R.id.service_title, "field 'serviceTitle'");
    target.serviceTitle = finder.castView(view, R.id.service_title, "field 'serviceTitle'");
    view = finder.findRequiredView(source, R.id.service_serial_no, "field 'serviceSerialNo'");
    target.serviceSerialNo = finder.castView(view, R.id.service_serial_no, "field 'serviceSerialNo'");
    view = finder.findRequiredView(source, R.id.service_description, "field 'serviceDescription'");
    target.serviceDescription = finder.castView(view, R.id.service_description, "field 'serviceDescription'");
    view = finder.findRequiredView(source, R.id.service_point, "field 'servicePoint'");
    target.servicePoint = finder.castView(view, R.id.service_point, "field 'servicePoint'");
    view = finder.findRequiredView(source, R.id.pre_sales_creat_by, "field 'preSalesCreatBy'");
    target.preSalesCreatBy = finder.castView(view, R.id.pre_sales_creat_by, "field 'preSalesCreatBy'");
    view = finder.findRequiredView(source, R.id.pre_sales_creat_at, "field 'preSalesCreatAt'");
    target.preSalesCreatAt = finder.castView(view, R.id.pre_sales_creat_at, "field 'preSalesCreatAt'");
    view = finder.findRequiredView(source, R.id.pre_sales_updata_at, "field 'preSalesUpdataAt'");
    target.preSalesUpdataAt = finder.castView(view, R.id.pre_sales_updata_at, "field 'preSalesUpdataAt'");
    return unbinder;
  }

  protected InnerUnbinder<T> createInnerUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ServiceInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target serves as the record that unbind already ran, so a repeated call fails
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference after clearing stops the unbinder from keeping the activity
      // reachable.
      target = null;
    }

    /**
     * This list must match the fields assigned in bind; a field left out here would keep its view
     * after unbind.
     */
    protected void clearFields(T target) {
      target.serviceBack = null;
      target.serviceOperation = null;
      target.serviceTitle = null;
      target.serviceSerialNo = null;
      target.serviceDescription = null;
      target.servicePoint = null;
      target.preSalesCreatBy = null;
      target.preSalesCreatAt = null;
      target.preSalesUpdataAt = null;
    }
  }
}
