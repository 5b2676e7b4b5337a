/*
 * Shows a full-screen popup over the activity: a blurred, downscaled snapshot of the activity as
 * background, today's weekday and date, and a four-column grid of shortcut tiles built from the
 * caller's key strings. Construction does all the work: initWindow inflates the layout, sets up
 * the grid and the two rotations for the close icon, fills the date texts, captures the blur and
 * calls showWindow. Opening rotates the icon and raises the tiles one after another. The close
 * icon rotates back, drops the tiles in reverse order and dismisses when the rotation ends. The
 * shared animating flag blocks a close request while either rotation runs.
 */
package com.welnolor.bms.ui.popupwindow;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnolor.bms.R;
import com.welnolor.bms.ui.activity.ApproveCreateActivity;
import com.welnolor.bms.ui.activity.CalendarCreatActivity;
import com.welnolor.bms.ui.activity.CaseCreatActivity;
import com.welnolor.bms.ui.activity.ClientCreatActivity;
import com.welnolor.bms.ui.activity.ContactsCreatActivity;
import com.welnolor.bms.ui.activity.ImplementCreatActivity;
import com.welnolor.bms.ui.activity.PreSalesCreatActivity;
import com.welnolor.bms.ui.activity.ProjectCreatActivity;
import com.welnolor.bms.ui.activity.PunchActivity;
import com.welnolor.bms.ui.activity.ReinmbursementCreateActivity;
import com.welnolor.bms.ui.activity.ScheduleCreatActivity;
import com.welnolor.bms.ui.activity.ServiceCreatActivity;
import com.welnolor.bms.ui.activity.SupplierContactsCreatActivity;
import com.welnolor.bms.ui.activity.SupplierCreatActivity;
import com.welnolor.bms.ui.activity.TaskInventoryCreatActivity;
import com.welnolor.bms.ui.activity.WorkLogCreatActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.FastBlur;
import com.welnolor.bms.utils.KickBackAnimator;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.StatusBarUtil;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as its own dismiss listener; a tile tap starts the matching create screen through
 * BaseActivity.
 */
