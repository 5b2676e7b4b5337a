/*
 * Shows a full-screen popup for reporting on one schedule entry. It presents the entry's content
 * as a scrollable formatted description, lets the user type a remark, and hands the result to a
 * listener instead of sending a request itself. The constructor builds the view once, with a
 * blurred 1/8-size snapshot of the activity window as background. The finish button reports at
 * most once per showing: the submitted flag blocks repeats, and toggleWindow resets it together
 * with the button's look and the remark. The other button and the background only close the popup,
 * and the status passed on is "1" or "0" as setReportFinished last set it.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.FastBlur;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ScreenUtils;

import org.feezu.liuli.timeselector.Utils.TextUtil;

public class ScheduleReportPopUpwindow {
    /**
     * Supplies the window that is snapshotted and the resources for the background drawable.
     */
    private Activity activity;
    /**
     * Given to showAtLocation, which attaches the popup to this view's window.
     */
    private View anchorView;
    public PopupWindow popupWindow;
    private TextView descriptionText, finishedButton, unfinishedButton;
    private EditText remarkInput;
    private Bitmap backgroundSnapshot = null;
    private Bitmap blurredBackground = null;
    private RelativeLayout backgroundLayout;
    private OnPopupWindowListener listener;
    /**
     * Status handed to the listener. It is "1" by default and set to "1" or "0" by
     * setReportFinished.
     */
    private String reportStatus = "1";
    private String scheduleId;
    /**
     * Formatted by resolveText into the description text, once, while the view is built.
     */
    private String content;
    /**
     * Blocks a second report in the same showing. submitReport sets it and toggleWindow clears it.
     */
    private boolean submitted = false;

    public ScheduleReportPopUpwindow(View anchorView, Activity activity, String scheduleId, String content) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.scheduleId = scheduleId;
        this.content = content;
        // Builds the popup and snapshot now, so the description shows content as given here.
        initialize();
    }

    /**
     * 创建毛玻璃背景
     *
     * @return Bitmap
     */
    private Bitmap createBlurredBackground() {
        // The snapshot is taken at most once, and later calls reuse it.
        if (blurredBackground != null) {
            return blurredBackground;
        }
        long backgroundSnapshotStartTime = System.currentTimeMillis();
        View currentClipStayView = activity.getWindow().getDecorView();
        currentClipStayView.setDrawingCacheEnabled(true);
        currentClipStayView.buildDrawingCache(true);
        backgroundSnapshot = currentClipStayView.getDrawingCache();

        // On a 1080 x 1920 screen the target bitmap is 1080 / 8 = 135 by 1920 / 8 =
        // 240 pixels. A radius of 10 at 1/8 size spreads over roughly 80 screen pixels.
        float scaleFactor = 8;
        float radius = 10;

        float screenWidth = ScreenUtils.getScreenWidth(activity);
        float screenHeight = ScreenUtils.getScreenHeight(activity);

        // Truncated to whole pixels, e.g. 1080 / 8 = 135 and 1920 / 8 = 240.
        blurredBackground = Bitmap.createBitmap((int) (screenWidth / scaleFactor), (int) (screenHeight / scaleFactor),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurredBackground);
        // With the canvas scaled by 1/8, the full-size snapshot drawn at (0, 0) fills the small
        // bitmap exactly.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);

        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        // downscale the bitmap during rendering
        canvas.drawBitmap(backgroundSnapshot, 0, 0, paint);
        // The pixels are already in blurredBackground, so the decor view's cache is released
        // before caching is turned off.
        currentClipStayView.destroyDrawingCache();
        currentClipStayView.setDrawingCacheEnabled(false);
        backgroundSnapshot = null;

        // blur
        Bitmap backgroundBlurred = FastBlur.blur(blurredBackground, (int) radius, true);
        // The blurred bitmap becomes the cached background.
        blurredBackground = backgroundBlurred;
        return blurredBackground;
    }


    /**
     * 建立弹出框
     */
    private void buildView() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_schedule_report, null);
        // Controls are looked up first because initView wires listeners on them.
        declareView(view);
        initView(view);
    }


    /**
     * 关联控件
     *
     * @param view View
     */
    private void declareView(View view) {
        descriptionText = (TextView) view.findViewById(R.id.popup_description);
        backgroundLayout = (RelativeLayout) view.findViewById(R.id.popup_background);
        finishedButton = (TextView) view.findViewById(R.id.schedule_finish);
        unfinishedButton = (TextView) view.findViewById(R.id.schedule_unfinish);
    }


    /**
     * 初始化数据并绑定点击事件
     *
     * @param view View
     */
    private void initView(View view) {
        finishedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the field, so the status is whatever setReportFinished set before the
                // tap.
                submitReport(reportStatus);
            }
        });
        unfinishedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without reporting, though the dismiss listener still runs.
                popupWindow.dismiss();

            }
        });
        remarkInput = (EditText) view.findViewById(R.id.schedule_edit);
        // 设置窗口布局
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 设置窗口背景
        Bitmap blur = createBlurredBackground();
        // BitmapDrawable stretches the small blurred image to the popup's size.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blur));

        // 设置其他属性
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        // Every close reaches the listener, including the one that submitReport triggers.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != listener) {
                    listener.onDismiss();
                }
            }
        });
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // 设置日程内容
        descriptionText.setMovementMethod(ScrollingMovementMethod.getInstance());
        descriptionText.setText(resolveText(R.string.schedule_creat_description_replace, content));
        // The line count is known only after layout, so gravity is chosen just before the first
        // draw.
        descriptionText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the choice is made only on the first draw.
                descriptionText.getViewTreeObserver().removeOnPreDrawListener(this);
                // 单行居中，多行靠左
                int lineCount = descriptionText.getLineCount();
                // For example, one line is centred, while three wrapped lines align to the start.
                if (lineCount <= 1) {
                    descriptionText.setGravity(Gravity.CENTER_HORIZONTAL);
                    LogUtils.logDefault("1行" + "===================");
                } else {
                    LogUtils.logDefault("多行" + "===================");
                    descriptionText.setGravity(Gravity.START);
                }
                // Returning false cancels this draw pass, so the text is never drawn with the old
                // gravity.
                return false;

            }
        });
    }


    /**
     * 提交汇报
     *
     * @param reportStatus String 汇报结果
     */
    private void submitReport(String reportStatus) {
        // A second tap in the same showing returns here without notifying the listener again.
        if (submitted) {
            return;
        }
        // Dims and disables the button as feedback. toggleWindow restores both.
        finishedButton.setAlpha(0.6f);
        finishedButton.setEnabled(false);
        submitted = true;
        // The popup closes before the listener receives the report.
        popupWindow.dismiss();
        if (null != listener) {
            // scheduleId + "" turns a null id into "null". This call always passes false for
            // needRefresh.
            listener.onScheduleReported(scheduleId + "", false, reportStatus, remarkInput.getText().toString());
        }
    }


    /**
     * 生成显示内容
     *
     * @param resId   int
     * @param content String
     * @return String
     */
    private String resolveText(int resId, String content) {
        if (TextUtil.a(content)) {
            return ResourcesUtils.getStringWithArgs(resId, ResourcesUtils.getStringSafely(R.string.not_set));
        }
        // A resource id of 0 means there is no template, and content is returned as is.
        if (resId == 0) {
            return content;
        }
        // Fills the template with content, e.g. a template with one placeholder around "Meeting".
        return ResourcesUtils.getStringWithArgs(resId, content);
    }

    /**
     * 初始化
     */
    public void initialize() {
        buildView();
    }


    /**
     * 设置备注内容
     *
     * @param text String
     */
    public void setRemarkText(String text) {
        // Puts the cursor after the text, e.g. "done" places it at 4. Empty or null text skips
        // setSelection.
        remarkInput.setText(text);
        if (!TextUtils.isEmpty(text)) {
            remarkInput.setSelection(text.length());
        }
    }


    /**
     * 设置完成状态
     *
     * @param finished boolean
     */
    public void setReportFinished(boolean finished) {
        // true gives "1" and false gives "0". The value is read when the finish button is tapped.
        this.reportStatus = finished ? "1" : "0";
    }

    /**
     * 设置确认按钮文字
     *
     * @param label String
     */
    public void setFinishedLabel(String label) {
        finishedButton.setText(label);
    }


    /**
     * 设置监听
     *
     * @param listener OnPopupWindowListener
     */
    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }


    /**
     * 切换状态
     */
    public void toggleWindow() {
        // Resets the once-per-showing guard, the button's look and the remark on both show and
        // hide, so the next showing starts fresh.
        submitted = false;
        finishedButton.setAlpha(1f);
        finishedButton.setEnabled(true);
        remarkInput.setText("");
        LogUtils.logError("", "showWindow====>>>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("", "showWindow====>>>dismiss");
        } else {
            LogUtils.logError("", "showWindow====>>>showAsDropDown");
            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            // Applied after showing, so it takes effect from the next showing or update. -1
            // selects PopupWindow's default animation.
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * onScheduleReported receives the id as text, a needRefresh flag, status "1" or "0" and the
     * remark. onDismiss fires on every close.
     */
    public static interface OnPopupWindowListener {
        // 点击事件监听
        void onScheduleReported(String reportId, boolean needRefresh, String reportStatus, String remark);

        void onDismiss();

    }

}
