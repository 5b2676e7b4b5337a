/*
 * Builds push intents with the JPush extra keys and hands them straight to the app's receiver,
 * then checks what the app does with each one. A received message is checked through the
 * notification manager's shadow, including the intent that its tap fires. An opened notification
 * is checked by following the activity it starts, or by the tab and text of the inherited main
 * screen. Each test starts logged in, from LoggedInTest.
 */
package com.welnolor.bms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.welnolor.bms.R;
import com.welnolor.bms.receiver.MyPushMessageReceiver;
import com.welnolor.bms.ui.activity.ClientLeaveMessageActivity;
import com.welnolor.bms.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * Push messages handed to the app's receiver as the JPush SDK hands them in (its broadcasts): a
 * custom message becomes the app's own notification, and an opened notification leads to the
 * screen the code maps it to.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends LoggedInTest {

    /**
     * Fills both title keys with one value and both text keys with another, so the same intent
     * shape works for the message-received and notification-opened actions; extra is the JSON
     * payload as a string.
     */
    private static void push(String action, String title, String text, String extra) {
        Intent intent = new Intent(action)
                .putExtra("cn.jpush.android.TITLE", title)
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.MESSAGE", text)
                .putExtra("cn.jpush.android.ALERT", text)
                .putExtra("cn.jpush.android.EXTRA", extra);
        // Calling onReceive directly skips broadcast delivery, and the tests then wait for
        // whatever it starts or posts.
        new MyPushMessageReceiver().onReceive(AppFlow.app(), intent);
    }

    @Test
    public void aCommentMessageIsNotifiedAndItsTapOpensTheMainScreen() {
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "新留言", "李娜 给你留言",
                "{\"type\":\"0\",\"object_type\":\"10\",\"object_id\":\"1\"}");

        NotificationManager manager = (NotificationManager) AppFlow.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("新留言", shadowOf(notification).getContentTitle().toString());
        assertEquals("李娜 给你留言", shadowOf(notification).getContentText().toString());
        // The saved intent is the one wrapped in the notification's PendingIntent, so its
        // component names the screen that a tap opens.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // The unread count is asked again: the seeded notice shows on the messages tab.
        AppFlow.waitFor("the unread badge", () -> main.findViewById(R.id.main_message_unread).isShown());
    }

    @Test
    public void anOpenedCommentNotificationOpensTheRecordsCommentPage() {
        // Same payload as the received message, but with the opened action it starts the comment
        // page for object 1 instead of posting a notification.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "新留言", "李娜 给你留言",
                "{\"type\":\"0\",\"object_type\":\"10\",\"object_id\":\"1\"}");
        ClientLeaveMessageActivity page = AppFlow.follow(ClientLeaveMessageActivity.class);
        RequestFlow.waitForText(page, "上海星辰科技有限公司");
        RequestFlow.waitForText(page, "客户下周到访，请准备方案");
    }

    @Test
    public void anOpenedAnnouncementNotificationTurnsToTheAnnouncements() {
        // A payload with type 2 and no object starts no new screen; the main screen switches to
        // its message tab and shows the announcement.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "公告", "春节放假安排", "{\"type\":\"2\"}");

        AppFlow.waitFor("the announcements", () -> AppFlow.screenText(main).contains("春节放假安排"));
        assertEquals(MainActivity.TAB_MESSAGE, main.getCurrentTab());
        assertTrue(AppFlow.started(MainActivity.class));
    }
}
