/*
 * Shows a bottom popup that lets the user tick several options and returns the chosen keys and
 * names. setOptions loads the options and resets selectedStates, a list of flags indexed like
 * options. show then sets flags from a list of keys and displays the popup, or dismisses it if it
 * is already showing. Row taps flip a flag and rebind that row, Sure joins the ticked names and
 * keys and passes them to OnPopupWindowListener before closing, and Cancel or a background tap
 * only closes. Each close calls the listener's onDismiss.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.model.OptionsBean;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreChoosePopUpwindow {
    public PopupWindow popupWindow;
    private RecyclerView recyclerView;
    private Activity activity;
    private MyRecyclerAdaper adapter;
    /**
     * Flag i tells whether options.get(i) is ticked, so this list and options must stay the same
     * length.
     */
    public final List<Boolean> selectedStates = new ArrayList<>();
    private List<String> selectedKeys = new ArrayList<>();
    private AutoRelativeLayout backgroundLayout;
    private List<OptionsBean.ValueBean> options = new ArrayList<>();
    private OnPopupWindowListener listener;
    private Button cancelButton, sureButton;
    private String selectedText;
    private class SelectBean {
    }

    public MoreChoosePopUpwindow(Activity context) {
        this.activity = context;
        init();
    }

    private void initView() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        LayoutInflater layoutInflater = LayoutInflater.from(activity.getApplicationContext());
        View view = layoutInflater.inflate(R.layout.popup_more_choose, null);

        recyclerView = view.findViewById(R.id.popup_viewpager_recyclerview);
        backgroundLayout = view.findViewById(R.id.popup_background);
        cancelButton = view.findViewById(R.id.more_cancel);

        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        sureButton = view.findViewById(R.id.more_sure);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the result from scratch each time. With options A, B and C, and A and C
                // ticked, selectedText becomes "A C" and selectedKeys holds the keys of A and C in
                // option order.
                selectedText = "";
                selectedKeys.clear();
                for (int i = 0; i < selectedStates.size(); i++) {
                    if (selectedStates.get(i)) {
                        selectedText += options.get(i).getName() + " ";
                        selectedKeys.add(options.get(i).getKey());
                    }
                }

                // Drops the single space added after the last name; with nothing ticked the text
                // stays empty.
                if (selectedText.endsWith(" ")) {
                    selectedText = selectedText.substring(0, selectedText.length() - 1);
                }

                LogUtils.logError("", "多选,选择了:" + selectedText);

                // Sure expects setOnPopupWindowListener to have been called first, because the
                // listener is used here directly.
                listener.onSelected(selectedKeys, selectedText);
                popupWindow.dismiss();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        MyDeviderDecoration myDeviderDecoration = new MyDeviderDecoration(activity);
        recyclerView.addItemDecoration(myDeviderDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter reads options and selectedStates from this outer instance, so setOptions
        // changes what it lists once it is notified.
        adapter = new MyRecyclerAdaper(activity, options);
        recyclerView.setAdapter(adapter);

        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setFocusable(true);

        popupWindow.setContentView(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null)
                    listener.onDismiss();
            }
        });
    }

    public void init() {
        initView();
    }

    /**
     * Copies the given options and gives each one an unticked flag, so ticks from earlier calls
     * are discarded. It must run before show so that a flag exists for every option.
     */
    public void setOptions(List<OptionsBean.ValueBean> options) {
        this.options.clear();
        selectedStates.clear();
        this.options.addAll(options);

        for (int i = 0; i < options.size(); i++) {
            selectedStates.add(false);
        }
    }

    public void setOnPopupWindowListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void show(List<String> selectedKeys, View view) {
        InputMethodUtil.hideKeyboard(activity, view);

        // Marks option i ticked when its key equals any key passed in. Keys not among the options
        // are ignored, and flags already true are not cleared.
        for (int i = 0; i < options.size(); i++) {
            LogUtils.logError("", "mList key : " + options.get(i).getKey());

            for (int j = 0; j < selectedKeys.size(); j++) {
                LogUtils.logError("", "mList key : " + options.get(i).getKey() + "$" + selectedKeys.get(j));
                if (options.get(i).getKey().equals(selectedKeys.get(j))) {
                    selectedStates.set(i, true);
                }
            }
        }

        adapter.notifyDataSetChanged();

        // Calling show while the popup is open closes it instead, after the flags have already
        // been updated.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Anchored to the first child of the activity content view, at the bottom and centred
            // horizontally.
            popupWindow.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.setAnimationStyle(-1);  //设置popupwindow自身显示消失动画
        }
    }

    /**
     * The binder attaches clicks on popup_viewpager_back to this method, which takes no action.
     */
    @OnClick
    public void onViewClicked() {
    }

    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {
        private Context context;
        private LayoutInflater inflater;

        public MyRecyclerAdaper(Context context, List<OptionsBean.ValueBean> mList) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            MyViewHolder holder1 = (MyViewHolder) holder;
            // With no flags loaded yet, rows are left unbound.
            if (selectedStates.size() <= 0)
                return;

            //设置对号显示
            LogUtils.logError("", "isSelectedList : " + selectedStates.get(position));
            if (selectedStates.get(position)) {
                holder1.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder1.checkIcon.setVisibility(View.GONE);
            }

            holder1.textView.setText(options.get(position).getName());
            holder1.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //设置本模块的选择状态
                    if (selectedStates.get(position)) {
                        selectedStates.set(position, false);
                    } else {
                        selectedStates.set(position, true);
                    }

                    notifyItemChanged(position);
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
            return options.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView checkIcon;

            public MyViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.item_more_choose_text);
                checkIcon = itemView.findViewById(R.id.item_more_choose_image);
            }
        }
    }

    /**
     * Draws a 1-pixel line in the cdddddd colour under each row and reserves that pixel through a
     * bottom item offset.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {
        private int dividerHeight;
        private Paint paint = new Paint();

        public MyDeviderDecoration(Context context) {
            paint.setColor(context.getResources().getColor(R.color.cdddddd));
            dividerHeight = 1;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childSize = parent.getChildCount();
            // Stops one short of the child count, so no line is drawn below the last visible row;
            // with 4 rows on screen, 3 lines are drawn.
            for (int i = 0; i < childSize - 1; i++) {
                View child = parent.getChildAt(i);
                int top = child.getBottom();
                int bottom = child.getBottom() + dividerHeight;
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * onSelected receives the ticked keys and the space-joined names from Sure, and onDismiss runs
     * on every close.
     */
    public interface OnPopupWindowListener {
        void onSelected(List<String> selectedKey, String selectedName);

        void onDismiss();
    }

}
