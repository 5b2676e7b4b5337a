/*
 * Shows a full-screen popup where the user writes an opinion and then approves or rejects one
 * repair order by id. Construction builds everything once: the inflated layout, the button wiring,
 * and a background made from a blurred 1/8-size snapshot of the activity window. Both buttons go
 * through submitVerdict with true or false. It shows a non-cancelable progress dialog, sends the
 * verdict with the advice text and the needsCheck flag, and records the subscriber. Any dismiss
 * first unsubscribes all pending requests and then notifies the listener. setRepairId and
 * setNeedsCheck change only what the next submission sends.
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

/*
 * 报修工单审批弹出框
 * */
public class RepairVerifyPopupWindow {
    /**
     * Source of the window that is snapshotted, of the resources for the background drawable, and
     * of the progress dialog.
     */
    private Activity activity;
    /**
     * Given to showAtLocation, which attaches the popup to this view's window.
     */
    private View anchorView;
    /**
     * popupWindow and view field
     */
    public PopupWindow popupWindow;
    private TextView approveText, rejectText;
    /**
     * Refers to the decor view's drawing cache only while it is copied into blurredBackground, and
     * is set back to null right after.
     */
    private Bitmap backgroundSnapshot = null;
    /**
     * Cached background. Once it is set, later calls to createBlurredBackground return it
     * unchanged.
     */
    private Bitmap blurredBackground = null;
    /**
     * Shown from submission until a reply or error arrives. Being non-cancelable, it cannot be
     * closed with the back key meanwhile.
     */
    private MyProgressDialog progressDialog;
    private RelativeLayout backgroundLayout;
    private EditText adviceInput;
    /**
     * Main-looper handler used by onError to close the progress dialog on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds every subscriber created by submitVerdict so that dismissing the window unsubscribes
     * it. The list is emptied on each dismiss.
     */
    private final List<HttpSubscriber<?>> subscriptions = new ArrayList<>();

    /**
     * other field
     */
    private String repairId;
    /**
     * May stay null. Every use is null-checked, so the callbacks are simply skipped.
     */
    private OnPopupWindowListener listener;
    /**
     * Sent with every verdict. It is false unless setNeedsCheck changes it.
     */
    private boolean needsCheck = false;

