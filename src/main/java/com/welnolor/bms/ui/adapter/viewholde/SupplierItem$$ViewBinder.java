/*
 * Connects each view field of a SupplierItem to the matching view found in source, and returns an
 * object that later clears those fields again. bind looks up each id through the Finder, casts the
 * view to the field's declared type and stores it on the target. The InnerUnbinder it returns
 * keeps the target until unbind, which sets the same twelve fields back to null.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

public class SupplierItem$$ViewBinder<T extends SupplierItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a later required view is missing, bind throws
    // and this unbinder is never returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error that quotes the given description when the id is not
    // found in source. castView fails in the same way when the view is not of the field's type,
    // for example if supplier_title were not a ClientNameView.
    target.supplierTitle = finder.castView(finder.findRequiredView(source, R.id.supplier_title, "field 'supplierTitle'"), R.id.supplier_title, "field 'supplierTitle'");
    // The only field stored without castView, because its declared type is plain View.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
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
    return unbinder;
  }

  /**
   * A protected hook, so a binder subclass can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SupplierItem> implements Unbinder {
    /**
     * Set to null by the first unbind; that null is how a second call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns, so adding a binding in bind needs the
     * matching line here.
     */
    protected void clearFields(T target) {
      target.supplierTitle = null;
      target.view = null;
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
    }
  }
}
