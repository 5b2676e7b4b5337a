package com.welnolor.bms.net.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.welnolor.bms.R;
import com.welnolor.bms.net.response.PackResponse;
import com.welnolor.bms.ui.view.MyProgressDialog;
import com.welnolor.bms.ui.view.SavingDialog;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.ResourcesUtils;
import com.welnolor.bms.utils.ToastUtils;

import rx.Subscriber;

/**
 * Subscriber for the app's HTTP observables. Built with an Activity it shows a blocking loading
 * dialog from subscription until the reply or the error (a SavingDialog when useSavingDialog() is
 * true, else a MyProgressDialog, cancelable when isDialogCancelable() is true; cancelling it
 * unsubscribes). Built without one, or with showLoading false, it shows nothing.
 * onNext dismisses the dialog and leaves the reply to the subclass: a code other than "200" is only
 * logged here, since the screens show msg.get(0).getError() themselves. onError dismisses the dialog
 * and shows the network error toast, unless the request was cancelled (unsubscribed) first.
 * Subclasses call super.onNext / super.onError before their own handling.
 */
public class HttpSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "HttpSubscriber";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final boolean showLoading;
    private final String loadingText;
    private Dialog dialog;

    public HttpSubscriber() {
        this(null, false, null);
    }

    public HttpSubscriber(Activity activity) {
        this(activity, activity != null, null);
    }

    /**
     * A Context that is an Activity behaves as HttpSubscriber(activity); any other shows no dialog.
     */
    public HttpSubscriber(Context context) {
        this(context instanceof Activity ? (Activity) context : null);
    }

    public HttpSubscriber(boolean showLoading, Activity activity) {
        this(activity, showLoading, null);
    }

    public HttpSubscriber(Activity activity, boolean showLoading) {
        this(activity, showLoading, null);
    }

    /**
     * Shows the loading dialog with loadingText under the spinner, e.g. "处理中...".
     */
    public HttpSubscriber(Activity activity, String loadingText) {
        this(activity, activity != null, loadingText);
    }

    private HttpSubscriber(Activity activity, boolean showLoading, String loadingText) {
        this.activity = activity;
        this.showLoading = showLoading;
        this.loadingText = loadingText;
    }

    /**
     * Whether a loading dialog is shown for this request. Defaults to the constructor's choice.
     */
    public boolean isShowLoading() {
        return showLoading;
    }

    /**
     * True shows a SavingDialog instead of the plain loading dialog.
     */
    public boolean useSavingDialog() {
        return false;
    }

    /**
     * True lets back cancel the dialog, which also cancels the request.
     */
    public boolean isDialogCancelable() {
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (activity != null && isShowLoading()) {
            runOnMain(this::showDialog);
        }
    }

    @Override
    public void onNext(T t) {
        runOnMain(this::dismissDialog);
        if (t instanceof PackResponse) {
            PackResponse<?> response = (PackResponse<?>) t;
            if (!response.isSuccessful()) {
                LogUtils.logError(TAG, "code " + response.getCode() + " : " + response.getMsg());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        runOnMain(this::dismissDialog);
        LogUtils.logError(TAG, "request failed : " + e);
        if (!isUnsubscribed()) {
            runOnMain(() -> ToastUtils.showShortToast(ResourcesUtils.getStringSafely(R.string.network_error_late)));
        }
    }

    @Override
    public void onCompleted() {
        runOnMain(this::dismissDialog);
    }

    private void showDialog() {
        if (isUnsubscribed() || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog == null) {
            MyProgressDialog progressDialog = useSavingDialog()
                    ? new SavingDialog(activity) : new MyProgressDialog(activity);
            if (!TextUtils.isEmpty(loadingText)) {
                progressDialog.setMessage(loadingText);
            }
            progressDialog.setCancelable(isDialogCancelable());
            progressDialog.setOnCancelListener(d -> unsubscribe());
            dialog = progressDialog;
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            MAIN.post(action);
        }
    }
}
