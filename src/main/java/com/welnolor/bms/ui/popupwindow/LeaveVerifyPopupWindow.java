/*
 * Shows a full-screen review dialog over a blurred snapshot of the activity, where the user types
 * an opinion and then approves or rejects one record. The constructor builds the window once, and
 * toggle clears the text before showing or hiding it. Approve and reject both go through
 * submitVerify, which shows a blocking progress dialog and sends the record id, the opinion and
 * the approval flag. Each request's subscriber is kept so that any dismissal unsubscribes all
 * pending requests. A "200" code tells the listener through onSubmitted and closes the window; any
 * other code only closes the progress dialog, and both outcomes toast the server's message.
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

/**
 * 审核弹出框：填写意见后通过或驳回
 */

public class LeaveVerifyPopupWindow {
    public PopupWindow popupWindow;
    private Activity activity;
    private View anchorView;

    private RelativeLayout backgroundLayout;
    private EditText adviceInput;
    private TextView rejectView;
    private TextView approveView;

    private OnPopupWindowListener listener;


    /**
     * Holds the decor view's drawing cache only while captureBlurredBackground runs, and is set
     * back to null afterwards.
     */
    private Bitmap screenshot = null;
    /**
     * Cache of the blurred background: it is built on the first capture and returned as-is on
     * later calls for this instance.
     */
    private Bitmap blurredBitmap = null;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private String   recordId;
    private MyProgressDialog progressDialog;
    /**
     * Subscribers of requests started by this window; submitVerify adds one per submit, and
     * unsubscribeAll empties the list on dismissal.
     */
    private final List<HttpSubscriber<?>> subscribers = new ArrayList<>();
    /**
     * Passed unchanged to submitVerify2 on every submit; it stays false unless setApprovalFlag is
     * called.
     */
    private boolean approvalFlag=false;


    public LeaveVerifyPopupWindow(View anchorView, Activity activity, String id) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.recordId = id;
        progressDialog = new MyProgressDialog(activity);
        // A non-cancelable dialog ignores the back key, so only the request callbacks close it.
        progressDialog.setCancelable(false);

