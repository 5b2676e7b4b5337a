/*
 * Binds the attachment list and the title control of AttachmentListActivity to its fields and
 * returns an unbinder that clears both. Each id is a required view, so a missing or mistyped view
 * fails in bind with the field named in the message.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class AttachmentListActivity$$ViewBinder<T extends AttachmentListActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rv_attachments, "field 'rvAttachments'");
        target.rvAttachments = finder.castView(view, R.id.rv_attachments, "field 'rvAttachments'");
        view = finder.findRequiredView(source, R.id.it, "field 'it'");
        target.it = finder.castView(view, R.id.it, "field 'it'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the activity until unbind; a second call throws because the target is already null.
     */
    protected static class InnerUnbinder<T extends AttachmentListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.rvAttachments = null;
            target.it = null;
        }
    }
}
