/*
 * Binds the supplier-editing screen's views into the activity's fields and clears them again. bind
 * looks up each required view by resource id in the source, casts it to the field's type and
 * assigns it. It then returns an unbinder that holds the target. Calling unbind nulls the same
 * eighteen fields, and it may run only once. createUnbinder is the hook that lets a subclass
 * supply its own unbinder.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class SupplierEditActivity$$ViewBinder<T extends SupplierEditActivity> implements ViewBinder<T> {
    
    
    /**
     * The unbinder is created before any lookup. If a required id is absent or the view has the
     * wrong type, the finder fails, and the message names the field from the "field '...'"
     * description. In that case fields assigned earlier stay set and no unbinder is returned.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {        
        // Built first so it already holds the target while the fields are filled in.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        
        // Each block passes the same id and description twice: once to locate the view in source
        // and once to cast it. A failure at either step reports which field could not be bound.
        target.supplierBack = finder.castView(finder.findRequiredView(source,
                R.id.supplier_back, "field 'supplierBack'"),
                R.id.supplier_back, "field 'supplierBack'");
        
        target.supplierSave = finder.castView(finder.findRequiredView(source,
                R.id.supplier_save, "field 'supplierSave'"),
                R.id.supplier_save, "field 'supplierSave'");
        
        target.supplierName = finder.castView(finder.findRequiredView(source,
                R.id.supplier_name, "field 'supplierName'"),
                R.id.supplier_name, "field 'supplierName'");
        
        target.supplierMainProducts = finder.castView(finder.findRequiredView(source,
                R.id.supplier_main_products, "field 'supplierMainProducts'"),
                R.id.supplier_main_products, "field 'supplierMainProducts'");
        
        target.supplierCompanyNature = finder.castView(finder.findRequiredView(source,
                R.id.supplier_company_nature, "field 'supplierCompanyNature'"),
                R.id.supplier_company_nature, "field 'supplierCompanyNature'");
        
        target.supplierTags = finder.castView(finder.findRequiredView(source,
                R.id.supplier_tags, "field 'supplierTags'"),
                R.id.supplier_tags, "field 'supplierTags'");
        
        target.supplierWebsite = finder.castView(finder.findRequiredView(source,
                R.id.supplier_website, "field 'supplierWebsite'"),
                R.id.supplier_website, "field 'supplierWebsite'");
        
        target.supplierEstablishedAt = finder.castView(finder.findRequiredView(source,
                R.id.supplier_established_at, "field 'supplierEstablishedAt'"),
                R.id.supplier_established_at, "field 'supplierEstablishedAt'");
        
        target.supplierCapital = finder.castView(finder.findRequiredView(source,
                R.id.supplier_capital, "field 'supplierCapital'"),
                R.id.supplier_capital, "field 'supplierCapital'");
        
        target.supplierCorpRep = finder.castView(finder.findRequiredView(source,
                R.id.supplier_corp_rep, "field 'supplierCorpRep'"),
                R.id.supplier_corp_rep, "field 'supplierCorpRep'");
        
        target.supplierPaymentCycle = finder.castView(finder.findRequiredView(source,
                R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'"),
                R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'");
        
        target.supplierAccounts = finder.castView(finder.findRequiredView(source,
                R.id.supplier_accounts, "field 'supplierAccounts'"),
                R.id.supplier_accounts, "field 'supplierAccounts'");
        
        target.supplierWorkAddress = finder.castView(finder.findRequiredView(source,
                R.id.supplier_work_address, "field 'supplierWorkAddress'"),
                R.id.supplier_work_address, "field 'supplierWorkAddress'");
        
        target.supplierZip = finder.castView(finder.findRequiredView(source,
                R.id.supplier_zip, "field 'supplierZip'"),
                R.id.supplier_zip, "field 'supplierZip'");
        
        target.supplierTelephone = finder.castView(finder.findRequiredView(source,
                R.id.supplier_telephone, "field 'supplierTelephone'"),
                R.id.supplier_telephone, "field 'supplierTelephone'");
        
        target.supplierFax = finder.castView(finder.findRequiredView(source,
                R.id.supplier_fax, "field 'supplierFax'"),
                R.id.supplier_fax, "field 'supplierFax'");
        
        target.supplierDescription = finder.castView(finder.findRequiredView(source,
                R.id.supplier_description, "field 'supplierDescription'"),
                R.id.supplier_description, "field 'supplierDescription'");
        
        // Last of the eighteen bindings; releaseViews clears exactly these same fields.
        target.supplierCapitalType = finder.castView(finder.findRequiredView(source,
                R.id.supplier_capital_type, "field 'supplierCapitalType'"),
                R.id.supplier_capital_type, "field 'supplierCapitalType'");
        // The returned unbinder is the only handle that clears these references later.
        return unbinder;
    }
    
    /**
     * Protected so that a binder for a subclass can return an unbinder that releases more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
    
    /**
     * Keeps the target until unbind runs, then drops it, so it cannot be unbound twice.
     */
    protected static class InnerUnbinder<T extends SupplierEditActivity> implements Unbinder {
        /**
         * A null value here means the bindings are already cleared.
         */
        private T target;
        
        protected InnerUnbinder(T target) {
            this.target = target;
        }
        
        @Override
        public final void unbind() {            
            // A second unbind call ends up here and throws instead of clearing again.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
                
            // Views are released while the target is still held, and only then is the reference
            // dropped.
            releaseViews(target);
            this.target = null;
        }
        
        /**
         * Sets every field that bind assigned back to null; an override can release further
         * fields.
         */
        protected void releaseViews(T target) {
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
