/*
 * Assigns ApproveActivity's five view fields from the source by resource id, each through a
 * required-view lookup followed by a cast. It returns an unbinder that clears the same five
 * fields. createUnbinder is the only place that unbinder is made, so a subclass binder can supply
 * its own. The unbinder holds the target until its first unbind call and then drops it.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.CommonTabLayout;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

/**
 * Binds the five view fields by id. The unbinder returned here later sets them back to null.
 */
public class ApproveActivity$$ViewBinder<T extends ApproveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first but is returned only after all five fields have been assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted string names the field in any error the finder reports for this id.
    view = finder.findRequiredView(source, R.id.it_back, "field 'itBack'");
    target.itBack = finder.castView(view, R.id.it_back, "field 'itBack'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    return unbinder;
  }

  /**
   * Subclass binders override this, so their own clearFields runs on unbind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ApproveActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      final T binder = this.target;
      // A second unbind throws, because the first one nulls target below.
      if (binder == null) {
          throw new IllegalStateException("Bindings already cleared.");
      }

      // The fields are cleared before target is dropped, so clearFields still receives the live
      // activity.
      clearFields(binder);
      this.target = null;
    }

    /**
     * This clears exactly the five fields that bind assigns; a field added to bind must be added
     * here as well.
     */
    protected void clearFields(T target) {
      target.itBack = null;
      target.ivAdd = null;
      target.tabs = null;
      target.pager = null;
      target.tvTitle = null;
    }
  }
}
