// Stand-in for FlycoTabLayout (not served here): only the members this app calls, under the
// shortened names the app overrides.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** onTabReselect: the tab already selected was tapped again. */
    void a(int position);

    /** onTabSelect: another tab was tapped and is now selected. */
    void b(int position);
}