    /**
     * create a new popup window
     *
     * @param anchorView the anchor view
     */
    public RepairVerifyPopupWindow(View anchorView, Activity activity, String repairId) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.repairId = repairId;
        progressDialog = new MyProgressDialog(activity);
        progressDialog.setCancelable(false);
        // Builds the popup and takes the background snapshot now, not when the popup is first
        // shown.
        initialize();
    }


    /**
     * Approve and reject differ only in the boolean passed to submitVerdict.
     */
    private void approve() {
        submitVerdict(true);
    }

    /**
     * create the blurred background of the popup window
     */
    private Bitmap createBlurredBackground() {
        // Later calls reuse the first snapshot, so the background does not follow later changes in
        // the activity.
        if (blurredBackground != null) {
            return blurredBackground;
        }
        long backgroundSnapshotStartTime = System.currentTimeMillis();
        // The decor view is the root of the activity window, so its cache holds the whole visible
        // activity.
        View currentClipStayView = activity.getWindow().getDecorView();
        currentClipStayView.setDrawingCacheEnabled(true);
        currentClipStayView.buildDrawingCache(true);
        backgroundSnapshot = currentClipStayView.getDrawingCache();

        // On a 1080 x 1920 screen the target bitmap is 1080 / 8 = 135 by 1920 / 8 =
        // 240 pixels. A radius of 10 at 1/8 size spreads over roughly 80 screen pixels.
        float scaleFactor = 8;
        float radius = 10;

        float screenWidth = ScreenUtils.getScreenWidth(activity);
        float screenHeight = ScreenUtils.getScreenHeight(activity);

        // Truncates to whole pixels, e.g. a height of 1925 / 8 = 240.625 gives 240.
        blurredBackground = Bitmap.createBitmap((int) (screenWidth / scaleFactor), (int) (screenHeight / scaleFactor),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurredBackground);
        // Shrinking the canvas by 1/8 makes the full-size snapshot drawn at (0, 0) land exactly in
        // the small bitmap.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);

        Paint paint = new Paint();
        // Filtering blends neighbouring pixels while shrinking, which gives a smoother base for
        // the blur.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        // downscale the bitmap during rendering
        canvas.drawBitmap(backgroundSnapshot, 0, 0, paint);
        // The pixels are already copied, so the cache and the snapshot reference are no longer
        // needed.
        currentClipStayView.setDrawingCacheEnabled(false);
        backgroundSnapshot = null;

        // blur
        Bitmap backgroundBlurred = FastBlur.blur(blurredBackground, (int) radius, true);
        // The blurred result becomes the cached background returned from now on.
        blurredBackground = backgroundBlurred;
        return blurredBackground;
    }

    private void buildView() {
        popupWindow = new PopupWindow(activity.getApplicationContext());
        // The verify layout has the same view ids as the cancel popup, but here both buttons send
        // a request.
        View popupView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_repair_verify, null, false);
        backgroundLayout = (RelativeLayout) popupView.findViewById(R.id.popup_background);
        LinearLayout.LayoutParams backgroundLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rejectText = (TextView) popupView.findViewById(R.id.tv_reject);
        approveText = (TextView) popupView.findViewById(R.id.tv_approve);
        approveText.setOnClickListener(this::onApproveClicked);
        rejectText.setOnClickListener(this::onRejectClicked);
        adviceInput = (EditText) popupView.findViewById(R.id.et_advice);

        // set layout
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        // set popup window background
        Bitmap blur = createBlurredBackground();
        // The small blurred bitmap is stretched by BitmapDrawable to fill the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blur));

        // set other prop
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupView);
        backgroundLayout.setOnClickListener(this::onBackgroundClicked);
        // Pending requests are unsubscribed before the listener hears of the close, so no reply
        // reaches a subscriber after onDismiss.
        popupWindow.setOnDismissListener(() -> {
            unsubscribeAll();
            onPopupDismissed();
        });
    }

    private void onApproveClicked(View view) {
        approve();
    }

    private void onRejectClicked(View view) {
        // Unlike a plain close, reject sends a verdict of false with the typed advice.
        reject();
    }


    private void onPopupDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }

    }

    /**
     * A tap on the background container closes without sending anything.
     */
    private void onBackgroundClicked(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Unsubscribed subscribers receive no more events. Clearing afterwards leaves an empty list
     * for the next showing.
     */
    private void unsubscribeAll() {
        for (HttpSubscriber<?> subscriber : subscriptions) {
            subscriber.unsubscribe();
        }
        subscriptions.clear();
    }

    /**
     * 提交拒绝审批意见
     */
    private void reject() {
        submitVerdict(false);
    }

    /**
     * 提交审批意见
     *
     * @param approved 通过
     */
    private void submitVerdict(boolean approved) {
        // Read at click time, so an empty box sends an empty string.
        String advice = adviceInput.getText().toString();
        // Shown before the request so the user cannot start a second one while this one runs.
        progressDialog.show();
        // repairId and needsCheck are read now, so setters called between submissions change only
        // later requests.
        Observable<PackResponse<String>> observable = ObjectRequest.getInstance().submitVerify4(approved, repairId, advice, needsCheck);
        HttpSubscriber<PackResponse<String>> httpSubscriber = new HttpSubscriber<PackResponse<String>>() {
            private void dismissProgress() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posts the dialog dismissal to the main thread, whatever thread reports the
                // error.
                handler.post(() -> this.dismissProgress());
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());

            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // Only the string code "200" counts as success. Because equals is called on the
                // literal, a null code goes to the else branch.
                if ("200".equals(response.getCode())) {
                    if (listener != null) {
                        // approved is captured from the enclosing call, so the listener learns
                        // which button produced the successful reply.
                        listener.onVerdictSubmitted(approved);
                    }

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Runs the dismiss listener, which unsubscribes this subscriber and then calls
                    // onDismiss.
                    popupWindow.dismiss();
                    // Shows the first message entry's success text, or its error text in the else
                    // branch.
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                } else {
                    dismissProgress();
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        };
        observable.subscribe(httpSubscriber);
        // Recorded after subscribing, so the next dismiss can unsubscribe it.
        subscriptions.add(httpSubscriber);
    }


    /**
     * initialize view
     */
    public void initialize() {
        buildView();
    }

    public void setAdviceText(String text) {
        adviceInput.setText(text);
        if (!TextUtils.isEmpty(text)) {
            // Moves the cursor to the end, so "ok" places it at 2. Empty or null text leaves the
            // selection alone.
            adviceInput.setSelection(text.length());
        }
    }

    // 设置监听
    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    public void setNeedsCheck(boolean needsCheck) {
        // Changes only the flag sent by the next verdict.
        this.needsCheck = needsCheck;
    }

    /**
     * show or hide popup window
     */
    public void toggleWindow() {
        // Cleared on both show and hide, so a new showing never keeps old text.
        setAdviceText("");
        LogUtils.logError("", "showWindow====>>>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("", "showWindow====>>>dismiss");
        } else {
            LogUtils.logError("", "showWindow====>>>showAsDropDown");
            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            // Applied after showing, so it takes effect from the next showing or update. -1
            // selects PopupWindow's default animation.
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * onVerdictSubmitted fires only on a "200" reply, before the popup closes. onDismiss fires on
     * every close.
     */
    public static interface OnPopupWindowListener {
        void onVerdictSubmitted(boolean approved);

        void onDismiss();
    }
}
