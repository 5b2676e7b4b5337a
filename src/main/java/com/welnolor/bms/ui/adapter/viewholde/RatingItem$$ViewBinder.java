/*
 * Binds the seven view fields of RatingItem to views found by id and returns an Unbinder that
 * later nulls them. bind assigns each field through a Finder lookup and cast, and the
 * InnerUnbinder holds the target until one unbind call clears the fields and releases it.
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
import com.welnolor.bms.ui.custom.TitleTextView;

public class RatingItem$$ViewBinder<T extends com.welnolor.bms.ui.adapter.viewholde.RatingItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // Each lookup fails with an error naming the field when the id is missing from source or the
    // view has another type, so the item layout has to keep all seven ids.
    target.ratingTitle = finder.castView(finder.findRequiredView(source, R.id.rating_title, "field 'ratingTitle'"), R.id.rating_title, "field 'ratingTitle'");
    target.ratingStarAt = finder.castView(finder.findRequiredView(source, R.id.rating_star_at, "field 'ratingStarAt'"), R.id.rating_star_at, "field 'ratingStarAt'");
    target.ratingType = finder.castView(finder.findRequiredView(source, R.id.rating_type, "field 'ratingType'"), R.id.rating_type, "field 'ratingType'");
    target.ratingEndAt = finder.castView(finder.findRequiredView(source, R.id.rating_end_at, "field 'ratingEndAt'"), R.id.rating_end_at, "field 'ratingEndAt'");
    target.ratingStarStatu = finder.castView(finder.findRequiredView(source, R.id.rating_star_statu, "field 'ratingStarStatu'"), R.id.rating_star_statu, "field 'ratingStarStatu'");
    target.ratingTag = finder.castView(finder.findRequiredView(source, R.id.rating_tag, "field 'ratingTag'"), R.id.rating_tag, "field 'ratingTag'");
    target.ratingBackground = finder.castView(finder.findRequiredView(source, R.id.rating_background, "field 'ratingBackground'"), R.id.rating_background, "field 'ratingBackground'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * A null target means unbind already ran, and calling unbind again throws IllegalStateException.
   */
  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.adapter.viewholde.RatingItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Has to cover exactly the fields bind assigns; otherwise the item keeps references to unbound
     * views.
     */
    protected void clearFields(T target) {
      target.ratingTitle = null;
      target.ratingStarAt = null;
      target.ratingType = null;
      target.ratingEndAt = null;
      target.ratingStarStatu = null;
      target.ratingTag = null;
      target.ratingBackground = null;
    }
  }
}
