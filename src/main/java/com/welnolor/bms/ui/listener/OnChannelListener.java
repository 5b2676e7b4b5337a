/*
 * Empty marker interface that declares no callbacks; OnChannelDragListener extends it.
 */
package com.welnolor.bms.ui.listener;

public interface OnChannelListener {

}
