// Stand-in for JPush (device push service, not on the JVM): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push service's entry points. There is no push server here, so the device never gets a
 * registration id (it stays "", as before registration), no notification is posted by the
 * service and no message arrives on its own; a test hands messages to the app's
 * JPushMessageReceiver as the service would.
 */
public class JPushInterface {

    /** Starts the service; there is none to start here. */
    public static void init(Context context) {
    }

    /** Turns the SDK's own logging on or off; it has none here. */
    public static void setDebugMode(boolean debug) {
    }

    /** "" until the service has registered the device, which never happens here. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    /** The launcher badge is a vendor launcher feature; a plain device has none to set. */
    public static void setBadgeNumber(Context context, int number) {
    }

    /** The look of the notifications the service posts; it posts none here. */
    public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
    }
}
