/*
 * Binds the seven view fields of a RatingResultScoreActivity to views found under the given
 * source, and returns an unbinder that later sets the same seven fields back to null. bind looks
 * up each id through the Finder, casts the view to the field's type and assigns it. createUnbinder
 * supplies the Unbinder, so a subclass can return its own InnerUnbinder subclass. Each unbinder
 * can be unbound only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TitleTextView;

public class RatingResultScoreActivity$$ViewBinder<T extends RatingResultScoreActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is not under source, and the message names the
        // field, so every one of these ids must exist in the activity's layout.
        target.ratingScoreBack = finder.castView(finder.findRequiredView(source, R.id.rating_score_back, "field 'ratingScoreBack'"), R.id.rating_score_back, "field 'ratingScoreBack'");
        target.ratingScoreHead = finder.castView(finder.findRequiredView(source, R.id.rating_score_head, "field 'ratingScoreHead'"), R.id.rating_score_head, "field 'ratingScoreHead'");
        target.ratingScoreName = finder.castView(finder.findRequiredView(source, R.id.rating_score_name, "field 'ratingScoreName'"), R.id.rating_score_name, "field 'ratingScoreName'");
        target.itemRatingDepartment = finder.castView(finder.findRequiredView(source, R.id.item_rating_department, "field 'itemRatingDepartment'"), R.id.item_rating_department, "field 'itemRatingDepartment'");
        target.itemRatingPosition = finder.castView(finder.findRequiredView(source, R.id.item_rating_position, "field 'itemRatingPosition'"), R.id.item_rating_position, "field 'itemRatingPosition'");
        target.ratingScoreRecyclerView = finder.castView(finder.findRequiredView(source, R.id.rating_score_recyclerView, "field 'ratingScoreRecyclerView'"), R.id.rating_score_recyclerView, "field 'ratingScoreRecyclerView'");
        target.ratingScoreError = finder.castView(finder.findRequiredView(source, R.id.rating_score_error, "field 'ratingScoreError'"), R.id.rating_score_error, "field 'ratingScoreError'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target only until unbind, so that releaseViews can reach the same fields that bind
     * set.
     */
    protected static class InnerUnbinder<T extends RatingResultScoreActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails instead of doing
            // nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // The fields are cleared before the reference is dropped, because releaseViews needs
            // the target.
            this.releaseViews(this.target);
            this.target = null;
        }

        /**
         * Must null the same fields that bind assigns; a field added to bind but not here would
         * keep its view after unbinding.
         */
        protected void releaseViews(T target) {
            target.ratingScoreBack = null;
            target.ratingScoreHead = null;
            target.ratingScoreName = null;
            target.itemRatingDepartment = null;
            target.itemRatingPosition = null;
            target.ratingScoreRecyclerView = null;
            target.ratingScoreError = null;
        }
    }
}
