// Stand-in for JPush (device push service, not on the JVM): only the members this app calls.
package cn.jiguang.api.utils;

import android.content.Context;

/** The user's consent to the push SDK's data collection; nothing collects data here. */
public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
