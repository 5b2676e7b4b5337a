/*
 * Shows a full-screen popup listing caller-supplied options and reports the tapped option's key
 * and name through OnPopupWindowListener. The constructor builds the popup, list and adapter
 * through initAnimations. setData then fills values and selects, setListener attaches the
 * callback, and showWithSelection marks the entry matching a key, refreshes the list and toggles
 * the popup. The adapter shares the values list and reads selects by the same position. Tapping
 * the background, the cancel button or an entry dismisses the popup, which forwards onDismiss to
 * any set listener.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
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
import com.welnolor.bms.utils.InputMethodUtil;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.RcvAdapterWrapper;

/**
 * 单选选项的popWindow
 */

public class SingleChooseForOpetionPopUpwindow {
    public PopupWindow popupWindow;
    AutoRelativeLayout backgroundLayout;
    RelativeLayout singleLayout;
    RecyclerView recyclerView;
    Button cancelButton;
    
    
    private Activity activity;
    private Animation fadeInAnim, fadeOutAnim;
    private MyRecyclerAdaper adapter;
    private List<OptionsBean.ValueBean> values = new ArrayList<>();
    /**
     * One flag per entry, read by position in onBindViewHolder; it must have at least as many
     * entries as values.
     */
    public final List<SelectBean> selects = new ArrayList<>();
    private OnPopupWindowListener listener;
    
    public SingleChooseForOpetionPopUpwindow(Activity activity) {
        this.activity = activity;
        initAnimations();
    }
    
    
    private void initPopupWindow() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_single_choose, null);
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
        // The adapter keeps a reference to values, so later changes from setData reach it once it
        // is notified.
        adapter = new MyRecyclerAdaper(activity, values);
        RcvAdapterWrapper adapterWrapper = new RcvAdapterWrapper(adapter, layoutManager);
        View header = LayoutInflater.from(activity).inflate(R.layout.header_choose, null);
        // Hands the inflated header_choose view to the wrapper's g method before installing the
        // wrapper.
        adapterWrapper.g(header);
        recyclerView.setAdapter(adapterWrapper);
        
        // Fills the screen in both directions; clipping is off so the window may extend beyond the
        // screen edges, and focus lets it take input while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // All dismissal paths end here; the callback fires only when a listener is set.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null)
                    listener.onDismiss();
            }
        });
    }
    
    public void initAnimations() {
        fadeInAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in_anim);
        fadeOutAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out_anim);
        
        // Builds the popup right after loading the animations, so adapter and popupWindow exist
        // before any other method runs.
        initPopupWindow();
    }
    
    public void setData(List<OptionsBean.ValueBean> valueBeen) {
        // Replaces the option list but does not notify the adapter; showWithSelection does that
        // before showing.
        values.clear();
        values.addAll(valueBeen);
        // Adds one unselected flag per new entry to selects, so every index of values has a flag.
        for (int i = 0; i < valueBeen.size(); i++) {
            selects.add(new SelectBean(false));
        }
    }
    
    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }
    
    public void showWithSelection(String key, View parent) {
        // Hides the soft keyboard for parent before the list appears.
        InputMethodUtil.hideKeyboard(activity, parent);
        
        // Exactly the entries whose key equals the given one become selected: with keys a, b, c
        // and key b, only index 1 shows the check; a key matching none selects nothing.
        for (int index = 0; index < values.size(); index++) {
            if (values.get(index).getKey().equals(key))
                selects.get(index).setSelected(true);
            else selects.get(index).setSelected(false);
        }
        
        // Rebinds all rows so that new data from setData and the new check marks show.
        adapter.notifyDataSetChanged();
        // Acts as a toggle: shows only when hidden and non-empty, otherwise dismisses, so a second
        // call while shown closes it and an empty list never opens it.
        if (!popupWindow.isShowing() && values.size() > 0) {
            ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
            // Anchored to the first child of the activity's content view, at the bottom, centred
            // horizontally, with no offset.
            popupWindow.showAtLocation(root.getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // -1 selects the platform default animation; set after showing, it applies from the
            // next show.
            popupWindow.setAnimationStyle(-1);
        } else popupWindow.dismiss();
        
    }
    
    @OnClick
    public void onViewClicked() {
    
    }
    
    /**
     * 选项列表的Adapter
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {
        /**
         * 1001 marks position 0 and 1000 the rest, but onCreateViewHolder inflates the same row
         * for both.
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
            // The check image is visible only when the flag at this position is set; otherwise
            // GONE hides it so it takes no space.
            if (selects.get(position).isSelected()) {
                holder.imageView.setVisibility(View.VISIBLE);
            } else holder.imageView.setVisibility(View.GONE);
            
            holder.textView.setText(values.get(position).getName());
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemSelected(values.get(position).getKey(), values.get(position).getName());
                    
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
        void onItemSelected(String key, String name);
        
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
            // Reserves 1 px below each item for the divider line.
            outRect.bottom = this.dividerHeight;
        }
        
        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            int l = parent.getPaddingLeft();
            int childCount = parent.getChildCount();
            int r = parent.getWidth() - parent.getPaddingRight();
            // Draws under every visible child except the last: 3 children give 2 lines, and 0 or 1
            // give none.
            int childSize = childCount - 1;
            for (int i = 0; i < childSize; ++i) {
                View child = parent.getChildAt(i);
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
        
        /**
         * Set only by showWithSelection.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
