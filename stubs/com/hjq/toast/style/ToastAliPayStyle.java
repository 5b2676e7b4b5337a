// Stand-in for hjq Toast's ToastAliPayStyle (not served here): only the members this app calls.
package com.hjq.toast.style;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** The Alipay look: white text on a dark, rounded, translucent card in the middle of the screen. */
public class ToastAliPayStyle {

    private final Context context;

    public ToastAliPayStyle(Context context) {
        this.context = context;
    }

    public TextView createView(Context ctx) {
        Context c = ctx != null ? ctx : context;
        float density = c.getResources().getDisplayMetrics().density;
        TextView view = new TextView(c);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER);
        int h = (int) (24 * density), v = (int) (16 * density);
        view.setPadding(h, v, h, v);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEA4A4A4A);
        background.setCornerRadius(10 * density);
        view.setBackground(background);
        return view;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }
}
