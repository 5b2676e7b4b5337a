/*
 * Three-level filter dropdown: picking a first-level item loads its second-level list, and picking
 * a second-level item loads its third-level list. Choices are stored in the items themselves as
 * isSeleted indices; a first item holds its chosen second index and a second item holds its chosen
 * third index. firstPosition, secondPosition and thirdPosition track the current choice, while the
 * default fields keep the starting one for reset. The constructor builds everything through init,
 * show toggles the popup and reloads the columns, and confirm, reset and dismiss are reported to
 * OnPopupWindowListener.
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
import com.welnolor.bms.model.ThirdClassItem;
import com.welnolor.bms.ui.adapter.FirstClassAdapter;
import com.welnolor.bms.ui.adapter.SecondClassAdapter;
import com.welnolor.bms.ui.adapter.ThirdClassAdapter;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ApproveFilterPopupWindow {

    private static final String TAG  = ApproveFilterPopupWindow.class.getSimpleName();
    private              Activity activity;
    private              View     anchorView;
    public               PopupWindow                 popupWindow;
    private              OnPopupWindowListener       listener;
    /**
     * The list itself is private, but its items are the caller's objects, so isSeleted changes
     * made here are visible to the caller.
     */
    private              List<FirstClassItem>        firstList     = new ArrayList<>();
    /**
     * secondList and thirdList are the lists handed to secondAdapter and thirdAdapter; the refresh
     * methods clear and refill these same objects in place.
     */
    private              List<SecondClassItem>       secondList;
    private              List<ThirdClassItem>        thirdList;
    private              FirstClassAdapter           firstAdapter;
    private              SecondClassAdapter          secondAdapter;
    private              ThirdClassAdapter           thirdAdapter;
    private              ListView                    firstListView;
    private              ListView                    secondListView;
    private              ListView                    thirdListView;
    private              int                         firstPosition;
    private              int                         secondPosition;
    private              int                         thirdPosition;
    /**
     * A negative value means the default first item is found by matching ids; otherwise it is used
     * directly as an index into firstList.
     */
    private              int                         initialPosition;
    private              int                         defaultFirstPosition;
    private              int                         defaultSecondPosition;
    private              int                         defaultThirdPosition;
    private              boolean                     multiSelect;

    public ApproveFilterPopupWindow(View anchorView, List<FirstClassItem> list, Activity activity, boolean multiSelect, int initialPosition) {
        this.initialPosition = initialPosition;
        this.multiSelect = multiSelect;
        this.activity = activity;
        this.anchorView = anchorView;
        firstList.addAll(list);
        init();
    }

    private void initView() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_more_level_choose, null);
        firstListView = view.findViewById(R.id.pop_listview_one);
        secondListView = view.findViewById(R.id.pop_listview_two);
        thirdListView = view.findViewById(R.id.pop_listview_third);
        view.findViewById(R.id.popup_background).setOnClickListener(this::onBackgroundClick);
        view.findViewById(R.id.pop_sure).setOnClickListener(this::onSureClick);
        view.findViewById(R.id.pop_reset).setOnClickListener(this::onResetClick);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);//设置弹窗内容
        //popupWindow消失监听
        popupWindow.setOnDismissListener(this::onDismiss);

        //创建第一个AdapterView
        firstAdapter = new FirstClassAdapter(activity.getApplicationContext(), firstList, multiSelect, initialPosition);
        // Picks the first item whose id contains one of four keys and which has a second list.
        // Example: ids "a" and "x_department_id", with the second item's isSeleted at 2, give
        // firstPosition 1, secondPosition 2, and thirdPosition taken from second-level item 2. If
        // nothing matches, all positions stay 0.
        if (initialPosition < 0) {
            for (int i = 0; i < firstList.size(); i++) {
                if ((firstList.get(i).getId().contains("filterDepartment") || firstList.get(i).getId().contains("form_department") || firstList.get(i).getId().contains("TaskGroupSearch[status]") || firstList.get(i).getId().contains("department_id") )
                 && firstList.get(i).getSecondList() != null) {
                    LogUtils.logDebug(TAG,"设置初始值"+firstList.toString());
                    firstPosition = i;
                    defaultFirstPosition = i;
                    secondPosition = firstList.get(i).getIsSeleted();
                    defaultSecondPosition = firstList.get(i).getIsSeleted();
                    defaultThirdPosition = firstList.get(i).getSecondList().get(defaultSecondPosition).getIsSeleted();
                    thirdPosition = firstList.get(i).getSecondList().get(defaultSecondPosition).getIsSeleted();
                    LogUtils.logDefault("第三个 : " + defaultThirdPosition);
                    break;
                }
            }
        } else {
            // Here the item at initialPosition must have a non-null second list that contains its
            // stored index.
            firstPosition = initialPosition;
            defaultFirstPosition = initialPosition;
            secondPosition = firstList.get(initialPosition).getIsSeleted();
            defaultSecondPosition = firstList.get(initialPosition).getIsSeleted();
            defaultThirdPosition = firstList.get(initialPosition).getSecondList().get(defaultSecondPosition).getIsSeleted();
            thirdPosition = firstList.get(initialPosition).getSecondList().get(defaultSecondPosition).getIsSeleted();
        }
        firstAdapter.setPosition(firstPosition);
        firstListView.setAdapter(firstAdapter);
        firstListView.setSelection(firstPosition);

        // A fresh copy, so refreshSecondList can clear it without emptying a FirstClassItem's own
        // list.
        secondList = new ArrayList<>();
        secondList.addAll(firstList.get(firstPosition).getSecondList());

        secondAdapter = new SecondClassAdapter(activity.getApplicationContext(), secondList);
        secondAdapter.setSelectedPosition(secondPosition);

        LogUtils.logDefault("sdsdd 第二个选择01 : " + secondPosition);
        secondListView.setAdapter(secondAdapter);

        //创建第三个AdapterView
        thirdList = new ArrayList<>();
        LogUtils.logDefault("sdsdd 第二个选择02 : " + secondPosition);
        // If the stored second index is out of range, the third column starts empty.
        if (firstList.get(firstPosition).getSecondList().size() > secondPosition) {
            thirdList.addAll(firstList.get(firstPosition).getSecondList().get(secondPosition).getThirdList());
        }
        LogUtils.logDefault("sdsdd 第二个选择11 : " + secondPosition);
        LogUtils.logDefault("sdsdd 第二个选择22 : " + thirdList.toString());

        thirdAdapter = new ThirdClassAdapter(activity.getApplicationContext(), thirdList);
        thirdAdapter.setSelectedPosition(thirdPosition);
        thirdListView.setAdapter(thirdAdapter);
        //第一个ListView的监听器
        firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // firstPosition is updated before the early return, so tapping the item that is
                // already selected still records it. The third column then shows the saved third
                // choice of the item's saved second choice; with no second items it shows an empty
                // list with selection 0.
                firstPosition = position;
                List<SecondClassItem> secondList = firstList.get(position).getSecondList();
                if (firstAdapter.getPosition() == position) {
                    return;
                }
                firstAdapter.setPosition(position);
                firstAdapter.notifyDataSetChanged();
                refreshSecondList(secondList);
                SecondClassItem secondClassItem = null;
                if (secondList != null && secondList.size() > 0)
                    secondClassItem = secondList.get(firstList.get(position).getIsSeleted());
                List<ThirdClassItem> thirdList = null;
                if (secondClassItem != null) thirdList = secondClassItem.getThirdList();
                if (thirdList == null || thirdList.size() <= 0)
                    thirdList = new ArrayList<>();
                refreshThirdList(thirdList, secondClassItem == null ? 0 : secondClassItem.getIsSeleted());
            }
        });
        //第二个ListView的监听器
        secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored on the current first item before the early return. A null
                // third list leaves the third column as it was.
                secondPosition = position;
                firstList.get(firstPosition).setIsSeleted(position);
                if (secondAdapter.getSelectedPosition() == position)
                    return;
                secondAdapter.setSelectedPosition(position);
                secondAdapter.notifyDataSetChanged();
                List<ThirdClassItem> thirdList = secondList.get(position).getThirdList();
                if (thirdList != null)
                    refreshThirdList(thirdList, secondList.get(position).getIsSeleted());
            }
        });
        //第三个ListView的监听器
        thirdListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                thirdPosition = position;
                // Writes into the second item that secondAdapter shows as selected, which matches
                // secondPosition after a second-column click.
                firstList.get(firstPosition)
                        .getSecondList()
                        .get(secondAdapter.getSelectedPosition())
                        .setIsSeleted(position);
                thirdAdapter.setSelectedPosition(position);
                thirdAdapter.notifyDataSetChanged();

            }
        });
    }

    private void onBackgroundClick(View view) {
        popupWindow.dismiss();
    }

    private void onSureClick(View view) {
        LogUtils.logDebug(TAG, "点击确定");
        LogUtils.logDebug(TAG, "firstList : " + firstList.get(0).getIsSeleted());
        LogUtils.logDebug(TAG, "firstList : " + firstList.get(0).getName());
        // When index 0 is selected and its id is the string "null", every first item's stored
        // second choice goes back to 0.
        if (firstPosition == 0 && "null".equals(firstList.get(0).getId())) {
            for (int i = 0; i < firstList.size(); i++) {
                firstList.get(i).setIsSeleted(0);
            }
        }

        // onConfirm runs before dismiss, so the listener sees the popup still showing, and dismiss
        // then triggers onDismiss through the listener set in initView.
        syncAdapters();
        if (listener != null)
            listener.onConfirm(this, firstList);
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    private void onResetClick(View view) {
        LogUtils.logDebug(TAG, "点击重置");
        firstPosition = defaultFirstPosition;
        secondPosition = defaultSecondPosition;
        thirdPosition = defaultThirdPosition;
        LogUtils.logDefault("点击重置 : " + defaultSecondPosition);
        // Restores the default choice into the data and sets every other first item's second
        // choice to 0. onReset fires before the third column is redrawn, and the final dismiss
        // also fires onDismiss.
        firstList.get(defaultFirstPosition).setIsSeleted(defaultSecondPosition);
        firstList.get(defaultFirstPosition).getSecondList().get(defaultSecondPosition).setIsSeleted(defaultThirdPosition);
        for (int i = 0; i < firstList.size(); i++) {
            if (i != firstPosition) {
                firstList.get(i).setIsSeleted(0);
            }
        }
        if (listener != null)
            listener.onReset(this);
        if (defaultSecondPosition < firstList.get(defaultFirstPosition).getSecondList().size()) {
            refreshThirdList(firstList.get(defaultFirstPosition).getSecondList().get(defaultSecondPosition).getThirdList(), defaultThirdPosition);
        }
        syncAdapters();
        popupWindow.dismiss();

    }

    private void onDismiss() {
        if (listener != null)
            listener.onDismiss(this);
    }

    /**
     * Only the first two columns are re-synced here; refreshThirdList keeps the third column in
     * step.
     */
    private void syncAdapters() {
        LogUtils.logDefault("sdsdd 第二个选择33 ： " + secondPosition);
        secondAdapter.setSelectedPosition(secondPosition);
        firstAdapter.setPosition(firstPosition);
        secondAdapter.notifyDataSetChanged();
        firstAdapter.notifyDataSetChanged();
    }

    /**
     * The selected index comes from the current first item's stored value, so firstPosition must
     * already point to that item. Calling setAdapter again rebinds the ListView to the refilled
     * list.
     */
    private void refreshSecondList(List<SecondClassItem> newList) {
        secondList.clear();
        if (newList != null)
            secondList.addAll(newList);
        //自己更改adapter数据：secondAdapter-----刷新界面
        secondAdapter.setSelectedPosition(firstList.get(firstPosition).getIsSeleted());
        secondListView.setAdapter(secondAdapter);
        secondAdapter.notifyDataSetChanged();
    }

    /**
     * A null list is shown as empty; the given index also becomes thirdPosition.
     */
    private void refreshThirdList(List<ThirdClassItem> newList, int defaultPosition) {
        if (newList == null) {
            newList = new ArrayList<>();
        }
        thirdList.clear();
        thirdList.addAll(newList);
        //自己更改adapter数据：thirdAdapter-----刷新界面
        thirdPosition = defaultPosition;
        thirdAdapter.setSelectedPosition(thirdPosition);
        thirdListView.setAdapter(thirdAdapter);
        thirdAdapter.notifyDataSetChanged();
    }

    /**
     * Called once from the constructor; calling it again builds a new popup and replaces all the
     * adapters and click listeners.
     */
    public void init() {
        initView();
    }

    public void setOnPopupWindowListener(OnPopupWindowListener onPopupWindowListener) {
        this.listener = onPopupWindowListener;
    }

    /**
     * The popup toggles between showing and dismissed, and in both cases the columns below are
     * reloaded from the stored indices.
     */
    public void show() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchorView);
            popupWindow.setAnimationStyle(-1);
        }

        int leftSelectedPosition = firstAdapter.getPosition();
        firstListView.setAdapter(firstAdapter);
        LogUtils.logDebug(TAG, "leftSelectedPosition " + leftSelectedPosition);
        secondListView.setAdapter(secondAdapter);
        firstAdapter.notifyDataSetChanged();

        // A stored second index that is out of range falls back to 0; for example, with 3 second
        // items and a stored 5, secondPosition becomes 0. The third column is loaded only when the
        // second list is not empty.
        refreshSecondList(firstList.get(leftSelectedPosition).getSecondList());
        secondPosition = firstList.get(leftSelectedPosition).getIsSeleted();
        if (firstList.get(leftSelectedPosition).getSecondList().size() <= secondPosition)
            secondPosition = 0;
        if (firstList.get(leftSelectedPosition).getSecondList().size() != 0)
            refreshThirdList(firstList.get(leftSelectedPosition).getSecondList().get(secondPosition).getThirdList(), firstList.get(leftSelectedPosition).getSecondList().get(secondPosition).getIsSeleted());

        firstListView.setSelection(leftSelectedPosition);
        thirdListView.setSelection(thirdPosition);
        secondListView.setSelection(secondPosition);
    }

    /**
     * onConfirm receives the internal firstList, with the isSeleted indices of its items already
     * updated.
     */
    public interface OnPopupWindowListener {
        void onConfirm(ApproveFilterPopupWindow popupWindow, List<FirstClassItem> list);

        void onReset(ApproveFilterPopupWindow popupWindow);

        void onDismiss(ApproveFilterPopupWindow popupWindow);
    }
}
