/*
 * Declares an empty utility class with no fields or methods.
 */
package com.welnolor.bms.utils;

public class JumperUtils {
}
