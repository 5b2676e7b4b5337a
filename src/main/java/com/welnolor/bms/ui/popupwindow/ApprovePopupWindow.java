/*
 * Shows a popup over a blurred snapshot of the activity, where the user enters advice, attaches
 * photos and sends an approve or reject request for the stored request id. The constructor builds
 * the popup through init, and that includes the snapshot, so the backdrop shows the screen as it
 * looked at construction. Each button press shows a non-cancelable progress dialog, subscribes one
 * request and records its subscriber. A "200" reply reports the choice to the listener and closes
 * the popup. Every dismissal notifies the listener and unsubscribes all recorded requests, and
 * show toggles the popup open or closed.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.content.Intent;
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
import com.welnolor.bms.ui.custom.UploadPhotoView;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.utils.FastBlur;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ScreenUtils;
import com.welnolor.bms.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ApprovePopupWindow {
    public PopupWindow popupWindow;
    private Activity activity;
    private View anchorView;

    private String requestId;

    private RelativeLayout popupBackground;
    private LinearLayout photoContainer;
    private UploadPhotoView photoView;
    private TextView approveButton;
    private TextView rejectButton;
    private EditText adviceInput;

    private Bitmap screenCache = null;
    private Bitmap blurredBackground = null;

    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Subscribers of requests sent since the last dismissal. The dismiss listener unsubscribes and
     * clears them, so the list does not grow across openings.
     */
    private final List<HttpSubscriber<?>> subscriptions = new ArrayList<>();

    private OnPopupWindowListener listener;

    private MyProgressDialog progressDialog;


    public ApprovePopupWindow(View anchorView, Activity activity, String requestId) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.requestId = requestId;

        // Non-cancelable, so only the response callbacks in submitAdvice close it.
        progressDialog = new MyProgressDialog(activity);
        progressDialog.setCancelable(false);
        init();
    }

    private void submitApprove() {
        submitAdvice(true);
    }

    /**
     * After the first call it returns the cached bitmap, so later calls reuse the first snapshot
     * even if the screen has changed since.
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

        // On a 1080x1920 screen this gives 1080/8 = 135 by 1920/8 = 240 pixels, truncated by the
        // int casts.
        blurredBackground = Bitmap.createBitmap((int) (ScreenUtils.getScreenWidth(activity) / 8.0F), (int) (ScreenUtils.getScreenHeight(activity) / 8.0F), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blurredBackground);
        // The full-size snapshot is drawn at 1/8 scale, so on that screen it covers the whole
        // 135x240 bitmap.
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(screenCache, 0, 0, paint);
        // The cache is released only after drawBitmap has copied it into the small bitmap, and
        // screenCache, which still points at it, is cleared.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        screenCache = null;

        // The blur runs on the reduced bitmap, 135x240 on a 1080x1920 screen, which is 1/64 of the
        // full pixel count, and its result replaces the cached field.
        blurredBackground = FastBlur.blur(blurredBackground, 10, true);
        return blurredBackground;
    }

    private void initPopup() {

        popupWindow = new PopupWindow(activity.getApplicationContext());

        View contentView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_approve, null, false);

        popupBackground = contentView.findViewById(R.id.popup_background);

        photoContainer = contentView.findViewById(R.id.upload_photo_container);
        photoView = new UploadPhotoView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        photoContainer.addView(photoView, layoutParams);

        rejectButton = (TextView) contentView.findViewById(R.id.tv_reject);
        approveButton = (TextView) contentView.findViewById(R.id.tv_approve);
        approveButton.setOnClickListener(v -> onApproveClick(v));
        rejectButton.setOnClickListener(v -> onRejectClick(v));
        adviceInput = (EditText) contentView.findViewById(R.id.et_advice);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // This is the only call to createBlurredBackground, so the snapshot is taken while the
        // constructor runs, not when show is called.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), createBlurredBackground()));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);

        //取消的事件的监听
        popupWindow.setOnDismissListener(() -> {
            // Runs on every dismissal, whether it comes from a background tap, a successful reply
            // or a second show call. The listener hears onDismiss before pending subscribers are
            // dropped.
            onPopupDismiss();
            unsubscribeAll();
        });

        popupBackground.setOnClickListener(v -> onBackgroundClick(v));
    }

    private void onApproveClick(View v) {
        submitApprove();
    }

    private void onRejectClick(View v) {
        submitReject();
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

    private void submitReject() {
        submitAdvice(false);
    }

    /**
     * Reads the advice text and the photo view's ids, keys each id by its position, picks the
     * request by isApprove and subscribes. For ids a and b the map is attachmentFiles[0]=a and
     * attachmentFiles[1]=b; with no photos the map is empty.
     */
    private void submitAdvice(boolean isApprove) {

        String content = adviceInput.getText().toString();

        ArrayList<String> pictureStrings = photoView.getPhotoIdList();
        Map<String, String> files = new HashMap<>();
        for (int i = 0; i < pictureStrings.size(); ++i) {
            String key = "attachmentFiles[" + i + "]";
            files.put(key, pictureStrings.get(i));
        }

        Observable<PackResponse<String>> observable = isApprove ?
                ObjectRequest.getInstance().submitMapPair2(requestId, content, files) : ObjectRequest.getInstance().submitMapPair(requestId, content, files);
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
                // thread delivers the error. The popup stays open.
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
                    // Dismissing here fires the dismiss listener, so the listener gets onResult
                    // before onDismiss.
                    popupWindow.dismiss();
                    ToastUtils.showToastText(result.getMsg().get(0).getSuccess());
                } else {
                    dismissProgress();
                    ToastUtils.showToastText(result.getMsg().get(0).getError());
                }
            }
        };
        // The dialog is shown before subscribing, so a reply delivered during subscribe cannot be
        // followed by a show that leaves the dialog up.
        progressDialog.show();
        observable.subscribe(subscriber);
        subscriptions.add(subscriber);
    }

    public void init() {
        initPopup();
    }

    /**
     * The host activity must forward its results here for the photo view to receive them.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        photoView.onActivityResult(requestCode, resultCode, data);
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
     * Each call clears the advice field. It then closes an open popup, or, if the popup is closed,
     * empties the photo view and shows the popup on the anchor's window with Gravity.FILL and no
     * offset.
     */
    public void show() {
        setAdvice("");
        LogUtils.logError("", "showWindow====>>>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("", "showWindow====>>>dismiss");
        } else {
            LogUtils.logError("", "showWindow====>>>showAsDropDown");

            photoView.setPhotos(new ArrayList<>(), new ArrayList<>());

            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            // -1 selects the default animation. Because it is set after showAtLocation, it takes
            // effect from the next opening.
            popupWindow.setAnimationStyle(-1);//设置动画
        }
    }

    public interface OnPopupWindowListener {
        void onResult(boolean isApprove);

        void onDismiss();
    }
}
