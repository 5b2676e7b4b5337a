/*
 * Builds a full-screen popup that lists strings in a RecyclerView with one-pixel dividers and an
 * optional title row, and reports the tapped string to a listener. The constructor stores the
 * activity, list and title, then initAnimations loads two animations and calls initView, which
 * creates the PopupWindow, so every other method relies on that window already existing. The
 * adapter reads the outer items field on every bind and count, so setItems swaps the list it
 * shows, and showAt refreshes the adapter before opening. A tap on an item, the background or the
 * cancel button dismisses the window, and each dismissal forwards to the listener's onDismiss when
 * a listener is set.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.InputMethodUtil;
import com.welnolor.bms.utils.LogUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import kale.adapter.RcvAdapterWrapper;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class SingleChoosePopUpwindow {
    public PopupWindow popupWindow;
    private Activity activity;
    RecyclerView recyclerView;

    /**
     * Replaced by the constructor and by setItems; the adapter and showAt read whatever list this
     * field points to at the moment they run.
     */
    private List<String> items = new ArrayList<>();

    private Animation fadeInAnim;
    private Animation fadeOutAnim;

    private OnPopupWindowListener listener;

    TextView titleView;
    private RcvAdapterWrapper adapterWrapper;
    AutoRelativeLayout backgroundLayout;
    Button cancelButton;
    private String title;

    public SingleChoosePopUpwindow(Activity activity, List<String> items, String title) {
        super();
        this.activity = activity;
        this.items = items;
        this.title = title;
        initAnimations();
    }


    private void initView() {
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_single_choose,
                null);
        recyclerView = (RecyclerView) view
                .findViewById(R.id.popup_viewpager_recyclerview);
        backgroundLayout = (AutoRelativeLayout) view
                .findViewById(R.id.popup_background);
        cancelButton = (Button) view.findViewById(R.id.single_cancel);
        // Taps on the background layout and on the cancel button only dismiss; the dismiss
        // listener set below then tells the listener.
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        MyRecyclerAdaper adapter = new MyRecyclerAdaper(activity);
        adapterWrapper = new RcvAdapterWrapper(adapter, layoutManager);
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_choose, null);
        titleView = (TextView) headerView.findViewById(R.id.popup_single_title);
        // The title view gets the text and is shown only when TextUtil.a returns false for the
        // title; otherwise the title view is hidden.
        if (!TextUtil.a(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        adapterWrapper.g(headerView);
        recyclerView.setAdapter(adapterWrapper);


        // The window covers the whole screen and has a transparent background. Clipping is off, so
        // the window may extend past the screen bounds, and it is focusable, so it takes focus
        // while shown.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popupWindow.setContentView(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }

        });
    }

    public void dismiss() {
        popupWindow.dismiss();
    }


    @OnClick
    public void onViewClicked() {
    }

    /**
     * Runs from the constructor and ends by building the whole view, so calling it again creates a
     * new PopupWindow and adapter and replaces the old ones.
     */
    public void initAnimations() {
        fadeInAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_in_anim);
        fadeOutAnim = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.fade_out_anim);

        initView();
    }

    public Boolean isShowing() {
        return popupWindow.isShowing();
    }


    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    /**
     * Opens through show and showAt with no view, so no keyboard is hidden.
     */
    public void showDefault() {
        show("0");
    }

    public void show(String number) {
        showAt(number, null);
    }

    /**
     * Acts as a toggle. It opens the window at the bottom centre of the first child of the
     * activity's content view only when the window is closed and the list holds at least one item;
     * in every other case it dismisses. For example, with an empty list a closed window stays
     * closed, and with three items an open window closes.
     */
    public void showAt(String number, View view) {
        if (view != null) {
            InputMethodUtil.hideKeyboard(activity, view);
        }
        LogUtils.logError("", "show ====>>>> : " + items.size());
        // Refreshing first lets a list passed through setItems appear when the window opens.
        adapterWrapper.notifyDataSetChanged();
        if (!popupWindow.isShowing() && items.size() > 0) {
            popupWindow.showAtLocation(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt
                    (0), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            //自带动画效果
            popupWindow.setAnimationStyle(-1);
        } else {
            popupWindow.dismiss();
        }
    }


    /**
     * Each row hides its image and shows the string at its position, and a tap on the text reports
     * that position and string. The position is captured when the row is bound.
     */
    public class MyRecyclerAdaper extends RecyclerView.Adapter<MyRecyclerAdaper.MyViewHolder> {
        private Context context;
        private LayoutInflater inflater;


        public MyRecyclerAdaper(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.imageView.setVisibility(View.GONE);
            holder.textView.setText(items.get(position));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reporting comes before dismissal, so the listener sees onItemSelected before
                    // the onDismiss that the dismissal triggers.
                    listener.onItemSelected(position, items.get(position));
                    popupWindow.dismiss();

                }
            });
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_more_choose, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView textView;
            ImageView imageView;

            public MyViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.item_more_choose_text);
                imageView = (ImageView) itemView.findViewById(R.id.item_more_choose_image);
            }
        }
    }


    public interface OnPopupWindowListener {
        void onItemSelected(int position, String object);

        void onDismiss();
    }

    /**
     * Reserves dividerHeight pixels below every row and paints a line of that height in the gap.
     * The line spans the list's width minus its left and right padding.
     */
    public class MyDeviderDecoration extends RecyclerView.ItemDecoration {
        private Paint paint = new Paint();
        private int dividerHeight;


        public MyDeviderDecoration(Context context) {
            paint.setColor(context.getResources().getColor(R.color.cdddddd));//设置画笔颜色
            this.dividerHeight = 1;//设置分割线高度

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, final RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = dividerHeight;//每行间隔都为dividerHeight
        }

        // 在每个item之间画分割线
        @Override
        public void onDraw(Canvas c, RecyclerView parent, final RecyclerView.State state) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount();
            // Stops one short of the last child, so no line is drawn under the last visible row;
            // with five visible rows, four lines are drawn.
            for (int i = 0; i < childCount - 1; i++) {
                final View child = parent.getChildAt(i);
                final int top = child.getBottom() ;
                final int bottom = top + dividerHeight;
                c.drawRect(left, top, right, bottom, paint);//分割线在下方，高为dividerHeight
            }
        }


    }
}
