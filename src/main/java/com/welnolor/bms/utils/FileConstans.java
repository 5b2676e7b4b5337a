/*
 * Holds the image folder name with a leading slash, ready to be appended to a cache directory
 * path.
 */
package com.welnolor.bms.utils;

/**
 * 文件路径常量
 */
public class FileConstans {

    /**
     * 缓存目录下的子目录，拼在缓存目录路径之后
     */
    public static class DIR {
        public static final String IMAGE_DIR = "/images";
    }
}
