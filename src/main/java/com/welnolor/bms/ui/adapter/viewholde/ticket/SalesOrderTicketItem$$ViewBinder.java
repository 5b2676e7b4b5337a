/*
 * Fills the view fields of a SalesOrderTicketItem from its inflated layout and empties them again
 * on unbind. bind lets the base binder set the base fields first and then looks up the seven views
 * this subclass declares, including the edited marker. The InnerUnbinder returned by
 * createUnbinder later clears those seven fields after the base class has cleared its own.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class SalesOrderTicketItem$$ViewBinder<T extends SalesOrderTicketItem> extends BaseTicketItem$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The base binder runs before the lookups below. The cast depends on createUnbinder returning
    // this subclass's InnerUnbinder.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    // findRequiredView throws when the id is not in the layout, and castView throws on a type
    // mismatch; the quoted text identifies the field in the error message.
    target.ttbvClient = finder.castView(finder.findRequiredView(source, R.id.ttbv_client, "field 'ttbvClient'"), R.id.ttbv_client, "field 'ttbvClient'");
    target.ttbvProject = finder.castView(finder.findRequiredView(source, R.id.ttbv_project, "field 'ttbvProject'"), R.id.ttbv_project, "field 'ttbvProject'");
    target.ttvAmount = finder.castView(finder.findRequiredView(source, R.id.ttv_amount, "field 'ttvAmount'"), R.id.ttv_amount, "field 'ttvAmount'");
    target.ttvCount = finder.castView(finder.findRequiredView(source, R.id.ttv_count, "field 'ttvCount'"), R.id.ttv_count, "field 'ttvCount'");
    target.tvDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'"), R.id.tv_detail_title, "field 'tvDetailTitle'");
    target.llDetail = finder.castView(finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'"), R.id.ll_detail, "field 'llDetail'");
    target.tvEdited = finder.castView(finder.findRequiredView(source, R.id.tv_edited, "field 'tvEdited'"), R.id.tv_edited, "field 'tvEdited'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SalesOrderTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void clearFields(T target) {
      // Base fields are cleared first, then all seven bound here, so the item holds no view
      // references after unbinding.
      super.clearFields(target);

      target.ttbvClient = null;
      target.ttbvProject = null;
      target.ttvAmount = null;
      target.ttvCount = null;
      target.tvDetailTitle = null;
      target.llDetail = null;
      target.tvEdited = null;
    }
  }
}
