/*
 * Binds eight views of the rating screen's layout into the matching fields of a
 * RatingRatingActivity and hands back an unbinder that clears those same fields. Each field is
 * filled in two steps: a required lookup by id in the source, then a cast to the field's declared
 * type. The returned unbinder keeps the target until unbind is called; a second call throws, so it
 * is single use.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class RatingRatingActivity$$ViewBinder<T extends RatingRatingActivity> implements ViewBinder<T> {
  @Override
  @SuppressWarnings("ResourceType")
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds the target, so clearFields can later
    // null exactly the fields assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    // castView takes its target type from the field being assigned, so the layout's view type must
    // match the field's declared type.
    view = finder.findRequiredView(source, R.id.rating_back, "field 'ratingBack'");
    target.ratingBack = finder.castView(view, R.id.rating_back, "field 'ratingBack'");
    view = finder.findRequiredView(source, R.id.rating_send, "field 'ratingSend'");
    target.ratingSend = finder.castView(view, R.id.rating_send, "field 'ratingSend'");
    view = finder.findRequiredView(source, R.id.rating_department_rl, "field 'ratingDepartmentRl'");
    target.ratingDepartmentRl = finder.castView(view, R.id.rating_department_rl, "field 'ratingDepartmentRl'");
    view = finder.findRequiredView(source, R.id.rating_position_rl, "field 'ratingPositionRl'");
    target.ratingPositionRl = finder.castView(view, R.id.rating_position_rl, "field 'ratingPositionRl'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rating_department_iv, "field 'ratingDepartmentIv'");
    target.ratingDepartmentIv = finder.castView(view, R.id.rating_department_iv, "field 'ratingDepartmentIv'");
    view = finder.findRequiredView(source, R.id.rating_position_iv, "field 'ratingPositionIv'");
    target.ratingPositionIv = finder.castView(view, R.id.rating_position_iv, "field 'ratingPositionIv'");
    view = finder.findRequiredView(source, R.id.rating_department, "field 'ratingDepartment'");
    target.ratingDepartment = finder.castView(view, R.id.rating_department, "field 'ratingDepartment'");
    return unbinder;
  }

  /**
   * Kept as a protected factory so a binder subclass can return its own unbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RatingRatingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after clearing is what makes a repeat call land in this exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must name the same fields that bind assigns; a field bound above but missing here keeps its
     * view reference after unbind.
     */
    protected void clearFields(T target) {
      target.ratingBack = null;
      target.ratingSend = null;
      target.ratingDepartmentRl = null;
      target.ratingPositionRl = null;
      target.recyclerView = null;
      target.ratingDepartmentIv = null;
      target.ratingPositionIv = null;
      target.ratingDepartment = null;
    }
  }
}