        init();
    }
    private void approve() {
        submitVerify(true);
    }

    private void reject() {
        submitVerify(false);
    }
    /**
     * On the first call, reads the decor view's drawing cache, draws it into a bitmap an eighth of
     * the screen size, releases the cache and blurs the small bitmap.
     */
    private Bitmap captureBlurredBackground() {
        if (blurredBitmap != null) {
            return blurredBitmap;
        }
        System.currentTimeMillis();

        Activity activity = this.activity;

        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache(true);
        screenshot = decorView.getDrawingCache();

        // The target is an eighth of the screen. For example, 1080 x 1920
        // gives (1080 / 8) x (1920 / 8), which is 135 x 240.
        blurredBitmap = Bitmap.createBitmap((int) (ScreenUtils.getScreenWidth(activity) / 8f), (int) (ScreenUtils.getScreenHeight(activity) / 8f), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurredBitmap);
        // Scaling the canvas by 0.125 draws the full-size capture into the small bitmap, so a
        // 1080-pixel-wide capture fills 135 pixels.
        canvas.scale(0.125f, 0.125f);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale, so the later blur starts from averaged pixels
        // instead of dropped ones.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(screenshot, 0, 0, paint);
        // The cache is released and caching turned off once the pixels are copied, so the decor
        // view does not keep caching afterwards.
        decorView.destroyDrawingCache();
        decorView.setDrawingCacheEnabled(false);
        screenshot = null;

        // The blurred result replaces the field, and that is what later calls return.
        blurredBitmap = FastBlur.blur(blurredBitmap, 10, true);

        return blurredBitmap;
    }


    private void createPopupWindow() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View listLayout = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_repair_verify, null, false);

        backgroundLayout = listLayout.findViewById(R.id.popup_background);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout
                .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        rejectView = listLayout.findViewById(R.id.tv_reject);
        approveView = listLayout.findViewById(R.id.tv_approve);



        adviceInput = listLayout.findViewById(R.id.et_advice);

        approveView.setOnClickListener(view -> onApproveClick(view));

        rejectView.setOnClickListener(view -> onRejectClick(view));

        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The blurred screen is the window's background, and the window fills the screen when it
        // is shown.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), captureBlurredBackground()));
        // Focusable lets the opinion field take keyboard input while the window is open.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(listLayout);

        popupWindow.setOnDismissListener(() -> notifyDismiss());

        // Tapping the area around the dialog content closes the window without submitting.
        backgroundLayout.setOnClickListener(view -> onBackgroundClick(view));

        // This listener replaces the one set just above; on every dismissal it tells the listener
        // and cancels any requests still running.
        popupWindow.setOnDismissListener(() -> {
            notifyDismiss();
            unsubscribeAll();
        });


    }

    private void onApproveClick(View view) {
        approve();
    }

    private void onRejectClick(View view) {
        reject();
    }

    private void notifyDismiss() {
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
        // Clearing after unsubscribing stops the list from growing and stops a later dismissal
        // from unsubscribing the same subscribers again.
        subscribers.clear();
    }

    private void submitVerify(boolean isApprove) {
        // The opinion is read when the button is tapped, and an empty text is sent as it is.
        String advice = adviceInput.getText().toString();
        if (progressDialog != null) {
            progressDialog.show();
        }
        Observable<PackResponse<String>> submitVerify = ObjectRequest.getInstance().submitVerify2(isApprove,recordId,advice,approvalFlag);
        HttpSubscriber onNext = new HttpSubscriber<PackResponse<String>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The dismissal is posted to the main looper so the dialog closes on the UI
                // thread, whatever thread reports the error.
                mainHandler.post(() -> dismissProgress());
                LogUtils.logError("", "请求失败" + " saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> packResponse) {
                super.onNext(packResponse);
                // Only the code string "200" counts as success; the toast text comes from the
                // first msg entry, getSuccess here and getError otherwise.
                if ("200".equals(packResponse.getCode())) {
                    if (listener != null) {
                        listener.onSubmitted(isApprove);
                    }

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Dismissing the window runs the dismiss listener, which also unsubscribes
                    // this subscriber and any other pending ones.
                    popupWindow.dismiss();
                    ToastUtils.showToastText(packResponse.getMsg().get(0).getSuccess());

                } else {
                    dismissProgress();
                    ToastUtils.showToastText(packResponse.getMsg().get(0).getError());
                }
            }

            private void dismissProgress() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        };
        submitVerify.subscribe(onNext);

        // Recorded after subscribing so that closing the window before the reply arrives cancels
        // this request.
        subscribers.add(onNext);
    }


    public void init() {
        createPopupWindow();
    }

    public void setAdvice(String advice) {
        adviceInput.setText(advice);
        if (!TextUtils.isEmpty(advice)) {
            // A non-empty opinion puts the cursor at its end; an empty one leaves it at the start.
            adviceInput.setSelection(advice.length());
        }
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }


    public interface OnPopupWindowListener {
        void onDismiss();

        void onSubmitted(boolean isApprove);
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void setApprovalFlag(boolean flag) {
        this.approvalFlag = flag;
    }
    public void toggle() {
        // The opinion is cleared on every call, on the way in and on the way out.
        setAdvice("");


        LogUtils.logError("","showWindow====>>>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("","showWindow====>>>dismiss");
        } else {
            LogUtils.logError("","showWindow====>>>showAsDropDown");
            // Gravity.FILL at offset 0,0 places the window over the anchor's window; -1 as the
            // animation style selects the default animation.
            popupWindow.showAtLocation(anchorView,Gravity.FILL,0,0);
            popupWindow.setAnimationStyle(-1);
        }
    }
}
