package com.welnolor.bms.utils;

/**
 * Collection of small utility functions
 */
public class MyUtility {

  /**
   * Returns the first index holding value, or -1 if there is none. A null array throws.
   */
  public static int indexOf(int[] arr, int value) {

    for (int i=0; i < arr.length; i++) if (arr[i] == value) return i;
    return -1;
  }

}
