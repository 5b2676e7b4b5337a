/*
 * Singleton that tracks the application context, a current activity and a static list of
 * activities in registration order. Callers add and remove activities; the last entry counts as
 * the top one and the entry before it as the previous one. finishAll finishes every registered
 * activity and empties the list.
 */
package com.welnolor.bms.models;

import android.app.Activity;
import android.content.Context;

import com.welnolor.bms.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理Activities，current Activity, current Context
 */

public final class Platform {
    private Activity currentActivity;
    private Context appContext;
    public static List<Activity> activities = new ArrayList<>();

    private Platform() {
    }

    public static final Platform getInstance() {
        return KernelHolder.instance;
    }

    /**
     * An activity already present is ignored, so each appears once.
     */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void finishAll() {
        LogUtils.logError("", "退出Activitys : " + activities);
        for (Activity activity : activities) {
            activity.finish();
            LogUtils.logError("", "退出Activity : " + activity);
        }
        // Cleared after the loop rather than per activity, so the list is not modified while it is
        // being iterated.
        activities.clear();
    }

    public Context getContext() {
        return appContext;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Falls back to the activity set through setCurrentActivity when nothing is registered.
     */
    public Activity getTopActivity() {
        if (activities.size() == 0) {
            return getCurrentActivity();
        } else {
            return activities.get(activities.size() - 1);
        }
    }

    /**
     * Needs at least two entries and compares the exact class of the second-to-last one, so a
     * subclass does not match.
     */
    public boolean isPreviousActivity(Class<? extends Activity> activityClass) {
        if (activities.size() > 1) {
            Activity previewActivity = activities.get(activities.size() - 2);
            return previewActivity.getClass().equals(activityClass);
        } else {
            return false;
        }
    }

    public void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    public void setContext(Context context) {
        appContext = context;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }


    private static class KernelHolder {
        private static final Platform instance = new Platform();
    }
}
