/*
 * Binds the fifteen header views of the document comment screen onto the activity's fields, after
 * the parent binder has bound its own views. When unbinding, it sets those same fifteen fields to
 * null. Each view is looked up as a required view by its id and cast to the field's declared type.
 * If the layout lacks one of these ids, binding fails with an error instead of leaving the field
 * null.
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
import com.welnolor.bms.ui.custom.ClientNameView;
import com.welnolor.bms.ui.custom.LeaveMessageView;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

public class DocumentLeaveMessageActivity$$ViewBinder<T extends DocumentLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // super.bind runs first so the parent's views are bound. It builds the unbinder through
    // createUnbinder, which here returns this class's InnerUnbinder, and that makes the cast
    // valid.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // The description string in each lookup names the field in the error that is raised when the
    // view is missing or has the wrong type.
    target.documentTitleType = finder.castView(finder.findRequiredView(source, R.id.document_title_type, "field 'documentTitleType'"), R.id.document_title_type, "field 'documentTitleType'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.documentCreatBy = finder.castView(finder.findRequiredView(source, R.id.document_creat_by, "field 'documentCreatBy'"), R.id.document_creat_by, "field 'documentCreatBy'");
    target.documentMessage = finder.castView(finder.findRequiredView(source, R.id.document_message, "field 'documentMessage'"), R.id.document_message, "field 'documentMessage'");
    target.documentTitle = finder.castView(finder.findRequiredView(source, R.id.document_title, "field 'documentTitle'"), R.id.document_title, "field 'documentTitle'");
    target.documentIsTemplate = finder.castView(finder.findRequiredView(source, R.id.document_is_template, "field 'documentIsTemplate'"), R.id.document_is_template, "field 'documentIsTemplate'");
    target.documentType = finder.castView(finder.findRequiredView(source, R.id.document_type, "field 'documentType'"), R.id.document_type, "field 'documentType'");
    target.documentEnd = finder.castView(finder.findRequiredView(source, R.id.document_end, "field 'documentEnd'"), R.id.document_end, "field 'documentEnd'");
    target.itemDocumentIcon = finder.castView(finder.findRequiredView(source, R.id.item_document_icon, "field 'itemDocumentIcon'"), R.id.item_document_icon, "field 'itemDocumentIcon'");
    target.documentDescription = finder.castView(finder.findRequiredView(source, R.id.document_description, "field 'documentDescription'"), R.id.document_description, "field 'documentDescription'");
    target.itemLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'"), R.id.item_leave_message, "field 'itemLeaveMessage'");
    target.scheduleLl = finder.castView(finder.findRequiredView(source, R.id.schedule_ll, "field 'scheduleLl'"), R.id.schedule_ll, "field 'scheduleLl'");
    target.documentItemRl = finder.castView(finder.findRequiredView(source, R.id.document_item_rl, "field 'documentItemRl'"), R.id.document_item_rl, "field 'documentItemRl'");
    target.documentCreatAt = finder.castView(finder.findRequiredView(source, R.id.document_creat_at, "field 'documentCreatAt'"), R.id.document_creat_at, "field 'documentCreatAt'");
    target.documentClassification = finder.castView(finder.findRequiredView(source, R.id.document_classification, "field 'documentClassification'"), R.id.document_classification, "field 'documentClassification'");
    return unbinder;
  }

  /**
   * Overridden so that the parent's bind creates an unbinder that also clears this class's fields.
   */
  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Extends the parent unbinder so that a single unbind clears both the parent's views and the
   * ones bound here.
   */
  protected static class InnerUnbinder<T extends DocumentLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // The parent's fields are cleared first, and then every field bound above is set to null, so
      // the activity keeps no view references after unbinding.
      super.clearFields(target);

      target.documentTitleType = null;
      target.myHead = null;
      target.documentCreatBy = null;
      target.documentMessage = null;
      target.documentTitle = null;
      target.documentIsTemplate = null;
      target.documentType = null;
      target.documentEnd = null;
      target.itemDocumentIcon = null;
      target.documentDescription = null;
      target.itemLeaveMessage = null;
      target.scheduleLl = null;
      target.documentItemRl = null;
      target.documentCreatAt = null;
      target.documentClassification = null;
    }
  }
}
