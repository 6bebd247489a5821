/*
 * Resolves the app's folders under its external files directory, creating them on first use, and
 * provides helpers that report free space, copy picked content into the cache and delete files or
 * directory trees. The pdf and file folders are one directory. Every folder lookup goes through
 * dir, which may return null when external storage is unavailable.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.OpenableColumns;
import android.text.format.Formatter;

import com.teltemex.zhixin.base.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * App file locations (under the app's external files directory) and file helpers.
 */
public class FileUtil {

    private static File dir(String name) {
        // Uses BaseApp.app, so no caller Context is needed; a null result is passed straight
        // through.
        File dir = BaseApp.app.getExternalFilesDir(name);
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Downloaded documents (handout PDFs), listed by the file management screens. */
    public static File getPdfDir() {
        return dir("pdf");
    }

    public static File getFileDir() {
        // Same folder as getPdfDir, so both names list the same files.
        return getPdfDir();
    }

    public static File getPictureDir() {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    /** Free space on the storage holding the app's files, formatted for display. */
    public static String getAvailableSize(Context context) {
        File base = context.getExternalFilesDir("");
        // Falls back to internal storage when external files are unavailable, so StatFs always
        // gets a path.
        if (base == null) {
            base = context.getFilesDir();
        }
        StatFs statFs = new StatFs(base.getAbsolutePath());
        return Formatter.formatFileSize(context, statFs.getAvailableBytes());
    }

    /** Copies picked content (e.g. a gallery image) into a file in the cache directory. */
    public static File copyUriToFile(Context context, Uri uri) throws IOException {
        // file: URIs and scheme-less paths already point at a file, so the returned File is then
        // the source itself, not a cache copy.
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return new File(uri.getPath());
        }
        // The millisecond prefix keeps repeated picks of the same name from overwriting each
        // other.
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + "_" + displayName(context, uri));
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        OutputStream os;
        try {
            os = new FileOutputStream(out);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
        return out;
    }

    /**
     * Asks the provider for its display-name column; a missing cursor, an empty result or a null
     * name falls back to image.jpg.
     */
    private static String displayName(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst() && cursor.getString(0) != null) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return "image.jpg";
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles is null for a plain file, so only directories recurse; children go first
        // because a directory must be empty to be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // The result covers only this file; a child that failed to delete leaves the directory
        // non-empty, so this delete returns false.
        return file.delete();
    }

    public static boolean deleteFileOrDir(File file) {
        // Alias of deleteFile.
        return deleteFile(file);
    }
}
