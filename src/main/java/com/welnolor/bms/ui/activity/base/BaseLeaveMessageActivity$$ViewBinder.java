/*
 * Copies each view in the leave-message layout into the matching field of a
 * BaseLeaveMessageActivity, and returns an unbinder that later sets the same fields back to null.
 * bind and InnerUnbinder.clearFields mirror each other: every field assigned in bind is cleared in
 * clearFields. Both call their superclass first, so the parent activity's own views are bound and
 * cleared in the same pass.
 */
package com.welnolor.bms.ui.activity.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.RefreshWithLoadingActivity$$ViewBinder;

/**
 * Generic on T so that activities extending BaseLeaveMessageActivity can reuse this binder while
 * the parent binder fills the fields it declares.
 */
public class BaseLeaveMessageActivity$$ViewBinder<T extends BaseLeaveMessageActivity> extends RefreshWithLoadingActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast assumes the superclass builds its unbinder through createUnbinder, which this class
    // overrides to return an InnerUnbinder, so the object returned here is the one that clears
    // this class's fields.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    // Each line looks up the id in source and casts the view to the field's type. The quoted
    // description names the field, so a missing view or a wrong type reports which field failed.
    // findRequiredView fails instead of returning null, so after bind returns every field set here
    // is non-null.
    target.leaveMessageBack = finder.castView(finder.findRequiredView(source, R.id.leave_message_back, "field 'leaveMessageBack'"), R.id.leave_message_back, "field 'leaveMessageBack'");
    target.lootFocusable = finder.castView(finder.findRequiredView(source, R.id.loot_focusable, "field 'lootFocusable'"), R.id.loot_focusable, "field 'lootFocusable'");
    target.leaveMessageEdit = finder.castView(finder.findRequiredView(source, R.id.leave_message_edit, "field 'leaveMessageEdit'"), R.id.leave_message_edit, "field 'leaveMessageEdit'");
    target.leaveMessageSend = finder.castView(finder.findRequiredView(source, R.id.leave_message_send, "field 'leaveMessageSend'"), R.id.leave_message_send, "field 'leaveMessageSend'");
    target.leaveMessageEditLl = finder.castView(finder.findRequiredView(source, R.id.leave_message_edit_ll, "field 'leaveMessageEditLl'"), R.id.leave_message_edit_ll, "field 'leaveMessageEditLl'");
    target.leaveMessageHint = finder.castView(finder.findRequiredView(source, R.id.leave_message_hint, "field 'leaveMessageHint'"), R.id.leave_message_hint, "field 'leaveMessageHint'");
    target.leaveMessageScroll = finder.castView(finder.findRequiredView(source, R.id.leave_message_scroll, "field 'leaveMessageScroll'"), R.id.leave_message_scroll, "field 'leaveMessageScroll'");
    target.ivPick = finder.castView(finder.findRequiredView(source, R.id.iv_pick, "field 'ivPick'"), R.id.iv_pick, "field 'ivPick'");
    target.ivAt = finder.castView(finder.findRequiredView(source, R.id.iv_at, "field 'ivAt'"), R.id.iv_at, "field 'ivAt'");
    target.rlPicture1 = finder.castView(finder.findRequiredView(source, R.id.rl_picture_1, "field 'rlPicture1'"), R.id.rl_picture_1, "field 'rlPicture1'");
    target.rlPicture2 = finder.castView(finder.findRequiredView(source, R.id.rl_picture_2, "field 'rlPicture2'"), R.id.rl_picture_2, "field 'rlPicture2'");
    target.rlPicture3 = finder.castView(finder.findRequiredView(source, R.id.rl_picture_3, "field 'rlPicture3'"), R.id.rl_picture_3, "field 'rlPicture3'");
    target.iv1 = finder.castView(finder.findRequiredView(source, R.id.iv_1, "field 'iv1'"), R.id.iv_1, "field 'iv1'");
    target.iv2 = finder.castView(finder.findRequiredView(source, R.id.iv_2, "field 'iv2'"), R.id.iv_2, "field 'iv2'");
    target.iv3 = finder.castView(finder.findRequiredView(source, R.id.iv_3, "field 'iv3'"), R.id.iv_3, "field 'iv3'");
    target.ivDelete1 = finder.castView(finder.findRequiredView(source, R.id.iv_delete_1, "field 'ivDelete1'"), R.id.iv_delete_1, "field 'ivDelete1'");
    target.ivDelete2 = finder.castView(finder.findRequiredView(source, R.id.iv_delete_2, "field 'ivDelete2'"), R.id.iv_delete_2, "field 'ivDelete2'");
    target.ivDelete3 = finder.castView(finder.findRequiredView(source, R.id.iv_delete_3, "field 'ivDelete3'"), R.id.iv_delete_3, "field 'ivDelete3'");
    target.gifImageView1 = finder.castView(finder.findRequiredView(source, R.id.gif_view_1, "field 'gifImageView1'"), R.id.gif_view_1, "field 'gifImageView1'");
    target.gifImageView2 = finder.castView(finder.findRequiredView(source, R.id.gif_view_2, "field 'gifImageView2'"), R.id.gif_view_2, "field 'gifImageView2'");
    target.gifImageView3 = finder.castView(finder.findRequiredView(source, R.id.gif_view_3, "field 'gifImageView3'"), R.id.gif_view_3, "field 'gifImageView3'");
    target.llPictures = finder.castView(finder.findRequiredView(source, R.id.ll_pictures, "field 'llPictures'"), R.id.ll_pictures, "field 'llPictures'");
    // The same unbinder returned by the superclass is passed on, so one unbind call clears both
    // levels of fields.
    return unbinder;
  }

  /**
   * Supplies this level's unbinder so that unbinding also runs the clearFields below, not only the
   * parent's version.
   */
  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Carries no state of its own beyond the target held by its superclass; it only adds the field
   * clearing for this activity.
   */
  public static class InnerUnbinder<T extends BaseLeaveMessageActivity> extends RefreshWithLoadingActivity$$ViewBinder.InnerUnbinder<T> {

    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The superclass clears its fields first, then each view reference assigned in bind is
     * dropped, so the activity stops holding views once it is unbound.
     */
    @Override protected void clearFields(T target) {
      super.clearFields(target);

      target.leaveMessageBack = null;
      target.lootFocusable = null;
      target.leaveMessageEdit = null;
      target.leaveMessageSend = null;
      target.leaveMessageEditLl = null;
      target.leaveMessageHint = null;
      target.leaveMessageScroll = null;
      target.ivPick = null;
      target.ivAt = null;
      target.rlPicture1 = null;
      target.rlPicture2 = null;
      target.rlPicture3 = null;
      target.iv1 = null;
      target.iv2 = null;
      target.iv3 = null;
      target.ivDelete1 = null;
      target.ivDelete2 = null;
      target.ivDelete3 = null;
      target.gifImageView1 = null;
      target.gifImageView2 = null;
      target.gifImageView3 = null;
      target.llPictures = null;
    }
  }
}
