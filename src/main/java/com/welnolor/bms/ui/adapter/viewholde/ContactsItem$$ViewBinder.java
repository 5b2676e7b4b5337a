/*
 * Connects the eleven annotated view fields of a ContactsItem to views found under a source
 * object, and returns an unbinder that later nulls those same fields. bind looks up each view by
 * its resource id and casts it to the field's declared type. The returned InnerUnbinder holds the
 * target until unbind is called once, and then drops that reference.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class ContactsItem$$ViewBinder<T extends ContactsItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target; if a lookup
    // fails, no unbinder is returned and fields assigned up to that point stay set.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name goes into that failure message; castView then converts the view to the field type, for
    // example RoundImageView for contactsHead.
    view = finder.findRequiredView(source, R.id.contacts_head, "field 'contactsHead'");
    target.contactsHead = finder.castView(view, R.id.contacts_head, "field 'contactsHead'");
    view = finder.findRequiredView(source, R.id.contacts_name, "field 'contactsName'");
    target.contactsName = finder.castView(view, R.id.contacts_name, "field 'contactsName'");
    view = finder.findRequiredView(source, R.id.contacts_dimission, "field 'contactsDimission'");
    target.contactsDimission = finder.castView(view, R.id.contacts_dimission, "field 'contactsDimission'");
    view = finder.findRequiredView(source, R.id.contacts_email, "field 'contactsEmail'");
    target.contactsEmail = finder.castView(view, R.id.contacts_email, "field 'contactsEmail'");
    view = finder.findRequiredView(source, R.id.contacts_phone, "field 'contactsPhone'");
    target.contactsPhone = finder.castView(view, R.id.contacts_phone, "field 'contactsPhone'");
    view = finder.findRequiredView(source, R.id.contacts_department, "field 'contactsDepartment'");
    target.contactsDepartment = finder.castView(view, R.id.contacts_department, "field 'contactsDepartment'");
    view = finder.findRequiredView(source, R.id.contacts_position, "field 'contactsPosition'");
    target.contactsPosition = finder.castView(view, R.id.contacts_position, "field 'contactsPosition'");
    view = finder.findRequiredView(source, R.id.contacts_role, "field 'contactsRole'");
    target.contactsRole = finder.castView(view, R.id.contacts_role, "field 'contactsRole'");
    view = finder.findRequiredView(source, R.id.contacts_ateitude, "field 'contactsAteitude'");
    target.contactsAteitude = finder.castView(view, R.id.contacts_ateitude, "field 'contactsAteitude'");
    view = finder.findRequiredView(source, R.id.contacts_item, "field 'contactsItem'");
    target.contactsItem = finder.castView(view, R.id.contacts_item, "field 'contactsItem'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
    return viewBinding;
  }

  /**
   * Protected hook so a subclass binder can supply its own InnerUnbinder, for instance one that
   * clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ContactsItem> implements Unbinder {
    /**
     * Non-null only from creation until the first unbind; null marks the bindings as already
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of clearing the fields
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must name the same fields that bind assigns; any field left out here keeps its view after
     * unbinding.
     */
    protected void clearFields(T target) {
      target.contactsHead = null;
      target.contactsName = null;
      target.contactsDimission = null;
      target.contactsEmail = null;
      target.contactsPhone = null;
      target.contactsDepartment = null;
      target.contactsPosition = null;
      target.contactsRole = null;
      target.contactsAteitude = null;
      target.contactsItem = null;
      target.ivStatus = null;
    }
  }
}
