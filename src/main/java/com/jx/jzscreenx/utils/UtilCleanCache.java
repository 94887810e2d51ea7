/*
 * Static helpers that add up and delete the files under the app's internal and external cache
 * directories, recursing into subdirectories.
 */
package com.jx.jzscreenx.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存（内部与外部缓存目录）的大小与清理。
 */
public class UtilCleanCache {

    private UtilCleanCache() {
        // Throws even when reached through reflection; the class only holds static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 缓存大小，以 M 为单位保留两位小数，如 "1.25M"，没有缓存时为 "0.00M"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Example: 1,310,720 bytes / 1024 / 1024 = 1.25, shown as 1.25M. Locale.US keeps the
        // decimal separator a dot.
        return String.format(Locale.US, "%.2fM", size / 1024.0 / 1024.0);
    }

    /**
     * 删除缓存目录下的所有文件，目录本身保留
     */
    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        deleteContent(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir returns null when shared storage is unavailable, which counts as 0.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the directory can't be read; that is treated as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContent(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first because File.delete fails on a non-empty directory; a file that
            // fails to delete stays in place.
            deleteContent(child);
            child.delete();
        }
    }
}
