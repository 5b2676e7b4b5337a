/*
 * Shows a full-width popup with a text field whose background is a blurred, downscaled capture of
 * the host activity, and submits the entered text with requestId through ObjectRequest. The
 * constructor builds the popup once through init, so showWindow only clears the field and toggles
 * visibility. A submit shows a blocking progress dialog, runs the request on the io scheduler and
 * handles the reply on the main thread. Each subscriber is stored, so any dismissal unsubscribes
 * pending requests before the OnPopupWindowListener hears onDismiss.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectPopupWindow {
    public PopupWindow popupWindow;


    private Activity activity;
    private View anchorView;
    private OnPopupWindowListener listener;
    private MyProgressDialog progressDialog;
    private RelativeLayout popupBackground;
    private TextView tvCancel, tvOk;

    private EditText etAdvice;
    /**
     * Holds the decor view's drawing cache only while it is being downscaled, and is set back to
     * null right after.
     */
    private Bitmap screenCapture = null;
    /**
     * Cached blurred thumbnail; once it is built, later calls to captureBlurredScreen return it
     * without capturing again.
     */
    private Bitmap blurredScreen = null;
    private String requestId;

    private android.os.Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Subscribers of requests started by submitAdvice, unsubscribed and cleared whenever the popup
     * is dismissed.
     */
    private final List<HttpSubscriber<?>> subscribers = new ArrayList<>();

    public CollectPopupWindow(View anchorView, Activity activity, String requestId) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.requestId = requestId;
        progressDialog = new MyProgressDialog(activity);
        // Non-cancelable so the user cannot close the dialog while a submit is running; only the
        // reply and error handlers close it.
        progressDialog.setCancelable(false);
        init();
    }

    /**
     * 获取activity截图的模糊缩略图
     */
    private Bitmap captureBlurredScreen() {
        if (blurredScreen != null) {
            return blurredScreen;
        }
        long startMs = System.currentTimeMillis();
        final View cacheView = activity.getWindow().getDecorView();
        // The decor view's drawing cache supplies a bitmap of the whole window as it is currently
        // drawn.
        cacheView.setDrawingCacheEnabled(true);
        cacheView.buildDrawingCache(true);
        screenCapture = cacheView.getDrawingCache();
        // The thumbnail is an eighth of the screen size. For example, 1080x1920 gives
        // 1080/8 = 135 by 1920/8 = 240.
        int newWidth = (int) (ScreenUtils.getScreenWidth(activity) / 8f);
        int newHeight = (int) (ScreenUtils.getScreenHeight(activity) / 8f);

        blurredScreen = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurredScreen);
        // At 1/8 scale a 1080 px wide capture draws 135 px wide, the width of the bitmap.
        canvas.scale(1f / 8f, 1f / 8f);

        Paint paint = new Paint();
        // Bitmap filtering smooths the 8x downscale instead of sampling single pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(screenCapture, 0f, 0f, paint);
        // The capture is already drawn into the thumbnail, so the cache is released and drawing
        // cache turned off again.
        cacheView.destroyDrawingCache();
        cacheView.setDrawingCacheEnabled(false);
        screenCapture = null;

        // Blurring the thumbnail instead of the full capture means the radius-10 pass covers 1/8 x
        // 1/8 = 1/64 of the pixels.
        blurredScreen = FastBlur.blur(blurredScreen, 10, true);

        return blurredScreen;
    }

    private void dismissWindow() {
        popupWindow.dismiss();
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(activity.getApplicationContext());

        View inflate = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_collect, null, false);
        popupBackground = inflate.findViewById(R.id.popup_background);
        tvCancel = inflate.findViewById(R.id.tv_cancel);
        tvOk = inflate.findViewById(R.id.tv_ok);

        tvOk.setOnClickListener(view -> onOkClick(view));

        tvCancel.setOnClickListener(view -> onCancelClick(view));
        etAdvice = inflate.findViewById(R.id.et_advice);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The blur is captured once while the popup is built, so it shows the activity as it
        // looked at construction time.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), captureBlurredScreen()));
        // Focusable lets the EditText inside the popup receive keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setContentView(inflate);

        popupWindow.setOnDismissListener(() -> onWindowDismissed());
        popupBackground.setOnClickListener(view -> onBackgroundClick(view));

        // PopupWindow keeps a single dismiss listener, so this one replaces the one set above:
        // every dismissal first cancels pending requests, then notifies the listener.
        popupWindow.setOnDismissListener(() -> {
            unsubscribeAll();
            onWindowDismissed();
        });
    }

    /**
     * 保存数据
     */
    private void onOkClick(View view) {
        submitAdvice();
    }

    private void onCancelClick(View view) {
        dismissWindow();
    }

    private void onWindowDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * A tap on the layout's background area closes the popup, and the dismiss listener then does
     * the cleanup.
     */
    private void onBackgroundClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * 注销所有网络请求
     */
    private void unsubscribeAll() {
        for (HttpSubscriber<?> subscriber : subscribers) {
            subscriber.unsubscribe();
        }
        subscribers.clear();
    }

    /**
     * @Description 提交数据
     */
    private void submitAdvice() {
        // The text is sent exactly as typed, including when it is empty; no check on the content
        // is made here.
        String content = etAdvice.getText().toString();
        Observable<PackResponse<String>> observable = ObjectRequest.getInstance().submitPair10(requestId, content);
        HttpSubscriber<PackResponse<String>> subscriber = new HttpSubscriber<PackResponse<String>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posting to the main looper keeps the dialog call on the UI thread.
                mainHandler.post(() -> dismissProgressDialog());
                LogUtils.logError("", "请求失败 " + "saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> wrapResponse) {
                super.onNext(wrapResponse);
                // Only a code equal to the string "200" counts as success; any other code takes
                // the else branch.
                if ("200".equals(wrapResponse.getCode())) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Dismissing fires the dismiss listener, which unsubscribes this subscriber
                    // and calls listener.onDismiss after onSuccess has already run.
                    popupWindow.dismiss();
                    ToastUtils.showToastText("确认回款成功");
                } else {
                    dismissProgressDialog();
                    // Expects getMsg to hold at least one entry on a non-200 reply, and shows the
                    // first entry's error text.
                    ToastUtils.showToastText(wrapResponse.getMsg().get(0).getError());
                }
            }

            private void dismissProgressDialog() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        };

        // The dialog is shown before subscribing, so it is up before any reply can arrive.
        progressDialog.show();
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);

        // Registered so that a dismissal before the reply unsubscribes it and its callbacks are no
        // longer delivered.
        subscribers.add(subscriber);
    }


    public void init() {

        initPopupWindow();
    }

    public void setRequestId(String s) {
        this.requestId = s;
    }

    public void setAdvice(String s) {
        // Moves the cursor to the end so the user can append; this is skipped for empty or null
        // text.
        etAdvice.setText(s);
        if (!TextUtils.isEmpty(s)) {
            etAdvice.setSelection(s.length());
        }
    }

    public void setOnPopupWindowListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void showWindow() {
        setAdvice("");
        LogUtils.logError("", "showWindow====>>>");
        // Calling showWindow while the popup is open closes it instead, so the method toggles; the
        // field is cleared in both cases.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("", "showWindow====>>>dismiss");

        } else {
            LogUtils.logError("", "showWindow====>>>showAsDropDown");
            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            // An animation style change takes effect only the next time the popup is shown, so -1
            // (the default animation) applies to later showings.
            popupWindow.setAnimationStyle(-1);
        }
    }

    public interface OnPopupWindowListener {
        void onSuccess();

        void onDismiss();
    }
}
