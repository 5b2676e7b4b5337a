/*
 * Adds the home page's own views to the base fragment binder's bindings: three fragment
 * containers, the title, the toolbar, the nested scroll view and the add button. bind first runs
 * the superclass binding, then looks up each view by id as a required view, casts it and assigns
 * it to its field. InnerUnbinder extends the superclass unbinder. Its clearFields clears the
 * superclass fields first and then nulls these seven.
 */
package com.welnolor.bms.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.ContainRecvWithLoadingViewPagerBaseFragment$$ViewBinder;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> extends ContainRecvWithLoadingViewPagerBaseFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if the superclass bind gets its unbinder through createUnbinder, which
    // this class overrides to return its own InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // In ButterKnife, findRequiredView throws when the id is absent from the source, so every one
    // of these seven views must exist in the layout.
    view = finder.findRequiredView(source, R.id.home_page_fragment1, "field 'homePageFragment1'");
    target.homePageFragment1 = finder.castView(view, R.id.home_page_fragment1, "field 'homePageFragment1'");
    view = finder.findRequiredView(source, R.id.home_page_title, "field 'homePageTitle'");
    target.homePageTitle = finder.castView(view, R.id.home_page_title, "field 'homePageTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.home_page_fragment2, "field 'homePageFragment2'");
    target.homePageFragment2 = finder.castView(view, R.id.home_page_fragment2, "field 'homePageFragment2'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.home_page_fragment3, "field 'homePageFragment3'");
    target.homePageFragment3 = finder.castView(view, R.id.home_page_fragment3, "field 'homePageFragment3'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overriding this makes the inherited bind and unbind use this subclass's clearFields, so the
    // home page fields are cleared along with the base ones.
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomePageFragment> extends ContainRecvWithLoadingViewPagerBaseFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // The superclass fields are cleared before this class's own, mirroring the order bind uses
      // to set them.
      super.clearFields(target);
      target.homePageFragment1 = null;
      target.homePageTitle = null;
      target.toolbar = null;
      target.homePageFragment2 = null;
      target.nestedScrollView = null;
      target.homePageFragment3 = null;
      target.ivAdd = null;
    }
  }
}
