/*
 * Implements the ButterKnife ViewBinder contract for ClientInfoFragment. bind looks up each
 * required view in the source by its R.id, casts it to the target field's type and stores it on
 * the fragment. It returns an InnerUnbinder that keeps the fragment until unbind nulls the same
 * twelve fields again. Bind and unbind form a pair: unbind may run once per bind.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ClientInfoFragment$$ViewBinder<T extends ClientInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup below
    // succeeds.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source. The quoted field description
    // appears in that error message, so a layout without any one of these ids fails the whole
    // bind.
    view = finder.findRequiredView(source, R.id.client_info_operation, "field 'clientInfoOperation'");
    target.clientInfoOperation = finder.castView(view, R.id.client_info_operation, "field 'clientInfoOperation'");
    view = finder.findRequiredView(source, R.id.create_client_name, "field 'createClientName'");
    target.createClientName = finder.castView(view, R.id.create_client_name, "field 'createClientName'");
    view = finder.findRequiredView(source, R.id.client_info_from, "field 'clientInfoFrom'");
    target.clientInfoFrom = finder.castView(view, R.id.client_info_from, "field 'clientInfoFrom'");
    view = finder.findRequiredView(source, R.id.create_client_client_type, "field 'createClientClientType'");
    target.createClientClientType = finder.castView(view, R.id.create_client_client_type, "field 'createClientClientType'");
    view = finder.findRequiredView(source, R.id.create_client_client_class, "field 'createClientClientClass'");
    target.createClientClientClass = finder.castView(view, R.id.create_client_client_class, "field 'createClientClientClass'");
    view = finder.findRequiredView(source, R.id.create_client_client_industry, "field 'createClientClientIndustry'");
    target.createClientClientIndustry = finder.castView(view, R.id.create_client_client_industry, "field 'createClientClientIndustry'");
    view = finder.findRequiredView(source, R.id.create_client_sales_rep, "field 'createClientSalesRep'");
    target.createClientSalesRep = finder.castView(view, R.id.create_client_sales_rep, "field 'createClientSalesRep'");
    view = finder.findRequiredView(source, R.id.create_client_company_nature, "field 'createClientCompanyNature'");
    target.createClientCompanyNature = finder.castView(view, R.id.create_client_company_nature, "field 'createClientCompanyNature'");
    view = finder.findRequiredView(source, R.id.create_client_location, "field 'createClientLocation'");
    target.createClientLocation = finder.castView(view, R.id.create_client_location, "field 'createClientLocation'");
    view = finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'");
    target.myScroll = finder.castView(view, R.id.my_scroll, "field 'myScroll'");
    view = finder.findRequiredView(source, R.id.ll_addresses, "field 'llAddresses'");
    target.llAddresses = finder.castView(view, R.id.ll_addresses, "field 'llAddresses'");
    // lastLine is declared as a plain View, so the found view is assigned directly instead of
    // going through castView.
    view = finder.findRequiredView(source, R.id.last_line, "field 'lastLine'");
    target.lastLine = (View) view;
    return unbinder;
  }

  /**
   * This is an overridable hook that lets a subclass binder supply its own unbinder, for example
   * one that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound fragment only between bind and unbind. Setting it to null marks the bindings
   * as released.
   */
  protected static class InnerUnbinder<T extends ClientInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Clears exactly the twelve fields that bind assigned. A new bound field must be added both
     * here and in bind.
     */
    protected void clearFields(T target) {
      target.clientInfoOperation = null;
      target.createClientName = null;
      target.clientInfoFrom = null;
      target.createClientClientType = null;
      target.createClientClientClass = null;
      target.createClientClientIndustry = null;
      target.createClientSalesRep = null;
      target.createClientCompanyNature = null;
      target.createClientLocation = null;
      target.myScroll = null;
      target.llAddresses = null;
      target.lastLine = null;
    }
  }
}
