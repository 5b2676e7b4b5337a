/*
 * Fills the twelve view fields of a SupplierContactsItem from views found by id under the given
 * source, and returns an unbinder that clears those same twelve fields. Every field goes through
 * the same two steps: findRequiredView locates the view by id, then castView converts it to the
 * field's declared type (RoundImageView, TextView, LinearLayout or TitleTextView). The returned
 * unbinder holds the target until its single permitted unbind call.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class SupplierContactsItem$$ViewBinder<T extends SupplierContactsItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup, so the returned object already refers to the target whose fields
    // are filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // In ButterKnife, findRequiredView throws when this id is not in the source, naming the quoted
    // field in the message. A missing id stops binding at that field, and the fields after it stay
    // unset.
    view = finder.findRequiredView(source, R.id.contacts_head, "field 'contactsHead'");
    // castView fails if the view found under this id is not assignable to the field's type, here
    // RoundImageView.
    target.contactsHead = finder.castView(view, R.id.contacts_head, "field 'contactsHead'");
    view = finder.findRequiredView(source, R.id.contacts_name, "field 'contactsName'");
    target.contactsName = finder.castView(view, R.id.contacts_name, "field 'contactsName'");
    view = finder.findRequiredView(source, R.id.contacts_dimission, "field 'contactsDimission'");
    target.contactsDimission = finder.castView(view, R.id.contacts_dimission, "field 'contactsDimission'");
    view = finder.findRequiredView(source, R.id.contacts_email_tv, "field 'contactsEmailTv'");
    target.contactsEmailTv = finder.castView(view, R.id.contacts_email_tv, "field 'contactsEmailTv'");
    view = finder.findRequiredView(source, R.id.contacts_email, "field 'contactsEmail'");
    target.contactsEmail = finder.castView(view, R.id.contacts_email, "field 'contactsEmail'");
    view = finder.findRequiredView(source, R.id.contacts_phone_tv, "field 'contactsPhoneTv'");
    target.contactsPhoneTv = finder.castView(view, R.id.contacts_phone_tv, "field 'contactsPhoneTv'");
    view = finder.findRequiredView(source, R.id.contacts_phone, "field 'contactsPhone'");
    target.contactsPhone = finder.castView(view, R.id.contacts_phone, "field 'contactsPhone'");
    view = finder.findRequiredView(source, R.id.contacts_position, "field 'contactsPosition'");
    target.contactsPosition = finder.castView(view, R.id.contacts_position, "field 'contactsPosition'");
    view = finder.findRequiredView(source, R.id.contacts_department, "field 'contactsDepartment'");
    target.contactsDepartment = finder.castView(view, R.id.contacts_department, "field 'contactsDepartment'");
    view = finder.findRequiredView(source, R.id.contacts_role, "field 'contactsRole'");
    target.contactsRole = finder.castView(view, R.id.contacts_role, "field 'contactsRole'");
    view = finder.findRequiredView(source, R.id.contacts_ateitude, "field 'contactsAteitude'");
    target.contactsAteitude = finder.castView(view, R.id.contacts_ateitude, "field 'contactsAteitude'");
    // The row container is bound last; its order here has no effect beyond which field an error
    // names first.
    view = finder.findRequiredView(source, R.id.contacts_item, "field 'contactsItem'");
    target.contactsItem = finder.castView(view, R.id.contacts_item, "field 'contactsItem'");
    return unbinder;
  }

  /**
   * Overridable hook: a subclass binder can return its own InnerUnbinder subclass that releases
   * additional fields in releaseViews.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SupplierContactsItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the already-unbound flag: it is nulled after the views are released, so
      // a second unbind throws instead of clearing twice.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      releaseViews(target);
      target = null;
    }

    /**
     * Must list every field assigned in bind; a field left out here keeps its view reference after
     * unbind.
     */
    protected void releaseViews(T target) {
      target.contactsHead = null;
      target.contactsName = null;
      target.contactsDimission = null;
      target.contactsEmailTv = null;
      target.contactsEmail = null;
      target.contactsPhoneTv = null;
      target.contactsPhone = null;
      target.contactsPosition = null;
      target.contactsDepartment = null;
      target.contactsRole = null;
      target.contactsAteitude = null;
      target.contactsItem = null;
    }
  }
}
