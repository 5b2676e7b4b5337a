/*
 * Wires the activity's views for ButterKnife. bind looks up each required view in source by id and
 * casts it into the matching target field. It hooks debounced click listeners on last_rl, this_rl,
 * next_rl and look_rl, and each of them forwards to target.onViewClicked. Those four views are
 * also kept in an InnerUnbinder. unbind later uses them to detach the listeners and null the
 * target's fields. unbind may run once; a second call throws.
 */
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
  /**
   * Each quoted description names the field or method it serves, so the error raised for a missing
   * required view says which binding failed.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.map_client_back, "field 'mapClientBack'");
    target.mapClientBack = finder.castView(view, R.id.map_client_back, "field 'mapClientBack'");
    view = finder.findRequiredView(source, R.id.client_functionbar, "field 'clientFunctionbar'");
    target.clientFunctionbar = finder.castView(view, R.id.client_functionbar, "field 'clientFunctionbar'");
    view = finder.findRequiredView(source, R.id.last_icon, "field 'lastIcon'");
    target.lastIcon = finder.castView(view, R.id.last_icon, "field 'lastIcon'");
    view = finder.findRequiredView(source, R.id.last_text, "field 'lastText'");
    target.lastText = finder.castView(view, R.id.last_text, "field 'lastText'");
    view = finder.findRequiredView(source, R.id.last_rl, "field 'lastRl' and method 'onViewClicked'");
    target.lastRl = finder.castView(view, R.id.last_rl, "field 'lastRl'");
    // The raw view is kept apart from target.lastRl so unbindViews can still reach it to clear its
    // listener.
    unbinder.lastRlView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, so a fast double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.this_icon, "field 'thisIcon'");
    target.thisIcon = finder.castView(view, R.id.this_icon, "field 'thisIcon'");
    view = finder.findRequiredView(source, R.id.this_text, "field 'thisText'");
    target.thisText = finder.castView(view, R.id.this_text, "field 'thisText'");
    view = finder.findRequiredView(source, R.id.this_rl, "field 'thisRl' and method 'onViewClicked'");
    target.thisRl = finder.castView(view, R.id.this_rl, "field 'thisRl'");
    unbinder.thisRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.next_icon, "field 'nextIcon'");
    target.nextIcon = finder.castView(view, R.id.next_icon, "field 'nextIcon'");
    view = finder.findRequiredView(source, R.id.next_text, "field 'nextText'");
    target.nextText = finder.castView(view, R.id.next_text, "field 'nextText'");
    view = finder.findRequiredView(source, R.id.next_rl, "field 'nextRl' and method 'onViewClicked'");
    target.nextRl = finder.castView(view, R.id.next_rl, "field 'nextRl'");
    unbinder.nextRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.map_client_month, "field 'mapClientMonth'");
    target.mapClientMonth = finder.castView(view, R.id.map_client_month, "field 'mapClientMonth'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.castView(view, R.id.ll_name, "field 'llName'");
    view = finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
    target.llBackground = finder.castView(view, R.id.ll_background, "field 'llBackground'");
    view = finder.findRequiredView(source, R.id.activity_share_location, "field 'activityShareLocation'");
    target.activityShareLocation = finder.castView(view, R.id.activity_share_location, "field 'activityShareLocation'");
    view = finder.findRequiredView(source, R.id.look, "field 'look'");
    target.look = finder.castView(view, R.id.look, "field 'look'");
    view = finder.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch'");
    target.ivSwitch = finder.castView(view, R.id.iv_switch, "field 'ivSwitch'");
    // look_rl has no field on the target and only its click is bound, so lookRlView is the only
    // reference to it.
    view = finder.findRequiredView(source, R.id.look_rl, "method 'onViewClicked'");
    unbinder.lookRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * A subclass can override this hook to return its own InnerUnbinder subclass with extra cleanup
   * in unbindViews.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind. The four View fields are filled during bind and must be set
   * before unbindViews runs.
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
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call fails here instead of touching
      // cleared bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls every bound field so the activity no longer holds its views, and removes the listeners
     * from the four clickable rows.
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
        // look_rl was bound only for its click, so removing its listener is its whole cleanup.
        lookRlView.setOnClickListener(null);

    }
  }
}
