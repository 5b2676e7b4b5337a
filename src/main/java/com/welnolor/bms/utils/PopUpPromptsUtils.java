/*
 * Builds and shows the app's prompt dialogs from several inflated layouts and keeps the newest
 * dialog and its child views in public static fields, so callers can set text or attach listeners
 * after a show method returns. Each show method inflates a layout with a null parent, creates an
 * AlertDialog, calls show() and then replaces the window content with that layout before looking
 * up views. Every show call overwrites the shared fields, so dismissDialog and isDialogShowing
 * only act on the most recent dialog; an earlier one still on screen is no longer reachable here.
 * Several variants fix the window width to two thirds of the screen width from ScreenUtils.
 */
package com.welnolor.bms.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welnolor.bms.R;

public class PopUpPromptsUtils {
    /**
     * The most recently created dialog, replaced by every show method and null until the first one
     * runs; the dismiss helpers and isDialogShowing all read it.
     */
    public static Dialog dialog;
    /**
     * Views found in the most recently inflated layout. Each show method assigns only some of
     * them, so a field it skips can still point at a view of an older dialog, for example timeView
     * after showIconPrompt is followed by showTitlePrompt.
     */
    public static TextView titleView;
    public static TextView descriptionView;
    public static TextView timeView;
    public static TextView ensureView;
    public static TextView cancelView;
    public static TextView searchView;
    public static View lineView;
    public static TextView progressTextView;
    public static ProgressBar progressBar;
    public static ImageView iconView;

