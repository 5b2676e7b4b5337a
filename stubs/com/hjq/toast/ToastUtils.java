// Stand-in for hjq ToastUtils (com.hjq:toast, not served here): only the members this app calls,
// under the names it calls them.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.toast.style.ToastAliPayStyle;

/** Shows Android Toasts in the chosen style, from any thread. */
public final class ToastUtils {

    private static Application application;
    private static ToastAliPayStyle style;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    /** init: the application whose context the toasts use. */
    public static void d(Application app) {
        application = app;
        if (style == null) {
            style = new ToastAliPayStyle(app);
        }
    }

    /** setStyle. */
    public static void e(ToastAliPayStyle toastStyle) {
        style = toastStyle;
    }

    /** show: empty text shows nothing; longer texts stay longer. */
    public static void l(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils has not been initialized");
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text);
        } else {
            MAIN.post(() -> show(text));
        }
    }

    private static void show(CharSequence text) {
        int duration = text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(application, text, duration);
        if (style != null) {
            TextView view = style.createView(application);
            view.setText(text);
            toast.setView(view);
            toast.setGravity(style.getGravity(), 0, 0);
        }
        toast.show();
    }
}
