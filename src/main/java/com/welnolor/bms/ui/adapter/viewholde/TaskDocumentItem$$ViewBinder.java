/*
 * Connects each view field of a TaskDocumentItem to the matching view in source, and returns an
 * object that clears those fields later. bind finds each id through the Finder, casts the view to
 * the field's type and assigns it. The InnerUnbinder holds the target until unbind, which nulls
 * the same thirteen fields.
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

public class TaskDocumentItem$$ViewBinder<T extends TaskDocumentItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups. If any required view is missing, bind throws before returning
    // it, and some fields may already be assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an error that quotes this description when the id is absent.
    // castView does the same when the found view does not fit RoundImageView.
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.itemDocumentTitle = finder.castView(finder.findRequiredView(source, R.id.item_document_title, "field 'itemDocumentTitle'"), R.id.item_document_title, "field 'itemDocumentTitle'");
    target.creatBy = finder.castView(finder.findRequiredView(source, R.id.creat_by, "field 'creatBy'"), R.id.creat_by, "field 'creatBy'");
    target.itemDocumentName = finder.castView(finder.findRequiredView(source, R.id.item_document_name, "field 'itemDocumentName'"), R.id.item_document_name, "field 'itemDocumentName'");
    target.itemDocumentType = finder.castView(finder.findRequiredView(source, R.id.item_document_type, "field 'itemDocumentType'"), R.id.item_document_type, "field 'itemDocumentType'");
    target.itemDocument = finder.castView(finder.findRequiredView(source, R.id.item_document, "field 'itemDocument'"), R.id.item_document, "field 'itemDocument'");
    target.itemDocumentDescription = finder.castView(finder.findRequiredView(source, R.id.item_document_description, "field 'itemDocumentDescription'"), R.id.item_document_description, "field 'itemDocumentDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemDocumentLl = finder.castView(finder.findRequiredView(source, R.id.item_document_ll, "field 'itemDocumentLl'"), R.id.item_document_ll, "field 'itemDocumentLl'");
    target.itemDocumentItem = finder.castView(finder.findRequiredView(source, R.id.item_document_item, "field 'itemDocumentItem'"), R.id.item_document_item, "field 'itemDocumentItem'");
    target.itemDocumentIcon = finder.castView(finder.findRequiredView(source, R.id.item_document_icon, "field 'itemDocumentIcon'"), R.id.item_document_icon, "field 'itemDocumentIcon'");
    target.documentCreatAt = finder.castView(finder.findRequiredView(source, R.id.document_creat_at, "field 'documentCreatAt'"), R.id.document_creat_at, "field 'documentCreatAt'");
    target.documentUpdataAt = finder.castView(finder.findRequiredView(source, R.id.document_updata_at, "field 'documentUpdataAt'"), R.id.document_updata_at, "field 'documentUpdataAt'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TaskDocumentItem> implements Unbinder {
    /**
     * Becomes null after the first unbind, which marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws rather than clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must match the assignments in bind one for one; a field left out here would keep its view
     * after unbind.
     */
    protected void clearFields(T target) {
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
