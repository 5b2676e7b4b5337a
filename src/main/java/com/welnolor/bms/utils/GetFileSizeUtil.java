/*
 * Lazy singleton whose getFileSize returns a file's byte count from an input stream's available().
 * When the file is missing, it creates the file empty and returns 0, and any exception is printed
 * and also yields 0.
 */
package com.welnolor.bms.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;

/**
 * 获取文件大小的工具类
 */
public class GetFileSizeUtil {

	private static GetFileSizeUtil instance = null;

	public static GetFileSizeUtil getInstance() {
		if (instance == null) {
			instance = new GetFileSizeUtil();
		}
		return instance;
	}

	/**
	 * 获取指定文件大小，文件不存在时为0
	 */
	@SuppressWarnings("resource")
	public long getFileSize(File file) {
		long size = 0;
		try {
			FileInputStream fis;
			if (file.exists()) {
				fis = new FileInputStream(file);
				size = fis.available();
				fis.close();
			} else {
				file.createNewFile();
				Log.i("GetFileSizeUtil","文件不存在,请重试");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
}
