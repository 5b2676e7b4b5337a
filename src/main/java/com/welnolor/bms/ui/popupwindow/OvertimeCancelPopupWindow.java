/*
 * Shows a full-screen popup over a blurred snapshot of the activity, with an advice field and two
 * actions. Approve sends the advice text and the target id through ObjectRequest.submitPair2 while
 * a non-cancelable progress dialog is shown; reject only closes the window. Every request's
 * subscriber is kept in a list that is unsubscribed and cleared whenever the window is dismissed.
 * A "200" reply notifies the listener, closes the window and toasts the server's success message;
 * any other code keeps the window open and toasts its error message.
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

public class OvertimeCancelPopupWindow {

    public PopupWindow popupWindow;
    private RelativeLayout popupBackground;
    private TextView rejectView, approveView;
    private EditText adviceInput;
    private Activity activity;
    private OnPopupWindowListener listener;
    private View anchorView;
    /**
     * Bound to the main looper; used to close the progress dialog from onError.
     */
    private Handler handler;
    /**
     * Held only while it is drawn into the small bitmap, then cleared.
     */
    private Bitmap screenshot = null;
    /**
     * Built on first use and never rebuilt, so it keeps showing the screen as it looked when the
     * window was constructed.
     */
    private Bitmap blurredBackground = null;
    private MyProgressDialog progressDialog;
    /**
     * Subscribers of requests sent from this window; emptied on every dismissal.
     */
    private final List<HttpSubscriber<?>> subscribers = new ArrayList<>();
    private String targetId;

    /**
     * The whole popup, blur included, is built here, so the snapshot captures the activity's
     * window at construction time. setTargetId can change the id used by later submissions.
     */
    public OvertimeCancelPopupWindow(View anchor, Activity activity, String targetId) {
        this.handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.anchorView = anchor;
        this.targetId = targetId;
        progressDialog = new MyProgressDialog(activity);
        progressDialog.setCancelable(false);
        this.initialize();
    }

    /**
     * Draws the decor view's cached screenshot into the one-eighth bitmap, releases the cache,
     * then passes the small copy through FastBlur. At one eighth per side the blur works on 1/8 x
     * 1/8 = 1/64 of the full screen's pixels.
     */
    private Bitmap createBlurredBackground() {
        if (blurredBackground != null) {
            return blurredBackground;
        }

        long start = System.currentTimeMillis();

        View v = activity.getWindow().getDecorView();//获得窗口对象
        v.setDrawingCacheEnabled(true);//开启一个缓冲，并用此缓冲构造一个bitmap对象，里面是当前窗口的截图
        v.buildDrawingCache(true);
        screenshot = v.getDrawingCache();

        // The bitmap is one eighth of the screen size. For a 1080x1920 screen:
        // 1080/8 = 135 and 1920/8 = 240.
        blurredBackground = Bitmap.createBitmap(
                (int) (ScreenUtils.getScreenWidth(activity) / 8.0f),
                (int) (ScreenUtils.getScreenHeight(activity) / 8.0f),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurredBackground);
        // A 0.125 scale maps the full-size screenshot exactly onto the one-eighth bitmap; the
        // filter flag smooths the downscale.
        canvas.scale(0.125f, 0.125f);

        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(screenshot, 0, 0, paint);
        // The cache is released right after drawing; only the small copy is kept.
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);
        screenshot = null;

        blurredBackground = FastBlur.blur(blurredBackground, 10, true);

        return blurredBackground;
    }

    /**
     * Closes the progress dialog as well as the window; the window's dismiss listener then cancels
     * requests and reports onDismiss.
     */
    private void dismissWindow() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        popupWindow.dismiss();
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(
                R.layout.dialog_repair_cancel, null, false);
        popupBackground = view.findViewById(R.id.popup_background);

        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        rejectView = view.findViewById(R.id.tv_reject);
        approveView = view.findViewById(R.id.tv_approve);
        // Approve submits the advice; reject closes the window without any request.
        approveView.setOnClickListener(v -> onApproveClick(v));
        rejectView.setOnClickListener(v -> onRejectClick(v));
        adviceInput = view.findViewById(R.id.et_advice);

        popupWindow.setWidth(MATCH_PARENT);
        popupWindow.setHeight(WRAP_CONTENT);
        // The blurred snapshot, stretched to the window's bounds, serves as the background behind
        // the content.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(
                activity.getResources(), createBlurredBackground()));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(view);

        popupWindow.setOnDismissListener(() -> notifyDismissed());

        popupBackground.setOnClickListener(v -> onBackgroundClick(v));
        // Runs on every dismissal, whatever its cause: pending requests are unsubscribed first,
        // then onDismiss is reported.
        popupWindow.setOnDismissListener(() -> {
            unsubscribeAll();
            notifyDismissed();
        });
    }

    private void onApproveClick(View v) {
        submitAdvice();
    }

    private void onRejectClick(View v) {
        dismissWindow();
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

    /**
     * The progress dialog is shown before subscribing, and the subscriber is recorded so that a
     * dismissal can cancel it. Each tap adds another subscriber; the list empties only on
     * dismissal.
     */
    private void submitAdvice() {
        String advice = adviceInput.getText().toString();
        Observable<PackResponse<String>> observable = ObjectRequest.getInstance().submitPair2(targetId, advice);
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
                // the reply must carry at least one message entry. On success onSuccess fires
                // before the window closes, and closing then also fires onDismiss.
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
     * onSuccess follows a "200" reply; onDismiss follows every dismissal, including the one after
     * success.
     */
    public interface OnPopupWindowListener {
        void onSuccess();

        void onDismiss();
    }

}
