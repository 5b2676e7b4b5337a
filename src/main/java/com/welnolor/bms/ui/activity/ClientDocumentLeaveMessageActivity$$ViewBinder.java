/*
 * Binds the activity's header, document and timestamp views after the base binder has bound its
 * own, and clears the same fields again on unbind. bind lets the base class bind first and returns
 * the unbinder it gets back, cast to this class's InnerUnbinder, which createUnbinder supplies.
 * Each of the thirteen views is looked up as required by its id, so the layout must contain every
 * one of them. clearFields chains to the base before nulling this class's fields, so a single
 * unbind releases both sets.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder;

public class ClientDocumentLeaveMessageActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.ClientDocumentLeaveMessageActivity>
        extends com.welnolor.bms.ui.activity.base.BaseLeaveMessageActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding the base fields first and returning the same unbinder means one unbind call
        // later clears the base fields and this class's fields together.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        // One scratch variable is reused for every lookup; each found view is cast and stored
        // before the next lookup overwrites it.
        View view;
        // The quoted field description is what the required lookup reports when the id is absent
        // from the inflated layout.
        view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
        // castView converts the found view to the declared type of the target field, here the
        // custom round image view.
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
        view = finder.findRequiredView(source, R.id.item_document_icon, "field 'itemDocumentIcon'");
        target.itemDocumentIcon = finder.castView(view, R.id.item_document_icon, "field 'itemDocumentIcon'");
        view = finder.findRequiredView(source, R.id.item_document_description, "field 'itemDocumentDescription'");
        target.itemDocumentDescription = finder.castView(view, R.id.item_document_description, "field 'itemDocumentDescription'");
        view = finder.findRequiredView(source, R.id.item_leave_message, "field 'itemLeaveMessage'");
        target.itemLeaveMessage = finder.castView(view, R.id.item_leave_message, "field 'itemLeaveMessage'");
        view = finder.findRequiredView(source, R.id.item_document_ll, "field 'itemDocumentLl'");
        target.itemDocumentLl = finder.castView(view, R.id.item_document_ll, "field 'itemDocumentLl'");
        view = finder.findRequiredView(source, R.id.item_document_item, "field 'itemDocumentItem'");
        target.itemDocumentItem = finder.castView(view, R.id.item_document_item, "field 'itemDocumentItem'");
        view = finder.findRequiredView(source, R.id.document_creat_at, "field 'documentCreatAt'");
        target.documentCreatAt = finder.castView(view, R.id.document_creat_at, "field 'documentCreatAt'");
        view = finder.findRequiredView(source, R.id.document_updata_at, "field 'documentUpdataAt'");
        target.documentUpdataAt = finder.castView(view, R.id.document_updata_at, "field 'documentUpdataAt'");
        return unbinder;
    }

    /**
     * Overridden so the unbinder is this subclass, whose clearFields also nulls the document
     * fields.
     */
    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps the target handed to its constructor and, through clearFields, drops every view
     * reference that bind set.
     */
    protected static class InnerUnbinder<T extends ClientDocumentLeaveMessageActivity> extends BaseLeaveMessageActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // The base fields are cleared first, then the thirteen fields bound above, matching
            // the order of bind.
            super.clearFields(target);
            ((T) target).myHead = null;
            ((T) target).itemDocumentTitle = null;
            ((T) target).creatBy = null;
            ((T) target).itemDocumentName = null;
            ((T) target).itemDocumentType = null;
            ((T) target).itemDocument = null;
            ((T) target).itemDocumentIcon = null;
            ((T) target).itemDocumentDescription = null;
            ((T) target).itemLeaveMessage = null;
            ((T) target).itemDocumentLl = null;
            ((T) target).itemDocumentItem = null;
            ((T) target).documentCreatAt = null;
            ((T) target).documentUpdataAt = null;
        }
    }
}
