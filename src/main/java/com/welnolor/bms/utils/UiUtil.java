/*
 * Static helpers for UI code. They convert between dp and px by display density, measure screen
 * and view sizes, and hand one object from page to page through a static slot. They also parse
 * integers leniently, copy to the clipboard, raise the soft keyboard and build an image long-press
 * menu. showImageOptions resolves the URL, then showImageMenu builds the popup, whose open item
 * calls back into openImage. openImage prefers a local file shared through the FileProvider and
 * falls back to the URL. The pending slot is process-wide, so stashObject must come before
 * takePendingObject.
 */
package com.welnolor.bms.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.io.File;

/**
 * 界面相关的小工具：尺寸换算、页面间暂存对象、剪贴板、软键盘、图片长按菜单
 */
public class UiUtil {

    /**
     * Item ids for the popup built in showImageMenu; its click listener dispatches on them.
     */
    private static final int MENU_OPEN = 1;
    private static final int MENU_COPY_LINK = 2;

    /**
     * 跳转前暂存、由下一个页面取走的对象
     */
    private static Object pendingObject;

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which rounds to 28.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The int px is divided as a float before rounding: 28px at density 2.75 is 10.18, which
     * rounds to 10.
     */
    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 指定 view 的底边到屏幕底边的距离（如导航栏的高度）；找不到该 view 时为 0
     */
    public static int getViewBottomGap(Activity activity, int viewId) {
        // Returns 0 when the id is not in this activity's layout.
        View view = activity.findViewById(viewId);
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics gives the full display height, including areas such as the navigation
        // bar.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // The display height minus the screen y of the view's bottom, clamped at 0. For example, a
        // height of 2400, a top at 2200 and a view height of 100 give 100.
        return Math.max(0, metrics.heightPixels - (location[1] + view.getHeight()));
    }

    /**
     * 暂存一个对象，供下一个页面用 takePendingObject 取走；再次暂存会覆盖
     */
    public static void stashObject(Object object) {
        // There is a single slot with no queue, and it keeps the object reachable until it is
        // taken.
        pendingObject = object;
    }

    /**
     * 取走暂存的对象并清空，没有时为 null
     */
    public static Object takePendingObject() {
        Object object = pendingObject;
        // Clearing the slot makes a second take return null, so each stash is taken at most once.
        pendingObject = null;
        return object;
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        // Null, empty or non-integer text after trimming gives the default, for example "12a" or a
        // value beyond int range; " 42 " parses to 42.
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service the copy is silently skipped.
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * 让输入框获得焦点并弹出软键盘
     */
    public static void showSoftInput2(EditText editText) {
        // Focusability is set before requestFocus; otherwise a non-focusable field would refuse
        // focus and the keyboard would have no target.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Puts the cursor after the last character.
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is only a request, and the system may decline it.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 用其他应用打开已下载的文件；文件不存在时打开它的网络地址
     */
    public static void openImage(Activity activity, String url, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A downloaded file wins over the URL. It is shared as a content URI with a read grant so
        // the receiving app can open it.
        if (file != null && file.exists()) {
            Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, OpenFileUtil.getFileProviderAuthority(activity), file);
            intent.setDataAndType(uri, OpenFileUtil.getMimeType(file.getName()));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (!TextUtils.isEmpty(url)) {
            intent.setData(Uri.parse(url));
        } else {
            // With neither a file nor a URL there is nothing to open.
            return;
        }
        try {
            // The chooser lists the apps that can open it; when none exists, the exception is
            // caught and a toast is shown.
            activity.startActivity(Intent.createChooser(intent, "打开方式"));
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToastText("没有可以打开该文件的应用");
        }
    }

    /**
     * 预览图的长按菜单：用其他应用打开（交给 onOpen）、复制链接
     */
    public static void showImageMenu(Activity activity, View anchor, String url, Runnable onOpen) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenu().add(Menu.NONE, MENU_OPEN, Menu.NONE, "用其他应用打开");
        // The copy item is added only for a non-empty URL, so the listener never copies an empty
        // link.
        if (!TextUtils.isEmpty(url)) {
            menu.getMenu().add(Menu.NONE, MENU_COPY_LINK, Menu.NONE, "复制链接");
        }
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == MENU_OPEN) {
                onOpen.run();
            } else if (item.getItemId() == MENU_COPY_LINK) {
                copyToClipboard(activity, url);
                ToastUtils.showToastText("已复制");
            }
            // Returning true marks every click as handled, including unknown ids.
            return true;
        });
        menu.show();
    }

    /**
     * 网络图片的长按菜单：在其他应用中打开该地址、复制链接
     */
    public static void showImageOptions(Activity activity, View anchor, String url) {
        // An empty URL shows no menu at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String fullUrl = OpenFileUtil.getFullUrl(url);
        // The open action passes a null file, so openImage always takes the URL branch here.
        showImageMenu(activity, anchor, fullUrl, () -> openImage(activity, fullUrl, null));
    }
}
