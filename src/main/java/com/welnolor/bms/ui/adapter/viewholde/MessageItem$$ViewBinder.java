/*
 * Attaches a MessageItem to its row: bind finds each of six views by id in the source, casts it to
 * the field's type and stores it on the holder. It returns an unbinder that later nulls those same
 * six fields. findRequiredView fails when an id is absent, so every id listed here must exist in
 * the inflated layout. bind has to run before bindData touches any of these fields.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class MessageItem$$ViewBinder<T extends MessageItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and createUnbinder is a protected hook so a
    // subclass binder can return an unbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.notificationHead = finder.castView(finder.findRequiredView(source, R.id.notification_head, "field 'notificationHead'"), R.id.notification_head, "field 'notificationHead'");
    target.notificationDate = finder.castView(finder.findRequiredView(source, R.id.notification_date, "field 'notificationDate'"), R.id.notification_date, "field 'notificationDate'");
    target.notificationTitle = finder.castView(finder.findRequiredView(source, R.id.notification_title, "field 'notificationTitle'"), R.id.notification_title, "field 'notificationTitle'");
    target.notificationRed = finder.castView(finder.findRequiredView(source, R.id.notification_red, "field 'notificationRed'"), R.id.notification_red, "field 'notificationRed'");
    target.notificationText = finder.castView(finder.findRequiredView(source, R.id.notification_text, "field 'notificationText'"), R.id.notification_text, "field 'notificationText'");
    target.notificationItem = finder.castView(finder.findRequiredView(source, R.id.notification_item, "field 'notificationItem'"), R.id.notification_item, "field 'notificationItem'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws; after the first call the unbinder drops its reference to the
      // holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears exactly the six fields that bind set, so the holder no longer keeps the row's views.
     */
    protected void unbindViews(T target) {
      target.notificationHead = null;
      target.notificationDate = null;
      target.notificationTitle = null;
      target.notificationRed = null;
      target.notificationText = null;
      target.notificationItem = null;
    }
  }
}
