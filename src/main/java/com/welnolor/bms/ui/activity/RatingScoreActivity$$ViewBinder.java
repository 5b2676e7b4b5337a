/*
 * Connects RatingScoreActivity's eight view fields to the views in its layout and later releases
 * them. bind looks up each required view by resource id through the Finder, casts it to the
 * field's type and stores it on the target. It then returns an InnerUnbinder that holds the target
 * until unbind sets every one of those fields back to null.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class RatingScoreActivity$$ViewBinder<T extends RatingScoreActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first and returned at the end; the quoted field descriptions below
    // are what the Finder uses to name the field when a view is missing or has the wrong type.
    InnerUnbinder<T > unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rating_score_back, "field 'ratingScoreBack'");
    target.ratingScoreBack = finder.castView(view, R.id.rating_score_back, "field 'ratingScoreBack'");
    view = finder.findRequiredView(source, R.id.rating_score_head, "field 'ratingScoreHead'");
    target.ratingScoreHead = finder.castView(view, R.id.rating_score_head, "field 'ratingScoreHead'");
    view = finder.findRequiredView(source, R.id.rating_score_head_rl, "field 'ratingScoreHeadRl'");
    target.ratingScoreHeadRl = finder.castView(view, R.id.rating_score_head_rl, "field 'ratingScoreHeadRl'");
    view = finder.findRequiredView(source, R.id.rating_score_name, "field 'ratingScoreName'");
    target.ratingScoreName = finder.castView(view, R.id.rating_score_name, "field 'ratingScoreName'");
    view = finder.findRequiredView(source, R.id.item_rating_department, "field 'itemRatingDepartment'");
    target.itemRatingDepartment = finder.castView(view, R.id.item_rating_department, "field 'itemRatingDepartment'");
    view = finder.findRequiredView(source, R.id.item_rating_position, "field 'itemRatingPosition'");
    target.itemRatingPosition = finder.castView(view, R.id.item_rating_position, "field 'itemRatingPosition'");
    view = finder.findRequiredView(source, R.id.rating_score_recyclerView, "field 'ratingScoreRecyclerView'");
    target.ratingScoreRecyclerView = finder.castView(view, R.id.rating_score_recyclerView, "field 'ratingScoreRecyclerView'");
    view = finder.findRequiredView(source, R.id.rating_score_error, "field 'ratingScoreError'");
    target.ratingScoreError = finder.castView(view, R.id.rating_score_error, "field 'ratingScoreError'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity so that unbind can null its fields exactly once.
   */
  protected static class InnerUnbinder<T extends RatingScoreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails loudly instead of doing
      // nothing.
      if (this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearBindings(this.target);
      // Dropping the reference lets the activity be collected and marks this unbinder as spent.
      this.target = null;
    }

    /**
     * Clears the same eight fields that bind assigns; a field added to bind must be added here
     * too.
     */
    protected void clearBindings(T target) {
      target.ratingScoreBack = null;
      target.ratingScoreHead = null;
      target.ratingScoreHeadRl = null;
      target.ratingScoreName = null;
      target.itemRatingDepartment = null;
      target.itemRatingPosition = null;
      target.ratingScoreRecyclerView = null;
      target.ratingScoreError = null;
    }
  }
}
