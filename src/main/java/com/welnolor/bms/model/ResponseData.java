/*
 * Holds only a private code string; the class declares no methods or constructors.
 */
package com.welnolor.bms.model;

public class ResponseData {
    private String code;
}
