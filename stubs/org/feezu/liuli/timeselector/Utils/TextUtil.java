// Stand-in for the TimeSelector library's TextUtil (not served here): only the member this app calls.
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {

    /** isEmpty: true for null or "". */
    public static boolean a(String str) {
        return str == null || str.length() == 0;
    }
}
