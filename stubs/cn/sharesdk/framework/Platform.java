// Stand-in for ShareSDK (not on Maven; a device service): only the members this app calls.
package cn.sharesdk.framework;

/** A share target. Android's chooser picks the target here, so callbacks get none (null). */
public abstract class Platform {

    /** The action code callbacks report for a share. */
    public static final int SHARE = 9;
}
