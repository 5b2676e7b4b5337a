/*
 * Application entry point that stores itself as a static instance, keeps JPush data collection and
 * MobSDK policy consent off at start, and runs the SDK setup in initSdks only when the saved
 * isShowPolicy flag is false. initSdks then grants consent and starts logging, image loading,
 * crash reporting, JPush, MobSDK and the AMap privacy state. The toast, view binding and date
 * picker setup at the end of onCreate run on every launch.
 */
package com.welnolor.bms;

import android.app.Application;
import android.app.Notification;
import android.content.Context;

import butterknife.ButterKnife;

import cn.aigestudio.datepicker.bizs.calendars.DPCManager;
import cn.aigestudio.datepicker.bizs.calendars.DPCNCalendar;
import cn.aigestudio.datepicker.bizs.languages.DPLManager;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.hjq.toast.ToastUtils;
import com.hjq.toast.style.ToastAliPayStyle;
import com.welnolor.bms.imageload.ImageLoaderManager;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.SharedPreferencesUtil;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;


public class WelnoLorApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null before the application has been created.
     */
    private static WelnoLorApplication instance;

    public static WelnoLorApplication getInstance() {
        return instance;
    }

    private void initPushNotification() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getInstance());
        builder.statusBarDrawable = R.mipmap.app_icon;
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_INSISTENT | Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失,并重复提醒、闪烁指示灯
        builder.notificationDefaults = Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE; //设置为铃声、震动、呼吸灯闪烁都要
        JPushInterface.setPushNotificationBuilder(1, builder);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 初始化第三方SDK
     */
    public void initSdks() {

        MyController.getInstance().init();

        LogUtils.logDefault("初始化 debug : " + BuildConfig.DEBUG);
        // Must run before any image is loaded, because ImageLoaderManager ignores loads until this
        // call sets its strategy.
        ImageLoaderManager.getInstance().init(this); //初始化图片加载器

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        // Consent is switched on here, before JPushInterface.init and MobSDK.init, which reverses
        // the false values that onCreate set at its start.
        JCollectionAuth.setAuth(this, true);//同意权限
        //极光初始化
        JPushInterface.init(this);     		// 初始化 JPush

        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        MobSDK.submitPolicyGrantResult(true);
        MobSDK.init(this);

        // Runs after JPush init and registers the builder under id 1; it relies on getInstance,
        // which onCreate set before it called initSdks.
        initPushNotification();

        //设置高德地图隐私权限
        AMapLocationClient.updatePrivacyAgree(this, true);
        AMapLocationClient.updatePrivacyShow(this, true, true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Consent starts as denied on every launch, and only initSdks turns it back on.
        JCollectionAuth.setAuth(this, false);//不同意权限
        MobSDK.submitPolicyGrantResult(false);

        instance = this;

        Platform.getInstance().setContext(this);

        // The flag defaults to true, so on a first launch with nothing saved the SDKs are not
        // initialized here.
        if (!SharedPreferencesUtil.getBoolean("isShowPolicy", true)) {
            initSdks();
        }

        ToastUtils.e(new ToastAliPayStyle(this));
        ToastUtils.d(this);

        ButterKnife.setDebug(BuildConfig.DEBUG); //是否开启 log 日志
        DPLManager.b("zh");
        DPCManager.c().d(new DPCNCalendar());
    }

}
