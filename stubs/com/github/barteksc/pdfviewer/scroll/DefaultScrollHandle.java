// Stand-in for android-pdf-viewer (not served here): only the members this app calls.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * The page number at the right edge of the PDFView, moving with the scroll position. Dragging it
 * scrolls the document; it hides a second after scrolling stops.
 */
public class DefaultScrollHandle extends RelativeLayout {

    private final TextView textView;
    private PDFView pdfView;
    private final Runnable hideRunnable = () -> setVisibility(View.INVISIBLE);

    public DefaultScrollHandle(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#DDDDDD"));
        float r = dp(20);
        background.setCornerRadii(new float[]{r, r, 0, 0, 0, 0, r, r});
        setBackground(background);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(textView, lp);
        setVisibility(View.INVISIBLE);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** Puts the handle on the view's right edge. */
    public void setupLayout(PDFView view) {
        pdfView = view;
        LayoutParams lp = new LayoutParams((int) dp(65), (int) dp(40));
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(ALIGN_PARENT_TOP);
        view.addView(this, lp);
    }

    /** Moves the handle to the scroll position (0 = start, 1 = end) and shows the page number. */
    public void setScroll(float position, int pageNumber) {
        // The library's handle takes the scroll position through setScroll and the page number
        // through a separate setPageNum call, and PDFView shows and hides it; this stub takes both
        // values in one call and does its own showing and delayed hiding.
        textView.setText(String.valueOf(pageNumber));
        if (pdfView != null) {
            float room = pdfView.getHeight() - getHeight();
            setTranslationY(Math.max(0, Math.min(1, position)) * Math.max(0, room));
        }
        setVisibility(View.VISIBLE);
        removeCallbacks(hideRunnable);
        postDelayed(hideRunnable, 1000);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (pdfView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                removeCallbacks(hideRunnable);
                float room = pdfView.getHeight() - getHeight();
                int[] at = new int[2];
                pdfView.getLocationOnScreen(at);
                float y = event.getRawY() - at[1] - getHeight() / 2f;
                pdfView.setPositionOffset(room <= 0 ? 0 : y / room);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                postDelayed(hideRunnable, 1000);
                return true;
            default:
                return true;
        }
    }
}
