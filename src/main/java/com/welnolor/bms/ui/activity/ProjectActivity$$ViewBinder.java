/*
 * Wires the project list screen's views onto its activity after the list base binder has bound its
 * own, and undoes that wiring on unbind. bind looks up the back control, the create button and the
 * function bar by id, and fails if any of them is missing. Clicks on the create button go through
 * a debouncing listener to onViewClicked. The returned unbinder keeps the create button so it can
 * clear that listener before the fields are nulled.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseListActivity$$ViewBinder;
import com.welnolor.bms.ui.custom.FunctionBar;
import com.welnolor.bms.ui.custom.ImageText;

public class ProjectActivity$$ViewBinder<T extends ProjectActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The base binder builds its unbinder through createUnbinder, which is overridden below, so
    // this cast holds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    target.projectBack = finder.castView(finder.findRequiredView(source, com.welnolor.bms.R.id.project_back, "field 'projectBack'"), com.welnolor.bms.R.id.project_back, "field 'projectBack'");
    view = finder.findRequiredView(source, com.welnolor.bms.R.id.project_new, "field 'projectNew' and method 'onViewClicked'");
    target.projectNew = finder.castView(view, com.welnolor.bms.R.id.project_new, "field 'projectNew'");
    unbinder.projectNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.projectFunctionbar = finder.castView(finder.findRequiredView(source, com.welnolor.bms.R.id.project_functionbar, "field 'projectFunctionbar'"), com.welnolor.bms.R.id.project_functionbar, "field 'projectFunctionbar'");

    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProjectActivity> extends BaseListActivity$$ViewBinder.InnerUnbinder<T> {
    View projectNewView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbindViews(T target) {
      super.unbindViews(target);

      target.projectBack = null;
      // Uses the view stored during bind, because the matching target field is nulled on the next
      // line.
      projectNewView.setOnClickListener(null);
      target.projectNew = null;
      target.projectFunctionbar = null;

    }
  }
}
