/*
 * Builds a popup listing durations from 15 minutes to 12 hours, keyed in seconds, and reports a
 * tapped entry to OnPopupWindowListener with its key rounded to a long. The constructor runs
 * initAnimations, which loads the fade animations and builds the popup, list, adapter and divider;
 * only then does initData fill values and selects. The adapter shares values and reads selects by
 * the same position. Tapping the background, the cancel button or an entry dismisses the popup,
 * which forwards onDismiss to any set listener.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.utils.StringUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.RcvAdapterWrapper;

/**
 * 选择消耗时长的popWindow
 */

public class SingleChooseForHourSpentPopUpwindow {
    public PopupWindow popupWindow;
    AutoRelativeLayout backgroundLayout;
    RelativeLayout singleLayout;
    RecyclerView recyclerView;
    Button cancelButton;
    
    
    private Activity activity;
    private Animation fadeInAnim, fadeOutAnim;
    private MyRecyclerAdaper adapter;
    /**
     * Shared with the adapter by reference, so the entries initData adds after the adapter exists
     * are the ones it binds.
     */
    private List<OptionsBean.ValueBean> values = new ArrayList<>();
    /**
     * One flag per entry in values, read by position in onBindViewHolder to show or hide the check
     * image.
     */
    public final List<SelectBean> selects = new ArrayList<>();
    private OnPopupWindowListener listener;
    
