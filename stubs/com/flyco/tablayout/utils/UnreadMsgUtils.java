// Stand-in for FlycoTabLayout (not served here): only the members this app calls, under the
// shortened names the app calls them by.
package com.flyco.tablayout.utils;

import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.widget.MsgView;

public class UnreadMsgUtils {

    /** setSize: makes the badge a square of the given pixel size. */
    public static void a(MsgView msgView, int size) {
        if (msgView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        lp.width = size;
        lp.height = size;
        msgView.setLayoutParams(lp);
    }

    /**
     * Shows a count on the badge: a small dot for 0 or less, a circle for 1-9, a pill for 10-99
     * and "99+" above that.
     */
    public static void show(MsgView msgView, int num) {
        if (msgView == null) {
            return;
        }
        float density = msgView.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams lp = msgView.getLayoutParams();
        msgView.setVisibility(View.VISIBLE);
        if (num <= 0) {
            msgView.setText("");
            lp.width = (int) (5 * density);
            lp.height = (int) (5 * density);
        } else {
            lp.height = (int) (18 * density);
            if (num < 10) {
                lp.width = (int) (18 * density);
                msgView.setText(String.valueOf(num));
            } else {
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                int pad = (int) (6 * density);
                msgView.setPadding(pad, 0, pad, 0);
                msgView.setText(num < 100 ? String.valueOf(num) : "99+");
            }
        }
        msgView.setLayoutParams(lp);
    }
}
