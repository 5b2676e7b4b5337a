package com.welnolor.bms.ui.activity;

import com.welnolor.bms.ui.popupwindow.SingleChoosePopUpwindow;

/**
 * Routes the two photo source labels to their permission requests. Any other label does nothing.
 */
class ClientEditActivity$7 implements SingleChoosePopUpwindow.OnPopupWindowListener {
    /**
     * Must be set before a selection arrives; it is dereferenced without a null check.
     */
    ClientEditActivity activity;

    @Override
    public void onItemSelected(int position, String value) {
        switch (value) {
            case "拍照":
                this.activity.requestCameraPermission();
                break;
            case "相册":
                this.activity.requestAlbumPermission();
                break;
        }
    }

    @Override
    public void onDismiss() {

    }
}
