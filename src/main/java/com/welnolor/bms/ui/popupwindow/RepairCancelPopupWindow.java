/*
 * Shows a full-screen popup where the user types an advice text and sends it to cancel one repair
 * order by id. The constructor builds the view once: it inflates the layout, wires the two buttons
 * and the background area, and sets a blurred 1/8-size snapshot of the activity window as the
 * popup background. toggleWindow clears the text and shows or hides the popup, and the approve
 * button goes through submitAdvice, which shows a blocking progress dialog, sends the request and
 * records the subscriber. Every dismiss notifies the listener and then unsubscribes all pending
 * requests, so a late reply no longer reaches them.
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
 * 报修工单取消弹出框
 * */
public class RepairCancelPopupWindow {
    /**
     * Supplies the window that is snapshotted for the background and the resources for the
     * background drawable, and it backs the progress dialog.
     */
    private Activity activity;
    /**
     * Passed to showAtLocation. Its window is where the popup is attached.
     */
    private View anchorView;
    /**
     * popupWindow and view field
     */
    public PopupWindow popupWindow;
    private TextView approveText, rejectText;
    /**
     * Refers to the decor view's drawing cache only while that cache is drawn into
     * blurredBackground, and is reset to null right after.
     */
    private Bitmap backgroundSnapshot = null;
    /**
     * Caches the finished background. Once it is set, createBlurredBackground returns it without
     * taking a new snapshot.
     */
    private Bitmap blurredBackground = null;
    /**
     * Made non-cancelable in the constructor, so the back key cannot close it while a request
     * runs.
     */
    private MyProgressDialog progressDialog;
    private RelativeLayout backgroundLayout;
    private EditText adviceInput;
    /**
     * Bound to the main looper so that onError can close the progress dialog on the UI thread,
     * whatever thread reports the error.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every subscriber that submitAdvice creates is kept here so the window can unsubscribe it on
     * dismiss. The list is emptied on each dismiss.
     */
    private final List<HttpSubscriber<?>> subscriptions = new ArrayList<>();

    /**
     * other field
     */
    private String repairId;
    /**
     * Optional. Every call through it is null-checked, so leaving it unset only skips the
     * callbacks.
     */
    private OnPopupWindowListener listener;

