// Stand-in for FlycoTabLayout (not served here): only the members this app calls.
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title (the icons are not drawn by this stand-in). */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
