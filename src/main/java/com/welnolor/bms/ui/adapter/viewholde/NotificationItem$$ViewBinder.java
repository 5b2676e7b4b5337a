/*
 * Fills a NotificationItem's five view fields by id lookups under source and returns an unbinder
 * that nulls them again. The unbinder holds the same target that bind filled. unbind may run only
 * once per bind, since it clears its target reference and a second call throws
 * IllegalStateException.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

@SuppressWarnings("unchecked")
public class NotificationItem$$ViewBinder<T extends NotificationItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return its own InnerUnbinder, for
    // instance one whose clearFields also clears extra fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each view is required and cast to the field's declared type; the description string is what
    // the library reports if the id is absent or the cast fails.
    target.notificationRed = finder.castView(view = finder.findRequiredView(source, R.id.notification_red, "field 'notificationRed'"), R.id.notification_red, "field 'notificationRed'");
    target.notificationDate = finder.castView(view = finder.findRequiredView(source, R.id.notification_date, "field 'notificationDate'"), R.id.notification_date, "field 'notificationDate'");
    target.notificationTitle = finder.castView(view = finder.findRequiredView(source, R.id.notification_title, "field 'notificationTitle'"), R.id.notification_title, "field 'notificationTitle'");
    target.notificationText = finder.castView(view = finder.findRequiredView(source, R.id.notification_text, "field 'notificationText'"), R.id.notification_text, "field 'notificationText'");
    target.notificationItem = finder.castView(view = finder.findRequiredView(source, R.id.notification_item, "field 'notificationItem'"), R.id.notification_item, "field 'notificationItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NotificationItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the bound flag: null means unbind already ran, so a
      // repeated call fails at once instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.notificationRed = null;
      target.notificationDate = null;
      target.notificationTitle = null;
      target.notificationText = null;
      target.notificationItem = null;
    }
  }
}
