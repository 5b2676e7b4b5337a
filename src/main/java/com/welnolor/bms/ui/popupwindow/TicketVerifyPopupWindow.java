/*
 * Shows a ticket verification popup with an advice field over a blurred snapshot of the activity
 * window and sends the decision to the server. Approve and reject both go through submit, which
 * reads the advice, shows a non-cancelable progress dialog and subscribes to ObjectRequest's
 * submitStringInt with the ticket id, verify type, decision and advice. Only a response with code
 * "200" reports onResult and closes the window; other responses and errors close the progress
 * dialog without reporting. Every dismissal releases and clears the stored subscribers and calls
 * onDismiss, so closing without submitting reports no result.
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

public class TicketVerifyPopupWindow {
    private Activity activity;
    /**
     * Read by submit when the request starts, so setTicketId affects the next submission.
     */
    private String ticketId;
    private int verifyType;
    private MyProgressDialog progressDialog;
    public PopupWindow popupWindow;
    private RelativeLayout rootLayout;
    private Bitmap decorBitmap = null;
    private Bitmap blurredBitmap = null;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each subscriber created by submit is added here and released when the window closes.
     */
    private final List<HttpSubscriber<?>> subscribers = new ArrayList<>();
    private TextView rejectButton;
    private TextView approveButton;
    private EditText adviceEdit;

    private OnPopupWindowListener listener;

    public interface OnPopupWindowListener {
        void onResult(boolean approved);

        void onDismiss();
    }

    public TicketVerifyPopupWindow(View anchor,
                                   Activity activity, String ticketId, int verifyType) {
        this.activity = activity;
        this.ticketId = ticketId;
        this.verifyType = verifyType;
        progressDialog = new MyProgressDialog(activity);
        progressDialog.setCancelable(false);
        init();
    }

    private void approve() {
        submit(true);
    }


    /**
     * After the first call this returns the cached bitmap, so the snapshot shows the window as it
     * was when the popup was built. The decor view's drawing cache is painted at one eighth scale
     * with filtering into the small bitmap, the cache is destroyed and disabled, and the result is
     * handed to FastBlur.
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
        // Example: a 1080 by 1920 screen gives a 135 by 240 bitmap, since 1080 / 8 = 135 and
        // 1920 / 8 = 240.
        blurredBitmap = Bitmap.createBitmap(
                (int) (ScreenUtils.getScreenWidth(activity) / 8f),
                (int) (ScreenUtils.getScreenHeight(activity) / 8f),
                Bitmap.Config.ARGB_8888);
        Canvas scaled = new Canvas(blurredBitmap);
        scaled.scale(0.125f, 0.125f);
        Paint p = new Paint();
        p.setFlags(Paint.FILTER_BITMAP_FLAG);
        scaled.drawBitmap(decorBitmap, 0, 0, p);
        decorBitmap = null;
        // The cache is destroyed once copied, which frees it before drawing caching is switched
        // off.
        decorView.destroyDrawingCache();
        decorView.setDrawingCacheEnabled(false);
        blurredBitmap = FastBlur.blur(blurredBitmap, 10, true);
        return blurredBitmap;
    }

    private void initPopup() {
        popupWindow = new PopupWindow(activity.getApplicationContext());

        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_ticket_verify,
                null, false);

        rootLayout = (RelativeLayout) view.findViewById(R.id.popup_background);
        rejectButton = (TextView) view.findViewById(R.id.tv_reject);
        approveButton = (TextView) view.findViewById(R.id.tv_approve);
        approveButton.setOnClickListener(this::onApproveClick);
        rejectButton.setOnClickListener(this::onRejectClick);
        adviceEdit = (EditText) view.findViewById(R.id.et_advice);

        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // The blurred snapshot is stretched by the drawable to fill the window as its background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), captureBlurredBackground()));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);
        popupWindow.setOnDismissListener(this::onPopupDismissed);
        rootLayout.setOnClickListener(this::onBackgroundClick);
        // This replaces the listener set a few lines above, because a PopupWindow holds only one
        // dismiss listener, so it runs both.
        popupWindow.setOnDismissListener(() -> {
            unsubscribeAll();
            onPopupDismissed();
        });
    }

    private void onApproveClick(View view) {
        approve();
    }

    private void onRejectClick(View view) {
        reject();
    }


    private void onPopupDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }


    private void onBackgroundClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Cancels every request started since the window last closed, including ones that already
     * finished.
     */
    private void unsubscribeAll() {
        for (HttpSubscriber<?> subscriber : subscribers) {
            subscriber.unsubscribe();
        }
        subscribers.clear();
    }

    private void reject() {
        submit(false);
    }

    /**
     * The progress dialog is shown before subscribing and is closed only by one of the callbacks
     * below, since the user cannot cancel it.
     */
    private void submit(boolean approve) {
        String advice = adviceEdit.getText().toString();
        progressDialog.show();
        Observable<PackResponse<String>> observable = ObjectRequest.getInstance().submitStringInt(ticketId,
                verifyType, approve, advice);
        HttpSubscriber<PackResponse<String>> subscriber = new HttpSubscriber<PackResponse<String>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posted to the main-looper handler so that the dialog closes on the UI thread.
                handler.post(this::dismissProgress);
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());

            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // The status code is compared as a string. For example, "200" counts as success,
                // while "201" or "500" goes to the else branch and keeps the window open.
                if ("200".equals(response.getCode())) {
                    if (listener != null) {
                        // The listener learns the decision before the window closes, and the
                        // dismissal then runs unsubscribeAll and onDismiss.
                        listener.onResult(approve);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    popupWindow.dismiss();
                    // The toast text comes from the first message entry of the response, in both
                    // branches.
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
        // The subscriber is stored after subscribing so that a later dismissal can unsubscribe it.
        observable.subscribe(subscriber);
        subscribers.add(subscriber);
    }


    public void init() {
        initPopup();
    }


    /**
     * Puts the cursor after the text when there is any; empty or null text leaves the selection
     * alone.
     */
    public void setAdvice(String text) {
        adviceEdit.setText(text);
        if (!TextUtils.isEmpty(text)) {
            adviceEdit.setSelection(text.length());
        }
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    /**
     * Lets one window be reused for another ticket without rebuilding it.
     */
    public void setTicketId(String ticketId, int verifyType) {
        this.ticketId = ticketId;
        this.verifyType = verifyType;
    }


    /**
     * Clears the advice, then toggles. An open window is dismissed, and a closed one is shown
     * filling the screen over the given anchor's window.
     */
    public void show(View anchorView) {

        setAdvice("");
        LogUtils.logError("", "showWindow====>>>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("", "showWindow====>>>dismiss");

        } else {
            LogUtils.logError("", "showWindow====>>>showAsDropDown");

            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            //设置动画效果
            //①系统自带
            popupWindow.setAnimationStyle(-1);
        }
    }
}
