package com.welnolor.bms.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.welnolor.bms.R;

/**
 * 页面跳转相关
 */
public class ActivityUtil {

    /**
     * 从 Context 中取出所在的 Activity（View 的 Context 可能是包了一层的 ContextWrapper），没有时为 null
     */
    public static Activity getActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 以某一天发起请假申请
     */
    public static void startLeaveCreate(Activity activity, String date, Intent intent) {
        startCreateForDate(activity, date, intent);
    }

    /**
     * 以某一天发起出差申请
     */
    public static void startTravelCreate(Activity activity, String date, Intent intent) {
        startCreateForDate(activity, date, intent);
    }

    /**
     * The intent keeps the screen the caller chose; only the date extra is made sure of, so the
     * create screen opens with that day preset.
     */
    private static void startCreateForDate(Activity activity, String date, Intent intent) {
        if (!TextUtils.isEmpty(date)) {
            intent.putExtra("date", date);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
