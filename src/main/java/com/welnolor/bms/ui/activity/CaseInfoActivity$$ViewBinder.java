/*
 * Binds CaseInfoActivity's view fields and routes clicks on three views to its onViewClicked. bind
 * resolves each required id through the Finder and casts field targets to their declared types.
 * For each clickable id it stores the view on the unbinder before attaching a debouncing listener.
 * The unbinder keeps those views so that clearFields can detach the listeners while it nulls the
 * activity's fields, and unbind may run only once per bind.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;

public class CaseInfoActivity$$ViewBinder<T extends CaseInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        CaseInfoActivity$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        target.messageLeftTv = (TextView)((TextView)finder.castView(finder.findRequiredView(source, R.id.message_left_tv, "field 'messageLeftTv'"), R.id.message_left_tv, "field 'messageLeftTv'"));
        target.messageRightTv = (TextView)((TextView)finder.castView(finder.findRequiredView(source, R.id.message_right_tv, "field 'messageRightTv'"), R.id.message_right_tv, "field 'messageRightTv'"));
        target.tabs = (RelativeLayout)((RelativeLayout)finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'"));
        target.pager = (ViewPager)((ViewPager)finder.castView(finder.findRequiredView(source, R.id.pager, "field 'pager'"), R.id.pager, "field 'pager'"));
        target.caseBack = (ImageText)((ImageText)finder.castView(finder.findRequiredView(source, R.id.case_back, "field 'caseBack'"), R.id.case_back, "field 'caseBack'"));
        // case_new is both a field and a click target, so a single lookup feeds both the cast and
        // the listener, and the description names both uses in the error raised when the id is
        // missing.
        View view = finder.findRequiredView(source, R.id.case_new, "field 'caseNew' and method 'onViewClicked'");
        target.caseNew = (ImageView)((ImageView)finder.castView(view, R.id.case_new, "field 'caseNew'"));
        // Kept so that clearFields can later remove the listener attached below.
        unbinder.caseNewView = view;
        // The debouncing base class filters out clicks that arrive in quick succession. Each
        // accepted click passes the clicked view to the activity, which tells the three views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked(clicked);
            }
        });
        // The two tab containers have no field in the activity and are looked up only to attach
        // click handling, so the unbinder is the only place that keeps them.
        view = finder.findRequiredView(source, R.id.message_left_rl, "method 'onViewClicked'");
        unbinder.leftTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.message_right_rl, "method 'onViewClicked'");
        unbinder.rightTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick( View clicked ) {
                target.onViewClicked(clicked);
            }
        });
        return unbinder;
    }

    protected CaseInfoActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new CaseInfoActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CaseInfoActivity> implements Unbinder {
        private T target;
        View caseNewView;
        View leftTabView;
        View rightTabView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Expects bind to have run to the end, because the three stored views are used without
         * null checks. Their listeners are detached so the views stop calling back into the
         * released activity.
         */
        protected void clearFields(T target) {
            target.messageLeftTv = null;
            target.messageRightTv = null;
            target.tabs = null;
            target.pager = null;
            target.caseBack = null;
            this.caseNewView.setOnClickListener(null);
            target.caseNew = null;
            this.leftTabView.setOnClickListener(null);
            this.rightTabView.setOnClickListener(null);
        }
    }
}
