/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively, and reads the installed version name. Both public cache methods go through the same
 * two private walkers, so a null external cache directory counts as zero and is skipped.
 */
package com.syvolin.tech.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its size, emptying it, and the app's version name.
 */
public class DataCleanManager {
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Units step by 1024: 800 bytes gives 800B, 1536 gives 1.50KB, and 3145728 gives 3.00MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.US, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        delete(context.getCacheDir());
        delete(context.getExternalCacheDir());
    }

    public static String getAppVersionName(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        // Each child is emptied before it is deleted, because File.delete fails on a directory
        // that isn't empty. The cache directories themselves are kept.
        for (File child : dir.listFiles()) {
            delete(child);
            child.delete();
        }
    }
}
