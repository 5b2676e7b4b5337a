/*
 * Connects each view field of a PunchItem row to the view with the matching resource id, and later
 * releases them. bind finds each required view in the source, casts it to the field's declared
 * type and assigns it to the target. It returns an InnerUnbinder that keeps a reference to the
 * target. unbind sets each of those fields back to null and then drops the target, so a second
 * unbind fails.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

public class PunchItem$$ViewBinder<T extends PunchItem> implements ViewBinder<T> {

  /**
   * Creating the unbinder first means it already holds the target while the lookups run. If any
   * lookup throws, the exception escapes and no unbinder reaches the caller.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line follows the same pattern. findRequiredView throws when the id is missing from the
    // inflated layout, and castView throws when the view's class does not fit the field. The
    // string names the field in either error.
    target.punchDate = finder.castView(finder.findRequiredView(source, R.id.punch_date, "field 'punchDate'"), R.id.punch_date, "field 'punchDate'");
    target.punchWeek = finder.castView(finder.findRequiredView(source, R.id.punch_week, "field 'punchWeek'"), R.id.punch_week, "field 'punchWeek'");
    target.iconPunchItem = finder.castView(finder.findRequiredView(source, R.id.icon_punch_item, "field 'iconPunchItem'"), R.id.icon_punch_item, "field 'iconPunchItem'");
    target.punchDown = finder.castView(finder.findRequiredView(source, R.id.punch_down, "field 'punchDown'"), R.id.punch_down, "field 'punchDown'");
    target.punchUp = finder.castView(finder.findRequiredView(source, R.id.punch_up, "field 'punchUp'"), R.id.punch_up, "field 'punchUp'");
    target.punchInText = finder.castView(finder.findRequiredView(source, R.id.punch_in_text, "field 'punchInText'"), R.id.punch_in_text, "field 'punchInText'");
    target.punchInError = finder.castView(finder.findRequiredView(source, R.id.punch_in_error, "field 'punchInError'"), R.id.punch_in_error, "field 'punchInError'");
    target.punchInMsg = finder.castView(finder.findRequiredView(source, R.id.punch_in_msg, "field 'punchInMsg'"), R.id.punch_in_msg, "field 'punchInMsg'");
    target.punchOutText = finder.castView(finder.findRequiredView(source, R.id.punch_out_text, "field 'punchOutText'"), R.id.punch_out_text, "field 'punchOutText'");
    target.punchOutError = finder.castView(finder.findRequiredView(source, R.id.punch_out_error, "field 'punchOutError'"), R.id.punch_out_error, "field 'punchOutError'");
    target.punchOutMsg = finder.castView(finder.findRequiredView(source, R.id.punch_out_msg, "field 'punchOutMsg'"), R.id.punch_out_msg, "field 'punchOutMsg'");
    // punchRl, punchBackground and itemScheduleLeaveMessage must be RelativeLayouts in the layout,
    // because the fields in PunchItem are declared with that type.
    target.punchRl = finder.castView(finder.findRequiredView(source, R.id.punch_rl, "field 'punchRl'"), R.id.punch_rl, "field 'punchRl'");
    target.itemScheduleLeaveMessageText = finder.castView(finder.findRequiredView(source, R.id.item_schedule_leave_message_text, "field 'itemScheduleLeaveMessageText'"), R.id.item_schedule_leave_message_text, "field 'itemScheduleLeaveMessageText'");
    target.itemScheduleLeaveMessageUnread = finder.castView(finder.findRequiredView(source, R.id.item_schedule_leave_message_unread, "field 'itemScheduleLeaveMessageUnread'"), R.id.item_schedule_leave_message_unread, "field 'itemScheduleLeaveMessageUnread'");
    target.itemScheduleLeaveMessage = finder.castView(finder.findRequiredView(source, R.id.item_schedule_leave_message, "field 'itemScheduleLeaveMessage'"), R.id.item_schedule_leave_message, "field 'itemScheduleLeaveMessage'");
    target.punchBackground = finder.castView(finder.findRequiredView(source, R.id.punch_background, "field 'punchBackground'"), R.id.punch_background, "field 'punchBackground'");
    target.punchNo = finder.castView(finder.findRequiredView(source, R.id.punch_no, "field 'punchNo'"), R.id.punch_no, "field 'punchNo'");
    target.punchRecord = finder.castView(finder.findRequiredView(source, R.id.punch_record, "field 'punchRecord'"), R.id.punch_record, "field 'punchRecord'");
    target.punchNoIv = finder.castView(finder.findRequiredView(source, R.id.punch_no_iv, "field 'punchNoIv'"), R.id.punch_no_iv, "field 'punchNoIv'");
    target.punchRlIv = finder.castView(finder.findRequiredView(source, R.id.punch_rl_iv, "field 'punchRlIv'"), R.id.punch_rl_iv, "field 'punchRlIv'");
    // The unbinder is returned even though the fields were assigned directly on the target. Only
    // unbind undoes them.
    return unbinder;
  }

  /**
   * Overridable factory that lets a subclass of the binder supply an unbinder with a larger
   * clearFields.
   */
  protected PunchItem$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new PunchItem$$ViewBinder.InnerUnbinder<>(target);
  }

  /**
   * Static nested class, so it keeps no reference to the binder, only to the target.
   */
  protected static class InnerUnbinder<T extends PunchItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran. Repeating it throws IllegalStateException rather
      // than clearing twice.
      if(this.target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      } else {
        // Fields are cleared before the target is dropped, because clearFields needs the target to
        // reach them.
        this.clearFields(this.target);
        this.target = null;
      }
    }

    /**
     * Nulls the same twenty fields that bind assigns. A field added to bind without a matching
     * line here would stay referenced after unbind.
     */
    protected void clearFields(T target) {
      target.punchDate = null;
      target.punchWeek = null;
      target.iconPunchItem = null;
      target.punchDown = null;
      target.punchUp = null;
      target.punchInText = null;
      target.punchInError = null;
      target.punchInMsg = null;
      target.punchOutText = null;
      target.punchOutError = null;
      target.punchOutMsg = null;
      target.punchRl = null;
      target.itemScheduleLeaveMessageText = null;
      target.itemScheduleLeaveMessageUnread = null;
      target.itemScheduleLeaveMessage = null;
      target.punchBackground = null;
      target.punchNo = null;
      target.punchRecord = null;
      target.punchNoIv = null;
      target.punchRlIv = null;
    }
  }
}
