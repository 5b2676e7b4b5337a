/*
 * Shows a popup over a blurred snapshot of the activity, where the user enters text and either
 * confirms cancelling the stored request id or closes without sending anything. The constructor
 * builds the popup and the snapshot through init. Confirming shows a non-cancelable progress
 * dialog, subscribes one submitPair11 request and records the subscriber. A "200" reply calls
 * listener.onSuccess and closes the popup. Every dismissal notifies the listener and unsubscribes
 * all recorded requests, and show toggles the popup open or closed.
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

public class AwayCancelPopupWindow {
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
     * Subscribers of requests sent since the last dismissal, emptied by the dismiss listener.
     */
    private final List<HttpSubscriber<?>> subscriptions = new ArrayList<>();

    private OnPopupWindowListener listener;

    private MyProgressDialog progressDialog;


    public AwayCancelPopupWindow(View anchorView, Activity activity, String requestId) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.requestId = requestId;

        progressDialog = new MyProgressDialog(activity);
        progressDialog.setCancelable(false);
        init();
    }

    /**
     * The bitmap is cached after the first call, which happens in the constructor, so the backdrop
     * keeps the screen as it looked then. The decor view's drawing cache is drawn at 1/8 scale
     * into a bitmap 1/8 the screen size, which gives 135x240 on a 1080x1920 screen, and that
     * bitmap is then blurred.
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
        // The cache is released only after drawBitmap has copied it, and the screenCache reference
        // to it is cleared.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        screenCache = null;

        blurredBackground = FastBlur.blur(blurredBackground, 10, true);
        return blurredBackground;
    }

    /**
     * Closes both the progress dialog and the popup without sending a request. The popup's dismiss
     * listener still runs.
     */
    private void dismissWindow(){
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        popupWindow.dismiss();
    }

    private void initPopup() {

        popupWindow = new PopupWindow(activity.getApplicationContext());

        View contentView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_repair_cancel, null, false);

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
        // Focusable so the text field inside the popup can take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);

        //取消的事件的监听
        popupWindow.setOnDismissListener(() -> {
            // Runs on every dismissal, including the reject button and a successful reply. The
            // listener hears onDismiss before pending subscribers are dropped.
            onPopupDismiss();
            unsubscribeAll();
        });

        // A tap on the layout's background view dismisses the popup through the same listener.
        popupBackground.setOnClickListener(v -> onBackgroundClick(v));
    }

    private void onApproveClick(View v) {
        submitCancel();
    }

    private void onRejectClick(View v) {
        dismissWindow();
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

    /**
     * Sends the entered text, which is empty if nothing was typed, with the request id current at
     * press time. The dialog is shown before subscribing, so a fast reply cannot be followed by a
     * show that leaves it up.
     */
    private void submitCancel() {

        String content = adviceInput.getText().toString();

        if (progressDialog != null) {
            progressDialog.show();
        }

        Observable<PackResponse<String>> observable = ObjectRequest.getInstance().submitPair11(requestId, content);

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
                        listener.onSuccess();
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // This dismissal fires the dismiss listener, so the listener gets onSuccess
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

    /**
     * Non-empty text gets the cursor placed after its last character; empty text skips
     * setSelection.
     */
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

    public interface OnPopupWindowListener {
        void onSuccess();

        void onDismiss();
    }
}
