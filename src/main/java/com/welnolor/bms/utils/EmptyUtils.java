/*
 * Null-or-empty checks for strings and string arrays; text made only of spaces counts as not
 * empty.
 */
package com.welnolor.bms.utils;

/**
 * 判空
 */
public class EmptyUtils {

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }

    public static boolean isNotEmpty(String[] array) {
        return array != null && array.length > 0;
    }
}
