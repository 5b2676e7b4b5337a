package com.welnolor.bms.ui.adapter.viewholde;

/**
 * Empty type with no members; it carries no data.
 */
public class AnyEventType {
}
