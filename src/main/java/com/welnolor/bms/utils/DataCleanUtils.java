/*
 * Measures and empties the app's internal cache directory. The size and clear methods both start
 * from Context.getCacheDir and hand each entry to the recursive getFolderSize or deleteFolder
 * walks. formatSize then turns a byte count into a short text with a unit. A failed delete is only
 * logged, so a clear can leave some files behind without the caller knowing.
 */
package com.welnolor.bms.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存大小统计与清理
 */
public class DataCleanUtils {

    /**
     * 内部缓存目录 /data/data/包名/cache 的大小，字节
     */
    public static Long getInternalCacheSize(Context context) {
        return getFolderSize(context.getCacheDir());
    }

    /**
     * 清除内部缓存目录下的所有内容，目录本身保留
     */
    public static void clearInternalCache(Context context) {
        File cacheDir = context.getCacheDir();
        // A null directory and a listing that fails both give null, and then there is nothing to
        // clear.
        File[] children = cacheDir == null ? null : cacheDir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFolder(child);
        }
    }

    /**
     * 文件或目录（含子目录）的总大小，字节；不存在时为 0
     */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null when the directory cannot be read, so such a directory counts as 0
        // bytes.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除文件，或删除目录及其全部内容
     */
    public static void deleteFolder(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // A plain file has no listing and goes straight to its own delete; a directory is emptied
        // first because File.delete fails on a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolder(child);
            }
        }
        if (!file.delete()) {
            LogUtils.logError("DataCleanUtils", "删除失败 : " + file.getAbsolutePath());
        }
    }

    /**
     * 字节数转为带单位的文字，如 "0K"、"12.50KB"、"3.20MB"
     */
    public static String formatSize(Long size) {
        // Null counts as 0 bytes. Each step divides by 1024 and stops at the first unit whose
        // value is below 1024: 1536 bytes gives 1.5 kilobytes, printed as "1.50KB", and anything
        // under 1024 bytes prints "0K".
        double kiloByte = (size == null ? 0 : size) / 1024d;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString rounds the digits the double prints
            // with, not its binary expansion.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(Double.toString(teraByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
