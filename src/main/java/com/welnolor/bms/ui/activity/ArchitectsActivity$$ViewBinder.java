/*
 * Binds the three views of ArchitectsActivity from the layout to its fields and returns an
 * unbinder that clears them again. bind looks up each id as a required view and casts it to the
 * field's type. A missing id or a view of another type therefore fails at bind time, with the
 * quoted field name in the message.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextCenterTextImage;

public class ArchitectsActivity$$ViewBinder<T extends ArchitectsActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.architects_back, "field 'architectsBack'");
        target.architectsBack = finder.castView(view, R.id.architects_back, "field 'architectsBack'");
        view = finder.findRequiredView(source, R.id.architects_search, "field 'architectsSearch'");
        target.architectsSearch = finder.castView(view, R.id.architects_search, "field 'architectsSearch'");
        view = finder.findRequiredView(source, R.id.architects_recyclerview, "field 'architectsRecyclerview'");
        target.architectsRecyclerview = finder.castView(view, R.id.architects_recyclerview, "field 'architectsRecyclerview'");
        return unbinder;
    }

    /**
     * Kept protected and separate so a subclass can supply its own InnerUnbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ArchitectsActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Nulls the view fields once and then drops the target, so a second call throws instead of
         * touching the activity again.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.architectsBack = null;
            target.architectsSearch = null;
            target.architectsRecyclerview = null;
        }
    }
}
