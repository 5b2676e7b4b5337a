/*
 * Binds the seven views that ProfitDistributeTicketItem adds on top of BaseTicketItem$$ViewBinder:
 * client, project, budget, rep name and avatar, detail title and detail container. bind lets the
 * base class bind its fields first, and clearFields lets it clear them first. Each lookup goes
 * through Finder, which fails with the quoted field description when an id is absent or the view
 * has the wrong type.
 */
package com.welnolor.bms.ui.adapter.viewholde.ticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.TitleTextBlueView;
import com.welnolor.bms.ui.custom.TitleTextView;

public class ProfitDistributeTicketItem$$ViewBinder<T extends ProfitDistributeTicketItem> extends BaseTicketItem$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast relies on the base bind returning the InnerUnbinder built by this class's
        // createUnbinder override.
        ProfitDistributeTicketItem$$ViewBinder.InnerUnbinder unbinder = (ProfitDistributeTicketItem$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);
        // All seven views are required. A missing id makes findRequiredView throw during bind
        // rather than leaving a field null.
        target.ttbvClient = finder.castView(finder.findRequiredView(source, R.id.ttbv_client, "field 'ttbvClient'"), R.id.ttbv_client, "field 'ttbvClient'");
        target.ttbvProject = finder.castView(finder.findRequiredView(source, R.id.ttbv_project, "field 'ttbvProject'"), R.id.ttbv_project, "field 'ttbvProject'");
        target.ttvBudget = finder.castView(finder.findRequiredView(source, R.id.ttv_budget, "field 'ttvBudget'"), R.id.ttv_budget, "field 'ttvBudget'");
        target.tvRepName = finder.castView(finder.findRequiredView(source, R.id.tv_rep_name, "field 'tvRepName'"), R.id.tv_rep_name, "field 'tvRepName'");
        target.ivRepAvatar = finder.castView(finder.findRequiredView(source, R.id.iv_rep_avatar, "field 'ivRepAvatar'"), R.id.iv_rep_avatar, "field 'ivRepAvatar'");
        target.tvDetailTitle = finder.castView(finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'"), R.id.tv_detail_title, "field 'tvDetailTitle'");
        target.llDetail = finder.castView(finder.findRequiredView(source, R.id.ll_detail, "field 'llDetail'"), R.id.ll_detail, "field 'llDetail'");
        return unbinder;
    }

    @Override
    protected ProfitDistributeTicketItem$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        // Returning this subclass keeps the cast in bind valid and makes unbind reach this class's
        // clearFields.
        return new ProfitDistributeTicketItem$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ProfitDistributeTicketItem> extends BaseTicketItem$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void clearFields(T target) {
            // Base fields are cleared first, then this class's seven, so the item holds no view
            // references after unbind.
            super.clearFields(target);
            target.ttbvClient = null;
            target.ttbvProject = null;
            target.ttvBudget = null;
            target.tvRepName = null;
            target.ivRepAvatar = null;
            target.tvDetailTitle = null;
            target.llDetail = null;
        }
    }
}
