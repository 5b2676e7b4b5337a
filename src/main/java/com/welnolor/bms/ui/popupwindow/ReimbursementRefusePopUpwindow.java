package com.welnolor.bms.ui.popupwindow;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;
import com.welnolor.bms.utils.FastBlur;
import com.welnolor.bms.utils.LogUtils;

public class ReimbursementRefusePopUpwindow {

    private Activity activity;
    private View anchor;
    public PopupWindow popupWindow;
    private RelativeLayout backgroundLayout;
    private TextView finishText;
    private TextView unfinishText;
    private EditText refuseEdit;

    private String hint;

    private Bitmap screenshot = null;
    private Bitmap blurredBitmap = null;

    private OnPopupWindowListener listener;

    public ReimbursementRefusePopUpwindow(View anchor, Activity activity, String hint) {
        this.activity = activity;
        this.anchor = anchor;
        this.hint = hint;

        init();
    }

    // Snapshot of the window, scaled down to 1/8 and blurred; cached after the first call
    private Bitmap getBlurredBackground() {
        if (blurredBitmap != null) {
            return blurredBitmap;
        }

        System.currentTimeMillis();
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        screenshot = view.getDrawingCache();

        blurredBitmap = Bitmap.createBitmap((int) (screenshot.getWidth() / 8f), (int) (screenshot.getHeight() / 8f), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(blurredBitmap);
        canvas.scale(1 / 8f, 1 / 8f);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(screenshot, 0, 0, paint);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        screenshot = null;

        blurredBitmap = FastBlur.blur(blurredBitmap, (int) 10, true);

        return blurredBitmap;
    }

    private void initView() {

        popupWindow = new PopupWindow(activity.getApplicationContext());
        View mPopWindowView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.popup_reimbursement_refuse, null);
        backgroundLayout = (RelativeLayout) mPopWindowView.findViewById(R.id.popup_background);
        finishText = (TextView) mPopWindowView.findViewById(R.id.reimbursement_finish);
        unfinishText = (TextView) mPopWindowView.findViewById(R.id.reimbursement_unfinish);
        finishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        unfinishText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        refuseEdit = (EditText) mPopWindowView.findViewById(R.id.reimbursement_edit);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), getBlurredBackground()));
        popupWindow.setFocusable(true);
        popupWindow.setContentView(mPopWindowView);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }

                if (refuseEdit != null) {
                    refuseEdit.setText("");
                }

            }
        });
        backgroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    private void submit() {
        if (listener != null) {
            listener.onConfirm(refuseEdit.getText().toString());
        }
        popupWindow.dismiss();
    }


    public void init() {
        initView();
    }


    public void setListener(OnPopupWindowListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        LogUtils.logDebug("", "showWindow====>>>");
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            LogUtils.logDebug("", "showWindow====>>>dismiss");
        } else {
            LogUtils.logDebug("", "showWindow====>>>showAsDropDown");
            popupWindow.showAtLocation(anchor, Gravity.FILL, 0, 0);
            popupWindow.setAnimationStyle(-1);
        }
    }

    public interface OnPopupWindowListener {
        void onConfirm(String refuseReason);

        void onDismiss();
    }
}
