/*
 * Mutable holder of one drag flag, which stays false until a caller sets it.
 */
package com.welnolor.bms.event;

public class IconDragEvent {
    public boolean dragging;
}
