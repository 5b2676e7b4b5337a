// Stand-in for MobSDK (not on Maven; a device service): only the members this app calls.
package com.mob;

import android.content.Context;

/** Mob's SDK start-up and privacy consent. Sharing here goes through Android's chooser, so there is no SDK to start. */
public class MobSDK {

    public static void init(Context context) {
    }

    public static void submitPolicyGrantResult(boolean granted) {
    }
}
