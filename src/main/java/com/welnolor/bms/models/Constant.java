/*
 * Empty holder class whose only member is an empty nested LoadingTag class.
 */
package com.welnolor.bms.models;

public class Constant {
    public static class LoadingTag{
    }
}
