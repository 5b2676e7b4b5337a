// Stand-in for ShareSDK (not on Maven; a device service): only the members this app calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/** The outcome of a share. */
public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
