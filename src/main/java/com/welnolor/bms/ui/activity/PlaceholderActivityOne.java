/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.welnolor.bms.ui.activity;

public final class PlaceholderActivityOne {
}
