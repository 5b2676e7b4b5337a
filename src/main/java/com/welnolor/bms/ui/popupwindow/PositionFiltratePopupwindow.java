package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.RatingFilter;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;

import java.util.List;

public class PositionFiltratePopupwindow {

    private Activity activity;
    public PopupWindow popupWindow;
    private ListView listView;
    private PositionFiltrateAdapter adapter;
    private View anchor;
    private List<RatingFilter.ValueBean.DepartmentPositionsBean> data;
    private OnPopupWindowListener listener;

    public PositionFiltratePopupwindow(View anchor, Activity activity) {
        this.activity = activity;
        this.anchor = anchor;
        init();
    }

    private void initWindow() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View contentView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_single_filtrate, null);
        listView = (ListView) contentView.findViewById(R.id.pop_listview);

        View backgroud = contentView.findViewById(R.id.popup_background);
        backgroud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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

        adapter = new PositionFiltrateAdapter(activity.getApplicationContext());
        adapter.setSelectedIndex(0);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                if (listener != null) {
                    listener.onPositionSelected(data.get(position).getKey(), data.get(position));
                }

                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        });
    }

    public void init() {
        initWindow();
    }

    public void setData(List<RatingFilter.ValueBean.DepartmentPositionsBean> data) {
        LogUtils.logDebug("", "setData====>>>> " + data.size());
        this.data = data;
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAsDropDown(anchor);
            popupWindow.setAnimationStyle(-1);
        }
    }


    public class PositionFiltrateAdapter extends BaseAdapter {

        private Context context;
        private int selectedIndex = 0;

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }

        public PositionFiltrateAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_rating_choose_listview, null);
                holder = new ViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.item_left_name);
                holder.selectedView = (ImageView) view.findViewById(R.id.item_left_selected);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.nameView.setText(data.get(i).getName());

            if (i == selectedIndex) {
                holder.selectedView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(ResourcesUtils.getColor(R.color.c5c7fff));
            } else {
                holder.selectedView.setVisibility(View.INVISIBLE);
                holder.nameView.setTextColor(ResourcesUtils.getColor(R.color.c999999));
            }

            return view;
        }

        private class ViewHolder {
            public TextView nameView;
            public ImageView selectedView;
        }
    }

    public interface OnPopupWindowListener {
        void onPositionSelected(String positionKey, RatingFilter.ValueBean.DepartmentPositionsBean positionBean);

        void onDismiss();
    }
}
