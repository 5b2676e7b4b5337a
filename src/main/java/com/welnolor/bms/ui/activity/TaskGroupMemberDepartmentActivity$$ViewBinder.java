/*
 * Binds the seven view fields of TaskGroupMemberDepartmentActivity to views looked up by ID in the
 * given source, and returns an Unbinder that sets them back to null. bind creates the unbinder
 * first and then fills each field through findRequiredView and castView. The quoted field name in
 * each call labels that field in the finder's error when the view is missing. createUnbinder is
 * the hook a subclass can override to supply its own unbinder. The unbinder holds the target only
 * until unbind runs.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class TaskGroupMemberDepartmentActivity$$ViewBinder<T extends TaskGroupMemberDepartmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView converts each required view to the declared type of its field, such as ImageText
    // for the back control and RecyclerView for the department list.
    target.addMemberBack = finder.castView(finder.findRequiredView(source, R.id.add_member_back, "field 'addMemberBack'"), R.id.add_member_back, "field 'addMemberBack'");
    target.addMemberSearch = finder.castView(finder.findRequiredView(source, R.id.add_member_search, "field 'addMemberSearch'"), R.id.add_member_search, "field 'addMemberSearch'");
    target.addMemberCount = finder.castView(finder.findRequiredView(source, R.id.add_member_count, "field 'addMemberCount'"), R.id.add_member_count, "field 'addMemberCount'");
    target.countryLvcountry = finder.castView(finder.findRequiredView(source, R.id.country_lvcountry, "field 'countryLvcountry'"), R.id.country_lvcountry, "field 'countryLvcountry'");
    target.addMemberChooseCount = finder.castView(finder.findRequiredView(source, R.id.add_member_choose_count, "field 'addMemberChooseCount'"), R.id.add_member_choose_count, "field 'addMemberChooseCount'");
    target.addMemberChooseTotal = finder.castView(finder.findRequiredView(source, R.id.add_member_choose_total, "field 'addMemberChooseTotal'"), R.id.add_member_choose_total, "field 'addMemberChooseTotal'");
    target.addMemberSearchEdit = finder.castView(finder.findRequiredView(source, R.id.add_member_search_edit, "field 'addMemberSearchEdit'"), R.id.add_member_search_edit, "field 'addMemberSearchEdit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TaskGroupMemberDepartmentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeated call throws
      // IllegalStateException instead of clearing the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls every field that bind assigned so the activity no longer references its views; a
     * subclass can override this to clear extra fields.
     */
    protected void clearFields(T target) {
      target.addMemberBack = null;
      target.addMemberSearch = null;
      target.addMemberCount = null;
      target.countryLvcountry = null;
      target.addMemberChooseCount = null;
      target.addMemberChooseTotal = null;
      target.addMemberSearchEdit = null;
    }
  }
}
