/*
 * Binds the views of ClientCreatActivity's layout into its fields and routes clicks on the save
 * view to onViewClicked. It returns an unbinder that later nulls those fields and removes that
 * listener. bind looks up each view by resource id through the Finder and casts it to the field's
 * type. It keeps the save view in the unbinder so the listener can be detached later. unbind works
 * only once; a second call throws because the target reference has already been dropped.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ClientCreatActivity$$ViewBinder<T extends ClientCreatActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so the save view can be stored in it as soon
        // as it is found.
        InnerUnbinder unbinder = createInnerUnbinder(target);
        // The description string names the field in the error that findRequiredView raises when
        // the id is missing from the inflated layout, so every field here must exist in that
        // layout.
        target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"), R.id.creat_client_back, "field 'creatClientBack'");
        View view;
        // The save view is looked up once and used both for the field and for the click listener,
        // which is why its description names both uses.
        view = finder.findRequiredView(source, R.id.creat_client_save, "field 'creatClientSave' and method 'onViewClicked'");
        target.creatClientSave = finder.castView(view, R.id.creat_client_save, "field 'creatClientSave'");
        // Stored so clearFields can detach the click listener after the activity's fields have
        // been nulled.
        unbinder.saveButtonView = view;
        // The debouncing listener ignores a second click that arrives while the first is still
        // being handled, so a quick double tap does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.createClientName = finder.castView(finder.findRequiredView(source, R.id.create_client_name, "field 'createClientName'"), R.id.create_client_name, "field 'createClientName'");
        target.clientInfoFrom = finder.castView(finder.findRequiredView(source, R.id.client_info_from, "field 'clientInfoFrom'"), R.id.client_info_from, "field 'clientInfoFrom'");
        target.createClientClientType = finder.castView(finder.findRequiredView(source, R.id.create_client_client_type, "field 'createClientClientType'"), R.id.create_client_client_type, "field 'createClientClientType'");
        target.createClientClientClass = finder.castView(finder.findRequiredView(source, R.id.create_client_client_class, "field 'createClientClientClass'"), R.id.create_client_client_class, "field 'createClientClientClass'");
        target.createClientClientIndustry = finder.castView(finder.findRequiredView(source, R.id.create_client_client_industry, "field 'createClientClientIndustry'"), R.id.create_client_client_industry, "field 'createClientClientIndustry'");
        target.createClientCompanyNature = finder.castView(finder.findRequiredView(source, R.id.create_client_company_nature, "field 'createClientCompanyNature'"), R.id.create_client_company_nature, "field 'createClientCompanyNature'");
        target.createClientSalesRep = finder.castView(finder.findRequiredView(source, R.id.create_client_sales_rep, "field 'createClientSalesRep'"), R.id.create_client_sales_rep, "field 'createClientSalesRep'");
        target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
        target.itemAdd = finder.castView(finder.findRequiredView(source, R.id.item_add, "field 'itemAdd'"), R.id.item_add, "field 'itemAdd'");
        target.llAddresses = finder.castView(finder.findRequiredView(source, R.id.ll_addresses, "field 'llAddresses'"), R.id.ll_addresses, "field 'llAddresses'");
        return unbinder;
    }

    /**
     * Protected factory, so a subclass binder can supply its own unbinder subclass.
     */
    protected InnerUnbinder<T> createInnerUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * A non-null target means the bindings are live; unbind clears the fields and then drops the
     * reference.
     */
    protected static class InnerUnbinder<T extends ClientCreatActivity> implements Unbinder {
        private T target;

        View saveButtonView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // Guards against unbinding twice, which would otherwise null the fields of an activity
            // that may have been bound again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearFields(target);

            this.target = null;
        }

        protected void clearFields(T target) {
            target.creatClientBack = null;
            target.creatClientSave = null;
            target.createClientName = null;
            target.clientInfoFrom = null;
            target.createClientClientType = null;
            target.createClientClientClass = null;
            target.createClientClientIndustry = null;
            target.createClientCompanyNature = null;
            target.createClientSalesRep = null;
            target.myScroll = null;
            target.itemAdd = null;
            target.llAddresses = null;

            // Without this the anonymous listener, which captures target, would keep the activity
            // reachable through the save view.
            saveButtonView.setOnClickListener(null);
        }
    }
}
