/*
 * Extends the base leave-message view binding with the supplier screen's views. bind lets the base
 * class bind its own views first, then looks up each supplier view by id and stores it in the
 * activity's field. The unbinder it returns later nulls those same fields. createUnbinder supplies
 * the InnerUnbinder subclass, whose clearFields covers both the base fields and these twelve, so
 * unbinding leaves no view references on the activity.
 */
package com.welnolor.bms.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class SupplierLeaveMessageActivity$$ViewBinder<T extends SupplierLeaveMessageActivity>
    extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base bind runs first so the base views are in place before the supplier ones. The cast
    // expects it to return the unbinder built by the overridden createUnbinder below.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // Each lookup is required: a missing id or a view of the wrong type makes findRequiredView or
    // castView fail with the quoted field description in the message, so the layout must keep
    // every one of these ids.
    target.supplierTitle = finder.castView(finder.findRequiredView(source, R.id.supplier_title, "field 'supplierTitle'"), R.id.supplier_title, "field 'supplierTitle'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.supplierCreatBy = finder.castView(finder.findRequiredView(source, R.id.supplier_creat_by, "field 'supplierCreatBy'"), R.id.supplier_creat_by, "field 'supplierCreatBy'");
    target.supplierMessage = finder.castView(finder.findRequiredView(source, R.id.supplier_message, "field 'supplierMessage'"), R.id.supplier_message, "field 'supplierMessage'");
    target.supplierPaymentCycle = finder.castView(finder.findRequiredView(source, R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'"), R.id.supplier_payment_cycle, "field 'supplierPaymentCycle'");
    target.supplierTags = finder.castView(finder.findRequiredView(source, R.id.supplier_tags, "field 'supplierTags'"), R.id.supplier_tags, "field 'supplierTags'");
    target.supplierTagsText = finder.castView(finder.findRequiredView(source, R.id.supplier_tags_text, "field 'supplierTagsText'"), R.id.supplier_tags_text, "field 'supplierTagsText'");
    target.supplierMainProducts = finder.castView(finder.findRequiredView(source, R.id.supplier_main_products, "field 'supplierMainProducts'"), R.id.supplier_main_products, "field 'supplierMainProducts'");
    target.supplierDescription = finder.castView(finder.findRequiredView(source, R.id.supplier_description, "field 'supplierDescription'"), R.id.supplier_description, "field 'supplierDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.supplierItemRl = finder.castView(finder.findRequiredView(source, R.id.supplier_item_rl, "field 'supplierItemRl'"), R.id.supplier_item_rl, "field 'supplierItemRl'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // This override is what lets the cast in bind succeed and lets the clearFields below run for
    // this activity's fields.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SupplierLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first, then the twelve assigned in bind; any field added to bind
      // needs a matching null here.
      super.clearFields(target);
      target.supplierTitle = null;
      target.myHead = null;
      target.supplierCreatBy = null;
      target.supplierMessage = null;
      target.supplierPaymentCycle = null;
      target.supplierTags = null;
      target.supplierTagsText = null;
      target.supplierMainProducts = null;
      target.supplierDescription = null;
      target.itemLeaveMessage = null;
      target.supplierItemRl = null;
      target.scheduleLl = null;
    }
  }
}
