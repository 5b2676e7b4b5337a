/*
 * Shows a full-screen popup over a blurred snapshot of the activity, where the user types advice
 * and approves or rejects the given travel id. Both buttons go through submit, which uses
 * ObjectRequest to send the true or false result, the id, the advice and verifyFlag, then records
 * the subscriber. On a 200 code the listener gets onConfirmed with that result, the progress
 * dialog hides and the popup closes. Other codes leave the popup open and show an error toast.
 * Each close reports onDismiss and then unsubscribes the recorded requests.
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

public class TravelVerifyPopupWindow {
    public PopupWindow popupWindow;
    private RelativeLayout backgroundLayout;
    private View anchorView;
    private TextView rejectView;
    private TextView approveView;
    private EditText adviceEdit;

    private OnPopupWindowListener listener;

    private MyProgressDialog progressDialog;

    private Bitmap drawingCache = null;
    /**
     * Cached blurred snapshot; once set, createBlurredBackground returns it without capturing the
     * screen again.
     */
    private Bitmap blurredBitmap = null;

    private Activity activity;
    /**
     * Main-looper handler used by onError to dismiss the progress dialog on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Subscribers of requests started since the last close; the dismiss listener unsubscribes and
     * clears them.
     */
    private final List<HttpSubscriber<?>> subscribers = new ArrayList<>();
    private String travelId;
    /**
     * Sent with every submit. It stays false unless setVerifyFlag changes it before a button is
     * tapped.
     */
    private boolean verifyFlag = false;

    public TravelVerifyPopupWindow(View anchorView, Activity activity, String travelId ){
        this.activity = activity;
        this.anchorView = anchorView;
        this.travelId = travelId;

        progressDialog = new MyProgressDialog(activity);

        // Not cancelable, so the dialog stays up until a request callback dismisses it.
        progressDialog.setCancelable(false);

        // Needs activity stored first, because the blurred background reads its window and screen
        // size at construction time.
        init();
    }

    /**
     * Returns the cached bitmap on repeat calls, so only the first init() captures the screen.
     */
    private Bitmap createBlurredBackground(){
        if(blurredBitmap != null)
            return blurredBitmap;
        System.currentTimeMillis();
        // The decor view's drawing cache is a full-size image of the whole window.
        View localView = activity.getWindow().getDecorView();
        localView.setDrawingCacheEnabled(true);
        localView.buildDrawingCache(true);
        drawingCache = localView.getDrawingCache();
        //模糊背景
        blurredBitmap = Bitmap.createBitmap((int) (ScreenUtils.getScreenWidth(activity)/8f), (int) (ScreenUtils.getScreenHeight(activity)/8f), Bitmap.Config.ARGB_8888);
        // The canvas draws into a bitmap one eighth of the screen per side; a 720×1280 screen
        // gives 90×160.
        Canvas canvas = new Canvas(blurredBitmap);
        // Scaling by 1/8 lets the full-size cache fit that small bitmap in one draw.
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        // Filtering smooths the downscaled pixels.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(drawingCache, 0, 0, paint);
        // Drawing caching is turned off once the copy is made, and only the small bitmap is kept.
        localView.setDrawingCacheEnabled(false);
        drawingCache = null;
        // The output of FastBlur.blur is cached and returned.
        blurredBitmap = FastBlur.blur(blurredBitmap, 10, true);

        return blurredBitmap;
    }

    private void initPopup(){
        popupWindow = new PopupWindow(activity.getApplicationContext());

        // inflate the layout of the popup window
        LayoutInflater inflater = LayoutInflater
                .from(activity.getApplicationContext());
        // Inflated without a parent, so the popup's own width and height below decide its size.
        View popupView = inflater.inflate(R.layout.dialog_repair_verify, null, false);

        backgroundLayout = (RelativeLayout) popupView.findViewById(R.id.popup_background);

        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        rejectView = (TextView) popupView.findViewById(R.id.tv_reject);
        approveView = (TextView)popupView.findViewById(R.id.tv_approve);
        // Approve sends true and reject sends false, both through submit with the same advice.
        approveView.setOnClickListener(view -> onApproveClick(view));
        rejectView.setOnClickListener(view -> onRejectClick(view));
        adviceEdit = (EditText) popupView.findViewById(R.id.et_advice);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // The blurred snapshot becomes the background, drawn across the popup's bounds.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), createBlurredBackground()));

        // Focusable so the advice EditText receives keyboard input.
        popupWindow.setFocusable(true);

        popupWindow.setContentView(popupView);

        popupWindow.setOnDismissListener(()->onPopupDismiss());
        // Tapping the layout root closes the popup without sending anything.
        backgroundLayout.setOnClickListener(view->onBackgroundClick(view));

        // PopupWindow keeps a single dismiss listener, so this one replaces the one set above. It
        // reports onDismiss first and then unsubscribes pending requests.
        popupWindow.setOnDismissListener(() -> { onPopupDismiss(); unsubscribeAll(); });
    }

    private void onApproveClick(View view){
        approve();
    }
    private void approve(){
        submit(true);
    }

    private void onRejectClick(View view){
        reject();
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
     * Covers every subscriber created since the popup last closed, then empties the list.
     */
    private void unsubscribeAll(){
        for (HttpSubscriber<?> subscriber : subscribers) {
            subscriber.unsubscribe();
        }
        subscribers.clear();
    }

    private void reject(){
        submit(false);
    }

    /**
     * result tells the server which button was pressed. The advice may be empty, and verifyFlag is
     * read at this moment.
     */
    private void submit(boolean result) {
        String advice = adviceEdit.getText().toString();
        progressDialog.show();

        Observable<PackResponse<String>> observable = ObjectRequest.getInstance().submitVerify5(result, travelId, advice, verifyFlag);

        HttpSubscriber<PackResponse<String>> subscriber = new HttpSubscriber<PackResponse<String>>() {

            private void dismissProgress() {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Posting to the main-thread handler keeps the dialog dismissal on the UI thread.
                handler.post(this::dismissProgress);
                LogUtils.logError("", "请求失败 saveData : " + e.getMessage());
            }

            @Override
            public void onNext(PackResponse<String> response) {
                super.onNext(response);

                // A literal-first comparison makes a null code fall into the failure branch.
                if ("200".equals(response.getCode())) {
                    if (listener!=null){
                        // Passes back which button led to the accepted request, before the close
                        // below reports onDismiss.
                        listener.onConfirmed(result);
                    }
                    if (progressDialog != null){
                        progressDialog.dismiss();
                    }
                    // The close triggers the dismiss listener: onDismiss, then unsubscribing
                    // recorded requests.
                    popupWindow.dismiss();
                    ToastUtils.showToastText(response.getMsg().get(0).getSuccess());

                } else {
                    dismissProgress();
                    // On failure the popup stays open with the typed advice, showing the first
                    // message's error text.
                    ToastUtils.showToastText(response.getMsg().get(0).getError());
                }
            }
        };

        observable.subscribe(subscriber);
        // Recorded so that a later close can unsubscribe it if it is still pending.
        subscribers.add(subscriber);
    }

    public interface OnPopupWindowListener{
        void onConfirmed(boolean result);
        void onDismiss();
    }
    /**
     * Called by the constructor; a second call builds a new popup that reuses the cached
     * background.
     */
    public void init(){
        initPopup();
    }

    /**
     * Moves the cursor to the end only for non-empty text.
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

    public void setVerifyFlag(boolean verifyFlag) {
        this.verifyFlag = verifyFlag;
    }

    /**
     * Works as a toggle. It clears the advice, then closes the popup if it is open or shows it
     * full window over anchorView.
     */
    public void show(){
        setAdvice("");
        LogUtils.logError("","showWindow====>>>");
        // If the PopupWindow is already visible
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("","showWindow====>>>dismiss");
        } else {
            LogUtils.logError("","showWindow====>>>showAsDropDown");
            popupWindow.showAtLocation(anchorView, Gravity.FILL_HORIZONTAL | Gravity.FILL_VERTICAL,0,0);
            // Set after showing, so the default style (-1) applies from the next showing.
            popupWindow.setAnimationStyle(-1);
        }
    }
}
