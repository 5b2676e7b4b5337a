/*
 * Shows a full-screen popup over a blurred snapshot of the activity, where the user can submit
 * advice text for a request id or close the popup. The constructor creates a non-cancelable
 * progress dialog and builds the popup; capturing the blur at that point needs the activity's
 * decor view to be drawable. toggle() opens or closes the popup. Approving calls submitAdvice,
 * which shows progress, subscribes to the request and records the subscriber. Any dismissal
 * notifies the listener and unsubscribes pending requests, so late responses are dropped.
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
import android.view.ViewGroup;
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

public class LeaveCancelPopupWindow {

    public PopupWindow popupWindow;
    private Activity activity;
    /**
     * Refers to the decor view's drawing cache only while the blur is being captured, and is
     * cleared afterwards.
     */
    private Bitmap screenshot = null;
    private RelativeLayout popupBackground;

    private TextView rejectButton;
    private TextView approveButton;
    private EditText adviceInput;
    /**
     * Computed on the first capture and reused for the life of this instance.
     */
    private Bitmap blurredBitmap = null;
    /**
     * Pending request subscribers, cancelled and cleared when the popup is dismissed.
     */
    private final List<HttpSubscriber<?>> subscribers = new ArrayList<>();
    private View anchorView;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnPopupWindowListener listener;
    private MyProgressDialog progressDialog;
    private String requestId;

    public interface OnPopupWindowListener {
        void onSuccess();

        /**
         * 窗口关闭
         */
        void onDismiss();
    }

    public LeaveCancelPopupWindow(View anchorView, Activity activity, String requestId) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.requestId = requestId;
        progressDialog = new MyProgressDialog(activity);
        progressDialog.setCancelable(false);
        init();
    }

    //磨砂
    private Bitmap captureBlurredBackground() {
        // Returns the cached blur if there is one; otherwise it snapshots the decor view, draws it
        // shrunk into a small bitmap and blurs that.
        if (blurredBitmap != null) {
            return blurredBitmap;
        }
        System.currentTimeMillis();
        View decorview = activity.getWindow().getDecorView();
        decorview.setDrawingCacheEnabled(true);
        decorview.buildDrawingCache(true);
        screenshot = decorview.getDrawingCache();

        // Scales by 1/8 so the blur runs on a small bitmap. For example, 1080×1920 gives 135×240.
        blurredBitmap = Bitmap.createBitmap((int) (ScreenUtils.getScreenWidth(activity) / 8.0f), (int) (ScreenUtils.getScreenHeight(activity) / 8.0f), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blurredBitmap);

        // Scaling the canvas lets the full-size screenshot be drawn into the 1/8 bitmap;
        // FILTER_BITMAP_FLAG smooths the downscale.
        canvas.scale(1 / 8.0f, 1 / 8.0f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(screenshot, 0, 0, paint);
        // The drawing cache is released once copied, so the screenshot reference is cleared as
        // well.
        decorview.destroyDrawingCache();
        decorview.setDrawingCacheEnabled(false);
        screenshot = null;

        // A radius of 10 on the reduced bitmap spreads over about 80 pixels once the bitmap is
        // stretched back to full screen.
        blurredBitmap = FastBlur.blur(blurredBitmap, (int) 10.0f, true);

        return blurredBitmap;

    }

    /**
     * Dismisses the progress dialog before the popup, so neither stays on screen.
     */
    private void hideWindow() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        popupWindow.dismiss();
    }

    private void initPopup() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View root = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_repair_cancel, null, false);
        popupBackground = (RelativeLayout) root.findViewById(R.id.popup_background);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rejectButton = (TextView) root.findViewById(R.id.tv_reject);
        approveButton = (TextView) root.findViewById(R.id.tv_approve);
        approveButton.setOnClickListener(this::onApproveClick);
        rejectButton.setOnClickListener(this::onRejectClick);
        adviceInput = (EditText) root.findViewById(R.id.et_advice);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The blurred snapshot is stretched as the popup's background to give the frosted look.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), captureBlurredBackground()));
        popupWindow.setFocusable(true);

        popupWindow.setContentView(root);

        popupWindow.setOnDismissListener(this::onPopupDismiss);

        popupBackground.setOnClickListener(this::onBackgroundClick);
        // Replaces the dismiss listener set just above, so every dismissal notifies the listener
        // and also cancels pending requests.
        popupWindow.setOnDismissListener(() -> {
            onPopupDismiss();
            unsubscribeAll();
        });
    }

    private void onApproveClick(View view) {
        submitAdvice();
    }

    private void onRejectClick(View view) {
        hideWindow();
    }

    private void onPopupDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }

    }

    private void onBackgroundClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    private void unsubscribeAll() {
        for (HttpSubscriber<?> subscriber : subscribers) {
            subscriber.unsubscribe();
        }
        subscribers.clear();
    }


    /**
     * The remark is sent as typed, including when empty; the progress dialog stays up until onNext
     * or onError dismisses it.
     */
    private void submitAdvice() {
        String remark = adviceInput.getText().toString();
        if (progressDialog != null) {
            progressDialog.show();
        }
        Observable<PackResponse<String>> ob = ObjectRequest.getInstance().submitPair3(requestId, remark);

        HttpSubscriber<PackResponse<String>> subscriber = new HttpSubscriber<PackResponse<String>>() {

            private void dismissProgress() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posts the dismissal to the main thread, since the error may be delivered on
                // another thread.
                mainHandler.post(this::dismissProgress);

                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // Only code "200" counts as success; the listener's onSuccess runs before
                // dismiss(), which in turn fires onDismiss and unsubscribeAll.
                if ("200".equals(response.getCode())) {
                    if (listener != null) {
                        listener.onSuccess();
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
        };
        //添加到要管理的列表，窗口关闭时取消订阅关系
        ob.subscribe(subscriber);
        // Recorded after subscribing so dismissal can cancel a request that is still in flight.
        subscribers.add(subscriber);

    }

    public void init() {
        initPopup();
    }

    public void setAdviceText(String text) {
        adviceInput.setText(text);
        if (!TextUtils.isEmpty(text)) {
            // Moves the cursor to the end of the inserted text; an empty or null text skips this.
            adviceInput.setSelection(text.length());
        }
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        // Clears the advice input on every call, whether the popup is about to open or close.
        setAdviceText("");
        LogUtils.logError("", "showWindow====>>>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("", "showWindow====>>>dismiss");
        } else {
            LogUtils.logError("", "showWindow====>>>showAsDropDown");
            // Gravity.FILL at offset 0,0 places the popup over the whole window of the anchor.
            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            popupWindow.setAnimationStyle(-1);
        }
    }

}
