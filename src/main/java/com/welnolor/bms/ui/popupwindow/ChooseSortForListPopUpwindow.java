/*
 * Shows a drop-down list of sort options under an anchor view and reports which one the user taps.
 * The constructor builds the whole PopupWindow at once through init, and toggle then shows or
 * hides it. A tap marks that row as highlighted in the adapter, flips the item's seleted flag,
 * dismisses the window and hands the item to the registered listener. The listener's onDismiss
 * fires from the window's own dismiss callback. The highlighted row shows a down arrow while its
 * flag is true and an up arrow otherwise, so repeated taps on the same row alternate the arrow.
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
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ChooseSortForListPopUpwindow {

    private Activity activity;
    private View anchorView;
    public PopupWindow popupWindow;
    /**
     * Shared by reference with the adapter and changed in place: taps and resetSelection flip the
     * items' seleted flags, so the caller's list sees the same objects change.
     */
    private List<ChooseSortListBean> sortList;
    private RelativeLayout backgroundLayout;
    private ListView listView;
    private MyAdapter adapter;
    private OnPopupWindowListener listener;
    /**
     * Read only while building the popup, to seed the adapter's highlighted row; later taps update
     * the adapter's own copy, not this field.
     */
    private int selectedPosition;
    /**
     * 是否显示前面的ICON
     */
    private boolean showIcons;


    private int initialIndex = 0;

    /**
     * The popup is built before this returns, so the listener and showIcons must be set
     * afterwards; both are read only when events fire or rows are drawn, so setting them later
     * still takes effect.
     */
    public ChooseSortForListPopUpwindow(View anchorView, Activity activity, List<ChooseSortListBean> sortList, int selectedPosition) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.sortList = sortList;
        LogUtils.logDefault("ChooseSortForListPopUpwindow==========>>>>>>>>>>>>");
        this.selectedPosition = selectedPosition;
        init();

    }


    private void createPopup() {

        popupWindow = new PopupWindow(activity.getApplicationContext());

        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_choose_sort_list, null);
        listView = (ListView) view.findViewById(R.id.popup_choose_sort_list);

        backgroundLayout = (RelativeLayout) view.findViewById(R.id.sort_background);
        // Must run after backgroundLayout is found; the choice depends on the list size at build
        // time only, so later changes to the list's size do not change the background.
        updateBackground();
        adapter = new MyAdapter(activity.getApplicationContext(), sortList);
        adapter.setSelectedPosition(selectedPosition);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // The adapter learns the new row before the item's flag is flipped, and the flag
                // is flipped before the listener sees the item, so the listener receives the new
                // value. Example: an item whose flag is true becomes false, and its row shows the
                // up arrow the next time it is drawn.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                popupWindow.dismiss();
                sortList.get(position).setSeleted(!sortList.get(position).getSeleted());
                if (listener != null) {
                    listener.onItemSelected(sortList.get(position));
                }
            }
        });

        // Taps on the layout's backdrop area close the popup without selecting anything or
        // touching any flag.
        view.findViewById(R.id.popup_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with focusable lets the back key and touches outside
        // close the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        // Forwards every dismissal to the listener: item taps, backdrop taps, toggle and outside
        // touches.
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
     * Picks a background by item count. Example: 2 or fewer items use sort_background2, exactly 3
     * use sort_background3, 4 or 5 use sort_background4, and 6 or more use sort_background8.
     */
    private void updateBackground() {
        if (sortList.size() <= 2) {
            backgroundLayout.setBackgroundResource(R.drawable.sort_background2);
        } else if (sortList.size() == 3) {
            backgroundLayout.setBackgroundResource(R.drawable.sort_background3);
        } else if (sortList.size() >= 6) {
            backgroundLayout.setBackgroundResource(R.drawable.sort_background8);
        } else {
            backgroundLayout.setBackgroundResource(R.drawable.sort_background4);
        }
    }

    public void init() {
        createPopup();
    }

    /**
     * Sets every item's flag back to true, so each row's arrow reads down when it is next drawn. A
     * null or empty list does nothing.
     */
    public void resetSelection() {
        if (sortList != null && sortList.size() != 0) {

            for (int i=0;i<sortList.size();i++) {
                sortList.get(i).setSeleted(true);
            }
            LogUtils.logDefault("重新设置List : "+sortList.toString());
        }
    }

    public void setPopupListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }



    /**
     * Read by the adapter's getView through the outer instance, so it applies to rows drawn after
     * the call.
     */
    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
    }

    /**
     * Shows the window below the anchor, shifted 21 pixels up. The animation style -1 selects the
     * platform default, and because it is set after showing it applies to the next show.
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchorView,0,-21);
            popupWindow.setAnimationStyle(-1);
        }
    }
    public interface OnPopupWindowListener {
        public void onItemSelected(ChooseSortListBean item);
        public void onDismiss();
    }
    /**
     * Non-static inner class: it reads the outer sortList and showIcons directly as well as its
     * own items field, which createPopup sets to that same list.
     */
    public class MyAdapter extends BaseAdapter {
        /**
         * Starts at 0 and is overwritten from createPopup with the constructor's selectedPosition
         * before the list is attached.
         */
        private int selectedPosition = 0;
        private List<ChooseSortListBean> items;
        private Context context;
        public MyAdapter(Context context, List<ChooseSortListBean> items) {
            this.context = context;
            this.items = items;
            LogUtils.logDefault("MyAdapter==========>>>>>>>>>>>>");
        }
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
        @Override
        public int getCount() {
            // A null list yields zero rows, so getView is never asked for a position.
            return items == null ? 0 : items.size();
        }
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View groupConvertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View convertView = groupConvertView;
            // Recycled rows already carry a ViewHolder in their tag, so the view lookups happen
            // only when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose_sort_list, null);
                viewHolder = new ViewHolder();
                viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.popup_choose_sort_creat);
                viewHolder.iconView = (ImageView)convertView.findViewById(R.id.popup_choose_sort_creat_icon);
                viewHolder.arrowView = (ImageView)convertView.findViewById(R.id.sotr_up_or_down);
                viewHolder.nameText = (TextView)convertView.findViewById(R.id.popup_shoose_sort_creat_text);

                convertView.setTag(viewHolder);
                AutoUtils.e(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Background pair by position: the first row gets the creat pair, the last row gets
            // the distance pair, and the rest get the plain pair. Example with 4 items: 0 is
            // creat, 1 and 2 are plain, 3 is distance. With one item, position 0 matches first and
            // takes the creat pair.
            int pressedResourse = R.drawable.choose_sort_background_perssed;
            int normalResourse = R.drawable.choose_sort_background_normal;
            if (position == 0) {
                pressedResourse = R.drawable.choose_sort_creat_perssed;
                normalResourse = R.drawable.choose_sort_creat_normal;
            } else if (position == sortList.size() - 1) {
                pressedResourse = R.drawable.choose_sort_distance_perssed;
                normalResourse = R.drawable.choose_sort_distance_normal;
            }
            viewHolder.nameText.setText(sortList.get(position).getName());
            // Each branch sets the visibility, background and text colour of every view, because a
            // recycled row keeps whatever the previous position left on it.
            if (position == selectedPosition) {
                if (showIcons == false) {
                    viewHolder.iconView.setVisibility(View.GONE);
                } else {
                    // icon drawable is looked up by name from the item id
                    int drawableId = ResourcesUtils.getDrawableId("shoose_sort_"+sortList.get(position).getId()+"_pressed");
                    // A drawable id of 0 is treated as no match, so the icon is hidden rather than
                    // drawn.
                    if(drawableId == 0){
                        viewHolder.iconView.setVisibility(View.GONE);
                    }else{
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        viewHolder.iconView.setImageResource(ResourcesUtils.getDrawableId("shoose_sort_"+sortList.get(position).getId()+"_pressed"));
                    }
                }
                viewHolder.container.setBackgroundResource(pressedResourse);
                viewHolder.nameText.setTextColor(ResourcesUtils.getColor(R.color.cfafafa));
                viewHolder.arrowView.setVisibility(View.VISIBLE);
                // The flag reads true after construction or resetSelection, giving a down arrow;
                // each tap on the row flips it.
                if (sortList.get(position).getSeleted()) {
                    viewHolder.arrowView.setImageResource(R.drawable.sort_down);
                } else {
                    viewHolder.arrowView.setImageResource(R.drawable.sort_up);
                }
            } else {
                // Hidden explicitly, since a recycled view may have been the highlighted row
                // before.
                viewHolder.arrowView.setVisibility(View.GONE);
                if (showIcons == false) {
                    viewHolder.iconView.setVisibility(View.GONE);
                } else {
                    int drawableId = ResourcesUtils.getDrawableId("shoose_sort_"+items.get(position).getId()+"_normal");
                    if(drawableId == 0){
                        viewHolder.iconView.setVisibility(View.GONE);
                    }else{
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        viewHolder.iconView.setImageResource(ResourcesUtils.getDrawableId("shoose_sort_"+items.get(position).getId()+"_normal"));
                    }
                }
                viewHolder.container.setBackgroundResource(normalResourse);
                viewHolder.nameText.setTextColor(ResourcesUtils.getColor(R.color.c999999));
            }

            return convertView;
        }
        /**
         * Caches the four child views in the row's tag so getView skips findViewById on reuse.
         */
        private class ViewHolder {
            RelativeLayout container;
            ImageView iconView;
            ImageView arrowView;
            TextView nameText;
        }
    }
}
