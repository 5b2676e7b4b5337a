/*
 * Binds IpSettingActivity's views to its fields and sends clicks on the save and back views to
 * onViewClicked, then undoes this on unbind. bind looks up each view by id in source, casts it
 * into the matching target field, and stores the two clickable views in an InnerUnbinder so their
 * listeners can be detached later. bind must run before unbind, and unbind may run only once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageEdittextImage;

public class IpSettingActivity$$ViewBinder<T extends IpSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be stored on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.ietDomain = finder.castView(finder.findRequiredView(source, R.id.iet_domain, "field 'ietDomain'"), R.id.iet_domain, "field 'ietDomain'");
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views fails here at bind time rather than later.
    view = finder.findRequiredView(source, R.id.ip_setting_save, "field 'ipSettingSave' and method 'onViewClicked'");
    target.ipSettingSave = finder.castView(view, R.id.ip_setting_save, "field 'ipSettingSave'");
    unbinder.saveView = view;
    // ButterKnife's debouncing listener ignores a click that follows another in quick succession,
    // so a double tap on save triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ipSetting = finder.castView(finder.findRequiredView(source, R.id.ip_setting, "field 'ipSetting'"), R.id.ip_setting, "field 'ipSetting'");
    target.ipSettingBackground = finder.castView(finder.findRequiredView(source, R.id.ip_setting_background, "field 'ipSettingBackground'"), R.id.ip_setting_background, "field 'ipSettingBackground'");
    // The back view gets only a listener and no field, but the unbinder still keeps it so that
    // listener can be cleared.
    view = finder.findRequiredView(source, R.id.ip_setting_back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends IpSettingActivity> implements Unbinder {
    private T target;

    View saveView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching views
      // that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Nulls every bound field and detaches both listeners, so the views no longer call back into
     * the activity.
     */
    protected void releaseViews(T target) {
      target.ietDomain = null;

      saveView.setOnClickListener(null);
      target.ipSettingSave = null;
      target.ipSetting = null;
      target.ipSettingBackground = null;

      backView.setOnClickListener(null);
    }
  }
}
