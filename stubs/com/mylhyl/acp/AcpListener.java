// Stand-in for Acp (com.mylhyl:acp, not served here): only the members this app calls.
package com.mylhyl.acp;

import java.util.List;

/** The outcome of a permission request. */
public interface AcpListener {

    void onGranted();

    void onDenied(List<String> permissions);
}
