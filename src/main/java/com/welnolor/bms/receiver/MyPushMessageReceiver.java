/*
 * Handles JPush callbacks. For a custom message, onMessage registers a notification style with
 * JPush, parses the extra JSON into a PushMessageBean, and refreshes unread state. It then posts a
 * local notification whose tap target depends on the bean's type. When a notification is opened,
 * onNotifyMessageOpened parses notificationExtras, and dispatchNotificationClick picks a target
 * activity from type (and, for type "0", from object_type), storing it in the targetIntent field.
 * If Platform.activities is empty, MainActivity is started first and the target follows 500 ms
 * later; with no target, only MainActivity opens.
 */
package com.welnolor.bms.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.welnolor.bms.WelnoLorApplication;
import com.welnolor.bms.R;
import com.welnolor.bms.model.PushMessageBean;
import com.welnolor.bms.models.MyController;
import com.welnolor.bms.models.Platform;
import com.welnolor.bms.ui.activity.ApproveLeaveMessageActivity;
import com.welnolor.bms.ui.activity.CalendarInfoActivity;
import com.welnolor.bms.ui.activity.CallBackLeaveMessageActivity;
import com.welnolor.bms.ui.activity.CaseLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ClientDocumentLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ClientLeaveMessageActivity;
import com.welnolor.bms.ui.activity.DocumentLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ImplementLeaveMessageActivity;
import com.welnolor.bms.ui.activity.MainActivity;
import com.welnolor.bms.ui.activity.NewPunchActivity;
import com.welnolor.bms.ui.activity.PreSalesLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ProjectLeaveMessageActivity;
import com.welnolor.bms.ui.activity.PunchLeaveMessageActivity;
import com.welnolor.bms.ui.activity.PurchaseContractLeaveMessageActivity;
import com.welnolor.bms.ui.activity.RatingActivity;
import com.welnolor.bms.ui.activity.ReimbursementLeaveMessageActivity;
import com.welnolor.bms.ui.activity.SalesContractLeaveMessageActivity;
import com.welnolor.bms.ui.activity.SalesOrderLeaveMessageActivity;
import com.welnolor.bms.ui.activity.ScheduleInfoActivity;
import com.welnolor.bms.ui.activity.ScheduleLeaveMessageActivity;
import com.welnolor.bms.ui.activity.SupplierLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TaskDocumentLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TaskGroupLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TaskInventoryLeaveMessageActivity;
import com.welnolor.bms.ui.activity.TicketLeaveMessageActivity;
import com.welnolor.bms.ui.activity.WorkLogLeaveMessageActivity;
import com.welnolor.bms.ui.base.BaseActivity;
import com.welnolor.bms.utils.BadgeCountUtil;
import com.welnolor.bms.utils.LogUtils;
import com.welnolor.bms.utils.UiUtil;

import org.simple.eventbus.EventBus;

/*
 * 自定义 JPush 消息广播接收器，用来接收极光推送数据并处理相关业务逻辑
 */
public class MyPushMessageReceiver extends JPushMessageReceiver {

