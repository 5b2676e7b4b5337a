/*
 * Opens server attachments and shares local files with other apps through intents. openFile builds
 * a full address with getFullUrl and picks a MIME type from the file name with getMimeType. It
 * then starts a view intent from the top activity. shareFile wraps a local file in a FileProvider
 * uri and offers it through a send chooser. When no app can take either intent, the user sees a
 * toast instead of an exception.
 */
package com.welnolor.bms.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.welnolor.bms.models.Platform;
import com.welnolor.bms.net.util.WelnolorHttp;

import java.io.File;
import java.util.Locale;

/**
 * 打开、分享附件
 */
public class OpenFileUtil {

    /**
     * 清单中 FileProvider 的 authority：包名 + ".fileprovider"
     */
    public static String getFileProviderAuthority(Context context) {
        // This must match the provider authority declared in the manifest, or
        // FileProvider.getUriForFile throws.
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * 服务器返回的相对路径补全为完整地址；已是完整地址的原样返回
     */
    public static String getFullUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = WelnolorHttp.baseUrl == null ? "" : WelnolorHttp.baseUrl;
        // Exactly one slash between the server address and the path.
        if (base.endsWith("/") && path.startsWith("/")) {
            return base + path.substring(1);
        }
        if (!base.endsWith("/") && !path.startsWith("/")) {
            return base + "/" + path;
        }
        return base + path;
    }

    /**
     * 按文件名的扩展名取 MIME 类型，未知时为任意类型
     */
    static String getMimeType(String fileName) {
        String mimeType = null;
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            String extension = fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType == null ? "*/*" : mimeType;
    }

    /**
     * 用手机上的应用打开服务器上的附件。先按文件类型找应用，找不到时交给能打开该地址的应用（如浏览器下载）
     */
    public static void openFile(String path, String fileName) {
        Activity activity = Platform.getInstance().getTopActivity();
        // Without a foreground activity or a path the call does nothing and shows no toast.
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = Uri.parse(getFullUrl(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMimeType(fileName));
        // resolveActivity asks the package manager whether any app accepts this address with this
        // type.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            // setData clears the type, so any app that takes the address may answer.
            intent.setData(uri);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToastText("没有可以打开该文件的应用");
        }
    }

    /**
     * 通过 FileProvider 把本地文件分享给其他应用
     */
    public static void shareFile(Context context, File file) {
        if (file == null || !file.exists()) {
            ToastUtils.showToastText("文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, getFileProviderAuthority(context), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without the read grant the receiving app cannot open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享");
        // Starting an activity from a context that is not an Activity requires a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToastText("没有可以分享的应用");
        }
    }
}
