/*
 * Routes a choice in the photo-source popup to FeedbackActivity. The album item starts the gallery
 * permission flow and the camera item starts the camera one; any other text is ignored.
 */
package com.welnolor.bms.ui.activity;

import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;

class PhotoPopupListener implements SingleChoosePopUpwindow.OnPopupWindowListener {

    FeedbackActivity activity;
    @Override
    public void onItemSelected(int position, String item) {
        switch (item) {
            case "相册":
                activity.requestAlbumPermission();
                break;
            case "拍照":
                activity.requestCameraPermission();
                break;
        }
    }

    @Override
    public void onDismiss() {
    }
}
