/*
 * Builds the whole dialog in the constructor: a vertical box with a rounded dark background,
 * holding an indeterminate spinner and a message line. The three-argument constructor lets
 * subclasses pass their own text and cancel rule. onCreate then makes the window itself
 * transparent, so only the rounded box shows over a light dim.
 */
package com.welnolor.bms.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：屏幕中间一个半透明圆角框，转圈加一行提示。
 * Blocks the screen while a request or a location fix runs. The view is built in code, so it needs
 * no layout resource. new MyProgressDialog(activity) is not cancelable by back or outside touch;
 * new MyProgressDialog(activity, true) is.
 */
public class MyProgressDialog extends Dialog {

    /**
     * Created in the constructor, so setMessage works both before and after show.
     */
    private final TextView messageView;

    public MyProgressDialog(Activity activity) {
        this(activity, false);
    }

    public MyProgressDialog(Activity activity, boolean cancelable) {
        this(activity, cancelable, "加载中...");
    }

    protected MyProgressDialog(Activity activity, boolean cancelable, String message) {
        super(activity);
        // Window features must be requested before setContentView adds content, or the dialog
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = dp(activity, 20);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(activity, 120));
        GradientDrawable background = new GradientDrawable();
        // ARGB black with alpha 0xCC, about 80 percent opaque, so the white text stays readable
        // over any screen.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(activity, 8));
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(activity);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(activity, 40), dp(activity, 40)));

        messageView = new TextView(activity);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(activity, 10);
        box.addView(messageView, textParams);

        setContentView(box);
        // The one flag governs both the back press and the outside touch.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the default dialog frame would show around
            // the rounded box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }

    /**
     * Replaces the line under the spinner, e.g. "处理中...".
     */
    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    private static int dp(Activity activity, int value) {
        // Converts dp to pixels and truncates; e.g. 20 dp at density 1.5 gives 30 px, and 8 dp at
        // 2.75 gives 22.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
