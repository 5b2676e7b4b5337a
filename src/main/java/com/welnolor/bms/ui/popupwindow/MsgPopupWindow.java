/*
 * Wraps a PopupWindow that asks the user to confirm an item as finished or unfinished, with a
 * scrollable description and an optional text entry, over a blurred snapshot of the activity. The
 * constructor builds everything through initialize and initPopup, and each showWindow call shows
 * the window or, if it is already up, dismisses it. The finish button, the unfinish button, a
 * background tap and any dismissal all go through submit. The submitted flag makes sure the
 * listener hears exactly one result per showing: true only from the finish button, false from
 * every other path.
 */
package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.FastBlur;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ScreenUtils;

/**
 * Plain wrapper: the PopupWindow is a public field, and callers drive it through showWindow and
 * setListener.
 */
public class MsgPopupWindow {
    public PopupWindow popupWindow;
    private View anchorView;
    private Activity activity;
    private EditText inputEdit;
    private TextView unfinishButton;
    private TextView finishButton;
    private TextView descriptionText;
    private RelativeLayout backgroundLayout;
    private Bitmap screenshot = null;
    private Bitmap blurredBitmap = null;
    private String message;
    /**
     * Reset by showWindow; set by the first submit so later submits and the dismiss callback stay
     * silent.
     */
    private boolean submitted = false;

    public MsgPopupWindow(View anchorView, Activity activity, String description) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.message = description;
        initialize();
    }

    /**
     * Cached after the first call. The target bitmap is screen size / 8 per side, for
     * example 1080x1920 gives 135x240. The screenshot is drawn at 1/8 scale from the top-left
     * corner.
     */
    private Bitmap createBlurredBackground() {
        if (blurredBitmap != null) {
            return blurredBitmap;
        }

        long startMs = System.currentTimeMillis();
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        screenshot = view.getDrawingCache();

        float radius = 10f;
        float scaleFactor = 8;

        // Sized from ScreenUtils screen dimensions rather than the screenshot's own size.
        blurredBitmap = Bitmap.createBitmap((int) (ScreenUtils.getScreenWidth(activity) / scaleFactor), (int) (ScreenUtils.getScreenHeight(activity) / scaleFactor), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(blurredBitmap);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(screenshot, 0, 0, paint);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        screenshot = null;

        blurredBitmap = FastBlur.blur(blurredBitmap, (int) radius, true);

        return blurredBitmap;
    }

    private void initPopup() {
        // Built on the application context rather than the activity.
        popupWindow = new PopupWindow(activity.getApplicationContext());
        View contentView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_msg, null);

        descriptionText = (TextView) contentView.findViewById(R.id.popup_description);
        backgroundLayout = (RelativeLayout) contentView.findViewById(R.id.popup_background);

        finishButton = (TextView) contentView.findViewById(R.id.schedule_finish);
        unfinishButton = (TextView) contentView.findViewById(R.id.schedule_unfinish);

        MsgPopupWindow window = this;
        finishButton.setOnClickListener(view -> window.onFinishClick(view));
        unfinishButton.setOnClickListener(view -> window.onUnfinishClick(view));

        inputEdit = (EditText) contentView.findViewById(R.id.schedule_edit);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Captured once, at construction, so every later showing reuses this snapshot of the
        // screen as it was then.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), createBlurredBackground()));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(contentView);
        // Any dismissal, including a background tap or the toggle in showWindow, goes through
        // onDismissed.
        popupWindow.setOnDismissListener(() -> {
            window.onDismissed();
        });
        backgroundLayout.setOnClickListener(view -> window.onBackgroundClick(view));


        descriptionText.setMovementMethod(ScrollingMovementMethod.getInstance());
        descriptionText.setText(message);
        // One-shot listener: it removes itself, then centres text that fits on one line and
        // left-aligns longer text. Returning false cancels this frame, so the next frame is drawn
        // with the new gravity.
        descriptionText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                descriptionText.getViewTreeObserver().removeOnPreDrawListener(this);
                if (descriptionText.getLineCount() <= 1) {
                    descriptionText.setGravity(Gravity.CENTER_HORIZONTAL);
                } else {
                    descriptionText.setGravity(Gravity.START);
                }
                return false;
            }
        });
    }

    private void onFinishClick(View view) {
        submit(true);
    }

    private void onUnfinishClick(View view) {
        submit(false);
    }

    /**
     * Reports nothing when no listener is set. Otherwise a dismissal without a prior submit
     * reports false with the typed text, for example a background tap after typing "done" gives
     * (false, "done").
     */
    private void onDismissed() {
        if (listener == null) {
            return;
        }

        if (submitted == false) {
            submit(false);
        }
    }

    private void onBackgroundClick(View view) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * submitted is set before dismiss because dismiss calls onDismissed, which then finds it true
     * and does not report a second false result.
     */
    private void submit(boolean result) {
        if (submitted == true) {
            return;
        }

        // Dims and disables only the finish button; showWindow restores both.
        finishButton.setAlpha(0.6f);
        finishButton.setEnabled(false);

        submitted = true;
        popupWindow.dismiss();

        if (listener != null) {
            // The text is read after dismiss and is not cleared until the next showWindow.
            listener.onSubmit(result, inputEdit.getText().toString());
        }
    }

    public void initialize() {
        initPopup();
    }

    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    private OnPopupWindowListener listener;

    /**
     * Clears the previous result and input first. If the window is already up it is dismissed
     * instead, and because submitted was just reset this reports false to any listener.
     */
    public void showWindow() {
        submitted = false;
        finishButton.setAlpha(1);
        finishButton.setEnabled(true);

        inputEdit.setText("");
        LogUtils.logError("", "showWindow====>>>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logError("", "showWindow====>>>dismiss");
        } else {
            LogUtils.logError("", "showWindow====>>>showAsDropDown");
            popupWindow.showAtLocation(anchorView, Gravity.FILL, 0, 0);
            // -1 is passed as the animation style after the window is already shown.
            popupWindow.setAnimationStyle(-1);
        }
    }

    /**
     * result is true only from the finish button. summary is the edit text's contents at submit
     * time, possibly empty.
     */
    public interface OnPopupWindowListener {
        public void onSubmit(boolean result, String summary);
    }
}
