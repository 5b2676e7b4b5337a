/*
 * Connects the feedback screen's views to its activity for ButterKnife and later disconnects them.
 * bind looks each id up in source, casts the view and stores it in the activity's field, then
 * hands back an InnerUnbinder made before the first lookup. That unbinder keeps the activity until
 * unbind, which passes it to clearFields to null the same fields and then lets it go. bind and
 * clearFields must list the same fields, so a field added to one belongs in the other.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;

/**
 * Fills each view field from the layout. findRequiredView throws if an id is missing, so the
 * layout must contain all fourteen ids. The quoted field name is only used in that error message.
 */
public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup; if a lookup or cast throws, bind ends with that
    // exception and the unbinder is never handed back.
    InnerUnbinder unbinder = createUnbinder(target);
    // One local is reused for every lookup; each cast reads it right after its own
    // findRequiredView.
    View view;
    view = finder.findRequiredView(source, R.id.feedback_back, "field 'feedbackBack'");
    // castView gives back the view as the field's declared type; in ButterKnife a view of another
    // type fails with an IllegalStateException that carries the same field description.
    target.feedbackBack = finder.castView(view, R.id.feedback_back, "field 'feedbackBack'");
    view = finder.findRequiredView(source, R.id.feedback_type, "field 'feedbackType'");
    target.feedbackType = finder.castView(view, R.id.feedback_type, "field 'feedbackType'");
    view = finder.findRequiredView(source, R.id.create_client_name, "field 'createClientName'");
    target.createClientName = finder.castView(view, R.id.create_client_name, "field 'createClientName'");
    // The three photo slots repeat one pattern of three ids (photo, delete, rl) with the suffixes
    // one, two and third, bound in that order.
    view = finder.findRequiredView(source, R.id.feedback_photo_one, "field 'feedbackPhotoOne'");
    target.feedbackPhotoOne = finder.castView(view, R.id.feedback_photo_one, "field 'feedbackPhotoOne'");
    view = finder.findRequiredView(source, R.id.feedback_photo_delete_one, "field 'feedbackPhotoDeleteOne'");
    target.feedbackPhotoDeleteOne = finder.castView(view, R.id.feedback_photo_delete_one, "field 'feedbackPhotoDeleteOne'");
    view = finder.findRequiredView(source, R.id.feedback_photo_rl_one, "field 'feedbackPhotoRlOne'");
    target.feedbackPhotoRlOne = finder.castView(view, R.id.feedback_photo_rl_one, "field 'feedbackPhotoRlOne'");
    view = finder.findRequiredView(source, R.id.feedback_photo_two, "field 'feedbackPhotoTwo'");
    target.feedbackPhotoTwo = finder.castView(view, R.id.feedback_photo_two, "field 'feedbackPhotoTwo'");
    view = finder.findRequiredView(source, R.id.feedback_photo_delete_two, "field 'feedbackPhotoDeleteTwo'");
    target.feedbackPhotoDeleteTwo = finder.castView(view, R.id.feedback_photo_delete_two, "field 'feedbackPhotoDeleteTwo'");
    view = finder.findRequiredView(source, R.id.feedback_photo_rl_two, "field 'feedbackPhotoRlTwo'");
    target.feedbackPhotoRlTwo = finder.castView(view, R.id.feedback_photo_rl_two, "field 'feedbackPhotoRlTwo'");
    view = finder.findRequiredView(source, R.id.feedback_photo_third, "field 'feedbackPhotoThird'");
    target.feedbackPhotoThird = finder.castView(view, R.id.feedback_photo_third, "field 'feedbackPhotoThird'");
    view = finder.findRequiredView(source, R.id.feedback_photo_delete_third, "field 'feedbackPhotoDeleteThird'");
    target.feedbackPhotoDeleteThird = finder.castView(view, R.id.feedback_photo_delete_third, "field 'feedbackPhotoDeleteThird'");
    view = finder.findRequiredView(source, R.id.feedback_photo_rl_third, "field 'feedbackPhotoRlThird'");
    target.feedbackPhotoRlThird = finder.castView(view, R.id.feedback_photo_rl_third, "field 'feedbackPhotoRlThird'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedbackContent'");
    target.feedbackContent = finder.castView(view, R.id.feedback_content, "field 'feedbackContent'");
    view = finder.findRequiredView(source, R.id.feedback_save, "field 'feedbackSave'");
    target.feedbackSave = finder.castView(view, R.id.feedback_save, "field 'feedbackSave'");
    // The caller keeps this unbinder and calls unbind on it to clear the fields bound above; bind
    // itself keeps no reference to it.
    return unbinder;
  }
  /**
   * Subclasses can override this to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the activity until unbind, then drops it so the unbinder no longer references it.
   */
  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; null is what marks the bindings as cleared.
     */
    private T target;
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind is an error, not a no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // clearFields runs before target is nulled, so an override in a subclass still gets the live
      // activity.
      clearFields(target);
      target = null;
    }

    /**
     * After this, any access to these view fields throws NullPointerException, so no callback may
     * touch them once unbound.
     */
    protected void clearFields(T target) {
      // Same fourteen fields, in the same order, as bind assigns; a field bound there but missing
      // here would keep its view after unbind.
      target.feedbackBack = null;
      target.feedbackType = null;
      target.createClientName = null;
      target.feedbackPhotoOne = null;
      target.feedbackPhotoDeleteOne = null;
      target.feedbackPhotoRlOne = null;
      target.feedbackPhotoTwo = null;
      target.feedbackPhotoDeleteTwo = null;
      target.feedbackPhotoRlTwo = null;
      target.feedbackPhotoThird = null;
      target.feedbackPhotoDeleteThird = null;
      target.feedbackPhotoRlThird = null;
      target.feedbackContent = null;
      target.feedbackSave = null;
    }
  }
}
