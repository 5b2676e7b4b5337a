/*
 * Binds the thirteen view fields of a ClientDocumentItem to views in its layout and returns an
 * unbinder that clears them later. For each field, bind looks up the id through the Finder and
 * then casts the view to the field's declared type. In ButterKnife, findRequiredView throws when
 * the id is absent. The returned InnerUnbinder keeps the target so that a single unbind call can
 * null every bound field.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * The type parameter lets a binder for a subclass of ClientDocumentItem reuse these bindings
 * unchanged.
 */
public class ClientDocumentItem$$ViewBinder<T extends ClientDocumentItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only after all of them succeed.
    // Callers keep it and call unbind when the item's views are released.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field name appears in the exception message when the view is missing or has the
    // wrong type. castView infers the target type from the assignment.
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.item_document_title, "field 'itemDocumentTitle'");
    target.itemDocumentTitle = finder.castView(view, R.id.item_document_title, "field 'itemDocumentTitle'");
    view = finder.findRequiredView(source, R.id.creat_by, "field 'creatBy'");
    target.creatBy = finder.castView(view, R.id.creat_by, "field 'creatBy'");
    view = finder.findRequiredView(source, R.id.item_document_name, "field 'itemDocumentName'");
    target.itemDocumentName = finder.castView(view, R.id.item_document_name, "field 'itemDocumentName'");
    view = finder.findRequiredView(source, R.id.item_document_type, "field 'itemDocumentType'");
    target.itemDocumentType = finder.castView(view, R.id.item_document_type, "field 'itemDocumentType'");
    view = finder.findRequiredView(source, R.id.item_document, "field 'itemDocument'");
    target.itemDocument = finder.castView(view, R.id.item_document, "field 'itemDocument'");
    view = finder.findRequiredView(source, R.id.item_document_description, "field 'itemDocumentDescription'");
    target.itemDocumentDescription = finder.castView(view, R.id.item_document_description, "field 'itemDocumentDescription'");
    view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
    view = finder.findRequiredView(source, R.id.item_document_ll, "field 'itemDocumentLl'");
    target.itemDocumentLl = finder.castView(view, R.id.item_document_ll, "field 'itemDocumentLl'");
    view = finder.findRequiredView(source, R.id.item_document_item, "field 'itemDocumentItem'");
    target.itemDocumentItem = finder.castView(view, R.id.item_document_item, "field 'itemDocumentItem'");
    view = finder.findRequiredView(source, R.id.item_document_icon, "field 'itemDocumentIcon'");
    target.itemDocumentIcon = finder.castView(view, R.id.item_document_icon, "field 'itemDocumentIcon'");
    view = finder.findRequiredView(source, R.id.document_creat_at, "field 'documentCreatAt'");
    target.documentCreatAt = finder.castView(view, R.id.document_creat_at, "field 'documentCreatAt'");
    view = finder.findRequiredView(source, R.id.document_updata_at, "field 'documentUpdataAt'");
    target.documentUpdataAt = finder.castView(view, R.id.document_updata_at, "field 'documentUpdataAt'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return an unbinder whose releaseFields
   * also clears that subclass's own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClientDocumentItem> implements Unbinder {
    /**
     * The target is non-null until unbind runs. Afterwards it is null and acts as the "already
     * cleared" marker.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call reaches this line with a null target and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseFields(target);
      // Dropping the reference means the unbinder no longer keeps the item reachable.
      target = null;
    }

    /**
     * This list must match the assignments in bind. A field added there needs a matching null
     * here, or its view stays referenced after unbind.
     */
    protected void releaseFields(T target) {
      target.myHead = null;
      target.itemDocumentTitle = null;
      target.creatBy = null;
      target.itemDocumentName = null;
      target.itemDocumentType = null;
      target.itemDocument = null;
      target.itemDocumentDescription = null;
      target.itemLeaveMessage = null;
      target.itemDocumentLl = null;
      target.itemDocumentItem = null;
      target.itemDocumentIcon = null;
      target.documentCreatAt = null;
      target.documentUpdataAt = null;
    }
  }
}
