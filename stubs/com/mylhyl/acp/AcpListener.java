// Stand-in for Acp (com.mylhyl:acp, not served here): only the members this app calls.
package com.mylhyl.acp;

import java.util.List;

/**
 * The outcome of a permission request. The app implements it under the library's names
 * (onGranted/onDenied) and, in one place, under the shortened ones (a/b); Acp calls the first
 * pair, which hands on to the second unless overridden.
 */
public interface AcpListener {

    default void onGranted() {
        a();
    }

    default void onDenied(List<String> permissions) {
        b(permissions);
    }

    /** onGranted, shortened name. */
    default void a() {
    }

    /** onDenied, shortened name. */
    default void b(List<String> permissions) {
    }
}
