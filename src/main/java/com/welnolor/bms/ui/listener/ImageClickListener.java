package com.welnolor.bms.ui.listener;

/**
 * Click on a custom layout's image, under its own name. It is a CustomLayoutInterface
 * OnImageClickListener, so it can be handed to the custom views' setOnImageClickListener.
 */
public interface ImageClickListener extends CustomLayoutInterface.OnImageClickListener {

}
