/*
 * Marker interface extending OnChannelListener without adding any callback methods.
 */
package com.welnolor.bms.ui.listener;

public interface OnChannelDragListener extends OnChannelListener {

}
