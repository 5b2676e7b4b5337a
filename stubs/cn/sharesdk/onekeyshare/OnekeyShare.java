// Stand-in for ShareSDK's OnekeyShare (not on Maven; a device service): only the members this app
// calls.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Shares the title, text and link through Android's own share chooser (ACTION_SEND, text/plain).
 * When the user picks a target, the callback's onComplete gets the chosen component under
 * "component"; if nothing can take the share, onError. The image URL is not sent: a text share
 * carries no remote image.
 */
public class OnekeyShare {

    private static final String ACTION_CHOSEN = "cn.sharesdk.onekeyshare.CHOSEN";
    /** The receiver of the share shown last; a new share replaces it. */
    private static BroadcastReceiver waiting;

    private String title;
    private String titleUrl;
    private String url;
    private String imageUrl;
    private String text;
    private String site;
    private boolean silent;
    private PlatformActionListener callback;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /** Share without an edit step; the chooser has none anyway. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        StringBuilder body = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            body.append(text);
        }
        String link = !TextUtils.isEmpty(url) ? url : titleUrl;
        if (!TextUtils.isEmpty(link)) {
            body.append(body.length() > 0 ? "\n" : "").append(link);
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, body.toString());

        Context app = context.getApplicationContext();
        Intent chosen = new Intent(ACTION_CHOSEN).setPackage(app.getPackageName());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0);
        PendingIntent pending = PendingIntent.getBroadcast(app, 0, chosen, flags);
        if (waiting != null) {
            app.unregisterReceiver(waiting);
            waiting = null;
        }
        if (callback != null) {
            final PlatformActionListener listener = callback;
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    app.unregisterReceiver(this);
                    waiting = null;
                    ComponentName target = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
                    HashMap<String, Object> result = new HashMap<>();
                    result.put("component", target == null ? null : target.flattenToString());
                    listener.onComplete(null, Platform.SHARE, result);
                }
            };
            waiting = receiver;
            IntentFilter filter = new IntentFilter(ACTION_CHOSEN);
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(receiver, filter);
            }
        }
        Intent chooser = Intent.createChooser(send, title, pending.getIntentSender());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            if (callback != null) {
                callback.onError(null, Platform.SHARE, e);
            }
        }
    }
}
