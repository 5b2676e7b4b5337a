/*
 * Shows a popup over a blurred snapshot of the activity, where the user enters text and confirms
 * or rejects verification of the stored request id. The constructor builds the popup and the
 * snapshot through init. Either button shows a non-cancelable progress dialog and subscribes one
 * submitVerify request carrying the choice, the text and the agreed flag, recording the
 * subscriber. A "200" reply reports the choice to the listener and closes the popup. Every
 * dismissal notifies the listener and unsubscribes all recorded requests, and show toggles the
 * popup open or closed.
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

public class AwayVerifyPopupWindow {
    public PopupWindow popupWindow;
    private Activity activity;
    private View anchorView;

    private String requestId;

    private RelativeLayout popupBackground;
    private TextView approveButton;
    private TextView rejectButton;
    private EditText adviceInput;

    private Bitmap screenCache = null;
    private Bitmap blurredBackground = null;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Subscribers sent since the last dismissal. The dismiss listener unsubscribes and clears
     * them.
     */
    private final List<HttpSubscriber<?>> subscriptions = new ArrayList<>();

    private OnPopupWindowListener listener;

    private MyProgressDialog progressDialog;

    /**
     * Sent with every submitVerify request; it stays false until setAgreed changes it.
     */
    private boolean agreed = false;


    public AwayVerifyPopupWindow(View anchorView, Activity activity, String requestId) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.requestId = requestId;

        progressDialog = new MyProgressDialog(activity);
        progressDialog.setCancelable(false);
        init();
    }

    private void confirmVerify() {
        submitVerify(true);
    }

    /**
     * After the first call, which is made from the constructor, it returns the cached bitmap, so
     * the backdrop keeps the screen as it was then. The decor view's drawing cache is drawn at 1/8
     * scale into a bitmap 1/8 the screen size, 135x240 for a 1080x1920 screen, and that bitmap is
     * blurred.
     */
    private Bitmap createBlurredBackground() {
        if (blurredBackground != null) {
            return blurredBackground;
        }
        System.currentTimeMillis();

        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        screenCache = view.getDrawingCache();

        // On a 1080x1920 screen this gives 1080/8 = 135 by 1920/8 = 240 pixels.
        blurredBackground = Bitmap.createBitmap((int) (ScreenUtils.getScreenWidth(activity) / 8.0F), (int) (ScreenUtils.getScreenHeight(activity) / 8.0F), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blurredBackground);
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(screenCache, 0, 0, paint);
        // Released only after drawBitmap has copied the cache, and the screenCache reference is
        // cleared with it.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        screenCache = null;

        blurredBackground = FastBlur.blur(blurredBackground, 10, true);
        return blurredBackground;
    }

    private void initPopup() {

        popupWindow = new PopupWindow(activity.getApplicationContext());

        View contentView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_repair_verify, null, false);

        popupBackground = contentView.findViewById(R.id.popup_background);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        rejectButton = (TextView) contentView.findViewById(R.id.tv_reject);
        approveButton = (TextView) contentView.findViewById(R.id.tv_approve);
        approveButton.setOnClickListener(v -> onApproveClick(v));
        rejectButton.setOnClickListener(v -> onRejectClick(v));
        adviceInput = (EditText) contentView.findViewById(R.id.et_advice);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), createBlurredBackground()));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);

        //取消的事件的监听
        popupWindow.setOnDismissListener(() -> {
            // Runs on every dismissal, whether from a background tap, a successful reply or a
            // second show call. The listener hears onDismiss before pending subscribers are
            // dropped.
            onPopupDismiss();
            unsubscribeAll();
        });

        popupBackground.setOnClickListener(v -> onBackgroundClick(v));
    }

    private void onApproveClick(View v) {
        confirmVerify();
    }

    private void onRejectClick(View v) {
        rejectVerify();
    }

    private void onPopupDismiss() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void onBackgroundClick(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void unsubscribeAll() {
        for (HttpSubscriber<?> sub : subscriptions) {
            sub.unsubscribe();
        }
        subscriptions.clear();
    }

    private void rejectVerify() {
        submitVerify(false);
    }

    /**
     * Both buttons end here. isApprove, the request id, the text and agreed are read at press
     * time, so setters called earlier apply. The dialog is shown before the request is subscribed,
     * so it is up before any reply can close it.
     */
    private void submitVerify(boolean isApprove) {

        String content = adviceInput.getText().toString();
        progressDialog.show();

        Observable<PackResponse<String>> observable =
                ObjectRequest.getInstance().submitVerify(isApprove, requestId, content, agreed);

        HttpSubscriber<PackResponse<String>> subscriber = new HttpSubscriber<PackResponse<String>>() {

            private void dismissProgress() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posted to the main looper so the dialog closes on the UI thread, whichever
                // thread reports the error. The popup stays open.
                mainHandler.post(() -> dismissProgress());
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> result) {
                super.onNext(result);
                // Only the code string "200" counts as success. Both branches toast the first
                // message entry, so a reply needs at least one.
                if ("200".equals(result.getCode())) {
                    if (listener != null) {
                        listener.onResult(isApprove);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // This dismissal fires the dismiss listener, so the listener gets onResult
                    // before onDismiss.
                    popupWindow.dismiss();
                    ToastUtils.showToastText(result.getMsg().get(0).getSuccess());
                } else {
                    dismissProgress();
                    ToastUtils.showToastText(result.getMsg().get(0).getError());
                }
            }
        };
        observable.subscribe(subscriber);
        subscriptions.add(subscriber);
    }

    public void init() {
        initPopup();
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setAdvice(String advice) {
        adviceInput.setText(advice);
        if (!TextUtils.isEmpty(advice)) {
            adviceInput.setSelection(advice.length());
        }
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the next submission. Neither show nor a dismissal resets it.
     */
    public void setAgreed(boolean agreed) {
        this.agreed = agreed;
    }

    /**
     * Each call clears the text field, then closes an open popup or shows a closed one on the
     * anchor's window with Gravity.FILL and no offset.
     */
    public void show() {
        setAdvice("");
        LogUtils.logError("", "showWindow====>>>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("", "showWindow====>>>dismiss");
        } else {
            LogUtils.logError("", "showWindow====>>>showAsDropDown");

            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            // -1 selects the default animation. Because it is set after showAtLocation, it applies
            // from the next opening.
            popupWindow.setAnimationStyle(-1);//设置动画
        }
    }

    /**
     * After a "200" reply, onResult receives true for confirm and false for reject. onDismiss
     * fires on every dismissal.
     */
    public interface OnPopupWindowListener {
        void onResult(boolean isApprove);

        void onDismiss();
    }
}
