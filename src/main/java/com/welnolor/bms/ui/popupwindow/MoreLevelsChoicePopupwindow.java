/*
 * Shows a three-column cascading chooser in a PopupWindow dropped below an anchor view, where
 * clicking a row in one column refills the columns to its right. Choices are stored in the items
 * themselves: a FirstClassItem's isSeleted holds the chosen index in its second list, and a
 * SecondClassItem's isSeleted holds the chosen index in its third list. The constructors run
 * initPopup, which works out default positions, builds the three adapters and wires the click
 * handlers. show toggles the window and re-syncs the columns from the stored indices. Confirm
 * hands the item list to the listener, and reset writes the default positions back.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.graphics.Color;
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
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.ui.adapter.FirstClassAdapter;
import com.welnolor.bms.ui.adapter.SecondClassAdapter;
import com.welnolor.bms.ui.adapter.ThirdClassAdapter;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreLevelsChoicePopupwindow {

    private Activity activity;
    public PopupWindow popupWindow;

    private FirstClassAdapter firstAdapter;
    private SecondClassAdapter secondAdapter;
    private ThirdClassAdapter thirdAdapter;

    private ListView firstListView;
    private ListView secondListView;
    private ListView thirdListView;

    /**
     * The list object is this class's own, but addAll copies references, so every setIsSeleted
     * call below changes the caller's item objects too.
     */
    private List<FirstClassItem> firstList = new ArrayList<>();
    private List<SecondClassItem> secondList;
    private List<ThirdClassItem> thirdList;

    /**
     * Current row in each column; refreshAdapters and refreshThirdList push these into the
     * adapters.
     */
    private int firstSelected;
    private int secondSelected;
    private int thirdSelected;

    private OnPopupWindowListener listener;
    private View anchorView;


    /**
     * Captured once in initPopup, either from the id scan or from initialPosition; the reset
     * button restores these.
     */
    private int defaultFirstPosition;
    private int defaultSecondPosition;
    private int defaultThirdPosition;

    private boolean multiSelect = true;

    /**
     * -1 means no explicit first-level position; a value of zero or more overrides whatever the id
     * scan chose.
     */
    private int initialPosition = -1;

    /**
     * init runs before the constructor returns, so the views and adapters exist right away; the
     * list must not be empty because initPopup reads firstList.get(firstSelected).
     */
    public MoreLevelsChoicePopupwindow(View view, List<FirstClassItem> firstClassItemList, Activity ctx, boolean multiSelected) {
        activity = ctx;
        anchorView = view;
        firstList.addAll(firstClassItemList);
        multiSelect = multiSelected;
        init();
    }

    /**
     * initialPosition is assigned before init because initPopup reads it while choosing the
     * defaults.
     */
    public MoreLevelsChoicePopupwindow(View view, List<FirstClassItem> firstClassItemList, Activity ctx, boolean multiSelected, int initialPosition) {
        this.initialPosition = initialPosition;
        multiSelect = multiSelected;
        activity = ctx;
        anchorView = view;
        firstList.addAll(firstClassItemList);
        init();
    }


    /**
     * A null newData is treated as empty; rows are copied into the same thirdList the adapter
     * already holds, then the adapter is set again so the list redraws with the new highlight.
     */
    private void refreshThirdList(List<ThirdClassItem> newData, int defaultSelected) {
        List<ThirdClassItem> temp = newData == null ? new ArrayList<>() : newData;
        thirdList.clear();
        thirdList.addAll(temp);
        thirdSelected = defaultSelected;
        thirdAdapter.setSelectedPosition(defaultSelected);
        thirdListView.setAdapter(thirdAdapter);
        thirdAdapter.notifyDataSetChanged();
    }

    private void initPopup() {
        // Both the window and the inflated layout are built on the application context, not the
        // activity.
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View contentView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_more_level_choose, null);
        firstListView = contentView.findViewById(R.id.pop_listview_one);
        secondListView = contentView.findViewById(R.id.pop_listview_two);
        thirdListView = contentView.findViewById(R.id.pop_listview_third);

        // A tap on the background area only dismisses, which still fires onDismiss but not
        // onConfirm.
        contentView.findViewById(R.id.popup_background).setOnClickListener(new View.OnClickListener() {//空白区域，点击取消
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.pop_sure).setOnClickListener(new View.OnClickListener() {//确定的按钮，数据回传
            @Override
            public void onClick(View view) {
                LogUtils.logError("", "点击确定");
                LogUtils.logError("", "firstList : " + firstList.get(0).getIsSeleted());
                LogUtils.logError("", "firstList : " + firstList.get(0).getName());
                // When the first column is on row 0 and that row's id is the string "null", every
                // first item's stored second-level index is set back to 0 before confirming.
                if (firstSelected == 0 && "null".equals(firstList.get(0).getId())) {
                    for (int i = 0; i < firstList.size(); i++) {
                        firstList.get(i).setIsSeleted(0);
                    }
                }

                // The adapters are refreshed before the listener gets the list, so the columns
                // match the data being passed out.
                refreshAdapters();

                if (listener != null) {
                    listener.onConfirm(firstList);
                }

                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });

        contentView.findViewById(R.id.pop_reset).setOnClickListener(new View.OnClickListener() {//重置的按钮
            @Override
            public void onClick(View view) {
                LogUtils.logError("", "点击重置");
                // Example with defaults (2, 1, 3): row 2 of the first column is reselected,
                // firstList[2] stores second index 1, and its second item 1 stores third index 3.
                firstSelected = defaultFirstPosition;
                secondSelected = defaultSecondPosition;
                thirdSelected = defaultThirdPosition;
                LogUtils.logDefault("点击重置 : " + defaultSecondPosition);
                firstList.get(defaultFirstPosition).setIsSeleted(defaultSecondPosition);
                if (!firstList.get(defaultFirstPosition).getSecondList().isEmpty()) {
                    firstList.get(defaultFirstPosition).getSecondList().get(defaultSecondPosition).setIsSeleted(defaultThirdPosition);
                }
                // All other first items go back to second index 0, so only the default category
                // keeps a non-zero choice.
                for (int i = 0; i < firstList.size(); i++) {
                    if (i != firstSelected) {
                        firstList.get(i).setIsSeleted(0);
                    }
                }
                if (listener != null)
                    listener.onReset();

                // This range check keeps a stale default second index from throwing before the
                // third column is refilled.
                if (defaultSecondPosition < firstList.get(defaultFirstPosition).getSecondList().size())
                    refreshThirdList(firstList.get(defaultFirstPosition).getSecondList().get(defaultSecondPosition).getThirdList(), defaultThirdPosition);
                refreshAdapters();
                popupWindow.dismiss();
            }
        });

        //设置窗口属性
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        // The window spans the parent's width; its height wraps the inflated content.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(contentView);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null)
                    listener.onDismiss();
            }
        });

        // Only the first item whose id contains one of the four listed markers and whose second
        // list is not null supplies the defaults; if none matches, all defaults stay 0.
        for (int i = 0; i < firstList.size(); i++) {
            if ((firstList.get(i).getId().contains("filterDepartment") || firstList.get(i).getId().contains("form_department") || firstList.get(i).getId().contains("TaskGroupSearch[status]") || firstList.get(i).getId().contains("department_id")) && firstList.get(i).getSecondList() != null) {
                LogUtils.logError("", "设置初始值" + firstList.toString());
                firstSelected = i;
                defaultFirstPosition = i;
                secondSelected = firstList.get(i).getIsSeleted();
                defaultSecondPosition = firstList.get(i).getIsSeleted();
                // The third default is read from the second item chosen above, so that second list
                // must hold more than defaultSecondPosition entries.
                defaultThirdPosition = firstList.get(i).getSecondList().get(defaultSecondPosition).getIsSeleted();
                thirdSelected = firstList.get(i).getSecondList().get(defaultSecondPosition).getIsSeleted();
                LogUtils.logDefault("第三个 : " + defaultThirdPosition);
                break;
            }
        }

        // The adapter is built before the initialPosition override below, but it is given
        // initialPosition directly.
        firstAdapter = new FirstClassAdapter(activity.getApplicationContext(), firstList, multiSelect, initialPosition);


        // An explicit initial position replaces the current selection and the first, second and
        // third defaults.
        if (initialPosition >= 0) {
            firstSelected = initialPosition;
            defaultFirstPosition = initialPosition;
            FirstClassItem firstClassItem = firstList.get(initialPosition);
            secondSelected = firstClassItem.getIsSeleted();
            defaultSecondPosition = firstClassItem.getIsSeleted();
            List<SecondClassItem> secondClassItems = firstClassItem.getSecondList();
            if (secondClassItems != null && !secondClassItems.isEmpty()) {
                SecondClassItem secondClassItem = secondClassItems.get(defaultSecondPosition);
                List<ThirdClassItem> thirdClassItems = secondClassItem.getThirdList();
                // The third defaults change only when the chosen second item has a non-empty third
                // list; otherwise they keep the values from the id scan, or 0.
                if (thirdClassItems != null && !thirdClassItems.isEmpty()) {
                    defaultThirdPosition = secondClassItem.getIsSeleted();
                    thirdSelected = secondClassItem.getIsSeleted();
                }
            }
        }
        firstAdapter.setPosition(firstSelected); //默认选中
        firstListView.setAdapter(firstAdapter);
        firstListView.setSelection(firstSelected);

        secondList = new ArrayList<>();
        // The second column gets a copy of the selected first item's second list, which is assumed
        // not to be null here.
        secondList.addAll(firstList.get(firstSelected).getSecondList());
        secondAdapter = new SecondClassAdapter(activity.getApplicationContext(), secondList);
        secondAdapter.setSelectedPosition(secondSelected);
        LogUtils.logDefault("sdsdd 第二个选择01 : " + secondSelected);
        secondListView.setAdapter(secondAdapter);

        thirdList = new ArrayList<>();
        LogUtils.logDefault("sdsdd 第二个选择02 : " + secondSelected);
        // If the stored second index is out of range, the third column starts empty rather than
        // throwing.
        if (firstList.get(firstSelected).getSecondList().size() > secondSelected)
            thirdList.addAll(firstList.get(firstSelected).getSecondList().get(secondSelected).getThirdList());
        LogUtils.logDefault("sdsdd 第二个选择11 : " + secondSelected);
        LogUtils.logDefault("sdsdd 第二个选择22 : " + thirdList.toString());
        thirdAdapter = new ThirdClassAdapter(activity.getApplicationContext(), thirdList);
        thirdAdapter.setSelectedPosition(thirdSelected);
        thirdListView.setAdapter(thirdAdapter);

        firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // firstSelected is updated before the repeat-click check, so it matches the
                // clicked row either way.
                firstSelected = i;
                List<SecondClassItem> secondClassItemList = firstList.get(i).getSecondList();

                if (firstAdapter.getPosition() == i) { //重复点击当前项时不处理
                    return;
                }

                firstAdapter.setPosition(i);
                secondSelected = firstList.get(i).getIsSeleted();
                firstAdapter.notifyDataSetChanged();

                //更新第二列表
                updateSecondList(secondClassItemList);

                //更新第三列表
                SecondClassItem selectedSecond = null;
                List<ThirdClassItem> selectedThirds = null;
                if (secondClassItemList != null && secondClassItemList.size() > 0) {
                    // The item's stored second index is reused, so returning to a category shows
                    // its earlier pick. For example, if item 3 stores 2, second row 2 is
                    // highlighted and its third list is loaded with that second item's stored
                    // third index.
                    selectedSecond = secondClassItemList.get(firstList.get(i).getIsSeleted());
                }
                if (selectedSecond != null) {
                    selectedThirds = selectedSecond.getThirdList();
                }
                List<ThirdClassItem> temp = selectedThirds == null || selectedThirds.size() <= 0 ? new ArrayList<ThirdClassItem>() : selectedThirds;
                refreshThirdList(temp, selectedSecond == null ? 0 : selectedSecond.getIsSeleted());
            }
        });

        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The index is written into the current first item before the repeat check, so a
                // repeat click still records it.
                secondSelected = i;
                firstList.get(firstSelected).setIsSeleted(i);
                if (secondAdapter.getSelectedPosition() == i) {
                    return;
                }
                secondAdapter.setSelectedPosition(i);
                secondAdapter.notifyDataSetChanged();
                List<ThirdClassItem> selectedThirds = secondList.get(i).getThirdList();
                //更新第三列表
                refreshThirdList(selectedThirds, secondList.get(i).getIsSeleted());
            }
        });

        thirdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                thirdSelected = i;
                // The second item is found through the adapter's highlighted position, not through
                // secondSelected.
                firstList.get(firstSelected).getSecondList().get(secondAdapter.getSelectedPosition()).setIsSeleted(i);
                thirdAdapter.setSelectedPosition(i);
                thirdAdapter.notifyDataSetChanged();
            }
        });
    }

    private void scrollFirstTo(int position) {
        firstListView.setSelection(position);
    }

    /**
     * Only the first and second columns are refreshed here; the third column is refreshed only
     * through refreshThirdList.
     */
    private void refreshAdapters() {
        LogUtils.logDefault("sdsdd 第二个选择33 ： " + secondSelected);
        secondAdapter.setSelectedPosition(secondSelected);
        firstAdapter.setPosition(firstSelected);
        secondAdapter.notifyDataSetChanged();
        firstAdapter.notifyDataSetChanged();
    }

    /**
     * The highlight comes from the current first item's stored index, so firstSelected must
     * already point at the item whose list is passed in.
     */
    private void updateSecondList(List<SecondClassItem> newData) {
        secondList.clear();
        secondList.addAll(newData);
        secondAdapter.setSelectedPosition(firstList.get(firstSelected).getIsSeleted());
        secondListView.setAdapter(secondAdapter);
        secondAdapter.notifyDataSetChanged();
    }

    public void init() {
        //初始化popupWindow
        initPopup();
    }

    /**
     * A value of 1 or less shows only the first column, 2 shows two columns, and 3 or more shows
     * all three.
     */
    public void setVisibleColumns(int columns) {
        firstListView.setVisibility(View.VISIBLE);
        secondListView.setVisibility(columns >= 2 ? View.VISIBLE : View.GONE);
        thirdListView.setVisibility(columns < 3 ? View.GONE : View.VISIBLE);
    }

    public void setOnPopupWindowListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public interface OnPopupWindowListener {
        void onConfirm(List<FirstClassItem> data);

        void onReset();

        void onDismiss();
    }

    public void setSecondSelected(int secondSelected) {
        this.secondSelected = secondSelected;
    }

    public void show() {
        // This toggles the window, but the re-sync below runs whether the call opened or closed
        // it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchorView);
            popupWindow.setAnimationStyle(-1);
        }
        int leftSelectedPosition = firstAdapter.getPosition();
        firstListView.setAdapter(firstAdapter);
        // The position is captured in a local before the 200 ms delayed scroll, so the lambda uses
        // the value from when show was called.
        firstListView.postDelayed(() -> scrollFirstTo(leftSelectedPosition), 200);
        LogUtils.logError("", "leftSelectedPosition " + leftSelectedPosition);
        secondListView.setAdapter(secondAdapter);
        firstAdapter.notifyDataSetChanged();
        updateSecondList(firstList.get(leftSelectedPosition).getSecondList());
        // Clamps a stale index: with two second items and secondSelected 3, the third column is
        // built from second item 0.
        if (firstList.get(leftSelectedPosition).getSecondList().size() <= secondSelected) {
            secondSelected = 0;
        }
        // When the second list is empty, the third column keeps its previous rows.
        if (firstList.get(leftSelectedPosition).getSecondList().size() != 0)
            refreshThirdList(firstList.get(leftSelectedPosition).getSecondList().get(secondSelected).getThirdList(), firstList.get(leftSelectedPosition).getSecondList().get(secondSelected).getIsSeleted());
    }
}
