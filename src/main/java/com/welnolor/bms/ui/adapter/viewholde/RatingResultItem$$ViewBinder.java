/*
 * Binds the seven views of a RatingResultItem row to its annotated fields with ButterKnife's
 * Finder and returns an unbinder that clears them. The ids are the ones bound for
 * RatingRatingItem, because both rows inflate the same layout. The order of lookups does not
 * matter, since each field is set on its own. unbind may be called once; later calls throw.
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
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class RatingResultItem$$ViewBinder<T extends com.welnolor.bms.ui.adapter.viewholde.RatingResultItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, and castView
    // fails if the found view is not of the field's type. A row is therefore either fully bound or
    // bind throws.
    view = finder.findRequiredView(source, R.id.my_head, "field 'myHead'");
    target.myHead = finder.castView(view, R.id.my_head, "field 'myHead'");
    view = finder.findRequiredView(source, R.id.item_rating_name, "field 'itemRatingName'");
    target.itemRatingName = finder.castView(view, R.id.item_rating_name, "field 'itemRatingName'");
    view = finder.findRequiredView(source, R.id.item_rating_department, "field 'itemRatingDepartment'");
    target.itemRatingDepartment = finder.castView(view, R.id.item_rating_department, "field 'itemRatingDepartment'");
    view = finder.findRequiredView(source, R.id.item_rating_position, "field 'itemRatingPosition'");
    target.itemRatingPosition = finder.castView(view, R.id.item_rating_position, "field 'itemRatingPosition'");
    view = finder.findRequiredView(source, R.id.rating_tag, "field 'ratingTag'");
    target.ratingTag = finder.castView(view, R.id.rating_tag, "field 'ratingTag'");
    view = finder.findRequiredView(source, R.id.item_rating_background, "field 'itemRatingBackground'");
    target.itemRatingBackground = finder.castView(view, R.id.item_rating_background, "field 'itemRatingBackground'");
    view = finder.findRequiredView(source, R.id.rating_status, "field 'ratingStatus'");
    target.ratingStatus = finder.castView(view, R.id.rating_status, "field 'ratingStatus'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return an unbinder that also clears fields of its
   * own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.adapter.viewholde.RatingResultItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind; the target is null only after a completed unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropped after the fields are cleared so this unbinder no longer holds the row.
      this.target = null;
    }

    protected void clearFields(T target) {
      target.myHead = null;
      target.itemRatingName = null;
      target.itemRatingDepartment = null;
      target.itemRatingPosition = null;
      target.ratingTag = null;
      target.itemRatingBackground = null;
      target.ratingStatus = null;
    }
  }
}
