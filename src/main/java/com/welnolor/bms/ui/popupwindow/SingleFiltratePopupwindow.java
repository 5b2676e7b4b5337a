/*
 * Shows a drop-down list of RatingFilter values below an anchor view and reports the chosen
 * value's key and bean to a listener. The constructor stores the anchor, list and activity and
 * builds the window at once. The adapter starts with row 0 selected and keeps the last tapped row
 * marked across openings, because it is created only when init runs. toggle opens or closes the
 * window, and each dismissal reaches the listener's onDismiss when a listener is set.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.welnolor.bms.R;
import com.welnolor.bms.model.RatingFilter;
import com.welnolor.bms.ui.adapter.SingleFiltrateAdapter;

import java.util.List;

public class SingleFiltratePopupwindow {
    public PopupWindow popupWindow;
    private Activity activity;
    private View anchorView =null;

    private List<RatingFilter.ValueBean> valueBeans;

    private ListView listView;

    private SingleFiltrateAdapter adapter;

    private OnPopupWindowListener listener;



    public SingleFiltratePopupwindow(View view, List<RatingFilter.ValueBean> valueBeans, Activity activity){
        this.activity=activity;
        this.anchorView=view;
        this.valueBeans=valueBeans;
        init();
    }


    private void initView() {
        popupWindow = new PopupWindow(activity.getApplicationContext());

        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_single_filtrate, null);

        listView = (ListView) view.findViewById( R.id.pop_listview );
        View background = view.findViewById(R.id.popup_background);
        // A tap on the background area closes the window without selecting anything.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        // Full width and content height with a transparent background; focusable, so it takes
        // focus while open.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(true);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener!=null){
                    listener.onDismiss();
                }
            }

        });





        adapter = new SingleFiltrateAdapter(activity.getApplicationContext(),valueBeans);
        adapter.setSelectedPosition(0);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped row is marked and redrawn before the listener hears of it, so the
                // mark is already in place the next time the list is shown.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();

                if (listener!=null){
                    listener.onValueSelected(valueBeans.get(position).getKey(),valueBeans.get(position));
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });

    }

    /**
     * Public, so calling it again builds a new window and adapter and resets the selection to row
     * 0.
     */
    public void init() {
        initView();
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Drops down below the anchor view given to the constructor.
            popupWindow.showAsDropDown(anchorView);
            //设置动画效果
            //①系统自带
            popupWindow.setAnimationStyle(-1);
    }
}

    public interface OnPopupWindowListener {
        void onValueSelected(String key, RatingFilter.ValueBean valueBean);

        void onDismiss();
    }

}
