/*
 * Binds the views of ClientEditActivity to its fields by resource id and routes clicks on the save
 * button to onViewClicked. bind looks up each required view, casts it to the field's type and
 * stores it on the activity. It returns an unbinder that also keeps the save button's view. unbind
 * clears every field and removes that button's click listener, and it can run only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class ClientEditActivity$$ViewBinder<T extends ClientEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so the save button's view can be stored on it during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id bound here must exist in the activity's layout.
    target.creatClientBack = finder.castView(finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'"), R.id.creat_client_back, "field 'creatClientBack'");
    // The save button is looked up once, and that one view serves as both the field value and the
    // click source.
    View view = finder.findRequiredView(source, R.id.creat_client_save, "field 'creatClientSave' and method 'onViewClicked'");
    target.creatClientSave = finder.castView(view, R.id.creat_client_save, "field 'creatClientSave'");
    // Kept on the unbinder because unbind needs the view itself to remove the listener; the
    // target's field is set to null too.
    unbinder.view = view;
    // ButterKnife's debouncing listener passes each accepted click to the activity's handler with
    // the clicked view.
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
   * Factory hook so a subclass can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity until unbind and the save button view whose listener must be removed.
   */
  protected static class InnerUnbinder<T extends ClientEditActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails rather than clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and lets the activity be released.
      target = null;
    }

    protected void unbind(T target) {
      target.creatClientBack = null;
      // Removes the save listener so a late click can no longer reach onViewClicked.
      view.setOnClickListener(null);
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
    }
  }
}
