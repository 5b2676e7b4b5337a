/*
 * Declares an empty final class with no members or behavior.
 */
package com.welnolor.bms.ui.fragment;

public final class UnusedFragmentStub {
}
