/*
 * Downscales a large image file into a JPEG at targetPath and reports the result through a
 * callback on the calling thread. compressImage checks storage and the source file, and returns
 * the original path for files under 800 KB. Larger files have their bounds read and fitted inside
 * reqWidth by reqHeight with the aspect ratio kept. They are then decoded with a sample size from
 * calculateInSampleSize, scaled onto a bitmap of the fitted size, rotated by their EXIF
 * orientation and written at quality 85. When a callback is given, each handled outcome ends in
 * one onSuccess or onError call.
 */
package com.welnolor.bms.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩工具类，用于压缩过大的图片
 */
public class CompressImgUtil {

    /**
     * Compared with the file length divided by 1024, so a 799.9 KB file is returned unchanged.
     */
    private final int maxSizeKb = 800; //小于800kb的图片不压缩

    /**
     * 压缩图片的结果回调
     */
    public static interface CompressImgCallBack {
        /**
         * 
         * @param imgPath    压缩后图片存放路径
         */
        public void onSuccess(String imgPath);
        /**
         * 
         * @param t   出错信息
         * @param msg 文本描述信息
         */
        public void onError(Throwable t, String msg);
    }

    /**
     * 返回压缩比例大小的int，用于计算加载图片读取resize。
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int targetW, int targetH) {
        // 获取图片inSampleSize比例大小
        int inSampleSize1 = 1, inSampleSize2 = 1;
        // Reads outHeight and outWidth, so options must already hold the bounds from a decode with
        // inJustDecodeBounds set.
        int originH = options.outHeight;
        int originW = options.outWidth;
        if (originH > targetH || originW > targetW) { // 高或者宽的比例大于目标大小
            inSampleSize1 = Math.round((float) originH / targetH);
            inSampleSize2 = Math.round((float) originW / targetW);
            // Keeps the smaller rounded ratio, so one side stays near or above the target. For
            // 4000×3000 into 1280×960, both ratios round 3.125 to 3.
            inSampleSize1 = inSampleSize1 < inSampleSize2 ? inSampleSize1 : inSampleSize2;
        }
        float totalPixel = originW * originH;
        float wantWH = targetW * targetH * 2;
        // Raises the sample until the pixel count is at most twice the target. Here 12,000,000 / 9
        // ≈ 1,333,333 is already under 2,457,600, so 3 is returned.
        while (totalPixel / (inSampleSize1 * inSampleSize1) > wantWH) { // 像素数仍大于目标的两倍时继续增大比例
            inSampleSize1++;
        }
        return inSampleSize1;
    }


    /**
     * 压缩图片
     *
     * @param targetPath  压缩后的图片存放地址
     * @param imgPath     压缩前图片地址
     */
    public void compressImage(final Context context, final CompressImgCallBack callBack,
                              String imgPath, float reqWidth, float reqHeight, String targetPath) {
        if (!StorageUtils.isStorageReady()) {
            if (callBack != null)
                callBack.onError(new Exception("sd not monted"), "sd not monted");
            return;
        }
        if (!new File(imgPath).exists()) {
            if (callBack != null)
                callBack.onError(new Exception("file  not exist " + imgPath), "file not exist " + imgPath);
            return;
        }
        // Small files skip decoding entirely. onSuccess then gets imgPath itself, not targetPath,
        // and no new file is written.
        if (new File(imgPath).length() / 1024f < maxSizeKb) {
            if (callBack != null) {
                LogUtils.logError("tag","文件小于800kb 不用压缩--->"+new File(imgPath).length() / 1024f+"  kb");
                callBack.onSuccess(imgPath);
            }
            return;
        }

        File tempF = new File(targetPath);
        // Marks targetPath for deletion when the VM exits normally. The file itself is written
        // near the end of this method.
        tempF.deleteOnExit();
        LogUtils.logError("tag", "压缩前文件大小单位kb --->" + new File(imgPath).length() / 1024f);
        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imgPath, options);
        int h00 = options.outHeight; // 获取图片高度
        int w00 = options.outWidth; // 获取图片宽度
        float widthHeightRate = (float) w00 / h00;
        float reqWidthHeightRate = reqWidth / reqHeight;

