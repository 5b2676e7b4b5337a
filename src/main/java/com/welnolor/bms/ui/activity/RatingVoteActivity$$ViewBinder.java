/*
 * Puts the four views of a RatingVoteActivity layout into the activity's fields by resource id,
 * and returns an Unbinder that clears them again. bind looks up each view in the source, casts it
 * to the field's type and assigns it. The returned InnerUnbinder keeps the target until unbind
 * nulls those same fields.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class RatingVoteActivity$$ViewBinder<T extends com.welnolor.bms.ui.activity.RatingVoteActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails rather than returning null when the id is absent, and the quoted
    // field name goes into that failure message.
    view = finder.findRequiredView(source, R.id.vote_back, "field 'voteBack'");
    target.voteBack = finder.castView(view, R.id.vote_back, "field 'voteBack'");
    view = finder.findRequiredView(source, R.id.vote_title, "field 'voteTitle'");
    target.voteTitle = finder.castView(view, R.id.vote_title, "field 'voteTitle'");
    view = finder.findRequiredView(source, R.id.vote_recyclerView, "field 'voteRecyclerView'");
    target.voteRecyclerView = finder.castView(view, R.id.vote_recyclerView, "field 'voteRecyclerView'");
    view = finder.findRequiredView(source, R.id.vote_send, "field 'voteSend'");
    target.voteSend = finder.castView(view, R.id.vote_send, "field 'voteSend'");
    return viewBinding;
  }

  /**
   * createUnbinder is protected, so a subclass binder can supply its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.welnolor.bms.ui.activity.RatingVoteActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws here instead of silently
      // succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    /**
     * This must null exactly the fields assigned in bind, so any new binding needs a matching line
     * here.
     */
    protected void unbindFields(T target) {
      target.voteBack = null;
      target.voteTitle = null;
      target.voteRecyclerView = null;
      target.voteSend = null;
    }
  }
}
