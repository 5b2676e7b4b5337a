/*
 * Connects SupplierCreatActivity's widget fields to the views in its layout and later clears them.
 * bind looks up each of the eighteen ids in source, casts each view to its field's declared type
 * and stores it on the target. It then returns an InnerUnbinder that holds that target. Calling
 * unbind on the returned object sets the same eighteen fields back to null and drops the target,
 * so bind must run before unbind, and unbind may run only once per bind.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * The type parameter lets a subclass of the activity reuse these bindings; because the fields are
 * assigned directly, they must stay non-private and keep their declared view types.
 */
public class SupplierCreatActivity$$ViewBinder<T extends SupplierCreatActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any one of these ids makes bind throw
   * instead of leaving a null field; castView also fails if a view's class does not fit the
   * field's type. The quoted description only names the field in those error messages. If a lookup
   * throws partway through, no unbinder is returned.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.supplier_back, "field 'supplierBack'");
    target.supplierBack = finder.castView(view, R.id.supplier_back, "field 'supplierBack'");
    view = finder.findRequiredView(source, R.id.supplier_save, "field 'supplierSave'");
    target.supplierSave = finder.castView(view, R.id.supplier_save, "field 'supplierSave'");
    view = finder.findRequiredView(source, R.id.supplier_name, "field 'supplierName'");
    target.supplierName = finder.castView(view, R.id.supplier_name, "field 'supplierName'");
    view = finder.findRequiredView(source, R.id.supplier_main_products, "field 'supplierMainProducts'");
    target.supplierMainProducts = finder.castView(view, R.id.supplier_main_products, "field 'supplierMainProducts'");
    view = finder.findRequiredView(source, R.id.supplier_company_nature, "field 'supplierCompanyNature'");
    target.supplierCompanyNature = finder.castView(view, R.id.supplier_company_nature, "field 'supplierCompanyNature'");
    view = finder.findRequiredView(source, R.id.supplier_tags, "field 'supplierTags'");
    target.supplierTags = finder.castView(view, R.id.supplier_tags, "field 'supplierTags'");
    view = finder.findRequiredView(source, R.id.supplier_website, "field 'supplierWebsite'");
    target.supplierWebsite = finder.castView(view, R.id.supplier_website, "field 'supplierWebsite'");
    view = finder.findRequiredView(source, R.id.supplier_established_at, "field 'supplierEstablishedAt'");
    target.supplierEstablishedAt = finder.castView(view, R.id.supplier_established_at, "field 'supplierEstablishedAt'");
    view = finder.findRequiredView(source, R.id.supplier_capital, "field 'supplierCapital'");
    target.supplierCapital = finder.castView(view, R.id.supplier_capital, "field 'supplierCapital'");
    view = finder.findRequiredView(source, R.id.supplier_corp_rep, "field 'supplierCorpRep'");
    target.supplierCorpRep = finder.castView(view, R.id.supplier_corp_rep, "field 'supplierCorpRep'");
    view = finder.findRequiredView(source, R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'");
    target.supplierPaymentCycle = finder.castView(view, R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'");
    view = finder.findRequiredView(source, R.id.supplier_accounts, "field 'supplierAccounts'");
    target.supplierAccounts = finder.castView(view, R.id.supplier_accounts, "field 'supplierAccounts'");
    view = finder.findRequiredView(source, R.id.supplier_work_address, "field 'supplierWorkAddress'");
    target.supplierWorkAddress = finder.castView(view, R.id.supplier_work_address, "field 'supplierWorkAddress'");
    view = finder.findRequiredView(source, R.id.supplier_zip, "field 'supplierZip'");
    target.supplierZip = finder.castView(view, R.id.supplier_zip, "field 'supplierZip'");
    view = finder.findRequiredView(source, R.id.supplier_telephone, "field 'supplierTelephone'");
    target.supplierTelephone = finder.castView(view, R.id.supplier_telephone, "field 'supplierTelephone'");
    view = finder.findRequiredView(source, R.id.supplier_fax, "field 'supplierFax'");
    target.supplierFax = finder.castView(view, R.id.supplier_fax, "field 'supplierFax'");
    view = finder.findRequiredView(source, R.id.supplier_description, "field 'supplierDescription'");
    target.supplierDescription = finder.castView(view, R.id.supplier_description, "field 'supplierDescription'");
    view = finder.findRequiredView(source, R.id.supplier_capital_type, "field 'supplierCapitalType'");
    target.supplierCapitalType = finder.castView(view, R.id.supplier_capital_type, "field 'supplierCapitalType'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that also clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SupplierCreatActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, because the first call cleared it
      // after unbinding the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Dropping the reference lets the activity be garbage-collected even while this unbinder
      // object is still held.
      this.target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, in the same order; a field added to bind needs
     * a matching line here.
     */
    protected void unbindFields(T target) {
      target.supplierBack = null;
      target.supplierSave = null;
      target.supplierName = null;
      target.supplierMainProducts = null;
      target.supplierCompanyNature = null;
      target.supplierTags = null;
      target.supplierWebsite = null;
      target.supplierEstablishedAt = null;
      target.supplierCapital = null;
      target.supplierCorpRep = null;
      target.supplierPaymentCycle = null;
      target.supplierAccounts = null;
      target.supplierWorkAddress = null;
      target.supplierZip = null;
      target.supplierTelephone = null;
      target.supplierFax = null;
      target.supplierDescription = null;
      target.supplierCapitalType = null;
    }
  }
}
