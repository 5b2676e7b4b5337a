/*
 * Shows a titled three-column grid of one FirstClassItem's second-level entries and lets the user
 * pick one of them. initView inflates the layout into this view, sets the title and attaches the
 * nested adapter. Every bind and item count reads the outer firstClassItem field. The picked index
 * is stored on that item through setIsSeleted, and a full refresh then draws the picked cell white
 * on blue and every other cell gray on gray. updateData swaps in a new item and refreshes the grid
 * the same way.
 */
package com.welnolor.bms.ui.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.model.FirstClassItem;
import com.welnolor.bms.model.SecondClassItem;
import com.welnolor.bms.ui.adapter.base.LayoutManagerUtils;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LevelChoiceGridItemView extends RelativeLayout {

    private TextView titleView;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter: it supplies both the entries shown and the selected index, so
     * replacing it changes what the grid displays.
     */
    private FirstClassItem firstClassItem;
    private View rootView;
    private ItemAdapter adapter;

    public LevelChoiceGridItemView(Context context, FirstClassItem ptBean) {
        super(context);
        firstClassItem = ptBean;
        initView(context);

    }

    private void initView(Context context) {
        // With attachToRoot true the inflated children are added to this RelativeLayout, and the
        // returned view is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.cl_level_choice_grid_item, this, true);
        titleView = rootView.findViewById(R.id.lcg_title);
        recyclerView = rootView.findViewById(R.id.lcg_recycler);
        titleView.setText(firstClassItem.getName());

        // Tells the RecyclerView that adapter changes don't resize it, so refreshes skip a
        // relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        // 使用网格布局显示
        recyclerView.setLayoutManager(LayoutManagerUtils.createNonScrollingGrid(getContext(), 3, false));
        adapter = new ItemAdapter(getContext(), firstClassItem.getSecondList());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Only the grid is rebound from the new item; the title keeps the text set in initView.
     */
    public void updateData(FirstClassItem item) {
        this.firstClassItem = item;
        adapter.notifyDataSetChanged();


    }


    /**
     * Cells bind from the enclosing view's firstClassItem, so reassigning that field and notifying
     * is enough to redisplay.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder>{

        private Context context;

        public ItemAdapter(Context context, List<SecondClassItem> list) {
            this.context = context;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            public MyViewHolder(View itemView) {
                super(itemView);
                AutoUtils.a(itemView);

                textView = itemView.findViewById(R.id.item_text);
                backgroundLayout = itemView.findViewById(R.id.item_background);
            }
            TextView textView;
            RelativeLayout backgroundLayout;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_level_choice_grid_item, parent, false);
            return new MyViewHolder(root);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // 刷新单项内容
            SecondClassItem item = firstClassItem.getSecondList().get(position);
            // getIsSeleted holds a cell position: a value of 2 highlights the third cell, and a
            // value outside 0..size-1 highlights none.
            if (firstClassItem.getIsSeleted() == position) {
                holder.textView.setTextColor(ResourcesUtils.getColor(R.color.white));
                holder.textView.setBackgroundResource(R.drawable.background_filtrate_bule);
            } else {
                holder.textView.setBackgroundResource(R.drawable.background_filtrate_gray);
                holder.textView.setTextColor(ResourcesUtils.getColor(R.color.c888888));

            }
            holder.textView.setText(item.getName());

            // Taps on the surrounding layout only write a log line; selection is handled by the
            // text view below.
            holder.backgroundLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logError("","点击");

                }
            });
            // 选中后更新背景和文字颜色,并记录选中位置
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colours are set at once for instant feedback, then notifyDataSetChanged
                    // rebinds every cell so the previously picked one turns gray again.
                    holder.textView.setBackgroundResource(R.drawable.background_filtrate_bule);
                    firstClassItem.setIsSeleted(position);
                    holder.textView.setTextColor(ResourcesUtils.getColor(R.color.white));
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the current item's list, so it stays right after updateData.
            return firstClassItem.getSecondList().size();
        }
    }


}
