/*
 * Hosts a horizontal RecyclerView with one icon-and-title cell per string in items and reports
 * clicks to an OnOperationBarItemListener. initViews creates the layout manager and the inner
 * adapter. The adapter reads the fragment's items, containerWidth and listener directly, so
 * setData only swaps the list and asks for a redraw, and setItemsEnabled passes the flag to the
 * adapter. Each cell gets an equal share of containerWidth, which falls back to the screen width
 * when none was given. Its text and image are looked up by resource name built from the item
 * string.
 */
package com.welnolor.bms.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.base.BaseFragment;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ScreenUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面操作条Fragment
 */

public class OperationBarFragment extends BaseFragment {
    /**
     * Replaced, not copied, by setData and the list constructors; the adapter reads it through the
     * outer instance on every bind.
     */
    private List<String> items = new ArrayList<>();
    private MyRecyclerAdaper adapter;
    /**
     * Total width split across the cells; 0 means not set, and the adapter then fills it with the
     * screen width on first bind and keeps that value.
     */
    private int containerWidth = 0;
    @BindView(R.id.operation_bar_recycler)
    RecyclerView recyclerView;
    private OnOperationBarItemListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_operation_bar;
    }

    @Override
    protected void initViews() {
        LogUtils.logDefault("OperationBarFragment ====  initViews");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyRecyclerAdaper(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle saveInstanceState) {
        super.onViewCreated(view, saveInstanceState);
        LogUtils.logDefault("OperationBarFragment ====  onViewCreated");
    }

    public void setData(List<String> items) {
        LogUtils.logDefault("OperationBarFragment ====  setData : " + adapter);
        this.items = items;
        LogUtils.logDefault("OperationBarFragment ====  mList : " + this.items.size());
        // Before initViews has run, adapter is null; the new list is then picked up once the
        // adapter is created.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void setItemsEnabled(boolean enabled) {
        // Relies on initViews having created adapter first.
        adapter.setItemsEnabled(enabled);
    }

    public void setListener(OnOperationBarItemListener listener) {
        this.listener = listener;
    }

    public void setContainerWidth(int containerWidth) {
        this.containerWidth = containerWidth;
    }

    public interface OnOperationBarItemListener {
        void onItemClick(int position, String tag);
    }


    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {
        private Context context;
        private LayoutInflater inflater;
        private boolean enabled = true;

        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            LogUtils.logDefault("OperationBarFragment======>>>>>> : " + items.get(position));
            if (containerWidth == 0) {
                containerWidth = ScreenUtils.getScreenWidth(getActivity());
            }
            // Every cell gets the same width: with containerWidth 1080 and 4 items each title is
            // 270 pixels wide; integer division drops any remainder.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((containerWidth / items.size()), ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.titleView.setLayoutParams(params);
            // Title and icon both come from resources named operstion_ plus the item string, so
            // the item text selects what is shown.
            holder.titleView.setText(ResourcesUtils.getStringByName("operstion_" + items.get(position)));
            holder.iconView.setImageResource(ResourcesUtils.getDrawableId("operstion_" + items.get(position)));
            // The listener is read at click time, so one set after binding still receives clicks;
            // position is the one captured when this cell was bound.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logError("", "点击Item");
                    if (listener != null)
                        listener.onItemClick(position, items.get(position));
                }
            });
            holder.container.setEnabled(enabled);
            // Disabled cells ignore clicks and are drawn at 60 percent opacity.
            holder.container.setAlpha(enabled ? 1.0f : 0.6f);
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = inflater.inflate(R.layout.item_operation_bar, parent, false);
            MyViewHolder holder = new MyViewHolder(convertView);
            return holder;
        }

        public void setItemsEnabled(boolean enabled) {
            this.enabled = enabled;
            // Rebinds every cell so the new enabled state reaches all of them.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            ImageView iconView;
            LinearLayout container;

            public MyViewHolder(View itemView) {
                super(itemView);
                AutoUtils.e(itemView);
                titleView = (TextView) itemView.findViewById(R.id.item_operation_tv);
                iconView = (ImageView) itemView.findViewById(R.id.item_operation_iv);
                container = (LinearLayout) itemView.findViewById(R.id.item_operation);


            }
        }
    }

    public OperationBarFragment() {
    }

    public OperationBarFragment(List<String> items) {
        this.items = items;
    }

    public OperationBarFragment(List<String> items, int containerWidth) {
        this.containerWidth = containerWidth;
        this.items = items;
    }
}
