/*
 * Binds the views of AmapClientActivity to its annotated fields and connects two click targets to
 * its onViewClicked method, using ButterKnife's Finder and ViewBinder types. bind looks up each
 * view by id and assigns it to the matching field of the target. It also records the two clickable
 * views on an InnerUnbinder and returns it. Calling unbind on that object later nulls the fields
 * and detaches the listeners, and the unbinder may be used only once.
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

public class AmapClientActivity$$ViewBinder<T extends AmapClientActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any of these ids makes binding fail.
   * The quoted description names the field or method in that failure's message. Fields are
   * assigned in declaration order before the listeners are attached.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that the clickable views found below can be stored on it
    // for later cleanup.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.map_client_back, "field 'mapClientBack'");
    target.mapClientBack = finder.<ImageText>castView(view, R.id.map_client_back, "field 'mapClientBack'");
    view = finder.findRequiredView(source, R.id.client_functionbar, "field 'clientFunctionbar'");
    target.clientFunctionbar = finder.<FunctionBar>castView(view, R.id.client_functionbar, "field 'clientFunctionbar'");
    view = finder.findRequiredView(source, R.id.last_icon, "field 'lastIcon'");
    target.lastIcon = finder.<ImageView>castView(view, R.id.last_icon, "field 'lastIcon'");
    view = finder.findRequiredView(source, R.id.last_text, "field 'lastText'");
    target.lastText = finder.<TextView>castView(view, R.id.last_text, "field 'lastText'");
    view = finder.findRequiredView(source, R.id.last_rl, "field 'lastRl'");
    target.lastRl = finder.<RelativeLayout>castView(view, R.id.last_rl, "field 'lastRl'");
    view = finder.findRequiredView(source, R.id.this_icon, "field 'thisIcon'");
    target.thisIcon = finder.<ImageView>castView(view, R.id.this_icon, "field 'thisIcon'");
    view = finder.findRequiredView(source, R.id.this_text, "field 'thisText'");
    target.thisText = finder.<TextView>castView(view, R.id.this_text, "field 'thisText'");
    view = finder.findRequiredView(source, R.id.this_rl, "field 'thisRl'");
    target.thisRl = finder.<RelativeLayout>castView(view, R.id.this_rl, "field 'thisRl'");
    view = finder.findRequiredView(source, R.id.next_icon, "field 'nextIcon'");
    target.nextIcon = finder.<ImageView>castView(view, R.id.next_icon, "field 'nextIcon'");
    view = finder.findRequiredView(source, R.id.next_text, "field 'nextText'");
    target.nextText = finder.<TextView>castView(view, R.id.next_text, "field 'nextText'");
    view = finder.findRequiredView(source, R.id.next_rl, "field 'nextRl'");
    target.nextRl = finder.<RelativeLayout>castView(view, R.id.next_rl, "field 'nextRl'");
    view = finder.findRequiredView(source, R.id.map_client_month, "field 'mapClientMonth'");
    target.mapClientMonth = finder.<LinearLayout>castView(view, R.id.map_client_month, "field 'mapClientMonth'");
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
    target.mapView = finder.<MapView>castView(view, R.id.mapview, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.<RoundImageView>castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.ll_name, "field 'llName'");
    target.llName = finder.<TextView>castView(view, R.id.ll_name, "field 'llName'");
    view = finder.findRequiredView(source, R.id.ll_background, "field 'llBackground'");
    target.llBackground = finder.<LinearLayout>castView(view, R.id.ll_background, "field 'llBackground'");
    view = finder.findRequiredView(source, R.id.activity_share_location, "field 'activityShareLocation'");
    target.activityShareLocation = finder.<RelativeLayout>castView(view, R.id.activity_share_location, "field 'activityShareLocation'");
    view = finder.findRequiredView(source, R.id.look, "field 'look'");
    target.look = finder.<ImageView>castView(view, R.id.look, "field 'look'");
    // The look_rl view is kept on the unbinder because clearFields must detach its listener. The
    // activity has no field for it.
    view = finder.findRequiredView(source, R.id.look_rl, "method 'onViewClicked'");
    unbinder.lookRlView = view;
    // The debouncing listener filters rapid repeat taps before forwarding the clicked view.
    // onViewClicked then tells look_rl and position_btn apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // position_btn is handled the same way as look_rl and routes to the same target method.
    view = finder.findRequiredView(source, R.id.position_btn, "method 'onViewClicked'");
    unbinder.positionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The caller must keep this unbinder to release the bindings, for example when the activity is
    // torn down.
    return unbinder;
  }

  /** Creates an unbinder for the specified target. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the listener-bearing views between bind and unbind. A null target marks
   * the bindings as already released.
   */
  protected static class InnerUnbinder<T extends AmapClientActivity> implements Unbinder {
    private T target;

    /**
     * These two fields are filled in by bind rather than the constructor. clearFields reads them,
     * so unbinding before bind has run would reach them unset.
     */
    View lookRlView;

    View positionBtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call finds target null and throws IllegalStateException. The fields are cleared
     * before target is dropped because clearFields needs the reference.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls every view field on the activity and removes the two click listeners, so the views
     * stop calling back into the target.
     */
    protected void clearFields(T target) {
      target.mapClientBack = null;
      target.clientFunctionbar = null;
      target.lastIcon = null;
      target.lastText = null;
      target.lastRl = null;
      target.thisIcon = null;
      target.thisText = null;
      target.thisRl = null;
      target.nextIcon = null;
      target.nextText = null;
      target.nextRl = null;
      target.mapClientMonth = null;
      target.mapView = null;
      target.llHead = null;
      target.llName = null;
      target.llBackground = null;
      target.activityShareLocation = null;
      target.look = null;

      lookRlView.setOnClickListener(null);
      positionBtnView.setOnClickListener(null);
    }
  }
}
