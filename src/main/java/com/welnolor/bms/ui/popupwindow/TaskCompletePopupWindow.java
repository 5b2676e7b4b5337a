/*
 * Shows an approval popup over a blurred snapshot of the activity window and reports the outcome
 * through a listener. The popup has a title, an advice field, and approve and reject buttons. The
 * constructor creates a non-cancelable progress dialog and builds the window, capturing the
 * snapshot once at that moment. Approving sets a flag before dismissing, and the dismiss handler
 * reports onResult(false) whenever that flag is not set. A reject tap, a background tap or a show
 * call on an open window therefore all count as rejection, after which the handler resets the flag
 * and calls onDismiss.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.FastBlur;
import com.welnolor.bms.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批弹出窗口
 */

public class TaskCompletePopupWindow {
    private Activity activity;
    private View anchorView;
    private MyProgressDialog progressDialog;
    public PopupWindow popupWindow;
    private RelativeLayout rootLayout;
    private Bitmap decorBitmap = null;
    private Bitmap blurredBitmap = null;
    private Handler handler = new Handler(Looper.getMainLooper());
    private final List<HttpSubscriber<?>> subscribers = new ArrayList<>();
    private TextView titleView;
    private TextView rejectButton;
    private TextView approveButton;
    private EditText adviceEdit;
    /**
     * True only between an approve tap and the next run of the dismiss handler, which clears it.
     */
    private boolean approved = false;

    private OnPopupWindowListener listener;

    public interface OnPopupWindowListener {
        void onResult(boolean approved);

        void onDismiss();
    }


    public TaskCompletePopupWindow(View anchor,
                                 Activity activity) {
        this.activity = activity;
        anchorView = anchor;
        progressDialog = new MyProgressDialog(activity);
        progressDialog.setCancelable(false);
        init();
    }


    /**
     * After the first call this returns the cached bitmap, so the background always shows the
     * window as it looked when the popup was built. The decor view's drawing cache is drawn at one
     * eighth scale with bitmap filtering into the small bitmap, which is then passed to FastBlur.
     */
    private Bitmap captureBlurredBackground() {
        if (blurredBitmap != null) {
            return blurredBitmap;
        }

        System.currentTimeMillis();
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache(true);
        decorBitmap = decorView.getDrawingCache();
        // Example: on a 1080 by 1920 screen this is 1080 / 8 = 135 wide and 1920 / 8 = 240 high.
        blurredBitmap = Bitmap.createBitmap(
                (int) (ScreenUtils.getScreenWidth(activity) / 8f),
                (int) (ScreenUtils.getScreenHeight(activity) / 8f),
                Bitmap.Config.ARGB_8888);
        Canvas scaled = new Canvas(blurredBitmap);
        scaled.scale(0.125f, 0.125f);
        Paint p = new Paint();
        p.setFlags(Paint.FILTER_BITMAP_FLAG);
        scaled.drawBitmap(decorBitmap, 0, 0, p);
        // The drawing cache is switched off once its pixels have been copied into the small
        // bitmap.
        decorView.setDrawingCacheEnabled(false);
        decorBitmap = null;
        blurredBitmap = FastBlur.blur(blurredBitmap, 10, true);
        return blurredBitmap;
    }

    private void initPopup() {
        popupWindow = new PopupWindow(activity.getApplicationContext());

        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_task_complete,
                null, false);

        rootLayout = (RelativeLayout) view.findViewById(R.id.popup_background);
        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        rejectButton = (TextView) view.findViewById(R.id.tv_reject);
        approveButton = (TextView) view.findViewById(R.id.tv_approve);
        approveButton.setOnClickListener(this::onApprove);
        rejectButton.setOnClickListener(this::onReject);
        adviceEdit = (EditText) view.findViewById(R.id.et_advice);

        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // The blurred snapshot becomes the window background, stretched by the drawable to the
        // window's size.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), captureBlurredBackground()));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        rootLayout.setOnClickListener(this::onBackgroundClick);

        popupWindow.setOnDismissListener(this::onDismissed);
    }

    private void onApprove(View view) {
        // Set before dismissing so the dismiss handler does not also report a rejection.
        approved = true;
        if (listener != null) {
            if (popupWindow != null) {
                popupWindow.dismiss();

            }
            listener.onResult(true);
        }
    }

    private void onReject(View view) {
        // The rejection itself is reported by the dismiss handler, since the flag is still false
        // here.
        if (listener != null) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    private void onBackgroundClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void onDismissed() {
        for (HttpSubscriber<?> subscriber : subscribers) {
            subscriber.unsubscribe();
        }
        if (!approved && listener != null) {
            listener.onResult(false);
        }

        // Clearing the flag here means each opening starts as not approved.
        approved = false;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public String getAdvice() {
        return adviceEdit.getText().toString();
    }

    public void init() {
        initPopup();
    }



    public void setAdvice(String text) {
        adviceEdit.setText(text);
        // The cursor goes to the end of non-empty text; for empty or null text no selection is
        // set.
        if (!TextUtils.isEmpty(text)) {
            adviceEdit.setSelection(text.length());
        }
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    /**
     * Clears the advice on each call, then toggles. An open window is dismissed, which counts as a
     * rejection, and a closed one is shown filling the screen over the anchor's window.
     */
    public void show() {

        setAdvice("");

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            //设置动画效果
            //①系统自带
            popupWindow.setAnimationStyle(-1);
        }
    }
}
