package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.RoundImageView;

public class AmapFootPrintActivity$$ViewBinder<T extends AmapFootPrintActivity> implements ViewBinder<T> {
  @Override public Unbinder a(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.c(source, R.id.map_client_back, "field 'mapClientBack'");
    target.mapClientBack = finder.a(view, R.id.map_client_back, "field 'mapClientBack'");
    view = finder.c(source, R.id.client_functionbar, "field 'clientFunctionbar'");
    target.clientFunctionbar = finder.a(view, R.id.client_functionbar, "field 'clientFunctionbar'");
    view = finder.c(source, R.id.last_icon, "field 'lastIcon'");
    target.lastIcon = finder.a(view, R.id.last_icon, "field 'lastIcon'");
    view = finder.c(source, R.id.last_text, "field 'lastText'");
    target.lastText = finder.a(view, R.id.last_text, "field 'lastText'");
    view = finder.c(source, R.id.last_rl, "field 'lastRl' and method 'onViewClicked'");
    target.lastRl = finder.a(view, R.id.last_rl, "field 'lastRl'");
    unbinder.lastRlView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.c(source, R.id.this_icon, "field 'thisIcon'");
    target.thisIcon = finder.a(view, R.id.this_icon, "field 'thisIcon'");
    view = finder.c(source, R.id.this_text, "field 'thisText'");
    target.thisText = finder.a(view, R.id.this_text, "field 'thisText'");
    view = finder.c(source, R.id.this_rl, "field 'thisRl' and method 'onViewClicked'");
    target.thisRl = finder.a(view, R.id.this_rl, "field 'thisRl'");
    unbinder.thisRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.c(source, R.id.next_icon, "field 'nextIcon'");
    target.nextIcon = finder.a(view, R.id.next_icon, "field 'nextIcon'");
    view = finder.c(source, R.id.next_text, "field 'nextText'");
    target.nextText = finder.a(view, R.id.next_text, "field 'nextText'");
    view = finder.c(source, R.id.next_rl, "field 'nextRl' and method 'onViewClicked'");
    target.nextRl = finder.a(view, R.id.next_rl, "field 'nextRl'");
    unbinder.nextRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.c(source, R.id.map_client_month, "field 'mapClientMonth'");
    target.mapClientMonth = finder.a(view, R.id.map_client_month, "field 'mapClientMonth'");
    view = finder.c(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.a(view, R.id.mapview, "field 'mapView'");
    view = finder.c(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.a(view, R.id.ll_head, "field 'llHead'");
    view = finder.c(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.a(view, R.id.ll_name, "field 'llName'");
    view = finder.c(source, R.id.ll_background, "field 'llBackground'");
    target.llBackground = finder.a(view, R.id.ll_background, "field 'llBackground'");
    view = finder.c(source, R.id.activity_share_location, "field 'activityShareLocation'");
    target.activityShareLocation = finder.a(view, R.id.activity_share_location, "field 'activityShareLocation'");
    view = finder.c(source, R.id.look, "field 'look'");
    target.look = finder.a(view, R.id.look, "field 'look'");
    view = finder.c(source, R.id.iv_switch, "field 'ivSwitch'");
    target.ivSwitch = finder.a(view, R.id.iv_switch, "field 'ivSwitch'");
    // look_rl has no field and is kept only so its listener can be cleared on unbind.
    view = finder.c(source, R.id.look_rl, "method 'onViewClicked'");
    unbinder.lookRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the four click views so unbinding can remove their listeners after the fields are
   * nulled.
   */
  protected static class InnerUnbinder<T extends AmapFootPrintActivity> implements Unbinder {
    private T target;

      View lastRlView;
      View thisRlView;
      View nextRlView;
      View lookRlView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void a() {
      // Unbinding works once: target becomes null afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls every bound field. Code in the activity that runs later must expect nulls, as its
     * lifecycle methods do for mapView.
     */
    protected void unbindViews(T target) {
      target.mapClientBack = null;
      target.clientFunctionbar = null;
      target.lastIcon = null;
      target.lastText = null;
        lastRlView.setOnClickListener(null);

        target.lastRl = null;
      target.thisIcon = null;
      target.thisText = null;
        thisRlView.setOnClickListener(null);

        target.thisRl = null;
      target.nextIcon = null;
      target.nextText = null;
        nextRlView.setOnClickListener(null);

        target.nextRl = null;
      target.mapClientMonth = null;
      target.mapView = null;
      target.llHead = null;
      target.llName = null;
      target.llBackground = null;
      target.activityShareLocation = null;
      target.look = null;
      target.ivSwitch = null;
        lookRlView.setOnClickListener(null);

    }
  }
}
