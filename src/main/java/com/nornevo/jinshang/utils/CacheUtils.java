/*
 * Sizes are summed recursively over both cache directories, and clearing empties them but leaves
 * the directories themselves in place.
 */
package com.nornevo.jinshang.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 应用缓存(内部与外部缓存目录)的大小与清除
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        // The external cache dir can be null when that storage is unavailable; getFolderSize
        // counts null as 0.
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before it is deleted, since File.delete fails on a non-empty
            // directory.
            deleteContents(child);
            child.delete();
        }
    }

    /** 按K, M, G显示, 不足1K为0K */
    static String getFormatSize(long size) {
        // Example: 1023 bytes gives 0.999 K, shown as "0K"; 1536 bytes gives 1.5, shown as
        // "1.50K"; 2097152 bytes gives "2.00M".
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            // Locale.US keeps the decimal point a dot whatever the device language.
            return String.format(Locale.US, "%.2fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fM", mb);
        }
        return String.format(Locale.US, "%.2fG", mb / 1024);
    }
}
