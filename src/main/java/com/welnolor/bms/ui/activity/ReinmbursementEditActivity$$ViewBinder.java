/*
 * Connects the edit activity's fields to views in its inflated layout and removes those links
 * again. bind looks up each view by id, casts it to the field's declared type and stores it on the
 * target. The save view also gets a debounced click listener that calls the activity's
 * onViewClicked. The returned unbinder keeps the target and the save view, so unbind can null
 * every bound field and detach that listener. A second unbind fails because the target is already
 * gone.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ApproveUserListView;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.ReinmbursementPhotoView;
import com.welnolor.bms.ui.custom.TextEditImage;
import com.welnolor.bms.ui.custom.TextSearchImage;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;
import com.welnolor.bms.ui.custom.UploadPhotoView;

/**
 * Generic over T, so the same binding code serves the activity or any subclass of it.
 */
public class ReinmbursementEditActivity$$ViewBinder<T extends ReinmbursementEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so the save view can be recorded on it during binding.
    // createUnbinder is protected so a subclass binder can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails instead of returning null when the id is missing from the layout, and
    // the description string names the field in that failure. castView then checks the view
    // against the field's type.
    target.reinmbursementBack = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_back, "field 'reinmbursementBack'"), R.id.reinmbursement_back, "field 'reinmbursementBack'");
    target.reinmbursementClient = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_client, "field 'reinmbursementClient'"), R.id.reinmbursement_client, "field 'reinmbursementClient'");
    target.reinmbursementType = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_type, "field 'reinmbursementType'"), R.id.reinmbursement_type, "field 'reinmbursementType'");
    target.reinmbursementCostType = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'"), R.id.reinmbursement_cost_type, "field 'reinmbursementCostType'");
    target.reinmbursementOccurrenceAt = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_occurrence_at, "field 'reinmbursementOccurrenceAt'"), R.id.reinmbursement_occurrence_at, "field 'reinmbursementOccurrenceAt'");
    target.reinmbursementAmount = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_amount, "field 'reinmbursementAmount'"), R.id.reinmbursement_amount, "field 'reinmbursementAmount'");
    target.reinmbursementProject = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_project, "field 'reinmbursementProject'"), R.id.reinmbursement_project, "field 'reinmbursementProject'");
    target.reinmbursementVerifyRels = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'"), R.id.reinmbursement_verify_rels, "field 'reinmbursementVerifyRels'");
    target.reinmbursementSettleAccountsBy = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'"), R.id.reinmbursement_settle_accounts_by, "field 'reinmbursementSettleAccountsBy'");
    target.reinmbursementCarbonCopyRels = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'"), R.id.reinmbursement_carbon_copy_rels, "field 'reinmbursementCarbonCopyRels'");
    target.reinmbursementDescription = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_description, "field 'reinmbursementDescription'"), R.id.reinmbursement_description, "field 'reinmbursementDescription'");
    target.uploadPhoto = finder.castView(finder.findRequiredView(source, R.id.upload_photo, "field 'uploadPhoto'"), R.id.upload_photo, "field 'uploadPhoto'");
    target.reinmbursementAssociate = finder.castView(finder.findRequiredView(source, R.id.reinmbursement_associate, "field 'reinmbursementAssociate'"), R.id.reinmbursement_associate, "field 'reinmbursementAssociate'");
    target.tvDraft = finder.castView(finder.findRequiredView(source, R.id.tv_draft, "field 'tvDraft'"), R.id.tv_draft, "field 'tvDraft'");
    target.llDraft = finder.castView(finder.findRequiredView(source, R.id.ll_draft, "field 'llDraft'"), R.id.ll_draft, "field 'llDraft'");
    View view;
    // The save view is looked up once and reused for the field, the stored reference and the click
    // listener, so all three point at the same view.
    view = finder.findRequiredView(source, R.id.reinmbursement_save, "field 'reinmbursementSave' and method 'onViewClicked'");
    target.reinmbursementSave = finder.castView(view, R.id.reinmbursement_save, "field 'reinmbursementSave'");
    // Kept so clearFields can detach the listener from this exact view, whatever the target's
    // field holds at unbind time.
    unbinder.saveView = view;
    // DebouncingOnClickListener drops clicks that follow in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.myScroll = finder.castView(finder.findRequiredView(source, R.id.my_scroll, "field 'myScroll'"), R.id.my_scroll, "field 'myScroll'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind. Once cleared, the null target also marks the bindings as
   * already released.
   */
  protected static class InnerUnbinder<T extends ReinmbursementEditActivity> implements Unbinder {
    private T target;

    View saveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws because the first one set target to null.
      if(target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned. The save view's listener is removed first, so the view
     * no longer calls back into the activity.
     */
    protected void clearFields(T target) {
      target.reinmbursementBack = null;
      target.reinmbursementClient = null;
      target.reinmbursementType = null;
      target.reinmbursementCostType = null;
      target.reinmbursementOccurrenceAt = null;
      target.reinmbursementAmount = null;
      target.reinmbursementProject = null;
      target.reinmbursementVerifyRels = null;
      target.reinmbursementSettleAccountsBy = null;
      target.reinmbursementCarbonCopyRels = null;
      target.reinmbursementDescription = null;
      target.uploadPhoto = null;
      target.reinmbursementAssociate = null;
      target.tvDraft = null;
      target.llDraft = null;
      saveView.setOnClickListener(null);
      target.reinmbursementSave = null;
      target.myScroll = null;
    }
  }
}