        int wantedWidth = w00;
        int wantedHeight = h00;
        // Fits the image inside the request with its aspect ratio kept. 4000×3000 into 1080×1920
        // is relatively wider (1.33 > 0.56), so the width becomes 1080 and the height 1080 / 4000
        // × 3000 = 810. Images within both bounds keep their own size.
        if (h00 > reqHeight || w00 > reqWidth) { // 高或者宽的比例大于目标大小
            if (widthHeightRate < reqWidthHeightRate) {
                wantedWidth = (int) (reqHeight / h00 * w00);
                wantedHeight = (int) reqHeight;
            } else {
                if (widthHeightRate > reqWidthHeightRate) { // 宽的比例大于目标，按宽适应
                    wantedWidth = (int) reqWidth;
                    wantedHeight = (int) (reqWidth / w00 * h00);
                } else { // 比例相同，直接采用目标宽高
                    wantedWidth = (int) reqWidth;
                    wantedHeight = (int) reqHeight;
                }
            }
        }
        // The sample size is worked out from the fitted size, not from the raw request.
        options.inSampleSize = calculateInSampleSize(options, wantedWidth, wantedHeight);


        // The second decode returns sampled pixels. options.outWidth and outHeight now hold the
        // decoded size, which the scale ratios below use.
        options.inJustDecodeBounds = false; // 设为false，因为先前我们将该值设为了true。
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            bitmap = BitmapFactory.decodeFile(imgPath, options);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            if (callBack != null) {
                callBack.onError(err, err.getMessage());
            }
            return;
        }
        if (bitmap == null) {
            if (callBack != null)
                callBack.onError(new Exception("decode failed " + imgPath), "decode failed " + imgPath);
            return;
        }
        Bitmap b = null;
        try {
            b = Bitmap.createBitmap(wantedWidth, wantedHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError err) {
            err.printStackTrace();
            if (callBack != null) {
                callBack.onError(err, err.getMessage());
            }
            return;
        }
        // Scales the decoded bitmap to exactly the fitted size. Decoded 1333×1000 to 1080×810
        // gives about 0.81 on both axes.
        float ratioX = wantedWidth / (float) options.outWidth;
        float ratioY = wantedHeight / (float) options.outHeight;
        float middleX = wantedWidth / 2.0f;
        float middleY = wantedHeight / 2.0f;
        Matrix m = new Matrix();
        m.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(b);
        canvas.setMatrix(m);

        // Drawing the bitmap centered on the canvas middle, around which the matrix scales, makes
        // it cover the whole target bitmap.
        canvas.drawBitmap(bitmap, middleX - bitmap.getWidth() / 2, middleY - bitmap.getHeight() / 2,
                new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            // Orientation is read from the source file because the new bitmap carries no EXIF
            // data. Values other than 90, 180 and 270 leave the matrix as identity.
            ExifInterface exif = new ExifInterface(imgPath);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
            Matrix matrix = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                matrix.postRotate(270);
            }
            // Rotating by 90 or 270 swaps the output's width and height.
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
            if (callBack != null)
                callBack.onError(e, e.getMessage());
            return;
        }

        try {
            FileOutputStream fOut = new FileOutputStream(targetPath);
            // Writes a JPEG at quality 85. FileOutputStream replaces any file already at
            // targetPath.
            b.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (callBack != null)
                callBack.onError(e, e.getMessage());
            return;
        }
        if (callBack != null){
            LogUtils.logError("tag", "压缩后文件大小单位kb --->" + new File(targetPath).length() / 1024f);
            // Success here reports targetPath, unlike the small-file path.
            callBack.onSuccess(targetPath);
        }
    }
}
