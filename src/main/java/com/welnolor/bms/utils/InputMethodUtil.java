/*
 * Hides or shows the soft keyboard by judging its state from window geometry. The gap between the
 * root view's height and the bottom of the visible display frame is taken as the keyboard height,
 * and more than 200 px counts as shown. toggleSoftInput flips the current state, so each method
 * toggles only when the measurement says the keyboard is in the opposite state. hideKeyboard
 * instead works from a view's window token.
 */
package com.welnolor.bms.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welnolor.bms.models.Platform;

import java.util.Timer;
import java.util.TimerTask;

public class InputMethodUtil {
    public static void hideKeyboardIfShown() {
        Rect r = new Rect();
        // 获取可视区域的高度
        Platform.getInstance().getTopActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 获取屏幕高度
        int screenHeight = Platform.getInstance().getTopActivity().getWindow().getDecorView().getRootView().getHeight();
        LogUtils.logDefault("获取屏幕高度 :"  + screenHeight);
        // 获取键盘高度
        int keyboardHeight = screenHeight - r.bottom;
        LogUtils.logDefault("获取键盘高度 :"  + keyboardHeight);
        LogUtils.logDefault("获取键盘高度11 :"  + r.bottom);
        if (keyboardHeight > 200) {// 弹出
            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) Platform.getInstance().getTopActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 使用 InputMethodManager 判断软键盘是否弹出
    public static void hideKeyboard(Activity activity,View viewText) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The first call already requests the hide. Its boolean result only chooses which message
        // is logged, and when it is true the hide is requested a second time.
        if (imm.hideSoftInputFromWindow(viewText.getWindowToken(), 0)){
            LogUtils.logError("","软键盘已弹出");
            imm
                    .hideSoftInputFromWindow(viewText.getWindowToken(),
                            0);
        }else{
            LogUtils.logError("","软键盘未弹出");
        }

    }

    public static void showKeyboardIfHidden() {
        Rect r = new Rect();
        // 获取可视区域的高度
        Platform.getInstance().getTopActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 获取屏幕高度
        int screenHeight = Platform.getInstance().getTopActivity().getWindow().getDecorView().getRootView().getHeight();
        LogUtils.logDefault("获取屏幕高度 :"  + screenHeight);
        // 获取键盘高度
        int keyboardHeight = screenHeight - r.bottom;
        LogUtils.logDefault("获取键盘高度 :"  + keyboardHeight);
        LogUtils.logDefault("获取键盘高度11 :"  + r.bottom);
        // Strictly under 200 toggles the keyboard on; exactly 200 matches neither this check nor
        // hideKeyboardIfShown's, so nothing happens.
        if (keyboardHeight < 200) {// 未弹出
            // 显示键盘
            InputMethodManager imm = (InputMethodManager) Platform.getInstance().getTopActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
     * The check runs after delayMillis on a Timer thread, not the main thread. Every call creates
     * a new Timer, which is cancelled once the check has run.
     */
    public static  void showKeyboardDelayed(int delayMillis ) {
        // Each call starts its own Timer thread. The task looks up the top activity when it runs,
        // not when it is scheduled, so a screen change during the delay moves the check to the new
        // activity.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                Rect r = new Rect();
                // 获取可视区域的高度
                Platform.getInstance().getTopActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // 获取屏幕高度
                int screenHeight = Platform.getInstance().getTopActivity().getWindow().getDecorView().getRootView().getHeight();
                LogUtils.logDefault("获取屏幕高度 :"  + screenHeight);
                // 获取键盘高度
                int keyboardHeight = screenHeight - r.bottom;
                LogUtils.logDefault("获取键盘高度 :"  + keyboardHeight);
                LogUtils.logDefault("获取键盘高度11 :"  + r.bottom);
                if (keyboardHeight < 200) {// 未弹出
                    // 显示键盘
                    InputMethodManager imm = (InputMethodManager) Platform.getInstance().getTopActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Cancelling after the single run lets the Timer's thread end.
                timer.cancel();
            }
        }, delayMillis);
    }

    /**
     * Measures the given activity's window, but gets the InputMethodManager from the platform's
     * top activity.
     */
    public static void showKeyboardIfHiddenInActivity(Activity activity) {
        Rect r = new Rect();
        // 获取可视区域的高度
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 获取屏幕高度
        int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
        LogUtils.logDefault("获取屏幕高度 :"  + screenHeight);
        // 获取键盘高度
        int keyboardHeight = screenHeight - r.bottom;
        LogUtils.logDefault("获取键盘高度 :"  + keyboardHeight);
        LogUtils.logDefault("获取键盘高度11 :"  + r.bottom);
        if (keyboardHeight < 200) {// 未弹出
            // 显示键盘
            InputMethodManager imm = (InputMethodManager) Platform.getInstance().getTopActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }
}
