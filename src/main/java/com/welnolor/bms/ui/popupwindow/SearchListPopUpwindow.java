/*
 * Shows a drop-down list of text choices under an anchor view and reports which row the user taps.
 * The constructor stores the anchor and the items, and puts in a two-label default list when items
 * is null. It then calls loadAnimations, which calls initPopup, so the PopupWindow already exists
 * when construction returns. initPopup inflates the layout, binds MyAdapter to the list and wires
 * the row, background and dismiss callbacks, and toggle then shows or hides the window. Callers
 * learn of selection and closing through OnPopupWindowListener; each callback reads the listener
 * field when it fires, so setListener can be called any time after construction.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchListPopUpwindow {

    private View anchorView;
    private List<String> items;
    private Activity activity;

    private ListView listView;
    private MyAdapter adapter;
    private RelativeLayout backgroundLayout;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;

    public PopupWindow popupWindow;
    private OnPopupWindowListener listener;

    private boolean enabled = true;
    private int sortMode = 0;
    private int layoutRule = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SearchListPopUpwindow(View anchorView, Activity activity, List<String> items) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.items=items;
        // A null list is replaced with a new two-label list, so the adapter always receives a
        // non-null list from this constructor. A non-null list is stored by reference, not copied.
        if(items==null){
            List<String>list=new ArrayList<>();
            list.add("关键字搜索");
            list.add("成交时间搜索");
            this.items=list;
        }
        // This must stay last: loadAnimations builds the popup and hands items to the adapter, so
        // calling it before items is final would bind a null or pre-default list.
        loadAnimations();
    }

    /**
     * Builds the window and its content with the application context. It needs activity and items
     * already set, and it replaces popupWindow, listView and adapter on every call.
     */
    private void initPopup() {
        popupWindow = new PopupWindow(activity.getApplicationContext());

        LayoutInflater inflater = LayoutInflater.from(activity.getApplicationContext());
        View view = inflater.inflate(R.layout.popup_search_list, null);

        listView = (ListView) view.findViewById(R.id.popup_choose_sort_list);
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.sort_background);

        // WRAP_CONTENT serves as the "no rule" value here. Any other value is treated as a
        // RelativeLayout rule constant and added to the background layout's params.
        if (layoutRule != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // This cast requires the background layout's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) backgroundLayout
                    .getLayoutParams();
            params.addRule(layoutRule);
            backgroundLayout.setLayoutParams(params);
        }

        adapter = new MyAdapter(activity.getApplicationContext(),items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                                                LogUtils.logError("","点击item");
                                                // The window closes before the selection is
                                                // reported. position is the row index into items,
                                                // for example 1 for the second default label.
                                                adapter.notifyDataSetChanged();
                                                popupWindow.dismiss();
                                                if (listener != null) {
                                                    listener.onItemSelected(position);
                                                }
                                            }
                                        });

        View backgroundView = view.findViewById(R.id.popup_background);
        // A tap on the area around the list closes the popup. That close goes through the dismiss
        // listener below.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Full width and content height. toggle then places the window directly below the anchor
        // with showAsDropDown.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // A transparent background drawable is set so that outside touches and the back key can
        // dismiss the focusable popup on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        // Row taps, background taps, the back key and toggle all close the window through this
        // listener, so onDismiss is the single close notification.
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
     * Loads both animations and then rebuilds the popup. Each call creates a new PopupWindow and
     * overwrites the popupWindow field.
     */
    public void loadAnimations() {
        fadeInAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in_anim);
        fadeOutAnimation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out_anim);
        initPopup();
    }

    public void setListener(OnPopupWindowListener listener){
        this.listener = listener;
    }

    /**
     * If the window is showing, toggle dismisses it; otherwise it shows it below the anchor. The
     * anchor must be attached to a window before it is shown.
     */
    public void toggle() {
        LogUtils.logError("","1231321231313=>>>>>"+sortMode);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchorView);
            // -1 selects the platform's default animation. When set while the window is showing,
            // it only takes effect from the next show or update.
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * onItemSelected receives a row index into the items list. onDismiss fires on every close,
     * including the one that comes just before onItemSelected.
     */
    public interface OnPopupWindowListener {
        void onItemSelected(int position);
        void onDismiss();
    }

    public class MyAdapter extends BaseAdapter {

        private Context context;
        private int position = 0;
        private List<String> items;

        public MyAdapter(Context context,List<String> items) {
            this.context = context;
            this.items=items;
        }

        @Override
        public int getCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }

        /**
         * Rows are looked up only by position, because the click handler passes position on. This
         * method returns null for every row.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row view is inflated only when there is nothing to recycle. Its two child
            // views are cached in the tag, so recycled rows skip findViewById.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.item_search_list, null);

                holder = new ViewHolder();
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.popup_choose_sort_creat);
                holder.text = (TextView) convertView.findViewById(R.id.popup_shoose_sort_creat_text);

                convertView.setTag(holder);
                AutoUtils.e(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The text is set on every bind because a recycled view still shows the text of its
            // previous row.
            holder.text.setText(items.get(position));
            return convertView;
        }

        private class ViewHolder {
            RelativeLayout layout;
            TextView text;
        }
    }
}