    /**
     * Assigned only by dispatchNotificationClick, and only in mapped cases; otherwise it keeps
     * whatever it held, null for a fresh instance. It is a field so the delayed Runnable can read
     * it after that method returns.
     */
    private Intent targetIntent = null;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // 自定义消息回调
        // customMessage有四个属性
        // messageId                消息ID
        // message                  消息内容
        // title                    消息标题
        // extra                    消息扩展字段
        super.onMessage(context, customMessage);
        Log.e("Tag", "收到消息111 extras : " + customMessage.extra);
        Log.e("Tag", "收到消息111 message : " + customMessage.message);
        Log.e("Tag", "收到消息111 title : " + customMessage.title);
        // Runs on every custom message before the extra is parsed, so the style is registered even
        // when parsing yields nothing.
        configurePushNotification();
        // Gson returns null for a null or empty extra, which the next line turns into an early
        // return with no notification and no badge update.
        PushMessageBean pushMessageBean = new Gson().fromJson(customMessage.extra, PushMessageBean.class);
        if (pushMessageBean == null) return;
        Log.e("Tag", "收到消息111 PushMessageBean : " + pushMessageBean.toString());
        Log.e("Tag", "接受到推送下来的自定义消息");
        // 通知栏
        pushMessageBean.setTitle(customMessage.title);
        // The text, like the title above, comes from the custom message itself and replaces any
        // title or text parsed from the extra.
        pushMessageBean.setText(customMessage.message);
        // The unread event and badge update go out before the notification is posted.
        refreshUnreadBadge(pushMessageBean);
        showNotification(pushMessageBean);
    }

    /**
     * 配置Notification的样式
     */
    private void configurePushNotification() {
        // Built on the application context: the app icon, the lights and auto-cancel flags, and
        // the system default sound, vibration and lights.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(WelnoLorApplication.getInstance());
        builder.statusBarDrawable = R.mipmap.app_icon;
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND |
                Notification.DEFAULT_VIBRATE |
                Notification.DEFAULT_LIGHTS;
        // Registered with JPush as builder id 1; showNotification builds its notification with
        // NotificationCompat directly, so this style does not shape that one.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * 刷新未读消息Badge
     */
    private void refreshUnreadBadge(PushMessageBean pushMessageBean) {
        LogUtils.logDebug("", "=====>>>>>>>" + pushMessageBean.getType());
        // Only type "0" posts true under the "RefreshMessageUnRead" tag, and other types pass
        // through with no event; the badge count is updated afterwards for every type. A null type
        // throws NullPointerException from the string switch.
        switch (pushMessageBean.getType()) {
            case "0":
                EventBus.getDefault().post(true, "RefreshMessageUnRead");
                break;
        }
        //刷新角标
        BadgeCountUtil.updateBadgeCount();
    }

    /**
     * 显示通知栏
     *
     * @param pushMessageBean
     */
    public void showNotification(PushMessageBean pushMessageBean) {
        // Uses the application context rather than a callback context, so it needs no
        // caller-supplied context. Every call posts with notification id 0, so a new message
        // replaces the one already shown instead of stacking.
        Context context = WelnoLorApplication.getInstance();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = null;
        // 通知渠道的id
        NotificationChannel mChannel = null;
        // The channel id "1" and the name are fixed, so every call targets the same channel.
        String id = "1";
        // 用户可以看到的通知渠道的名字.
        CharSequence name = "提醒";
        // Channels exist only from API 26 (Android 8.0). On those versions the builder must carry
        // a channel id; older versions use the constructor without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0以上的版本
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            mChannel = new NotificationChannel(id, name, importance);
            // Configure the notification channel.
            mChannel.enableLights(false);
            // Keeps these notifications from adding a launcher badge dot; the app's own count is
            // set separately through BadgeCountUtil.
            mChannel.setShowBadge(false);

            // Called for every notification; creating a channel whose id already exists does not
            // add a second one.
            manager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(context, mChannel.getId())
                    .setSmallIcon(R.mipmap.app_icon);
        } else {
            // Before API 26 there are no channels, so the per-notification settings set below
            // apply directly.
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.app_icon);
        }

        // 设置通知的标题
        builder.setContentTitle(pushMessageBean.getTitle());
        // 设置通知的内容
        builder.setContentText(pushMessageBean.getText());
        // 设置通知的信息
        builder.setTicker("New message");
        // 设置通知的数量
        builder.setNumber(12);
        // 设置通知的提示音
        builder.setSound(Uri.parse("android.resource://" + MyController.packageName + "/" + R.raw.bounce));
        // 设置从通知栏中可以自动清除
        builder.setAutoCancel(true);
        // 设置通知的点击事件
        Intent intent = new Intent();
        // Tap mapping for the posted notification: "2" opens ScheduleInfoActivity and "4" opens
        // CalendarInfoActivity, each with the bean's id; "5" opens RatingActivity, "6" opens
        // NewPunchActivity, and any other type opens MainActivity. This mapping is separate from
        // the one in dispatchNotificationClick.
        if ("2".equals(pushMessageBean.getType())) {
            intent = new Intent(context, ScheduleInfoActivity.class);
            // The key is spelled schedeleId, the same key dispatchNotificationClick uses for
            // ScheduleInfoActivity.
            intent.putExtra("schedeleId", pushMessageBean.getId());
        } else if ("4".equals(pushMessageBean.getType())) {
            intent = new Intent(context, CalendarInfoActivity.class);
            intent.putExtra("calendarId", pushMessageBean.getId());
        } else if ("5".equals(pushMessageBean.getType())) {
            intent = new Intent(context, RatingActivity.class);
        } else if ("6".equals(pushMessageBean.getType())) {
            intent = new Intent(context, NewPunchActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means notifications targeting the same activity
        // share one PendingIntent, whose extras are replaced by the latest call.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        // 发起（显示）通知
        manager.notify(0, builder.build());

    }

    /**
     * 极光推送 收到通知回调
     *
     * @param context
     * @param notificationMessage
     */
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // Arrival is only logged; display of JPush's own notification is left to the superclass.
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.e("Tag", "接受到推送下来的通知");
    }

    /**
     * Delegates entirely to the superclass; no local state changes on dismissal.
     */
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    /**
     * 极光推送 通知被点击回调
     *
     * @param context             上下文
     * @param notificationMessage 通知内容
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // 需要解析 notificationMessage 的 notificationExtras 字段
        Log.e("Tag", "用户点击打开了通知" + notificationMessage.toString());
        Log.e("Tag", "用户点击打开了通知" + notificationMessage.notificationExtras);
        // A null or empty notificationExtras makes Gson return null, and the tap is then ignored
        // without opening any screen.
        PushMessageBean pushMessageBean = new Gson().fromJson(notificationMessage.notificationExtras, PushMessageBean.class);
        if (pushMessageBean == null) return;
        dispatchNotificationClick(context, pushMessageBean);
    }

    /**
     * 执行通知的点击操作
     *
     * @param context
     */
    private void dispatchNotificationClick(Context context, PushMessageBean pushMessageBean) {
        Log.e("Tag", "=====>>>>>>>" + pushMessageBean.getType());
        // Outside type "0", targets use the bean's id rather than object_id. A null type throws
        // NullPointerException here.
        switch (pushMessageBean.getType()) {
            case "0":
                // object_type is compared as a string in the exact-match branches below and
                // converted to an int only for the ticket range test.
                String str = pushMessageBean.getObject_type();
                // An empty object_type returns before any launch, so not even MainActivity opens.
                if (TextUtils.isEmpty(str)) return;
                int objectType = UiUtil.parseIntOrDefault(str, 0);
                // Covers 20001 through 20028 inclusive except 20006, passing the numeric value as
                // ticketType. For example, "20010" opens the ticket screen, while "20006" reaches
                // the string comparisons, matches none, and leaves targetIntent unchanged.
                if (objectType >= 20001 && objectType <= 20028 && objectType != 20006) {
                    targetIntent = new Intent(context, TicketLeaveMessageActivity.class);
                    targetIntent.putExtra("ticketId", pushMessageBean.getObject_id());
                    targetIntent.putExtra("ticketType", objectType);
                } else if (str.equals("9")) {
                    targetIntent = new Intent(context, ScheduleLeaveMessageActivity.class);
                    targetIntent.putExtra("schedeleId", pushMessageBean.getObject_id());
                } else if (str.equals("10")) {
                    targetIntent = new Intent(context, ClientLeaveMessageActivity.class);
                    targetIntent.putExtra("clientId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("5")) {
                    targetIntent = new Intent(context, ImplementLeaveMessageActivity.class);
                    targetIntent.putExtra("implementId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("4")) {
                    targetIntent = new Intent(context, PreSalesLeaveMessageActivity.class);
                    targetIntent.putExtra("preSalesId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("1")) {
                    targetIntent = new Intent(context, ProjectLeaveMessageActivity.class);
                    targetIntent.putExtra("projectId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("19")) {
                    targetIntent = new Intent(context, WorkLogLeaveMessageActivity.class);
                    targetIntent.putExtra("workLogId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("6")) {
                    targetIntent = new Intent(context, SalesOrderLeaveMessageActivity.class);
                    targetIntent.putExtra("salesOrderId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("7")) {
                    targetIntent = new Intent(context, SalesContractLeaveMessageActivity.class);
                    targetIntent.putExtra("salesContractId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("13")) {
                    targetIntent = new Intent(context, PurchaseContractLeaveMessageActivity.class);
                    targetIntent.putExtra("purchaseContractId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("8")) {
                    targetIntent = new Intent(context, CallBackLeaveMessageActivity.class);
                    targetIntent.putExtra("callbackId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("12")) {
                    targetIntent = new Intent(context, SupplierLeaveMessageActivity.class);
                    targetIntent.putExtra("supplierId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("16")) {
                    targetIntent = new Intent(context, PunchLeaveMessageActivity.class);
                    targetIntent.putExtra("punchId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("101")) {
                    //101 ===> 库存请领
                    targetIntent = new Intent(context, TaskInventoryLeaveMessageActivity.class);
                    // Both 101 and 102 pass object_id under the same taskId key and differ only in
                    // the target activity.
                    targetIntent.putExtra("taskId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("102")) {
                    targetIntent = new Intent(context, TaskGroupLeaveMessageActivity.class);
                    targetIntent.putExtra("taskId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("104")) {
                    //104 客户文档申请
                    targetIntent = new Intent(context, ClientDocumentLeaveMessageActivity.class);
                    // Codes 104, 103 and 11 all pass object_id as documentId, each to a different
                    // activity.
                    targetIntent.putExtra("documentId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("103")) {
                    targetIntent = new Intent(context, TaskDocumentLeaveMessageActivity.class);
                    targetIntent.putExtra("documentId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("11")) {
                    targetIntent = new Intent(context, DocumentLeaveMessageActivity.class);
                    targetIntent.putExtra("documentId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("20")) {
                    targetIntent = new Intent(context, ReimbursementLeaveMessageActivity.class);
                    targetIntent.putExtra("reimbursementId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("18")) {
                    targetIntent = new Intent(context, CaseLeaveMessageActivity.class);
                    targetIntent.putExtra("caseId", pushMessageBean.getObject_id());
                    LogUtils.logDebug("", "推送结果  没有定义的选项");
                } else if (str.equals("37")) {
                    targetIntent = new Intent(context, ApproveLeaveMessageActivity.class);
                    // Code 37 uses the generic key id. Any object type not listed leaves
                    // targetIntent unassigned, which leads to the MainActivity fallback below.
                    targetIntent.putExtra("id", pushMessageBean.getObject_id());
                }
                break;
            case "1":  //日程
                targetIntent = new Intent(context, ScheduleInfoActivity.class);
                targetIntent.putExtra("schedeleId", pushMessageBean.getId());
                break;
            // Sets no target and only posts true under "turnToNotification", so unless
            // targetIntent already holds an intent, the else branch below opens MainActivity.
            case "2":  //转到通知界面
                EventBus.getDefault().post(true, "turnToNotification");
                break;
            // As the last case it needs no break; any type not listed sets nothing.
            case "4":  //日历
                targetIntent = new Intent(context, CalendarInfoActivity.class);
                targetIntent.putExtra("calendarId", pushMessageBean.getId());
        }
        if (targetIntent != null) {
            // A non-empty Platform.activities is taken as having an activity available to launch
            // from, so the target opens at once.
            if (Platform.activities.size() > 0)
                BaseActivity.launchIntent(targetIntent);
            else {
                // 应用未运行时先启动主界面，再延迟打开目标页面
                Intent mainIntent = new Intent(context, MainActivity.class);
                // NEW_TASK is needed because the application context, not an activity, starts
                // MainActivity.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WelnoLorApplication.getInstance().startActivity(mainIntent);
                // The Handler binds to the Looper of the thread running this callback. The 500 ms
                // delay lets MainActivity start before the target is launched over it. The
                // Runnable reads the targetIntent field when it runs, not when it is posted.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseActivity.launchIntent(targetIntent);
                    }
                }, 500);
            }
        } else {
            // Reached for type "2", for unmapped object types and for unknown types, so the user
            // still lands on MainActivity.
            LogUtils.logDebug("", "intent == null ");
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WelnoLorApplication.getInstance().startActivity(mainIntent);
        }
    }
}