    public SingleChooseForHourSpentPopUpwindow(Activity activity) {
        this.activity = activity;
        initAnimations();
        initData();
    }
    
    
    private void initPopupWindow() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_single_choose, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.popup_viewpager_recyclerview);
        singleLayout = (RelativeLayout) view.findViewById(R.id.single_rl);
        backgroundLayout = (AutoRelativeLayout) view.findViewById(R.id.popup_background);
        cancelButton = (Button) view.findViewById(R.id.single_cancel);
        
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        
        recyclerView.addItemDecoration(new MyDeviderDecoration(activity));
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MyRecyclerAdaper(activity, values);
        RcvAdapterWrapper adapterWrapper = new RcvAdapterWrapper(adapter, layoutManager);
        View header = LayoutInflater.from(activity).inflate(R.layout.header_choose, null);
        // Hands the inflated header_choose view to the wrapper's g method before the wrapper
        // becomes the list's adapter.
        adapterWrapper.g(header);
        recyclerView.setAdapter(adapterWrapper);
        
        
        // Full width, height wrapping the list, no background drawable, and focusable so the
        // window takes input focus while shown.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        // Every dismissal path (background, cancel, entry tap) ends here, so the listener's
        // onDismiss fires for each dismissal, and only if a listener is set.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null)
                    listener.onDismiss();
            }
        });
    }
    
    /**
     * Does nothing; the generated ViewBinder calls it on a click of popup_viewpager_back.
     */
    @OnClick
    public void onViewClicked() {
    
    }
    
    private void initData() {
        // Two ranges are appended in order: 45 minute entries, then 23 half-hour entries, 68 in
        // total.
        values.clear();
        // 15~59分钟，key为秒数
        for (int i = 15; i < 60; i++) {
            OptionsBean.ValueBean vb = new OptionsBean.ValueBean();
            vb.setName(i + "分钟");
            // Key is seconds: 15 gives 900, 59 gives 3540.
            vb.setKey("" + i * 60);
            values.add(vb);
        }
        
        // 1小时~12小时，每半小时一档，key为秒数
        for (int i = 0; i < 23; i++) {
            OptionsBean.ValueBean vb = new OptionsBean.ValueBean();
            double hour;
            // Even i gives a whole hour 1 + i/2 (i=0 gives 1 h, i=22 gives 12 h); odd i gives the
            // half hour in between, so the list steps 1 h, 1 h 30, 2 h and so on.
            if (i % 2 == 0) {
                hour = 1 + i * 0.5;
                vb.setName(StringUtils.toIntegerString(hour) + "小时");
            } else {
                // For odd i the name uses i*0.5 + 0.5 whole hours, and hour is then raised by 1.0
                // for the key: for i=1 the name is built from 1 and hour becomes 1.5.
                hour = i * 0.5;
                vb.setName(StringUtils.toIntegerString(hour + 0.5) + "小时30分钟");
                hour = hour + 1.0;
            }
            
            // Key is hour*3600 formatted by StringUtils.toIntegerString; for 1.5 h that is 5400
            // seconds.
            vb.setKey(StringUtils.toIntegerString(hour * 3600));
            values.add(vb);
        }
        
        
        // All entries start unselected; selects must match values in length because both are
        // indexed by the same position.
        for (int i = 0; i < values.size(); i++) {
            selects.add(new SelectBean(false));
        }
        
        
    }
    
    public void initAnimations() {
        fadeInAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in_anim);
        fadeOutAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out_anim);
        
        initPopupWindow();
    }
    
    
    /**
     * 选项列表的Adapter
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {
        /**
         * View types: 1001 for position 0 and 1000 otherwise; onCreateViewHolder ignores the type
         * and inflates the same row layout for both.
         */
        private int typeHeader = 1001;
        private int typeNormal = 1000;
        private Context context;
        private List<OptionsBean.ValueBean> values;
        private LayoutInflater inflater;
        
        public MyRecyclerAdaper(Context context, List<OptionsBean.ValueBean> values) {
            this.context = context;
            this.values = values;
            inflater = LayoutInflater.from(context);
        }
        
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            if (selects.get(position).isSelected()) {
                holder.imageView.setVisibility(View.VISIBLE);
            } else holder.imageView.setVisibility(View.GONE);
            
            holder.textView.setText(values.get(position).getName());
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemSelected(Math.round(Double.parseDouble(values.get(position).getKey())), values.get(position).getName());
                    // Dismisses after every tap, whether or not a listener is set, which in turn
                    // triggers the dismiss callback.
                    popupWindow.dismiss();
                }
            });
        }
        
        
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_more_choose, parent, false);
            MyViewHolder holder = new MyViewHolder(view);
            
            return holder;
        }
        
        @Override
        public int getItemCount() {
            return values.size();
        }
        
        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return typeHeader;
            return typeNormal;
        }
        
        
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView imageView;
            
            public MyViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.item_more_choose_text);
                imageView = itemView.findViewById(R.id.item_more_choose_image);
                
            }
        }
    }
    
    
    /**
     * PopupWindow的回调接口
     */
    public interface OnPopupWindowListener {
        void onItemSelected(Long key, String name);
        
        void onDismiss();
    }
    
    //自定义选项的diver
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {
        private Paint paint = new Paint();
        private int dividerHeight;
        
        public MyDeviderDecoration(Context context) {
            this.paint.setColor(context.getResources().getColor(R.color.cdddddd));
            this.dividerHeight = 1;
        }
        
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Reserves dividerHeight (1 px) under every item so the drawn line does not overlap
            // the next row.
            outRect.bottom = this.dividerHeight;
        }
        
        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int l = parent.getPaddingLeft();
            int childCount = parent.getChildCount();
            int r = parent.getWidth() - parent.getPaddingRight();
            // Lines go under all visible children but the last: 5 children draw 4 lines, and with
            // 0 or 1 child the loop does not run.
            int childSize = childCount - 1;
            for (int i = 0; i < childSize; ++i) {
                View child = parent.getChildAt(i);
                // Spans the parent's width inside its left and right padding, from the child's
                // bottom edge down 1 px.
                canvas.drawRect((float) l, (float) child.getBottom(), (float) r, (float) (child.getBottom() + this.dividerHeight), this.paint);
            }
        }
    }
    
    private class SelectBean {
        
        private boolean selected;
        
        public SelectBean(boolean selected) {
            this.selected = selected;
        }
        
        public boolean isSelected() {
            return selected;
        }
    }
}
