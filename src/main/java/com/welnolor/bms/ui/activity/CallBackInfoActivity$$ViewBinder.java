/*
 * Connects CallBackInfoActivity's view fields to the views of its inflated layout and later
 * releases them. bind creates the unbinder first, then finds each required view by id in source,
 * casts it to the field's widget type and stores it on the target. The returned InnerUnbinder
 * keeps the target so that unbind can set the same sixteen fields back to null. unbind may run
 * only once per bind, because a second call finds no target and throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.NoScrollRecyclerView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

public class CallBackInfoActivity$$ViewBinder<T extends CallBackInfoActivity>
  implements ViewBinder<T>
{
  /**
   * Each field takes one findRequiredView call, whose description string names the field in the
   * error raised when the id is absent from source. It also takes one castView call, which reports
   * the same id and description if the view found is not of the field's type. Any failure stops
   * binding partway, leaving earlier fields set and later ones untouched.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    // The unbinder is created before any lookup and holds the target from the start, but it is
    // returned only after every field has been bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.callBackBack = ((ImageText)finder.castView((View)finder.findRequiredView(source, R.id.call_back_back, "field 'callBackBack'"), R.id.call_back_back, "field 'callBackBack'"));
    target.linearLayout = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'"), R.id.linearLayout, "field 'linearLayout'"));
    target.callBackSearch = ((TextSearchImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_search, "field 'callBackSearch'"), R.id.call_back_search, "field 'callBackSearch'"));
    target.callBackImplementCreatBy = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_implement_creat_by, "field 'callBackImplementCreatBy'"), R.id.call_back_implement_creat_by, "field 'callBackImplementCreatBy'"));
    target.callBackImplementDate = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_implement_date, "field 'callBackImplementDate'"), R.id.call_back_implement_date, "field 'callBackImplementDate'"));
    target.callBackDepartment = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_department, "field 'callBackDepartment'"), R.id.call_back_department, "field 'callBackDepartment'"));
    target.callBackJobPosition = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_job_position, "field 'callBackJobPosition'"), R.id.call_back_job_position, "field 'callBackJobPosition'"));
    target.callBackEmail = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_email, "field 'callBackEmail'"), R.id.call_back_email, "field 'callBackEmail'"));
    target.callBackMobilePhone = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_mobile_phone, "field 'callBackMobilePhone'"), R.id.call_back_mobile_phone, "field 'callBackMobilePhone'"));
    target.callBackSatisfactionScore = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'"), R.id.call_back_satisfaction_score, "field 'callBackSatisfactionScore'"));
    target.callBackSkillScore = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_skill_score, "field 'callBackSkillScore'"), R.id.call_back_skill_score, "field 'callBackSkillScore'"));
    target.callBackDescription = ((TitleEditImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_description, "field 'callBackDescription'"), R.id.call_back_description, "field 'callBackDescription'"));
    target.callBackCreatBy = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_creat_by, "field 'callBackCreatBy'"), R.id.call_back_creat_by, "field 'callBackCreatBy'"));
    target.callBackCreatAt = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_creat_at, "field 'callBackCreatAt'"), R.id.call_back_creat_at, "field 'callBackCreatAt'"));
    target.callBackQuestion = ((NoScrollRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.call_back_question, "field 'callBackQuestion'"), R.id.call_back_question, "field 'callBackQuestion'"));
    target.callBackContact = ((TextTextImage)finder.castView((View)finder.findRequiredView(source, R.id.call_back_contact, "field 'callBackContact'"), R.id.call_back_contact, "field 'callBackContact'"));
    return unbinder;
  }
  
  /**
   * Protected hook that lets a binder subclass supply its own InnerUnbinder, for example one whose
   * clearBindings also nulls fields that the subclass adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind; bind returns it so the caller can release the views
   * later.
   */
  protected static class InnerUnbinder<T extends CallBackInfoActivity>
    implements Unbinder
  {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    @Override
    public final void unbind()
    {
      T target = this.target;
      // A null target means unbind already ran for this binding, so a second call fails instead of
      // clearing again.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clearBindings(target);
      // Releases this unbinder's reference to the activity and marks it as used.
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order, so the activity holds none
     * of those view references after unbind; subclasses can override it to clear more.
     */
    protected void clearBindings(T target)
    {
      target.callBackBack = null;
      target.linearLayout = null;
      target.callBackSearch = null;
      target.callBackImplementCreatBy = null;
      target.callBackImplementDate = null;
      target.callBackDepartment = null;
      target.callBackJobPosition = null;
      target.callBackEmail = null;
      target.callBackMobilePhone = null;
      target.callBackSatisfactionScore = null;
      target.callBackSkillScore = null;
      target.callBackDescription = null;
      target.callBackCreatBy = null;
      target.callBackCreatAt = null;
      target.callBackQuestion = null;
      target.callBackContact = null;
    }
  }
}
