/*
 * Shows a list of options and lets the user mark them, either one at a time or several at once.
 * The options arrive as a sticky ClientInfoItemInfo event on EventBus. The options list is shared
 * by reference with the adapter, and selectList holds one selection flag per option at the same
 * index, so both must be refilled together. A divider decoration reserves a one-pixel gap under
 * each row and paints a line in it.
 */
package com.welnolor.bms.ui.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.ClientInfoItemInfo;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.ui.custom.ImageText;
import com.welnolor.bms.ui.listener.CustomLayoutInterface;
import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SingleOrMoreChooseActivity extends BaseActivity {

    @BindView(R.id.single_more_back)
    ImageText singleMoreBack;
    @BindView(R.id.single_more_save)
    TextView singleMoreSave;
    @BindView(R.id.single_more_recyclerview)
    RecyclerView recyclerView;

    /**
     * The adapter keeps this same list object, so clearing and refilling it here changes what the
     * adapter shows without handing it a new list.
     */
    private List<OptionsBean.ValueBean> options = new ArrayList<>();
    private MyRecyclerAdaper adapter;

    /**
     * 0 clears every other flag before marking the tapped row. 1 only adds marks. Nothing in this
     * class assigns another value, so it stays 0.
     */
    private int selectMode = 0;
    /**
     * One flag per adapter position, filled in the adapter constructor from the item count at that
     * moment. getEventOption refills it to match the new options.
     */
    public final List<SelectBean> selectList = new ArrayList<>();

    @Subscriber
    public void getEventOption(ClientInfoItemInfo info) {
        String msg = "onEventMainThread=fragment==>>>>>>收到了消息=======：" + info.getOptions()
                .getName();
        options.clear();
        options.addAll(info.getOptions().getValue());
        // The flags are rebuilt so that their count and indexes match the new options again. Every
        // entry starts unselected. Example: 3 options give [false, false, false].
        selectList.clear();
        for (int i = 0; i < options.size(); i++) {
            selectList.add(new SelectBean(false));
        }
        LogUtils.logDebug("chooser", msg);
        // adapter is still null when the event arrives before initView. In that case the adapter's
        // constructor later adds the flags for the options already loaded.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    protected void initData() {
        // A sticky registration also delivers an event that was posted before this call, so the
        // options can reach getEventOption right away.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_single_or_more_choose);
        // Cleared before the adapter constructor adds one flag per current option. This keeps the
        // flags matching the options whether or not the event arrived before this point.
        selectList.clear();
        singleMoreBack.setOnImageClickListener(new CustomLayoutInterface.OnImageClickListener() {
            @Override
            public void onImageClick(View imageView) {
                exitActivity();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.addItemDecoration(new MyDeviderDecoration(this));
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(RecyclerView.VERTICAL);
        adapter = new MyRecyclerAdaper(this,options);
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.single_more_save,R.id.single_more_recyclerview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.single_more_save:
                break;
        }
    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {

        private List<OptionsBean.ValueBean> items;
        private Context context;
        private LayoutInflater inflater;

        /**
         * The constructor appends flags; it does not reset them. It relies on selectList being
         * empty beforehand, which initView ensures.
         */
        public MyRecyclerAdaper(Context context, List<OptionsBean.ValueBean> items) {
            this.context = context;
            this.items = items;
            for(int i=0;i<items.size();i++) {
                selectList.add(new SelectBean(false));
            }
            inflater = LayoutInflater.from(this.context);

        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.nameView.setText(items.get(position).getName());
            // The indicator follows the flag at the same index, so selectList must have at least
            // as many entries as items.
            holder.selectedView.setVisibility(selectList.get(position).isSelected() ? View.VISIBLE : View.GONE);
            // position is captured when the row is bound. In single mode, notifyDataSetChanged
            // rebinds every row and so refreshes it.
            holder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.logDebug("","点击"+selectList.get(position).isSelected());
                    switch (selectMode){
                        // Single mode, example: flags [true, false, false] and a tap on row 2 give
                        // [false, false, true], then every row is redrawn.
                        case 0:
                            for (SelectBean select : selectList) {
                                select.setSelected(false);
                            }
                            selectList.get(position).setSelected(true);
                            notifyDataSetChanged();
                            break;
                        // Multiple mode only sets the flag, so tapping a marked row leaves it
                        // marked, and no other row is redrawn.
                        case 1:
                            selectList.get(position).setSelected(true);
                            break;

                    }
                    // The tapped row's indicator is updated here; single mode also rebinds every row.
                    if (selectList.get(position).isSelected()){
                        holder.selectedView.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectedView.setVisibility(View.GONE);
                    }
                }
            });
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyViewHolder holder = null;
            View view = inflater.inflate(R.layout.item_right_listview, parent, false);
            holder = new MyViewHolder(view);
            return holder;
        }


        @Override
        public int getItemCount() {
            // Reads the shared options list, so the count changes after getEventOption refills it.
            return items.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            ImageView selectedView;

            public MyViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.right_item_name);
                selectedView = (ImageView) itemView.findViewById(R.id.item_right_selected);
            }
        }
    }


    /**
     * Holds one mutable selection flag for the option at the same index in the list.
     */
    private class SelectBean {
        private boolean selected;

        public SelectBean(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }


    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {

        private Paint paint = new Paint();//画笔
        private int dividerHeight;//画笔的高度

        public MyDeviderDecoration(Context context) {
            paint.setColor(context.getResources().getColor(R.color.colorAccent));
            // The divider is 1 pixel high, and getItemOffsets and onDraw both use this value.
            dividerHeight = 1;
        }


        /**
         * 每一个itemView的偏移量
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // This leaves an empty band of dividerHeight pixels below every row, and onDraw paints
            // into that band.
            outRect.bottom = dividerHeight;//底部偏移dividerHeight

        }


        /**
         * 绘制底部分隔线
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final int childCount = parent.getChildCount();
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            // The loop stops one short of the child count, so no line is drawn under the last
            // visible child. Example: 4 visible children get lines under the first 3.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                // The line starts at the child's bottom edge and fills exactly the gap reserved by
                // getItemOffsets.
                final int top = child.getBottom();
                final int bottom = top + dividerHeight;
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

}