    /**
     * 标题加一个居中按钮的提示弹框，点击按钮关闭
     */
    public static void showTwoButtonPrompt(Activity activity, String title, String content) {
        // Inflating with a null parent means the root's layout_* attributes are ignored; the
        // dialog window hosts the view instead.
        final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_two, null);
        dialog = new AlertDialog.Builder(activity).create();
        // show() runs before setContentView because AlertDialog installs its own content while it
        // is shown; setting the custom layout afterwards keeps it from being replaced.
        dialog.show();
        //可设置显示的View
        dialog.getWindow().setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.prompts_shape);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Integer division happens first: a width of 1080 gives 1080 / 3 = 360, times 2 = 720; a
        // width of 1000 gives 333 * 2 = 666.
        p.width = ScreenUtils.getScreenWidth(activity) / 3 * 2;
        dialog.getWindow().setAttributes(p);
        titleView = relativeLayout.findViewById(R.id.tv_title);
        ensureView = relativeLayout.findViewById(R.id.tv_ensure);
        searchView = relativeLayout.findViewById(R.id.tv_search);
        View view = relativeLayout.findViewById(R.id.line);
        // Hiding the separator and tv_ensure leaves tv_search as the single centred button, which
        // here carries the content text instead of a button label.
        view.setVisibility(View.GONE);
        ensureView.setVisibility(View.GONE);
        titleView.setText(title);
        searchView.setText(content);
        searchView.setGravity(Gravity.CENTER);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses whatever the static dialog field holds at click time, which is this
                // dialog only if no other prompt was shown since.
                dismissDialog();
            }
        });
        //测得屏幕的高和宽
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * 消失
     */
    public static void dismissDialog() {
        // The null check covers calls before any prompt was shown; isShowing skips dialogs that
        // are already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Returns a boxed Boolean, false when no dialog has been created yet.
     */
    public static Boolean isDialogShowing() {
        if (null == dialog) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * 点击监听后关闭弹窗
     */
    private static void dismissAndClick(View.OnClickListener onClickListener, View view) {
        // Dismissing first matters: if the callback opens another prompt it reassigns dialog, and
        // a dismiss after the callback would close the new prompt instead of this one.
        dialog.dismiss();
        onClickListener.onClick(view);
    }

    /**
     * 点击关闭弹窗
     */
    private static void dismissOnClick(View view) {
        // Same guard as dismissDialog, so a second click on an already closed dialog does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * 提示弹框，有一个icon
     */
    public static void showIconPrompt(Activity activity,  int icon,String time, String title, String ensure, String cancel) {
        // Logs through LogToFile each time this variant is shown.
        LogToFile.log("PopUpPromptsUtils", "设置带有一个icon的弹窗提示");
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_third, null);
        dialog = new AlertDialog.Builder(activity).create();
        // Back key and outside touches cannot close this dialog, so closing depends on listeners
        // the caller attaches to ensureView or searchView.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //可设置显示的View
        dialog.getWindow().setContentView(linearLayout);
        timeView = linearLayout.findViewById(R.id.tv_time);
        titleView = linearLayout.findViewById(R.id.tv_title);
        ensureView = linearLayout.findViewById(R.id.tv_ensure);
        // In this layout tv_cancle is stored in searchView, not in cancelView.
        searchView = linearLayout.findViewById(R.id.tv_cancle);
        iconView = linearLayout.findViewById(R.id.iv_icon);
        timeView.setText(time);
        titleView.setText(title);
        ensureView.setText(ensure);
        // A null or empty cancel hides the second button, leaving ensureView alone.
        if (TextUtils.isEmpty(cancel)) {
            searchView.setVisibility(View.GONE);
        } else {
            searchView.setText(cancel);
            searchView.setVisibility(View.VISIBLE);
        }
        // icon must be a drawable resource id.
        iconView.setImageResource(icon);
        //测得屏幕的高和宽
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }
    /**
     * 提示弹框，有进度条
     */
    public static void showProgressPrompt(Activity activity, String title, String description, Boolean onlyClose, Boolean isInstall) {
        final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_four, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.show();
        //可设置显示的View
        dialog.getWindow().setContentView(relativeLayout);
        // The layout uses the lucency_white colour resource as the window background instead of
        // prompts_shape.
        dialog.getWindow().setBackgroundDrawableResource(R.color.lucency_white);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = ScreenUtils.getScreenWidth(activity) / 3 * 2;
        dialog.getWindow().setAttributes(p);
        // These start the dialog as non-cancelable; the onlyClose branch below sets cancelable
        // again, while the outside-touch setting stays false in both cases.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        titleView = relativeLayout.findViewById(R.id.tv_title);
        descriptionView = relativeLayout.findViewById(R.id.tv_description);
        // 此布局中 tv_ensure 存入 cancelView，tv_cancle 存入 ensureView
        cancelView = relativeLayout.findViewById(R.id.tv_ensure);
        ensureView = relativeLayout.findViewById(R.id.tv_cancle);
        progressTextView = relativeLayout.findViewById(R.id.tv_progress);
        TextView installTextView = relativeLayout.findViewById(R.id.tv_install_text);
        progressBar = relativeLayout.findViewById(R.id.progress);
        lineView = relativeLayout.findViewById(R.id.line);
        titleView.setText(title);
        descriptionView.setText(description);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // isInstall shows the install text in place of the progress text and bar. Passing null for
        // isInstall or onlyClose throws a NullPointerException on unboxing.
        if (isInstall) {
            installTextView.setVisibility(View.VISIBLE);
            progressTextView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            installTextView.setVisibility(View.GONE);
            progressTextView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
        // With onlyClose the close button, its separator and back-key cancelling are removed and
        // ensureView is centred; otherwise both buttons show and the back key can cancel.
        if (onlyClose) {
            cancelView.setVisibility(View.GONE);
            ensureView.setGravity(Gravity.CENTER);
            lineView.setVisibility(View.GONE);
            dialog.setCancelable(false);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            dialog.setCancelable(true);
        }
        //测得屏幕的高和宽
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * 无背景样式，只显示标题
     */
    public static void showTitlePrompt(Activity activity, String title) {
        final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_two, null);
        // NoBackGroundDialog style supplies the look, so no window width or background drawable is
        // set here.
        dialog = new AlertDialog.Builder(activity, R.style.NoBackGroundDialog).create();
        dialog.show();
        //可设置显示的View
        dialog.getWindow().setContentView(relativeLayout);
        // ensureView and searchView are looked up but keep the layout's own text and get no
        // listeners.
        titleView = relativeLayout.findViewById(R.id.tv_title);
        ensureView = relativeLayout.findViewById(R.id.tv_ensure);
        searchView = relativeLayout.findViewById(R.id.tv_search);
        titleView.setText(title);
        //测得屏幕的高和宽
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * 标题加两个按钮的提示弹框，不可取消
     */
    public static void showThreeButtonPrompt(Activity activity, String title, String ensure, String cancel) {
        final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_two, null);
        dialog = new AlertDialog.Builder(activity).create();
        // Not cancelable and no listeners are attached, so the caller must wire ensureView or
        // searchView to close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        //可设置显示的View
        dialog.getWindow().setContentView(relativeLayout);
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.prompts_shape);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = ScreenUtils.getScreenWidth(activity) / 3 * 2;
        dialog.getWindow().setAttributes(p);
        titleView = relativeLayout.findViewById(R.id.tv_title);
        ensureView = relativeLayout.findViewById(R.id.tv_ensure);
        searchView = relativeLayout.findViewById(R.id.tv_search);
        // lineView is stored so callers can hide the separator between the two buttons.
        lineView = relativeLayout.findViewById(R.id.line);
        titleView.setText(title);
        ensureView.setText(ensure);
        searchView.setText(cancel);

        //测得屏幕的高和宽
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    /**
     * 确认按钮关闭弹窗并回调监听，另一按钮只关闭弹窗
     */
    public static void showClickablePrompt(Context context, String message, View.OnClickListener onClickListener) {
        // Accepts a plain Context rather than an Activity, which is why no screen-based width is
        // applied.
        final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.popup_prompts_two, null);
        dialog = new AlertDialog.Builder(context, R.style.NoBackGroundDialog)
                .create();
        dialog.show();
        //可设置显示的View
        dialog.getWindow().setContentView(relativeLayout);
        titleView = relativeLayout.findViewById(R.id.tv_title);
        ensureView = relativeLayout.findViewById(R.id.tv_ensure);
        searchView = relativeLayout.findViewById(R.id.tv_search);
        titleView.setText(message);
        // The confirm button closes the dialog and then forwards the clicked view to the caller's
        // listener; the other button only closes it.
        ensureView.setOnClickListener(v -> dismissAndClick(onClickListener, v));
        searchView.setOnClickListener(v -> dismissOnClick(v));
    }
    /**
     * 自定义背景图片的提示弹框，不可取消
     */
    public static void showBackgroundPrompt(Activity activity, String title,int img) {
        // Uses a separate layout whose window background is the caller's resource.
        final RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_prompts_five, null);
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getWindow().setContentView(relativeLayout);
        // img must be a resource id usable as a window background drawable.
        dialog.getWindow().setBackgroundDrawableResource(img);
        titleView = relativeLayout.findViewById(R.id.tv_title);
        ensureView = relativeLayout.findViewById(R.id.tv_ensure);
        // Here tv_cancle is stored in cancelView, unlike showIconPrompt, which stores it in
        // searchView.
        cancelView = relativeLayout.findViewById(R.id.tv_cancle);
        titleView.setText(title);
        //测得屏幕的高和宽
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    }
}
