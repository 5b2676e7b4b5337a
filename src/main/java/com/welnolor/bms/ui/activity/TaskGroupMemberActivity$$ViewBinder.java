/*
 * Binds the activity's view fields to views found in a source by resource id, and routes clicks on
 * the save view to the activity's onViewClicked. bind fills four fields, keeps the save view in an
 * InnerUnbinder and returns that unbinder. A later unbind nulls those fields and removes the click
 * listener, and it may run only once per bind.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;

public class TaskGroupMemberActivity$$ViewBinder<T extends TaskGroupMemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so the save view reference can be stored on it and its listener
    // removed when unbinding.
    TaskGroupMemberActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    target.memberBack = finder.castView(finder.findRequiredView(source, R.id.member_back, "field 'memberBack'"), R.id.member_back, "field 'memberBack'");
    target.memberDepartment = finder.castView(finder.findRequiredView(source, R.id.member_department, "field 'memberDepartment'"), R.id.member_department, "field 'memberDepartment'");
    target.memberPeople = finder.castView(finder.findRequiredView(source, R.id.member_people, "field 'memberPeople'"), R.id.member_people, "field 'memberPeople'");
    target.memberRecyclerview = finder.castView(finder.findRequiredView(source, R.id.member_recyclerview, "field 'memberRecyclerview'"), R.id.member_recyclerview, "field 'memberRecyclerview'");
        View saveButton;
    // The description text is what the library reports if the layout has no view with this id.
    saveButton = (View) finder.findRequiredView(source, R.id.member_save, "method 'onViewClicked'");
    unbinder.saveButton = (View)saveButton;
    // The debouncing listener filters rapid repeated clicks, so one tap does not start the save
    // flow twice.
    saveButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected TaskGroupMemberActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new TaskGroupMemberActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TaskGroupMemberActivity> implements Unbinder {
    private T target;

    View saveButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of clearing fields
      // again.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      clearFields(target);

      this.target = null;
    }

    protected void clearFields(T target) {
      target.memberBack = null;
      target.memberDepartment = null;
      target.memberPeople = null;
      target.memberRecyclerview = null;

      // Removing the listener drops the anonymous listener's hold on the activity.
      saveButton.setOnClickListener(null);
    }
  }
}
