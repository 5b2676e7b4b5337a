/*
 * Drops down a two-pane filter panel: on the left the FirstClassItem categories, on the right the
 * SecondClassItem options of the chosen category. Each category's getIsSeleted value is used as
 * the index of its chosen right-hand row. The constructor picks the starting category, either from
 * tabIndex or by a scan, and remembers it and its row as the reset point. Left taps swap the right
 * list, and right taps write the row index into the category and report onSecondSelected when it
 * changes. Confirm and reset rewrite the selections, refresh both adapters and close the panel;
 * toggle rebinds both lists on every call.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.ui.adapter.FirstClassAdapter;
import com.welnolor.bms.ui.adapter.SecondClassAdapter;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选分类弹出
 */

public class LevelsChoicePopupwindow {
    public PopupWindow popupWindow;
    private Activity activity;
    private View anchorView;
    private FirstClassAdapter firstAdapter;
    private SecondClassAdapter secondAdapter;
    /**
     * A new list holding the caller's item objects, so selection indexes written here change those
     * same items.
     */
    private List<FirstClassItem> firstItems = new ArrayList<>();
    /**
     * A single list shared with secondAdapter; updateRightList empties and refills it instead of
     * replacing it.
     */
    private List<SecondClassItem> secondItems;

    private ListView leftListView;
    private ListView rightListView;
    private OnPopupWindowListener listener;
    /**
     * Index of the category shown on the left and the row chosen on the right; left taps and
     * deselectItem move the first one.
     */
    private int leftSelected;
    private int rightSelected;

    /**
     * Category and row picked at construction, which reset brings back.
     */
    private int initialLeft;
    private int initialRight;


    public LevelsChoicePopupwindow(View anchorView, List<FirstClassItem> list, Activity activity,int tabIndex) {
        this.activity = activity;
        this.anchorView = anchorView;

        firstItems.addAll(list);

        init(tabIndex);

    }

    /**
     * Forwards only the two ids; the name is not passed on.
     */
    private void notifyLeafSelected(String firstId, String secondId, String secondName) {
        if (listener != null) {
            listener.onSecondSelected(firstId, secondId);
        }
    }

    private void createPopupWindow(int index) {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View listLayout = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_layout, null);

        leftListView = (ListView) listLayout.findViewById(R.id.pop_listview_left);
        rightListView = (ListView) listLayout.findViewById(R.id.pop_listview_right);
        listLayout.findViewById(R.id.popup_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        listLayout.findViewById(R.id.pop_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("","点击确定");
                LogUtils.logError("","firstList : " + firstItems.get(0).getIsSeleted());
                LogUtils.logError("","firstList : " + firstItems.get(0).getName());

                // If the current category's id is the string "null", every category's selection is
                // set to 0 before the adapters refresh and the list is confirmed.
                if("null".equals(firstItems.get(leftSelected).getId())) {
                    for (int i = 0; i <firstItems.size() ; i++) {
                        firstItems.get(i).setIsSeleted(0);

                    }
                }
                LogUtils.logError("","======>>>>>>>>>" + firstItems.toString());

                refreshAdapters();

                if (listener != null) {
                    listener.onConfirm(firstItems);
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        listLayout.findViewById(R.id.pop_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("","点击重置");
                // Reset writes the remembered row back into the remembered category and zeroes
                // every other category. onReset is called after the first step but before the
                // others are zeroed.
                leftSelected = initialLeft;
                rightSelected = initialRight;
                LogUtils.logError("","选择位置111: " + leftSelected);
                LogUtils.logError("","选择位置222: " + rightSelected);
                firstItems.get(initialLeft).setIsSeleted(initialRight);


                if (listener!=null){
                    listener.onReset();
                }
                for (int i = 0; i < firstItems.size(); i++) {
                    if (i!= initialLeft) {
                        firstItems.get(i).setIsSeleted(0);
                    }
                }

                refreshAdapters();

                popupWindow.dismiss();

            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listLayout);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        LogUtils.logError("","创建window"+firstItems.toString());

        // A negative index picks the first category whose id contains one of the listed fragments
        // and whose selection is not 0. For ids "[handler]" at 0 and "period" at 2, the result is
        // left 1, right 2. With no match, both indexes stay at their default of 0.
        if (index < 0 ) {
            for (int i = 0; i < firstItems.size(); i++) {
                if ((firstItems.get(i).getId().contains("[sales_rep]") || firstItems.get(i).getId().contains("[engineer_id]") || firstItems.get(i).getId().contains("[handler]") ||
                        firstItems.get(i).getId().contains("thismonth") || firstItems.get(i).getId().contains("project_status") || firstItems.get(i).getId().contains("period")
                        || firstItems.get(i).getId().contains("has_following_work") || firstItems.get(i).getId().contains("[created_by]")) && firstItems.get(i).getIsSeleted()!=0) {
                    leftSelected = i;
                    initialLeft = i;
                    rightSelected = firstItems.get(i).getIsSeleted();
                    initialRight = firstItems.get(i).getIsSeleted();
                    break;
                }

            }
        }else{
            // A non-negative index is used as given and must lie within firstItems.
            leftSelected = index;
            initialLeft = index;
            rightSelected = firstItems.get(index).getIsSeleted();
            initialRight = firstItems.get(index).getIsSeleted();
        }

        firstAdapter = new FirstClassAdapter(activity.getApplicationContext(), firstItems);
        firstAdapter.setPosition(leftSelected);
        leftListView.setAdapter(firstAdapter);
        // The right list is a separate copy, so clearing it later leaves each category's own
        // second list intact.
        secondItems = new ArrayList<>();
        secondItems.addAll(firstItems.get(leftSelected).getSecondList());
        secondAdapter = new SecondClassAdapter(activity.getApplicationContext(), secondItems);
        secondAdapter.setSelectedPosition(rightSelected);
        rightListView.setAdapter(secondAdapter);

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // leftSelected follows every tap, but the right list reloads only when the
                // adapter's position actually changes.
                leftSelected = position;
                List<SecondClassItem> newItems = firstItems.get(position).getSecondList();
                FirstClassAdapter firstAdapter = (FirstClassAdapter) parent.getAdapter();
                if (firstAdapter.getPosition() != position) {
                    firstAdapter.setPosition(position);
                    firstAdapter.notifyDataSetChanged();
                    updateRightList(newItems);
                }
            }
        });

        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SecondClassAdapter adapter = (SecondClassAdapter) parent.getAdapter();

