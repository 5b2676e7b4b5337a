/*
 * Binds the document list screen's back button and function bar onto the activity's fields, after
 * the parent binder has bound its own views. On unbind it sets both fields to null again.
 * createUnbinder supplies this class's InnerUnbinder, so the parent's bind returns an unbinder
 * that this class can cast and extend.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshListWithLoadingActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class DocumentActivity$$ViewBinder<T extends DocumentActivity> extends RefreshListWithLoadingActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds because super.bind gets its unbinder from the overridden createUnbinder
    // below, which returns this class's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    target.documentBack = finder.castView(finder.findRequiredView(source, R.id.document_back, "field 'documentBack'"), R.id.document_back, "field 'documentBack'");
    target.documentFunctionbar = finder.castView(finder.findRequiredView(source, R.id.document_functionbar, "field 'documentFunctionbar'"), R.id.document_functionbar, "field 'documentFunctionbar'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DocumentActivity> extends RefreshListWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      super.clearFields(target);

      target.documentBack = null;
      target.documentFunctionbar = null;
    }
  }
}
