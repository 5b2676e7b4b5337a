/*
 * Static file helpers. formatFileSize turns a byte count into a two-decimal string in GB, MB, KB
 * or B; for example, 1536 gives "1.50KB" followed by three spaces. getFileSize reads a file's
 * length through an input stream and creates the file empty when it is missing. downloadFile
 * copies an OkHttp ResponseBody stream into a file in 2048-byte chunks and logs percent progress.
 * Each method opens and closes its own streams and ignores failures on close.
 */
package com.welnolor.bms.utils;

import android.content.Context;
import android.util.Log;

import com.welnolor.bms.models.Platform;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;

import rx.exceptions.Exceptions;

public class FileUtils {

    /**
     * 保留两位小数的格式
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private FileUtils() {
    }


    /**
     * 格式化文件大小
     *
     * @param length 字节数
     * @return 带单位的大小
     */
    public static String formatFileSize(long length) {
        //追加单位
        return length / (1024 * 1024 * 1024) >= 1 ?
                new DecimalFormat("0.00").format((float) length / (1024 * 1024 * 1024)) + "GB   " :
                length / (1024 * 1024) >= 1 ?
                        new DecimalFormat("0.00").format((float) length / (1024 * 1024)) + "MB   " :
                        length / 1024 >= 1 ? new DecimalFormat("0.00").format((float) length / 1024) + "KB   " :
                                length + "B   ";
    }

    /**
     * 得到文件大小
     *
     * @param f 文件
     * @return 文件大小，文件不存在时为0
     */
    public static long getFileSize(File f) {
        long size = 0;
        FileInputStream fis = null;
        try {
            if (f.exists()) {
                fis = new FileInputStream(f);
                //available() 表示和当前文件所关联的文件的输入流中可以读取(或跳过)的估计剩余字节数
                size = fis.available();
            } else {
                // A missing file is created empty and size stays 0, so the caller gets 0 and the
                // file exists afterwards.
                f.createNewFile();
                Log.e("FileUtils", "获取文件大小不存在!");
            }
        } catch (FileNotFoundException e) {
            // Any exception from opening, reading or creating the file is printed and the method
            // returns 0.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
            }
        }
        return size;
    }



    /**
     * The apk folder under the top activity's external files directory is created, but the bytes
     * go to the given file, replacing its content. Any failure is rethrown unchecked through
     * Exceptions.propagate after the finally block closes both streams.
     */
    public static void downloadFile(ResponseBody body, File file) {
        Context context = Platform.getInstance().getTopActivity();
        File filesDir = context.getExternalFilesDir(null);
        LogUtils.logError("", "111111111111");
        String destFileDir = filesDir.getPath() + "/apk";
        InputStream in = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        try {
            in = body.byteStream();
            final long total = body.contentLength();
            long sum = 0;

            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!file.exists()) {
                boolean state = file.createNewFile();
                Log.d("mkdir", "call: " + state);
            }
            fos = new FileOutputStream(file);
            while ((len = in.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Percent of contentLength received: after 1024 of 4096 bytes, 1024 / 4096 * 100 =
                // 25.
                int progress = (int) (sum * 1.0f / total * 100);
                Log.d("h_bl", "progress=" + progress);
            }
            fos.flush();
            // 下载完成
            Log.d("h_bl", "文件下载成功");
        } catch (Exception e) {
            Log.d("h_bl", "文件下载失败");
            throw Exceptions.propagate(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

}
