/*
 * Shows a full-screen popup over a blurred snapshot of the activity, where the user types advice
 * text and then either submits it for the given travel id or closes the popup. The constructor
 * builds the progress dialog and then the popup once, and show() toggles the popup open or closed.
 * Submitting starts a request through ObjectRequest and records its subscriber. On a 200 code it
 * tells the listener, hides the dialog and closes the popup. Closing by dismiss() runs the dismiss
 * listener, which unsubscribes the recorded requests and then reports onDismiss.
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

public class TravelCancelPopupWindow {
    public PopupWindow popupWindow;
    private RelativeLayout backgroundLayout;
    private View anchorView;
    private TextView rejectView;
    private TextView approveView;
    private EditText adviceEdit;

    private OnPopupWindowListener listener;

    private MyProgressDialog progressDialog;

    /**
     * drawingCache is only used inside createBlurredBackground. blurredBitmap keeps the finished
     * blur so that later calls return it instead of capturing the screen again.
     */
    private Bitmap drawingCache = null;
    private Bitmap blurredBitmap = null;

    private Activity activity;
    /**
     * Bound to the main looper so that onError can hide the progress dialog on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Subscribers of requests started since the last dismissal; unsubscribeAll cancels and clears
     * them each time the popup closes.
     */
    private final List<HttpSubscriber<?>> subscribers = new ArrayList<>();
    /**
     * Read when each request is sent, so setTravelId affects later submissions without rebuilding
     * the popup.
     */
    private String travelId;

    public TravelCancelPopupWindow(View anchorView,Activity activity,String travelId ){
        this.activity = activity;
        this.anchorView = anchorView;
        this.travelId = travelId;

        progressDialog = new MyProgressDialog(activity);

        // Not cancelable, so while a request runs the dialog is closed only by the request
        // callbacks or by dismissAll.
        progressDialog.setCancelable(false);

        // Runs after activity is stored, because building the background reads the activity's
        // window and screen size. The snapshot therefore shows the screen at construction time,
        // not at show().
        init();
    }

    /**
     * Returns the cached bitmap if one exists, so a second init() reuses the first snapshot.
     */
    private Bitmap createBlurredBackground(){
        if(blurredBitmap != null)
            return blurredBitmap;
        System.currentTimeMillis();
        // The decor view covers the whole window, so its drawing cache is a full-size copy of what
        // is on screen.
        View localView = activity.getWindow().getDecorView();
        localView.setDrawingCacheEnabled(true);
        localView.buildDrawingCache(true);
        drawingCache = localView.getDrawingCache();
        //模糊背景
        blurredBitmap = Bitmap.createBitmap((int) (ScreenUtils.getScreenWidth(activity)/8f), (int) (ScreenUtils.getScreenHeight(activity)/8f), Bitmap.Config.ARGB_8888);
        // The target bitmap is one eighth of the screen on each side; a 1080×1920 screen gives
        // 135×240, about 1/64 of the pixels to blur.
        Canvas canvas = new Canvas(blurredBitmap);
        // Scaling by 1/8 draws the full-size snapshot into the small bitmap.
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        // Bitmap filtering smooths the downscale instead of sampling single pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(drawingCache, 0, 0, paint);
        // The cache is released right after the copy, since only the small bitmap is kept.
        localView.destroyDrawingCache();
        localView.setDrawingCacheEnabled(false);
        drawingCache = null;
        // The result of FastBlur.blur replaces the small bitmap and becomes the cached value.
        blurredBitmap = FastBlur.blur(blurredBitmap, 10, true);

        return blurredBitmap;
    }

    /**
     * Hides the progress dialog, then closes the popup; the close triggers the dismiss listener,
     * which cancels pending requests.
     */
    private void dismissAll (){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        popupWindow.dismiss();
    }

    private void initPopup(){
        popupWindow = new PopupWindow(activity.getApplicationContext());

        // inflate the layout of the popup window
        LayoutInflater inflater = LayoutInflater
                .from(activity.getApplicationContext());
        // Inflated without a parent, so the root's own layout params are not applied; the width
        // and height set on the popup below decide its size.
        View popupView = inflater.inflate(R.layout.dialog_repair_cancel, null, false);

        backgroundLayout = (RelativeLayout) popupView.findViewById(R.id.popup_background);

        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        rejectView = (TextView) popupView.findViewById(R.id.tv_reject);
        approveView = (TextView)popupView.findViewById(R.id.tv_approve);
        // Approve sends the advice; reject only closes the popup and sends nothing.
        approveView.setOnClickListener(view -> onApproveClick(view));
        rejectView.setOnClickListener(view -> onRejectClick(view));
        adviceEdit = (EditText) popupView.findViewById(R.id.et_advice);

        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // The blurred snapshot becomes the popup background, drawn by BitmapDrawable across the
        // window's bounds.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), createBlurredBackground()));

        // Focusable so the advice EditText can take keyboard input.
        popupWindow.setFocusable(true);

        popupWindow.setContentView(popupView);

        popupWindow.setOnDismissListener(()->onPopupDismiss());
        // Tapping the layout root closes the popup, going through the same dismiss listener as
        // reject.
        backgroundLayout.setOnClickListener(view->onBackgroundClick(view));

        // PopupWindow keeps a single dismiss listener, so this one, set last, is the one that runs
        // on each close. It unsubscribes pending requests first and then notifies the listener.
        popupWindow.setOnDismissListener(() -> {
            unsubscribeAll();
            onPopupDismiss();
        });
    }

    private void onApproveClick(View view){
        submitAdvice();
    }

    private void onRejectClick(View view){
        dismissAll();
    }
    private void onPopupDismiss(){
        if (listener!=null){
            listener.onDismiss();
        }
    }
    private void onBackgroundClick(View view){
        if (popupWindow!=null){
            popupWindow.dismiss();
        }
    }
    /**
     * Walks every subscriber created since the popup last closed, then empties the list.
     */
    private void unsubscribeAll(){
        for (HttpSubscriber<?> subscriber : subscribers) {
            subscriber.unsubscribe();
        }
        subscribers.clear();
    }

    /**
     * Sends the current advice text, which may be empty, together with travelId. The progress
     * dialog stays up until a callback dismisses it.
     */
    private void submitAdvice(){
        String advice = adviceEdit.getText().toString();
        progressDialog.show();

        Observable<PackResponse<String>> observable = ObjectRequest.getInstance().submitPair5(travelId,advice);

        HttpSubscriber<PackResponse<String>> subscriber = new HttpSubscriber<PackResponse<String>>() {

            private void dismissProgress() {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posted to the main-thread handler so the dialog is dismissed on the UI thread,
                // whichever thread reports the error.
                handler.post(this::dismissProgress);
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);
                // Calling equals on the literal treats a null code as failure rather than
                // throwing.
                if ("200".equals(response.getCode())) {
                    if (listener!=null){
                        // onConfirmed comes before the onDismiss that the popup close below
                        // triggers.
                        listener.onConfirmed();
                    }
                    if (progressDialog != null){
                        progressDialog.dismiss();
                    }
                    // The close runs the dismiss listener, which unsubscribes recorded requests
                    // and reports onDismiss.
                    popupWindow.dismiss();
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());

                } else {
                    dismissProgress();
                    // On any other code the popup stays open with the typed advice, and the first
                    // message's error text is shown.
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        };

        observable.subscribe(subscriber);
        // Recorded so that a later dismissal can unsubscribe it while it is still pending.
        subscribers.add(subscriber);
    }

    public interface OnPopupWindowListener{
        void onConfirmed();
        void onDismiss();
    }
    /**
     * Called by the constructor. Calling it again builds a new PopupWindow but reuses the cached
     * blurred background.
     */
    public void init(){
        initPopup();
    }

    /**
     * Puts the cursor after the last character of non-empty text; a null or empty value skips
     * setSelection.
     */
    public void setAdvice(String advice){
        adviceEdit.setText(advice);
        if (!TextUtils.isEmpty(advice)) {
            adviceEdit.setSelection(advice.length());
        }
    }

    public void setListener(OnPopupWindowListener listener){
        this.listener = listener;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    /**
     * Works as a toggle. It always clears the advice first, then closes the popup if it is open,
     * or shows it over anchorView if not.
     */
    public void show(){
        setAdvice("");
        LogUtils.logError("","showWindow====>>>");
        // If the PopupWindow is already visible
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("","showWindow====>>>dismiss");
        } else {
            // If the PopupWindow is not showing already, then show
            // the window
            LogUtils.logError("","showWindow====>>>showAsDropDown");
            // Fill gravity at offset 0,0 spreads the popup across the whole window that holds
            // anchorView.
            popupWindow.showAtLocation(anchorView, Gravity.FILL_HORIZONTAL | Gravity.FILL_VERTICAL,0,0);
            // Set after showing, so the default style (-1) applies from the next time the popup is
            // shown.
            popupWindow.setAnimationStyle(-1);
        }
    }
}
