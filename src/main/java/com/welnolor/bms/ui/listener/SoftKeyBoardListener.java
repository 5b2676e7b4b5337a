/*
 * Detects the soft keyboard showing or hiding by comparing the height of the activity window's
 * visible frame across global layout passes. A drop of more than 200 pixels is reported as shown
 * and a rise of more than 200 as hidden, each with the pixel difference. attachListener builds the
 * watcher, whose constructor registers the layout observer, and then sets the callback.
 */
package com.welnolor.bms.ui.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardListener {
    private OnSoftKeyBoardChangeListener listener;
    /**
     * Last recorded visible-frame height; 0 means no baseline yet, so the first layout pass only
     * stores it and reports nothing.
     */
    int                                  previousHeight;
    private View decorView;

    public SoftKeyBoardListener(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int currentHeight = rect.height();
                if (previousHeight == 0) {
                    previousHeight = currentHeight;
                    return;
                } else {
                    if (previousHeight == currentHeight) {
                        return;
                    }
                    // Example: baseline 1800, now 1000, a difference of 800, so
                    // onKeyBoardShow(800) fires. Changes of 200 or less in either direction leave
                    // the baseline as it was, so later heights are still compared with the older
                    // value.
                    if (previousHeight - currentHeight > 200) {
                        if (listener != null) {
                            listener.onKeyBoardShow(previousHeight - currentHeight);
                        }
                        previousHeight = currentHeight;
                        return;
                    }
                    if (currentHeight - previousHeight > 200) {
                        if (listener != null) {
                            listener.onKeyBoardHide(currentHeight - previousHeight);
                        }
                        previousHeight = currentHeight;
                        return;
                    }
                }
            }
        });
    }

    /**
     * The caller keeps no reference to the instance; the anonymous layout listener captures it, so
     * it lives as long as the decor view's observer holds that listener.
     */
    public static void attachListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setChangeListener(listener);
    }

    private void setChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void onKeyBoardShow(int height);

        void onKeyBoardHide(int height);
    }
}