                // The row index is stored before the check, so tapping the same row again still
                // records it but sends no notification.
                firstItems.get(leftSelected).setIsSeleted(position);

                if (adapter.getSelectedPosition() != position) {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetChanged();

                    // The category comes from the adapter's position, which left taps keep equal
                    // to leftSelected.
                    int leftPos = firstAdapter.getPosition();
                    String firstId = firstItems.get(leftPos).getId();
                    String secondId = firstItems.get(leftPos).getSecondList().get(position).getId();
                    String secondName = firstItems.get(leftPos).getSecondList().get(position).getName();
                    notifyLeafSelected(firstId, secondId, secondName);
                }


            }
        });

    }

    /**
     * Pushes the current left and right indexes into the adapters and redraws both lists.
     */
    private void refreshAdapters() {
        secondAdapter.setSelectedPosition(rightSelected);
        firstAdapter.setPosition(leftSelected);
        secondAdapter.notifyDataSetChanged();
        firstAdapter.notifyDataSetChanged();
    }

    private void updateRightList(List<SecondClassItem> secondList) {
        LogUtils.logError("","更新右边 : "+secondList.size());
        secondItems.clear();
        secondItems.addAll(secondList);
        // The highlighted row comes from the new category's stored selection, so each category
        // shows its own choice when reopened.
        secondAdapter.setSelectedPosition(firstItems.get(leftSelected).getIsSeleted());

        rightListView.setAdapter(secondAdapter);
        secondAdapter.notifyDataSetChanged();
    }

    public void init(int index) {
        createPopupWindow(index);
    }

    public interface OnPopupWindowListener {
        void onConfirm(List<FirstClassItem> list);
        void onSecondSelected(String firstId, String secondId);
        void onReset();
        void onDismiss();
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }



    /**
     * If the current left item is deselected, the selection moves to the next item. With a single
     * item it stays on that item. For the last of several items it stays put. The item itself is
     * marked -1.
     */
    public void deselectItem(int position) {
        LogUtils.logError("","设置右侧=====1111 不选");

        // The selection moves only when the item being deselected is the current one. With four
        // items, current index 2 moves to 3, while index 3 stays put.
        if (position == leftSelected) {
            LogUtils.logDefault("111111111111111");


            if (firstItems.size() - 1 > leftSelected) {
                LogUtils.logDefault("22222222222222");
                leftSelected = leftSelected + 1;
            } else if (firstItems.size() == 1) {
                LogUtils.logDefault("3333333333333");
                leftSelected = 0;
            }
        }
        LogUtils.logError("","设置右侧=====2222 不选" + leftSelected);
        // Only the adapter position is set here, without notifyDataSetChanged, so the list shows
        // the change after a later refresh such as toggle.
        firstAdapter.setPosition(leftSelected);
        firstItems.get(position).setIsSeleted(-1);
    }

    /**
     * Rebinds both adapters whether the panel is opening or closing, then reloads the right list
     * for the current category.
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchorView);
            popupWindow.setAnimationStyle(-1);
        }

        firstAdapter.setPosition(leftSelected);
        leftListView.setAdapter(firstAdapter);

        LogUtils.logError("","leftSelectedPosition "+leftSelected);
        LogUtils.logError("","firstList.get(leftSelectedPosition).getIsSeleted() "+firstItems.get(leftSelected).getIsSeleted());


        rightListView.setAdapter(secondAdapter);
        firstAdapter.notifyDataSetChanged();

        updateRightList(firstItems.get(leftSelected).getSecondList());



    }
}
