/*
 * Attaches the sixteen supplier views of a SupplierInfoFragment to its fields, and later detaches
 * them. bind finds each view by its resource id inside source, casts it to the field's declared
 * type and assigns it to the target. It then returns an InnerUnbinder that holds the target.
 * Calling unbind on that object nulls the same sixteen fields and drops the target, so each
 * binding can be cleared only once.
 */
package com.welnolor.bms.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class SupplierInfoFragment$$ViewBinder<T extends SupplierInfoFragment> implements ViewBinder<T> {
  /**
   * Each lookup passes a description string naming the field, and findRequiredView uses it in the
   * error raised when the id is missing from source. The assignments run in order, so a failure
   * part-way leaves the earlier fields already set.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so it can null these same
    // fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.supplierMainProducts = finder.castView(finder.findRequiredView(source, R.id.supplier_main_products, "field 'supplierMainProducts'"), R.id.supplier_main_products, "field 'supplierMainProducts'");
    target.supplierTags = finder.castView(finder.findRequiredView(source, R.id.supplier_tags, "field 'supplierTags'"), R.id.supplier_tags, "field 'supplierTags'");
    target.supplierCompanyNature = finder.castView(finder.findRequiredView(source, R.id.supplier_company_nature, "field 'supplierCompanyNature'"), R.id.supplier_company_nature, "field 'supplierCompanyNature'");
    target.supplierWebsite = finder.castView(finder.findRequiredView(source, R.id.supplier_website, "field 'supplierWebsite'"), R.id.supplier_website, "field 'supplierWebsite'");
    target.supplierEstablishedAt = finder.castView(finder.findRequiredView(source, R.id.supplier_established_at, "field 'supplierEstablishedAt'"), R.id.supplier_established_at, "field 'supplierEstablishedAt'");
    target.supplierCapital = finder.castView(finder.findRequiredView(source, R.id.supplier_capital, "field 'supplierCapital'"), R.id.supplier_capital, "field 'supplierCapital'");
    target.supplierCorpRep = finder.castView(finder.findRequiredView(source, R.id.supplier_corp_rep, "field 'supplierCorpRep'"), R.id.supplier_corp_rep, "field 'supplierCorpRep'");
    target.supplierPaymentCycle = finder.castView(finder.findRequiredView(source, R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'"), R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'");
    target.supplierAccounts = finder.castView(finder.findRequiredView(source, R.id.supplier_accounts, "field 'supplierAccounts'"), R.id.supplier_accounts, "field 'supplierAccounts'");
    target.supplierWorkAddress = finder.castView(finder.findRequiredView(source, R.id.supplier_work_address, "field 'supplierWorkAddress'"), R.id.supplier_work_address, "field 'supplierWorkAddress'");
    target.supplierTelephone = finder.castView(finder.findRequiredView(source, R.id.supplier_telephone, "field 'supplierTelephone'"), R.id.supplier_telephone, "field 'supplierTelephone'");
    target.supplierFax = finder.castView(finder.findRequiredView(source, R.id.supplier_fax, "field 'supplierFax'"), R.id.supplier_fax, "field 'supplierFax'");
    target.supplierDescription = finder.castView(finder.findRequiredView(source, R.id.supplier_description, "field 'supplierDescription'"), R.id.supplier_description, "field 'supplierDescription'");
    target.supplierCreatedBy = finder.castView(finder.findRequiredView(source, R.id.supplier_created_by, "field 'supplierCreatedBy'"), R.id.supplier_created_by, "field 'supplierCreatedBy'");
    target.supplierOperation = finder.castView(finder.findRequiredView(source, R.id.supplier_operation, "field 'supplierOperation'"), R.id.supplier_operation, "field 'supplierOperation'");
    target.supplierName = finder.castView(finder.findRequiredView(source, R.id.supplier_name, "field 'supplierName'"), R.id.supplier_name, "field 'supplierName'");
    return unbinder;
  }

  /**
   * Protected so that a subclass of this binder can supply its own InnerUnbinder, for example one
   * whose unbindFields also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SupplierInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already cleared, so a second unbind fails here
      // instead of touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Dropping the reference stops this unbinder from keeping the fragment reachable after its
      // views are released.
      target = null;
    }

    /**
     * Has to null exactly the fields that bind assigns. A field bound in bind but left out here
     * would keep its view after unbind.
     */
    protected void unbindFields(T target) {
      target.supplierMainProducts = null;
      target.supplierTags = null;
      target.supplierCompanyNature = null;
      target.supplierWebsite = null;
      target.supplierEstablishedAt = null;
      target.supplierCapital = null;
      target.supplierCorpRep = null;
      target.supplierPaymentCycle = null;
      target.supplierAccounts = null;
      target.supplierWorkAddress = null;
      target.supplierTelephone = null;
      target.supplierFax = null;
      target.supplierDescription = null;
      target.supplierCreatedBy = null;
      target.supplierOperation = null;
      target.supplierName = null;
    }
  }
}
