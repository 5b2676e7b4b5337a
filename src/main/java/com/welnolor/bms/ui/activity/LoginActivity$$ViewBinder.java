/*
 * Looks up each view of the login layout through the supplied Finder, casts it to the type of the
 * matching LoginActivity field and stores it there. The login button and the know-more icon also
 * get click listeners that forward to the activity's onViewClicked, and bind records those two
 * views in the unbinder it returns. A later unbind nulls every bound field and detaches both
 * listeners. It works once per bind: the unbinder drops its target afterwards, so a second call
 * throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is absent from source, so every
    // field listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.et_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.et_password, "field 'loginPassword'");
    view = finder.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onViewClicked'");
    target.loginLogin = finder.castView(view, R.id.login_login, "field 'loginLogin'");
    // Kept so unbindViews can remove this listener. unbindViews reads the reference directly, so
    // bind has to set it before unbind is called.
    unbinder.loginButtonView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_background, "field 'loginBackground'");
    target.loginBackground = finder.castView(view, R.id.login_background, "field 'loginBackground'");
    view = finder.findRequiredView(source, R.id.login_know_more, "field 'loginKnowMore' and method 'onViewClicked'");
    target.loginKnowMore = finder.castView(view, R.id.login_know_more, "field 'loginKnowMore'");
    unbinder.knowMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_title_bar, "field 'loginTitleBar'");
    target.loginTitleBar = finder.castView(view, R.id.login_title_bar, "field 'loginTitleBar'");
    view = finder.findRequiredView(source, R.id.login_image, "field 'loginImage'");
    target.loginImage = finder.castView(view, R.id.login_image, "field 'loginImage'");
    view = finder.findRequiredView(source, R.id.login_email, "field 'loginEmail'");
    target.loginEmail = finder.castView(view, R.id.login_email, "field 'loginEmail'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_sso_server, "field 'etSsoServer'");
    target.etSsoServer = finder.castView(view, R.id.et_sso_server, "field 'etSsoServer'");
    view = finder.findRequiredView(source, R.id.policy, "field 'policy'");
    target.policy = finder.castView(view, R.id.policy, "field 'policy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared at the end of unbind. Once it is null, the check in
     * unbind throws instead of clearing fields on an activity that has already been released.
     */
    private T target;

    View loginButtonView;

    View knowMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls the fields in the order bind set them, then detaches the two stored listeners. It is
     * protected, so a subclass can clear more state and can still rely on the once-only check in
     * unbind.
     */
    protected void unbindViews(T target) {
      target.loginPassword = null;
      target.loginLogin = null;
      target.loginBackground = null;
      target.loginKnowMore = null;
      target.loginTitleBar = null;
      target.loginImage = null;
      target.loginEmail = null;
      target.etUserName = null;
      target.etSsoServer = null;
      target.policy = null;

      loginButtonView.setOnClickListener(null);
      knowMoreView.setOnClickListener(null);
    }
  }
}
