// Stand-in for AndroidEventBus (not served here): only the members this app calls.
package org.simple.eventbus;

/** Where a subscriber method runs; this app uses the main thread only. */
public enum ThreadMode {
    MAIN
}
