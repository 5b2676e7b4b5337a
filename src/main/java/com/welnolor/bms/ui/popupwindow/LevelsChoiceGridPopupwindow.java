/*
 * Drops down a grid filter panel under an anchor view, with one LevelChoiceGridItemView row per
 * FirstClassItem and buttons to confirm or reset. setItems must run before the rows exist: it
 * keeps the caller's list as the live selection and stores clones of its items as the snapshot
 * that reset returns to. Confirm hands the live list to onConfirm. Reset calls onReset, refills
 * the live list with fresh clones of the snapshot and passes each one to its row. A tap outside
 * the content only closes the window, and every dismissal reports onDismiss.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.ui.custom.LevelChoiceGridItemView;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选分类弹出
 */

public class LevelsChoiceGridPopupwindow {
    public PopupWindow popupWindow;
    private Activity activity;
    private View anchorView;

    public LinearLayout listLayout;

    private OnPopupWindowListener listener;
    /**
     * After setItems this is the caller's own list object, not a copy, so onConfirm returns that
     * same list and reset changes it in place.
     */
    private List<FirstClassItem> selectedItems = new ArrayList<>();
    /**
     * Clones made when setItems runs; reset copies from them and never hands them out, so repeated
     * resets start from the same state.
     */
    private List<FirstClassItem> originalItems = new ArrayList<>();

    private int selectedIndex = 0;


    public LevelsChoiceGridPopupwindow(View anchorView, Activity activity) {
        this.activity = activity;
        this.anchorView = anchorView;
        LogUtils.logDefault("添加进 initUI =====>>>>>>>>>>>>>");
        init();
    }

    private void createPopupWindow() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View contentView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_grid_layout, null);

        listLayout = contentView.findViewById(R.id.pop_ll);

        // Closes the panel without calling onConfirm or onReset.
        contentView.findViewById(R.id.popup_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logDefault("firstList ====>>>>" + selectedItems.toString());
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.pop_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (listener!=null) {
                   listener.onConfirm(selectedItems);
               }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        contentView.findViewById(R.id.pop_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("","点击重置");
                if (listener!=null){
                    listener.onReset();
                }
                // onReset runs before the items are restored, so the listener sees the list as it
                // stood before the reset.
                restoreOriginal();
                popupWindow.dismiss();
            }
        });

        // A ColorDrawable of 0 is a fully transparent background, so only the inflated layout is
        // visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });


    }

    /**
     * Clones the snapshot again on each reset, so later edits to the live items cannot change the
     * snapshot.
     */
    private void restoreOriginal() {
        selectedItems.clear();
        for (int i = 0; i < originalItems.size(); i++) {
            FirstClassItem topFilterItem = originalItems.get(i);
            FirstClassItem clone = (FirstClassItem) topFilterItem.clone();
            selectedItems.add(clone);
        }
        LogUtils.logError("","创建window"+selectedItems.toString());
        // Row j gets item j; this relies on there being one row per item, as setItems builds them.
        // With three items there are three rows and three clones.
        for (int j = 0; j < listLayout.getChildCount(); j++) {
            LevelChoiceGridItemView view = (LevelChoiceGridItemView)listLayout.getChildAt(j);
            view.updateData(selectedItems.get(j));
            LogUtils.logDefault("添加进 View=====>>>>>>>>>>>>>" + selectedItems.get(j).getIsSeleted());
        }

    }

    public void init() {
        createPopupWindow();
    }

    public interface OnPopupWindowListener {
        void onConfirm(List<FirstClassItem> list);
        void onReset();

        void onDismiss();
    }

    /**
     * Clones are taken before the rows are built, so the snapshot holds the items as passed in.
     */
    public void setItems(List<FirstClassItem> items) {
        selectedItems = items;
        originalItems.clear();
        for (int i = 0; i < selectedItems.size(); i++) {
            FirstClassItem topFilterItem = selectedItems.get(i);
            FirstClassItem clone = (FirstClassItem) topFilterItem.clone();
            originalItems.add(clone);
        }

        // 移除LinearLayout中的所有子View
        listLayout.removeAllViews();

        LogUtils.logError("","创建window"+selectedItems.toString());
        // Each row is built from the live item at the same index; restoreOriginal later uses that
        // index to pair rows with clones.
        for (int j = 0; j < selectedItems.size(); j++) {
            LevelChoiceGridItemView view = new LevelChoiceGridItemView(activity, selectedItems.get(j));
            LogUtils.logDefault("添加进 View=====>>>>>>>>>>>>>");
            listLayout.addView(view);
        }
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }


    /**
     * Shows the panel below the anchor view or closes it if it is already open; -1 selects the
     * default animation.
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchorView);
            popupWindow.setAnimationStyle(-1);
        }
    }
}
