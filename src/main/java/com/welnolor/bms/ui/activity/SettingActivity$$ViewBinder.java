/*
 * Attaches the settings screen's views to the activity's fields and routes taps on three rows to
 * the activity's single click handler. The method bind looks each view up by id through the Finder
 * as a required view and casts it to the field's type. It keeps the three views that get listeners
 * on an InnerUnbinder, so a later unbind can remove those listeners again. The unbinder works
 * once: it nulls its target after clearing, and any further call throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The back button is only stored in its field; its tap handling is set by the activity itself,
    // not here.
    target.settingBack = finder.castView(finder.findRequiredView(source, R.id.setting_back, "field 'settingBack'"), R.id.setting_back, "field 'settingBack'");
    View view;
    view = finder.findRequiredView(source, R.id.setting_change_password, "field 'settingChangePassword' and method 'onViewClicked'");
    target.settingChangePassword = finder.castView(view, R.id.setting_change_password, "field 'settingChangePassword'");
    // Kept on the unbinder so that clearBindings can remove this listener later without going
    // through the activity's field.
    unbinder.changePasswordView = view;
    // All three listeners call the same onViewClicked, which tells the rows apart by view id.
    // DebouncingOnClickListener drops taps that come right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_clean_catch, "field 'settingCleanCatch' and method 'onViewClicked'");
    target.settingCleanCatch = finder.castView(view, R.id.setting_clean_catch, "field 'settingCleanCatch'");
    unbinder.cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingVersioncode = finder.castView(finder.findRequiredView(source, R.id.setting_versioncode, "field 'settingVersioncode'"), R.id.setting_versioncode, "field 'settingVersioncode'");
    target.settingProtocol = finder.castView(finder.findRequiredView(source, R.id.setting_protocol, "field 'settingProtocol'"), R.id.setting_protocol, "field 'settingProtocol'");
    target.settingPolicy = finder.castView(finder.findRequiredView(source, R.id.setting_policy, "field 'settingPolicy'"), R.id.setting_policy, "field 'settingPolicy'");
    // The logout row has no field on the activity, only the handler, so the unbinder's logoutView
    // is its only stored reference.
    view = finder.findRequiredView(source, R.id.setting_logout, "method 'onViewClicked'");
    unbinder.logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    View changePasswordView;

    View cleanCacheView;

    View logoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is set to null only after the bindings are cleared, so a second unbind is
      // caught here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind filled and removes the three click listeners. It relies on bind
     * having set changePasswordView, cleanCacheView and logoutView first.
     */
    protected void clearBindings(T target) {
      target.settingBack = null;
      changePasswordView.setOnClickListener(null);
      target.settingChangePassword = null;
      cleanCacheView.setOnClickListener(null);
      target.settingCleanCatch = null;
      target.settingVersioncode = null;
      target.settingProtocol = null;
      target.settingPolicy = null;
      logoutView.setOnClickListener(null);
    }
  }
}
