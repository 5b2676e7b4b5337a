package com.welnolor.bms.utils;

/**
 * Declares an empty class with no members.
 */
public class SmartBarUtils {
}
