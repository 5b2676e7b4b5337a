/*
 * Connects a SelectImplementItem to the views of a layout through Butter Knife's Finder and
 * returns an Unbinder that later drops those references. bind looks up each id in source, casts
 * the view to the field's type and assigns it straight into the item's package-private fields,
 * which is why this class sits in the same package. The InnerUnbinder that bind returns keeps the
 * item until unbind runs clearViews, which nulls the same set of fields that bind filled. Calls
 * must go bind first, then at most one unbind on the returned object.
 */
package com.welnolor.bms.ui.adapter.viewholde;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jacksen.taggroup.SuperTagGroup;
import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.RoundImageView;
import com.welnolor.bms.ui.custom.TitleBackgroundText;
import com.welnolor.bms.ui.custom.TitleTextView;

/**
 * T is bounded by SelectImplementItem so a binder typed for a subclass can fill the same fields on
 * it; bind and clearViews touch only the fields declared in SelectImplementItem.
 */
public class SelectImplementItem$$ViewBinder<T extends SelectImplementItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and only holds the target; it touches no views
    // until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each id is passed twice, once to find the view and once so castView can name it on a type
    // mismatch; both must change together with the field's @BindView id.
    target.implementNoDeviceInfo = finder.castView(finder.findRequiredView(source, R.id.implement_no_device_info, "field 'implementNoDeviceInfo'"), R.id.implement_no_device_info, "field 'implementNoDeviceInfo'");
    target.caseTitle = finder.castView(finder.findRequiredView(source, R.id.case_title, "field 'caseTitle'"), R.id.case_title, "field 'caseTitle'");
    target.ivSelect1 = finder.castView(finder.findRequiredView(source, R.id.iv_select1, "field 'ivSelect1'"), R.id.iv_select1, "field 'ivSelect1'");
    target.ivSelect2 = finder.castView(finder.findRequiredView(source, R.id.iv_select2, "field 'ivSelect2'"), R.id.iv_select2, "field 'ivSelect2'");
    target.myHead = finder.castView(finder.findRequiredView(source, R.id.my_head, "field 'myHead'"), R.id.my_head, "field 'myHead'");
    target.uploadedPhoto = finder.castView(finder.findRequiredView(source, R.id.uploaded_photo, "field 'uploadedPhoto'"), R.id.uploaded_photo, "field 'uploadedPhoto'");
    target.implementType = finder.castView(finder.findRequiredView(source, R.id.implement_type, "field 'implementType'"), R.id.implement_type, "field 'implementType'");
    target.implementTypeText = finder.castView(finder.findRequiredView(source, R.id.implement_type_text, "field 'implementTypeText'"), R.id.implement_type_text, "field 'implementTypeText'");
    target.implementMethod = finder.castView(finder.findRequiredView(source, R.id.implement_method, "field 'implementMethod'"), R.id.implement_method, "field 'implementMethod'");
    target.implementMethodText = finder.castView(finder.findRequiredView(source, R.id.implement_method_text, "field 'implementMethodText'"), R.id.implement_method_text, "field 'implementMethodText'");
    target.implementArrivedAt = finder.castView(finder.findRequiredView(source, R.id.implement_arrived_at, "field 'implementArrivedAt'"), R.id.implement_arrived_at, "field 'implementArrivedAt'");
    target.implementHasFollowingWork = finder.castView(finder.findRequiredView(source, R.id.implement_has_following_work, "field 'implementHasFollowingWork'"), R.id.implement_has_following_work, "field 'implementHasFollowingWork'");
    target.implementSalesrep = finder.castView(finder.findRequiredView(source, R.id.implement_salesrep, "field 'implementSalesrep'"), R.id.implement_salesrep, "field 'implementSalesrep'");
    target.implementProjecTags = finder.castView(finder.findRequiredView(source, R.id.implement_projec_tags, "field 'implementProjecTags'"), R.id.implement_projec_tags, "field 'implementProjecTags'");
    // tagGroup, like implementTypeText and implementMethodText, is cast to SuperTagGroup from the
    // tag group library rather than to a framework view.
    target.tagGroup = finder.castView(finder.findRequiredView(source, R.id.tag_group, "field 'tagGroup'"), R.id.tag_group, "field 'tagGroup'");
    target.implementHoursSpent = finder.castView(finder.findRequiredView(source, R.id.implement_hours_spent, "field 'implementHoursSpent'"), R.id.implement_hours_spent, "field 'implementHoursSpent'");
    target.implementDescription = finder.castView(finder.findRequiredView(source, R.id.implement_description, "field 'implementDescription'"), R.id.implement_description, "field 'implementDescription'");
    target.draft = finder.castView(finder.findRequiredView(source, R.id.draft, "field 'draft'"), R.id.draft, "field 'draft'");
    target.implementItemRl = finder.castView(finder.findRequiredView(source, R.id.implement_item_rl, "field 'implementItemRl'"), R.id.implement_item_rl, "field 'implementItemRl'");
    target.implementCreatedby = finder.castView(finder.findRequiredView(source, R.id.implement_createdby, "field 'implementCreatedby'"), R.id.implement_createdby, "field 'implementCreatedby'");
    target.implementService = finder.castView(finder.findRequiredView(source, R.id.implement_service, "field 'implementService'"), R.id.implement_service, "field 'implementService'");
    target.implementServiceText = finder.castView(finder.findRequiredView(source, R.id.implement_service_text, "field 'implementServiceText'"), R.id.implement_service_text, "field 'implementServiceText'");
    target.implementServiceRl = finder.castView(finder.findRequiredView(source, R.id.implement_service_rl, "field 'implementServiceRl'"), R.id.implement_service_rl, "field 'implementServiceRl'");
    target.implementServiceTextIv = finder.castView(finder.findRequiredView(source, R.id.implement_service_text_iv, "field 'implementServiceTextIv'"), R.id.implement_service_text_iv, "field 'implementServiceTextIv'");
    target.implementContact = finder.castView(finder.findRequiredView(source, R.id.implement_contact, "field 'implementContact'"), R.id.implement_contact, "field 'implementContact'");
    target.sivAddressIn = finder.castView(finder.findRequiredView(source, R.id.siv_address_in, "field 'sivAddressIn'"), R.id.siv_address_in, "field 'sivAddressIn'");
    target.sivDataIn = finder.castView(finder.findRequiredView(source, R.id.siv_data_in, "field 'sivDataIn'"), R.id.siv_data_in, "field 'sivDataIn'");
    target.sivInstanceIn = finder.castView(finder.findRequiredView(source, R.id.siv_instance_in, "field 'sivInstanceIn'"), R.id.siv_instance_in, "field 'sivInstanceIn'");
    target.sivAddressOut = finder.castView(finder.findRequiredView(source, R.id.siv_address_out, "field 'sivAddressOut'"), R.id.siv_address_out, "field 'sivAddressOut'");
    target.sivDataOut = finder.castView(finder.findRequiredView(source, R.id.siv_data_out, "field 'sivDataOut'"), R.id.siv_data_out, "field 'sivDataOut'");
    target.sivInstanceOut = finder.castView(finder.findRequiredView(source, R.id.siv_instance_out, "field 'sivInstanceOut'"), R.id.siv_instance_out, "field 'sivInstanceOut'");
    target.implementLeftAt = finder.castView(finder.findRequiredView(source, R.id.implement_left_at, "field 'implementLeftAt'"), R.id.implement_left_at, "field 'implementLeftAt'");
    // tickNo is bound last here even though it is declared first in the item; the order only
    // decides which field a failed lookup stops at.
    target.tickNo = finder.castView(finder.findRequiredView(source, R.id.tick_no, "field 'tickNo'"), R.id.tick_no, "field 'tickNo'");
    // The caller must keep this object to release the views later; the binder itself stores no
    // reference to it.
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an InnerUnbinder subclass whose clearViews also
   * nulls their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the only reference this binder keeps to the item; a null target marks the bindings as
   * already released.
   */
  protected static class InnerUnbinder<T extends SelectImplementItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same object throws rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Views are cleared before target is dropped, because clearViews needs the item to reach its
      // fields.
      clearViews(target);
      target = null;
    }

    /**
     * Must null exactly the fields assigned in bind; a field added there but not here keeps its
     * view after unbind.
     */
    protected void clearViews(T target) {
      target.implementNoDeviceInfo = null;
      target.caseTitle = null;
      target.ivSelect1 = null;
      target.ivSelect2 = null;
      target.myHead = null;
      target.uploadedPhoto = null;
      target.implementType = null;
      target.implementTypeText = null;
      target.implementMethod = null;
      target.implementMethodText = null;
      target.implementArrivedAt = null;
      target.implementHasFollowingWork = null;
      target.implementSalesrep = null;
      target.implementProjecTags = null;
      target.tagGroup = null;
      target.implementHoursSpent = null;
      target.implementDescription = null;
      target.draft = null;
      target.implementItemRl = null;
      target.implementCreatedby = null;
      target.implementService = null;
      target.implementServiceText = null;
      target.implementServiceRl = null;
      target.implementServiceTextIv = null;
      target.implementContact = null;
      target.sivAddressIn = null;
      target.sivDataIn = null;
      target.sivInstanceIn = null;
      target.sivAddressOut = null;
      target.sivDataOut = null;
      target.sivInstanceOut = null;
      target.implementLeftAt = null;
      target.tickNo = null;
    }
  }
}
