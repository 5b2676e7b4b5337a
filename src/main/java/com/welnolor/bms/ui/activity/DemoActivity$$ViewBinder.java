/*
 * Wires DemoActivity's four views from a view source, hooks both buttons' clicks into the
 * activity, and returns a holder that undoes the wiring. bind must run before unbind. The holder
 * keeps the two button views itself so it can detach their listeners after the target's fields are
 * cleared.
 */
package com.welnolor.bms.ui.activity;

import viewbinding.TargetBinder;
import viewbinding.ViewFinder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

// Generated code from Butter Knife. Do not modify!
public class DemoActivity$$ViewBinder<T extends DemoActivity> implements TargetBinder<T> {
  @Override public Unbinder bind(final ViewFinder finder, final T target, Object source) {
    BindingHolder<T> holder = createHolder(target);
    View view;
    // Each id is looked up in source and then cast to the field's declared type; the quoted text
    // names the field for the finder's messages.
    view = finder.findRequiredView(source, R.id.version_code, "field 'versionCode'");
    target.versionCode = finder.castView(view, R.id.version_code, "field 'versionCode'");
    view = finder.findRequiredView(source, R.id.delEventButton, "field 'delEventButton' and method 'onViewClicked'");
    target.delEventButton = finder.castView(view, R.id.delEventButton, "field 'delEventButton'");
    // Kept so clearFields can still reach the button after it sets target.delEventButton to null.
    holder.delEventButtonView = view;
    // Both buttons get a listener that forwards the clicked view to the same onViewClicked, which
    // tells them apart by id.
    view.setOnClickListener(new viewbinding.ViewClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.creat_client_back, "field 'creatClientBack'");
    target.creatClientBack = finder.castView(view, R.id.creat_client_back, "field 'creatClientBack'");
    view = finder.findRequiredView(source, R.id.delEventButton1, "field 'delEventButton1' and method 'onViewClicked'");
    target.delEventButton1 = finder.castView(view, R.id.delEventButton1, "field 'delEventButton1'");
    holder.delEventButton1View = view;
    view.setOnClickListener(new viewbinding.ViewClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return holder;
  }

  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<T>(target);
  }

  protected static class BindingHolder<T extends DemoActivity> implements Unbinder {
    private T target;

    View delEventButtonView;

    View delEventButton1View;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first one.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.versionCode = null;
      // Listeners are removed through the stored views, which drops the anonymous classes holding
      // a reference to target.
      delEventButtonView.setOnClickListener(null);
      target.delEventButton = null;
      target.creatClientBack = null;
      delEventButton1View.setOnClickListener(null);
      target.delEventButton1 = null;
    }
  }
}
