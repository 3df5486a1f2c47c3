package com.quasaro.boot.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Measures and clears the app's cache folders.
 */
public class DataCleanManager {

    /** The size of a folder and everything in it, as "0.0B", "12.3KB", "4.5MB" or "1.2GB". */
    public static String getCacheSize(File dir) throws Exception {
        return formatSize(sizeOf(dir));
    }

    /** Empties /data/data/<package>/cache. */
    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    /** Empties the app's cache folder on external storage, when it is mounted. */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) return bytes + ".0B";
        double mb = kb / 1024;
        if (mb < 1) return String.format(Locale.US, "%.1fKB", kb);
        double gb = mb / 1024;
        if (gb < 1) return String.format(Locale.US, "%.1fMB", mb);
        return String.format(Locale.US, "%.1fGB", gb);
    }
}
