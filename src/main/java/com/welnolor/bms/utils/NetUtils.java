/*
 * Declares an empty class with no members.
 */
package com.welnolor.bms.utils;

public class NetUtils {

}
