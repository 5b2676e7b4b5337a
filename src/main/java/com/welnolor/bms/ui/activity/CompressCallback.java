/*
 * Handles the result of an image compression. On success the compressed path becomes a file URI,
 * is turned back into a File through ImageCropUtils and goes to the activity's uploadPhoto. On
 * failure the path and stack trace are only logged.
 */
package com.welnolor.bms.ui.activity;

import android.net.Uri;
import android.util.Log;

import com.welnolor.bms.utils.CompressImgUtil;
import com.welnolor.bms.utils.ImageCropUtils;
import com.welnolor.bms.utils.LogUtils;

import java.io.File;

class CompressCallback implements CompressImgUtil.CompressImgCallBack {

    /**
     * Must be assigned before a callback arrives, because onSuccess uses it without a null check.
     */
    FeedbackActivity activity;
    @Override
    public void onError(Throwable e, String path) {

        LogUtils.logError("", "压缩失败");
        LogUtils.logError("tag", "onCompressFailure-->" + path);//打印压缩失败信息
        e.printStackTrace();
    }

    @Override
    public void onSuccess(String path) {
        LogUtils.logError("", "压缩成功 :" + path);
        String imagePath = "file://" + path;
        LogUtils.logError("", "压缩成功url :" + Uri.parse(imagePath));
        File file = ImageCropUtils.uriToFile(Uri.parse(imagePath), activity);
        activity.uploadPhoto(file, "file/upload-avatar");
        Log.i("REQUEST_CROP", file.getName() + file.getPath());
        Log.i("REQUEST_CROP", "路径:" + imagePath);
    }
}
