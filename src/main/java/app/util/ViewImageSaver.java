/*
 * Renders a view into an ARGB bitmap of the view's size, writes it as a PNG to the given path
 * after creating the parent folders, and asks MediaScanHelper to scan the new file.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as a PNG file.
 */
public class ViewImageSaver {

    public boolean saveToFile(View view, String filePath) {
        // A view that has not been laid out has zero size and cannot back a bitmap, so false is
        // returned.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(filePath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The bitmap is recycled whether the write succeeded or not.
            bitmap.recycle();
        }
        MediaScanHelper.scanFile(view.getContext(), file);
        return true;
    }
}
