/*
 * Connects a PunchListItem to the views of its row layout and later disconnects it, using
 * Butterknife's Finder and Unbinder contracts. bind looks up each required view by id in the given
 * source, casts it to the field's type and stores it on the target. It then returns an
 * InnerUnbinder that holds the same target. unbind clears every one of those fields and drops the
 * target, so bind must come first and unbind may run only once per bind.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;

/**
 * Butterknife ViewBinder for PunchListItem. The type bound lets subclasses of the item reuse it,
 * since all their fields are set through the PunchListItem declarations.
 */
public class PunchListItem$$ViewBinder<T extends PunchListItem> implements ViewBinder<T> {
  /**
   * The unbinder is created before any lookup, but it is returned only if every lookup succeeds. A
   * missing id makes findRequiredView fail with an error that names the quoted field, so bind
   * never returns a half-filled item.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView converts the found view to the field's declared type, here LinearLayout. The id and
    // description are passed again so a type mismatch reports the same field.
    target.punchBackground = finder.castView(finder.findRequiredView(source, R.id.punch_background, "field 'punchBackground'"), R.id.punch_background, "field 'punchBackground'");
    // The line views are held as plain View fields, so no cast is needed and only the lookup is
    // done.
    target.lineUp = finder.findRequiredView(source, R.id.line_up, "field 'lineUp'");
    target.lineDown = finder.findRequiredView(source, R.id.line_down, "field 'lineDown'");
    target.llLine = finder.castView(finder.findRequiredView(source, R.id.ll_line, "field 'llLine'"), R.id.ll_line, "field 'llLine'");
    target.punchDate = finder.castView(finder.findRequiredView(source, R.id.punch_date, "field 'punchDate'"), R.id.punch_date, "field 'punchDate'");
    target.punchWeek = finder.castView(finder.findRequiredView(source, R.id.punch_week, "field 'punchWeek'"), R.id.punch_week, "field 'punchWeek'");
    target.tvPunchInStatus = finder.castView(finder.findRequiredView(source, R.id.tv_punch_in_status, "field 'tvPunchInStatus'"), R.id.tv_punch_in_status, "field 'tvPunchInStatus'");
    target.tvPunchOutStatus = finder.castView(finder.findRequiredView(source, R.id.tv_punch_out_status, "field 'tvPunchOutStatus'"), R.id.tv_punch_out_status, "field 'tvPunchOutStatus'");
    target.tvPunchInTime = finder.castView(finder.findRequiredView(source, R.id.tv_punch_in_time, "field 'tvPunchInTime'"), R.id.tv_punch_in_time, "field 'tvPunchInTime'");
    target.tvPunchOutTime = finder.castView(finder.findRequiredView(source, R.id.tv_punch_out_time, "field 'tvPunchOutTime'"), R.id.tv_punch_out_time, "field 'tvPunchOutTime'");
    // The eight in-labels and eight out-labels are bound one by one. bindData later groups them
    // into arrays, so each of the sixteen ids must exist in the row layout.
    target.tvPunchInLabel1 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_in_label_1, "field 'tvPunchInLabel1'"), R.id.tv_punch_in_label_1, "field 'tvPunchInLabel1'");
    target.tvPunchInLabel2 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_in_label_2, "field 'tvPunchInLabel2'"), R.id.tv_punch_in_label_2, "field 'tvPunchInLabel2'");
    target.tvPunchInLabel3 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_in_label_3, "field 'tvPunchInLabel3'"), R.id.tv_punch_in_label_3, "field 'tvPunchInLabel3'");
    target.tvPunchInLabel4 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_in_label_4, "field 'tvPunchInLabel4'"), R.id.tv_punch_in_label_4, "field 'tvPunchInLabel4'");
    target.tvPunchInLabel5 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_in_label_5, "field 'tvPunchInLabel5'"), R.id.tv_punch_in_label_5, "field 'tvPunchInLabel5'");
    target.tvPunchInLabel6 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_in_label_6, "field 'tvPunchInLabel6'"), R.id.tv_punch_in_label_6, "field 'tvPunchInLabel6'");
    target.tvPunchInLabel7 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_in_label_7, "field 'tvPunchInLabel7'"), R.id.tv_punch_in_label_7, "field 'tvPunchInLabel7'");
    target.tvPunchInLabel8 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_in_label_8, "field 'tvPunchInLabel8'"), R.id.tv_punch_in_label_8, "field 'tvPunchInLabel8'");
    target.tvPunchOutLabel1 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_out_label_1, "field 'tvPunchOutLabel1'"), R.id.tv_punch_out_label_1, "field 'tvPunchOutLabel1'");
    target.tvPunchOutLabel2 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_out_label_2, "field 'tvPunchOutLabel2'"), R.id.tv_punch_out_label_2, "field 'tvPunchOutLabel2'");
    target.tvPunchOutLabel3 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_out_label_3, "field 'tvPunchOutLabel3'"), R.id.tv_punch_out_label_3, "field 'tvPunchOutLabel3'");
    target.tvPunchOutLabel4 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_out_label_4, "field 'tvPunchOutLabel4'"), R.id.tv_punch_out_label_4, "field 'tvPunchOutLabel4'");
    target.tvPunchOutLabel5 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_out_label_5, "field 'tvPunchOutLabel5'"), R.id.tv_punch_out_label_5, "field 'tvPunchOutLabel5'");
    target.tvPunchOutLabel6 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_out_label_6, "field 'tvPunchOutLabel6'"), R.id.tv_punch_out_label_6, "field 'tvPunchOutLabel6'");
    target.tvPunchOutLabel7 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_out_label_7, "field 'tvPunchOutLabel7'"), R.id.tv_punch_out_label_7, "field 'tvPunchOutLabel7'");
    target.tvPunchOutLabel8 = finder.castView(finder.findRequiredView(source, R.id.tv_punch_out_label_8, "field 'tvPunchOutLabel8'"), R.id.tv_punch_out_label_8, "field 'tvPunchOutLabel8'");
    target.llPunchInBelowLabels = finder.castView(finder.findRequiredView(source, R.id.ll_punch_in_below_labels, "field 'llPunchInBelowLabels'"), R.id.ll_punch_in_below_labels, "field 'llPunchInBelowLabels'");
    target.llPunchOutBelowLabels = finder.castView(finder.findRequiredView(source, R.id.ll_punch_out_below_labels, "field 'llPunchOutBelowLabels'"), R.id.ll_punch_out_below_labels, "field 'llPunchOutBelowLabels'");
    target.tvException = finder.castView(finder.findRequiredView(source, R.id.tv_exception, "field 'tvException'"), R.id.tv_exception, "field 'tvException'");
    // The field iconPushItem is filled from the id icon_punch_item. The field name and the id
    // differ, and only the quoted description uses the field name.
    target.iconPushItem = finder.castView(finder.findRequiredView(source, R.id.icon_punch_item, "field 'iconPushItem'"), R.id.icon_punch_item, "field 'iconPushItem'");
    // The returned unbinder is the only handle that can later clear these fields.
    return unbinder;
  }

  /**
   * A hook that subclasses can override to return an unbinder whose clearFields also clears their
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target until unbind. A null target marks that the bindings have already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends PunchListItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * It is final, so the guard and the order of clearing and then forgetting always stay the
     * same, even when a subclass overrides clearFields.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind call finds the target already null and throws instead of clearing it
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while the target is still held, then the reference is dropped so the
      // unbinder no longer keeps the item alive.
      clearFields(target);
      this.target = null;
    }

    /**
     * Sets every field that bind filled back to null, in the same order. Any field added to bind
     * must also be added here.
     */
    protected void clearFields(T target) {
      target.punchBackground = null;
      target.lineUp = null;
      target.lineDown = null;
      target.llLine = null;
      target.punchDate = null;
      target.punchWeek = null;
      target.tvPunchInStatus = null;
      target.tvPunchOutStatus = null;
      target.tvPunchInTime = null;
      target.tvPunchOutTime = null;
      target.tvPunchInLabel1 = null;
      target.tvPunchInLabel2 = null;
      target.tvPunchInLabel3 = null;
      target.tvPunchInLabel4 = null;
      target.tvPunchInLabel5 = null;
      target.tvPunchInLabel6 = null;
      target.tvPunchInLabel7 = null;
      target.tvPunchInLabel8 = null;
      target.tvPunchOutLabel1 = null;
      target.tvPunchOutLabel2 = null;
      target.tvPunchOutLabel3 = null;
      target.tvPunchOutLabel4 = null;
      target.tvPunchOutLabel5 = null;
      target.tvPunchOutLabel6 = null;
      target.tvPunchOutLabel7 = null;
      target.tvPunchOutLabel8 = null;
      target.llPunchInBelowLabels = null;
      target.llPunchOutBelowLabels = null;
      target.tvException = null;
      target.iconPushItem = null;
    }
  }
}
