/*
 * Declares an empty class with no fields or methods.
 */
package com.welnolor.bms.utils;

public class CheckMouseUtils
{
}
