/*
 * Binds ClientInfoActivity's views: bind looks up each required view by id in the source and casts
 * it into the matching activity field. It also attaches debounced click handlers to the back and
 * all-tab views, and both handlers call target.onViewClicked. It returns an InnerUnbinder that
 * keeps the target and those two clickable views, so unbind can later detach the listeners and
 * null every bound field. bind must run before any bound field is read, and unbind may run only
 * once per returned unbinder.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.androidkun.xtablayout.XTabLayout;
import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;

public class ClientInfoActivity$$ViewBinder<T extends ClientInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names the field and the method, and findRequiredView uses it in its error
    // when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.client_info_back, "field 'clientInfoBack' and method 'onViewClicked'");
    target.clientInfoBack = finder.castView(view, R.id.client_info_back, "field 'clientInfoBack'");
    // Stored on the unbinder so clearFields can remove this view's click listener later.
    unbinder.allTabView = view;
    // The debouncing listener passes the click to doClick, which routes it to the shared
    // onViewClicked handler; the activity tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.client_info_name, "field 'clientInfoName'");
    target.clientInfoName = finder.castView(view, R.id.client_info_name, "field 'clientInfoName'");
    view = finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'");
    target.tagGroup = finder.castView(view, R.id.tag_group, "field 'tagGroup'");
    view = finder.findRequiredView(source, R.id.iv_right_top, "field 'ivRightTop'");
    target.ivRightTop = finder.castView(view, R.id.iv_right_top, "field 'ivRightTop'");
    view = finder.findRequiredView(source, R.id.client_info_title, "field 'clientInfoTitle'");
    target.clientInfoTitle = finder.castView(view, R.id.client_info_title, "field 'clientInfoTitle'");
    view = finder.findRequiredView(source, R.id.client_info_all_tab, "field 'clientInfoAllTab' and method 'onViewClicked'");
    target.clientInfoAllTab = finder.castView(view, R.id.client_info_all_tab, "field 'clientInfoAllTab'");
    // The second clickable view is kept as well, and clearFields removes its listener.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.client_info_tag, "field 'clientInfoTag'");
    target.clientInfoTag = finder.castView(view, R.id.client_info_tag, "field 'clientInfoTag'");
    view = finder.findRequiredView(source, R.id.client_info_tab, "field 'clientInfoTab'");
    target.clientInfoTab = finder.castView(view, R.id.client_info_tab, "field 'clientInfoTab'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends ClientInfoActivity> implements Unbinder {
    private T target;

    View allTabView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      // Listeners are removed from the stored views before the fields are nulled, so the views
      // stop reaching the activity through their handlers.
      allTabView.setOnClickListener(null);
      target.clientInfoBack = null;
      target.clientInfoName = null;
      target.tagGroup = null;
      target.ivRightTop = null;
      target.clientInfoTitle = null;
      backView.setOnClickListener(null);
      target.clientInfoAllTab = null;
      target.tabs = null;
      target.clientInfoTag = null;
      target.clientInfoTab = null;
      target.pager = null;
    }
  }
}
