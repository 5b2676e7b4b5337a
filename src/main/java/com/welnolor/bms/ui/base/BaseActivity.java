/*
 * Base activity that the screens extend; onCreate sets a transparent status bar, adds the activity
 * to Platform's list, then calls initView and initData in that order. Each setContentView variant
 * binds ButterKnife views and registers for EventBus right after the layout is set, so subclasses
 * must set content in initView before touching bound fields. HTTP observables go through the
 * subscribeHttp variants, which record each HttpSubscriber. onDestroy cancels those subscribers,
 * unbinds views, stops location, unregisters from EventBus and removes the activity from Platform.
 * Static launch helpers start activities from Platform's top activity, most of them by posting to
 * MyController.uiHelper, and touch dispatch hides the soft keyboard when a press lands outside the
 * focused EditText.
 */
package com.welnolor.bms.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.welnolor.bms.R;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.util.HttpSubscriber;
import com.welnolor.bms.utils.EdgeEffectUtil;
import com.welnolor.bms.utils.LocationUtil;
import com.welnolor.bms.utils.LogUtils;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseActivity extends AutoLayoutActivity {

    /** * 初始化数据 */
    protected abstract void initData();

    /** * 初始化界面控件 */
    protected abstract void initView();

    /**
     * Every subscriber passed to subscribeHttp or addSubscriber; the list is created on the first
     * add and walked by unsubscribeAll in onDestroy.
     */
    private List<HttpSubscriber> subscribers;
    /**
     * Set when a setContentView variant runs; onDestroy unbinds it, so it relies on content having
     * been set.
     */
    private Unbinder unbinder;
    private ScrollView scrollView;
    /**
     * Configured in onCreate with a transparent status bar, non-dark font and keyboard handling;
     * subclasses can adjust it further.
     */
    protected ImmersionBar immersionBar;

    /**
     * Delegates with no extras, so the start is animated, keeps the current screen and does
     * nothing when Platform has no top activity.
     */
    public static void launchActivity(Class<?> cls) {
        launchActivityWithExtras(cls, null);
    }

    /**
     * The Intent is built against the top activity at call time, but the start is posted, so it
     * runs from whichever activity is on top when the post executes; extras are added only when a
     * bundle is given.
     */
    public static void launchActivityWithExtras(Class<?> cls, Bundle bundle) {
        Activity activity = Platform.getInstance().getTopActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            launchIntentAsync(intent, true, false);
        }
    }


    /**
     * 跳转到指定的Activity
     *
     * @param cls          待启动的Activity的类名
     */
    public static void launchActivityOptionalFinish( Class<?> cls, boolean finishCurrent) {
        // Unlike the posted variants, this starts synchronously on the caller's thread and always
        // uses the slide animation; with finishCurrent the top activity finishes and is removed
        // from Platform's list.
        Activity activity = Platform.getInstance().getTopActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, cls));

            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
            if (finishCurrent) {
                activity.finish();
                Platform.getInstance().removeActivity(activity);
            }
        }
    }

    /**
     * 绑定注册事件
     */
    private void bindAndRegister() {
        // Runs after the superclass has set the content, so the layout's views exist when
        // ButterKnife looks them up.
        unbinder = ButterKnife.bind(this);
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        LogUtils.logError("", "injectViews : 注册" + this);

    }

    /**
     * Posts the start with animation and without finishing the current activity.
     */
    public static void launchIntent(Intent intent) {
        launchIntentAsync(intent, true, false);
    }

    /**
     * Defers the launch to MyController.uiHelper; the top activity is looked up inside the posted
     * Runnable, so it reflects the stack at run time, and nothing happens if none is on top.
     */
    public static void launchIntentAsync(final Intent intent, final boolean animate,
                                         final boolean finishCurrent) {
        MyController.uiHelper.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = Platform.getInstance().getTopActivity();
                if (activity != null) {
                    activity.startActivity(intent);
                    if (animate) {
                        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                    if (finishCurrent) {
                        // Finishing is paired with removal from Platform's activity list, as in
                        // exitActivity.
                        activity.finish();
                        Platform.getInstance().removeActivity(activity);
                    }
                }
            }
        });
    }

    /**
     * Subscribes on the IO scheduler and delivers results on the Android main thread, then records
     * the subscriber so unsubscribeAll can cancel it when the activity is destroyed.
     */
    public void subscribeHttp(Observable observable, HttpSubscriber subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe
                (subscriber);
        addSubscriber(subscriber);
    }

    /**
     * Same as subscribeHttp with a caller-chosen delivery scheduler; the upstream still runs on
     * Schedulers.io().
     */
    protected void subscribeHttpOn(Observable observable, HttpSubscriber subscriber, Scheduler scheduler) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(scheduler)   
                .subscribe(subscriber);
        addSubscriber(subscriber);

    }

    protected void subscribeHttpOnMain(Observable observable, HttpSubscriber subscriber) {
        subscribeHttpOn(observable, subscriber, AndroidSchedulers.mainThread());
    }

    /**
     * Finishes and removes this activity from Platform's list at once rather than waiting for
     * onDestroy, which removes it again.
     */
    public void exitActivity() {
        finish();
        Platform.getInstance().removeActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled first, so no further callback is delivered to this
        // activity after teardown.
        unsubscribeAll();
        super.onDestroy();
        unbinder.unbind();
        // LocationUtil.stopLocation is called on every destroy of an activity built on this base.
        LocationUtil.stopLocation();
        LogUtils.logError("", "onDestroy : 注销" + this);

        EventBus.getDefault().unregister(this);
        Platform.getInstance().removeActivity(this);
    }

    /**
     * Skips subscribers that already completed or were cancelled; the list itself is kept, so a
     * later call walks the same entries again.
     */
    public void unsubscribeAll() {
        if (subscribers != null && subscribers.size() > 0) {
            for (int i = 0; i < subscribers.size(); i++) {
                if (!subscribers.get(i).isUnsubscribed()) {
                    LogUtils.logError("unSubscribes", "unsubscribe");
                    subscribers.get(i).unsubscribe();
                }
            }
        }
    }

    /** * 前端验证空 * * @param arguments * @return */
    protected boolean hasEmptyArgument(String... arguments) {
        // Returns true at the first null or zero-length string, so ("abc", "") stops on the
        // second; no arguments, or all non-empty ones, fall through to false.
        for (String arg : arguments) {
            // 遍历所有参数进行非空验证
            if (TextUtils.isEmpty(arg)) {
                return true;
            }
        }
        LogUtils.logDefault("验证结束 =============》》》》》》》》》》》》222222222222222");
        return false;
    }

    /** * 处理输入框弹出关闭 * * @param event * @return */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only a press-down decides whether to hide the keyboard; that press is still dispatched
        // normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();

            if (shouldHideKeyboard(view, event)) {
                InputMethodManager imm = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // view is non-null here because shouldHideKeyboard returns false for null.
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /** * 触摸点是否在输入框之外 * * @param v * @param event * @return */
    protected boolean shouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding; any other focus, or none, leaves the
        // keyboard as it is.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Example: for an EditText at x=100 with width 200, a touch counts as inside when x is
            // strictly between 100 and 300 and y strictly between the top and the bottom.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // Edges count as outside: in the example, a touch at exactly x=100 or x=300 hides the
            // keyboard.
            return !(event.getY() > top && event.getY() < bottom && event.getX() > left && event.getX() < right);
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        immersionBar = ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true);
        immersionBar.statusBarDarkFont(false).init();

        scrollView = (ScrollView) findViewById(R.id.my_scroll);

        if (scrollView != null) {
            EdgeEffectUtil.setScrollViewGlowColor(scrollView);
        }

        LogUtils.logDefault("当前activity : " + this);

        // Added before initView and initData, so Platform already lists this activity while
        // subclasses set up.
        Platform.getInstance().addActivity(this);
        // initView runs first because that is where subclasses set content, which binds the views
        // initData may then use.
        initView();
        initData();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press exits through exitActivity and is then still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            exitActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.setBadgeNumber(this, 0); //清除角标

    }

    public void addSubscriber(HttpSubscriber subscriber) {
        if (subscribers == null) {
            subscribers = new ArrayList<>();
        }
        subscribers.add(subscriber);
    }

    /**
     * Reads the top activity of the most recent running task through ActivityManager; returns null
     * when no task is reported.
     */
    public String getTopActivityClassName(Context context) {
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager)
                (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ActivityManager.RunningTaskInfo taskInfo = runningTaskInfos.get(0);
            topActivityClassName = taskInfo.topActivity.getClassName();
        }
        return topActivityClassName;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        bindAndRegister();
    }

    /**
     * 判断应用是否在前台
     *
     * @return
     */
    public boolean isAppInForeground() {
        String packageName = getPackageName();
        String topActivityClassName = getTopActivityClassName(this);
        System.out.println("packageName=" + packageName + ",topActivityClassName=" + topActivityClassName);
        // Foreground means the top class name starts with this package name; for example, package
        // com.welnolor.bms with class com.welnolor.bms.ui.X gives true, and a null name gives
        // false.
        if (packageName != null && topActivityClassName != null && topActivityClassName.startsWith(packageName)) {
            System.out.println("---> isRunningForeGround");
            return true;
        } else {
            System.out.println("---> isRunningBackGround");
            return false;
        }
    }
    /**
     * Like the layout-id overload, binds views and registers after the content is set.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        bindAndRegister();
    }

    @Override
    public void setContentView(View view) {
        // Same post-content binding and EventBus registration as the other overloads.
        super.setContentView(view);
        bindAndRegister();
    }

}
