package com.welnolor.bms.ui.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welnolor.bms.R;

import razerdp.basepopup.BasePopupWindow;

public class PopupOption extends BasePopupWindow {

    private final View arrowView;
    private final TextView menuText;

    public PopupOption(Context context, String menu) {
        super(context);
        V(R.layout.layout_popup_option);
        arrowView = i(R.id.iv_arrow);
        menuText = (TextView) i(R.id.tv_menu);
        menuText.setText(menu);
    }

    private void handleMenuClick(OnMenuClickListener listener, View v) {
        f();
        listener.onMenuClick();
    }

    // Places and rotates the arrow according to the computed gravity of the popup
    @Override
    public void I(@NonNull Rect anchorViewRect, @NonNull Rect popupRect) {
        int gravity = d(anchorViewRect, popupRect);
        boolean verticallyCentered = false;
        switch (gravity & 0x70) {
            case Gravity.CENTER_VERTICAL:
                verticallyCentered = true;
                break;
            case Gravity.BOTTOM:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setTranslationX(
                        ((anchorViewRect.width() - arrowView.getWidth()) >> 1)
                );
                arrowView
                        .setTranslationY(0);
                arrowView.setRotation(180);
                break;
            case Gravity.TOP:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setTranslationX(
                        ((anchorViewRect.width() - arrowView.getWidth()) >> 1)
                );
                arrowView
                        .setTranslationY(anchorViewRect
                                .height() - arrowView.getHeight());
                arrowView.setRotation(0);
                break;
            default:
                break;
        }
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                arrowView.setVisibility(verticallyCentered ? View.INVISIBLE : View.VISIBLE);
                break;
            case Gravity.LEFT:
                arrowView.setVisibility(View.VISIBLE);
                arrowView
                        .setTranslationX(anchorViewRect.width() - arrowView
                                .getWidth());
                arrowView
                        .setTranslationY((anchorViewRect.height() - arrowView
                                .getHeight()) >> 1);
                arrowView.setRotation(270);
                break;
            case Gravity.RIGHT:
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setTranslationX(0);
                arrowView
                        .setTranslationY((anchorViewRect.height() - arrowView
                                .getHeight()) >> 1);
                arrowView.setRotation(90);
                break;
            default:
                break;
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        menuText.setOnClickListener((v) -> handleMenuClick(listener, v));
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }
}
