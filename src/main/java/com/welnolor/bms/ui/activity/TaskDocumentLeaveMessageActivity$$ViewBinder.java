/*
 * Binds the task-document leave-message screen's views into the activity's fields, on top of the
 * base leave-message binding. bind first lets the base binder attach its own views. It then looks
 * up each view by id, casts it to the field's declared type and stores it. createUnbinder is
 * overridden so that unbinding goes through this class's InnerUnbinder, whose clearFields nulls
 * the base fields before this screen's thirteen fields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

public class TaskDocumentLeaveMessageActivity$$ViewBinder<T extends TaskDocumentLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Base views are bound first. The returned unbinder is cast to this class's InnerUnbinder,
    // which relies on the base bind having built it through the createUnbinder override below.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so every one of these views must exist in it. castView then converts the view to the
    // field's type.
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.itemDocumentTitle = finder.castView(finder.findRequiredView(source, R.id.item_document_title, "field 'itemDocumentTitle'"), R.id.item_document_title, "field 'itemDocumentTitle'");
    target.creatBy = finder.castView(finder.findRequiredView(source, R.id.creat_by, "field 'creatBy'"), R.id.creat_by, "field 'creatBy'");
    target.itemDocumentName = finder.castView(finder.findRequiredView(source, R.id.item_document_name, "field 'itemDocumentName'"), R.id.item_document_name, "field 'itemDocumentName'");
    target.itemDocumentType = finder.castView(finder.findRequiredView(source, R.id.item_document_type, "field 'itemDocumentType'"), R.id.item_document_type, "field 'itemDocumentType'");
    target.itemDocument = finder.castView(finder.findRequiredView(source, R.id.item_document, "field 'itemDocument'"), R.id.item_document, "field 'itemDocument'");
    target.itemDocumentIcon = finder.castView(finder.findRequiredView(source, R.id.item_document_icon, "field 'itemDocumentIcon'"), R.id.item_document_icon, "field 'itemDocumentIcon'");
    target.itemDocumentDescription = finder.castView(finder.findRequiredView(source, R.id.item_document_description, "field 'itemDocumentDescription'"), R.id.item_document_description, "field 'itemDocumentDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.itemDocumentLl = finder.castView(finder.findRequiredView(source, R.id.item_document_ll, "field 'itemDocumentLl'"), R.id.item_document_ll, "field 'itemDocumentLl'");
    target.itemDocumentItem = finder.castView(finder.findRequiredView(source, R.id.item_document_item, "field 'itemDocumentItem'"), R.id.item_document_item, "field 'itemDocumentItem'");
    target.documentCreatAt = finder.castView(finder.findRequiredView(source, R.id.document_creat_at, "field 'documentCreatAt'"), R.id.document_creat_at, "field 'documentCreatAt'");
    target.documentUpdataAt = finder.castView(finder.findRequiredView(source, R.id.document_updata_at, "field 'documentUpdataAt'"), R.id.document_updata_at, "field 'documentUpdataAt'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overriding this factory is what lets the base binding produce an unbinder that also clears
    // this subclass's fields.
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends TaskDocumentLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first, then each field bound above is nulled, so the activity
      // holds no views after unbinding.
      super.clearFields(target);
      target.myHead = null;
      target.itemDocumentTitle = null;
      target.creatBy = null;
      target.itemDocumentName = null;
      target.itemDocumentType = null;
      target.itemDocument = null;
      target.itemDocumentIcon = null;
      target.itemDocumentDescription = null;
      target.itemLeaveMessage = null;
      target.itemDocumentLl = null;
      target.itemDocumentItem = null;
      target.documentCreatAt = null;
      target.documentUpdataAt = null;
    }
  }
}
