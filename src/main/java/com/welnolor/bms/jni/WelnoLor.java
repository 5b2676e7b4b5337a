/*
 * Loads the native-lib library when the class initialises, and getSecretKey returns the string
 * from the native getSecretkey.
 */
package com.welnolor.bms.jni;

public class WelnoLor {
    static {
        System.loadLibrary("native-lib");
    }

    public static String getSecretKey() {
        return getSecretkey();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    private static native String getSecretkey();

}
