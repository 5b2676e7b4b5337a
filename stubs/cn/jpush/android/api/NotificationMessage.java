// Stand-in for JPush (device push service, not on the JVM): only the members this app calls.
package cn.jpush.android.api;

/** A notification as the push service hands it to the receiver. */
public class NotificationMessage {

    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle + "', notificationContent='"
                + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
