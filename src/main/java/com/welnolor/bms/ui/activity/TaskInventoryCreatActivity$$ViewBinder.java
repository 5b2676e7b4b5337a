/*
 * Connects TaskInventoryCreatActivity's view fields to the views of its layout, and later breaks
 * that link. bind looks up each id in the given source through the Finder, casts the view it finds
 * to the field's declared type and stores it on the target. A missing view fails, and the quoted
 * field name serves as the description. The save view also gets a debouncing click listener that
 * calls the target's onViewClicked. bind returns an InnerUnbinder that holds the target and the
 * save view; its unbind nulls every field and removes that listener, and a second call throws.
 */
package com.welnolor.bms.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.custom.TextTextImage;
import com.welnolor.bms.ui.custom.TitleEditImage;

public class TaskInventoryCreatActivity$$ViewBinder<T extends TaskInventoryCreatActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created first so that the save view can be stored on it during binding;
        // createUnbinder is the point a subclass can override.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.taskInventoryBack = finder.castView(finder.findRequiredView(source, R.id.task_inventory_back, "field 'taskInventoryBack'"), R.id.task_inventory_back, "field 'taskInventoryBack'");
        // The save view is fetched once into a local because it serves both the field and the
        // click listener, which is why its description names both.
        View view = finder.findRequiredView(source, R.id.task_inventory_save, "field 'taskInventorySave' and method 'onViewClicked'");
        target.taskInventorySave = finder.castView(view, R.id.task_inventory_save, "field 'taskInventorySave'");
        unbinder.boundView = view;
        // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession,
        // so a fast double tap does not start two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.taskInventoryList = finder.castView(finder.findRequiredView(source, R.id.task_inventory_list, "field 'taskInventoryList'"), R.id.task_inventory_list, "field 'taskInventoryList'");
        target.taskInventoryContent = finder.castView(finder.findRequiredView(source, R.id.task_inventory_content, "field 'taskInventoryContent'"), R.id.task_inventory_content, "field 'taskInventoryContent'");
        target.taskInventoryCutOffTime = finder.castView(finder.findRequiredView(source, R.id.task_inventory_cut_off_time, "field 'taskInventoryCutOffTime'"), R.id.task_inventory_cut_off_time, "field 'taskInventoryCutOffTime'");
        target.taskInventoryDescription = finder.castView(finder.findRequiredView(source, R.id.task_inventory_description, "field 'taskInventoryDescription'"), R.id.task_inventory_description, "field 'taskInventoryDescription'");
        target.taskInventoryHeadOf = finder.castView(finder.findRequiredView(source, R.id.task_inventory_head_of, "field 'taskInventoryHeadOf'"), R.id.task_inventory_head_of, "field 'taskInventoryHeadOf'");
        target.taskIsImportant = finder.castView(finder.findRequiredView(source, R.id.task_is_important, "field 'taskIsImportant'"), R.id.task_is_important, "field 'taskIsImportant'");
        target.etWeight = finder.castView(finder.findRequiredView(source, R.id.et_weight, "field 'etWeight'"), R.id.et_weight, "field 'etWeight'");
        target.tvWeightTitle = finder.castView(finder.findRequiredView(source, R.id.tv_weight_title, "field 'tvWeightTitle'"), R.id.tv_weight_title, "field 'tvWeightTitle'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TaskInventoryCreatActivity> implements Unbinder {
        /**
         * Kept only so that unbindViews can clear the click listener set in bind; it is
         * package-private so bind can assign it directly.
         */
        View boundView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target also acts as the bound flag: it is non-null until the first unbind and null
            // afterwards, which is why a second unbind throws.
            T target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbindViews(target);
            this.target = null;
        }

        protected void unbindViews(T target) {
            target.taskInventoryBack = null;
            // The listener is removed so that the save view no longer keeps a listener that refers
            // to the target.
            this.boundView.setOnClickListener(null);
            target.taskInventorySave = null;
            target.taskInventoryList = null;
            target.taskInventoryContent = null;
            target.taskInventoryCutOffTime = null;
            target.taskInventoryDescription = null;
            target.taskInventoryHeadOf = null;
            target.taskIsImportant = null;
            target.etWeight = null;
            target.tvWeightTitle = null;
        }
    }
}