public class MoreWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private final Activity activity;
    private final View anchorView;
    private RelativeLayout contentView = null;
    private RecyclerView recyclerView = null;
    private TextView weekText = null;
    private TextView dateText = null;
    private TextView dayText = null;
    /**
     * Replaced by the constructor argument, and the adapter reads this list live at every bind and
     * click.
     */
    private List<String> items = new ArrayList<String>();
    private HomeAdapter adapter;
    private final String tag = MoreWindow.class.getSimpleName();
    private Bitmap screenshot = null;
    private Bitmap blurredBitmap = null;
    private ImageView toggleButton;
    /**
     * Created on the constructing thread, which queues the staggered tile animations and the
     * delayed re-show.
     */
    private final Handler handler = new Handler();
    /**
     * True from the start of either toggle-icon rotation until its end; onToggleClick ignores taps
     * while it is set.
     */
    private Boolean animating = false;
    private RotateAnimation openAnimation;
    private RotateAnimation closeAnimation;
    private ImageView toggleView;

    /**
     * The popup is fully built and shown before the constructor returns, so the caller does not
     * need to call showWindow.
     */
    public MoreWindow(Activity activity, View anchorView, List<String> listData) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.items = listData;
        initWindow();
    }

    /**
     * Cached in blurredBitmap after the first call. The target is the decor view's drawing-cache
     * size divided by 8 per side, for example 1080x1920 gives 135x240, and the result is whatever
     * FastBlur.blur returns for radius 10.
     */
    private Bitmap createBlurredBackground() {
        if (blurredBitmap != null) {
            return blurredBitmap;
        }

        long startMs = System.currentTimeMillis();
        View view = activity.getWindow().getDecorView();
        // Captures the whole decor view, status area included, as a bitmap through the view
        // drawing cache.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        screenshot = view.getDrawingCache();

        float radius = 10f;
        float scaleFactor = 8;

        blurredBitmap = Bitmap.createBitmap((int) (screenshot.getWidth() / scaleFactor), (int) (screenshot.getHeight() / scaleFactor), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurredBitmap);
        // Scaling the canvas by 1/8 lets the full-size screenshot be drawn into the small bitmap
        // in a single drawBitmap call.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering averages neighbouring pixels during the 8x reduction instead of picking
        // single pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(screenshot, 0, 0, paint);
        // The cache is released right after drawing, which is also why the screenshot field is
        // cleared: that bitmap belongs to the cache.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        screenshot = null;

        blurredBitmap = FastBlur.blur(blurredBitmap, (int) radius, true);
        Log.i(tag, "blur time is:" + (System.currentTimeMillis() - startMs));
        return blurredBitmap;
    }


    /**
     * Rotates the close icon back and sinks every grid child except the close button. Delays run
     * in reverse, (count - i - 1) * 40 ms, so with 8 tiles the last tile starts at 0 ms and the
     * first at 280 ms. The window dismisses only after the 750 ms rotation ends, which lets the
     * tile animations play before the window goes.
     */
    private void startCloseAnimation(final ViewGroup ctMenu) {
        LogUtils.logError("", "关闭动画 : " + ctMenu.getChildCount());
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The status bar is reset before dismiss; onDismiss makes the same call again.
                StatusBarUtil.resetStatusBar(activity);
                dismiss();
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        toggleView.startAnimation(closeAnimation);

        for (int i = 0; i < ctMenu.getChildCount(); i++) {
            final View childView = ctMenu.getChildAt(i);
            if (childView.getId() != R.id.center_music_window_close) {
                final int cc = i;
                handler.postDelayed(() -> sinkView(childView), (ctMenu.getChildCount() - cc - 1) * 40);
            }
        }
    }

    /**
     * Moves a tile 1200 px down over 470 ms. The easing comes from a KickBackAnimator evaluator
     * with duration 100.
     */
    private static void sinkView(View childView) {

        childView.setVisibility(View.VISIBLE);
        ValueAnimator yAnim = ObjectAnimator.ofFloat(childView, "translationY", 0f, 1200f);
        yAnim.setDuration(470);
        KickBackAnimator kickAnimator = new KickBackAnimator();
        kickAnimator.setDuration(100f);
        yAnim.setEvaluator(kickAnimator);
        yAnim.start();
    }

    /**
     * Mirror of sinkView: the tile starts 1200 px below its slot and returns to 0 over 470 ms,
     * with evaluator duration 150.
     */
    private static void riseView(View childView) {
        childView.setVisibility(View.VISIBLE);
        ValueAnimator yAnim = ObjectAnimator.ofFloat(childView, "translationY", 1200f, 0);
        yAnim.setDuration(470);
        KickBackAnimator kickAnimator = new KickBackAnimator();
        kickAnimator.setDuration(150f);
        yAnim.setEvaluator(kickAnimator);
        yAnim.start();
    }

    //关闭按钮
    private void onToggleClick(View view) {
        // Taps on a hidden window, or during a running rotation, are dropped so two close
        // sequences cannot overlap.
        if (!isShowing()) return;
        if (!animating) {
            startCloseAnimation(recyclerView);
        }
    }

    /**
     * Rotates the close icon and raises the grid children in order with delays of i * 40 ms, so
     * the fourth tile (i = 3) starts at 120 ms. When the grid has not been laid out yet it has no
     * children and only the icon rotates.
     */
    private void startOpenAnimation(final ViewGroup ctMenu) {
        LogUtils.logError("", "开始动画 : " + ctMenu.getChildCount());
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        toggleView.startAnimation(openAnimation);

        for (int i = 0; i < ctMenu.getChildCount(); i++) {
            final int cc = i;
            final View childView = ctMenu.getChildAt(cc);
            if (childView.getId() != R.id.center_music_window_close) {
                // Hidden before its delayed start so a tile does not show in its final place while
                // it waits for its turn.
                childView.setVisibility(View.INVISIBLE);
                LogUtils.logError("", "开始动画=========>>>>>>>>>>>>" + cc);
                handler.postDelayed(() -> riseView(childView), cc * 40);
            }
        }
    }

    public void initWindow() {
        Rect rect = new Rect();
        View view = activity.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        contentView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_more_window, null);
        this.setContentView(contentView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.id_recyclerview);

        weekText = (TextView) contentView.findViewById(R.id.more_window_week);
        dateText = (TextView) contentView.findViewById(R.id.more_window_date);
        dayText = (TextView) contentView.findViewById(R.id.more_window_day);

        // Four columns, so for example 10 keys fill two full rows and a third row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        adapter = new HomeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        toggleButton = (ImageView) contentView.findViewById(R.id.center_music_window_close);
        toggleView = contentView.findViewById(R.id.center_music_window_close);
        // Opening turns the icon from 0 to 135 degrees about its centre. fillAfter keeps each
        // rotation's end angle after it finishes. Closing runs from 45 to -155 degrees.
        openAnimation = new RotateAnimation(0, 135, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        openAnimation.setDuration(750);
        openAnimation.setFillAfter(true);
        closeAnimation = new RotateAnimation(45, -155, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        closeAnimation.setDuration(750);
        closeAnimation.setFillAfter(true);

        Calendar cal = Calendar.getInstance();//使用日历类
        String year = cal.get(Calendar.YEAR) + ""; //获取年份
        // Calendar.MONTH is zero-based (January is 0), hence the + 1 below.
        int month = cal.get(Calendar.MONTH);//获取月份
        int day = cal.get(Calendar.DATE); //获取日
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The switch appends the matching
        // Chinese weekday character, and any other value leaves the bare prefix.
        int week = cal.get(Calendar.DAY_OF_WEEK);//获取星期
        LogUtils.logDefault("天 :::::: " + day);
        // Zero-padded to two digits: 7 becomes "07", while 15 stays "15".
        String dayStr = day < 10 ? "0" + day : day + "";
        String weekStr = "星期";
        switch (week) {
            case 2:
                weekStr = weekStr + "一";
                break;
            case 3:
                weekStr = weekStr + "二";
                break;
            case 4:
                weekStr = weekStr + "三";
                break;
            case 5:
                weekStr = weekStr + "四";
                break;
            case 6:
                weekStr = weekStr + "五";
                break;
            case 7:
                weekStr = weekStr + "六";
                break;
            case 1:
                weekStr = weekStr + "天";
                break;
            default:
        }
        // Same padding on the one-based month: MONTH 8 gives "09", MONTH 11 gives "12".
        String monthStr = (month + 1) < 10 ? "0" + (month + 1) : (month + 1) + "";
        weekText.setText(weekStr);
        // Shown as year/month, for example "2024/09" when the year is 2024 and MONTH is 8.
        dateText.setText(year + "/" + monthStr);
        dayText.setText(dayStr);
        // The blur is captured before showWindow, so the snapshot holds the activity and not this
        // popup.
        this.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), createBlurredBackground()));
        this.setOutsideTouchable(true);
        // Focusable and outside-touchable together let outside touches and the back key dismiss
        // the window, which then reaches onDismiss.
        this.setFocusable(true);
        showWindow();
    }


    /**
     * Can run more than once: from initWindow, and again 10 ms after the adapter binds the last
     * position. Each run sets the close listener, shows the window and restarts the open
     * animation, so a later run can raise tiles that now exist.
     */
    public void showWindow() {
        //  PopupWindow.showAtLocation(View parent, int gravity, int x, int y); 在相对于锚定view的{@code（x，y}位置处显示带有适当偏移量的PopUpWindow。gravity标志用于确定异常视图应该在内容的哪个角上。
        toggleButton.setOnClickListener(view -> onToggleClick(view));
        // With clipping off, the window may extend past the screen edges, and the y offset of -10
        // pushes it slightly above the top.
        setClippingEnabled(false);
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, -10);
        startOpenAnimation(recyclerView);
    }

    /**
     * Runs however the window closes, including outside touches or the back key, so the status bar
     * is restored on those paths too.
     */
    @Override
    public void onDismiss() {
        StatusBarUtil.resetStatusBar(activity);
    }

    /**
     * Binds each key string in items to a tile. The icon is the drawable named "home_page_" plus
     * the key, the title comes from a string resource, and a tap starts the create screen for that
     * key.
     */
    class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.MyViewHolder> {

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            LogUtils.logDefault("更多 : ======>>>>>>>>>>> " + items.get(position));
            // Resolved by name at bind time: for example the key "client" looks up the drawable
            // "home_page_client".
            holder.iconView.setImageResource(ResourcesUtils.getDrawableId("home_page_" + items.get(position)));
            // "task" and "case" use fixed title resources. Every other key is also the name of its
            // title string resource.
            switch (items.get(position)) {
                case "task":
                    holder.titleText.setText(ResourcesUtils.getStringSafely(R.string.task_inventory_title));
                    break;
                case "case":
                    holder.titleText.setText(ResourcesUtils.getStringByName("case_create_title"));
                    break;
                default:
                    holder.titleText.setText(ResourcesUtils.getStringByName(items.get(position)));
            }

            // Reads the key again at click time from items. A key with no branch, or an empty
            // string, reaches the final else.
            holder.itemLayout.setOnClickListener(view -> {
                if ("schedule".equals(items.get(position))) {
                    //日程
                    BaseActivity.launchActivity(ScheduleCreatActivity.class);
                } else if ("client".equals(items.get(position))) {
                    //客户
                    BaseActivity.launchActivity(ClientCreatActivity.class);
                } else if ("worklog".equals(items.get(position))) {
                    //日志
                    BaseActivity.launchActivity(WorkLogCreatActivity.class);
                } else if ("project".equals(items.get(position))) {
                    //项目
                    BaseActivity.launchActivity(ProjectCreatActivity.class);
                } else if ("presales".equals(items.get(position))) {
                    //售前
                    BaseActivity.launchActivity(PreSalesCreatActivity.class);
                } else if ("implement".equals(items.get(position))) {
                    //实施/服务
                    BaseActivity.launchActivity(ImplementCreatActivity.class);
                } else if ("supplier".equals(items.get(position))) {
                    //供应商
                    BaseActivity.launchActivity(SupplierCreatActivity.class);
                } else if ("clientcontact".equals(items.get(position))) {
                    //客户联系人
                    BaseActivity.launchActivity(ContactsCreatActivity.class);
                } else if ("suppliercontact".equals(items.get(position))) {
                    //供应商联系人
                    BaseActivity.launchActivity(SupplierContactsCreatActivity.class);
                } else if ("punch".equals(items.get(position))) {
                    //打卡
                    BaseActivity.launchActivity(PunchActivity.class);
                } else if ("service".equals(items.get(position))) {
                    //服务
                    BaseActivity.launchActivity(ServiceCreatActivity.class);
                } else if ("task".equals(items.get(position))) {
                    //盘点
                    BaseActivity.launchActivity(TaskInventoryCreatActivity.class);
                } else if ("calendarmng".equals(items.get(position))) {
                    //日历
                    BaseActivity.launchActivity(CalendarCreatActivity.class);
                }else if ("case".equals(items.get(position))) {
                    //案例
                    BaseActivity.launchActivity(CaseCreatActivity.class);
                } else if ("worklog".equals(items.get(position))) {
                    //日志
                    BaseActivity.launchActivity(WorkLogCreatActivity.class);
                } else if ("reimbursement".equals(items.get(position))) {
                    //报销单
                    BaseActivity.launchActivity(ReinmbursementCreateActivity.class);
                } else if ("approve".equals(items.get(position))) {
                    //审批单
                    BaseActivity.launchActivity(ApproveCreateActivity.class);
                } else {
                    // An unknown key shows a short "not supported" toast and opens nothing.
                    ToastUtils.showShortToast(ResourcesUtils.getStringSafely(R.string.no_support));
                }

            });
            // Fires every time the last position is bound, scrolling back to it included, and each
            // time queues another showWindow.
            if (items.size() == (position + 1)) {
                //最后一项绑定后10ms重新显示窗口
                handler.postDelayed(() -> showWindow(), 10);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * 创建ViewHolder
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int pViewType) {

            // Inflated against the parent for its layout params but not attached; the RecyclerView
            // adds the view itself.
            MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_home_page, parent, false));
            return holder;
        }

        /**
         * Looks up the title, icon and clickable container once per inflated tile so binding skips
         * the findViewById calls.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView titleText;
            ImageView iconView;
            RelativeLayout itemLayout;

            public MyViewHolder(View view) {
                super(view);
                titleText = ((TextView) view.findViewById(R.id.home_page_tv));
                iconView = ((ImageView) view.findViewById(R.id.home_page_iv));
                itemLayout = ((RelativeLayout) view.findViewById(R.id.home_page_item));
            }
        }
    }

}
