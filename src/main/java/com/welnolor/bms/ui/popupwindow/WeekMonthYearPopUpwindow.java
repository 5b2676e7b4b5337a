/*
 * Builds a drop-down list of three rows (week, month, year) and tracks the chosen row in sortType.
 * The constructor fills sortList and calls init, which creates the PopupWindow, its adapter and
 * its listeners, so show and toggle work right after construction. A row tap updates sortType and
 * redraws the rows. It then dismisses the window, which passes onDismiss to the listener, and
 * after that it reports the tapped row through onSortSelected. A tap on the background view, an
 * outside touch or the back key only dismisses.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ChooseSortListBean;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down under the bar's middle label that switches the chart view between week, month and
 * year. The rows carry the ids "week", "month" and "year". sortType holds the row in use, counted
 * from 1 (1 week, 2 month, 3 year); a tap on a row makes it the new one.
 */
public class WeekMonthYearPopUpwindow {

    private Activity activity;
    private TextView anchorView;
    /**
     * Replaced, together with listView and adapter, each time init runs.
     */
    public PopupWindow popupWindow;
    private List<ChooseSortListBean> sortList = new ArrayList<>();
    private RelativeLayout backgroundLayout;
    private ListView listView;
    private MyAdapter adapter;
    private OnPopupWindowListener listener;

    /**
     * Counted from 1; a value outside 1 to 3 leaves every row drawn unpressed.
     */
    int sortType;

    /**
     * @param anchorView the label the list drops down from
     * @param sortType   row shown as chosen at first, counted from 1
     */
    public WeekMonthYearPopUpwindow(TextView anchorView, Activity activity, int sortType) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.sortType = sortType;
        // The order of these calls sets the numbering: position 0 is week (sortType 1), position 1
        // is month (2) and position 2 is year (3).
        addItem("week", R.string.week);
        addItem("month", R.string.month);
        addItem("year", R.string.year);
        init();
    }

    private void addItem(String id, int nameRes) {
        ChooseSortListBean bean = new ChooseSortListBean();
        bean.setId(id);
        bean.setName(ResourcesUtils.getStringSafely(nameRes));
        bean.setSeleted(false);
        sortList.add(bean);
    }

    private void createPopup() {

        // Both the window and the inflater use the application context, not the activity.
        popupWindow = new PopupWindow(activity.getApplicationContext());

        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_choose_sort_list, null);
        listView = (ListView) view.findViewById(R.id.popup_choose_sort_list);

        backgroundLayout = (RelativeLayout) view.findViewById(R.id.sort_background);
        backgroundLayout.setBackgroundResource(R.drawable.sort_background3);
        adapter = new MyAdapter(activity.getApplicationContext());
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position + 1 turns the list position into the 1-based sortType. The redraw makes
                // a reopened list show the new row as pressed.
                sortType = position + 1;
                adapter.notifyDataSetChanged();
                // As in the sort list, the dismiss listener runs first, then the choice is
                // reported.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onSortSelected(sortList.get(position));
                }
            }
        });

        // A tap on the background view closes the list without a choice, so the listener gets only
        // onDismiss.
        view.findViewById(R.id.popup_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Full width, and as tall as its rows.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets the focusable popup close on an outside touch or the back
        // key.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        // Runs on every close: a row tap, a background tap, an outside touch, the back key or
        // toggle.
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
     * Each call builds a new window, list and adapter.
     */
    public void init() {
        createPopup();
    }

    /**
     * Only the latest listener is kept.
     */
    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the list under the label; an open list stays as it is.
     */
    public void show() {
        LogUtils.logDefault("WeekMonthYearPopUpwindow show : " + sortType);
        if (!popupWindow.isShowing()) {
            // The redraw makes the rows reflect sortType, which may have changed since the last
            // show.
            adapter.notifyDataSetChanged();
            popupWindow.showAsDropDown(anchorView);
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * Lets one tap on the anchor both open and close the list.
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            show();
        }
    }

    /**
     * For a row tap, onSortSelected comes after onDismiss.
     */
    public interface OnPopupWindowListener {
        /**
         * sort carries the id "week", "month" or "year" and its label.
         */
        public void onSortSelected(ChooseSortListBean sort);

        /**
         * Called for every close, including the one that comes before onSortSelected.
         */
        public void onDismiss();
    }

    /**
     * Rows of the three view modes; the row at sortType is drawn pressed.
     */
    public class MyAdapter extends BaseAdapter {
        private Context context;

        public MyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return sortList.size();
        }

        @Override
        public Object getItem(int position) {
            return sortList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View groupConvertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses a recycled row and its ViewHolder tag, and inflates a new row only when none
            // is given.
            View convertView = groupConvertView;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_sort_list, null);
                viewHolder = new ViewHolder();
                viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.popup_choose_sort_creat);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.popup_choose_sort_creat_icon);
                viewHolder.arrowView = (ImageView) convertView.findViewById(R.id.sotr_up_or_down);
                viewHolder.nameText = (TextView) convertView.findViewById(R.id.popup_shoose_sort_creat_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The first and last rows get their own pressed and normal backgrounds, and the rows
            // between them use the general pair. With three rows only position 1 uses the general
            // pair.
            int pressedResourse = R.drawable.choose_sort_background_perssed;
            int normalResourse = R.drawable.choose_sort_background_normal;
            if (position == 0) {
                pressedResourse = R.drawable.choose_sort_creat_perssed;
                normalResourse = R.drawable.choose_sort_creat_normal;
            } else if (position == sortList.size() - 1) {
                pressedResourse = R.drawable.choose_sort_distance_perssed;
                normalResourse = R.drawable.choose_sort_distance_normal;
            }
            // Icon and arrow are hidden on every row, recycled ones included.
            viewHolder.iconView.setVisibility(View.GONE);
            viewHolder.arrowView.setVisibility(View.GONE);
            viewHolder.nameText.setText(sortList.get(position).getName());
            // Example: sortType 2 presses position 1, month, and gives it the light text color.
            // The other rows get their normal background and grey text.
            if (position == sortType - 1) {
                viewHolder.container.setBackgroundResource(pressedResourse);
                viewHolder.nameText.setTextColor(ResourcesUtils.getColor(R.color.cfafafa));
            } else {
                viewHolder.container.setBackgroundResource(normalResourse);
                viewHolder.nameText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
            }
            return convertView;
        }

        /**
         * Cached views of one row, kept as that row's tag.
         */
        private class ViewHolder {
            RelativeLayout container;
            ImageView iconView;
            ImageView arrowView;
            TextView nameText;
        }
    }
}
