// Stand-in for JPush (device push service, not on the JVM): only the members this app calls.
package cn.jpush.android.api;

import android.content.Context;

/** The look of notifications the push service would post: icon, flags and defaults. */
public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
