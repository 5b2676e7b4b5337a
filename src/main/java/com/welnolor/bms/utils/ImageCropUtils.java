/*
 * Starts the camera or the gallery and maps returned Uris to Files. Both Uri builders write a
 * timestamped jpg path under StorageUtil's image cache directory into the shared static imagePath.
 * startCamera passes the FileProvider Uri as the camera's output with request 5001, and
 * startGallery uses request 5002. uriToFile resolves a returned Uri through the media DATA column.
 */
package com.welnolor.bms.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.welnolor.bms.models.Platform;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @Description: 图片裁剪工具类
 */
public class ImageCropUtils {

    /**
     * Each create method overwrites imagePath, so it names the most recently generated file.
     */
    public static Uri cameraImageUri;
    public static Uri cropImageUri;
    public static String imagePath;

    /**
     * 根据文件创建对应Uri
     */
    public static Uri createImageUriFromFile(Context context) {
        // The name is img_ plus a second-resolution timestamp, so two calls within one second give
        // the same path, and createNewFile then leaves the existing file as it is.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long currentTime = System.currentTimeMillis();
        String currentDate = dateFormat.format(new Date(currentTime));
        imagePath = StorageUtil.getImageCacheDir() +"/" + "img_" + currentDate + ".jpg";
        File imageFile = new File(imagePath);
        try {
            imageFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri imageFileUri = Uri.fromFile(imageFile);
        return imageFileUri;
    }


    /**
     * Unlike createImageUriFromFile, this does not create the file. It returns a content Uri for
     * imagePath from FileProvider, using the top activity and the authority OpenFileUtil derives
     * from context. getUriForFile throws IllegalArgumentException if the path lies outside the
     * provider's shared paths.
     */
    public static Uri createProviderImageUri(Context context) {
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long currentTime = System.currentTimeMillis();
        String currentDate = dateFormat.format(new Date(currentTime));
        imagePath = StorageUtil.getImageCacheDir() +"/" + "img_" + currentDate + ".jpg";
        // 7.0 调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider
        Activity activity = Platform.getInstance().getTopActivity();
        String authority = OpenFileUtil.getFileProviderAuthority(context);
        Uri imageUri = FileProvider.getUriForFile(activity, authority, new File(imagePath));
        return imageUri;
    }

    public static void cropImage(Context context, Uri uri) {
    }

    public static void startCamera(Activity activity) {
        cameraImageUri = createProviderImageUri(activity);
        Intent openCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //android N的版本需要给其的URI加入访问权限
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            openCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        openCamera.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        activity.startActivityForResult(openCamera, 5001);
    }

    public static void startGallery(Activity activity) {
        //获取相册图片
        Intent getAlbum = new Intent();
        getAlbum.setType("image/*");
        getAlbum.setAction(Intent.ACTION_GET_CONTENT);
        // The picked image's Uri comes back in the result Intent for request code 5002.
        activity.startActivityForResult(getAlbum, 5002);
    }

    /**
     * Resolves the path through the media DATA column. When the query returns no cursor, no row
     * or no path, it falls back to the Uri's own path.
     */
    public static File uriToFile(Uri uri, Activity activity) {
        File file;
        String[] proj = {MediaStore.Images.Media.DATA};
        LogUtils.logError("","uri2File 图片返回 : " + uri);
        ContentResolver resolver = activity.getContentResolver();
        Cursor actualimagecursor = resolver.query(uri, proj, null, null, null);
        LogUtils.logError("","创建File: " + actualimagecursor);
        if (actualimagecursor != null) {
            try {
                LogUtils.logError("","创建File: != null" + actualimagecursor);
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // DATA column; the finally block still closes the cursor and the exception reaches
                // the caller.
                AtomicInteger actual_image_column_index = new AtomicInteger(actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                // An empty cursor or a null DATA value falls through to the Uri-path fallback.
                if (actualimagecursor.moveToFirst()) {
                    String img_path = actualimagecursor.getString(actual_image_column_index.get());
                    if (img_path != null) {
                        file = new File(img_path);
                        return file;
                    }
                }
            } finally {
                actualimagecursor.close();
            }
        }
        // 查询不到时直接使用uri的路径
        return new File(uri.getPath());
    }
}
