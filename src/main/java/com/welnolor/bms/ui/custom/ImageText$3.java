package com.welnolor.bms.ui.custom;

/**
 * Closes imageText's popup when run. imageText must be set before the task is posted.
 */
class ImageText$3  implements Runnable{
    ImageText imageText;
    @Override
    public void run() {
        imageText.dismissPopup();
    }
}
