/*
 * Shows a full-screen popup over a blurred snapshot of the activity, where the user types advice
 * and then approves or rejects. Both buttons call submitVerify, which sends the decision, target
 * id, advice text and urgent flag through ObjectRequest.submitVerify3 under a non-cancelable
 * progress dialog. Every request's subscriber is collected and unsubscribed when the window is
 * dismissed for any reason. On a "200" reply the listener receives the decision, the window closes
 * and the server's success message is toasted; other codes keep the window open and toast the
 * error message.
 */
package com.welnolor.bms.ui.popupwindow;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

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
import com.welnolor.bms.net.ObjectRequest;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.FastBlur;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ScreenUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 加班审核批注
 */
public class OvertimeVerifyPopupWindow {

    public PopupWindow popupWindow;
    private TextView approveView, rejectView;
    private EditText adviceInput;
    private Activity activity;
    private OnPopupWindowListener listener;
    private View anchorView;
    private Bitmap screenshot = null;
    private Bitmap blurredBackground = null;
    /**
     * Bound to the main looper; used to close the progress dialog from onError.
     */
    private Handler handler;
    private String targetId;
    /**
     * Sent with each request; false unless setUrgent changes it, and the value carries over to
     * later submissions.
     */
    private boolean urgent = false;
    private RelativeLayout popupBackground;
    /**
     * Non-cancelable, so only the reply and error handlers close it.
     */
    private MyProgressDialog progressDialog;
    /**
     * Subscribers of requests sent from this window; emptied on every dismissal.
     */
    private final List<HttpSubscriber<?>> subscribers = new ArrayList<>();

    /**
     * The blur snapshot is taken here, during initialize, not when the window is later shown.
     */
    public OvertimeVerifyPopupWindow(View anchor, Activity activity, String targetId) {
        this.handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.anchorView = anchor;
        this.targetId = targetId;
        progressDialog = new MyProgressDialog(activity);
        progressDialog.setCancelable(false);
        this.initialize();
    }

    private void approve() {
        submitVerify(true);
    }

    /**
     * The blur is built once and cached, so it shows the screen as it was at construction. For a
     * 1080x1920 screen the bitmap is 1080/8 = 135 by 1920/8 = 240.
     */
    private Bitmap createBlurredBackground() {
        if (blurredBackground != null) {
            return blurredBackground;
        }

        long start = System.currentTimeMillis();

        // The decor view's drawing cache supplies a screenshot of the whole window.
        View v = activity.getWindow().getDecorView();
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache(true);
        screenshot = v.getDrawingCache();

        blurredBackground = Bitmap.createBitmap(
                (int) (ScreenUtils.getScreenWidth(activity) / 8.0f),
                (int) (ScreenUtils.getScreenHeight(activity) / 8.0f),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurredBackground);
        // A 0.125 scale maps the full screen onto the one-eighth bitmap; the filter flag smooths
        // the downscale.
        canvas.scale(0.125f, 0.125f);

        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(screenshot, 0, 0, paint);
        // The screenshot reference and the drawing cache are released once drawn.
        screenshot = null;
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);

        // Blurring the small copy processes 1/64 of the full screen's pixels.
        blurredBackground = FastBlur.blur(blurredBackground, 10, true);

        return blurredBackground;
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(
                R.layout.dialog_repair_verify, null, false);
        popupBackground = view.findViewById(R.id.popup_background);

        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        rejectView = view.findViewById(R.id.tv_reject);
        approveView = view.findViewById(R.id.tv_approve);
        // Both buttons send a request; they differ only in the approve flag.
        approveView.setOnClickListener(v -> onApproveClick(v));
        rejectView.setOnClickListener(v -> onRejectClick(v));
        adviceInput = view.findViewById(R.id.et_advice);

        popupWindow.setWidth(MATCH_PARENT);
        popupWindow.setHeight(WRAP_CONTENT);
        // The blurred snapshot, stretched to the window's bounds, serves as the background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(
                activity.getResources(), createBlurredBackground()));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);

        popupWindow.setOnDismissListener(() -> notifyDismissed());

        popupBackground.setOnClickListener(v -> onBackgroundClick(v));
        // Runs on every dismissal: pending requests are unsubscribed first, then onDismiss is
        // reported. The progress dialog is not closed here.
        popupWindow.setOnDismissListener(() -> {
            unsubscribeAll();
            notifyDismissed();
        });
    }

    private void onApproveClick(View v) {
        approve();
    }

    private void onRejectClick(View v) {
        reject();
    }

    private void notifyDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void onBackgroundClick(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Clearing after unsubscribing keeps later dismissals from touching the same subscribers
     * again.
     */
    private void unsubscribeAll() {
        for (HttpSubscriber<?> s : this.subscribers) {
            s.unsubscribe();
        }
        this.subscribers.clear();
    }

    private void reject() {
        submitVerify(false);
    }

    /**
     * Advice text, target id and urgent flag are read at tap time. approve is captured by the
     * subscriber and returned through onConfirm, so the listener learns which button led to the
     * success. The progress dialog is shown before subscribing, and each tap adds one more
     * subscriber.
     */
    private void submitVerify(boolean approve) {
        String advice = adviceInput.getText().toString();
        Observable<PackResponse<String>> observable = ObjectRequest.getInstance().submitVerify3(approve, targetId, advice, urgent);
        HttpSubscriber<PackResponse<String>> subscriber = new HttpSubscriber<PackResponse<String>>() {
            @Override
            public void onError(final Throwable ex) {
                super.onError(ex);
                // Posted to the main looper so the dialog is closed on the UI thread whatever
                // thread reports the error; the popup stays open for another try.
                handler.post(() -> dismissProgress());
                LogUtils.logError("", "请求失败 saveData : " + ex.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // The code is compared as the string "200". Both branches read getMsg().get(0), so
                // at least one message entry is required. onConfirm fires before the window
                // closes, and closing then also fires onDismiss.
                if ("200".equals(response.getCode())) {
                    if (listener != null) {
                        listener.onConfirm(approve);
                    }

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    popupWindow.dismiss();
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());

                } else {
                    dismissProgress();
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }

            private void dismissProgress() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        };

        progressDialog.show();
        observable.subscribe(subscriber);
        this.subscribers.add(subscriber);

    }

    public void initialize() {
        this.initPopupWindow();
    }

    /**
     * Puts the cursor after the text, e.g. "ok" leaves the selection at 2; a null or empty value
     * skips setSelection.
     */
    public void setAdvice(String advice) {
        adviceInput.setText(advice);
        if (!TextUtils.isEmpty(advice)) {
            adviceInput.setSelection(advice.length());
        }
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
    }

    /**
     * Clears the advice field on every call, then hides the window if it is showing or otherwise
     * shows it with FILL gravity in the anchor's window.
     */
    public void toggleWindow() {
        setAdvice("");
        LogUtils.logError("", "showWindow====>>>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("", "showWindow====>>>dismiss");
        } else {
            LogUtils.logError("", "showWindow====>>>showAsDropDown");
            popupWindow.showAtLocation(anchorView, Gravity.FILL,
                    0, 0);
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * onConfirm follows a "200" reply with the decision sent; onDismiss follows every dismissal.
     */
    public interface OnPopupWindowListener {
        void onConfirm(boolean approve);

        void onDismiss();
    }

}
