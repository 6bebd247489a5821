/*
 * Reports and clears the app's internal and external cache directories. getCacheSize sums both
 * trees recursively and formats the total; a null or missing directory counts as zero.
 * clearAllCache deletes each entry inside both directories but keeps the directories themselves.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's internal and external cache directories.
 */
public class CacheUtil {

    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        clearDir(context.getCacheDir());
        clearDir(context.getExternalCacheDir());
    }

    private static void clearDir(File dir) {
        // The external cache directory can be null, and listFiles can return null; both cases skip
        // deleting.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtil.deleteFile(child);
            }
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so its own length is used; directories are
        // summed child by child.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /** "0k" under one kilobyte, then K, M or G with two decimals. */
    private static String formatSize(long bytes) {
        // Example: 500 bytes give "0k", 1536 bytes give "1.50K", and 3145728 bytes give 3072 KB,
        // which shows as "3.00M".
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0k";
        }
        if (kb < 1024) {
            return String.format(Locale.CHINA, "%.2fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.CHINA, "%.2fM", mb);
        }
        return String.format(Locale.CHINA, "%.2fG", mb / 1024);
    }
}
