/*
 * Shows a full-screen sheet on a transparent background for choosing where an invoice image comes
 * from. A camera or gallery tap closes the sheet and then reports the choice to the listener, true
 * for camera and false for gallery; the close icon and the spacer only close it.
 */
package com.welnolor.bms.ui.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.welnolor.bms.R;

public class PickInvoicePopupWindow {

    public PopupWindow popupWindow;
    private final Context context;
    /**
     * Both choice handlers call it without a null check, so it must be non-null.
     */
    private final OnItemClickListener listener;

    public PickInvoicePopupWindow(Context context, @NonNull OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.initView();
    }

    private void initView() {

        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_pick_invoice_way, null);
        // -1 for width and height means MATCH_PARENT; with clipping disabled the window may extend
        // past the screen's usual bounds.
        popupWindow = new PopupWindow(view, -1, -1);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        // Colour value 0 gives a fully transparent background.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(colorDrawable);

        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.spacer).setOnClickListener(this::onSpacerClick);
        view.findViewById(R.id.ll_camera).setOnClickListener(this::onCameraClick);
        view.findViewById(R.id.ll_gallery).setOnClickListener(this::onGalleryClick);
    }

    private void onCloseClick(View v) {
        popupWindow.dismiss();
    }

    private void onSpacerClick(View v) {
        popupWindow.dismiss();
    }

    /**
     * The sheet is already closed when the listener runs.
     */
    private void onCameraClick(View v) {
        popupWindow.dismiss();
        listener.onSelect(true);
    }

    private void onGalleryClick(View v) {
        popupWindow.dismiss();
        listener.onSelect(false);
    }

    /**
     * Placed at the bottom centre of the anchor's window with no offset.
     */
    public void show(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
        popupWindow.setAnimationStyle(-1);
    }

    public interface OnItemClickListener {
        void onSelect(boolean fromCamera);
    }

}