    /**
     * create a new popup window
     *
     * @param anchorView the anchor view
     */
    public RepairCancelPopupWindow(View anchorView, Activity activity, String repairId) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.repairId = repairId;
        progressDialog = new MyProgressDialog(activity);
        progressDialog.setCancelable(false);
        // Builds the popup now, including the snapshot, so the background shows the activity as it
        // looked at construction rather than at each showing.
        initialize();
    }

    /**
     * create the blurred background of the popup window
     */
    private Bitmap createBlurredBackground() {
        // The snapshot is taken at most once per instance, so later changes in the activity do not
        // appear in the background.
        if (blurredBackground != null) {
            return blurredBackground;
        }
        long backgroundSnapshotStartTime = System.currentTimeMillis();
        // The decor view is the root of the activity window, so its drawing cache holds everything
        // currently drawn there.
        View currentClipStayView = activity.getWindow().getDecorView();
        currentClipStayView.setDrawingCacheEnabled(true);
        currentClipStayView.buildDrawingCache(true);
        backgroundSnapshot = currentClipStayView.getDrawingCache();

        // On a 1080 x 1920 screen the target bitmap is 1080 / 8 = 135 by 1920 / 8 =
        // 240 pixels. Blurring at 1/8 size makes a radius of 10 spread over roughly 80 screen
        // pixels.
        float scaleFactor = 8;
        float radius = 10;

        float screenWidth = ScreenUtils.getScreenWidth(activity);
        float screenHeight = ScreenUtils.getScreenHeight(activity);

        // Sizes are truncated to whole pixels. For example, a width of 1081 / 8 = 135.125 becomes
        // 135.
        blurredBackground = Bitmap.createBitmap((int) (screenWidth / scaleFactor), (int) (screenHeight / scaleFactor),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurredBackground);
        // With the canvas scaled by 1/8, drawing the full-size snapshot at (0, 0) fills the small
        // bitmap, so the downscaling happens during the draw.
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);

        Paint paint = new Paint();
        // Bitmap filtering averages pixels while shrinking instead of picking single ones, which
        // smooths the image before the blur.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);

        // downscale the bitmap during rendering
        canvas.drawBitmap(backgroundSnapshot, 0, 0, paint);
        // The pixels now live in blurredBackground, so neither the cache nor the reference to it
        // is needed any more.
        currentClipStayView.setDrawingCacheEnabled(false);
        backgroundSnapshot = null;

        // blur
        Bitmap backgroundBlurred = FastBlur.blur(blurredBackground, (int) radius, true);
        // The blurred result replaces the downscaled bitmap as the cached background.
        blurredBackground = backgroundBlurred;
        return blurredBackground;
    }

    /**
     * Closes the progress dialog before the popup, so the dismiss listener runs with no dialog
     * left on screen.
     */
    private void dismissPopup() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        popupWindow.dismiss();
    }

    private void buildView() {
        // Created once here and reused for every show and hide.
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View popupView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_repair_cancel, null, false);
        backgroundLayout = (RelativeLayout) popupView.findViewById(R.id.popup_background);
        LinearLayout.LayoutParams backgroundLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rejectText = (TextView) popupView.findViewById(R.id.tv_reject);
        approveText = (TextView) popupView.findViewById(R.id.tv_approve);
        // Approve sends the advice, while reject only closes the popup and sends no request.
        approveText.setOnClickListener(this::onApproveClicked);
        rejectText.setOnClickListener(this::onRejectClicked);
        adviceInput = (EditText) popupView.findViewById(R.id.et_advice);

        // set layout
        popupWindow.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);

        // set popup window background
        Bitmap blur = createBlurredBackground();
        // BitmapDrawable stretches the 135 x 240 style image back up to the popup's size, which
        // adds to the blurred look.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), blur));

        // set other prop
        popupWindow.setFocusable(true);
        popupWindow.setContentView(popupView);
        popupWindow.setOnDismissListener(this::onPopupDismissed);
        // Tapping the layout's background container closes the popup, the same way reject does.
        backgroundLayout.setOnClickListener(this::onBackgroundClicked);
        // Runs on every dismiss, whatever its cause. The listener is told first, then all pending
        // requests are unsubscribed and the list is emptied for the next showing.
        popupWindow.setOnDismissListener(() -> {
            onPopupDismissed();
            unsubscribeAll();
        });
    }

    private void onApproveClicked(View view) {
        submitAdvice();
    }

    private void onRejectClicked(View view) {
        dismissPopup();
    }


    private void onPopupDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void onBackgroundClicked(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * After unsubscribe, a subscriber gets no further onNext or onError calls. Clearing afterwards
     * keeps the list from growing across showings.
     */
    private void unsubscribeAll() {
        for (HttpSubscriber<?> subscriber : subscriptions) {
            subscriber.unsubscribe();
        }
        subscriptions.clear();
    }


    /**
     * 提交取消审批意见
     */
    private void submitAdvice() {
        // Read at click time, so an empty box sends an empty string. repairId is also read now, so
        // setRepairId affects only the next submission.
        String advice = adviceInput.getText().toString();
        progressDialog.show();
        Observable<PackResponse<String>> observable = ObjectRequest.getInstance().submitPair4(repairId, advice);
        HttpSubscriber<PackResponse<String>> httpSubscriber = new HttpSubscriber<PackResponse<String>>() {
            private void dismissProgress() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                // super keeps HttpSubscriber's own error handling, and the dialog is then closed
                // through the main-looper handler.
                super.onError(e);
                handler.post(() -> this.dismissProgress());
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // Success means the string code "200". Calling equals on the literal sends a null
                // code to the error branch instead of throwing.
                if ("200".equals(response.getCode())) {
                    if (listener != null) {
                        // The listener hears of success before the popup closes. Its onDismiss
                        // follows from the dismiss call a few lines below.
                        listener.onSubmitted();
                    }

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // This dismiss runs the dismiss listener, which unsubscribes this subscriber
                    // along with any others still pending.
                    popupWindow.dismiss();
                    // The toast text comes from the first message entry: its success text here,
                    // its error text in the other branch.
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());
                } else {
                    dismissProgress();
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        };
        observable.subscribe(httpSubscriber);
        // Each tap on approve adds another subscriber, and all of them stay until the next
        // dismiss.
        subscriptions.add(httpSubscriber);
    }


    /**
     * initialize view
     */
    public void initialize() {
        buildView();
    }

    /**
     * Puts the cursor after the last character, so "abc" places it at 3. Empty or null text skips
     * setSelection.
     */
    public void setAdviceText(String text) {
        adviceInput.setText(text);
        if (!TextUtils.isEmpty(text)) {
            adviceInput.setSelection(text.length());
        }
    }

    // 设置监听
    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only what later submissions send.
     */
    public void setRepairId(String repairId) {
        this.repairId = repairId;
    }

    /**
     * show or hide popup window
     */
    public void toggleWindow() {
        // The advice box is cleared on both show and hide, so each showing starts empty.
        setAdviceText("");
        LogUtils.logError("", "showWindow====>>>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("", "showWindow====>>>dismiss");
        } else {
            LogUtils.logError("", "showWindow====>>>showAsDropDown");
            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            // Set after showing, so it takes effect from the next showing or update. -1 asks
            // PopupWindow for its default animation.
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * onSubmitted fires only on a "200" reply. onDismiss fires on every close, including the one
     * that follows a successful submission.
     */
    public static interface OnPopupWindowListener {
        void onSubmitted();

        void onDismiss();
    }
}
