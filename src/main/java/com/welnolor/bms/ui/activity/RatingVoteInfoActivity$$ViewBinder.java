/*
 * Puts the three views of a RatingVoteInfoActivity layout into the activity's fields by resource
 * id, and returns an Unbinder that nulls those fields. bind finds each required view, casts it and
 * assigns it. InnerUnbinder keeps the target so it can clear the fields exactly once.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class RatingVoteInfoActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.RatingVoteInfoActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when an id is missing, and the quoted
    // field name appears in that failure message.
    view = finder.findRequiredView(source, R.id.vote_back, "field 'voteBack'");
    target.voteBack = finder.castView(view, R.id.vote_back, "field 'voteBack'");
    view = finder.findRequiredView(source, R.id.vote_title, "field 'voteTitle'");
    target.voteTitle = finder.castView(view, R.id.vote_title, "field 'voteTitle'");
    view = finder.findRequiredView(source, R.id.vote_recyclerView, "field 'voteRecyclerView'");
    target.voteRecyclerView = finder.castView(view, R.id.vote_recyclerView, "field 'voteRecyclerView'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.RatingVoteInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any repeated call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * This must clear the same fields that bind assigns, so keep the two lists in step.
     */
    protected void unbindFields(T target) {
      target.voteBack = null;
      target.voteTitle = null;
      target.voteRecyclerView = null;
    }
  }
}
